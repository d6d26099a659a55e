/*
 * Handles a dialog's confirm click: if the activity's interstitial exists and is loaded, it is
 * shown and a MainAdClosedListener wrapping this listener is attached to it.
 */
package com.melvinor.real3d.calculator;

import android.content.DialogInterface;

class AdDialogOkListener implements DialogInterface.OnClickListener {
	final CalculatorActivity activity;

	AdDialogOkListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.interstitial != null && activity.interstitial.isLoaded()) {
			activity.interstitial.show();

			activity.interstitial.setAdListener(new MainAdClosedListener(this));
		}
	}
}
