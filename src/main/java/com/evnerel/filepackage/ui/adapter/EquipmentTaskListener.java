/*
 * Callbacks for a task row's three buttons, each given the STask bound to that row.
 */
package com.evnerel.filepackage.ui.adapter;

import com.evnerel.filepackage.data.STask;

public interface EquipmentTaskListener {
    void onThirdAction(STask data);
    void onSecondAction(STask data);
    void onFirstAction(STask data);
}
