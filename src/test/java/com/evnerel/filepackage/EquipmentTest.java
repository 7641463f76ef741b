/*
 * Drives the equipment patrol screens end to end against the test server and checks both what the
 * screens show and what reaches the server's store. Most tests first change server records
 * directly (through take or by editing a fetched JsonObject) and then open the screens, so the app
 * loads an already prepared state. Each flow follows one path through the screens: open a menu
 * entry, wait for a row, pick, type or click, confirm a dialog, and then await the next activity.
 * The helpers at the end hold the shared navigation, picker, photo and text lookups.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.ui.equipment.DeviceInfoDetailActivity;
import com.evnerel.filepackage.ui.equipment.DeviceInfoQueryActivity;
import com.evnerel.filepackage.ui.equipment.DeviceInfoQueryListActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentErrorDealActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentFinishActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentQueryActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentQueryListActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentStopActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentTaskDetailActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentTaskListActivity;
import com.evnerel.filepackage.ui.equipment.EquipmentUploadActivity;
import com.evnerel.filepackage.ui.equipment.MyEquipmentTaskListActivity;
import com.evnerel.filepackage.ui.equipment.OnDutyQueryActivity;
import com.evnerel.filepackage.ui.equipment.OnDutyQueryDetailActivity;
import com.evnerel.filepackage.ui.equipment.OnDutyQueryListActivity;
import com.experience.filepackage.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.Store;

/** Equipment patrol: the task pool, my tasks, finishing and stopping, offline upload, records, devices, duty. */
@Config(qualifiers = "h2000dp")
public class EquipmentTest extends AppTestCase {

    @Test
    public void poolTasksAreTakenAndLeaveThePool() throws Exception {
        EquipmentTaskListActivity pool = open("任务列表", EquipmentTaskListActivity.class);
        // The pool is ready once 2#生活水泵 appears; the two assertions after it expect 2#变压器 and
        // 1#消防泵 to be absent from the pool.
        await(() -> find(pool, "2#生活水泵") != null);
        assertNull(find(pool, "2#变压器"));
        assertNull(find(pool, "1#消防泵"));
        // The task is handed to EMP-002 on the server only after the list has loaded, so the app
        // still shows it; the later assertions check that receiving keeps that other owner.
        JsonObject takenMeanwhile = server.store().find("sTasks", "tskGuid", "STK-003");
        takenMeanwhile.addProperty("tskComplete", 2);
        takenMeanwhile.addProperty("tskEmpGuid", "EMP-002");
        // Filtering by the 给排水系统 system is expected to drop 1#变压器 from the list.
        pickFrom(pool, R.id.system_btn, "给排水系统");
        await(() -> find(pool, "1#变压器") == null);
        // Receiving with nothing checked must be refused with a toast, before any confirm dialog
        // opens.
        click(pool, R.id.receive_btn);
        awaitToast("你还没有选择要提交的内容！");
        click(pool, R.id.select_all_btn);
        click(pool, R.id.receive_btn);
        press("是否确定接单？", DialogInterface.BUTTON_POSITIVE);
        awaitToast("接单成功！");
        // A received task leaves the pool as soon as the success toast is shown.
        await(() -> find(pool, "1#生活水泵") == null);
        assertEquals("EMP-001", Store.str(server.store().find("sTasks", "tskGuid", "STK-001"), "tskEmpGuid"));
        assertEquals("EMP-002", Store.str(takenMeanwhile, "tskEmpGuid"));
        // 2#生活水泵 stays listed after receiving; it leaves only once the toolbar button below
        // reloads the pool from the server.
        assertNotNull(find(pool, "2#生活水泵"));
        click(pool, R.id.toolbar_text_btn);
        await(() -> find(pool, "2#生活水泵") == null);
    }

    @Test
    public void myTasksAreFilteredAndOpened() throws Exception {
        // Both tasks are taken on the server before the screen opens, so 我的任务 lists them.
        take("STK-001");
        take("STK-002");
        MyEquipmentTaskListActivity mine = open("我的任务", MyEquipmentTaskListActivity.class);
        await(() -> find(mine, "1#变压器") != null);
        // The 1层 floor filter is expected to hide 1#变压器.
        pickFrom(mine, R.id.floor_btn, "1层");
        await(() -> find(mine, "1#变压器") == null);
        clickIn(mine, "1#生活水泵", R.id.button1);
        EquipmentTaskDetailActivity detail = awaitNext(EquipmentTaskDetailActivity.class);
        // take sets tskComplete to 2, and the detail screen is expected to show that as 待处理.
        assertEquals("待处理", text(detail, R.id.tv_complete));
        assertEquals("8小时", text(detail, R.id.tv_cycle));
    }

