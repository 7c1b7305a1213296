/*
 * Lists the entries that getAllEntries returns. Tapping a row shows its stored date, recipients
 * and text in a dialog, and a long-press menu deletes a row. onCreate opens the database adapter
 * and builds the first cursor and list adapter. onResume rebuilds both each time it runs and is
 * also called directly after every delete to refresh the list. The cursor and database adapter are
 * shared fields closed in onDestroy, and the class also sets up an ad library whose listener
 * callbacks do nothing.
 */
package com.pelralix.first;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.plus.PlusOneButton;
import com.ufsxvuiiow.spiuuvjifr228234.AdConfig;
import com.ufsxvuiiow.spiuuvjifr228234.AdListener;
import com.ufsxvuiiow.spiuuvjifr228234.AdView;
import com.ufsxvuiiow.spiuuvjifr228234.Main;

import java.util.StringTokenizer;

public class ShowSMS extends Activity implements AdListener {

	SMSSchedulerDataBaseAdapter smsDataBaseAdapter;
	ListView listViewScheduledSMS;
	TextView textNoScheduledSMS;
	SMSListAdapter scheduledSMSListAdapter;
	/**
	 * Current result of getAllEntries; onResume closes it and replaces it, and onDestroy closes
	 * the last one.
	 */
	Cursor cursor;
	/**
	 * Passed with APPURL to the +1 button's initialize on every resume.
	 */
	private static final int REQUEST_CODE = 0;
	private static final String APPURL = "http://play.google.com/store/apps/details?id=com.pelralix.first&hl=en";
	/**
	 * Key of the row last tapped, set by the item click listener; deleteSMS1 deletes that row.
	 */
	String selectedId;
	private boolean enableCaching = true;
	private Main main;

	AdView adView;

	PlusOneButton mPbutton_standard;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad settings are made before Main is created and before the ad view loads below.
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
		AdConfig.setAdListener(this);

		setContentView(R.layout.show_scheduled_sms);

		listViewScheduledSMS = (ListView) findViewById(R.id.listScheduledSMS);
		textNoScheduledSMS = (TextView) findViewById(R.id.textViewNoScheduledSMS);

		smsDataBaseAdapter = new SMSSchedulerDataBaseAdapter(this);
		smsDataBaseAdapter = smsDataBaseAdapter.open();
		cursor = smsDataBaseAdapter.getAllEntries();

		// The adapter wraps the cursor but is attached to the list only when the cursor has rows.
		scheduledSMSListAdapter = new SMSListAdapter(this, cursor);

		main = new Main(this);

		adView = (AdView) findViewById(R.id.myAdView);

		// The ad view is looked up by id and may be absent, so setup and loading are skipped when
		// it is not found.
		if (adView != null) {

			adView.setBannerType("inappad");
			adView.setBannerAnimation("fade");
			adView.showMRinInApp(false);
			adView.loadAd();
		}

		
		// initialize is called in onResume, which runs after onCreate, so the button is set up
		// there rather than here.
		mPbutton_standard = (PlusOneButton) findViewById(R.id.plus_one_button);

		
		

