/*
 * Adapts a TEMPLATE cursor to each_template rows, showing each row's ID and TEMPLATETEXT columns.
 * The row count comes straight from the cursor, and getView moves the cursor to the requested
 * position before reading from it. Each getView call also appends that row's text and id to the
 * public templateList and idList, which ShowTemplates reads by position for its context menu.
 * getItem returns null and getItemId returns 0, so row data is reachable only through those lists
 * or the views.
 */
package com.pelralix.first;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TemplateListAdapter extends BaseAdapter {

	private Context mContext;
	Cursor cursor;
	
	public ArrayList<String> templateList;
	public ArrayList<String> idList;
	
	public TemplateListAdapter(Context context, Cursor cur)
	{
		templateList=new ArrayList<String>();
		idList=new ArrayList<String>();
		mContext=context;
		cursor=cur;
	}
	
	@Override
	public int getCount() {
		// A null cursor counts as zero rows.
		return cursor == null ? 0 : cursor.getCount();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The cursor has a single position shared by all rows, so it is moved before every read.
		cursor.moveToPosition(position);
        // A recycled view is reused, and a new row is inflated only when none is passed in.
        if (view == null) {
                LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.each_template, null);
        }
        
        String templateText=cursor.getString(cursor.getColumnIndex("TEMPLATETEXT")); 
        String id=cursor.getString(cursor.getColumnIndex("ID"));
        
        
        // Appends on every call, including when a row that was already shown is drawn again.
        templateList.add(templateText);
        idList.add(id);
        
        TextView textViewTemplateID=(TextView)view.findViewById(R.id.templateId);
        TextView textViewTemplateText=(TextView)view.findViewById(R.id.templateTextId);
        
        // The id is also shown in the row, as text.
        textViewTemplateID.setText(id);
        textViewTemplateText.setText(templateText);
        return view;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

}
