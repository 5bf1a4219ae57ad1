package com.valtafen.etclibrary.listener;

/** Accepts or rejects an item of a bank list. */
public interface ItemDecisionCallback {
    default void onAccept(Object object) {
    }

    default void onReject(Object object) {
    }

    default void onItemBind(Object object) {
    }
}
