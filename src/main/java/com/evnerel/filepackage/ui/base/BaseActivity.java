/*
 * Base for screens. onCreate runs app initialization, sets the layout from the subclass's
 * getLayoutId, then builds the toolbar from getTitleText and showHomeAsUp. addRequest sends each
 * request under one per-instance tag, and onDestroy cancels everything sent with it. Subclasses
 * supply the layout and may override the title, the up arrow and the toolbar text button.
 */
package com.evnerel.filepackage.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.experience.filepackage.R;
import com.evnerel.filepackage.AppInitializer;
import com.evnerel.filepackage.net.ApiRequest;

public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected String requestTag;
    public TextView toolbarTextButton;

    protected String guid = "d80e801a-96b9-4377-a187-a2757c224322";

    protected abstract int getLayoutId();

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Tags each request with getRequestTag so the cancel in onDestroy covers it.
     */
    protected void addRequest(Request request) {
        ApiRequest.send(this, request, getRequestTag());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must be called after setContentView; if the layout has no toolbar_text_btn it does nothing.
     * A null listener still shows the text but turns clicks off.
     */
    protected void setToolbarButton(String tagText, View.OnClickListener onClickListener) {
        toolbarTextButton = (TextView) findViewById(R.id.toolbar_text_btn);
        if (toolbarTextButton == null) return;
        toolbarTextButton.setVisibility(View.VISIBLE);
        toolbarTextButton.setText(tagText);
        if (onClickListener == null) {
            toolbarTextButton.setClickable(false);
        } else {
            toolbarTextButton.setClickable(true);
            toolbarTextButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Needs the layout already set, which is why onCreate calls it after setContentView. The back
     * arrow is added only when showHomeAsUp returns true, and it routes to onBackPressed.
     */
    protected void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitleText());
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null && showHomeAsUp()) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
            }
        }
    }

    protected String getTitleText() {
        return getString(R.string.app_name);
    }

    public boolean showHomeAsUp() {
        return true;
    }

    /**
     * Set lazily from hashCode and then kept, so send and cancel always use the same tag for this
     * activity. For example, hashCode 123456 becomes the tag "123456".
     */
    protected String getRequestTag() {
        if (requestTag == null) {
            requestTag = String.valueOf(hashCode());
        }
        return requestTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.getInstance().init(this);
        setContentView(getLayoutId());
        // Runs last because it looks up the toolbar inside the layout set just above.
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiRequest.cancel(getRequestTag());
    }
}
