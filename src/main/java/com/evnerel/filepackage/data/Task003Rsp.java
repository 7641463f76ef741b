/*
 * Read-only reply carrying five counts as nullable Integers with getters only; nothing here checks
 * that the four categories add up to allCount.
 */
package com.evnerel.filepackage.data;

/**
 * Property round task counts by result.
 */
public class Task003Rsp extends BaseData {

    /**
     * Each count stays null if the reply lacks it.
     */
    private Integer allCount;
    private Integer normalCount;
    private Integer problemCount;
    private Integer correctCount;
    private Integer otherCount;

    public Integer getAllCount() {
        return allCount;
    }

    public Integer getNormalCount() {
        return normalCount;
    }

    public Integer getProblemCount() {
        return problemCount;
    }

    public Integer getCorrectCount() {
        return correctCount;
    }

    public Integer getOtherCount() {
        return otherCount;
    }
}
