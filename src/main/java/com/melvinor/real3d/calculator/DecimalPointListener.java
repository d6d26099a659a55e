/*
 * Decimal point key: starts a new entry if a result is showing, adds at most one point to the
 * display, and clears the operator flags so that later digits extend this entry.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class DecimalPointListener implements View.OnClickListener {
	final CalculatorActivity activity;

	DecimalPointListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.resultShown) {
			activity.showDisplay("");
			activity.resultShown = false;
		}

		// A second point is ignored. With no operand or an empty display, the entry starts as
		// "0."; after Clear, pressing this and then 5 gives "0.5".
		if (!activity.inputView.getText().toString().contains(".")) {
			if (activity.pendingValue != null && activity.inputView.getText().length() > 0){
				activity.showDisplay(activity.inputView.getText() + ".");
			} else {
				activity.showDisplay("0.");
			}
		}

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
