/*
 * Percent key: turns the entry into a percentage chosen by pendingOperator, shows it, and marks it
 * as an applied result so that the next digit starts a new entry.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class PercentListener implements View.OnClickListener {
	final CalculatorActivity activity;

	PercentListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.resultShown) {
			activity.showDisplay("");
			activity.resultShown = false;
		}

		// For + and -, the entry becomes that percent of accumulator, so 200 + 10 gives 20.0. For
		// x and / it is only scaled, so 10 becomes 0.1. With no operator the entry becomes 0.
		if ("+".equals(activity.pendingOperator) || "-".equals(activity.pendingOperator)) {
			activity.pendingValue = activity.accumulator * (activity.pendingValue / 100);
		} else if ("x".equals(activity.pendingOperator) || "/".equals(activity.pendingOperator)) {
			activity.pendingValue = activity.pendingValue / 100;
		} else {
			activity.pendingValue = 0d;
		}

		// String concatenation uses Double.toString, so 20 shows as "20.0" instead of going
		// through formatNumber.
		activity.showDisplay(activity.pendingValue + "");
		activity.operatorApplied = true;

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}

		activity.resultShown = true;
	}
}
