/*
 * Keeps the local P_TaskItem table of maintenance task items. It saves downloaded items in one
 * transaction and reads them back singly, per task or joined with their P_Stand row. It also
 * groups tasks that have items in state 0 into upload beans and rewrites result, remark and state.
 * Methods given an SQLiteDatabase or Cursor work on it as passed, so insertItems can run the
 * purge, count and update inside its own transaction; the others open a handle from the shared
 * DatabaseManager and close it before returning. Most of those keep their handle in the public
 * database field, so one call can replace another's handle.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.evnerel.filepackage.bean.UploadMaintenanceBean;
import com.evnerel.filepackage.data.MaintenanceTaskItem;
import com.evnerel.filepackage.data.PStand;
import com.evnerel.filepackage.data.TaskItemStand;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.ShiftUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MaintenanceTaskItemDao extends  BaseDao{
    /**
     * Shared DatabaseManager; each method that opens a handle through it closes that same handle
     * before it returns normally.
     */
    private DatabaseManager dbHelper;
    private Context context = null;
    public SQLiteDatabase database = null;

    public MaintenanceTaskItemDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }
    /**
     * 删除过期数据
     */
    public int deleteExpiredItems(SQLiteDatabase catalog) {
        int r = 0;
        String tableName = "P_TaskItem";
        String s = " TSKI_AddTime<? ";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获得日期
        Date date = new Date();
        String addTime = sdf.format(date);
        // The cutoff comes from ShiftUtil.formatShiftedDate with the field "dd", an offset of -40
        // and the current time formatted as yyyy-MM-dd HH:mm:ss. The WHERE compares strings, so
        // rows go by text order, which follows time order when TSKI_AddTime uses the same
        // zero-padded pattern.
        String lastMonth = ShiftUtil.formatShiftedDate("dd", -40, addTime);
        String[] ss = {lastMonth};
        // Returns the number of rows deleted; it runs on whatever handle is passed, so inside
        // insertItems it commits or rolls back with the rest of the batch.
        r = catalog.delete(tableName, s, ss);
        return r;
    }
    /**
     * 统计指定Guid的任务项数量
     */
    public long countByGuid(SQLiteDatabase database,String guid) {
        // count(*) always yields exactly one row, so moveToFirst and getLong(0) need no empty
        // check; a guid that isn't stored gives 0.
        Cursor c = database.rawQuery("select count(*) from P_TaskItem where TSKI_Guid = ?",new String[]{guid});
        c.moveToFirst();
        long count = c.getLong(0);
        c.close();
        return count;
    }
    /**
     * 保存任务项数据到本地数据库<br/>
     *
     * @return -1：参数存在错误，0：已执行
     */
    public long insertItems(List<MaintenanceTaskItem> items) {
        // Returns -1 for a null list or when an exception rolled the batch back, otherwise 0.
        long flag = -1;
        if (items == null)
            return flag;
        // The database is opened, the transaction begun and expired rows purged before any insert,
        // so the purge and the new rows commit or roll back together.
        database = dbHelper.openDatabase();
        database.beginTransaction();
        SQLiteStatement in = null;
        try {
            deleteExpiredItems(database);//删除过期数据
            // 插入任务项
            in = database
                    .compileStatement("INSERT INTO P_TaskItem(TSKI_AutoID,TSKI_Guid,TSKI_TSK_Guid,TSKI_Title,TSKI_State,TSKI_Result,TSKI_Remark,TSKI_PS_Guid,TSKI_PSI_Guid,TSKI_AddTime) VALUES(?,?,?,?,?,?,?,?,?,?)");

            for (MaintenanceTaskItem d : items) {
                //判断数据是否已经存在
                long count = countByGuid(database, d.getTskiGuid());
                // An existing guid is only refreshed when the incoming state is set and 1.
                if(count>0){//如果存在，判断是否已提交，如果本地不是已提交，则更新服务器返回的内容
                    if(d.getTskiState() != null && d.getTskiState()==1){
                        // updateResult writes only TSKI_Result, and only on rows whose local
                        // TSKI_State is not 1, so a row already at state 1 keeps its result.
                        updateResult(database, d.getTskiGuid(),d);
                    }
                }else {
                    // Nulls are bound as defaults rather than SQL NULL: 0 for the auto id, -1 for
                    // the state and an empty string for text. A missing state therefore reads back
                    // as -1, the same value resetItems writes.
                    in.bindLong(1, d.getTskiAutoId() == null ? 0 : d.getTskiAutoId());
                    in.bindString(2, d.getTskiGuid() == null ? "" : d.getTskiGuid());
                    in.bindString(3, d.getTskiTskGuid() == null ? "" : d.getTskiTskGuid());
                    in.bindString(4, d.getTskiTitle() == null ? "" : d.getTskiTitle());
                    in.bindLong(5, d.getTskiState() == null ? -1 : d.getTskiState());
                    in.bindString(6, d.getTskiResult() == null ? "" : d.getTskiResult());
                    in.bindString(7, d.getTskiRemark() == null ? "" : d.getTskiRemark());
                    in.bindString(8, d.getTskiPsGuid() == null ? "" : d.getTskiPsGuid());
                    in.bindString(9, d.getTskiPsiGuid() == null ? "" : d.getTskiPsiGuid());
                    in.bindString(10, d.getTskiAddTime() == null ? "" : d.getTskiAddTime());
                    in.executeInsert();
                }
            }
            // Without this mark, endTransaction in finally rolls back the purge and every insert
            // and update made so far.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this value is returned: it ends the transaction
            // uncommitted, closes the statement and closes the handle.
            return -1;
        } finally {
            database.endTransaction();
            if (in != null) {
                in.close();
            }
            dbHelper.closeDatabase(database);
        }
        flag = 0;
        return flag;
    }

    /**
     * Reads the current row by column name, not position, so it works on any cursor whose row has
     * the TSKI_ columns, including the P_Stand join in getItemsWithStands. The caller moves and
     * closes the cursor.
     */
    public MaintenanceTaskItem readItem(Cursor cu) {
        MaintenanceTaskItem item = new MaintenanceTaskItem();
        item.setTskiAutoId(cu.getInt(cu.getColumnIndex("TSKI_AutoID")));
        item.setTskiGuid(cu.getString(cu.getColumnIndex("TSKI_Guid")));
        item.setTskiTskGuid(cu.getString(cu.getColumnIndex("TSKI_TSK_Guid")));
        item.setTskiTitle(cu.getString(cu.getColumnIndex("TSKI_Title")));
        item.setTskiState(cu.getInt(cu.getColumnIndex("TSKI_State")));
        item.setTskiResult(cu.getString(cu.getColumnIndex("TSKI_Result")));
        item.setTskiRemark(cu.getString(cu.getColumnIndex("TSKI_Remark")));
        item.setTskiPsGuid(cu.getString(cu.getColumnIndex("TSKI_PS_Guid")));
        item.setTskiPsiGuid(cu.getString(cu.getColumnIndex("TSKI_PSI_Guid")));
        item.setTskiAddTime(cu.getString(cu.getColumnIndex("TSKI_AddTime")));
        return item;
    }
    /**
     * 根据状态获取所有需要上传到服务器的数据
     */
    public List<UploadMaintenanceBean> getPendingUploads() {
        List<UploadMaintenanceBean> beans = new ArrayList<>();
        // A local handle, because getItemsByTask puts its own in the field and closes it.
        SQLiteDatabase database = dbHelper.openDatabase();
        // Lists each task guid that has at least one item in state 0 once, with the task name and
        // device number from P_Task; the left join keeps the guid when no P_Task row matches.
        String sql = "SELECT distinct r.TSKI_TSK_Guid,t.TSK_PED_Name,t.TSK_Device_Number FROM P_TaskItem r left join P_Task t on r.TSKI_TSK_Guid = t.TSK_Guid where TSKI_State = 0";
        Cursor c = database.rawQuery(sql,null);
        TaskFileDao2 taskFileDao = new TaskFileDao2(context);
        // 获取数据
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                UploadMaintenanceBean bean = new UploadMaintenanceBean();
                String guid = c.getString(0);
                String name = c.getString(1);
                String deviceNumber = c.getString(2);
                bean.setTskGuid(guid);
                // Name and device number become name(device); for example, "Pump" and "07" give
                // "Pump(07)".
                bean.setTskName(name+"("+deviceNumber+")");
                //查询所有任务项
                List<MaintenanceTaskItem> items = getItemsByTask(guid);
                bean.setItems(items);
                //查询所有文件
                bean.setFiles(taskFileDao.getByGroupGuid(guid));
                beans.add(bean);
            }
        }
        c.close();
        dbHelper.closeDatabase(database);
        return beans;
    }
    //联查任务项和工序
    public List<TaskItemStand> getItemsWithStands(String tskGuid){
        // Stays null when the task has no items, so callers get null rather than an empty list.
        List<TaskItemStand> beans = null;
        database = dbHelper.openDatabase();
        // The two tables use distinct column prefixes, so readItem and readStand can look up their
        // columns by name in the same joined row. An item with no matching stand still appears,
        // and its stand is read from the null columns.
        String sql = "select d.*,s.* from P_TaskItem d left join P_Stand s on d.TSKI_PS_Guid = s.PS_Guid where TSKI_TSK_Guid = ?";
        Cursor c = database.rawQuery(sql, new String[]{tskGuid});
        // 获取数据
        if (c != null && c.getCount() > 0) {
            beans = new ArrayList<>();
            StandDao standDao = new StandDao(context);
            while (c.moveToNext()) {
                TaskItemStand item = new TaskItemStand();
                MaintenanceTaskItem di = readItem(c);
                item.setItem(di);
                PStand ps = standDao.readStand(c);
                item.setStand(ps);
                beans.add(item);
            }
        }
        c.close();
        dbHelper.closeDatabase(database);
        return beans;
    }
    /**
     * Matches the taskGuid argument against TSKI_Guid, not TSKI_TSK_Guid, and writes only
     * TSKI_Result. Rows in state 1 are skipped, and so are rows with a NULL state, since an SQL
     * comparison with NULL is never true.
     */
    public void updateResult(SQLiteDatabase database,String taskGuid, MaintenanceTaskItem item) {
        ContentValues value = new ContentValues();
        String s = "TSKI_Guid = ? and TSKI_State != 1 ";
        String[] ss = {taskGuid};
        value.put("TSKI_Result",item.getTskiResult());
        database.update("P_TaskItem", value, s, ss);
    }
    /**
     * 更新工作项
     */
    public void updateItem(MaintenanceTaskItem item) {
        // Overwrites result, remark and state of the rows with the item's guid, using the item's
        // values. Unlike updateResult, it does not check the current state.
        database = dbHelper.openDatabase();

        ContentValues value = new ContentValues();
        String s = "TSKI_Guid = ? ";
        String[] ss = {item.getTskiGuid()};
        value.put("TSKI_Result",item.getTskiResult());
        value.put("TSKI_Remark", item.getTskiRemark());
        value.put("TSKI_State", item.getTskiState());
        database.update("P_TaskItem", value, s, ss);
        dbHelper.closeDatabase(database);
    }

    public void updateStateByTaskGuid(String tskGuid, int state) {
        database = dbHelper.openDatabase();

        ContentValues value = new ContentValues();
        String s = "TSKI_TSK_Guid = ? ";
        String[] ss = {tskGuid};
        // Sets one state on every item of the task, matched by TSKI_TSK_Guid.
        value.put("TSKI_State", state);
        database.update("P_TaskItem", value, s, ss);
        dbHelper.closeDatabase(database);
    }

    public List<MaintenanceTaskItem> getItemsByTask(String taskGuid){
        // Null, not an empty list, when the task has no items. If reading fails midway, the
        // exception is printed and the items read so far are returned.
        List<MaintenanceTaskItem> items = null;
        database = dbHelper.openDatabase();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * ");
        sb.append("FROM ").append("P_TaskItem");
        sb.append(" ");
        sb.append(" where ").append("TSKI_TSK_Guid").append(" = ? ");

        Cursor c = database.rawQuery(sb.toString(),new String[]{taskGuid});
        // 获取数据
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    items = new ArrayList<>();
                    while (c.moveToNext()) {
                        MaintenanceTaskItem item = readItem(c);
                        items.add(item);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            c.close();
        }

        dbHelper.closeDatabase(database);
        return items;
    }

    public void resetItems(String taskGuid){
        database = dbHelper.openDatabase();

        ContentValues value = new ContentValues();
        String s = "TSKI_TSK_Guid = ? ";
        String[] ss = {taskGuid};
        value.put("TSKI_Result","");
        value.put("TSKI_Remark", "");
        // Clears result and remark and sets state -1, the value insertItems binds for an item with
        // no state. A reset task therefore has no items in state 0 and drops out of
        // getPendingUploads.
        value.put("TSKI_State", -1);
        database.update("P_TaskItem", value, s, ss);
        dbHelper.closeDatabase(database);
    }
}
