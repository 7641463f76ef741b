/*
 * Keeps two template tables, P_Stand and P_Stand_Item, linked through PSI_PS_Guid. Each can be
 * emptied, filled from a list and read back, and readStand also reads the joined task item cursor
 * in MaintenanceTaskItemDao. Stands are inserted in one transaction that commits all or none.
 * Stand items are inserted one by one with no transaction, so a failing item is skipped and the
 * rest stay. Each method that opens a handle from the shared DatabaseManager closes it before
 * returning; insertStands and getStandItems keep theirs in the public database field.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.PStand;
import com.evnerel.filepackage.data.PStandItem;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

public class StandDao extends BaseDao {
    public SQLiteDatabase database = null;
    private DatabaseManager dbHelper;
    public StandDao(Context context) {
        super(context);
        dbHelper = DatabaseManager.getInstance(context);
    }
    /**
     * 删除所有模板数据
     */
    public int deleteAllStands(){
        SQLiteDatabase database = dbHelper.openDatabase();
        int r = 0;
        try {
            // Returns the number of deleted rows, or 0 if the delete throws; the handle is closed
            // in either case.
            r = database.delete("P_Stand", null,null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.closeDatabase(database);
        }
        return r;
    }
    /**
     * 保存模板数据到本地数据库<br/>
     *
     * @return -1：参数存在错误，0：已执行
     */
    public long insertStands(List<PStand> stands) {
        // Returns -1 for a null list or when an exception rolled the whole list back, otherwise 0.
        long flag = -1;
        if (stands == null)
            return flag;
        database = dbHelper.openDatabase();
        SQLiteStatement in = database
                .compileStatement("INSERT INTO P_Stand(PS_AutoId,PS_Guid,PS_Code,PS_Name,PS_Title,PS_Type,PS_Unit,PS_Remark,PS_State,PS_AddTime) VALUES(?,?,?,?,?,?,?,?,?,?)");
        try {
            // Begun after compiling, so a failure inside the loop rolls back every stand already
            // inserted from this list.
            database.beginTransaction();

            for (PStand d : stands) {
                // Null fields are bound as 0 for numbers and empty strings for text, never as SQL
                // NULL.
                in.bindLong(1, d.getPsAutoId()==null?0:d.getPsAutoId());
                in.bindString(2, d.getPsGuid()==null?"":d.getPsGuid());
                in.bindString(3, d.getPsCode()==null?"":d.getPsCode());
                in.bindString(4, d.getPsName()==null?"":d.getPsName());
                in.bindString(5, d.getPsTitle()==null?"":d.getPsTitle());
                in.bindString(6, d.getPsType() == null ? "" : d.getPsType());
                in.bindString(7, d.getPsUnit() == null ? "" : d.getPsUnit());
                in.bindString(8, d.getPsRemark() == null ? "" : d.getPsRemark());
                in.bindLong(9, d.getPsState()==null?0:d.getPsState());
                in.bindString(10, d.getPsAddTime()==null?"":d.getPsAddTime());
                in.executeInsert();
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // finally still ends the transaction without the success mark and closes the statement
            // and the handle before -1 is returned.
            return -1;
        } finally {
            database.endTransaction();
            if (in != null) {
                in.close();
            }
            dbHelper.closeDatabase(database);
        }
        flag = 0;
        return flag;
    }

    /**
     * Looks columns up by name, so it also reads the PS_ columns from a row of the
     * P_TaskItem/P_Stand join. The cursor stays with the caller.
     */
    public PStand readStand(Cursor cu) {
        PStand s = new PStand();
        s.setPsAutoId(cu.getInt(cu.getColumnIndex("PS_AutoId")));
        s.setPsGuid(cu.getString(cu.getColumnIndex("PS_Guid")));
        s.setPsCode(cu.getString(cu.getColumnIndex("PS_Code")));
        s.setPsName(cu.getString(cu.getColumnIndex("PS_Name")));
        s.setPsTitle(cu.getString(cu.getColumnIndex("PS_Title")));
        s.setPsType(cu.getString(cu.getColumnIndex("PS_Type")));
        s.setPsUnit(cu.getString(cu.getColumnIndex("PS_Unit")));
        s.setPsRemark(cu.getString(cu.getColumnIndex("PS_Remark")));
        s.setPsState(cu.getInt(cu.getColumnIndex("PS_State")));
        s.setPsAddTime(cu.getString(cu.getColumnIndex("PS_AddTime")));
        return s;
    }

    public List<PStandItem> getStandItems(String standGuid) {
        // Null when the stand has no items, otherwise a LinkedList of them.
        List<PStandItem> items = null;
        database = dbHelper.openDatabase();
        String sql = "select * from P_Stand_Item where PSI_PS_Guid = ?";
        Cursor cu = database.rawQuery(sql, new String[]{standGuid});
        if (cu != null && cu.getCount() > 0) {
            items = new LinkedList<>();
            while (cu.moveToNext()) {
                items.add(readStandItem(cu));
            }
        }
        cu.close();
        dbHelper.closeDatabase(database);
        return items;
    }
    public int deleteAllStandItems(){
        SQLiteDatabase database = dbHelper.openDatabase();
        int r = 0;
        try {
            r = database.delete("P_Stand_Item", null,null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.closeDatabase(database);
        }
        return r;
    }

    public long insertStandItems(List<PStandItem> items) {
        // Holds the result of the most recent insert. The return is the row ID of the last item,
        // -1 if that last insert failed, or 0 for an empty list.
        long flag = 0;
        if (items == null)
            return -1;
        database = dbHelper.openDatabase();
        for (PStandItem s : items) {
            ContentValues value = new ContentValues();
            value.put("PSI_AutoId", s.getPsiAutoId());
            value.put("PSI_Guid", s.getPsiGuid());
            value.put("PSI_PS_Guid", s.getPsiPsGuid());
            value.put("PSI_Title", s.getPsiTitle());
            value.put("PSI_State", s.getPsiState());
            value.put("PSI_Remark", s.getPsiRemark());
            value.put("PSI_AddTime", s.getPsiAddTime());
            try {
                // SQLiteDatabase.insert reports a failure as -1 rather than throwing, so a failing
                // item is skipped and later items are still inserted. Null fields go in as SQL
                // NULL, unlike in insertStands.
                flag = database.insert("P_Stand_Item", null, value);
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbHelper.closeDatabase(database);
        return flag;
    }
    /**
     * Maps the current P_Stand_Item row by column name for getStandItems; the caller moves and
     * closes the cursor.
     */
    public PStandItem readStandItem(Cursor cu) {
        PStandItem item = new PStandItem();
        item.setPsiAutoId(cu.getInt(cu.getColumnIndex("PSI_AutoId")));
        item.setPsiGuid(cu.getString(cu.getColumnIndex("PSI_Guid")));
        item.setPsiPsGuid(cu.getString(cu.getColumnIndex("PSI_PS_Guid")));
        item.setPsiTitle(cu.getString(cu.getColumnIndex("PSI_Title")));
        item.setPsiState(cu.getInt(cu.getColumnIndex("PSI_State")));
        item.setPsiRemark(cu.getString(cu.getColumnIndex("PSI_Remark")));
        item.setPsiAddTime(cu.getString(cu.getColumnIndex("PSI_AddTime")));
        return item;
    }
}
