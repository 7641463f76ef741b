/*
 * Holds two lists, one of PStand and one of PStandItem, each stored and returned by reference with
 * no copying, and each null until its setter runs.
 */
package com.evnerel.filepackage.data;

import java.util.List;

public class MaintenanceBaseData extends BaseData{
    private List<PStand> pStands;
    private List<PStandItem> pStandItems;

    public List<PStandItem> getpStandItems() {
        return pStandItems;
    }

    public List<PStand> getpStands() {
        return pStands;
    }

    public void setpStandItems(List<PStandItem> pStandItems) {
        this.pStandItems = pStandItems;
    }

    public void setpStands(List<PStand> pStands) {
        this.pStands = pStands;
    }
}
