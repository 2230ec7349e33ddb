/*
 * Wraps one SharedPreferences file so the app can persist small values and one-time flags across
 * launches. The constructor opens the file named by PREFS_NAME, and every other method either
 * writes one key and commits at once or reads one key back. Most flag writers store the string "1"
 * under a fixed key, and the matching getter returns "1" once written or null before, so callers
 * test for null to mean never done. No method here removes a key, so a flag once written stays set
 * for as long as the file is kept.
 */
package com.telmetia.boomoji.discover.arcamera.arlens.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmetia.boomoji.Friends.LOGUtils;

public class Boosetings {
	/**
	 * Same text as the key literal used by the hold-and-talk pair below, which reads and writes by
	 * that literal rather than by this constant.
	 */
	private static final String FIRST_HOLD_AND_TALK = "first_hold_and_talk";
	public String picpath = "";
	/**
	 * Read only once, by the constructor; assigning a new name afterward does not reopen or move
	 * the stored data.
	 */
	public String PREFS_NAME = "boosetingfile";
	/**
	 * Assigned once in the constructor. Each method checks it for null first, skipping writes and
	 * returning null or false from reads when it is missing.
	 */
	private SharedPreferences settings = null;

	/**
	 * Instances opened with the same context and file name see one another's committed values,
	 * since they address the same preferences file.
	 */
	public Boosetings(Context context) {
		settings = context.getSharedPreferences(PREFS_NAME, 4);
	}

