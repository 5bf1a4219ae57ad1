package com.valtafen.etclibrary.listener;

/** Picks a bank from the grouped bank lists. */
public interface ItemAddCallback {
    default void onAdd(Object object) {
    }

    default void onAddAt(Object object, int position) {
    }

    default void onItemBind(Object object) {
    }
}
