/*
 * Runs the first device search for DeviceInfoQueryActivity off the UI thread and opens
 * DeviceInfoQueryListActivity with the results. query takes five String filters from the execute
 * arguments, keeps them in fields and packs a code, a message and the device list into a
 * SparseArray. handleResult then either starts the list screen with the same filters and rows, or
 * shows a toast when nothing matched or the query failed.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Intent;
import android.util.SparseArray;

import com.evnerel.filepackage.dao.DeviceDao;
import com.evnerel.filepackage.data.SDeviceInfo;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoQueryTask extends ProgressAsyncTask {

	String parentDepGuid, projectGuid, theirSys, deviceName, deviceNo;
	final DeviceInfoQueryActivity queryActivity;

	public DeviceInfoQueryTask(DeviceInfoQueryActivity activity, BaseActivity ac, String progressMessage) {
		super(ac, progressMessage);
		this.queryActivity = activity;
	}

	// 查询设备列表
	protected SparseArray<Object> query(Object... params) {

		SparseArray<Object> array = new SparseArray<Object>();
		try {
			DeviceDao deviceDao = new DeviceDao(queryActivity);
			// execute must pass parent department, project, system, device name and device number
			// in this order; too few arguments throw inside the try and yield the failure code.
			parentDepGuid = (String) params[0];
			projectGuid = (String) params[1];
			theirSys = (String) params[2];
			deviceName = (String) params[3];
			deviceNo = (String) params[4];
			// The 全部 label is sent as an empty string for system and name, and the list screen
			// later receives that same empty value through the fields.
			if(theirSys != null && "全部".equals(theirSys)){
				theirSys = "";
			}
			if(deviceName != null && "全部".equals(deviceName)){
				deviceName = "";
			}
			// This search always asks for the first page: offset 0, size 20.
			List<SDeviceInfo> list = deviceDao.queryDevices(parentDepGuid, projectGuid,
					theirSys, deviceName, deviceNo, 0, 20);

			array.put(0, "000000");
			array.put(1, "操作成功");
			array.put(2, list);

		} catch (Exception e) {
			array.put(0, "091102");
			array.put(1, "未知错误");
			e.printStackTrace();
		}
		return array;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleResult(SparseArray<Object> array) {
		super.handleResult(array);

		// Both the success and failure paths put a code and a message, so a size above 1 means
		// query finished.
		if (array != null && array.size() > 1) {
			String code = (String) array.get(0);
			String msg = (String) array.get(1);

			if ("000000".equals(code)) {
				List<SDeviceInfo> list = (ArrayList<SDeviceInfo>) array.get(2);
				if (list != null && list.size() > 0) {
					Intent intent = new Intent(queryActivity,
							DeviceInfoQueryListActivity.class);
					intent.putExtra("parentDepGuid", parentDepGuid);
					intent.putExtra("projectGuid", projectGuid);
					intent.putExtra("theirSys", theirSys);
					intent.putExtra("deviceName", deviceName);
					intent.putExtra("deviceNo", deviceNo);
					intent.putExtra("devices", (ArrayList<SDeviceInfo>)array.get(2));
					// Request code 0 lets DeviceInfoQueryActivity receive the list screen's
					// result.
					queryActivity.startActivityForResult(intent, 0);
				} else {
					queryActivity.showToast("查询不到记录");
				}
			} else {
				queryActivity.showToast(msg);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return query(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((SparseArray<Object>) result);
	}

}
