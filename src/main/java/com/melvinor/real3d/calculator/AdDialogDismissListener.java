package com.melvinor.real3d.calculator;

import android.app.AlertDialog;
import android.view.View;

class AdDialogDismissListener implements View.OnClickListener {

	final CalculatorActivity activity;

	private final AlertDialog dialog;

	AdDialogDismissListener(CalculatorActivity a, AlertDialog d) {
		super();
		this.activity = a;
		this.dialog = d;

	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Shows the interstitial only if it is loaded and shouldShowPrompt allows it for this key.
		// The listener set afterwards reloads an ad once it closes.
		if (activity.interstitialAd != null && activity.interstitialAd.isLoaded() && activity.shouldShowPrompt("SHOW_INTER_AD_CLOSE_BTN", 5)) {
			activity.interstitialAd.show();
			activity.interstitialAd.setAdListener(new DialogAdClosedListener(this));
		}
	}

}
