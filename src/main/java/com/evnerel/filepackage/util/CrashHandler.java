/*
 * Installed as an uncaught-exception handler. It logs the crash, shows a toast on a separate
 * thread, starts SplashActivity as a new task, finishes the context if it is an Activity, and
 * releases the app initializer. It then waits half a second and ends the process.
 */
package com.evnerel.filepackage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evnerel.filepackage.AppInitializer;
import com.evnerel.filepackage.ui.SplashActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Package-private so CrashToastThread can read it to build its toast.
     */
    Context context;

    public CrashHandler(Context cx) {
        context = cx;
    }

    /**
     * The process is killed only after the toast has had time to show and cleanup has run.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleCrash finishes all of its steps, including starting the restart activity, before
        // the sleep begins.
        handleCrash(e);
        try {
            Thread.sleep(500);
        } catch (InterruptedException ie) {
            // Nothing to do here.
        }

        cleanup();
        android.os.Process.killProcess(android.os.Process.myPid());
        // Reached only if killProcess returns; it then exits the VM with status 10.
        System.exit(10);
    }

    private void handleCrash(Throwable ex) {
        // 先把堆栈信息记录下来
        StringBuilder sb = new StringBuilder();
        // A null message is appended as the text "null". Frames are joined with no separator
        // between them.
        sb.append(ex.getMessage());
        StackTraceElement[] stackTrace = ex.getStackTrace();
        for (StackTraceElement element : stackTrace) {
            sb.append(element.toString());
        }
        Log.e("CrashHandler", sb.toString());

        // 弹出toast提示
        CrashToastThread toastThread = new CrashToastThread(this);
        // start returns at once, so the restart below runs while the toast thread is still setting
        // up.
        toastThread.start();

        // 重新启动APP
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required because the stored context may not be an Activity, and starting an
        // activity from a non-Activity context needs it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // 清除当前active的activity
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        // 完全退出
        AppInitializer.getInstance().release(context);
    }

    private void cleanup() {

    }
}
