/*
 * Stores and looks up task state rows in R_State, converting between them and RState objects. Each
 * method opens a connection through the shared DatabaseManager and closes it before returning;
 * saveAll inserts one row per element with no transaction, and getByAutoId reads a row by its
 * numeric id.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.data.RState;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.List;

/**
 * 任务状态表
 */
public class StateDao extends BaseDao{
    private Context context = null;
    public SQLiteDatabase database = null;
    private DatabaseManager dbHelper;

    public StateDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * 将游标转换成状态信息
     *
     * @param cursor
     * @return
     */
    private RState cursorToState(Cursor cursor) {

        // Reads the six R_State columns of the current cursor row; the cursor must already be on a
        // row.
        RState state = new RState();
        state.setStAddTime(cursor.getString(cursor.getColumnIndex("St_AddTime")));
        state.setStAutoId(cursor.getInt(cursor.getColumnIndex("St_AutoId")));
        state.setStGuid(cursor.getString(cursor.getColumnIndex("St_Guid")));
        state.setStRemark(cursor.getString(cursor.getColumnIndex("St_Remark")));
        state.setStState(cursor.getInt(cursor.getColumnIndex("St_State")));
        state.setStTitle(cursor.getString(cursor.getColumnIndex("St_Title")));
        return state;
    }

    /**
     * 删除所有状态
     *
     * @return
     */
    public int deleteAll() {
        SQLiteDatabase database = dbHelper.openDatabase();
        int status = database.delete("R_State", null, null);
        dbHelper.closeDatabase(database);
        return status;
    }

    /**
     * 保存多笔状态信息 返回-1 表示出现问题 返回大于等于0 保存成功
     *
     * @param states
     * @return
     */
    public long saveAll(List<RState> states) {
        // A null list returns -1 without touching the database; an empty list opens and closes it
        // and returns 0.
        long status = -1;
        if (states == null) {
            return status;
        } else {
            status = 0;
            database = dbHelper.openDatabase();
        }
        for (RState state : states) {
            ContentValues values = new ContentValues();
            values.put("St_AutoId", state.getStAutoId());
            values.put("St_AddTime", state.getStAddTime());
            values.put("St_Guid", state.getStGuid());
            values.put("St_Remark", state.getStRemark());
            values.put("St_State", state.getStState());
            values.put("St_Title", state.getStTitle());
            try {
                // status is overwritten on each pass, so the result reflects only the last insert:
                // its row id, or -1 if it failed. Earlier failures are printed and skipped, and
                // rows already inserted stay.
                status = database.insert("R_State", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbHelper.closeDatabase(database);
        return status;
    }

    /**
     * 根据ID获取状态
     *
     * @param stAutoId
     * @return
     */
    public RState getByAutoId(int stAutoId) {
        RState state = null;
        database = dbHelper.openDatabase();
        // Without a match the method returns null; if several rows share the id, the last one read
        // wins.
        String sql ="select * from R_State where St_AutoId = " + stAutoId;
        Cursor cursor = database.rawQuery(sql,null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                state = cursorToState(cursor);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return state;
    }


}
