package com.evnerel.filepackage.data;

/**
 * An equipment task detail with the standard it is checked against.
 */
public class TaskDetailStand {
    private STaskDetail detail;
    private SStand stand;

    public STaskDetail getDetail() {
        return detail;
    }

    public void setDetail(STaskDetail detail) {
        this.detail = detail;
    }

    public SStand getStand() {
        return stand;
    }

    public void setStand(SStand stand) {
        this.stand = stand;
    }
}
