package com.evnerel.filepackage.data;

import java.util.List;

/**
 * Reply with the equipment patrol base data: standards, their items and system parameters.
 */
public class EquipmentBaseInfoData extends BaseData {

    private List<SStand> sStands;
    private List<SStandItem> sStandItems;
    private List<SSystemParam> sSystemParams;

    public List<SStand> getsStands() {
        return sStands;
    }

    public List<SStandItem> getsStandItems() {
        return sStandItems;
    }

    public List<SSystemParam> getsSystemParams() {
        return sSystemParams;
    }
}
