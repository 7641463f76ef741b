/*
 * Holds one property record as plain fields and carries it between Android components by parcel,
 * or through Java serialization. The Parcel constructor and writeToParcel must touch the nine
 * fields in exactly the same order, because a parcel is read back by position. CREATOR connects
 * the two when the system rebuilds an instance.
 */
package com.evnerel.filepackage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 字段属性
 * 
 */
public class TlProperty implements Parcelable, Serializable {
	private Integer ptyAutoId;// '自增标识',
	private String ptyGuid;// '主键',
	private String ptyParentGuid;// '父节点',
	private Integer ptyCode;// '同父节点的顺序号',
	private String ptyName;// '名称',
	private String ptyDir;// '目录名',
	private String ptyAddTime;// '添加时间',
	private String ptyType;// '类型SYS_SUB',
	private String ptyAtGuid;// '所属APP GUID',

	/**
	 * Rebuilds an instance from a parcel written by writeToParcel. readValue is used for the two
	 * Integer fields, so a null written there comes back as null instead of failing to unbox.
	 */
	public TlProperty(Parcel source) {
		ptyAutoId = (Integer) source.readValue(Integer.class.getClassLoader());
		ptyGuid = source.readString();
		ptyParentGuid = source.readString();
		ptyCode = (Integer) source.readValue(Integer.class.getClassLoader());
		ptyName = source.readString();
		ptyDir = source.readString();
		ptyAddTime = source.readString();
		ptyType = source.readString();
		ptyAtGuid = source.readString();
		
	}

	/**
	 * Android uses this to turn a parcel back into a TlProperty, or to allocate an array of them
	 * for a parceled list.
	 */
	public static final Parcelable.Creator<TlProperty> CREATOR = new Creator<TlProperty>() {
		@Override
		public TlProperty[] newArray(int size) {
			return new TlProperty[size];
		}

		@Override
		public TlProperty createFromParcel(Parcel source) {
			return new TlProperty(source);
		}
	};

	public TlProperty(){}

	public static Parcelable.Creator<TlProperty> getCreator() {
		return CREATOR;
	}
	
	/**
	 * Zero, since no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getPtyAddTime() {
		return ptyAddTime;
	}

	public String getPtyAtGuid() {
		return ptyAtGuid;
	}

	public Integer getPtyAutoId() {
		return ptyAutoId;
	}

	public Integer getPtyCode() {
		return ptyCode;
	}

	public String getPtyDir() {
		return ptyDir;
	}

	public String getPtyGuid() {
		return ptyGuid;
	}

	public String getPtyName() {
		return ptyName;
	}

	public String getPtyParentGuid() {
		return ptyParentGuid;
	}

	public String getPtyType() {
		return ptyType;
	}

	public void setPtyAddTime(String ptyAddTime) {
		this.ptyAddTime = ptyAddTime;
	}

	public void setPtyAtGuid(String ptyAtGuid) {
		this.ptyAtGuid = ptyAtGuid;
	}

	public void setPtyAutoId(Integer ptyAutoId) {
		this.ptyAutoId = ptyAutoId;
	}

	public void setPtyCode(Integer ptyCode) {
		this.ptyCode = ptyCode;
	}

	public void setPtyDir(String ptyDir) {
		this.ptyDir = ptyDir;
	}

	public void setPtyGuid(String ptyGuid) {
		this.ptyGuid = ptyGuid;
	}

	public void setPtyName(String ptyName) {
		this.ptyName = ptyName;
	}

	public void setPtyParentGuid(String ptyParentGuid) {
		this.ptyParentGuid = ptyParentGuid;
	}

	public void setPtyType(String ptyType) {
		this.ptyType = ptyType;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them. A new field must be added
	 * at the same position in both places, or every later field is read into the wrong slot.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(ptyAutoId);
		dest.writeString(ptyGuid);
		dest.writeString(ptyParentGuid);
		dest.writeValue(ptyCode);
		dest.writeString(ptyName);
		dest.writeString(ptyDir);
		dest.writeString(ptyAddTime);
		dest.writeString(ptyType);
		dest.writeString(ptyAtGuid);
	}
	
}
