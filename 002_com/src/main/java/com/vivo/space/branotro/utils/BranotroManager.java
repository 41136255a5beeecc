/*
 * Keeps registration, expiry, service-count and verify-code state in a key-value preference store,
 * and decides when to prompt the user to register, either with a home-screen dialog or with a
 * system notification. startNotice chooses the path by SDK level. On Android R and above it
 * decides from stored dialog and notice flags and their dates. Below R it binds a remote service
 * in another package, and onServiceConnected picks the dialog or a notification and then unbinds.
 * showDialog builds and styles the dialog, reports a stats event and sets flags that block later
 * dialogs and steer the next notice, while canBranotroRemind2 applies the clock, uptime and
 * interval gates. A verify code is taken from a device id, either locally or from the AIDL
 * callback; it is stored and announced on the default EventBus.
 */
package com.vivo.space.branotro.utils;

import com.vivo.space.ewarranty.utils.BranotroPreferences;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.dialog.u_2;
import com.vivo.space.branotro.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.lib.utils.ResettableLazy;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.live.baselibrary.netlibrary.AppContext;
import account2.LoginHelper;
import branotro.aidl.BranoTroCallbackStub;
import branotro.aidl.BranoTroRemoteService;
import app.util.ApkUtils;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import app.util7.DateUtils2;
import app.util7.StringUtils2;
import app.componentutil.BaseNotificationHelper;
import app.componentutil.ComponentCommonUtil;
import app.stats.VivoDataReportUtils;
import app.device.DeviceIdProvider;
import app.device.SystemInfoUtils;
import app.ui.DialogUtils;
import model.LoginEventModel;
import effect.EffectPackageChecker;
import net.welrolor.FlagState;
import app.display.FontSizeUtil;
import app.lifecycle.ActivityStack;
import app.lifecycle.KillSelfHelper;
import app.notify2.NotifyUtil;
import com.vivo.space.ewarranty.utils.DialogDismissListener;
import prefs.SettingsPrefs;
import privacy.PrivacyCommonDialogHelper;
import app.startsource.ComponentReporter;
import utils.SystemUtils2;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Final class with a private constructor; the only instance comes from sHolder, so every caller
 * shares the dialog, service, phase and flag fields below.
 */
public final class BranotroManager {
    private static final String TAG = "BranotroManager";

    /**
     * Builds the manager on its first get(); create() is what runs again if the holder is reset.
     */
    private static ResettableLazy<BranotroManager> sHolder
            = new ResettableLazy<BranotroManager>() {
        @Override
        protected final BranotroManager create() {
            return new BranotroManager();
        }
    };

    /**
     * Set by bindRemoteService before binding. onServiceConnected reads it to decide whether to
     * pick a dialog or a notification; when false the connection only registers the callback.
     */
    private boolean needDialogOnBind = false;
    /**
     * Reset to false by each showDialog, so the back-key handler acts only on the first back press
     * of each dialog.
     */
    private boolean keyHandled = false;
    // BranotroApp aidl
    private BranoTroRemoteService service = null;
    /**
     * Application context used for inflating views, system services, Settings access and service
     * binding.
     */
    private BaseApplication context;
    private BranotroPreferences spManager;
    /**
     * While true, canBranotroRemind2 returns false.
     */
    private boolean inBranotroPage = false;
    /**
     * Copied from startNotice on the below-R path so that the asynchronous onServiceConnected can
     * pass it to isPushNeedShowOldSign and showNotification; -1 until then.
     */
    private int phase = -1;
    /**
     * Last dialog built by showDialog; hideDialog and resumeDialog act on this reference.
     */
    private u_2 dialog;

    /**
     * Runs once per holder value; both fields come from process-wide singletons.
     */
    private BranotroManager() {
        context = AppContext.getApplication();
        spManager = BranotroPreferences.getInstance();
    }

    /**
     * Static gate for the below-R remote-service path in startNotice; it reads the package version
     * twice, once for the log and once for the check.
     */
    public static boolean isBranotroVersionOk() {
        LogUtils.debug(TAG, "com.vivo.branotro VersionCode is " + ApkUtils.getVersionCode("com.vivo.branotro"));
        // Requires the com.vivo.branotro package at version code 31 or above.
        return ApkUtils.getVersionCode("com.vivo.branotro") >= 31;
    }

    public static BranotroManager getInstance() {
        return sHolder.get();
    }

    // 判断权限
    private static boolean isNotificationEnabled() {
        boolean notifyPermission = false;
        try {
            notifyPermission = NotifyUtil.isNotificationEnabled();
        } catch (Exception e) {
            LogUtils.error(TAG, "systemPermission error : " + e);
        }
        return notifyPermission;
    }

