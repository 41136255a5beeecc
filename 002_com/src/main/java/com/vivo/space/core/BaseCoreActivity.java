/*
 * Base activity that wires shared startup work into the lifecycle. onCreate reads caller and entry
 * extras, and may finish the page when skipping is disallowed and CallerUtils.isTrustedCaller
 * rejects the caller. It then starts startup work, stores a UUID if none exists and asks for
 * notification permission once. onStart runs the privacy-agreement check once per instance and
 * refits the status bar to night mode. onStop schedules a check that dismisses the live-stream
 * float window once the app has left the foreground.
 */
package com.vivo.space.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import collection.CollectionUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.ic.VLog;
import com.vivo.push.PushManager;
import com.vivo.space.core.utils.AppConstants;
import com.vivo.space.core.utils.ComposeDimenUtils;
import com.vivo.space.core.utils.DensityUtils;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.login.ISpaceLiveService;
import com.vivo.space.lib.widget.ToastUtils;

import java.util.List;
import java.util.UUID;

import codec.StringEncoder;

import com.vivo.space.lib.utils.ThemeUtils;
import device.DeviceUtils;
import common.ImmersiveUtils;
import common.ScreenStateUtils;

import config.AppConfig;

import device.DeviceType;

import dialog.ProgressDialog;

import floatback.FloatBackView;

import handler.WindowHandler;

import home.HomeNavigator;

import jump.JumpHelper;

import launch.CallerUtils;
import launch.PushState;
import launch.SpHelper;

import permission.BasePermissionHelper;
import permission.PermissionRequester;
import permission.PermissionResultListener;

import com.vivo.space.lib.sp.SettingPreferences;
import preference.SecurePreferences;

import report.LaunchReporter;
import report.PushReporter;

import route.RouterHelper;

import screen.ScreenUtils;
import app.device.StatusBarUtils;

import startup.StartupManager;

