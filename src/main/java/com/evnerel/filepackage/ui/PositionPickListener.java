/*
 * Records the position picked from activity.positionMap and shows its name. positionMap must be
 * filled before this dialog appears, because EventPickListener sets it to null.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import com.evnerel.filepackage.data.QProPositon;

class PositionPickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    PositionPickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.positionIndex = which;
        QProPositon proPositon = activity.positionMap.get(which);
        activity.placeView.setText(proPositon.getPpName());
    }
}
