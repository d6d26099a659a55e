/*
 * Keeps a text label in step with the color picker by showing each new ARGB color as hex.
 */
package com.melvinor.real3d.calculator;

import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

class ButtonColorHexListener implements ColorPicker.OnColorChangedListener {

	final ButtonColorLongClickListener mButtonListener;

	private final TextView hexCode;

	ButtonColorHexListener(ButtonColorLongClickListener l, TextView hex) {
		super();
		this.mButtonListener = l;
		this.hexCode = hex;
	}

	@Override
	public void onColorChanged(int color) {
		// Integer.toHexString drops leading zeros, so 0xFF336699 shows as FF336699 but 0x0A112233
		// shows only seven digits, A112233.
		String sHex = Integer.toHexString(color).toUpperCase();
		hexCode.setText("HEX: #" + sHex);
	}

}
