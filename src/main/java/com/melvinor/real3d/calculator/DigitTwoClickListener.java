package com.melvinor.real3d.calculator;

import android.view.View;

class DigitTwoClickListener implements View.OnClickListener {
	
	final CalculatorActivity activity;

	DigitTwoClickListener(CalculatorActivity a) {
		super();
		this.activity = a;
	}
	
	@Override
	public void onClick(View view) {
		// When replaceOnInput is set, the display is cleared first so this digit starts a new
		// number.
		if (activity.replaceOnInput) {
			activity.showDisplay("");
			activity.replaceOnInput = false;
		}
		activity.showDisplay(activity.inputView.getText() + "2");
		// pendingValue follows the display text. Double.valueOf throws if that text does not parse
		// as a number.
		activity.pendingValue = Double.valueOf(activity.inputView.getText().toString());
		activity.operatorPressed = false;
		if(activity.vibrateEnabled){
	        activity.vibrator.vibrate(activity.fontSize);
	        }
	        if(activity.beepEnabled)activity.playBeep();
		activity.operatorApplied = false;
	}

}
