package com.evnerel.filepackage;

import android.app.Application;

/**
 * The application: keeps its own instance for PreferenceStore and the image loaders, and the
 * guids that the sign-in and task screens share.
 */
public class App extends Application {

    private static App instance;

    /** Property guid of the last on-duty sign-in from the work tab. */
    public static String guid;
    /** Property guid of the last sign-in from SignInActivity. */
    public static String signPtyGuid;
    /** Project that the task lists are limited to; empty for all. */
    public static String projectGuid;
    public static int clientIdUploadCount;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
