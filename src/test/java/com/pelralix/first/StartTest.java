/*
 * Checks the two starting screens. MainTabActivity's tabs must carry the right labels and launch
 * the right activities by intent. MainActivity's category list must have 37 rows, with "Tiger" and
 * an icon in the last, and a tap on row 10 must start SubMain with pos 10.
 */
package com.pelralix.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

/** The app's start: both launchers come up. The README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void tabsHoldTheSchedulerAndTheList() {
		TabHost host = Robolectric.buildActivity(MainTabActivity.class).setup().get().getTabHost();
		ShadowTabHost tabs = shadowOf(host);
		// Tabs are looked up by tag, and the "All Scheduled" tab's label differs from its tag: it
		// is "Show All".
		assertEquals("Schedule", shadowOf(tabs.getSpecByTag("Schedule")).getIndicatorLabel());
		assertEquals(SMSSchedulerActivity.class.getName(),
				shadowOf(tabs.getSpecByTag("Schedule")).getContentAsIntent().getComponent().getClassName());
		assertEquals("Show All", shadowOf(tabs.getSpecByTag("All Scheduled")).getIndicatorLabel());
		assertEquals(ShowSMS.class.getName(),
				shadowOf(tabs.getSpecByTag("All Scheduled")).getContentAsIntent().getComponent().getClassName());
		// Robolectric creates no TabActivity children, so each tab's activity is built here.
		assertNotNull(Robolectric.buildActivity(SMSSchedulerActivity.class).setup().get().editTextMessage);
		assertNotNull(Robolectric.buildActivity(ShowSMS.class).setup().get().listViewScheduledSMS);
	}

	@Test
	public void catalogueListsTheCategoriesAndOpensOne() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = main.getListView();
		// The list holds 37 entries. Calling getView on the last one, index 36, checks that the
		// row layout fills both the label and the icon.
		assertEquals(37, list.getAdapter().getCount());
		View row = list.getAdapter().getView(36, null, list);
		assertEquals("Tiger", ((TextView) row.findViewById(R.id.label)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
		shadowOf(list).performItemClick(10);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SubMain.class.getName(), started.getComponent().getClassName());
		assertEquals(10, started.getIntExtra("pos", -1));
	}
}
