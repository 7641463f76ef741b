/*
 * Serializable value object for one employee's monthly roster, with one shift string per day of
 * the month beside the name, phone, project and year-month. It has getters only and no setter or
 * constructor that fills a field, so values can only arrive through serialization or reflection,
 * and a field never filled reads as null.
 */
package com.evnerel.filepackage.bean;

import java.io.Serializable;

/**
 * A month's duty roster of one employee: sdDay1 to sdDay31 hold the shift of each day
 * (its first letter names the hours).
 */
public class SScheduling implements Serializable {

    private String sdEmpName;
    private String sdPhone;
    private String sdWorkProject;
    /**
     * Year and month that the day fields refer to; nothing here fixes the format of the string.
     */
    private String sdYearMonth;
    /**
     * The number in each day field is the day of the month, so sdDay1 is the 1st; in a 30-day
     * month sdDay31 has no date, and in February the fields past the 28th or 29th have none.
     */
    private String sdDay1;
    private String sdDay2;
    private String sdDay3;
    private String sdDay4;
    private String sdDay5;
    private String sdDay6;
    private String sdDay7;
    private String sdDay8;
    private String sdDay9;
    private String sdDay10;
    private String sdDay11;
    private String sdDay12;
    private String sdDay13;
    private String sdDay14;
    private String sdDay15;
    private String sdDay16;
    private String sdDay17;
    private String sdDay18;
    private String sdDay19;
    private String sdDay20;
    private String sdDay21;
    private String sdDay22;
    private String sdDay23;
    private String sdDay24;
    private String sdDay25;
    private String sdDay26;
    private String sdDay27;
    private String sdDay28;
    private String sdDay29;
    private String sdDay30;
    private String sdDay31;

    /**
     * Name, phone and project are returned exactly as stored, with no trimming or default.
     */
    public String getSdEmpName() {
        return sdEmpName;
    }

    public String getSdPhone() {
        return sdPhone;
    }

    public String getSdWorkProject() {
        return sdWorkProject;
    }

    public String getSdYearMonth() {
        return sdYearMonth;
    }

    /**
     * Each day getter returns its stored string unchanged; a caller reading the first letter must
     * check for null and empty first, since charAt(0) on an empty string throws.
     */
    public String getSdDay1() {
        return sdDay1;
    }

    public String getSdDay2() {
        return sdDay2;
    }

    public String getSdDay3() {
        return sdDay3;
    }

    public String getSdDay4() {
        return sdDay4;
    }

    public String getSdDay5() {
        return sdDay5;
    }

    public String getSdDay6() {
        return sdDay6;
    }

    public String getSdDay7() {
        return sdDay7;
    }

    public String getSdDay8() {
        return sdDay8;
    }

    public String getSdDay9() {
        return sdDay9;
    }

    public String getSdDay10() {
        return sdDay10;
    }

    public String getSdDay11() {
        return sdDay11;
    }

    public String getSdDay12() {
        return sdDay12;
    }

    public String getSdDay13() {
        return sdDay13;
    }

    public String getSdDay14() {
        return sdDay14;
    }

    public String getSdDay15() {
        return sdDay15;
    }

    public String getSdDay16() {
        return sdDay16;
    }

    public String getSdDay17() {
        return sdDay17;
    }

    public String getSdDay18() {
        return sdDay18;
    }

    public String getSdDay19() {
        return sdDay19;
    }

    public String getSdDay20() {
        return sdDay20;
    }

    public String getSdDay21() {
        return sdDay21;
    }

    public String getSdDay22() {
        return sdDay22;
    }

    public String getSdDay23() {
        return sdDay23;
    }

    public String getSdDay24() {
        return sdDay24;
    }

    public String getSdDay25() {
        return sdDay25;
    }

    public String getSdDay26() {
        return sdDay26;
    }

    public String getSdDay27() {
        return sdDay27;
    }

    public String getSdDay28() {
        return sdDay28;
    }

    public String getSdDay29() {
        return sdDay29;
    }

    public String getSdDay30() {
        return sdDay30;
    }

    public String getSdDay31() {
        return sdDay31;
    }
}
