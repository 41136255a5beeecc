/*
 * Preference click handler that opens the business licence web page in the fragment's context.
 */
package com.vivo.space.service.settings;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import bridge.BridgeCenter;

import com.vivo.space.utils.CommonStartHelper;

final class BusinessLicenseClickListener implements Preference.OnPreferenceClickListener {
    final SpaceAboutPreferenceFragment fragment;

    BusinessLicenseClickListener(SpaceAboutPreferenceFragment spaceAboutPreferenceFragment) {
        this.fragment = spaceAboutPreferenceFragment;
    }

    @Override
    public final boolean onPreferenceClick(@NonNull Preference preference) {
        BridgeCenter.getBridge();
        SpaceAboutPreferenceFragment spaceAboutPreferenceFragment = this.fragment;
        CommonStartHelper.startWebPage(spaceAboutPreferenceFragment.getContext(), "https://mall.example/license/page");
        // Returning true marks the click as handled, so the preference's own intent or fragment
        // handling does not run as well.
        return true;
    }
}
