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
		// Shows the interstitial only if it is loaded and canIShow allows it for this key.
		// The listener set afterwards reloads an ad once it closes.
		if (activity.interstitial != null && activity.interstitial.isLoaded() && activity.canIShow("SHOW_INTER_AD_CLOSE_BTN", 5)) {
			activity.interstitial.show();
			activity.interstitial.setAdListener(new DialogAdClosedListener(this));
		}
	}

}
