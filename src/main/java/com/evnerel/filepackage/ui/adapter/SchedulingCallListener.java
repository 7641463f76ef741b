/*
 * Opens the dialer with the scheduled employee's phone number when the row's phone field is
 * tapped. ACTION_DIAL only fills in the number, and the user places the call.
 */
package com.evnerel.filepackage.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evnerel.filepackage.bean.SScheduling;

class SchedulingCallListener implements View.OnClickListener {

    final SchedulingViewHolder holder;
    final SScheduling scheduling;

    SchedulingCallListener(SchedulingViewHolder holder, SScheduling scheduling) {
        this.holder = holder;
        this.scheduling = scheduling;
    }

    @Override
    public void onClick(View view) {
        Uri data = Uri.parse("tel:" + scheduling.getSdPhone());
        Intent intent = new Intent(Intent.ACTION_DIAL, data);
        holder.getContext().startActivity(intent);
    }
}
