/*
 * Decides whether the home screen shows the privacy agreement dialog in browse-style mode. When
 * the preference is on and both the activity and the callback are set, it shows the dialog with
 * that callback and returns true. Otherwise it only logs and returns false.
 */
package com.vivo.space.branotro.utils;

import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.ewarranty.utils.UiUtil;

public final class ExtremeModeCheckImpl implements ExtremeModeCheck {
    private BranotroHomeActivity activity;
    private AgreementDialogUtil.AgreementCallback recallListener;

    /**
     * Either argument may be null; handleExtremeMode then shows nothing and returns false.
     */
    public ExtremeModeCheckImpl(BranotroHomeActivity activity, AgreementDialogUtil.AgreementCallback agreementCallback) {
        this.activity = activity;
        this.recallListener = agreementCallback;
    }

    @Override
    public final boolean handleExtremeMode() {
        // The preference is read first, and a null activity or callback still yields false even
        // when browse style is enabled.
        if (LibPreferences.getInstance().isBrowseStyleEnabled() && activity != null && recallListener != null) {
            UiUtil.logByLevel("EwExtremeMode  mode deal", "EwExtremeMode", "d");
            AgreementDialogUtil.showPrivacyDialogWithCallback(activity, recallListener);
            return true;
        } else {
            UiUtil.logByLevel("not EwExtremeMode or context or recallListener is null", "EwExtremeMode", "d");
            return false;
        }

    }
}
