/*
 * Stores and reads tasks in the local Q_Task table and builds upload batches from task details.
 * insertTasks inserts each task whose TSK_Guid is new; for a known guid it only passes the
 * completion state to updateCompleteState, and countByGuid decides which. readTask maps a cursor
 * row to a QTask. queryUploadBeans joins details to tasks, reads both from the same row and
 * attaches each detail's files through TaskFileDao. Each method borrows a database from the shared
 * DatabaseManager and hands it back before returning.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.bean.QTask;
import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.UploadBean;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class TaskDao extends BaseDao {
	private DatabaseManager dbHelper;
	private Context context = null;
	/**
	 * Set by the methods that open through the field. countByGuid and updateCompleteState use
	 * locals instead, so calling them inside insertTasks leaves this field alone.
	 */
	public SQLiteDatabase database = null;

	public TaskDao(Context context) {
		super(context);
		this.context = context;
		dbHelper = DatabaseManager.getInstance(context);
	}

	public int queryMaxTaskId() {
		database = dbHelper.openDatabase();
		// max() always returns exactly one row, so moveToFirst succeeds even on an empty table,
		// where the value is NULL.
		String sql = "select max(TSK_AutoID) as maxId from Q_Task ";
		Cursor cursor = database.rawQuery(sql, null);
		cursor.moveToFirst();
		int maxId = cursor.getInt(cursor.getColumnIndex("maxId"));
		cursor.close();
		dbHelper.closeDatabase(database);
		return maxId;
	}

	public long countByGuid(String guid) {
		SQLiteDatabase database = dbHelper.openDatabase();
		String sql = "select count(*) from Q_Task where TSK_Guid = ?";
		Cursor cursor = database.rawQuery(sql, new String[] { guid });
		// count(*) always yields one row, so the first column of the first row is the number of
		// matching tasks.
		cursor.moveToFirst();
		long result = cursor.getLong(0);
		cursor.close();
		dbHelper.closeDatabase(database);
		return result;
	}

	public long insertTasks(List<QTask> list) {
		if (list == null)
			return -1;
		database = dbHelper.openDatabase();
		long rows = 0;
		// Tasks are handled one at a time with no transaction, so a failure partway leaves earlier
		// rows in place.
		for (QTask t : list) {
			// Each task costs one count query before its insert or update. A guid already stored
			// is never inserted again, so repeating the same list does not duplicate rows.
			if (countByGuid(t.getTskGuid()) > 0) {
				updateCompleteState(t.getTskGuid(), t);
			} else {
				ContentValues values = new ContentValues();
				values.put("TSK_AutoId", t.getTskAutoId());
				values.put("TSK_Guid", t.getTskGuid());
				values.put("TSK_Code", t.getTskCode());
				values.put("TSK_Pty_Guid", t.getTskPtyGuid());
				values.put("TSK_Dep_Guid", t.getTskDepGuid());
				values.put("TSK_Dep_CnName", t.getTskDepCnName());
				values.put("TSK_PE_Guid", t.getTskPeGuid());
				values.put("TSK_PE_Name", t.getTskPeName());
				values.put("TSK_Complete", t.getTskComplete());
				values.put("TSK_CompleteTime", t.getTskCompleteTime());
				values.put("TSK_AddTime", t.getTskAddTime());
				values.put("TSK_Emp_Guid", t.getTskEmpGuid());
				values.put("TSK_PtyType", t.getTskPtyType());
				values.put("TSK_PtyType_Guid", t.getTskPtyTypeGuid());
				values.put("TSK_Project_Guid", t.getTskProjectGuid());
				values.put("TSK_ProjectName", t.getTskProjectName());
				values.put("TSK_Emp_CnName", t.getTskEmpCnName());
				values.put("TSK_Type", t.getTskType());
				values.put("TSK_RelationType", t.getTskRelationType());
				values.put("TSK_Floor_Guid", t.getTskFloorGuid());
				values.put("TSK_FloorName", t.getTskFloorName());
				values.put("TSK_Building_Guid", t.getTskBuildingGuid());
				values.put("TSK_BuildingName", t.getTskBuildingName());
				values.put("TSK_TSKL_Guid", t.getTskTsklGuid());
				values.put("TSK_IState", t.getTskIstate());
				values.put("TSK_State", t.getTskState());
				values.put("TSK_Title", t.getTskTitle());
				try {
					// rows is overwritten by each insert, so the method returns the row id of the
					// last insert, not a count, and a failed insert reports -1. For three tasks
					// where only the second is new, the result is that task's row id; if every
					// guid already exists, it stays 0.
					rows = database.insert("Q_Task", null, values);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		dbHelper.closeDatabase(database);
		return rows;
	}

	public QTask readTask(Cursor c) {
		QTask t = new QTask();
		t.setTskAutoId(c.getInt(c.getColumnIndex("TSK_AutoId")));
		t.setTskGuid(c.getString(c.getColumnIndex("TSK_Guid")));
		t.setTskCode(c.getString(c.getColumnIndex("TSK_Code")));
		t.setTskPtyGuid(c.getString(c.getColumnIndex("TSK_Pty_Guid")));
		t.setTskDepGuid(c.getString(c.getColumnIndex("TSK_Dep_Guid")));
		t.setTskDepCnName(c.getString(c.getColumnIndex("TSK_Dep_CnName")));
		t.setTskPeGuid(c.getString(c.getColumnIndex("TSK_PE_Guid")));
		t.setTskPeName(c.getString(c.getColumnIndex("TSK_PE_Name")));
		t.setTskComplete(c.getInt(c.getColumnIndex("TSK_Complete")));
		t.setTskCompleteTime(c.getString(c.getColumnIndex("TSK_CompleteTime")));
		t.setTskAddTime(c.getString(c.getColumnIndex("TSK_AddTime")));
		t.setTskEmpGuid(c.getString(c.getColumnIndex("TSK_Emp_Guid")));
		t.setTskPtyType(c.getString(c.getColumnIndex("TSK_PtyType")));
		t.setTskPtyTypeGuid(c.getString(c.getColumnIndex("TSK_PtyType_Guid")));
		t.setTskProjectGuid(c.getString(c.getColumnIndex("TSK_Project_Guid")));
		t.setTskProjectName(c.getString(c.getColumnIndex("TSK_ProjectName")));
		t.setTskEmpCnName(c.getString(c.getColumnIndex("TSK_Emp_CnName")));
		t.setTskType(c.getString(c.getColumnIndex("TSK_Type")));
		t.setTskRelationType(c.getInt(c.getColumnIndex("TSK_RelationType")));
		t.setTskFloorGuid(c.getString(c.getColumnIndex("TSK_Floor_Guid")));
		t.setTskFloorName(c.getString(c.getColumnIndex("TSK_FloorName")));
		t.setTskBuildingGuid(c.getString(c.getColumnIndex("TSK_Building_Guid")));
		t.setTskBuildingName(c.getString(c.getColumnIndex("TSK_BuildingName")));
		t.setTskTsklGuid(c.getString(c.getColumnIndex("TSK_TSKL_Guid")));
		t.setTskIstate(c.getInt(c.getColumnIndex("TSK_IState")));
		t.setTskState(c.getString(c.getColumnIndex("TSK_State")));
		t.setTskTitle(c.getString(c.getColumnIndex("TSK_Title")));
		return t;
	}

	/**
	 * Only rows whose TSK_Complete is still -1 are changed, so a stored state other than -1 is
	 * never overwritten by the incoming task's value.
	 */
	public void updateCompleteState(String guid, QTask qTask) {
		SQLiteDatabase database = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", qTask.getTskComplete());
		database.update("Q_Task", values,
				"TSK_Guid = ? and TSK_Complete =-1", new String[] { guid });
		dbHelper.closeDatabase(database);
	}

	public List<UploadBean> queryUploadBeans() {
		database = dbHelper.openDatabase();
		// Selects details that belong to the current user and have TSKD_Complete 0 or 1, newest
		// detail first. The left join keeps a detail even when no task has its TSKD_TSK_Guid, and
		// the task columns are then null.
		String sql = "select t.*,td.* "
				+ " from Q_TaskDetail td"
				+ " left join Q_Task t on td.TSKD_TSK_Guid = t.TSK_Guid "
				+ " where (td.TSKD_Complete = 0 or td.TSKD_Complete = 1) and td.TSKD_Emp_Guid = ?"
				+ " order by td.TSKD_AutoID desc";
		// The employee guid comes from stored user preferences, not from a parameter.
		String userId = PreferenceStore.getUserString("userGuid");
		Cursor cursor = database.rawQuery(sql, new String[] { userId });
		TaskDetailDao taskDetailDao = new TaskDetailDao(context);
		TaskFileDao taskFileDao = new TaskFileDao(context);
		// The list is created before the query, so no match gives an empty list.
		List<UploadBean> list = new ArrayList<UploadBean>();
		if (null != cursor && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				UploadBean bean = new UploadBean();
				// Both readers take the same cursor row, because the query selects the task and
				// detail columns side by side.
				QTask task = readTask(cursor);
				QTaskDetail taskDetail = taskDetailDao.cursorToDetail(cursor);
				bean.setTask(task);
				bean.setTaskDetail(taskDetail);
				// This runs one more query for each detail row, keyed by the detail's guid.
				bean.setFiles(taskFileDao.queryByDetailGuid(taskDetail.getTskdGuid()));
				list.add(bean);
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return list;
	}
}
