/*
 * Base for fragments. It attaches a toolbar from an inflated root view to the host activity and
 * adds an optional toolbar text button. Requests go through ApiRequest under a per-fragment tag,
 * and toasts are shown on the host activity. onDestroyView cancels every request sent under that
 * tag, so pending requests end with the view rather than the fragment.
 */
package com.evnerel.filepackage.ui.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ApiRequest;

public class BaseFragment extends Fragment {

    protected TextView toolbarTextButton;
    protected String requestTag;

    protected String getRequestTag() {
        if (requestTag == null) {
            requestTag = String.valueOf(hashCode());
        }
        return requestTag;
    }

    /**
     * Casts the host to AppCompatActivity, so the fragment must live in one. The found toolbar
     * becomes that activity's action bar.
     */
    protected void setupToolbar(View view, String titleText) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(titleText);
            activity.setSupportActionBar(toolbar);
        }
    }

    /**
     * Unlike the activity version, the listener is set as given, null included.
     */
    protected void setToolbarButton(View rootView, String tagText, View.OnClickListener onClickListener) {
        toolbarTextButton = (TextView) rootView.findViewById(R.id.toolbar_text_btn);
        if (toolbarTextButton == null) return;
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setText(tagText);
        toolbarTextButton.setOnClickListener(onClickListener);
    }

    protected void addRequest(Request request) {
        ApiRequest.send(getActivity(), request, getRequestTag());
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ApiRequest.cancel(getRequestTag());
    }

}
