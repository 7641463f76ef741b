/*
 * Click handler for the work tab's toolbar sign-in button. It builds an intent from the fragment's
 * activity and starts SignInActivity through the fragment.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.content.Intent;
import android.view.View;

import com.evnerel.filepackage.ui.SignInActivity;

class SignInClickListener implements View.OnClickListener {
    final WorkingFragment fragment;

    SignInClickListener(WorkingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SignInActivity.class);
        fragment.startActivity(intent);
    }
}
