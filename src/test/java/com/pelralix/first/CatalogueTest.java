/*
 * Checks the message catalogue under Robolectric: SubMain's list for a category chosen by "pos",
 * the Message screen it opens with "case_val" and "pos", and that screen's swipes, previous and
 * next buttons, copy, send, share and help. Each test builds real activities and reads results
 * back from shadows: the next started intent, the latest toast, the clipboard and the latest alert
 * dialog. Category 8 must show the three strings in MORNING, and every assertion compares against
 * them by index.
 */
package com.pelralix.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: a category's messages, and the message screen. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * These must equal category 8's messages in the same order, because the assertions pick
	 * expected texts by index.
	 */
	static final String[] MORNING = { "Good morning! Wake up and smile.", "A new day, a new start. Good morning!",
			"Rise and shine, the sun is waiting for you." };

	Message message;
	TextView shown;

	/** Opens the message screen on the good morning category (8) at the given message. */
	void openMorning(int pos) {
		// "item" carries the text at pos, and textView1 is then read after each gesture to see
		// which message is shown.
		Intent in = new Intent().putExtra("case_val", 8).putExtra("pos", pos).putExtra("item", MORNING[pos]);
		message = Robolectric.buildActivity(Message.class, in).setup().get();
		shown = (TextView) message.findViewById(R.id.textView1);
	}

	/**
	 * Sends a down and then an up at y=50, 10 ms apart. The sign of fromX minus toX sets the
	 * direction: 300 to 150 is a leftward move of 150 and shows the next message, and 100 to 250
	 * is a rightward move of 150 and shows the previous one.
	 */
	void swipe(float fromX, float toX) {
		shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		shown.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	String text() {
		return shown.getText().toString();
	}

	@Test
	public void aCategoryOpensItsMessage() {
		SubMain category = Robolectric.buildActivity(SubMain.class, new Intent().putExtra("pos", 8)).setup().get();
		ListView list = category.getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(MORNING[1], list.getAdapter().getItem(1));
		// Row 1 should start Message with case_val 8 for the category and pos 1 for the row.
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(category).getNextStartedActivity();
		assertEquals(Message.class.getName(), open.getComponent().getClassName());
		assertEquals(8, open.getIntExtra("case_val", -1));
		assertEquals(1, open.getIntExtra("pos", -1));
		// Message is built from the very intent SubMain produced, to show that its extras alone
		// are enough to display the tapped text.
		message = Robolectric.buildActivity(Message.class, open).setup().get();
		assertEquals(MORNING[1], ((TextView) message.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void swipesButtonsAndMenu() {
		openMorning(1);
		// Starting at message 1, a left swipe moves to 2 and a right swipe moves back to 1.
		swipe(300, 150);
		assertEquals(MORNING[2], text());
		swipe(100, 250);
		assertEquals(MORNING[1], text());
		message.findViewById(R.id.previous).performClick();
		assertEquals(MORNING[0], text());
		message.findViewById(R.id.next).performClick();
		assertEquals(MORNING[2], text());

		// Copy must show the toast and also make the shown text, message 2 here, the clipboard's
		// first item.
		message.findViewById(R.id.copy).performClick();
		assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) message.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(MORNING[2], clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Send does not send the text itself: it opens an SMS composer with ACTION_VIEW and the
		// mms-sms type, and passes the text as sms_body.
		message.findViewById(R.id.send).performClick();
		Intent sms = shadowOf(message).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(MORNING[2], sms.getStringExtra("sms_body"));

		// The PopupMenu only supplies a Menu to inflate into, so the test can check that
		// onCreateOptionsMenu adds the share item before it clicks that item.
		PopupMenu popup = new PopupMenu(message, shown);
		message.onCreateOptionsMenu(popup.getMenu());
		assertNotNull(popup.getMenu().findItem(R.id.share));
		shadowOf(message).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(message).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MORNING[2], share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(message).clickMenuItem(R.id.action_help);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void swipesStopAtBothEnds() {
		// At the last message, 2, a left swipe stays put. At the first, 0, a right swipe stays
		// put.
		openMorning(2);
		swipe(300, 150);
		assertEquals(MORNING[2], text());
		swipe(100, 250);
		assertEquals(MORNING[1], text());
		openMorning(0);
		swipe(100, 250);
		assertEquals(MORNING[0], text());
		swipe(300, 150);
		assertEquals(MORNING[1], text());
		// A move shorter than 100 is no swipe.
		swipe(100, 150);
		assertEquals(MORNING[1], text());
	}
}
