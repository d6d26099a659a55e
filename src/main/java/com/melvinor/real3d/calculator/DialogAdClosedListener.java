/*
 * Asks the activity to load a fresh interstitial once the one shown from the dialog's close button
 * is dismissed.
 */
package com.melvinor.real3d.calculator;

import com.google.android.gms.ads.AdListener;

class DialogAdClosedListener extends AdListener {
	
	final AdDialogDismissListener mDismissListener;

	DialogAdClosedListener(AdDialogDismissListener l) {
		super();
		this.mDismissListener = l;
	}

	@Override
	public void onAdClosed() {
		mDismissListener.activity.loadInterstitialAd();
	}

}
