/*
 * Binds one KCourseSignBean to a training-sign row: eight text fields are copied as the bean
 * returns them, a state label is chosen from its sign-in state, and the two buttons get listeners
 * that capture this bean. Clicks go through CourseSignTrainingListener and
 * CourseSignDetailListener to the adapter's listener, which is read at click time, so a listener
 * set after binding still receives them.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.data.KCourseSignBean;

public class CourseSignViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<KCourseSignBean> {

	private TextView titleView;
	private TextView categoryView;
	private TextView trainDateView;
	private TextView unitView;
	private TextView empNameView;
	private TextView trainFormView;
	private TextView courseHoursView;
	private TextView profTypeView;
	private TextView stateView;
	private Button startTrainingButton;
	private Button detailButton;

	/**
	 * Read by the click listeners to reach the adapter's action listener.
	 */
	final CourseSignAdapter adapter;

	public CourseSignViewHolder(CourseSignAdapter adapter, ViewGroup viewGroup) {
		super(viewGroup, R.layout.my_training_item);

		titleView = (TextView) $(R.id.tv_kcourse_title);
		categoryView = (TextView) $(R.id.tv_category);
		trainDateView = (TextView) $(R.id.tv_train_date);
		unitView = (TextView) $(R.id.tv_unit);
		empNameView = (TextView) $(R.id.tv_emp_name);
		trainFormView = (TextView) $(R.id.tv_train_form);
		courseHoursView = (TextView) $(R.id.tx_course_hours);
		profTypeView = (TextView) $(R.id.tv_prof_type);
		stateView = (TextView) $(R.id.tv_state);
		startTrainingButton = (Button) $(R.id.start_training);
		detailButton = (Button) $(R.id.detail_btn);

		this.adapter = adapter;
	}

	@Override
	public void setData(final KCourseSignBean bean) {
		titleView.setText(bean.getCsTitle());
		categoryView.setText(bean.getCsCategory());
		trainDateView.setText(bean.getCsTrainDate());
		unitView.setText(bean.getCsUnit());
		empNameView.setText(bean.getCsEmpName());
		trainFormView.setText(bean.getCsTrainForm());
		courseHoursView.setText(bean.getCsCourseHours());
		profTypeView.setText(bean.getCsProfType());
		// Default label for any state other than -1 or 1; e.g. state 0 or 2 shows 未开启.
		// getCsiState() is unboxed with intValue, so it must not be null.
		String state = "未开启";
		if(bean.getCsiState().intValue() == -1) {
			state = "未签到";
		}
		if(bean.getCsiState().intValue() == 1) {
			state = "已签到";
		}
		stateView.setText(state);

		// Fresh listeners replace those from the row's previous bind, so a recycled row acts on
		// the bean it now shows.
		startTrainingButton.setOnClickListener(new CourseSignTrainingListener(this, bean));
		detailButton.setOnClickListener(new CourseSignDetailListener(this, bean));

	}
}
