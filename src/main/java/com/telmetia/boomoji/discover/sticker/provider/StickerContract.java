/*
 * Defines the provider authority, one content URI per table path, and the column names for the
 * sticker, sticker type and sticker GIF tables. StickerDbHelper builds its CREATE TABLE statements
 * from these names, and StickerProvider uses them in its projection maps. Renaming a constant
 * therefore changes the SQL schema too.
 */
package com.telmetia.boomoji.discover.sticker.provider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class StickerContract {

    public static final String AUTHORITY = "com.boomojicn.sticker.provider";
    public static final Uri STICKER_CONTENT_URI =
            Uri.parse("content://" + AUTHORITY + "/sticker");

    public static final Uri STICKER_TYPE_CONTENT_URI =
            Uri.parse("content://" + AUTHORITY + "/stickerType");


    public static final Uri STICKER_GIF_CONTENT_URI =
            Uri.parse("content://" + AUTHORITY + "/stickerGif");


    static class Sticker implements StickerColumn {

        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(STICKER_CONTENT_URI, id);
        }

    }

    static class StickerType implements StickerTypeColumn {
        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(STICKER_TYPE_CONTENT_URI, id);
        }

    }

    static class StickerGif implements StickerGifColumn {
        public static Uri buildUri(long id) {
            return ContentUris.withAppendedId(STICKER_GIF_CONTENT_URI, id);
        }

    }


    /**
     * Extending BaseColumns adds _ID ("_id"), which StickerDbHelper uses as each table's
     * autoincrement primary key.
     */
    interface StickerColumn extends BaseColumns {
        String COLUMN_STICKER_ID = "sticker_id";
        String COLUMN_DOWNLOAD_URL = "download_url";
        String COLUMN_SHOW_NAME = "show_name";
        String COLUMN_SEX = "sex";
        String COLUMN_RES_ID = "res_id";
        String COLUMN_RES_VERSION = "res_version";
        String COLUMN_RES_NAME = "res_name";
        String COLUMN_SIZE = "size";
        String COLUMN_LAST_SUP_APP_VERSION = "last_sup_app_version";
        String COLUMN_EXTRA_INFO = "extra_info";
        /**
         * Named sticker_order rather than order, because ORDER is an SQL keyword and would need
         * quoting in the CREATE and query text.
         */
        String COLUMN_ORDER = "sticker_order";
        String COLUMN_SHOW_ORDER = "sticker_show_order";
        String COLUMN_TYPE = "type";
        String COLUMN_LOCAL_PATH = "local_Path";
        String COLUMN_LOCAL_ZIP_PATH = "local_zip_path";
        String COLUMN_STATUS = "status";
        String COLUMN_LOCK_TYPE = "lock_type";
    }

    interface StickerTypeColumn extends BaseColumns {
        String COLUMN_TYPE_ID = "type_id";
        String COLUMN_TYPE = "type";
        String COLUMN_SEX = "sex";
        String COLUMN_NORMAL_ICON = "normal_icon";
        String COLUMN_PRESSED_ICON = "pressed_icon";
        String COLUMN_ORDER = "type_order";

        String COLUMN_EXTRA_INFO = "extra_info";
    }

    interface StickerGifColumn extends BaseColumns {
        /** {@code STRING} */
        String COLUMN_BOO_ID = "boo_id";
        String COLUMN_RES_ID = "res_id";
        String COLUMN_STICKER_ID = "sticker_id";
        String COLUMN_LOCAL_SEQUENCE_PATH = "local_sequence_path";
        String COLUMN_FIRST_SEQUENCE_PATH = "first_sequence_path";
        String COLUMN_LOCAL_GIF_PATH = "local_gif_path";
        String COLUMN_STATUS = "status";
    }

}
