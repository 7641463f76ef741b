/*
 * Carries one app version record and its upgrade details as plain fields with getters and setters,
 * on top of BaseData.
 */
package com.evnerel.filepackage.data;

public class VersionData extends BaseData {

	/**
	 * Stored as a String code, not a number, so callers must compare it with string equality, for
	 * example "2".equals(vsAppCode).
	 */
	private String vsAppCode;// '应用编码，1.ios 2.Android',
	private Integer vsAutoId;// '自增标识',
	/**
	 * A numeric version id, unlike vsName, which is display text such as 1.1.1 and cannot be
	 * compared as a number.
	 */
	private Integer vsCode;// '版本ID',
	private String vsContent;// '升级内容',
	/**
	 * Also a text code, so it must be compared as a string and not parsed.
	 */
	private String vsFlag;// '升级标识，1 提示升级 2 强制升级',
	private String vsGuid;
	private String vsName;// '版本名称：1.1.1',
	private String vsRemark;// '备注',
	private String vsStat;// '状态',
	private String vsUrl;// '下载地址',

	public String getVsAppCode() {
		return vsAppCode;
	}

	public Integer getVsAutoId() {
		return vsAutoId;
	}

	public Integer getVsCode() {
		return vsCode;
	}

	public String getVsContent() {
		return vsContent;
	}

	public String getVsFlag() {
		return vsFlag;
	}

	public String getVsGuid() {
		return vsGuid;
	}

	public String getVsName() {
		return vsName;
	}

	public String getVsRemark() {
		return vsRemark;
	}

	public String getVsStat() {
		return vsStat;
	}

	public String getVsUrl() {
		return vsUrl;
	}

	public void setVsAppCode(String vsAppCode) {
		this.vsAppCode = vsAppCode;
	}

	public void setVsAutoId(Integer vsAutoId) {
		this.vsAutoId = vsAutoId;
	}

	public void setVsCode(Integer vsCode) {
		this.vsCode = vsCode;
	}

	public void setVsContent(String vsContent) {
		this.vsContent = vsContent;
	}

	public void setVsFlag(String vsFlag) {
		this.vsFlag = vsFlag;
	}

	public void setVsGuid(String vsGuid) {
		this.vsGuid = vsGuid;
	}

	public void setVsName(String vsName) {
		this.vsName = vsName;
	}

	public void setVsRemark(String vsRemark) {
		this.vsRemark = vsRemark;
	}

	public void setVsStat(String vsStat) {
		this.vsStat = vsStat;
	}

	public void setVsUrl(String vsUrl) {
		this.vsUrl = vsUrl;
	}

}
