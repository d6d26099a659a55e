package com.melvinor.real3d.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchLaysOutTheKeysWritesTheDefaultsAndShowsHowToUse() {
		CalculatorActivity activity = Host.start();

		assertNotNull(activity.getSupportActionBar());
		SharedPreferences prefs = activity.prefs;
		int asphalt = activity.getResources().getColor(R.color.fbutton_color_wet_asphalt);
		assertEquals(asphalt, prefs.getInt(String.valueOf(R.id.bt_7), 0));
		assertEquals(asphalt, activity.f7.getButtonColor());
		assertEquals(30, prefs.getInt("FONT_SIZE", 0));
		assertEquals(30f, activity.fadd.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);

		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("How to Use", ((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(help)).getTitle());
	}
}
