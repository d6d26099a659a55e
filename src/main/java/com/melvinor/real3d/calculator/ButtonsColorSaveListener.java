package com.melvinor.real3d.calculator;

import android.content.DialogInterface;

import com.larswerkman.holocolorpicker.ColorPicker;

/**
 * Applies one picked color to the add, subtract, multiply and divide buttons and stores it for
 * each.
 */
class ButtonsColorSaveListener implements DialogInterface.OnClickListener {

	final ButtonsColorLongClickListener mButtonListener;
	
	private final ColorPicker picker;

	ButtonsColorSaveListener(ButtonsColorLongClickListener l, ColorPicker cp) {
		super();
		this.mButtonListener = l;
		this.picker = cp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		mButtonListener.activity.addButton.setButtonColor(picker.getColor());
        mButtonListener.activity.subtractButton.setButtonColor(picker.getColor());
        mButtonListener.activity.multiplyButton.setButtonColor(picker.getColor());
        mButtonListener.activity.divideButton.setButtonColor(picker.getColor());
        
        // Each color is stored under the button's view id written as text, so the keys follow the
        // generated ids.
        mButtonListener.activity.prefsEditor.putInt(String.valueOf(mButtonListener.activity.addButton.getId()), picker.getColor());
        mButtonListener.activity.prefsEditor.putInt(String.valueOf(mButtonListener.activity.subtractButton.getId()), picker.getColor());
        mButtonListener.activity.prefsEditor.putInt(String.valueOf(mButtonListener.activity.multiplyButton.getId()), picker.getColor());
        mButtonListener.activity.prefsEditor.putInt(String.valueOf(mButtonListener.activity.divideButton.getId()), picker.getColor());
        
        // commit writes synchronously and returns once the values are saved.
        mButtonListener.activity.prefsEditor.commit();
	}

}
