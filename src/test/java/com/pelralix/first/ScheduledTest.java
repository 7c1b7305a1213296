/*
 * Checks the scheduled SMS list (ShowSMS), the alarm broadcast to AlarmReciever, the SendSMS
 * screen and the re-arming on BOOT_COMPLETED, all against the app's database through
 * SMSSchedulerDataBaseAdapter. Each test inserts rows directly with addRow, then builds an
 * activity or sends a broadcast. Results are read from Robolectric shadows: the next alarm,
 * started intents, notifications, sent SMS params and toasts. A row keeps its recipients as two
 * parallel strings, names each followed by "*" and numbers each followed by a space, so "Ann*Bob*"
 * pairs with "111 222 ".
 */
package com.pelralix.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 8: the list of scheduled SMS, the alarm, the send and the re-arming after boot. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTest {

	/**
	 * One day is 86,400,000 ms. It places rows one or more days from now, so their order is fixed
	 * whatever the clock says.
	 */
	static final long DAY = 24 * 60 * 60 * 1000L;
	Application app;
	SMSSchedulerDataBaseAdapter rows;

	@Before
	public void openDatabase() {
		app = RuntimeEnvironment.getApplication();
		// The opened adapter is kept for the inserts and lookups in every test.
		rows = new SMSSchedulerDataBaseAdapter(app).open();
	}

	/** Stores a row as the Schedule screen does and gives its ID. */
	String addRow(String names, String numbers, String message, long time) {
		// Fields left unset keep Task's defaults, and names and numbers must be given in the
		// starred and spaced forms.
		Task task = new Task();
		task.recipientName = names;
		task.recipientNumber = numbers;
		task.message = message;
		task.time = time;
		return addRow(task);
	}

	String addRow(Task task) {
		rows.insertEntry(task);
		// The new row's ID is read back as max(ID), which is the last insert while autoincrement
		// IDs only grow. It is returned as a string because getSingleEntry and the "ID" extras
		// take strings.
		Cursor c = rows.getDatabaseInstance().rawQuery("select max(ID) from SMSTABLE", null);
		c.moveToFirst();
		return c.getString(0);
	}

	ShadowAlarmManager.ScheduledAlarm alarm() {
		// Peeking leaves the alarm scheduled, so a test can call this twice to read both its time
		// and its operation.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void listsShowsDetailsAndDeletes() {
		long time = System.currentTimeMillis() + DAY;
		// Ann and Bob share one row. Cid's row is a day later, so it lists second.
		String id = addRow("Ann*Bob*", "111 222 ", "Lunch?", time);
		String pressed = addRow("Cid*", "333 ", "Tea?", time + DAY);
		ShowSMS list = Robolectric.buildActivity(ShowSMS.class).setup().get();
		Ui.idle();
		View row = list.listViewScheduledSMS.getChildAt(0);
		// With two recipients, the row shows the first name and a count of the others.
		assertEquals("To: Ann with 1 More Recipients", text(row, R.id.smsText));
		assertEquals("Scheduled for : " + DateOrTimeString.getDateWithMonthName(time) + " At "
				+ DateOrTimeString.getTimeString(time), text(row, R.id.smsTime));

		shadowOf(list.listViewScheduledSMS).performItemClick(0);
		View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("Ann<111>, Bob<222>", text(details, R.id.textRecipientDetail));
		assertEquals("Lunch?", text(details, R.id.textMessageDetail));
		assertEquals(DateOrTimeString.getDateWithMonthName(time) + " " + DateOrTimeString.getTimeString(time),
				text(details, R.id.textDateAndTimeDetail));

		// A long press on row 1 followed by Delete removes Cid's row at once. The later bare
		// Delete then removes the row tapped earlier, Ann's.
		Ui.longPress(list.listViewScheduledSMS, 1, "Delete");
		assertNull(rows.getSingleEntry(pressed));
		assertEquals(1, list.listViewScheduledSMS.getChildCount());
		Ui.click(list.findViewById(android.R.id.content), "Delete");
		assertNull(rows.getSingleEntry(id));
		// Once no rows are left, the empty message takes the list's place.
		assertEquals(View.VISIBLE, list.textNoScheduledSMS.getVisibility());
		assertEquals(View.GONE, list.listViewScheduledSMS.getVisibility());
	}

	@Test
	public void alarmStartsTheSendNotifiesAndArmsTheNextRow() {
		// This row fell due a second ago, and the broadcast names it by ID as the alarm's intent
		// would.
		String due = addRow("Ann*", "111 ", "Now", System.currentTimeMillis() - 1000);
		long next = System.currentTimeMillis() + DAY;
		String later = addRow("Bob*", "222 ", "Later", next);
		// For the named row, the receiver must start SendSMS, post a notification whose id is that
		// row ID parsed as an int, and arm the alarm for the remaining row.
		app.sendBroadcast(new Intent(app, AlarmReciever.class).putExtra("ID", due));
		Ui.idle();

		Intent send = shadowOf(app).getNextStartedActivity();
		assertEquals(SendSMS.class.getName(), send.getComponent().getClassName());
		assertEquals(due, send.getStringExtra("ID"));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(Integer.parseInt(due));
		assertEquals(R.drawable.photo, n.icon);
		assertEquals("Birthday Reminder", shadowOf(n).getContentTitle().toString());
		assertEquals("Today some friends has the birthday.", shadowOf(n).getContentText().toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// The next alarm must be the later row's time, a day from now.
		assertEquals(next, alarm().triggerAtTime);
		assertEquals(later, shadowOf(alarm().operation).getSavedIntent().getStringExtra("ID"));
	}

	@Test
	public void sendsToEveryNumberAndDeletesTheRow() {
		String id = addRow("Ann*Bob*", "111 222 ", "Hello", System.currentTimeMillis() + DAY);
		ActivityController<SendSMS> screen = Robolectric.buildActivity(SendSMS.class, new Intent().putExtra("ID", id));
		SendSMS send = screen.setup().get();
		ShadowSmsManager radio = shadowOf(SmsManager.getDefault());
		// The shadow keeps only the last send's params, so this sees 222, the second number of
		// "111 222 ".
		assertEquals("222", radio.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Hello", radio.getLastSentTextMessageParams().getText());
		assertNull(rows.getSingleEntry(id));
		assertTrue(send.isFinishing());
		screen.pause().stop().destroy();

		// Each send's result comes after the screen has gone and shows once; no third result is awaited.
		for (int result = 1; result <= 3; result++) {
			int shown = ShadowToast.shownToastCount();
			// Each ordered broadcast carries RESULT_ERROR_NO_SERVICE as its result code. With two
			// numbers sent, results 1 and 2 each add a toast and result 3 adds none.
			app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
			Ui.idle();
			assertEquals(result < 3 ? shown + 1 : shown, ShadowToast.shownToastCount());
		}
		assertEquals("No service", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readsBackTheVibrateSetting() {
		Task task = new Task();
		task.vibrate = true;
		// vibrate is the only field set, so a true value must survive the insert and
		// getSingleEntry.
		assertTrue(rows.getSingleEntry(addRow(task)).vibrate);
	}

	@Test
	public void rowsWithoutNumbersOrWithFewerNames() {
		// These rows cover the uneven cases: a lone space for numbers, two numbers for one name,
		// and an empty name list.
		addRow("Ann*", " ", "No digits", System.currentTimeMillis() + DAY);
		addRow("Bob*", "222 333 ", "Two", System.currentTimeMillis() + 2 * DAY);
		addRow("", "444 ", "No name", System.currentTimeMillis() + 3 * DAY);
		ShowSMS list = Robolectric.buildActivity(ShowSMS.class).setup().get();
		Ui.idle();
		// A row with no names shows its number in angle brackets with nothing before it.
		assertEquals("To: <444>", text(list.listViewScheduledSMS.getChildAt(2), R.id.smsText));
		shadowOf(list.listViewScheduledSMS).performItemClick(0);
		View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// A numbers string of a single space lists no recipients in the details.
		assertEquals("", text(details, R.id.textRecipientDetail));
		shadowOf(list.listViewScheduledSMS).performItemClick(1);
		details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// A number beyond the last name is shown with an empty name, as "<333>".
		assertEquals("Bob<222>, <333>", text(details, R.id.textRecipientDetail));
	}

	@Test
	public void bootArmsTheEarliestUpcomingRow() {
		long first = System.currentTimeMillis() + DAY;
		// The later row is inserted first, so the earliest time picks Ann's row and insert order
		// cannot.
		addRow("Bob*", "222 ", "Later", first + DAY);
		String id = addRow("Ann*", "111 ", "Soon", first);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Ui.idle();
		assertEquals(first, alarm().triggerAtTime);
		assertEquals(id, shadowOf(alarm().operation).getSavedIntent().getStringExtra("ID"));
	}

	@Test
	public void listHidesPastRowsAndCountsRecipients() {
		// A row a day in the past is not listed, so the empty message shows.
		addRow("Old*", "999 ", "Gone", System.currentTimeMillis() - DAY);
		ShowSMS list = Robolectric.buildActivity(ShowSMS.class).setup().get();
		assertEquals(View.VISIBLE, list.textNoScheduledSMS.getVisibility());
		assertEquals(View.GONE, list.listViewScheduledSMS.getVisibility());
		// Delete with no row tapped yet deletes nothing and says nothing.
		Ui.click(list.findViewById(android.R.id.content), "Delete");
		assertNull(ShadowToast.getTextOfLatestToast());

		addRow("Ann*", "111 ", "One", System.currentTimeMillis() + DAY);
		addRow("Cid*Dan*Eve*", "333 444 555 ", "Three", System.currentTimeMillis() + 2 * DAY);
		// These rows were added after the list was built, and calling onResume by hand makes the
		// list show them.
		list.onResume();
		Ui.idle();
		assertEquals("To: Ann<111>", text(list.listViewScheduledSMS.getChildAt(0), R.id.smsText));
		// Three names show as the first name plus 2 more.
		assertEquals("To: Cid with 2 More Recipients", text(list.listViewScheduledSMS.getChildAt(1), R.id.smsText));
	}

	@Test
	public void refusesARowWithAnEmptyMessage() {
		// Clearing the shadow first keeps a send from an earlier test from breaking the null check
		// below.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		String id = addRow("Ann*", "111 ", "", System.currentTimeMillis() + DAY);
		SendSMS send = Robolectric.buildActivity(SendSMS.class, new Intent().putExtra("ID", id)).setup().get();
		assertEquals("Number or Message is Null", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertNotNull(rows.getSingleEntry(id));
		// When the send is refused, the row stays stored and the screen stays open.
		assertFalse(send.isFinishing());
	}
}
