package com.evnerel.filepackage.ui.equipment;

import android.content.DialogInterface;

import java.util.List;

class TaskSelectListener implements DialogInterface.OnClickListener {
	final EquipmentTaskListActivity activity;
	final List tasks;

	TaskSelectListener(EquipmentTaskListActivity equipmentTaskListActivity, List list) {
		this.activity = equipmentTaskListActivity;
		this.tasks = list;
	}

	@Override
	public void onClick(DialogInterface v, int pos) {
		// The chosen position is ignored. The whole task list goes to receiveTasks.
		activity.receiveTasks(tasks);
	}
}
