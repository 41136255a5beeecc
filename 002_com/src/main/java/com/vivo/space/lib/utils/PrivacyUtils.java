/*
 * Tracks whether the user has accepted the privacy agreement, stored as a boolean preference, and
 * keeps it in step with a system setting where the value 2 marks the device as not new. syncIsNew
 * infers acceptance from earlier-use flags and, on brand phones, from that setting;
 * setPrivacyAgreed records an explicit choice. Both end by writing 2 to the setting once the
 * preference says accepted and the setting does not. Acceptance inferred from the setting also
 * raises the registration report flag that AppInfoUtils.reportRegSyncIfNeeded consumes.
 */
package com.vivo.space.lib.utils;

import android.provider.Settings;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;

import app.device.SystemInfoUtils;
import kotlin.jvm.JvmStatic;

public final class PrivacyUtils {

    /**
     * Returns the same value as isNewUser, true while the agreement is not accepted.
     */
    @JvmStatic
    public static final boolean isMainUser() {
        return Companion.isNewUser();
    }

    /**
     * True while the privacy agreement has not been accepted, as Companion.isNewUser.
     */
    public static boolean isNewUser() {
        return Companion.isNewUser();
    }

    /**
     * 用于管理隐私模块
     */
    public static final class Companion {
        /**
         * 检查隐私
         */
        @JvmStatic
        public static boolean isNewUser() {
            boolean isAgreePrivacy = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
            androidx.fragment.app.x_2.c("isNew isAgree = ", "PrivacyUtils", isAgreePrivacy);
            return isAgreePrivacy ? false : true;
        }

        /**
         * 检查setting新用户状态
         */
        private static boolean isSettingNew() {
            // Only a stored 2 counts as not new; the default 0, any other value and a failed read
            // all count as new.
            boolean isSettingNew = true;
            int settingNew = 0;
            try {
                settingNew = Settings.System.getInt(BaseApplication.getInstance().getContentResolver(), "com.vivo.branotro.TEST_STATE", 0);
            } catch (Exception exception) {
            }
            androidx.constraintlayout.widget.b_2.b(settingNew, "settingNew = ", "PrivacyUtils");
            if (settingNew == 2) {
                isSettingNew = false;
            }
            return isSettingNew;
        }

        /**
         * 设置隐私
         */
        public static void setPrivacyAgreed(boolean isAgreePrivacy) {
            LogUtils.d("PrivacyUtils", "setIsAgreePrivacy isAgreePrivacy = " + isAgreePrivacy);
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", isAgreePrivacy);
            // Setting the agreement to false leaves the system setting untouched.
            if (isAgreePrivacy)
                updateSettingPrivacyData();
        }

        /**
         * 同步新用户状态
         */
        public static void syncIsNew() {
            LogUtils.d("PrivacyUtils", "syncIsNew");
            boolean hasStarted = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", false) && !LibPreferences.getInstance().isBrowseStyleEnabled();
            boolean hasActivated = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.HAS_ACTIVATED", false);
            boolean hasLaunched = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", false);

            com.davemorrissey.labs.subscaleview.decoder.a_2.b("PrivacyUtils",
                    androidx.appcompat.widget.view.d_2.a(hasActivated, "syncIsNew hasActivated = ", " hasStarted = ",
                    " hasLaunched = ", hasLaunched), hasStarted);
            // Any earlier-use flag or the boot switch marks the agreement accepted before the
            // setting is consulted. For example, hasActivated true on a brand phone whose setting
            // is 0 skips both later checks and reaches updateSettingPrivacyData, which writes 2.
            if (hasActivated || hasLaunched || hasStarted || SystemInfoUtils.isBootEwSwitchOpened()) {
                LogUtils.d("PrivacyUtils", "syncIsNew !isNewUser or isBootSwitchOpened true");
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", true);
            }

            // Off brand phones the system setting is neither read nor written.
            if (!AppInfoUtils.isBrandPhone()) {
                LogUtils.d("PrivacyUtils", "syncIsNew !isVivoPhone");
                return;
            }

            boolean isSettingNew = isSettingNew();
            androidx.fragment.app.x_2.c("sync syncIsNew IsNew isSettingNew = ", "PrivacyUtils", isSettingNew);

            if (!isSettingNew && SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)) {
                LogUtils.d("PrivacyUtils", "syncIsNew IS_PRIVACY_AGREEMENT true");
                return;
            }

            // The setting already holds 2 while the preference is false, so the preference is set
            // to accepted and one registration report is queued.
            if (!isSettingNew && !SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)) {
                LogUtils.d("PrivacyUtils", "syncIsNew !isSettingNew() mIsActSyncSuc");
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", true);
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.SYNC_REG_NEED_REPORT", true);
            }

            updateSettingPrivacyData();
        }

        /**
         * 更新set隐私数据
         */
        private static void updateSettingPrivacyData() {
            boolean isSettingNew = isSettingNew();
            androidx.fragment.app.x_2.c("updateSettingAgreePrivacyData IsNew isSettingNew = ", "PrivacyUtils", isSettingNew);
            // Writes 2 only when the setting is still new and the preference is accepted, so this
            // method never moves the setting to any value other than 2.
            if (isSettingNew && SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)) {
                LogUtils.d("PrivacyUtils", "updateSettingAgreePrivacyData isSettingNew() updateSetting");
                try {
                    Settings.System.putInt(BaseApplication.getInstance().getContentResolver(), "com.vivo.branotro.TEST_STATE", 2);
                } catch (Exception exception) {
                    LogUtils.e("PrivacyUtils", "updateSettingAgreePrivacyData updateSetting() e = ", exception);
                }
            }
        }
    }
}
