/*
 * Exposes the three sticker tables through a ContentProvider. A static UriMatcher turns the URI
 * path into a code, and getTableName turns that code into a table name. Each operation rejects an
 * unmatched URI with IllegalArgumentException before touching the database. All operations share
 * one writable SQLiteDatabase opened in onCreate, which Android runs before any other call.
 * Queries use a strict SQLiteQueryBuilder limited to each table's column map. Insert, update and
 * delete call the database directly and notify observers of the request URI when rows changed.
 */
package com.telmetia.boomoji.discover.sticker.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class StickerProvider extends ContentProvider {
    public static final int STICKER_URI_CODE = 0;
    public static final int STICKER_TYPE_URI_CODE = 1;
    public static final int STICKER_GIF_URI_CODE = 2;

    public static final int STICKER_NO = 3;

    /**
     * NO_MATCH makes match return -1 for any URI not added below. Only the exact paths "sticker",
     * "stickerType" and "stickerGif" are added, so a URI with an appended row ID such as
     * .../sticker/5 does not match.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Projection maps for query. Each maps a column name to itself, and a requested column missing
     * from the map makes SQLiteQueryBuilder throw IllegalArgumentException.
     */
    private static final Map<String, String> sStickerMap = new HashMap<>();
    private static final Map<String, String> sStickerTypeMap = new HashMap<>();
    private static final Map<String, String> sStickerGifMap = new HashMap<>();

    static {
        sUriMatcher.addURI(StickerContract.AUTHORITY, "sticker", STICKER_URI_CODE);
        sUriMatcher.addURI(StickerContract.AUTHORITY, "stickerType", STICKER_TYPE_URI_CODE);
        sUriMatcher.addURI(StickerContract.AUTHORITY, "stickerGif", STICKER_GIF_URI_CODE);

        sStickerMap.put(StickerContract.StickerColumn._ID, StickerContract.StickerColumn._ID);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_STICKER_ID, StickerContract.StickerColumn.COLUMN_STICKER_ID);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_DOWNLOAD_URL, StickerContract.StickerColumn.COLUMN_DOWNLOAD_URL);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_SHOW_NAME, StickerContract.StickerColumn.COLUMN_SHOW_NAME);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_SEX, StickerContract.StickerColumn.COLUMN_SEX);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_RES_ID, StickerContract.StickerColumn.COLUMN_RES_ID);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_RES_VERSION, StickerContract.StickerColumn.COLUMN_RES_VERSION);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_RES_NAME, StickerContract.StickerColumn.COLUMN_RES_NAME);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_SIZE, StickerContract.StickerColumn.COLUMN_SIZE);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_LAST_SUP_APP_VERSION, StickerContract.StickerColumn.COLUMN_LAST_SUP_APP_VERSION);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_EXTRA_INFO, StickerContract.StickerColumn.COLUMN_EXTRA_INFO);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_ORDER, StickerContract.StickerColumn.COLUMN_ORDER);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_SHOW_ORDER, StickerContract.StickerColumn.COLUMN_SHOW_ORDER);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_TYPE, StickerContract.StickerColumn.COLUMN_TYPE);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_LOCAL_PATH, StickerContract.StickerColumn.COLUMN_LOCAL_PATH);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_LOCAL_ZIP_PATH, StickerContract.StickerColumn.COLUMN_LOCAL_ZIP_PATH);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_STATUS, StickerContract.StickerColumn.COLUMN_STATUS);
        sStickerMap.put(StickerContract.StickerColumn.COLUMN_LOCK_TYPE, StickerContract.StickerColumn.COLUMN_LOCK_TYPE);

        sStickerTypeMap.put(StickerContract.StickerTypeColumn._ID, StickerContract.StickerTypeColumn._ID);
        // The sticker_type table also has a sticker_id column, so its map allows that column.
        sStickerTypeMap.put(StickerContract.StickerColumn.COLUMN_STICKER_ID, StickerContract.StickerColumn.COLUMN_STICKER_ID);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_TYPE_ID, StickerContract.StickerTypeColumn.COLUMN_TYPE_ID);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_TYPE, StickerContract.StickerTypeColumn.COLUMN_TYPE);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_SEX, StickerContract.StickerTypeColumn.COLUMN_SEX);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_NORMAL_ICON, StickerContract.StickerTypeColumn.COLUMN_NORMAL_ICON);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_PRESSED_ICON, StickerContract.StickerTypeColumn.COLUMN_PRESSED_ICON);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_ORDER, StickerContract.StickerTypeColumn.COLUMN_ORDER);
        sStickerTypeMap.put(StickerContract.StickerTypeColumn.COLUMN_EXTRA_INFO, StickerContract.StickerTypeColumn.COLUMN_EXTRA_INFO);

        sStickerGifMap.put(StickerContract.StickerGifColumn._ID, StickerContract.StickerGifColumn._ID);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_BOO_ID, StickerContract.StickerGifColumn.COLUMN_BOO_ID);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_RES_ID, StickerContract.StickerGifColumn.COLUMN_RES_ID);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_STICKER_ID, StickerContract.StickerGifColumn.COLUMN_STICKER_ID);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_LOCAL_SEQUENCE_PATH, StickerContract.StickerGifColumn.COLUMN_LOCAL_SEQUENCE_PATH);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_FIRST_SEQUENCE_PATH, StickerContract.StickerGifColumn.COLUMN_FIRST_SEQUENCE_PATH);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_LOCAL_GIF_PATH, StickerContract.StickerGifColumn.COLUMN_LOCAL_GIF_PATH);
        sStickerGifMap.put(StickerContract.StickerGifColumn.COLUMN_STATUS, StickerContract.StickerGifColumn.COLUMN_STATUS);
    }

    private Context mContext;
    /**
     * Held for the provider's lifetime and read by every operation; nothing here closes it.
     */
    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mContext = getContext();
        // Asking for the writable database makes StickerDbHelper create or upgrade the file, so
        // schema work happens when the provider starts.
        mDb = new StickerDbHelper(mContext).
                getWritableDatabase();
        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        String tableName = getTableName(uri);
        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Strict mode makes the builder check the selection before running, in addition to the
        // projection map check.
        queryBuilder.setStrict(true);
        queryBuilder.setTables(tableName);

        // These branches cover all three tables getTableName can return, so a projection map is
        // always set.
        if (tableName.equals(StickerDbHelper.STICKER_TABLE_NAME)) {
            queryBuilder.setProjectionMap(sStickerMap);
        } else if (tableName.equals(StickerDbHelper.STICKER_TYPE_TABLE_NAME)) {
            queryBuilder.setProjectionMap(sStickerTypeMap);
        } else if (tableName.equals(StickerDbHelper.STICKER_GIF_TABLE_NAME)) {
            queryBuilder.setProjectionMap(sStickerGifMap);
        }

        // groupBy, having and limit are passed as null. A null projection returns every column in
        // the table's map, and sortOrder is passed through unchanged.
        Cursor cursor = queryBuilder.query(mDb, projection, selection, selectionArgs,
                null, null, sortOrder, null);

        return cursor;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        String tableName = getTableName(uri);
        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // insert returns -1 when the row could not be written; then no change is announced and the
        // method returns null.
        long rowId = mDb.insert(tableName, null, values);
        if (rowId != -1) {
            mContext.getContentResolver().notifyChange(uri, null);

            if (StickerDbHelper.STICKER_TABLE_NAME.equals(tableName)) {
                return StickerContract.Sticker.buildUri(rowId);
            } else if (StickerDbHelper.STICKER_TYPE_TABLE_NAME.equals(tableName)) {
                return StickerContract.StickerType.buildUri(rowId);
            } else if (StickerDbHelper.STICKER_GIF_TABLE_NAME.equals(tableName)) {
                return StickerContract.StickerGif.buildUri(rowId);
            }
        }

        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        int count = 0;

        switch (sUriMatcher.match(uri)) {
            case STICKER_URI_CODE:
                // A null selection deletes every row of the table; count is the number of rows
                // removed.
                count = mDb.delete(tableName, selection, selectionArgs);
                break;
            case STICKER_TYPE_URI_CODE:
                count = mDb.delete(tableName, selection, selectionArgs);
                break;
            case STICKER_GIF_URI_CODE:
                count = mDb.delete(tableName, selection, selectionArgs);
                break;
            case STICKER_NO:
                String where = "id=? and name=?";
                count = mDb.delete(tableName, where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        // Notifies only when at least one row was removed, so a selection matching nothing
        // produces no change event.
        if (count > 0) {
            mContext.getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        String tableName = getTableName(uri);
        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        int count = 0;

        switch (sUriMatcher.match(uri)) {
            case STICKER_URI_CODE:
                // count is the number of rows changed; a null selection applies the values to
                // every row.
                count = mDb.update(tableName, values, selection, selectionArgs);
                break;
            case STICKER_TYPE_URI_CODE:
                count = mDb.update(tableName, values, selection, selectionArgs);
                break;
            case STICKER_GIF_URI_CODE:
                count = mDb.update(tableName, values, selection, selectionArgs);
                break;
            case STICKER_NO:
                String where = "id=? and name=?";
                count = mDb.delete(tableName, where, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        if (count > 0) {
            mContext.getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    /**
     * Returns null for any URI the matcher does not know, which callers check with
     * TextUtils.isEmpty and turn into IllegalArgumentException. For example, .../stickerType
     * matches code 1 and maps to "sticker_type".
     */
    private String getTableName(Uri uri) {
        String tableName = null;
        switch (sUriMatcher.match(uri)) {
            case STICKER_URI_CODE:
                tableName = StickerDbHelper.STICKER_TABLE_NAME;
                break;
            case STICKER_TYPE_URI_CODE:
                tableName = StickerDbHelper.STICKER_TYPE_TABLE_NAME;
                break;
            case STICKER_GIF_URI_CODE:
                tableName = StickerDbHelper.STICKER_GIF_TABLE_NAME;
                break;
        }
        return tableName;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
