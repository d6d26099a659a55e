/*
 * Opens a color picker on long press to recolor all four operator buttons at once, seeded with the
 * pressed button's color. ButtonsHexColorListener updates the hex label as the color changes, and
 * OK passes the picker to ButtonsColorSaveListener. Cancel only closes the dialog.
 */
package com.melvinor.real3d.calculator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

class ButtonsColorLongClickListener implements View.OnLongClickListener {

	final CalculatorActivity activity;

	ButtonsColorLongClickListener(CalculatorActivity a) {
		super();
		activity = a;
	}

	@Override
	public boolean onLongClick(View v) {
		View view = activity.getLayoutInflater().inflate(R.layout.color_picker_dialog, null);

		// If inflation yields no view, false leaves the long press unconsumed and no dialog opens.
		if (view == null) {
			return false;
		}

		ColorPicker picker = (ColorPicker) view.findViewById(R.id.picker);
		SVBar svBar = (SVBar) view.findViewById(R.id.svbar);
		OpacityBar opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);
		TextView hexCode = (TextView) view.findViewById(R.id.hex_code);

		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);

		// The pressed view must be an FButton, otherwise the cast throws.
		picker.setOldCenterColor(((FButton) v).getButtonColor());

		picker.setOnColorChangedListener(new ButtonsHexColorListener(this, hexCode));

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		builder.setTitle("Choose buttons color");
		builder.setCancelable(true);
		builder.setNegativeButton("Cancel", null);
		builder.setPositiveButton("OK", new ButtonsColorSaveListener(this, picker));
		AlertDialog dialog = builder.create();
		dialog.show();

		// True consumes the long press so no click fires after it.
		return true;
	}

}
