package com.pelralix.first;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes the TEMPLATE table, which lives in the same database file as SMSTABLE.
 */
public class TemplateDataBaseAdapter {
	static final String DATABASE_CREATE = "create table "+"TEMPLATE"+
	" ( ID integer primary key autoincrement, TEMPLATETEXT text ); ";

	// Opens the same database file as the scheduled SMS, where the TEMPLATE table is created.
	private SMSSchedulerDataBaseAdapter smsSchedulerDataBaseAdapter;

	public TemplateDataBaseAdapter(Context _context)
	{
		smsSchedulerDataBaseAdapter=new SMSSchedulerDataBaseAdapter(_context);
	}

	public TemplateDataBaseAdapter open() throws SQLException
	{
		smsSchedulerDataBaseAdapter.open();
		return this;
	}

	public void close()
	{
		smsSchedulerDataBaseAdapter.close();
	}

	public SQLiteDatabase getDatabaseInstance()
	{
		return smsSchedulerDataBaseAdapter.getDatabaseInstance();
	}

	public void insertEntry(String templateText)
	{
		ContentValues newValues = new ContentValues();
		newValues.put("TEMPLATETEXT", templateText);
		getDatabaseInstance().insert("TEMPLATE", null, newValues);
	}

	public int deleteEntry(long id)
	{
		return getDatabaseInstance().delete("TEMPLATE", "ID=?", new String[]{String.valueOf(id)});
	}

	public void updateEntry(String templateText, long id)
	{
		ContentValues updatedValues = new ContentValues();
		updatedValues.put("TEMPLATETEXT", templateText);
		getDatabaseInstance().update("TEMPLATE", updatedValues, "ID = ?", new String[]{String.valueOf(id)});
	}
}
