/*
 * Preferences fragment for the About page. It loads its preferences from XML and attaches a click
 * handler to each known entry, logging any entry that is missing. On foldable devices it also
 * switches the list between split-screen and card grid modes. The two grid flags are stored first
 * and pushed to a GridDelegate once the list view exists.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.VPreference;

import com.torviria.core.utils.VRomVersionUtils;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;
import app.grid.GridDelegate;

public class SpaceAboutPreferenceFragment extends PreferenceFragmentCompat {
    /**
     * Created lazily by applyGrid the first time a list view is available, then reused.
     */
    private GridDelegate gridDelegate;
    private boolean isSplit;
    private boolean gridIndent;

    /** Split screen for the list's grid indent; held until the list exists. */
    private void setIsSplit(boolean split) {
        isSplit = split;
        applyGrid();
    }

    /** Grid indent of the list on large screens; held until the list exists. */
    private void setGridIndent(boolean indent) {
        gridIndent = indent;
        applyGrid();
    }

    private void applyGrid() {
        // Before the view exists getListView returns null, so the flags are only stored here and
        // onViewCreated applies them later.
        if (gridDelegate == null && getListView() != null) {
            gridDelegate = new GridDelegate(getListView());
        }
        if (gridDelegate != null) {
            // Both flags are pushed on every call, so the delegate always holds the latest pair.
            gridDelegate.setSplitScreen(isSplit);
            gridDelegate.setCardMode(gridIndent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyGrid();
    }

    private void applySystemIndent() {
        LogUtils.debug("SpaceAboutPreferenceFragment", "handleSystemIndentChange");
        // On devices that are not foldable nothing changes, and both flags stay at their last
        // values, false at first.
        if (SystemInfoUtils.isFoldableDevice()) {
            boolean isMultiWindowActive = SystemInfoUtils.isMultiWindowActive(getActivity());
            setIsSplit(isMultiWindowActive);
            // The two modes are exclusive: in multi-window, split is on and card indent off;
            // otherwise the reverse.
            setGridIndent(!isMultiWindowActive);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Multi-window state can change with the configuration, so the grid modes are checked
        // again.
        applySystemIndent();
    }

    @Override
    public final void onCreatePreferences(@Nullable Bundle bundle, @Nullable String str) {
        setPreferencesFromResource(R.xml.space_service_page_vabout_preference, str);
        VPreference findPreference = findPreference("service_about_info_card");
        if (findPreference != null) {
            // The card divider is shown only when the merged ROM version is 35 or higher.
            findPreference.setCardCardDividerShow(VRomVersionUtils.getMergedRomVersion(getContext()) >= 35.0f);
        }
        // Each entry is looked up by key; a missing one is logged and skipped, so changes to the
        // XML do not crash here.
        Preference findPreference2 = findPreference("about_data_logout");
        if (findPreference2 == null) {
            LogUtils.error("SpaceAboutPreferenceFragment", "handleDataLogout null");
        } else {
            findPreference2.setOnPreferenceClickListener(new DataLogoutClickListener(this));
        }
        Preference findPreference3 = findPreference("about_recommend");
        if (findPreference3 == null) {
            LogUtils.error("SpaceAboutPreferenceFragment", "handleRecommand null");
        } else {
            findPreference3.setOnPreferenceClickListener(new RecommendClickListener(this));
        }
        Preference findPreference4 = findPreference("about_business_license");
        if (findPreference4 == null) {
            LogUtils.error("SpaceAboutPreferenceFragment", "handleBusinessLicense null");
        } else {
            findPreference4.setOnPreferenceClickListener(new BusinessLicenseClickListener(this));
        }
        Preference findPreference5 = findPreference("about_source_notice");
        if (findPreference5 == null) {
            LogUtils.error("SpaceAboutPreferenceFragment", "handleSourceNotice null");
        } else {
            findPreference5.setOnPreferenceClickListener(new OpenSourceClickListener(this));
        }
        applySystemIndent();
    }
}
