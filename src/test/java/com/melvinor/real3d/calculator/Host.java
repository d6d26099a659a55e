/*
 * Test helper shared by every test class. start registers the beep's media info with Robolectric
 * and builds a fully set-up CalculatorActivity. press finds keys and clicks them, and pickColor
 * drives the latest colour dialog. Both press and pickColor locate views with first, a depth-first
 * search of the view tree.
 */
package com.melvinor.real3d.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part: Android knows the app's beep sound, then starts the activity.
 */
final class Host {

	private Host() {
	}

	static CalculatorActivity start() {
		// Without this info the shadow player cannot prepare the beep: 120 is the duration in ms
		// and 0 the preparation delay. The package name is written out here instead of being read
		// from the activity.
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.melvinor.real3d.calculator/" + R.raw.beep_28),
				new ShadowMediaPlayer.MediaInfo(120, 0));
		return Robolectric.buildActivity(CalculatorActivity.class).setup().get();
	}

	/** Clicks the keys, given by label ("7", "+", "=", "√") or by id without its "bt_" ("bks"). */
	static void press(Activity activity, String keys) {
		for (String key : keys.trim().split("\\s+")) {
			if (key.isEmpty()) {
				continue;
			}
			// getIdentifier gives 0 when there is no bt_ id: "7" resolves to bt_7 and "bks" to
			// bt_bks, but "+" or "1/x" gives 0, and the search by button text takes over.
			int id = activity.getResources().getIdentifier("bt_" + key, "id", activity.getPackageName());
			View button = id != 0 ? activity.findViewById(id)
					: first(activity.findViewById(R.id.root_layout),
							v -> v instanceof FButton && key.equals(((FButton) v).getText().toString()));
			// A key matching neither an id nor a label leaves button null, so the click throws a
			// NullPointerException.
			button.performClick();
		}
	}

	/** Sets the colour on the picker of the latest colour dialog, then presses its OK. */
	static void pickColor(int color) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((ColorPicker) first(dialog.getWindow().getDecorView(), ColorPicker.class::isInstance)).setColor(color);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the main looper's queued work, so whatever OK posts has finished before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pre-order: the root is tested before its children, and the first match in child order wins;
	 * null when nothing in the tree matches.
	 */
	private static View first(View root, Predicate<View> wanted) {
		if (wanted.test(root)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = first(((ViewGroup) root).getChildAt(i), wanted);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
