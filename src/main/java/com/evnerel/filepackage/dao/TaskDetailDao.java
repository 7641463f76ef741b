/*
 * Manages Q_TaskDetail rows and builds list views that join them with Q_Task and Q_ProEvent.
 * saveAll upserts: for each detail it calls countByGuid and then either updateByGuid or a plain
 * insert, and those helpers open and close their own connection through the shared DatabaseManager
 * while saveAll's connection is still open. getPagedTasks and countUncompleted apply the same join
 * and filters, restricted to the GUID stored in PreferenceStore under "userGuid" and to details
 * whose TSKD_Complete is -1, so the count matches the total that pages are drawn from.
 */
package com.evnerel.filepackage.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.data.TaskSearchData;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.util.DeviceUtil;
import com.evnerel.filepackage.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务明细表
 */
public class TaskDetailDao extends BaseDao {
    private Context context = null;
    /**
     * Holds the connection opened by the last method that assigns it; countByGuid, getPagedTasks,
     * updateByGuid and deleteByGuid open a local one instead.
     */
    public SQLiteDatabase database = null;
    private DatabaseManager dbHelper;

    public TaskDetailDao(Context context) {
        super(context);
        this.context = context;
        dbHelper = DatabaseManager.getInstance(context);
    }

    /**
     * Maps one row of the getPagedTasks result into a TaskSearchData; it reads columns by the
     * names in that query's select list, so renaming a selected column there needs the same change
     * here. TSKD_AddTime is stored as the completion time and TSKD_State is read as a string.
     */
    private TaskSearchData toTaskSearchData(Cursor cursor) {
        TaskSearchData data = new TaskSearchData();
        data.setTskdGuid(cursor.getString(cursor.getColumnIndex("TSKD_Guid")));
        data.setTskDepCnName(cursor.getString(cursor.getColumnIndex("TSK_Dep_CnName")));//投诉单位
        data.setTskGuid(cursor.getString(cursor.getColumnIndex("TSK_Guid")));
        data.setTskBuildingName(cursor.getString(cursor.getColumnIndex("TSK_BuildingName"))); //楼座名称
        data.setTskdPpGuid(cursor.getString(cursor.getColumnIndex("TSKD_PP_Guid"))); //位置guid
        data.setTskdPpName(cursor.getString(cursor.getColumnIndex("TSKD_PP_Name")));//位置名称
        data.setTskPeName(cursor.getString(cursor.getColumnIndex("TSK_PE_Name")));
        data.setTskPeGuid(cursor.getString(cursor.getColumnIndex("TSK_PE_Guid")));
        data.setPeType(cursor.getString(cursor.getColumnIndex("PE_Type")));  //项目类别
        data.setCompleteTime(cursor.getString(cursor.getColumnIndex("TSKD_AddTime")));//任务开始时间
        data.setPeName(cursor.getString(cursor.getColumnIndex("PE_Name")));
        data.setTskdState(cursor.getString(cursor.getColumnIndex("TSKD_State")));  //任务状态

        data.setTskdTitle(cursor.getString(cursor.getColumnIndex("TSK_Title"))); //主题
        data.setTskdComplete(cursor.getInt(cursor.getColumnIndex("TSKD_Complete"))); //完成百分比
        data.setTskFloorGuid(cursor.getString(cursor.getColumnIndex("TSK_Floor_Guid")));//楼层
        data.setTskFloorName(cursor.getString(cursor.getColumnIndex("TSK_FloorName"))); //楼层名称
        data.setTskProjectGuid(cursor.getString(cursor.getColumnIndex("TSK_Project_Guid"))); //项目guid
        return data;
    }

    /**
     * 获取最大Id
     *
     * @return
     */
    public int getMaxAutoId() {
        // max() returns one row even on an empty table, so moveToFirst always lands on a row; on
        // an empty table that value is NULL.
        String sql = "select max(TSKD_Autoid) as maxId from Q_TaskDetail ";
        database = dbHelper.openDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        int maxId = cursor.getInt(cursor.getColumnIndex("maxId"));
        cursor.close();
        dbHelper.closeDatabase(database);
        return maxId;
    }

    /**
     * 根据Guid获取记录数
     *
     * @param guid
     * @return
     */
    public long countByGuid(String guid) {
        SQLiteDatabase database = dbHelper.openDatabase();
        String sql = "select count(*) from Q_TaskDetail where TSKD_Guid = ?";
        Cursor cursor = database.rawQuery(sql,
                new String[]{guid});
        cursor.moveToFirst();
        // count(*) always yields exactly one row, so column 0 is read without checking the result
        // of moveToFirst.
        long count = cursor.getLong(0);
        cursor.close();
        dbHelper.closeDatabase(database);
        return count;
    }

    /**
     * 保存多笔小任务明细 返回-1 表示出现问题 返回大于等于0 保存成功
     *
     * @param tasksDetail
     * @return
     */

