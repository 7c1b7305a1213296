/*
 * Wraps the SQLite table SMSTABLE, which holds one scheduled message per row, with TIME in epoch
 * milliseconds. The constructor builds a DataBaseHelper, but db is set only by open, so open must
 * run before any insert, query, update, delete or close. getAllEntries returns only rows whose
 * TIME is after now, earliest first, so a caller can treat the first row as the next message due.
 * The other methods each work on a single row selected by its ID.
 */
package com.pelralix.first;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.util.GregorianCalendar;

public class SMSSchedulerDataBaseAdapter {
	static final String DATABASE_NAME="SMSSCHEDULERDATABASE.db";
	static final int DATABASE_VERSION=1;
	public static final int NAME_COLUMN=1;
	
	/**
	 * ID is autoincrement, so each inserted row gets a new, larger ID; VIBRATE holds a boolean
	 * stored as 0 or 1.
	 */
	static final String DATABASE_CREATE = "create table "+"SMSTABLE"+
    " ( ID integer primary key autoincrement,MESSAGE text, RECIPIENTNUMBER text, RECIPIENTNAME text, TIME integer, VIBRATE boolean,ALARMTONE text ); ";
	
	//database helper object
	private DataBaseHelper dbHelper;
	
	private final Context context;
	
	public SQLiteDatabase db;
	
	public SMSSchedulerDataBaseAdapter(Context _context)
	{
		context=_context;
		dbHelper=new DataBaseHelper(context,DATABASE_NAME,null,DATABASE_VERSION);
		
	}
	
	public SMSSchedulerDataBaseAdapter open()  throws SQLException
	{
		db=dbHelper.getWritableDatabase();
		// Returning this lets construction and open be chained in one expression.
		return this;
	}
	
	public void close()
	{
		db.close();
	}
	
	public SQLiteDatabase getDatabaseInstance()
	{
		return db;
	}
	
	
	
	public void insertEntry(Task taskToInsert)
	 {
		
	   ContentValues newValues = new ContentValues();
	
	   // Assign values for each Column.
	   newValues.put("MESSAGE",taskToInsert.message);
	   newValues.put("RECIPIENTNUMBER",taskToInsert.recipientNumber) ;
	   newValues.put("RECIPIENTNAME",taskToInsert.recipientName);
	   newValues.put("TIME",taskToInsert.time);
	   newValues.put("VIBRATE",taskToInsert.vibrate);
	   newValues.put("ALARMTONE",taskToInsert.alarmTitle);
	 
	   // Insert the row into the SMS table.
	   db.insert("SMSTABLE", null, newValues);
	   
	   
	   Log.i("Entry inserted with:"+  "12 number " + taskToInsert.recipientNumber+ taskToInsert.recipientName + " Message", taskToInsert.message);
	 }
	
	
	//Delete Task Row..(using ID)
	public int deleteEntry(String ID)
	{
		
		String where="ID=?";
		
		// Returns how many rows matched, 0 or 1 because ID is the primary key; the toast appears
		// only when a row was removed.
		int numberOFEntriesDeleted = db.delete("SMSTABLE", where, new String[]{ID});
		
		if (numberOFEntriesDeleted > 0)
			Toast.makeText(context, "Scheduled SMS Deleted", Toast.LENGTH_LONG).show();
		return numberOFEntriesDeleted;
		
	}

	
	
	public Cursor getAllEntries()
	 {
		// The current time in milliseconds is bound as the lower limit, so rows that are due now
		// or past are excluded.
		String curentTime=String.valueOf((new GregorianCalendar()).getTimeInMillis());
	    String where= "TIME > ?";
	    
	    return db.query("SMSTABLE", null, where, new String[]{curentTime}, null, null, "TIME");
	 
	 
	 }
	
	
	//To get only details of one row.....
	public Task getSingleEntry(String ID)
	{
		Task task=null;
		
		Cursor cursor=db.query("SMSTABLE",null," ID=?",new String[]{ID},null,null,null);
		// A missing ID produces a toast and a null return, so callers must check for null.
		if(cursor.getCount()==0)
			Toast.makeText(context, "There is no Row with this ID", Toast.LENGTH_SHORT).show();
		else{
			task=new Task();
			cursor.moveToFirst();
			task.id = cursor.getString(cursor.getColumnIndex("ID"));
			task.message=cursor.getString(cursor.getColumnIndex("MESSAGE"));
			task.recipientNumber = cursor.getString(cursor.getColumnIndex("RECIPIENTNUMBER"));
			task.recipientName = cursor.getString(cursor.getColumnIndex("RECIPIENTNAME"));
			task.time = Long.parseLong(cursor.getString(cursor.getColumnIndex("TIME")));
			// VIBRATE is read back as an integer, where 1 means true.
			task.vibrate= cursor.getInt(cursor.getColumnIndex("VIBRATE")) == 1;
			task.alarmTitle= cursor.getString(cursor.getColumnIndex("ALARMTONE"));
			
			
			Log.i("getSingle Entry ID: PhoneNumber " + task.recipientNumber + "  "+ task.message, ID);
			
		}
		cursor.close();
		
		return task;
	}
	
	
	
	//To update the entry with the given ID
	 public void updateEntry(Task taskToBeUpdated, long id)
	 {
		
	   // Assign values for each Column.
	   ContentValues updatedValues = new ContentValues();
	   updatedValues.put("TIME",taskToBeUpdated.time);
	   updatedValues.put("MESSAGE",taskToBeUpdated.message);
	   updatedValues.put("RECIPIENTNUMBER",taskToBeUpdated.recipientNumber) ;
	   updatedValues.put("RECIPIENTNAME",taskToBeUpdated.recipientName);
	   updatedValues.put("VIBRATE",taskToBeUpdated.vibrate);
	   updatedValues.put("ALARMTONE",taskToBeUpdated.alarmTitle);
	   
	   String where="ID = ?";
	   // Every column except ID is overwritten on the matching row; an unknown id updates nothing.
	   db.update("SMSTABLE", updatedValues, where, new String[]{String.valueOf(id)});
	   
	   
	   
	 }
}
