package com.melvinor.real3d.calculator;

import android.widget.CompoundButton;

class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final CalculatorActivity activity;

	VibrateToggleListener(CalculatorActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.vibrateEnable = isChecked;
        // The vibration length in milliseconds is vibrateDuration, the same duration the digit keys use.
        if(activity.vibrateEnable)activity.v.vibrate(activity.vibrateDuration);
        activity.editor.putBoolean("VIBRATE_ENABLE", isChecked);
        activity.editor.commit();
	}

}
