/*
 * Keeps the local Q_ProEvent table in step with event records: clearAll empties it, insertAll
 * refills it in one transaction, and the query methods read rows back through readEvent, which
 * maps the current cursor row onto a QProEvent by column name. Every method borrows a database
 * from the shared DatabaseManager and hands it back before returning, so no connection is kept
 * between calls. Several methods keep that connection in the public database field rather than a
 * local, so one instance should not run them from two threads at once. Queries that find no rows
 * return null rather than an empty list.
 */
package com.evnerel.filepackage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.QProEvent;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

public class ProEventDao extends BaseDao {
    
    private DatabaseManager dbHelper;
    Context context = null;
    /**
     * Each method that opens a database through this field overwrites it. It is left pointing at
     * the connection that was last handed back to dbHelper.
     */
    public SQLiteDatabase database = null;

    public ProEventDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    public int clearAll() {
    	// This uses a local rather than the database field, so the field is left as it was. delete
    	// with a null where clause removes every row and returns how many were removed.
    	SQLiteDatabase database = dbHelper.openDatabase();
        int num = database.delete("Q_ProEvent", null, null);
        dbHelper.closeDatabase(database);
        return num;
    }

    /**
     * Bulk insert of events in one transaction. Returns -1 for a null list or when an insert
     * throws, and 0 otherwise. In the latter case the exception is printed, setTransactionSuccessful is
     * skipped, and endTransaction rolls back the whole batch. An empty list commits nothing and
     * returns 0.
     */
    public int insertAll(List<QProEvent> questions) {
        if (questions == null) return -1;
        database = dbHelper.openDatabase();
        String sql = "INSERT INTO "
                + "Q_ProEvent"
                + "(PE_AutoID,"
                + "PE_Code,"
                + "PE_Guid,"
                + "PE_Com_Guid,"
                + "PE_Type,"
                + "PE_Name,"
                + "PE_Dep_CnName,"
                + "PE_Dep_Guid,"
                + "PE_MinUpCount,"
                + "PE_DoCycle,"
                + "PE_RepairCycleHour,"
                + "PE_ModelImgUrl,"
                + "PE_DoTime,"
                + "PE_Standard,"
                + "PE_Responsible,"
                + "PE_Guide,"
                + "PE_Remark,"
                + "PE_AddTime,"
                + "PE_ModTime,"
                + "PE_CheckStandard,"
                + "PE_CheckDepartment,"
                + "PE_CheckPingLv,"
                + "PE_CheckCutStandard,"
                + "PE_Connection,"
                + "PE_PET_Guid,"
                + "PE_ModelImgUrl2,"
                + "PE_IsVaild,"
                + "PE_PEL_Guid"
                + ") VALUES("
                + "?," // PE_AutoID
                + "?," // PE_Code
                + "?," // PE_Guid
                + "?," // PE_Com_Guid
                + "?," // PE_Type
                + "?," // PE_Name
                + "?," // PE_Dep_CnName
                + "?," // PE_Dep_Guid
                + "?," // PE_MinUpCount
                + "?," // PE_DoCycle
                + "?," // PE_RepairCycleHour
                + "?," // PE_ModelImgUrl
                + "?," // PE_DoTime
                + "?," // PE_Standard
                + "?," // PE_Responsible
                + "?," // PE_Guide
                + "?," // PE_Remark
                + "?," // PE_AddTime
                + "?," // PE_ModTime
                + "?," // PE_CheckStandard
                + "?," // PE_CheckDepartment
                + "?," // PE_CheckPingLv
                + "?," // PE_CheckCutStandard
                + "?," // PE_Connection
                + "?," // PE_PET_Guid
                + "?," // PE_ModelImgUrl2
                + "?," // PE_IsVaild
                + "?"  // PE_PEL_Guid
                + ")"; // end
        // One compiled statement serves every row. Each pass rebinds all 28 placeholders, so no
        // value carries over from the previous event.
        SQLiteStatement stat = database.compileStatement(sql);
        try {
            // One transaction around the loop makes the batch all-or-nothing and avoids a separate
            // commit for each row.
            database.beginTransaction();
            for (QProEvent question : questions) {
                // Null numbers become 0 and null strings become "", so no column is ever bound as
                // SQL NULL. A null id and an id of 0 are stored the same way.
                stat.bindLong(1, question.getPeAutoId() == null ? 0 : question.getPeAutoId().intValue());
                stat.bindString(2, question.getPeCode() == null ? "" : question.getPeCode());
                stat.bindString(3, question.getPeGuid() == null ? "" : question.getPeGuid());
                stat.bindString(4, question.getPeComGuid() == null ? "" : question.getPeComGuid());
                stat.bindString(5, question.getPeType() == null ? "" : question.getPeType());
                stat.bindString(6, question.getPeName() == null ? "" : question.getPeName());
                stat.bindString(7, question.getPeDepCnName() == null ? "" : question.getPeDepCnName());
                stat.bindString(8, question.getPeDepGuid() == null ? "" : question.getPeDepGuid());
                stat.bindString(9, question.getPeMinUpCount() == null ? "" : question.getPeMinUpCount());
                stat.bindString(10, question.getPeDoCycle() == null ? "" : question.getPeDoCycle());
                stat.bindString(11, question.getPeRepairCycleHour() == null ? "" : question.getPeRepairCycleHour());
                stat.bindString(12, question.getPeModelImgUrl() == null ? "" : question.getPeModelImgUrl());
                stat.bindString(13, question.getPeDoTime() == null ? "" : question.getPeDoTime());
                stat.bindString(14, question.getPeStandard() == null ? "" : question.getPeStandard());
                stat.bindString(15, question.getPeResponsible() == null ? "" : question.getPeResponsible());
                stat.bindString(16, question.getPeGuide() == null ? "" : question.getPeGuide());
                stat.bindString(17, question.getPeRemark() == null ? "" : question.getPeRemark());
                stat.bindString(18, question.getPeAddTime() == null ? "" : question.getPeAddTime());
                stat.bindString(19, question.getPeModTime() == null ? "" : question.getPeModTime());
                stat.bindString(20, question.getPeCheckStandard() == null ? "" : question.getPeCheckStandard());
                stat.bindString(21, question.getPeCheckDepartment() == null ? "" : question.getPeCheckDepartment());
                stat.bindString(22, question.getPeCheckPingLv() == null ? "" : question.getPeCheckPingLv());
                stat.bindString(23, question.getPeCheckCutStandard() == null ? "" : question.getPeCheckCutStandard());
                stat.bindString(24, question.getPeConnection() == null ? "" : question.getPeConnection());
                stat.bindString(25, question.getPePetGuid() == null ? "" : question.getPePetGuid());
                stat.bindString(26, question.getPeModelImgUrl2() == null ? "" : question.getPeModelImgUrl2());
                // PE_IsVaild is the only other column bound as an integer, and a null flag is
                // stored as 0.
                stat.bindLong(27, question.getPeIsVaild() == null ? 0 : question.getPeIsVaild().intValue());
                stat.bindString(28, question.getPePelGuid() == null ? "" : question.getPePelGuid());
                stat.executeInsert();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs after this return: it ends the transaction without the
            // success mark, closes the statement and hands the database back.
            return -1;
        } finally {
            // endTransaction comes before closeDatabase because it commits or rolls back on the
            // connection that is about to be handed back.
            database.endTransaction();
            if (stat != null) stat.close();
            dbHelper.closeDatabase(database);
        }
        return 0;
    }

    /**
     * Reads the row the cursor is currently on, so callers move the cursor first. Columns are
     * looked up by name, which works for any query selecting all Q_ProEvent columns in any order.
     * PE_AutoID and PE_IsVaild are read as ints and the rest as strings.
     */
    public QProEvent readEvent(Cursor c) {
        QProEvent p = new QProEvent();
        p.setPeAutoId(c.getInt(c.getColumnIndex("PE_AutoID")));
        p.setPeCode(c.getString(c.getColumnIndex("PE_Code")));
        p.setPeType(c.getString(c.getColumnIndex("PE_Type")));
        p.setPeGuid(c.getString(c.getColumnIndex("PE_Guid")));
        p.setPeName(c.getString(c.getColumnIndex("PE_Name")));
        p.setPeDepGuid(c.getString(c.getColumnIndex("PE_Dep_Guid")));
        p.setPeDepCnName(c.getString(c.getColumnIndex("PE_Dep_CnName")));
        p.setPeDoCycle(c.getString(c.getColumnIndex("PE_DoCycle")));
        p.setPeMinUpCount(c.getString(c.getColumnIndex("PE_MinUpCount")));
        p.setPeRepairCycleHour(c.getString(c.getColumnIndex("PE_RepairCycleHour")));
        p.setPeModelImgUrl(c.getString(c.getColumnIndex("PE_ModelImgUrl")));
        p.setPeDoTime(c.getString(c.getColumnIndex("PE_DoTime")));
        p.setPeStandard(c.getString(c.getColumnIndex("PE_Standard")));
        p.setPeResponsible(c.getString(c.getColumnIndex("PE_Responsible")));
        p.setPeGuide(c.getString(c.getColumnIndex("PE_Guide")));
        p.setPeRemark(c.getString(c.getColumnIndex("PE_Remark")));
        p.setPeAddTime(c.getString(c.getColumnIndex("PE_AddTime")));
        p.setPeModTime(c.getString(c.getColumnIndex("PE_ModTime")));
        p.setPeCheckStandard(c.getString(c.getColumnIndex("PE_CheckStandard")));
        p.setPeCheckDepartment(c.getString(c.getColumnIndex("PE_CheckDepartment")));
        p.setPeCheckPingLv(c.getString(c.getColumnIndex("PE_CheckPingLv")));
        p.setPeCheckCutStandard(c.getString(c.getColumnIndex("PE_CheckCutStandard")));
        p.setPeConnection(c.getString(c.getColumnIndex("PE_Connection")));
        p.setPePetGuid(c.getString(c.getColumnIndex("PE_PET_Guid")));
        p.setPeModelImgUrl2(c.getString(c.getColumnIndex("PE_ModelImgUrl2")));
        p.setPeIsVaild(c.getInt(c.getColumnIndex("PE_IsVaild")));
        p.setPePelGuid(c.getString(c.getColumnIndex("PE_PEL_Guid")));
        p.setPeComGuid(c.getString(c.getColumnIndex("PE_Com_Guid")));
        return p;
    }

    public List<String> queryDepartmentNames(String userId) {
        database = dbHelper.openDatabase();
        // distinct collapses repeated department names, so ten events spread over two departments
        // yield two names. The order is left to SQLite because there is no order by.
        String sql = "select distinct PE_Dep_CnName from Q_ProEvent ";
        Cursor cursor = database.rawQuery(sql, null);
        List<String> questions = null;
        // The list is created only when at least one row exists, so an empty table gives null, not
        // an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            questions = new LinkedList<String>();
            while (cursor.moveToNext()) {
                questions.add(cursor.getString(cursor.getColumnIndex("PE_Dep_CnName")));
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return questions;
    }
    
    /**
     * 根据事件类型名称和 guid 查询事件
     */
    public List<QProEvent> queryEventsByTypeGuid(String type, String guid) {
    	database = dbHelper.openDatabase();
    	// The lookups nest. First come the type rows whose PET_Pty_Guid contains guid, then their
    	// child types named exactly type, and then the events attached to those child types.
    	String sql = " select * from Q_ProEvent where "
    		+ " PE_PET_Guid in("
    		+ "select PET_Guid from Q_ProEventType where PET_CnName =?"
    		+ " and  pet_parent_guid in("
    		+ "select pet_guid from Q_ProEventType where PET_Pty_Guid like ?"
    		+ "))";
    	// guid is wrapped in % so LIKE finds it anywhere in PET_Pty_Guid: for guid "ab", the value
    	// "xxabyy" matches. Any % or _ inside guid also act as wildcards.
    	Cursor cursor = database.rawQuery(sql, new String[] { type, "%" + guid + "%" });
    	List<QProEvent> events = null;
    	// As in queryDepartmentNames, no match leaves events null.
    	if (null != cursor && cursor.getCount() > 0) {
    		events = new LinkedList<QProEvent>();
    		while (cursor.moveToNext()) {
    			events.add(readEvent(cursor));
    		}
    	}
    	cursor.close();
    	dbHelper.closeDatabase(database);
    	return events;
    }
    
    public QProEvent queryByGuid(String guid) {
        database = dbHelper.openDatabase();
        // PE_Guid must match exactly; there is no pattern matching here.
        String sql = "select * from Q_ProEvent where PE_Guid = ?";
        Cursor cursor = database.rawQuery(sql, new String[] {guid});
        List<QProEvent> questions = null;
        if (cursor != null && cursor.getCount() > 0) {
            questions = new LinkedList<QProEvent>();
            while (cursor.moveToNext()) {
                questions.add(readEvent(cursor));
            }
        }
        // Every matching row is read, but only the first is returned, and no match gives null.
        // Among duplicate guids the first row is not fixed, since there is no order by.
        QProEvent q = questions != null && questions.size( ) > 0 ? questions.get(0) : null;
        cursor.close();
        dbHelper.closeDatabase(database);
        return q;
    }
}
