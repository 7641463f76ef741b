/*
 * Fills the five count views of RepairQueryActivity from the task totals response, parsed into
 * TaskTotalReportRsp.
 */
package com.evnerel.filepackage.ui;

import android.content.Context;

import com.evnerel.filepackage.data.TaskTotalReportRsp;
import com.evnerel.filepackage.net.JsonMapper;
import com.evnerel.filepackage.net.ToastCallback;

/**
 * 统计回调
 *
 */
class ReportCountCallback extends ToastCallback<String> {

    final RepairQueryActivity activity;

    ReportCountCallback(RepairQueryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String tag, String response) {
        super.onSuccess(tag, response);
        // 解析
        JsonMapper mapper = new JsonMapper(TaskTotalReportRsp.class);
        TaskTotalReportRsp result = (TaskTotalReportRsp) mapper.fromJson(response);
        // If the response cannot be mapped, the views keep whatever they showed before.
        if (result != null) {
            // Each count is shown as text, and a null count shows as 0 instead of the word null.
            activity.repairCountView.setText(result.getAllCount() == null ? "0" : result.getAllCount() + "");
            activity.normalCountView.setText(result.getNormalCount() == null ? "0" : result.getNormalCount() + "");
            activity.problemCountView.setText(result.getProblemCount() == null ? "0" : result.getProblemCount() + "");
            activity.addCountView.setText(result.getAddCount() == null ? "0" : result.getAddCount() + "");
            activity.validCountView.setText(result.getVerifCount() == null ? "0" : result.getVerifCount() + "");
        }
    }

}
