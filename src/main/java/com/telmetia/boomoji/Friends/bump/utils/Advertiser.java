/*
 * Keeps the advertiser and the callback between calls. The callback doubles as the marker that
 * advertising was started, and onDestroy passes that same object to stopAdvertising, which is how
 * the platform finds the advertisement to stop. onCreate returns with a log line when there is no
 * adapter or no LE advertiser. The start's result arrives later on the callback, which only logs
 * it.
 */
package com.telmetia.boomoji.Friends.bump.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.util.Log;

import com.telmetia.boomoji.app.BooMojiApplication;

/**
 * Advertises this device over Bluetooth LE with the bump service UUID (Constants.Service_UUID)
 * and the adapter's name, which ScannerServer sets to the user's bump id. onCreate starts the
 * advertising, onDestroy stops it.
 */
public class Advertiser {

    private static final String TAG = Advertiser.class.getSimpleName();

    private BluetoothLeAdvertiser mBluetoothLeAdvertiser;
    private AdvertiseCallback mAdvertiseCallback;

    public Advertiser() {
    }

    public void onCreate() {
        BluetoothManager bluetoothManager = (BluetoothManager) BooMojiApplication.getAppContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.d(TAG, "Advertising not started: no Bluetooth adapter");
            return;
        }
        mBluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
        if (mBluetoothLeAdvertiser == null) {
            Log.d(TAG, "Advertising not started: LE advertising not supported");
            return;
        }
        // A non-null callback means a start was already requested, so a second onCreate before
        // onDestroy does not start a second advertisement.
        if (mAdvertiseCallback == null) {
            mAdvertiseCallback = new SampleAdvertiseCallback();
            mBluetoothLeAdvertiser.startAdvertising(buildAdvertiseSettings(), buildAdvertiseData(), mAdvertiseCallback);
        }
    }

    public void onDestroy() {
        if (mBluetoothLeAdvertiser != null && mAdvertiseCallback != null) {
            mBluetoothLeAdvertiser.stopAdvertising(mAdvertiseCallback);
        }
        // Cleared even when nothing was stopped, so the next onCreate can start again.
        mAdvertiseCallback = null;
    }

    /**
     * The service UUID lets the peer's scan filter find this device; the device name carries the
     * bump id that the peer matches on.
     */
    private AdvertiseData buildAdvertiseData() {
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.addServiceUuid(Constants.Service_UUID);
        dataBuilder.setIncludeDeviceName(true);
        return dataBuilder.build();
    }

    private AdvertiseSettings buildAdvertiseSettings() {
        AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
        // Low-latency mode and high transmit power make the device quicker to find for a nearby
        // scanner, at a higher battery cost.
        settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        // A timeout of 0 keeps advertising until stopAdvertising is called.
        settingsBuilder.setTimeout(0);
        return settingsBuilder.build();
    }

    private class SampleAdvertiseCallback extends AdvertiseCallback {

        /**
         * Only logs: a failed start leaves mAdvertiseCallback set, so onCreate does not retry
         * until onDestroy clears it.
         */
        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            Log.d(TAG, "Advertising failed: " + errorCode);
        }

        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            super.onStartSuccess(settingsInEffect);
            Log.d(TAG, "Advertising successfully started");
        }
    }
}
