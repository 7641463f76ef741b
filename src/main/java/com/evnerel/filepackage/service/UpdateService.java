/*
 * Downloads an app package in the background while a notification shows its progress.
 * onStartCommand reads the name and address from the intent, prepares the target file, posts the
 * notification and starts DownloadThread. downloadUpdateFile streams the bytes to disk and updates
 * that same notification, and onDownloadComplete fires pendingIntent. The notification fields are
 * set in onStartCommand and must exist before downloadUpdateFile runs.
 */
package com.evnerel.filepackage.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.MainActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.TaskFileStorage;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载新版本: saves the apk named by "Key_App_Name" from "Key_Down_Url" and shows the progress
 * in a notification; UpdateHandler reports the end.
 */
public class UpdateService extends Service {

    /**
     * Static, so it is shared by all instances and overwritten on each start.
     */
    static String downloadUrl;
    NotificationManager notificationManager;
    Notification notification;
    PendingIntent pendingIntent;
    final Handler handler = new UpdateHandler(this);
    private RemoteViews contentView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from a system restart of the service; that start is dropped, and
        // START_NOT_STICKY keeps it from being restarted for it.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String appName = intent.getStringExtra("Key_App_Name");
        downloadUrl = intent.getStringExtra("Key_Down_Url");
        TaskFileStorage.prepareApkFile(appName);
        // Checked after prepareApkFile runs; when false, the service stops without posting a
        // notification or downloading.
        if (TaskFileStorage.storageReady) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notification_title, appName);
            notification = new Notification();
            notification.icon = R.mipmap.ic_launcher;
            notification.tickerText = appName;
            notification.contentView = contentView;
            notification.contentIntent = pendingIntent;
            // The layout id serves as the notification id, so every later notify with it replaces
            // this notification instead of adding one.
            notificationManager.notify(R.layout.notification_item, notification);
            new DownloadThread(this).start();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns the number of bytes saved; the progress bar moves at every further 5 percent.
     */
    long downloadUpdateFile(String url, String file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(PreferenceStore.serverUrl(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        // Gives -1 when the server sends no length, and the total > 0 check below then skips all
        // progress updates.
        int total = connection.getContentLength();
        long saved = 0;
        int shown = 0;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                saved += read;
                // saved is a long, so saved * 100 cannot overflow. With total 1,000,000 the bar
                // first moves at 50,000 bytes (5%), then at 10%. Because shown takes the real
                // percent, a jump to 7 puts the next step at 12.
                if (total > 0 && saved * 100 / total >= shown + 5) {
                    shown = (int) (saved * 100 / total);
                    contentView.setProgressBar(R.id.notification_progress, 100, shown, false);
                    notificationManager.notify(R.layout.notification_item, notification);
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            // Runs in finally, so the connection is released even when reading or writing throws.
            connection.disconnect();
        }
        return saved;
    }

    /**
     * Opens the installer for the saved apk (the intent UpdateHandler put in pendingIntent).
     */
    void onDownloadComplete() {
        try {
            // If the PendingIntent was cancelled, the exception is only printed and nothing opens.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
