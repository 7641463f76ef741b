/*
 * Holds one maintenance template record as a serializable bean in which each field is a plain
 * get/set pair. Nothing is validated, converted or defaulted. Time, code and unit are kept as
 * strings, so any parsing or formatting happens outside this class.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

public class PStand implements Serializable{

	/**
	 * Kept as text rather than a Date. This class never parses it, so its format is whatever the
	 * sender supplied.
	 */
	private String psAddTime; //                              createDate motent                否
	/**
	 * Boxed, so a record that has not yet been given an id reads back as null rather than 0.
	 */
	private Integer psAutoId;
	private String psCode;//                               编码               motent                是
	private String psGuid;//                               GUID               motent                是
	private String psName;//                               保养模板名称     motent                是
	private String psRemark;//                               模板备注           motent                是
	/**
	 * Boxed so that an absent state stays null. The setter accepts any integer, so the listed
	 * codes are not enforced here.
	 */
	private Integer psState;//                               状态(0:正常 1:待删除2：已经删除)     motent                否
	private String psTitle;//                               保养项目title               motent                是
	private String psType;//                                保养类型    motent                是
	private String psUnit;//                               计量单位           motent                否

	public String getPsAddTime() {
		return psAddTime;
	}

	public Integer getPsAutoId() {
		return psAutoId;
	}

	public String getPsCode() {
		return psCode;
	}

	public String getPsGuid() {
		return psGuid;
	}

	public String getPsName() {
		return psName;
	}

	public String getPsRemark() {
		return psRemark;
	}

	public Integer getPsState() {
		return psState;
	}

	public String getPsTitle() {
		return psTitle;
	}

	public String getPsType() {
		return psType;
	}

	public String getPsUnit() {
		return psUnit;
	}

	public void setPsAddTime(String psAddTime) {
		this.psAddTime = psAddTime;
	}

	public void setPsAutoId(Integer psAutoId) {
		this.psAutoId = psAutoId;
	}

	public void setPsCode(String psCode) {
		this.psCode = psCode;
	}

	public void setPsGuid(String psGuid) {
		this.psGuid = psGuid;
	}

	public void setPsName(String psName) {
		this.psName = psName;
	}

	public void setPsRemark(String psRemark) {
		this.psRemark = psRemark;
	}

	public void setPsState(Integer psState) {
		this.psState = psState;
	}

	public void setPsTitle(String psTitle) {
		this.psTitle = psTitle;
	}

	public void setPsType(String psType) {
		this.psType = psType;
	}

	public void setPsUnit(String psUnit) {
		this.psUnit = psUnit;
	}
}