    @Test
    public void finishedTaskIsSavedThenUploadedWithItsPhoto() throws Exception {
        take("STK-001");
        EquipmentFinishActivity finish = finishScreen();
        // The standard is marked 正常 and a remark and a photo are added, but the value field stays
        // empty, so the first submit must fail with the missing-content toast.
        clickText(finish, "正常");
        type(finish, R.id.remark_et, "运行正常");
        attachPhoto(finish);
        click(finish, R.id.submit_btn);
        awaitToast("亲，还有选项或者内容没填！");
        valueField(finish).setText("30");
        click(finish, R.id.submit_btn);
        // Confirming the saved dialog leads on to the upload list, where the saved task waits
        // until it is sent.
        press("信息已保存", DialogInterface.BUTTON_POSITIVE);
        EquipmentUploadActivity upload = awaitNext(EquipmentUploadActivity.class);
        await(() -> find(upload, "1#生活水泵") != null);
        click(upload, R.id.select_all);
        click(upload, R.id.toolbar_text_btn);
        await(() -> find(upload, "1#生活水泵") == null);
        JsonObject task = server.store().find("sTasks", "tskGuid", "STK-001");
        // After the upload the server task has tskComplete 3, and the 30 typed into the value
        // field is stored as the result of standard item STD-001-2.
        assertEquals("3", Store.str(task, "tskComplete"));
        assertEquals("运行正常", Store.str(task, "tskRemark"));
        assertEquals("30", Store.str(server.store().find("sTaskResults", "trTskdGuid", "STD-001-2"), "trValue"));
        // Exactly one file record is grouped under the task's guid, which matches the single photo
        // from attachPhoto.
        assertEquals(1, server.store().filter("sTaskFiles", "tfGroupGuid", "STK-001").size());
    }

    @Test
    public void faultSentForRepairOpensARepairOrder() throws Exception {
        take("STK-001");
        EquipmentFinishActivity finish = finishScreen();
        // 不正常 plus a value of 75 makes both items abnormal, while 30 in the previous test passed.
        // The first dialog lists them as 运行状态,出水温度, with the trailing comma kept.
        clickText(finish, "不正常");
        valueField(finish).setText("75");
        click(finish, R.id.submit_btn);
        press("巡查的内容有异常：运行状态,出水温度,", DialogInterface.BUTTON_POSITIVE);
        press("请确认是否上报或者报修！", DialogInterface.BUTTON_POSITIVE);
        EquipmentErrorDealActivity deal = awaitNext(EquipmentErrorDealActivity.class);
        // The repair screen shows the same abnormal item text, and a repair category is required
        // before it saves.
        assertEquals("运行状态,出水温度,", text(deal, R.id.tv_error_item));
        click(deal, R.id.submit_btn);
        awaitToast("请选择维修种类！");
        // The first repair category in the server store is picked, so the test does not depend on
        // its name.
        pickFrom(deal, R.id.case_type_tv, Store.str(server.store().all("rMaintainCates").get(0), "mcCateName"));
        type(deal, R.id.deal_et, "更换水泵密封");
        click(deal, R.id.submit_btn);
        press("信息已保存", DialogInterface.BUTTON_POSITIVE);
        EquipmentUploadActivity upload = awaitNext(EquipmentUploadActivity.class);
        await(() -> find(upload, "1#生活水泵") != null);
        click(upload, R.id.select_all);
        click(upload, R.id.toolbar_text_btn);
        // The repair order is created on the server only by the upload and is found by its
        // tskSource; it is expected to carry the typed description, the device name and
        // tskComplete 1.
        await(() -> server.store().find("rTasks", "tskSource", "设备巡查") != null);
        JsonObject order = server.store().find("rTasks", "tskSource", "设备巡查");
        assertEquals("更换水泵密封", Store.str(order, "tskDesc"));
        assertEquals("1#生活水泵", Store.str(order, "tskDevice"));
        assertEquals("1", Store.str(order, "tskComplete"));
    }

