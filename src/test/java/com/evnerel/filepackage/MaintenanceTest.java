/*
 * Runs the equipment maintenance flow, from the task pool through carrying out a device, saving
 * locally and uploading or deleting, and checks both the local SQLite tables and the server store.
 * Local tables are emptied before each test, and server records are edited directly to set up who
 * has taken what. carryOut, and toUpload built on it, drive the shared path: menu, 我的任务, the
 * device list, then the work screen. They store the parent screens in mine and devices so that
 * tests can send activity results back up the chain. local reads a single value from the app's
 * database, and seen and frames let the main looper run pending frames before views are searched.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceDetailActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceQueryActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceQueryListActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceTaskListActivity;
import com.evnerel.filepackage.ui.maintenance.MaintenanceUploadActivity;
import com.evnerel.filepackage.ui.maintenance.MyMaintenanceDetailActivity;
import com.evnerel.filepackage.ui.maintenance.MyMaintenanceTaskListActivity;
import com.evnerel.filepackage.ui.maintenance.StartMaintenanceActivity;
import com.evnerel.filepackage.ui.maintenance.TaskListActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.experience.filepackage.R;
import com.google.gson.JsonObject;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.Store;

/** Equipment maintenance: the task pool, my tasks, carrying a task out, the offline upload and the records. */
@Config(qualifiers = "h2000dp")
public class MaintenanceTest extends AppTestCase {

    /**
     * This text identifies the dialog shown after a save. Its positive button leads on to the
     * upload list and its negative button closes the work screen.
     */
    private static final String SAVED = "信息已保存，点击“继续保养”去保养任务，当完成所有任务时请“前往提交”！";

    /**
     * Set by carryOut, so tests can hand RESULT_OK back to the screens that opened the work
     * screen.
     */
    private MyMaintenanceTaskListActivity mine;
    private TaskListActivity devices;

