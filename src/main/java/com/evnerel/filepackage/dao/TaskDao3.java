/*
 * Keeps a local S_Task table of tasks and reads it back for list screens and filter pickers.
 * insertAll syncs a downloaded batch: it first purges old rows, then inserts new TSK_Guid values
 * and refreshes a few columns on known ones. It runs countByGuid and updateTask on its own
 * connection inside one transaction. The query and count methods filter by TSK_Complete, the
 * current time, the current user and optional picker values. The picker lists begin with "全部", and
 * the "start至end" strings from listTimeRanges are split again by the query methods. Most methods
 * open a connection through dbHelper into the shared database field and hand it back with
 * closeDatabase before returning.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.evnerel.filepackage.App;
import com.evnerel.filepackage.data.STask;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.ShiftUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TaskDao3 extends BaseDao {

	/**
	 * Holds the connection opened by the most recent call that uses it. The delete, count and
	 * updateTask helpers take a connection parameter instead, and the two public update methods
	 * use a local.
	 */
	private SQLiteDatabase database;
	private DatabaseManager dbHelper;

	public TaskDao3(Context ctx) {
		super(ctx);
		// One DatabaseManager from getInstance is used for every open and close in this class.
		dbHelper = DatabaseManager.getInstance(ctx);
	}
	
	/**
	 * 删除添加时间早于七天前的任务
	 */
	public int deleteExpired(SQLiteDatabase db) {
		// The cutoff is textual. TSK_AddTime < ? orders by time only when both sides use the same
		// zero-padded "yyyy-MM-dd HH:mm:ss" layout that this pattern produces.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		
		String previousWeek = ShiftUtil.formatShiftedDate("dd", -7, now);
		// Returns the number of deleted rows. insertAll ignores it.
		return db.delete("S_Task", " TSK_AddTime<? ",new String[]{previousWeek});
	}
	
	/**
	 * 根据 Guid 判断任务是否存在
	 */
	public long countByGuid(SQLiteDatabase db, String guid) {
		// count(*) always yields exactly one row, even when nothing matches, so moveToFirst and
		// getLong(0) need no empty check.
		String sql = "select count(*) from S_Task where TSK_Guid = ?";
		Cursor cursor = db.rawQuery(sql, new String[] {guid});
		cursor.moveToFirst();
		long number = cursor.getLong(0);
		cursor.close();

		return number;
	}
	
	/**
	 * Returns 0 after a committed batch. It returns -1 for a null list or for any exception, in
	 * which case the whole transaction is rolled back. An empty list still purges old rows and
	 * returns 0.
	 */
	public long insertAll(List<STask> list) {
		if (list == null)
			return -1;

		database = dbHelper.openDatabase();
		// Compiled once and reused for every new row. It has 25 columns and 25 placeholders,
		// grouped five per string, and each bind index below must match its column's position in
		// this list.
		SQLiteStatement stat = database.compileStatement("INSERT INTO S_Task("
				+ "TSK_AutoID,"
				+ "TSK_Code,"
				+ "TSK_Guid,"
				+ "TSK_Com_Guid,"
				+ "TSK_Pty_Guid,"
				+ "TSK_PtyType,"
				+ "TSK_Project_Guid,"
				+ "TSK_ProjectName,"
				+ "TSK_Device_No,"
				+ "TSK_Ped_One,"
				+ "TSK_Ped_Two,"
				+ "TSK_Ped_Three,"
				+ "TSK_PED_Guid,"
				+ "TSK_PED_Name,"
				+ "TSK_Emp_Guid,"
				+ "TSK_Emp_CnName,"
				+ "TSK_PE_DoCycle,"
				+ "TSK_PE_RepairCycleHour,"
				+ "TSK_StartTime,"
				+ "TSK_EndTime,"
				+ "TSK_Complete,"
				+ "TSK_CompleteTime,"
				+ "TSK_AddTime,"
				+ "TSK_Remark,"				
				+ "TSK_Device_Number"

				+ ") VALUES(" + "?,?,?,?,?," + "?,?,?,?,?,"
				+ "?,?,?,?,?," + "?,?,?,?,?,"
				+ "?,?,?,?,?"
				+ ")");

		try {
			// Runs before beginTransaction, so the purge commits by itself and stays in effect
			// even if the batch later rolls back.
			deleteExpired(database);

			database.beginTransaction();
			for (STask task : list) {
				
				// TSK_Guid is the identity. A row that already exists is never re-inserted. It is
				// refreshed only when the incoming status is present and not 1; others are skipped.
				long rs = countByGuid(database, task.getTskGuid());
				if(rs > 0) {
					if(task.getTskComplete() != null && task.getTskComplete() != 1) {
						// 更新任务
						updateTask(database, task.getTskGuid(), task);
					}
					continue;
				}
				// Every one of the 25 slots is bound on each pass, so no value leaks from the
				// previous row. Null numbers become 0 and null strings become "".
				stat.bindLong(1,
						task.getTskAutoId() == null ? 0 : task.getTskAutoId());
				stat.bindString(2,
						task.getTskCode() == null ? "" : task.getTskCode());
				stat.bindString(3,
						task.getTskGuid() == null ? "" : task.getTskGuid());
				stat.bindString(4,
						task.getTskComGuid() == null ? "" : task.getTskComGuid());
				stat.bindString(5,
						task.getTskPtyGuid() == null ? "" : task.getTskPtyGuid());
				stat.bindString(6,
						task.getTskPtyType() == null ? "" : task.getTskPtyType());
				stat.bindString(
						7,
						task.getTskProjectGuid() == null ? "" : task
								.getTskProjectGuid());
				stat.bindString(
						8,
						task.getTskProjectName() == null ? "" : task
								.getTskProjectName());
				stat.bindString(9, task.getTskDeviceNo() == null ? ""
						: task.getTskDeviceNo());
				stat.bindString(10,
						task.getTskPedOne() == null ? "" : task.getTskPedOne());
				stat.bindString(11,
						task.getTskPedTwo() == null ? "" : task.getTskPedTwo());
				stat.bindString(
						12,
						task.getTskPedThree() == null ? "" : task
								.getTskPedThree());
				stat.bindString(13,
						task.getTskPedGuid() == null ? "" : task.getTskPedGuid());
				stat.bindString(14,
						task.getTskPedName() == null ? "" : task.getTskPedName());
				stat.bindString(15,
						task.getTskEmpGuid() == null ? "" : task.getTskEmpGuid());
				stat.bindString(
						16,
						task.getTskEmpCnName() == null ? "" : task
								.getTskEmpCnName());
				
				stat.bindString(17,
						task.getTskPeDoCycle() == null ? "" : task.getTskPeDoCycle());
				
				stat.bindLong(
						18,
						task.getTskPeRepairCycleHour() == null ? 0 : task.getTskPeRepairCycleHour());
				
				stat.bindString(19,
						task.getTskStartTime() == null ? "" : task
								.getTskStartTime());
				stat.bindString(20,
						task.getTskEndTime() == null ? "" : task.getTskEndTime());
				
				// A missing status is stored as -1, not 0. updateTask writes the status without
				// this substitution.
				stat.bindLong(21, task.getTskComplete()  == null ? -1 : task.getTskComplete());
				
				stat.bindString(22, task.getTskCompleteTime() == null ? "" : task.getTskCompleteTime());
				stat.bindString(23, task.getTskAddTime() == null ? "" : task.getTskAddTime());
				
				stat.bindString(
						24,
						task.getTskRemark() == null ? "" : task
								.getTskRemark());
				
				stat.bindString(25,
						task.getTskDeviceNumber() == null ? "" : task.getTskDeviceNumber());
				
				// Existing GUIDs reached continue above, so only unseen TSK_Guid values get here.
				stat.executeInsert();
			}
			// Marks the batch for commit. endTransaction in finally then commits it, or rolls it
			// back if this line was never reached.
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			// Also runs on the return -1 path, so the statement and the connection are released on
			// failure as well.
			database.endTransaction();
			if (stat != null)
				stat.close();
			dbHelper.closeDatabase(database);
		}
		// Reached only after a commit. A null list or a caught exception has returned -1.
		return 0;
	}

	/**
	 * Maps the current cursor row to an STask by column name. The cursor must therefore expose
	 * every S_Task column, as SELECT * and t.* do, and the position of each column does not
	 * matter.
	 */
	public STask fromCursor(Cursor cursor) {
		STask m = new STask();
		m.setTskAutoId(cursor.getInt(cursor.getColumnIndex("TSK_AutoID")));
		m.setTskCode(cursor.getString(cursor.getColumnIndex("TSK_Code")));
		m.setTskGuid(cursor.getString(cursor.getColumnIndex("TSK_Guid")));
		m.setTskComGuid(cursor.getString(cursor.getColumnIndex("TSK_Com_Guid")));
		m.setTskPtyGuid(cursor.getString(cursor.getColumnIndex("TSK_Pty_Guid")));
		m.setTskPtyType(cursor.getString(cursor.getColumnIndex("TSK_PtyType")));
		m.setTskProjectGuid(cursor.getString(cursor
				.getColumnIndex("TSK_Project_Guid")));
		m.setTskProjectName(cursor.getString(cursor
				.getColumnIndex("TSK_ProjectName")));
		m.setTskDeviceNo(cursor.getString(cursor.getColumnIndex("TSK_Device_No")));
		
		m.setTskDeviceNumber(cursor.getString(cursor
				.getColumnIndex("TSK_Device_Number")));
		
		
		m.setTskPedOne(cursor.getString(cursor.getColumnIndex("TSK_Ped_One")));
		m.setTskPedTwo(cursor.getString(cursor.getColumnIndex("TSK_Ped_Two")));
		m.setTskPedThree(cursor.getString(cursor
				.getColumnIndex("TSK_Ped_Three")));
		m.setTskPedGuid(cursor.getString(cursor.getColumnIndex("TSK_PED_Guid")));
		m.setTskPedName(cursor.getString(cursor.getColumnIndex("TSK_PED_Name")));
		m.setTskEmpGuid(cursor.getString(cursor.getColumnIndex("TSK_Emp_Guid")));
		m.setTskEmpCnName(cursor.getString(cursor
				.getColumnIndex("TSK_Emp_CnName")));
		m.setTskPeDoCycle(cursor
				.getString(cursor.getColumnIndex("TSK_PE_DoCycle")));
		
		m.setTskPeRepairCycleHour(cursor.getInt(cursor
				.getColumnIndex("TSK_PE_RepairCycleHour")));
		
		m.setTskStartTime(cursor.getString(cursor.getColumnIndex("TSK_StartTime")));
		m.setTskEndTime(cursor.getString(cursor.getColumnIndex("TSK_EndTime")));
		m.setTskComplete(cursor.getInt(cursor.getColumnIndex("TSK_Complete")));
		m.setTskCompleteTime(cursor.getString(cursor
				.getColumnIndex("TSK_CompleteTime")));
		m.setTskAddTime(cursor.getString(cursor.getColumnIndex("TSK_AddTime")));
		m.setTskRemark(cursor.getString(cursor.getColumnIndex("TSK_Remark")));
		
		return m;
	}
	
	/**
	 * Returns null when no row has this GUID. If several rows share it, the loop keeps the last
	 * one.
	 */
	public STask findByGuid(String guid) {
		STask m = null;
		database = dbHelper.openDatabase();
		String sql = "SELECT * FROM S_Task ";
		StringBuffer sb = new StringBuffer(sql);
		sb.append(" where ");
		sb.append(" TSK_Guid = ? ");
		Cursor cursor = database.rawQuery(sb.toString(),
				new String[] { guid });

		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						m = fromCursor(cursor);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// The cursor is closed outside the try, so a mapping exception is printed and whatever m
		// holds at that point is still returned.
		if (cursor != null)
			cursor.close();
		dbHelper.closeDatabase(database);

		return m;
	}

	/** 分页查询 TSK_Complete=2 且属于当前用户的任务 */
	public List<STask> queryInProgress(int pageIndex, int pageSize, String pedOne, String pedTwo, 
			String ptyType, String timeRange) {
		// Returns only rows with TSK_Complete 2 that belong to the stored user and whose
		// start-to-end span contains the current moment, plus any optional filters. An empty list
		// means no match.
		List<STask> list = new ArrayList<STask>();
		List<String> args = new ArrayList<String>();
		database = dbHelper.openDatabase();
		// The current time is inlined as a quoted literal. Both checks are string comparisons
		// against the same layout, e.g. "2020-01-05 08:00:00" <= now <= "2020-01-05 18:00:00".
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT t.*FROM S_Task t where t.TSK_Complete =2 "
				+ " and t.TSK_Emp_Guid = ? " 
				+ " and t.TSK_EndTime>='" + now + "'"
				+ " and t.TSK_StartTime<='" + now + "'");//仅显示和当前时间存在交集的时间段
		// This is the first bind argument, so it must be added before any optional filter to keep
		// the args order in step with the ? order.
		args.add(PreferenceStore.getUserString("userGuid"));
		
		if(!TextUtils.isEmpty(pedOne)) {
			sql.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}
		
		if(!TextUtils.isEmpty(pedTwo)) {
			sql.append(" and TSK_Ped_Two = ?");
			args.add(pedTwo);
		}
		
		if(!TextUtils.isEmpty(ptyType)) {
			sql.append(" and TSK_PtyType = ?");
			args.add(ptyType);
		}
		
		if(!TextUtils.isEmpty(timeRange)) {
			// Expects the "start至end" strings produced by listTimeRanges. Index 1 is read without
			// a length check, so text without 至 cannot be passed here.
			String[] timeRangeArr = timeRange.split("至");
			String startTime = timeRangeArr[0];
			String endTime = timeRangeArr[1];
			
			sql.append(" and TSK_StartTime = ?");
			args.add(startTime);
			sql.append(" and TSK_EndTime = ?");
			args.add(endTime);
		}
		
		sql.append(" order by TSK_PtyType ");
		// SQLite's "limit a,b" takes the offset first, so pageIndex is a row offset, not a page
		// number. For example, pageIndex 20 with pageSize 10 returns rows 21 to 30.
		sql.append("  limit ?,? ");
		args.add(String.valueOf(pageIndex));
		args.add(String.valueOf(pageSize));

		Cursor cursor = database.rawQuery(sql.toString(),
				args.toArray(new String[0]));
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					STask m = fromCursor(cursor);
					list.add(m);
				}
			}

		}
		cursor.close();
		dbHelper.closeDatabase(database);

		return list;
	}

	/** 根据结束日期、状态查询 TSK_Ped_One */
	public List<String> listPedOneNames(String endTime, Integer complete) {
		List<String> list = new ArrayList<String>();
		database = dbHelper.openDatabase();
		// "全部" always comes first and serves as the pick-everything entry. listPedTwoNames
		// recognises it and drops the TSK_Ped_One filter.
		list.add("全部");
		StringBuffer sqlsb = new StringBuffer();
		
		// complete is written straight into the SQL text, and only endTime is bound. Rows whose
		// end is at or after endTime, compared as strings, are kept.
		sqlsb.append("SELECT distinct tsk_ped_one FROM S_Task t where t.TSK_Complete =" + complete
				+ " and t.TSK_EndTime>=?");

		Cursor cursor = database.rawQuery(sqlsb.toString(), new String[] { String.valueOf(endTime) });
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					list.add(cursor.getString(0));
				}
			}
		}
		cursor.close();

		dbHelper.closeDatabase(database);

		return list;
	}

	/** 根据结束日期、状态及 TSK_Ped_One 查询 TSK_Ped_Two */
	public List<String> listPedTwoNames(String endTime, Integer complete, String pedOne) {
		List<String> list = new ArrayList<String>();
		List<String> args = new ArrayList<String>();

		database = dbHelper.openDatabase();
		
		StringBuffer sqlsb = new StringBuffer();
		sqlsb.append("SELECT distinct TSK_Ped_Two FROM S_Task t where t.TSK_Complete =" + complete + " and t.TSK_EndTime>=?");
		args.add(String.valueOf(endTime));
		
		// Null, empty and "全部" all mean no filter on TSK_Ped_One.
		if (pedOne != null && !"".equals(pedOne) && !"全部".equals(pedOne)) {
			sqlsb.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}

		Cursor cursor = database.rawQuery(sqlsb.toString(), args.toArray(new String[0]));
		// Added after the query runs but before any result, so "全部" still ends up first.
		list.add("全部");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					list.add(cursor.getString(0));
				}
			}
		}
		cursor.close();
		
		dbHelper.closeDatabase(database);

		return list;
	}

	/** 查询 TSK_Complete=1 的任务，无结果时返回 null */
	public List<STask> queryCompleted(String pedOne, String pedTwo, String ptyType, String timeRange) {
		// Stays null when the query yields no rows, so callers must check for null rather than for
		// an empty list.
		List<STask> list = null;
		List<String> args = new ArrayList<String>();
		
		database = dbHelper.openDatabase();
		
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT t.* FROM S_Task t where t.TSK_Complete =1"
				+ " and t.TSK_EndTime>='" + now + "'"); //仅显示结束时间不早于当前时间的任务
		if(!TextUtils.isEmpty(pedOne)) {
			sql.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}
		
		if(!TextUtils.isEmpty(pedTwo)) {
			sql.append(" and TSK_Ped_Two = ?");
			args.add(pedTwo);
		}
		
		if(!TextUtils.isEmpty(ptyType)) {
			sql.append(" and TSK_PtyType = ?");
			args.add(ptyType);
		}
		
		if(!TextUtils.isEmpty(timeRange)) {
			String[] timeRangeArr = timeRange.split("至");
			String startTime = timeRangeArr[0];
			String endTime = timeRangeArr[1];
			
			sql.append(" and TSK_StartTime = ?");
			args.add(startTime);
			sql.append(" and TSK_EndTime = ?");
			args.add(endTime);
		}
		
		// The project filter comes from the static App.projectGuid. It is skipped when that value
		// is null or empty.
		String projectGuid = App.projectGuid;

		if (!TextUtils.isEmpty(projectGuid)) {
			sql.append(" and TSK_Project_Guid = ?");
			args.add(projectGuid);
		}
		
		sql.append( " order by t.TSK_PtyType ");

		Cursor cursor = database.rawQuery(sql.toString(),
				args.toArray(new String[0]));
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				list = new ArrayList<STask>();
				while (cursor.moveToNext()) {
					STask m = fromCursor(cursor);
					list.add(m);
				}
			}

		}
		cursor.close();
		
		dbHelper.closeDatabase(database);

		return list;
	}
	
	/**
	 * Refreshes only the status and the employee columns. The TSK_Complete != 3 guard leaves rows
	 * in status 3, or with a NULL status, untouched. It runs on the caller's connection, inside
	 * insertAll's transaction.
	 */
	public void updateTask(SQLiteDatabase db, String taskGuid, STask task) {
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", task.getTskComplete());
		values.put("TSK_Emp_Guid", task.getTskEmpGuid());
		values.put("TSK_Emp_CnName", task.getTskEmpCnName());

		db.update("S_Task", values, "TSK_Guid = ? and TSK_Complete != 3 ", new String[] { taskGuid });
	}
	
	/**
	 * 修改任务状态和备注
	 */
	public void updateCompleteRemark(String taskGuid, int complete, String remark) {
		// Unlike updateTask, this has no status guard, so it can overwrite any row with this GUID,
		// including one in status 3.
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", complete);
		values.put("TSK_Remark", remark);

		db.update("S_Task", values, "TSK_Guid = ? ", new String[] { taskGuid });
		
		dbHelper.closeDatabase(db);
	}
	
	/** 修改任务状态并修改人员信息 */
	public void updateCompleteEmployee(String taskGuid, String empGuid, String empName, int complete) {
		// Opens its own connection, and no status guard applies, as in updateCompleteRemark.
		SQLiteDatabase db = dbHelper.openDatabase();
		ContentValues values = new ContentValues();
		values.put("TSK_Complete", complete);
		values.put("TSK_Emp_Guid", empGuid);
		values.put("TSK_Emp_CnName", empName);

		db.update("S_Task", values, "TSK_Guid = ? ", new String[] { taskGuid });
		
		dbHelper.closeDatabase(db);
	}
	
	/** 当前用户 TSK_Complete=2 的任务数量 */
	public long countInProgress(String pedOne, String pedTwo, String ptyType, String timeRange) {
		// Applies the same status, user, time and filter conditions as queryInProgress, without
		// paging, so it gives the total row count behind that paged list. It returns 0 if reading
		// the count fails.
		long number = 0;
		List<String> args = new ArrayList<String>();
		database = dbHelper.openDatabase();
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT count(*) FROM S_Task ");
		sql.append(" where TSK_Complete =2 and TSK_Emp_Guid = ? "
				+ "and TSK_EndTime>='" + now + "' "
				+ " and TSK_StartTime<='" + now + "' ");
		args.add(PreferenceStore.getUserString("userGuid"));
		
		// These null-or-empty checks match TextUtils.isEmpty in queryInProgress, so both methods
		// add the same filters for the same inputs.
		if(pedOne != null && !"".equals(pedOne)) {
			sql.append(" and TSK_Ped_One = ?");
			args.add(pedOne);
		}
		
		if(pedTwo != null && !"".equals(pedTwo)) {
			sql.append(" and TSK_Ped_Two = ?");
			args.add(pedTwo);
		}
		
		if(ptyType != null && !"".equals(ptyType)) {
			sql.append(" and TSK_PtyType = ?");
			args.add(ptyType);
		}
		
		if(timeRange != null && !"".equals(timeRange)) {
			String[] timeRangeArr = timeRange.split("至");
			String startTime = timeRangeArr[0];
			String endTime = timeRangeArr[1];
			
			sql.append(" and TSK_StartTime = ?");
			args.add(startTime);
			sql.append(" and TSK_EndTime = ?");
			args.add(endTime);
		}

		Cursor cursor = database.rawQuery(sql.toString(),
				args.toArray(new String[0]));

		try {
			if (cursor != null) {
				// count(*) always returns one row. The cursor is closed inside the try, so it
				// stays open if getLong throws.
				cursor.moveToFirst();
				number = cursor.getLong(0);
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		dbHelper.closeDatabase(database);

		return number;
	}

	/** 根据结束日期、状态查询 TSK_PtyType，结果排序 */
	public List<String> listPtyTypes(String endTime, Integer complete) {
		// Values are collected apart from list so that sorting cannot move "全部" from the front.
		List<String> workName = new ArrayList<String>();
		List<String> list = new ArrayList<String>();
		database = dbHelper.openDatabase();

		StringBuffer sqlsb = new StringBuffer();
		// Null and empty types are excluded here, so no blank entry appears in the picker.
		sqlsb.append("SELECT distinct TSK_PtyType FROM S_Task t where TSK_PtyType is not null "
				+ "and TSK_PtyType !='' "
				+ "and  t.TSK_Complete =" + complete + " and t.TSK_EndTime>=?");

		Cursor cursor = database.rawQuery(sqlsb.toString(), new String[] { String.valueOf(endTime) });
		list.add("全部");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					workName.add(cursor.getString(0));
				}
				if(workName != null && workName.size() > 0) {
					// Natural String order, which compares UTF-16 code units and not locale
					// collation.
					Collections.sort(workName);
				}
			}
		}
		list.addAll(workName);
		cursor.close();

		dbHelper.closeDatabase(database);

		return list;
	}
	
	/** 根据结束日期、状态查询 时间范围 */
	public List<String> listTimeRanges(String endTime, Integer complete) {
		List<String> list = new ArrayList<String>();
		database = dbHelper.openDatabase();

		StringBuffer sqlsb = new StringBuffer();
		// distinct applies to the start and end pair together, so each different span appears
		// once.
		sqlsb.append("SELECT distinct TSK_StartTime,TSK_EndTime FROM S_Task t where "
				+ "t.TSK_Complete =" + complete + " and t.TSK_EndTime>=?");

		Cursor cursor = database.rawQuery(sqlsb.toString(), new String[] { String.valueOf(endTime) });
		list.add("全部");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// Joins the pair with 至. This is the exact form the query and count methods
					// split back into start and end.
					list.add(cursor.getString(0) + "至" +cursor.getString(1));
				}
			}
		}
		cursor.close();

		dbHelper.closeDatabase(database);

		return list;
	}
		
}
