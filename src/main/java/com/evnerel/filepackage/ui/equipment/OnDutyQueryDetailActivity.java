/*
 * Shows one employee's monthly duty schedule, passed in the "scheduling" intent extra.
 * bindScheduling fills the name, phone, month and project fields. It then fills 31 day cells, each
 * with the day's value followed by ShiftUtil.getShiftHoursWithParens of that same value. When the
 * extra is missing, the screen shows a toast and closes. Tapping the phone number opens the dialer
 * with the number filled in.
 */
package com.evnerel.filepackage.ui.equipment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.experience.filepackage.R;
import com.evnerel.filepackage.bean.SScheduling;
import com.evnerel.filepackage.ui.base.BaseActivity;
import com.evnerel.filepackage.util.ShiftUtil;

public class OnDutyQueryDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in bindScheduling. onClick reads it only from the phone view, whose listener is
     * registered after the null check, so it is set whenever onClick runs.
     */
    private SScheduling scheduling;

    /**
     * Runs from onCreate after super.onCreate, so the layout is already inflated and findViewById
     * can resolve the views.
     */
    private void bindScheduling() {
        scheduling = (SScheduling) getIntent().getSerializableExtra("scheduling");
        // A null extra covers both a missing key and a value stored under another key that is not
        // an SScheduling.
        if (scheduling == null) {
            showToast("参数传递错误");
            // finish does not stop this method. The else branch is what keeps the views from being
            // bound with a null scheduling.
            finish();
        } else {
            // The phone view is the only clickable view. The other views only display text.
            TextView tvName = (TextView) findViewById(R.id.tv_emp_name);
            TextView tvTel = (TextView) findViewById(R.id.tv_emp_phone);
            TextView tvMonth = (TextView) findViewById(R.id.tv_month);
            TextView tvEmpProject = (TextView) findViewById(R.id.tv_emp_project);
            // Each of the 31 day views matches the SScheduling getter with the same number.
            TextView tvDay2 = (TextView) findViewById(R.id.tv_day2);
            TextView tvDay1 = (TextView) findViewById(R.id.tv_day1);
            TextView tvDay3 = (TextView) findViewById(R.id.tv_day3);
            TextView tvDay4 = (TextView) findViewById(R.id.tv_day4);
            TextView tvDay5 = (TextView) findViewById(R.id.tv_day5);
            TextView tvDay6 = (TextView) findViewById(R.id.tv_day6);
            TextView tvDay7 = (TextView) findViewById(R.id.tv_day7);
            TextView tvDay8 = (TextView) findViewById(R.id.tv_day8);
            TextView tvDay9 = (TextView) findViewById(R.id.tv_day9);
            TextView tvDay10 = (TextView) findViewById(R.id.tv_day10);
            TextView tvDay11 = (TextView) findViewById(R.id.tv_day11);
            TextView tvDay12 = (TextView) findViewById(R.id.tv_day12);
            TextView tvDay13 = (TextView) findViewById(R.id.tv_day13);
            TextView tvDay14 = (TextView) findViewById(R.id.tv_day14);
            TextView tvDay15 = (TextView) findViewById(R.id.tv_day15);
            TextView tvDay16 = (TextView) findViewById(R.id.tv_day16);
            TextView tvDay17 = (TextView) findViewById(R.id.tv_day17);
            TextView tvDay18 = (TextView) findViewById(R.id.tv_day18);
            TextView tvDay19 = (TextView) findViewById(R.id.tv_day19);
            TextView tvDay20 = (TextView) findViewById(R.id.tv_day20);
            TextView tvDay21 = (TextView) findViewById(R.id.tv_day21);
            TextView tvDay22 = (TextView) findViewById(R.id.tv_day22);
            TextView tvDay23 = (TextView) findViewById(R.id.tv_day23);
            TextView tvDay24 = (TextView) findViewById(R.id.tv_day24);
            TextView tvDay25 = (TextView) findViewById(R.id.tv_day25);
            TextView tvDay26 = (TextView) findViewById(R.id.tv_day26);
            TextView tvDay27 = (TextView) findViewById(R.id.tv_day27);
            TextView tvDay28 = (TextView) findViewById(R.id.tv_day28);
            TextView tvDay29 = (TextView) findViewById(R.id.tv_day29);
            TextView tvDay30 = (TextView) findViewById(R.id.tv_day30);
            TextView tvDay31 = (TextView) findViewById(R.id.tv_day31);
            // The four header fields are set as they are, without any shift-hours suffix.
            tvName.setText(scheduling.getSdEmpName());
            tvTel.setText(scheduling.getSdPhone());
            tvMonth.setText(scheduling.getSdYearMonth());
            tvEmpProject.setText(scheduling.getSdWorkProject());
            // Each day's text is the raw value followed directly by the ShiftUtil suffix for that
            // value. The suffix is computed from the same getter that supplies the value.
            tvDay1.setText(scheduling.getSdDay1() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay1()));
            tvDay2.setText(scheduling.getSdDay2() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay2()));
            tvDay3.setText(scheduling.getSdDay3() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay3()));
            tvDay4.setText(scheduling.getSdDay4() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay4()));
            tvDay5.setText(scheduling.getSdDay5() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay5()));
            tvDay6.setText(scheduling.getSdDay6() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay6()));
            tvDay7.setText(scheduling.getSdDay7() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay7()));
            tvDay8.setText(scheduling.getSdDay8() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay8()));
            tvDay9.setText(scheduling.getSdDay9() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay9()));
            tvDay10.setText(scheduling.getSdDay10() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay10()));
            tvDay11.setText(scheduling.getSdDay11() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay11()));
            tvDay12.setText(scheduling.getSdDay12() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay12()));
            tvDay13.setText(scheduling.getSdDay13() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay13()));
            tvDay14.setText(scheduling.getSdDay14() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay14()));
            tvDay15.setText(scheduling.getSdDay15() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay15()));
            tvDay16.setText(scheduling.getSdDay16() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay16()));
            tvDay17.setText(scheduling.getSdDay17() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay17()));
            tvDay18.setText(scheduling.getSdDay18() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay18()));
            tvDay19.setText(scheduling.getSdDay19() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay19()));
            tvDay20.setText(scheduling.getSdDay20() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay20()));
            tvDay21.setText(scheduling.getSdDay21() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay21()));
            tvDay22.setText(scheduling.getSdDay22() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay22()));
            tvDay23.setText(scheduling.getSdDay23() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay23()));
            tvDay24.setText(scheduling.getSdDay24() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay24()));
            tvDay25.setText(scheduling.getSdDay25() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay25()));
            tvDay26.setText(scheduling.getSdDay26() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay26()));
            tvDay27.setText(scheduling.getSdDay27() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay27()));
            tvDay28.setText(scheduling.getSdDay28() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay28()));
            // Days 29 to 31 are always filled, even in shorter months. They simply show whatever
            // those fields hold.
            tvDay29.setText(scheduling.getSdDay29() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay29()));
            tvDay30.setText(scheduling.getSdDay30() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay30()));
            tvDay31.setText(scheduling.getSdDay31() + ShiftUtil.getShiftHoursWithParens(scheduling.getSdDay31()));
            // Registered only on the successful path, so a missing extra never leaves a clickable
            // phone view.
            tvTel.setOnClickListener(this);

        }
    }

    @Override
    protected String getTitleText() {
        return "员工值班详细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onduty_query_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only case handled. Clicks on other views would fall through the switch and do
            // nothing.
            case R.id.tv_emp_phone:
                // Builds a "tel:" URI from the stored phone string as it is, with no cleanup of
                // spaces or symbols.
                Uri uri = Uri.parse("tel:" + scheduling.getSdPhone());
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user confirms the call.
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindScheduling();
    }
}
