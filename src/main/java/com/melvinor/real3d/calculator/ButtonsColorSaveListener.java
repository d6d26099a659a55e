/*
 * Applies the picker's final color to the add, subtract, multiply and divide buttons. It then
 * stores that color once per button, keyed by the button's view id, and saves all four entries
 * with one commit.
 */
package com.melvinor.real3d.calculator;

import android.content.DialogInterface;

import com.larswerkman.holocolorpicker.ColorPicker;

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
		mButtonListener.activity.fadd.setButtonColor(picker.getColor());
        mButtonListener.activity.fsub.setButtonColor(picker.getColor());
        mButtonListener.activity.fmul.setButtonColor(picker.getColor());
        mButtonListener.activity.fdiv.setButtonColor(picker.getColor());
        
        // Each key is the decimal string of the button's view id, so a stored color is found again
        // only while the button keeps the same id.
        mButtonListener.activity.editor.putInt(String.valueOf(mButtonListener.activity.fadd.getId()), picker.getColor());
        mButtonListener.activity.editor.putInt(String.valueOf(mButtonListener.activity.fsub.getId()), picker.getColor());
        mButtonListener.activity.editor.putInt(String.valueOf(mButtonListener.activity.fmul.getId()), picker.getColor());
        mButtonListener.activity.editor.putInt(String.valueOf(mButtonListener.activity.fdiv.getId()), picker.getColor());
        
        // A single commit writes all four puts together, after every button has been recolored.
        mButtonListener.activity.editor.commit();
	}

}
