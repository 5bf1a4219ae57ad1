/*
 * Keeps one GATT connection to a device chosen by address and lets bound clients write
 * characteristics over it. A client binds, takes the service from LocalBinder, calls initialize to
 * fetch the adapter, then connect. Connection changes go out as ACTION_GATT_CONNECTED or
 * ACTION_GATT_DISCONNECTED broadcasts, and each characteristic notification is queued in ApduUtils
 * for a reader to take. The gatt field is the state that connect, writeCharacteristic and close
 * share, and unbinding closes it.
 */
package com.valtafen.etclibrary.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The GATT link to an OBU (the ETC tag, a Bluetooth LE device): connects to it by address and
 * writes the command packets that CardApduClient frames.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.valtafen.etclibrary.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.valtafen.etclibrary.ACTION_GATT_DISCONNECTED";

    private final IBinder binder = new LocalBinder();
    /**
     * Null until initialize succeeds; connect returns false while it is null.
     */
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    /**
     * True only means a connection attempt has started; whether the link came up is learned later
     * from the broadcast.
     */
    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Drops any earlier connection first, so one gatt is open at a time and the old callback
        // stops reporting.
        close();
        gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Any state other than connected, including connecting and disconnecting, is
                // broadcast as disconnected.
                sendBroadcast(new Intent(newState == BluetoothProfile.STATE_CONNECTED
                        ? ACTION_GATT_CONNECTED : ACTION_GATT_DISCONNECTED));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                // Each notified value is queued in arrival order, and readResponse takes them one
                // at a time.
                com.valtafen.etclibrary.utils.ApduUtils.getInstance().putResponse(c.getValue());
            }
        });
        return gatt != null;
    }

    /**
     * Returns false with no connection; true means the stack accepted the write, not that the
     * device answered.
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    public void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }
}
