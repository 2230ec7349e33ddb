package com.telmetia.boomoji.Friends.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.telmetia.boomoji.Friends.service.model.EaseUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友的数据库管理类
 */
public class BoomDBManager {
	/**
	 * Every query method is synchronized on this instance, so only one of them uses the helper at
	 * a time from this manager.
	 */
	private DbOpenHelper dbHelper;

	/**
	 * Lists the rows whose userType is 3 and whose haveMsg and update_time are both not "0",
	 * newest last_msg_time first. Returns an empty list, never null, when nothing matches or the
	 * database is not open.
	 */
	public synchronized List<EaseUser> getHaveMsgInviteContactList() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		List<EaseUser> users = new ArrayList<EaseUser>();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				// Only the values are bound; the table and column names are fixed literals
				// formatted into the SQL. The order of the three "?" must match the bind array:
				// userType = 3, haveMsg != "0", update_time != "0".
				String sql = String.format("select * from %s where %s = ? and %s != ? and %s != ? order by %s desc",
						"friends",
						"userType",
						"haveMsg",
						"update_time",
						"last_msg_time");
				// last_msg_time is a text column read with getString. If the stored text differs
				// in length, "order by desc" compares it as a string, so "9" sorts after "10".
				cursor = db.rawQuery(sql, new String[]{String.valueOf(3),"0","0"});
				while (cursor.moveToNext()) {
					// getColumnIndex returns -1 when a column is missing from the table, and the
					// getString or getInt call that follows then fails. Every column named here
					// must therefore exist in "friends".
					String username = cursor.getString(cursor.getColumnIndex("username"));
					String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
					String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
					String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));
					String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
					String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
					String booid = cursor.getString(cursor.getColumnIndex("booid"));
					int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
					String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
					int userType = cursor.getInt(cursor.getColumnIndex("userType"));
					int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
					int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
					int inMycontacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
					int beIncontacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
					int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
					String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
					String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
					int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
					int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
					int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
					int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
					int beInContactIsOption = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
					int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
					int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
					String contact_name = cursor.getString(cursor.getColumnIndex("contact_name"));
					int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
					int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));

					String sex = cursor.getString(cursor.getColumnIndex("sex"));
					String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
					String bio = cursor.getString(cursor.getColumnIndex("bio"));
					String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
					String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
					String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
					int top = cursor.getInt(cursor.getColumnIndex("top"));
					int notification = cursor.getInt(cursor.getColumnIndex("notification"));
					int self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
					int target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

					String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
					String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
					String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
					String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
					String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
					String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
					String icon = cursor.getString(cursor.getColumnIndex("icon"));
					String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
					int active = cursor.getInt(cursor.getColumnIndex("group_active"));
					int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
					// The SQLite integer flags are turned into booleans only when equal to 1, so
					// any other stored value, including NULL read as 0, counts as false.
					EaseUser user = new EaseUser(username);
					user.setCheck(group_check==1?true:false);
					user.setActive(active);
					user.setTags(tags);
					user.getMoji().setAvatar_3d_url(avatar_3d_url);
					user.getMoji().setChat_standard_url(chat_standard_url);
					user.getMoji().setIcon(icon);
					user.getMoji().setMe_active_url(me_active_url);
					user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
					user.getMoji().setMe_standard_url(me_standard_url);
					user.getMoji().setMe_tumble_url(me_tumble_url);
					user.setSelf_blocked(self_blocked);
					user.setTarget_blocked(target_blocked);
					user.setTop(top == 1 ? true : false);
					user.setNotification(notification == 1 ? true : false);
					user.setSex(sex);
					user.setBirthday(birthday);
					user.setSignature(bio);
					user.setSchoolName(newSchoolName);
					user.setSchoolId(newSchooleId);
					user.setNewSchoolGrandYear(newSchoolGrandYear);
					user.setSendOrReceive(isSendOrReceive == 1 ? true : false);
					user.setBeInContacts_is_option(beInContactIsOption == 1 ? true : false);
					user.setRushing_state(rushing_state);
					user.setMyFriendsTip(myFriendsTip == 1 ? true : false);
					user.setInMyContacts(inMycontacts == 1 ? true : false);
					user.setBeInContacts(beIncontacts == 1 ? true : false);
					user.setAvatar(avatar);
					user.setMemberCount(memberCount);
					user.setIndex_apater(index_apater);
					user.setGroup_card(group_card);
					user.setLocalavatar(localAvatar);
					user.setNickname(nickname);
					user.setUserType(userType);
					user.setIsShowGroup(isShowGroup);
					user.setIs_new_friend(is_new_friend);
					user.setRemarkName(remarkName);
					user.setLast_msg_time(last_msg_time);
					user.setBooname(my_booname);
					user.setInitialLetter(initialLetter);
					user.setHaveMsg(haveMsg);
					user.setReMsgNumber(reMsgNumber);
					user.setIs_replay(is_replay);
					user.setBooid(booid);
					user.setIsFriend(isFriend);
					user.setContact_name(contact_name);
					user.setIs_boo(isBoo);
					users.add(user);
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return users;
	}
	
	/**
	 * Matches on the username column and returns the last matching row, or null when none match or
	 * the database is not open. It has no try/finally, so an exception while reading leaves the
	 * cursor open. Unlike getUserInfo, it does not set contact_name and keeps null nickname and
	 * remark name as null.
	 */
	public synchronized EaseUser getIncludeInviteContactList(String username1) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		EaseUser user = null;
		if (db.isOpen()) {
			Cursor cursor = null;
			String sql = String.format("select * from %s where %s = ? ",
					"friends",
					"username");
			cursor = db.rawQuery(sql, new String[]{username1});
			while (cursor.moveToNext()) {
				String username = cursor.getString(cursor.getColumnIndex("username"));
				String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));
				String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
				String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
				String booid = cursor.getString(cursor.getColumnIndex("booid"));
				int userType = cursor.getInt(cursor.getColumnIndex("userType"));
				int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
				int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
				int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
				int inMycontacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
				int beIncontacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
				int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
				String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
				String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
				String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
				int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
				int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
				int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
				int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
				int beInContactIsOption = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
				int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
				int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
				int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
				int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));
				String sex = cursor.getString(cursor.getColumnIndex("sex"));
				String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
				String bio = cursor.getString(cursor.getColumnIndex("bio"));
				String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
				String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
				String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
				int top = cursor.getInt(cursor.getColumnIndex("top"));
				int notification = cursor.getInt(cursor.getColumnIndex("notification"));
				int self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
				int target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

				String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
				String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
				String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
				String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
				String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
				String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));

				String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
				int active = cursor.getInt(cursor.getColumnIndex("group_active"));
				int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
				user = new EaseUser(username);
				user.setCheck(group_check==1?true:false);
				user.setActive(active);
				user.setTags(tags);
				user.getMoji().setAvatar_3d_url(avatar_3d_url);
				user.getMoji().setChat_standard_url(chat_standard_url);
				user.getMoji().setIcon(icon);
				user.getMoji().setMe_active_url(me_active_url);
				user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
				user.getMoji().setMe_standard_url(me_standard_url);
				user.getMoji().setMe_tumble_url(me_tumble_url);
				user.setSelf_blocked(self_blocked);
				user.setTarget_blocked(target_blocked);
				user.setTop(top == 1 ? true : false);
				user.setNotification(notification == 1 ? true : false);
				user.setSex(sex);
				user.setBirthday(birthday);
				user.setSignature(bio);
				user.setSchoolName(newSchoolName);
				user.setIs_boo(isBoo);
				user.setSchoolId(newSchooleId);
				user.setNewSchoolGrandYear(newSchoolGrandYear);
				user.setMemberCount(memberCount);
				user.setSendOrReceive(isSendOrReceive == 1 ? true : false);
				user.setBeInContacts_is_option(beInContactIsOption == 1 ? true : false);
				user.setRushing_state(rushing_state);
				user.setMyFriendsTip(myFriendsTip == 1 ? true : false);
				user.setInMyContacts(inMycontacts == 1 ? true : false);
				user.setBeInContacts(beIncontacts == 1 ? true : false);
				user.setAvatar(avatar);
				user.setGroup_card(group_card);
				user.setIndex_apater(index_apater);
				user.setLocalavatar(localAvatar);
				user.setUserType(userType);
				user.setIsShowGroup(isShowGroup);
				user.setNickname(nickname);
				user.setIs_new_friend(is_new_friend);
				user.setRemarkName(remarkName);
				user.setLast_msg_time(last_msg_time);
				user.setBooname(my_booname);
				user.setInitialLetter(initialLetter);
				user.setHaveMsg(haveMsg);
				user.setReMsgNumber(reMsgNumber);
				user.setIs_replay(is_replay);
				user.setBooid(booid);
				user.setIsFriend(isFriend);
			}
			cursor.close();
		}
		return user;
	}

	/**
	 * Counts the rows whose is_new_friend equals "0". Returns 0 when the database is not open.
	 */
	public synchronized int getHaveMsgNewFrindContactList() {
		int count =0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select count(*) as counts from %s where %s = ? ",
						"friends",
						"is_new_friend");
				// count(*) always yields exactly one row, so the getCount check only guards
				// against an empty cursor and the result is never absent.
				cursor = db.rawQuery(sql, new String[]{"0"});
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					count = cursor.getInt(cursor.getColumnIndex("counts"));
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return count;
	}

	/**
	 * Counts the rows whose isActive equals "1". Returns 0 when the database is not open. This is
	 * a different column from group_active, which the row readers map to setActive.
	 */
	public synchronized int getHaveMsgActiveFrindSize() {
		int count =0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select count(*) as counts from %s where %s = ? ",
						"friends",
						"isActive");
				cursor = db.rawQuery(sql, new String[]{"1"});
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					count = cursor.getInt(cursor.getColumnIndex("counts"));
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return count;
	}

	/**
	 *  获取用户booid是否在本地数据库中
	 */
	public synchronized int getUserInfoAboutOne(String username)  {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		int isuser = 0;
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select * from %s where %s = ? ",
						"friends",
						"booid");
				cursor = db.rawQuery(sql, new String[]{username});
				isuser = cursor.getCount();
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return isuser;
	}

	/**
	 * 由booid获取指定的EaseUser
	 */
	public synchronized EaseUser getUserInfo(String username) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		EaseUser user = null;
		if (db.isOpen()) {
			Cursor cursor = null;
			try {
				String sql = String.format("select * from %s where %s = ? ",
						"friends",
						"booid");
				cursor = db.rawQuery(sql, new String[]{username});
				while (cursor.moveToNext()) {
					String uname = cursor.getString(cursor.getColumnIndex("username"));
					String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
					String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
					String localAvatar = cursor.getString(cursor.getColumnIndex("localavatar"));
					String initialLetter = cursor.getString(cursor.getColumnIndex("initialLetter"));
					String remarkName = cursor.getString(cursor.getColumnIndex("remarkName"));
					String booid = cursor.getString(cursor.getColumnIndex("booid"));
					int isFriend = cursor.getInt(cursor.getColumnIndex("isFriend"));
					String group_card = cursor.getString(cursor.getColumnIndex("group_card"));
					int userType = cursor.getInt(cursor.getColumnIndex("userType"));
					int is_replay = cursor.getInt(cursor.getColumnIndex("is_replay"));
					int is_new_friend = cursor.getInt(cursor.getColumnIndex("is_new_friend"));
					int inMycontacts = cursor.getInt(cursor.getColumnIndex("inMyContacts"));
					int beIncontacts = cursor.getInt(cursor.getColumnIndex("beInContacts"));
					String last_msg_time = cursor.getString(cursor.getColumnIndex("last_msg_time"));
					String my_booname = cursor.getString(cursor.getColumnIndex("my_booname"));
					int haveMsg = cursor.getInt(cursor.getColumnIndex("haveMsg"));
					int reMsgNumber = cursor.getInt(cursor.getColumnIndex("reMsgNumber"));
					int rushing_state = cursor.getInt(cursor.getColumnIndex("rushing_state"));
					int beInContactIsOption = cursor.getInt(cursor.getColumnIndex("beInContacts_is_option"));
					int myFriendsTip = cursor.getInt(cursor.getColumnIndex("myFriendsTip"));
					int isSendOrReceive = cursor.getInt(cursor.getColumnIndex("isSendOrReceive"));
					int isShowGroup = cursor.getInt(cursor.getColumnIndex("isShowGroup"));
					int index_apater = cursor.getInt(cursor.getColumnIndex("index_apater"));
					int isBoo = cursor.getInt(cursor.getColumnIndex("is_boo"));
					int memberCount = cursor.getInt(cursor.getColumnIndex("memberCount"));


					String sex = cursor.getString(cursor.getColumnIndex("sex"));
					String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
					String bio = cursor.getString(cursor.getColumnIndex("bio"));
					String newSchoolName = cursor.getString(cursor.getColumnIndex("newSchoolName"));
					String newSchooleId = cursor.getString(cursor.getColumnIndex("newSchooleId"));
					String newSchoolGrandYear = cursor.getString(cursor.getColumnIndex("newSchoolGrandYear"));
					int top = cursor.getInt(cursor.getColumnIndex("top"));
					int notification = cursor.getInt(cursor.getColumnIndex("notification"));
					int self_blocked = cursor.getInt(cursor.getColumnIndex("self_blocked"));
					int target_blocked = cursor.getInt(cursor.getColumnIndex("target_blocked"));

					String me_standard_url = cursor.getString(cursor.getColumnIndex("me_standard_url"));
					String me_tumble_url = cursor.getString(cursor.getColumnIndex("me_tumble_url"));
					String avatar_3d_url = cursor.getString(cursor.getColumnIndex("avatar_3d_url"));
					String me_active_url = cursor.getString(cursor.getColumnIndex("me_active_url"));
					String me_bigstandard_url = cursor.getString(cursor.getColumnIndex("me_bigstandard_url"));
					String chat_standard_url = cursor.getString(cursor.getColumnIndex("chat_standard_url"));
					String icon = cursor.getString(cursor.getColumnIndex("icon"));

					String tags = cursor.getString(cursor.getColumnIndex("group_tags"));
					int active = cursor.getInt(cursor.getColumnIndex("group_active"));
					int group_check = cursor.getInt(cursor.getColumnIndex("group_check"));
					// These four columns are read only here; the other readers leave the greeting
					// count, the home and greeting flags, and the base64 avatar at their EaseUser
					// defaults.
					int counts = cursor.getInt(cursor.getColumnIndex("is_boomoji_greating_count"));
					int isFriendHome = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_home"));
					int isFriendGreeting = cursor.getInt(cursor.getColumnIndex("is_boomoji_friend_greeting"));
					String avaterFriedBase64 = cursor.getString(cursor.getColumnIndex("avatar_3d_base64"));
					user = new EaseUser(uname);
					user.setCheck(group_check==1?true:false);
					user.setActive(active);
					user.setTags(tags);
					user.getBjStreaksBean().setGreeting(isFriendGreeting);
					user.getBjStreaksBean().setHome(isFriendHome);
					user.getMoji().setAvatar_3d_base64(avaterFriedBase64);
					user.getMoji().setAvatar_3d_url(avatar_3d_url);
					user.getMoji().setChat_standard_url(chat_standard_url);
					user.getMoji().setIcon(icon);
					user.getMoji().setMe_active_url(me_active_url);
					user.getMoji().setMe_bigstandard_url(me_bigstandard_url);
					user.getMoji().setMe_standard_url(me_standard_url);
					user.getMoji().setMe_tumble_url(me_tumble_url);
					user.setSelf_blocked(self_blocked);
					user.setTarget_blocked(target_blocked);
					user.setTop(top == 1 ? true : false);
					user.setNotification(notification == 1 ? true : false);
					user.setSex(sex);
					user.setBirthday(birthday);
					user.setSignature(bio);
					user.setSchoolName(newSchoolName);
					user.setSchoolId(newSchooleId);
					user.setNewSchoolGrandYear(newSchoolGrandYear);
					user.setIs_boo(isBoo);
					user.setMemberCount(memberCount);
					user.setIsShowGroup(isShowGroup);
					user.setSendOrReceive(isSendOrReceive == 1 ? true : false);
					user.setBeInContacts_is_option(beInContactIsOption == 1 ? true : false);
					user.setRushing_state(rushing_state);
					user.setLast_msg_time(last_msg_time);
					user.setMyFriendsTip(myFriendsTip == 1 ? true : false);
					user.setHaveMsg(haveMsg);
					user.setIndex_apater(index_apater);
					user.setBooname(my_booname);
					user.setUserType(userType);
					user.setReMsgNumber(reMsgNumber);
					user.setInMyContacts(inMycontacts == 1 ? true : false);
					user.setBeInContacts(beIncontacts == 1 ? true : false);
					user.setAvatar(avatar);
					user.setLocalavatar(localAvatar);
					user.setInitialLetter(initialLetter);
					// Only this reader turns a null nickname or remark name into an empty string.
					// Callers of the other readers must still expect null from these fields.
					user.setNickname(nickname == null?"":nickname);
					user.setRemarkName(remarkName==null?"":remarkName);
					user.setIs_new_friend(is_new_friend);
					user.setIs_replay(is_replay);
					user.setBooid(booid);
					user.setIsFriend(isFriend);
					user.setGroup_card(group_card);
					user.setIs_boomoji_greating_count(counts);
				}
			}  finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return user;
	}

}
