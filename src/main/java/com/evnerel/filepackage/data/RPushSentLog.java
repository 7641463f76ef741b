/*
 * Records one sent push notification as a serializable bean: which records it concerns, the target
 * client, its type and its text. Fields are plain get/set pairs with no validation, so every field
 * starts null until it is set.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;
import java.util.Date;

public class RPushSentLog implements Serializable {

	private Integer pslAutoId;     //         id  db_key     int                 否
	private String pslGuid      ; //                                          guid    motent              是   //创建时为空
	/**
	 * The getter returns this same Date object and the setter keeps the caller's instance, so
	 * changing either one changes the log's time.
	 */
	private Date pslAddTime ;   //                                          添加时间createDate         motent   //创建的时候加上服务器的时间
	/**
	 * Three separate guid fields point at different related records. Nothing here ties pslType to
	 * which of them is filled, so any or all of them may be null.
	 */
	private String pslTglGuid   ;//                                            通知单guid    motent              是
	private String pslTskGuid   ;//                                            保养计划guid    motent              是
	private String pslTskdGuid  ;//                                            巡检计划guid    motent              是
	/**
	 * Stored exactly as given and never checked for blank.
	 */
	private String pslClientId  ;//                                            推送id（个推客户端）    motent              是
	/**
	 * A boxed code with no range check in setPslType, so an unknown number or null passes through.
	 * Readers should handle both.
	 */
	private Integer pslType    ; //                                            推送类型 0：巡检计划推送  1：巡检点评推送  2：保养计划推送  3：保养通知推送           int              是
	/**
	 * Integer rather than boolean, so null is a distinct state from 0 and must be checked before
	 * unboxing. The setter accepts any value.
	 */
	private Integer pslIsAll    ; //是否整点发送(1表示已发送 0表示没发送)  一开始为空
	/**
	 * pslMessage, pslTitle, pslContent and pslUrl are free text kept exactly as set. This class
	 * neither trims them nor limits their length.
	 */
	private String pslMessage  ; //                                     “打卡”、“巡检提醒”、“巡检点评”、“保养提醒”等       nvarchar
	private String pslUrl      ; //                                       跳转页面url   nvarchar
	private String pslContent   ;//                                           推送内容  nvarchar
	private String pslEmpGuid   ;//                                          推送人   判空
	private String pslTitle    ; //                                        推送类型title nvarchar

	public Date getPslAddTime() {
		return pslAddTime;
	}

	public Integer getPslAutoId() {
		return pslAutoId;
	}

	public String getPslClientId() {
		return pslClientId;
	}

	public String getPslContent() {
		return pslContent;
	}

	public String getPslEmpGuid() {
		return pslEmpGuid;
	}

	public String getPslGuid() {
		return pslGuid;
	}

	public Integer getPslIsAll() {
		return pslIsAll;
	}

	public String getPslMessage() {
		return pslMessage;
	}

	public String getPslTglGuid() {
		return pslTglGuid;
	}

	public String getPslTitle() {
		return pslTitle;
	}

	public String getPslTskGuid() {
		return pslTskGuid;
	}

	public String getPslTskdGuid() {
		return pslTskdGuid;
	}

	public Integer getPslType() {
		return pslType;
	}

	public String getPslUrl() {
		return pslUrl;
	}

	public void setPslAddTime(Date pslAddTime) {
		this.pslAddTime = pslAddTime;
	}

	public void setPslAutoId(Integer pslAutoId) {
		this.pslAutoId = pslAutoId;
	}

	public void setPslClientId(String pslClientId) {
		this.pslClientId = pslClientId;
	}

	public void setPslContent(String pslContent) {
		this.pslContent = pslContent;
	}

	public void setPslEmpGuid(String pslEmpGuid) {
		this.pslEmpGuid = pslEmpGuid;
	}

	public void setPslGuid(String pslGuid) {
		this.pslGuid = pslGuid;
	}

	public void setPslIsAll(Integer pslIsAll) {
		this.pslIsAll = pslIsAll;
	}

	public void setPslMessage(String pslMessage) {
		this.pslMessage = pslMessage;
	}

	public void setPslTglGuid(String pslTglGuid) {
		this.pslTglGuid = pslTglGuid;
	}

	public void setPslTitle(String pslTitle) {
		this.pslTitle = pslTitle;
	}

	public void setPslTskGuid(String pslTskGuid) {
		this.pslTskGuid = pslTskGuid;
	}

	public void setPslTskdGuid(String pslTskdGuid) {
		this.pslTskdGuid = pslTskdGuid;
	}

	public void setPslType(Integer pslType) {
		this.pslType = pslType;
	}

	public void setPslUrl(String pslUrl) {
		this.pslUrl = pslUrl;
	}


}
