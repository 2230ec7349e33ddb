/*
 * Creates and migrates the app's local SQLite database of friends, invitations, contacts, groups,
 * group members and stories through one lazily built SQLiteOpenHelper. The schema lives in
 * constant CREATE TABLE strings. On a fresh database onCreate runs all ten of them. onUpgrade
 * brings an older database up to DATABASE_VERSION by creating only the tables that are missing and
 * adding only the columns that are missing. The two probes, tabbleIsExist and checkColumnExists,
 * turn each migration step into a no-op when its target already exists, so one upgrade body serves
 * any older version. Callers share the single instance from getInstance until closeDB closes the
 * database and drops the instance; the next getInstance call then builds a new helper.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;

/**
 * The constructor is private, so the helper can only be obtained through getInstance.
 * SQLiteOpenHelper opens the file lazily: no database I/O happens until getWritableDatabase or
 * getReadableDatabase is first called. That first call is also when the framework runs onCreate or
 * onUpgrade.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    /**
     * This value is passed to the superclass once, in the constructor. The framework compares it
     * with the version stored in the file. It calls onCreate for a file with no version and
     * onUpgrade when the stored number is lower, for example a file stamped 42 opened with 43. The
     * field is not final, so assigning it later changes the guard inside onUpgrade but not the
     * version an already built helper uses. Raising this number is what makes a newly added
     * migration step run on installed databases.
     */
    public static int DATABASE_VERSION = 43;

    /**
     * The stories table has no primary key, so SQLite keeps any number of identical rows. Avoiding
     * duplicates is up to the code that writes here. Columns declared INT get integer affinity and
     * TEXT columns get text affinity, and SQLite does not enforce either type strictly.
     */
    private static final String CREATE_STORIES_TABLE = "CREATE TABLE "
            + "stories" + " ("
            + "username" + " TEXT, "
            + "nickname" + " TEXT, "
            + "avatar" + " TEXT, "
            + "SendStoryState" + " INT, "
            + "story_delete" + " INT, "
            + "booId" + " TEXT, "
            + "content" + " TEXT, "
            + "cover" + " TEXT, "
            + "story_read_state" + " INT, "
            + "story_is_download_state" + " INT, "
            + "storyId" + " TEXT, "
            + "type" + " TEXT, "
            + "localurl" + " TEXT, "
            + "localpicurl" + " TEXT, "
            + "time" + " TEXT);";

    /**
     * Like stories, this table has no primary key and no default values. Each insert adds a new
     * row, and any column left out of an insert is stored as NULL.
     */
    private static final String CREATE_STORIES_SEND_TABLE = "CREATE TABLE "
            + "story_send" + " ("
            + "local_storyPath" + " TEXT, "
            + "local_thumbPath" + " TEXT, "
            + "url_storyPath" + " TEXT, "
            + "url_thumbPath" + " TEXT, "
            + "type" + " TEXT, "
            + "sendTime" + " TEXT, "
            + "videoSendState" + " INT);";


    /**
     * On a fresh database this string creates groupInfo in full. On an upgraded database,
     * group_limit, group_tags, group_check, category_id, school_name and school_id may instead
     * have been appended by onUpgrade, after the other columns. Readers should therefore look
     * columns up by name, not by position.
     */
    private static final String CREATE_LOCAL_GROUP = "CREATE TABLE "
            + "groupInfo" + " ("
            + "groupId" + " TEXT, "
            + "name" + " TEXT, "
            + "active" + " INT, "
            + "group_tags" + " TEXT, "
            + "group_check" + " INT, "
            + "group_limit" + " INT, "
            + "sortLetters" + " TEXT, "
            + "avatar" + " TEXT, "
            + "creator" + " TEXT, "
            + "memberCount" + " INT, "
            + "describe" + " TEXT, "
            + "top" + " INT, "
            + "group_card" + " TEXT, "
            + "localavatar" + " TEXT, "
            + "notification" + " INT, "
            + "in_group" + " INT, "
            + "invited" + " INT, "
            + "category_id" + " TEXT, "
            + "school_name" + " TEXT, "
            + "school_id" + " TEXT);";

    /**
     * This table has no primary key. phone_relation_ount is the only column onUpgrade ever adds to
     * it. Any column added to this string needs its own checkColumnExists step in onUpgrade, or
     * installed databases will not receive it.
     */
    private static final String CREATE_LOCAL_CONTACT_TABLE = "CREATE TABLE "
            + "local_contact" + " ("
            + "str_contact_name" + " TEXT, "
            + "str_phone_number" + " TEXT, "
            + "str_email" + " TEXT, "
            + "str_letter" + " TEXT, "
            + "avater" + " TEXT, "
            + "is_remind" + " INT, "
            + "phone_relation_ount" + " INT, "
            + "is_boo" + " INT, "
            + "isPush" + " INT, "
            + "i_index_of_recommendation_word" + " INT, "
            + "str_mcc" + " TEXT, "
            + "is_shield" + " INT);";


    /**
     * username is the primary key, so a second plain insert with the same username fails with a
     * constraint error; callers need a replace or update path instead. Because this key is not an
     * INTEGER key and is not declared NOT NULL, SQLite still accepts NULL in the username column.
     */
    private static final String INIVTE_MESSAGE_TABLE_CREATE = "CREATE TABLE "
            + "new_friends_msgs" + " ("
            + "username" + " TEXT PRIMARY KEY , "
            + "groupid" + " TEXT, "
            + "groupname" + " TEXT, "
            + "reason" + " TEXT, "
            + "sortLetters" + " TEXT, "
            + "avatar" + " TEXT, "
            + "contactName" + " TEXT, "
            + "sex" + " TEXT, "
            + "mcc" + " TEXT, "
            + "phone" + " TEXT, "
            + "imid" + " TEXT, "
            + "nickname" + " TEXT, "
            + "booid" + " TEXT, "
            + "delete_time" + " INT, "

            + "where_friend" + " INT, "

            + "status" + " INT, "

            + "inMyContacts" + " INT, "
            + "beInContacts" + " INT, "
            + "isJsonChange" + " INT, "
            + "isPushed" + " INT, "

            + "isDeleted" + " INT, "
            + "is_contact_friend" + " INT, "

            + "frist_open" + " INT, "
            + "msg_time" + " TEXT, "

            + "isFollowed" + " INT, "
            + "isFollower" + " INT, "
            + "isBeDeleted" + " INT, "
            + "is_contact_invite" + " INT, "
            + "is_active" + " INT, "

            + "is_boomoji_greating_count" + " INT, "
            + "is_boomoji_greating_lasttime" + " TEXT, "

            + "i_index_of_recommendation_word" + " INT, "

            + "isInviteFromMe" + " INT, "
            + "unreadMsgCount" + " INT, "
            + "time" + " TEXT, "
            + "newSchooleId" + " TEXT, "
            + "newSchoolGrandYear" + " TEXT, "

            + "is_boomoji" + " INT, "
            + "boomojitype" + " INT, "
            + "me_standard_url" + " TEXT, "
            + "me_active_url" + " TEXT, "
            + "me_tumble_url" + " TEXT, "
            + "me_bigstandard_url" + " TEXT, "
            + "chat_standard_url" + " TEXT, "
            + "avatar_3d_url" + " TEXT, "
            + "icon" + " TEXT, "
            + "selfie" + " TEXT, "
            + "groupinviter" + " TEXT); ";

    /**
     * The PRIMARY KEY constraint sits on the last column, username, which SQLite allows on any
     * column. The table therefore holds at most one row per non-null username. Many of the other
     * columns also have ALTER steps in onUpgrade. On upgraded databases their physical order can
     * differ from the order in this string.
     */
    private static final String USERNAME_TABLE_CREATE = "CREATE TABLE "
            + "friends" + " ("
            + "nickname" + " TEXT, "
            + "imid" + " TEXT, "
            + "remarkName" + " TEXT, "
            + "booid" + " TEXT, "
            + "isFriend" + " INT, "
            + "avatar" + " TEXT, "
            + "group_card" + " TEXT, "

            + "my_booname" + " TEXT, "
            + "beInContacts_is_option" + " TEXT, "

            + "initialLetter" + " TEXT, "

            + "is_replay" + " INT, "
            + "userType" + " INT, "
            + "is_new_friend" + " INT, "

            + "myFriendsTip" + " INT, "
            + "index_apater" + " INT, "

            + "last_msg_time" + " TEXT, "
            + "localavatar" + " TEXT, "
            + "haveMsg" + " INT, "
            + "reMsgNumber" + " INT, "
            + "rushing_state" + " INT, "

            + "inMyContacts" + " INT, "
            + "isSendOrReceive" + " INT, "
            + "beInContacts" + " INT, "
            + "isActive" + " INT, "
            + "memberCount" + " INT, "
            + "isShowGroup" + " INT, "
            + "is_boo" + " INT, "
            + "top" + " INT, "
            + "self_blocked" + " INT, "
            + "is_boomoji_cruch" + " INT, "
            + "target_blocked" + " INT, "
            + "notification" + " INT, "
            + "isJsonChange" + " INT, "
            + "contact_name" + " TEXT, "
            + "update_time" + " TEXT, "

            + "bio" + " TEXT, "
            + "sex" + " TEXT, "
            + "birthday" + " TEXT, "

            + "group_active" + " INT, "
            + "group_tags" + " TEXT, "
            + "group_check" + " INT, "
            + "is_boomoji_greating_count" + " INT, "
            + "is_boomoji_greating_lasttime" + " TEXT, "
            + "is_boomoji_friend_home" + " INT, "
            + "is_boomoji_friend_greeting" + " INT, "
            + "avatar_3d_base64" + " TEXT, "
            + "newSchooleId" + " TEXT, "
            + "avatar_3d_url" + " TEXT, "
            + "chat_standard_url" + " TEXT, "
            + "icon" + " TEXT, "
            + "me_active_url" + " TEXT, "
            + "me_bigstandard_url" + " TEXT, "
            + "me_standard_url" + " TEXT, "
            + "me_tumble_url" + " TEXT, "

            + "newSchoolGrandYear" + " TEXT, "
            + "newSchoolName" + " TEXT, "
            + "selfie" + " TEXT, "

            + "username" + " TEXT PRIMARY KEY);";

    /**
     * This table is keyed by id. onUpgrade creates it first if it is missing, but no ALTER step
     * targets it. A column added to this string therefore reaches only databases where the table
     * is newly created.
     */
    private static final String CREATE_PUBLICGROUP_CLASSIFY = "CREATE TABLE "
            + "publicgroup_classify" + " ("
            + "id" + " TEXT PRIMARY KEY, "
            + "icon" + " TEXT, "
            + "name" + " TEXT); ";

    /**
     * group_member has no key, so the same username can appear under several groupId values and
     * can even repeat within one group. The seven columns from bio through join_time are the ones
     * onUpgrade may append to an existing table.
     */
    private static final String CREATE_LOCAL_GROUP_MEMBER = "CREATE TABLE "
            + "group_member" + " ("
            + "username" + " TEXT, "
            + "groupId" + " TEXT, "
            + "groupName" + " TEXT, "
            + "reason" + " TEXT, "
            + "sortLetters" + " TEXT, "
            + "status" + " INT, "
            + "avatar" + " TEXT, "
            + "mcc" + " TEXT, "
            + "phone" + " TEXT, "
            + "imid" + " TEXT, "
            + "nickname" + " TEXT, "
            + "remarkName" + " TEXT, "
            + "booid" + " TEXT, "
            + "inMyContacts" + " INT, "
            + "beInContacts" + " INT, "
            + "isDeleted" + " INT, "
            + "isFollowed" + " INT, "
            + "isFollower" + " INT, "
            + "isBeDeleted" + " INT, "
            + "bio" + " TEXT, "
            + "sex" + " TEXT, "
            + "birthday" + " TEXT, "
            + "newSchoolName" + " TEXT, "
            + "role" + " INT, "
            + "updated_at" + " TEXT, "
            + "join_time" + " TEXT, "
            + "msg_time" + " TEXT); ";


    /**
     * 新的朋友信息
     */
    private static final String CREATE_SCHOOL_FRIEND_TABLE = "CREATE TABLE "
            + "new_friends_school_msgs" + " ("

            + "username" + " TEXT, "
            + "sex" + " TEXT, "
            + "booid" + " TEXT, "
            + "newSchoolName" + " TEXT, "
            + "did" + " TEXT, "
            + "dtype" + " TEXT, "
            + "remarkName" + " TEXT, "
            + "nickname" + " TEXT, "
            + "newSchooleId" + " TEXT, "
            + "newSchoolGrandYear" + " TEXT, "
            + "me_standard_url" + " TEXT, "
            + "me_active_url" + " TEXT, "
            + "me_tumble_url" + " TEXT, "
            + "me_bigstandard_url" + " TEXT, "
            + "chat_standard_url" + " TEXT, "
            + "avatar_3d_url" + " TEXT, "
            + "icon" + " TEXT, "
            + "avatar_3d_base64" + " TEXT, "
            + "avatar" + " TEXT, "

            + "delete_time" + " INT, "

            + "friend_type" + " INT, "
            + "friend_common_count" + " INT, "
            + "friend_soucetype" + " INT);";


    /**
     * booid, not username, is the key here, so there is one row per booid and username may repeat.
     * Ten of these columns have ALTER steps at the end of onUpgrade, running from isJsonChange
     * through is_boomoji_friend_greeting.
     */
    private static final String BOOMOJI_FRIENDS_LIST_TABLE_CREATE = "CREATE TABLE "
            + "boomoji_friends" + " ("

            + "booid" + " TEXT PRIMARY KEY , "
            + "sortLetters" + " TEXT, "
            + "avatar" + " TEXT, "
            + "contactName" + " TEXT, "
            + "sex" + " TEXT, "
            + "mcc" + " TEXT, "
            + "phone" + " TEXT, "
            + "nickname" + " TEXT, "

            + "username" + " TEXT, "
            + "where_friend" + " INT, "

            + "inMyContacts" + " INT, "
            + "beInContacts" + " INT, "
            + "isPushed" + " INT, "
            + "isDeleted" + " INT, "

            + "is_contact_friend" + " INT, "
            + "isFollowed" + " INT, "
            + "isFollower" + " INT, "
            + "isBeDeleted" + " INT, "
            + "is_contact_invite" + " INT, "

            + "is_active" + " INT, "

            + "i_index_of_recommendation_word" + " INT, "

            + "isInviteFromMe" + " INT, "
            + "unreadMsgCount" + " INT, "

            + "is_boomoji_greating_count" + " INT, "
            + "is_boomoji_greating_lasttime" + " TEXT, "
            + "is_boomoji_friend_home" + " INT, "
            + "is_boomoji_friend_greeting" + " INT, "
            + "avatar_3d_base64" + " TEXT, "

            + "newSchooleId" + " TEXT, "
            + "newSchoolGrandYear" + " TEXT, "

            + "is_boomoji" + " INT, "
            + "boomojitype" + " INT, "
            + "me_standard_url" + " TEXT, "
            + "me_active_url" + " TEXT, "
            + "me_tumble_url" + " TEXT, "

            + "isJsonChange" + " INT, "

            + "is_boo" + " INT, "
            + "is_boomoji_cruch" + " INT, "

            + "me_bigstandard_url" + " TEXT, "
            + "chat_standard_url" + " TEXT, "
            + "avatar_3d_url" + " TEXT, "
            + "icon" + " TEXT, "

            + "booname" + " TEXT, "
            + "remarkName" + " TEXT, "
            + "selfie" + " TEXT); ";


    /**
     * This is the single shared helper. It stays null until the first getInstance call and goes
     * back to null in closeDB, which makes the next getInstance build a fresh helper.
     */
    private static DbOpenHelper instance;

    /**
     * The helper is built on the first call and the same object is returned on every later call.
     * Only the context passed to the call that builds it is kept, so later calls with other
     * contexts get a helper tied to that first context.
     */
    public static DbOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbOpenHelper(context);
        }
        return instance;
    }

    /**
     * The context is wrapped in DatabaseContext before it reaches SQLiteOpenHelper, so the file
     * name from getUserDatabaseName is resolved through that wrapper and not directly through the
     * caller's context. The null argument selects the default cursor factory.
     */
    private DbOpenHelper(Context context) {
        super(new DatabaseContext(context), getUserDatabaseName(), null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Instance field initializers run before the constructor body. This null is applied first, and
     * the assignment in the constructor is the value the field keeps.
     */
    private Context mContext = null;

    /**
     * The framework calls this only when the file has no schema version yet, inside a transaction
     * that also stamps DATABASE_VERSION. No table references another, so the order of these
     * statements has no effect. If any statement throws, the transaction rolls back, the version
     * stays unset, and onCreate runs again on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // friends and new_friends_msgs are created only here. The upgrade path assumes these two
        // tables already exist and only adds columns to them.
        db.execSQL(USERNAME_TABLE_CREATE);
        db.execSQL(INIVTE_MESSAGE_TABLE_CREATE);

        db.execSQL(CREATE_LOCAL_CONTACT_TABLE);
        db.execSQL(CREATE_LOCAL_GROUP_MEMBER);
        db.execSQL(CREATE_STORIES_TABLE);
        db.execSQL(CREATE_STORIES_SEND_TABLE);
        db.execSQL(CREATE_LOCAL_GROUP);
        db.execSQL(CREATE_SCHOOL_FRIEND_TABLE);
        db.execSQL(BOOMOJI_FRIENDS_LIST_TABLE_CREATE);
        db.execSQL(CREATE_PUBLICGROUP_CLASSIFY);
    }


    /**
     * The framework calls this inside its transaction when the stored version is below
     * DATABASE_VERSION, for example oldVersion 30 and newVersion 43. There is no branching per
     * version. Every step is guarded by an existence probe, so the body is idempotent, every older
     * version takes the same path, and a step whose target already exists costs one query. If any
     * statement throws, the whole upgrade rolls back and the old version number stays in the file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both numbers are logged so the starting version of an upgrade can be traced afterwards.
        Log.d("DbOpenHelper", " oldVersion= " + oldVersion + " newVersion= " + newVersion);
        // The framework calls onUpgrade only with oldVersion below newVersion, and newVersion
        // equals DATABASE_VERSION as it was when the helper was built. This guard therefore holds
        // on every framework call unless the static field has been reassigned since.
        if (oldVersion < DATABASE_VERSION) {//每次增加字段，新表创建，以前的都需要判断

            // Missing tables are created before any column is checked, using the same strings as
            // onCreate. Each new table arrives with all of its current columns, so the column
            // probes below find them and skip their ALTER statements. If the checks ran first,
            // checkColumnExists would return false for a missing table and the ALTER on that table
            // would throw, aborting the upgrade.
            if (!tabbleIsExist(db, "publicgroup_classify")) {
                db.execSQL(CREATE_PUBLICGROUP_CLASSIFY);
            }
            if (!tabbleIsExist(db, "group_member")) {
                db.execSQL(CREATE_LOCAL_GROUP_MEMBER);
            }
            if (!tabbleIsExist(db, "local_contact")) {
                db.execSQL(CREATE_LOCAL_CONTACT_TABLE);
            }


            if (!tabbleIsExist(db, "stories")) {
                db.execSQL(CREATE_STORIES_TABLE);
            }
            if (!tabbleIsExist(db, "story_send")) {
                db.execSQL(CREATE_STORIES_SEND_TABLE);
            }
            if (!tabbleIsExist(db, "groupInfo")) {
                db.execSQL(CREATE_LOCAL_GROUP);
            }
            if (!tabbleIsExist(db, "new_friends_school_msgs")) {
                db.execSQL(CREATE_SCHOOL_FRIEND_TABLE);
            }

            // Example: a database that never had boomoji_friends gets it here with every column.
            // All ten boomoji_friends probes at the end of this method then find their columns and
            // run nothing.
            if (!tabbleIsExist(db, "boomoji_friends")) {
                db.execSQL(BOOMOJI_FRIENDS_LIST_TABLE_CREATE);
            }

            // Each block below probes one column and adds it only if it is absent. ALTER TABLE ADD
            // COLUMN with no default leaves the new column NULL in every existing row, so code
            // reading upgraded rows must expect NULL. SQLite appends added columns after the
            // existing ones.
            if (!checkColumnExists(db, "friends", "isActive")) {
                String sql = "ALTER TABLE friends ADD COLUMN isActive INT ;";
                db.execSQL(sql);
            }

            // Steps for different tables are interleaved. Their order does not matter, because
            // each ALTER adds a single column and no step depends on another.
            if (!checkColumnExists(db, "new_friends_msgs", "sex")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN sex TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "top")) {
                String sql = "ALTER TABLE friends ADD COLUMN top INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "notification")) {
                String sql = "ALTER TABLE friends ADD COLUMN notification INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "memberCount")) {
                String sql = "ALTER TABLE friends ADD COLUMN memberCount INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "newSchooleId")) {
                String sql = "ALTER TABLE friends ADD COLUMN newSchooleId TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "newSchoolGrandYear")) {
                String sql = "ALTER TABLE friends ADD COLUMN newSchoolGrandYear TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "newSchooleId")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN newSchooleId TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "newSchoolGrandYear")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN newSchoolGrandYear TEXT ;";
                db.execSQL(sql);
            }

            // userType is added as INT, the same declared type CREATE_USERNAME uses. Keeping the
            // ALTER type equal to the CREATE type gives fresh and upgraded databases the same
            // column affinity.
            if (!checkColumnExists(db, "friends", "userType")) {
                String sql = "ALTER TABLE friends ADD COLUMN userType INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "isShowGroup")) {
                String sql = "ALTER TABLE friends ADD COLUMN isShowGroup INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "self_blocked")) {
                String sql = "ALTER TABLE friends ADD COLUMN self_blocked INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "target_blocked")) {
                String sql = "ALTER TABLE friends ADD COLUMN target_blocked INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "localavatar")) {
                String sql = "ALTER TABLE friends ADD COLUMN localavatar TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "group_card")) {
                String sql = "ALTER TABLE friends ADD COLUMN group_card TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "is_active")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN is_active INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "is_contact_invite")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN is_contact_invite INT ;";
                db.execSQL(sql);
            }

            // This is the only migration step for local_contact. Its other columns must already
            // exist from the CREATE string.
            if (!checkColumnExists(db, "local_contact", "phone_relation_ount")) {
                String sql = "ALTER TABLE local_contact ADD COLUMN phone_relation_ount INT ;";
                db.execSQL(sql);
            }

            // The friends steps here and further down add columns one at a time. If a single ALTER
            // fails, the framework's transaction rolls back the columns already added in this run
            // as well.
            if (!checkColumnExists(db, "friends", "is_replay")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_replay INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "last_msg_time")) {
                String sql = "ALTER TABLE friends ADD COLUMN last_msg_time TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "haveMsg")) {
                String sql = "ALTER TABLE friends ADD COLUMN haveMsg INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "initialLetter")) {
                String sql = "ALTER TABLE friends ADD COLUMN initialLetter TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "reMsgNumber")) {
                String sql = "ALTER TABLE friends ADD COLUMN reMsgNumber INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "my_booname")) {
                String sql = "ALTER TABLE friends ADD COLUMN my_booname TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "beInContacts_is_option")) {
                String sql = "ALTER TABLE friends ADD COLUMN beInContacts_is_option TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "rushing_state")) {
                String sql = "ALTER TABLE friends ADD COLUMN rushing_state INT ;";
                db.execSQL(sql);
            }

            // When friends already has is_new_friend, this probe is a single metadata query and
            // nothing is altered. A database that is already current runs only such queries across
            // the whole method.
            if (!checkColumnExists(db, "friends", "is_new_friend")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_new_friend INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "inMyContacts")) {
                String sql = "ALTER TABLE friends ADD COLUMN inMyContacts INT ;";
                db.execSQL(sql);
            }

            // friends.beInContacts is probed here, and the same probe appears again further down.
            // Whichever runs first adds the column when it is missing.
            if (!checkColumnExists(db, "friends", "beInContacts")) {
                String sql = "ALTER TABLE friends ADD COLUMN beInContacts INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "bio")) {
                String sql = "ALTER TABLE friends ADD COLUMN bio TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "sex")) {
                String sql = "ALTER TABLE friends ADD COLUMN sex TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "birthday")) {
                String sql = "ALTER TABLE friends ADD COLUMN birthday TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "newSchoolName")) {
                String sql = "ALTER TABLE friends ADD COLUMN newSchoolName TEXT ;";
                db.execSQL(sql);
            }


            // group_member gains its profile and role columns here. Where group_member was created
            // earlier in this method, all seven probes find their columns and do nothing.
            if (!checkColumnExists(db, "group_member", "bio")) {
                String sql = "ALTER TABLE group_member ADD COLUMN bio TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "group_member", "sex")) {
                String sql = "ALTER TABLE group_member ADD COLUMN sex TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "group_member", "birthday")) {
                String sql = "ALTER TABLE group_member ADD COLUMN birthday TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "group_member", "newSchoolName")) {
                String sql = "ALTER TABLE group_member ADD COLUMN newSchoolName TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "group_member", "role")) {
                String sql = "ALTER TABLE group_member ADD COLUMN role INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "group_member", "updated_at")) {
                String sql = "ALTER TABLE group_member ADD COLUMN updated_at TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "group_member", "join_time")) {
                String sql = "ALTER TABLE group_member ADD COLUMN join_time TEXT ;";
                db.execSQL(sql);
            }
            // These are the new_friends_msgs steps. Its key column, username, is never altered.
            // SQLite's ADD COLUMN cannot add a PRIMARY KEY or UNIQUE column, so a key change would
            // need a table rebuild rather than a step like these.
            if (!checkColumnExists(db, "new_friends_msgs", "inMyContacts")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN inMyContacts INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "msg_time")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN msg_time TEXT ;";
                db.execSQL(sql);
            }


            if (!checkColumnExists(db, "new_friends_msgs", "beInContacts")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN beInContacts INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "isPushed")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN isPushed INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "is_contact_friend")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN is_contact_friend INT;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "isDeleted")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN isDeleted INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "isFollowed")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN isFollowed INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "isFollower")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN isFollower INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "isBeDeleted")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN isBeDeleted INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "i_index_of_recommendation_word")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN i_index_of_recommendation_word INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "frist_open")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN frist_open INT ;";
                db.execSQL(sql);
            }

            // The second run of friends steps starts here. It sits between the new_friends_msgs
            // blocks only by placement, which is harmless because every step is independent.
            if (!checkColumnExists(db, "friends", "myFriendsTip")) {
                String sql = "ALTER TABLE friends ADD COLUMN myFriendsTip INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "isSendOrReceive")) {
                String sql = "ALTER TABLE friends ADD COLUMN isSendOrReceive INT ;";
                db.execSQL(sql);
            }

            // The earlier friends.beInContacts step has already added the column if it was
            // missing, so this probe finds it and the ALTER is skipped.
            if (!checkColumnExists(db, "friends", "beInContacts")) {
                String sql = "ALTER TABLE friends ADD COLUMN beInContacts INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "index_apater")) {
                String sql = "ALTER TABLE friends ADD COLUMN index_apater INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "is_boo")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_boo INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "contact_name")) {
                String sql = "ALTER TABLE friends ADD COLUMN contact_name TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "update_time")) {
                String sql = "ALTER TABLE friends ADD COLUMN update_time TEXT ;";
                db.execSQL(sql);
            }

            // delete_time is added as INT, matching its type in INIVTE_MESSAGE_TABLE_CREATE.
            if (!checkColumnExists(db, "new_friends_msgs", "delete_time")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN delete_time INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "where_friend")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN where_friend INT ;";
                db.execSQL(sql);
            }

            // Rendering URL columns for friends are added as TEXT. The same column names are added
            // separately to new_friends_msgs and new_friends_school_msgs further down, because
            // every probe checks one table only.
            if (!checkColumnExists(db, "friends", "avatar_3d_url")) {
                String sql = "ALTER TABLE friends ADD COLUMN avatar_3d_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "chat_standard_url")) {
                String sql = "ALTER TABLE friends ADD COLUMN chat_standard_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "icon")) {
                String sql = "ALTER TABLE friends ADD COLUMN icon TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "me_active_url")) {
                String sql = "ALTER TABLE friends ADD COLUMN me_active_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "me_bigstandard_url")) {
                String sql = "ALTER TABLE friends ADD COLUMN me_bigstandard_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "me_standard_url")) {
                String sql = "ALTER TABLE friends ADD COLUMN me_standard_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "me_tumble_url")) {
                String sql = "ALTER TABLE friends ADD COLUMN me_tumble_url TEXT ;";
                db.execSQL(sql);
            }

            // For groupInfo, group_limit and group_check are added as INT and the other four as
            // TEXT, matching the types in CREATE_LOCAL_GROUP.
            if (!checkColumnExists(db, "groupInfo", "group_limit")) {
                String sql = "ALTER TABLE groupInfo ADD COLUMN group_limit INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "groupInfo", "group_tags")) {
                String sql = "ALTER TABLE groupInfo ADD COLUMN group_tags TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "groupInfo", "group_check")) {
                String sql = "ALTER TABLE groupInfo ADD COLUMN group_check INT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "groupInfo", "category_id")) {
                String sql = "ALTER TABLE groupInfo ADD COLUMN category_id TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "groupInfo", "school_name")) {
                String sql = "ALTER TABLE groupInfo ADD COLUMN school_name TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "groupInfo", "school_id")) {
                String sql = "ALTER TABLE groupInfo ADD COLUMN school_id TEXT ;";
                db.execSQL(sql);
            }

            // group_active, group_tags and group_check are friends columns that share names with
            // groupInfo columns. They live in a separate table, so adding a column to groupInfo
            // does not add it here.
            if (!checkColumnExists(db, "friends", "group_active")) {
                String sql = "ALTER TABLE friends ADD COLUMN group_active INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "group_tags")) {
                String sql = "ALTER TABLE friends ADD COLUMN group_tags TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "group_check")) {
                String sql = "ALTER TABLE friends ADD COLUMN group_check INT ;";
                db.execSQL(sql);
            }


            // Paired count and last-time columns for friends: the count is INT and the time is
            // TEXT, as in the CREATE string.
            if (!checkColumnExists(db, "friends", "is_boomoji_greating_count")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_boomoji_greating_count INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "is_boomoji_greating_lasttime")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_boomoji_greating_lasttime TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "is_boomoji_friend_home")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_boomoji_friend_home INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "is_boomoji_friend_greeting")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_boomoji_friend_greeting INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "friends", "avatar_3d_base64")) {
                String sql = "ALTER TABLE friends ADD COLUMN avatar_3d_base64 INT ;";
                db.execSQL(sql);
            }

            // There are thirteen new_friends_school_msgs probes from here on. A table created
            // earlier in this method from CREATE_SCHOOL_FRIEND_TABLE already has all of their
            // columns.
            if (!checkColumnExists(db, "new_friends_school_msgs", "newSchooleId")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN newSchooleId TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_school_msgs", "newSchoolGrandYear")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN newSchoolGrandYear TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_school_msgs", "me_standard_url")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN me_standard_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "me_active_url")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN me_active_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "me_tumble_url")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN me_tumble_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "me_bigstandard_url")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN me_bigstandard_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "chat_standard_url")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN chat_standard_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "avatar_3d_url")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN avatar_3d_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "icon")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN icon TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_school_msgs", "avatar_3d_base64")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN avatar_3d_base64 TEXT ;";
                db.execSQL(sql);
            }

            // friend_type, friend_common_count and friend_soucetype are added as INT, matching the
            // end of CREATE_SCHOOL_FRIEND_TABLE.
            if (!checkColumnExists(db, "new_friends_school_msgs", "friend_type")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN friend_type INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_school_msgs", "friend_common_count")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN friend_common_count INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_school_msgs", "friend_soucetype")) {
                String sql = "ALTER TABLE new_friends_school_msgs ADD COLUMN friend_soucetype INT ;";
                db.execSQL(sql);
            }

            // new_friends_msgs gets its rendering columns in this group. Thirteen probes run in a
            // row, each independent of the others.
            if (!checkColumnExists(db, "new_friends_msgs", "is_boomoji")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN is_boomoji INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "boomojitype")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN boomojitype INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "me_standard_url")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN me_standard_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "me_active_url")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN me_active_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "me_tumble_url")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN me_tumble_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "me_bigstandard_url")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN me_bigstandard_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "chat_standard_url")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN chat_standard_url TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "avatar_3d_url")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN avatar_3d_url TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_msgs", "icon")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN icon TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "selfie")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN selfie TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "avatar_3d_base64")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN avatar_3d_base64 INT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_msgs", "is_boomoji_greating_count")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN is_boomoji_greating_count INT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "new_friends_msgs", "is_boomoji_greating_lasttime")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN is_boomoji_greating_lasttime INT ;";
                db.execSQL(sql);
            }
            // Three more friends columns follow: selfie as TEXT and is_boomoji_cruch and
            // isJsonChange as INT, matching the declared types in the CREATE string.
            if (!checkColumnExists(db, "friends", "selfie")) {
                String sql = "ALTER TABLE friends ADD COLUMN selfie TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "friends", "is_boomoji_cruch")) {
                String sql = "ALTER TABLE friends ADD COLUMN is_boomoji_cruch INT ;";
                db.execSQL(sql);
            }

            // isJsonChange is added to friends, new_friends_msgs and boomoji_friends in turn. Each
            // probe looks at one table, so finding the column in one of them says nothing about
            // the others.
            if (!checkColumnExists(db, "friends", "isJsonChange")) {
                String sql = "ALTER TABLE friends ADD COLUMN isJsonChange INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "new_friends_msgs", "isJsonChange")) {
                String sql = "ALTER TABLE new_friends_msgs ADD COLUMN isJsonChange INT ;";
                db.execSQL(sql);
            }
            // These are the ten boomoji_friends steps. They run only against a table that existed
            // before this upgrade; one created earlier in this method already has every column.
            if (!checkColumnExists(db, "boomoji_friends", "isJsonChange")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN isJsonChange INT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "boomoji_friends", "is_boomoji_cruch")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN is_boomoji_cruch INT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "boomoji_friends", "is_boo")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN is_boo INT ;";
                db.execSQL(sql);
            }
            // remarkName and booname are added as TEXT, matching the end of
            // BOOMOJI_FRIENDS_LIST_TABLE_CREATE.
            if (!checkColumnExists(db, "boomoji_friends", "remarkName")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN remarkName TEXT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "boomoji_friends", "booname")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN booname TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "boomoji_friends", "avatar_3d_base64")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN avatar_3d_base64 TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "boomoji_friends", "is_boomoji_greating_count")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN is_boomoji_greating_count INT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "boomoji_friends", "is_boomoji_greating_lasttime")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN is_boomoji_greating_lasttime TEXT ;";
                db.execSQL(sql);
            }

            if (!checkColumnExists(db, "boomoji_friends", "is_boomoji_friend_home")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN is_boomoji_friend_home INT ;";
                db.execSQL(sql);
            }
            if (!checkColumnExists(db, "boomoji_friends", "is_boomoji_friend_greeting")) {
                String sql = "ALTER TABLE boomoji_friends ADD COLUMN is_boomoji_friend_greeting INT ;";
                db.execSQL(sql);
            }
            // This is reached only after every step above has succeeded, because a failing execSQL
            // throws out of onUpgrade first. Its log line therefore marks a migration body that
            // completed.
            update1();
        }
    }

    /**
     * Its only statement passes a fixed message to LOGUtils.LOGE. It issues no SQL and changes no
     * data.
     */
    private void update1() {
        LOGUtils.LOGE("onUpgrade DB ---- update1");
    }


    /**
     * getWritableDatabase opens the database if it is not open yet. When that happens it may also
     * run onCreate or onUpgrade, just before the close. The method works on the static instance,
     * not necessarily the object it is called on. The reset to null comes after the try block, so
     * it happens even when opening or closing threw. With no instance the method does nothing.
     */
    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }

    /*
     * Checks whether a column exists in a table; used when upgrading the database version.
     */
    private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        // result starts false, so any path that does not positively find the column reports it as
        // absent.
        Cursor cursor = null;
        boolean result = false;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the table's column names, so
            // the probe reads the schema without scanning data. The table name is concatenated
            // rather than bound because SQLite parameters can stand only for values, not for
            // identifiers.
            String sql = " Select * from " + tableName + " limit 0";
            cursor = db.rawQuery(sql, null);
            // getColumnIndex returns -1 for a name the cursor lacks. Example: probing friends for
            // selfie on a table without that column gives -1, result stays false, and onUpgrade
            // then adds the column.
            if (cursor != null && cursor.getColumnIndex(columnName) != -1)
                result = true;
        } catch (Exception e) {
            // A missing table makes rawQuery throw, which lands here and leaves result false.
            // onUpgrade would then attempt the ALTER and fail, which is why it creates tables
            // first.
            LOGUtils.LOGE("checkColumnExists..." + e.getMessage());
        } finally {
            // Closing in finally releases the cursor whether the probe succeeded or threw. cursor
            // is still null when rawQuery itself failed, so the null check is needed.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }

        return result;
    }


    /**
     * This probe is public, unlike checkColumnExists. It looks the name up in sqlite_master, which
     * lists every schema object; type='table' excludes indexes, views and triggers that have the
     * same name.
     */
    public boolean tabbleIsExist(SQLiteDatabase db, String tableName) {
        boolean result = false;
        // A null name returns false without touching the database.
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // count(*) always yields exactly one row, holding 0 or 1 here, so moveToNext succeeds
            // whenever the query runs. The name is compared with SQLite's default case-sensitive
            // BINARY collation, so 'groupinfo' would not match the stored 'groupInfo'.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
            // The name is bound as a parameter. trim() removes surrounding whitespace, so '
            // stories ' finds stories, while spaces inside the name are kept.
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                // Any count above zero means a table of that exact name exists.
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            // a failed lookup is treated as "table does not exist"
        } finally {
            // As in checkColumnExists, the cursor is closed on every path, and a null cursor from
            // a failed query is skipped.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return result;
    }

    /**
     * This fixed file name is handed to the superclass constructor, so every helper built by
     * getInstance opens the same file through the DatabaseContext wrapper.
     */
    public static String getUserDatabaseName() {
        return "friendcn.db";
    }
}
