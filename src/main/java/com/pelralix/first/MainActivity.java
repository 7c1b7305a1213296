/*
 * Shows the names from the categories string array in a list with MyPerformanceArrayAdapter.
 * Tapping a row starts SubMain with the row's zero-based position under the "pos" extra.
 */
package com.pelralix.first;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the message categories; a tap opens SubMain for that category's position.
 */
public class MainActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new MyPerformanceArrayAdapter(this, getResources().getStringArray(R.array.categories)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent in = new Intent(this, SubMain.class);
		// StartTest checks this key and its value: tapping row 10 sends 10.
		in.putExtra("pos", position);
		startActivity(in);
	}
}
