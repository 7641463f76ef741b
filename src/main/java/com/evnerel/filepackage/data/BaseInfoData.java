package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply with the base data kept on the phone: repair states and categories, properties,
 * departments and the round events, positions and event types.
 */
public class BaseInfoData extends BaseData {

    private List<RState> rStates;
    private List<RMaintainCate> rMaintainCates;
    private List<TlProperty> propertys;
    private List<TlDepartment> departments;
    private List<QProEvent> qProEvents;
    private List<QProPositon> qProPositions;
    private List<QProEventType> qProEventTypes;

    public List<RState> getrStates() {
        return rStates;
    }

    public List<RMaintainCate> getrMaintainCates() {
        return rMaintainCates;
    }

    public List<TlProperty> getPropertys() {
        return propertys;
    }

    public List<TlDepartment> getDepartments() {
        return departments;
    }

    public List<QProEvent> getqProEvents() {
        return qProEvents;
    }

    public List<QProPositon> getqProPositions() {
        return qProPositions;
    }

    public List<QProEventType> getqProEventTypes() {
        return qProEventTypes;
    }
}
