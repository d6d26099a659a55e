/*
 * Live label for the color picker: on each color change, hexView shows "HEX: #" followed by the
 * color's uppercase hexadecimal ARGB value.
 */
package com.melvinor.real3d.calculator;

import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

class HexCodeColorListener implements ColorPicker.OnColorChangedListener {
	final DigitsColorLongClickListener owner;
	private final TextView hexView;

	HexCodeColorListener(DigitsColorLongClickListener owner, TextView hexView) {
		this.owner = owner;
		this.hexView = hexView;
	}

	@Override
	public void onColorChanged(int color) {
		// Integer.toHexString drops leading zeros, so 0xFF00FF00 gives "FF00FF00" while a color
		// with zero alpha shows fewer than eight digits.
		String hexCode = Integer.toHexString(color).toUpperCase();
		hexView.setText("HEX: #" + hexCode);
	}
}
