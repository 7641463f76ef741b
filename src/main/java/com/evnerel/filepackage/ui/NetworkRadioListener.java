/*
 * Saves the network radio choice as an integer setting each time the checked button changes.
 */
package com.evnerel.filepackage.ui;

import android.widget.RadioGroup;

import com.experience.filepackage.R;
import com.evnerel.filepackage.util.PreferenceStore;

class NetworkRadioListener implements RadioGroup.OnCheckedChangeListener {

    private SettingActivity activity;

    NetworkRadioListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The three buttons map to 0, 1 and 2. Any other id, such as -1 when the group is cleared,
        // stores 0.
        int value = 0;
        if (checkedId == R.id.network_rb_1) {
            value = 0;
        } else if (checkedId == R.id.network_rb_2) {
            value = 1;
        } else if (checkedId == R.id.network_rb_3) {
            value = 2;
        }
        PreferenceStore.putSettingInt("networkSetting", value);
    }
}
