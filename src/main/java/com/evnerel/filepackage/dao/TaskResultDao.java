/*
 * Stores task results in S_Task_Result and reads back the rows whose TR_State is -1, either for
 * one task or grouped per task with the task's S_Task remark and its files from TaskFileDao2. Each
 * method opens a handle from the DatabaseManager singleton and closes it before returning.
 * queryUploadDevices calls queryFailedResults once per task while its own cursor is still open.
 * The update methods change TR_State for a whole task or the dealing fields of one result, and
 * TR_State = -1 is the filter both readers share.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnerel.filepackage.bean.UploadDeviceBean;
import com.evnerel.filepackage.data.STaskResult;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class TaskResultDao extends BaseDao{
	private DatabaseManager dbHelper;
	/**
	 * Public, and overwritten by insertAll and queryFailedResults, so the handle it holds may
	 * belong to a later call.
	 */
	public SQLiteDatabase database = null;
	private Context context = null;
	public TaskResultDao(Context context) {
		super(context);
		this.context = context;
		dbHelper = DatabaseManager.getInstance(context);
	}
	
	/**
	 * Returns the count from delete, which is the number of result rows of that task that were
	 * removed.
	 */
	public int deleteByTaskGuid(String taskGuid) {
		SQLiteDatabase db = dbHelper.openDatabase();
		int res = db.delete("S_Task_Result", " TR_TSK_Guid = ? ", new String[]{ taskGuid});
		dbHelper.closeDatabase(db);
		return res;
	}

	public long insertAll(List<STaskResult> datas)
	{
		// Returned unchanged for a null or empty list, and in that case the database is never
		// opened.
		long res = -1L;
		if (datas != null && datas.size() > 0) {
			database = dbHelper.openDatabase();
			// There is no transaction and no delete: rows are appended one at a time, and a row
			// that throws is printed and skipped while the loop goes on. res ends as whatever the
			// last non-throwing insert returned. For example, with three rows where the third
			// throws, res holds the row id of the second, so it says nothing about the other rows.
			res = 0L;
			for (STaskResult data : datas)
			{
				ContentValues values = new ContentValues();
				values.put("TR_AutoId", data.getTrAutoId());
				values.put("TR_Guid", data.getTrGuid());
				values.put("TR_TSKD_Guid", data.getTrTskdGuid());
				values.put("TR_TSK_Guid", data.getTrTskGuid());
				values.put("TR_TSK_Name", data.getTrTskName());
				values.put("TR_SSI_Guid", data.getTrSsiGuid());
				values.put("TR_SS_Guid", data.getTrSsGuid());
				values.put("TR_Title", data.getTrTitle());
				values.put("TR_Value", data.getTrValue());
				values.put("TR_Unit", data.getTrUnit());
				values.put("TR_State", data.getTrState());
				values.put("TR_AddTime", data.getTrAddTime());
				values.put("TR_Deal_Result",data.getTrDealResult());
				values.put("TR_Deal_State",data.getTrDealState());
				values.put("TR_Deal_EmpGuid",data.getTrDealEmpGuid());
				values.put("TR_Deal_EmpName",data.getTrDealEmpName());
				values.put("TR_Deal_Time",data.getTrDealTime());
				values.put("TR_Org_Val",data.getTrOrgVal());
				values.put("TR_MC_Guid",data.getTrMcGuid());
				values.put("TR_Addr",data.getTrAddr());
				try {
					res = database.insert("S_Task_Result", null, values);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			dbHelper.closeDatabase(database);
		}
		return res;
	}
	
	/**
	 * Reads the current row by column name, so the caller must already have positioned the cursor.
	 */
	public STaskResult cursorToTaskResult(Cursor cursor) {
		STaskResult taskResult = new STaskResult();
		taskResult.setTrAutoId(cursor.getInt(cursor.getColumnIndex("TR_AutoId")));
		taskResult.setTrGuid(cursor.getString(cursor.getColumnIndex("TR_Guid")));
		taskResult.setTrTskdGuid(cursor.getString(cursor.getColumnIndex("TR_TSKD_Guid")));
		taskResult.setTrTskGuid(cursor.getString(cursor.getColumnIndex("TR_TSK_Guid")));
		taskResult.setTrTskName(cursor.getString(cursor.getColumnIndex("TR_TSK_Name")));
		taskResult.setTrSsiGuid(cursor.getString(cursor.getColumnIndex("TR_SSI_Guid")));
		taskResult.setTrSsGuid(cursor.getString(cursor.getColumnIndex("TR_SS_Guid")));
		taskResult.setTrTitle(cursor.getString(cursor.getColumnIndex("TR_Title")));
		taskResult.setTrValue(cursor.getString(cursor.getColumnIndex("TR_Value")));
		taskResult.setTrUnit(cursor.getString(cursor.getColumnIndex("TR_Unit")));
		taskResult.setTrState(cursor.getInt(cursor.getColumnIndex("TR_State")));
		taskResult.setTrAddTime(cursor.getString(cursor.getColumnIndex("TR_AddTime")));
		taskResult.setTrDealEmpGuid(cursor.getString(cursor.getColumnIndex("TR_Deal_EmpGuid")));
		taskResult.setTrDealEmpName(cursor.getString(cursor.getColumnIndex("TR_Deal_EmpName")));
		taskResult.setTrDealResult(cursor.getString(cursor.getColumnIndex("TR_Deal_Result")));
		taskResult.setTrDealState(cursor.getInt(cursor.getColumnIndex("TR_Deal_State")));
		taskResult.setTrDealTime(cursor.getString(cursor.getColumnIndex("TR_Deal_Time")));
		taskResult.setTrOrgVal(cursor.getString(cursor.getColumnIndex("TR_Org_Val")));
		taskResult.setTrMcGuid(cursor.getString(cursor.getColumnIndex("TR_MC_Guid")));
		taskResult.setTrAddr(cursor.getString(cursor.getColumnIndex("TR_Addr")));
		return taskResult;
	}
	public List<UploadDeviceBean> queryUploadDevices(){
		List<UploadDeviceBean> resultBeans = new ArrayList<UploadDeviceBean>();
		// A local handle, because queryFailedResults puts its own in the field and closes it.
		SQLiteDatabase database = dbHelper.openDatabase();
		// distinct collapses a task's many failed result rows into one row per task. The left join
		// leaves TSK_Remark null when S_Task has no row for that guid. The columns are read below
		// by position 0, 1 and 2, in this select order.
		String sql = "SELECT distinct r.TR_TSK_Guid,r.TR_TSK_Name,t.TSK_Remark FROM S_Task_Result r left join S_Task t on r.TR_TSK_Guid = t.TSK_Guid where TR_State = -1";
		Cursor cursor = database.rawQuery(sql, null);
		TaskFileDao2 taskFileDao = new TaskFileDao2(context);
		if (cursor != null && cursor.getCount() > 0){
			while (cursor.moveToNext()) {
				UploadDeviceBean uploadBean = new UploadDeviceBean();
				String tskGuid = cursor.getString(0);
				String tskiName = cursor.getString(1);
				String tskRemark = cursor.getString(2);
				uploadBean.setTskGuid(tskGuid);
				uploadBean.setTskName(tskiName);
				uploadBean.setTskRemark(tskRemark);
				// This guid came from a row with TR_State = -1, so the nested query finds at least
				// that row unless the table changed in between.
				List<STaskResult> tempResultBeans = queryFailedResults(tskGuid);
				uploadBean.setResults(tempResultBeans);
				
				// Files are looked up using the task guid as their group guid.
				uploadBean.setFiles(taskFileDao.getByGroupGuid(tskGuid));
				
				resultBeans.add(uploadBean);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.closeDatabase(database);
		return resultBeans;
	}
	
	/**
	 * Sets TR_State on every result of the task. Any value other than -1 takes those rows out of
	 * queryUploadDevices and queryFailedResults.
	 */
	public void updateState(String tskGuid,int state) {
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TR_State", state);
		db.update("S_Task_Result", values, "TR_TSK_Guid = ? ",new String[] {tskGuid });
		dbHelper.closeDatabase(db);
	}
	
	/**
	 * Changes only the result whose TR_Guid matches. The dealer guid and name are written only
	 * when a user guid is stored in preferences; otherwise the old values stay. TR_Deal_Time is
	 * always set to the current device time as yyyy-MM-dd HH:mm:ss, and a null state writes NULL
	 * to TR_Deal_State.
	 */
	public void updateDealResult(String guid,String result,Integer state,String addr,String mcGuid) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TR_Deal_Result", result);
		values.put("TR_Deal_State", state);
		values.put("TR_Addr", addr);
		values.put("TR_MC_Guid", mcGuid);
		String userGuid = PreferenceStore.getUserString("userGuid");
		if(!TextUtils.isEmpty(userGuid)){
			values.put("TR_Deal_EmpGuid", userGuid);
			values.put("TR_Deal_EmpName", PreferenceStore.getUserString("userCnName"));
		}
		values.put("TR_Deal_Time", df.format(new Date()));
		db.update("S_Task_Result", values, "TR_Guid = ? ",new String[] {guid });
		dbHelper.closeDatabase(db);
	}
	
	public List<STaskResult> queryFailedResults(String tskGuid) {
		// Stays null, not an empty list, when the task has no row with TR_State = -1.
		List<STaskResult> results = null;
		database = dbHelper.openDatabase();
		String sql = "select * from S_Task_Result where TR_State = -1 and TR_TSK_Guid = ?";
		Cursor cursor = database.rawQuery(sql, new String[] { tskGuid });
		if (cursor != null && cursor.getCount() > 0){
			results = new LinkedList<STaskResult>();
			while (cursor.moveToNext()) {
				results.add(cursorToTaskResult(cursor));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return results;
	}
}
