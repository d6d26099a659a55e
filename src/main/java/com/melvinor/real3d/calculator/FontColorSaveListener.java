/*
 * On OK, paints the preview button with the chosen color and saves it under FONT_COLOR. It then
 * passes root_layout to the activity's applyButtonStyles.
 */
package com.melvinor.real3d.calculator;

import android.content.DialogInterface;
import android.view.ViewGroup;

import com.larswerkman.holocolorpicker.ColorPicker;

class FontColorSaveListener implements DialogInterface.OnClickListener {

	final FontColorClickListener mFontlistener;
	
	private final FButton button;
	private final ColorPicker picker;

	FontColorSaveListener(FontColorClickListener l, FButton btn, ColorPicker cp) {
		super();
		this.mFontlistener = l;
		this.button = btn;
		this.picker = cp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		button.setButtonColor(picker.getColor());
        mFontlistener.activity.editor.putInt("FONT_COLOR",picker.getColor());
        // The commit comes before applyButtonStyles, so the new value is already stored when the
        // restyle runs.
        mFontlistener.activity.editor.commit();
        mFontlistener.activity.applyButtonStyles((ViewGroup) mFontlistener.activity.findViewById(R.id.root_layout));
	}

}