		Log.i("Number of Records returned:" + cursor.getCount(),
				"Not in get count ");
		// An empty result hides the list and shows the no-messages text; the adapter, context menu
		// and click listener are set only when there are rows.
		if (cursor.getCount() < 1) {
			listViewScheduledSMS.setVisibility(View.GONE);
			textNoScheduledSMS.setVisibility(View.VISIBLE);
		} else {

			listViewScheduledSMS.setVisibility(View.VISIBLE);
			textNoScheduledSMS.setVisibility(View.GONE);

			listViewScheduledSMS.setAdapter(scheduledSMSListAdapter);

			registerForContextMenu(listViewScheduledSMS);

			listViewScheduledSMS
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> arg0, View v,
								int arg2, long arg3) {
							// The database key comes from the row's smsID text view, not from the
							// click position.
							TextView tv = (TextView) v
									.findViewById(R.id.smsID);
							selectedId = tv.getText().toString();
							Task task = smsDataBaseAdapter
									.getSingleEntry(selectedId);
							// Names are split on "*" and numbers on whitespace, and the two lists
							// are paired by position; a number with no name left shows as "<number>".
							StringTokenizer tokName = new StringTokenizer(
									task.recipientName, "*");
							StringTokenizer tokNumber = new StringTokenizer(
									task.recipientNumber);
							// The count comes from the numbers only, so any names beyond the last
							// number are not shown.
							int count = tokNumber.countTokens();
							String NamesAndNumbers = "";
							// Both branches build the first "name<number>" pair; the loop adds ",
							// name<number>" for the rest, e.g. "Ann<111>, Bob<222>". No number leaves it
							// empty.
							if (count == 1) {
								NamesAndNumbers = (tokName.hasMoreTokens() ? tokName.nextToken() : "") + "<"
										+ tokNumber.nextToken() + ">";
							} else if (count > 1) {
								NamesAndNumbers = (tokName.hasMoreTokens() ? tokName.nextToken() : "") + "<"
										+ tokNumber.nextToken() + ">";
								for (int m = 1; m < count; m++) {
									NamesAndNumbers += ", " + (tokName.hasMoreTokens() ? tokName.nextToken() : "") + "<"
											+ tokNumber.nextToken() + ">";
								}
							}
							Dialog dialog = new Dialog(ShowSMS.this,
									R.style.AlertDialogCustom);
							dialog.setContentView(R.layout.sms_detail);
							dialog.setTitle("Details");
							TextView textDateAndTimeDetail = (TextView) dialog // get
																				// dialog's
																				// textviews
									.findViewById(R.id.textDateAndTimeDetail);
							TextView textContactDetail = (TextView) dialog
									.findViewById(R.id.textRecipientDetail);
							TextView textMessageDetail = (TextView) dialog
									.findViewById(R.id.textMessageDetail);
							// Date and time are both formatted from the same task.time value and
							// joined by a space.
							textDateAndTimeDetail.setText(DateOrTimeString
									.getDateWithMonthName(task.time)
									+ " "
									+ DateOrTimeString.getTimeString(task.time)); // set
																					// the
																					// dialog
																					// text
																					// to
																					// sms
																					// details
							textContactDetail.setText(NamesAndNumbers); // set
																		// the
																		// dialog
																		// text
																		// to
																		// sms
																		// details
							textMessageDetail.setText(task.message); // set the
																		// dialog
																		// text
																		// to
																		// sms
																		// details

							dialog.show();

						}
					});
		}
	}

	/**
	 * Deletes the row whose key selectedId holds, then calls onResume to rebuild the cursor and
	 * the list.
	 */
	public void deleteSMS1(View view) {

		smsDataBaseAdapter.deleteEntry(selectedId);
		onResume();

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Select The Action");
		// The item's id is the id of the long-pressed view, and its title is the text that
		// onContextItemSelected checks.
		menu.add(0, v.getId(), 0, "Delete");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// info.position indexes the list adapter's scheduledSMSIDList to find the key of the
		// long-pressed row.
		String id = scheduledSMSListAdapter.scheduledSMSIDList
				.get(info.position);

		if (item.getTitle() == "Delete") {
			smsDataBaseAdapter.deleteEntry(id);
			onResume();
		} else {
			// Any item other than Delete returns false, so the event is passed on.
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, including the direct calls made after a delete.
		mPbutton_standard
		.initialize(APPURL, REQUEST_CODE);

		// Any exception from the interstitial is caught and dropped, so the list refresh below
		// still runs.
		try{
		 	  
	    	  if(main!=null)
	    	    {
	    		  main.startInterstitialAd(AdConfig.AdType.smartwall);
	    	    }
	    	  
	    	}
	        catch(Exception e){
	        
	        }
		

		// A new cursor and adapter are made on every resume, so deletes show up; the earlier
		// cursor is closed first.
		cursor.close();
		cursor = smsDataBaseAdapter.getAllEntries();
		scheduledSMSListAdapter = new SMSListAdapter(this, cursor);

		// Repeats the setup from onCreate against the new adapter, so a list emptied by deletes
		// switches to the no-messages text.
		if (cursor.getCount() < 1) {
			listViewScheduledSMS.setVisibility(View.GONE);
			textNoScheduledSMS.setVisibility(View.VISIBLE);
		} else {

			listViewScheduledSMS.setVisibility(View.VISIBLE);
			textNoScheduledSMS.setVisibility(View.GONE);

			listViewScheduledSMS.setAdapter(scheduledSMSListAdapter);

			registerForContextMenu(listViewScheduledSMS);

			listViewScheduledSMS
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> arg0, View v,
								int arg2, long arg3) {
							TextView tv = (TextView) v
									.findViewById(R.id.smsID);
							selectedId = tv.getText().toString();
							Task task = smsDataBaseAdapter
									.getSingleEntry(selectedId);
							// Same pairing of names and numbers as in the listener set in
							// onCreate.
							StringTokenizer tokName = new StringTokenizer(
									task.recipientName, "*");
							StringTokenizer tokNumber = new StringTokenizer(
									task.recipientNumber);
							int count = tokNumber.countTokens();
							String NamesAndNumbers = "";
							if (count == 1) {
								NamesAndNumbers = (tokName.hasMoreTokens() ? tokName.nextToken() : "") + "<"
										+ tokNumber.nextToken() + ">";
							} else if (count > 1) {
								NamesAndNumbers = (tokName.hasMoreTokens() ? tokName.nextToken() : "") + "<"
										+ tokNumber.nextToken() + ">";
								for (int m = 1; m < count; m++) {
									NamesAndNumbers += ", " + (tokName.hasMoreTokens() ? tokName.nextToken() : "") + "<"
											+ tokNumber.nextToken() + ">";
								}
							}
							Dialog dialog = new Dialog(ShowSMS.this,
									R.style.AlertDialogCustom);
							dialog.setContentView(R.layout.sms_detail);
							dialog.setTitle("Details");
							TextView textDateAndTimeDetail = (TextView) dialog // get
																				// dialog's
																				// textviews
									.findViewById(R.id.textDateAndTimeDetail);
							TextView textContactDetail = (TextView) dialog
									.findViewById(R.id.textRecipientDetail);
							TextView textMessageDetail = (TextView) dialog
									.findViewById(R.id.textMessageDetail);
							textDateAndTimeDetail.setText(DateOrTimeString
									.getDateWithMonthName(task.time)
									+ " "
									+ DateOrTimeString.getTimeString(task.time)); // set
																					// the
																					// dialog
																					// text
																					// to
																					// sms
																					// details
							textContactDetail.setText(NamesAndNumbers); // set
																		// the
																		// dialog
																		// text
																		// to
																		// sms
																		// details
							textMessageDetail.setText(task.message); // set the
																		// dialog
																		// text
																		// to
																		// sms
																		// details

							dialog.show();

						}
					});

		}

	}

	
	/**
	 * The ad listener callbacks are all empty, so ad events change nothing in this activity.
	 */
	@Override
	public void noAdListener() {
	
		
	}

	@Override
	public void onAdCached(AdConfig.AdType adType) {
	
		
	}

	@Override
	public void onAdClickedListener() {
	
		
	}

	@Override
	public void onAdClosed() {
	
		
	}

	@Override
	public void onAdError(String arg0) {
	
		
	}

	@Override
	public void onAdExpandedListner() {
		
		
	}

	@Override
	public void onAdLoadedListener() {
	
		
	}

	@Override
	public void onAdLoadingListener() {
	
		
	}

	@Override
	public void onAdShowing() {
		
	}

	@Override
	public void onCloseListener() {
		
	}

	@Override
	public void onIntegrationError(String arg0) {
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		
		// The cursor is closed before the adapter that produced it. The appwall interstitial is
		// then started, and any exception it throws is ignored.
		cursor.close();
		smsDataBaseAdapter.close();
		 try{
		 	  
	    	  if(main!=null)
	    	    {
	    		  main.startInterstitialAd(AdConfig.AdType.appwall);
	    	    }
	    	  
	    	}
	        catch(Exception e){
	        
	        }
	

	}
}
