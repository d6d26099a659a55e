/*
 * Mirrors each color the picker reports into the hex label as "HEX: #" plus uppercase hex.
 */
package com.melvinor.real3d.calculator;

import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

class FontHexColorListener implements ColorPicker.OnColorChangedListener {

	final FontColorClickListener mFontListener;
	
	private final TextView hexCode;
	
	FontHexColorListener(FontColorClickListener listener, TextView hexCodeTV) {
		super();
		this.mFontListener = listener;
		this.hexCode = hexCodeTV;
	}

	@Override
	public void onColorChanged(int color) {
		// toHexString omits leading zeros, so a color whose alpha byte is below 0x10 shows fewer
		// than eight digits.
		String sHex = Integer.toHexString(color).toUpperCase();
		hexCode.setText("HEX: #" + sHex);
	}

}
