package com.evnerel.filepackage.data;

/**
 * One recorded value of an equipment patrol task, with its standard's name and unit.
 */
public class STaskDetailResult {

    private String tskdTitle;
    private String ssName;
    private String trValue;
    private String ssUnit;

    public String getTskdTitle() {
        return tskdTitle;
    }

    public String getSsName() {
        return ssName;
    }

    public String getTrValue() {
        return trValue;
    }

    public String getSsUnit() {
        return ssUnit;
    }
}
