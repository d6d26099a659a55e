/*
 * Has the activity load a new interstitial whenever an ad it listens to is closed; the
 * AdDialogOkListener is kept only to reach that activity.
 */
package com.melvinor.real3d.calculator;

import com.google.android.gms.ads.AdListener;

class MainAdClosedListener extends AdListener {
	final AdDialogOkListener mAdDialogListener;

	MainAdClosedListener(AdDialogOkListener l) {
		super();
		this.mAdDialogListener = l;

	}

	@Override
	public void onAdClosed() {
		mAdDialogListener.activity.loadInterstitialAd();
	}

}