    /** DatabaseManager keeps the first test's file, so the maintenance tables are emptied before each test. */
    @Before
    public void emptyLocalTasks() {
        // The tables are cleared rather than the database file, because the same DatabaseManager
        // instance is reused across tests.
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).openDatabase();
        for (String table : new String[]{"P_Task", "P_TaskItem", "P_Stand", "P_Stand_Item", "R_TaskFile"}) {
            db.delete(table, null, null);
        }
    }

    @Test
    public void poolIsFilteredAndTakenTasksLeaveIt() throws Exception {
        MaintenanceTaskListActivity pool = open(menu(), "任务列表", MaintenanceTaskListActivity.class);
        await(() -> seen(pool, "配电柜月度保养"));
        assertNotNull(find(pool, "水泵月度保养"));
        JsonObject pump = server.store().find("pTasks", "tskGuid", "PT-01");
        // A pool row shows its date range as the first 10 characters of the start and end times,
        // joined by 至 and a newline.
        assertNotNull(find(pool, Store.str(pump, "tskStartTime").substring(0, 10) + "至\n" + Store.str(pump, "tskEndTime").substring(0, 10)));
        assertNull(find(pool, "消防泵月度保养"));
        // Filtering by 给排水系统 hides 配电柜月度保养, and choosing 全部 afterwards brings it back.
        click(pool, R.id.system_btn);
        choose("给排水系统");
        await(() -> !seen(pool, "配电柜月度保养"));
        click(pool, R.id.select_all_btn);
        click(pool, R.id.receive_btn);
        dialog("是否确定接单？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("接单成功！");
        await(() -> !seen(pool, "水泵月度保养"));
        // Receiving the task also takes its device task PT-01-1 on the server for EMP-001 with
        // status 2.
        JsonObject device = server.store().find("pTasks", "tskGuid", "PT-01-1");
        assertEquals("2", Store.str(device, "tskComplete"));
        assertEquals("EMP-001", Store.str(device, "tskEmpGuid"));
        click(pool, R.id.system_btn);
        choose("全部");
        await(() -> seen(pool, "配电柜月度保养"));
    }

    @Test
    public void poolSyncsOnRefreshOrAfterEightHoursAndTakenTasksAreRefused() throws Exception {
        MaintenanceTaskListActivity pool = open(menu(), "任务列表", MaintenanceTaskListActivity.class);
        await(() -> seen(pool, "配电柜月度保养"));
        // PT-02 is taken by someone else after the pool has loaded, so the app still offers it.
        takenBy("PT-02", "EMP-002", "李华");
        clickIn(pool, "配电柜月度保养", R.id.checkbox);
        click(pool, R.id.receive_btn);
        dialog("是否确定接单？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Receiving it must not show the success toast. The server owner stays EMP-002 and the row
        // stays until the toolbar button refreshes the pool.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("接单成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("EMP-002", Store.str(server.store().find("pTasks", "tskGuid", "PT-02"), "tskEmpGuid"));
        assertNotNull(find(pool, "配电柜月度保养"));
        click(pool, R.id.toolbar_text_btn);
        await(() -> !seen(pool, "配电柜月度保养"));

        takenBy("PT-01", "EMP-002", "李华");
        // A new pool screen still shows PT-01 although the server gave it away, since no sync is
        // due yet.
        Activity again = Robolectric.buildActivity(MaintenanceTaskListActivity.class).setup().get();
        assertNotNull(find(again, "水泵月度保养"));
        // Setting the last update time 9 hours back (9 × 3600000 ms) passes the 8-hour limit, so
        // the next screen syncs and drops the task.
        PreferenceStore.putUserString("maintenanceUpdateTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 9 * 3600000L)));
        Activity later = Robolectric.buildActivity(MaintenanceTaskListActivity.class).setup().get();
        await(() -> !seen(later, "水泵月度保养"));
    }

    @Test
    public void myTasksListTakenTasksWithTheirDevices() throws Exception {
        takenBy("PT-01", "EMP-001", "张明");
        MyMaintenanceTaskListActivity list = open(menu(), "我的任务", MyMaintenanceTaskListActivity.class);
        await(() -> seen(list, "水泵月度保养"));
        assertNull(find(list, "配电柜月度保养"));
        // A task with tskComplete 2 is labelled 保养中, and button1 and button2 open its detail and
        // its device list.
        assertNotNull(find(list, "保养中"));
        clickIn(list, "水泵月度保养", R.id.button1);
        MyMaintenanceDetailActivity detail = awaitNext(MyMaintenanceDetailActivity.class);
        await(() -> seen(detail, "1号生活水泵"));
        clickIn(list, "水泵月度保养", R.id.button2);
        TaskListActivity devices = awaitNext(TaskListActivity.class);
        await(() -> seen(devices, "1号生活水泵"));
    }

    @Test
    public void carryingOutSavesResultsAndPhotosOnTheDevice() throws Exception {
        StartMaintenanceActivity work = carryOut();
        // The negative button only closes the work screen; everything it saved stays local.
        dialog(SAVED).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> work.isFinishing());
        // The concatenated row shows result 正常, state 0 and the name typed into et_emp_name as the
        // remark.
        assertEquals("正常|0|张明", local("select TSKI_Result||'|'||TSKI_State||'|'||TSKI_Remark from P_TaskItem where TSKI_Guid = ?", "PI-01"));
        assertEquals("0.35", local("select TSKI_Result from P_TaskItem where TSKI_Guid = ?", "PI-02"));
        assertEquals("1", local("select count(*) from R_TaskFile where TF_GroupGuid = ?", "PT-01-1"));
        assertEquals("3", local("select TSK_Complete from P_Task where TSK_Guid = ?", "PT-01-1"));
        // Returning RESULT_OK to the device list closes it and marks the parent task PT-01 as 3
        // locally.
        shadowOf(devices).receiveResult(work.getIntent(), Activity.RESULT_OK, null);
        assertTrue(devices.isFinishing());
        assertEquals("3", local("select TSK_Complete from P_Task where TSK_Guid = ?", "PT-01"));
        shadowOf(mine).receiveResult(devices.getIntent(), Activity.RESULT_OK, null);
        await(() -> !seen(mine, "水泵月度保养"));
        // The server still has the device at 2, because nothing is sent before the upload.
        assertEquals("2", Store.str(server.store().find("pTasks", "tskGuid", "PT-01-1"), "tskComplete"));
    }

    @Test
    public void savedWorkIsUploadedWithItsPhotos() throws Exception {
        MaintenanceUploadActivity upload = toUpload();
        click(upload, R.id.toolbar_text_btn);
        awaitToast("上传成功");
        // The row label carries a count in parentheses, and it leaves the list once the upload
        // succeeds.
        await(() -> !seen(upload, "1号生活水泵(1)"));
        JsonObject item = server.store().find("pTaskItems", "tskiGuid", "PI-02");
        assertEquals("0.35|1|张明", Store.str(item, "tskiResult") + "|" + Store.str(item, "tskiState") + "|" + Store.str(item, "tskiRemark"));
        assertEquals("3", Store.str(server.store().find("pTasks", "tskGuid", "PT-01-1"), "tskComplete"));
        assertEquals("3", Store.str(server.store().find("pTasks", "tskGuid", "PT-01"), "tskComplete"));
        // tfSize is 3, which is the number of bytes carryOut wrote into IMG_1.jpg.
        assertEquals("3", Store.str(server.store().find("pTaskFiles", "tfGroupGuid", "PT-01-1"), "tfSize"));
        // After the upload the local item state goes from 0 to 1, matching the state sent to the
        // server.
        assertEquals("1", local("select TSKI_State from P_TaskItem where TSKI_Guid = ?", "PI-01"));
    }

    @Test
    public void deletedWorkIsResetAndNothingIsSent() throws Exception {
        MaintenanceUploadActivity upload = toUpload();
        click(upload, R.id.delete);
        dialog("你确定要删除选中的记录吗？删除后的记录将不能再恢复！").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("记录已删除完成");
        await(() -> !seen(upload, "1号生活水泵(1)"));
        // Deleting resets the item to state -1 with an empty result, removes its file records and
        // puts the device back to 2. The server item keeps state -1.
        assertEquals("-1|", local("select TSKI_State||'|'||TSKI_Result from P_TaskItem where TSKI_Guid = ?", "PI-01"));
        assertEquals("0", local("select count(*) from R_TaskFile where TF_GroupGuid = ?", "PT-01-1"));
        assertEquals("2", local("select TSK_Complete from P_Task where TSK_Guid = ?", "PT-01-1"));
        assertEquals("-1", Store.str(server.store().find("pTaskItems", "tskiGuid", "PI-01"), "tskiState"));
    }

    @Test
    public void recordsAreFilteredPagedAndOpenTheirDetail() throws Exception {
        MaintenanceQueryActivity query = open(menu(), "巡查记录", MaintenanceQueryActivity.class);
        click(query, R.id.area);
        choose("华南区域");
        click(query, R.id.project);
        choose("示例广场");
        click(query, R.id.status);
        choose("已完成");
        click(query, R.id.search_btn);
        // No finished record matches 示例广场, so the search ends in a toast and stays on this screen.
        awaitToast("查询不到记录");
        JsonObject done = server.store().find("pTasks", "tskGuid", "PT-04-1");
        // 24 copies of the finished device task PT-04-1 are added, each with its own guid and
        // device name, which is enough to need a second page.
        for (int i = 0; i < 24; i++) {
            JsonObject copy = done.deepCopy();
            copy.addProperty("tskGuid", "PR-" + i);
            copy.addProperty("tskPedThree", "空调机组" + i);
            server.store().add("pTasks", copy);
        }
        click(query, R.id.project);
        choose("示例花园");
        click(query, R.id.search_btn);
        MaintenanceQueryListActivity list = awaitNext(MaintenanceQueryListActivity.class);
        RecyclerView rows = (RecyclerView) find(list.getWindow().getDecorView(), RecyclerView.class);
        // The first page gives 21 adapter items. Scrolling to position 20 loads the next page,
        // bringing the count to 26.
        assertEquals(21, rows.getAdapter().getItemCount());
        rows.scrollToPosition(20);
        // frames runs first so that the scroll is laid out before the count is checked.
        await(() -> frames() && rows.getAdapter().getItemCount() == 26);
        rows.scrollToPosition(0);
        await(() -> seen(list, "1号空调机组"));
        clickText(list, "1号空调机组");
        MaintenanceDetailActivity detail = awaitNext(MaintenanceDetailActivity.class);
        await(() -> seen(detail, "制冷效果"));
        assertNotNull(find(detail, "已保养"));
    }

    /** 张明 has taken 水泵月度保养; loads the standards (立即同步 on the menu), fills in its device and saves it. */
    private StartMaintenanceActivity carryOut() throws Exception {
        takenBy("PT-01", "EMP-001", "张明");
        WorkingActivity menu = menu();
        // The toolbar button on the maintenance menu loads the standards, and maintenanceBaseInfo
        // set to 1 shows the load has finished.
        click(menu, R.id.toolbar_text_btn);
        await(() -> "1".equals(PreferenceStore.getUserString("maintenanceBaseInfo")));
        mine = open(menu, "我的任务", MyMaintenanceTaskListActivity.class);
        await(() -> seen(mine, "水泵月度保养"));
        clickIn(mine, "水泵月度保养", R.id.button2);
        devices = awaitNext(TaskListActivity.class);
        await(() -> seen(devices, "1号生活水泵"));
        clickIn(devices, "1号生活水泵", R.id.button1);
        StartMaintenanceActivity work = awaitNext(StartMaintenanceActivity.class);
        // The save is refused twice: first for empty fields, then after the option, value and name
        // are filled, because no attachment has been added.
        click(work, R.id.save_btn);
        awaitToast("还有选项或者内容没填！");
        clickText(work, "正常");
        ((EditText) find(work.findViewById(R.id.item_layout), EditText.class)).setText("0.35");
        type(work, R.id.et_emp_name, "张明");
        click(work, R.id.save_btn);
        awaitToast("请上传保养附件！");

        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // A 3-byte file is written into the camera folder so that the image selector has a picture
        // to return.
        Files.write(new File(camera, "IMG_1.jpg").toPath(), new byte[]{1, 2, 3});
        ((RecyclerView) work.findViewById(R.id.image_grid_list1)).getChildAt(0).performClick();
        choose(work.getString(R.string.select_photo));
        ImageSelectorActivity picker = awaitNext(ImageSelectorActivity.class);
        // The selector's own result intent is passed back to the work screen, as if the user had
        // picked the picture.
        shadowOf(work).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(work, R.id.save_btn);
        // The save counts as done once the SAVED dialog exists; callers choose its button.
        await(() -> dialog(SAVED) != null);
        return work;
    }

    /** Carries the task out and goes on (前往提交) to the upload list, with the saved device checked. */
    private MaintenanceUploadActivity toUpload() throws Exception {
        carryOut();
        dialog(SAVED).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MaintenanceUploadActivity upload = awaitNext(MaintenanceUploadActivity.class);
        await(() -> seen(upload, "1号生活水泵(1)"));
        click(upload, R.id.select_all);
        return upload;
    }

    /** Hands a pool task and its devices to an employee on the server. */
    private void takenBy(String task, String empGuid, String name) {
        for (JsonObject t : server.store().all("pTasks")) {
            // The guid is matched by prefix, so a task and its device tasks (for example PT-01 and
            // PT-01-1) are all handed over together.
            if (Store.str(t, "tskGuid").startsWith(task)) {
                t.addProperty("tskComplete", 2);
                t.addProperty("tskEmpGuid", empGuid);
                t.addProperty("tskEmpCnName", name);
            }
        }
    }

    /** Logs in, then work tab → 设备管家 → 设备保养. */
    private WorkingActivity menu() throws Exception {
        // Starts logged in, then opens 设备管家 and then 设备保养, each step waiting for its text to
        // appear before clicking.
        Activity main = startLoggedIn();
        await(() -> seen(main, "设备管家"));
        clickText(main, "设备管家");
        WorkingActivity inspection = awaitNext(WorkingActivity.class);
        await(() -> seen(inspection, "设备保养"));
        clickText(inspection, "设备保养");
        return awaitNext(WorkingActivity.class);
    }

    private static <T extends Activity> T open(WorkingActivity menu, String entry, Class<T> type) throws Exception {
        await(() -> seen(menu, entry));
        clickText(menu, entry);
        return awaitNext(type);
    }

    private static String local(String sql, String... args) {
        // Returns the first column of the first row as a string, so the query must return at least
        // one row.
        Cursor c = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).openDatabase().rawQuery(sql, args);
        c.moveToFirst();
        String value = c.getString(0);
        c.close();
        return value;
    }

    /** Picks the item with this text in the list dialog shown last. */
    private static void choose(String text) throws Exception {
        // The dialog must be both an AlertDialog and showing before its list is read. Items are
        // compared by toString, so non-String items also match.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        // Ends the test with the missing item's name when the dialog does not list it.
        throw new AssertionError("no item " + text);
    }


    /** Whether the screen shows the text once the frames due have run (a list lays out new rows in a frame). */
    private static boolean seen(Activity activity, String text) {
        // The text is searched only after frames has run, so rows laid out in the next frame can
        // be found.
        return frames() && find(activity, text) != null;
    }

    private static boolean frames() {
        // The main looper is advanced 20 ms on each call. Returning true lets frames be chained in
        // front of a condition with &&.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }
}
