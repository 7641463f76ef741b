/*
 * Switches the main screen's content when a bottom tab is picked. All fragments already created
 * are hidden in one transaction, and then the chosen one is shown, or created and added to
 * fragmentContainer on first use. The fragments are kept in the activity's fields, so this
 * listener builds each tab's fragment at most once and later switches only toggle visibility.
 */
package com.evnerel.filepackage.ui;

import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.ui.adapter2.MessageFragment;
import com.evnerel.filepackage.ui.adapter2.MineFragment;
import com.evnerel.filepackage.ui.adapter2.WorkingFragment;

class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        //显示合适的fragment
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        //隐藏fragment
        if (null != activity.messageFragment)
            transaction.hide(activity.messageFragment);
        // Hiding everything first means only the selected fragment is visible after the commit,
        // whichever tab was active before.
        if (null != activity.workingFragment) {
            transaction.hide(activity.workingFragment);
        }
        if (null != activity.mineFragment) {
            transaction.hide(activity.mineFragment);
        }
        // Example: the first pick of the work tab hides any message fragment, finds
        // workingFragment null, creates it and adds it under the tag "workingFragment". The next
        // pick of that tab just shows it. An unmatched id leaves every fragment hidden.
        switch (i) {
            case R.id.main_tab_message:
                //消息
                if (null == activity.messageFragment) {
                    activity.messageFragment = new MessageFragment();
                    transaction.add(R.id.fragmentContainer, activity.messageFragment, "messageFragment");
                } else transaction.show(activity.messageFragment);
                break;
            case R.id.main_tab_work:
                //工作
                if (null == activity.workingFragment) {
                    activity.workingFragment = new WorkingFragment();
                    transaction.add(R.id.fragmentContainer, activity.workingFragment, "workingFragment");
                } else transaction.show(activity.workingFragment);
                break;
            case R.id.main_tab_mine:
                //我的
                if (null == activity.mineFragment) {
                    activity.mineFragment = new MineFragment();
                    transaction.add(R.id.fragmentContainer, activity.mineFragment, "mineFragment");
                } else transaction.show(activity.mineFragment);
                break;
        }
        transaction.commit();
    }
}
