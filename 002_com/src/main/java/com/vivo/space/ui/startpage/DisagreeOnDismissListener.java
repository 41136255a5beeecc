/*
 * Handles the bottom dialog closing and treats it as a refusal only when the dialog reports
 * dismiss code 0. In that case it clears the stored consent and launch flags, resets system info
 * and reports the refusal along with the withdrawn agreement versions. It then finishes every
 * tracked activity and this one. Any other dismiss code leaves everything as it was.
 */
package com.vivo.space.ui.startpage;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.device.SystemInfoUtils;
import app.dialog.CommonBottomDialog;
import app.lifecycle.ActivityStack;
import app.stats.VivoDataReportUtils;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.AgreementVersionManager;

/**
 * 
 * 描述: 不同意隐私弹框监听
 */
final class DisagreeOnDismissListener implements DialogInterface.OnDismissListener {

    final PrivacyActivity activity;
    /**
     * onDismiss reads the dismiss code from this dialog and ignores its own DialogInterface
     * argument.
     */
    final CommonBottomDialog checker;

    DisagreeOnDismissListener(PrivacyActivity activity, CommonBottomDialog checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //点击不同意进行上报
        if (checker.getDismissCode() == 0) {
            LogUtils.debug("PrivacyUtils", "disagreePrivacy");
            // The consent, network tips, activation and launched flags are all written as false
            // before anything is reported or closed.
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", false);
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.HAS_ACTIVATED", false);
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", false);
            // This zeroes the stored time of the last background config request.
            SettingPreferences.getInstance().putLong("com.vivo.space.spkey.ALL_CONFIG_LAST_REQUEST_TIME_BG", 0L);
            SystemInfoUtils.reset();
            VivoDataReportUtils.reportTraceImmediateEvent(1, "215|002|01|077", null);
            // Withdrawing is reported for both stored versions. An empty version string is skipped.
            String privateVersion = SettingPreferences.getInstance().getString("com.vivo.space.spkey.PRIVATE_VERSION", "");
            String userVersion = SettingPreferences.getInstance().getString("com.vivo.space.spkey.USER_VERSION", "");
            if (!TextUtils.isEmpty(privateVersion)) {
                AgreementVersionManager.getInstance().reportPrivacyAgreement(privateVersion, false);
            }
            if (!TextUtils.isEmpty(userVersion)) {
                AgreementVersionManager.getInstance().reportAgreement(userVersion, false);
            }
            // Every activity the stack tracks is finished first, and then this activity is
            // finished explicitly.
            ActivityStack.getInstance().finishAll();
            activity.finish();
        }
    }
}
