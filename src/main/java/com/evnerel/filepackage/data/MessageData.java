/*
 * Carries one message record as a serializable bean whose fields are only stored and returned.
 * There are no checks or defaults, so every field starts null until it is set.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;
import java.util.Date;

public class MessageData implements Serializable {

	private Date msgAddTime;
	private Integer msgAutoId;
	private String msgEmpGuid;
	private String msgGuid;
	private String msgRemark;
	private String msgTitle;

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this
	 * record's time. setMsgAddTime likewise keeps the caller's own instance.
	 */
	public Date getMsgAddTime() {
		return msgAddTime;
	}

	public Integer getMsgAutoId() {
		return msgAutoId;
	}

	public String getMsgEmpGuid() {
		return msgEmpGuid;
	}

	public String getMsgGuid() {
		return msgGuid;
	}

	public String getMsgRemark() {
		return msgRemark;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgAddTime(Date msgAddTime) {
		this.msgAddTime = msgAddTime;
	}

	public void setMsgAutoId(Integer msgAutoId) {
		this.msgAutoId = msgAutoId;
	}

	public void setMsgEmpGuid(String msgEmpGuid) {
		this.msgEmpGuid = msgEmpGuid;
	}

	public void setMsgGuid(String msgGuid) {
		this.msgGuid = msgGuid;
	}

	public void setMsgRemark(String msgRemark) {
		this.msgRemark = msgRemark;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}
}
