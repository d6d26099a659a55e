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
        activity.vibrateEnabled = isChecked;
        // The vibration length in milliseconds is fontSize, the same duration the digit keys use.
        if(activity.vibrateEnabled)activity.vibrator.vibrate(activity.fontSize);
        activity.prefsEditor.putBoolean("VIBRATE_ENABLE", isChecked);
        activity.prefsEditor.commit();
	}

}
