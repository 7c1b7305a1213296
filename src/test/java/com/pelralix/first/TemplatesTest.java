/*
 * Drives ShowTemplates and its dialogs under Robolectric and checks the TEMPLATE table directly
 * through the activity's dataBaseAdapter. Creating, editing, deleting, copying and sharing go
 * through on-screen buttons, a dialog's Save button and long-press actions. texts() reads every
 * template ordered by ID, so both content and order are asserted. In one test SMSSchedulerActivity
 * starts ShowTemplates for a result, and the test passes the templates screen's result code and
 * intent back to it by hand.
 */
package com.pelralix.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: the templates screen, and a tapped template filling the message to schedule. */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

	ShowTemplates templates;

	/**
	 * Each call builds a fresh screen and keeps it in the field, so the helpers act on the latest
	 * one.
	 */
	ShowTemplates open() {
		templates = Robolectric.buildActivity(ShowTemplates.class).setup().get();
		Ui.idle();
		return templates;
	}

	/** Types the text into the create or edit dialog and taps Save. */
	Dialog save(String text) {
		// The create and edit dialogs share this layout, so one helper serves both, and the latest
		// dialog is the one just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextTemplateCustomDialog)).setText(text);
		dialog.findViewById(R.id.btnSaveEditedTemplate).performClick();
		Ui.idle();
		return dialog;
	}

	void longPress(int row, String action) {
		Ui.longPress(templates.listViewTemplates, row, action);
	}

	String texts() {
		// Rows are ordered by ID, so the string follows insertion order. Each text ends with ";",
		// and no rows give "".
		Cursor c = templates.dataBaseAdapter.getDatabaseInstance().query("TEMPLATE", null, null, null, null, null, "ID");
		String all = "";
		while (c.moveToNext())
			all += c.getString(c.getColumnIndex("TEMPLATETEXT")) + ";";
		return all;
	}

	@Test
	public void createsEditsAndDeletesTemplates() {
		open();
		assertEquals(View.VISIBLE, templates.textNoTemplates.getVisibility());
		assertEquals(View.GONE, templates.listViewTemplates.getVisibility());
		View screen = templates.findViewById(android.R.id.content);
		Ui.click(screen, "Create New Template");
		save("Running late");
		Ui.click(screen, "Create New Template");
		save("Call me back");
		// Two creates give two rows in order, and the list replaces the empty message.
		assertEquals("Running late;Call me back;", texts());
		assertEquals(View.VISIBLE, templates.listViewTemplates.getVisibility());
		assertEquals(2, templates.listViewTemplates.getChildCount());

		// Edit changes row 0's text in place, so it keeps its first position. Delete on row 1
		// removes "Call me back".
		longPress(0, "Edit");
		save("Running very late");
		longPress(1, "Delete");
		assertEquals("Running very late;", texts());
		assertEquals(1, templates.listViewTemplates.getChildCount());
	}

	@Test
	public void aTappedTemplateFillsTheMessageToSchedule() {
		SMSSchedulerActivity scheduler = Robolectric.buildActivity(SMSSchedulerActivity.class).setup().get();
		scheduler.editTextMessage.setText("typed");
		Ui.click(scheduler.findViewById(android.R.id.content), "Templates");
		ShadowActivity.IntentForResult request = shadowOf(scheduler).getNextStartedActivityForResult();
		assertEquals(ShowTemplates.class.getName(), request.intent.getComponent().getClassName());

		// Back without a tap leaves the message as it was.
		open().onBackPressed();
		// The scheduler receives whatever code and intent the templates screen set, and with no
		// tap its message must stay "typed".
		shadowOf(scheduler).receiveResult(request.intent, shadowOf(templates).getResultCode(),
				shadowOf(templates).getResultIntent());
		assertEquals("typed", scheduler.editTextMessage.getText().toString());

		templates.dataBaseAdapter.insertEntry("On my way");
		// This time the screen is built from the scheduler's own request intent.
		templates = Robolectric.buildActivity(ShowTemplates.class, request.intent).setup().get();
		Ui.idle();
		shadowOf(templates.listViewTemplates).performItemClick(0);
		assertEquals("On my way", ((TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.textMessageDetail)).getText().toString());
		templates.onBackPressed();
		// After a tap, Back finishes with RESULT_OK and the tapped text, which the scheduler puts
		// in its message field.
		assertEquals(Activity.RESULT_OK, shadowOf(templates).getResultCode());
		shadowOf(scheduler).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(templates).getResultIntent());
		assertEquals("On my way", scheduler.editTextMessage.getText().toString());
	}

	@Test
	public void refusesAnEmptyTextOnCreateAndOnEdit() {
		View screen = open().findViewById(android.R.id.content);
		Ui.click(screen, "Create New Template");
		Dialog create = save("");
		// An empty Save shows the toast and leaves the dialog open without adding a row.
		assertEquals("Please Write Some Message and then Click on Save", ShadowToast.getTextOfLatestToast());
		assertTrue(create.isShowing());
		assertEquals("", texts());

		save("Kept");
		longPress(0, "Edit");
		// The toast record is reset so that the edit's refusal is seen on its own, apart from the
		// create's identical toast.
		ShadowToast.reset();
		Dialog edit = save("");
		assertEquals("Please Write Some Message and then Click on Save", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isShowing());
		assertEquals("Kept;", texts());
	}

	@Test
	public void copiesAndSharesATemplate() {
		open().dataBaseAdapter.insertEntry("Happy to help");
		// The row was inserted after the screen loaded, so onResume is called to show it.
		templates.onResume();
		Ui.idle();
		longPress(0, "Copy");
		assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
		ClipboardManager clipboard = (ClipboardManager) templates.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Happy to help", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Share Via wraps an ACTION_SEND text/plain intent in a chooser.
		longPress(0, "Share Via");
		Intent chooser = shadowOf(templates).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Happy to help", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
