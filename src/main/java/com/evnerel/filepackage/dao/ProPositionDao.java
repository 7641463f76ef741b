/*
 * Maintains the local Q_ProPositon table of positions, each tied to an event by PP_PE_Guid.
 * clearAll empties it, insertAll refills it in one transaction, and queryByEventGuid reads back
 * one event's positions through readPosition. Each method borrows a database from the shared
 * DatabaseManager and hands it back before returning; insertAll and queryByEventGuid keep it in
 * the public database field meanwhile.
 */
package com.evnerel.filepackage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.QProPositon;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

public class ProPositionDao extends BaseDao {
    
    private DatabaseManager dbHelper;
    Context context = null;
    public SQLiteDatabase database = null;

    public ProPositionDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    public int clearAll() {
        // The null where clause deletes every row, and the count removed is returned.
        SQLiteDatabase database = dbHelper.openDatabase();
        int num = database.delete("Q_ProPositon", null, null);
        dbHelper.closeDatabase(database);
        return num;
    }

    /**
     * Inserts the whole list in one transaction. Returns -1 for a null list or when an insert
     * fails and the batch is rolled back, otherwise 0. PP_Code is bound as an integer, unlike
     * the GUID and name columns. Nulls are stored as 0 or "".
     */
    public int insertAll(List<QProPositon> questions) {
        if (questions == null) return -1;
        database = dbHelper.openDatabase();
        String sql = "INSERT INTO "
                + "Q_ProPositon"
                + "(PP_AutoID,"
                + "PP_PE_Guid,"
                + "PP_Code,"
                + "PP_Guid,"
                + "PP_Name"
                + ") VALUES("
                + "?," // PP_AutoID
                + "?," // PP_PE_Guid
                + "?," // PP_Code
                + "?," // PP_Guid
                + "?"  // PP_Name
                + ")"; // end
        // It is compiled once and rebound for every position. All five placeholders are set each
        // time, so no value is left over from the previous row.
        SQLiteStatement stat = database.compileStatement(sql);
        try {
            database.beginTransaction();
            for (QProPositon question : questions) {
                stat.bindLong(1, question.getPpAutoId() == null ? 0 : question.getPpAutoId().intValue());
                stat.bindString(2, question.getPpPeGuid() == null ? "" : question.getPpPeGuid());
                stat.bindLong(3, question.getPpCode() == null ? 0 : question.getPpCode().intValue());
                stat.bindString(4, question.getPpGuid() == null ? "" : question.getPpGuid());
                stat.bindString(5, question.getPpName() == null ? "" : question.getPpName());
                stat.executeInsert();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return, so the statement is closed and the
            // database handed back.
            return -1;
        } finally {
            database.endTransaction();
            if (stat != null) stat.close();
            dbHelper.closeDatabase(database);
        }
        return 0;
    }

    /**
     * Maps the cursor's current row by column name. PP_AutoID and PP_Code are read as ints,
     * matching how insertAll binds them.
     */
    public QProPositon readPosition(Cursor c) {
        QProPositon p = new QProPositon();
        p.setPpAutoId(c.getInt(c.getColumnIndex("PP_AutoID")));
        p.setPpPeGuid(c.getString(c.getColumnIndex("PP_PE_Guid")));
        p.setPpCode(c.getInt(c.getColumnIndex("PP_Code")));
        p.setPpGuid(c.getString(c.getColumnIndex("PP_Guid")));
        p.setPpName(c.getString(c.getColumnIndex("PP_Name")));
        return p;
    }

    public List<QProPositon> queryByEventGuid(String guid) {
        database = dbHelper.openDatabase();
        String sql = "select * from Q_ProPositon where PP_PE_Guid = ?";
        Cursor cursor = database.rawQuery(sql, new String[] {guid});
        List<QProPositon> questions = null;
        // No matching rows leave the list null, so an event with no positions gives callers null
        // rather than an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            questions = new LinkedList<QProPositon>();
            while (cursor.moveToNext()) {
                questions.add(readPosition(cursor));
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return questions;
    }
}
