/*
 * Handler bound to the looper of the thread that creates it, which turns message codes into
 * activity dialogs. Codes other than 0 and 1 are dropped.
 */
package com.evnerel.filepackage.ui.equipment;

import android.os.Handler;
import android.os.Message;

// 根据消息类型显示对应的对话框
class QueryMessageHandler extends Handler {
	final EquipmentQueryActivity activity;

	QueryMessageHandler(EquipmentQueryActivity equipmentQueryActivity) {
		this.activity = equipmentQueryActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				activity.showDialog(2);
				break;

			case 1:
				activity.showDialog(3);
				break;
		}
	}
}
