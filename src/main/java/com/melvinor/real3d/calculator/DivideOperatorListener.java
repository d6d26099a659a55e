/*
 * Divide key handler: runs the activity's evaluate, stores "/" as pendingOperator, passes it to
 * numberInput, then vibrates and beeps if vibrateEnable and beepEnable are set.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class DivideOperatorListener implements View.OnClickListener {
	final CalculatorActivity activity;

	DivideOperatorListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// evaluate runs while pendingOperator still holds the previous operator, before "/"
		// replaces it.
		activity.evaluate();
		activity.pendingOperator = "/";
		activity.numberInput(activity.pendingOperator);

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
