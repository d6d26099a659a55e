/*
 * Saves the spinner's choice as FONT_SIZE, commits it, and then restyles the views under
 * root_layout.
 */
package com.melvinor.real3d.calculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class FontSizeSelectedListener implements AdapterView.OnItemSelectedListener {

	final CalculatorActivity activity;

	FontSizeSelectedListener(CalculatorActivity a) {
		super();
		this.activity = a;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Spinner position maps to a size 10 above it: position 0 stores 10, and the reset
		// position 20 stores 30.
		activity.editor.putInt("FONT_SIZE", position + 10);
		activity.editor.commit();
		activity.applyButtonStyles((ViewGroup) activity.findViewById(R.id.root_layout));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
