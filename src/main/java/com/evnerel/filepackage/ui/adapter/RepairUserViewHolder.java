/*
 * Shows one repair user row with name, rate and type, and turns the date view into a delete label
 * that reports the row's position.
 */
package com.evnerel.filepackage.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.evnerel.filepackage.bean.RepairUserBean;

class RepairUserViewHolder extends BaseViewHolder<RepairUserBean> {
    final RepairUserAdapter adapter;
    private TextView titleView;
    private TextView rateView;
    private TextView typeView;
    private TextView dateView;

    public RepairUserViewHolder(RepairUserAdapter adapter, ViewGroup itemView) {
        super(itemView, R.layout.repair_user_item);
        this.adapter = adapter;

        titleView = (TextView) $(R.id.tvTitle);
        rateView = (TextView) $(R.id.tv_task_rate);
        typeView = (TextView) $(R.id.tv_task_type);
        dateView = (TextView) $(R.id.tv_task_date);
    }

    @Override
    public void setData(RepairUserBean task) {
        super.setData(task);

        titleView.setText(task.getEmpName());
        // The rate is shown with a percent sign appended, so a rate of 50 reads "50%".
        rateView.setText(task.getEmpRate() + "%");
        typeView.setText(task.getEmpType());
        dateView.setText("删除");
        // A new listener is attached on each bind; it looks up the position when clicked rather
        // than storing it, so it follows the row if items shift.
        dateView.setOnClickListener(new RepairUserDeleteClickListener(this));
    }
}
