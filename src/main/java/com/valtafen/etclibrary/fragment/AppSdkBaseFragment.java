/*
 * Gives subclasses two hooks: onInitView runs right after the fragment's view is created, and
 * onWidgetClick receives the clicks that pass onClick's time check and onViewClick.
 */
package com.valtafen.etclibrary.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Base of the SDK's fragments: clicks (repeats within 300 ms ignored) and a hook once the view exists. */
public abstract class AppSdkBaseFragment extends Fragment implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitView(view);
    }

    protected void onInitView(View view) {
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // The time check ignores dropped clicks, so they do not update lastClickTime. With clicks
        // at 1000, 1150 and 1350 ms, the second (gap 150) is ignored and the third (gap 350) runs.
        // A gap of 0 or less is let through.
        if (now - lastClickTime > 0 && now - lastClickTime < 300) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }

    protected void onViewClick(View view) {
        onWidgetClick(view);
    }

    protected void onWidgetClick(View view) {
    }
}
