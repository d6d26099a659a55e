// Replacement for the colour picker library com.flask.colorpicker, which no registry serves. It
// builds an AlertDialog around HoloColorPicker's ColorPicker and SVBar, which do the picking.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;

public class ColorPickerDialogBuilder {

	private final AlertDialog.Builder builder;
	private final ColorPicker picker;
	private final LinearLayout layout;

	private ColorPickerDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
		picker = new ColorPicker(context);
		SVBar svBar = new SVBar(context);
		picker.addSVBar(svBar);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(picker);
		layout.addView(svBar);
	}

	public static ColorPickerDialogBuilder with(Context context) {
		return new ColorPickerDialogBuilder(context);
	}

	public ColorPickerDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public ColorPickerDialogBuilder initialColor(int color) {
		picker.setColor(color);
		picker.setOldCenterColor(color);
		return this;
	}

	// HoloColorPicker has one wheel, a ring of hues, whatever the type and density asked for.
	public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
		return this;
	}

	public ColorPickerDialogBuilder density(int density) {
		return this;
	}

	public ColorPickerDialogBuilder setPositiveButton(CharSequence text,
			final ColorPickerClickListener listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(dialog, picker.getColor(), new Integer[] { picker.getColor() });
			}
		});
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(CharSequence text,
			DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public AlertDialog build() {
		builder.setView(layout);
		return builder.create();
	}
}
