/*
 * Handles a long press by inflating the colour picker layout, linking its bars to the wheel and
 * showing it in a cancellable dialog. Colour changes go to HexCodeColorListener with the hex text
 * view, and OK hands the picker to ColorDialogOkListener. Both listeners are given this object, so
 * they reach the activity only through it.
 */
package com.melvinor.real3d.calculator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * Long press opens a colour picker; OK applies the colour to all ten digit buttons.
 */
class DigitsColorLongClickListener implements View.OnLongClickListener {
	final CalculatorActivity activity;

	DigitsColorLongClickListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The null parent leaves the inflated root unattached until setView places it in the
		// dialog.
		View view = activity.getLayoutInflater().inflate(R.layout.color_picker_dialog, null);

		// Returning false leaves the long press unhandled.
		if (view == null) {
			return false;
		}

		ColorPicker picker = (ColorPicker) view.findViewById(R.id.picker);
		SVBar svBar = (SVBar) view.findViewById(R.id.svbar);
		OpacityBar opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);
		final TextView hexCode = (TextView) view.findViewById(R.id.hex_code);

		// Linking the bars makes saturation, value and opacity changes feed the picker's colour.
		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);

		// v must be an FButton; its current colour is shown for comparison.
		picker.setOldCenterColor(((FButton) v).getButtonColor());
		picker.setOnColorChangedListener(new HexCodeColorListener(this, hexCode));

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		builder.setTitle("NUM buttons color");
		builder.setCancelable(true);
		builder.setNegativeButton("Cancel", null);
		builder.setPositiveButton("OK", new ColorDialogOkListener(this, picker));

		AlertDialog dialog = builder.create();
		dialog.show();

		// Returning true consumes the long press, so the release does not also count as a click on
		// the key.
		return true;
	}
}
