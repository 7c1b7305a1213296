/*
 * Shows one message from a category's string array. The "case_val" extra (0–36) picks the
 * category, and the "pos" and "item" extras set the starting index and text. Horizontal swipes
 * step through the array one message at a time, the previous and next buttons jump to the first or
 * last message, copy puts the text on the clipboard, send opens the messaging app, and the menu
 * shares the text or shows help. Many taps and lifecycle events also ask the ad SDK's Main object
 * for an ad. messageText, item_selected and the touch coordinates are static, so every instance of
 * this activity shares them.
 */
package com.pelralix.first;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;
import com.ufsxvuiiow.spiuuvjifr228234.AdConfig;
import com.ufsxvuiiow.spiuuvjifr228234.AdListener;
import com.ufsxvuiiow.spiuuvjifr228234.AdView;
import com.ufsxvuiiow.spiuuvjifr228234.Main;

public class Message extends Activity implements View.OnTouchListener, AdListener {
	ImageView btnNext, btnCopy, btnPrevious, btnSend;
	/**
	 * Static, so a newer instance of this activity overwrites the view reference held here.
	 */
	static TextView messageText;
	Resources res;
	String item, values[], total_item[];
	/**
	 * Index into values. The swipe handlers keep it between 0 and values.length - 1.
	 */
	private static int item_selected;
	private static final int REQUEST_CODE = 0;
	int case_val;
	private static final String APPURL = "http://play.google.com/store/apps/details?id=com.pelralix.first&hl=en";

	private boolean enableCaching = true;
	private Main main;
	AdView adView;

	PlusOneButton mPbutton_standard;
	/**
	 * Minimum horizontal travel, in pixels, before a release counts as a swipe.
	 */
	private static int MIN_DISTANCE = 100;
	/**
	 * ACTION_DOWN stores the start point and ACTION_UP reads it.
	 */
	static float downX, downY, upX, upY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AdConfig is set up, with this activity registered as its ad listener, before the Main
		// instance is created below.
		AdConfig.setAppId(123456);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
		AdConfig.setAdListener(this);

		setContentView(R.layout.message);

		main = new Main(this);

		messageText = (TextView) findViewById(R.id.textView1);
		btnPrevious = (ImageView) findViewById(R.id.previous);
		btnNext = (ImageView) findViewById(R.id.next);
		btnCopy = (ImageView) findViewById(R.id.copy);
		btnSend = (ImageView) findViewById(R.id.send);
		res = getResources();

		Intent in = getIntent();
		Bundle bundle = in.getExtras();
		// Without extras, case_val stays 0 so the rose array is used, item_selected keeps whatever
		// static value it had, and the text is not set.
		if (bundle != null) {
			case_val = bundle.getInt("case_val");
			item_selected = bundle.getInt("pos");
			Log.i("Message", "item_selected " + item_selected);
			Log.i("Message ", "case val  " + case_val);
			item = (String) bundle.get("item");
			if (messageText != null) {
				messageText.setText(item);
			}
		}

		// The touch listener is attached before the switch, so it is in place even when the switch
		// returns early.
		messageText.setOnTouchListener(this);

