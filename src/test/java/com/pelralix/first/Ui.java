package com.pelralix.first;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

/** Test helper: taps what a user sees, by its word. */
final class Ui {

	/** Clicks the view that shows the given word, as a user taps a button of the layout. */
	static void click(View root, String word) {
		ArrayList<View> found = new ArrayList<View>();
		root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		idle();
	}

	static void idle() {
		// Frames are drawn on the next vsync, so the lists lay out their rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Long-presses a row of the list and taps the item of its menu that has the given title. */
	static void longPress(ListView list, int row, String action) {
		list.getChildAt(row).performLongClick();
		idle();
		Adapter items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter();
		for (int i = 0; i < items.getCount(); i++)
			if (items.getItem(i).toString().equals(action))
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
		idle();
	}
}
