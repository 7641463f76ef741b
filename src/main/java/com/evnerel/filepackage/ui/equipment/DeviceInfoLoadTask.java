/*
 * Loads one page of devices for DeviceInfoQueryListActivity in the background. loadDevices reads
 * every filter and paging value straight from that activity and keeps the rows in deviceList.
 * handleResult uses deviceList rather than the returned array to fill the adapter, and the
 * activity's offset is the paging state both sides share.
 */
package com.evnerel.filepackage.ui.equipment;

import android.util.SparseArray;

import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoLoadTask extends ProgressAsyncTask {
    private List<SDeviceInfo> deviceList;
    final DeviceInfoQueryListActivity listActivity;
 
	public DeviceInfoLoadTask(DeviceInfoQueryListActivity activity, BaseActivity ac) {
		super(ac);
		this.listActivity = activity;
	}

	// 查询设备列表
	protected SparseArray<Object> loadDevices(Object... params) {

		try {
			DeviceDao deviceDao = new DeviceDao(listActivity);
			deviceList = deviceDao.queryDevices(listActivity.parentDepGuid, listActivity.projectGuid,
					 listActivity.theirSystem, listActivity.deviceName, listActivity.deviceNo, listActivity.offset, listActivity.pageSize);

			
		} catch (Exception e) {
			e.printStackTrace();
			// A failed query becomes an empty page, so handleResult adds nothing and offset stays
			// where it was.
			deviceList = new ArrayList<SDeviceInfo>();
		}
		// The result travels through deviceList, so no array is built.
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(SparseArray<Object> array) {
		super.handleResult(array);
		
		// At offset 0, adapter.clear() runs before the new rows are added.
		if(listActivity.offset == 0){
			listActivity.adapter.clear();
		}
		listActivity.adapter.addAll(deviceList);
		// Offset advances only after a non-empty page; e.g. offset 0 with pageSize 20 becomes 20,
		// while an empty page leaves it at 0.
		if(deviceList.size() > 0){
			listActivity.offset += listActivity.pageSize;
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadDevices(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((SparseArray<Object>) result);
	}

}
