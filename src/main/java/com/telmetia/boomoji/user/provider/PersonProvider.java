/*
 * Defines the shared contract for the person_login content provider: its authority, column names,
 * table name, content URI and MIME types. LoginPersonProvider matches URIs against these values,
 * and PersonLoginDBHelper's schema uses the same column names. Callers can build URIs, projections
 * and ContentValues from these constants instead of literal strings.
 */
package com.telmetia.boomoji.user.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class PersonProvider {

    /**
     * Both the UriMatcher in LoginPersonProvider and CONTENT_URI are built from this authority, so
     * changing it changes every URI the provider answers.
     */
    public static final String AUTHORITY = "com.telmetia.boomojicn.person";

    /**
     * Implementing BaseColumns supplies _ID ("_id"), the primary key column that row URIs address.
     */
    public static final class PersonColumns implements BaseColumns {

        public static final String PHONE = "phone";

        public static final String USERNAME = "username";
        public static final String BOOID = "booid";

        public static final String ACCESS_TOKEN = "access_token";

        public static final String IMID = "imid";

        public static final String IMTOKEN = "imtoken";

        public static final String REG_TIME = "reg_time";

        /**
         * The column is is_login_state, while the bean field is isLoginState.
         */
        public static final String IS_LOGIN_STATE = "is_login_state";
        public static final String GENDER = "sex";

        public static final String STICKER_BUNDLE_PATH = "stickerBundlePath";//表情包的bundle
        public static final String STICKER_PIC_PATH = "stickerPicPath";//表情包的图片
        public static final String STICKER_GIF_PATH = "stickerGifPath";//表情包的Gif图
        public static final String BOOMOJI_BUNDLE_PATH = "boomojiBundlePath";//boomoji的bundle

        public static final String SPARE_COUNT = "spare_count";
        public static final String SPARE_MESSAGE = "spare_message";
        public static final String SPARE_PATH = "spare_path";
        /**
         * The constant's name is SPARE_BIUND_PATH, but its value is spare_bound_path, matching the
         * column and bean field.
         */
        public static final String SPARE_BIUND_PATH = "spare_bound_path";
        public static final String SPARE_ICON = "spare_icon";
        public static final String SPARE_TIME = "spare_time";//时间
        public static final String SPARE_BOOMOJI = "spare_boomoji";
        public static final String SPARE_ITEM_ICON = "spare_item_icon";
        public static final String SPARE_ITEM_PATH = "spare_item_path";
        public static final String SPARE_ITEM_MESSAGE = "spare_item_message";
        public static final String SPARE_ITEM_DETAIL = "spare_icon_detail";
        public static final String SPARE_ITEM_BOOMOJI = "spare_icon_boomoji";

        /**
         * LoginPersonProvider and PersonLoginDBHelper spell "person_login" as literals rather than
         * using this constant, so a rename has to be made in all three places.
         */
        public static final String TABLE_NAME = "person_login";

        public static final Uri CONTENT_URI = Uri.parse("content://"
                + AUTHORITY + "/" + TABLE_NAME);

    }

    /**
     * getType in LoginPersonProvider returns these same two strings as literals, so the pairs must
     * stay identical.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.chat.boo";

    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.chat.boo";

}