    /**
     * Entry point for registration reminders; phase is the caller's reminder stage, and only a
     * value newer than the stored one allows the below-R notification. The R-and-above path gates
     * on stored flags and dates, while the below-R path defers to the remote service.
     */
    public void startNotice(int phase) {
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.debug(TAG, "start notice and sdkInt = " + sdkInt + " phaseInfo = " + phase);
        BaseMmkv settingsPrefs = spManager;
        if (sdkInt >= Build.VERSION_CODES.R) {
            if (canShowNoticeDialog()) {
                // The counter is written as 1 before the dialog is shown, so any later call with a
                // dialog allowed returns here, and this path shows its dialog at most once.
                int showDialogForRCount =
                        settingsPrefs.getInt("com.vivo.space.ikey.BRANOTRO_REGISTER_HOME_DIALOG",
                                0);
                if (showDialogForRCount > 0) {
                    LogUtils.debug(TAG, "already show active dialog not below android R and " +
                            "phaseInfo = " + phase);
                    return;
                }
                LogUtils.debug(TAG, "show active dialog not below android R and phaseInfo = "
                        + phase);
                settingsPrefs.putInt("com.vivo.space.ikey.BRANOTRO_REGISTER_HOME_DIALOG", 1);
                settingsPrefs.putBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_IS_DIALOG",
                        true);
                // getInstance() returns this same singleton.
                getInstance().showDialog();
            } else {
                // True when the last prompt was the dialog (IS_DIALOG set) and no back-key notice
                // has been recorded since.
                boolean isDialogConfig =
                        settingsPrefs.getBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_IS_DIALOG", false)
                        && !settingsPrefs.getBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_FROM_DIALOG_LAST_TIME", false);
                // True when the last notice came from the dialog's back-key handler and its
                // recorded time falls on an earlier calendar day.
                boolean isDialogNotSameDay =
                        settingsPrefs.getBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_FROM_DIALOG_LAST_TIME", false)
                        && !DateUtils2.isSameDay(settingsPrefs.
                                getLong("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_TIME", 0L),
                                System.currentTimeMillis());
                // True when neither flag is set and DateUtils2 reports two days since the last
                // recorded notice time.
                boolean isExceedTwoDays =
                        !settingsPrefs.getBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_IS_DIALOG", false)
                        && !settingsPrefs.getBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_FROM_DIALOG_LAST_TIME", false)
                        && DateUtils2.isExceedDays(2, settingsPrefs
                                .getLong("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_TIME", 0L));
                // After a dialog with notification permission on, the reminder interval used in
                // canBranotroRemind2 becomes 24 h.
                if ((isDialogConfig || isDialogNotSameDay)
                        && BranotroManager.isNotificationEnabled()) {
                    // 推送权限开启时，提醒间隔改为24小时
                    settingsPrefs.putBoolean("com.vivo.space.spkey.BRANOTRO_PUSH_DIALOG_PERIOD_CONFIG"
                            , true);
                    LogUtils.debug(TAG, "show active notice and time change to 24");
                }
                LogUtils.debug(TAG, "show active notice isDialogConfig = " + isDialogConfig +
                        ", notSameDay = " + isDialogNotSameDay
                        + ", exceedTwoDay = " + isExceedTwoDays);

                // Any case records the time and clears both flags, so the next call can only match
                // isExceedTwoDays. For example, after a dialog sets IS_DIALOG, one call notifies
                // through isDialogConfig, and the following notice waits for the two-day gap.
                if (isDialogConfig || isDialogNotSameDay || isExceedTwoDays) {
                    LogUtils.debug(TAG, "show active notice not below android R and phaseInfo = "
                            + phase);
                    settingsPrefs.putLong("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_TIME",
                            System.currentTimeMillis());
                    settingsPrefs.putBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_FROM_DIALOG_LAST_TIME",
                            false);
                    settingsPrefs.putBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_IS_DIALOG",
                            false);
                    showNotification(phase, "2");
                }
            }
        } else {
            // Stored in the field because the decision finishes later, in onServiceConnected.
            this.phase = phase;
            if (BranotroManager.isBranotroVersionOk() && canShowInHome()) {
                LogUtils.debug(TAG, "show active dialog above android N but below android Q " +
                        "and phaseInfo = " + phase);
                // The dialog-or-notification choice happens in onServiceConnected once the bind
                // completes.
                bindRemoteService(true);
            } else {
                // Notifies only for a phase newer than the stored one; showNotification then
                // stores it, so repeating the same phase posts nothing.
                if (isPushNeedShowOldSign(phase)) {
                    // A dialog seen before plus notification permission switches
                    // canBranotroRemind2 to its 24-hour interval.
                    if (haveShowDialog2() && BranotroManager.isNotificationEnabled()) {
                        settingsPrefs.putBoolean("com.vivo.space.spkey.BRANOTRO_PUSH_DIALOG_PERIOD_CONFIG"
                                , true);
                    }
                    showNotification(phase, "2");
                }
            }
        }
    }

    /**
     * 判断当前的phase是否大于本地所保存的phase
     *
     * @param curPhase 当前的phase
     * @return 大于本地保存的phase时返回true
     */
    private boolean isPushNeedShowOldSign(int curPhase) {
        String pushKey = "com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE";
        int defaultVaule = -1;
        int pusNeedShowInfo = spManager.getInt(pushKey, defaultVaule);
        // With stored 2, curPhase 3 gives true and curPhase 2 gives false; with nothing stored the
        // default -1 lets any phase of 0 or more pass.
        boolean pushUpdate = curPhase > pusNeedShowInfo;
        LogUtils.debug(TAG, "pushNeedShowOldSign curInfo = " + pusNeedShowInfo +
                ", phaseInfo = " + curPhase + ", updata = " + pushUpdate);
        return pushUpdate;
    }

    /**
     * Also true whenever AppInfoUtils.isVivoPhone() returns false, so on such devices
     * canBranotroRemind2 and canShowDesktopEntry never prompt.
     */
    public final boolean isRegistered() {
        boolean isRegister = spManager.getBoolean("com.vivo.space.spkey.BRANOTRO_IS_REGISTERED", false);
        LogUtils.info(TAG, "isBranoTroRegistered() isRegistered=" + isRegister);
        return isRegister || !AppInfoUtils.isVivoPhone();
    }

    /**
     * Only reads the due flag; this class never writes it.
     */
    public final boolean isDue() {
        boolean due = spManager.getBoolean("com.vivo.space.spkey.BRANOTRO_DUE_FLAG", false);
        LogUtils.debug(TAG, "isBranotroDue() due=" + due);
        return due;
    }

    /**
     * True while the stored phase (default 0) is below 4 and the new-user flag (default true) is
     * unset or true; phase 4 or higher makes it false.
     */
    public final boolean isNewUser() {
        return spManager.getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0)
                < 4 && spManager.getBoolean(
                "com.vivo.space.spkey.BRANOTRO_NEW_USER", true);
    }

    /**
     * Stores the count, then posts a FlagState marked loaded on the default EventBus for
     * subscribers.
     */
    public final void setServiceFreeNum(int serviceFreeNum) {
        spManager.putInt("com.vivo.space.spkey.BRANOTRO_SERVICE_FREE_NUM", serviceFreeNum);
        FlagState flagState = new FlagState();
        flagState.markLoaded();
        EventBus.getDefault().post(flagState);
    }

    /**
     * Before Android P it waits for 10 minutes (600000 ms) of uptime; from P on, uptime is not
     * checked. Each display raises the stored count, and the required gap grows by one hour per
     * previous display: count 0 shows at once and count 3 needs 3 hours since the last display.
     * Counts 0 to 5 allow at most six true results.
     */
    public final boolean canShowDesktopEntry() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isAfterP = sdkInt >= Build.VERSION_CODES.P;
        int elapsedTime = isAfterP ? 0 : 600000;
        long curTime = SystemClock.elapsedRealtime();
        boolean initJudge = (curTime >= elapsedTime);

        if (initJudge) {
            int showCount = spManager.getInt("com.vivo.space.spkey.BRANOTRO_REG_DESKTOP_SHOW_COUNT", 0);
            if (showCount <= 5) {
                long showLastTime = spManager.getLong("com.vivo.space.spkey.BRANOTRO_REG_DESKTOP_SHOW_LASTTIME", 0L);
                // elapsedRealtime小于上次记录的时间时（如重启后被重置），同样允许显示
                if (curTime < showLastTime || (curTime - showLastTime) >= (showCount * 60 * 60 * 1000)) {
                    boolean isRegistered = this.isRegistered();
                    // Once registered, the count is pinned to Integer.MAX_VALUE, so later calls
                    // fail the count check without reading registration again.
                    if (isRegistered) {
                        // 改为超过显示次数
                        spManager.putInt("com.vivo.space.spkey.BRANOTRO_REG_DESKTOP_SHOW_COUNT"
                                , Integer.MAX_VALUE);
                    } else {
                        spManager.putInt("com.vivo.space.spkey.BRANOTRO_REG_DESKTOP_SHOW_COUNT"
                                , showCount + 1);
                        spManager.putLong(
                                "com.vivo.space.spkey.BRANOTRO_REG_DESKTOP_SHOW_LASTTIME", curTime);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null or empty input is ignored, so the previously stored value is kept; setExpireTime below
     * follows the same rule.
     */
    public final void setExpireFormatTime(final String expireFormatTime) {
        if (TextUtils.isEmpty(expireFormatTime)) {
            return;
        }
        spManager.putString("com.vivo.space.spkey.BRANOTRO_EXPIRE_FORMAT_TIME", expireFormatTime);
    }

    public final void setExpireTime(final String expireTime) {
        if (TextUtils.isEmpty(expireTime)) {
            return;
        }
        spManager.putString("com.vivo.space.spkey.BRANOTRO_EXPIRE_TIME", expireTime);
    }

    /**
     * Writes the same key to two stores, BranotroPreferences and SettingsPrefs, then posts a
     * FlagState in its loading state on EventBus.
     */
    public final void setRegistered() {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_IS_REGISTERED", true);
        SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(context);
        String isRegisteredKey = "com.vivo.space.spkey.BRANOTRO_IS_REGISTERED";
        settingsPrefs.putBoolean(isRegisteredKey, true);
        FlagState flagState = new FlagState();
        flagState.startLoading();
        EventBus.getDefault().post(flagState);
    }

    /**
     * Clears the flag in both stores like setRegistered does, but posts no event.
     */
    public final void clearRegistered() {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_IS_REGISTERED", false);
        SettingsPrefs settingsPrefs = SettingsPrefs.getInstance(context);
        String isRegisteredKey = "com.vivo.space.spkey.BRANOTRO_IS_REGISTERED";
        settingsPrefs.putBoolean(isRegisteredKey, false);
    }

    /**
     * Saves the counts of free and bought services from the e-warranty home; the free count also
     * tells the listeners of setServiceFreeNum.
     */
    public final void saveFreeAndBuyNumber(int serviceFreeNum, int serviceBuyNum) {
        spManager.putInt("com.vivo.space.spkey.BRANOTRO_SERVICE_BUY_NUM", serviceBuyNum);
        setServiceFreeNum(serviceFreeNum);
    }

    /**
     * hasActivatedBefore reads the same key; markEwInactivated clears it.
     */
    public final void markEwActivated() {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_EW_ACTIVATED", true);
    }

    public final void markEwInactivated() {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_EW_ACTIVATED", false);
    }

    public final boolean hasActivatedBefore() {
        return spManager.getBoolean("com.vivo.space.spkey.BRANOTRO_EW_ACTIVATED", false);
    }

    /**
     * Stores the value as given; this class never reads the due time, period or saver keys written
     * by these setters.
     */
    public final void saveEwDueTime(long dueTime) {
        spManager.putLong("com.vivo.space.spkey.BRANOTRO_EW_DUE_TIME", dueTime);
    }

    public final void saveExtServicePeriod(int servicePeriod) {
        spManager.putInt("com.vivo.space.spkey.BRANOTRO_EXT_SERVICE_PERIOD", servicePeriod);
    }

    public final void setExtSaverGot(boolean got) {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_IS_GOT_EXT_SAVER", got);
    }

    public final void saveExtSaverDueTime(long dueTime) {
        spManager.putLong("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_DUE_TIME", dueTime);
    }

    public final void setExtSaverStarted(boolean started) {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_STARTED", started);
    }

    /**
     * True while the card offers free services, by the count the e-warranty home last stored.
     */
    public final boolean isFreeServiceAvailable() {
        return spManager.getInt("com.vivo.space.spkey.BRANOTRO_SERVICE_FREE_NUM", 0) > 0;
    }

    /**
     * True while the broken-screen saver qualification is recorded as held.
     */
    public final boolean isBrokenScreenQualified() {
        return spManager.getBoolean("com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER", false);
    }

    /**
     * Non-empty while the broken-screen saver qualification is recorded as held.
     */
    public final String getBrokenScreenQualifyInfo() {
        return spManager.getBoolean("com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER", false)
                ? "1" : "";
    }

    /**
     * Delegates to LoginHelper; no stored state is involved.
     */
    public final boolean isLoggedIn() {
        return LoginHelper.isLoggedIn();
    }

    public final void setHasServiceInUse(boolean hasServiceInUse) {
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_HAS_SERVICE_IN_USE", hasServiceInUse);
    }

    /**
     * Drives the inBranotroPage check in canBranotroRemind2.
     */
    public final void setInBranotroPage(boolean inEwPage) {
        inBranotroPage = inEwPage;
    }

    /**
     * Builds, styles and shows the registration dialog, reports the display, and sets the flags
     * that later make canShowInHome and canShowNoticeDialog false and pause canBranotroRemind2.
     */
    public final void showDialog() {
        LogUtils.debug(TAG, "showDialog");
        // A dialog that is still showing is dismissed before the field is replaced.
        if (dialog != null && dialog.isShowing()) {
            DialogUtils.dismissDialog2(dialog);
        }
        boolean isAccountReady = LoginHelper.getInstance().isAccountReady();
        final boolean hasSimAndEnable = hasSimAndEnable();
        LogUtils.debug(TAG, "getDialogTestModel needPrivacy = " + PrivacyUtils.isMainUser());
        // The main user gets model "1", the privacy-consent layout with its own dialog style;
        // other users get model "5", the plain warranty layout built with the -2 theme argument.
        String dialogModel = PrivacyUtils.isMainUser()
                ? "1" : "5";
        LogUtils.debug(TAG, "showDialog  model = " + dialogModel);
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -2);
        if (TextUtils.equals(dialogModel, "1")) {
            builder = new SpaceVDialogBuilder(context, R.style.space_branotro_desk_dialog);
        }

        int textTitleId;
        int textNeg;
        int textPos;
        View dialogView;
        LogUtils.debug("BranotroManager", "getDialogView");
        // Default labels; each model branch below overrides some of them.
        textTitleId = com.vivo.space.lib.R.string.space_lib_warranty_dialog_button_activate_text;
        textNeg = com.vivo.space.lib.R.string.space_lib_cancel;
        textPos = R.string.space_branotro_dialog_title;
        LogUtils.debug("BranotroManager", "getDialogView isLogin = " + isAccountReady
                + " hasSimAndEnable = " + hasSimAndEnable + " model = " + dialogModel);
        if (TextUtils.equals(dialogModel, "1")) {
            builder.I(R.drawable.space_branotro_desk_dialog_icon);
            builder.V(R.string.space_branotro_dialog_sub_title);
            dialogView = LayoutInflater.from(context).inflate(R.layout
                            .space_branotro_dialog_view_benefit_privacy_test,
                    null, false);
            // In model "1" the positive button reads as agreement.
            textTitleId = com.vivo.space.lib.R.string.space_lib_agree;
        } else {
            textPos = com.vivo.space.lib.R.string.space_lib_branotro;
            builder.W(textPos);
            dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.space_branotro_dialog_view, null, false);
            dialogView.findViewById(R.id.branotro_protection_tips).setVisibility(View.GONE);
            int warrantyMessageId = SystemInfoUtils.isTabletDevice()
                    ? com.vivo.space.lib.R.string.space_lib_warranty_dialog_message_pad
                    : com.vivo.space.lib.R.string.space_lib_warranty_dialog_message;
            TextView subTitle = dialogView.findViewById(R.id.branotro_dialog_sub_title);
            subTitle.setText(context.getResources().getString(warrantyMessageId));
            final TextView chargeTipView = dialogView.findViewById(R.id.branotro_charge_tip);
            // The charge tip is shown only when the account is not ready and a ready SIM is
            // present with airplane mode off; the same condition swaps the button labels below.
            chargeTipView.setVisibility(isAccountReady || !hasSimAndEnable ? View.GONE : View.VISIBLE);
            // 当有SIM卡开启，并且未登录时，更换按钮文案
            if (!isAccountReady && hasSimAndEnable) {
                textTitleId = com.vivo.space.lib.R.string.space_lib_warranty_dialog_button_sim_text;
                textNeg = com.vivo.space.lib.R.string.space_lib_warranty_dialog_bottom_text;
            } else if (!isAccountReady) {
                textTitleId = com.vivo.space.lib.R.string.space_lib_warranty_dialog_button_no_sim_text;
            }
        }
        // Sets the title for both models.
        builder.W(textPos);

        if (TextUtils.equals(dialogModel, "1")) {
            TextView textView = dialogView.findViewById(R.id.privacy_content);
            // Only the privacy layout has this text view; PermissionDialogListener receives this
            // manager.
            PrivacyCommonDialogHelper.handleTextForDialog(context, textView,
                    new PermissionDialogListener(this), dialogModel);
        }

        // Both button listeners get the model; the negative one also gets the login and SIM state
        // captured above.
        builder.S(textTitleId, new DeskPlanDialogClickListener(this, dialogModel));
        builder.M(textNeg, new WarrantyDialogClickListener(this, dialogModel, isAccountReady, hasSimAndEnable));
        builder.R(new DialogDismissListener());
        // Cleared before the new dialog's key listener is attached.
        keyHandled = false;
        builder.Y(dialogView);
        dialog = builder.G_2();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // On the first back press, a notice is posted only if the last one was not from
                // this handler and NOTICE_TIME is not today. It passes phase -1, so the stored
                // phase stays unchanged, and type "3". Setting FROM_DIALOG_LAST_TIME lets
                // startNotice's isDialogNotSameDay fire on a later day.
                if (!keyHandled && keyCode == KeyEvent.KEYCODE_BACK) {
                    keyHandled = true;
                    String expId = "com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_FROM_DIALOG_LAST_TIME";
                    boolean isFromDialogLastTime = spManager.getBoolean(expId, false);

                    // 上次通知是否为当天
                    boolean isSameDayLastTime =
                            DateUtils2.isSameDay(spManager.
                                            getLong("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_TIME"
                                                    , 0L),
                                    System.currentTimeMillis());
                    LogUtils.debug(TAG, "mDlg.setOnKeyListener   isFromDialogLastTime = " + isFromDialogLastTime
                            + ", isSameDayLastTime = " + isSameDayLastTime);
                    if (!isFromDialogLastTime && !isSameDayLastTime) {
                        LogUtils.debug(TAG, "mDlg.setOnKeyListener   show notice from dialog");
                        spManager.putBoolean(expId, true);
                        spManager.putLong("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_TIME",
                                System.currentTimeMillis());
                        showNotification(-1, "3");
                    }
                }
                return false; // false会走dialog的默认返回键监听，true会拦截默认的返回逻辑
            }
        });
        CtsSkinManager.apply(dialog.getWindow());
        dialog.show();
        // The positive button stops following the system color and takes one of two colors, chosen
        // by a device-model check.
        if (dialog != null) {
            dialog.f(
                    DialogInterface.BUTTON_POSITIVE).setFollowSystemColor(false);
            int color = context.getColor(
                    SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.lib.R.color.color_F0B419
                            : com.vivo.space.lib.R.color.color_415fff);
            dialog.f(
                    DialogInterface.BUTTON_POSITIVE).A(color);
        }
        LogUtils.debug(TAG, "setDialogFontAndLp");
        // Model "5" keeps its default styling. Model "1" restyles the positive button by night
        // mode, gives it white text, and caps font scaling at level 5 for both buttons, the title
        // and the message.
        if (dialog != null && !TextUtils.equals(dialogModel, "5")) {
            VButton confirmBt = dialog.f(
                    DialogInterface.BUTTON_POSITIVE);
            LogUtils.debug(TAG, "positiveButton = " + confirmBt);
            if (confirmBt != null) {
                confirmBt.y(3);
                if (LibExtendHelper.isContextNightMode(context)) {
                    confirmBt.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                } else {
                    confirmBt.A(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
                }
                LibExtendHelper.setViewNightMode(0,
                        confirmBt);
                confirmBt.O(context.getResources().getColor(com.vivo.space.lib.R.color.color_ffffff));
                TextView confirmBtInside = confirmBt.r();
                if (confirmBtInside != null) {
                    FontSizeUtil.restrictViewFontSize(confirmBtInside, 5);
                }
            }

            VButton cancelBt = dialog.f(
                    DialogInterface.BUTTON_NEGATIVE);
            LogUtils.debug(TAG, "negativeButton = " + cancelBt);
            if (cancelBt != null) {
                TextView cancelBtInside = cancelBt.r();
                if (cancelBtInside != null) {
                    FontSizeUtil.restrictViewFontSize(cancelBtInside, 5);
                }
            }

            TextView titleTextView = dialog.h();
            TextView messageTextView = dialog.g();
            if (titleTextView != null) {
                // 字体设置
                FontSizeUtil.restrictViewFontSize(titleTextView, 5);
            }
            if (messageTextView != null) {
                // 字体设置
                FontSizeUtil.restrictViewFontSize(messageTextView, 5);
            }
        }
        // statSource "1" marks a dialog display; showNotification sends the same event id with its
        // notifyType as statSource. privacy is "0" for the main user and "1" otherwise.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("statSource", "1");
        String brand = "other";
        if (AppInfoUtils.isVivoPhone()) {
            brand = SystemInfoUtils.isIqooSeries() ? "iqoo" : "vivo";
        }
        paramsMap.put("mark", brand);
        paramsMap.put("is_new", SystemInfoUtils.hasSpaceIconTheme() ? "1" : "2");
        paramsMap.put("planid", String.valueOf(dialogModel));
        if (PrivacyUtils.isMainUser()) {
            paramsMap.put("privacy", "0");
        } else {
            paramsMap.put("privacy", "1");
        }
        ComponentReporter.getInstance().addTransferParams(paramsMap);
        VivoDataReportUtils.reportImmediateEvent("00110|077", paramsMap);
        // haveShowDialog2 reads both this preference and the system setting, so canShowInHome
        // returns false from now on.
        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_DIALOG_SHOWN", true);
        Settings.System.putInt(context.getContentResolver(), "com.vivo.branotro.FREQUENCY",
                1);
        // Kill suppression also blocks canBranotroRemind2 while it is set.
        KillSelfHelper.getInstance().setSuppressKill(true);
        // IS_DIALOG makes canShowNoticeDialog false and feeds isDialogConfig on the next
        // startNotice.
        spManager.putBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_IS_DIALOG", true);
    }

    /**
     * Posts notification 10006 with the given title and content; a null or empty argument posts
     * nothing. Unlike showNotification, it neither checks notification permission nor reports a
     * stat.
     */
    public final void showActiveNotification(String title, String content) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            LogUtils.info(TAG, "showEwActiveNotification but params is null");
            return;
        }

        Intent notifyIntent =
                new Intent("com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET");
        // 增加跳转的传递参数
        notifyIntent.putExtra("statSource", "3");
        notifyIntent.putExtra("notifyType", "2");

        notifyIntent.putExtra("com.vivo.space.ikey.MESSAGE_PUSH_TITLE", title);
        notifyIntent.putExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT", content);
        notifyIntent.putExtra("com.vivo.space.spkey.BRANOTRO_MANUAL_ACTIVE_PUSH", true);
        notifyIntent.putExtra("com.vivo.space.ikey.FROM_NOTICE", true);
        notifyIntent.putExtra("com.vivo.space.spkey.RECEIVE_PUSH_TYPE", true);
        notifyIntent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE", true);
        notifyIntent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL",
                "com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);
        BaseNotificationHelper.showNotification(context, pendingIntent, title, content,
                10006);
    }

    /**
     * A phase of 0 or more is stored before the permission check. Without permission nothing is
     * posted or reported, yet that phase will not pass isPushNeedShowOldSign again.
     */
    public final void showNotification(int phase, String notifyType) {
        if (phase > -1) {
            spManager.putInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", phase);
        }
        Intent notifyIntent = new Intent("com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET");
        // 增加跳转的传递参数
        notifyIntent.putExtra("statSource", "3");
        notifyIntent.putExtra("notifyType", notifyType);
        notifyIntent.putExtra("com.vivo.space.spkey.RECEIVE_PUSH_TYPE", true);
        notifyIntent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE", true);
        notifyIntent.putExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL",
                "com.vivo.space.BRANOTRO_MAIN_SCREEN.TARGET");

        // This uses the same action as showActiveNotification but its own request code, equal to
        // its notification id, so FLAG_UPDATE_CURRENT does not swap the extras of the other
        // PendingIntent. The notification ids differ (10005 and 10006), so both notifications can
        // stay visible.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10005, notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | PendingIntent.FLAG_IMMUTABLE);

        String title = context.getString(com.vivo.space.lib.R.string.space_lib_warranty_notification_title);
        String content = context.getString(com.vivo.space.lib.R.string.space_lib_warranty_notification_content);

        // Re-read at post time, so a permission change after startNotice's check still applies.
        boolean notifyPermission = BranotroManager.isNotificationEnabled();
         if (notifyPermission) {
             LogUtils.debug(TAG, "showEwNotification  notifyPermission open");
             HashMap<String, String> paramsMap = new HashMap<>();
             paramsMap.put("statSource", notifyType);
             String brand = "other";
             if (AppInfoUtils.isVivoPhone()) {
                 brand = SystemInfoUtils.isIqooSeries() ? "iqoo" : "vivo";
             }
             paramsMap.put("mark", brand);
             paramsMap.put("is_new", SystemInfoUtils.hasSpaceIconTheme() ? "1" : "2");
             ComponentReporter.getInstance().addTransferParams(paramsMap);
             VivoDataReportUtils.reportImmediateEvent("00110|077", paramsMap);
             BaseNotificationHelper.showNotification(context, pendingIntent, title, content,
                     10005);
        }
    }

    /**
     * Binds an explicit component in another package with BIND_AUTO_CREATE. The result arrives
     * asynchronously in serviceConnection, which reads needDialogOnBind, so the field is set
     * first.
     */
    public final void bindRemoteService(final boolean needDialog) {
        needDialogOnBind = needDialog;
        Intent i = new Intent("com.vivo.branotro.ACTION_REMOTESERVICE");
        i.setComponent(new ComponentName("com.vivo.branotro",
                "com.vivo.branotro.service.RemoteService"));
        context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Called at the end of every onServiceConnected, so each bind makes a single round trip.
     */
    public final void unbindService() {
        context.unbindService(serviceConnection);
    }

    /**
     * Gates in order: stage, registration or open page, clock window, uptime, kill suppression,
     * then the interval since the last successful check. Phase 5 or more always fails, and phase 4
     * passes only while canShowInHome holds.
     */
    public final boolean canBranotroRemind2() {
        BaseMmkv spManager = this.spManager;
        int curPhase = spManager.getInt("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_PHASE", 0);
        boolean inSuppressMode = KillSelfHelper.getInstance().isKillSuppressed();
        LogUtils.debug(TAG, "canBranotroRemind() curPhase=" + curPhase + ",mIsInEWPage="
                + inBranotroPage);
        if (curPhase >= 4) {
            boolean showForth = curPhase == 4
                    && canShowInHome();
            LogUtils.debug(TAG, "canShowDialogInForth canShowDialogInForth = " + showForth);
            if (!showForth) {
                return false;
            }
        }
        if (isRegistered() || inBranotroPage) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // Seconds since midnight: 34200 is 9:30 and 79200 is 22:00, both inclusive. For example,
        // 14:05:10 gives 50710, which lies inside the window.
        int time = calendar.get(Calendar.HOUR_OF_DAY) * 3600;
        time += calendar.get(Calendar.MINUTE) * 60;
        time += calendar.get(Calendar.SECOND);
        boolean rightTime = false;
        // 仅在9:30至22:00之间提醒
        if (time >= 34200 && time <= 79200) {
            if (!SettingPreferences.getInstance()
                    .getBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false)) {
                // 首次提醒需开机8小时后，之后为4小时
                int popupStartAfterRebootHour = curPhase < 1 ? 8 : 4;
                // Eight hours is 28,800,000 ms of uptime before the first stage; test mode needs
                // only two minutes.
                rightTime = SystemClock.elapsedRealtime() >= popupStartAfterRebootHour * 3600000;
                LogUtils.debug(TAG, "isPropTime=" + rightTime);
            } else {
                rightTime = SystemClock.elapsedRealtime() >= 120000L;
            }
        }

        if (rightTime && !inSuppressMode) {
            long lastRequestTime = spManager.getLong("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_LAST_REQUEST_TIME", 0L);
            long nowTime = System.currentTimeMillis();
            long timeTnterval = nowTime - lastRequestTime;
            boolean isInRequestTime = false;
            // When the clock sits at or before the stored time, the stored time is reset to now
            // and the call returns false.
            if (timeTnterval <= 0) {
                spManager.putLong("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_LAST_REQUEST_TIME", nowTime);
            } else {
                int time1 = 4;
                // 推送配置开启时，提醒间隔改为24小时
                if (BranotroPreferences.getInstance().getBoolean(
                        "com.vivo.space.spkey.BRANOTRO_PUSH_DIALOG_PERIOD_CONFIG", false)) {
                    LogUtils.debug(TAG, "dialog show and push show time change to 24");
                    time1 = Math.max(24, time1);
                }
                // The base is 4 hours, 24 with the push flag, and a larger server-exception value
                // wins. For example, a 12-hour server value with the flag set gives max(12, 24) =
                // 24.
                int serverExceptionHour =
                        spManager.getInt(
                                "com.vivo.space.spkey.BRANOTRO_NOTE_INTERVAL_TIME_FOR_SERVER_EXCEPTION",
                                0);
                if (serverExceptionHour > 0) {
                    time1 = Math.max(serverExceptionHour, time1);
                }
                LogUtils.debug(TAG, "serverExceptionHour = " + serverExceptionHour + ", intervalHour = " + time1);
                isInRequestTime = time1 * 3600 * 1000 <= timeTnterval;
                // The stored time moves only on success, so the interval counts from the last
                // reminder that was allowed.
                if (isInRequestTime) {
                    spManager.putLong("com.vivo.space.spkey.BRANOTRO_REGISTER_REMIND_LAST_REQUEST_TIME", nowTime);
                }
                LogUtils.debug(TAG, "isInRequestTime = " + isInRequestTime);
            }
            return isInRequestTime;
        }

        return false;
    }

    /**
     * The qualification flag defaults to true here, unlike isBrokenScreenQualified. The default
     * last time of -1 lets the first call pass the 24-hour check.
     */
    public final boolean canCarryOutExtension() {
        boolean isQualifyBrokenScreenSaver = BranotroPreferences.getInstance().getBoolean(
                "com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER", true);
        boolean isBranoTroRegistered = isRegistered();
        if (!(isQualifyBrokenScreenSaver && isBranoTroRegistered)) {
            return false;
        }
        // 距离上次请求的时间是否超过24小时
        long mEWBrokenScreenGetStatusLastTime = SettingPreferences.getInstance().getLong(
                "com.vivo.space.spkey.BRANOTRO_GET_EXTENDSION_CARRY_OUT_FLAG", -1L);
        long currentTime = System.currentTimeMillis();
        if (currentTime < mEWBrokenScreenGetStatusLastTime) {
            SettingPreferences.getInstance().putLong(
                    "com.vivo.space.spkey.BRANOTRO_GET_EXTENDSION_CARRY_OUT_FLAG", currentTime);
            return false;
        }

        if (currentTime - mEWBrokenScreenGetStatusLastTime < 86400000L) {
            return false;
        }
        // 当前时段禁止请求
        if (ComponentCommonUtil.isInCannotRequestHour()) {
            return false;
        }

        // The time is recorded before the home-tab check, so a call while that tab is not on top
        // still uses up the 24-hour window.
        SettingPreferences.getInstance().putLong(
                "com.vivo.space.spkey.BRANOTRO_GET_EXTENDSION_CARRY_OUT_FLAG", currentTime);
        //首页可见的时候才能弹窗
        if (ActivityStack.getInstance().isVivoTabOnTop()) {
            return true;
        }
        return false;
    }

    /**
     * All three must hold: no dialog recorded by IS_DIALOG, canShowInHome, and the device on the
     * launcher according to SystemUtils2.isInHome.
     */
    public final boolean canShowNoticeDialog() {
        boolean pushTimeConfig = !spManager.
                getBoolean("com.vivo.space.ikey.BRANOTRO_REGISTER_NOTICE_IS_DIALOG", false);
        boolean canShowDialog = canShowInHome();
        boolean isInHome = SystemUtils2.isInHome(context);
        LogUtils.debug(TAG, "pushTimeConfig = " + pushTimeConfig + ", canShowDialog = " + canShowDialog + ", isInHome = " + isInHome);
        return pushTimeConfig && canShowDialog && isInHome;
    }

    /**
     * True only when no dialog has been shown before, the keyguard is not restricting input, and
     * neither the super power-save property nor the test property is on.
     */
    public final boolean canShowInHome() {
        if (!haveShowDialog2()) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            boolean inLockState = km.inKeyguardRestrictedInputMode();
            LogUtils.debug(TAG, "isInKeyguardRestrictedInputMode = "
                    + inLockState);
            if (!inLockState && !isInSuperSavePower() && !isInCTSTest()) {
                return true;
            }
        }
        return false;
    }

    /**
     * hide() keeps the dialog object, so resumeDialog can show it again.
     */
    public final void hideDialog() {
        LogUtils.debug("BranotroManager", "ewDialogHide");
        if (dialog != null && dialog.isShowing()) {
            LogUtils.debug("BranotroManager", "ewDialogHide  HIDE");
            dialog.hide();
        }
    }

    public final void resumeDialog() {
        LogUtils.debug("BranotroManager", "ewDialogShow");
        if (dialog != null && !dialog.isShowing()) {
            LogUtils.debug("BranotroManager", "ewDialogShow  SHOW");
            dialog.show();
        }
    }

    /**
     * Both getters return an empty string when nothing was stored.
     */
    public final String getExpireFormatTime() {
        return spManager.getString("com.vivo.space.spkey.BRANOTRO_EXPIRE_FORMAT_TIME", "");
    }

    public final String getExpireTime() {
        return spManager.getString("com.vivo.space.spkey.BRANOTRO_EXPIRE_TIME", "");
    }

    /**
     * A stored code is returned as is. Otherwise the code is derived from the eMMC id unless that
     * id is empty or the literal "null", and then it is empty and not stored. The existence of the
     * cid path chooses method 1 (last 8 characters) or method 2 (hash slice).
     */
    public final String getVerifyCode() {
        String code = spManager.getString("com.vivo.space.spkey.BRANOTRO_VERTIFY_CODE"
                , "");
        if (TextUtils.isEmpty(code)) {
            String cid = DeviceIdProvider.getEmmcId();
            if (!TextUtils.isEmpty(cid) && !"null".equals(cid)) {
                boolean isMmc = EffectPackageChecker.exists("/sys/block/mmcblk0/device/cid");
                code = generateVerifyCode(isMmc ? 1 : 2, cid);
            }
        }
        return code;
    }

    /**
     * True only when the SIM state is READY and airplane mode is off; a missing TelephonyManager
     * gives false.
     */
    public final boolean hasSimAndEnable() {
        final TelephonyManager tm =
                (TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int simState = tm.getSimState();
        boolean isFlightMod = Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        LogUtils.info(TAG, "hasSimAndEnable, absent = " + simState + ", isAirplaneModeOn = " + isFlightMod);
        return !(isFlightMod | simState != TelephonyManager.SIM_STATE_READY);
    }

    /**
     * Reads a system property and matches it only against "yes", with "no" as the default.
     */
    private boolean isInCTSTest() {
        String value = SystemInfoUtils.getSystemProperty("persist.vivo.cts.adb.enable", "no");
        LogUtils.debug("SystemInfoUtils", "isInCTSTest() value=" + value);
        return "yes".equals(value);
    }

    /**
     * Either "yes" or "on" counts as enabled.
     */
    private boolean isInSuperSavePower() {
        String value = SystemInfoUtils.getSystemProperty(
                "sys.super_power_save", "false");
        LogUtils.debug(TAG, "isInSuperSavePower() value=" + value);
        return "yes".equals(value)
                || "on".equals(value);
    }

    /**
     * Falls back to the system setting written by showDialog. A missing setting throws and is read
     * as 0, and a positive value is copied into the preference so later calls skip the settings
     * lookup.
     */
    private boolean haveShowDialog2() {
        boolean haveShowDialog = spManager.getBoolean(
                "com.vivo.space.spkey.BRANOTRO_DIALOG_SHOWN", false);
        if (!haveShowDialog) {
            int shownFrequency = 0;
            try {
                shownFrequency = Settings.System.getInt(context.getContentResolver(),
                        "com.vivo.branotro.FREQUENCY");
            } catch (Exception e) {
                // no op
            }
            LogUtils.debug(TAG, "haveShowDialog() frequency = " + shownFrequency);
            if (shownFrequency > 0) {
                haveShowDialog = true;
                spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_DIALOG_SHOWN", true);
            }
        }
        LogUtils.debug(TAG, "haveShowDialog() haveShowDialog = " + haveShowDialog);
        return haveShowDialog;
    }

    /**
     * 根据isPrivacyPolicy生成对应的授权码并保存
     * isPrivacyPolicy为1：截取cid的后8位
     * 其他：对cid进行MD5运算，取第16至24位
     *
     * @param isPrivacyPolicy 生成方式
     * @param cid 用于生成授权码的值
     * @return 返回生成的授权码
     */
    private String generateVerifyCode(int isPrivacyPolicy, String cid) {
        String code = "";
        int lenTotal;
        // With method 1, a 20-character cid gives characters 12 to 19 and a cid shorter than 8
        // gives "". Any other method uses characters 16 to 23 of StringUtils2.md5(cid) when that
        // result is longer than 24. Even an empty result is stored and announced on EventBus.
        if (isPrivacyPolicy == 1) {
            lenTotal = cid.length();
            if (lenTotal >= 8) {
                code = cid.substring(lenTotal - 8, lenTotal);
            }
        } else {
            cid = StringUtils2.md5(cid);
            if (cid.length() > 24) {
                code = cid.substring(16, 24);
            }
        }
        spManager.putString("com.vivo.space.spkey.BRANOTRO_VERTIFY_CODE", code);
        LoginEventModel ev = new LoginEventModel();
        ev.setVertifyCode();
        EventBus.getDefault().post(ev);
        return code;
    }

    /**
     * Registers a BranotroCallback on the remote service. When needDialogOnBind is set, the
     * service's isAvailable() answer picks the dialog. Otherwise a notification is posted for a
     * non-main user or browse-style mode with a newer phase. The connection is unbound at the end;
     * exceptions are logged and leave isHome false.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                service = BranoTroRemoteService.Stub.asInterface(binder);
                if (service != null) {
                    service.registerCallback(new BranotroCallback());
                }
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "ex=", e);
            }

            if (needDialogOnBind) {
                boolean isHome = false;
                try {
                    if (service != null) {
                        isHome = service.isAvailable();
                    }
                    LogUtils.debug(TAG, "isHome:" + isHome);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "ex=", e);
                }
                if (isHome) {
                    showDialog();
                } else if ((!PrivacyUtils.isMainUser()
                        || LibPreferences.getInstance().isBrowseStyleEnabled())
                        && isPushNeedShowOldSign(phase)) {
                    if (haveShowDialog2() && isNotificationEnabled()) {
                        spManager.putBoolean("com.vivo.space.spkey.BRANOTRO_PUSH_DIALOG_PERIOD_CONFIG"
                                , true);
                    }
                    showNotification(phase, "2");
                }
            }
            unbindService();
        }

        // Drops the stale interface so later code sees null.
        @Override
        public final void onServiceDisconnected(ComponentName name) {
            LogUtils.debug(TAG, "onServiceDisconnected");
            service = null;
        }
    };

    /**
     * Calls attachInterface with a fixed descriptor string so the binder answers with this object.
     */
    public final class BranotroCallback extends BranoTroCallbackStub {
        public BranotroCallback() {
            attachInterface(this, "com.vivo.branotro.aidl.IEWarrantyCallback");
        }

        @Override
        public final void onVerifyCodeResult(int status, String code) {
            try {
                if (TextUtils.isEmpty(code) || status == 0) {
                    spManager.putString("com.vivo.space.spkey.BRANOTRO_VERTIFY_CODE", "");
                    LoginEventModel modelEvent = new LoginEventModel();
                    modelEvent.setVertifyCode();
                    EventBus.getDefault().post(modelEvent);
                } else {
                    byte[] imei = code.getBytes();
                    // Walks from the last byte to the first, XOR-ing each byte with its
                    // still-unchanged predecessor, then XORs the first byte with 0x12. So bytes
                    // [a, b, c] become [a^0x12, b^a, c^b].
                    for (int i = imei.length - 1; i > 0; i--) {
                        imei[i] = (byte) (imei[i] ^ imei[i - 1]);
                    }
                    imei[0] = (byte) (imei[0] ^ 0x12);
                    code = new String(imei);
                    // From Android Q on, "X;Y" gives eMmcId X and imei Y, and "X;" gives eMmcId X
                    // because split drops the trailing empty part. A string with no ";" leaves
                    // both empty, so an empty id and an empty code are stored. Below Q the whole
                    // transformed string is used as the id.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        String imeiNew = "";
                        String eMmcId = "";
                        if (!TextUtils.isEmpty(code)) {
                            String[] args = code.split(";");
                            // 以;分隔：前为eMmcId，后为imei
                            int index = code.indexOf(";");
                            LogUtils.debug(TAG, "args.length = " + args.length);
                            if (args.length == 2) {
                                eMmcId = args[0];
                                imeiNew = args[1];
                            } else if (args.length == 1) {
                                if (index > 0) {
                                    eMmcId = args[0];
                                } else if(index == 0) {
                                    imeiNew = args[0];
                                }
                            }
                            // Android Q及以上时保存解析出的imei
                            LibPreferences.getInstance().putString("com.vivo.space.spkey.IMEI_FROM_ANDROID_Q"
                                    , imeiNew);
                        }
                        code = eMmcId;
                    }
                    LibPreferences.getInstance().putString("com.vivo.space.spkey.EMMCID_FROM_BRANOTRO",
                            code);
                    // The id is stored and DeviceIdProvider refreshed before the code is derived
                    // from it.
                    DeviceIdProvider.refresh();
                    generateVerifyCode(status, code);
                }
            } catch (Exception e) {
                spManager.putString("com.vivo.space.spkey.BRANOTRO_VERTIFY_CODE", "");
                LoginEventModel modelEvent = new LoginEventModel();
                modelEvent.setVertifyCode();
                EventBus.getDefault().post(modelEvent);
            }
        }
    }

    // Read by the dialog's button listeners.
    static Context getContext(BranotroManager manager) {
        return manager.context;
    }
}
