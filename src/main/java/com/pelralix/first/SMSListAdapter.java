/*
 * Binds rows of a scheduled-SMS cursor to list rows. getCount reports the cursor's row count, and
 * getView moves the cursor to the requested position, reads ID, RECIPIENTNAME, RECIPIENTNUMBER and
 * TIME, and fills a row inflated from each_sms. Recipient numbers are stored space-separated and
 * names '*'-separated, so a row shows the first name with either its single number or a count of
 * the other recipients. Each drawn row's ID is also recorded by position in scheduledSMSIDList.
 */
package com.pelralix.first;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class SMSListAdapter extends BaseAdapter {

	
	private Context mContext;
	Cursor cursor;
	/**
	 * Holds the ID shown at each list position, with null entries for positions not drawn yet.
	 */
	ArrayList<String> scheduledSMSIDList = new ArrayList<String>();
  
	public SMSListAdapter(Context ctx, Cursor recordSet) {
		
		this.mContext = ctx;
		this.cursor=recordSet;
		
	}
	
	
	@Override
	public int getCount(){
		
		int count=0;
		
		// A null cursor yields zero rows, so the list stays empty instead of failing.
		if(cursor != null ) {
			
			Log.i("Number of Records returned:"+  cursor.getCount() ," " +
					" In get count ");
			count = cursor.getCount();
		}
		
		return count;
	}

	

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		
		// A recycled row view is reused as is and only a missing one is inflated; every text field
		// is overwritten below, so no stale text survives.
		if (convertView == null) {
			
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.each_sms, null);
		}
		
		
		cursor.moveToPosition(position);
		String id = cursor.getString(cursor.getColumnIndex("ID"));
		String recipientName = cursor.getString(cursor.getColumnIndex("RECIPIENTNAME"));
		String recipientNumber = cursor.getString(cursor.getColumnIndex("RECIPIENTNUMBER"));
		// TIME is read as text and parsed to epoch milliseconds for the date and time formatters.
		Long time = Long.parseLong(cursor.getString(cursor.getColumnIndex("TIME"))); 
		
	
		Log.i("SMS List Adapter recipient name and number" , recipientName + recipientNumber + position);
		
		// Kept by position, so a row drawn again replaces its own ID.
		while (scheduledSMSIDList.size() <= position)
			scheduledSMSIDList.add(null);
		// After the padding loop the index is always in range: drawing position 3 into an empty
		// list first adds four nulls, then index 3 receives this ID.
		scheduledSMSIDList.set(position, id);
		
		
	
		TextView textViewId = (TextView) convertView.findViewById(R.id.smsID);
		TextView textViewConatctNameAndNumber = (TextView) convertView.findViewById(R.id.smsText);
		TextView textViewTime = (TextView) convertView.findViewById(R.id.smsTime);
		
		
		// The number string splits on whitespace with the default delimiters and the name string
		// splits on '*', matching how the scheduling screen joins them.
		StringTokenizer tok = new StringTokenizer(recipientNumber);
		StringTokenizer tok2 = new StringTokenizer(recipientName , "*");
		
	
		//Setting the Text on the view..
		if(tok.countTokens() == 1) {
			// With one number, show the first name (or nothing if the name string has no token)
			// followed by that number in angle brackets.
			textViewConatctNameAndNumber.setText("To: "+ (tok2.hasMoreTokens() ? tok2.nextToken() : "") + "<"+ tok.nextToken() + ">");
		}
		else {
			// Example: names "Ann*Bob*Cy*" and numbers "1 2 3 " give three tokens, shown as "To:
			// Ann with 2 More Recipients".
			int count = tok.countTokens();
			textViewConatctNameAndNumber.setText("To: "+ (tok2.hasMoreTokens() ? tok2.nextToken() : "") + " with " + (count-1) +" More Recipients");
		}
		textViewId.setText( id);
		textViewTime.setText("Scheduled for : " + DateOrTimeString.getDateWithMonthName(time) + " At " + DateOrTimeString.getTimeString(time));
		
		
		return convertView;
	}
	
	
	
}
