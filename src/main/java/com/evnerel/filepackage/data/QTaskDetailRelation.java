/*
 * Bundles a task detail with its files and the submitting employee into one object. It is not
 * Serializable, and the setters keep the caller's references without copying them.
 */
package com.evnerel.filepackage.data;

import com.evnerel.filepackage.bean.QTaskDetail;
import com.evnerel.filepackage.bean.QTaskFile;

import java.util.List;

public class QTaskDetailRelation {

	private QTaskDetail taskDetail;	//任务详情
	/**
	 * May be null or empty, because nothing here sets a default list.
	 */
	private List<QTaskFile> files;  //任务文件
	private LoginData employee;		//提交任务的人

	public LoginData getEmployee() {
		return employee;
	}

	public List<QTaskFile> getFiles() {
		return files;
	}

	public QTaskDetail getTaskDetail() {
		return taskDetail;
	}

	public void setEmployee(LoginData employee) {
		this.employee = employee;
	}

	public void setFiles(List<QTaskFile> files) {
		this.files = files;
	}

	public void setTaskDetail(QTaskDetail taskDetail) {
		this.taskDetail = taskDetail;
	}
}
