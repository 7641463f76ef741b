/*
 * Builds the "me" tab: a toolbar and five rows. Four rows open other activities, and the offline
 * row downloads all base data for offline use. The user-info row opens the login screen when no
 * user token is stored and the user-info screen otherwise. startSync shows a progress dialog and
 * sends a request. SyncRequestCallback closes the dialog and hands the response to SyncTask, which
 * saves it. onResume fills in the user name from preferences only while the label is empty.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.net.ToastCallback;
import com.evnerel.filepackage.ui.FeedBackActivity;
import com.evnerel.filepackage.ui.GuideListActivity;
import com.evnerel.filepackage.ui.LoginActivity;
import com.evnerel.filepackage.ui.SettingActivity;
import com.evnerel.filepackage.ui.UserInfoActivity;
import com.evnerel.filepackage.ui.base.BaseFragment;
import com.evnerel.filepackage.util.PreferenceStore;

public class MineFragment extends BaseFragment  implements View.OnClickListener {

	private TextView userNameView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
		setupToolbar(rootView, "我");

		RelativeLayout userInfoView = (RelativeLayout)rootView.findViewById(R.id.user_info);
		RelativeLayout offlineView = (RelativeLayout)rootView.findViewById(R.id.offline);

		RelativeLayout guideView = (RelativeLayout)rootView.findViewById(R.id.guide);
		RelativeLayout feedBackView = (RelativeLayout)rootView.findViewById(R.id.feedback);
		RelativeLayout settingView = (RelativeLayout)rootView.findViewById(R.id.setting);

		userNameView = (TextView) rootView.findViewById(R.id.user_name);

		userInfoView.setOnClickListener(this);
		offlineView.setOnClickListener(this);
		guideView.setOnClickListener(this);
		feedBackView.setOnClickListener(this);
		settingView.setOnClickListener(this);


		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void startSync(){
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("同步数据中...");
		// The dialog cannot be dismissed by the user; SyncRequestCallback.onReply closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();

		String URL = "http://203.0.113.1:7999/tyInf/getAllBaseInfo.shtml";

		// No parameter map is passed for this request.
		String body = ApiRequest.buildRequestBody(null, true, getActivity());
		ToastCallback<String> callback = new SyncRequestCallback(this, getActivity(), progressDialog);
		ApiRequest request = new ApiRequest(URL, body, callback);

		addRequest(request);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
            case R.id.user_info:
                String userGuid = PreferenceStore.getUserString("userToken");
                // TextUtils.isEmpty treats a null token and an empty one alike, and both lead to
                // the login screen.
                if (TextUtils.isEmpty(userGuid)){
                    intent = new Intent(getActivity(), LoginActivity.class);
                }else {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.offline:
				startSync();
                break;
            case R.id.guide:
                intent = new Intent(getActivity(), GuideListActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.setting:
				intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// A name already on screen is kept. The preference is read only while the label is empty,
		// such as on the first resume after the view is built.
		if (TextUtils.isEmpty(userNameView.getText())) {
			userNameView.setText(PreferenceStore.getUserString("userCnName"));
		}
	}
}
