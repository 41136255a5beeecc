/*
 * Preference click handler that opens PersonalRecommendSettingActivity and then reports the click.
 */
package com.vivo.space.service.settings;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import app.stats.VivoDataReportUtils;

final class RecommendClickListener implements Preference.OnPreferenceClickListener {
    final SpaceAboutPreferenceFragment fragment;

    RecommendClickListener(SpaceAboutPreferenceFragment spaceAboutPreferenceFragment) {
        this.fragment = spaceAboutPreferenceFragment;
    }

    @Override
    public final boolean onPreferenceClick(@NonNull Preference preference) {
        SpaceAboutPreferenceFragment spaceAboutPreferenceFragment = fragment;
        spaceAboutPreferenceFragment.startActivity(new Intent(spaceAboutPreferenceFragment.getActivity(),
                (Class<?>) PersonalRecommendSettingActivity.class));
        // Reported after the activity starts, with no extra parameters.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "", null);
        // true consumes the click so the preference's default handling does not run.
        return true;
    }
}
