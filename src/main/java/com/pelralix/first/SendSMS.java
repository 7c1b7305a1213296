/*
 * Sends the message of one stored task to each of its recipients. The activity is started with the
 * task's key in the "ID" extra, and it then deletes the task and closes. onCreate reads the task
 * through the database adapter, splits the stored number string on whitespace and calls sendSMS
 * once per number. sendSMS shares the sentResults counter with one broadcast receiver, so the
 * result of every send can show as a toast.
 */
package com.pelralix.first;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.widget.Toast;

import java.util.StringTokenizer;

public class SendSMS extends Activity {

	SMSSchedulerDataBaseAdapter smsSchedulerDataBaseAdapter;
	String Id;
	AlarmManager alarmManager;

	MediaPlayer mp = null;
	/**
	 * Sends whose sent-result broadcast has not arrived yet; sendSMS raises it and the receiver
	 * lowers it.
	 */
	int sentResults = 0;

	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		smsSchedulerDataBaseAdapter = new SMSSchedulerDataBaseAdapter(this);
		smsSchedulerDataBaseAdapter = smsSchedulerDataBaseAdapter.open();
		Intent intent = getIntent();

		Id = intent.getStringExtra("ID");
		// Null when no row matches Id; then nothing is sent and the activity stays open.
		Task smsTask = smsSchedulerDataBaseAdapter.getSingleEntry(Id);
		if(smsTask!=null){
			int m;
			int n;
			
			// With an empty message or number the task is neither sent nor deleted, and the
			// activity stays open after the toast.
			if(!(smsTask.message.equals(""))&& !(smsTask.recipientNumber.equals(""))){
			
			
			// The default delimiters split on spaces, tabs and line breaks, so "111 222" gives two
			// sends of the same message; the whole name string is passed to each call.
			StringTokenizer tok = new StringTokenizer(smsTask.recipientNumber);
			n = tok.countTokens();
			
			for(m = 0; m < n; m++){
				sendSMS(smsTask.message,tok.nextToken(),smsTask.recipientName);
				
			}
			// The task is deleted as soon as the sends are handed to SmsManager, before any result
			// arrives, so a failed send is not tried again.
			smsSchedulerDataBaseAdapter.deleteEntry(Id);
			smsSchedulerDataBaseAdapter.close();
			finish();
			
			}
			else{
				Toast.makeText(SendSMS.this, "Number or Message is Null", Toast.LENGTH_SHORT).show();
				
			}
			
		}

	}
	
	
	
	private void sendSMS(String messageToSend, String phoneNumber, String recipientName) {
		String SENT = "SMS_SENT";
 
		PendingIntent sentPI = PendingIntent.getBroadcast(this, 1,
			new Intent(SENT), 0);
 
		// One receiver, on the application so that results arriving after finish() still reach it,
		// takes every send's result and is unregistered after the last one.
		if (sentResults++ == 0)
		getApplicationContext().registerReceiver(new BroadcastReceiver(){
			@Override
			public void onReceive(Context arg0, Intent arg1) {
				// The count drops before the switch, so the receiver is removed on the last result
				// whatever its code.
				if (--sentResults == 0)
					getApplicationContext().unregisterReceiver(this);
				switch (getResultCode())
				{
					// Success shows nothing; only the four listed error codes show a toast, and
					// any other code is ignored.
					case Activity.RESULT_OK:
					{
						
						break;
					}
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					{
						Toast.makeText(getBaseContext(), "Generic failure",
							Toast.LENGTH_SHORT).show();
						break;
					}
					case SmsManager.RESULT_ERROR_NO_SERVICE:
					{
						Toast.makeText(getBaseContext(), "No service",
							Toast.LENGTH_SHORT).show();
						break;
					}
					case SmsManager.RESULT_ERROR_RADIO_OFF:
					{
						Toast.makeText(getBaseContext(), "Radio off",
							Toast.LENGTH_SHORT).show();
						break;
					}
					case SmsManager.RESULT_ERROR_NULL_PDU:
					{
						Toast.makeText(getBaseContext(), "Null PDU",
							Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}
			}, new IntentFilter(SENT));

			SmsManager sms = SmsManager.getDefault();
			// No delivery intent is passed, so only the sent result reaches the receiver above.
			sms.sendTextMessage(phoneNumber, null, messageToSend, sentPI, null);
			
			
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also reached when the empty-field branch left the activity open, which closes the
		// adapter there.
		smsSchedulerDataBaseAdapter.close();
	}

}
