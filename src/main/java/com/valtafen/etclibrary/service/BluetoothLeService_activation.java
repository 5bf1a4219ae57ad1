/*
 * Scans for Bluetooth LE devices, keeps one GATT connection to the device chosen, and reports each
 * OBU job request as a broadcast. scannedDevices collects distinct devices from startLeScan until
 * startScan2 stops the scan. connect stops the scan, drops any old connection and opens a new one,
 * and the GATT callback keeps the connected flag current. Every job method goes through report,
 * which broadcasts ACTION_JOB_DONE with the job's enum name and EXTRA_SUCCESS true only when a
 * device is connected and activate is set. The order a screen follows is bind, initialize, scan,
 * connect, then a job.
 */
package com.valtafen.etclibrary.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.valtafen.etclibrary.constant.AppSdkObuBusinessType;
import com.valtafen.etclibrary.entity.AppSdkBackCheckInfoEntity;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;

import java.util.ArrayList;

/**
 * The Bluetooth LE side of the OBU (ETC tag) jobs: scans for tags, connects to the one chosen and
 * runs a job on it (activation, query, enable/disable, make-up, replace, renewal).
 *
 * The tag's own command set is not part of this program: this service finds and connects to the
 * device, and reports each job as {@link #ACTION_JOB_DONE} with the job and whether a tag was
 * connected to run it ({@link #EXTRA_JOB}, {@link #EXTRA_SUCCESS}). Screens that hear nothing
 * end on their own time-out, as they do when no tag answers.
 */
@SuppressLint("MissingPermission")
public class BluetoothLeService_activation extends Service {
    public static final String ACTION_GATT_CONNECTED = "com.valtafen.etclibrary.activation.GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.valtafen.etclibrary.activation.GATT_DISCONNECTED";
    public static final String ACTION_JOB_DONE = "com.valtafen.etclibrary.activation.JOB_DONE";
    public static final String EXTRA_JOB = "job";
    public static final String EXTRA_SUCCESS = "success";

    /** Tags found by the last scan, in the order they answered. */
    public ArrayList<BluetoothDevice> scannedDevices = new ArrayList<>();

    private final IBinder binder = new LocalBinder();
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    /**
     * Written by the GATT callback and cleared on each connect; report reads it, so a job sent
     * before the link is up counts as failed.
     */
    private boolean connected;
    /**
     * Starts true; after setActivate(false) every job reports failure even while connected.
     */
    private boolean activate = true;
    private AppSdkScanCodeInfoEntity scanCodeInfo;
    private AppSdkBackCheckInfoEntity backCheckInfo;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // BluetoothDevice equality compares addresses, so a tag that advertises many times in
            // one scan is listed once.
            if (device != null && !scannedDevices.contains(device)) {
                scannedDevices.add(device);
            }
        }
    };

    public class LocalBinder extends Binder {
        public BluetoothLeService_activation getService() {
            return BluetoothLeService_activation.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops any scan still running and closes the connection, so nothing keeps the radio busy
        // once the last client unbinds.
        startScan2();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    /** Starts a scan for tags; with {@code keep} the tags found before stay in the list. */
    public void startLeScan(boolean keep) {
        if (!keep) {
            scannedDevices.clear();
        }
        // The adapter is null when initialize was not called or failed; no scan starts then, and
        // the list stays as cleared.
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    /** Stops the scan. */
    public void startScan2() {
        // getBluetoothLeScanner returns null while Bluetooth is off, so the enabled check also
        // covers a radio turned off mid-scan.
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        // Stops the scan before connecting, so the device list stops changing once a device is
        // chosen.
        startScan2();
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        // Reset so a job reported before the new link comes up reads as not connected.
        connected = false;
        gatt = adapter.getRemoteDevice(address).connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // A disconnect while a job is pending clears the flag, and the next report then
                // fails.
                connected = newState == BluetoothProfile.STATE_CONNECTED;
                sendBroadcast(new Intent(connected ? ACTION_GATT_CONNECTED : ACTION_GATT_DISCONNECTED));
            }
        });
        return gatt != null;
    }

    public void requestMtu() {
        if (gatt != null) {
            // The request goes out only while a connection object exists.
            gatt.requestMtu(247);
        }
    }

    public void setActivate(boolean activate) {
        this.activate = activate;
    }

    public void onScanCodeInfo(AppSdkScanCodeInfoEntity info) {
        scanCodeInfo = info;
    }

    public void onBackCheckInfo(AppSdkBackCheckInfoEntity info) {
        backCheckInfo = info;
    }

    public void startActivation() {
        report(AppSdkObuBusinessType.ACTIVATION);
    }

    public void startActivation(AppSdkObuBusinessType type) {
        report(type);
    }

    public void startActivation(boolean enable, Object obuNo, Object vehicleEtcId) {
        // enable true reports ENABLE, false reports DISABLE.
        report(enable ? AppSdkObuBusinessType.ENABLE : AppSdkObuBusinessType.DISABLE);
    }

    public void startBranchActivation(AppSdkMechaniseBranchVehicleEntity vehicle, AppSdkMechanismEntity.UserVehicleMuVosBean bean) {
        report(AppSdkObuBusinessType.ACTIVATION);
    }

    public void startQuery(AppSdkObuBusinessType type) {
        report(type);
    }

    public void startRegistration(AppSdkObuBusinessType type, Object... args) {
        report(type);
    }

    public void startMakeUp(boolean makeUp, AppSdkObuBusinessType type, Object... args) {
        report(type);
    }

    public void renewObu(String obuNo, int renewType) {
        // Reported as ACTIVATION_QUERY, as sendCommand also does.
        report(AppSdkObuBusinessType.ACTIVATION_QUERY);
    }

    public void sendCommand(Object vehicleId, String command) {
        report(AppSdkObuBusinessType.ACTIVATION_QUERY);
    }

    private void report(AppSdkObuBusinessType type) {
        // Example: connected and activate both true give success true; after a disconnect or
        // setActivate(false) it is false. EXTRA_JOB holds the enum name, such as "ACTIVATION".
        sendBroadcast(new Intent(ACTION_JOB_DONE).putExtra(EXTRA_JOB, type.name()).putExtra(EXTRA_SUCCESS, connected && activate));
    }
}
