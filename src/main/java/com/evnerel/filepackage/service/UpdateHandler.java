package com.evnerel.filepackage.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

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
		case 0:
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.icon = R.mipmap.ic_launcher;
			service.notification.tickerText = service.getString(R.string.down_fail);
			service.notification.contentIntent = service.pendingIntent;
			service.notificationManager.notify(R.layout.notification_item, service.notification);
			service.stopSelf();
			break;
		case 1:
			Uri uri = Uri.fromFile(TaskFileStorage.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			service.pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			service.notification.icon = R.mipmap.ic_launcher;
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.tickerText = service.getString(R.string.down_sucess);
			service.notification.contentIntent = service.pendingIntent;
			service.notificationManager.notify(R.layout.notification_item, service.notification);
			service.onDownloadComplete();
			service.stopSelf();
			break;
		default:
			break;
		}
		
	}
}
