/*
 * Square root key: takes the root of the entry, or, right after an operator or equals, of
 * accumulator, which then keeps the result. The result is shown and flagged as an applied result.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class SquareRootListener implements View.OnClickListener {
	final CalculatorActivity activity;

	SquareRootListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empty text or a missing operand counts as 0.
		if ("".equals(activity.inputView.getText().toString()) || activity.pendingValue == null) {
			activity.pendingValue = 0d;
		}

		activity.freshInput = true;

		// From here on pendingValue is never null, so the entry is used unless operatorPressed is
		// set and accumulator exists; 16 gives 4, and Math.sqrt of a negative such as -9 gives
		// NaN.
		if (!activity.operatorPressed && activity.pendingValue != null || activity.accumulator == null) {
			activity.pendingValue = Math.sqrt(activity.pendingValue);
		} else {
			activity.pendingValue = Math.sqrt(activity.accumulator);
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
