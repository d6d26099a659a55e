/*
 * Checks the three long-press rules on the real activity: a digit recolours the ten digits, an
 * operator recolours the four operators, any other key recolours only itself, and Cancel changes
 * nothing. Each test first records a key from another group to show that it keeps its colour.
 * Host.pickColor sets the dialog's picker and presses OK.
 */
package com.melvinor.real3d.calculator;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A long press recolours keys through the colour dialog, and the colours are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorsTest {

	private static final int[] DIGITS = { R.id.bt_0, R.id.bt_1, R.id.bt_2, R.id.bt_3, R.id.bt_4, R.id.bt_5,
			R.id.bt_6, R.id.bt_7, R.id.bt_8, R.id.bt_9 };
	private static final int[] OPERATORS = { R.id.bt_add, R.id.bt_sub, R.id.bt_mul, R.id.bt_div };

	/**
	 * Checks both the button and the saved preference, which is keyed by the view id as a string;
	 * the 0 default makes a missing entry fail against the colours used here.
	 */
	private static void assertColor(CalculatorActivity activity, int color, int... ids) {
		for (int id : ids) {
			assertEquals(color, ((FButton) activity.findViewById(id)).getButtonColor());
			assertEquals(color, activity.prefs.getInt(String.valueOf(id), 0));
		}
	}

	@Test
	public void longPressOnADigitRecoloursAllTenAndANewLaunchKeepsThem() {
		CalculatorActivity activity = Host.start();
		int operator = activity.fadd.getButtonColor();
		activity.f7.performLongClick();
		Host.pickColor(Color.RED);
		assertColor(activity, Color.RED, DIGITS);
		assertEquals(operator, activity.fadd.getButtonColor());

		// A second Host.start builds a new activity, so red here can only come from the saved
		// preferences.
		assertColor(Host.start(), Color.RED, DIGITS);
	}

	@Test
	public void longPressOnAnOperatorRecoloursTheFourOperators() {
		CalculatorActivity activity = Host.start();
		int digit = activity.f1.getButtonColor();
		activity.fmul.performLongClick();
		Host.pickColor(Color.GREEN);
		assertColor(activity, Color.GREEN, OPERATORS);
		assertEquals(digit, activity.f1.getButtonColor());
	}

	@Test
	public void longPressOnAnotherKeyRecoloursThatKeyAlone() {
		CalculatorActivity activity = Host.start();
		int inverse = activity.finv.getButtonColor();
		activity.fsqrt.performLongClick();
		Host.pickColor(Color.BLUE);
		assertColor(activity, Color.BLUE, R.id.bt_sqrt);
		assertEquals(inverse, activity.finv.getButtonColor());
	}

	@Test
	public void cancelChangesNothing() {
		CalculatorActivity activity = Host.start();
		// The default colour is read before the press so that Cancel can be checked against it.
		int asphalt = activity.f7.getButtonColor();
		activity.f7.performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertColor(activity, asphalt, DIGITS);
	}
}
