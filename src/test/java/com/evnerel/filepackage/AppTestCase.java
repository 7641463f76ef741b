package com.evnerel.filepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.evnerel.filepackage.database.DatabaseManager;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.LoginActivity;
import com.evnerel.filepackage.ui.MainActivity;
import com.evnerel.filepackage.ui.SplashActivity;
import com.evnerel.filepackage.ui.WorkingActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.experience.filepackage.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import backend.StubServer;

/**
 * Drives the app's real screens under Robolectric against the stand-in back-end, started on a
 * free loopback port with the example seed; the "server" setting points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test has a new application; the database singleton must not keep the last one's file.
        java.lang.reflect.Field database = DatabaseManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        server = StubServer.start("stubs/server/seed.json", 0, "stubs/server/guide");
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putString("server", "127.0.0.1:" + server.port()).commit();
    }

    @After
    public void stopServer() throws Exception {
        // The request queue is static: no request of this test may answer into the next one.
        java.lang.reflect.Field queue = ApiRequest.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        RequestQueue requests = (RequestQueue) queue.get(null);
        if (requests != null) {
            requests.cancelAll(request -> true);
            requests.stop();
            queue.set(null, null);
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds; replies and tasks arrive from other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    protected static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app to start an activity of the given type and brings it up as the system would. */
    protected static <T extends Activity> T awaitNext(Class<T> type) throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the app from its launcher intent and waits out the splash screen. */
    protected static void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
    }

    /** Focuses the field and types into it, as a user would. */
    protected static void type(Activity activity, int id, String text) {
        EditText edit = (EditText) activity.findViewById(id);
        edit.requestFocus();
        shadowOf(activity).setCurrentFocus(edit);
        edit.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first view showing this text, or of this class. */
    protected static View find(View view, Object what) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(what)
                || what instanceof Class && ((Class<?>) what).isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text, or the nearest clickable row that holds it. */
    protected static void clickText(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view instanceof CompoundButton) && !view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Clicks the view with this id in the row showing the text. */
    protected static void clickIn(Activity activity, String text, int id) {
        View row = find(activity, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown dialog whose message starts with this text. */
    protected static AlertDialog dialog(String message) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView text = shown.findViewById(android.R.id.message);
            if (shown instanceof AlertDialog && shown.isShowing() && text != null
                    && text.getText().toString().startsWith(message)) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    /** Waits for the dialog with this message and presses one of its buttons. */
    protected static void press(String message, int which) throws Exception {
        await(() -> dialog(message) != null);
        dialog(message).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, then opens a group of the work tab and an entry of it. */
    protected <T extends Activity> T open(String group, String entry, Class<T> type) throws Exception {
        Activity main = startLoggedIn();
        await(() -> find(main, group) != null);
        clickText(main, group);
        WorkingActivity menu = awaitNext(WorkingActivity.class);
        await(() -> find(menu, entry) != null);
        clickText(menu, entry);
        return awaitNext(type);
    }

    /** Asks for a code and logs in on the login screen with the seed's staff record. */
    protected MainActivity logIn(LoginActivity login, String name, String company, String phone) throws Exception {
        type(login, R.id.phone_edit, phone);
        click(login, R.id.get_code_btn);
        await(() -> server.store().find("smsCodes", "phone", phone) != null);
        type(login, R.id.username_edit, name);
        type(login, R.id.company_edit, company);
        type(login, R.id.code_edit, server.store().find("smsCodes", "phone", phone).get("code").getAsString());
        click(login, R.id.login_btn);
        // The role answer races the base data, and the work tab reads the role when the main screen is built.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && !TextUtils.isEmpty(PreferenceStore.getUserString("userRepairRole")));
        return awaitNext(MainActivity.class);
    }

    /** From the launcher to the main screen as 张明, who has the repair role. */
    protected MainActivity startLoggedIn() throws Exception {
        launch();
        return logIn(awaitNext(LoginActivity.class), "张明", "示例公司", "13800000001");
    }
}
