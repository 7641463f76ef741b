package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

/**
 * Shows the chosen problem type.
 */
class FeedBackTypeClickListener implements DialogInterface.OnClickListener {

    final FeedBackActivity activity;

    FeedBackTypeClickListener(FeedBackActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's position, so problemTypes must be the array the dialog was
        // built from, in the same order.
        String optionString = activity.problemTypes[which];

        activity.problemTypeView.setText(optionString);
    }

}