		// The case numbers follow the same order as the icons in MyPerformanceArrayAdapter (0 rose
		// … 36 tiger), so the two switches must stay aligned.
		switch (case_val) {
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
			values = res.getStringArray(R.array.birthday_msg);
			break;
		case 11:
			values = res.getStringArray(R.array.friend_msg);
			break;
		case 12:
			values = res.getStringArray(R.array.love_msg);
			break;
		case 13:
			values = res.getStringArray(R.array.bestwishes_msg);
			break;
		case 14:
			values = res.getStringArray(R.array.romantic_msg);
			break;
		case 15:
			values = res.getStringArray(R.array.sad_msg);
			break;
		case 16:
			values = res.getStringArray(R.array.gf_msg);
			break;
		case 17:
			values = res.getStringArray(R.array.miss_msg);
			break;
		case 18:
			values = res.getStringArray(R.array.relational_msg);
			break;
		case 19:
			values = res.getStringArray(R.array.judai_msg);
			break;
		case 20:
			values = res.getStringArray(R.array.dard_msg);
			break;
		case 21:
			values = res.getStringArray(R.array.mothers_msg);
			break;
		case 22:
			values = res.getStringArray(R.array.fathers_msg);
			break;
		case 23:
			values = res.getStringArray(R.array.diwali_msg);
			break;
		case 24:
			values = res.getStringArray(R.array.eid_msg);
			break;
		case 25:
			values = res.getStringArray(R.array.dussehra_msg);
			break;
		case 26:
			values = res.getStringArray(R.array.chirst_message);
			break;
		case 27:
			values = res.getStringArray(R.array.newyear_message);
			break;
		case 28:
			values = res.getStringArray(R.array.anniversary_msg);
			break;

		case 29:
			values = res.getStringArray(R.array.funny_msg);
			break;

		case 30:
			values = res.getStringArray(R.array.rajnikant_msg);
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
			values = res.getStringArray(R.array.altaf_message);
			break;

		case 35:
			values = res.getStringArray(R.array.sharda_message);
			break;

		case 36:
			values = res.getStringArray(R.array.tiger_message);
			break;

		// For an unknown case_val the method returns here, and none of the four button listeners
		// is attached.
		default:
			return;
		}

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (messageText != null) {
						// Jumps straight to the last message. With 5 messages it shows values[4]
						// and sets item_selected to 4.
						messageText.setText(values[values.length - 1]);
						item_selected = values.length - 1;
					}
				} catch (Exception ex) {
				}
			}
		});

		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (messageText != null) {
						// Jumps to the first message and resets the index so that swipes continue
						// from there.
						messageText.setText(values[0]);
						item_selected = 0;
					}
				} catch (Exception ex) {
				}
			}
		});

		btnCopy.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				try {
					if (main != null) {
						main.startInterstitialAd(AdConfig.AdType.smartwall);
					}
				} catch (Exception ex) {

				}
				final int sdk = Build.VERSION.SDK_INT;
				try {
					// android.content.ClipboardManager and ClipData exist only from API 11
					// (Honeycomb). Older devices use the android.text clipboard instead.
					if (sdk < Build.VERSION_CODES.HONEYCOMB) {
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText(messageText.getText().toString());
						Toast.makeText(getApplicationContext(), "Text Copied",
								Toast.LENGTH_SHORT).show();
					} else {
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						android.content.ClipData clip = android.content.ClipData
								.newPlainText("text_copied",
										messageText.getText().toString());
						clipboard.setPrimaryClip(clip);
						Toast.makeText(getApplicationContext(), "Text Copied",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception ex) {
				}
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An ACTION_VIEW intent with the mms-sms type and an "sms_body" extra opens a
				// messaging app with the text filled in. If no app can handle it, the exception is
				// swallowed.
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);

				sendIntent.putExtra("sms_body", messageText.getText().toString());

				sendIntent.setType("vnd.android-dir/mms-sms");
				try {
					startActivity(sendIntent);
				} catch (Exception e) {

				}
				try {
					if (main != null) {
						main.startInterstitialAd(AdConfig.AdType.smartwall);
					}
				} catch (Exception e) {

				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			// A plain-text ACTION_SEND intent, wrapped in a chooser so the user picks the app.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_TEXT, messageText.getText().toString());
			startActivity(Intent.createChooser(i, "Share via"));
			break;
		case R.id.action_help:
			help();
			break;
		// Items not handled here go to super, and its result is returned. Handled items return
		// true.
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;

	}

	private void help() {

		// The ContextThemeWrapper applies the AlertDialogCustom style to the dialog.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.AlertDialogCustom));

		LayoutInflater inflater = (LayoutInflater) getApplication()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, because the dialog supplies the container through setView.
		final View addView = inflater.inflate(R.layout.help_dialog, null,
				false);

		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					if (main != null) {
						main.startInterstitialAd(AdConfig.AdType.smartwall);
					}
				} catch (Exception e) {

				}
			}
		});

		alertDialog.setView(addView);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, including right after onCreate.
		try {
			if (main != null) {
				main.startInterstitialAd(AdConfig.AdType.smartwall);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			if (main != null) {
				// On destroy the appwall ad type is requested instead of smartwall.
				main.startInterstitialAd(AdConfig.AdType.appwall);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent touchevent) {

		boolean consumed = false;
		switch (touchevent.getAction()) {
		// when user first touches the screen record the position
		case MotionEvent.ACTION_DOWN: {
			downX = touchevent.getX();
			downY = touchevent.getY();
			// Returning true on ACTION_DOWN is what lets the view receive the matching ACTION_UP.
			consumed = true;
			break;
		}
		// Example: a touch down at x=300 and up at x=120 gives deltaX=180. That is more than
		// |deltaY| and more than 100, and it is positive, so it is a right-to-left swipe that
		// moves to the next message. A deltaX of -150 moves back one message. A horizontal deltaX
		// of 80 is below the threshold and leaves consumed false.
		case MotionEvent.ACTION_UP: {
			try {
				if (main != null) {
					// A banner ad is requested on every touch release, whether or not it was a
					// swipe.
					main.start360BannerAd(this);
				}
			} catch (Exception e) {

			}
			upX = touchevent.getX();
			upY = touchevent.getY();

			float deltaX = downX - upX;
			float deltaY = downY - upY;
			// when position is moved horizontally
			if (Math.abs(deltaX) > Math.abs(deltaY)) {
				// swiping
				if (Math.abs(deltaX) > MIN_DISTANCE) {
					consumed = true;
					// left to right swipe
					if (deltaX < 0) {
						this.onLeftToRightSwipe();
					}
					// right to left swipe
					else if (deltaX > 0) {
						this.onRightToLeftSwipe();
					}
				}
			}
			// when motion is vertical
			else {
				// A vertical movement is consumed, but the message does not change.
				consumed = true;
			}
			break;
		}
		default:
			break;
		}

		return consumed;
	}

	private void onRightToLeftSwipe() {

		// Advances only while the current message is not the last one, so the index never passes
		// the end.
		if (item_selected < values.length - 1) {
			item_selected++;
			if (messageText != null) {
				try {
					messageText.setText(values[item_selected]);
				} catch (Exception ex) {

				}
			}
		}
	}

	private void onLeftToRightSwipe() {

		// The two tests together mean item_selected > 0, so the index never goes below 0.
		if (item_selected != 0 && item_selected >= 0) {
			item_selected--;
			if (messageText != null) {
				try {
					messageText.setText(values[item_selected]);
				} catch (Exception ex) {

				}
			}
		}
	}

	/**
	 * The AdListener callbacks below are required by the interface, and each has an empty body.
	 */
	@Override
	public void onAdShowing() {
	}

	@Override
	public void onCloseListener() {

	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onIntegrationError(String error) {

	}

	@Override
	public void onAdError(String error) {

	}

	@Override
	public void noAdListener() {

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
	public void onAdClickedListener() {

	}

	@Override
	public void onAdCached(AdConfig.AdType arg0) {

	}

}
