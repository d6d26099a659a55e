/*
 * Equals key: applies pendingOperator to accumulator and pendingValue, shows the result along with
 * a history line, sets the result flags, and may then show an interstitial.
 */
package com.melvinor.real3d.calculator;

import android.view.View;

class EqualsListener implements View.OnClickListener {
	final CalculatorActivity activity;

	EqualsListener(CalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// History is written only when both an operator and an operand exist, as accumulator,
		// operator and operand in that order.
		if (!"".equals(activity.pendingOperator) && activity.pendingValue != null) {
			activity.showHistory(activity.formatNumber(activity.accumulator) + activity.pendingOperator + activity.formatNumber(activity.pendingValue));
		}

		// pendingValue and pendingOperator are kept, so pressing equals again repeats the step: 8
		// / 2 gives 4, then 2. With no operator, accumulator simply takes pendingValue, and
		// dividing by 0 follows double rules (Infinity or NaN).
		if (activity.pendingValue == null) {
			activity.pendingValue = activity.accumulator;
		} else if ("+".equals(activity.pendingOperator)) {
			activity.accumulator += activity.pendingValue;
		} else if ("-".equals(activity.pendingOperator)) {
			activity.accumulator -= activity.pendingValue;
		} else if ("x".equals(activity.pendingOperator)) {
			activity.accumulator *= activity.pendingValue;
		} else if ("/".equals(activity.pendingOperator)) {
			activity.accumulator /= activity.pendingValue;
		} else {
			activity.accumulator = activity.pendingValue;
		}

		if (activity.accumulator != null) {
			activity.showDisplay(activity.formatNumber(activity.accumulator));
		}

		// With operatorPressed set, Negate, Reciprocal, Square and SquareRoot act on the result
		// held in accumulator.
		activity.operatorPressed = true;
		activity.resultShown = true;

		if (activity.vibrateEnable) {
			activity.v.vibrate(activity.vibrateDuration);
		}

		if (activity.beepEnable) {
			activity.beep();
		}

		// The ad is shown only when it has loaded and canIShow allows it.
		if (activity.interstitial != null
				&& activity.interstitial.isLoaded()
				&& activity.canIShow("SHOW_INTER_AD_EQUAL", 25)) {
			activity.interstitial.show();

			// Attached right after show, so that closing this ad leads to loadInterstitialAd for
			// the next one.
			activity.interstitial.setAdListener(new EqualsAdClosedListener(this));
		}
	}
}
