/*
 * Holds one event-type record as a serializable bean with get/set pairs and no validation. Unlike
 * QProEvent it is not Parcelable, so putting it in a Bundle goes through Serializable rather than
 * Parcel.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

public class QProEventType implements Serializable {

	/**
	 * Integer, so a record without an id yet holds null instead of 0.
	 */
	private Integer petAutoId;                 //                ID    int                 否
	private String petGuid      ; //                            事件类型guid    motent              是
	private String petCnName    ; //                            事件类型    motent              是
	/**
	 * Types form a hierarchy only through this guid string. The class keeps no child list and does
	 * not check for missing parents, self-references or cycles, so any walk up the chain must
	 * guard against them.
	 */
	private String petParentGuid ; //                            父类事件类型guid    motent              是
	/**
	 * Boxed, so an unset flag reads as null. The accessor here is getPetIsValid, while QProEvent
	 * spells its flag getter getPeIsVaild, so code copying between the two must use each spelling.
	 */
	private Integer petIsValid   ; //                            1可用 0不可用    int                 否
	private String petCode      ; //                            编码    motent              是
	private String petAddTime   ; //                            添加时间    motent              是
	private String petComGuid   ; //                            公司Guid    motent              是
	private String petPtyGuid   ; //                            工点guid    motent              是
	private String petDepCGuid  ; //                            部门    motent              是

	public String getPetAddTime() {
		return petAddTime;
	}

	public Integer getPetAutoId() {
		return petAutoId;
	}

	public String getPetCnName() {
		return petCnName;
	}

	public String getPetCode() {
		return petCode;
	}

	public String getPetComGuid() {
		return petComGuid;
	}

	public String getPetDepCGuid() {
		return petDepCGuid;
	}

	public String getPetGuid() {
		return petGuid;
	}

	public Integer getPetIsValid() {
		return petIsValid;
	}

	public String getPetParentGuid() {
		return petParentGuid;
	}

	public String getPetPtyGuid() {
		return petPtyGuid;
	}

	public void setPetAddTime(String petAddTime) {
		this.petAddTime = petAddTime;
	}

	public void setPetAutoId(Integer petAutoId) {
		this.petAutoId = petAutoId;
	}

	public void setPetCnName(String petCnName) {
		this.petCnName = petCnName;
	}

	public void setPetCode(String petCode) {
		this.petCode = petCode;
	}

	public void setPetComGuid(String petComGuid) {
		this.petComGuid = petComGuid;
	}

	public void setPetDepCGuid(String petDepCGuid) {
		this.petDepCGuid = petDepCGuid;
	}

	public void setPetGuid(String petGuid) {
		this.petGuid = petGuid;
	}

	public void setPetIsValid(Integer petIsValid) {
		this.petIsValid = petIsValid;
	}

	public void setPetParentGuid(String petParentGuid) {
		this.petParentGuid = petParentGuid;
	}

	public void setPetPtyGuid(String petPtyGuid) {
		this.petPtyGuid = petPtyGuid;
	}
}
