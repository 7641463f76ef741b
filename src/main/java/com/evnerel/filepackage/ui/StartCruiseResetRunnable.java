/*
 * Clears the cruise form: empties the static remark text and attached files, sets keepFiles to
 * false, and refreshes the image grid so that it shows no files.
 */
package com.evnerel.filepackage.ui;

class StartCruiseResetRunnable implements Runnable {

    private StartCruiseActivity activity;

    StartCruiseResetRunnable(StartCruiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartCruiseActivity.remarkText = "";
        activity.remarkEdit.setText(StartCruiseActivity.remarkText);
        StartCruiseActivity.attachedFiles.clear();
        activity.keepFiles = false;
        activity.imageAdapter.notifyDataSetChanged();
    }
}
