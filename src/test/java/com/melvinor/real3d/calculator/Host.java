package com.melvinor.real3d.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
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

	/** Clicks the keys, given by label ("7", "+", "=", "√") or by id without its "bt_" ("bks"). */
	static void press(Activity activity, String keys) {
		for (String key : keys.trim().split("\\s+")) {
			if (!key.isEmpty()) {
				find(activity.findViewById(R.id.root_layout), key).performClick();
			}
		}
	}

	/** Sets the colour on the picker of the latest colour dialog, then presses its OK. */
	static void pickColor(int color) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ColorPicker picker = first(dialog.getWindow().getDecorView(), ColorPicker.class);
		picker.setColor(color);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T> T first(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = first(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static View find(View root, String key) {
		int id = root.getResources().getIdentifier("bt_" + key, "id", root.getContext().getPackageName());
		if (id != 0 && root.findViewById(id) != null) {
			return root.findViewById(id);
		}
		if (root instanceof FButton && key.equals(((FButton) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
