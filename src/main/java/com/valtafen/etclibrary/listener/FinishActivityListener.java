/*
 * Finishes the activity passed in on any dialog button click or on a cancel; one instance can be
 * registered as both listeners.
 */
package com.valtafen.etclibrary.listener;

import android.app.Activity;
import android.content.DialogInterface;

/** Closes the given screen when its dialog is confirmed or cancelled. */
public class FinishActivityListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    public FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not read, so every button finishes the activity.
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
