package com.melvinor.real3d.calculator;

import android.view.View;

class DigitFourClickListener implements View.OnClickListener {
	
	final CalculatorActivity activity;

	DigitFourClickListener(CalculatorActivity a) {
		super();
		this.activity = a;
	}
	
	@Override
	public void onClick(View view) {
		// When resultShown is set, the display is cleared first so this digit starts a new
		// number.
		if (activity.resultShown) {
			activity.showDisplay("");
			activity.resultShown = false;
		}
		activity.showDisplay(activity.inputView.getText() + "4");
		// pendingValue follows the display text. Double.valueOf throws if that text does not parse
		// as a number.
		activity.pendingValue = Double.valueOf(activity.inputView.getText().toString());
		activity.operatorPressed = false;
		if(activity.vibrateEnable){
	        activity.v.vibrate(activity.vibrateDuration);
	        }
	        if(activity.beepEnable)activity.beep();
		activity.operatorApplied = false;
	}

}
