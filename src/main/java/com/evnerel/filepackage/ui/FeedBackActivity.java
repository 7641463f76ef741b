/*
 * Feedback form: the user picks a problem type from a list dialog, types content, and gives a
 * contact phone and name. The phone and name are prefilled from PreferenceStore. submitFeedback
 * reads every value back from the views, checks them in order with toasts, and then queues an
 * ApiRequest with a blocking progress dialog that is handed to FeedBackCallback. onCreate must
 * bind the views and create problemDialogBuilder before any click can reach onClick.
 */
package com.evnerel.filepackage.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.net.ApiRequest;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.PreferenceStore;
import com.evnerel.filepackage.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements
		View.OnClickListener {

	// 控件
	TextView problemTypeView;
	private EditText contentEdit;
	private EditText mobileEdit;
	private EditText usernameEdit;
	private Button submitButton;

	/**
	 * A single builder is created in onCreate and reused. Each click on the type view calls
	 * setItems again, and show() builds a new dialog from it.
	 */
	AlertDialog.Builder problemDialogBuilder;// 对话框来爆出问题列表
	/**
	 * There are eleven entries. submitFeedback does not read this array; it takes the type from
	 * problemTypeView's text.
	 */
	String[] problemTypes = new String[] { "系统故障", "工程维修", "安全防范", "清洁绿化",
			"装修管理", "咨询建议", "邻里关系", "服务质量", "公共区域", "家政服务", "其它" };

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.feedback_title);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.feedback_problem:
			// 弹出选择问题的对话框
			problemDialogBuilder.setItems(problemTypes,
					new FeedBackTypeClickListener(this));
			problemDialogBuilder.show();
			break;
		case R.id.feedback_btn:
			// 提交反馈
			submitFeedback();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化控件，设置点击事件
		problemTypeView = (TextView) findViewById(R.id.feedback_problem);
		contentEdit = (EditText) findViewById(R.id.feedback_content);
		mobileEdit = (EditText) findViewById(R.id.mobile_edit);
		usernameEdit = (EditText) findViewById(R.id.username_edit);
		submitButton = (Button) findViewById(R.id.feedback_btn);
		
		//自动填写联系电话，和姓名，如果没有再让用户填写
		mobileEdit.setText(PreferenceStore.getUserString("userMobile"));
		usernameEdit.setText(PreferenceStore.getUserString("userCnName"));

		problemDialogBuilder = new AlertDialog.Builder(this);// 问题选择对话框

		// 设置点击事件
		problemTypeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	// 提交反馈
	private void submitFeedback() {
		// These values are not trimmed, unlike in the password screen. Content and mobile are
		// checked first. Type and name are read and checked only once both of those pass.
		String content = contentEdit.getText().toString();
		String mobile = mobileEdit.getText().toString();
		if (StringUtil.isEmpty(content)) {
			showToast(getResources().getString(R.string.toast_input_content));
		} else if (StringUtil.isEmpty(mobile)) {
			showToast(getResources().getString(R.string.toast_input_contact));
		} else {
			String username = usernameEdit.getText().toString();
			String problemType = problemTypeView.getText().toString();
			// If the type text is empty, submission is blocked, so the user must choose from the
			// dialog, or the view must already hold text.
			if (StringUtil.isEmpty(problemType)) {
				showToast(getResources().getString(
						R.string.toast_input_problem_type));
			} else if (StringUtil.isEmpty(username)) {
				showToast(getResources().getString(R.string.toast_input_link_man));
			} else {
				// 数据
				ProgressDialog progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("提交中，请稍后...");
				progressDialog.setCancelable(false);
				progressDialog.show();

				//请求数据
				Map<String,Object> params =new HashMap<>();
				// The server keys are proContent, proLink, proLinkMan and proType. The contact
				// phone goes under proLink and the name under proLinkMan.
				params.put("proContent",content);//反馈内容
				params.put("proLink",mobile);//反馈联系方式
				params.put("proLinkMan",username);//反馈联系人
				params.put("proType",problemType);
				String requestBody = ApiRequest.buildRequestBody(params,true,this);
				FeedBackCallback callback =new FeedBackCallback(this,this,progressDialog);
				addRequest(new ApiRequest("http://203.0.113.10:7999/tyInf/saveProblem.shtml",requestBody,callback));
			}
		}
	}

}
