/*
 * Maps the radio group selection to the activity's userSex string and hides the soft keyboard
 * after each change.
 */
package com.vivo.branotro;

import android.widget.RadioGroup;

final class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {

    final RegisterBranotroActivity activity;

    GenderChangeListener(RegisterBranotroActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only radio_man yields "1". Any other id, including -1 when the group is cleared, yields
        // "0".
        if(checkedId == R.id.radio_man) {
            this.activity.userSex = "1";
        } else {
            this.activity.userSex = "0";
        }

        this.activity.hideKeyboard();
    }
}
