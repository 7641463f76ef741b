/*
 * Holds one course's descriptive text and an Integer flag behind getters only, and KCourseSignBean
 * extends it. It is Serializable without a declared serialVersionUID, so adding a field here or in
 * the subclass breaks reading older serialized copies.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * A training course. Open is 1 while sign-up is open.
 */
public class KCourse implements Serializable {

    private String csGuid;
    private String csTitle;
    private String csCategory;
    /**
     * Kept as raw text and never parsed here. Sorting by it is string order, which matches date
     * order only for a fixed-width year-first format.
     */
    private String csTrainDate;
    private String csUnit;
    private String csEmpName;
    private String csTrainForm;
    /**
     * Text, not a number: Integer.parseInt("2.5") throws NumberFormatException, so parse with care
     * before adding hours.
     */
    private String csCourseHours;
    private String csProfType;
    private String csDep;
    private String csTrainObj;
    private String csRemark;
    private String csType;
    /**
     * The only non-String field. It is null when absent, so null-check it before unboxing.
     */
    private Integer csIsOpen;

    public String getCsGuid() {
        return csGuid;
    }

    public String getCsTitle() {
        return csTitle;
    }

    public String getCsCategory() {
        return csCategory;
    }

    public String getCsTrainDate() {
        return csTrainDate;
    }

    public String getCsUnit() {
        return csUnit;
    }

    public String getCsEmpName() {
        return csEmpName;
    }

    public String getCsTrainForm() {
        return csTrainForm;
    }

    public String getCsCourseHours() {
        return csCourseHours;
    }

    public String getCsProfType() {
        return csProfType;
    }

    public String getCsDep() {
        return csDep;
    }

    public String getCsTrainObj() {
        return csTrainObj;
    }

    public String getCsRemark() {
        return csRemark;
    }

    public String getCsType() {
        return csType;
    }

    public Integer getCsIsOpen() {
        return csIsOpen;
    }
}
