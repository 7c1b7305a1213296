/*
 * Lists the saved message templates from the TEMPLATE table and lets the user view, create, edit,
 * copy, delete or share them, and hands the tapped template back to the calling activity. onCreate
 * opens one TemplateDataBaseAdapter that stays open for the activity's lifetime, queries the table
 * and fills the list. onResume queries again and builds a new adapter, and the save and delete
 * handlers call onResume directly so the list is redrawn after a change. Context-menu actions read
 * a row's text and id from the adapter's templateList and idList by position, so they depend on
 * TemplateListAdapter.getView having filled those lists. The long-lived connection is closed in
 * onDestroy, while each write opens its own short-lived adapter.
 */
package com.pelralix.first;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;
import com.ufsxvuiiow.spiuuvjifr228234.AdConfig;
import com.ufsxvuiiow.spiuuvjifr228234.AdListener;
import com.ufsxvuiiow.spiuuvjifr228234.AdView;
import com.ufsxvuiiow.spiuuvjifr228234.Main;

public class ShowTemplates extends Activity implements AdListener{
	private boolean enableCaching = true;

	/**
	 * Every AdListener callback in this class has an empty body: the activity registers itself as
	 * listener in onCreate but reacts to no ad event.
	 */
	@Override
	public void onIntegrationError(String arg0) {

	}

	@Override
	public void onAdLoadedListener() {
	}

	@Override
	public void onAdLoadingListener() {
		}

	@Override
	public void onAdClickedListener() {
	}

	@Override
	public void onCloseListener() {
	}

	@Override
	public void onAdCached(final AdConfig.AdType arg0) {

	}

	@Override
	public void noAdListener() {

	}

	@Override
	public void onAdExpandedListner() {

	}
	
	/**
	 * Passed to PlusOneButton.initialize in onResume as the request code.
	 */
	private static final int REQUEST_CODE=0;
	
	ListView listViewTemplates;
	TemplateDataBaseAdapter dataBaseAdapter;
	TextView textNoTemplates;
	Intent intentTemplateSelected;
	Cursor cursor;
	/**
	 * Text of the last tapped or long-pressed row; starts empty, so the result set in onCreate
	 * carries an empty TEMPLATE extra.
	 */
	String selectedTemplate="";
	TemplateListAdapter templateListAdapter;
	/**
	 * Value of the row's ID column kept as a string and parsed with Long.parseLong for update and
	 * delete.
	 */
	String selectedId;
	/**
	 * A field rather than a local so the anonymous save listeners can read it; reassigned each
	 * time an edit or create dialog opens.
	 */
	EditText txtMsgTemplate;
	
	AdView adView;
	private Main main;

	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Configures the ad library globally, with this activity as listener, before the banner
        // view is looked up and loaded.
        AdConfig.setAppId(0);AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
		AdConfig.setAdListener(this);
         setContentView(R.layout.show_templates);
        
        listViewTemplates=(ListView)findViewById(R.id.listViewTemplates);
        textNoTemplates=(TextView)findViewById(R.id.textViewNoTemplates);
        
        // One Intent is reused for every setResult call, so the extra from the most recent tap is
        // what the caller receives.
        intentTemplateSelected=new Intent();
        main=new Main(this);adView=(AdView) findViewById(R.id.myAdView);if(adView!=null){
            adView.setBannerType("inappad");adView.setBannerAnimation("fade");adView.showMRinInApp(false);adView.loadAd();}
	        // Must be assigned here because onResume, which always runs after onCreate,
	        // dereferences it.
	        mPbutton_standard = (PlusOneButton) findViewById(R.id.plus_one_button);
        dataBaseAdapter=new TemplateDataBaseAdapter(this);
        dataBaseAdapter.open();
        
        intentTemplateSelected.putExtra("TEMPLATE", selectedTemplate);
        // Sets result code 5 with an empty template up front, so leaving without tapping a row
        // returns 5 instead of RESULT_OK.
        setResult(5,intentTemplateSelected);
        
