/*
 * Reads and writes the S_TaskDetail table through the DatabaseManager singleton: each public
 * method opens a handle, does its work and returns the handle with closeDatabase before it
 * returns. The static cursorToTaskDetail turns rows into STaskDetail objects for both queries.
 * insertAll empties and refills the whole table inside one transaction, calling deleteAll on its
 * own handle. queryDetailsWithStand pairs each detail row with its S_Stand row through a left join
 * and StandDao2. insertAll and both queries store their handle in the database field, while
 * updateStateAndEmployee keeps its handle local.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.STaskDetail;
import com.evnerel.filepackage.data.TaskDetailStand;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TaskDetailDao3 extends BaseDao{
	private DatabaseManager dbHelper;
	private SQLiteDatabase database;
	/**
	 * Kept so queryDetailsWithStand can build a StandDao2.
	 */
	private Context context;
	public TaskDetailDao3(Context context) {
		super(context);
		this.context = context;
		dbHelper = DatabaseManager.getInstance(context);
	}

	/**
	 * Reads the row the cursor is on and looks up each column by name, so column order in the
	 * query does not matter. The caller must already have moved the cursor onto a row. With the
	 * joined query in queryDetailsWithStand, only the TSKD_ columns are read here.
	 */
	public static STaskDetail cursorToTaskDetail(Cursor cursor) {
		STaskDetail taskDetail = new STaskDetail();
		taskDetail.setTskdAutoId(cursor.getInt(cursor.getColumnIndex("TSKD_AutoID")));
		taskDetail.setTskdGuid(cursor.getString(cursor.getColumnIndex("TSKD_Guid")));
		taskDetail.setTskdParentGuid(cursor.getString(cursor.getColumnIndex("TSKD_Parent_Guid")));
		taskDetail.setTskdCode(cursor.getString(cursor.getColumnIndex("TSKD_Code")));
		taskDetail.setTskdTskGuid(cursor.getString(cursor.getColumnIndex("TSKD_TSK_Guid")));
		taskDetail.setTskdEmpGuid(cursor.getString(cursor.getColumnIndex("TSKD_Emp_Guid")));
		taskDetail.setTskdEmpCnName(cursor.getString(cursor.getColumnIndex("TSKD_Emp_CnName")));
		taskDetail.setTskdComplete(cursor.getInt(cursor.getColumnIndex("TSKD_Complete")));
		taskDetail.setTskdCompleteTime(cursor.getString(cursor.getColumnIndex("TSKD_CompleteTime")));
		taskDetail.setTskdAddTime(cursor.getString(cursor.getColumnIndex("TSKD_AddTime")));
		taskDetail.setTskdState(cursor.getString(cursor.getColumnIndex("TSKD_State")));
		taskDetail.setTskdIstate(cursor.getInt(cursor.getColumnIndex("TSKD_IState")));
		taskDetail.setTskdRemark(cursor.getString(cursor.getColumnIndex("TSKD_Remark")));
		taskDetail.setTskdDiGuid(cursor.getString(cursor.getColumnIndex("TSKD_DI_Guid")));
		taskDetail.setTskdDiName(cursor.getString(cursor.getColumnIndex("TSKD_DI_Name")));
		taskDetail.setTskdSsGuid(cursor.getString(cursor.getColumnIndex("TSKD_SS_Guid")));
		taskDetail.setTskdPeGuid(cursor.getString(cursor.getColumnIndex("TSKD_PE_Guid")));
		taskDetail.setTskdTitle(cursor.getString(cursor.getColumnIndex("TSKD_Title")));
		taskDetail.setTskdMaxVal(cursor.getString(cursor.getColumnIndex("TSKD_MaxVal")));
		taskDetail.setTskdMinVal(cursor.getString(cursor.getColumnIndex("TSKD_MinVal")));
		taskDetail.setTskdStandVal(cursor.getString(cursor.getColumnIndex("TSKD_StandVal")));
		return taskDetail;
	}
	
	/**
	 * Works on the handle it is given and neither opens nor closes one, which lets insertAll run
	 * the delete inside its own transaction.
	 */
	public int deleteAll(SQLiteDatabase db)
	{
		return db.delete("S_TaskDetail", null, null);
	}

	// Replaces all rows of S_TaskDetail with the given list
	public long insertAll(List<STaskDetail> datas)
	{
		// A null or empty list returns -1 before the table is touched, so this method never clears
		// S_TaskDetail without refilling it.
		if (datas != null && datas.size() > 0) {
			database = dbHelper.openDatabase();
			// Compiled once and reused for every row. The 21 placeholders follow the column list
			// above, so bind index 17 is TSKD_IState and 18 is TSKD_Complete.
			SQLiteStatement stat = database.compileStatement("INSERT INTO S_TaskDetail("
					+ "TSKD_AutoID,"
					+ "TSKD_Code,"
					+ "TSKD_Guid,"
					+ "TSKD_TSK_Guid,"
					+ "TSKD_PE_Guid,"
					+ "TSKD_SS_Guid,"
					+ "TSKD_Title,"
					+ "TSKD_DI_Guid,"
					+ "TSKD_DI_Name,"
					+ "TSKD_Emp_CnName,"
					+ "TSKD_Emp_Guid,"
					+ "TSKD_Parent_Guid,"
					+ "TSKD_MinVal,"
					+ "TSKD_MaxVal,"
					+ "TSKD_StandVal,"
					+ "TSKD_State,"
					+ "TSKD_IState,"
					+ "TSKD_Complete,"
					+ "TSKD_CompleteTime,"
					+ "TSKD_AddTime,"
					+ "TSKD_Remark)"
					+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			try {
				// The delete and the inserts commit together only when the loop finishes. An
				// exception skips setTransactionSuccessful, so endTransaction rolls all of them back.
				database.beginTransaction();
				deleteAll(database);
				for (STaskDetail data : datas) {
					// Each pass binds all 21 slots, so no value from the previous row carries
					// over. Nulls get defaults instead of SQL NULL: text becomes an empty string,
					// the auto id becomes 0, TSKD_IState becomes 1 and TSKD_Complete becomes -1.
					stat.bindLong(1, data.getTskdAutoId() == null ? 0 : data.getTskdAutoId());
					stat.bindString(2, data.getTskdCode() == null ? "" : data.getTskdCode());
					stat.bindString(3, data.getTskdGuid() == null ? "" : data.getTskdGuid());
					stat.bindString(4, data.getTskdTskGuid() == null ? "" : data.getTskdTskGuid());
					stat.bindString(5, data.getTskdPeGuid() == null ? "" : data.getTskdPeGuid());
					stat.bindString(6, data.getTskdSsGuid() == null ? "" : data.getTskdSsGuid());
					stat.bindString(7, data.getTskdTitle() == null ? "" : data.getTskdTitle());
					stat.bindString(8, data.getTskdDiGuid() == null ? "" : data.getTskdDiGuid());
					stat.bindString(9, data.getTskdDiName() == null ? "" : data.getTskdDiName());
					stat.bindString(10, data.getTskdEmpCnName() == null ? "" : data.getTskdEmpCnName());
					stat.bindString(11, data.getTskdEmpGuid() == null ? "" : data.getTskdEmpGuid());
					stat.bindString(12, data.getTskdParentGuid() == null ? "" : data.getTskdParentGuid());
					stat.bindString(13, data.getTskdMinVal() == null ? "" : data.getTskdMinVal());
					stat.bindString(14, data.getTskdMaxVal() == null ? "" : data.getTskdMaxVal());
					stat.bindString(15, data.getTskdStandVal() == null ? "" : data.getTskdStandVal());
					stat.bindString(16, data.getTskdState() == null ? "" : data.getTskdState());
					stat.bindLong(17, data.getTskdIstate() == null ? 1 : data.getTskdIstate());
					stat.bindLong(18, data.getTskdComplete() == null ? -1 : data.getTskdComplete());
					stat.bindString(19, data.getTskdCompleteTime() == null ? "" : data.getTskdCompleteTime());
					stat.bindString(20, data.getTskdAddTime() == null ? "" : data.getTskdAddTime());
					stat.bindString(21, data.getTskdRemark() == null ? "" : data.getTskdRemark());
					stat.executeInsert();
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				// The finally block still runs on this path, so the rollback, the statement close
				// and the database close all happen here too.
				return -1;
			} finally {
				database.endTransaction();
				if(stat != null){
					stat.close();
				}
				dbHelper.closeDatabase(database);
			}
		} else {
			return -1;
		}
		// A non-empty list returns 0 once committed, and -1 above when it was rolled back.
		return 0;

	}
	/**
	 * Returns an empty list, never null, when no row matches, unlike queryDetailsWithStand.
	 */
	public List<STaskDetail> queryByTaskGuid(String taskGuid) {
		List<STaskDetail> taskDetails = new ArrayList<STaskDetail>();
		database = dbHelper.openDatabase();
		String sql = "select * from S_TaskDetail where TSKD_TSK_Guid = ?";
		Cursor cursor = database.rawQuery(sql, new String[] { taskGuid });
		if (cursor != null && cursor.getCount() > 0){
			while (cursor.moveToNext()) {
				taskDetails.add(cursorToTaskDetail(cursor));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return taskDetails;
	}
	
	/**
	 * Updates every detail row of the task at once, not a single row. An exception is printed and
	 * swallowed, so the caller gets no sign of failure, and the handle is closed either way.
	 */
	public void updateStateAndEmployee(String taskGuid,String userGuid,String userCnName,int iState,String state) {
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSKD_IState", iState);
		values.put("TSKD_State", state);
		values.put("TSKD_Emp_Guid", userGuid);
		values.put("TSKD_Emp_CnName", userCnName);
		try {
			db.update("S_TaskDetail", values, "TSKD_TSK_Guid = ? ",new String[] {taskGuid });
		} catch (Exception e) {
			e.printStackTrace();
		}
		dbHelper.closeDatabase(db);
	}
	
	public List<TaskDetailStand> queryDetailsWithStand(String taskGuid) {
		// Stays null when no row matches, so callers must check for null rather than for an empty
		// list.
		List<TaskDetailStand> results = null;
		database = dbHelper.openDatabase();
		// Both tables' columns come back in one row, which cursorToTaskDetail and
		// StandDao2.readStand each read by name. The left join keeps details whose TSKD_SS_Guid
		// matches no stand, and for those rows the S_Stand columns are null.
		String sql = "select d.*,s.* from S_TaskDetail d left join S_Stand s on d.TSKD_SS_Guid = s.SS_Guid where TSKD_TSK_Guid = ?";
		Cursor cursor = database.rawQuery(sql, new String[] { taskGuid });
		if (cursor != null && cursor.getCount() > 0){
			results = new LinkedList<TaskDetailStand>();
			StandDao2 standDao = new StandDao2(context);
			while (cursor.moveToNext()) {
				TaskDetailStand detailStand = new TaskDetailStand();
				detailStand.setDetail(cursorToTaskDetail(cursor));
				detailStand.setStand(standDao.readStand(cursor));
				results.add(detailStand);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.closeDatabase(database);
		return results;
	}
}
