/*
 * Builds the options menu by calling onCreateOptionsMenu on a fresh MenuBuilder, then selects
 * items through onOptionsItemSelected. The intent each choice starts is read from the activity's
 * shadow, and the dialogs through ShadowAlertDialog. The installer name set on the package manager
 * decides which store link feedback opens. The menu is rebuilt to see a visibility that depends on
 * a saved time.
 */
package com.melvinor.real3d.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The options menu, as the host builds it and hands on the item chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private CalculatorActivity activity;
	private Menu menu;

	@Before
	public void buildMenu() {
		activity = Host.start();
		activity.onCreateOptionsMenu(menu = new MenuBuilder(activity));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only what this
	 * choice started, or null if nothing was started.
	 */
	private Intent choose(int item) {
		activity.onOptionsItemSelected(menu.findItem(item));
		return shadowOf(activity).getNextStartedActivity();
	}

	private void installedBy(String installer) {
		// A null installer records no installer at all.
		activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), installer);
	}

	@Test
	public void helpAndSettingsOpenTheirDialogs() {
		// Clears the dialogs left from the launch, where How to Use shows on a first start.
		ShadowAlertDialog.reset();
		activity.onOptionsItemSelected(menu.findItem(R.id.action_help));
		assertEquals("How to Use", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.spinner_font_size) != null);
	}

	@Test
	public void feedbackOpensTheListingInTheInstallersStoreOrItsWebPage() {
		String id = activity.getPackageName();
		// With no installer set yet, the market link is used, the same as for the Play Store
		// installer.
		assertEquals(Uri.parse("market://details?id=" + id), choose(R.id.action_feedback).getData());
		installedBy("com.android.vending");
		assertEquals(Uri.parse("market://details?id=" + id), choose(R.id.action_feedback).getData());
		installedBy("com.amazon.venezia");
		assertEquals(Uri.parse("amzn://apps/android?p=" + id), choose(R.id.action_feedback).getData());

		installedBy(null);
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// checkActivities makes startActivity throw when nothing resolves an intent, so this
		// browser entry is what lets the web link start.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(web, choose(R.id.action_feedback).getData());
	}

	@Test
	public void privacyShareAndMoreAppsStartTheirIntents() {
		Intent privacy = choose(R.id.action_privacy);
		assertEquals(Intent.ACTION_VIEW, privacy.getAction());
		assertEquals("http://www.studio.example/contents/privacy_policy_vV.html", privacy.getDataString());

		Intent chooser = choose(R.id.action_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));

		assertEquals("market://details?id=com.example.real.talking.battery",
				choose(R.id.action_dn_real_tk_batt).getDataString());
		assertEquals("market://details?id=com.example.solid.wallpaper1000",
				choose(R.id.action_dn_1000_wall).getDataString());
	}

	@Test
	public void showMoreIsHiddenForTheFirstTwoHours() {
		assertFalse(menu.findItem(R.id.action_show_more).isVisible());
		// Three hours before now (10,800,000 ms) is past the two-hour wait, so the rebuilt menu
		// shows the item.
		activity.prefs.edit().putLong("SHOW_PROMO_LINK", System.currentTimeMillis() - 3 * 60 * 60 * 1000).commit();
		activity.onCreateOptionsMenu(menu = new MenuBuilder(activity));
		assertTrue(menu.findItem(R.id.action_show_more).isVisible());
	}
}
