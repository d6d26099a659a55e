/*
 * Sign toggle: adds or removes a leading minus on the display text, then copies the new value into
 * pendingValue, and also into accumulator when operatorPressed is set.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class NegateListener implements View.OnClickListener {
	final CalculatorActivity activity;

	NegateListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.inputView.getText().toString().startsWith("-")) {
			activity.showDisplay(activity.inputView.getText().toString().substring(1));
		} else {
			activity.showDisplay("-" + activity.inputView.getText());
		}

		// When the comparison finds a bare "-" or empty text, the slot being edited is set to 0
		// instead of parsed.
		if (!"-".equals(activity.inputView.getText()) && !"".equals(activity.inputView.getText())) {
			// After equals the display holds the accumulator, so both fields follow the toggle: a
			// shown 4 becomes -4 in accumulator and in pendingValue.
			if (activity.operatorPressed) {
				activity.accumulator = Double.valueOf(activity.inputView.getText().toString());
				activity.pendingValue = Double.valueOf(activity.inputView.getText().toString());
			} else {
				activity.pendingValue = Double.valueOf(activity.inputView.getText().toString());
			}
		} else {
			if (activity.operatorPressed) {
				activity.accumulator = 0d;
			} else {
				activity.pendingValue = 0d;
			}
		}

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}
	}
}
