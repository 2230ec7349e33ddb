/*
 * Defines the constants that name a content provider's authority, its MIME types and the columns
 * of its person_boo_login table, so callers can build URIs and projections without spelling
 * strings by hand. The class holds no state; the nested PersonColumns class supplies the table URI
 * and the column names.
 */
package com.telmetia.boomoji.user.providerboomoji;

import android.net.Uri;
import android.provider.BaseColumns;

public class PersonBoomojiProvider {
    public static final String AUTHORITY = "com.telmetia.boochat.provider.person";
    /**
     * Follows the Android convention: the dir type describes a result of many rows, and the item
     * type describes a single row.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.chat.boo";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.chat.boo";

    public PersonBoomojiProvider() {
    }

    /**
     * Implementing BaseColumns brings in the standard _ID and _COUNT column names alongside the
     * ones below.
     */
    public static final class PersonColumns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PersonColumns.TABLE_NAME);
        public static final String TABLE_NAME = "person_boo_login";
        public static final String ACCESS_TOKEN = "access_token";  //令牌
        public static final String IMTOKEN = "imtoken";   //令牌
        public static final String IS_LOGIN_STATE = "is_login_state";  //是否登陆过
        public static final String BOOID = "booid";   //唯一标识
        public static final String USERNAME = "username";    //用户名
        public static final String IMID = "imid";
        /**
         * Constant names and stored column names do not always match: GENDER is stored as sex, and
         * SPARE_ITEM_DETAIL as spare_icon_detail.
         */
        public static final String GENDER = "sex";        // 性别
        public static final String REG_TIME = "reg_time";
        public static final String PHONE = "phone";         // 电话
        public static final String SPARE_PATH = "spare_path";    // 备用
        public static final String SPARE_TIME = "spare_time";    // 备用
        public static final String SPARE_MESSAGE = "spare_message";    // 备用
        public static final String SPARE_COUNT = "spare_count";    // 备用
        public static final String SPARE_ICON = "spare_icon";    // 备用
        public static final String SPARE_BIUND_PATH = "spare_bound_path";    // 备用

        public static final String SPARE_ITEM_ICON = "spare_item_icon";    // 备用
        public static final String SPARE_ITEM_DETAIL = "spare_icon_detail";    // 备用
        public static final String SPARE_ITEM_MESSAGE = "spare_item_message";    // 备用
        public static final String SPARE_ITEM_PATH = "spare_item_path";    // 备用
        public static final String SPARE_BOOMOJI = "spare_boomoji";    // 备用
        public static final String STICKER_PIC_PATH = "stickerPicPath";  //图片路径
        public static final String STICKER_GIF_PATH = "stickerGifPath";  //gif路径
        public static final String STICKER_BUNDLE_PATH = "stickerBundlePath";  //表情包路径

        public static final String SPARE_ITEM_BOOMOJI = "spare_icon_boomoji";    // 备用

        public static final String BOOMOJI_BUNDLE_PATH = "boomojiBundlePath";

    }
}
