/*
 * Describes one event definition and lets it cross Android component boundaries either through a
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor form a pair: each
 * handles the 28 fields in declaration order. The byte stream carries no field names, so only that
 * shared order keeps values aligned. CREATOR, also reached through getCreator, is how the platform
 * rebuilds an instance from a parcel. The remaining members are plain accessors that store and
 * return values without checks.
 */
package com.evnerel.filepackage.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QProEvent implements Parcelable, Serializable {

	/**
	 * Boxed so that a missing id stays null. That is why it is parcelled with writeValue instead
	 * of writeInt, which would need unboxing and would throw on null.
	 */
	private Integer peAutoId;                 //                                ID    int                 否
	private String peGuid     ;               //                                GUID    motent              是
	private String peCode     ;               //                                编码    motent              是
	private String peType     ;               //                                网点类型    motent              是
	private String peName     ;               //                                事件名称    motent              是
	private String peDepGuid  ;               //                                部门guid    motent              是
	private String peDepCnName ;              //                                部门名称    motent              是
	/**
	 * Counts and durations such as this one and peRepairCycleHour are kept as strings. The class
	 * never parses them, so numeric checks belong to callers.
	 */
	private String peMinUpCount ;             //                                最小上报数量    motent              是
	private String peDoCycle  ;               //                                周期    motent              是
	/**
	 * Written to the parcel as a plain string like the others, so its full length adds directly to
	 * the parcel's size.
	 */
	private String peModelImgUrl;             //                                图片(base64)    motent              是
	private String peRepairCycleHour;         //                                修复周期（小时）    motent              是
	private String peDoTime   ;               //                                处理时限    motent              是
	private String peStandard ;               //                                验收标准    motent              是
	private String peResponsible;             //                                责任    motent              是
	private String peGuide    ;               //                                操作指引    motent              是
	private String peRemark   ;               //                                备注    motent              是
	private String peAddTime  ;               //                                添加时间    motent              是
	private String peModTime  ;               //                                修改时间    motent              是
	private String peCheckStandard ;          //                                校验标准    motent              是
	private String peCheckDepartment ;        //                                校验部位    motent              是
	private String peCheckPingLv ;            //                                评率    motent              是
	private String peCheckCutStandard;        //                                截止日期    motent              是
	private String peConnection;              //                                联系人    motent              是
	/**
	 * pePetGuid and pePelGuid hold guid strings that refer to other records. Nothing here loads or
	 * checks them.
	 */
	private String pePetGuid  ;               //                                事件类型guid    motent              是
	private String peModelImgUrl2 ;           //                                图标    motent              是
	/**
	 * Boxed, and travels through a parcel as a value, so null survives parcelling.
	 */
	private Integer peIsVaild   ;             //                                1可用 0不可用    int                 否
	private String pePelGuid  ;               //                                事件位置guid    motent              是
	private String peComGuid  ;               //                                公司Guid    motent              是

	/**
	 * Static accessor that returns the same CREATOR instance, for callers that prefer a method to
	 * the field.
	 */
	public static Parcelable.Creator<QProEvent> getCreator() {
		return CREATOR;
	}

	public String getPeAddTime() {
		return peAddTime;
	}

	public Integer getPeAutoId() {
		return peAutoId;
	}

	public String getPeCheckCutStandard() {
		return peCheckCutStandard;
	}

	public String getPeCheckDepartment() {
		return peCheckDepartment;
	}

	public String getPeCheckPingLv() {
		return peCheckPingLv;
	}

	public String getPeCheckStandard() {
		return peCheckStandard;
	}

	public String getPeCode() {
		return peCode;
	}

	public String getPeComGuid() {
		return peComGuid;
	}

	public String getPeConnection() {
		return peConnection;
	}

	public String getPeDepCnName() {
		return peDepCnName;
	}

	public String getPeDepGuid() {
		return peDepGuid;
	}

	public String getPeDoCycle() {
		return peDoCycle;
	}

	public String getPeDoTime() {
		return peDoTime;
	}

	public String getPeGuid() {
		return peGuid;
	}

	public String getPeGuide() {
		return peGuide;
	}

	public Integer getPeIsVaild() {
		return peIsVaild;
	}

	public String getPeMinUpCount() {
		return peMinUpCount;
	}

	public String getPeModTime() {
		return peModTime;
	}

	public String getPeModelImgUrl() {
		return peModelImgUrl;
	}

	public String getPeModelImgUrl2() {
		return peModelImgUrl2;
	}

	public String getPeName() {
		return peName;
	}

	public String getPePelGuid() {
		return pePelGuid;
	}

	public String getPePetGuid() {
		return pePetGuid;
	}

	public String getPeRemark() {
		return peRemark;
	}

	public String getPeRepairCycleHour() {
		return peRepairCycleHour;
	}

	public String getPeResponsible() {
		return peResponsible;
	}

	public String getPeStandard() {
		return peStandard;
	}

	public String getPeType() {
		return peType;
	}

	public void setPeAddTime(String peAddTime) {
		this.peAddTime = peAddTime;
	}

	public void setPeAutoId(Integer peAutoId) {
		this.peAutoId = peAutoId;
	}

	public void setPeCheckCutStandard(String peCheckCutStandard) {
		this.peCheckCutStandard = peCheckCutStandard;
	}

	public void setPeCheckDepartment(String peCheckDepartment) {
		this.peCheckDepartment = peCheckDepartment;
	}

	public void setPeCheckPingLv(String peCheckPingLv) {
		this.peCheckPingLv = peCheckPingLv;
	}

	public void setPeCheckStandard(String peCheckStandard) {
		this.peCheckStandard = peCheckStandard;
	}

	public void setPeCode(String peCode) {
		this.peCode = peCode;
	}

	public void setPeComGuid(String peComGuid) {
		this.peComGuid = peComGuid;
	}

	public void setPeConnection(String peConnection) {
		this.peConnection = peConnection;
	}

	public void setPeDepCnName(String peDepCnName) {
		this.peDepCnName = peDepCnName;
	}

	public void setPeDepGuid(String peDepGuid) {
		this.peDepGuid = peDepGuid;
	}

	public void setPeDoCycle(String peDoCycle) {
		this.peDoCycle = peDoCycle;
	}

	public void setPeDoTime(String peDoTime) {
		this.peDoTime = peDoTime;
	}

	public void setPeGuid(String peGuid) {
		this.peGuid = peGuid;
	}

	public void setPeGuide(String peGuide) {
		this.peGuide = peGuide;
	}

	public void setPeIsVaild(Integer peIsVaild) {
		this.peIsVaild = peIsVaild;
	}

	public void setPeMinUpCount(String peMinUpCount) {
		this.peMinUpCount = peMinUpCount;
	}

	public void setPeModTime(String peModTime) {
		this.peModTime = peModTime;
	}

	public void setPeModelImgUrl(String peModelImgUrl) {
		this.peModelImgUrl = peModelImgUrl;
	}

	public void setPeModelImgUrl2(String peModelImgUrl2) {
		this.peModelImgUrl2 = peModelImgUrl2;
	}

	public void setPeName(String peName) {
		this.peName = peName;
	}

	public void setPePelGuid(String pePelGuid) {
		this.pePelGuid = pePelGuid;
	}

	public void setPePetGuid(String pePetGuid) {
		this.pePetGuid = pePetGuid;
	}

	public void setPeRemark(String peRemark) {
		this.peRemark = peRemark;
	}

	public void setPeRepairCycleHour(String peRepairCycleHour) {
		this.peRepairCycleHour = peRepairCycleHour;
	}

	public void setPeResponsible(String peResponsible) {
		this.peResponsible = peResponsible;
	}

	public void setPeStandard(String peStandard) {
		this.peStandard = peStandard;
	}

	public void setPeType(String peType) {
		this.peType = peType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores a type tag before the number. A null is written as the tag alone and
		// read back as null.
		dest.writeValue(this.peAutoId   );
		// writeString also records null, so the matching readString returns null rather than an
		// empty string.
		dest.writeString(this.peGuid   );
		dest.writeString(this.peCode   );
		dest.writeString(this.peType   );
		dest.writeString(this.peName     );
		dest.writeString(this.peDepGuid  );
		dest.writeString(this.peDepCnName );
		dest.writeString(this.peMinUpCount );
		dest.writeString(this.peDoCycle  );
		dest.writeString(this.peModelImgUrl);
		dest.writeString(this.peRepairCycleHour);
		dest.writeString(this.peDoTime   );
		dest.writeString(this.peStandard );
		dest.writeString(this.peResponsible);
		dest.writeString(this.peGuide    );
		dest.writeString(this.peRemark   );
		dest.writeString(this.peAddTime  );
		dest.writeString(this.peModTime  );
		dest.writeString(this.peCheckStandard );
		dest.writeString(this.peCheckDepartment );
		dest.writeString(this.peCheckPingLv );
		dest.writeString(this.peCheckCutStandard);
		dest.writeString(this.peConnection);
		dest.writeString(this.pePetGuid  );
		dest.writeString(this.peModelImgUrl2 );
		// Its position between peModelImgUrl2 and pePelGuid must match the read side.
		dest.writeValue(this.peIsVaild )   ;
		dest.writeString(this.pePelGuid  );
		dest.writeString(this.peComGuid  );
	}

	/**
	 * Needed because declaring the Parcel constructor removes the implicit no-argument one. It
	 * leaves every field null.
	 */
	public QProEvent() {
	}

	/**
	 * Mirrors writeToParcel field by field.
	 */
	public QProEvent(Parcel in) {
		// The cast works for both outcomes. readValue returns an Integer when a number was written
		// and null when the null tag was, and casting null yields null.
		this.peAutoId   = (Integer) in.readValue(Integer.class.getClassLoader());
		// Each readString consumes exactly one string in write order. Reading one too few or too
		// many shifts every later field: for example, peCode would receive peType's text, and the
		// tag expected for peIsVaild would be read from string data.
		this.peGuid   = in.readString();
		this.peCode   = in.readString();
		this.peType   = in.readString();
		this.peName   = in.readString();
		this.peDepGuid  = in.readString();
		this.peDepCnName = in.readString();
		this.peMinUpCount = in.readString();
		this.peDoCycle  = in.readString();
		this.peModelImgUrl = in.readString();
		this.peRepairCycleHour = in.readString();
		this.peDoTime   = in.readString();
		this.peStandard = in.readString();
		this.peResponsible = in.readString();
		this.peGuide    = in.readString();
		this.peRemark   = in.readString();
		this.peAddTime  = in.readString();
		this.peModTime  = in.readString();
		this.peCheckStandard  = in.readString();
		this.peCheckDepartment  = in.readString();
		this.peCheckPingLv  = in.readString();
		this.peCheckCutStandard  = in.readString();
		this.peConnection = in.readString();
		this.pePetGuid  = in.readString();
		this.peModelImgUrl2  = in.readString();
		// The same tagged read as for peAutoId, taken after the 24 strings that end with
		// peModelImgUrl2.
		this.peIsVaild   = (Integer) in.readValue(Integer.class.getClassLoader());
		this.pePelGuid  = in.readString();
		this.peComGuid  = in.readString();
	}

	/**
	 * Android looks up this public static field by name when unmarshalling a QProEvent, so it must
	 * keep that name and stay public and static. Being static, it is not part of the
	 * Java-serialized state.
	 */
	public static final Creator<QProEvent> CREATOR = new Creator<QProEvent>() {
		@Override
		public QProEvent createFromParcel(Parcel in) {
			// Delegates all field reads to the Parcel constructor, so the write logic and the read
			// logic each live in one place.
			return new QProEvent( in );
		}

		@Override
		public QProEvent[] newArray(int size) {
			// Returns an array of size null slots, used when a whole array of events is read from
			// a parcel.
			return new QProEvent[size];
		}
	};
}
