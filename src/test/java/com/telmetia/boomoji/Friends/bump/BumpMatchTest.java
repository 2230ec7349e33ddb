package com.telmetia.boomoji.Friends.bump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.telmetia.boomoji.Friends.ServerFriends;
import com.telmetia.boomoji.Friends.bump.utils.Constants;
import com.telmetia.boomoji.Friends.util.permission.ShadowActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.host.HomeStart;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.host.SignedIn;
import com.telmetia.boomoji.server.BackEndTest;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

/**
 * A new account's add-friends hub opens the bump screen; with Bluetooth off and
 * location not allowed, its prompt turns both on (the system's answers played), and the phone
 * advertises its bump id. The peer's phone, having seen it, advertises "peer|me": that is the
 * match, whose screen makes the two friends on the back end.
 */
@RunWith(BackEndTest.Runner.class)
@Config(instrumentedPackages = {"server", "com.telmetia.boomoji.unity"})
public class BumpMatchTest {

    @Rule
    public final TestRule friendsTab = ServerFriends.friendsTab();

    @Test
    public void bumpedPhonesBecomeFriends() throws Exception {
        String peer = SignedIn.newUser("pat_bump", "13800000581");
        HomeStart.tap(ServerFriends.hub(HomeStart.save(HomeStart.firstStart("kim_bump", "13800000582", R.id.girliv)))
                .findViewById(R.id.shareboocode));
        BoomojiBumpActivity bump = SignedIn.next(BoomojiBumpActivity.class);
        String me = PreferenceManager.getInstance().getRegisterBooId();
        BluetoothAdapter adapter = scanning(bump);

        // the advert: the bump service with the adapter's name, my bump id
        AdvertiseData advert = shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData();
        assertTrue(advert.getServiceUuids().contains(Constants.Service_UUID));
        assertTrue(advert.getIncludeDeviceName());
        assertEquals(me, adapter.getName());

        // the peer's advert, named by its phone after it saw mine
        scanned(adapter, peer + "|" + me);
        BumpSucessActivity match = SignedIn.next(BumpSucessActivity.class);
        assertEquals(View.VISIBLE, match.findViewById(R.id.lav_ribbon).getVisibility());
        Set<String> follows = ServerState.field("follows");
        Idle.until(() -> follows.contains("KIM_BUMP>PAT_BUMP") && follows.contains("PAT_BUMP>KIM_BUMP"));
        assertTrue(follows.toString(), follows.contains("KIM_BUMP>PAT_BUMP") && follows.contains("PAT_BUMP>KIM_BUMP"));
    }

    /** A phone without Bluetooth opens the bump screen, which stays open. */
    @Test
    public void aPhoneWithoutBluetoothOpensTheBumpScreen() throws Exception {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        HomeStart.tap(ServerFriends.hub(HomeStart.save(HomeStart.firstStart("lee_bump", "13800000583", R.id.girliv)))
                .findViewById(R.id.shareboocode));
        BoomojiBumpActivity bump = SignedIn.next(BoomojiBumpActivity.class);
        assertFalse(bump.isFinishing());
    }

    /** A phone paired with an id that merely contains mine is no match: my phone keeps its name. */
    @Test
    public void aPairedIdContainingMineIsNoMatch() throws Exception {
        HomeStart.tap(ServerFriends.hub(HomeStart.save(HomeStart.firstStart("ann_bump", "13800000584", R.id.girliv)))
                .findViewById(R.id.shareboocode));
        BoomojiBumpActivity bump = SignedIn.next(BoomojiBumpActivity.class);
        String me = PreferenceManager.getInstance().getRegisterBooId();
        BluetoothAdapter adapter = scanning(bump);

        scanned(adapter, "77|" + me + "0");
        assertEquals(me, adapter.getName());
    }

    /** Bluetooth and location turned on through the bump screen's prompt, until the bump scan runs. */
    private static BluetoothAdapter scanning(BoomojiBumpActivity bump) {
        // Bluetooth: the system's enable request, accepted
        HomeStart.tap(prompt(bump).findViewById(R.id.rel_message));
        Intent enable = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(bump).receiveResult(enable, Activity.RESULT_OK, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));

        // location: the permission request, allowed
        HomeStart.tap(prompt(bump).findViewById(R.id.rel_message_location));
        Activity ask = SignedIn.next(ShadowActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission dialog, answered
        Idle.until(() -> !shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());

        return adapter;
    }

    /** A nearby phone's bump advert with that name, as the scan reports it. */
    private static void scanned(BluetoothAdapter adapter, String name) {
        ScanResult peersAdvert = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(advert(name)), -40, 0);
        Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        for (ScanCallback scan : scans.toArray(new ScanCallback[0])) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, peersAdvert);
        }
    }

    /** The bump screen's prompt to turn on Bluetooth and location. */
    private static View prompt(BoomojiBumpActivity bump) {
        Idle.until(() -> bump.getFragmentManager().findFragmentByTag("OK") != null);
        return ((DialogFragment) bump.getFragmentManager().findFragmentByTag("OK")).getView();
    }

    /** An LE advert as the bump's Advertiser builds it: flags, the bump service's UUID and the device name. */
    private static byte[] advert(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        UUID uuid = Constants.Service_UUID.getUuid();
        ByteBuffer id = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        id.putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
        out.write(17);
        out.write(0x07);
        out.write(id.array(), 0, 16);
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length + 1);
        out.write(0x09);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }
}
