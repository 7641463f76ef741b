/*
 * Reads and writes rows of the R_Maintain_Cate table through the shared DatabaseManager, mapping
 * each row to an RMaintainCate. Each public method opens a connection with openDatabase, runs one
 * delete, batch insert or query, and hands the connection back with closeDatabase before
 * returning. Queries read whole rows with select * and pass each cursor position to cursorToCate,
 * so the table's column names must match the ones used there. saveAll writes the same eleven
 * columns inside a single transaction.
 */
package com.evnerel.filepackage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.RMaintainCate;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类别表
 *
 */
public class MaintainCateDao  extends BaseDao  {

    /**
     * Holds the connection opened by the last of saveAll, getByGuid, getByParentId or
     * getRootEnabled; deleteAll uses a local variable instead. Calls on one instance share this
     * field.
     */
    public SQLiteDatabase database = null;

    private DatabaseManager dbHelper;

    public MaintainCateDao(Context context) {
        super(context);
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * Copies the eleven columns of the cursor's current row into a new RMaintainCate; the cursor
     * must already be positioned on a row, and each column index is looked up again on every call.
     */
    private RMaintainCate cursorToCate(Cursor cursor) {
        RMaintainCate projectInfo = new RMaintainCate();
        projectInfo.setMcAutoId(cursor.getInt(cursor.getColumnIndex("MC_AutoId")));
        projectInfo.setMcGuid(cursor.getString(cursor.getColumnIndex("MC_Guid")));
        projectInfo.setMcCateName(cursor.getString(cursor.getColumnIndex("MC_Cate_Name")));
        projectInfo.setMcParentId(cursor.getInt(cursor.getColumnIndex("MC_ParentId")));
        projectInfo.setMcSort(cursor.getInt(cursor.getColumnIndex("MC_Sort")));
        projectInfo.setMcOddNumber(cursor.getInt(cursor.getColumnIndex("MC_Odd_Number")));
        projectInfo.setMcFinishHour(cursor.getInt(cursor.getColumnIndex("MC_Finish_Hour")));
        projectInfo.setMcStandard(cursor.getString(cursor.getColumnIndex("MC_Standard")));
        projectInfo.setMcState(cursor.getInt(cursor.getColumnIndex("MC_State")));
        projectInfo.setMcAddTime(cursor.getString(cursor.getColumnIndex("MC_AddTime")));
        projectInfo.setMcModTime(cursor.getString(cursor.getColumnIndex("MC_ModTime")));
        return projectInfo;
    }

    /**
     * 删除所有
     *
     * @return
     */
    public int deleteAll() {
        SQLiteDatabase database = dbHelper.openDatabase();
        // A null where clause deletes every row; the returned count is the number of rows removed.
        int status = database.delete("R_Maintain_Cate", null, null);
        dbHelper.closeDatabase(database);
        return status;
    }
    /**
     * 保存多笔设备信息 列表为空返回-1，否则返回0
     *
     * @param cates
     * @return
     */
    public long saveAll(List<RMaintainCate> cates) {
        // A null list or a rolled-back batch gives -1. An empty list still opens the database and
        // returns 0.
        long status = -1;
        if (cates == null) {
            return status;
        } else {
            database = dbHelper.openDatabase();
            status = 0;
        }
        String sql = "INSERT INTO R_Maintain_Cate (MC_AutoId,MC_Guid,MC_Cate_Name,MC_ParentId,MC_Sort,MC_Odd_Number,MC_Finish_Hour,MC_Standard,MC_State,MC_AddTime,MC_ModTime) Values(?,?,?,?,?,?,?,?,?,?,?)";
        // One compiled statement is reused for the whole list; each pass rebinds all eleven
        // parameters before executeInsert, so no value from the previous row carries over.
        SQLiteStatement stmt = database.compileStatement(sql);
        try {
            // An exception anywhere in the loop skips setTransactionSuccessful, so endTransaction
            // in the finally block rolls back every row inserted so far, not just the failing one.
            database.beginTransaction();
            for (RMaintainCate cate : cates) {
                // Null numeric fields are stored as 0 and null strings as an empty string, since
                // bindString does not accept null.
                stmt.bindLong(1, cate.getMcAutoId() == null ? 0 : cate.getMcAutoId());
                stmt.bindString(2, cate.getMcGuid() == null ? "" : cate.getMcGuid());
                stmt.bindString(3, cate.getMcCateName() == null ? "" : cate.getMcCateName());
                stmt.bindLong(4, cate.getMcParentId() == null ? 0 : cate.getMcParentId());
                stmt.bindLong(5, cate.getMcSort() == null ? 0 : cate.getMcSort());
                stmt.bindLong(6, cate.getMcOddNumber() == null ? 0 : cate.getMcOddNumber());
                stmt.bindLong(7, cate.getMcFinishHour() == null ? 0 : cate.getMcFinishHour());
                stmt.bindString(8, cate.getMcStandard() == null ? "" : cate.getMcStandard());
                stmt.bindLong(9, cate.getMcState() == null ? 0 : cate.getMcState());
                stmt.bindString(10, cate.getMcAddTime() == null ? "" : cate.getMcAddTime());
                stmt.bindString(11, cate.getMcModTime() == null ? "" : cate.getMcModTime());
                stmt.executeInsert();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            status = -1;
        } finally {
            // Commits only if setTransactionSuccessful was reached, and must run before the
            // connection is handed back.
            database.endTransaction();
            if (stmt != null) {
                stmt.close();
            }
            dbHelper.closeDatabase(database);
        }
        return status;
    }


    /**
     * GUID获取设备
     *
     * @param mcGuid
     * @return
     */
    public RMaintainCate getByGuid(String mcGuid) {
        RMaintainCate maintainCate = null;
        database = dbHelper.openDatabase();
        // Both sides are upper-cased, so the GUID match ignores case; a null mcGuid throws on
        // toUpperCase.
        Cursor cursor = database.rawQuery(
                "select * from R_Maintain_Cate where UPPER(MC_Guid) = ?",
                new String[]{mcGuid.toUpperCase()});
        if (cursor != null && cursor.getCount() > 0) {
            // If several rows match, each overwrites the previous one and the last row read is
            // returned; with no match the result stays null.
            while (cursor.moveToNext()) {
                maintainCate = cursorToCate(cursor);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return maintainCate;
    }

    /**
     * 根据父ID获取设备
     *
     * @param mcParentId
     * @return
     */
    public List<RMaintainCate> getByParentId(int mcParentId) {
        List<RMaintainCate> maintCates = new ArrayList<>();
        database = dbHelper.openDatabase();
        // A parent id of 0 selects the top-level categories, the same rule getRootEnabled uses.
        // The result is never null: an empty list when no rows match.
        String sql="select * from R_Maintain_Cate where MC_ParentId = " + mcParentId;
        Cursor cursor = database.rawQuery(sql,null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                RMaintainCate maintainCate = cursorToCate(cursor);
                maintCates.add(maintainCate);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return maintCates;
    }

    /**
     * 获取设备中启用的第一级设备
     *
     * @return
     */
    public List<RMaintainCate> getRootEnabled() {
        List<RMaintainCate> maintCates = new ArrayList<>();
        database = dbHelper.openDatabase();
        Cursor cursor = database
                .rawQuery(
                        "select * from R_Maintain_Cate where MC_ParentId = 0 and MC_State = 1 ",
                        null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                RMaintainCate maintCate = cursorToCate(cursor);
                maintCates.add(maintCate);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return maintCates;
    }

}
