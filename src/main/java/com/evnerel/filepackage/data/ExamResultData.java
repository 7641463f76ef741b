package com.evnerel.filepackage.data;

import java.io.Serializable;

/**
 * One graded question: the answer given and the right one, each raw and as option text.
 */
public class ExamResultData implements Serializable {

    private String examTitle;
    private String myAnwser;
    private String myAnwserItem;
    private String rightAnwser;
    private String rightAnwserItem;

    public String getExamTitle() {
        return examTitle;
    }

    public String getMyAnwser() {
        return myAnwser;
    }

    public String getMyAnwserItem() {
        return myAnwserItem;
    }

    public String getRightAnwser() {
        return rightAnwser;
    }

    public String getRightAnwserItem() {
        return rightAnwserItem;
    }
}
