/*
 * Parses a device-info reply with Gson and writes its lists into the local database.
 * DeviceInfoDownloadTask creates it with the reply text and runs it on a new Thread. Nothing is
 * reported back when it finishes.
 */
package com.evnerel.filepackage.ui.equipment;

import com.google.gson.Gson;
import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.dao.DeviceFileDao;
import com.evnerel.filepackage.data.DeviceInfoData;
import com.evnerel.filepackage.data.SDeviceFactoryInfo;
import com.evnerel.filepackage.data.SDeviceFile;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.data.SDeviceRemark;
import com.evnerel.filepackage.data.SDeviceSetupInfo;

import java.util.List;

class DeviceInfoParseRunnable implements Runnable {
	final DeviceInfoDownloadTask task;
	final String json;

	DeviceInfoParseRunnable(DeviceInfoDownloadTask task, String json) {
		this.task = task;
		this.json = json;
	}

	@Override
	public void run() {
		Gson gson = new Gson();
		DeviceInfoData data = gson.fromJson(json, DeviceInfoData.class);

		List<SDeviceInfo> deviceInfos = data.getDeviceInfos();
		List<SDeviceFactoryInfo> factoryInfos = data.getFactoryInfos();
		List<SDeviceRemark> remarks = data.getRemarks();
		List<SDeviceSetupInfo> setupInfos = data.getSetupInfos();
		List<SDeviceFile> deviceFiles = data.getDeviceFiles();

		// A list the reply leaves out or sets to null is skipped. The others are written in this
		// order: device infos, then factory, setup and remark rows. All DAOs use the download
		// task's activity as context.
		DeviceDao deviceDao = new DeviceDao(task.activity);
		if (deviceInfos != null) {
			deviceDao.insertDeviceInfos(deviceInfos);
		}
		if (factoryInfos != null) {
			deviceDao.insertFactoryInfos(factoryInfos);
		}
		if (setupInfos != null) {
			deviceDao.insertSetupInfos(setupInfos);
		}
		if (remarks != null) {
			deviceDao.insertRemarks(remarks);
		}
		// Device files go through their own DeviceFileDao, which is built only when that list is
		// present.
		if (deviceFiles != null) {
			DeviceFileDao deviceFileDao = new DeviceFileDao(task.activity);
			deviceFileDao.insertDeviceFiles(deviceFiles);
		}
	}

}
