/*
 * Stores and reads task rows in the R_Task table of an SQLite database whose connections come from
 * a DatabaseManager through paired openDatabase and closeDatabase calls. saveTask writes one task
 * and saveTasks writes a batch; both look the task up by TSK_Guid first and turn a match into a
 * partial update, so TSK_Guid works as the upsert key. Reads turn each cursor row into an RTask
 * through cursorToTask and wrap it in a TaskListBean. Pending and finished lists each have a paged
 * query and a count query with the same filter, scoped to the user guid read from PreferenceStore.
 * Several methods keep their handle in the shared public database field, so concurrent calls on
 * one instance overwrite each other's handle.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.data.RTask;
import com.evnerel.filepackage.data.RTaskDetail;
import com.evnerel.filepackage.data.TaskListBean;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class TaskDao2 extends BaseDao {
    Context mContext = null;

    public TaskDao2(Context ctx) {
        super(ctx);
        this.mContext = ctx;

        // dbHelper has no initializer, so this assignment is the only place the helper is set, and
        // every method below depends on it.
        dbHelper = DatabaseManager.getInstance(ctx);
    }

    private DatabaseManager dbHelper;

    /**
     * Written by saveTask, saveTasks and the four list and count queries, each of which opens into
     * it and closes it before returning; outside such a call its value is a stale reference.
     */
    public SQLiteDatabase database = null;

    public int deleteOldTasks() {
        SQLiteDatabase db = dbHelper.openDatabase();
        // The cutoff is bound as a string parameter and compared with TSK_AddTime. The result is
        // the number of rows deleted.
        int ret = db.delete("R_Task", " TSK_AddTime<? ", new String[]{"2015-10-15 23:59:59"});
        dbHelper.closeDatabase(db);
        return ret;
    }

    /**
     * Runs on the caller's handle and leaves it open, so inside saveTasks' transaction it also
     * sees rows inserted earlier in the same batch. count(*) always yields exactly one row, so
     * moveToFirst cannot find an empty cursor.
     */
    public long countByGuid(SQLiteDatabase db, String tskGuid) {
        long count = 0;
        Cursor cursor = db.rawQuery("select count(*) from R_Task where TSK_Guid = ?",
                new String[]{tskGuid});
        cursor.moveToFirst();
        count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    /**
     * Returns -1 for a null task, 1 when an existing row was updated, the new row id when
     * inserted, and 0 if insert throws.
     */
    public long saveTask(RTask task) {
        long inserted = 0;
        if (task == null) {
            inserted = -1;
        } else {
            database = dbHelper.openDatabase();
            // countTasksByGuid and updateTask each open and close their own connection from
            // dbHelper while this method still holds the one in database.
            if (countTasksByGuid(task.getTskGuid()) > 0) {
                updateTask(task.getTskGuid(), task);
                dbHelper.closeDatabase(database);
                inserted = 1;
            } else {
                // Values are copied from the getters unchanged, so a null getter stores NULL here.
                // saveTasks instead substitutes empty strings, 0 or -1.
                ContentValues value = new ContentValues();
                value.put("TSK_AutoID", task.getTskAutoId());
                value.put("TSK_Code", task.getTskCode());
                value.put("TSK_Guid", task.getTskGuid());
                value.put("TSK_Com_Guid", task.getTskComGuid());
                value.put("TSK_MC_Guid", task.getTskMcGuid());
                value.put("TSK_MC_Name", task.getTskMcName());
                value.put("TSK_Pty_Guid", task.getTskPtyGuid());
                value.put("TSK_Pty_AutoId", task.getTskPtyAutoId());
                value.put("TSK_Project_Guid", task.getTskProjectGuid());
                value.put("TSK_Project_AutoId", task.getTskProjectAutoId());
                value.put("TSK_Source", task.getTskSource());
                value.put("TSK_Category", task.getTskCategory());
                value.put("TSK_LocationName", task.getTskLocationName());
                value.put("TSK_Addr", task.getTskAddr());
                value.put("TSK_Device", task.getTskDevice());
                value.put("TSK_Dep_Guid", task.getTskDepGuid());
                value.put("TSK_Dep_AutoId", task.getTskDepAutoId());
                value.put("TSK_Desc", task.getTskDesc());
                value.put("TSK_Emp_Guid", task.getTskEmpGuid());
                value.put("TSK_Emp_CnName", task.getTskEmpCnName());
                value.put("TSK_Repair_User", task.getTskRepairUser());
                value.put("TSK_Repair_Phone", task.getTskRepairPhone());
                value.put("TSK_StartTime", task.getTskStartTime());
                value.put("TSK_Complete", task.getTskComplete());
                value.put("TSK_CompleteTime", task.getTskCompleteTime());
                value.put("TSK_AddTime", task.getTskAddTime());
                value.put("TSK_MC_Guid1", task.getTskMcGuid1());
                value.put("TSK_MC_Name1", task.getTskMcName1());
                value.put("TSK_MC_Guid2", task.getTskMcGuid2());
                value.put("TSK_MC_Name2", task.getTskMcName2());
                value.put("TSK_COUNT", task.getTskCount());
                // If insert throws, inserted stays 0, and the connection is still released on the
                // next line.
                try {
                    inserted = database.insert("R_Task", null, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dbHelper.closeDatabase(database);
            }
        }
        return inserted;
    }

    /**
     * Same count as countByGuid, but it takes and releases its own connection instead of borrowing
     * the caller's.
     */
    public long countTasksByGuid(String guid) {
        SQLiteDatabase db = dbHelper.openDatabase();
        long cnt = 0;
        Cursor cursor = db.rawQuery("select count(*) from R_Task where TSK_Guid = ?",
                new String[]{guid});
        cursor.moveToFirst();
        cnt = cursor.getLong(0);
        cursor.close();
        dbHelper.closeDatabase(db);
        return cnt;
    }

    /**
     * 批量保存任务,已存在的任务按 TSK_Guid 更新
     */
    public long saveTasks(List<RTask> list) {
        // Result is 0 on success and -1 for a null list or any failure; it never reports how many
        // rows were written.
        long inserted = 0;
        if (list == null) {
            inserted = -1;
        } else {
            database = dbHelper.openDatabase();
            // One transaction covers every insert and update in the batch. An exception on any
            // element, such as a null entry in the list, rolls all of them back and makes the
            // method return -1.
            database.beginTransaction();
            SQLiteStatement sta = null;
            try {
                // The column list and the 31 placeholders must stay in the same order as the bind
                // indexes below. TSK_AutoId here and TSK_AutoID in saveTask name the same column
                // because SQLite identifiers ignore case.
                String sql = "INSERT INTO R_Task("
                        + "TSK_AutoId,"
                        + "TSK_Code,"
                        + "TSK_Guid,"
                        + "TSK_Com_Guid,"
                        + "TSK_MC_Guid,"
                        + "TSK_MC_Name,"
                        + "TSK_Pty_Guid,"
                        + "TSK_Pty_AutoId,"
                        + "TSK_Project_Guid,"
                        + "TSK_Project_AutoId,"
                        + "TSK_Source,"
                        + "TSK_Category,"
                        + "TSK_LocationName,"
                        + "TSK_Addr,"
                        + "TSK_Device,"
                        + "TSK_Dep_Guid,"
                        + "TSK_Dep_AutoId,"
                        + "TSK_Desc,"
                        + "TSK_Emp_Guid,"
                        + "TSK_Emp_CnName,"
                        + "TSK_Repair_User,"
                        + "TSK_Repair_Phone,"
                        + "TSK_StartTime,"
                        + "TSK_Complete,"
                        + "TSK_CompleteTime,"
                        + "TSK_AddTime,"
                        + "TSK_MC_Guid1,"
                        + "TSK_MC_Name1,"
                        + "TSK_MC_Guid2,"
                        + "TSK_MC_Name2,"
                        + "TSK_COUNT"
                        + ") " +
                        "VALUES(?,?,?,?,?," +
                        "?,?,?,?,?," +
                        "?,?,?,?,?," +
                        "?,?,?,?,?," +
                        "?,?,?,?,?," +
                        "?,?,?,?,?," +
                        "?" +
                        ")";
                // Compiled once and re-executed for each new task, which avoids re-parsing the SQL
                // per row.
                sta = database.compileStatement(sql);
                for (RTask task : list) {
                    // Duplicate guids within one list are handled too. For two new tasks with guid
                    // A, the first is inserted, the second then counts 1 on the same connection,
                    // and it is applied as an update, so the later element's nine updatable
                    // columns win.
                    if (countByGuid(database, task.getTskGuid()) > 0) {
                        //已存在的任务只更新
                        updateTaskWithDb(database, task.getTskGuid(), task);
                        continue;
                    } else {
                        // Null getters become 0 for numeric columns and an empty string for text
                        // columns, so rows from this path have no NULL columns.
                        sta.bindLong(1, task.getTskAutoId() == null ? 0 : task.getTskAutoId());
                        sta.bindString(2, task.getTskCode() == null ? "" : task.getTskCode());
                        sta.bindString(3, task.getTskGuid() == null ? "" : task.getTskGuid());
                        sta.bindString(4, task.getTskComGuid() == null ? "" : task.getTskComGuid());
                        sta.bindString(5, task.getTskMcGuid() == null ? "" : task.getTskMcGuid());
                        sta.bindString(6, task.getTskMcName() == null ? "" : task.getTskMcName());
                        sta.bindString(7, task.getTskPtyGuid() == null ? "" : task.getTskPtyGuid());
                        sta.bindLong(8, task.getTskPtyAutoId() == null ? 0 : task.getTskPtyAutoId());
                        sta.bindString(9, task.getTskProjectGuid() == null ? "" : task.getTskProjectGuid());
                        sta.bindLong(10, task.getTskProjectAutoId() == null ? 0 : task.getTskProjectAutoId());
                        sta.bindString(11, task.getTskSource() == null ? "" : task.getTskSource());
                        sta.bindString(12, task.getTskCategory() == null ? "" : task.getTskCategory());
                        sta.bindString(13, task.getTskLocationName() == null ? "" : task.getTskLocationName());
                        sta.bindString(14, task.getTskAddr() == null ? "" : task.getTskAddr());
                        sta.bindString(15, task.getTskDevice() == null ? "" : task.getTskDevice());
                        sta.bindString(16, task.getTskDepGuid() == null ? "" : task.getTskDepGuid());
                        sta.bindLong(17, task.getTskDepAutoId() == null ? 0 : task.getTskDepAutoId());
                        sta.bindString(18, task.getTskDesc() == null ? "" : task.getTskDesc());
                        sta.bindString(19, task.getTskEmpGuid() == null ? "" : task.getTskEmpGuid());
                        sta.bindString(20, task.getTskEmpCnName() == null ? "" : task.getTskEmpCnName());
                        sta.bindString(21, task.getTskRepairUser() == null ? "" : task.getTskRepairUser());
                        sta.bindString(22, task.getTskRepairPhone() == null ? "" : task.getTskRepairPhone());
                        sta.bindString(23, task.getTskStartTime() == null ? "" : task.getTskStartTime());
                        // TSK_Complete is the one numeric column whose null default is -1 rather
                        // than 0.
                        sta.bindLong(24, task.getTskComplete() == null ? -1 : task.getTskComplete());
                        sta.bindString(25, task.getTskCompleteTime() == null ? "" : task.getTskCompleteTime());
                        sta.bindString(26, task.getTskAddTime() == null ? "" : task.getTskAddTime());
                        sta.bindString(27, task.getTskMcGuid1() == null ? "" : task.getTskMcGuid1());
                        sta.bindString(28, task.getTskMcName1() == null ? "" : task.getTskMcName1());
                        sta.bindString(29, task.getTskMcGuid2() == null ? "" : task.getTskMcGuid2());
                        sta.bindString(30, task.getTskMcName2() == null ? "" : task.getTskMcName2());
                        sta.bindLong(31, task.getTskCount() == null ? 0 : task.getTskCount());
                        sta.execute();
                        // Resets all 31 parameters before the next task is bound.
                        sta.clearBindings();
                    }
                }
                // Marking success before endTransaction commits the batch; without it
                // endTransaction rolls back.
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (Exception e) {
                // Ends the transaction without the success mark, which discards every insert and
                // update made so far in this batch.
                database.endTransaction();
                e.printStackTrace();
                inserted = -1;
            } finally {
                // Runs on both the success and failure paths, so the compiled statement is
                // released and the connection handed back to dbHelper.
                if (sta != null) {
                    sta.close();
                }
                dbHelper.closeDatabase(database);
            }
        }
        return inserted;
    }

    /**
     * Reads the cursor's current row by column name and does not move the cursor, so it works for
     * both the plain t.* query and the t.*, d.* join. A missing column gives index -1, which the
     * getters reject. Integer fields use getInt, so a NULL stored by saveTask reads back as 0.
     */
    public RTask cursorToTask(Cursor cursor) {
        RTask task = new RTask();
        //创建任务实体类
        task.setTskAddr(cursor.getString(cursor.getColumnIndex("TSK_Addr")));
        task.setTskAddTime(cursor.getString(cursor.getColumnIndex("TSK_AddTime")));
        task.setTskAutoId(cursor.getInt(cursor.getColumnIndex("TSK_AutoID")));
        task.setTskCategory(cursor.getString(cursor.getColumnIndex("TSK_Category")));
        task.setTskCode(cursor.getString(cursor.getColumnIndex("TSK_Code")));
        task.setTskComGuid(cursor.getString(cursor.getColumnIndex("TSK_Com_Guid")));
        task.setTskComplete(cursor.getInt(cursor.getColumnIndex("TSK_Complete")));
        task.setTskCompleteTime(cursor.getString(cursor.getColumnIndex("TSK_CompleteTime")));
        task.setTskDepAutoId(cursor.getInt(cursor.getColumnIndex("TSK_Dep_AutoId")));
        task.setTskDepGuid(cursor.getString(cursor.getColumnIndex("TSK_Dep_Guid")));
        task.setTskDesc(cursor.getString(cursor.getColumnIndex("TSK_Desc")));
        task.setTskDevice(cursor.getString(cursor.getColumnIndex("TSK_Device")));
        task.setTskEmpCnName(cursor.getString(cursor.getColumnIndex("TSK_Emp_CnName")));
        task.setTskEmpGuid(cursor.getString(cursor.getColumnIndex("TSK_Emp_Guid")));
        task.setTskGuid(cursor.getString(cursor.getColumnIndex("TSK_Guid")));
        task.setTskLocationName(cursor.getString(cursor.getColumnIndex("TSK_LocationName")));
        task.setTskMcGuid(cursor.getString(cursor.getColumnIndex("TSK_MC_Guid")));
        task.setTskMcName(cursor.getString(cursor.getColumnIndex("TSK_MC_Name")));
        task.setTskProjectAutoId(cursor.getInt(cursor.getColumnIndex("TSK_Project_AutoId")));
        task.setTskProjectGuid(cursor.getString(cursor.getColumnIndex("TSK_Project_Guid")));
        task.setTskPtyAutoId(cursor.getInt(cursor.getColumnIndex("TSK_Pty_AutoId")));
        task.setTskPtyGuid(cursor.getString(cursor.getColumnIndex("TSK_Pty_Guid")));
        task.setTskRepairPhone(cursor.getString(cursor.getColumnIndex("TSK_Repair_Phone")));
        task.setTskRepairUser(cursor.getString(cursor.getColumnIndex("TSK_Repair_User")));
        task.setTskSource(cursor.getString(cursor.getColumnIndex("TSK_Source")));
        task.setTskStartTime(cursor.getString(cursor.getColumnIndex("TSK_StartTime")));
        task.setTskMcGuid1(cursor.getString(cursor.getColumnIndex("TSK_MC_Guid1")));
        task.setTskMcGuid2(cursor.getString(cursor.getColumnIndex("TSK_MC_Guid2")));
        task.setTskMcName1(cursor.getString(cursor.getColumnIndex("TSK_MC_Name1")));
        task.setTskMcName2(cursor.getString(cursor.getColumnIndex("TSK_MC_Name2")));
        task.setTskCount(cursor.getInt(cursor.getColumnIndex("TSK_COUNT")));
        return task;
    }

    /**
     * Pages through the current user's pending entries, newest TSK_AutoID first, pairing each task
     * with the detail row it was joined to.
     */
    public ArrayList<TaskListBean> getPendingTasks(int startindex, int count) {
        ArrayList<TaskListBean> list = new ArrayList<TaskListBean>();
        database = dbHelper.openDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT t.*,d.* FROM R_Task t left join R_TaskDetail d on t.TSK_Guid = d.TSKD_TSK_Guid");
        // Because the WHERE clause tests d columns, tasks with no matching detail row drop out
        // despite the left join. A task with several matching detail rows yields one list entry
        // per detail.
        builder.append(" where  d.TSKD_Emp_Guid =?  and (t.TSK_Complete =2 or t.TSK_Complete =3 or t.TSK_Complete =1) and d.TSKD_Complete =-1 ");
        builder.append("order by t.TSK_AutoID desc ");
        // LIMIT takes offset then count. For example, startindex 20 and count 10 return the 21st
        // through 30th joined rows.
        builder.append(" limit ?,?");
        Cursor cursor = database.rawQuery(builder.toString(),
                new String[]{
                        PreferenceStore.getUserString("userGuid"), String.valueOf(startindex), String.valueOf(count)});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                //构造返回数据
                TaskListBean task = new TaskListBean();
                RTask rTask = cursorToTask(cursor);
                // Reads the detail half of the same joined row that cursorToTask just read the
                // task half from.
                RTaskDetail rTaskDetail = TaskDetailDao2.parseDetail(cursor);
                task.setTaskBean(rTask);
                task.setTaskDetailBean(rTaskDetail);
                list.add(task);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return list;
    }

    /**
     * Overwrites only status, description, the three MC guid and name pairs and TSK_COUNT; all
     * other columns keep their stored values. It uses the caller's handle and does not close it,
     * so it joins the caller's open transaction.
     */
    public void updateTaskWithDb(SQLiteDatabase db, String guid, RTask task) {
        ContentValues value = new ContentValues();
        value.put("TSK_Complete", task.getTskComplete());
        value.put("TSK_MC_Guid", task.getTskMcGuid());
        value.put("TSK_MC_Name", task.getTskMcName());
        value.put("TSK_Desc", task.getTskDesc());
        value.put("TSK_MC_Guid1", task.getTskMcGuid1());
        value.put("TSK_MC_Name1", task.getTskMcName1());
        value.put("TSK_MC_Guid2", task.getTskMcGuid2());
        value.put("TSK_MC_Name2", task.getTskMcName2());
        value.put("TSK_COUNT", task.getTskCount());
        // When no row has this guid, nothing changes and no error is raised.
        db.update("R_Task", value, "TSK_Guid = ? ", new String[]{guid});
    }

    /**
     * Changes only TSK_Complete on the row with this guid, using its own connection.
     */
    public void updateComplete(String guid, int complete) {
        SQLiteDatabase db = dbHelper.openDatabase();
        ContentValues value = new ContentValues();
        value.put("TSK_Complete", complete);
        db.update("R_Task", value, "TSK_Guid = ? ", new String[]{guid});
        dbHelper.closeDatabase(db);
    }

    /**
     * Same as updateComplete, but also sets TSK_COUNT in the same single update.
     */
    public void updateCompleteAndCount(String guid, int complete, int taskCount) {
        SQLiteDatabase db = dbHelper.openDatabase();
        ContentValues value = new ContentValues();
        value.put("TSK_Complete", complete);
        value.put("TSK_COUNT", taskCount);
        db.update("R_Task", value, "TSK_Guid = ? ", new String[]{guid});
        dbHelper.closeDatabase(db);
    }

    /**
     * Writes the same nine columns as updateTaskWithDb but opens and closes its own connection.
     * The two column lists must be kept in step, or single and batch saves will update different
     * fields.
     */
    public void updateTask(String guid, RTask task) {
        SQLiteDatabase db = dbHelper.openDatabase();
        ContentValues value = new ContentValues();
        value.put("TSK_Complete", task.getTskComplete());
        value.put("TSK_MC_Guid", task.getTskMcGuid());
        value.put("TSK_MC_Name", task.getTskMcName());
        value.put("TSK_Desc", task.getTskDesc());
        value.put("TSK_MC_Guid1", task.getTskMcGuid1());
        value.put("TSK_MC_Name1", task.getTskMcName1());
        value.put("TSK_MC_Guid2", task.getTskMcGuid2());
        value.put("TSK_MC_Name2", task.getTskMcName2());
        value.put("TSK_COUNT", task.getTskCount());
        db.update("R_Task", value, "TSK_Guid = ? ", new String[]{guid});
        dbHelper.closeDatabase(db);
    }

    /**
     * 获取待处理列表总数
     */
    public long countPendingTasks() {
        // Uses the same join and filter as getPendingTasks without ORDER BY or LIMIT. It therefore
        // counts joined rows, matching the total number of entries getPendingTasks can page
        // through.
        database = dbHelper.openDatabase();
        long cnt = 0;
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT count(*) FROM R_Task t left join R_TaskDetail d on t.TSK_Guid = d.TSKD_TSK_Guid");
        builder.append(" where  d.TSKD_Emp_Guid =?  and (t.TSK_Complete =2 or t.TSK_Complete =3 or t.TSK_Complete =1) and d.TSKD_Complete =-1 ");
        Cursor cursor = database.rawQuery(builder.toString(), new String[]{PreferenceStore.getUserString("userGuid")});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                cnt = cursor.getLong(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbHelper.closeDatabase(database);
        return cnt;
    }

    /**
     * Finished tasks are filtered on the task's own TSK_Emp_Guid, not on a detail row, so no join
     * is made and each entry carries only the task.
     */
    public List<TaskListBean> getFinishedTasks(int startindex, int count) {
        List<TaskListBean> tasks = new ArrayList<TaskListBean>();
        database = dbHelper.openDatabase();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT t.* FROM R_Task t");
        // Tsk_complete and TSK_Complete are the same column, since SQLite column names ignore
        // case.
        builder.append(" where t.TSK_Emp_Guid = ? and (t.TSK_Complete =5 or t.Tsk_complete = 6)");
        builder.append(" order by t.TSK_AutoID desc ");
        builder.append(" limit ?,?");
        Cursor cursor = database.rawQuery(builder.toString(), new String[]{PreferenceStore.getUserString("userGuid"), String.valueOf(startindex), String.valueOf(count)});
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                //构造返回数据
                TaskListBean task = new TaskListBean();
                RTask rTask = cursorToTask(cursor);
                task.setTaskBean(rTask);
                tasks.add(task);

            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return tasks;
    }

    /**
     * 获取已结单列表总数
     */
    public long countFinishedTasks() {
        // Applies the same filter as getFinishedTasks without paging, so it gives the total that
        // the paged calls cover.
        database = dbHelper.openDatabase();
        long cnt = 0;
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT count(*) FROM R_Task t");
        builder.append(" where t.TSK_Emp_Guid = ?  and (t.TSK_Complete =5 or t.Tsk_complete = 6) ");
        Cursor cursor = database.rawQuery(builder.toString(), new String[]{PreferenceStore.getUserString("userGuid")});
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                cnt = cursor.getLong(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dbHelper.closeDatabase(database);
        return cnt;
    }
}
