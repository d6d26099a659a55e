/*
 * Runs a single-screen calculator with the four arithmetic operators plus sign, backspace,
 * reciprocal, square root, square and percent keys, and lets the user recolor and restyle every
 * key, keeping those choices in SharedPreferences. Every key press updates shared state:
 * pendingValue is the operand being typed, accumulator is the left operand or last result, and
 * pendingOperator holds the waiting operator, alongside the flags operatorPressed, resultShown,
 * freshInput and operatorApplied. evaluate folds pendingValue into accumulator. The logic reads
 * and writes plain text in two off-screen TextViews, and showDisplay and showHistory copy that
 * text through toLocalizedDigits into the visible display and history views. onCreate must look up
 * the views and open the preferences before any styling, and the long-click color pickers and the
 * settings dialog write preferences that applyButtonStyles reads back.
 */
package com.melvinor.real3d.calculator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalculatorActivity extends AppCompatActivity {
	/**
	 * Suffix of the DIGITS_ string resource that toLocalizedDigits looks up; no shown code assigns
	 * another value, so every lookup here uses DIGITS_ENGLISH.
	 */
	String calcLangCode = "ENGLISH";
	/**
	 * Font loaded by applyTypeface and set on the display, the history and the ten digit keys.
	 */
	Typeface type;

	// ================================================================================================
	private static final String isFirstTimeOpen = "IS_FIRST_TIME_OPEN";
	/**
	 * Preference keys for the style and sound settings; key colors use no constant but the decimal
	 * text of each key's view id, as in String.valueOf(fadd.getId()), which resetColors, the
	 * long-click pickers and applyButtonStyles all share.
	 */
	private static final String fontColor = "FONT_COLOR";
	private static final String showHelpKey = "SHOW_HELP";
	private static final String shadowEnable = "SHADOW_ENABLE";
	private static final String fontSize = "FONT_SIZE";
	private static final String beepEnableKey = "BEEP_ENABLE";
	private static final String vibrateEnableKey = "VIBRATE_ENABLE";
	private static final String langPref = "CALC_LANG_CODE";

	// ================================================================================================
	TextView displayView, historyView;
	/**
	 * Operator waiting for its right operand: "+", "-", "x", "/", or "" when none; evaluate treats
	 * "" as taking pendingValue unchanged and resets it to "" after each step.
	 */
	String pendingOperator = "";
	/**
	 * Vibration length in milliseconds for long presses; the click handlers pass 50 directly
	 * instead.
	 */
	int vibrateDuration = 100;
	/**
	 * Off-screen views, not in the layout, that hold the untranslated number and history text the
	 * logic reads back; the visible views only show toLocalizedDigits copies.
	 */
	TextView inputView, historyInputView;
	/**
	 * Operand being typed, or the value left by a unary key; null when nothing has been entered
	 * since the last evaluate step, clear or result-then-digit.
	 */
	Double pendingValue;
	/**
	 * Left operand and running result; null before the first evaluate and after clear or a
	 * backspace reset, and evaluate treats null as 0.0.
	 */
	Double accumulator;
	/**
	 * True from an operator press until the next digit, dot, sign, unary key, clear or equals;
	 * while set, another operator replaces the last history sign and the unary keys work on the
	 * accumulator.
	 */
	boolean operatorPressed;
	/**
	 * Set by evaluate and the unary keys; a digit pressed while it is set drops pendingValue so a
	 * new number starts, and dot continues from the accumulator instead.
	 */
	boolean resultShown;
	/**
	 * When true, the next showDigit replaces the display text instead of appending to it;
	 * formatNumber also clears it and may reload pendingValue from whole-number text.
	 */
	boolean freshInput;
	/**
	 * Set by evaluate after each computed step; operator keys check it when an operand is present,
	 * and the digit, dot, sign, unary, clear and equals handlers reset it.
	 */
	boolean operatorApplied;
	Vibrator v;
	boolean vibrateEnable;
	boolean beepEnable;
	/**
	 * Player for the most recent beep; each beep overwrites this field with a new player.
	 */
	MediaPlayer mp;
	SharedPreferences prefs;
	/**
	 * Shared editor taken once in onCreate; the handlers write through it and commit
	 * synchronously, except canIShow, which takes its own.
	 */
	SharedPreferences.Editor editor;

	/**
	 * Assigned in onCreate; the long-click and settings listeners reach these fields only at click
	 * time, after that assignment.
	 */
	FButton f7, f8, f9, fdiv, f4, f5, f6, fmul, f1, f2, f3, fsub, fdot, fzero,
			fequ, fadd;
	FButton fpm, fbks, fsqr, fpcnt, fsqrt, finv, fc;

	/**
	 * Divides by scaledDensity, the inverse of spToPx; with scaledDensity 2, 90 px gives 45 sp.
	 */
	float pxToSp(float px) {
		return (px / getResources().getDisplayMetrics().scaledDensity);
	}

	// Shrinks or grows the text so that it fits the width of the view
	private TextWatcher resizeListener(final TextView view, final int max,
			final int min) {
		// fontSize and bit live in this watcher instance, so the size is remembered between text
		// changes and starts at max; bit is a 2 sp step converted to pixels.
		TextWatcher watcher = new TextWatcher() {
			float fontSize = spToPx(max);
			float bit = spToPx(2);

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Measures the whole current text with the view's current paint, so the width
				// reflects the size set on the previous change.
				Rect area = new Rect();
				view.getPaint().getTextBounds(view.getText().toString(), 0,
						view.getText().length(), area);
				// One step per text change: text wider than the view width less two steps shrinks
				// by one step, narrower text grows by one, equal width keeps the size. Since only
				// one step is taken, a long text shrinks over several changes.
				if (area.width() > (view.getWidth() - (2 * bit))) {
					// Shrinks only while above min, so from max 45 in steps of 2 the size runs 45,
					// 43 and on to 21, 19, and stops there.
					if (fontSize > spToPx(min)) {
						fontSize -= bit;
					}
				} else if (area.width() < (view.getWidth() - (2 * bit))) {
					// Grows only while below max, so the size never passes the starting value.
					if (fontSize < spToPx(max)) {
						fontSize += bit;
					}
				}
				// Set in pixels because fontSize was converted with spToPx.
				view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			}
		};
		return watcher;
	}

	/**
	 * Multiplies by scaledDensity; 45 sp at scaledDensity 2 is 90 px.
	 */
	float spToPx(float sp) {
		return sp * getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * Opens a store page for a package id: the installer check picks one of two stores, each tried
	 * first through its store-app URI scheme, and when no activity handles that, the
	 * ActivityNotFoundException is caught and the same page opens as a web address. Every intent
	 * carries FLAG_ACTIVITY_NEW_TASK.
	 */
	private void openStoreListing(String marketId) {
		if (isGooglePlay()) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("market://details?id=" + marketId));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				Intent intent_ = new Intent(Intent.ACTION_VIEW);
				intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_.setData(Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ marketId));
				startActivity(intent_);
			}
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("amzn://apps/android?p=" + marketId));
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				Intent intent_ = new Intent(Intent.ACTION_VIEW);
				intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="
						+ marketId));
				startActivity(intent_);
			}
		}
	}

	// =============================================================================
	InterstitialAd interstitial;

	/**
	 * Must run after interstitial is constructed in onCreate, since the call goes through that
	 * field.
	 */
	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Reads this app's installer package name; only the second literal makes the method return
	 * false, while null, the first literal and every other name return true.
	 */
	private boolean isGooglePlay() {
		final String installer = getPackageManager().getInstallerPackageName(
				getPackageName());
		if (installer == null || installer.equals("com.android.vending")) {
			return true;
		} else if (!installer.equals("com.amazon.venezia")) {
			return true;
		}
		return false;
	}

	// True while less than the given hours have passed since the key was first stored
	private boolean isValueNew(String key, double hours) {
		boolean isNew = false;
		long milliSec = 0;
		// A stored 0 means the key was never set, so the current time is written and committed
		// first; the elapsed time below is then about zero and the result true.
		if (prefs.getLong(key, 0) == 0) {
			milliSec = System.currentTimeMillis();
			editor.putLong(key, milliSec);
			editor.commit();
		}
		long now = System.currentTimeMillis();
		// Elapsed milliseconds divided by 3,600,000 gives hours; 90 minutes after the first call
		// gives 1.5, under 2.0, so the result is true.
		double hourNow = (double) (now - prefs.getLong(key, 0))
				/ (1000 * 60 * 60);
		if (hourNow < hours) {
			isNew = true;
		}
		return isNew;
	}

	/**
	 * Turns a double into display text and, as a side effect, may change pendingValue and
	 * freshInput. BigDecimal rounds to 10 decimal places, half down; a whole result prints as a
	 * long, a value equal to its float prints with %f, and anything else uses the %s text. Dotted
	 * text then loses trailing zeros and a bare trailing dot.
	 */
	public String formatNumber(Double nInput) {
		String strInput;
		try {
			double value = nInput;
			double rounded = new BigDecimal(value).setScale(10,
					BigDecimal.ROUND_HALF_DOWN).doubleValue();
			// Example: 3.0 equals (long) 3, so the text is "3".
			if (rounded == (long) rounded) {
				strInput = String.format(Locale.US, "%d", (long) rounded);
			} else if (rounded == (float) rounded) {
				strInput = String.format(Locale.US, "%f", (float) rounded);
			} else {
				strInput = String.format("%s", rounded);
			}
		} catch (NumberFormatException x) {
			// new BigDecimal(double) throws NumberFormatException for NaN and infinities, so those
			// arrive here and print as "NaN", "Infinity" or "-Infinity".
			strInput = nInput + "";
		}
		// Dotless text is a whole number or NaN or an infinity; if a digit marked a fresh number,
		// pendingValue is reloaded from this text and the flag cleared.
		if (!strInput.contains(".")) {
			if (freshInput) {
				pendingValue = Double.valueOf(strInput);
				freshInput = false;
			}
		} else {
			freshInput = false;
			// The strip runs only on dotted text because on "100" the 0* pattern would cut it to
			// "1"; "2.500000" becomes "2.5".
			strInput = strInput.replaceAll("\\.?0*$", "");
		}
		return strInput;
	}

	// ==========================
	public String toLocalizedDigits(String numberVal, String language) {
		// Looks up a comma-separated string resource named DIGITS_ plus the language and maps each
		// character: one that parses as a decimal digit d becomes entry d of that list, while
		// signs, the dot, letters and symbols throw NumberFormatException and are kept. Example:
		// "-1.5" keeps "-" and "." and swaps only 1 and 5.
		int resId = getResources().getIdentifier("DIGITS_" + language,
				"string", getPackageName());
		String[] digits = getResources().getString(resId).split(",");
		StringBuffer sb = new StringBuffer();
		char[] c = String.valueOf(numberVal).toCharArray();
		for (int i = 0; i < c.length; i++) {
			try {
				sb = sb.append(digits[Integer.valueOf(String.valueOf(c[i]))]);
			} catch (NumberFormatException nfe) {
				sb = sb.append(String.valueOf(c[i]));
			}
		}
		return sb.toString();
	}

	// ==============================================================================
	public void showHelpDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("How to Use")
				.setMessage(
						"How to use color Calc: \n"
								+ "1. Long click on any button to set you choice color, it will be saved.\n"
								+ "2. Click on top right settings icon for more settings\n"
								+ "3. Click on top right menu icon for more cool apps.\n"
								+ "4. If you like give 5 star ★★★★★ ratings.")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						});
		builder.create().show();
	}

	// ============================================================================
	public void beep() {
		// Each beep creates a new MediaPlayer from R.raw.beep_28 and keeps it in mp. The
		// completion listener releases that player when playback ends.
		mp = MediaPlayer.create(getBaseContext(), R.raw.beep_28);
		mp.start();
		mp.setOnCompletionListener(new SoundCompletionListener(this));
	}

	// ===========================================================================
	public boolean openForTheFirstTime() {
		// Reads the flag with default true, then stores false, so only the first call after
		// install returns true and any later call, even in the same run, returns false.
		boolean firstOpen = prefs.getBoolean(isFirstTimeOpen, true);
		editor.putBoolean(isFirstTimeOpen, false);
		editor.commit();
		return firstOpen;
	}

	// Counts the calls per key; true on the first call and on every interval-th one
	public boolean canIShow(String key, int interval) {
		boolean canShow = false;
		// Counting starts at 1. With interval 20 the result is true on calls 1, 20, 40 and so on.
		int userLap = prefs.getInt(key, 1);
		// The count is written back on every call, so each call advances it whether or not it
		// returns true.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, userLap + 1);
		editor.commit();
		if (userLap == 1 || userLap % interval == 0) {
			canShow = true;
		}
		return canShow;
	}

	// =============================================================================
	public void numberInput(String digit) {
		// A new number starts the history anew.
		if (pendingValue == null) {
			showHistory("");
		}
		// When the history ends in one of the literal signs +, -, x or /, that sign is swapped for
		// the digit; otherwise the digit is appended. The | operators evaluate all four tests.
		if (historyInputView.getText().toString().endsWith("+")
				|  historyInputView.getText().toString().endsWith("-")
				| historyInputView.getText().toString().endsWith("x")
				| historyInputView.getText().toString().endsWith("/")) {
			showHistory(historyInputView.getText().toString()
					.substring(0, historyInputView.getText().length() - 1)
					+ digit);
		} else {
			showHistory(historyInputView.getText().toString() + digit);
		}
	}

	/**
	 * Puts the digit after the number on the display, or shows it alone when freshInput marks a
	 * new number, and reads pendingValue back from that text. The text stays as typed, so "1.0"
	 * keeps its zero.
	 */
	public void showDigit(String digit) {
		// Example: display "12" and digit 3 give "123"; after the dot key shows "0.", digit 5
		// gives "0.5", which Double.valueOf reads as 0.5.
		String typed = (freshInput ? "" : inputView.getText().toString()) + digit;
		freshInput = false;
		pendingValue = Double.valueOf(typed);
		showDisplay(typed);
	}

	public void showHistory(String hStr) {
		historyInputView.setText(hStr);
		// History is trimmed after localizing; the display text in showDisplay is not.
		String displayValue = toLocalizedDigits(hStr, calcLangCode).trim();
		historyView.setText(displayValue);
	}

	public void showDisplay(String rStr) {
		// Raw text goes to inputView first so later reads, such as showDigit and applyTypeface,
		// see untranslated digits.
		inputView.setText(rStr);
		String displayValue = toLocalizedDigits(rStr, calcLangCode);
		displayView.setText(displayValue);
	}

	// ---------------------------------------------------------------------------
	View.OnLongClickListener bListener = new View.OnLongClickListener() {
		// Long-press handler for the keys that are neither digits nor arithmetic operators: plays
		// the feedback, opens a color picker starting from this key's saved color and, on ok,
		// colors and saves only this key under its view id.
		@Override
		public boolean onLongClick(View view) {
			// Sound and vibration settings are re-read on every press, so the settings switches,
			// which only save, take effect at once.
			vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
			beepEnable = prefs.getBoolean(beepEnableKey, true);
			
			if (beepEnable) {
				beep();
			}
			if (vibrateEnable)
				v.vibrate(vibrateDuration);
			final FButton fButton = (FButton) view;

			ColorPickerDialogBuilder.with(CalculatorActivity.this)
					.setTitle("Choose color")
					.initialColor(
							prefs.getInt(String.valueOf(fButton.getId()),
									getResources().getColor(
											R.color.fbutton_default_color)))
					.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
					.density(8)
					.setPositiveButton("ok", new ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int selectedColor,
								Integer[] allColors) {
							fButton.setButtonColor(selectedColor);
							editor.putInt(String.valueOf(fButton.getId()), selectedColor);
							editor.commit();
						}
					}).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).build().show();
			// Returning true consumes the long press, so the key's click handler does not also
			// run.
			return true;
		}
	};

	/**
	 * Same picker flow as bListener, but ok applies the color to all ten digit keys and saves it
	 * under each of their ids, whichever digit was long-pressed.
	 */
	View.OnLongClickListener nListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View view) {
			vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
			beepEnable = prefs.getBoolean(beepEnableKey, true);
			if (beepEnable) {
				beep();
			}
			if (vibrateEnable)
				v.vibrate(vibrateDuration);
			FButton fButton = (FButton) view;
			ColorPickerDialogBuilder.with(CalculatorActivity.this)
					.setTitle("Choose color")
					.initialColor(
							prefs.getInt(String.valueOf(fButton.getId()),
									getResources().getColor(
											R.color.fbutton_default_color)))
					.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
					.density(8)
					.setPositiveButton("ok", new ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int selectedColor,
								Integer[] allColors) {
							f9.setButtonColor(selectedColor);
							f8.setButtonColor(selectedColor);
							f7.setButtonColor(selectedColor);
							f6.setButtonColor(selectedColor);
							f5.setButtonColor(selectedColor);
							f4.setButtonColor(selectedColor);
							f3.setButtonColor(selectedColor);
							f2.setButtonColor(selectedColor);
							f1.setButtonColor(selectedColor);
							fzero.setButtonColor(selectedColor);

							editor.putInt(String.valueOf(f9.getId()), selectedColor);
							editor.putInt(String.valueOf(f8.getId()), selectedColor);
							editor.putInt(String.valueOf(f7.getId()), selectedColor);
							editor.putInt(String.valueOf(f6.getId()), selectedColor);
							editor.putInt(String.valueOf(f5.getId()), selectedColor);
							editor.putInt(String.valueOf(f4.getId()), selectedColor);
							editor.putInt(String.valueOf(f3.getId()), selectedColor);
							editor.putInt(String.valueOf(f2.getId()), selectedColor);
							editor.putInt(String.valueOf(f1.getId()), selectedColor);
							editor.putInt(String.valueOf(fzero.getId()), selectedColor);
							editor.commit();
						}
					}).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).build().show();
			return true;
		}
	};

	/**
	 * Same picker flow; ok colors and saves the four arithmetic operator keys together.
	 */
	View.OnLongClickListener opListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View view) {
			vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
			beepEnable = prefs.getBoolean(beepEnableKey, true);

			if (beepEnable) {
				beep();
			}
			if (vibrateEnable)
				v.vibrate(vibrateDuration);

			FButton fButton = (FButton) view;
			ColorPickerDialogBuilder.with(CalculatorActivity.this)
					.setTitle("Choose color")
					.initialColor(
							prefs.getInt(String.valueOf(fButton.getId()),
									getResources().getColor(
											R.color.fbutton_default_color)))
					.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
					.density(8)
					.setPositiveButton("ok", new ColorPickerClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int selectedColor,
								Integer[] allColors) {
							fadd.setButtonColor(selectedColor);
							fsub.setButtonColor(selectedColor);
							fmul.setButtonColor(selectedColor);
							fdiv.setButtonColor(selectedColor);

							editor.putInt(String.valueOf(fadd.getId()), selectedColor);
							editor.putInt(String.valueOf(fsub.getId()), selectedColor);
							editor.putInt(String.valueOf(fmul.getId()), selectedColor);
							editor.putInt(String.valueOf(fdiv.getId()), selectedColor);
							editor.commit();
						}
					}).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).build().show();
			return true;
		}
	};

	//------------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below.
		setContentView(R.layout.activity_calculator);

		// Setting new Style
		ColorDrawable style = new ColorDrawable(Color.RED);
		// The action bar background is a fixed red drawable.
		getSupportActionBar().setBackgroundDrawable(style);

		// Shared Vibrator used by every click and long-click handler.
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// ===============================================================================
		f1 = (FButton) findViewById(R.id.bt_1);
		f2 = (FButton) findViewById(R.id.bt_2);
		f3 = (FButton) findViewById(R.id.bt_3);

		f4 = (FButton) findViewById(R.id.bt_4);
		f5 = (FButton) findViewById(R.id.bt_5);
		f6 = (FButton) findViewById(R.id.bt_6);

		f7 = (FButton) findViewById(R.id.bt_7);
		f8 = (FButton) findViewById(R.id.bt_8);
		f9 = (FButton) findViewById(R.id.bt_9);
		fzero = (FButton) findViewById(R.id.bt_0);

		fadd = (FButton) findViewById(R.id.bt_add);
		fsub = (FButton) findViewById(R.id.bt_sub);
		fmul = (FButton) findViewById(R.id.bt_mul);
		fdiv = (FButton) findViewById(R.id.bt_div);
		fdot = (FButton) findViewById(R.id.bt_dot);
		fpm = (FButton) findViewById(R.id.bt_pm);
		fequ = (FButton) findViewById(R.id.bt_equal);
		fc = (FButton) findViewById(R.id.bt_clear);
		fbks = (FButton) findViewById(R.id.bt_bks);
		fsqrt = (FButton) findViewById(R.id.bt_sqrt);
		fsqr = (FButton) findViewById(R.id.bt_sqr);
		finv = (FButton) findViewById(R.id.bt_inv);
		fpcnt = (FButton) findViewById(R.id.bt_pcnt);
		
		// Three long-press groups: the digits share one color, the operators share another, and
		// every other key is colored alone.
		f1.setOnLongClickListener(nListener);
		f2.setOnLongClickListener(nListener);
		f3.setOnLongClickListener(nListener);
		f4.setOnLongClickListener(nListener);
		f5.setOnLongClickListener(nListener);
		f6.setOnLongClickListener(nListener);
		f7.setOnLongClickListener(nListener);
		f8.setOnLongClickListener(nListener);
		f9.setOnLongClickListener(nListener);
		fzero.setOnLongClickListener(nListener);

		fdot.setOnLongClickListener(bListener);
		fpm.setOnLongClickListener(bListener);
		fbks.setOnLongClickListener(bListener);
		finv.setOnLongClickListener(bListener);
		fsqrt.setOnLongClickListener(bListener);
		fsqr.setOnLongClickListener(bListener);
		fpcnt.setOnLongClickListener(bListener);
		fc.setOnLongClickListener(bListener);
		fequ.setOnLongClickListener(bListener);

		fadd.setOnLongClickListener(opListener);
		fsub.setOnLongClickListener(opListener);
		fmul.setOnLongClickListener(opListener);
		fdiv.setOnLongClickListener(opListener);

		displayView = (TextView) findViewById(R.id.display_value);
		historyView = (TextView) findViewById(R.id.history_value);
		// Off-screen views created here, not in the layout; they must exist before applyTypeface
		// and showDisplay read or write them.
		inputView = new TextView(this);
		historyInputView = new TextView(this);
		// Preferences and the shared editor are opened before openForTheFirstTime, resetColors and
		// applyButtonStyles, which all use them.
		prefs = getSharedPreferences(getPackageName() + "_PREF",
				Context.MODE_PRIVATE);
		editor = prefs.edit();

		vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
		beepEnable = prefs.getBoolean(beepEnableKey, true);

		// First launch writes the default colors and settings, which also applies the typeface and
		// styles, and shows help; later launches apply the saved styles and let canIShow decide
		// whether help shows again.
		if (openForTheFirstTime()) {
			resetColors();
			showHelpDialog();
		} else {
			applyTypeface();
			applyButtonStyles((ViewGroup) findViewById(R.id.root_layout));
			if (canIShow(showHelpKey, 20)) {
				showHelpDialog();
			}
		}

		// ====================== Dynamic Font Resize
		displayView.addTextChangedListener(resizeListener(displayView, 45, 20));

		// ======== INITIAL RESULT ===============//
		showDisplay("");

		// =================================================================
		AdView adView = (AdView) findViewById(R.id.adView);
		// The banner request is built and loaded at once; the interstitial below is only created
		// and loaded.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// ==========Interstitial ad============//
		interstitial = new InterstitialAd(this);
		// The ad unit id comes from a string resource.
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		loadInterstitialAd();

		// ==========Number Listeners============//
		f1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Digit key flow: feedback, then numberInput extends the history and showDigit the
				// display. Example: 1, 2 show "12"; after equals, a 5 shows "5" because the result
				// drops pendingValue and the digit starts a new number and history.
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// Must come before numberInput, which restarts the history only when pendingValue
				// is null.
				if (resultShown)
					pendingValue = null;
				numberInput(f1.getText().toString());
				resultShown = false;
				// With no operand, freshInput makes showDigit replace the display rather than
				// append to the old result.
				if (pendingValue == null) {
					freshInput = true;
				}
				// The key's own label is the digit text, so after applyTypeface it is the label
				// written through toLocalizedDigits.
				showDigit(f1.getText().toString());
				// Clearing operatorPressed marks that the right operand has begun, so the next
				// operator evaluates instead of replacing the sign.
				operatorPressed = false;
				operatorApplied = false;
			}
		});

		// Same flow as the 1 key, using this key's label.
		f2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f2.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f2.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		f3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f3.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f3.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		
		
		
		f4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f4.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f4.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		f5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f5.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f5.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		f6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f6.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f6.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		
		f7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f7.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f7.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		f8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f8.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f8.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		f9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(f9.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(f9.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		
		fzero.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (resultShown) {
					pendingValue = null;
				}
				numberInput(fzero.getText().toString());
				resultShown = false;
				if (pendingValue == null) {
					freshInput = true;
				}
				showDigit(fzero.getText().toString());
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fdot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);

				// Right after an operator the new operand starts at 0.0, so the display becomes
				// "0."; after a result the result is carried on, so 15 then dot shows "15.".
				if (operatorPressed) {
					pendingValue = 0.0;
				}
				if (resultShown) {
					pendingValue = accumulator;
				}
				// With nothing typed yet the dot also starts from 0.
				if (pendingValue == null) {
					pendingValue = Double.valueOf(0);
				}
				// Only a number whose formatted text has no dot gets one. freshInput is set so the
				// formatNumber call inside the display line reloads pendingValue from the
				// whole-number text and clears the flag; the next digit is then appended to the
				// "N." text by showDigit.
				if (!formatNumber(pendingValue).contains(".")) {
					freshInput = true;
					numberInput(".");
					showDisplay(formatNumber(pendingValue) + ".");
				}
				resultShown = false;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fpm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// Right after an operator, or with no operand, the sign applies to a copy of the
				// accumulator; after 15 + it shows "-15", and equals then gives 15 + -15 = 0.
				if (operatorPressed || pendingValue == null) {
					pendingValue = accumulator;
				}
				// The sign flip negates pendingValue, which after a result holds the result.
				if (pendingValue != null) {
					double pendingVal = -pendingValue;
					pendingValue = pendingVal;
					showDisplay(formatNumber(pendingVal) + "");
				}
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fbks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);

				// Right after an operator, backspace edits a copy of the accumulator as the new
				// operand.
				if (operatorPressed) {
					pendingValue = accumulator;
				}
				if (pendingValue != null) {
					String displayText = formatNumber(pendingValue);
					// Works on the formatted number, not the typed text: "123" gives "12", "1.5"
					// gives "1." which Double.valueOf reads as 1.0, and "-5" leaves "-", which
					// becomes "0.0".
					if (displayText.length() > 1) {
						displayText = displayText.substring(0, displayText.length() - 1);
						if (displayText.equals("-")) {
							displayText = "0.0";
						}
					} else if (displayText.length() == 1) {
						displayText = "0";
					}
					showDisplay(displayText);
					pendingValue = Double.valueOf(displayText);
				} else if (accumulator != null) {
					String displayText = formatNumber(accumulator);
					if (displayText.length() == 1) {
						pendingValue = null;
						accumulator = null;
						showDisplay("");
						showHistory("");
					}
				}
			}
		});
		finv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// Works on the operand, or on the accumulator right after an operator or when
				// nothing is typed.
				if (operatorPressed || pendingValue == null) {
					pendingValue = accumulator;
				}
				// With neither value only the display shows the infinity sign; pendingValue stays
				// null.
				if (pendingValue == null) {
					showDisplay("∞");
				} else {
					double pendingVal = pendingValue;
					// Example: 4 gives 0.25, shown as "0.25"; 0 gives positive infinity, which
					// formatNumber prints as "Infinity".
					if (pendingVal != 0.0) {
						pendingVal = 1 / pendingVal;
					} else {
						pendingVal = Double.POSITIVE_INFINITY;
					}
					showDisplay(formatNumber(pendingVal) + "");
					// The marker is appended to the current history text, after the operand.
					showHistory(historyInputView.getText() + "1/");
					pendingValue = pendingVal;
				}
				// resultShown makes the next digit start a new number, while an operator key still
				// takes this value as its operand.
				resultShown = true;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fsqrt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);

				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// Same operand choice as the reciprocal key; with neither value a toast is shown
				// and the flags are still reset.
				if (operatorPressed || pendingValue == null) {
					pendingValue = accumulator;
				}
				if (pendingValue == null) {
					Toast.makeText(getApplicationContext(),
							"Pressed square root with no value",
							Toast.LENGTH_SHORT).show();
				} else {
					double pendingVal = pendingValue;
					// Zero and positive values are rooted. Negatives give NaN, which is shown as
					// "NaN".
					if (pendingVal >= 0.0) {
						pendingVal = Math.sqrt(pendingVal);
					} else {
						pendingVal = Double.NaN;
					}
					showDisplay(formatNumber(pendingVal) + "");
					showHistory(historyInputView.getText() + "√");
					pendingValue = pendingVal;
				}
				resultShown = true;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fsqr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (operatorPressed || pendingValue == null) {
					pendingValue = accumulator;
				}
				if (pendingValue == null) {
					Toast.makeText(getApplicationContext(),
							"Pressed square with no value", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Example: -3 gives 9; the result replaces pendingValue so it can serve as the
					// right operand of a waiting operator.
					double pendingVal = Math.pow(pendingValue, 2);
					showDisplay(formatNumber(pendingVal) + "");
					showHistory(historyInputView.getText() + "^2");
					pendingValue = pendingVal;
				}
				resultShown = true;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fpcnt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				double pendingVal;
				// Right after an operator the accumulator itself is used as the percentage.
				if (operatorPressed) {
					pendingValue = accumulator;
				}
				if (pendingValue == null) {
					Toast.makeText(getApplicationContext(),
							"Pressed percentage with no value",
							Toast.LENGTH_SHORT).show();
				} else if (accumulator != null) {
					// The percentage is taken of the accumulator and added to it, whichever
					// operator is waiting. Example: 200 + 10 % gives 200 × 10 / 100 = 20, shows
					// 220, sets history "% 220" and leaves 20 in pendingValue.
					pendingVal = accumulator * pendingValue / 100;
					accumulator += pendingVal;
					showDisplay(formatNumber(accumulator));
					pendingValue = pendingVal;
					showHistory("% " + formatNumber(accumulator));
				} else {
					// With no left operand, pendingValue takes the null accumulator, so the typed
					// number is dropped.
					pendingValue = accumulator;
				}
				resultShown = true;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fadd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// An operator pressed right after another replaces the last history character with
				// this sign, and pendingOperator below switches too: 5 + x leaves x waiting.
				if (operatorPressed) {
					showHistory(historyInputView.getText().toString()
							.substring(0, historyInputView.getText().length() - 1)
							+ getResources().getString(R.string.str_add));
				} else if (pendingValue == null) {
					// With no pending operand, the accumulator stays the left operand; evaluate
					// later counts an empty accumulator as 0.0.
					showHistory(getResources().getString(R.string.str_add));
				} else {
					// When evaluate has just run and an operand is present, the sign starts a
					// fresh history line without computing another step.
					if (operatorApplied) {
						operatorApplied = false;
						showHistory(getResources().getString(R.string.str_add));
					} else {
						// Otherwise the waiting step is computed first: 12 + 3 then + evaluates to
						// 15, shows it, and the history becomes the sign, with 15 as the new left
						// operand.
						evaluate();
						showHistory(getResources().getString(R.string.str_add));
					}
				}
				// Set after the branches because evaluate clears pendingOperator.
				pendingOperator = "+";
				operatorPressed = true;
				resultShown = false;
			}
		});
		fsub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (operatorPressed) {
					showHistory(historyInputView.getText().toString()
							.substring(0, historyInputView.getText().length() - 1)
							+ getResources().getString(R.string.str_sub));
				} else if (pendingValue == null) {
					showHistory(getResources().getString(R.string.str_sub));
				} else {
					if (operatorApplied) {
						operatorApplied = false;
						// Unlike the other three operator keys, this branch also sets the
						// accumulator to 0.0, so the next step subtracts from zero.
						accumulator = 0.0d;
						showHistory(getResources().getString(R.string.str_sub));
					} else {
						evaluate();
						showHistory(getResources().getString(R.string.str_sub));
					}
				}
				pendingOperator = "-";
				operatorPressed = true;
				resultShown = false;
			}
		});
		fmul.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (operatorPressed) {
					showHistory(historyInputView.getText().toString()
							.substring(0, historyInputView.getText().length() - 1)
							+ getResources().getString(R.string.str_mul));
				} else if (pendingValue == null) {
					showHistory(getResources().getString(R.string.str_mul));
				} else {
					if (operatorApplied) {
						operatorApplied = false;
						showHistory(getResources().getString(R.string.str_mul));
					} else {
						evaluate();
						showHistory(getResources().getString(R.string.str_mul));
					}
				}
				// "x" must match the literal that evaluate compares and the sign numberInput looks
				// for at the end of the history.
				pendingOperator = "x";
				operatorPressed = true;
				resultShown = false;
			}
		});
		fdiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				if (operatorPressed) {
					showHistory(historyInputView.getText().toString()
							.substring(0, historyInputView.getText().length() - 1)
							+ getResources().getString(R.string.str_div));
				} else if (pendingValue == null) {
					showHistory(getResources().getString(R.string.str_div));
				} else {
					if (operatorApplied) {
						operatorApplied = false;
						showHistory(getResources().getString(R.string.str_div));
					} else {
						evaluate();
						showHistory(getResources().getString(R.string.str_div));
					}
				}
				pendingOperator = "/";
				operatorPressed = true;
				resultShown = false;
			}
		});
		fc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// Clear resets both operands, the operator and both displays.
				if (pendingValue == null && accumulator == null) {
					Toast.makeText(getApplicationContext(),
							"Pressed Clear with no value", Toast.LENGTH_SHORT)
							.show();
				} else {
					pendingValue = null;
					accumulator = null;
					pendingOperator = "";
					showDisplay("");
					showHistory("");
				}
				resultShown = false;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
		fequ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vibrateEnable = prefs.getBoolean(vibrateEnableKey, true);
				beepEnable = prefs.getBoolean(beepEnableKey, true);
				if (beepEnable) {
					beep();
				}
				if (vibrateEnable)
					v.vibrate(50);
				// Equals with neither operand only shows a toast; otherwise evaluate computes the
				// step or, right after an operator, takes the accumulator as the operand.
				if (pendingValue == null && accumulator == null) {
					Toast.makeText(getApplicationContext(),
							"Pressed equal with no value", Toast.LENGTH_SHORT)
							.show();
				} else {
					evaluate();
				}
				// Flags are reset after evaluate, so operatorApplied ends false even though
				// evaluate set it.
				resultShown = true;
				operatorPressed = false;
				operatorApplied = false;
			}
		});
	}

	//======================================
	public void applyTypeface(){
	
		// Loads the font asset on every call, then re-renders display and history from the raw
		// off-screen text so they pick up the new font.
		type = Typeface.createFromAsset(getAssets(),"fonts/Pixel_LCD_7.ttf");
		displayView.setTypeface(type);
		displayView.setText(toLocalizedDigits(inputView.getText().toString(),calcLangCode ));
		historyView.setTypeface(type);
		historyView.setText(toLocalizedDigits(historyInputView.getText().toString(),calcLangCode ));
		// Digit labels are rewritten through toLocalizedDigits; the digit click handlers read
		// these labels as the typed digits.
		f1.setTypeface(type);
		f1.setText(toLocalizedDigits(String.valueOf(1),calcLangCode));
		f2.setTypeface(type);
		f2.setText(toLocalizedDigits(String.valueOf(2),calcLangCode));
		
		f3.setTypeface(type);
		f3.setText(toLocalizedDigits(String.valueOf(3),calcLangCode));
		f4.setTypeface(type);
		f4.setText(toLocalizedDigits(String.valueOf(4),calcLangCode));
		f5.setTypeface(type);
		f5.setText(toLocalizedDigits(String.valueOf(5),calcLangCode));
		f6.setTypeface(type);
		f6.setText(toLocalizedDigits(String.valueOf(6),calcLangCode));
		
		f7.setTypeface(type);
		f7.setText(toLocalizedDigits(String.valueOf(7),calcLangCode));
		f8.setTypeface(type);
		f8.setText(toLocalizedDigits(String.valueOf(8),calcLangCode));
		f9.setTypeface(type);
		f9.setText(toLocalizedDigits(String.valueOf(9),calcLangCode));
		
		fzero.setTypeface(type);
		fzero.setText(toLocalizedDigits(String.valueOf(0),calcLangCode));
	}
	/**
	 * Writes the default color for every key under its view id, then the default font color,
	 * shadow on, size 30, language 0 and sound and vibration on, commits once, and re-applies
	 * typeface and styles so the screen matches. Runs on first launch and from the settings reset
	 * key.
	 */
	public void resetColors(){
		// =======================Color reset===================
		editor.putInt(String.valueOf(fadd.getId()), getResources().getColor(R.color.fbutton_color_amethyst) );
		editor.putInt(String.valueOf(fsub.getId()), getResources().getColor(R.color.fbutton_color_amethyst));
		editor.putInt(String.valueOf(fmul.getId()), getResources().getColor(R.color.fbutton_color_amethyst));
		editor.putInt(String.valueOf(fdiv.getId()), getResources().getColor(R.color.fbutton_color_amethyst));

		editor.putInt(String.valueOf(fdot.getId()), getResources().getColor(R.color.my_grey));
		editor.putInt(String.valueOf(fpm.getId()), getResources().getColor(R.color.fbutton_color_turquoise));
		editor.putInt(String.valueOf(fequ.getId()), getResources().getColor(R.color.fbutton_color_alizarin));
		editor.putInt(String.valueOf(fc.getId()), getResources().getColor(R.color.my_pink));
		editor.putInt(String.valueOf(fbks.getId()), getResources().getColor(R.color.fbutton_color_carrot));
		editor.putInt(String.valueOf(fsqrt.getId()), getResources().getColor(R.color.fbutton_color_emerald));
		editor.putInt(String.valueOf(fsqr.getId()), getResources().getColor(R.color.my_indigo));
		editor.putInt(String.valueOf(finv.getId()), getResources().getColor(R.color.fbutton_color_sun_flower));
		editor.putInt(String.valueOf(fpcnt.getId()), getResources().getColor(R.color.fbutton_default_color));
		
		editor.putInt(String.valueOf(f1.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f2.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f3.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f4.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f5.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f6.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f7.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f8.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(f9.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
		editor.putInt(String.valueOf(fzero.getId()), getResources().getColor(R.color.fbutton_color_wet_asphalt));
	

		editor.putInt(fontColor, Color.WHITE);
		editor.putBoolean(shadowEnable, true);
		editor.putInt(fontSize, 30);
		editor.putInt(langPref, 0);
		editor.putBoolean(beepEnableKey,true);
		editor.putBoolean(vibrateEnableKey,true);
		// One commit for all the writes above; nothing is stored until here.
		editor.commit();
		
		applyTypeface();
		applyButtonStyles((ViewGroup) findViewById(R.id.root_layout));
	}
	//======================================
	public void applyButtonStyles(ViewGroup layout){
		// Walks the view tree depth first: each FButton is styled from preferences with the same
		// defaults resetColors writes for font color, shadow and size, any other ViewGroup is
		// searched recursively, and plain views are skipped.
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			if(view instanceof FButton){
				((FButton) view).setButtonColor((prefs.getInt(String.valueOf(view.getId()),getResources().getColor(R.color.fbutton_default_color))));
				((FButton) view).setTextColor(prefs.getInt(fontColor, Color.WHITE));
				((FButton) view).setShadowEnabled(prefs.getBoolean(shadowEnable, true));
				((FButton) view).setTextSize((prefs.getInt(fontSize, 30)));
			}
			else if(view instanceof ViewGroup){
				applyButtonStyles((ViewGroup) view);
			}
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_calculator, menu);
		// The extra-apps item stays hidden for the first two hours after this key is first stored,
		// then shows.
		if (isValueNew("SHOW_PROMO_LINK", 2.0)) {
			menu.findItem(R.id.action_show_more).setVisible(false);
		} else {
			menu.findItem(R.id.action_show_more).setVisible(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each item is matched by id; every path ends with the superclass result.
		int id = item.getItemId();

		if (id == R.id.action_help) {
			showHelpDialog();
		} else if (id == R.id.action_settings) {
			showSettingsDialog();
		} else if (id == R.id.action_feedback) {
			// Feedback opens this app's own store page.
			openStoreListing(getPackageName());
		} else if (id == R.id.action_privacy) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri
					.parse("http://www.studio.example/contents/privacy_policy_vV.html"));
			startActivity(intent);
		} else if (id == R.id.action_share) {
			// Share sends plain text naming the app with its store page address, through a
			// chooser.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"Download this cool Android App '"
							+ getResources().getString(R.string.app_name)
							+ "' at https://play.google.com/store/apps/details?id="
							+ getPackageName());
			intent.setType("text/plain");
			startActivity(Intent
					.createChooser(intent, "Share '"
							+ getResources().getString(R.string.app_name)
							+ "' via").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (id == R.id.action_dn_1000_wall) {
			// The remaining items open store pages of other packages by id.
			openStoreListing("com.example.solid.wallpaper1000");
		} else if (id == R.id.action_dn_real_rain) {
			openStoreListing("com.example.real.rain.sound");
		} else if (id == R.id.action_dn_LED_scroller) {
			openStoreListing("com.example.led.text.scroll");
		} else if (id == R.id.action_dn_LED_clock) {
			openStoreListing("com.example.night.led.clock");
		} else if (id == R.id.action_dn_billion_counter) {
			openStoreListing("com.example.billion.number.counter.benchmark");
		} else if (id == R.id.action_dn_mega_wall) {
			openStoreListing("com.example.mega.wallpaper");
		}else if (id == R.id.action_dn_flash_alert) {
			openStoreListing("com.sample.flashlight.call.sms.alert");
		}
		else if (id == R.id.action_dn_black_wallpaper) {
			openStoreListing("com.example.black.wallpaper");
		}else if (id == R.id.action_dn_portrait) {
			openStoreListing("com.example.portrait.wallpaper");
		}else if (id == R.id.action_dn_real_tk_clock) {
			openStoreListing("com.example.real.talking.clock");
		}else if (id == R.id.action_dn_real_tk_batt) {
			openStoreListing("com.example.real.talking.battery");
		}
		return super.onOptionsItemSelected(item);
	}

	// ================================================================================
	public void evaluate() {

		// Applies pendingOperator to accumulator and pendingValue and shows the result. The
		// history line is rebuilt first: the calculation, such as 12+3, or whichever operand is
		// current. After that a null accumulator counts as 0.0.
		if (pendingValue != null && !operatorPressed) {
			// Example: accumulator 12, operator + and operand 3 give "12+3"; a first number with
			// no accumulator gives just "12".
			showHistory((accumulator == null || "".equals(pendingOperator) ? ""
					: formatNumber(accumulator) + pendingOperator) + formatNumber(pendingValue));
		} else if (pendingValue != null && operatorPressed) {
			// Right after an operator the history shows only the accumulator.
			showHistory(formatNumber(accumulator));
		} else if (accumulator == null) {
			// With no operand and no accumulator the history shows 0.
			showHistory("0");
		}
		if (accumulator == null) {
			accumulator = 0.0d;
		}
		double pendingVal;

		// Equals right after an operator copies the accumulator into pendingValue and keeps the
		// operator, so the next equals repeats it: 12 + = shows 12, and a second = computes 12+12
		// = 24.
		if (operatorPressed) {
			pendingValue = accumulator;
		} else if (pendingValue != null) {
			if ("+".equals(pendingOperator)) {
				pendingVal = accumulator + pendingValue;
			} else if ("-".equals(pendingOperator)) {
				pendingVal = accumulator - pendingValue;
			} else if ("x".equals(pendingOperator)) {
				pendingVal = accumulator * pendingValue;
			} else if ("/".equals(pendingOperator)) {
				// Division is done in doubles, so a zero divisor gives Infinity or NaN instead of
				// an exception, and formatNumber prints them through its fallback.
				pendingVal = accumulator / pendingValue;
			} else {
				// An empty operator just takes the operand, which is how the first number becomes
				// the accumulator.
				pendingVal = pendingValue;
			}
			// After a step pendingValue is null, the operator is used up and operatorApplied is
			// set, so the next operator press starts a new history line instead of evaluating
			// again.
			accumulator = pendingVal;
			pendingValue = null;
			pendingOperator = "";
			operatorApplied = true;
		}
		if (accumulator != null) {
			showDisplay(formatNumber(accumulator));
		}
		resultShown = true;
	}

	
	/**
	 * Builds the settings panel: each control shows the stored value and, when changed, applies it
	 * to the keys at once and saves it; the close key re-applies everything from preferences.
	 */
	public void showSettingsDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setView(view);
		alertDialog.setCancelable(true);
		final AlertDialog dialog = alertDialog.show();
		// Shown at the top without dimming, so the keys stay visible while their styles change.
		dialog.getWindow().setGravity(Gravity.TOP);
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// ---------------------------------------------------------
		final FButton fontColorBtn = (FButton) view.findViewById(R.id.btn_font_color);
		FButton closeBtn = (FButton) view.findViewById(R.id.btn_close);
		FButton res = (FButton) view.findViewById(R.id.bt_reset_colors);
		
		final SwitchCompat shadowSwitch = (SwitchCompat) view.findViewById(R.id.switch_shadow);
		final SwitchCompat beepSwitch = (SwitchCompat) view.findViewById(R.id.switch_beep);	
		final SwitchCompat vibrateSwitch = (SwitchCompat) view.findViewById(R.id.switch_vibrate);
		
		final Spinner fontSize_spinner = (Spinner) view.findViewById(R.id.spinner_font_size);

		// The swatch starts at the saved font color, while the picker below always opens at white.
		fontColorBtn.setButtonColor(prefs.getInt(fontColor, Color.WHITE));

		//==== Font Color Listener====//
		fontColorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedFontBtn) {

				ColorPickerDialogBuilder.with(CalculatorActivity.this)
						.setTitle("Font Color")
						.initialColor(Color.WHITE)
						.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
						.density(8)
						.setPositiveButton("Ok", new ColorPickerClickListener() {
									public void onClick(DialogInterface dialog, int selectedColor,
											Integer[] allColors) {
										f1.setTextColor(selectedColor);
										f2.setTextColor(selectedColor);
										f3.setTextColor(selectedColor);
										f4.setTextColor(selectedColor);
										f5.setTextColor(selectedColor);
										f6.setTextColor(selectedColor);
										f7.setTextColor(selectedColor);
										f8.setTextColor(selectedColor);
										f9.setTextColor(selectedColor);
										fzero.setTextColor(selectedColor);
										finv.setTextColor(selectedColor);
										fsqr.setTextColor(selectedColor);
										fsqrt.setTextColor(selectedColor);
										fpcnt.setTextColor(selectedColor);
										fbks.setTextColor(selectedColor);
										fpm.setTextColor(selectedColor);
										fdot.setTextColor(selectedColor);
										fequ.setTextColor(selectedColor);
										fc.setTextColor(selectedColor);
										fdiv.setTextColor(selectedColor);
										fmul.setTextColor(selectedColor);
										fsub.setTextColor(selectedColor);
										fadd.setTextColor(selectedColor);
										fontColorBtn.setButtonColor(selectedColor);
										// Saved so applyButtonStyles uses it on later launches and
										// when the panel closes.
										editor.putInt(fontColor, selectedColor);
										editor.commit();
									}
								})
						.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).build().show();
			}
		});

		// Font sizes 10 to 50
		List<String> list = new ArrayList<String>();
		// Builds the strings "10" through "50", 41 entries, so position p stands for size 10 + p.
		for (int i = 10; i <= 50; i++) {
			list.add(String.valueOf(i));
		}
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, list);		
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontSize_spinner.setAdapter(ad);
		
		// Stored size minus 10 gives the position; the default 30 selects position 20.
		fontSize_spinner.setSelection(prefs.getInt(fontSize, 30)-10);
		
		fontSize_spinner.setOnItemSelectedListener(new OnItemSelectedListener(){
		    @Override
		    public void onItemSelected(AdapterView<?> parent,
		            View view, int position, long id) {
		        // Any position p sets size 10 + p on every button and saves it. The spinner also
		        // reports its first selection, which applies and saves the stored size again.
		        switch (position) {
		        default:
		        	int f_size = 10+position;
		        	f1.setTextSize(f_size);
		        	f2.setTextSize(f_size);
		        	f3.setTextSize(f_size);
		        	f4.setTextSize(f_size);
		        	f5.setTextSize(f_size);
		        	f6.setTextSize(f_size);
		        	f7.setTextSize(f_size);
		        	f8.setTextSize(f_size);
		        	f9.setTextSize(f_size);
		        	fzero.setTextSize(f_size);
		        			        	
		        	fdot.setTextSize(f_size);
		        	fpm.setTextSize(f_size);
		        	fbks.setTextSize(f_size);
		        	finv.setTextSize(f_size);
		        	fsqrt.setTextSize(f_size);
		        	fsqr.setTextSize(f_size);
		        	fpcnt.setTextSize(f_size);
		        	fc.setTextSize(f_size);
		        	fequ.setTextSize(f_size);
		        	
		        	fadd.setTextSize(f_size);
		        	fsub.setTextSize(f_size);
		        	fmul.setTextSize(f_size);
		        	fdiv.setTextSize(f_size);

		        	finv.setText(finv.getText());
		        	editor.putInt(fontSize, f_size);
		        	editor.commit();
		        	break;
		        }
		    }
		    public void onNothingSelected(AdapterView<?> parent){}
		});
		
		// setChecked runs before the listener is attached, so showing the stored state does not
		// write it back; the beep and vibrate switches keep the same order.
		shadowSwitch.setChecked(prefs.getBoolean(shadowEnable, true));
		shadowSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				f1.setShadowEnabled(isChecked);
				f2.setShadowEnabled(isChecked);
				f3.setShadowEnabled(isChecked);
								
				f4.setShadowEnabled(isChecked);
				f5.setShadowEnabled(isChecked);
				f6.setShadowEnabled(isChecked);
				
				f7.setShadowEnabled(isChecked);
				f8.setShadowEnabled(isChecked);
				f9.setShadowEnabled(isChecked);
				fzero.setShadowEnabled(isChecked);
				
				finv.setShadowEnabled(isChecked);
				fsqr.setShadowEnabled(isChecked);
				
				fpm.setShadowEnabled(isChecked);
				fdot.setShadowEnabled(isChecked);
				fequ.setShadowEnabled(isChecked);
				fc.setShadowEnabled(isChecked);
				
				fbks.setShadowEnabled(isChecked);
				fsqrt.setShadowEnabled(isChecked);
				fpcnt.setShadowEnabled(isChecked);
				
				fdiv.setShadowEnabled(isChecked);
				fmul.setShadowEnabled(isChecked);
				fsub.setShadowEnabled(isChecked);
				fadd.setShadowEnabled(isChecked);
				
				editor.putBoolean(shadowEnable, isChecked);
				editor.commit();
			}
		});
		
		
		//Beep_Switch
		beepSwitch.setChecked(prefs.getBoolean(beepEnableKey, true));
		// Beep and vibrate switches only save; the key handlers read these values on every press.
		beepSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean(beepEnableKey, isChecked);
				editor.commit();
			}
		});
		
		//Vibrate_Switch
		vibrateSwitch.setChecked(prefs.getBoolean(vibrateEnableKey, true));
		vibrateSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				editor.putBoolean(vibrateEnableKey, isChecked);
				editor.commit();
			}
		});

		res.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View clickedResetBtn) {
				// After resetColors the controls are synced to the defaults; since their listeners
				// are attached by now, any control whose state changes runs its listener, which
				// applies and saves the same default again.
				resetColors();
				fontColorBtn.setButtonColor(prefs.getInt(fontColor, Color.WHITE));
				fontSize_spinner.setSelection(prefs.getInt(fontSize, 30)-10);
				shadowSwitch.setChecked(prefs.getBoolean(shadowEnable, true));
				beepSwitch.setChecked(prefs.getBoolean(beepEnableKey, true));
				vibrateSwitch.setChecked(prefs.getBoolean(vibrateEnableKey, true));
			}
		});
		
		// Close button
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedCloseBtn) {
				// Close re-applies the typeface and every saved style from preferences before
				// dismissing.
				applyTypeface();
				applyButtonStyles((ViewGroup) findViewById(R.id.root_layout));
				dialog.dismiss();
			}
		});
	}
	
}
