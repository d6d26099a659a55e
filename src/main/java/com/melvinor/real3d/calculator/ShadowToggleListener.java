/*
 * Saves the shadow switch state under SHADOW_ENABLE, commits it, and then calls applyButtonStyles
 * on root_layout. The commit happens first, so the new value is stored before the restyle runs.
 */
package com.melvinor.real3d.calculator;

import android.view.ViewGroup;
import android.widget.CompoundButton;

class ShadowToggleListener implements CompoundButton.OnCheckedChangeListener {

	final CalculatorActivity activity;

	ShadowToggleListener(CalculatorActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.editor.putBoolean("SHADOW_ENABLE", isChecked);
		activity.editor.commit();
		activity.applyButtonStyles((ViewGroup) activity.findViewById(R.id.root_layout));
	}

}
