package com.melvinor.real3d.calculator;

import android.content.DialogInterface;

class AdDialogOkListener implements android.content.DialogInterface.OnClickListener {
	final CalculatorActivity activity;

	AdDialogOkListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The ad is shown only if one has loaded; otherwise OK does nothing here.
		if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();

			activity.interstitialAd.setAdListener(new MainAdClosedListener(this));
		}
	}
}
