/*
 * Stores a database version number as a one-line JSON text file and reads it back. saveDbVersion
 * wraps the number in a DbVersion and hands the JSON to writeTxtToFile. That method deletes the
 * old file, recreates it empty and then writes the new line, so each save replaces the file rather
 * than adding to it. getVersion parses only the first line of such a file. Paths are built by
 * plain string joining, so directory arguments must end with a separator.
 */
package com.telmetia.boomoji.Friends;

import android.util.Log;

import com.telmetia.boomoji.Friends.db.DbVersion;
import com.telmetia.boomoji.user.utils.JSONUtils;
import com.telmetia.boomoji.utils.fileutils.AbFileUtil;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class DbFileUploadUtil {

	/**
	 * Any exception while checking counts as "not present", so callers only ever get false, never
	 * an error.
	 */
	public static boolean isFileExists(String filePath){
		boolean iFlags = false;
		try {
			File file = new File(filePath);
			if (!file.exists()) {
				return iFlags;
			}
		} catch (Exception e) {
			return iFlags;
		}
		return true;
	}

	/**
	 * A missing or unreadable file leaves newVersion as an empty string, and an empty file makes
	 * it null, so both cases return null instead of throwing.
	 */
	public static DbVersion getVersion(String path){
		String newVersionPath = path;
		File fileVersion = new File(newVersionPath);
		String newVersion= "";
		try (FileInputStream fileInputStream=new FileInputStream(fileVersion);
			InputStreamReader inputStreamReader=new InputStreamReader(fileInputStream,"UTF-8");
			BufferedReader bufferedReader=new BufferedReader(inputStreamReader)) {
			newVersion = bufferedReader.readLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// readLine() returns null for an empty file
		if(newVersion != null && !newVersion.isEmpty()){
			return JSONUtils.fromJson(newVersion, new TypeToken<DbVersion>() {});
		}
		return null;

	}

	/**
	 * The file ends up holding exactly one line, for example {"version":3} for version 3, if
	 * DbVersion serialises to that field.
	 */
	public static  void  saveDbVersion(int version,String dbRootPath,String dbFileName){
		DbVersion dbVersion=new DbVersion();
		dbVersion.setVersion(version);
		writeTxtToFile(JSONUtils.toJson(dbVersion),dbRootPath,dbFileName);

	}


	private static void writeTxtToFile(String strcontent,String filePath,String fileName) {

		// Deleting first and then recreating an empty file means the seek below lands at offset 0,
		// so old content is always replaced.
		deleteFile(filePath,fileName);
		makeFilePath(filePath,fileName);

		String strFilePath = filePath+fileName;
		// The CRLF ends the line that getVersion's readLine later consumes.
		String strContent = strcontent + "\r\n";
		try {
			File file = new File(strFilePath);
			if (!file.exists()) {
				Log.d("TestFile", "Create the file:" + strFilePath);
				file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// Mode "rwd" writes each change of content straight through to storage.
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			raf.seek(file.length());
			raf.write(strContent.getBytes());
			raf.close();
		} catch (Exception e) {
			Log.e("TestFile", "Error on write File:" + e);
		}
	}


	/**
	 * Returns the File object whether or not createNewFile succeeded, because exceptions are only
	 * printed.
	 */
	public static File makeFilePath(String filePath,String fileName) {
		AbFileUtil.makeRootDirectory(filePath);
		File file = null;
		try {
			file = new File(filePath+fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Failures are only printed, so a file that could not be deleted is silently left in place.
	 */
	public static void deleteFile(String filePath,String fileName){
		try {
			File file = new File(filePath+fileName);
			if (file.exists()){
				file.delete();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
