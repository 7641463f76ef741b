/*
 * Builds the menu entries the screens render, each an ActivityBean pairing an icon, title,
 * subtitle and target activity. Each method creates and returns a new ArrayList, so callers can
 * change the result without affecting later calls. The main, repair, equipment, maintenance and
 * training methods return leaf entries that open their target directly. The inspection and
 * personnel methods return group entries that point at WorkingActivity and carry a child list
 * built by calling the leaf methods. Only the repair menu varies per user, through a stored role
 * read on each call.
 */
package com.evnerel.filepackage.util;

import android.text.TextUtils;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.ActivityBean;
import com.evnerel.filepackage.net.ApiUrls;
import com.evnerel.filepackage.ui.MyCruiseTaskActivity;
import com.evnerel.filepackage.ui.MyRepairTaskActivity;
import com.evnerel.filepackage.ui.OfflineUploadActivity;
import com.evnerel.filepackage.ui.RepairQueryActivity;
import com.evnerel.filepackage.ui.RepairTaskAddActivity;
import com.evnerel.filepackage.ui.RepairTaskCancelListActivity;
import com.evnerel.filepackage.ui.RepairTaskListActivity;
import com.evnerel.filepackage.ui.RepairUploadActivity;
import com.evnerel.filepackage.ui.StartCruiseActivity;
import com.evnerel.filepackage.ui.TaskQueryActivity;
import com.evnerel.filepackage.ui.WebViewActivity;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.ui.equipment.DeviceInfoQueryActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentQueryActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentTaskListActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentUploadActivity;
import com.evnerel.filepackage.ui.equipment.MyEquipmentTaskListActivity;
import com.evnerel.filepackage.ui.equipment.OnDutyQueryActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceQueryActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceTaskListActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceUploadActivity;
import com.evnerel.filepackage.ui.maintenance.MyMaintenanceTaskListActivity;
import com.evnerel.filepackage.ui.training.ExamListActivity;
import com.evnerel.filepackage.ui.training.MyTrainingActivity;
import com.evnerel.filepackage.ui.training.TrainingListActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuFactory {
    /**
     * Always returns five entries, kept in insertion order.
     */
    public static List<ActivityBean> getMainMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();
        activityBeanList.add(new ActivityBean(R.mipmap.rp1, "发起工作", "一键发起工作记录，随时随地记录工作", StartCruiseActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf2, "离线上传", "离线缓存，联网同步", OfflineUploadActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf1, "查看记录", "回顾工作，事事有记录", TaskQueryActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf3, "待办事项", "待办任务列表清晰，查找方便", MyCruiseTaskActivity.class));
        // The five-argument constructor attaches a fixed address for the WebView screen; the other
        // entries use the four-argument form, which has no address.
        activityBeanList.add(new ActivityBean(R.mipmap.ic_gsbz, "公司标准", "随身培训小宝书", WebViewActivity.class, "http://203.0.113.10:6806/xuncha/standard1.aspx?from=app"));
        return activityBeanList;
    }

    public static List<ActivityBean> getRepairMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();
        // Read on every call, so a role change takes effect the next time the menu is built. A
        // null or missing value fails the check below just as any value other than "1" does.
        String role = PreferenceStore.getUserString("userRepairRole");

        activityBeanList.add(new ActivityBean(R.mipmap.rp1, "工单任务", "等待处理的维修工作", RepairTaskListActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf2, "离线上传", "离线缓存，联网同步", RepairUploadActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf1, "查看记录", "查看维修记录", RepairQueryActivity.class));
        // 仅维修角色为 "1" 的用户可添加和销单
        if (TextUtils.equals("1", role)) {
            activityBeanList.add(new ActivityBean(R.mipmap.rp5, "工单添加", "发起维修工作", RepairTaskAddActivity.class));
            activityBeanList.add(new ActivityBean(R.mipmap.rp4, "工单销单", "确认已完成的维修", RepairTaskCancelListActivity.class));
        }
        // Added for every role, always last, with an empty subtitle.
        activityBeanList.add(new ActivityBean(R.mipmap.work_icon_2, "工单抢单", "", MyRepairTaskActivity.class));
        return activityBeanList;
    }

    public static List<ActivityBean> getInspectionMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();
        // Built through setters because a group entry also needs a child list, the synchronize
        // flag and a type, none of which the four-argument constructor takes.
        ActivityBean equipment = new ActivityBean();
        equipment.setImgRes(R.mipmap.ic_equipment);
        equipment.setActivityClass(WorkingActivity.class);
        equipment.setTitle("设备巡查");
        // The submenu is built eagerly, so each call here also creates new equipment and
        // maintenance lists.
        equipment.setActivityBeanList(MenuFactory.getEquipmentMenu());
        equipment.setShowSynchronize(true);
        // The two inspection groups share activityClass and the synchronize flag; they differ only
        // in icon, title, submenu and this type, 1 here and 2 below.
        equipment.setType(1);
        activityBeanList.add(equipment);

        ActivityBean maintenance = new ActivityBean();
        maintenance.setImgRes(R.mipmap.ic_maintenance);
        maintenance.setActivityClass(WorkingActivity.class);
        maintenance.setTitle("设备保养");
        maintenance.setActivityBeanList(MenuFactory.getMaintenanceMenu());
        maintenance.setShowSynchronize(true);
        maintenance.setType(2);
        activityBeanList.add(maintenance);

        return activityBeanList;
    }

    /**
     * Six leaf entries; the task pool, my tasks, offline upload and record entries mirror the
     * maintenance menu but open the equipment screens.
     */
    public static List<ActivityBean> getEquipmentMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc6, "任务列表", "等待分配的巡查任务池", EquipmentTaskListActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc7, "我的任务", "", MyEquipmentTaskListActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf2, "离线上传", "离线缓存，联网同步", EquipmentUploadActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf3, "巡查记录", "记录设备巡查记录", EquipmentQueryActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc4, "设备档案", "查看设备资料", DeviceInfoQueryActivity.class));
        // Only this menu includes the duty-status query, so it has one entry more than the
        // maintenance menu.
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc5, "值班查询", "查询员工值班状态", OnDutyQueryActivity.class));
        return activityBeanList;
    }

    /**
     * Five entries. Its device-archive entry opens the same DeviceInfoQueryActivity as the
     * equipment menu.
     */
    public static List<ActivityBean> getMaintenanceMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc6, "任务列表", "等待分配的保养查任务池", MaintenanceTaskListActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc7, "我的任务", "", MyMaintenanceTaskListActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf2, "离线上传", "离线缓存，联网同步", MaintenanceUploadActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.qf3, "巡查记录", "记录设备保养记录", MaintenanceQueryActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.sbxc4, "设备档案", "查看设备资料", DeviceInfoQueryActivity.class));
        return activityBeanList;
    }

    /**
     * The first entry reuses the equipment icon and opens ApiUrls.hrUrl() in a WebView with no
     * submenu. The training entry leaves showSynchronize at its default.
     */
    public static List<ActivityBean> getPersonnelMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();

        ActivityBean equipment = new ActivityBean();
        equipment.setImgRes(R.mipmap.ic_equipment);
        equipment.setActivityClass(WebViewActivity.class);
        equipment.setTitle("人事管理");
        // hrUrl is called each time this menu is built, so the entry holds whatever value it
        // returns at that moment.
        equipment.setUrl(ApiUrls.hrUrl());
        activityBeanList.add(equipment);

        ActivityBean train = new ActivityBean();
        train.setImgRes(R.mipmap.ic_train);
        train.setActivityClass(WorkingActivity.class);
        train.setTitle("培训考试");
        // Nested the same way as the inspection groups, but no type is set on this entry.
        train.setActivityBeanList(MenuFactory.getTrainingMenu());
        activityBeanList.add(train);

        return activityBeanList;
    }

    /**
     * Three leaf entries, all with empty subtitles.
     */
    public static List<ActivityBean> getTrainingMenu() {
        List<ActivityBean> activityBeanList = new ArrayList<>();
        activityBeanList.add(new ActivityBean(R.mipmap.ic_train_01, "报名培训", "", TrainingListActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.ic_train_02, "开始培训", "", MyTrainingActivity.class));
        activityBeanList.add(new ActivityBean(R.mipmap.ic_train_03, "开始考试", "", ExamListActivity.class));
        return activityBeanList;
    }
}
