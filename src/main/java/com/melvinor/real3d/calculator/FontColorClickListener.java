/*
 * Opens a color picker for the font color when clicked. The picker is seeded with the clicked
 * FButton's color, and ButtonColorHexListener's counterpart FontHexColorListener keeps the hex
 * label current. OK passes the stored preview button and the picker to FontColorSaveListener, and
 * Cancel only dismisses the dialog.
 */
package com.melvinor.real3d.calculator;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

class FontColorClickListener implements View.OnClickListener {

	final CalculatorActivity activity;

	private final FButton button;

	FontColorClickListener(CalculatorActivity a, FButton b) {
		super();
		this.activity = a;
		this.button = b;
	}

	@Override
	public void onClick(View v) {
		View view = activity.getLayoutInflater().inflate(R.layout.color_picker_dialog, null);

		if (view == null) {
			// Nothing opens if the dialog layout cannot be inflated.
			return;
		}

		ColorPicker picker = (ColorPicker) view.findViewById(R.id.picker);
		SVBar svBar = (SVBar) view.findViewById(R.id.svbar);
		OpacityBar opacityBar = (OpacityBar) view.findViewById(R.id.opacitybar);
		TextView hexCode = (TextView) view.findViewById(R.id.hex_code);

		picker.addSVBar(svBar);
		picker.addOpacityBar(opacityBar);

		// The seed color comes from the clicked view v, which must be an FButton, while OK
		// recolors the button field given to the constructor.
		picker.setOldCenterColor(((FButton) v).getButtonColor());

		picker.setOnColorChangedListener(new FontHexColorListener(this, hexCode));

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(view);
		builder.setTitle("Choose font color");
		builder.setCancelable(true);
		builder.setNegativeButton("Cancel", null);
		builder.setPositiveButton("OK", new FontColorSaveListener(this, button, picker));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
