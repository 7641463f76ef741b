/*
 * Holds one exam paper's settings in nine private fields behind getters. Nothing in the class
 * assigns them, so they keep whatever values filling gave them, or null.
 */
package com.evnerel.filepackage.data;

/**
 * An exam paper. Exam time is in minutes; open and state are 1 when the exam can be taken.
 */
public class ExamTitle {

    private String etGuid;
    private String etTitle;
    private String etRemark;
    /**
     * Integer, not int, so an unset value is null, and unboxing it, as in int minutes =
     * getEtExamTime(), throws NullPointerException.
     */
    private Integer etExamTime;
    private Integer etExamCount;
    private Integer etPassScore;
    private Integer etTopicScore;
    /**
     * Test flags with Integer.valueOf(1).equals(getEtIsOpen()), which is null-safe, because ==
     * compares Integer references.
     */
    private Integer etIsOpen;
    private Integer etState;

    public String getEtGuid() {
        return etGuid;
    }

    public String getEtTitle() {
        return etTitle;
    }

    public String getEtRemark() {
        return etRemark;
    }

    public Integer getEtExamTime() {
        return etExamTime;
    }

    public Integer getEtExamCount() {
        return etExamCount;
    }

    public Integer getEtPassScore() {
        return etPassScore;
    }

    public Integer getEtTopicScore() {
        return etTopicScore;
    }

    public Integer getEtIsOpen() {
        return etIsOpen;
    }

    public Integer getEtState() {
        return etState;
    }
}
