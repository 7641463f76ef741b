/*
 * Callbacks that a settled-repair row sends to its screen, each given the row's adapter position.
 */
package com.evnerel.filepackage.ui.adapter;

public interface RepairSettledActionListener {
    void showDetail(int position);
    void cancelOrder(int position);
}
