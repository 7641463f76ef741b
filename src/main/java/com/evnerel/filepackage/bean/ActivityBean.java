/*
 * Holds one entry for moving between feature screens: an image resource id, a title, a
 * description, the Activity class to start, an optional URL, a display type, a flag for showing a
 * synchronize button and an optional list of child entries of the same type. It is Serializable so
 * it can be passed whole, and each field has a plain getter and setter that does no checks.
 */
package com.evnerel.filepackage.bean;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能模块之间跳转需要实体类
 */

public class ActivityBean implements Serializable {
    /**
     * 图片资源
     */
    private int imgRes;
    /**
     * 标题/名称
     */
    private String title;
    /**
     * 描述
     */
    private String desc;
    /**
     * Activity Class
     */
    private Class<? extends Activity> activityClass;


    /**
     * URL
     */
    private String url;

    /**
     * 显示同步按钮
     */
    private boolean isShowSynchronize;

    /**
     * 主页类型
     */
    private int type;

    /**
     * 页面数据的集合List
     */
    private List<ActivityBean> activityBeanList;

    /**
     * Leaves every field at its default: 0 for imgRes and type, false for the flag, null for the
     * rest.
     */
    public ActivityBean() {
    }

    /**
     * Sets only the four display and target fields; url, type, the flag and the child list keep
     * their defaults.
     */
    public ActivityBean(int imgRes, String title, String desc, Class<? extends Activity> activityClass) {
        this.imgRes = imgRes;
        this.title = title;
        this.desc = desc;
        this.activityClass = activityClass;
    }

    /**
     * Same as the four-argument form plus url; type, the flag and the child list still start at
     * their defaults.
     */
    public ActivityBean(int imgRes, String title, String desc, Class<? extends Activity> activityClass, String url) {
        this.imgRes = imgRes;
        this.title = title;
        this.desc = desc;
        this.activityClass = activityClass;
        this.url = url;
    }

    public List<ActivityBean> getActivityBeanList() {
        return activityBeanList;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getDesc() {
        return desc;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowSynchronize() {
        return isShowSynchronize;
    }

    /**
     * Serializing this bean also serializes the list, so the list passed in must itself be
     * Serializable, as an ArrayList of entries is.
     */
    public void setActivityBeanList(List<ActivityBean> activityBeanList) {
        this.activityBeanList = activityBeanList;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setShowSynchronize(boolean showSynchronize) {
        isShowSynchronize = showSynchronize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