    public long saveAll(List<QTaskDetail> tasksDetail) {
        long status = -1;
        // A null list returns -1 without opening the database; if every detail already exists, no
        // insert runs and 0 is returned.
        if (tasksDetail == null) {
            return status;
        } else {
            database = dbHelper.openDatabase();
            status = 0;
        }
        for (QTaskDetail dteail : tasksDetail
                ) {

            //判断小任务是否存在
            long count = countByGuid(dteail.getTskdGuid());
            // Matching is by TSKD_Guid only; a found row is updated rather than replaced, so its
            // other columns such as title, code and employee keep their stored values.
            if (count > 0) {
                updateByGuid(dteail.getTskdGuid(), dteail);
            } else {
                // 不存在插入数据
                ContentValues values = new ContentValues();
                values.put("TSKD_Autoid", dteail.getTskdAutoId());
                values.put("TSKD_Guid", dteail.getTskdGuid());
                values.put("TSKD_Parent_Guid", dteail.getTskdParentGuid());
                values.put("TSKD_Code", dteail.getTskdCode());
                values.put("TSKD_TSK_Guid", dteail.getTskdTskGuid());
                values.put("TSKD_Emp_Guid", dteail.getTskdEmpGuid());
                values.put("TSKD_Emp_CnName", dteail.getTskdEmpCnName());
                values.put("TSKD_PP_Guid", dteail.getTskdPpGuid());  // 位置guid
                values.put("TSKD_PP_Name", dteail.getTskdPpName()); // 位置名称
                values.put("TSKD_Complete", dteail.getTskdComplete());
                values.put("TSKD_CompleteTime", dteail.getTskdCompleteTime());
                values.put("TSKD_AddTime", dteail.getTskdAddTime());
                values.put("TSKD_State", dteail.getTskdState());
                values.put("TSKD_IState", dteail.getTskdIstate());
                values.put("TSKD_Title", dteail.getTskdTitle());
                values.put("TSKD_Remark", dteail.getTskdRemark());

                try {
                    // status ends as the row id of the last insert, or -1 if that insert failed;
                    // exceptions are swallowed, so a failing row is skipped and the loop goes on.
                    status = database.insert("Q_TaskDetail", null, values);
                } catch (Exception e) {
                }

            }
        }
        dbHelper.closeDatabase(database);
        return status;
    }

    /**
     * 将游标转换对象
     *
     * @param cursor
     * @return
     */
    public QTaskDetail cursorToDetail(Cursor cursor) {
        // Maps all sixteen Q_TaskDetail columns read by select * into a QTaskDetail; the cursor
        // must be on a row.
        QTaskDetail taskDetail = new QTaskDetail();
        taskDetail.setTskdAutoId(cursor.getInt(cursor.getColumnIndex("TSKD_Autoid")));
        taskDetail.setTskdGuid(cursor.getString(cursor.getColumnIndex("TSKD_Guid")));
        taskDetail.setTskdParentGuid(cursor.getString(cursor.getColumnIndex("TSKD_Parent_Guid")));
        taskDetail.setTskdCode(cursor.getString(cursor.getColumnIndex("TSKD_Code")));
        taskDetail.setTskdTskGuid(cursor.getString(cursor.getColumnIndex("TSKD_TSK_Guid")));
        taskDetail.setTskdEmpGuid(cursor.getString(cursor.getColumnIndex("TSKD_Emp_Guid")));
        taskDetail.setTskdEmpCnName(cursor.getString(cursor.getColumnIndex("TSKD_Emp_CnName")));
        taskDetail.setTskdPpGuid(cursor.getString(cursor.getColumnIndex("TSKD_PP_Guid")));
        taskDetail.setTskdPpName(cursor.getString(cursor.getColumnIndex("TSKD_PP_Name")));
        taskDetail.setTskdComplete(cursor.getInt(cursor.getColumnIndex("TSKD_Complete")));
        taskDetail.setTskdCompleteTime(cursor.getString(cursor.getColumnIndex("TSKD_CompleteTime")));
        taskDetail.setTskdAddTime(cursor.getString(cursor.getColumnIndex("TSKD_AddTime")));
        taskDetail.setTskdState(cursor.getString(cursor.getColumnIndex("TSKD_State")));
        taskDetail.setTskdIstate(cursor.getInt(cursor.getColumnIndex("TSKD_IState")));
        taskDetail.setTskdRemark(cursor.getString(cursor.getColumnIndex("TSKD_Remark")));
        taskDetail.setTskdTitle(cursor.getString(cursor.getColumnIndex("TSKD_Title")));
        return taskDetail;
    }

