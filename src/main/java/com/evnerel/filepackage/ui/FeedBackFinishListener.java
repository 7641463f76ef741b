/*
 * Positive-button handler for the feedback thank-you dialog; it closes the feedback screen through
 * the owning callback's activity reference.
 */
package com.evnerel.filepackage.ui;

import android.content.DialogInterface;

class FeedBackFinishListener implements DialogInterface.OnClickListener {

    private FeedBackCallback owner;

    FeedBackFinishListener (FeedBackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
