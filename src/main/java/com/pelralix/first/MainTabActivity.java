/*
 * Builds a screen with two tabs and no title bar. The "Schedule" tab hosts SMSSchedulerActivity,
 * and the "Show All" tab hosts ShowSMS. Each tab's content is an activity intent rather than a
 * view.
 */
package com.pelralix.first;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity {
	TabHost tabHost;
	long transactionID = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, otherwise it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// TabActivity finds the TabHost in the inflated main layout.
		tabHost = getTabHost();

		// Tab for scheduling a new SMS
		TabSpec tab1 = tabHost.newTabSpec("Schedule").setIndicator("Schedule");

		Intent intentCreateNewSMSTask = new Intent(this,
				SMSSchedulerActivity.class);
		tab1 = tab1.setContent(intentCreateNewSMSTask);

		// Tab for all scheduled SMS
		TabSpec tab2 = tabHost.newTabSpec("All Scheduled").setIndicator(
				"Show All");
		Intent in2 = new Intent(this, ShowSMS.class);
		tab2 = tab2.setContent(in2);

		// Adding all TabSpec to TabHost
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
	}
}
