/*
 * Presses keys through Host and reads Robolectric's shadows: the media player the activity keeps
 * in mp, the vibrator's last duration, and the display's text size converted from pixels to sp.
 * Native graphics mode makes text measure as it would on a device, which the size checks depend
 * on.
 */
package com.melvinor.real3d.calculator;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What a key press gives beside the number: the beep, the vibration and the display's text size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

	@Test
	public void eachKeyBeepsAndVibratesAndTheBeepIsReleasedWhenItEnds() {
		CalculatorActivity activity = Host.start();
		Host.press(activity, "5");
		MediaPlayer first = activity.mp;
		ShadowMediaPlayer player = shadowOf(first);
		// The beep comes from the app's raw resource URI, the same source that Host.start
		// registers with a 120 ms duration, so the shadow player can prepare and play it.
		assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.beep_28),
				player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(50, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

		// 500 ms is past the 120 ms duration, so completion fires and the player is left released,
		// in State.END.
		shadowOf(Looper.getMainLooper()).idleFor(500, MILLISECONDS);
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		Host.press(activity, "+");
		// The next press creates a new player instead of reusing the released one.
		assertNotSame(first, activity.mp);
	}

	@Test
	public void aLongNumberShrinksTheDisplayTextAndAShortOneGrowsItBack() {
		CalculatorActivity activity = Host.start();
		TextView display = activity.displayView;
		float density = activity.getResources().getDisplayMetrics().scaledDensity;
		// This presses twenty-two digits; the check asks only that the text fall below 40 sp.
		Host.press(activity, "1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2");
		float shrunk = display.getTextSize() / density;
		assertTrue(shrunk + " sp", shrunk < 40);
		Host.press(activity, "C 1 2 3 4 5");
		assertTrue(display.getTextSize() / density > shrunk);
	}
}
