/*
 * Digit 7 key: starts a new entry if a result is showing, appends "7", and parses the entry back
 * into pendingValue.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class Digit7Listener implements View.OnClickListener {
	final CalculatorActivity activity;

	Digit7Listener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.resultShown) {
			activity.showDisplay("");
			activity.resultShown = false;
		}

		activity.showDisplay(activity.inputView.getText() + "7");
		// pendingValue is read from inputView after showDisplay, so "12" followed by this key
		// gives 127.0.
		activity.pendingValue = Double.valueOf(activity.inputView.getText().toString());
		// Clearing both flags lets Backspace edit this entry and makes the unary keys act on
		// pendingValue.
		activity.operatorPressed = false;
		activity.operatorApplied = false;

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
