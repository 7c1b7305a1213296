/*
 * Drives SMSSchedulerActivity as a user would, finding buttons by their text and using the date
 * and time pickers, a contact pick and a ringtone pick. It then checks the stored row and the
 * armed alarm. Before each screen is built, the Contacts provider below is registered under the
 * contacts authority, so the activity's queries about a picked contact reach it. Refusals are read
 * from the title of the latest dialog. The recipient text is checked for one to four contacts.
 */
package com.pelralix.first;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.GregorianCalendar;

/** Job 2: scheduling an SMS from the Schedule screen, through its layout's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

	/** Plays the phone's contacts: contact 1 is "Ann", 2 "Bob", ...; contact 9 has no phone. */
	public static class Contacts extends ContentProvider {
		/**
		 * Indexed by contact ID. The tests pick only 1 to 4 and 9, and 9 has a name but no phone.
		 */
		static final String[] NAMES = { "", "Ann", "Bob", "Cid", "Dan", "", "", "", "", "Zed" };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// A URI under Contacts.CONTENT_URI is the picked contact itself. The ID at its end
			// chooses the name and whether the contact has a phone.
			if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
				int id = (int) ContentUris.parseId(uri);
				MatrixCursor c = new MatrixCursor(new String[] { "_id", Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER });
				// HAS_PHONE_NUMBER is 0 only for contact 9, which is why picking 9 gives the "no
				// Phone Number" toast.
				c.addRow(new Object[] { id, NAMES[id], id == 9 ? 0 : 1 });
				return c;
			}
			// Each contact has a home number and a mobile "(id) id-id"; only the mobile is taken.
			int id = Integer.parseInt(args[0]);
			MatrixCursor c = new MatrixCursor(new String[] { Phone.NUMBER, Phone.TYPE });
			c.addRow(new Object[] { "999", Phone.TYPE_HOME });
			c.addRow(new Object[] { "(" + id + ") " + id + "-" + id, Phone.TYPE_MOBILE });
			return c;
		}

		/**
		 * The remaining members are required by ContentProvider and do nothing here.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	SMSSchedulerActivity activity;
	View screen;

	@Before
	public void openScreen() {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		activity = Robolectric.buildActivity(SMSSchedulerActivity.class).setup().get();
		screen = activity.findViewById(android.R.id.content);
	}

	void pickContact(int id) {
		// The ACTION_PICK request is answered at once with RESULT_OK and a contact URI.
		Ui.click(screen, "Select Recipient");
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)));
	}

	void setDateAndTime(GregorianCalendar when) {
		Ui.click(screen, "Set Date");
		// After Set Date, the latest dialog is the date picker, and its positive button writes the
		// date back to the screen.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(when.get(GregorianCalendar.YEAR), when.get(GregorianCalendar.MONTH),
				when.get(GregorianCalendar.DAY_OF_MONTH));
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Ui.click(screen, "Set Time");
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime takes a 24-hour hour, so 15 here shows as 3 PM.
		time.updateTime(when.get(GregorianCalendar.HOUR_OF_DAY), when.get(GregorianCalendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	String errorTitle() {
		return shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	@Test
	public void schedulesTheSmsAndArmsTheAlarm() {
		GregorianCalendar when = new GregorianCalendar();
		// The time is two days ahead at 15:05:00.000. Seconds and milliseconds are zeroed because
		// the stored time is compared exactly and the pickers set only hour and minute.
		when.add(GregorianCalendar.DAY_OF_MONTH, 2);
		when.set(GregorianCalendar.HOUR_OF_DAY, 15);
		when.set(GregorianCalendar.MINUTE, 5);
		when.set(GregorianCalendar.SECOND, 0);
		when.set(GregorianCalendar.MILLISECOND, 0);
		setDateAndTime(when);
		assertEquals(DateOrTimeString.getDateWithMonthName(when.getTimeInMillis()), activity.textViewDate.getText().toString());
		assertEquals("3:05 PM", activity.textViewTime.getText().toString());

		pickContact(1);
		pickContact(2);
		Ui.click(screen, "Select Tone");
		ShadowActivity.IntentForResult tone = shadowOf(activity).getNextStartedActivityForResult();
		Uri toneUri = Uri.parse("content://media/internal/audio/media/7");
		// ShadowMediaPlayer rejects a data source it has no media info for, so info for the tone
		// URI is registered first.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, toneUri), new ShadowMediaPlayer.MediaInfo());
		shadowOf(activity).receiveResult(tone.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, toneUri));
		activity.editTextMessage.setText("See you at five");
		Ui.click(screen, "Schedule SMS");

		assertEquals("SMS Scheduled Successfully!", ShadowToast.getTextOfLatestToast());
		// Column 0 of the cursor is the ID, which is passed as a string to getSingleEntry.
		Cursor rows = activity.smsSchedulerDataBaseAdapter.getAllEntries();
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		Task task = activity.smsSchedulerDataBaseAdapter.getSingleEntry(rows.getString(0));
		assertEquals("See you at five", task.message);
		// The numbers are the mobile digits of contacts 1 and 2, each followed by a space, and
		// each name is followed by "*".
		assertEquals("111 222 ", task.recipientNumber);
		assertEquals("Ann*Bob*", task.recipientName);
		assertEquals(when.getTimeInMillis(), task.time);
		// alarmTitle holds the picked tone's URI as text.
		assertEquals(toneUri.toString(), task.alarmTitle);

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
		assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReciever.class.getName(), fired.getComponent().getClassName());
		// The alarm's intent targets AlarmReciever and carries the row ID as a string extra.
		assertEquals(task.id, fired.getStringExtra("ID"));

		// After a successful schedule, the screen clears its recipients and message.
		assertEquals("No Contacts Selected", activity.textViewContact.getText().toString());
		assertEquals("", activity.editTextMessage.getText().toString());
	}

	@Test
	public void refusesPastTimeMissingContactAndEmptyMessage() {
		GregorianCalendar past = new GregorianCalendar();
		past.add(GregorianCalendar.DAY_OF_MONTH, -1);
		// The date is a day ago. A contact and a message are both set, so the time is what fails,
		// and the title names day or time.
		setDateAndTime(past);
		pickContact(1);
		activity.editTextMessage.setText("Hi");
		Ui.click(screen, "Schedule SMS");
		assertEquals("Invalid Day Or Time", errorTitle());

		GregorianCalendar future = new GregorianCalendar();
		future.add(GregorianCalendar.DAY_OF_MONTH, 1);
		setDateAndTime(future);
		// Now the date is valid and the message is empty, so the message check fails.
		activity.editTextMessage.setText("");
		Ui.click(screen, "Schedule SMS");
		assertEquals("Message Field Vacant", errorTitle());
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnOK).performClick();
		assertEquals(true, shadowOf(dialog).hasBeenDismissed());

		// A fresh screen has no recipients. Setting year to the year after the future date makes
		// the date valid without the dialogs, and scheduleSMS is called directly with a null view.
		SMSSchedulerActivity fresh = Robolectric.buildActivity(SMSSchedulerActivity.class).setup().get();
		fresh.year = future.get(GregorianCalendar.YEAR) + 1;
		fresh.editTextMessage.setText("Hi");
		fresh.scheduleSMS(null);
		assertEquals("Contact not Selected", errorTitle());
		// None of the three refusals stored a row.
		assertEquals(0, activity.smsSchedulerDataBaseAdapter.getAllEntries().getCount());
	}

	@Test
	public void showsUpToThreeRecipientsThenACount() {
		pickContact(1);
		// A screen opened again starts from no recipients.
		activity = Robolectric.buildActivity(SMSSchedulerActivity.class).setup().get();
		screen = activity.findViewById(android.R.id.content);
		pickContact(1);
		// One to three recipients show as name<number>, joined by commas.
		assertEquals("Ann<111>", activity.textViewContact.getText().toString());
		pickContact(2);
		pickContact(3);
		assertEquals("Ann<111>,Bob<222>,Cid<333>", activity.textViewContact.getText().toString());
		// Contact 9 is refused and not added, so the next pick becomes the fourth recipient.
		pickContact(9);
		assertEquals("Selected Contact has no Phone Number", ShadowToast.getTextOfLatestToast());
		pickContact(4);
		// At four recipients the text falls back to the first name plus a count, while allNumbers
		// still holds all four numbers.
		assertEquals("Ann with 3 more recipients", activity.textViewContact.getText().toString());
		assertEquals("111 222 333 444 ", activity.allNumbers);
	}

	@Test
	public void dialogsWriteTheFormsTheScreenStartsWith() {
		// 00:05 on 4 March 2027 tests midnight: HOUR is 0 and shows as 12 AM.
		GregorianCalendar when = new GregorianCalendar(2027, GregorianCalendar.MARCH, 4, 0, 5);
		setDateAndTime(when);
		assertEquals("4 March 2027", activity.textViewDate.getText().toString());
		assertEquals("12:05 AM", activity.textViewTime.getText().toString());
		assertEquals("12:05 AM", DateOrTimeString.getTimeString(when.getTimeInMillis()));
		// At noon HOUR is also 0, now with PM, so it shows as 12 PM.
		when.set(GregorianCalendar.HOUR_OF_DAY, 12);
		// A new screen: under Robolectric, a time dialog shown again takes updateTime's hour only at
		// some hours of the day.
		activity = Robolectric.buildActivity(SMSSchedulerActivity.class).setup().get();
		screen = activity.findViewById(android.R.id.content);
		setDateAndTime(when);
		assertEquals("12:05 PM", activity.textViewTime.getText().toString());
		assertEquals("12:05 PM", DateOrTimeString.getTimeString(when.getTimeInMillis()));
	}
}
