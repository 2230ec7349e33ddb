/*
 * Serves the single person_login table through Android's ContentProvider interface, backed by a
 * PersonLoginDBHelper built in onCreate. Each call first sorts the URI with a static UriMatcher
 * into the whole table (PERSONS) or one row by _id (PERSONS_ID) and throws
 * IllegalArgumentException for anything else; insert accepts only the whole-table form. Queries
 * run through a strict SQLiteQueryBuilder limited to the columns in the projection map, and insert
 * fills absent text columns with empty strings before writing. A completed insert, update or
 * delete calls notifyChange, and query registers its cursor on the request URI, so observers hear
 * about writes.
 */
package com.telmetia.boomoji.user.provider.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.telmetia.boomoji.user.provider.PersonProvider;

import java.util.HashMap;

public class LoginPersonProvider extends ContentProvider {
    /**
     * Match codes returned by sUriMatcher. delete and update switch on the literals 1 and 2, so
     * those cases depend on these values staying 1 and 2.
     */
    private static final int PERSONS = 1;
    private static final int PERSONS_ID = 2;

    private static final UriMatcher sUriMatcher;
    private PersonLoginDBHelper mOpenHelper;

    private static HashMap<String, String> sPersonsProjectionMap;

    static {
        // Built with -1, so an unmatched URI yields -1 and lands in each method's default branch.
        sUriMatcher = new UriMatcher(-1);

        sUriMatcher.addURI(PersonProvider.AUTHORITY, "person_login", PERSONS);
        // '#' matches only a numeric segment, so person_login/abc matches neither pattern and is
        // rejected.
        sUriMatcher.addURI(PersonProvider.AUTHORITY, "person_login/#", PERSONS_ID);

        sPersonsProjectionMap = new HashMap<String, String>();
        // Each column maps to itself. With strict mode on, a requested column that is not a key
        // here makes query throw, so a new table column must be added to this map before clients
        // can select it.
        sPersonsProjectionMap.put(PersonProvider.PersonColumns._ID,
                PersonProvider.PersonColumns._ID);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.BOOID, PersonProvider.PersonColumns.BOOID);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.USERNAME,
                PersonProvider.PersonColumns.USERNAME);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.ACCESS_TOKEN,
                PersonProvider.PersonColumns.ACCESS_TOKEN);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.PHONE,
                PersonProvider.PersonColumns.PHONE);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.IMID,
                PersonProvider.PersonColumns.IMID);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.IMTOKEN,
                PersonProvider.PersonColumns.IMTOKEN);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.REG_TIME,
                PersonProvider.PersonColumns.REG_TIME);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.IS_LOGIN_STATE,
                PersonProvider.PersonColumns.IS_LOGIN_STATE);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.GENDER,
                PersonProvider.PersonColumns.GENDER);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.STICKER_BUNDLE_PATH,
                PersonProvider.PersonColumns.STICKER_BUNDLE_PATH);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.STICKER_PIC_PATH,
                PersonProvider.PersonColumns.STICKER_PIC_PATH);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.STICKER_GIF_PATH,
                PersonProvider.PersonColumns.STICKER_GIF_PATH);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.BOOMOJI_BUNDLE_PATH,
                PersonProvider.PersonColumns.BOOMOJI_BUNDLE_PATH);

        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_COUNT,
                PersonProvider.PersonColumns.SPARE_COUNT);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_MESSAGE,
                PersonProvider.PersonColumns.SPARE_MESSAGE);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_PATH,
                PersonProvider.PersonColumns.SPARE_PATH);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_BIUND_PATH,
                PersonProvider.PersonColumns.SPARE_BIUND_PATH);

        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_BOOMOJI,
                PersonProvider.PersonColumns.SPARE_BOOMOJI);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_ICON,
                PersonProvider.PersonColumns.SPARE_ICON);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_TIME,
                PersonProvider.PersonColumns.SPARE_TIME);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_ITEM_ICON,
                PersonProvider.PersonColumns.SPARE_ITEM_ICON);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_ITEM_PATH,
                PersonProvider.PersonColumns.SPARE_ITEM_PATH);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_ITEM_MESSAGE,
                PersonProvider.PersonColumns.SPARE_ITEM_MESSAGE);

        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_ITEM_DETAIL,
                PersonProvider.PersonColumns.SPARE_ITEM_DETAIL);
        sPersonsProjectionMap.put(PersonProvider.PersonColumns.SPARE_ITEM_BOOMOJI,
                PersonProvider.PersonColumns.SPARE_ITEM_BOOMOJI);
    }

    /**
     * Only builds the helper; the database file is opened or created later, on the first
     * getReadableDatabase or getWritableDatabase call. Returning true reports that the provider
     * loaded.
     */
    public boolean onCreate() {
        this.mOpenHelper = new PersonLoginDBHelper(getContext());
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        qb.setTables("person_login");

        // Strict mode makes the builder reject projection columns that are absent from
        // sPersonsProjectionMap instead of passing them through to SQL.
        qb.setStrict(true);

        qb.setProjectionMap(sPersonsProjectionMap);

        switch (sUriMatcher.match(uri)) {
            case PERSONS:
                break;
            case PERSONS_ID:
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                // Path segment 0 is "person_login" and segment 1 is the numeric id that the '#'
                // pattern guaranteed.
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = this.mOpenHelper.getReadableDatabase();

        // No GROUP BY or HAVING. A null projection selects every column in the projection map.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Registers the cursor for change notifications on this URI. Cursors register for
        // descendants, so a cursor over the table URI also hears notifications sent for row URIs
        // beneath it.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    /**
     * Returns the list type for the table URI and the item type for a row URI; any other URI falls
     * past the switch and throws.
     */
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case PERSONS:
                return "vnd.android.cursor.dir/com.chat.boo";
            case PERSONS_ID:
                return "vnd.android.cursor.item/com.chat.boo";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    public Uri insert(Uri uri, ContentValues initialValues) {
        Log.e("AAAAA", "insert uri=sUriMatcher.match(uri)" + sUriMatcher.match(uri));
        // Only the table URI can take an insert; a row URI such as person_login/3 throws here.
        if (sUriMatcher.match(uri) != PERSONS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;
        // Works on a copy so that the defaults below are never written into the caller's
        // ContentValues; a null argument starts from an empty set.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }

        // Missing text columns default to an empty string
        if (!values.containsKey("booid")) {
            values.put("booid", "");
        }
        if (!values.containsKey("username")) {
            values.put("username", "");
        }
        if (!values.containsKey("access_token")) {
            values.put("access_token", "");
        }
        if (!values.containsKey("phone")) {
            values.put("phone", "");
        }
        if (!values.containsKey("imid")) {
            values.put("imid", "");
        }
        if (!values.containsKey("imtoken")) {
            values.put("imtoken", "");
        }
        if (!values.containsKey("reg_time")) {
            values.put("reg_time", "");
        }
        if (!values.containsKey("sex")) {
            values.put("sex", "");
        }
        if (!values.containsKey("stickerBundlePath")) {
            values.put("stickerBundlePath", "");
        }
        if (!values.containsKey("stickerPicPath")) {
            values.put("stickerPicPath", "");
        }
        if (!values.containsKey("stickerGifPath")) {
            values.put("stickerGifPath", "");
        }
        if (!values.containsKey("boomojiBundlePath")) {
            values.put("boomojiBundlePath", "");
        }


        // The spare_* text columns get the same empty-string default.
        if (!values.containsKey("spare_count")) {
            values.put("spare_count", "");
        }
        if (!values.containsKey("spare_message")) {
            values.put("spare_message", "");
        }
        if (!values.containsKey("spare_path")) {
            values.put("spare_path", "");
        }
        if (!values.containsKey("spare_bound_path")) {
            values.put("spare_bound_path", "");
        }
        if (!values.containsKey("spare_icon")) {
            values.put("spare_icon", "");
        }
        if (!values.containsKey("spare_time")) {
            values.put("spare_time", "");
        }
        if (!values.containsKey("spare_boomoji")) {
            values.put("spare_boomoji", "");
        }
        if (!values.containsKey("spare_item_icon")) {
            values.put("spare_item_icon", "");
        }
        if (!values.containsKey("spare_item_path")) {
            values.put("spare_item_path", "");
        }
        if (!values.containsKey("spare_item_message")) {
            values.put("spare_item_message", "");
        }
        if (!values.containsKey("spare_icon_detail")) {
            values.put("spare_icon_detail", "");
        }
        if (!values.containsKey("spare_icon_boomoji")) {
            values.put("spare_icon_boomoji", "");
        }

        // _id and is_login_state are not defaulted above. Without _id, SQLite assigns the key;
        // without is_login_state, the column stores NULL.
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 rather than throwing when the insert fails.
        long rowId = db.insert("person_login", null, values);

        if (rowId > 0L) {
            Uri personUri = ContentUris.withAppendedId(PersonProvider.PersonColumns.CONTENT_URI, rowId);

            // Notifies the new row's URI; observers registered on the table URI with descendants
            // also receive it.
            getContext().getContentResolver().notifyChange(personUri, null);

            return personUri;
        }

        // Reached when insert returned -1 (or any id that is not positive), so callers get an
        // exception rather than a null URI.
        throw new SQLException("Failed to insert row into " + uri);
    }

    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        int count;
        switch (sUriMatcher.match(uri)) {
            case 1:
                // A null or empty where deletes every row in the table, and the deleted-row count
                // is returned.
                count = db.delete("person_login", where, whereArgs);
                break;
            case 2:

                // The row id comes from the URI path; the '#' pattern has already limited it to
                // digits.
                String noteId = uri.getPathSegments().get(1);

                String str = "";
                if (!TextUtils.isEmpty(where)) {
                    // Caller conditions are wrapped in parentheses and ANDed with the id, so
                    // "username=?" becomes "_id=7 AND (username=?)". Because the id is written
                    // into the text, whereArgs bind only the caller's own placeholders.
                    str = " AND (" + where + ")";
                }

                count = db.delete("person_login", "_id=" + noteId + str, whereArgs);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        // Notifies the request URI even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();

        int count;

        switch (sUriMatcher.match(uri)) {
            case 1:
                // As with delete, a null where applies the values to every row.
                count = db.update("person_login", values, where, whereArgs);
                break;
            case 2:

                String noteId = uri.getPathSegments().get(1);

                String str = "";
                if (!TextUtils.isEmpty(where)) {
                    str = " AND (" + where + ")";
                }

                // Combines the row id and any caller condition the same way delete does.
                count = db.update("person_login", values, "_id=" + noteId + str, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Sent after every matched update, whether or not any row changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
}
