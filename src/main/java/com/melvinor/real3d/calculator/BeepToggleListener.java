/*
 * Mirrors a switch into the activity's beepEnable flag, plays a beep right away when it is turned
 * on so the user hears the choice, and saves it under BEEP_ENABLE.
 */
package com.melvinor.real3d.calculator;

import android.widget.CompoundButton;

class BeepToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final CalculatorActivity activity;

	BeepToggleListener(CalculatorActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.beepEnable = isChecked;
        if(activity.beepEnable)activity.beep();
        activity.editor.putBoolean("BEEP_ENABLE", isChecked);
        activity.editor.commit();
	}

}
