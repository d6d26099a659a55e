// Replacement for the colour picker library com.flask.colorpicker, which no registry serves:
// only the wheel type that the app names. The picking itself is HoloColorPicker's.
package com.flask.colorpicker;

/**
 * This is a plain class here, unlike the library's ColorPickerView, which is a View.
 */
public class ColorPickerView {

	public enum WHEEL_TYPE {
		FLOWER
	}
}