public class BaseCoreActivity extends FragmentActivity implements
        DialogInterface.OnDismissListener, PermissionResultListener {
    private static final String TAG = "BaseCoreActivity";

    private static final int FLOATING_WINDOW_DISMISS_TIME = 1000;

    /**
     * Entry flags written by initEnterType and by the public setters for service sub-page, global
     * search, system setting and header back.
     */
    public ActivityState mActivityState = new ActivityState();
    /**
     * Makes onActivityFinishing run once, whichever of onPause or onDestroy sees the finish first.
     */
    public boolean mActivityFinshed = false;
    /**
     * When true, back press goes through the framework's default handling instead of a direct
     * finish().
     */
    private boolean mKeepBackPress;

    protected BasePermissionHelper mBasePermissionHelper;
    /**
     * While false, onStart skips the agreement check and permission results are not forwarded to
     * mBasePermissionHelper.
     */
    protected boolean mCanTakeover = true;
    /**
     * Set in onCreate, then cleared on the first onStart and in onDestroy, so the privacy
     * agreement check runs once per created instance rather than on every restart.
     */
    protected boolean mCanShowPermissionDialog = false;

    /**
     * Created lazily in onStart on foldables and reused across starts; onStart registers it and
     * onStop unregisters it.
     */
    protected ImmersiveDialogFixer mNexImmerseDialogFixer;

    /**
     * Built on the first showLoadingProgressDialog and then reused, so later message or style
     * arguments have no effect until resetProgressDialog drops it.
     */
    public ProgressDialog mProgressDialog;
    public FloatBackView mFloatBackView;
    /**
     * Intent from the UNITED_ENTER_INTENT extra; when present, the launch report uses it instead
     * of the activity's own intent.
     */
    private Intent mReportIntent;
    /**
     * Package from the REPORT_START_SPACE extra, passed to the launch report.
     */
    private String mCallingPackage;
    /**
     * Caller package: the extra above, or the resolved calling package when that is empty. It
     * feeds the float back view, setTiTleBackToHome and the no-animation rule for the settings
     * app.
     */
    public String mSkipPackageName;
    /**
     * Limits the launch report in afterPermission to once per instance.
     */
    private boolean mCanReportStart = true;

    /**
     * 当该标志为true时，onRestart中跳转服务中心页
     */
    private boolean mGoServiceCenterFlag = false;

    protected boolean mIsInnerScreen;
    protected boolean mIsLandscape;

    /**
     * When true, night mode leaves the current light-status-bar flag as it is instead of clearing
     * it.
     */
    private boolean mIsStatusBarFitNightMode = false;

    /**
     * Prefers the package named by the caller; a null or empty value falls back to
     * CallerUtils.getCallingPackage.
     */
    private String getSkipPkgName(Activity activity, String skipPackageName) {
        if (TextUtils.isEmpty(skipPackageName)) {
            skipPackageName = CallerUtils.getCallingPackage(activity);
        }
        androidx.constraintlayout.core.state.d.a("getSkipPkgName() callingPkgName = ", skipPackageName, TAG);
        return skipPackageName;
    }
    /**
     * Static, so the stored-value check runs once per process, even after a failed attempt.
     */
    private static boolean mIsUUIDInit; // 仅初始化一次就行

    private void initUUID() {
        try {
            // A UUID is written only when none is stored yet. The value is a fixed literal prefix
            // plus the random UUID with hyphens removed, encoded by StringEncoder. Any exception
            // is logged and the flag is still set, so the process does not retry.
            if (!mIsUUIDInit && TextUtils.isEmpty(SecurePreferences.getInstance().getString("UUID", ""))) {
                SecurePreferences preferences = SecurePreferences.getInstance();
                StringEncoder encoder = StringEncoder.getInstance();
                int mode = AppConfig.sMode;
                String uuid = UUID.randomUUID().toString();
                preferences.putString("UUID", encoder.encode("vivo"
                        + (TextUtils.isEmpty(uuid) ? "100000000000010" : uuid).replaceAll("-", "")));
            }
        } catch (Exception e3) {
            LogUtils.errorWithThrowable(TAG, "initUUID error! ", e3);
        }
        mIsUUIDInit = true;
    }

    @Override
    public void afterPermission(boolean isCanShow) {
        LogUtils.debug(TAG, "afterPermission()");
        boolean isLaunched = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", false);
        if (!isLaunched) {
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", true);
        }

        Intent intent = mReportIntent != null ? mReportIntent : getIntent();
        if (intent != null && mCanReportStart) {
            new LaunchReporter().report(this, intent, mCallingPackage);
            mCanReportStart = false;
        }
        DeviceType.init();
    }

    /**
     * 根据是否支持缩放配置context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        boolean needScale = false;
        try {
            // 2 is also the fallback for a missing setting, so a missing setting, or a failed
            // read, means no scaling.
            int scale = Settings.Secure.getInt(getContentResolver(), "vivo_settings_density_index", 2);
            if (scale != 2) {
                needScale = true;
            }
        } catch (Exception e) {
            // 读取失败时不缩放
        }
        if (needScale) {
            try {
                Configuration configuration = DensityUtils.getOverrideConfiguration();
                applyOverrideConfiguration(configuration);
            } catch (Exception e) {
                VLog.e("DensityUtils", "applyOverrideConfiguration for context " + this + "with exception " + e.getMessage());
            }
        }
    }

    public void barFitNightMode() {
        // Day mode gives a white bar with the light-status-bar flag (dark icons). Night mode gives
        // a black bar and clears the flag, unless setStatusBarFitNightMode(true) asked to leave
        // the flags as they are. The background color is set either way.
        boolean isDark = ThemeUtils.isNightMode(this);
        if (isDark) {
            StatusBarUtils.setStatusBarColor3(ComposeDimenUtils.getColor(com.vivo.space.lib.R.color.black), this);
        } else {
            StatusBarUtils.setStatusBarColor3(ComposeDimenUtils.getColor(com.vivo.space.lib.R.color.white), this);
        }
        // Read before any change so the OR and AND-NOT below keep the other system UI bits intact.
        int curFlags = getWindow().getDecorView().getSystemUiVisibility();
        // The window must draw the system bar background for the color set above to appear.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //状态栏是否显示白色字
        if (!isDark) {
            getWindow().getDecorView().setSystemUiVisibility(curFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (mIsStatusBarFitNightMode) {
                return;
            }
            //刷新view,让state更变生效
            getWindow().getDecorView().setSystemUiVisibility(curFlags & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Releasing key code 326 is consumed and routed to clickStatusBarScrollToTop; every other
        // key goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == 326) {
            clickStatusBarScrollToTop();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 是否允许从非服务中心跳转
     */
    public boolean isDefaultAllowSkip() {
        return true;
    }

    /**
     * 是否允许从deeplink跳转
     */
    public boolean isDefaultAllowSkipFromDeeplink() {
        return true;
    }

    public void initEnterType() {
        // UNITED_ENTER_TYPE 2 or 3 marks a service sub-page and 1 marks entry from system
        // settings. A separate extra with value 4 marks global search. Missing extras read as 0
        // and set nothing.
        Intent tmpIntent = getIntent();
        SafeIntent safeIntent = new SafeIntent(tmpIntent);
        final int enterType = safeIntent.getIntExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 0);
        switch (enterType) {
            case 2:
                setServiceSubPage(true);
                break;
            case 3:
                setServiceSubPage(true);
                break;
            case 1:
                setFromSystemSetting(true);
                break;
            default:
                break;
        }

        final int enterExtra = safeIntent.getIntExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE_EXTRA", 0);
        switch (enterExtra) {
            case 4:
                setFromGlobalSearch(true);
                break;
            default:
                break;
        }
    }

    /**
     * Hook for the key handled in dispatchKeyEvent; empty here.
     */
    public void clickStatusBarScrollToTop() {

    }

    public boolean isRunningForeground() {
        // Returns true only when a running process named like the app package (case-insensitive)
        // has foreground importance. Processes with other names do not count, and a null process
        // list gives false.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        // 枚举进程
        if (appProcessInfos == null) {
            return false;
        }
        String currentPackageName = getApplicationInfo().packageName;
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (currentPackageName.equalsIgnoreCase(appProcessInfo.processName)) {
                if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public void handlePrivateAgreement() {
        // Uses the helper created in onCreate; onStart calls this once per instance.
        mBasePermissionHelper.checkPrivacyAgreement();
    }

    public void judgeNotifyDialogShow() {
        // Runs only after the privacy agreement is stored as accepted and before the shown flag is
        // set, so at most once. On Android 13+ it requests POST_NOTIFICATIONS with request code 16
        // when checkPermissions returns a non-empty list; earlier versions call PushManager's
        // ejectNotifyPowerWindow. The flag is set in both cases, even when nothing was requested.
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false) &&
                !SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_NOTIFY_DIALOG_SHOW", false)) {
            LogUtils.debug(TAG, "judgeNotifyDialogShow");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ) {
                PermissionRequester requester = new PermissionRequester(this);
                if (!CollectionUtils.isEmpty(requester.checkPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}))) {
                    LogUtils.debug(TAG, "judgeNotifyDialogShow  requestPermission POST_NOTIFICATIONS");
                    requester.requestPermission(16, Manifest.permission.POST_NOTIFICATIONS);
                }
            } else {
                LogUtils.debug(TAG, "judgeNotifyDialogShow  ejectNotifyPowerWindow");
                PushManager.getInstance(this).ejectNotifyPowerWindow(this);
            }
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_NOTIFY_DIALOG_SHOW", true);
        }
    }

    private boolean isActivityInvalid() {
        // progressDialogDismiss returns early when this is true.
        if (isDestroyed()) {
            return true;
        }
        if (isFinishing()) {
            return true;
        }
        return false;
    }

    public boolean isOwner() {
        return false;
    }

    /**
     * Subclasses return false to skip the immersive status bar setup in onCreate and the dialog
     * fixer in onStart and onStop.
     */
    protected boolean isUseImmersionStatusBar() {
        return true;
    }

    private boolean isLandscape() {
        Configuration configuration = getResources().getConfiguration();
        // A null configuration counts as not landscape.
        if (configuration == null) {
            return false;
        }
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void keepBackPress(boolean keep) {
        mKeepBackPress = keep;
    }

    @Override
    public void onBackPressed() {
        // With keep off, back just finishes, so whatever super.onBackPressed would handle, such as
        // a fragment back stack, is bypassed.
        if (mKeepBackPress) {
            super.onBackPressed();
            return;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only foldables track inner-screen and landscape state; elsewhere both fields stay false.
        if (ScreenUtils.isFoldable()) {
            mIsInnerScreen = ScreenUtils.isInnerScreen(this);
            mIsLandscape = isLandscape();
        }
        // Reapplied here because a night-mode switch arrives as a configuration change.
        barFitNightMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 9+ foldables, the decor view is padded by the status bar height and painted
        // with getDefaultStatusBarColor, so content starts below the immersive status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ScreenUtils.isFoldable() && isUseImmersionStatusBar()) {
            StatusBarUtils.setImmersionStatusBar2(this, true);
            int statusBarHeight = DeviceUtils.getStatusBarHeight();
            this.getWindow().getDecorView().setPadding(0, statusBarHeight, 0, 0);
            this.getWindow().getDecorView().setBackgroundColor(getDefaultStatusBarColor());
        }

        mCanShowPermissionDialog = true;
        mBasePermissionHelper = new BasePermissionHelper(this, this);
        if (ScreenUtils.isFoldable()) {
            mIsInnerScreen = ScreenUtils.isInnerScreen(this);
            mIsLandscape = isLandscape();
        }

        // Registered first so the activity count checked below includes this page; onDestroy
        // removes it.
        stack.ActivityStackManager.getInstance().addActivity(this);
        final Intent tempIntent = getIntent();
        boolean bTest = AppConstants.sTestMode;
        try {
            tempIntent.getStringExtra("test");
        } catch (Throwable e2) {
        }
        // Runs before the extras below are read, so the entry flags are set first.
        initEnterType();
        Intent intent = getIntent();
        if (intent != null) {
            mCallingPackage = getIntent().getStringExtra("com.vivo.space.ikey.REPORT_START_SPACE");
            mReportIntent = getIntent().getParcelableExtra("com.vivo.space.ikey.UNITED_ENTER_INTENT");
            mSkipPackageName = getSkipPkgName(this, mCallingPackage);
        }

        mFloatBackView = new FloatBackView(this);
        mFloatBackView.setSourcePackage(mSkipPackageName);
        boolean isFromOutSide = false;
        if (intent != null) {
            // Launches with any of these actions count as coming from outside.
            String action = intent.getAction();
            isFromOutSide = TextUtils.equals(action, "android.intent.action.VIEW")
                    || TextUtils.equals(action, "afterServiceInfo")
                    || TextUtils.equals(action, "faq")
                    || TextUtils.equals(action, "link")
                    || TextUtils.equals(action, "com.vivo.space.webView")
                    || TextUtils.equals(action, "com.vivo.space.action.SKIP_FROM_SETTING.TARGET");
        }

        // For example, a page whose isDefaultAllowSkipFromDeeplink returns false, opened with
        // ACTION_VIEW by a package that isTrustedCaller rejects, gets skip true. If it is the only
        // tracked activity, a toast shows and home opens, then the page finishes. A false
        // isDefaultAllowSkip makes skip true for any action.
        boolean skip = (isFromOutSide && !isDefaultAllowSkipFromDeeplink())
                || !isDefaultAllowSkip();
        if ((skip) && !CallerUtils.isTrustedCaller(CallerUtils.getCallingPackage(this))) {
            if (stack.ActivityStackManager.getInstance().getActivityCount() == 1) {
                ToastUtils.makeText(BaseCoreActivity.this,
                        com.vivo.space.lib.R.string.space_lib_deeplink_skip_not_allow_tips, 0).show();
                JumpHelper.jumpToHome(this, 0, false);
            }
            // finish() does not return from onCreate, so the setup below still runs.
            finish();
        }
        // Startup work is skipped in basic mode.
        if (!DeviceUtils.isBasicMode()) {
            StartupManager.getInstance().start();
        }

        initUUID();
        judgeNotifyDialogShow();

        // A launch from the settings app on foldables and pads opens without a transition
        // animation; onDestroy does the same on close.
        if ((ScreenUtils.isFoldable() || ScreenUtils.isPad())
                && !TextUtils.isEmpty(mSkipPackageName) && mSkipPackageName.equals("com.android.settings")) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    protected void onDestroy() {
        // Removed here so the stack count read by onCreate and setTiTleBackToHome no longer
        // includes this page.
        stack.ActivityStackManager.getInstance().removeActivity(this);
        mCanShowPermissionDialog = false;
        super.onDestroy();
        // Runs onActivityFinishing only if onPause did not already, so it fires once per instance.
        if (!mActivityFinshed) {
            onActivityFinishing();
            mActivityFinshed = true;
        }
        if (mBasePermissionHelper != null) {
            mBasePermissionHelper.release();
        }
        if (mProgressDialog != null) {
            mProgressDialog.onDismiss();
        }

        if ((ScreenUtils.isFoldable() || ScreenUtils.isPad())
                && !TextUtils.isEmpty(mSkipPackageName) && mSkipPackageName.equals("com.android.settings")) {
            overridePendingTransition(0, 0);
        }

    }

    /**
     * Hook that runs once when the activity finishes or is destroyed; empty here.
     */
    public void onActivityFinishing() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Checking isFinishing in onPause lets subclasses release work as soon as the page is
        // leaving, not merely covered.
        if (!mActivityFinshed && isFinishing()) {
            onActivityFinishing();
            mActivityFinshed = true;
        }
        if (mFloatBackView != null) {
            mFloatBackView.hide();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mCanTakeover) {
            mBasePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Always passed to super as well, so fragments still receive the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        boolean isPush = PushState.getInstance().isFromPush();
        // Only when the flag was set with setGoServiceCenterFlag(true) and the activity was not
        // opened from a push, returning to it opens the service center page.
        if (!isPush && mGoServiceCenterFlag) {
            //跳转服务中心页
            RouterHelper.getInstance().getClass();
            // Opens the service center page with ads_detail_enter set. The flag is not cleared
            // here, so this repeats on every restart while the flag stays true.
            RouterHelper.build("/service/service_center_page_activity").
                    withBoolean("ads_detail_enter", true).navigation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mCanTakeover && mCanShowPermissionDialog) {
            mCanShowPermissionDialog = false;
            handlePrivateAgreement();
        }
        if (isUseImmersionStatusBar() && ScreenUtils.isFoldable()) {
            if (mNexImmerseDialogFixer == null) {
                mNexImmerseDialogFixer = new ImmersiveDialogFixer();
            }
            mNexImmerseDialogFixer.register(this);
        }
        barFitNightMode();
    }

    @Override
    protected void onStop() {
        super.onStop();
        new ScreenStateUtils().check();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ScreenUtils.isFoldable() && isUseImmersionStatusBar()) {
            if (mNexImmerseDialogFixer != null) {
                mNexImmerseDialogFixer.unregister(this);
            }
        }
        //关闭直播间浮窗
        RouterHelper.getInstance().getClass();
        // Only non-live pages schedule the check. After 1000 ms on the shared window handler, the
        // LiveWindowInterface for /app/live_window is dismissed if the app process is no longer
        // foreground. Returning to the foreground within that second keeps the window.
        ISpaceLiveService serviceLive = (ISpaceLiveService) RouterHelper.getService(ISpaceLiveService.class);
        if (serviceLive != null) {
            if (!serviceLive.isLivePage(SpHelper.getPageName(this))) {
                WindowHandler.getInstance().getClass();
                WindowHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRunningForeground()) {
                            LiveWindowInterface liveWindow =
                                    (LiveWindowInterface) androidx.compose.ui.node.e.a("/app/live_window");
                            if (liveWindow != null) {
                                liveWindow.dismissWindow();
                            }
                        }
                    }
                }, 1000L);
            }
        }
        // In small-window mode the immersive state is cleared on every stop.
        if (ScreenUtils.isSmallWindow(this)) {
            ImmersiveUtils.clear();
        }
    }

    /**
     * Route provider contract for the live-stream float window that onStop dismisses.
     */
    public interface LiveWindowInterface extends IProvider {
        void dismissWindow();
    }

    /**
     * 关闭载入中弹框
     */
    public void progressDialogDismiss() {
        if (isActivityInvalid()) {
            return;
        }
        Dialog dialog = mProgressDialog;
        if (dialog != null && dialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Subclasses override this to change the decor background behind the status bar padding set in
     * onCreate.
     */
    protected int getDefaultStatusBarColor() {
        return Color.WHITE;
    }

    protected void reportFromOutBackHome() {
        // Only launches flagged FROM_OUTSIDE are reported: the FROM_OUTSIDE_URL extra, or the
        // intent action when that is empty, goes to PushReporter.
        if (getIntent().getBooleanExtra("com.vivo.space.spkey.FROM_OUTSIDE", false)) {
            LogUtils.debug(TAG, "setTiTleBackToHome reportFromOutBackHome reportFromOutBackHome IS_FROM_OUTSIDE_JUMP_TO_SPACE = true");
            String url = getIntent().getStringExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL");
            if (TextUtils.isEmpty(url)) {
                url = getIntent().getAction();
            }
            LogUtils.debug(TAG, "setTiTleBackToHome reportFromOutBackHome reportFromOutBackHome url = " + url);
            PushReporter.report(url);
        }
    }

    public void resetProgressDialog() {
        // Only drops the reference and does not dismiss a showing dialog; the next
        // showLoadingProgressDialog builds a new one with its own message and style.
        if (mProgressDialog != null) {
            mProgressDialog = null;
        }
    }

    /**
     * 非本应用来源且只剩当前页面时先回到首页，然后关闭当前页面
     */
    public void setTiTleBackToHome() {
        LogUtils.debug(TAG, "setTiTleBackToHome " + " mSkipPackageName = " + mSkipPackageName + " getActivityNum = "
                + stack.ActivityStackManager.getInstance().getActivityCount());
        // When mSkipPackageName equals the package literal checked here, the page just finishes.
        // Otherwise, if it is the last tracked activity, home opens at index 0 and the outside
        // entry is reported before finishing, so back does not leave the app.
        if ("com.vivo.space".equals(mSkipPackageName)) {
            finish();
        } else if (stack.ActivityStackManager.getInstance().getActivityCount() <= 1) {
            HomeNavigator.openHome(this, 0);
            reportFromOutBackHome();
            finish();
        } else {
            finish();
        }
    }

    /**
     * 由外界直接将界面是否从服务页进行设置
     * true表示是从服务页进来的界面
     * false表示不是从服务页
     */
    public void setServiceSubPage(boolean isServiceSubPage) {
        mActivityState.setServiceSubPage(isServiceSubPage);
    }


    /**
     * 设置是否由全局搜索点击进来
     */
    public void setFromGlobalSearch(boolean flag) {
        mActivityState.setFromGlobalSearch(flag);
    }


    public void setBackFromHeaderView(boolean isBackFromHeaderView) {
        mActivityState.setBackFromHeaderView(isBackFromHeaderView);
    }

    public void setFromSystemSetting(boolean isFromSystemSetting) {
        mActivityState.setFromSystemSetting(isFromSystemSetting);
    }

    /**
     * 是否要跳转服务中心
     *
     * @param flag true：跳转
     */
    public void setGoServiceCenterFlag(boolean flag) {
        // Read in onRestart and stays in effect until set to false.
        mGoServiceCenterFlag = flag;
    }

    /**
     * @param fit true: fit black mode, false: do not fit black mode
     */
    public void setStatusBarFitNightMode(boolean fit) {
        // Read by barFitNightMode on each start and configuration change.
        mIsStatusBarFitNightMode = fit;

    }

    public void showLoadingProgressDialog(@StringRes int resid) {
        showLoadingProgressDialog(resid, com.vivo.space.lib.R.style.space_lib_common_dialog);
    }

    public void showLoadingProgressDialog(@StringRes int resid, @StyleRes int style) {
        // Message and style apply only when the dialog is first built. This activity becomes its
        // dismiss listener, and onDismiss is empty here.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, style);
            mProgressDialog.init();
            mProgressDialog.setMessageText(this.getResources().getString(resid));
            mProgressDialog.setOnDismissListener(this);
        }
        mProgressDialog.show();
    }

    public BasePermissionHelper getBasePermissionHelper() {
        return mBasePermissionHelper;
    }

    public void setBasePermissionHelper(BasePermissionHelper basePermissionHelper) {
        // Replacing the helper changes where onStart's agreement check and the forwarded
        // permission results go.
        this.mBasePermissionHelper = basePermissionHelper;
    }
}
