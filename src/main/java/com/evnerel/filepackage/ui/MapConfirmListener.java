/*
 * Holds two maps captured when a confirmation dialog is built and passes them unchanged to
 * activity.uploadForm on click. `which` is ignored, so any button this listener is attached to
 * starts the upload.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

import java.util.Map;

class MapConfirmListener implements DialogInterface.OnClickListener {
    final StartCruiseActivity activity;
    final Map firstMap;
    final Map secondMap;

    MapConfirmListener(StartCruiseActivity activity, Map firstMap, Map secondMap) {
        this.activity = activity;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.uploadForm(firstMap, secondMap);
    }
}
