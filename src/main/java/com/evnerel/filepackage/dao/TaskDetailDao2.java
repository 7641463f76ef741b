/*
 * Reads and writes task-detail rows of the R_TaskDetail table through the shared DatabaseManager.
 * parseDetail turns the current cursor row into an RTaskDetail. insertAll merges a list into the
 * table: for each item it asks countByGuid whether the guid is already stored, then either inserts
 * a full row or lets updateDetail refresh only the completion flag. countByGuid and updateDetail
 * work on a database passed to them, so they run inside insertAll's open transaction.
 * updateComplete opens and closes its own connection for a single change.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.RTaskDetail;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.List;

public class TaskDetailDao2 extends BaseDao {
	
	/**
	 * Singleton from DatabaseManager.getInstance; each method that opens a connection through it
	 * hands the connection back with closeDatabase on the same object.
	 */
	private DatabaseManager databaseHelper;
	private Context context = null;
	/**
	 * Holds the connection opened by the latest insertAll call and is not reset after that
	 * connection is closed.
	 */
	public SQLiteDatabase database = null;

	public TaskDetailDao2(Context context) {
		super(context);
		this.context = context;
		this.databaseHelper = DatabaseManager.getInstance(context);
	}
	
	/**
	 * Reads each value by column name, so the cursor must already sit on a row whose query returns
	 * these TSKD_ columns. Being static, it lets callers map rows without a DAO instance.
	 */
	public static RTaskDetail parseDetail(Cursor cursor) {
		RTaskDetail detail = new RTaskDetail();
		detail.setTskdAutoId(cursor.getInt(cursor.getColumnIndex("TSKD_AutoID")));
		detail.setTskdGuid(cursor.getString(cursor.getColumnIndex("TSKD_Guid")));
		detail.setTskdParentGuid(cursor.getString(cursor.getColumnIndex("TSKD_Parent_Guid")));
		detail.setTskdCode(cursor.getString(cursor.getColumnIndex("TSKD_Code")));
		detail.setTskdTskGuid(cursor.getString(cursor.getColumnIndex("TSKD_TSK_Guid")));
		detail.setTskdTskAutoID(cursor.getInt(cursor.getColumnIndex("TSKD_TSK_AutoID")));
		detail.setTskdEmpGuid(cursor.getString(cursor.getColumnIndex("TSKD_Emp_Guid")));
		detail.setTskdEmpCnName(cursor.getString(cursor.getColumnIndex("TSKD_Emp_CnName")));
		detail.setTskdEmpGuid1(cursor.getString(cursor.getColumnIndex("TSKD_Emp_Guid1")));
		detail.setTskdEmpCnName1(cursor.getString(cursor.getColumnIndex("TSKD_Emp_CnName1")));
		detail.setTskdComplete(cursor.getInt(cursor.getColumnIndex("TSKD_Complete")));
		detail.setTskdCompleteTime(cursor.getString(cursor.getColumnIndex("TSKD_CompleteTime")));
		detail.setTskdAddTime(cursor.getString(cursor.getColumnIndex("TSKD_AddTime")));
		detail.setTskdState(cursor.getString(cursor.getColumnIndex("TSKD_State")));
		detail.setTskdIstate(cursor.getInt(cursor.getColumnIndex("TSKD_IState")));
		detail.setTskdRemark(cursor.getString(cursor.getColumnIndex("TSKD_Remark")));
		detail.setTskdFromEmpGuid(cursor.getString(cursor.getColumnIndex("TSKD_From_Emp_Guid")));
		detail.setTskdFromEmpCnName(cursor.getString(cursor.getColumnIndex("TSKD_From_Emp_CnName")));
		detail.setTskdDesc(cursor.getString(cursor.getColumnIndex("TSKD_Desc")));
		return detail;
	}
	
	/**
	 * Runs on the caller's database so it can be used inside an open transaction. count(*) always
	 * yields exactly one row, so moveToFirst and getLong(0) read the count directly, which is 0
	 * when the guid is absent.
	 */
	public long countByGuid(SQLiteDatabase database, String tskd_guid){
		Cursor cursor = database.rawQuery("select count(*) from R_TaskDetail where TSKD_Guid = ?", new String[]{tskd_guid});
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}
	
	/**
	 * Inserts new guids and updates existing ones in a single transaction, so the batch is written
	 * all or nothing. Returns -1 for a null list or a rolled-back batch and 0 otherwise. An empty
	 * list commits an empty transaction.
	 */
	public long insertAll(List<RTaskDetail> list) {
		if (list == null) {
			return -1;
		}
		// Stays 0 unless the catch block runs.
		long result = 0;
		database = databaseHelper.openDatabase();
		database.beginTransaction();
		SQLiteStatement statement = null;
		try {
			// Compiled once and reused for every new row. The 19 placeholders follow the column
			// list in order, and the bind indexes below must match that order.
			statement = database.compileStatement("INSERT INTO R_TaskDetail(TSKD_AutoID,TSKD_Code,TSKD_Guid,TSKD_TSK_Guid,TSKD_TSK_AutoID,TSKD_Desc,TSKD_Emp_CnName,TSKD_Emp_Guid,TSKD_Emp_CnName1,TSKD_Emp_Guid1,TSKD_Parent_Guid,TSKD_State,TSKD_IState,TSKD_Complete,TSKD_From_Emp_Guid,TSKD_From_Emp_CnName,TSKD_CompleteTime,TSKD_AddTime,TSKD_Remark) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			for (RTaskDetail detail : list) {
                // rows that already exist only get their completion state updated
                if(this.countByGuid(database, detail.getTskdGuid()) > 0){
                    updateDetail(database, detail.getTskdGuid(), detail);
                }else{
                    // Null fields are stored as 0 for numbers and as an empty string for text, so
                    // inserted rows never hold SQL NULL in these columns.
                    statement.bindLong(1, detail.getTskdAutoId() == null ? 0 : detail.getTskdAutoId());
                    statement.bindString(2, detail.getTskdCode() == null ? "" : detail.getTskdCode());
                    statement.bindString(3, detail.getTskdGuid() == null ? "" : detail.getTskdGuid());
                    statement.bindString(4, detail.getTskdTskGuid() == null ? "" : detail.getTskdTskGuid());
                    statement.bindLong(5, detail.getTskdTskAutoID() == null ? 0 : detail.getTskdTskAutoID());
                    statement.bindString(6, detail.getTskdDesc() == null ? "" : detail.getTskdDesc());
                    statement.bindString(7, detail.getTskdEmpCnName() == null ? "" : detail.getTskdEmpCnName());
                    statement.bindString(8, detail.getTskdEmpGuid() == null ? "" : detail.getTskdEmpGuid());
                    statement.bindString(9, detail.getTskdEmpCnName1() == null ? "" : detail.getTskdEmpCnName1());
                    statement.bindString(10, detail.getTskdEmpGuid1() == null ? "" : detail.getTskdEmpGuid1());
                    statement.bindString(11, detail.getTskdParentGuid() == null ? "" : detail.getTskdParentGuid());
                    statement.bindString(12, detail.getTskdState() == null ? "" : detail.getTskdState());
                    statement.bindLong(13, detail.getTskdIstate() == null ? 0 : detail.getTskdIstate());
                    statement.bindLong(14, detail.getTskdComplete() == null ? 0 : detail.getTskdComplete());
                    statement.bindString(15, detail.getTskdFromEmpGuid() == null ? "" : detail.getTskdFromEmpGuid());
                    statement.bindString(16, detail.getTskdFromEmpCnName() == null ? "" : detail.getTskdFromEmpCnName());
                    statement.bindString(17, detail.getTskdCompleteTime() == null ? "" : detail.getTskdCompleteTime());
                    statement.bindString(18, detail.getTskdAddTime() == null ? "" : detail.getTskdAddTime());
                    statement.bindString(19, detail.getTskdRemark() == null ? "" : detail.getTskdRemark());
                    statement.execute();
                    // Empties the values so the reused statement starts clean for the next new
                    // row.
                    statement.clearBindings();
                }
			}
			// Example: for a list of three where only the second guid is already stored, rows one
			// and three are inserted and row two gets its TSKD_Complete updated. Marking success
			// here makes the next endTransaction commit all three changes together.
			database.setTransactionSuccessful();
			database.endTransaction();
		}catch (Exception e) {
			// Ending without marking success rolls back every row in the batch, including updates.
			// The exception is logged, and the caller gets -1.
			database.endTransaction();
			e.printStackTrace();
			result = -1;
		}finally {
			if (statement != null)
				statement.close();
			// Runs on success and failure alike, releasing the compiled statement and returning
			// the connection to DatabaseManager.
			databaseHelper.closeDatabase(database);
		}
		return result;
	}
	
	/**
	 * Changes only TSKD_Complete on rows matching the guid, using the supplied database without
	 * opening or closing it. A null completion value is written as SQL NULL here, whereas the
	 * insert path stores 0.
	 */
	public void updateDetail(SQLiteDatabase db,String guid,RTaskDetail detail) {
		ContentValues value = new ContentValues();
		value.put("TSKD_Complete", detail.getTskdComplete());
		db.update("R_TaskDetail", value, "TSKD_Guid = ? ", new String[]{guid});
	}
	
	/**
	 * Standalone form of the completion update: it opens its own connection, writes the value to
	 * every row with that guid and closes the connection. The count of updated rows is discarded,
	 * so an unknown guid changes nothing and reports nothing.
	 */
	public void updateComplete(String dtGuid,int complete){
		SQLiteDatabase db = databaseHelper.openDatabase();
		ContentValues cv = new ContentValues();
		cv.put("TSKD_Complete", complete);
		db.update("R_TaskDetail", cv, "TSKD_Guid = ? ", new String[]{dtGuid});
		databaseHelper.closeDatabase(db);
	}
	
}
