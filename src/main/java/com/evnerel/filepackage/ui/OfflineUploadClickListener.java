/*
 * Forwards a click on its view to the offline upload activity's submit method and does nothing
 * else.
 */
package com.evnerel.filepackage.ui;

import android.view.View;

class OfflineUploadClickListener implements View.OnClickListener {

    final OfflineUploadActivity activity;

    OfflineUploadClickListener(OfflineUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
