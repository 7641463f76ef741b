/*
 * Completes an inspection task from EquipmentFinishActivity: stores the activity's results, marks
 * the task with the typed remark, then copies and stores its attached files. submit runs in the
 * background and packs a code and message into a SparseArray. handleResult shows a non-cancelable
 * dialog whose buttons depend on whether abnormal items were recorded, or a toast on failure. The
 * button listeners reach back into finishActivity through this task.
 */
package com.evnerel.filepackage.ui.equipment;

import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.evnerel.filepackage.bean.QTaskFile;
import com.evnerel.filepackage.dao.TaskDao3;
import com.evnerel.filepackage.dao.TaskFileDao2;
import com.evnerel.filepackage.dao.TaskResultDao;
import com.evnerel.filepackage.data.RTaskFile;
import com.evnerel.filepackage.task.ProgressAsyncTask;
import com.evnerel.filepackage.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentSubmitTask extends ProgressAsyncTask {

	final EquipmentFinishActivity finishActivity;
	private String remark;

	public EquipmentSubmitTask(EquipmentFinishActivity activity, BaseActivity ac, String progressMessage) {
		super(ac, progressMessage);
		this.finishActivity = activity;
		// The remark is read from remarkEt when the task is built on the UI thread, so submit
		// never touches the view.
		this.remark = activity.remarkEt.getText().toString();
	}

	// 处理结果
	@SuppressWarnings("unchecked")
	protected SparseArray<Object> submit(Object... params) {
		
		SparseArray<Object> array = new SparseArray<Object>();
		try {
			//save results
			TaskResultDao resultDao = new TaskResultDao(finishActivity);
			long implines = resultDao.insertAll(finishActivity.results);
			// When inserting results returns -1, the task state and files are left as they were
			// and only the failure message is returned.
			if (implines == -1) {
				array.put(0, "091102");
				array.put(1, "保存失败，请重试！");
			}else{
				//update task complete state
				String tskGuid = finishActivity.task.getTskGuid();
				TaskDao3 taskDao = new TaskDao3(finishActivity);
				// The task is updated before files are saved, so a later file save error leaves
				// this update in place.
				taskDao.updateCompleteRemark(tskGuid, 3, remark);
				
				//save files
				List<RTaskFile> taskFiles = new ArrayList<RTaskFile>();
				// A null or empty file list still reaches saveAll, with no rows.
				if (finishActivity.fileList != null && finishActivity.fileList.size() > 0) {
					for (int i = 0; i < finishActivity.fileList.size(); i++) {
						RTaskFile taskFile = new RTaskFile();
						QTaskFile qFile = finishActivity.fileList.get(i);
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
				TaskFileDao2 taskFileDao = new TaskFileDao2(finishActivity);
				long result = taskFileDao.saveAll(taskFiles);
				if (result == -1) {
					array.put(0, "091126");
					array.put(1, "保存数据出错！");
				} else {
					array.put(0, "000000");
					array.put(1, "操作成功");
				}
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
				AlertDialog.Builder builder = new AlertDialog.Builder(finishActivity);
				// With abnormal items, the dialog offers cancel, repair (dealType 3) or report
				// (dealType 4); the last two open EquipmentErrorDealActivity with the abnormal
				// list.
				if (finishActivity.abnormalList != null && finishActivity.abnormalList.size() > 0) {
					builder.setMessage("请确认是否上报或者报修！");
					builder.setNegativeButton("取消", new CancelClickListener(this));
					builder.setPositiveButton("报修", new RepairClickListener(this));
					builder.setNeutralButton("上报", new ReportClickListener(this));
				} else {
					// Without abnormal items, one button closes the screen and the other goes
					// through UploadPromptListener.
					builder.setMessage("信息已保存，点击“继续巡查”去巡查任务，当完成所有任务时请“前往提交”！");
					builder.setNegativeButton("继续巡查", new ExitClickListener(this));
					builder.setPositiveButton("前往提交", new UploadPromptListener(this));
				}
				builder.setCancelable(false);
				builder.create().show();
			} else {
				finishActivity.showToast(msg);
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {

		return submit(params);
	}

	@Override
	protected void onPostExecute(Object result) {

		handleResult((SparseArray<Object>) result);
	}

}
