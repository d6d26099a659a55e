/*
 * Checks what launching does. The first launch writes the default colours and the 30 sp size to
 * the preferences, applies them and the display typeface, and opens How to Use. Later launches
 * reopen that dialog on a counted schedule, and both ads load as the activity starts.
 */
package com.melvinor.real3d.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchLaysOutTheKeysWritesTheDefaultsAndShowsHowToUse() {
		CalculatorActivity activity = Host.start();

		assertNotNull(activity.getSupportActionBar());
		int asphalt = activity.getResources().getColor(R.color.fbutton_color_wet_asphalt);
		assertEquals(asphalt, activity.prefs.getInt(String.valueOf(R.id.bt_7), 0));
		assertEquals(asphalt, activity.f7.getButtonColor());
		assertEquals(30, activity.prefs.getInt("FONT_SIZE", 0));
		assertEquals(30f, activity.fadd.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01);
		// assertSame requires the very Typeface object the activity holds, not merely an equal
		// one.
		assertSame(activity.type, activity.displayView.getTypeface());

		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("How to Use", shadowOf(help).getTitle());
	}

	@Test
	public void laterLaunchesShowHowToUseOnTheFirstAndEveryTwentiethCount() {
		Host.start();
		List<Integer> shown = new ArrayList<>();
		// Each Host.start is a new launch against the same preferences, so the launch count rises
		// by one each time; launches 2 to 21 are checked.
		for (int launch = 2; launch <= 21; launch++) {
			ShadowAlertDialog.reset();
			Host.start();
			if (ShadowAlertDialog.getLatestAlertDialog() != null) {
				shown.add(launch);
			}
		}
		// Only the 2nd and 21st launches show the dialog, twenty launches apart.
		assertEquals(Arrays.asList(2, 21), shown);
	}

	@Test
	public void theBannerAndTheInterstitialAreLoaded() {
		CalculatorActivity activity = Host.start();
		assertEquals("Ad", ((AdView) activity.findViewById(R.id.adView)).getText().toString());
		// InterstitialAd here reports loaded as soon as loadAd has run.
		assertTrue(activity.interstitial.isLoaded());
	}
}
