/*
 * Binds one SScheduling to a duty row. Employee, phone, project and month are copied as returned,
 * today's shift and its hours come from ShiftUtil, and tapping the phone opens the dialer for that
 * entry.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.SScheduling;
import com.evnerel.filepackage.util.ShiftUtil;

public class SchedulingViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<SScheduling> {

	private TextView empNameView;
	private TextView phoneView;
	private TextView projectView;
	private TextView monthView;
	private TextView schedulingTimeView;
	private TextView schedulingView;

	final SchedulingAdapter adapter;

	public SchedulingViewHolder(SchedulingAdapter adapter, ViewGroup parent) {
		super(parent, R.layout.onduty_query_list_item);

		empNameView = (TextView) $(R.id.tv_emp_name);
		phoneView = (TextView) $(R.id.tv_emp_phone);
		projectView = (TextView) $(R.id.tv_emp_project);
		monthView = (TextView) $(R.id.tv_month);
		schedulingView = (TextView) $(R.id.tv_scheduling);
		schedulingTimeView = (TextView) $(R.id.tv_scheduling_time);

		this.adapter = adapter;
	}

	@Override
	public void setData(SScheduling scheduling) {
		empNameView.setText(scheduling.getSdEmpName());
		phoneView.setText(scheduling.getSdPhone());
		projectView.setText(scheduling.getSdWorkProject());
		monthView.setText(scheduling.getSdYearMonth());

		// The shift string picked for today is both shown and passed back to ShiftUtil to get its
		// hours, so the two fields are derived from the same shift.
		String shift = ShiftUtil.getTodayShift(scheduling);
		schedulingView.setText(shift);
		schedulingTimeView.setText(ShiftUtil.getShiftHours(shift));

		// A new listener is attached on each bind so a recycled row dials the number it now shows.
		phoneView.setOnClickListener(new SchedulingCallListener(this, scheduling));
	}
}
