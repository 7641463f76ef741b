package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for Q_TaskFile, the photos of property-round records saved for offline upload. A file's
 * TF_GroupGuid is the guid of the task detail it belongs to.
 */
public class TaskFileDao extends BaseDao {
    private DatabaseManager dbHelper;

    public TaskFileDao(Context context) {
        super(context);
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * Returns -1 for a null list or a failed insert, otherwise the row id of the last insert (0
     * for an empty list).
     */
    public long insertFiles(List<QTaskFile> files) {
        if (files == null) {
            return -1;
        }
        long result = 0;
        SQLiteDatabase db = dbHelper.openDatabase();
        for (QTaskFile file : files) {
            ContentValues values = new ContentValues();
            values.put("TF_AutoId", file.getTfAutoId());
            values.put("TF_Guid", file.getTfGuid());
            values.put("TF_GroupGuid", file.getTfGroupGuid());
            values.put("TF_Path", file.getTfPath());
            values.put("TF_FileName", file.getTfFileName());
            values.put("TF_AddTime", file.getTfAddTime());
            values.put("TF_From", file.getTfFrom());
            values.put("TF_Type", file.getTfType());
            values.put("TF_Url", file.getUrl());
            result = db.insert("Q_TaskFile", null, values);
            if (result == -1) {
                break;
            }
        }
        dbHelper.closeDatabase(db);
        return result;
    }

    /**
     * Files of one task detail; an empty list when there are none.
     */
    public List<QTaskFile> queryByDetailGuid(String detailGuid) {
        List<QTaskFile> files = new ArrayList<>();
        SQLiteDatabase db = dbHelper.openDatabase();
        Cursor c = db.rawQuery("select * from Q_TaskFile where TF_GroupGuid = ?", new String[]{detailGuid});
        while (c.moveToNext()) {
            QTaskFile file = new QTaskFile();
            file.setTfAutoId(c.getInt(c.getColumnIndex("TF_AutoId")));
            file.setTfGuid(c.getString(c.getColumnIndex("TF_Guid")));
            file.setTfGroupGuid(c.getString(c.getColumnIndex("TF_GroupGuid")));
            file.setTfPath(c.getString(c.getColumnIndex("TF_Path")));
            file.setTfFileName(c.getString(c.getColumnIndex("TF_FileName")));
            file.setTfAddTime(c.getString(c.getColumnIndex("TF_AddTime")));
            file.setTfFrom(c.getString(c.getColumnIndex("TF_From")));
            file.setTfType(c.getInt(c.getColumnIndex("TF_Type")));
            file.setUrl(c.getString(c.getColumnIndex("TF_Url")));
            files.add(file);
        }
        c.close();
        dbHelper.closeDatabase(db);
        return files;
    }

    /**
     * Deletes the files of one task detail and returns how many were removed.
     */
    public int deleteByGuid(String detailGuid) {
        SQLiteDatabase db = dbHelper.openDatabase();
        int count = db.delete("Q_TaskFile", "TF_GroupGuid = ?", new String[]{detailGuid});
        dbHelper.closeDatabase(db);
        return count;
    }
}
