/*
 * Puts the settings controls back to their reset state. The preview button turns white, the size
 * spinner moves to position 20, and the shadow, beep and vibrate switches are turned on. The
 * activity's resetColors then runs, and a toast confirms.
 */
package com.melvinor.real3d.calculator;

import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

class ResetClickListener implements View.OnClickListener {

	final CalculatorActivity activity;

	private final FButton button;
	private final Spinner sizeSpinner;
	private final SwitchCompat shadowSwitch;
	private final SwitchCompat beepSwitch;
	private final SwitchCompat vibrateSwitch;

	ResetClickListener(CalculatorActivity a, FButton btn, Spinner sp, SwitchCompat shadowSwich, SwitchCompat beepSwich,
			SwitchCompat vibraSwich) {
		super();
		this.activity = a;
		this.button = btn;
		this.sizeSpinner = sp;
		this.shadowSwitch = shadowSwich;
		this.beepSwitch = beepSwich;
		this.vibrateSwitch = vibraSwich;
	}

	@Override
	public void onClick(View v) {
		button.setButtonColor(Color.WHITE);
		// Position 20 is size 30 under FontSizeSelectedListener's position + 10 mapping.
		sizeSpinner.setSelection(20);
		shadowSwitch.setChecked(true);
		beepSwitch.setChecked(true);
		vibrateSwitch.setChecked(true);
		activity.resetColors();
		Toast.makeText(activity.getApplicationContext(), "RESET DONE...", Toast.LENGTH_LONG).show();
	}

}
