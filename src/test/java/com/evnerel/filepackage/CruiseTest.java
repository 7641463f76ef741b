/*
 * Drives the property round screens end to end under Robolectric against a local test server, then
 * checks what the server's store and the device's offline list hold afterwards. Each test logs in,
 * opens one entry of the 物业管家 menu through open or menu, and fills choice views with pick, which
 * routes through pickInDialog. It attaches a generated camera picture with attachPhoto and answers
 * dialogs with press. The tests expect the qTasks table to start with two rows, so a test that
 * sends nothing asserts a count of 2, and a newly sent record is read at index 2. saveOffline
 * prepares a record kept on the device, which the upload, delete and other-user tests then work
 * from.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.evnerel.filepackage.dao.PropertyDao;
import com.evnerel.filepackage.dao.TaskDetailDao;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.ui.MyCruiseTaskActivity;
import com.evnerel.filepackage.ui.OfflineUploadActivity;
import com.evnerel.filepackage.ui.QfilePushDetailActivity;
import com.evnerel.filepackage.ui.StartCruiseActivity;
import com.evnerel.filepackage.ui.TaskQueryActivity;
import com.evnerel.filepackage.ui.TaskQueryDetailActivity;
import com.evnerel.filepackage.ui.TaskQueryListActivity;
import com.evnerel.filepackage.ui.WebViewActivity;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.experience.filepackage.R;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.Store;

/** Property rounds: start a record, offline upload, view records, the to-do list, a pushed record, the standard. */
public class CruiseTest extends AppTestCase {

    /**
     * Shown when submitting without WiFi. The tests press its negative button to let the submit go
     * on, as the success dialogs that follow show.
     */
    private static final String MOBILE = "你当前不在WIFI网络下，确认要提交吗？";
    /**
     * Shown after a record is kept on the device. Its positive button leads on to
     * OfflineUploadActivity, which saveOffline waits for.
     */
    private static final String SAVED = "信息已保存，请到离线上传功能进行查阅与上传，谢谢！";

    @Test
    public void startWorkSendsRecordWithPhotoAndAssignee() throws Exception {
        StartCruiseActivity start = open("发起工作", StartCruiseActivity.class);
        fill(start);
        clickText(start, "有问题");
        // Choosing 有问题 fills the department and employee with defaults, so the test waits for each
        // default before picking. That keeps the picks from racing the load that sets them.
        await(() -> "工程部".equals(text(start, R.id.btn_dep)));
        pick(start, R.id.btn_dep, "工程部");
        await(() -> "张明".equals(text(start, R.id.btn_emp)));
        pick(start, R.id.btn_emp, "王芳");
        click(start, R.id.submit_btn);
        press(MOBILE, DialogInterface.BUTTON_NEGATIVE);
        await(() -> dialog("信息已提交成功！") != null);
        // Index 2 is the first row after the two rows the store starts with. The expected title
        // joins area, project, building, floor, check department, event and place, then appends
        // the standard code.
        JsonObject task = server.store().all("qTasks").get(2);
        assertEquals("华南区域示例花园1栋1层消防设施灭火器过期一楼大堂(对应标准E01)", Store.str(task, "tskTitle"));
        // EMP-003 is the employee picked above. The new assignee row is expected with tskdComplete
        // -1, while rows finished elsewhere in these tests hold 1.
        JsonObject assigned = server.store().find("qTaskDetails", "tskdEmpGuid", "EMP-003");
        assertEquals("-1", Store.str(assigned, "tskdComplete"));
        // The attached photo is stored once, grouped under the assignee row's parent guid.
        assertEquals(1, server.store().filter("qTaskFiles", "tfGroupGuid", Store.str(assigned, "tskdParentGuid")).size());
    }

