package com.valtafen.etclibrary.listener;

/**
 * Answer of an ETC request: {@link #onMessage} with the data on success, {@link #onRequestFailed} with
 * the code and message on failure. ApiRequest reports failures as onError; some screens take them
 * as onFailure.
 */
public interface StringCallback {
    void onMessage(String message);

    default void onRequestFailed(int code, String message) {
        onFailure(code, message);
    }

    default void onFailure(int code, String message) {
    }

    default void onError(int code, String message) {
        onRequestFailed(code, message);
    }

    default void onResultObject(Object o) {
    }
}
