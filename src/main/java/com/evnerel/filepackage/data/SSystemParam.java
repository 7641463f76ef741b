/*
 * Plain holder for one system parameter (key, value, type and type display name, plus id and add
 * time) exposed through getters only.
 */
package com.evnerel.filepackage.data;

/**
 * System parameter (S_System_Param row), filled by Gson from the equipment base-data reply.
 */
public class SSystemParam {
    /**
     * No setter or constructor writes these private fields, so any field the filling left out
     * stays null.
     */
    private Integer spAutoId;
    private String spKey;
    private String spValue;
    private String spType;
    private String spTypeName;
    private String spAddTime;

    public Integer getSpAutoId() {
        return spAutoId;
    }

    public String getSpKey() {
        return spKey;
    }

    public String getSpValue() {
        return spValue;
    }

    public String getSpType() {
        return spType;
    }

    public String getSpTypeName() {
        return spTypeName;
    }

    public String getSpAddTime() {
        return spAddTime;
    }
}
