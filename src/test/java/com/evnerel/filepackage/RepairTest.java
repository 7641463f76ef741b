/*
 * Drives the repair work-order screens end to end under Robolectric and checks both what the
 * screens show and the records held by the in-process test server. Every test reaches its screen
 * through open, which logs in and walks the work tab to a repair entry. The test then taps through
 * the screen and answers dialogs by their message and button text with press and pick. Results
 * between screens are handed back by returnTo, because the tests deliver them by hand. Server
 * state is read and changed through task and detail, keyed by tskGuid and tskdGuid. The
 * tskComplete value each action leaves behind is what the tests pin down: 1 after add, 2 after
 * dispatch or grab, 3 after accept, 4 after reject, 5 after finish and 7 after close-out.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.ui.MainActivity;
import com.evnerel.filepackage.ui.MyRepairTaskActivity;
import com.evnerel.filepackage.ui.RepairQueryActivity;
import com.evnerel.filepackage.ui.RepairQueryListActivity;
import com.evnerel.filepackage.ui.RepairTaskAcceptActivity;
import com.evnerel.filepackage.ui.RepairTaskAddActivity;
import com.evnerel.filepackage.ui.RepairTaskCancelActivity;
import com.evnerel.filepackage.ui.RepairTaskCancelListActivity;
import com.evnerel.filepackage.ui.RepairTaskDetailActivity;
import com.evnerel.filepackage.ui.RepairTaskFinishActivity;
import com.evnerel.filepackage.ui.RepairTaskListActivity;
import com.evnerel.filepackage.ui.RepairTaskPaidActivity;
import com.evnerel.filepackage.ui.RepairTaskPushDetailActivity;
import com.evnerel.filepackage.ui.RepairTaskRejectActivity;
import com.evnerel.filepackage.ui.RepairUploadActivity;
import com.evnerel.filepackage.ui.RepairUserActivity;
import com.evnerel.filepackage.ui.RepairUserChooseActivity;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.ui.LoginActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.experience.filepackage.R;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Repair work orders: the list and history, accept, reject, finish, offline upload, dispatch, records, add, close-out, grab. */
@Config(qualifiers = "h2400dp")
public class RepairTest extends AppTestCase {

