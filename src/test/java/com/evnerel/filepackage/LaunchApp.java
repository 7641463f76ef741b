package com.evnerel.filepackage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnerel.filepackage.ui.LoginActivity;
import com.experience.filepackage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays the host: opens the app from its launcher intent under Robolectric against a running
 * stand-in back-end (-Dserver=host:port) and prints each screen reached with its visible texts.
 * With -Dphone it asks the login screen for a code (the server prints it); with -Dname, -Dcompany,
 * -Dphone and -Dcode it logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("setting", 0).edit()
                .putString("server", System.getProperty("server", "127.0.0.1:8099")).commit();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            System.out.println("== " + type.getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
            if (screen instanceof LoginActivity && System.getProperty("phone") != null) {
                fill(screen, R.id.phone_edit, "phone");
                if (System.getProperty("code") == null) {
                    screen.findViewById(R.id.get_code_btn).performClick();
                } else {
                    fill(screen, R.id.username_edit, "name");
                    fill(screen, R.id.company_edit, "company");
                    fill(screen, R.id.code_edit, "code");
                    screen.findViewById(R.id.login_btn).performClick();
                }
                settle();
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Types into the field as a user would, who focuses it first. */
    private static void fill(Activity screen, int id, String property) {
        EditText field = (EditText) screen.findViewById(id);
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(System.getProperty(property, ""));
    }

    /** Lets the splash timer, the requests and the background tasks finish. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static String texts(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : "[" + text + "] ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
