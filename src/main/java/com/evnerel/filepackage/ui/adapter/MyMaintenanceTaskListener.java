/*
 * Callbacks for a row's two buttons, each given the clicked row's adapter position.
 */
package com.evnerel.filepackage.ui.adapter;

public interface MyMaintenanceTaskListener {
    void onSecondButtonClick(int position);
    void onFirstButtonClick(int position);
}
