/*
 * Behaves as a standard LinearLayoutManager, except that an IndexOutOfBoundsException thrown
 * during a layout pass is logged instead of propagated. This happens when adapter contents change
 * without matching notifications. All constructors pass straight through to the superclass.
 */
package com.valtafen.etclibrary.widgetview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtafen.etclibrary.StringCrypt;

public class AppSdkWrapContentLinearLayoutManager extends LinearLayoutManager {

    public AppSdkWrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public AppSdkWrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public AppSdkWrapContentLinearLayoutManager(Context context, AttributeSet attrs,
                                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught, and any other exception still propagates. When
        // it is caught, that layout pass stops partway, and the children are laid out correctly
        // only on a later pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logs instead of crashing when the adapter data is out of sync with the layout
            Log.e(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        }
    }
}
