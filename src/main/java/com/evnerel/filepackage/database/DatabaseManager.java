/*
 * Makes sure a prebuilt SQLite file, copied from the raw resource tl_db, sits at
 * databases/tl_db.db beside the app's files directory, then opens and closes it on request.
 * getInstance creates the single shared instance on first use and runs initDatabase once;
 * initDatabase compares a version marker in default SharedPreferences with "2" and, when they
 * differ, deletes the old file, copies the resource and stores "2" only if the copy left a
 * non-empty file.
 */
package com.evnerel.filepackage.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.experience.filepackage.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseManager {
    public Context context;

    private static DatabaseManager instance;

    /**
     * Calling this directly skips initDatabase, so only getInstance runs the copy step.
     */
    public DatabaseManager(Context context) {
        this.context = context;

    }

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseManager(context);
            instance.initDatabase();
        }
        // The context from the first call is kept; later calls only fill it in when it has been
        // set to null, so a different context passed later is ignored.
        if (instance.context == null) {
            instance.context = context;
        }
        return instance;

    }

    /**
     * 获取数据库文件所放置的路径
     */
    private String getDatabaseDir(Context context) {
        String filePath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        // Drops the last path segment and appends databases: for a files dir of /x/files this
        // gives /x/databases.
        return filePath.substring(0, filePath.lastIndexOf("/")) + "/databases";
    }

    /**
     * 初始化数据库，判断是否存在当前版本数据库
     */
    private void initDatabase() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String dbVersion = sp.getString("version", "0");
        if (!dbVersion.equals("2")) {
            //删除旧版本
            deleteOldDatabase();
            //从raw文件夹copy数据
            copyDatabaseFromRaw();
            // A failed copy leaves no file or an empty one, so the marker stays unset and the next
            // first-time getInstance tries again.
            if (new File(getDatabasePath()).length() > 0) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("version", "2");
                editor.commit();
            }
        }
    }

    /**
     * 删除旧版本数据库
     */
    private void deleteOldDatabase() {
        String dbPath = getDatabasePath();
        File oldFile = new File(dbPath);
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }

    /**
     * 拷贝raw文件夹下的.db文件进app的databases文件夹中
     */
    private void copyDatabaseFromRaw() {
        String dbPath = getDatabasePath();
        File databaseFilePath = new File(getDatabaseDir(context));
        if (!databaseFilePath.exists()) {
            // mkdir creates one level only, relying on the parent of the files directory already
            // existing.
            databaseFilePath.mkdir();
        }
        File databaseFile = new File(dbPath);
        if (!databaseFile.exists() || databaseFile.length() == 0) {
            InputStream is = null;
            try {
                is = context.getResources().openRawResource(R.raw.tl_db);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(dbPath);
                byte[] buffer = new byte[1024 * 8];
                int count;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(fos);
                closeQuietly(is);
                // Removes any partial copy so the length check in initDatabase finds no file and
                // does not record the version.
                databaseFile.delete();
            }
        }

    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * 获取数据库的路径
     */
    private String getDatabasePath() {
        StringBuffer sb = new StringBuffer();
        sb.append(getDatabaseDir(context)).append("/").append("tl_db.db");
        return sb.toString();
    }

    /**
     * 打开数据库
     */
    public SQLiteDatabase openDatabase() {
        // With neither OPEN_READONLY nor CREATE_IF_NECESSARY in the flags, the file opens
        // read-write and must already exist.
        return SQLiteDatabase.openDatabase(getDatabasePath().toString(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase(SQLiteDatabase db) {
        // Asks SQLite to free spare memory before closing; db must not be null.
        SQLiteDatabase.releaseMemory();
        db.close();
    }

}
