/*
 * Ad callback attached by EqualsListener: when the interstitial is closed, it calls
 * loadInterstitialAd on that listener's activity.
 */
package com.melvinor.real3d.calculator;

import com.google.android.gms.ads.AdListener;

class EqualsAdClosedListener extends AdListener {
	final EqualsListener parent;

	EqualsAdClosedListener(EqualsListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onAdClosed() {
		parent.activity.loadInterstitialAd();
	}
}
