package com.melvinor.real3d.calculator;

import android.app.Activity;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part: Android knows the app's beep sound, then starts the activity.
 */
final class Host {

	private Host() {
	}

	static ActivityController<CalculatorActivity> launch() {
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.melvinor.real3d.calculator/" + R.raw.beep_28),
				new ShadowMediaPlayer.MediaInfo(120, 0));
		return Robolectric.buildActivity(CalculatorActivity.class).setup();
	}

	static CalculatorActivity start() {
		return launch().get();
	}

	static void press(Activity activity, int... ids) {
		for (int id : ids) {
			View key = activity.findViewById(id);
			key.performClick();
		}
	}
}
