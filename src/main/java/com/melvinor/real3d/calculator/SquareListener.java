/*
 * Square key: squares the entry, or, right after an operator or equals, squares accumulator and
 * stores the result back in it. The result is then shown and flagged as an applied result.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class SquareListener implements View.OnClickListener {
	final CalculatorActivity activity;

	SquareListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empty text or a missing operand counts as 0.
		if ("".equals(activity.inputView.getText().toString()) || activity.pendingValue == null) {
			activity.pendingValue = 0d;
		}

		activity.freshInput = true;

		// From here on pendingValue is never null, so the entry is squared unless operatorPressed
		// is set and accumulator exists; 3 gives 9. Otherwise accumulator is squared and stored
		// back into it.
		if (!activity.operatorPressed && activity.pendingValue != null || activity.accumulator == null) {
			activity.pendingValue = Math.pow(activity.pendingValue, 2d);
		} else {
			activity.pendingValue = Math.pow(activity.accumulator, 2d);
			activity.accumulator = activity.pendingValue;
		}

		activity.resultShown = true;
		activity.showDisplay(activity.formatNumber(activity.pendingValue));
		activity.operatorApplied = true;

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
