/*
 * Stores TL_Property rows, which form a tree through Pty_Parent_Guid. It reads them back by guid,
 * by type, as the children or parent of a guid, or as a count of rows of type 'floor'.
 * insertProperties writes a whole list in one transaction, and deleteAllProperties empties the
 * table. Each method opens a handle from the shared DatabaseManager, maps rows with readProperty
 * and closes the handle. Most keep the handle in the database field, so overlapping calls on one
 * instance share it.
 */
package com.evnerel.filepackage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.TlProperty;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PropertyDao extends BaseDao {
    private DatabaseManager dbHelper;
    private SQLiteDatabase database;

    public PropertyDao(Context context) {
        super(context);
        dbHelper = DatabaseManager.getInstance(context);
    }
    /**
     * 更新建筑模板信息
     *
     * @return -1：参数为空，0：已执行
     */
    public int insertProperties(List<TlProperty> properties) {
        // Returns -1 for a null list or when an exception rolled the batch back, otherwise 0.
        int flag = -1;
        if (properties == null)
            return flag;
        database = dbHelper.openDatabase();
        // The statement is compiled before the transaction begins; in the loop, each property is
        // bound with defaults for nulls (0 for numbers, an empty string for text) and inserted.
        SQLiteStatement in = database
                .compileStatement("INSERT INTO TL_Property(Pty_AutoID,Pty_Guid,Pty_Parent_Guid,Pty_Code,Pty_Name,Pty_Dir,Pty_AddTime,Pty_Type,Pty_At_Guid) VALUES(?,?,?,?,?,?,?,?,?)");
        try {
            database.beginTransaction();
            for (TlProperty p : properties) {
                in.bindLong(1, p.getPtyAutoId()==null?0:p.getPtyAutoId());
                in.bindString(2, p.getPtyGuid()==null?"":p.getPtyGuid());
                in.bindString(3, p.getPtyParentGuid()==null?"":p.getPtyParentGuid());
                in.bindLong(4, p.getPtyCode()==null?0:p.getPtyCode());
                in.bindString(5, p.getPtyName()==null?"":p.getPtyName());
                in.bindString(6, p.getPtyDir()==null?"":p.getPtyDir());
                in.bindString(7, p.getPtyAddTime()==null?"":p.getPtyAddTime());
                in.bindString(8, p.getPtyType()==null?"":p.getPtyType());
                in.bindString(9, p.getPtyAtGuid()==null?"":p.getPtyAtGuid());
                in.executeInsert();
            }
            // An exception before this line leaves the transaction unmarked, so endTransaction
            // discards every row of the list and -1 is returned after finally runs.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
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

    public long countFloors() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        long r = 0;
        try {
            db = dbHelper.openDatabase();

            // Matches the type text 'floor' exactly. count(*) always returns one row, and any
            // exception leaves the result at 0.
            cursor = db.rawQuery("select count(*) from TL_Property where pty_type='floor'", null);
            cursor.moveToFirst();
            r = cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (dbHelper != null) {
                dbHelper.closeDatabase(db);
            }
        }
        return r;
    }

    /**
     * Maps the current row by column name for every query in this class; the caller moves and
     * closes the cursor.
     */
    public TlProperty readProperty(Cursor cursor) {
        TlProperty pro = new TlProperty();
        pro.setPtyAutoId(cursor.getInt(cursor.getColumnIndex("Pty_AutoID")));
        pro.setPtyGuid(cursor.getString(cursor.getColumnIndex("Pty_Guid")));
        pro.setPtyParentGuid(cursor.getString(cursor.getColumnIndex("Pty_Parent_Guid")));
        pro.setPtyAddTime(cursor.getString(cursor.getColumnIndex("Pty_AddTime")));
        pro.setPtyCode(cursor.getInt(cursor.getColumnIndex("Pty_Code")));
        pro.setPtyName(cursor.getString(cursor.getColumnIndex("Pty_Name")));
        pro.setPtyDir(cursor.getString(cursor.getColumnIndex("Pty_Dir")));
        pro.setPtyType(cursor.getString(cursor.getColumnIndex("Pty_Type")));
        pro.setPtyAtGuid(cursor.getString(cursor.getColumnIndex("Pty_At_Guid")));
        return pro;
    }
    public List<TlProperty> getChildren(String parentGuid) {
        List<TlProperty> properties = new ArrayList<>();
        database = dbHelper.openDatabase();
        // The second condition drops a row that names itself as its parent, so a root stored with
        // its own guid as parent is not listed among its children. Returns an empty list, not
        // null, when nothing matches.
        String sql = "select * from TL_Property where Pty_Parent_Guid = ? and Pty_Guid<>Pty_Parent_Guid";
        Cursor c = database.rawQuery(sql, new String[]{parentGuid});
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                properties.add(readProperty(c));
            }
        }
        c.close();
        dbHelper.closeDatabase(database);
        return properties;
    }
    public int deleteAllProperties() {
        SQLiteDatabase database = dbHelper.openDatabase();
        // A null where clause deletes every row, and the return value is the number of rows
        // removed.
        int r = database.delete("TL_Property", null, null);
        dbHelper.closeDatabase(database);
        return r;
    }

    public List<TlProperty> getPropertiesByType(String type) {
        // Null when no row has the type, otherwise a LinkedList of the matches.
        List<TlProperty> properties = null;
        database = dbHelper.openDatabase();
        String sql = "select * from TL_Property where Pty_Type = ?";
        Cursor c = database.rawQuery(sql, new String[]{type});
        if (c != null && c.getCount() > 0) {
            properties = new LinkedList<>();
            while (c.moveToNext()) {
                properties.add(readProperty(c));
            }
        }
        c.close();
        dbHelper.closeDatabase(database);
        return properties;
    }

    public TlProperty getParent(String guid) {
        TlProperty property = null;
        database = dbHelper.openDatabase();
        // The subquery finds the parent guid of the given row and the outer query loads that row.
        // A guid with no row, or one whose parent is not stored, gives null.
        String sql = "select * from TL_Property where Pty_Guid in (select Pty_Parent_Guid from TL_Property where Pty_Guid = ?)";
        Cursor c = database.rawQuery(sql, new String[]{guid});
        if (c != null && c.getCount() > 0) {
            // If several rows match, each overwrites the previous one, so the result is the last
            // row the cursor returns.
            while (c.moveToNext()) {
                property = readProperty(c);
            }
        }
        c.close();
        dbHelper.closeDatabase(database);
        return property;
    }
    public TlProperty getPropertyByGuid(String guid) {
        TlProperty property = null;
        database = dbHelper.openDatabase();
        String sql = "select * from TL_Property where Pty_Guid = ?";
        Cursor c = database.rawQuery(sql, new String[]{guid});
        if (c != null && c.getCount() > 0) {
            // As in getParent, a later matching row replaces an earlier one, and no match gives
            // null.
            while (c.moveToNext()) {
                property = readProperty(c);
            }
        }
        c.close();
        dbHelper.closeDatabase(database);
        return property;
    }
}
