/*
 * Opens and versions a per-user SQLite database that holds the boomojiChatMsg chat table, with one
 * row per message keyed by ChatDao.COLUMN_MSG_ID. getInstance hands out one shared helper whose
 * file name comes from the registered boo id at the moment the helper is built. closeDB closes the
 * database and drops that helper, so the next getInstance opens the file for whichever id is
 * current then. onCreate builds the full table on a fresh file, while onUpgrade steps through old
 * versions and adds greeting_version to a version-1 table only when it is absent.
 */
package com.telmetia.boomoji.app.im.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telmetia.boomoji.Friends.LOGUtils;
import com.telmetia.boomoji.user.utils.PreferenceManager;
import com.orhanobut.logger.Logger;

public class ChatDbOpenHelper extends SQLiteOpenHelper {

	private String TAG = ChatDbOpenHelper.class.getSimpleName();

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file: a fresh file gets
	 * onCreate, and an older file gets onUpgrade with both numbers.
	 */
	private static final int DATABASE_VERSION = 2;
	private static ChatDbOpenHelper instance;
	private Context mContext = null;

	private static final String CREATE_CHATMSG_TABLE =
			"CREATE TABLE boomojiChatMsg ("
					+  ChatDao.COLUMN_MSG_ID   + " TEXT PRIMARY KEY, "
					+ "msg_type INT, "
					+ "room_id TEXT, "
					+ "sender_id TEXT, "
					+ "receiver_id TEXT, "
					+ "sender_username TEXT, "
					+ "version TEXT, "
					+ "send_time TEXT, "
					+ "direct INT, "
					+ "isRead INT, "
					+ "send_status INT, "
					+ "sound_remote_url TEXT, "
					+ "sound_local_url TEXT, "
					+ "greeting_version TEXT, "
					+ "material_name TEXT);";
	
	
	/**
	 * Only the context from the call that creates the helper is kept; later calls return the
	 * cached helper and ignore their argument until closeDB clears it.
	 */
	public static ChatDbOpenHelper getInstance(Context context){
		if(instance == null){
			instance = new ChatDbOpenHelper(context);
		}
		return instance;
	}

	private ChatDbOpenHelper(Context context) {
		super(context, getUserDatabaseName(), null, DATABASE_VERSION);
		this.mContext = context;
	}

	/**
	 * Read only when a helper is constructed, so an id of 123 gives 123_boomoji_chat.db and each
	 * registered id gets its own file.
	 */
	private static String getUserDatabaseName() {
		return PreferenceManager.getInstance().getRegisterBooId() + "_boomoji_chat.db";
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "  onCreate ");
		db.execSQL(CREATE_CHATMSG_TABLE);
	}



	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "  onUpgrade oldVersion= " + oldVersion + " ,newVersion= "+newVersion);
		Logger.d(TAG + "  onUpgrade oldVersion= " + oldVersion + " ,newVersion= "+newVersion);
		// Runs each step from the stored version up to the target: old 1 and new 2 run case 1
		// once. Versions with no case are passed over.
		for (int i = oldVersion ; i < newVersion; i++){
			switch (i){
				case 1:
					upgrade1to2(db);
					break;
			}
		}
	}



	private void upgrade1to2(SQLiteDatabase db){
		Log.d(TAG, "    upgrade1to2 ");
		Logger.d(TAG + "  upgrade1to2");
		// The check lets the step run on a table that already has the column, where a second ADD
		// COLUMN would raise an SQLite error.
		if (!checkColumnExists(db, "boomojiChatMsg", "greeting_version")){
			db.execSQL("ALTER TABLE boomojiChatMsg ADD COLUMN greeting_version TEXT ;");
		}
	}


	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (ChatDbOpenHelper.instance != null) {
			try {
				// getWritableDatabase may open the file just so it can be closed; any failure is
				// printed and the shared helper is still cleared below.
				SQLiteDatabase db = ChatDbOpenHelper.instance.getWritableDatabase();
				db.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			ChatDbOpenHelper.instance = null;
		}

	}




	private boolean checkColumnExists(SQLiteDatabase db, String tableName, String columnName){
		boolean result = false ;
		Cursor cursor = null ;
		try{
			// A row comes back when the table's stored CREATE text contains the column name
			// anywhere in it; a query error is logged and reported as false.
			cursor = db.rawQuery( "select * from sqlite_master where name = ? and sql like ?", new String[]{tableName , "%" + columnName + "%"} );
			if( null != cursor && cursor.moveToFirst() ){
				result = true ;
			}
		}catch (Exception e) {
			LOGUtils.LOGE("checkColumnExists..." + e.getMessage());
		}finally{
			if(null != cursor && !cursor.isClosed()){
				cursor.close() ;
			}
		}

		return result ;
	}


	/**
	 * Returns false for a null name or on any query failure; the cursor opened here is closed after reading.
	 */
	public boolean tabbleIsExist(SQLiteDatabase db, String tableName){
		boolean result = false;
		if(tableName == null){
			return false;
		}
		try {
			// count(*) yields one row even when nothing matches, so the answer comes from the
			// count value and not from whether a row exists.
			String sql="select count(*) as c from sqlite_master where type =" +
					"'table' and name = ? ";
			Cursor cursor =db.rawQuery(sql, new String[]{tableName.trim()});
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {

		}
		return result;
	}

}
