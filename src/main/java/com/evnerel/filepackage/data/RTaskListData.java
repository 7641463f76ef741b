package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply with the user's repair tasks and their details.
 */
public class RTaskListData extends BaseData {

    private List<RTask> taskBeans;
    private List<RTaskDetail> detailBeans;

    public List<RTask> getTaskBeans() {
        return taskBeans;
    }

    public List<RTaskDetail> getDetailBeans() {
        return detailBeans;
    }
}
