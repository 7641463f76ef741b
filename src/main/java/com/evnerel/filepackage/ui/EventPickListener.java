/*
 * Applies an event pick. It stores the event's index and guid, shows its name and a summary line
 * in the directions layout, then resets the position choice.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;
import android.view.View;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.QProEvent;

class EventPickListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;

    EventPickListener(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dropping positionMap, together with positionIndex = -1 and the cleared place text,
        // leaves no position chosen for the new event.
        activity.positionMap = null;
        activity.eventIndex = which;
        QProEvent proEvent = activity.eventList.get(which);
        activity.eventView.setText(proEvent.getPeName());
        activity.eventGuid = proEvent.getPeGuid();
        activity.directionsLayout.setVisibility(View.VISIBLE);

        String maxCount = proEvent.getPeMinUpCount();
        // The summary lists the event code and a details marker, the work cycle, the picture count
        // taken from getPeMinUpCount, and the rectification cycle in hours.
        String strDirections = "编号：" + proEvent.getPeCode() + ",详细>>\n" + "工作周期:" + proEvent.getPeDoCycle() +
                ",图片数:" + maxCount
                + ",整改周期:" + proEvent.getPeRepairCycleHour();
        activity.directionsView.setText(strDirections);
        activity.positionIndex = -1;
        activity.placeView.setText("");
        activity.placeView.setHint(activity.getResources().getString(R.string.hint_verfi_choose_addr));

    }
}
