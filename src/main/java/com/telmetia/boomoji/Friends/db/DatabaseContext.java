/*
 * Places databases opened through this Context under the friends database directory from
 * BoomojiFileManager, adding a .db suffix, and routes both open calls to that file.
 */
package com.telmetia.boomoji.Friends.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.telmetia.boomoji.app.BoomojiFileManager;

import java.io.File;

public class DatabaseContext extends ContextWrapper {
    private Context context;

    public DatabaseContext(Context base) {
        super(base);
        this.context = base;
    }

    @Override
    public File getDatabasePath(String name) {
        // Plain concatenation, so the directory needs a trailing separator; "/a/" plus "chat"
        // becomes "/a/chat.db" after the suffix check below.
        String dbDir = BoomojiFileManager.newInstance(context).getFriendsDbPath() + name;// 数据库路径
        if (!dbDir.endsWith(".db")) {
            dbDir += ".db";
        }
        File result = new File(dbDir);
        if (!result.getParentFile().exists()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return openOrCreateDatabase(name, mode, factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // Mode and factory are ignored and no cursor factory is passed; the four-argument overload
        // also drops its error handler by delegating here.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }
}
