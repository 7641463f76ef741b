/*
 * Click listener that starts the task list activity's syncTasks on any click, ignoring which view
 * was clicked.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

class MyEquipmentClickListener implements View.OnClickListener {
	final MyEquipmentTaskListActivity activity;

	MyEquipmentClickListener(MyEquipmentTaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.syncTasks();
	}
}
