/*
 * Preference click handler that tries to open a page in the browser and tells the user with a
 * toast when no browser could be started.
 */
package com.vivo.space.service.settings;

import com.vivo.space.service.R;
import androidx.annotation.NonNull;
import androidx.preference.Preference;


import ui.toast.ToastUtils;
import webview.CommonWebViewHelper;

final class DataLogoutClickListener implements Preference.OnPreferenceClickListener {
    final SpaceAboutPreferenceFragment fragment;

    DataLogoutClickListener(SpaceAboutPreferenceFragment spaceAboutPreferenceFragment) {
        this.fragment = spaceAboutPreferenceFragment;
    }

    @Override
    public final boolean onPreferenceClick(@NonNull Preference preference) {
        SpaceAboutPreferenceFragment spaceAboutPreferenceFragment = this.fragment;
        if (!CommonWebViewHelper.openInBrowser(spaceAboutPreferenceFragment.getContext(),
                "")) {
            // Shown only when openInBrowser reports failure, using the fragment's context, which
            // must still be attached.
            ToastUtils.makeToastFromResource(spaceAboutPreferenceFragment.getContext(),
                    R.string.space_service_start_browser_err, 0).show();
        }
        // true consumes the click whether or not the browser opened.
        return true;
    }
}
