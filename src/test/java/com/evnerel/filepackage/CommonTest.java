/*
 * End-to-end tests of the shared screens, each driving real activities through the AppTestCase
 * harness and checking both what the screen shows and what the server's store recorded. Most tests
 * begin with startLoggedIn and reach a screen through the mine tab or the main screen. The dialog
 * helpers look only at ShadowDialog's latest dialog. For that reason, pick and the sign-in test
 * reset that record after a dialog is used, so the next dialog() call waits for a new one.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.service.UpdateService;
import com.evnerel.filepackage.ui.ChangePasswordActivity;
import com.evnerel.filepackage.ui.FeedBackActivity;
import com.evnerel.filepackage.ui.GuideActivity;
import com.evnerel.filepackage.ui.GuideListActivity;
import com.evnerel.filepackage.ui.LoginActivity;
import com.evnerel.filepackage.ui.MainActivity;
import com.evnerel.filepackage.ui.MessageShowActivity;
import com.evnerel.filepackage.ui.SettingActivity;
import com.evnerel.filepackage.ui.SignInActivity;
import com.evnerel.filepackage.ui.UserInfoActivity;
import com.evnerel.filepackage.ui.ViewImageActivity;
import com.evnerel.filepackage.ui.WebViewActivity;
import com.evnerel.filepackage.util.Md5Util;
import com.evnerel.filepackage.util.PreferenceStore;
import com.experience.filepackage.R;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.igexin.sdk.PushManager;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;


/** Messages, my account, feedback, settings, sync, guide, web pages, image viewer, update, push, staff sign-in. */
public class CommonTest extends AppTestCase {

    /**
     * Rewrites the same "server" setting AppTestCase sets, so later requests go to this port; used
     * to point the app at a dead port and back.
     */
    private static void pointAt(int port) {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putString("server", "127.0.0.1:" + port).commit();
    }