    /**
     * Runs before every test, so each one starts with an active Wi-Fi connection; saveOffline
     * later cuts it with network(-1) and the upload test turns it back on.
     */
    @Before
    public void onWifi() {
        network(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * R20240506001 and R20240507003 are listed but R20240507004 is not; the refresh test below
     * makes R20240507004 appear once its detail row names EMP-001 with tskdComplete -1, so the
     * list is expected to hold only orders currently handed to the logged-in user.
     */
    @Test
    public void listShowsOrdersHeldByUserAndDetailShowsHistory() throws Exception {
        RepairTaskListActivity list = open("工单任务", RepairTaskListActivity.class);
        // Waits for the first row before asserting anything, because the rows arrive only after
        // the screen has loaded them.
        await(() -> find(list, "R20240506001") != null);
        assertNotNull(find(list, "R20240507003"));
        assertNull(find(list, "R20240507004"));
        clickIn(list, "R20240506001", R.id.repair_detail);
        RepairTaskDetailActivity detail = awaitNext(RepairTaskDetailActivity.class);
        // The detail screen's history is expected to list the 派单 and 报修 steps and the 待处理 state of
        // this order.
        await(() -> find(detail, "派单") != null);
        assertNotNull(find(detail, "报修"));
        assertNotNull(find(detail, "待处理"));
    }

    @Test
    public void refreshLoadsOrdersHandedToUserSinceLastLoad() throws Exception {
        RepairTaskListActivity list = open("工单任务", RepairTaskListActivity.class);
        await(() -> find(list, "R20240506001") != null);
        // Hands RT-004 to the user only on the server side, writing the same shape that dispatch
        // and grab produce: the task at tskComplete 2 and the detail row RD-004A naming EMP-001
        // with tskdComplete -1.
        task("RT-004").addProperty("tskComplete", 2);
        detail("RD-004A").addProperty("tskdEmpGuid", "EMP-001");
        detail("RD-004A").addProperty("tskdComplete", -1);
        // Fires the list's refresh listener directly, so the new order can only show up if the
        // screen reloads from the server.
        refresh(list);
        await(() -> find(list, "R20240507004") != null);
    }

    @Test
    public void acceptTakesCategoryCountAndPhoto() throws Exception {
        RepairTaskListActivity list = open("工单任务", RepairTaskListActivity.class);
        await(() -> find(list, "R20240506001") != null);
        // The repair_accept button opens a different screen depending on the order: the accept
        // screen here, the finish screen for R20240506002 and the dispatch screen for
        // R20240507003.
        clickIn(list, "R20240506001", R.id.repair_accept);
        RepairTaskAcceptActivity accept = awaitNext(RepairTaskAcceptActivity.class);
        // Submitting before a category is chosen is refused with a toast and nothing reaches the
        // server.
        click(accept, R.id.submit_btn);
        awaitToast("请先选择内容");
        click(accept, R.id.btn_type);
        pick("开关插座");
        click(accept, R.id.btn_detail);
        pick("更换开关");
        // The time label is not typed by the user; it is filled in from the chosen detail item,
        // and the test expects 20分钟 once 更换开关 is picked.
        assertEquals("20分钟", ((TextView) accept.findViewById(R.id.tv_time)).getText().toString());
        type(accept, R.id.et_count, "2");
        // Adds a photo after the count has been typed, so the submit below carries the category,
        // the count and one file.
        addPhoto(accept);
        click(accept, R.id.submit_btn);
        press("信息已提交成功！", "继续");
        // Delivers the accept screen's result to the list before polling the list, because the
        // test expects the row's button text to change only after that return.
        returnTo(accept, list);
        // The same row stays in the list, but its button now reads 完成 instead of opening the
        // accept screen.
        await(() -> "完成".equals(((TextView) inRow(list, "R20240506001", R.id.repair_accept)).getText().toString()));
        assertEquals(3, task("RT-001").get("tskComplete").getAsInt());
        assertEquals("更换开关", task("RT-001").get("tskMcName2").getAsString());
        assertEquals(2, task("RT-001").get("tskCount").getAsInt());
        // The uploaded photo is expected to be grouped under the detail row RD-001B rather than
        // under the task guid RT-001.
        assertEquals("RD-001B", server.store().all("rTaskFiles").get(0).get("tfGroupGuid").getAsString());
    }

    @Test
    public void rejectNeedsReasonAndReturnsOrder() throws Exception {
        RepairTaskListActivity list = open("工单任务", RepairTaskListActivity.class);
        await(() -> find(list, "R20240506001") != null);
        clickIn(list, "R20240506001", R.id.repair_reject);
        RepairTaskRejectActivity reject = awaitNext(RepairTaskRejectActivity.class);
        click(reject, R.id.submit_btn);
        // An empty reason is refused with a toast before anything is sent.
        awaitToast("请填写拒单原因");
        type(reject, R.id.reason, "不属于水电范围");
        click(reject, R.id.submit_btn);
        press("提交成功！", "返回");
        returnTo(reject, list);
        // A rejected order leaves the user's list. Its task moves to tskComplete 4, and the reason
        // is stored in tskdDesc of the detail row RD-001B.
        await(() -> find(list, "R20240506001") == null);
        assertEquals(4, task("RT-001").get("tskComplete").getAsInt());
        assertEquals("不属于水电范围", detail("RD-001B").get("tskdDesc").getAsString());
    }

    @Test
    public void finishRecordsHelperShareAndPhoto() throws Exception {
        RepairTaskListActivity list = open("工单任务", RepairTaskListActivity.class);
        RepairTaskFinishActivity finish = openFinish(list);
        // The finish screen shows the item's standard time per piece, 60分钟/件, before anything is
        // entered.
        assertEquals("60分钟/件", ((TextView) finish.findViewById(R.id.repair_time)).getText().toString());
        // Opens the helper screen, picks 李华 in the chooser and gives the helper a share of 30;
        // back on the finish screen the test expects 70%, the 100 minus 30 left to the user.
        click(finish, R.id.emp_choose_tv);
        RepairUserActivity user = awaitNext(RepairUserActivity.class);
        click(user, R.id.emp_choose_tv);
        returnTo(chooseEmployee("李华"), user);
        type(user, R.id.rate_et, "30");
        click(user, R.id.submit_btn);
        returnTo(user, finish);
        await(() -> find(finish, "70%") != null);
        type(finish, R.id.repair_duration, "45");
        addPhoto(finish);
        click(finish, R.id.submit_btn);
        press("信息已提交成功！", "继续");
        // Finishing moves RT-002 to tskComplete 5 and writes the helper's name into the detail row
        // RD-002B.
        assertEquals(5, task("RT-002").get("tskComplete").getAsInt());
        assertEquals("李华", detail("RD-002B").get("tskdEmpCnName1").getAsString());
        // Two rTaskRepairUsers records are expected, although only one helper was added on the
        // helper screen.
        assertEquals(2, server.store().all("rTaskRepairUsers").size());
        assertEquals(1, server.store().all("rTaskFiles").size());
    }

    @Test
    public void withoutNetworkFinishIsSavedThenUploaded() throws Exception {
        // After saveOffline returns, the order is saved on the device, the network is off and the
        // upload screen is showing.
        RepairUploadActivity upload = saveOffline();
        // Selects the saved record, then restores Wi-Fi before pressing upload, since saveOffline
        // left the device without an active network.
        click(upload, R.id.select_all);
        network(ConnectivityManager.TYPE_WIFI);
        click(upload, R.id.toolbar_text_btn);
        awaitToast("上传成功");
        await(() -> find(upload, "R20240506002") == null);
        assertEquals(5, task("RT-002").get("tskComplete").getAsInt());
        // The duration typed while offline, 45, reaches the server unchanged as the string
        // tskoWorkTime "45".
        assertEquals("45", server.store().all("rTaskOthers").get(0).get("tskoWorkTime").getAsString());
        // Exactly one file record is expected: the single photo saved offline, sent once.
        assertEquals(1, server.store().all("rTaskFiles").size());
    }

    @Test
    public void savedFinishCanBeDeleted() throws Exception {
        RepairUploadActivity upload = saveOffline();
        click(upload, R.id.select_all);
        click(upload, R.id.delete);
        // The delete dialog must be confirmed with the button 确定删除; the record disappears from the
        // list only after that.
        press("你确定要删除选中的记录吗？删除后的记录将不能再恢复！", "确定删除");
        awaitToast("记录已删除完成");
        await(() -> find(upload, "R20240506002") == null);
        // The local TaskFileDao2 no longer holds a file group for RD-002B, so the photo saved with
        // the record is removed too.
        assertNull(new TaskFileDao2(upload).getByGroupGuid("RD-002B"));
        // The server copy of RT-002 is expected to stay at 3, not the 5 an uploaded finish gives,
        // because the deleted record was never sent.
        assertEquals(3, task("RT-002").get("tskComplete").getAsInt());
    }

    @Test
    public void dispatchHandsOrderToChosenEmployee() throws Exception {
        RepairTaskListActivity list = open("工单任务", RepairTaskListActivity.class);
        await(() -> find(list, "R20240507003") != null);
        clickIn(list, "R20240507003", R.id.repair_accept);
        RepairTaskPaidActivity paid = awaitNext(RepairTaskPaidActivity.class);
        // Submitting a dispatch with no employee chosen is refused with a toast.
        click(paid, R.id.submit_btn);
        awaitToast("请选择维修人员");
        click(paid, R.id.tv_emp_choose);
        returnTo(chooseEmployee("李华"), paid);
        click(paid, R.id.submit_btn);
        press("派单成功！", "返回");
        assertEquals(2, task("RT-003").get("tskComplete").getAsInt());
        // Dispatch adds a detail row for RT-003 with tskdComplete "-1". The new row names the
        // chosen employee, EMP-002, as holder and 张明 as the employee it came from.
        JsonObject next = server.store().filter("rTaskDetails", "tskdTskGuid", "RT-003", "tskdComplete", "-1").get(0);
        assertEquals("EMP-002", next.get("tskdEmpGuid").getAsString());
        assertEquals("张明", next.get("tskdFromEmpCnName").getAsString());
    }

    @Test
    public void recordsFilterPageAndOpen() throws Exception {
        // Adds 22 copies of RT-001, RT-X0 to RT-X21, with add times 10:10 to 10:31. Since i stays
        // below 22, every minute value is valid.
        for (int i = 0; i < 22; i++) {
            JsonObject copy = task("RT-001").deepCopy();
            copy.addProperty("tskGuid", "RT-X" + i);
            copy.addProperty("tskAddTime", "2024-05-08 10:" + (10 + i) + ":00");
            server.store().add("rTasks", copy);
        }
        RepairQueryActivity query = open("查看记录", RepairQueryActivity.class);
        // The record screen counts 28 orders, the 22 copies plus 6 already in the store, and shows
        // a valid_count of 1.
        await(() -> "28".equals(text(query, R.id.repair_count)));
        assertEquals("1", text(query, R.id.valid_count));
        click(query, R.id.area);
        pick("华南区域");
        click(query, R.id.project);
        pick("示例花园");
        click(query, R.id.status);
        pick("未完成");
        click(query, R.id.start_date);
        await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 selects May and the field is expected to
        // read 2024-05-01.
        date.updateDate(2024, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2024-05-01".equals(text(query, R.id.start_date)));
        click(query, R.id.search_btn);
        RepairQueryListActivity records = awaitNext(RepairQueryListActivity.class);
        RecyclerView rows = (RecyclerView) find(records.getWindow().getDecorView(), RecyclerView.class);
        // 26 of the 28 orders pass the filters. The first page holds 20 of them; scrolling to
        // position 20 loads the remaining 6, so the adapter is expected to reach 26.
        assertEquals(20, ((RecyclerArrayAdapter) rows.getAdapter()).getCount());
        rows.scrollToPosition(20);
        await(() -> ((RecyclerArrayAdapter) rows.getAdapter()).getCount() == 26);
        // R20240507004 is among the last rows loaded, so the test scrolls to the end before
        // looking for it.
        rows.scrollToPosition(25);
        await(() -> find(records, "R20240507004") != null);
        clickText(records, "R20240507004");
        RepairTaskDetailActivity detail = awaitNext(RepairTaskDetailActivity.class);
        // The detail screen opened from a record row shows that order's own add time.
        assertEquals("2024-05-07 09:30:00", text(detail, R.id.repair_detail_date));
    }

    @Test
    public void addNamesMissingFieldsThenStoresOrder() throws Exception {
        // Each submit is refused on the first field still missing, in this order: category, then
        // address, then content. The source is picked along with the category, so it has no
        // separate refusal in this flow.
        RepairTaskAddActivity add = open("工单添加", RepairTaskAddActivity.class);
        click(add, R.id.submit_btn);
        awaitToast("请选择维修种类！");
        click(add, R.id.repair_type);
        pick("门窗维修");
        click(add, R.id.repair_source);
        pick("客户报修");
        click(add, R.id.submit_btn);
        awaitToast("请填写维修地址！");
        type(add, R.id.repair_addr, "3层走廊");
        click(add, R.id.submit_btn);
        awaitToast("请填写维修内容！");
        type(add, R.id.repair_desc, "走廊窗户玻璃破裂");
        click(add, R.id.submit_btn);
        press("提交成功！", "完成");
        JsonObject order = server.store().find("rTasks", "tskDesc", "走廊窗户玻璃破裂");
        assertEquals("门窗维修", order.get("tskMcName").getAsString());
        // The project guid PTY-P1 is not chosen on this screen, yet the stored order carries it,
        // and a new order starts at tskComplete 1.
        assertEquals("PTY-P1", order.get("tskProjectGuid").getAsString());
        assertEquals(1, order.get("tskComplete").getAsInt());
    }

    @Test
    public void closeOutNeedsRatingAndCommentsThenClosesOrder() throws Exception {
        RepairTaskCancelListActivity list = open("工单销单", RepairTaskCancelListActivity.class);
        await(() -> find(list, "R20240503005") != null);
        clickIn(list, "R20240503005", R.id.repair_accept);
        RepairTaskCancelActivity cancel = awaitNext(RepairTaskCancelActivity.class);
        // Close-out refuses a missing rating first, then missing comments; only then does the
        // submit reach the server.
        click(cancel, R.id.submit_btn);
        awaitToast("请选择满意度");
        click(cancel, R.id.satisfaction);
        pick("满意");
        click(cancel, R.id.submit_btn);
        awaitToast("请填写综合评价");
        type(cancel, R.id.comments, "处理及时");
        click(cancel, R.id.submit_btn);
        press("提交成功！", "完成");
        // The close-out screen finishes with RESULT_OK after the success dialog is answered.
        // RT-005 moves to tskComplete 7, and the rating 满意 is stored as tskSatisfaction "2".
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        assertEquals(7, task("RT-005").get("tskComplete").getAsInt());
        assertEquals("2", task("RT-005").get("tskSatisfaction").getAsString());
    }

    @Test
    public void grabbedOrderLeavesThePoolForOthers() throws Exception {
        RepairTaskPushDetailActivity detail = openPoolOrder();
        // Grabbing takes two dialogs: a confirmation first, then the success dialog.
        click(detail, R.id.button2);
        press("你确定抢单吗？抢单后再去现场了解情况是否接单！", "确认");
        press("操作成功", "返回");
        // The grab leaves the task at 2 and a detail row for RT-004 with tskdComplete "-1" naming
        // the grabbing user, EMP-001.
        assertEquals(2, task("RT-004").get("tskComplete").getAsInt());
        assertEquals("EMP-001", server.store().filter("rTaskDetails", "tskdTskGuid", "RT-004", "tskdComplete", "-1")
                .get(0).get("tskdEmpGuid").getAsString());
        // Logs out by clearing the stored user, then drops the activities started in the first
        // session. This way the next awaitNext can only return screens launched after the
        // relaunch.
        PreferenceStore.clearUserInfo();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        launch();
        MainActivity main = logIn(awaitNext(LoginActivity.class), "李华", "示例公司", "13800000002");
        MyRepairTaskActivity pool = openFrom(main, "工单抢单", MyRepairTaskActivity.class);
        // For the second user the pool shows only its empty label, so the grabbed order is no
        // longer offered to others.
        await(() -> find(pool, "暂无数据").getVisibility() == View.VISIBLE);
    }

    @Test
    public void orderTakenMeanwhileCannotBeGrabbed() throws Exception {
        RepairTaskPushDetailActivity detail = openPoolOrder();
        // Marks the order as taken on the server after its detail screen has loaded, so the screen
        // still offers 抢单 while the server now refuses the grab.
        task("RT-004").addProperty("tskComplete", 2);
        click(detail, R.id.button2);
        press("你确定抢单吗？抢单后再去现场了解情况是否接单！", "确认");
        awaitToast("该单已被抢");
    }

    /**
     * Opens the pool order 2层窗户关不上 and returns once its detail screen has finished loading.
     */
    private RepairTaskPushDetailActivity openPoolOrder() throws Exception {
        MyRepairTaskActivity pool = open("工单抢单", MyRepairTaskActivity.class);
        await(() -> find(pool, "2层窗户关不上") != null);
        clickText(pool, "2层窗户关不上");
        RepairTaskPushDetailActivity detail = awaitNext(RepairTaskPushDetailActivity.class);
        // The test waits until button2 is visible and reads 抢单 before returning, because the
        // detail screen shows that button only after it has loaded.
        await(() -> detail.findViewById(R.id.button2).getVisibility() == View.VISIBLE
                && "抢单".equals(text(detail, R.id.button2)));
        return detail;
    }

    /**
     * R20240506002's repair_accept button opens the finish screen rather than the accept screen,
     * so this helper returns that screen for the finish and offline tests.
     */
    private RepairTaskFinishActivity openFinish(RepairTaskListActivity list) throws Exception {
        await(() -> find(list, "R20240506002") != null);
        clickIn(list, "R20240506002", R.id.repair_accept);
        return awaitNext(RepairTaskFinishActivity.class);
    }

    /** Finishes RT-002 with no network: submitting is refused, saving keeps it for the upload screen. */
    private RepairUploadActivity saveOffline() throws Exception {
        RepairTaskFinishActivity finish = openFinish(open("工单任务", RepairTaskListActivity.class));
        type(finish, R.id.repair_duration, "45");
        addPhoto(finish);
        // The network is cut only after the photo has been added, so submitting fails on
        // connectivity alone; the toolbar save then keeps everything on the device.
        network(-1);
        click(finish, R.id.submit_btn);
        awaitToast("当前网络没有连接，请先连接网络");
        click(finish, R.id.toolbar_text_btn);
        press("信息已保存，请到离线上传功能进行查阅与上传，谢谢！", "前往提交");
        RepairUploadActivity upload = awaitNext(RepairUploadActivity.class);
        await(() -> find(upload, "R20240506002") != null);
        return upload;
    }

    /**
     * Sets the active network the app sees. A negative type leaves no active network at all;
     * otherwise it installs a connected, available NetworkInfo of that type with subtype 0.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Looks up an order in the server's rTasks by guid. Tests call addProperty on the result to
     * change an order before the app loads it again.
     */
    private JsonObject task(String guid) {
        return server.store().find("rTasks", "tskGuid", guid);
    }

    /**
     * Looks up a row in rTaskDetails by tskdGuid; this is where the holder, the reason and the
     * helper name of each order step are stored.
     */
    private JsonObject detail(String guid) {
        return server.store().find("rTaskDetails", "tskdGuid", guid);
    }

    /** Logs in, then work tab → 工单管家 → the entry. */
    private <T extends Activity> T open(String entry, Class<T> type) throws Exception {
        // Every repair entry sits under the same 工单管家 group, so only the entry text differs
        // between tests.
        return open("工单管家", entry, type);
    }

    /**
     * Does the same walk as open but starts from a given main screen; the grab test uses it after
     * logging in again as another user.
     */
    private static <T extends Activity> T openFrom(Activity main, String entry, Class<T> type) throws Exception {
        await(() -> find(main, "工单管家") != null);
        clickText(main, "工单管家");
        WorkingActivity repair = awaitNext(WorkingActivity.class);
        await(() -> find(repair, entry) != null);
        clickText(repair, entry);
        return awaitNext(type);
    }

    /** In the assignment screen, taps the employee; returns the screen, which has answered its caller. */
    private static RepairUserChooseActivity chooseEmployee(String name) throws Exception {
        // Waits for the chooser to list the employee before tapping, because the list arrives
        // after the screen opens.
        RepairUserChooseActivity choose = awaitNext(RepairUserChooseActivity.class);
        await(() -> find(choose, name) != null);
        clickText(choose, name);
        return choose;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnTo(Activity finished, Activity caller) throws Exception {
        // Waits until the finished screen is closing, then passes its original intent, result code
        // and result intent to the caller, as the framework would on return.
        await(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        await(() -> true);
    }

    /** Puts a photo in the camera folder, taps the grid's add cell and picks it from the album. */
    private static void addPhoto(Activity activity) throws Exception {
        // Writes an 8 by 8 JPEG at quality 90 into DCIM/Camera, so the album picker has one image
        // to offer.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "IMG_1.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView grid = activity.findViewById(R.id.image_grid_list);
        // The grid starts with a single cell, the add cell; after a photo is picked it is expected
        // to hold 2 items.
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // Tapping the add cell opens a list dialog, and the select_photo item in it starts the
        // image picker.
        pick(activity.getString(R.string.select_photo));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the picker from the intent the app actually started, then hands the picker's
        // result code and data back to the screen as its result.
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, started).setup().get();
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        await(() -> grid.getAdapter().getItemCount() == 2);
    }

    /** Pulls the list down as the user does to refresh it. */
    private static void refresh(Activity activity) throws Exception {
        // Reads the private mListener field of SwipeRefreshLayout by reflection and calls
        // onRefresh on it, running the refresh without simulating a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        View layout = find(activity.getWindow().getDecorView(), SwipeRefreshLayout.class);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps the item of the shown list dialog. */
    private static void pick(String item) throws Exception {
        // Waits for a shown list dialog containing the item, then clicks every position whose text
        // equals it; with no view passed, the click still reaches the dialog's item listener.
        await(() -> listDialog(item) != null);
        AlertDialog dialog = listDialog(item);
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItem(i).toString())) {
                dialog.getListView().performItemClick(null, i, i);
            }
        }
    }

    /**
     * Returns the first dialog that is a showing AlertDialog with a list whose items include this
     * exact text; null if no dialog matches.
     */
    private static AlertDialog listDialog(String item) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null) {
                ListAdapter items = ((AlertDialog) d).getListView().getAdapter();
                for (int i = 0; i < items.getCount(); i++) {
                    if (item.equals(items.getItem(i).toString())) return (AlertDialog) d;
                }
            }
        }
        return null;
    }

    /** Waits for the dialog with this message and presses its button with this text. */
    private static void press(String message, String button) throws Exception {
        // Waits for the matching button, clicks it and then runs the main looper until idle, so
        // the work the click posts has finished before the test goes on.
        await(() -> button(message, button) != null);
        button(message, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches a dialog by the exact text of its message view, then checks the positive and the
     * negative button in that order; the neutral button is never considered.
     */
    private static Button button(String message, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView shown = d.findViewById(android.R.id.message);
            if (d instanceof AlertDialog && d.isShowing() && shown != null && message.equals(shown.getText().toString())) {
                for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                    Button b = ((AlertDialog) d).getButton(which);
                    if (b != null && text.equals(b.getText().toString())) return b;
                }
            }
        }
        return null;
    }


    /** The view with this id in the row showing the text. */
    private static View inRow(Activity activity, String text, int id) {
        // Climbs from the view showing the text to the nearest ancestor that contains the id,
        // which is the row, and returns that row's view.
        View row = find(activity, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }
}
