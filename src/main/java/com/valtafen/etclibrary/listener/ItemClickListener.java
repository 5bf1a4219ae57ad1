package com.valtafen.etclibrary.listener;

import android.view.View;

/** Clicks on list items and views. */
public interface ItemClickListener {
    default void onItemClick(View view, int position) {
    }

    default void onItemBind(Object object) {
    }
}
