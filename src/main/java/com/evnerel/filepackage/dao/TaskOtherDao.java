/*
 * Stores and reads extra task records in R_Task_Other through the shared DatabaseManager.
 * insertAll writes a list row by row, and deleteByGuid removes a record by its own guid.
 * queryUploadRepairs joins the records whose TSKO_Complete is -1 to their R_Task rows. For each
 * joined row it builds a task with TaskDao2.cursorToTask and a record with parseOther, then pairs
 * the two in an UploadRepairBean.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.bean.RTaskOther;
import com.evnerel.filepackage.bean.UploadRepairBean;
import com.evnerel.filepackage.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class TaskOtherDao extends BaseDao {
	
	Context context = null;
	private DatabaseManager databaseHelper;
	/**
	 * Reassigned by insertAll and queryUploadRepairs each time they open a connection.
	 */
	public SQLiteDatabase database = null;

	public TaskOtherDao(Context context) {
		super(context);
		this.context = context;
		this.databaseHelper = DatabaseManager.getInstance(context);
	}
	
	/**
	 * Reads only the TSKO_ columns by name, so it works on joined rows as long as they carry these
	 * column names.
	 */
	private RTaskOther parseOther(Cursor cursor) {
        RTaskOther other = new RTaskOther();
        other.setTskoAutoId(cursor.getInt(cursor.getColumnIndex("TSKO_AutoId")));
        other.setTskoGuid(cursor.getString(cursor.getColumnIndex("TSKO_Guid")));
        other.setTskoTskGuid(cursor.getString(cursor.getColumnIndex("TSKO_Tsk_Guid")));
        other.setTskoTskdGuid(cursor.getString(cursor.getColumnIndex("TSKO_Tskd_Guid")));
        other.setTskoSatisfaction(cursor.getInt(cursor.getColumnIndex("TSKO_Satisfaction")));
        other.setTskoComments(cursor.getString(cursor.getColumnIndex("TSKO_Comments")));
        other.setTskoLabourFee(cursor.getString(cursor.getColumnIndex("TSKO_Labour_Fee")));
        other.setTskoWorkTime(cursor.getString(cursor.getColumnIndex("TSKO_Work_Time")));
        other.setTskoMaterialFee(cursor.getString(cursor.getColumnIndex("TSKO_Material_fee")));
        other.setTskoDesc(cursor.getString(cursor.getColumnIndex("TSKO_Desc")));
        other.setTskoRemark(cursor.getString(cursor.getColumnIndex("TSKO_REMARK")));
        other.setTskoAddTime(cursor.getString(cursor.getColumnIndex("TSKO_AddTime")));
        other.setTskoState(cursor.getInt(cursor.getColumnIndex("TSKO_State")));
        other.setTskoIsTimeout(cursor.getInt(cursor.getColumnIndex("TSKO_Is_Timeout")));
        other.setTskoComplete(cursor.getInt(cursor.getColumnIndex("TSKO_Complete")));
        return other;
	}
	
	/**
	 * Returns the number of rows deleted, which is 0 when no record has that guid.
	 */
	public int deleteByGuid(String tsk_guid) {
		SQLiteDatabase database = databaseHelper.openDatabase();
		int result = database.delete("R_Task_Other", "TSKO_Guid = ?", new String[]{tsk_guid});
		databaseHelper.closeDatabase(database);
		return result;
	}
	
	/**
	 * No transaction wraps the loop, so each row is committed on its own and a failing row does
	 * not undo earlier ones.
	 */
	public long insertAll(List<RTaskOther> list) {
		if (list == null) {
			return -1;
		}
		long result = 0;
		database = databaseHelper.openDatabase();
		for(RTaskOther other : list){
			ContentValues cv = new ContentValues();
			cv.put("TSKO_AutoId", other.getTskoAutoId() );
	        cv.put("TSKO_Guid", other.getTskoGuid() );
	        cv.put("TSKO_Tsk_Guid", other.getTskoTskGuid() );
	        cv.put("TSKO_Tskd_Guid", other.getTskoTskdGuid() );
	        cv.put("TSKO_Satisfaction", other.getTskoSatisfaction() );
	        cv.put("TSKO_Comments", other.getTskoComments() );
	        cv.put("TSKO_Labour_Fee", other.getTskoLabourFee() );
	        cv.put("TSKO_Material_fee", other.getTskoMaterialFee() );
	        cv.put("TSKO_Work_Time", other.getTskoWorkTime() );
	        cv.put("TSKO_Is_Timeout", other.getTskoIsTimeout() );
	        cv.put("TSKO_Desc", other.getTskoDesc() );
	        cv.put("TSKO_REMARK", other.getTskoRemark() );
	        cv.put("TSKO_AddTime", other.getTskoAddTime() );
	        cv.put("TSKO_State", other.getTskoState() );
	        cv.put("TSKO_Complete", other.getTskoComplete() );
			// SQLiteDatabase.insert returns the new row id, or -1 on error. A thrown exception is
			// only logged and leaves result at its previous value. Example: inserts returning 5,
			// then 6, then throwing leave result at 6; an empty list returns 0.
			try {
				result = database.insert("R_Task_Other", null, cv);
			}catch (Exception e) {
				e.printStackTrace();
			}
		
		}
		databaseHelper.closeDatabase(database);
		return result;
	}
	
	
	public List<UploadRepairBean> queryUploadRepairs() {
		database = databaseHelper.openDatabase();
		// The left join keeps records whose task guid has no match in R_Task, and the newest
		// TSKO_AddTime comes first.
		Cursor cursor = database.rawQuery("select t.*,rto.*  from R_Task_Other rto left join R_Task t on rto.TSKO_Tsk_Guid = t.TSK_Guid where rto.TSKO_Complete =-1  order by rto.TSKO_AddTime desc", null);
		TaskDao2 daoUtil = new  TaskDao2(context);
		new TaskFileDao2(context);
		List<UploadRepairBean> list = new ArrayList<UploadRepairBean>();
		// When no row matches, the result is an empty list, not null.
		if (cursor != null && cursor.getCount() > 0) {
		 
			 while(cursor.moveToNext())	 {
				UploadRepairBean uploadRepairBean = new UploadRepairBean();
				// Both parsers read the same joined row: the task columns for the task and the
				// TSKO_ columns for the record.
				uploadRepairBean.setTask(daoUtil.cursorToTask(cursor));
				RTaskOther other = parseOther(cursor);
				uploadRepairBean.setTaskOther(other);
				list.add(uploadRepairBean);
			 }
		}
		cursor.close();
		databaseHelper.closeDatabase(database);
		return list;
	}
	

}
