/*
 * Opens a color picker when an FButton is long-pressed, seeded with that button's current color.
 * ButtonColorHexListener keeps the hex label in step with the picker. OK hands the pressed view
 * and the picker to ButtonColorSaver, and Cancel only closes the dialog.
 */
package com.melvinor.real3d.calculator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

class ButtonColorLongClickListener implements View.OnLongClickListener {
	final CalculatorActivity activity;

	ButtonColorLongClickListener(CalculatorActivity a) {
		super();
		activity = a;
	}

	@Override
	public boolean onLongClick(View v) {
		View view = activity.getLayoutInflater().inflate(R.layout.color_picker_dialog, null);

		// Returning false leaves the long press unconsumed when the dialog layout cannot be
		// inflated.
		if (view == null) {
			return false;
		}

		ColorPicker picker = (ColorPicker) view.findViewById(R.id.picker);
		SVBar svBar = (SVBar) view.findViewById(R.id.svbar);
		OpacityBar opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);
		TextView hexCode = (TextView) view.findViewById(R.id.hex_code);

		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);

		// The cast requires the long-pressed view to be an FButton, otherwise it throws
		// ClassCastException; the old center shows its current color for comparison.
		picker.setOldCenterColor(((FButton) v).getButtonColor());

		picker.setOnColorChangedListener(new ButtonColorHexListener(this, hexCode));

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		builder.setTitle("Choose button color");
		builder.setCancelable(true);
		builder.setNegativeButton("Cancel", null);
		builder.setPositiveButton("OK", new ButtonColorSaver(this, v, picker));
		AlertDialog dialog = builder.create();
		dialog.show();

		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
