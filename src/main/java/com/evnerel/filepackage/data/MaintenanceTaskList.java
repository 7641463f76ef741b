/*
 * Holds three separate lists of maintenance records on one object through plain get/set pairs.
 * Nothing links entries across the lists or checks their contents.
 */
package com.evnerel.filepackage.data;

import java.util.List;

public class MaintenanceTaskList extends BaseData {

	private List<MaintenanceTaskDetail> pTaskDetails;        //细则表
	private List<MaintenanceTaskItem> pTaskItems;       //项目表
	private List<MaintenanceTask> pTasks;       //保养不同类别

	public List<MaintenanceTaskDetail> getpTaskDetails() {
		return pTaskDetails;
	}

	public List<MaintenanceTaskItem> getpTaskItems() {
		return pTaskItems;
	}

	public List<MaintenanceTask> getpTasks() {
		return pTasks;
	}

	/**
	 * Each setter stores the caller's list itself and each getter returns that same list, so an
	 * edit made through either side shows up in both.
	 */
	public void setpTaskDetails(List<MaintenanceTaskDetail> pTaskDetails) {
		this.pTaskDetails = pTaskDetails;
	}

	public void setpTaskItems(List<MaintenanceTaskItem> pTaskItems) {
		this.pTaskItems = pTaskItems;
	}

	public void setpTasks(List<MaintenanceTask> pTasks) {
		this.pTasks = pTasks;
	}
}