	public void insertRecord(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("record", language);
			// commit writes synchronously on the calling thread before returning; its boolean
			// success result is not checked here or in any other writer.
			editor.commit();
		}
	}

	public String getRecord() {
		if (settings != null) {
			// Returns null both when the key was never written and when settings is null, so
			// callers cannot tell those cases apart.
			return settings.getString("record", null);
		}
		return null;
	}

	public void insertFilterControl(String language) {// 保存当前滤镜的信息，
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("filterControl", language);
			editor.commit();
		}
	}

	public String getFilterControl() {
		if (settings != null) {
			return settings.getString("filterControl", null);
		}
		return null;
	}

	public void insertSave(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Save", language);
			editor.commit();
		}
	}

	public String getSave() {
		if (settings != null) {
			return settings.getString("Save", null);
		}
		return null;
	}

	public void insertVision(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			// Key strings such as "vison" or "lengroup" are what is stored on disk; changing their
			// spelling would make reads miss values saved under the old key.
			editor.putString("vison", language);
			editor.commit();
		}
	}

	public String getVision() {
		if (settings != null) {
			return settings.getString("vison", null);
		}
		return null;
	}

	public void insertdownPic(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("downPic", language);
			editor.commit();
		}
	}

	public String getdownPic() {
		if (settings != null) {
			return settings.getString("downPic", null);
		}
		return null;
	}

	public void insertpf(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("pf", language);
			editor.commit();
		}
	}

	public String getpf() {
		if (settings != null) {
			return settings.getString("pf", null);
		}
		return null;
	}

	public void insertLensgroupData(String language){// 保存分组
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("lengroup", language);
			editor.commit();
		}
	}
	/**
	 * Returns the string saved by insertLensgroupData under "lengroup", or null if none; no
	 * parsing of its content happens here.
	 */
	public String getLensgroupData(){
		if (settings != null) {
			return settings.getString("lengroup", null);
		}
		return null;
	}
	
	public void inserttoll(String language) {// 以传入的名字为键，值为"1"
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(language, "1");
			editor.commit();
		}
	}

	/**
	 * Returns "1" if inserttoll was called with the same name, else null. Any name is accepted, so
	 * a name equal to a fixed key like "record" would share that entry.
	 */
	public String gettoll(String name) {
		if (settings != null) {
			return settings.getString(name, null);
		}
		return null;
	}

	public void inserupdata(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("updata", language);
			editor.commit();
		}
	}

	public String getupdata() {
		if (settings != null) {
			return settings.getString("updata", null);
		}
		return null;
	}

	public void insertrecordAudiio() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("recordaudio", "1");
			editor.commit();
		}
	}

	/**
	 * Reads the "recordaudio" flag written by insertrecordAudiio, which takes no argument and
	 * always stores "1".
	 */
	public String getrecordAudiio() {
		if (settings != null) {
			return settings.getString("recordaudio", null);
		}
		return null;
	}

	public void insertFirstOpenApp() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("fristopenapp", "1");
			editor.commit();
		}
	}

	/**
	 * The writer's name says First while this getter and the key say "frist"; both address the key
	 * "fristopenapp", so they match.
	 */
	public String getFristOpenApp() {
		if (settings != null) {
			return settings.getString("fristopenapp", null);
		}
		return null;
	}

	public void insertFirstHoldAndTalk() {// 第一次长按说话键
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			// Writes false rather than "1": this flag is a boolean whose absence means not yet
			// done, the opposite sense of the string flags.
			editor.putBoolean("first_hold_and_talk", false);
			editor.commit();
		}
	}

	public boolean isFirstHoldAndTalk() {
		if (settings != null) {
			// Defaults to true, so it reports true until insertFirstHoldAndTalk has run once and
			// false from then on.
			return settings.getBoolean("first_hold_and_talk", true);
		}
		// Without settings this returns false, the same as after the flag is written, unlike the
		// true default above.
		return false;
	}

	public void insertFristlens() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("fristlens", "1");
			editor.commit();
		}
	}

	public String getFristlens() {
		if (settings != null) {
			return settings.getString("fristlens", null);
		}
		return null;
	}

	public void insertHeaderCamera() {// 头像点进相机
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("headercamera", "1");
			editor.commit();
		}
	}

	public String getHeaderCamera() {
		if (settings != null) {
			return settings.getString("headercamera", null);
		}
		return null;
	}

	public void insertChatList() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("chatlistfrist", "1");
			editor.commit();
		}
	}

	public String getChatList() {
		if (settings != null) {
			return settings.getString("chatlistfrist", null);
		}
		return null;
	}

	public void insertScan() {// 扫描
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("Scanfrist", "1");
			editor.commit();
		}
	}

	public String getScan() {
		if (settings != null) {
			return settings.getString("Scanfrist", null);
		}
		return null;
	}

	public void insertBooCode() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("BooCode", "1");
			editor.commit();
		}
	}

	public String getBooCode() {
		if (settings != null) {
			return settings.getString("BooCode", null);
		}
		return null;
	}

	public void insertedit() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("edit", "1");
			editor.commit();
		}
	}

	public String getedit() {
		if (settings != null) {
			return settings.getString("edit", null);
		}
		return null;
	}

	/**
	 * Stores the caller's string, replacing the previous one; unlike the one-time flags it holds
	 * data rather than "1".
	 */
	public void insertQrcode(String number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("qrcode", number);
			editor.commit();
		}
	}

	public String getQrcode() {
		if (settings != null) {
			return settings.getString("qrcode", null);
		}
		return null;
	}

	public void insertQReplay() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("qreplay", "1");
			editor.commit();
		}
	}

	public String getQReplay() {
		if (settings != null) {
			return settings.getString("qreplay", null);
		}
		return null;
	}

	public void insertnewmessage() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("newmessage", "1");
			editor.commit();
		}
	}

	public String getnewmessage() {
		if (settings != null) {
			return settings.getString("newmessage", null);
		}
		return null;
	}

	public void inserthelp() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("boohelp", "1");
			editor.commit();
		}
	}

	public String gethelp() {
		if (settings != null) {
			return settings.getString("boohelp", null);
		}
		return null;
	}

	public void insertSysVersion(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("appversion", language);
			editor.commit();
		}
	}

	public String getSysVersion() {
		if (settings != null) {
			return settings.getString("appversion", null);
		}
		return null;
	}

	public void insertData(String language) {
		if (settings != null) {
			// Key is "datatime"; the value is whatever string the caller passes, with no date
			// parsing or formatting done here.
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("datatime", language);
			editor.commit();
		}
	}

	public String getData() {
		if (settings != null) {
			return settings.getString("datatime", null);
		}
		return null;
	}

	public void insertMyCardPath(String aString) {// 个人mycard照片地址
		// Passes the path to LOGUtils.LOGE before the null check, so it is called even when
		// nothing gets stored.
		LOGUtils.LOGE("mycard地址 " + aString);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("mycardpath", aString);
			editor.commit();
		}
	}

	public String getMyCardPath() {
		if (settings != null) {
			return settings.getString("mycardpath", null);
		}
		return null;
	}

	public void insertGroupCardPath(String aString) {// 群组mycard照片地址
		LOGUtils.LOGE("groupCardpath 地址 " + aString);
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("groupCardpath", aString);
			editor.commit();
		}
	}

	public String getGroupCardPath() {
		if (settings != null) {
			return settings.getString("groupCardpath", null);
		}
		return null;
	}

	public void insertnewlensvis(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("newlenvis", language);
			editor.commit();
		}
	}

	public String getnewlensvis() {
		if (settings != null) {
			return settings.getString("newlenvis", null);
		}
		return null;
	}

	public void insertCreateActivity(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			// Stored under "createTime"; getcreateActivity reads that same key even though the
			// method names differ.
			editor.putString("createTime", language);
			editor.commit();
		}
	}

	public String getcreateActivity() {
		if (settings != null) {
			return settings.getString("createTime", null);
		}
		return null;
	}

	public void insertFirstGif() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("firstgif", "1");
			editor.commit();
		}
	}

	public String getFirstGif() {
		if (settings != null) {
			return settings.getString("firstgif", null);
		}
		return null;
	}

	public void insertFristappTime(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("fristapptime", language);
			editor.commit();
		}
	}

	public String getFristappTime() {
		if (settings != null) {
			return settings.getString("fristapptime", null);
		}
		return null;
	}

	public void insertFristapptimenum(String language) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			// The capital F makes this a different key from "fristapptime" above, since preference
			// keys are case-sensitive.
			editor.putString("Fristapptimenum", language);
			editor.commit();
		}
	}

	public String getFristapptimenum() {
		if (settings != null) {
			return settings.getString("Fristapptimenum", null);
		}
		return null;
	}

	public void insertFristAilens() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("firstai", "1");
			editor.commit();
		}
	}

	public String getFristAilens() {
		if (settings != null) {
			return settings.getString("firstai", null);
		}
		return null;
	}

	public void insertaFristGama() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("fristgame", "1");
			editor.commit();
		}
	}

	public String getFristGama() {
		if (settings != null) {
			return settings.getString("fristgame", null);
		}
		return null;
	}

	public void insertaDownloadGamatime(String number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			// Stored under "fristgametime", not under a key matching the method name;
			// getDownloadGamatime reads the same key.
			editor.putString("fristgametime", number);
			editor.commit();
		}
	}

	public String getDownloadGamatime() {
		if (settings != null) {
			return settings.getString("fristgametime", null);
		}
		return null;
	}

	public void insertaFristanonymous() {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("anonymous", "1");
			editor.commit();
		}
	}

	public String getFristanonymous() {
		if (settings != null) {
			return settings.getString("anonymous", null);
		}
		return null;
	}

	public void insertStatisticsLensname(String number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("StatisticsLensname", number);
			editor.commit();
		}
	}

	public String getStatisticsLensname() {
		if (settings != null) {
			// Defaults to an empty string when unset, unlike most getters here, yet still returns
			// null when settings is null; the group name and type getters do the same.
			return settings.getString("StatisticsLensname", "");
		}
		return null;
	}

	public void insertStatisticsLensGroupname(String number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("StatisticsLensGroupname", number);
			editor.commit();
		}
	}

	public String getStatisticsLensGroupname() {
		if (settings != null) {
			return settings.getString("StatisticsLensGroupname", "");
		}
		return null;
	}

	public void insertStatisticsType(String number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("StatisticsType", number);
			editor.commit();
		}
	}

	public String getStatisticsType() {
		if (settings != null) {
			return settings.getString("StatisticsType", "");
		}
		return null;
	}

	/**
	 * The Boolean argument is unboxed for putBoolean, so passing null throws NullPointerException;
	 * the doodle, sticker and text writers share this.
	 */
	public void insertStatisticsFilter(Boolean number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("StatisticsFilter", number);
			editor.commit();
		}
	}

	public Boolean getStatisticsFilter() {
		if (settings != null) {
			// Defaults to false both when never written and when settings is null, and the result
			// is autoboxed to Boolean.
			return settings.getBoolean("StatisticsFilter", false);
		}
		return false;
	}

	public void insertStatisticsDoodle(Boolean number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("StatisticsDoodle", number);
			editor.commit();
		}
	}

	public Boolean getStatisticsDoodle() {
		if (settings != null) {
			return settings.getBoolean("StatisticsDoodle", false);
		}
		return false;
	}

	public void insertStatisticsSticker(Boolean number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("StatisticsSticker", number);
			editor.commit();
		}
	}

	public Boolean getStatisticsSticker() {
		if (settings != null) {
			return settings.getBoolean("StatisticsSticker", false);
		}
		return false;
	}

	public void insertStatisticsText(Boolean number) {
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("StatisticsText", number);
			editor.commit();
		}
	}

	public Boolean getStatisticsText() {
		if (settings != null) {
			return settings.getBoolean("StatisticsText", false);
		}
		return false;
	}
	/**
	 * Stores the string "1" under "everyplayready"; getEveryPlayReady then returns "1", or null
	 * before the first call.
	 */
	public void setEveryPlayReady(){
		if (settings != null) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("everyplayready", "1");
			editor.commit();
		}
	}
	public String getEveryPlayReady(){
		if (settings != null) {
			return settings.getString("everyplayready", null);
		}
		return null;
	}

}
