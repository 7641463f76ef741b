/*
 * Keeps one process-wide list of open screens: init, run once per screen, drops entries already
 * finishing or destroyed, appends the new one and installs a CrashHandler built on it, so uncaught
 * exceptions go to the newest screen's handler; release finishes what remains and empties the
 * list.
 */
package com.evnerel.filepackage;

import android.app.Activity;
import android.content.Context;

import com.evnerel.filepackage.util.CrashHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the screens that BaseActivity opens and hands crashes to CrashHandler; release finishes
 * every kept screen before the process exits.
 */
public class AppInitializer {

    private static AppInitializer instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Iterator.remove is needed here, because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity kept = it.next();
            if (kept.isFinishing() || kept.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(activity));
    }

    public void release(Context context) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
