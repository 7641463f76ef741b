/*
 * Maps the picked status label to the stat value. "已完成" gives "1" and "未完成" gives "-1". Any other
 * option leaves stat empty but still shows its label.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

// 管理设备巡查状态，完成或未完成
class StatusPickListener implements DialogInterface.OnClickListener {
	final EquipmentQueryActivity activity;

	StatusPickListener(EquipmentQueryActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		activity.stat = "";
		String status = activity.statusOptions[pos];
		activity.statusText.setText(status);

		if ("已完成".equals(status)) {
			activity.stat = "1";
		}
		else if ("未完成".equals(status)) {
			activity.stat = "-1";
		}
	}
}
