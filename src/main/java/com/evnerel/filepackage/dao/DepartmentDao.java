package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.data.TlDepartment;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.List;

/**
 * DAO for TL_Department, the departments of the base-data reply. Login and the manual sync both
 * empty the table and then store the new list.
 */
public class DepartmentDao extends BaseDao {
    private DatabaseManager dbHelper;

    public DepartmentDao(Context context) {
        super(context);
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * Deletes every department and returns how many were removed.
     */
    public int clearAll() {
        SQLiteDatabase db = dbHelper.openDatabase();
        int count = db.delete("TL_Department", null, null);
        dbHelper.closeDatabase(db);
        return count;
    }

    public int deleteAll() {
        return clearAll();
    }

    /**
     * Inserts the list in one transaction. Returns -1 for a null list or a failed insert,
     * otherwise 0; a failed insert rolls the whole list back.
     */
    public long insertAll(List<TlDepartment> departments) {
        if (departments == null) {
            return -1;
        }
        SQLiteDatabase db = dbHelper.openDatabase();
        db.beginTransaction();
        try {
            for (TlDepartment d : departments) {
                ContentValues values = new ContentValues();
                values.put("Dep_AutoID", d.getDepAutoId());
                values.put("Dep_Guid", d.getDepGuid());
                values.put("Dep_Parent_Guid", d.getDepParentGuid());
                values.put("Dep_CnName", d.getDepCnName());
                db.insertOrThrow("TL_Department", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            db.endTransaction();
            dbHelper.closeDatabase(db);
        }
        return 0;
    }

    public long saveAll(List<TlDepartment> departments) {
        return insertAll(departments);
    }
}
