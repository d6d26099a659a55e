/*
 * Deletes the last character of the typed entry and then brings pendingValue back in line with
 * what is left in inputView, followed by the optional vibrate and beep.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class BackspaceListener implements View.OnClickListener {
	final CalculatorActivity activity;

	BackspaceListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming happens only while both operator flags are false, so a result produced by an
		// operator or a unary key is not edited character by character; "125" becomes "12".
		if (activity.inputView.getText().length() >= 1 && !activity.operatorPressed && !activity.operatorApplied) {
			activity.showDisplay(activity.inputView.getText().toString().substring(0, activity.inputView.getText().length() - 1));
		}

		// An emptied entry means a zero operand, as when "5" becomes "" and pendingValue 0; a bare
		// "-" also gives 0, and other text is parsed, so "12." yields 12.0.
		if (activity.inputView.getText().length() == 0) {
			activity.pendingValue = 0d;
			activity.showDisplay("");
		} else if ("-".equals(activity.inputView.getText())) {
			activity.pendingValue = 0d;
		} else {
			activity.pendingValue = Double.valueOf(activity.inputView.getText().toString());
		}

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
