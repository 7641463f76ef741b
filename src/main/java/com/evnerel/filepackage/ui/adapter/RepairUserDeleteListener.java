/*
 * Told the adapter position of the row whose delete label was pressed.
 */
package com.evnerel.filepackage.ui.adapter;

public interface RepairUserDeleteListener {
    void onItemDelete(int position);
}