        // Reads every column and row of TEMPLATE, with no filter or sort order.
        cursor=dataBaseAdapter.getDatabaseInstance().query("TEMPLATE",null,null,null,null,null,null);
        
        templateListAdapter=new TemplateListAdapter(ShowTemplates.this, cursor);
        // With an empty table only the "no templates" text is shown, and no adapter, context menu
        // or click listener is attached.
        if(cursor.getCount()<1)
        {
                textNoTemplates.setVisibility(View.VISIBLE);
                listViewTemplates.setVisibility(View.GONE);
                
        }
        else
        {
        	
                textNoTemplates.setVisibility(View.GONE);
                listViewTemplates.setVisibility(View.VISIBLE);
                listViewTemplates.setAdapter(templateListAdapter);
                // Long-pressing a row opens the menu built in onCreateContextMenu.
                registerForContextMenu(listViewTemplates);
                
                listViewTemplates.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position,
							long id) {
						
						// The template text is taken from the row's view, not from the cursor.
						TextView tvMessage = (TextView) v.findViewById(R.id.templateTextId);
                        selectedTemplate = tvMessage.getText().toString();
                        intentTemplateSelected.putExtra("TEMPLATE", selectedTemplate);
                        // Replaces the earlier result code 5; the activity stays open and the
                        // result is delivered when it finishes.
                        setResult(RESULT_OK, intentTemplateSelected);
                        // This dialog leaves the date and recipient parts of sms_detail as laid
                        // out; onResume, which runs right after, replaces this listener with one
                        // that hides them whenever rows exist.
                        Dialog dialog = new Dialog(ShowTemplates.this, R.style.AlertDialogCustom);
                    	dialog.setContentView(R.layout.sms_detail);
                    	dialog.setTitle("Details");
                    	TextView textMessageDetail=(TextView)dialog.findViewById(R.id.textMessageDetail);
                    	textMessageDetail.setText(selectedTemplate);
                    	dialog.show();
					}
                	
				});
        }
        
}
	
	/**
	 * All four items share group 0, item id v.getId() and order 0, so onContextItemSelected tells
	 * them apart only by their titles.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("Select The Action");
		menu.add(0, v.getId(), 0, "Edit");
		menu.add(0, v.getId(), 0, "Copy");
		menu.add(0, v.getId(), 0, "Delete");
		menu.add(0, v.getId(), 0, "Share Via");
	}
	
	/**
	 * Loads the pressed row's text and id by position, then branches on the menu title; returns
	 * false for an unknown title and true after any handled action.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    	// These lists are filled by TemplateListAdapter.getView as rows are drawn.
    	selectedTemplate = templateListAdapter.templateList.get(info.position);
    	selectedId = templateListAdapter.idList.get(info.position);
    	
    	if(item.getTitle()=="Edit")
       	 {
       	     	
       		 // The edit dialog starts with the selected template's text already in the field.
       		 final Dialog dialog = new Dialog(ShowTemplates.this, R.style.AlertDialogCustom);
        	dialog.setContentView(R.layout.custome_dialog_edit_template);
        	dialog.setTitle("Edit Template");
        	
        	txtMsgTemplate=(EditText)dialog.findViewById(R.id.editTextTemplateCustomDialog);
        	txtMsgTemplate.setText(selectedTemplate);
        	
        	Button btnSave=(Button)dialog.findViewById(R.id.btnSaveEditedTemplate);
        	Button btnCancel=(Button)dialog.findViewById(R.id.btnCancelEditedTemplate);
        	
        	dialog.show();
        	
        	btnSave.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// A separate adapter is opened for the write instead of reusing
    				// dataBaseAdapter.
    				TemplateDataBaseAdapter templateDataBaseAdapter=new TemplateDataBaseAdapter(ShowTemplates.this);
    				templateDataBaseAdapter.open();
    				// Empty text only shows a toast, and the dialog stays open for another try.
    				if(txtMsgTemplate.getText().toString().equals(""))
    				{
    					Toast.makeText(getApplicationContext(), "Please Write Some Message and then Click on Save", Toast.LENGTH_SHORT).show();
    				}
    				else
    				{
    					// Updates the row by its id; the onResume call below then queries again
    					// and rebuilds the list so the new text appears.
    					templateDataBaseAdapter.updateEntry(txtMsgTemplate.getText().toString(),Long.parseLong(selectedId));
    					templateListAdapter.notifyDataSetChanged();
        				templateDataBaseAdapter.close();
        				dialog.dismiss();
    					// Calling onResume directly also re-initialises the +1 button and requests
    					// another interstitial, just as a real resume does.
    					onResume();
    				}
    			}
    		});
    		btnCancel.setOnClickListener(new View.OnClickListener() { 
    			@Override
    			public void onClick(View v) {
    				dialog.dismiss();
    			}
    		});
       	 }
        else if(item.getTitle()=="Delete")
    	{
    		// Deletes immediately by id, with no confirmation step.
    		TemplateDataBaseAdapter templateDataBaseAdapter=new TemplateDataBaseAdapter(this);
    		templateDataBaseAdapter.open();
    		templateDataBaseAdapter.deleteEntry(Long.parseLong(selectedId));
    		templateListAdapter.notifyDataSetChanged();
    		templateDataBaseAdapter.close();
    		onResume();
    	}
        else if(item.getTitle()=="Copy")
    	{
    		// Below API 11 (HONEYCOMB) the older android.text.ClipboardManager is used; newer
    		// devices get a ClipData labelled "text_copied". Any exception is swallowed, so a
    		// failed copy shows no toast.
    		int sdk = android.os.Build.VERSION.SDK_INT;
        	try{
			        if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
						        android.text.ClipboardManager clipboard = (android.text.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
						        clipboard.setText(selectedTemplate);
						        Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
						    
						} else{
						        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
						        android.content.ClipData clip = ClipData.newPlainText("text_copied",selectedTemplate);
						        clipboard.setPrimaryClip(clip);
						        Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
						        
							}
			    }catch (Exception e) {}
        	
    	}
       
       else if(item.getTitle()=="Share Via")
    	{
    		// Sends the template as plain text through the system chooser.
    		Intent i = new Intent(Intent.ACTION_SEND);
    		i.setType("text/plain");
    		i.putExtra(Intent.EXTRA_TEXT,selectedTemplate);
    		startActivity(Intent.createChooser(i, "Share via"));
    	}
        
        else
        	return false;
		return true;
	}
	
	/**
	 * Takes a View parameter so it can act as a click handler; it reuses the edit-template layout
	 * with an empty field for a new entry.
	 */
	public void createNewTemplate(View view)
	{
		final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
    	dialog.setContentView(R.layout.custome_dialog_edit_template);
    	dialog.setTitle("Create Template");
    	
    	txtMsgTemplate=(EditText)dialog.findViewById(R.id.editTextTemplateCustomDialog);
    	
    	Button btnSave=(Button)dialog.findViewById(R.id.btnSaveEditedTemplate);
    	Button btnCancel=(Button)dialog.findViewById(R.id.btnCancelEditedTemplate);
    	
    	dialog.show();
    	
    	btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TemplateDataBaseAdapter templateDataBaseAdapter=new TemplateDataBaseAdapter(ShowTemplates.this);
				templateDataBaseAdapter.open();
				String message = txtMsgTemplate.getText().toString();
				// On empty input the adapter is closed and a toast shown, and the dialog stays
				// open.
				if(message.equals(""))
				{
					templateDataBaseAdapter.close();
					Toast.makeText(getApplicationContext(), "Please Write Some Message and then Click on Save", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Inserts the text as a new row, then onResume rebuilds the list so the row
					// appears.
					templateDataBaseAdapter.insertEntry(message);
    				templateDataBaseAdapter.close();
    				dialog.dismiss();
					onResume();
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Page address given to the +1 button in onResume.
	 */
	private static final String APPURL = "http://play.google.com/store/apps/details?id=com.pelralix.first&hl=en";
    PlusOneButton mPbutton_standard;
	@Override
	protected void onResume() {
		super.onResume();
		mPbutton_standard.initialize(APPURL, REQUEST_CODE);
		
		// Errors from the ad request are swallowed so they cannot stop the list refresh below.
		try{
            if(main!=null)
            {
                    main.startInterstitialAd(AdConfig.AdType.smartwall);
            }

    }
catch(Exception e){}
        
        cursor=dataBaseAdapter.getDatabaseInstance().query("TEMPLATE",null,null,null,null,null,null);
        // If the table has become empty, the list is hidden; the previous adapter stays attached
        // but is not visible.
        if(cursor.getCount()<1)
        {
                textNoTemplates.setVisibility(View.VISIBLE);
                listViewTemplates.setVisibility(View.GONE);
        }
        else
        {	
                textNoTemplates.setVisibility(View.GONE);
                listViewTemplates.setVisibility(View.VISIBLE);
                // A new adapter starts with empty templateList and idList, which fill again as
                // rows are drawn.
                templateListAdapter=new TemplateListAdapter(ShowTemplates.this, cursor);
                listViewTemplates.setAdapter(templateListAdapter);
                registerForContextMenu(listViewTemplates);
                
                listViewTemplates.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    	@Override
                    	public void onItemClick(AdapterView<?> parent, View v, int position,
    							long id) {
    						
    						TextView tvMessage = (TextView) v.findViewById(R.id.templateTextId);
                            selectedTemplate = tvMessage.getText().toString();
                            intentTemplateSelected.putExtra("TEMPLATE", selectedTemplate);
                            setResult(RESULT_OK, intentTemplateSelected);
                            
                            Dialog dialog = new Dialog(ShowTemplates.this, R.style.AlertDialogCustom);
                        	dialog.setContentView(R.layout.sms_detail);
                        	dialog.setTitle("Details");
                        	TextView textDateAndTimeDetail=(TextView)dialog.findViewById(R.id.textDateAndTimeDetail);
                        	TextView textContactDetail=(TextView)dialog.findViewById(R.id.textRecipientDetail);
                        	TextView textDateAndTimeDetailHeader=(TextView)dialog.findViewById(R.id.day_time_header);
                        	TextView textContactDetailHeader=(TextView)dialog.findViewById(R.id.recipient_header);
                        	// Hides the date/time and recipient parts of the shared sms_detail
                        	// layout, so only the message text is shown.
                        	textDateAndTimeDetailHeader.setVisibility(View.GONE);
                        	textContactDetailHeader.setVisibility(View.GONE);
                        	textDateAndTimeDetail.setVisibility(View.GONE);
                        	textContactDetail.setVisibility(View.GONE);
                        	
                        	TextView textMessageDetail=(TextView)dialog.findViewById(R.id.textMessageDetail);
                        	textMessageDetail.setText(selectedTemplate);
                        	dialog.show();
    					}
                    	
    				});
        }      
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Closes the connection opened in onCreate, then requests an appwall ad and ignores any error
	 * from it.
	 */
	@Override
	protected void onDestroy() {
            super.onDestroy();
            dataBaseAdapter.close();
            try{
                    if(main!=null)
                    {
                            main.startInterstitialAd(AdConfig.AdType.appwall);
                    }

            }
    catch(Exception e){}
		}
	
	@Override
	public void onAdError(String arg0) {
		
	}

	@Override
	public void onAdShowing() {
		
	}

	@Override
	public void onAdClosed() {
		
	}
}
