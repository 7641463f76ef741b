/*
 * Holds one event position record as a serializable bean of plain get/set pairs with no checks.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

public class QProPositon implements Serializable {

	private Integer ppAutoId                 ;//                   ID    int                 否
	private String ppGuid      ;//                       GUID    motent              是
	/**
	 * Unlike the String codes in QProEvent and QProEventType, this code is an Integer. Callers
	 * comparing codes across those types must convert, and null is possible.
	 */
	private Integer ppCode      ;//                       编码    int                 是
	private String ppName      ;//                       事件位置    motent              是
	/**
	 * Refers to another record only by guid text, and nothing here resolves it.
	 */
	private String ppPeGuid   ;//                        PEGUID    motent              是

	public Integer getPpAutoId() {
		return ppAutoId;
	}

	public Integer getPpCode() {
		return ppCode;
	}

	public String getPpGuid() {
		return ppGuid;
	}

	public String getPpName() {
		return ppName;
	}

	public String getPpPeGuid() {
		return ppPeGuid;
	}

	public void setPpAutoId(Integer ppAutoId) {
		this.ppAutoId = ppAutoId;
	}

	public void setPpCode(Integer ppCode) {
		this.ppCode = ppCode;
	}

	public void setPpGuid(String ppGuid) {
		this.ppGuid = ppGuid;
	}

	public void setPpName(String ppName) {
		this.ppName = ppName;
	}

	public void setPpPeGuid(String ppPeGuid) {
		this.ppPeGuid = ppPeGuid;
	}
}
