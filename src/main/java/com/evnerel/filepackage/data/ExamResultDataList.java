package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply to an exam submission: the score and the graded questions.
 */
public class ExamResultDataList extends BaseData {

    private String myScore;
    private List<ExamResultData> resultDataBeans;

    public String getMyScore() {
        return myScore;
    }

    public List<ExamResultData> getResultDataBeans() {
        return resultDataBeans;
    }
}
