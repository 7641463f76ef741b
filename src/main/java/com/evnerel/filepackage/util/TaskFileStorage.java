package com.evnerel.filepackage.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.data.RTaskFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * These static fields are shared by all callers. Each call to either method overwrites evnerelDir
 * and apkFile, so the last call wins.
 */
public class TaskFileStorage {

    public static boolean storageReady = false;
    public static File evnerelDir = null;
    public static File apkFile = null;

    /**
     * This does not check the storage state. If the file cannot be parsed, getPackageArchiveInfo
     * returns null and this method returns null.
     */
    public static String getApkPackageName(Context context, String name) {
        evnerelDir = new File(android.os.Environment.getExternalStorageDirectory() + "/evnerel/");
        apkFile = new File(evnerelDir + "/" + name + ".apk");
        String apkPath = apkFile.getAbsolutePath();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        return info.packageName;// 得到包名
    }

    /**
     * storageReady ends up true only when external storage is mounted and the file exists or could
     * be created. An existing file is left as it is; a missing one is created empty.
     */
    public static void prepareApkFile(String name) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageReady = true;
            evnerelDir = new File(android.os.Environment.getExternalStorageDirectory() + "/evnerel/");
            apkFile = new File(evnerelDir + "/" + name + ".apk");
            if (!evnerelDir.exists()) {
                evnerelDir.mkdirs();
            }
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    storageReady = false;
                    e.printStackTrace();
                }
            }
        } else {
            storageReady = false;
        }
    }

    /**
     * Each call starts a new thread that deletes the given local files, and returns at once.
     */
    public static void uploadQTaskFiles(List<QTaskFile> lst) {
        Thread t = new Thread(new QTaskFileUploader(lst));
        t.start();
    }

    public static void uploadRTaskFiles(List<RTaskFile> lst) {
        Thread t = new Thread(new RTaskFileUploader(lst));
        t.start();
    }
}