    @Test
    public void stoppedTaskIsListedForUploadAndDeletedBackToMyTasks() throws Exception {
        take("STK-001");
        MyEquipmentTaskListActivity mine = open("我的任务", MyEquipmentTaskListActivity.class);
        await(() -> find(mine, "1#生活水泵") != null);
        // button3 on the row opens the stop screen for the task.
        clickIn(mine, "1#生活水泵", R.id.button3);
        EquipmentStopActivity stop = awaitNext(EquipmentStopActivity.class);
        // The task's standard items are listed numbered and separated by newlines.
        assertEquals("1、运行状态\n2、出水温度", text(stop, R.id.content_tv));
        pickFrom(stop, R.id.state_tv, "设备故障");
        click(stop, R.id.submit_btn);
        press("信息已保存", DialogInterface.BUTTON_POSITIVE);
        EquipmentUploadActivity upload = awaitNext(EquipmentUploadActivity.class);
        await(() -> find(upload, "1#生活水泵") != null);
        // Uploading with nothing checked is refused with the same toast as in the pool.
        click(upload, R.id.toolbar_text_btn);
        awaitToast("你还没有选择要提交的内容！");
        click(upload, R.id.select_all);
        // Deleting the saved stop record removes it from the upload list.
        click(upload, R.id.delete);
        press("你确定要删除", DialogInterface.BUTTON_POSITIVE);
        awaitToast("记录已删除完成");
        assertNull(find(upload, "1#生活水泵"));
        // Handing RESULT_OK back to 我的任务 makes it reload, and the task comes back. The server
        // still has tskComplete 2, because deletion changes only the local record.
        shadowOf(mine).receiveResult(stop.getIntent(), Activity.RESULT_OK, null);
        await(() -> find(mine, "1#生活水泵") != null);
        assertEquals("2", Store.str(server.store().find("sTasks", "tskGuid", "STK-001"), "tskComplete"));
    }

    @Test
    public void recordsShowCountsAndTheResultsOfAFinishedTask() throws Exception {
        EquipmentQueryActivity query = open("巡查记录", EquipmentQueryActivity.class);
        // The totals come from the server records: 5 tasks in all, 1 finished and 1 of the user's.
        await(() -> text(query, R.id.total_task_count).equals("5"));
        assertEquals("1", text(query, R.id.finish_count));
        assertEquals("1", text(query, R.id.my_task_count));
        // Only finished records are searched, so 3#生活水泵 is listed and 1#生活水泵 is not.
        pickFrom(query, R.id.status, "已完成");
        click(query, R.id.search_btn);
        EquipmentQueryListActivity list = awaitNext(EquipmentQueryListActivity.class);
        await(() -> find(list, "3#生活水泵") != null);
        assertNull(find(list, "1#生活水泵"));
        clickText(list, "3#生活水泵");
        EquipmentTaskDetailActivity detail = awaitNext(EquipmentTaskDetailActivity.class);
        // The finished task's detail shows its stored value 35 and the 正常 result.
        await(() -> find(detail, "35") != null);
        assertNotNull(find(detail, "正常"));
    }

    @Test
    public void deviceFilesAreSyncedSearchedAndShownByPage() throws Exception {
        DeviceInfoQueryActivity query = open("设备档案", DeviceInfoQueryActivity.class);
        // The device query waits until the local DeviceDao holds 4 systems, which shows the device
        // data has been synced to the device before the search.
        await(() -> new DeviceDao(query).getSystems().size() == 4);
        pickFrom(query, R.id.area_tv, "华南区域");
        pickFrom(query, R.id.project_tv, "示例花园");
        click(query, R.id.search_btn);
        DeviceInfoQueryListActivity list = awaitNext(DeviceInfoQueryListActivity.class);
        // After searching 华南区域 and 示例花园, no 消防泵 row is expected, and the file count field is
        // expected to read 2.
        assertNull(find(list, "消防泵"));
        assertEquals("2", text(find(list, "生活水泵").getRootView().findViewById(R.id.tv_file_count)));
        clickText(list, "生活水泵");
        DeviceInfoDetailActivity detail = awaitNext(DeviceInfoDetailActivity.class);
        // The first page of the detail shows the model XM-100; pages 1 to 3 are expected to show
        // the maker, the installer and the system, in that order.
        await(() -> find(detail, "XM-100") != null);
        ViewPager pages = (ViewPager) detail.findViewById(R.id.viewpager);
        String[] shown = {"示例机电厂", "示例安装公司", "生活供水"};
        for (int i = 0; i < shown.length; i++) {
            pages.setCurrentItem(i + 1);
            // The loop value is copied into a local variable so that the lambda can capture it.
            String text = shown[i];
            await(() -> find(detail, text) != null);
        }
    }

