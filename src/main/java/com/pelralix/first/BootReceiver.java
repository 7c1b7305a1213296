/*
 * When this receiver fires, it re-arms the scheduler alarm from the first row of the database,
 * scheduling an AlarmReciever broadcast at that row's TIME and carrying its ID. The context and
 * adapter fields are filled in onReceive before setAlarm reads them. The PendingIntent matches the
 * one AlarmReciever builds, so each replaces the other's pending alarm.
 */
package com.pelralix.first;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {

	SMSSchedulerDataBaseAdapter smsSchedulerDataBaseAdapter;
	Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		smsSchedulerDataBaseAdapter = new SMSSchedulerDataBaseAdapter(context);
		smsSchedulerDataBaseAdapter = smsSchedulerDataBaseAdapter.open();
		Log.i("Boot Reciever", "onRecieve");

		setAlarm();
		smsSchedulerDataBaseAdapter.close();
	}

	public void setAlarm() {
		Cursor cursor = smsSchedulerDataBaseAdapter.getAllEntries();
		// If the table is empty, nothing is scheduled.
		if (cursor.getCount() < 1) {
		} else {
			cursor.moveToFirst();

			String ID = cursor
					.getString(cursor
							.getColumnIndex("ID"));
			// TIME is kept as text and parsed to epoch milliseconds for RTC_WAKEUP, which wakes
			// the device at that time.
			Long time = Long
					.parseLong(cursor
							.getString(cursor
									.getColumnIndex("TIME")));

			Intent intentAlarm = new Intent(context, AlarmReciever.class);
			intentAlarm.putExtra("ID", ID);

			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, time,
					PendingIntent.getBroadcast(context, 1, intentAlarm,
							PendingIntent.FLAG_UPDATE_CURRENT));
			Log.i("Boot Reciever", "Alarm Set " + "ID: " + ID);
		}
		cursor.close();
	}
}
