/*
 * Holds one line item of a maintenance template as a serializable bean with plain get/set pairs
 * and no checks. Every field starts null.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

public class PStandItem implements Serializable{

	/**
	 * Stored as a string, as in PStand, and never parsed here.
	 */
	private String psiAddTime; //                              添加时间     datetime         否
	private Integer psiAutoId;
	private String psiGuid;//                              guid         nvarchar(50)     是
	/**
	 * The only tie to the owning template is this guid string. The class neither resolves it nor
	 * checks that such a template exists.
	 */
	private String psiPsGuid;//                              保养模板guid         nvarchar(50)     是
	private String psiRemark;//                              备注         nvarchar(50)     是
	/**
	 * Integer rather than int, so null is possible and callers must test for it before unboxing.
	 * The setter does no range check.
	 */
	private Integer psiState;//                              状态(0:正常 1:待删除2：已经删除)   int              是
	private String psiTitle;//                              内容         nvarchar(50)     是


	public String getPsiAddTime() {
		return psiAddTime;
	}

	public Integer getPsiAutoId() {
		return psiAutoId;
	}

	public String getPsiGuid() {
		return psiGuid;
	}

	public String getPsiPsGuid() {
		return psiPsGuid;
	}

	public String getPsiRemark() {
		return psiRemark;
	}

	public Integer getPsiState() {
		return psiState;
	}

	public String getPsiTitle() {
		return psiTitle;
	}

	public void setPsiAddTime(String psiAddTime) {
		this.psiAddTime = psiAddTime;
	}

	public void setPsiAutoId(Integer psiAutoId) {
		this.psiAutoId = psiAutoId;
	}

	public void setPsiGuid(String psiGuid) {
		this.psiGuid = psiGuid;
	}

	public void setPsiPsGuid(String psiPsGuid) {
		this.psiPsGuid = psiPsGuid;
	}

	public void setPsiRemark(String psiRemark) {
		this.psiRemark = psiRemark;
	}

	public void setPsiState(Integer psiState) {
		this.psiState = psiState;
	}

	public void setPsiTitle(String psiTitle) {
		this.psiTitle = psiTitle;
	}
}
