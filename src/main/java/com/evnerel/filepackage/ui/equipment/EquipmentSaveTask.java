/*
 * Saves the outcome of EquipmentErrorDealActivity: writes the deal result onto each of its task
 * results, copies its attached files into RTaskFile rows and stores them. saveTaskFiles runs in
 * the background and returns a code and message in a SparseArray. handleResult, on the UI thread,
 * shows a non-cancelable dialog on success, or the message as a toast.
 */
package com.evnerel.filepackage.ui.equipment;

import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskResultDao;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.data.STaskResult;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentSaveTask extends ProgressAsyncTask {
	
	final EquipmentErrorDealActivity errorDealActivity;

	public EquipmentSaveTask(EquipmentErrorDealActivity activity, BaseActivity ac, String progressMessage) {
		super(ac, progressMessage);
		this.errorDealActivity = activity;
	}

	// 处理结果
	@SuppressWarnings("unchecked")
	protected SparseArray<Object> saveTaskFiles(Object... params) {

		SparseArray<Object> array = new SparseArray<Object>();
		// execute must pass the deal result first and the remark second; these reads sit outside
		// the try, so a missing argument is not turned into the failure code.
		String dealResult = (String) params[0];
		String dealRemark = (String) params[1];
		
		try {
			TaskResultDao taskResultDao = new TaskResultDao(errorDealActivity);
			
			// Category 0 is stored as an empty string; any other id as its decimal text, e.g. 7
			// becomes "7".
			String cate = errorDealActivity.selectedCategory + "";
			if(errorDealActivity.selectedCategory == 0){
				cate = "";
			}
			// Every task result gets the same deal result, deal type, remark and category.
			for (STaskResult result : errorDealActivity.taskResults) {
				taskResultDao.updateDealResult(result.getTrGuid(), dealResult, errorDealActivity.dealType, 
						dealRemark, cate);
			}
			
			List<RTaskFile> taskFiles = new ArrayList<RTaskFile>();
			// A null or empty file list still reaches saveAll, with no rows.
			if (errorDealActivity.fileList != null && errorDealActivity.fileList.size() > 0) {
				for (int i = 0; i < errorDealActivity.fileList.size(); i++) {
					RTaskFile taskFile = new RTaskFile();
					QTaskFile qFile = errorDealActivity.fileList.get(i);
					taskFile.setTfAddTime(qFile.getTfAddTime());
					taskFile.setTfAutoId(qFile.getTfAutoId());
					taskFile.setTfFileName(qFile.getTfFileName());
					taskFile.setTfFrom(qFile.getTfFrom());
					taskFile.setTfGroupGuid(qFile.getTfGroupGuid());
					taskFile.setTfPath(qFile.getTfPath());
					taskFile.setTfType(qFile.getTfType() + "");
					taskFile.setTfUrl(qFile.getUrl());
					taskFiles.add(taskFile);
				}
			}
			TaskFileDao2 taskFileDao = new TaskFileDao2(errorDealActivity);
			long result = taskFileDao.saveAll(taskFiles);
			// Only a -1 from saveAll counts as a save error; any other count is reported as
			// success.
			if (result == -1) {
				array.put(0, "091126");
				array.put(1, "保存数据出错！");
			} else {
				array.put(0, "000000");
				array.put(1, "操作成功");
			}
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

		if (array != null && array.size() > 1) {
			String code = (String) array.get(0);
			String msg = (String) array.get(1);
			if ("000000".equals(code)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						errorDealActivity);
					builder.setMessage("信息已保存，点击“继续巡查”去巡查任务，当完成所有任务时请“前往提交”！");
					// The negative button finishes this screen with RESULT_OK; the positive one
					// opens EquipmentUploadActivity first, then finishes.
					builder.setNegativeButton("继续巡查",
							new FinishClickListener(this));
					builder.setPositiveButton("前往提交",
							new UploadClickListener(this));
				builder.setCancelable(false);
				builder.show();
			} else {
				errorDealActivity.showToast(msg);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {

		return saveTaskFiles(params);
	}

	@Override
	protected void onPostExecute(Object result) {

		handleResult((SparseArray<Object>) result);
	}

}
