package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply with equipment patrol tasks and their details.
 */
public class STaskList extends BaseData {

    private List<STask> sTasks;
    private List<STaskDetail> sTaskDetails;

    public List<STask> getsTasks() {
        return sTasks;
    }

    public List<STaskDetail> getsTaskDetails() {
        return sTaskDetails;
    }
}
