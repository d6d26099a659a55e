/*
 * Releases each MediaPlayer as soon as its playback completes, so a released player must not be
 * started again; the activity reference is kept but unused.
 */
package com.melvinor.real3d.calculator;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final CalculatorActivity activity;

    SoundCompletionListener(CalculatorActivity a) {
        super();
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }

}
