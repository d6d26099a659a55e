package com.melvinor.real3d.calculator;

import android.content.DialogInterface;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * OK handler for the digit-buttons picker. It recolours the ten digit buttons and saves the colour
 * for each.
 */
class ColorDialogOkListener implements android.content.DialogInterface.OnClickListener {
	final ButtonColorLongClickListener2 owner;
	private final ColorPicker picker;

	ColorDialogOkListener(ButtonColorLongClickListener2 owner, ColorPicker picker) {
		this.owner = owner;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the ten digit buttons change here; the other buttons keep their colours.
		owner.activity.oneButton.setButtonColor(picker.getColor());
		owner.activity.twoButton.setButtonColor(picker.getColor());
		owner.activity.threeButton.setButtonColor(picker.getColor());
		owner.activity.fourButton.setButtonColor(picker.getColor());
		owner.activity.fiveButton.setButtonColor(picker.getColor());
		owner.activity.sixButton.setButtonColor(picker.getColor());
		owner.activity.sevenButton.setButtonColor(picker.getColor());
		owner.activity.eightButton.setButtonColor(picker.getColor());
		owner.activity.nineButton.setButtonColor(picker.getColor());
		owner.activity.zeroButton.setButtonColor(picker.getColor());

		// Keys are each button's view id as a string, the same scheme ButtonColorSaver uses. So a
		// group choice overwrites earlier single-button choices, and a later single choice
		// overrides the group.
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.oneButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.twoButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.threeButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.fourButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.fiveButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.sixButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.sevenButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.eightButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.nineButton.getId()), picker.getColor());
		owner.activity.prefsEditor.putInt(String.valueOf(owner.activity.zeroButton.getId()), picker.getColor());
		// One commit writes all ten entries at once, and it runs synchronously on this thread.
		owner.activity.prefsEditor.commit();
	}
}
