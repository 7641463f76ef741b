package com.evnerel.filepackage.data;

import java.io.Serializable;
import java.util.List;

/**
 * One exam question with its options and the answer chosen so far.
 * Several choices of a multiple-choice question are kept comma-separated.
 */
public class ExamItemBean implements Serializable {

    private KExamTopic topic;
    private List<KExamItem> items;
    private String chooseVal;
    private String chooseGuid;

    public KExamTopic getTopic() {
        return topic;
    }

    public List<KExamItem> getItems() {
        return items;
    }

    public String getChooseVal() {
        return chooseVal;
    }

    public String getChooseGuid() {
        return chooseGuid;
    }

    public void setChooseVal(String chooseVal) {
        this.chooseVal = chooseVal;
    }

    public void setChooseGuid(String chooseGuid) {
        this.chooseGuid = chooseGuid;
    }
}
