/*
 * Binds one training course row: eight text fields copied straight from the KCourse, an
 * open-status label with its own colour, and sign-up and detail buttons. Each bind attaches new
 * click listeners that capture the current course and reach the adapter's KCourseListener, so a
 * recycled row reports the course it now shows.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.data.KCourse;

public class KCourseViewHolder extends BaseViewHolder<KCourse> {
    final KCourseAdapter adapter;
    private TextView titleView;
    private TextView categoryView;
    private TextView trainDateView;
    private TextView unitView;
    private TextView empNameView;
    private TextView trainFormView;
    private TextView hoursView;
    private TextView profTypeView;
    private TextView openView;
    private Button signUpButton;
    private Button detailButton;

    public KCourseViewHolder(KCourseAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.training_list_item);
        this.adapter = adapter;
        titleView = (TextView) $(R.id.tv_kcourse_title);
        categoryView = (TextView) $(R.id.tv_category);
        trainDateView = (TextView) $(R.id.tv_train_date);
        unitView = (TextView) $(R.id.tv_unit);
        empNameView = (TextView) $(R.id.tv_emp_name);
        trainFormView = (TextView) $(R.id.tv_train_form);
        hoursView = (TextView) $(R.id.tx_course_hours);
        profTypeView = (TextView) $(R.id.tv_prof_type);
        openView = (TextView) $(R.id.tv_is_open);
        signUpButton = (Button) $(R.id.sign_up_btn);
        detailButton = (Button) $(R.id.detail_btn);
    }

    @Override
    public void setData(KCourse data) {
        titleView.setText(data.getCsTitle());
        categoryView.setText(data.getCsCategory());
        trainDateView.setText(data.getCsTrainDate());
        unitView.setText(data.getCsUnit());
        empNameView.setText(data.getCsEmpName());
        trainFormView.setText(data.getCsTrainForm());
        hoursView.setText(data.getCsCourseHours());
        profTypeView.setText(data.getCsProfType());

        // Status defaults to "未开启"; only a non-null open flag equal to 1 switches it to "报名中" with
        // blue text, while null or any other value keeps the default with red text.
        String openStatus = "未开启";
        if(data.getCsIsOpen() != null && data.getCsIsOpen().intValue() == 1) {
            openStatus = "报名中";
            // Text colour is set in both branches because a recycled holder keeps the colour left
            // by its previous course.
            openView.setTextColor(getContext().getResources().getColor(R.color.blue));
        } else {
            openView.setTextColor(getContext().getResources().getColor(R.color.red));
        }
        openView.setText(openStatus);

        // Fresh listeners replace those from any earlier bind of this recycled holder.
        signUpButton.setOnClickListener(new SignUpClickListener(this, data));
        detailButton.setOnClickListener(new DetailClickListener(this, data));
    }
}
