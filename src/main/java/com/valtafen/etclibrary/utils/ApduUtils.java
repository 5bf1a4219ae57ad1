package com.valtafen.etclibrary.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The OBU's replies to the APDU frames that CardApduClient writes: BluetoothLeService hands each
 * notified value in, and readResponse waits for the next one (null when none comes in time).
 */
public final class ApduUtils {
    private static final ApduUtils INSTANCE = new ApduUtils();
    private final LinkedBlockingQueue<byte[]> responses = new LinkedBlockingQueue<>();

    private ApduUtils() {
    }

    public static ApduUtils getInstance() {
        return INSTANCE;
    }

    public void putResponse(byte[] value) {
        if (value != null) {
            responses.offer(value);
        }
    }

    public byte[] readResponse() {
        try {
            return responses.poll(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
