/*
 * Turns the download thread's result messages into a notification and then stops the update
 * service. It runs on the looper of the thread that created it, so the notification work happens
 * there and not on the download thread. Both outcomes post under the same notification id, so the
 * later notice replaces the earlier one.
 */
package com.evnerel.filepackage.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.experience.filepackage.R;
import com.evnerel.filepackage.util.TaskFileStorage;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService updateService) {
		super();
		service = updateService;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Download failed. This shows an auto-cancelling failure notice whose tap action is
		// whatever pendingIntent the service already holds.
		case 0:
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.icon = R.mipmap.ic_launcher;
			service.notification.tickerText = service.getString(R.string.down_fail);
			service.notification.contentIntent = service.pendingIntent;
			service.notificationManager.notify(R.layout.notification_item, service.notification);
			service.stopSelf();
			break;
		case 1:
			// From Android 7 a file: URI may not leave the app, so the installer reads the apk
			// through the manifest's FileProvider.
			Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
					? FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider",
							TaskFileStorage.apkFile)
					: Uri.fromFile(TaskFileStorage.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Replaces the service's pendingIntent with one that opens the installer on the
			// downloaded apk. The read-permission flag lets the installer open the content URI.
			service.pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			service.notification.icon = R.mipmap.ic_launcher;
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.tickerText = service.getString(R.string.down_sucess);
			service.notification.contentIntent = service.pendingIntent;
			service.notificationManager.notify(R.layout.notification_item, service.notification);
			// Runs before stopSelf, while the service is still alive.
			service.onDownloadComplete();
			service.stopSelf();
			break;
		default:
			break;
		}
		
	}
}
