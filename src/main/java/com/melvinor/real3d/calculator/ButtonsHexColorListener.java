/*
 * Shows each color the picker reports in the hex label, as uppercase hex after "HEX: #".
 */
package com.melvinor.real3d.calculator;

import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

class ButtonsHexColorListener implements ColorPicker.OnColorChangedListener {

	final ButtonsColorLongClickListener mButtonListener;
	
	private final TextView hexCode;
	
	ButtonsHexColorListener(ButtonsColorLongClickListener listener, TextView hex) {
		super();
		this.mButtonListener = listener;
		this.hexCode = hex;
	}
	
	@Override
	public void onColorChanged(int color) {
		// Leading zeros are dropped, so only colors with a high alpha byte, like 0xFF000000, show
		// all eight digits.
		String sHex = Integer.toHexString(color).toUpperCase();
		hexCode.setText("HEX: #" + sHex);
	}

}
