/*
 * Click handler that empties the activity's set of checked tasks and then has the activity reload
 * its task list from the server.
 */
package com.evnerel.filepackage.ui.equipment;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
	final EquipmentTaskListActivity activity;

	ClearClickListener(EquipmentTaskListActivity equipmentTaskListActivity) {
		this.activity = equipmentTaskListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.checkedItems.clear();
		activity.loadTasksFromServer();
	}
}
