/*
 * Collects an SMS to schedule: the user picks a date and time through picker dialogs, adds
 * recipients one at a time from contacts, may pick a notification tone or a message template, and
 * types the text. Picked values accumulate in fields until scheduleSMS validates them. It then
 * stores a Task through SMSSchedulerDataBaseAdapter, arms a wakeup alarm for the earliest pending
 * row and clears the recipient state. The database adapter is opened in onCreate and closed in
 * onDestroy, and the ad SDK is configured in onCreate before the ad objects are created.
 */
package com.pelralix.first;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;
import com.ufsxvuiiow.spiuuvjifr228234.AdConfig;
import com.ufsxvuiiow.spiuuvjifr228234.AdListener;
import com.ufsxvuiiow.spiuuvjifr228234.AdView;
import com.ufsxvuiiow.spiuuvjifr228234.Main;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SMSSchedulerActivity extends Activity implements AdListener{

	/*
	 * This Activity is for scheduling the SMS to be sent at some time.
	 * User will input : 1. Contacts to send SMS to (can be multiple).
	 *                   2. Date and Time when the SMS to be sent.
	 *                   3.Alarm tone of this message to be send.
	 *                   4. Message SMS Content.
	 */
	
	private static final String APPURL = "http://play.google.com/store/apps/details?id="+"com.pelralix.first&hl=en";

	EditText editTextMessage;
	CheckBox checkBox;  
	
	SMSSchedulerDataBaseAdapter smsSchedulerDataBaseAdapter;
	
	private Main main;
	
	TextView alarmTone;
	/**
	 * Ringtone URI string from the picker, or null; it is saved as the task's alarmTitle.
	 */
	private String chosenRingtone = null;
	AdView adView;
	PlusOneButton mPbutton_standard;
	
	String phoneNumberToSendSMS= "";
	String name="";
	/**
	 * allNamesToStore ends each name with '*' and allNumbers ends each digit-only number with a
	 * space, the forms the list adapter later splits; allNamesToShow is display text and also
	 * serves as the has-recipients check in scheduleSMS.
	 */
	String allNamesToStore="";	
	String allNamesToShow="";
	String allNumbers="";
	/**
	 * Name and number of the first pick, shown when there is one recipient or more than three.
	 */
	String firstName="";
	String firstNumber="";
	Uri uri=null;

	private boolean enableCaching = true;
	
	/* Number of recipients selected so far; up to three are listed by name */
	int count=0;
		
	private static final int REQUEST_CODE=0;
	
	
	
	

	// For scheduling.. 
	TextView textViewDate, textViewTime, textViewContact;
	Button btnOK;

	private TextView txtMsgTemplate;

	/**
	 * Dialog IDs passed to showDialog and dispatched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	/**
	 * Picker state in Calendar terms: month is zero-based and hour runs 0–23; the constructor sets
	 * all of them to the current time.
	 */
	public int year, month, day, hour, minute;
   
	Task newTask;
	
	/*
	 * The date picker..... 
	 */

	/**
	 * Callback received when the user "sets" the date in the dialog
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int yearSelected,int monthOfYear, int dayOfMonth) {

			year = yearSelected;
			month= monthOfYear;
			day= dayOfMonth;

			// Picker months run 0–11, so one is added before asking for the month name; for
			// example, 5 March arrives here as month 2.
			String date= day+" " + DateOrTimeString.getMonth(month+1) + " "+ year;
			textViewDate.setText(date);

		}
	};

	/*
	 * TIME PICKER STUFF................
	 */

	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int min) {
			
			hour= hourOfDay;
			minute= min;

			int duphour= hour==0 ? 12 : hour;   // to convert to 12 hours format from 24 hours
			String shour= "AM";
			// Noon and later become PM through hour%12, with 0 mapped back to 12: hour 15 minute 7
			// shows "3:07 PM", and hour 0 minute 7 shows "12:07 AM".
			if(hour >= 12){
				duphour = hour%12;
				if(duphour==0){
					duphour=12;
				}
				shour="PM";
			}
			String time=duphour+":"+ pad(minute) +" "+shour;
			textViewTime.setText(time);
		}
	};

	/**
	 * Left-pads single digits to two places: 5 gives "05" and 42 stays "42".
	 */
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}


	/**
	 * Presets the picker fields to the current local date and time, so scheduling without opening
	 * a picker targets the current minute.
	 */
	public SMSSchedulerActivity(){
		// to get the local time.....
		Calendar c = Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH);
		day=c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute=c.get(Calendar.MINUTE);

		newTask=new Task();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		
		
		
		
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        
        
        // Mandatory
        AdConfig.setAppId(0);
        AdConfig.setApiKey("YOUR_API_KEY");
        
      
        // Language of the EULA shown for consent
        AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
      
        // The activity receives the SDK's ad events; Main and the ad view are created only after
        // this configuration.
        AdConfig.setAdListener(this);
		
		
		setContentView(R.layout.create_new_sms);
		
		main=new Main(SMSSchedulerActivity.this);
		
		adView = (AdView)this.findViewById(R.id.myAdView);
		// The banner is configured and loaded only when the layout contains the ad view.
		if (adView != null) { 
            adView.setBannerType("inappad");
            adView.setBannerAnimation("fade");
            adView.showMRinInApp(false);
            adView.loadAd();
		}
		
		
		// For one plus sharing...
			mPbutton_standard=  (PlusOneButton)findViewById(R.id.plus_one_button);
			
			
		//Scheduling stuff...	
			
		textViewDate=(TextView)findViewById(R.id.textViewDate);
		textViewTime=(TextView)findViewById(R.id.textViewTime);
		textViewContact=(TextView)findViewById(R.id.textViewContact);
		editTextMessage=(EditText)findViewById(R.id.editTextMessageForSMSScheduler) ;
		
		//To set the current date and time on min app opening
		GregorianCalendar currentTime = new GregorianCalendar();
		textViewDate.setText(DateOrTimeString.getDateWithMonthName(currentTime.getTimeInMillis()));
		textViewTime.setText(DateOrTimeString.getTimeString(currentTime.getTimeInMillis()));
		
		smsSchedulerDataBaseAdapter=new SMSSchedulerDataBaseAdapter(this);
		// open returns the adapter itself after obtaining the writable database, which every later
		// insert and query needs.
		smsSchedulerDataBaseAdapter=smsSchedulerDataBaseAdapter.open();
	
	}

	
	/**
	 * showDialog creates each dialog once through onCreateDialog and reuses it afterwards.
	 */
	public void setDate(View view) {
		showDialog(DATE_DIALOG_ID);
	}

	public void setTime(View view){
		showDialog(TIME_DIALOG_ID);
	}

	
	
	/**
	 * Request code 1 sends the picked contact to the first branch of onActivityResult.
	 */
	public void selectRecipient(View view){
		
		Intent pickContactIntent= new Intent (Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(pickContactIntent, 1);
		
	}
	
	/**
	 * Request code 6 returns the chosen notification tone URI to onActivityResult; no tone is
	 * preselected.
	 */
	public void SelectAlarmTone(View v){
		
		
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
        startActivityForResult(intent, 6);
		
	}
	
	
	
	/**
	 * Checks run in order: a past time first, then no recipient, then an empty message. Only when
	 * all pass is the task stored, the alarm reset and the recipient state cleared.
	 */
	public void scheduleSMS(View view){
		
		// Seconds are zero here, so a time in the current minute is usually already earlier than
		// now and is rejected as past.
		GregorianCalendar scheduledTime= new GregorianCalendar(year, month, day,hour,minute);
		
		Task newTask= new Task();
        GregorianCalendar currentTime = new GregorianCalendar();
        
		
        if(scheduledTime.getTimeInMillis() < currentTime.getTimeInMillis()){
        	
        	
        	final Dialog dialog = new Dialog(SMSSchedulerActivity.this,R.style.AlertDialogCustom);
        	dialog.setContentView(R.layout.custom_dialog_error);
        	dialog.setTitle("Invalid Day Or Time");
        	txtMsgTemplate=(TextView) dialog.findViewById(R.id.editTextTemplateCustomDialog);
        	txtMsgTemplate.setText("You choose Some Past Date or Time... \n Please choose Future Date and Time...");
        	btnOK=(Button) dialog.findViewById(R.id.btnOK);
        	dialog.show();
        	
        	btnOK.setOnClickListener(new View.OnClickListener()
        	{
        		public void onClick(View v)
        		{
        			dialog.dismiss();
        		}
        	});
        	
        	
        	
        }
        else if(allNamesToShow.equals("")){

        	final Dialog dialog = new Dialog(SMSSchedulerActivity.this,R.style.AlertDialogCustom);
        	dialog.setContentView(R.layout.custom_dialog_error);
        	dialog.setTitle("Contact not Selected");
        	txtMsgTemplate=(TextView) dialog.findViewById(R.id.editTextTemplateCustomDialog);
        	txtMsgTemplate.setText("Atleast 1 recipient must be selected...");
        	btnOK=(Button) dialog.findViewById(R.id.btnOK);
        	dialog.show();
        	btnOK.setOnClickListener(new View.OnClickListener()	{
        		public void onClick(View v)	{
        			
        			dialog.dismiss();
        			try{
        				// Any exception from the ad call is caught and ignored, so dismissing the
        				// dialog still completes.
        				if(main != null)
        					main.startInterstitialAd(AdConfig.AdType.smartwall);
        			}
        			catch(Exception e){
        				
        			}
        		}
        	});
        	
        }
        
        else{
        
        Log.i("At the time of Insertion Phone Number:"+ phoneNumberToSendSMS + " " , name);
        
        if(editTextMessage.getText().toString().equals("")){
        	
        	final Dialog dialog = new Dialog(SMSSchedulerActivity.this,R.style.AlertDialogCustom);
        	dialog.setContentView(R.layout.custom_dialog_error);
        	dialog.setTitle("Message Field Vacant");
        	txtMsgTemplate=(TextView) dialog.findViewById(R.id.editTextTemplateCustomDialog);
        	txtMsgTemplate.setText("Please write the message to send ...");
        	btnOK=(Button) dialog.findViewById(R.id.btnOK);
        	dialog.show();
        	btnOK.setOnClickListener(new View.OnClickListener()
        	{
        		public void onClick(View v)
        		{
        			dialog.dismiss();
        		}
        	});
    	
        }
        
        else {
	    newTask.message= editTextMessage.getText().toString();
	    newTask.time= scheduledTime.getTimeInMillis();
	    newTask.recipientNumber=allNumbers;
	    newTask.recipientName=allNamesToStore;
	    newTask.alarmTitle=chosenRingtone;
	    
	   
    	    // The row must be inserted before setAlarm, which reads the earliest future row back
    	    // from the database.
    	    smsSchedulerDataBaseAdapter.insertEntry(newTask);
    	    setAlarm();
	    
    	
    	Toast.makeText(this, "SMS Scheduled Successfully!", Toast.LENGTH_SHORT).show();
    	textViewContact.setText("No Contacts Selected");
    	editTextMessage.setText("");
    	// The recipient strings and count are reset so the next pick starts a new list; firstName
    	// and firstNumber are overwritten when count returns to 1.
    	allNamesToStore = "";
    	allNamesToShow = "";
    	allNumbers = "";
    	count=0;
    	
      }
    }
    
    }
	
	
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each picker opens with the current field values; the time picker uses 12-hour mode
		// (false).
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this,
					mDateSetListener,
					year, month, day);
		case TIME_DIALOG_ID:
			return new TimePickerDialog(this,
					mTimeSetListener,
					hour, minute, false);
		}
		return null;
	}

	
	/**
	 * Request code 5 brings a template string back in the TEMPLATE extra.
	 */
	public void showTemplate(View view){
		
		Intent intentShowTemplates= new Intent(this,ShowTemplates.class);
		startActivityForResult(intentShowTemplates, 5);
		
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Cursor c;
		
		// Cancelled pickers return another result code and change nothing.
		if(resultCode == RESULT_OK){
			if(requestCode == 1){
				// The first row of the picked contact supplies the display name and is passed on
				// for the mobile number lookup.
				Uri contactData= data.getData();
				c=managedQuery(contactData, null, null, null, null);
				c.moveToFirst();
				name= c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String phoneNumber= getContactPhone(c);
				
				// Only contacts with a mobile number are added, and the number is reduced to
				// digits before it is appended.
				if(!phoneNumber.equals("")){
				count++;
				phoneNumberToSendSMS = removeUnnecessaryCharacters(phoneNumber);
				allNamesToStore += name + "*";
				allNumbers += phoneNumberToSendSMS + " ";
			
				if(count==1){
					firstName=name;
					firstNumber = phoneNumberToSendSMS;
					allNamesToShow += name + "<" + phoneNumberToSendSMS+ ">";
				}
				if(count > 1)
					allNamesToShow += "," + name+ "<" + phoneNumberToSendSMS+ ">";
				
				// The display grows with count: one pick shows "Ann<123>", two or three show the
				// comma-separated list, and from the fourth on it reads, for example, "Ann with 3
				// more recipients".
				if(count == 1)
					textViewContact.setText(firstName+"<"+firstNumber+">");
				else if(count <= 3) 
					textViewContact.setText(allNamesToShow);
				else if(count > 3)
					textViewContact.setText( firstName + " with " + (count-1) + " more recipients" );
				}
				else{
					Toast.makeText(this, "Selected Contact has no Phone Number", Toast.LENGTH_SHORT).show();
					// name is cleared and the method returns, so no recipient field changes.
					name="";
					return;
				}
			}
			
			
			if(requestCode== 5){
			
				String message= data.getStringExtra("TEMPLATE");
				editTextMessage.setText(message);
			}
			
			if(requestCode== 6){
				
				// A chosen tone is kept as its URI string, and its title is looked up only for
				// logging; choosing silence gives null.
				uri= data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (uri != null) {
                    this.chosenRingtone = uri.toString();
                    Ringtone ringtone = RingtoneManager.getRingtone(SMSSchedulerActivity.this, uri);
                    String title = ringtone.getTitle(SMSSchedulerActivity.this);
                    Log.d("alarmtitle:  ", title);
            	} else {
            		this.chosenRingtone = null;
            	}
				
			}
			
		}
	}
	
	
	
	
	/**
	 * Returns the last mobile-type number among the contact's phone rows, or an empty string when
	 * the contact has no phone flag or no mobile number; the switch has a single case, so other
	 * number types are skipped.
	 */
	private String getContactPhone(Cursor c ){
		
		String phoneResult="";
	    int hasPhoneColIndex= c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
		int hasPhoneNumber = c.getInt(hasPhoneColIndex);
		
		if( hasPhoneNumber > 0){
			int idColIndex= c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
			String id=c.getString(idColIndex);
			// Phone rows are looked up by the contact ID taken from the picked contact's row.
			Cursor phones= getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
			if(phones.moveToFirst()){
				
				
				//cursor ofr all phone numbers for that contact...
				
				while(!phones.isAfterLast()){
				
					int index= phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int typeindex=phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
					
					int phone_type= phones.getInt(typeindex);
					String phoneNumber= phones.getString(index);
					
					
					switch(phone_type){
					
					case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
						phoneResult = phoneNumber;
							
					}
					phones.moveToNext();
					
				}
				
				if(phones.isClosed() == false)
					phones.close();
				return phoneResult;
				
			}
			phones.close();
		}
		return phoneResult;
		
		
		
	}
	
	/**
	 * Keeps only the ASCII digits and drops spaces, signs and punctuation: "+1 (23) 4-5" gives
	 * "12345".
	 */
	public String removeUnnecessaryCharacters(String number){
		   int n= number.length();
		   String modifiedNumber="";	 // keeps only the digits
		   char c;
		   for(int i=0;i<n;i++){
			   c=number.charAt(i);		  
			       if(c<='9' && c>='0')
			    	  modifiedNumber=modifiedNumber+c;
		   }
		   return modifiedNumber;   
	   }

	/**
	 * Only the earliest future row gets an alarm, since getAllEntries orders by TIME. With the
	 * fixed request code 1 and FLAG_UPDATE_CURRENT, each call replaces the previously set alarm
	 * rather than adding another; with no future rows, nothing is set.
	 */
	public void setAlarm(){
		
		Cursor cursor= smsSchedulerDataBaseAdapter.getAllEntries();
		
		if(cursor.getCount()>=1){
			cursor.moveToFirst();
			String id= cursor.getString(cursor.getColumnIndex("ID"));
			Long time= Long.parseLong(cursor.getString(cursor.getColumnIndex("TIME")));
		
		Intent intentAlarm = new Intent(this, AlarmReciever.class);
		// The receiver gets the row ID as a string extra under "ID".
		intentAlarm.putExtra("ID",id);
		
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP,time,
				PendingIntent.getBroadcast(this, 1, intentAlarm,PendingIntent.FLAG_UPDATE_CURRENT));
		
		Log.i("Alarm Set ID: ",id);
		}
		cursor.close();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
        // Re-initialized on every resume with APPURL and REQUEST_CODE.
        mPbutton_standard.initialize(APPURL, REQUEST_CODE);
        try{
        	if(main != null)
        		main.startInterstitialAd(AdConfig.AdType.smartwall);
        }
        catch(Exception e){
        	
        }
        
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
  
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Closes the database that onCreate opened.
		smsSchedulerDataBaseAdapter.close();
		
        try{
        	if(main != null)
        		main.startInterstitialAd(AdConfig.AdType.appwall);
        }
        catch(Exception e){
        	
        }
		
	}

	/**
	 * All the ad SDK callbacks below are required by AdListener and do nothing.
	 */
	@Override
	public void onAdClosed() {
		
	}

	@Override
	public void onAdCached(AdConfig.AdType arg0) {
		
	}

	@Override
	public void onAdClickedListener() {
		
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
	public void noAdListener() {
		
	}

	@Override
	public void onIntegrationError(String arg0) {
		
	}

	

	
	
}
