/*
 * Describes one attachment: its Guid, group Guid, file name, path, submitter name, time, a type
 * code, a numeric id and a url. It implements both Parcelable, for passing between Android
 * components, and Serializable. The Parcel constructor and writeToParcel must handle the same nine
 * fields in the same order, and CREATOR is what the platform uses to rebuild instances and arrays
 * from a parcel.
 */
package com.evnerel.filepackage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QTaskFile implements Parcelable,Serializable {
    private Integer tfAutoId;//	主键自增	int
    private String tfAddTime;//	添加时间	String
    private String tfFileName;//	文件名称	String
    private String tfFrom;//	提交人姓名	String

    private String tfGuid;//	附件Guid	String
    private String tfGroupGuid;// 附件组Guid	String
    /**
     * Travels through a parcel as a value, so null survives parcelling.
     */
    private Integer tfType;//	0是后台照片, 1是前台照片,2是工单附件
    private String tfPath;//	附件路径	String

    private String url;

    public QTaskFile() {
    }

    /**
     * Parcelable requires a public static field with exactly this name; without it, reading a
     * QTaskFile back from a parcel fails.
     */
    public static final Creator<QTaskFile> CREATOR = new Creator<QTaskFile>() {
        @Override
        public QTaskFile createFromParcel(Parcel source) {
            return new QTaskFile(source);
        }

        @Override
        public QTaskFile[] newArray(int size) {
            // Only allocates; every slot starts as null.
            return new QTaskFile[size];
        }
    };

    /**
     * Reads in the exact order writeToParcel writes: tfGuid, tfAutoId, tfGroupGuid, tfPath,
     * tfFileName, tfAddTime, tfFrom, tfType, url. Reordering either side without the other shifts
     * every later value into the wrong field.
     */
    public QTaskFile(Parcel parcel) {
        tfGuid = parcel.readString();
        // readValue with the Integer class loader returns an Integer or null, matching writeValue,
        // so an unset id comes back null rather than 0.
        tfAutoId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        tfGroupGuid = parcel.readString();
        tfPath = parcel.readString();
        tfFileName = parcel.readString();
        tfAddTime = parcel.readString();
        tfFrom = parcel.readString();
        tfType = (Integer) parcel.readValue(Integer.class.getClassLoader());
        url = parcel.readString();

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getTfAddTime() {
        return tfAddTime;
    }

    public Integer getTfAutoId() {
        return tfAutoId;
    }

    public String getTfFileName() {
        return tfFileName;
    }

    public String getTfFrom() {
        return tfFrom;
    }

    public String getTfGroupGuid() {
        return tfGroupGuid;
    }

    public String getTfGuid() {
        return tfGuid;
    }

    public String getTfPath() {
        return tfPath;
    }

    public Integer getTfType() {
        return tfType;
    }

    public String getUrl() {
        return url;
    }

    public void setTfAddTime(String tfAddTime) {
        this.tfAddTime = tfAddTime;
    }

    public void setTfAutoId(Integer tfAutoId) {
        this.tfAutoId = tfAutoId;
    }

    public void setTfFileName(String tfFileName) {
        this.tfFileName = tfFileName;
    }

    public void setTfFrom(String tfFrom) {
        this.tfFrom = tfFrom;
    }

    public void setTfGroupGuid(String tfGroupGuid) {
        this.tfGroupGuid = tfGroupGuid;
    }

    public void setTfGuid(String tfGuid) {
        this.tfGuid = tfGuid;
    }

    public void setTfPath(String tfPath) {
        this.tfPath = tfPath;
    }

    public void setTfType(Integer tfType) {
        this.tfType = tfType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tfGuid);
        parcel.writeValue(tfAutoId);
        parcel.writeString(tfGroupGuid);
        parcel.writeString(tfPath);
        parcel.writeString(tfFileName);
        parcel.writeString(tfAddTime);
        parcel.writeString(tfFrom);
        parcel.writeValue(tfType);
        parcel.writeString(url);
    }


    public static Creator<QTaskFile> getCreator() {
        return CREATOR;
    }
}
