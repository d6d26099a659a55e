/*
 * Confirms a color for one button: the picker's color is applied to the view, which must be an
 * FButton for the cast to succeed, and then saved and committed through the activity's editor.
 */
package com.melvinor.real3d.calculator;

import android.content.DialogInterface;
import android.view.View;

import com.larswerkman.holocolorpicker.ColorPicker;

class ButtonColorSaver implements DialogInterface.OnClickListener {
	final ButtonColorLongClickListener owner;
	private final View button;
	private final ColorPicker picker;

	ButtonColorSaver(ButtonColorLongClickListener owner, View button, ColorPicker picker) {
		this.owner = owner;
		this.button = button;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((FButton) button).setButtonColor(picker.getColor());
		// The key is the view id as a decimal string, so id 42 gives "42" and each button keeps
		// its own saved color.
		owner.activity.editor.putInt(String.valueOf(button.getId()), picker.getColor());
		owner.activity.editor.commit();
	}
}