    @Test
    public void eachMissingChoiceShowsItsMessageAndSendsNothing() throws Exception {
        StartCruiseActivity start = open("发起工作", StartCruiseActivity.class);
        // messages[i] is the message expected on the i-th submit, and views[i] with items[i] fills
        // exactly the choice that message asked for. Five messages against four views means the
        // fifth pass, for the missing attachment, picks nothing. The loop therefore ends with the
        // record still incomplete.
        String[] messages = {"请先选择区域！", "请先选择项目！", "请先选择部门！", "请选择事项！", "请选择附件！"};
        int[] views = {R.id.btn_area, R.id.btn_project, R.id.btn_verfi_dep, R.id.btn_event};
        String[] items = {"华南区域", "示例花园", "消防设施", "灭火器过期"};
        for (int i = 0; i < messages.length; i++) {
            click(start, R.id.submit_btn);
            awaitToast(messages[i]);
            if (i < views.length) pick(start, views[i], items[i]);
        }
        // None of the five submits reached the server, so the starting two rows remain.
        assertEquals(2, server.store().all("qTasks").size());
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        StartCruiseActivity start = open("发起工作", StartCruiseActivity.class);
        fill(start);
        // Clearing the active network info makes the connectivity service report no network for
        // this activity.
        shadowOf((ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(start, R.id.submit_btn);
        awaitToast("当前网络没有连接，请先连接网络");
        assertEquals(2, server.store().all("qTasks").size());
    }

    @Test
    public void savedRecordIsUploadedFromOfflineList() throws Exception {
        OfflineUploadActivity offline = saveOffline();
        // Submitting before any row is ticked only shows a message. select_all then ticks the one
        // saved row.
        click(offline, R.id.toolbar_text_btn);
        awaitToast("你还没有选择要提交的内容！");
        click(offline, R.id.select_all);
        click(offline, R.id.toolbar_text_btn);
        press(MOBILE, DialogInterface.BUTTON_NEGATIVE);
        // The row leaves the list once the upload has gone through.
        await(() -> rows(offline, R.id.offline_list).getCount() == 0);
        assertEquals("灭火器过期", Store.str(server.store().all("qTasks").get(2), "tskPeName"));
        // The store holds no files before this test, so exactly one means only this record's photo
        // was sent.
        assertEquals(1, server.store().all("qTaskFiles").size());
    }

    @Test
    public void deletedRecordLeavesListAndIsNotSent() throws Exception {
        OfflineUploadActivity offline = saveOffline();
        click(offline, R.id.select_all);
        click(offline, R.id.delete);
        press("你确定要删除选中的记录吗？删除后的记录将不能再恢复！", DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, rows(offline, R.id.offline_list).getCount());
        // Reopening the screen reloads rows from the device, which shows the delete reached
        // storage and not only the adapter.
        offline.startActivity(new Intent(offline, OfflineUploadActivity.class));
        assertEquals(0, rows(awaitNext(OfflineUploadActivity.class), R.id.offline_list).getCount());
        assertEquals(2, server.store().all("qTasks").size());
    }

    @Test
    public void anotherStaffsSavedRecordIsNotOfferedForUpload() throws Exception {
        OfflineUploadActivity offline = saveOffline();
        // 李华 logs in on the same device.
        PreferenceStore.putUserString("userGuid", "EMP-002");
        // The new screen lists rows for the userGuid now stored, which is not the one that saved
        // the record.
        offline.startActivity(new Intent(offline, OfflineUploadActivity.class));
        assertEquals(0, rows(awaitNext(OfflineUploadActivity.class), R.id.offline_list).getCount());
    }

    @Test
    public void recordIsFoundOpenedAndAssignedOnward() throws Exception {
        TaskQueryActivity query = open("查看记录", TaskQueryActivity.class);
        // The totals load asynchronously. Two records exist in all, and one of them is marked as a
        // problem.
        await(() -> "2".equals(text(query, R.id.total_count)));
        assertEquals("1", text(query, R.id.problem_count));
        // The default start date leaves out the seeded records, as defaultDatesFindNoOldRecord
        // shows, so the search needs an earlier date.
        setStartDate(query);
        pick(query, R.id.state, "未整改");
        click(query, R.id.search_btn);
        TaskQueryListActivity list = awaitNext(TaskQueryListActivity.class);
        assertEquals(1, rows(list, R.id.recycler_view).getCount());
        await(() -> find(list, "有问题") != null);
        clickText(list, "有问题");
        TaskQueryDetailActivity detail = awaitNext(TaskQueryDetailActivity.class);
        RecyclerView relations = (RecyclerView) detail.findViewById(R.id.task_detail_list);
        // The detail is ready once both related rows are laid out and the problem description text
        // is shown.
        await(() -> relations.getChildCount() == 2 && find(detail, "灭火器已过期") != null);
        // Assigning onward fills the department with a default first. The pick waits for it, then
        // the employee follows the new department.
        click(detail, R.id.zhipai);
        await(() -> "工程部".equals(text(detail, R.id.dep_tv)));
        pick(detail, R.id.dep_tv, "客服部");
        await(() -> "李华".equals(text(detail, R.id.emp_tv)));
        attachPhoto(detail, R.id.file_layout);
        click(detail, R.id.submit_btn);
        press(MOBILE, DialogInterface.BUTTON_NEGATIVE);
        await(() -> dialog("信息已提交，请返回！") != null);
        // The original row takes the state 指派跟进, and a new child row under QTD-1 goes to EMP-002.
        // That row starts open, copies the place name, and the photo is grouped under QTD-1.
        assertEquals("指派跟进", Store.str(server.store().find("qTaskDetails", "tskdGuid", "QTD-1"), "tskdState"));
        JsonObject assigned = server.store().filter("qTaskDetails", "tskdParentGuid", "QTD-1", "tskdEmpGuid", "EMP-002").get(0);
        assertEquals("-1", Store.str(assigned, "tskdComplete"));
        assertEquals("一楼大堂", Store.str(assigned, "tskdPpName"));
        assertEquals(1, server.store().filter("qTaskFiles", "tfGroupGuid", "QTD-1").size());
    }

    @Test
    public void searchPagesThroughResults() throws Exception {
        // Adds 24 copies of a row that the search matches. The first page shows 20 rows, and
        // scrolling to row 20 loads the rest. 26 means the 24 copies plus 2 seeded rows.
        for (int i = 0; i < 24; i++) {
            JsonObject copy = server.store().find("qTaskDetails", "tskdGuid", "QTD-3").deepCopy();
            copy.addProperty("tskdGuid", "QTD-X" + i);
            server.store().add("qTaskDetails", copy);
        }
        TaskQueryActivity query = open("查看记录", TaskQueryActivity.class);
        setStartDate(query);
        click(query, R.id.search_btn);
        TaskQueryListActivity list = awaitNext(TaskQueryListActivity.class);
        RecyclerArrayAdapter rows = rows(list, R.id.recycler_view);
        assertEquals(20, rows.getCount());
        recycler(list, R.id.recycler_view).scrollToPosition(20);
        await(() -> rows.getCount() == 26);
    }

    @Test
    public void defaultDatesFindNoOldRecord() throws Exception {
        TaskQueryActivity query = open("查看记录", TaskQueryActivity.class);
        // With the default dates no seeded row matches, so the search ends in the empty-result
        // toast.
        click(query, R.id.search_btn);
        awaitToast("查询不到记录");
    }

    @Test
    public void todoIsListedOpenedAndFinished() throws Exception {
        MyCruiseTaskActivity todo = open("待办事项", MyCruiseTaskActivity.class);
        await(() -> rows(todo, R.id.recycler_view).getCount() == 1);
        await(() -> find(todo, "华南区域示例花园1栋1层消防设施灭火器过期一楼大堂(对应标准E01)") != null);
        // Opens the only to-do, whose title matches the record built in
        // startWorkSendsRecordWithPhotoAndAssignee.
        clickText(todo, "华南区域示例花园1栋1层消防设施灭火器过期一楼大堂(对应标准E01)");
        TaskQueryDetailActivity detail = awaitNext(TaskQueryDetailActivity.class);
        attachPhoto(detail, R.id.file_layout);
        click(detail, R.id.submit_btn);
        press(MOBILE, DialogInterface.BUTTON_NEGATIVE);
        // The negative button closes the submitted dialog.
        press("信息已提交，请返回！", DialogInterface.BUTTON_NEGATIVE);
        // The detail's result is handed to the to-do list by hand so that it reloads, and the
        // finished item drops off.
        shadowOf(todo).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        await(() -> rows(todo, R.id.recycler_view).getCount() == 0);
        // Finishing the only open detail marks its parent task QT-1 complete.
        assertEquals("1", Store.str(server.store().find("qTasks", "tskGuid", "QT-1"), "tskComplete"));
    }

    @Test
    public void recordSavedFromItsDetailIsUploadedFromOfflineList() throws Exception {
        MyCruiseTaskActivity todo = open("待办事项", MyCruiseTaskActivity.class);
        await(() -> find(todo, "华南区域示例花园1栋1层消防设施灭火器过期一楼大堂(对应标准E01)") != null);
        clickText(todo, "华南区域示例花园1栋1层消防设施灭火器过期一楼大堂(对应标准E01)");
        TaskQueryDetailActivity detail = awaitNext(TaskQueryDetailActivity.class);
        attachPhoto(detail, R.id.file_layout);
        // The toolbar text button keeps the finished detail on the device instead of sending it.
        click(detail, R.id.toolbar_text_btn);
        press(MOBILE, DialogInterface.BUTTON_NEGATIVE);
        press(SAVED, DialogInterface.BUTTON_POSITIVE);
        OfflineUploadActivity offline = awaitNext(OfflineUploadActivity.class);
        assertEquals(1, rows(offline, R.id.offline_list).getCount());
        click(offline, R.id.select_all);
        click(offline, R.id.toolbar_text_btn);
        press(MOBILE, DialogInterface.BUTTON_NEGATIVE);
        await(() -> rows(offline, R.id.offline_list).getCount() == 0);
        // Only the later upload from the offline list changes the server row, setting both its
        // state and its completion flag.
        JsonObject stored = server.store().find("qTaskDetails", "tskdGuid", "QTD-2");
        assertEquals("已完成", Store.str(stored, "tskdState"));
        assertEquals("1", Store.str(stored, "tskdComplete"));
    }

    @Test
    public void pushedRecordIsShownAndAssignedOnward() throws Exception {
        startLoggedIn();
        // Delivers a push message through the SDK with '|'-separated fields. The last field is the
        // guid of the detail that the screen must open.
        PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(), "500|您有新的待办事项|QTD-2".getBytes("UTF-8"));
        QfilePushDetailActivity detail = awaitNext(QfilePushDetailActivity.class);
        await(() -> "华南区域示例花园1栋1层消防设施灭火器过期一楼大堂(对应标准E01)".equals(text(detail, R.id.tv_project)));
        await(() -> find(detail, "灭火器已过期") != null);
        click(detail, R.id.zhipai);
        await(() -> "工程部".equals(text(detail, R.id.dep_tv)));
        pick(detail, R.id.dep_tv, "客服部");
        await(() -> "李华".equals(text(detail, R.id.emp_tv)));
        // This screen's file section has its own id, so the photo grid is looked up under ll_file.
        attachPhoto(detail, R.id.ll_file);
        click(detail, R.id.toolbar_text_btn);
        press(SAVED, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, rows(awaitNext(OfflineUploadActivity.class), R.id.offline_list).getCount());
        // Saving offline stores exactly one device row for QTD-2.
        assertEquals(1, new TaskDetailDao(detail).countByGuid("QTD-2"));
        // The same screen can still submit online after the offline save. The server then marks
        // QTD-2 done and adds an open onward row.
        click(detail, R.id.submit_btn);
        await(() -> dialog("信息已提交成功！") != null);
        assertEquals("1", Store.str(server.store().find("qTaskDetails", "tskdGuid", "QTD-2"), "tskdComplete"));
        JsonObject onward = server.store().find("qTaskDetails", "tskdParentGuid", "QTD-2");
        assertEquals("EMP-002", Store.str(onward, "tskdEmpGuid"));
        assertEquals("-1", Store.str(onward, "tskdComplete"));
        assertEquals("一楼大堂", Store.str(onward, "tskdPpName"));
    }

    @Test
    public void companyStandardOpensFromMenuAndFromEvent() throws Exception {
        WorkingActivity menu = menu();
        // Scrolls the menu so the 公司标准 cell is laid out before it is found by its text.
        recycler(menu, R.id.recycler_view).scrollToPosition(4);
        WebViewActivity page = open(menu, "公司标准", WebViewActivity.class);
        // Pages load from the local test server, so the expected URLs use its port.
        String base = "http://127.0.0.1:" + server.port() + "/xuncha/";
        assertEquals(base + "standard1.aspx?from=app", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        recycler(menu, R.id.recycler_view).scrollToPosition(0);
        StartCruiseActivity start = open(menu, "发起工作", StartCruiseActivity.class);
        pick(start, R.id.btn_area, "华南区域");
        pick(start, R.id.btn_verfi_dep, "消防设施");
        pick(start, R.id.btn_event, "灭火器过期");
        // The directions view opens the standard page for the chosen event, whose guid in the test
        // data is PE-1.
        click(start, R.id.directions);
        WebViewActivity standard = awaitNext(WebViewActivity.class);
        assertEquals(base + "Standard3.aspx?from=app&peguid=PE-1",
                shadowOf((WebView) standard.findViewById(R.id.webview)).getLastLoadedUrl());
        assertNotNull(find(standard, "标准图"));
    }

    @Test
    public void floorsAreFetchedWhenTheDeviceHoldsAtMostOne() throws Exception {
        Activity main = startLoggedIn();
        // Removes every floor row from the device database, so opening the start screen must fetch
        // floors from the server again.
        DatabaseManager.getInstance(main).openDatabase().delete("TL_Property", "Pty_Type = 'floor'", null);
        main.startActivity(new Intent(main, StartCruiseActivity.class));
        StartCruiseActivity start = awaitNext(StartCruiseActivity.class);
        // The fetch completes when two floors are back on the device, and 2层 becomes selectable.
        await(() -> new PropertyDao(start).countFloors() == 2);
        pick(start, R.id.btn_area, "华南区域");
        pick(start, R.id.btn_project, "示例花园");
        pick(start, R.id.btn_building, "1栋");
        pick(start, R.id.btn_floor, "2层");
        assertEquals("2层", text(start, R.id.btn_floor));
    }

    /**
     * Opens an entry of the 物业管家 menu by its text, through the three-argument open.
     */
    private <T extends Activity> T open(String entry, Class<T> type) throws Exception {
        return open("物业管家", entry, type);
    }

    /** Logs in, then opens the work tab's 物业管家 menu. */
    private WorkingActivity menu() throws Exception {
        Activity main = startLoggedIn();
        await(() -> find(main, "物业管家") != null);
        clickText(main, "物业管家");
        return awaitNext(WorkingActivity.class);
    }

    /**
     * Waits until the entry's text is on screen, taps it, and returns the activity of the given
     * type that starts next.
     */
    private static <T extends Activity> T open(WorkingActivity menu, String entry, Class<T> type) throws Exception {
        await(() -> find(menu, entry) != null);
        clickText(menu, entry);
        return awaitNext(type);
    }

    /** Picks place, department, event and position from the base data and attaches one photo. */
    private void fill(StartCruiseActivity start) throws Exception {
        pick(start, R.id.btn_area, "华南区域");
        pick(start, R.id.btn_project, "示例花园");
        pick(start, R.id.btn_building, "1栋");
        pick(start, R.id.btn_floor, "1层");
        pick(start, R.id.btn_verfi_dep, "消防设施");
        pick(start, R.id.btn_event, "灭火器过期");
        pick(start, R.id.btn_place, "一楼大堂");
        // android.R.id.content serves as the files root because attachPhoto searches for
        // image_grid_list anywhere below it.
        attachPhoto(start, android.R.id.content);
    }

    /** Saves a filled record on the device and goes on to the offline list from the saved dialog. */
    private OfflineUploadActivity saveOffline() throws Exception {
        StartCruiseActivity start = open("发起工作", StartCruiseActivity.class);
        fill(start);
        click(start, R.id.toolbar_text_btn);
        press(SAVED, DialogInterface.BUTTON_POSITIVE);
        OfflineUploadActivity offline = awaitNext(OfflineUploadActivity.class);
        assertEquals(1, rows(offline, R.id.offline_list).getCount());
        return offline;
    }

    /** Taps the add cell of the files section, chooses the album, and hands back one camera picture as the picker does. */
    private static void attachPhoto(Activity activity, int files) throws Exception {
        // Writes a real picture into the camera folder. The nanoTime name keeps repeated calls in
        // one test from overwriting each other.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File photo = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        // A 40 by 30 RGB image with all pixels zero is enough for the app to accept the file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        RecyclerView grid = (RecyclerView) activity.findViewById(files).findViewById(R.id.image_grid_list);
        // The last cell is the add cell. The wait ensures every cell is laid out, so
        // getChildAt(cells - 1) exists.
        int cells = grid.getAdapter().getItemCount();
        await(() -> grid.getChildCount() == cells);
        grid.getChildAt(cells - 1).findViewById(R.id.image_view).performClick();
        pickInDialog(activity.getString(R.string.select_photo));
        // Picks up the intent the album choice started, so the result can be answered to that same
        // request.
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picked path is returned in the outputList extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("outputList", paths));
        // Done once the grid holds one cell more than before.
        await(() -> grid.getAdapter().getItemCount() == cells + 1);
    }

    private static void setStartDate(TaskQueryActivity query) throws Exception {
        click(query, R.id.start_date);
        await(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field reads 2020-03-01.
        date.updateDate(2020, 2, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2020-03-01".equals(text(query, R.id.start_date)));
    }

    /** Taps the view, then the item with this text in the list dialog it opens. */
    private static void pick(Activity activity, int id, String item) throws Exception {
        click(activity, id);
        pickInDialog(item);
    }

    private static void pickInDialog(String item) throws Exception {
        // Waits for the list dialog and then matches rows by their toString text. It taps the
        // first match, or fails the test when no row has that text.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // Only the position and id matter for the click, so no row view is passed.
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no item " + item);
    }



    private static RecyclerView recycler(Activity activity, int id) {
        // The list widget's first child is a container holding the RecyclerView among its other
        // children. Its children are scanned in order, and the first RecyclerView is returned.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (list.getChildAt(i) instanceof RecyclerView) return (RecyclerView) list.getChildAt(i);
        }
    }

    private static RecyclerArrayAdapter rows(Activity activity, int id) {
        // Casting to RecyclerArrayAdapter gives getCount, which counts data rows only, and the
        // tests use it for their row checks.
        return (RecyclerArrayAdapter) recycler(activity, id).getAdapter();
    }

}
