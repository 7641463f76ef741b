/*
 * Mutable pair joining one maintenance item with its standard; either half may be null, and each
 * is set independently with no checks or copying.
 */
package com.evnerel.filepackage.data;

/**
 * A maintenance task item with its standard.
 */
public class TaskItemStand {
    private MaintenanceTaskItem item;
    private PStand stand;

    public MaintenanceTaskItem getItem() {
        return item;
    }

    public void setItem(MaintenanceTaskItem item) {
        this.item = item;
    }

    public PStand getStand() {
        return stand;
    }

    public void setStand(PStand stand) {
        this.stand = stand;
    }
}