    /**
     * Returns one page of the current user's details with TSKD_Complete -1, each joined to its
     * task and that task's event; a detail lacking a matching Q_Task or Q_ProEvent row is dropped
     * by the join.
     */
    public List<TaskSearchData> getPagedTasks(int currPage, int pgSize) {
        SQLiteDatabase database = dbHelper.openDatabase();
        // Every column selected here is read by toTaskSearchData except TSK_Dep_Guid, which is
        // selected but not mapped.
        StringBuffer sb = new StringBuffer("select t." + "TSK_Guid,")   //任务guid
                .append("t." + "TSK_Dep_CnName," )      //投诉单位
                .append("t." + "TSK_PE_Name," )//业务单据类型
                .append("t." + "TSK_PE_Guid," )   //业务单据guid
                .append("td." + "TSKD_Guid," )//任务主键guid
                .append("td." + "TSKD_PP_Name," )// 位置
                .append("td." + "TSKD_PP_Guid," )//位置guid
                .append("t." + "TSK_Dep_Guid," )//接单单位
                .append("t." + "TSK_PE_Guid , ")  //业务单据guid
                .append("t." + "TSK_Project_Guid, ") //项目guid
                .append("e." + "PE_Type,")   //项目类型
                .append("e." + "PE_Name,")   //项目名称
                .append("td." + "TSKD_AddTime,")  //接单时间
                .append("td." + "TSKD_State, ")//任务响应
                .append("t." + "TSK_Title,")    //主题
                .append("td." + "TSKD_Complete, ") // 任务完成百分比
                .append("t." + "TSK_Floor_Guid,") //楼层
                .append("t." + "TSK_FloorName,")  // 楼层名称
                .append("t." + "TSK_BuildingName")  // 楼座名称
                .append( " from Q_TaskDetail td,Q_Task t,Q_ProEvent e where td.TSKD_TSK_Guid = t.TSK_Guid and t.TSK_PE_Guid = e.PE_Guid ")
                .append( "  and td.TSKD_Complete=-1") //确认接单
                .append(" and td.TSKD_Emp_Guid = ?")
                .append(" limit ?,?");
        List<TaskSearchData> taskDetailList = new ArrayList<TaskSearchData>();
        // SQLite reads "limit a,b" as offset a and count b, and currPage is bound directly as the
        // offset: currPage 20 with pgSize 10 returns rows 21 to 30, so callers pass a row offset,
        // not a page number. No order by is given, so row order is whatever SQLite produces.
        Cursor cursor = database.rawQuery(sb.toString(), new String[]{PreferenceStore.getUserString("userGuid"), String.valueOf(currPage), String.valueOf(pgSize)
        });
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                TaskSearchData taskDetail = toTaskSearchData(cursor);
                taskDetailList.add(taskDetail);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return taskDetailList;
    }

    /**
     * 根据guid更新下载信息
     *
     * @param taskDetailGuid
     * @param detail
     */
    public void updateByGuid(String taskDetailGuid, QTaskDetail detail) {
        SQLiteDatabase database = dbHelper.openDatabase();
        ContentValues values = new ContentValues();
        // Only these four columns change; TSKD_CompleteTime gets the device's current time from
        // DeviceUtil, not the time carried in detail. The number of updated rows is not returned,
        // so a GUID with no row goes unnoticed.
        values.put("TSKD_Complete", detail.getTskdComplete());
        values.put("TSKD_CompleteTime", DeviceUtil.currentDateTime());
        values.put("TSKD_IState", detail.getTskdIstate());
        values.put("TSKD_State", detail.getTskdState());
        database.update("Q_TaskDetail", values, "TSKD_Guid = ? ", new String[]{taskDetailGuid});
        dbHelper.closeDatabase(database);
    }

    /**
     * 根据guid删除记录
     *
     * @param guid
     * @return
     */
    public int deleteByGuid(String guid) {
        SQLiteDatabase database = dbHelper.openDatabase();
        // Returns the number of rows removed, 0 when no detail has that GUID.
        int count = database.delete("Q_TaskDetail", "TSKD_Guid = ?",
                new String[]{guid});
        dbHelper.closeDatabase(database);
        return count;
    }

    /**
     * 获取待完成的任务数量
     *
     * @return
     */
    public long countUncompleted() {
        database = dbHelper.openDatabase();
        // Uses the same join and filters as getPagedTasks, so the count is the total number of
        // rows that paging can reach for the current user.
        StringBuffer sb = new StringBuffer("select count(*) from Q_TaskDetail td,Q_Task t,Q_ProEvent e where td.TSKD_TSK_Guid = t.TSK_Guid and t.TSK_PE_Guid = e.PE_Guid ")
                .append( "  and td.TSKD_Complete=-1") //确认接单
                .append(" and td.TSKD_Emp_Guid = ?");
        Cursor cursor = database.rawQuery(sb.toString(),
                new String[]{PreferenceStore.getUserString("userGuid")});
        cursor.moveToFirst();
        long count = 0;
        try {
            // A failure reading the count is printed and the method returns 0.
            count = cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return count;
    }

    /**
     * 根据父guid获取小任务
     * @param parentGuid
     * @return
     */
    public QTaskDetail getByParentGuid(String parentGuid) {
        QTaskDetail taskDetail = null;
        database = dbHelper.openDatabase();
        Cursor cursor = database.rawQuery("select * from Q_TaskDetail where TSKD_Parent_Guid = ?",
                new String[]{parentGuid});
        // With several details under one parent, the last row read is returned; null when none
        // match.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                taskDetail = cursorToDetail(cursor);
            }
        }
        cursor.close();
        dbHelper.closeDatabase(database);
        return taskDetail;
    }



}
