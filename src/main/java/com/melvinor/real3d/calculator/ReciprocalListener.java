/*
 * Reciprocal key: replaces the entry with 1 divided by it; right after an operator or equals, it
 * replaces accumulator with its reciprocal instead. The result is shown and flagged as an applied
 * result.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class ReciprocalListener implements View.OnClickListener {
	final CalculatorActivity activity;

	ReciprocalListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empty text or a bare minus counts as 0, and 1 divided by 0 gives Infinity under double
		// rules.
		if ("".equals(activity.inputView.getText().toString()) || "-".equals(activity.inputView.getText().toString())) {
			activity.pendingValue = 0d;
		}

		// An entry of 4 gives 0.25. After equals with accumulator 5, both fields become 0.2; a
		// null accumulator is treated as 0 first.
		if (!activity.operatorPressed  && activity.pendingValue != null) {
			activity.pendingValue = 1d / activity.pendingValue;
		} else {
			if (activity.accumulator == null) {
				activity.accumulator = 0d;
			}
			activity.pendingValue = 1d / activity.accumulator;
			activity.accumulator = activity.pendingValue;
		}

		activity.showDisplay(activity.formatNumber(activity.pendingValue));
		activity.operatorApplied = true;
		activity.resultShown = true;

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
