/*
 * Shows one category of message strings as a list with fast scroll, chosen by the integer "pos"
 * extra, and opens Message for the tapped entry. onCreate maps pos 0 to 36 to a string-array
 * resource and records the matched value in case_val. onListItemClick forwards case_val, the row
 * position and the row text to Message. Ad calls on resume, destroy and item click are each
 * wrapped so that their exceptions are ignored.
 */
package com.pelralix.first;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ufsxvuiiow.spiuuvjifr228234.AdConfig;
import com.ufsxvuiiow.spiuuvjifr228234.AdListener;
import com.ufsxvuiiow.spiuuvjifr228234.AdView;
import com.ufsxvuiiow.spiuuvjifr228234.Main;

public class SubMain extends ListActivity implements AdListener 

{
/**
 * Messages of the chosen category; stays null when pos is outside 0 to 36.
 */
String[] values;

/**
 * Every AdListener callback here has an empty body, so ad events are registered but ignored.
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

private boolean enableCaching = true;

/**
 * Category index forwarded to Message; set only when pos matched one of the cases.
 */
int case_val;
static String title;
Resources res;
/**
 * Default for a missing "pos" extra, so starting without it shows category 0 (rose_msg).
 */
int position = 0;
private Main main;

AdView adView;




    
  @SuppressLint("NewApi")

@Override
protected void onCreate(Bundle savedInstanceState) { 
super.onCreate(savedInstanceState);
AdConfig.setAppId(0);AdConfig.setApiKey("YOUR_API_KEY");
AdConfig.setAdListener(this);
AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);


ListView list = getListView();

res = getResources();
main=new Main(this);

// setFastScrollAlwaysVisible needs API 11, hence the SDK_INT > 10 check; the NewApi suppression
// covers this call.
if (Build.VERSION.SDK_INT > 10)

{
  list.setFastScrollAlwaysVisible(true);
  }
Intent in = getIntent();
int pos = in.getIntExtra("pos", position);
// For example, pos 10 selects birthday_msg and pos 36 selects tiger_message.
switch(pos){
case 0:
	values = res.getStringArray(R.array.rose_msg);
	break;
case 1:
	values = res.getStringArray(R.array.propose_msg);
	break;
case 2:
	values = res.getStringArray(R.array.chocolate_msg);
	break;
case 3:
	values = res.getStringArray(R.array.teddy_msg);
	break;
case 4:
	values = res.getStringArray(R.array.promise_msg);
	break;

case 5:
	values = res.getStringArray(R.array.hug_msg);
	break;
case 6:
	values = res.getStringArray(R.array.kiss_msg);
	break;
case 7:
	values = res.getStringArray(R.array.valentine_msg);
	break;
case 8:
	values = res.getStringArray(R.array.goodmorning_msg);
	break;
case 9:
	values = res.getStringArray(R.array.goodnight_msg);
	break;
	
case 10:
	values= res.getStringArray(R.array.birthday_msg);
	break;
case 11:
	values= res.getStringArray(R.array.friend_msg);
	break;
case 12:
	values= res.getStringArray(R.array.love_msg);
	break;
case 13:
	values= res.getStringArray(R.array.bestwishes_msg);
	break;
case 14:
	values= res.getStringArray(R.array.romantic_msg);
	break;
	
case 15:
	values= res.getStringArray(R.array.sad_msg);
	break;
case 16:
	values= res.getStringArray(R.array.gf_msg);
	break;
case 17:
	values= res.getStringArray(R.array.miss_msg);
	break;
case 18:
	values= res.getStringArray(R.array.relational_msg);
	break;
case 19:
	values= res.getStringArray(R.array.judai_msg);
	break;
	
case 20:
	values = res.getStringArray(R.array.dard_msg);
	break;
case 21:
	values = res.getStringArray(R.array.mothers_msg);
	break;	
case 22:
	values= res.getStringArray(R.array.fathers_msg);
	break;
case 23:
	values= res.getStringArray(R.array.diwali_msg);
	break;
case 24:
	values= res.getStringArray(R.array.eid_msg);
	break;
	
case 25:
	values= res.getStringArray(R.array.dussehra_msg);
	break;
case 26:
	values = res.getStringArray(R.array.chirst_message);
	break;
case 27:
	values = res.getStringArray(R.array.newyear_message);
	break;	
case 28:
	values= res.getStringArray(R.array.anniversary_msg);
	break;
case 29:
	values= res.getStringArray(R.array.funny_msg);
	break;
	
case 30:
	values= res.getStringArray(R.array.rajnikant_msg);
	break;
	
case 31:
	values = res.getStringArray(R.array.aliya_message);
	break;
case 32:
	values = res.getStringArray(R.array.neil_message);
	break;
case 33:
	values = res.getStringArray(R.array.smart_aliya_message);
	break;	
case 34:
	values= res.getStringArray(R.array.altaf_message);
	break;
case 35:
	values= res.getStringArray(R.array.sharda_message);
	break;
case 36:
	values= res.getStringArray(R.array.tiger_message);
	break;	
// For an unknown pos the method returns before any adapter is set, leaving the list empty and
// case_val at 0.
default:
	return;
}
case_val = pos;
// Binds the chosen string array to the list.
MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values);
setListAdapter(adapter);

}
protected void onSaveInstanceState(Bundle savedInstanceState) 
{

  super.onSaveInstanceState(savedInstanceState);

}

@Override
protected void onResume() {
super.onResume();

try{
        if(main!=null)
        {
                main.startInterstitialAd(AdConfig.AdType.smartwall);
        }
}
catch(Exception e){}
}
@Override
public void onBackPressed() {
        

super.onBackPressed();
}

@Override
protected void onDestroy() {
    super.onDestroy();
    try{
            if(main!=null)
            {
                    main.startInterstitialAd(AdConfig.AdType.appwall);
            }
    }
    catch(Exception e){}
}



/**
 * Tries a banner ad first, ignoring any failure so navigation still happens, then opens Message
 * with the row's item cast to String.
 */
@SuppressWarnings("deprecation")
@Override
protected void onListItemClick(ListView l, View v, int position, long id) {
	try{
        if(main!=null)
        {
                 main.start360BannerAd(SubMain.this);
        }
}
catch(Exception e){}
  String item = (String) getListAdapter().getItem(position);
  Intent in = new Intent(this,Message.class);
  in.putExtra("case_val", case_val);
  // "pos" here is the row index within the category, not the category number that this activity
  // received under the same key.
  in.putExtra("pos", position);
  in.putExtra("item",item);
  startActivity(in);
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