    @Test
    public void onDutyRostersAreFoundByNameAndShowShiftHours() throws Exception {
        OnDutyQueryActivity query = open("值班查询", OnDutyQueryActivity.class);
        pickFrom(query, R.id.tv_onduty_area, "华南区域");
        // Typing only 张 is a partial name match, so a roster under another name such as 李华 is not
        // listed.
        type(query, R.id.et_onduty_name, "张");
        click(query, R.id.search_btn);
        OnDutyQueryListActivity list = awaitNext(OnDutyQueryListActivity.class);
        await(() -> find(list, "2026-11") != null);
        assertNull(find(list, "李华"));
        clickText(list, "2026-12");
        OnDutyQueryDetailActivity detail = awaitNext(OnDutyQueryDetailActivity.class);
        // Each day cell shows the shift code with its hours, for example A as 0:00-8:00 and C as
        // 16:00-24:00, or 休 for a day off.
        assertEquals("A (0:00-8:00)", text(detail, R.id.tv_day1));
        assertEquals("C (16:00-24:00)", text(detail, R.id.tv_day3));
        assertEquals("休", text(detail, R.id.tv_day4));
    }

    /** The task as taken by 张明 on the server before the test. */
    private void take(String guid) {
        // The server record is changed in place before any screen loads it, so the app sees the
        // task as already taken by EMP-001 with status 2.
        JsonObject task = server.store().find("sTasks", "tskGuid", guid);
        task.addProperty("tskComplete", 2);
        task.addProperty("tskEmpGuid", "EMP-001");
        task.addProperty("tskEmpCnName", "张明");
    }

    /** My tasks → 巡查 on 1#生活水泵, with the standards loaded. */
    private EquipmentFinishActivity finishScreen() throws Exception {
        MyEquipmentTaskListActivity mine = open("我的任务", MyEquipmentTaskListActivity.class);
        // The screen is returned only once 不正常 shows, which means the standards have loaded and
        // the option and value views exist.
        await(() -> find(mine, "1#生活水泵") != null);
        clickIn(mine, "1#生活水泵", R.id.button2);
        EquipmentFinishActivity finish = awaitNext(EquipmentFinishActivity.class);
        await(() -> find(finish, "不正常") != null);
        return finish;
    }

    private static EditText valueField(Activity activity) {
        // The tests fill the value input by looking up an EditText inside item_layout.
        ViewGroup items = (ViewGroup) activity.findViewById(R.id.item_layout);
        return (EditText) find(items, EditText.class);
    }


    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent peekNext() {
        // Only peeks, so the started intent stays queued. attachPhoto uses it as the request to
        // answer.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Adds a new camera picture through the picker, as the album choice returns it. */
    private static void attachPhoto(Activity activity) throws Exception {
        // A real 40 by 30 JPEG is written into the camera folder, so the returned path names a
        // readable image.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.image_grid_list);
        // The grid starts with one item, which is clicked to open the choice dialog.
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the choice dialog is clicked, and the picker's reply is then faked as an
        // outputList extra holding the photo's path.
        choice.getListView().performItemClick(null, 1, 1);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(activity).receiveResult(peekNext(), Activity.RESULT_OK, new Intent().putExtra("outputList", paths));
        // The adapter count going from 1 to 2 shows that the photo was added.
        await(() -> grid.getAdapter().getItemCount() == 2);
    }


    /** Logs in, then work tab → 设备管家 → 设备巡查 → the entry. */
    private <T extends Activity> T open(String entry, Class<T> type) throws Exception {
        WorkingActivity menu = open("设备管家", "设备巡查", WorkingActivity.class);
        // Waits for the entry to appear in the 设备巡查 menu, clicks it and returns the activity that
        // starts.
        await(() -> find(menu, entry) != null);
        clickText(menu, entry);
        return awaitNext(type);
    }

    /** Opens the picker behind the view and picks the item. */
    private static void pickFrom(Activity activity, int id, String item) throws Exception {
        click(activity, id);
        // The dialog opened by the click is read from Robolectric's latest dialog, and items are
        // matched by equals, so each one must be the exact String.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < picker.getListView().getCount(); i++) {
            if (item.equals(picker.getListView().getItemAtPosition(i))) {
                picker.getListView().performItemClick(null, i, i);
                return;
            }
        }
        // Ends the test with the missing item's name when the picker does not offer it.
        throw new AssertionError("no item " + item);
    }

}
