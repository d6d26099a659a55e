/*
 * Opens the settings dialog through onOptionsItemSelected with a RoboMenuItem and keeps it for
 * every test. control finds a view in the dialog by id, typed as the caller names. Each test works
 * a control, then checks the activity's keys and the saved preferences. A second Host.start gives
 * a new activity that must read the same settings back.
 */
package com.melvinor.real3d.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The settings dialog, opened from the menu: each control saves at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private CalculatorActivity activity;
	private AlertDialog dialog;

	@Before
	public void openSettings() {
		activity = Host.start();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
		// idle runs the queued main-thread work, so the dialog's setup has finished before it is
		// fetched as the latest dialog.
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
	}

	private <T extends View> T control(int id) {
		// T is only inferred, so asking for the wrong type fails with a ClassCastException at the
		// caller.
		return dialog.findViewById(id);
	}

	private float sp(FButton key) {
		// Converts pixels back to sp: 20 px at a scaledDensity of 2 (xhdpi, default font scale) is
		// 10 sp.
		return key.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
	}

	@Test
	public void fontColourGoesToEveryKeyAndTheFontButton() {
		this.<FButton>control(R.id.btn_font_color).performClick();
		Host.pickColor(Color.YELLOW);
		assertEquals(Color.YELLOW, activity.f5.getCurrentTextColor());
		assertEquals(Color.YELLOW, activity.fequ.getCurrentTextColor());
		assertEquals(Color.YELLOW, this.<FButton>control(R.id.btn_font_color).getButtonColor());
		assertEquals(Color.YELLOW, Host.start().fdiv.getCurrentTextColor());
	}

	@Test
	public void everyFontSizeFromTenGoesToEveryKey() {
		Spinner sizes = control(R.id.spinner_font_size);
		// 41 sizes running from 10 to 50 sp; the default of 30 sp sits at position 20.
		assertEquals(41, sizes.getCount());
		assertEquals(20, sizes.getSelectedItemPosition());
		sizes.setSelection(0);
		// The spinner's selection callback runs as queued main-thread work, so the looper must run
		// before the size reaches the keys.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10f, sp(activity.f3), 0.01);
		assertEquals(10f, sp(activity.fpcnt), 0.01);
		assertEquals(10, activity.prefs.getInt("FONT_SIZE", 0));
		assertEquals(10f, sp(Host.start().fsub), 0.01);
	}

	@Test
	public void shadowSwitchTurnsTheKeyShadowsOff() {
		assertTrue(activity.f1.getShadowHeight() > 0);
		this.<SwitchCompat>control(R.id.switch_shadow).performClick();
		assertEquals(0, activity.f1.getShadowHeight());
		assertEquals(0, activity.fadd.getShadowHeight());
		assertFalse(activity.prefs.getBoolean("SHADOW_ENABLE", true));
		// The off switch on this new activity's key can only come from the preferences.
		assertEquals(0, Host.start().fc.getShadowHeight());
	}

	@Test
	public void beepAndVibrateSwitchesSilenceTheKeys() {
		this.<SwitchCompat>control(R.id.switch_beep).performClick();
		this.<SwitchCompat>control(R.id.switch_vibrate).performClick();
		assertFalse(activity.prefs.getBoolean("BEEP_ENABLE", true));
		assertFalse(activity.prefs.getBoolean("VIBRATE_ENABLE", true));
		Host.press(activity, "7 +");
		// mp stays null, showing that no beep player was created for either key.
		assertNull(activity.mp);
		assertFalse(shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void resetBringsBackTheDefaultsAndTheControlsShowThem() {
		this.<SwitchCompat>control(R.id.switch_shadow).performClick();
		this.<SwitchCompat>control(R.id.switch_beep).performClick();
		// Position 40 is 50 sp.
		this.<Spinner>control(R.id.spinner_font_size).setSelection(40);
		activity.f7.performLongClick();
		Host.pickColor(Color.RED);

		// Reset must undo the shadow switch, the beep switch, the 50 sp size and the red digits
		// set above.
		this.<FButton>control(R.id.bt_reset_colors).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getResources().getColor(R.color.fbutton_color_wet_asphalt), activity.f7.getButtonColor());
		// 30 sp is the default size, at spinner position 20.
		assertEquals(30f, sp(activity.f7), 0.01);
		assertTrue(activity.f7.getShadowHeight() > 0);
		assertEquals(20, this.<Spinner>control(R.id.spinner_font_size).getSelectedItemPosition());
		assertTrue(this.<SwitchCompat>control(R.id.switch_shadow).isChecked());
		assertTrue(this.<SwitchCompat>control(R.id.switch_beep).isChecked());
		assertEquals(Color.WHITE, this.<FButton>control(R.id.btn_font_color).getButtonColor());
	}

	@Test
	public void closeAppliesTheStylesAndDismisses() {
		// Written straight to the preferences, bypassing the dialog, so the key can only turn cyan
		// if Close applies the saved styles.
		activity.prefs.edit().putInt(String.valueOf(R.id.bt_9), Color.CYAN).commit();
		this.<FButton>control(R.id.btn_close).performClick();
		assertEquals(Color.CYAN, activity.f9.getButtonColor());
		assertFalse(dialog.isShowing());
	}
}
