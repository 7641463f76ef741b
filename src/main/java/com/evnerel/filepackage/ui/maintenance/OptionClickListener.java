/*
 * Binds one radio option to its task item. A click writes the option's title as the item's result
 * and its guid as the chosen option, and resets the item's state to 0. The item then counts as
 * filled in StartMaintenanceActivity's save check.
 */
package com.evnerel.filepackage.ui.maintenance;

import android.view.View;

import com.evnerel.filepackage.data.MaintenanceTaskItem;

class OptionClickListener implements View.OnClickListener {

    final StartMaintenanceActivity activity;
    final MaintenanceTaskItem item;
    final String resultTitle;
    final String optionGuid;

    OptionClickListener(StartMaintenanceActivity startMaintenanceActivity, MaintenanceTaskItem taskItem, String formatTitle, String optionGuid) {
        this.activity = startMaintenanceActivity;
        this.item = taskItem;
        this.resultTitle = formatTitle;
        this.optionGuid = optionGuid;
    }

    @Override
    public void onClick(View view) {
        item.setTskiResult(resultTitle);
        item.setTskiPsiGuid(optionGuid);
        item.setTskiState(0);
    }
}
