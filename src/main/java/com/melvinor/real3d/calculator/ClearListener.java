/*
 * Clear key handler: empties the display and history, puts the calculator state fields on the
 * activity back to their starting values, then vibrates and beeps if enabled.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class ClearListener implements View.OnClickListener {
	final CalculatorActivity activity;

	ClearListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDisplay("");
		activity.showHistory("");
		// Null rather than 0 means "no operand yet", which EqualsListener checks before writing
		// history or applying an operator.
		activity.pendingValue = null;
		activity.pendingOperator = "";
		activity.resultShown = false;
		activity.accumulator = null;
		activity.operatorPressed = false;
		activity.freshInput = false;
		activity.operatorApplied = false;

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
