/*
 * On each alarm broadcast this receiver opens the SMS scheduler database, starts the SendSMS
 * activity with the alarm's "ID" extra, and posts a notification that opens MainActivity when
 * tapped. It then re-arms the next alarm from the first database row and closes the adapter. The
 * "ID" extra has to parse as an int because it is also used as the notification id. onReceive
 * fills mContext and smsSchedulerDataBaseAdapter, and setAlarm reads both, so setAlarm can run
 * only after the adapter is opened and before it is closed.
 */
package com.pelralix.first;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.util.Log;

public class AlarmReciever extends BroadcastReceiver {
	private Cursor cursor;
	PendingIntent launchIntent;
	SMSSchedulerDataBaseAdapter smsSchedulerDataBaseAdapter;
	Intent intentShowDailyTask, intentSetRamark, intentShowSMSSent;
	Context mContext;

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept in a field so that setAlarm, which takes no arguments, can reach the context.
		mContext = context;

		smsSchedulerDataBaseAdapter = new SMSSchedulerDataBaseAdapter(context);
		// open() returns the adapter, and that return value replaces the field.
		smsSchedulerDataBaseAdapter = smsSchedulerDataBaseAdapter.open();

		String msg = "Today some friends has the birthday.";
		String ID = intent.getStringExtra("ID");
		Log.i("Alarm Reciever ID: ", ID);

		Intent intentSMSSend = new Intent(context, SendSMS.class);
		// A receiver's context is not an activity, so NEW_TASK is needed to start an activity from
		// here.
		intentSMSSend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentSMSSend.putExtra("ID", ID);
		context.startActivity(intentSMSSend);

		Notification n = new Notification.Builder(mContext)
				.setContentTitle(msg).setContentText("")
				.setSmallIcon(R.drawable.photo)
				.setSound(Settings.System.DEFAULT_RINGTONE_URI).build();

		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		// Sets the title and text, and attaches pi as the action run when the notification is
		// tapped.
		n.setLatestEventInfo(context, "Birthday Reminder", msg, pi);

		n.defaults |= Notification.DEFAULT_VIBRATE;
		// AUTO_CANCEL removes the notification once the user taps it.
		n.flags |= Notification.FLAG_AUTO_CANCEL;

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Integer.parseInt throws NumberFormatException if ID is not numeric. A later alarm with
		// the same ID replaces this notification rather than adding another one.
		nm.notify(Integer.parseInt(ID), n);

		setAlarm();
		smsSchedulerDataBaseAdapter.close();
	}

	public void setAlarm() {
		Task task = new Task();

		Cursor cursor = smsSchedulerDataBaseAdapter.getAllEntries();
		// With an empty table no alarm is set, and only the cursor is closed.
		if (cursor.getCount() < 1) {
		} else {
			// Only the first row that getAllEntries returns is scheduled.
			cursor.moveToFirst();

			task.id = cursor.getString(cursor
					.getColumnIndex("ID"));
			task.message = cursor
					.getString(cursor
							.getColumnIndex("MESSAGE"));
			task.recipientNumber = cursor
					.getString(cursor
							.getColumnIndex("RECIPIENTNUMBER"));
			task.recipientName = cursor
					.getString(cursor
							.getColumnIndex("RECIPIENTNAME"));
			// TIME is stored as text and parsed to epoch milliseconds, which RTC_WAKEUP expects.
			task.time = Long
					.parseLong(cursor
							.getString(cursor
									.getColumnIndex("TIME")));

			Intent intentAlarm = new Intent(mContext, AlarmReciever.class);
			intentAlarm.putExtra("ID", task.id);

			AlarmManager alarmManager = (AlarmManager) mContext
					.getSystemService(Context.ALARM_SERVICE);
			// This uses the same component, request code 1 and FLAG_UPDATE_CURRENT as
			// BootReceiver, so both refer to one PendingIntent. Each set call replaces the pending
			// alarm and updates its ID extra, which leaves at most one alarm pending.
			alarmManager.set(AlarmManager.RTC_WAKEUP, task.time,
					PendingIntent.getBroadcast(mContext, 1, intentAlarm,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}
		cursor.close();
	}
}
