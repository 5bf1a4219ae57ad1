/*
 * Gives feedback on a read: a short beep when playBeep is on, and a vibration when vibrate is on.
 * Both flags start off, and updatePrefs must run after setPlayBeep(true) to create the
 * ToneGenerator, or the beep stays silent. close releases the generator. The methods are
 * synchronized so these calls don't race on tone.
 */
package com.valtafen.etclibrary.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** Beeps and vibrates when a code is read. */
public final class BeepManager {
    private final Activity activity;
    private boolean playBeep;
    private boolean vibrate;
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public synchronized void updatePrefs() {
        if (playBeep && tone == null) {
            // Made once at volume 80 of ToneGenerator's 0 to 100 scale; later calls with a tone
            // already present do nothing.
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    public synchronized void playBeepAndVibrate() {
        if (playBeep && tone != null) {
            // Beeps for 150 ms, while the vibration runs 200 ms.
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
