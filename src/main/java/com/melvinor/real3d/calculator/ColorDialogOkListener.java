/*
 * Confirms one color for a whole group at once: the picker's color is passed to setButtonColor on
 * the ten fields f1 through f9 and fzero, and is then written to the activity's editor under each
 * field's id. getColor is called again for every use, so all ten receive the color the picker
 * holds at confirm time. All the writes are saved together by one commit at the end.
 */
package com.melvinor.real3d.calculator;

import android.content.DialogInterface;

import com.larswerkman.holocolorpicker.ColorPicker;

class ColorDialogOkListener implements DialogInterface.OnClickListener {
	final DigitsColorLongClickListener owner;
	private final ColorPicker picker;

	ColorDialogOkListener(DigitsColorLongClickListener owner, ColorPicker picker) {
		this.owner = owner;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.f1.setButtonColor(picker.getColor());
		owner.activity.f2.setButtonColor(picker.getColor());
		owner.activity.f3.setButtonColor(picker.getColor());
		owner.activity.f4.setButtonColor(picker.getColor());
		owner.activity.f5.setButtonColor(picker.getColor());
		owner.activity.f6.setButtonColor(picker.getColor());
		owner.activity.f7.setButtonColor(picker.getColor());
		owner.activity.f8.setButtonColor(picker.getColor());
		owner.activity.f9.setButtonColor(picker.getColor());
		owner.activity.fzero.setButtonColor(picker.getColor());

		// Keys use the same decimal id strings as ButtonColorSaver, so a later single-button
		// choice overwrites this group color for that one id.
		owner.activity.editor.putInt(String.valueOf(owner.activity.f1.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f2.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f3.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f4.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f5.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f6.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f7.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f8.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.f9.getId()), picker.getColor());
		owner.activity.editor.putInt(String.valueOf(owner.activity.fzero.getId()), picker.getColor());
		// One commit after all ten puts saves the group together instead of writing it one entry
		// at a time.
		owner.activity.editor.commit();
	}
}
