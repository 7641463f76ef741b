/*
 * Renders one page of exam questions from an ArrayList of ExamItemBean, passed in the arguments
 * with a 1-based page number. Topics whose type contains "radio" get a radio group, and those
 * containing "checkbox" get a column of checkboxes. Answers already stored on a bean pre-check the
 * matching options. Clicks go through ExamOptionListener for single choice or ExamCheckListener
 * for multiple choice into saveChoice. saveChoice writes the answer to the bean and reports it to
 * the host activity, which must implement ExamChoiceCallback because onAttach casts it. Rendering
 * waits for onActivityCreated, after onCreateView has set container.
 */
package com.evnerel.filepackage.ui.adapter2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.ExamItemBean;
import com.evnerel.filepackage.data.KExamItem;
import com.evnerel.filepackage.data.KExamTopic;
import com.evnerel.filepackage.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ExamFragment extends BaseFragment {

	private LinearLayout container;
	private ExamChoiceCallback callback;
	/**
	 * Reassigned to each new checkbox as it is built, so after rendering it holds the last one
	 * created.
	 */
	private CheckBox lastCheckBox;

	public static ExamFragment newInstance(ArrayList<ExamItemBean> list, int pageNum) {
		ExamFragment examFragment = new ExamFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("examPageList", list);
		bundle.putInt("page", pageNum);
		examFragment.setArguments(bundle);
		return examFragment;
	}

	private void renderExamItems() {
		ArrayList<ExamItemBean> examItemList = (ArrayList<ExamItemBean>) getArguments()
				.getSerializable("examPageList");
		int pageNum = getArguments().getInt("page");
		if (examItemList != null && examItemList.size() != 0) {
			for (int i = 0; i < examItemList.size(); i++) {
				View itemView = getActivity().getLayoutInflater().inflate(
						R.layout.item_start_exam, container, false);
				//题目布局
				LinearLayout examItemLayout = (LinearLayout) itemView
						.findViewById(R.id.exam_item_layout);
				ExamItemBean examItemBean = examItemList.get(i);
				KExamTopic kExamTopic = examItemBean.getTopic();
				List<KExamItem> kExamItemList = examItemBean.getItems();
				// Zero-based question index across pages, assuming five questions per page: page
				// 2, i = 1 gives (2-1)*5+1 = 6.
				int position = (pageNum - 1) * 5 + i;
				String topicType = kExamTopic.getEtcType();
				//加入题目标题
				TextView tvTopicTitle = new TextView(getActivity());
				// The int additions run left to right before the string join, so page 2, i = 1
				// shows "7、" followed by the title.
				tvTopicTitle.setText((pageNum - 1) * 5 + i + 1 + "、"
						+ kExamTopic.getEtcTitle());
				tvTopicTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tvTopicTitle.setTextColor(getResources().getColor(R.color.gray));
				examItemLayout.addView(tvTopicTitle);
				//单选或多选
				if (topicType.contains("radio")) {
					RadioGroup rg = new RadioGroup(getActivity());
					rg.setOrientation(LinearLayout.VERTICAL);
					for (int j = 0; j < kExamItemList.size(); j++) {
						KExamItem item = kExamItemList.get(j);
						RadioButton radioButton = new RadioButton(getActivity());
						radioButton.setText(item.getEimTitle());
						radioButton.setTextColor(Color.BLACK);
						radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						radioButton.setPadding(5, 5, 5, 5);
						rg.addView(radioButton);
						final String valueStr = item.getEimRemark();
						final String valueGuid = item.getEimGuid();
						// An OnClickListener rather than a check listener, so the setChecked call
						// below that restores a saved answer does not call saveChoice.
						radioButton.setOnClickListener(new ExamOptionListener(this, position, examItemBean, valueStr, valueGuid));
						//已答题的候判断
						if (examItemBean.getChooseGuid() != null
								&& examItemBean.getChooseGuid().equals(
										item.getEimGuid())) {
									radioButton.setChecked(true);
						}
					}
					examItemLayout.addView(rg);
				} else if (topicType.contains("checkbox")) {
					for (int j = 0; j < kExamItemList.size(); j++) {
						KExamItem item = kExamItemList.get(j);
						lastCheckBox = new CheckBox(
								getActivity());
						lastCheckBox.setText(item.getEimTitle());
						lastCheckBox.setTextColor(Color.BLACK);
						lastCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						//选项内容
						final String valueStr = item.getEimRemark();
						//选项主键
						final String valueGuid = item.getEimGuid();
						// A multi-choice answer is a comma-terminated guid list, so an option is
						// matched by contains.
						if(examItemBean.getChooseGuid() != null && examItemBean.getChooseGuid().contains(valueGuid)){
							lastCheckBox.setChecked(true);
						}
						// Attached after the saved state is restored, so the setChecked above does
						// not fire onCheckedChanged and append the option a second time.
						lastCheckBox.setOnCheckedChangeListener(new ExamCheckListener(this, examItemBean, valueStr, valueGuid, position));
						examItemLayout.addView(lastCheckBox);
					}
				}
				container.addView(examItemLayout);
			}
		}else{
			// A missing or empty page list shows a toast and renders nothing.
			showToast("数据传递异常！");
		}
	}

	/**
	 * 选择完题目保存答案
	 * @param questionPosition 问题的位置 0开始
	 * @param examItemBean 问题的内容
	 * @param chooseVal 选项的内容
	 * @param chooseGuid 选项的主键
	 */
	public void saveChoice(int questionPosition, ExamItemBean examItemBean, String chooseVal, String chooseGuid) {
		// Both fields are overwritten with the complete new answer. callback is set in onAttach,
		// so this must only run while the fragment is attached.
		examItemBean.setChooseGuid(chooseGuid);
		examItemBean.setChooseVal(chooseVal);
		callback.onChoiceSaved(questionPosition, examItemBean);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement ExamChoiceCallback.
		callback = (ExamChoiceCallback) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_exam_item,
				container, false);
		this.container = (LinearLayout) rootView.findViewById(R.id.exam_layout);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		renderExamItems();
	}
}
