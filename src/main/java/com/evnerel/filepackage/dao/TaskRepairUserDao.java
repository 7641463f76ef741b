/*
 * Stores and reads repair-user assignments in R_Task_Repair_User through the shared
 * DatabaseManager. insertAll writes a list one row at a time. queryByDetailGuid returns the
 * assignments whose tru_Tskd_Guid matches a task-detail guid, mapping each cursor row with
 * parseUser.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.bean.RTaskRepairUser;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.LinkedList;
import java.util.List;

public class TaskRepairUserDao extends BaseDao {
	
	private DatabaseManager databaseHelper;
	/**
	 * Reassigned by insertAll and queryByDetailGuid each time they open a connection.
	 */
	public SQLiteDatabase database = null;

	public TaskRepairUserDao(Context context) {
		super(context);
		this.databaseHelper = DatabaseManager.getInstance(context);
	}
	
	/**
	 * Reads the tru_ columns by name, so the cursor must sit on a row of a query that returns
	 * them.
	 */
	private RTaskRepairUser parseUser(Cursor cursor) {
		RTaskRepairUser repairUser = new RTaskRepairUser();
		repairUser.setTruAuto(cursor.getInt(cursor.getColumnIndex("tru_Auto")));
		repairUser.setTruGuid(cursor.getString(cursor.getColumnIndex("tru_Guid")));
		repairUser.setTruTskGuid(cursor.getString(cursor.getColumnIndex("tru_Tsk_Guid")));
		repairUser.setTruTskdGuid(cursor.getString(cursor.getColumnIndex("tru_Tskd_Guid")));
		repairUser.setTruEmpCnName(cursor.getString(cursor.getColumnIndex("tru_Emp_CnName")));
		repairUser.setTruEmpGuid(cursor.getString(cursor.getColumnIndex("tru_Emp_Guid")));
		repairUser.setTruTskRate(cursor.getInt(cursor.getColumnIndex("tru_Tsk_Rate")));
		repairUser.setTruTskType(cursor.getString(cursor.getColumnIndex("tru_Tsk_Type")));
		repairUser.setTruAddTime(cursor.getString(cursor.getColumnIndex("tru_AddTime")));
		repairUser.setTruRemark(cursor.getString(cursor.getColumnIndex("tru_Remark")));
        return repairUser;
	}
	
	
	/**
	 * No transaction wraps the loop, so each row commits on its own and a failing row is only
	 * logged. The result is the value of the last insert that did not throw (a row id, or -1 on
	 * error), or 0 for an empty list.
	 */
	public long insertAll(List<RTaskRepairUser> list) {
		if (list == null) {
			return -1;
		}
		long result = 0;
		database = databaseHelper.openDatabase();
		for(RTaskRepairUser repairUser : list){
			ContentValues cv = new ContentValues();
			cv.put("tru_Auto", repairUser.getTruAuto());
			cv.put("tru_Guid", repairUser.getTruGuid());
			cv.put("tru_Tsk_Guid", repairUser.getTruTskGuid());
			cv.put("tru_Tskd_Guid", repairUser.getTruTskdGuid());
			cv.put("tru_Emp_CnName", repairUser.getTruEmpCnName());
			cv.put("tru_Emp_Guid", repairUser.getTruEmpGuid());
			cv.put("tru_Tsk_Rate", repairUser.getTruTskRate());
			cv.put("tru_Tsk_Type", repairUser.getTruTskType());
			cv.put("tru_AddTime", repairUser.getTruAddTime());
			cv.put("tru_Remark", repairUser.getTruRemark());
			try {
				result = database.insert("R_Task_Repair_User", null, cv);
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		databaseHelper.closeDatabase(database);
		return result;
	}
	
	/**
	 * Returns null rather than an empty list when no row matches, so callers must check for null.
	 * Otherwise it returns a LinkedList in the order the query yields, and the query has no ORDER
	 * BY.
	 */
	public List<RTaskRepairUser> queryByDetailGuid(String guid) {
		database =databaseHelper.openDatabase();
		Cursor cursor = database.rawQuery("select * from R_Task_Repair_User where tru_Tskd_Guid = ?", new String[]{guid});
		List<RTaskRepairUser> repairUsers = null;
		if (cursor != null && cursor.getCount() > 0) {
			repairUsers = new LinkedList<RTaskRepairUser>();
			 while(cursor.moveToNext())	 {
				 repairUsers.add(parseUser(cursor));
			 }
		}
		// Closed on both the empty and non-empty paths before the connection goes back to
		// DatabaseManager.
		cursor.close();
		databaseHelper.closeDatabase(database);
		return repairUsers;
	}
	

}
