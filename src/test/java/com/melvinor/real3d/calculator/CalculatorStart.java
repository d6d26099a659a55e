/*
 * This test runs the app rather than checking it, and it asserts nothing. Native graphics mode and
 * the fixed 360 by 640 dp xhdpi screen let the decor view draw real pixels into the bitmap, so the
 * saved picture matches that screen.
 */
package com.melvinor.real3d.calculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Android, here Robolectric, starts the calculator, and the keys given in -Dkeys are
 * pressed on its real buttons, by label ("7", "+", "=", "√") or by id without its "bt_" ("bks").
 * The display and the history are printed after each key, and the screen is saved to
 * target/screen.png. Surefire runs it only when asked: mvn -B test -Dtest=CalculatorStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CalculatorStart {

	@Test
	public void start() throws Exception {
		CalculatorActivity activity = Host.start();
		// With no keys property, the empty string splits into one empty token, which the isEmpty
		// check skips, so only the screenshot is taken; the trim keeps a leading space from giving
		// an empty first token.
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (key.isEmpty()) {
				continue;
			}
			Host.press(activity, key);
			System.out.println(key + "\tdisplay: " + activity.displayView.getText() + "\thistory: "
					+ activity.historyView.getText());
		}
		View screen = activity.getWindow().getDecorView();
		// The decor view was laid out by setup, so its size is the configured screen in pixels:
		// 360 by 640 dp at xhdpi is twice that.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and try-with-resources closes the stream
		// even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to target/screen.png");
	}
}