    /** Runs the looper with the clock moving, so that layout passes and timers happen. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) find(root, RecyclerView.class);
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, not laid-out children; the adapter must be a RecyclerArrayAdapter
        // or the cast fails.
        return ((RecyclerArrayAdapter) list.getAdapter()).getCount();
    }

    private static AlertDialog dialog() throws Exception {
        // Only the newest dialog is checked, and it must be a showing AlertDialog, so this also
        // waits while an older dialog is still the latest.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // Reads android.R.id.message, so it works only for dialogs with a message body, not for
        // list dialogs.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void pick(int position) throws Exception {
        // The position doubles as the row id; the reset afterwards clears the latest-dialog record
        // so a later dialog() call cannot return this list again.
        dialog().getListView().performItemClick(null, position, position);
        ShadowDialog.reset();
    }

    /** Taps a button of the latest dialog; its listener runs from the looper. */
    private static void tap(int button) throws Exception {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void ok() throws Exception {
        tap(DialogInterface.BUTTON_POSITIVE);
    }

    private <T extends Activity> T openFromMine(MainActivity main, int entry, Class<T> type) throws Exception {
        // The entries live on the mine tab, and settle gives the switched tab time to lay out
        // before the entry is clicked.
        click(main, R.id.main_tab_mine);
        settle();
        click(main, entry);
        return awaitNext(type);
    }

    private JsonObject staff() {
        // The logged-in user's staff record, read from the server store on each call so it
        // reflects what requests changed.
        return server.store().find("staff", "empGuid", "EMP-001");
    }

    /**
     * The first page holds 20 messages and the load-more footer fetches the rest, 22 in all, so
     * the second page brings 2.
     */
    @Test
    public void messagesListNewestFirstLoadMoreAndDetail() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.main_tab_message);
        settle();
        RecyclerView list = list(main.findViewById(R.id.recycler_view));
        await(() -> rows(list) == 20);
        // Position 20 is past the last loaded row, where the load-more footer sits; bringing it on
        // screen starts the next request.
        list.scrollToPosition(20);
        settle();
        await(() -> rows(list) == 22);
        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail dialog begins with the message title and a newline, and the first row must be
        // the one titled （22）.
        assertTrue(message(dialog()).startsWith("维修工单处理时限提醒（22）\n"));
    }

    @Test
    public void messagesRetryAfterNetworkErrorAndPullToRefresh() throws Exception {
        MainActivity main = startLoggedIn();
        // Binding port 0 and closing the socket gives a port with nothing listening, so the
        // message request fails with a refused connection.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        pointAt(closed.getLocalPort());
        click(main, R.id.main_tab_message);
        settle();
        View retry = find(main.findViewById(R.id.recycler_view), "加载失败，点击重试");
        // The retry text belongs to the error view and is shown only once the failed request has
        // been reported.
        await(retry::isShown);
        pointAt(server.port());
        retry.performClick();
        RecyclerView list = list(main.findViewById(R.id.recycler_view));
        await(() -> rows(list) == 20);
        // A deep copy keeps the seed record intact; the copy gets a new title and a later add time
        // and joins the store as a new message.
        JsonObject news = server.store().find("messages", "msgGuid", "MSG-001").deepCopy();
        news.addProperty("msgTitle", "新的停水通知");
        news.addProperty("msgAddTime", "2024-06-01T09:00:00+08:00");
        server.store().add("messages", news);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.getParent(), "mListener")).onRefresh();
        // Pull-to-refresh is fired through the SwipeRefreshLayout's listener field; the list must
        // again hold one page of 20, with the new message first.
        await(() -> rows(list) == 20 && list.findViewHolderForAdapterPosition(0) != null && find(
                list.findViewHolderForAdapterPosition(0).itemView, "新的停水通知") != null);
    }

    /**
     * Logout must clear the stored token to an empty string and open login; afterwards the main
     * screen's user info entry sends the user to login again.
     */
    @Test
    public void logoutClearsUserAndUserInfoThenOpensLogin() throws Exception {
        MainActivity main = startLoggedIn();
        UserInfoActivity info = openFromMine(main, R.id.user_info, UserInfoActivity.class);
        click(info, R.id.logout_btn);
        awaitNext(LoginActivity.class);
        assertEquals("", PreferenceStore.getUserString("userToken"));
        click(main, R.id.user_info);
        awaitNext(LoginActivity.class);
    }

    private void changePassword(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.old_password, old);
        type(screen, R.id.new_password, fresh);
        type(screen, R.id.confirm_password, confirm);
        click(screen, R.id.submit_btn);
    }

    /**
     * A correct old password saves the new one's MD5 on the server and closes the screen after OK;
     * reusing the old password afterwards is rejected with 原密码错误 and leaves the hash unchanged.
     */
    @Test
    public void changePasswordChecksOldHashAndStoresNewOne() throws Exception {
        MainActivity main = startLoggedIn();
        UserInfoActivity info = openFromMine(main, R.id.user_info, UserInfoActivity.class);
        click(info, R.id.change_password);
        ChangePasswordActivity screen = awaitNext(ChangePasswordActivity.class);
        changePassword(screen, "123456", "654321", "654321");
        assertEquals(screen.getString(R.string.change_password_success), message(dialog()));
        ok();
        assertTrue(screen.isFinishing());
        // The server keeps the hash Md5Util produces, so the comparison applies the same function
        // to the plain text.
        assertEquals(Md5Util.md5("654321"), field(staff(), "pwdHash"));
        click(info, R.id.change_password);
        changePassword(awaitNext(ChangePasswordActivity.class), "123456", "111111", "111111");
        awaitToast("原密码错误");
        assertEquals(Md5Util.md5("654321"), field(staff(), "pwdHash"));
    }

    private static String field(JsonObject record, String name) {
        return backend.Store.str(record, name);
    }

    /**
     * Both local checks stop before any request: a toast names the problem, no progress dialog is
     * opened for the screen, and the hash still matches 123456.
     */
    @Test
    public void changePasswordEmptyOrMismatchedFieldsSendNothing() throws Exception {
        MainActivity main = startLoggedIn();
        click(openFromMine(main, R.id.user_info, UserInfoActivity.class), R.id.change_password);
        ChangePasswordActivity screen = awaitNext(ChangePasswordActivity.class);
        changePassword(screen, "", "654321", "654321");
        awaitToast(screen.getString(R.string.please_input_old_password));
        changePassword(screen, "123456", "654321", "654322");
        awaitToast(screen.getString(R.string.password_not_same));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.getOwnerActivity() == screen);
        }
        assertEquals(Md5Util.md5("123456"), field(staff(), "pwdHash"));
    }

    /**
     * Choice 1 of the type list is expected to be 工程维修; contact phone and name are not typed, so
     * they must be prefilled from the login.
     */
    @Test
    public void feedbackIsStoredWithTypeAndPrefilledContact() throws Exception {
        FeedBackActivity screen = openFromMine(startLoggedIn(), R.id.feedback, FeedBackActivity.class);
        type(screen, R.id.feedback_content, "电梯按钮失灵");
        click(screen, R.id.feedback_problem);
        pick(1);
        click(screen, R.id.feedback_btn);
        assertTrue(message(dialog()).startsWith("您反馈的内容我们已收到"));
        JsonObject problem = server.store().all("problems").get(0);
        assertEquals("工程维修", field(problem, "proType"));
        assertEquals("13800000001", field(problem, "proLink"));
        assertEquals("张明", field(problem, "proLinkMan"));
        assertEquals("电梯按钮失灵", field(problem, "proContent"));
    }

    /**
     * Each missing field gets its own toast, with content checked before contact, and nothing
     * reaches the problems store.
     */
    @Test
    public void feedbackWithoutContentOrContactShowsItsMessage() throws Exception {
        FeedBackActivity screen = openFromMine(startLoggedIn(), R.id.feedback, FeedBackActivity.class);
        click(screen, R.id.feedback_btn);
        awaitToast(screen.getString(R.string.toast_input_content));
        type(screen, R.id.feedback_content, "电梯按钮失灵");
        type(screen, R.id.mobile_edit, "");
        click(screen, R.id.feedback_btn);
        awaitToast(screen.getString(R.string.toast_input_contact));
        assertTrue(server.store().all("problems").isEmpty());
    }

    /**
     * The first network option is the default; choosing the third stores 2 under networkSetting,
     * and a reopened settings screen shows it checked.
     */
    @Test
    public void settingStoresImageLoadingChoice() throws Exception {
        MainActivity main = startLoggedIn();
        SettingActivity screen = openFromMine(main, R.id.setting, SettingActivity.class);
        assertTrue(((RadioButton) screen.findViewById(R.id.network_rb_1)).isChecked());
        click(screen, R.id.network_rb_3);
        assertEquals(2, PreferenceStore.getSettingInt("networkSetting"));
        click(main, R.id.setting);
        assertTrue(((RadioButton) awaitNext(SettingActivity.class).findViewById(R.id.network_rb_3)).isChecked());
    }

    /**
     * A department added on the server after login must reach the local TL_Department table when
     * offline sync runs from the mine tab.
     */
    @Test
    public void syncWritesServerBaseDataIntoSqlite() throws Exception {
        MainActivity main = startLoggedIn();
        JsonObject department = server.store().all("departments").get(0).deepCopy();
        department.addProperty("depGuid", "DEP-009");
        department.addProperty("depCnName", "保安部");
        server.store().add("departments", department);
        click(main, R.id.main_tab_mine);
        settle();
        click(main, R.id.offline);
        // The table is counted on each poll and the cursor is closed each time; 3 is the seed's
        // departments plus the added one.
        await(() -> {
            Cursor c = DatabaseManager.getInstance(main).openDatabase()
                    .rawQuery("select count(*) from TL_Department", null);
            c.moveToFirst();
            int count = c.getInt(0);
            c.close();
            return count == 3;
        });
    }

    /**
     * Opens the first guide and waits until page one's progress bar is gone. It then checks the
     * title counter and that every page the intent lists is served as an image.
     */
    @Test
    public void guideShowsServedPagesAndTitleFollowsPage() throws Exception {
        GuideListActivity guides = openFromMine(startLoggedIn(), R.id.guide, GuideListActivity.class);
        click(guides, R.id.tv_cruise_choose);
        GuideActivity guide = awaitNext(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_view_pager);
        await(() -> {
            settle();
            return pager.getChildCount() > 0 && pager.getChildAt(0).findViewById(R.id.load_progressbar).getVisibility() == View.GONE;
        });
        pager.setCurrentItem(1);
        // The title is the 1-based page over the page count, so index 1 of 28 pages shows 2/28.
        assertEquals("2/28", guide.getTitle().toString());
        for (Object page : (List<?>) guide.getIntent().getSerializableExtra("splash_ad")) {
            URLConnection served = new URL(PreferenceStore.serverUrl(page.toString())).openConnection();
            assertTrue(page.toString(), served.getContentType().startsWith("image/"));
        }
    }

    /**
     * The cockpit entry loads the server's doaction page with actionto=manager and the current
     * user's guid at the end; the page echoes its path and its action.
     */
    @Test
    public void workTabCockpitOpensServedPageNamingTheAction() throws Exception {
        MainActivity main = startLoggedIn();
        settle();
        click(main, R.id.tv_manager);
        WebViewActivity screen = awaitNext(WebViewActivity.class);
        String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/doaction.aspx?actionto=manager"));
        assertTrue(url, url.endsWith("&emp_guid=EMP-001"));
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("<h1>/doaction.aspx</h1>") && page.contains("actionto = manager"));
        // 李华 logs in on the same device.
        PreferenceStore.putUserString("userGuid", "EMP-002");
        // userGuid was just changed without rebuilding the main screen, so this URL shows the guid
        // is read at each click.
        click(main, R.id.tv_manager);
        url = shadowOf((WebView) awaitNext(WebViewActivity.class).findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("&emp_guid=EMP-002"));
    }

    /**
     * A local photo and a remote-only entry are both shown. With canEdit set, deleting the first
     * and confirming removes the file from disk and drops the counter from 1/2 to 1/1.
     */
    @Test
    public void imageViewerShowsLocalAndServedImageAndDeletesLocal() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.copy(new File("stubs/server/guide/r22.PNG").toPath(), local.toPath());
        ArrayList<QTaskFile> files = new ArrayList<>();
        files.add(new QTaskFile());
        files.get(0).setTfPath(local.getPath());
        files.add(new QTaskFile());
        files.get(1).setUrl("http://203.0.113.10:7999/tyInf/img/xhgj_01.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putExtra("imgPaths", files).putExtra("position", 0).putExtra("canEdit", true);
        ViewImageActivity screen = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.view_pager);
        // Both pages, the remote one too, must finish loading before the counter and the delete
        // button are used.
        await(() -> {
            settle();
            return pager.getChildCount() == 2
                    && pager.getChildAt(0).findViewById(R.id.load_progressbar).getVisibility() == View.GONE
                    && pager.getChildAt(1).findViewById(R.id.load_progressbar).getVisibility() == View.GONE;
        });
        TextView number = (TextView) screen.findViewById(R.id.page_size);
        assertEquals("1/2", number.getText().toString());
        click(screen, R.id.delete_btn);
        ok();
        assertFalse(local.exists());
        assertEquals("1/1", number.getText().toString());
    }

    /**
     * An update prompt opens right after login; confirming it must start UpdateService, which is
     * then run by hand with external storage mounted.
     */
    @Test
    public void updateDownloadsServedFileAndOpensInstaller() throws Exception {
        MainActivity main = startLoggedIn();
        ok();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer intent must carry the package-archive type and a content URI with read
        // permission granted.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String apk = new String(main.getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8");
        // The downloaded body must begin with its version line and be at least 65536 bytes, read
        // back through the content URI.
        assertTrue(apk.startsWith("stand-in package 1.1.0\n") && apk.length() >= 65536);
        // The finished-download ticker text is looked up on the notification posted with the
        // notification_item layout id.
        assertEquals(main.getString(R.string.down_sucess), shadowOf((android.app.NotificationManager) main
                .getSystemService(Activity.NOTIFICATION_SERVICE)).getNotification(R.layout.notification_item).tickerText);
    }

    /**
     * The push client id must reach the server as a pushInfos record for the user, and a delivered
     * payload opens the message screen showing the text after the bar.
     */
    @Test
    public void pushSavesClientIdAndShowsDeliveredMessage() throws Exception {
        // The counter is static, so it is zeroed before login and no earlier test's count carries
        // into this one.
        App.clientIdUploadCount = 0;
        startLoggedIn();
        await(() -> server.store().find("pushInfos", "purEmpGuid", "EMP-001") != null);
        PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(), "1000|今晚十点停水".getBytes("UTF-8"));
        MessageShowActivity screen = awaitNext(MessageShowActivity.class);
        assertEquals("今晚十点停水", ((TextView) screen.findViewById(R.id.message)).getText().toString());
    }

    /**
     * Opens sign-in from the main screen's 签到 text and waits until the status reads 未签到, so the
     * screen has its state before a test acts.
     */
    private SignInActivity openSignIn() throws Exception {
        MainActivity main = startLoggedIn();
        settle();
        find(main, "签到").performClick();
        SignInActivity screen = awaitNext(SignInActivity.class);
        await(() -> "未签到".equals(text(screen, R.id.tv_emp_work_state)));
        return screen;
    }


    private JsonObject lastSignIn() {
        List<JsonObject> all = server.store().all("signIns");
        return all.get(all.size() - 1);
    }

    /**
     * Area 0 and project 1 are chosen from lists; signing in records the second project, PTY-P2,
     * and signing out changes the status to 下班签退.
     */
    @Test
    public void signInAtChosenProjectThenSignOut() throws Exception {
        SignInActivity screen = openSignIn();
        click(screen, R.id.select_area_layout);
        pick(0);
        assertEquals("华南区域", text(screen, R.id.tv_area));
        click(screen, R.id.select_project_layout);
        pick(1);
        click(screen, R.id.btn_1);
        assertEquals("上班签到成功！", message(dialog()));
        // The negative button closes the result dialog; the reset then keeps the next dialog()
        // call from returning it.
        tap(DialogInterface.BUTTON_NEGATIVE);
        ShadowDialog.reset();
        await(() -> "示例广场".equals(text(screen, R.id.tv_sign_project)));
        assertEquals("PTY-P2", field(lastSignIn(), "signPtyGuid"));
        click(screen, R.id.btn_2);
        assertEquals("下班签退成功！", message(dialog()));
        tap(DialogInterface.BUTTON_NEGATIVE);
        await(() -> "下班签退".equals(text(screen, R.id.tv_emp_work_state)));
    }

    private static void scan(SignInActivity screen, String contents) {
        // The extras are the keys a ZXing scan returns, and onActivityResult is called by
        // reflection with the integrator's request code and RESULT_OK.
        Intent result = new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        ReflectionHelpers.callInstanceMethod(screen, "onActivityResult",
                ClassParameter.from(int.class, IntentIntegrator.REQUEST_CODE),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, result));
    }

    /**
     * An unknown project code is refused with 找不到项目 and stores nothing; a known code signs in at
     * exactly that project.
     */
    @Test
    public void scannedCodeSignsInOnlyAtKnownProject() throws Exception {
        SignInActivity screen = openSignIn();
        scan(screen, "PTY-X9");
        awaitToast("找不到项目");
        assertTrue(server.store().all("signIns").isEmpty());
        scan(screen, "PTY-P1");
        assertEquals("上班签到成功！", message(dialog()));
        assertEquals("PTY-P1", field(lastSignIn(), "signPtyGuid"));
    }
}
