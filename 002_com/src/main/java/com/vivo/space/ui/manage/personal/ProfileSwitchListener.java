package com.vivo.space.ui.manage.personal;

import android.widget.CompoundButton;

/**
 * The profile-viewing switch: a change by the user is saved at once (the switch loads meanwhile);
 * a change the screen makes itself is not.
 */
final class ProfileSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final PersonalPrivacySettingActivity activity;

    ProfileSwitchListener(PersonalPrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.ignoreSwitchEvent) {
            return;
        }
        activity.profileSwitch.startLoading();
        activity.saveSetting("ViewProfile");
    }
}
