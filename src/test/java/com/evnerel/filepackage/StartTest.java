/*
 * Covers app start under Robolectric: which screen launch opens, login, the main screen's tabs,
 * the repair menu by role and the update prompt. Launch opens login or main depending on whether a
 * token is stored. Login checks its fields, fetches an SMS code and stores the user and department
 * data it receives. The tests check values in PreferenceStore, rows in the SQLite table the app
 * fills and records in the test server's store.
 */
package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;

import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.ui.LoginActivity;
import com.evnerel.filepackage.ui.MainActivity;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.experience.filepackage.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, login with an SMS code, the base data in SQLite, the main screen. */
public class StartTest extends AppTestCase {

    @Test
    public void splashOpensLoginWithoutStoredUserAndMainWithOne() throws Exception {
        // A fresh launch with no stored user goes to login; once any userToken, here "T", is
        // stored, the next launch opens the main screen instead.
        launch();
        awaitNext(LoginActivity.class);
        PreferenceStore.putUserString("userToken", "T");
        launch();
        awaitNext(MainActivity.class);
    }

    @Test
    public void loginStoresUserAndBaseDataAndOpensMain() throws Exception {
        startLoggedIn();
        // Login stores the user's guid and a repair role of "1", and fills TL_Department with the
        // 2 departments the server sends.
        assertEquals("EMP-001", PreferenceStore.getUserString("userGuid"));
        assertEquals("1", PreferenceStore.getUserString("userRepairRole"));
        SQLiteDatabase db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from TL_Department", null);
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void emptyFieldShowsItsMessageAndSendsNothing() throws Exception {
        launch();
        LoginActivity login = awaitNext(LoginActivity.class);
        // With only a name typed, login is refused with the company message first, and the code
        // button is refused without a phone. No SMS code record is created in either case.
        type(login, R.id.username_edit, "张明");
        click(login, R.id.login_btn);
        assertEquals(login.getString(R.string.please_input_company), ShadowToast.getTextOfLatestToast());
        click(login, R.id.get_code_btn);
        assertEquals(login.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().all("smsCodes").isEmpty());
    }

    @Test
    public void wrongCodeIsRefusedWithServerMessage() throws Exception {
        launch();
        LoginActivity login = awaitNext(LoginActivity.class);
        type(login, R.id.phone_edit, "13800000001");
        click(login, R.id.get_code_btn);
        // Waits until the server has recorded an SMS code for this phone before filling in the
        // remaining fields.
        await(() -> server.store().find("smsCodes", "phone", "13800000001") != null);
        type(login, R.id.username_edit, "张明");
        type(login, R.id.company_edit, "示例公司");
        type(login, R.id.code_edit, "000000x");
        click(login, R.id.login_btn);
        // The toast carries the server's own message, and no user token is stored after the
        // refused login.
        awaitToast("验证码错误");
        assertEquals("", PreferenceStore.getUserString("userToken"));
    }

    @Test
    public void tabsSwitchAndWorkGroupOpensItsMenu() throws Exception {
        MainActivity main = startLoggedIn();
        await(() -> find(main, "工单管家") != null);
        click(main, R.id.main_tab_message);
        // Each tab is checked through its fragment tag; after a switch only the selected tab's
        // fragment is visible.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("messageFragment").isVisible());
        click(main, R.id.main_tab_mine);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("mineFragment").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("messageFragment").isVisible());
        click(main, R.id.main_tab_work);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("workingFragment").isVisible());
        clickText(main, "工单管家");
        WorkingActivity repair = awaitNext(WorkingActivity.class);
        await(() -> find(repair, "工单任务") != null);
        assertNotNull(find(repair, "工单添加"));
    }

    @Test
    public void repairMenuLeavesOutAddAndCloseOutWithoutRepairRole() throws Exception {
        launch();
        // 李华 logs in with repair role "0", and that role hides 工单添加 and 工单销单 while 工单抢单 stays in
        // the menu.
        MainActivity main = logIn(awaitNext(LoginActivity.class), "李华", "示例公司", "13800000002");
        assertEquals("0", PreferenceStore.getUserString("userRepairRole"));
        await(() -> find(main, "工单管家") != null);
        clickText(main, "工单管家");
        WorkingActivity repair = awaitNext(WorkingActivity.class);
        await(() -> find(repair, "工单抢单") != null);
        assertNull(find(repair, "工单添加"));
        assertNull(find(repair, "工单销单"));
    }

    @Test
    public void versionCheckOffersUpdateOnlyWhenServerIsNewer() throws Exception {
        startLoggedIn();
        // The first login shows an AlertDialog. Every versions record is then set to vsCode 1 and
        // the dialog record cleared, so any dialog seen after the relaunch comes from the new
        // check.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        for (com.google.gson.JsonObject version : server.store().all("versions")) version.addProperty("vsCode", 1);
        ShadowDialog.reset();
        PreferenceStore.putUserString("userToken", "T");
        launch();
        awaitNext(MainActivity.class);
        // Gives the version check half a second and then drains the main looper, so a late dialog
        // would be caught by the null check.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
