/*
 * Saves a finished inspection to the local database in the background, then reports the outcome on
 * the UI thread. runSave writes the collected results, sets the task to state 3 with the remark,
 * and stores the attached images as file records. It returns a code in slot 0 and a message in
 * slot 1 of a SparseArray. On code "000000", handleResult offers to continue inspecting or go to
 * upload; any other code shows the message as a toast.
 */
package com.evnerel.filepackage.ui.equipment;

import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.dao.TaskResultDao;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存巡查信息到数据库
 */
public class SaveEquipmentTask extends ProgressAsyncTask {
	private String remark;
	final EquipmentStopActivity stopActivity;

	public SaveEquipmentTask(EquipmentStopActivity a, BaseActivity activity, String message) {
		super(activity, message);
		this.stopActivity = a;
		// The remark is read in the constructor, on the UI thread, so the background save never
		// touches the EditText.
		remark = a.remarkEdit.getText().toString();
	}

	protected SparseArray<Object> runSave(Object... params) {
		SparseArray<Object> sparseArray = new SparseArray<>();
		TaskResultDao taskResultDao;
		TaskFileDao2 taskFileDao;
		List<RTaskFile> taskFiles;
		String taskGuid;

		try {
			// 插入采集结果到数据库
			taskResultDao = new TaskResultDao(this.stopActivity);
			long insertResult = taskResultDao.insertAll(this.stopActivity.taskResults);

			// insertAll returning -1 means the insert failed, and the task state and files are
			// then left unchanged.
			if (insertResult == -1) {
				sparseArray.put(0, "091102");
				sparseArray.put(1, "保存失败，请重试！");
			}
			else {
				// 更新工单完成状态，插入说明
				taskGuid = this.stopActivity.task.getTskGuid();
				new TaskDao3(stopActivity).updateCompleteRemark(taskGuid, 3, this.remark);
				taskFiles = new ArrayList<>();
				if (this.stopActivity.imageFiles != null && this.stopActivity.imageFiles.size() > 0) {
					for (int i = 0; i < this.stopActivity.imageFiles.size(); i++) {
						RTaskFile rTaskFile = new RTaskFile();
						QTaskFile myTaskFile = (QTaskFile) this.stopActivity.imageFiles.get(i);
						rTaskFile.setTfAddTime(myTaskFile.getTfAddTime());
						rTaskFile.setTfAutoId(myTaskFile.getTfAutoId());
						rTaskFile.setTfFileName(myTaskFile.getTfFileName());
						rTaskFile.setTfFrom(myTaskFile.getTfFrom());
						rTaskFile.setTfGroupGuid(myTaskFile.getTfGroupGuid());
						rTaskFile.setTfPath(myTaskFile.getTfPath());
						// The type is stored as text, and TaskDetailCallback parses it back with
						// Integer.parseInt.
						rTaskFile.setTfType("" + myTaskFile.getTfType());
						rTaskFile.setTfUrl(myTaskFile.getUrl());
						taskFiles.add(rTaskFile);
					}
				}

				taskFileDao = new TaskFileDao2(this.stopActivity);
				// An empty list is still saved when there are no images.
				long result = taskFileDao.saveAll(taskFiles);
				if (result == -1) {
					sparseArray.put(0, "091126");
					sparseArray.put(1, "保存数据出错！");
				}
				else {
					sparseArray.put(0, "000000");
					sparseArray.put(1, "操作成功");
				}
			}
		}
		catch (Exception e) {
			// Any exception, such as an image entry that is not a QTaskFile, yields code 091102
			// with a generic message.
			sparseArray.put(0, "091102");
			sparseArray.put(1, "未知错误");
			e.printStackTrace();
		}

		return sparseArray;
	}

	@Override
	protected void handleResult(SparseArray<Object> result) {
		super.handleResult(result);
		if (result != null && result.size() > 1) {
			String code = (String) result.get(0);
			String msg = (String) result.get(1);
			if ("000000".equals(code)) {
				// 成功
				AlertDialog.Builder builder = new AlertDialog.Builder(stopActivity);
				builder.setMessage("信息已保存，点击“继续巡查”去巡查任务，当完成所有任务时请“前往提交”！");
				builder.setNegativeButton("继续巡查", new ContinueCheckListener(this));
				builder.setPositiveButton("前往提交", new SubmitPromptListener(this));
				// The dialog cannot be cancelled, so the user must choose one of its two buttons.
				builder.setCancelable(false);
				builder.create().show();
			}
			else {
				stopActivity.showToast(msg);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return runSave(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((SparseArray<Object>) result);
	}
}
