/*
 * Preference click handler that routes to the privacy activity, marked as opened from the
 * open-source notice.
 */
package com.vivo.space.service.settings;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import route.RouterHelper;

final class OpenSourceClickListener implements Preference.OnPreferenceClickListener {
    final SpaceAboutPreferenceFragment fragment;

    OpenSourceClickListener(SpaceAboutPreferenceFragment spaceAboutPreferenceFragment) {
        this.fragment = spaceAboutPreferenceFragment;
    }

    @Override
    public final boolean onPreferenceClick(@NonNull Preference preference) {
        RouterHelper.getInstance();
        // from_source "open_source" tells the target why it was opened, and isOpenRebound is sent
        // as false. Navigation uses the fragment's context.
        RouterHelper.build("/app/privacy_activity").withString("from_source", "open_source").withBoolean("isOpenRebound", false)
                .navigation(this.fragment.getContext());
        // true consumes the click so the preference's default handling does not run.
        return true;
    }
}
