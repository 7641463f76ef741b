/*
 * Stores maintenance tasks in the SQLite table P_Task and reads them back as filtered lists, paged
 * lists, counts and drop-down option lists. insertTasks syncs a downloaded list inside one
 * transaction: it prunes old rows first, then inserts or updates each task by guid. The helpers
 * that take a SQLiteDatabase parameter run on the connection the caller passes, so they join that
 * transaction. Most other methods open the database through DatabaseManager, build SQL whose
 * optional filters add placeholders in the same order as their arguments, map rows with
 * cursorToTask, and close the cursor and database before returning. TSK_Complete decides what each
 * query shows: 1 for current tasks, 2 for the user's own tasks and child tasks, and below 3 for
 * rows a sync may overwrite.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.App;
import com.evnerel.filepackage.data.MaintenanceTask;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.ShiftUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MaintenanceTaskDao extends BaseDao {
	private DatabaseManager dbHelper;
	private Context context;
	/**
	 * Most methods reassign this to a freshly opened connection, so it holds whichever connection
	 * was opened last on this instance.
	 */
	public SQLiteDatabase database;

	public MaintenanceTaskDao(Context context) {
		super(context);
		this.context = null;
		this.database = null;
		this.context = context;
		// Every database access below goes through this shared manager, and each openDatabase call
		// is paired with a closeDatabase call before the method returns.
		this.dbHelper = DatabaseManager.getInstance(context);
	}

	/**
	 * Runs on the caller's connection so that insertTasks can roll the deletion back together with
	 * its inserts. The result is the number of rows deleted.
	 */
	public int deleteExpiredTasks(SQLiteDatabase sq) {
		final String tableName = "P_Task";
		final String whereString = " TSK_AddTime<? ";
		// The cutoff comes from ShiftUtil applied to the current time in "yyyy-MM-dd HH:mm:ss".
		// TSK_AddTime is compared as text, and that order matches time order only when stored
		// values use the same zero-padded format.
		final String dateString = ShiftUtil.formatShiftedDate("dd", -40,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		final String[] whereArgs = new String[] { dateString };

		return sq.delete(tableName, whereString, whereArgs);
	}

	/**
	 * Takes the caller's connection so the lookup sees rows inserted earlier in the same
	 * transaction. count(*) always returns exactly one row, so moveToFirst has a row to read.
	 */
	public long countByGuid(SQLiteDatabase sq, String guid) {
		String sql = "select count(*) from P_Task where TSK_Guid = ?";
		Cursor cursor = sq.rawQuery(sql, (new String[] { guid }));
		cursor.moveToFirst();
		long count = cursor.getLong(0);
		cursor.close();
		return count;
	}

	/**
	 * Returns 0 after a commit, and -1 for a null list or for any exception. An empty list still
	 * prunes expired rows and commits, returning 0.
	 */
	public long insertTasks(List<MaintenanceTask> list) {
		long ret = -1;

		if (list == null) {
			return ret;
		}

		// The transaction has to begin before deleteExpiredTasks so that a failure later in the
		// loop also restores the deleted rows.
		database = dbHelper.openDatabase();
		database.beginTransaction();

		SQLiteStatement statement = null;

		try {
			deleteExpiredTasks(database);

			String statementString = "INSERT INTO "
					+ "P_Task(TSK_AutoId,TSK_Code,TSK_Guid,TSK_Com_Guid,TSK_Pty_Guid,"
					+ "TSK_PtyName,TSK_Project_Guid,TSK_ProjectName,TSK_Device_No,TSK_Device_Number,"
					+ "TSK_Location,TSK_Ped_One,TSK_Ped_Two,TSK_Ped_Three,TSK_PED_Guid,"
					+ "TSK_PED_Name,TSK_PK_Guid,TSK_PK_Name,TSK_Emp_Guid,TSK_Emp_CnName,TSK_PE_DoCycle,"
					+ "TSK_PE_RepairCycleHour,TSK_StartTime,TSK_EndTime,TSK_Complete,"
					+ "TSK_CompleteTime,TSK_AddTime,TSK_Remark,TSK_Level,TSK_Parent_Guid,"
					+ "TSK_Parent_Id,TSK_Has_Child)" + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// The statement is compiled once and rebound for each task. All 32 placeholders are
			// rebound on every pass, so no value carries over from the previous task.
			statement = database.compileStatement(statementString);

			// Because countByGuid sees this transaction's own inserts, a guid that appears twice
			// in one list is inserted the first time and sent down the update path the second
			// time.
			for (MaintenanceTask t : list) {
				// A task whose guid is already stored is never inserted again. It is only updated,
				// and only when the incoming TSK_Complete is set and not 1. updateTaskByGuid also skips
				// stored rows whose status is 3 or higher, so those keep their local state.
				if (countByGuid(database, t.getTskGuid()) > 0) {
					if (t.getTskComplete() != null && t.getTskComplete() != 1) {
						updateTaskByGuid(database, t.getTskGuid(), t);
					}
					continue;
				}
				// Nulls become defaults rather than SQL NULL: "" for text, 0 for the ids and cycle
				// hours, and -1 for status, level, parent id and has-child.
				statement.bindLong(1, t.getTskAutoId() == null ? 0 : t.getTskAutoId());
				statement.bindString(2, t.getTskCode() == null ? "" : t.getTskCode());
				statement.bindString(3, t.getTskGuid() == null ? "" : t.getTskGuid());
				statement.bindString(4, t.getTskComGuid() == null ? "" : t.getTskComGuid());
				statement.bindString(5, t.getTskPtyGuid() == null ? "" : t.getTskPtyGuid());
				statement.bindString(6, t.getTskPtyName() == null ? "" : t.getTskPtyName());
				statement.bindString(7, t.getTskProjectGuid() == null ? "" : t.getTskProjectGuid());
				statement.bindString(8, t.getTskProjectName() == null ? "" : t.getTskProjectName());
				statement.bindString(9, t.getTskDeviceNo() == null ? "" : t.getTskDeviceNo());
				statement.bindString(10, t.getTskDeviceNumber() == null ? "" : t.getTskDeviceNumber());
				statement.bindString(11, t.getTskLocation() == null ? "" : t.getTskLocation());
				statement.bindString(12, t.getTskPedOne() == null ? "" : t.getTskPedOne());
				statement.bindString(13, t.getTskPedTwo() == null ? "" : t.getTskPedTwo());
				statement.bindString(14, t.getTskPedThree() == null ? "" : t.getTskPedThree());
				statement.bindString(15, t.getTskPedGuid() == null ? "" : t.getTskPedGuid());
				statement.bindString(16, t.getTskPedName() == null ? "" : t.getTskPedName());
				statement.bindString(17, t.getTskPkGuid() == null ? "" : t.getTskPkGuid());
				statement.bindString(18, t.getTskPkName() == null ? "" : t.getTskPkName());
				statement.bindString(19, t.getTskEmpGuid() == null ? "" : t.getTskEmpGuid());
				statement.bindString(20, t.getTskEmpCnName() == null ? "" : t.getTskEmpCnName());
				statement.bindString(21, t.getTskPeDoCycle() == null ? "" : t.getTskPeDoCycle());
				statement.bindLong(22, t.getTskPeRepairCycleHour() == null ? 0 : t.getTskPeRepairCycleHour());
				statement.bindString(23, t.getTskStartTime() == null ? "" : t.getTskStartTime());
				statement.bindString(24, t.getTskEndTime() == null ? "" : t.getTskEndTime());
				statement.bindLong(25, t.getTskComplete() == null ? -1 : t.getTskComplete());
				statement.bindString(26, t.getTskCompleteTime() == null ? "" : t.getTskCompleteTime());
				statement.bindString(27, t.getTskAddTime() == null ? "" : t.getTskAddTime());
				statement.bindString(28, t.getTskRemark() == null ? "" : t.getTskRemark());
				statement.bindLong(29, t.getTskLevel() == null ? -1 : t.getTskLevel());
				statement.bindString(30, t.getTskParentGuid() == null ? "" : t.getTskParentGuid());
				statement.bindLong(31, t.getTskParentId() == null ? -1 : t.getTskParentId());
				statement.bindLong(32, t.getTskHasChild() == null ? -1 : t.getTskHasChild());

				statement.executeInsert();
			}
			// Without this flag, endTransaction in the finally block rolls back both the pruning
			// and all the inserts.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return, so the transaction ends, the
			// statement closes and the database is released.
			return -1;
		} finally {
			database.endTransaction();
			if (statement != null) {
				statement.close();
			}
			dbHelper.closeDatabase(database);
		}
		// Reached only after a commit. A null list or a caught exception has returned -1.
		ret = 0;

		return ret;
	}

	/**
	 * Reads only the cursor's current row and does not move it, so callers position the cursor
	 * first. Integer columns holding NULL come back as 0 from getInt.
	 */
	public MaintenanceTask cursorToTask(Cursor cursor) {
		MaintenanceTask task = new MaintenanceTask();
		task.setTskAutoId(cursor.getInt(cursor.getColumnIndex("TSK_AutoID")));
		task.setTskCode(cursor.getString(cursor.getColumnIndex("TSK_Code")));
		task.setTskGuid(cursor.getString(cursor.getColumnIndex("TSK_Guid")));
		task.setTskComGuid(cursor.getString(cursor.getColumnIndex("TSK_Com_Guid")));
		task.setTskPtyGuid(cursor.getString(cursor.getColumnIndex("TSK_Pty_Guid")));
		task.setTskPtyName(cursor.getString(cursor.getColumnIndex("TSK_PtyName")));
		task.setTskLocation(cursor.getString(cursor.getColumnIndex("TSK_Location")));
		task.setTskProjectGuid(cursor.getString(cursor.getColumnIndex("TSK_Project_Guid")));
		task.setTskProjectName(cursor.getString(cursor.getColumnIndex("TSK_ProjectName")));
		task.setTskDeviceNo(cursor.getString(cursor.getColumnIndex("TSK_Device_No")));
		task.setTskDeviceNumber(cursor.getString(cursor.getColumnIndex("TSK_Device_Number")));
		task.setTskPedOne(cursor.getString(cursor.getColumnIndex("TSK_Ped_One")));
		task.setTskPedTwo(cursor.getString(cursor.getColumnIndex("TSK_Ped_Two")));
		task.setTskPedThree(cursor.getString(cursor.getColumnIndex("TSK_Ped_Three")));
		task.setTskPedGuid(cursor.getString(cursor.getColumnIndex("TSK_PED_Guid")));
		task.setTskPedName(cursor.getString(cursor.getColumnIndex("TSK_PED_Name")));
		task.setTskEmpGuid(cursor.getString(cursor.getColumnIndex("TSK_Emp_Guid")));
		task.setTskEmpCnName(cursor.getString(cursor.getColumnIndex("TSK_Emp_CnName")));
		task.setTskPeDoCycle(cursor.getString(cursor.getColumnIndex("TSK_PE_DoCycle")));
		task.setTskPeRepairCycleHour(cursor.getInt(cursor.getColumnIndex("TSK_PE_RepairCycleHour")));
		task.setTskStartTime(cursor.getString(cursor.getColumnIndex("TSK_StartTime")));
		task.setTskEndTime(cursor.getString(cursor.getColumnIndex("TSK_EndTime")));
		task.setTskComplete(cursor.getInt(cursor.getColumnIndex("TSK_Complete")));
		task.setTskCompleteTime(cursor.getString(cursor.getColumnIndex("TSK_CompleteTime")));
		task.setTskAddTime(cursor.getString(cursor.getColumnIndex("TSK_AddTime")));
		task.setTskRemark(cursor.getString(cursor.getColumnIndex("TSK_Remark")));
		task.setTskPkGuid(cursor.getString(cursor.getColumnIndex("TSK_PK_Guid")));
		task.setTskPkName(cursor.getString(cursor.getColumnIndex("TSK_PK_Name")));
		task.setTskParentGuid(cursor.getString(cursor.getColumnIndex("TSK_Parent_Guid")));
		task.setTskParentId(cursor.getInt(cursor.getColumnIndex("TSK_Parent_Id")));
		task.setTskLevel(cursor.getInt(cursor.getColumnIndex("TSK_Level")));
		task.setTskHasChild(cursor.getInt(cursor.getColumnIndex("TSK_Has_Child")));
		return task;
	}

	/**
	 * Returns status-1, level-1 tasks that have not yet ended, sorted by location. It returns
	 * null, not an empty list, when nothing matches.
	 */
	public LinkedList<MaintenanceTask> queryCurrentTasks(String pedOne, String pedThree, String location,
			String startAndEndTime) {
		database = dbHelper.openDatabase();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// now uses the same "yyyy-MM-dd HH:mm:ss" text form, so the >= comparison keeps tasks
		// whose end time is the current moment or later.
		StringBuffer sql = new StringBuffer("SELECT t.* FROM P_Task t where t.TSK_Complete =1 and TSK_Level = 1 "
				+ "and t.TSK_EndTime>='" + now + "'");
		List<String> args = new ArrayList<>();

		// Null and empty filter values are both treated as absent. Each filter appends its
		// placeholder and its argument together, which keeps their positions aligned.
		if (pedOne != null && !"".equals(pedOne)) {
			sql.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}
		if (pedThree != null && !"".equals(pedThree)) {
			sql.append(" and TSK_Ped_Three = ?");
			args.add(pedThree);
		}
		if (location != null && !"".equals(location)) {
			sql.append(" and TSK_Location = ?");
			args.add(location);
		}

		// the time range arrives as "start至end"
		if (startAndEndTime != null && !"".equals(startAndEndTime)) {
			// The value must contain "至"; if it does not, split returns one element and reading
			// timeArray[1] throws. The two halves are matched exactly against the stored start and
			// end times.
			String[] timeArray = startAndEndTime.split("至");
			String startTime = timeArray[0];
			String endTime = timeArray[1];
			sql.append(" and TSK_StartTime = ?");
			args.add(startTime);
			sql.append(" and TSK_EndTime = ?");
			args.add(endTime);
		}

		// The project filter comes from the global App.projectGuid and is skipped when that value
		// is null or empty.
		String prjSerGuid = App.projectGuid;
		if (prjSerGuid != null && !"".equals(prjSerGuid)) {
			sql.append(" and TSK_Project_Guid = ?");
			args.add(prjSerGuid);
		}

		sql.append(" order by TSK_Location ");

		Cursor cursor = database.rawQuery((sql.toString()), args.toArray(new String[0]));

		LinkedList<MaintenanceTask> taskList = null;
		if (cursor != null && cursor.getCount() > 0) {
			taskList = new LinkedList<>();
			while (cursor.moveToNext()) {
				MaintenanceTask task = cursorToTask(cursor);
				taskList.add(task);
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return taskList;
	}

	/**
	 * Returns status-2 tasks under one parent, sorted by location. Unlike the other list queries,
	 * this one returns an empty list when nothing matches.
	 */
	public List<MaintenanceTask> queryChildTasksPaged(int page, int pageSize, String parentGuid) {
		List<MaintenanceTask> list = new ArrayList<>();
		database = dbHelper.openDatabase();
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		StringBuffer sql = new StringBuffer("SELECT t.* FROM P_Task t where t.TSK_Complete = 2 and t.TSK_Parent_Guid = ? ")
				.append(" order by TSK_Location ").append(" limit ?,? ");

		// SQLite reads "limit ?,?" as offset then count, so page is the number of rows to skip.
		// For example, page 20 with pageSize 10 returns rows 21 to 30.
		Cursor cursor = database.rawQuery((sql.toString()),
				(new String[] { parentGuid, String.valueOf(page), String.valueOf(pageSize) }));
		MaintenanceTask task = null;
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				task = cursorToTask(cursor);
				list.add(task);
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return list;
	}

	/*
	 * 根据条件查询执行人为自己的任务
	 */
	public List<MaintenanceTask> queryEmployeeTasksPaged(int page, int pageSize, String pedOne, String pedThree,
			String location, String startAndEndTime) {

		// Uses the same filters as countEmployeeTasks plus paging, so the two stay consistent when
		// the count is used to work out pages. It returns null when nothing matches.
		database = dbHelper.openDatabase();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		StringBuffer sql = new StringBuffer("SELECT t.* FROM P_Task t where t.TSK_Complete = 2 and TSK_Level = 1 "
				+ "and t.TSK_Emp_Guid = ? and t.TSK_EndTime>='" + now + "' ");
		List<String> args = new ArrayList<>();
		// The user filter's argument goes in first because its placeholder sits in the fixed part
		// of the SQL, ahead of every optional filter.
		args.add(PreferenceStore.getUserString("userGuid"));
		if (pedOne != null && !"".equals(pedOne)) {
			sql.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}
		if (pedThree != null && !"".equals(pedThree)) {
			sql.append(" and TSK_Ped_Three = ?");
			args.add(pedThree);
		}
		if (location != null && !"".equals(location)) {
			sql.append(" and TSK_Location = ?");
			args.add(location);
		}
		if (startAndEndTime != null && !"".equals(startAndEndTime)) {
			String[] timeArray = startAndEndTime.split("至");
			String startTime = timeArray[0];
			String endTime = timeArray[1];
			sql.append(" and TSK_StartTime = ?");
			args.add(startTime);
			sql.append(" and TSK_EndTime = ?");
			args.add(endTime);
		}
		// Offset and count go last because the limit placeholders close the statement. As in
		// queryChildTasksPaged, page is the offset in rows.
		sql.append(" order by TSK_Location ").append("  limit ?,? ");
		args.add(String.valueOf(page));
		args.add(String.valueOf(pageSize));

		Cursor cursor = database.rawQuery((sql.toString()), args.toArray(new String[0]));

		List<MaintenanceTask> taskList = null;
		if (cursor != null && cursor.getCount() > 0) {
			taskList = new ArrayList<>();
			while (cursor.moveToNext()) {
				MaintenanceTask task = cursorToTask(cursor);
				taskList.add(task);
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return taskList;
	}

	/**
	 * Returns level-2 rows of any status under the parent, or null when there are none. If mapping
	 * a row throws, the error is logged and the rows collected so far are returned.
	 */
	public List<MaintenanceTask> queryLevelTwoTasks(String parentGuid) {
		database = dbHelper.openDatabase();
		StringBuffer sql = new StringBuffer(
				"SELECT * FROM P_Task  where  TSK_Level = 2 and TSK_Parent_Guid = ? ");
		Cursor cursor = database.rawQuery((sql.toString()), (new String[] { parentGuid }));
		List<MaintenanceTask> taskList = null;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				taskList = new ArrayList<>();
				while (cursor.moveToNext()) {
					taskList.add(cursorToTask(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.closeDatabase(database);
		return taskList;
	}

	/**
	 * The first entry is always the "全部" option, followed by each distinct TSK_Ped_One value among
	 * level-1 tasks with the given status that have not ended by now.
	 */
	public List<String> queryDistinctPedOne(String now, Integer status) {
		List<String> list = new ArrayList<>();
		database = dbHelper.openDatabase();
		list.add("全部");
		// status is placed into the SQL text; a null Integer turns into the text "null" in the
		// condition.
		String sql = "SELECT distinct tsk_ped_one FROM P_Task t where t.TSK_Complete =" + status + " and TSK_Level = 1 "
				+ "and  t.TSK_EndTime>= ?";

		Cursor cursor = database.rawQuery((sql.toString()), new String[] { String.valueOf(now) });
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return list;
	}

	/**
	 * Builds the second-level options, narrowed to one TSK_Ped_One value unless that selection is
	 * null, empty or the "全部" option.
	 */
	public List<String> queryDistinctPedThree(String now, Integer status, String pedOneSeleted) {
		List<String> list = new ArrayList<>();
		database = dbHelper.openDatabase();
		StringBuffer sql = new StringBuffer("SELECT distinct TSK_Ped_Three FROM P_Task t where t.TSK_Complete =" + status
				+ " and TSK_Level = 1 and t.TSK_EndTime>= ?");
		List<String> args = new ArrayList<>();
		args.add(String.valueOf(now));

		if (pedOneSeleted != null && !"".equals(pedOneSeleted) && !"全部".equals(pedOneSeleted)) {
			sql.append(" and TSK_Ped_one = ?");
			args.add(pedOneSeleted);
		}
		Cursor cursor = database.rawQuery((sql.toString()), args.toArray(new String[0]));
		list.add("全部");
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return list;
	}

	/**
	 * Changes only the status and assignee columns. The guard TSK_Complete <3 leaves stored rows
	 * at status 3 or higher untouched; for example, a stored 2 takes the incoming value, while a
	 * stored 3 keeps it.
	 */
	public void updateTaskByGuid(SQLiteDatabase db, String guid, MaintenanceTask t) {
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", t.getTskComplete());
		values.put("TSK_Emp_Guid", t.getTskEmpGuid());
		values.put("TSK_Emp_CnName", t.getTskEmpCnName());

		db.update("P_Task", values, "TSK_Guid = ? and TSK_Complete <3 ", new String[] { guid });
	}

	/**
	 * Updates the row with this guid unconditionally, whatever its current status.
	 */
	public void updateParentTaskStatus(String guid, int complete, String remark) {
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", complete);
		values.put("TSK_Remark", remark);
		db.update("P_Task", values, "TSK_Guid = ? ", new String[] { guid });
		dbHelper.closeDatabase(db);
	}

	/**
	 * Sets status and assignee on the row with this guid unconditionally. This bypasses the
	 * status-3 guard that updateTaskByGuid applies during sync.
	 */
	public void updateCompleteAndEmployee(String guid, String m_emp_guid, String m_emp_cnName, int complete) {
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", complete);
		values.put("TSK_Emp_Guid", m_emp_guid);
		values.put("TSK_Emp_CnName", m_emp_cnName);

		db.update("P_Task", values, "TSK_Guid = ? ", new String[] { guid });
		dbHelper.closeDatabase(db);
	}

	/**
	 * Counts the rows queryEmployeeTasksPaged would return without its limit. If reading the
	 * result throws, the error is logged and 0 is returned.
	 */
	public long countEmployeeTasks(String pedOne, String pedThree, String location, String startAndEndTime) {
		database = dbHelper.openDatabase();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		StringBuffer sql = new StringBuffer("SELECT count(*) FROM P_Task  where "
				+ "TSK_Complete =2 and TSK_Level = 1 and TSK_Emp_Guid = ? " + "and TSK_EndTime>='" + now + "' ");
		List<String> args = new ArrayList<>();
		args.add(PreferenceStore.getUserString("userGuid"));

		if (pedOne != null && !"".equals(pedOne)) {
			sql.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}
		if (pedThree != null && !"".equals(pedThree)) {
			sql.append(" and TSK_Ped_Three = ?");
			args.add(pedThree);
		}
		if (location != null && !"".equals(location)) {
			sql.append(" and TSK_Location = ?");
			args.add(location);
		}
		if (startAndEndTime != null && !"".equals(startAndEndTime)) {
			String[] timeArray = startAndEndTime.split("至");
			String startTime = timeArray[0];
			String endTime = timeArray[1];
			sql.append(" and TSK_StartTime = ?");
			args.add(startTime);
			sql.append(" and TSK_EndTime = ?");
			args.add(endTime);
		}
		Cursor cursor = database.rawQuery((sql.toString()), args.toArray(new String[0]));
		long count = 0;
		if (cursor != null) {
			try {
				cursor.moveToFirst();
				count = cursor.getLong(0);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dbHelper.closeDatabase(database);
		return count;
	}

	/**
	 * Returns every direct child of any level and status, as an empty list when there are none.
	 */
	public List<MaintenanceTask> queryTasksByParent(String parentGuid) {
		database = dbHelper.openDatabase();
		StringBuffer sql = new StringBuffer("SELECT * FROM P_Task  where TSK_Parent_Guid = ?  ");

		Cursor cursor = database.rawQuery((sql.toString()), (new String[] { parentGuid }));

		List<MaintenanceTask> taskList = new ArrayList<>();
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					taskList.add(cursorToTask(cursor));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.closeDatabase(database);
		return taskList;
	}

	/*
	 * 根据状态查询任务所属的位置
	 */
	public List<String> queryDistinctLocations(String now, Integer status) {
		// The "全部" option is added to list before the sorted locations are appended, so it stays
		// first however the names sort.
		List<String> list = new ArrayList<>();
		List<String> finalList = new ArrayList<>();
		database = dbHelper.openDatabase();
		// Null and empty locations are excluded so the options list has no blank entry.
		StringBuffer sql = new StringBuffer("SELECT distinct TSK_Location FROM P_Task t where TSK_Location is not null "
				+ "and TSK_Location !='' and TSK_Level = 1 and  t.TSK_Complete =" + status + " and t.TSK_EndTime>= ?");
		Cursor cursor = database.rawQuery((sql.toString()), new String[] { String.valueOf(now) });
		list.add("全部");
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				finalList.add(cursor.getString(0));
			}
			if (finalList != null && finalList.size() > 0) {
				// Collections.sort uses String's natural order, comparing UTF-16 code units, so
				// "B2" sorts before "a1".
				Collections.sort(finalList);
			}
		}

		list.addAll(finalList);
		cursor.close();
		dbHelper.closeDatabase(database);
		return list;
	}

	/**
	 * The guid given is a child task's. The subquery finds its parent, and only that parent is
	 * updated, and only while its status is 3. An unknown child or one without a parent yields
	 * NULL, which matches no row.
	 */
	public void updateCompleteAndRemark(String guid, int complete, String remark) {
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", complete);
		values.put("TSK_Remark", remark);

		db.update("P_Task", values, " TSK_Guid = " + "(select TSK_Parent_Guid from P_Task where TSK_Guid = ? ) "
				+ "and TSK_Complete = 3 ", new String[] { guid });
		dbHelper.closeDatabase(db);
	}

	/**
	 * If several rows share the guid, the loop keeps the last one read. The result is null when no
	 * row exists or when the first row fails to map.
	 */
	public MaintenanceTask queryTaskByGuid(String tsk_guid) {
		database = dbHelper.openDatabase();
		StringBuffer sql = new StringBuffer("SELECT * FROM P_Task  where TSK_Guid = ?  ");

		Cursor cursor = database.rawQuery((sql.toString()), (new String[] { tsk_guid }));

		MaintenanceTask task = null;
		try {
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					task = cursorToTask(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		dbHelper.closeDatabase(database);
		return task;
	}

	/**
	 * Each option joins a distinct start and end pair with "至", the same form the task queries
	 * split back into two exact-match filters. A NULL column appears as the text "null".
	 */
	public List<String> queryDistinctTimeRanges(String now, Integer status) {
		List<String> list = new ArrayList<>();
		database = dbHelper.openDatabase();
		String sql = "SELECT distinct TSK_StartTime,TSK_EndTime FROM P_Task t where t.TSK_Complete =" + status + " "
				+ "and TSK_Level = 1 and t.TSK_EndTime>= ?";
		Cursor cursor = database.rawQuery((sql.toString()), new String[] { String.valueOf(now) });
		list.add("全部");
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0) + "至" + cursor.getString(1));
			}
		}
		cursor.close();
		dbHelper.closeDatabase(database);
		return list;
	}
	
	/**
	 * Uses the same status-2 and parent filter as queryChildTasksPaged, so it gives that query's
	 * total row count.
	 */
	public long countChildTasks(String parentGuid) {
		database = dbHelper.openDatabase();
		StringBuffer sql = new StringBuffer("SELECT count(*) FROM P_Task  where  TSK_Complete = 2 and TSK_Parent_Guid = ?  ");
		Cursor cursor = database.rawQuery((sql.toString()), (new String[] { parentGuid }));
		long count = 0;
		if (cursor != null) {
			try {
				cursor.moveToFirst();
				count = cursor.getLong(0);
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		dbHelper.closeDatabase(database);
		return count;
	}
}
