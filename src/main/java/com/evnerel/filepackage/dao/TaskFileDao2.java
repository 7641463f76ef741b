/*
 * Saves, lists and deletes R_TaskFile rows keyed by group GUID, converting them to and from
 * RTaskFile. Each method opens a connection through the shared DatabaseManager and closes it
 * before returning; TF_GroupGuid is the key for both lookup and deletion.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class TaskFileDao2 extends BaseDao{
    private Context context = null;
    /**
     * Holds the connection opened by the last method call; every public method here assigns it.
     */
    public SQLiteDatabase database = null;
    private DatabaseManager dbHelper;
    public TaskFileDao2(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * 将游标转换成任务文件
     *
     * @param cursor
     * @return
     */
    private RTaskFile cursorToFile(Cursor cursor) {
        // Uses getColumnIndexOrThrow, so a missing column raises IllegalArgumentException instead
        // of yielding an index of -1.
        RTaskFile taskFile = new RTaskFile();
        taskFile.setTfAutoId(cursor.getInt(cursor
                .getColumnIndexOrThrow("TF_AutoId")));
        taskFile.setTfGuid(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_Guid")));
        taskFile.setTfGroupGuid(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_GroupGuid")));
        taskFile.setTfType(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_From")));
        taskFile.setTfFileName(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_FileName")));
        taskFile.setTfAddTime(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_AddTime")));
        taskFile.setTfFrom(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_From")));
        taskFile.setTfPath(cursor.getString(cursor
                .getColumnIndexOrThrow("TF_Path")));
        return taskFile;
    }
    /**
     * 保存多笔任务文件
     *
     * @param tasksFile
     * @return
     */
    public long saveAll(List<RTaskFile> tasksFile) {
        // A null or empty list counts as success and returns 1 without opening the database.
        long status = 1;
        if (tasksFile == null || tasksFile.size() <= 0) {
            return status;
        } else {
            database = dbHelper.openDatabase();
            status = -1;
        }
        for (RTaskFile file : tasksFile) {
            ContentValues values = new ContentValues();
            values.put("TF_AutoId", file.getTfAutoId());
            values.put("TF_Guid", file.getTfGuid());
            values.put("TF_GroupGuid", file.getTfGroupGuid());
            values.put("TF_From", file.getTfType());
            values.put("TF_FileName", file.getTfFileName());
            values.put("TF_AddTime", file.getTfAddTime());
            values.put("TF_From", file.getTfFrom());
            values.put("TF_Path", file.getTfPath());
            // There is no transaction: status becomes the row id of the last insert, or -1 if it
            // failed, and an earlier failure does not stop the loop because insert reports errors
            // by returning -1.
            status = database.insert("R_TaskFile", null, values);
        }
        dbHelper.closeDatabase(database);
        return status;
    }
    /**
     * 根据任务GroupGuid 获取文件列表
     *
     * @param guid
     * @return
     */
    public List<RTaskFile> getByGroupGuid(String guid) {
        // Stays null, not an empty list, when no file has this group GUID, so callers must check
        // for null.
        List<RTaskFile> _list = null;
        database = dbHelper.openDatabase();
        Cursor cursor = database.rawQuery(
                "select * from R_TaskFile WHERE TF_GroupGuid = ?",
                new String[]{guid});
        if (cursor != null && cursor.getCount() > 0) {
            _list = new ArrayList<>();
            while (cursor.moveToNext()) {
                _list.add(cursorToFile(cursor));
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return _list;
    }
    /**
     * 根据任务号删除任务文件
     *
     * @param groupGuid
     * @return
     */
    public int deleteByGroupGuid(String groupGuid) {
        database = dbHelper.openDatabase();
        // Removes every file of the group and returns how many rows were deleted, 0 for an unknown
        // group.
        int status = database.delete("R_TaskFile",
                "TF_GroupGuid = ?", new String[]{groupGuid});
        dbHelper.closeDatabase(database);
        return status;
    }
}
