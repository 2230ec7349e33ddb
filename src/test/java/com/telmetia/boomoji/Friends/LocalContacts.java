package com.telmetia.boomoji.Friends;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.telmetia.boomoji.Friends.util.permission.ShadowActivity;
import com.telmetia.boomoji.R;
import com.telmetia.boomoji.home.HomeActivity;
import com.telmetia.boomoji.host.Idle;
import com.telmetia.boomoji.host.ServerState;
import com.telmetia.boomoji.user.utils.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.Map;

/**
 * The phone's contacts, as the platform serves them: the address book (the contacts provider)
 * and a SIM that holds no entries; and the Friends tab's request to read them.
 */
public final class LocalContacts {

    private LocalContacts() {
    }

    /** The address book holds these contacts: a name, then its (mainland) phone number, and so on. */
    public static void phoneBook(String... namesAndPhones) {
        ContentProvider book = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                if ("icc".equals(uri.getAuthority())) {
                    return new MatrixCursor(new String[]{"name", "number"});
                }
                MatrixCursor rows = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER,
                        Phone.SORT_KEY_PRIMARY, Phone.PHOTO_ID, Phone._ID, Phone.HAS_PHONE_NUMBER});
                for (int k = 0; uri.equals(Phone.CONTENT_URI) && k < namesAndPhones.length; k += 2) {
                    rows.addRow(new Object[]{k + 1, namesAndPhones[k], namesAndPhones[k + 1], namesAndPhones[k], 0, k + 1, 1});
                }
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ShadowContentResolver.registerProviderInternal("com.android.contacts", book);
        ShadowContentResolver.registerProviderInternal("icc", book);
    }

    /**
     * In the home's Friends tab, the contacts banner asks for the contacts and the user allows it;
     * the app then reads the phone book into its contacts table and uploads it, here that many.
     */
    public static void allow(HomeActivity home, int contacts) {
        home.findViewById(R.id.tv_tab_friends).performClick();
        home.getFragmentManager().findFragmentByTag("home_tab_1").getView().findViewById(R.id.friend_contact).performClick();
        Activity ask = Robolectric.buildActivity(ShadowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Map<String, List<String>> uploaded = ServerState.field("contacts");
        String me = PreferenceManager.getInstance().getRegisterUsername();
        Idle.until(() -> uploaded.containsKey(me) && uploaded.get(me).size() == contacts);
    }
}
