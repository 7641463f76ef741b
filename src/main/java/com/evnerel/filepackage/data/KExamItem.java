/*
 * Holds one option's three Strings behind getters, with no setters. It is Serializable with a
 * JVM-derived version id, so field changes break older serialized copies.
 */
package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * One answer option of an exam question.
 */
public class KExamItem implements Serializable {

    private String eimGuid;
    private String eimTitle;
    private String eimRemark;

    public String getEimGuid() {
        return eimGuid;
    }

    public String getEimTitle() {
        return eimTitle;
    }

    public String getEimRemark() {
        return eimRemark;
    }
}
