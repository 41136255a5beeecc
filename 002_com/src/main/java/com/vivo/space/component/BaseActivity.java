/*
 * Base activity for the app's screens. On creation it sets blur, theme, fold and responsive state,
 * and tracks itself in ActivityStack. It also works out which package launched it, may refuse
 * disallowed deep links, and drives privacy, notification permission and SDK start-up through
 * PrivacyManager callbacks. Back navigation runs through setTiTleBackToHome and setPushBackToHome,
 * which decide whether to open the tab home page before finishing, sometimes deferring through
 * FenbeTixManager. Some state is static and shared across instances: the FloatBackView modes,
 * which are reset when the last activity is destroyed, mIsUUIDInit and
 * PushMessageInfo.EMPTY_STRING. Subclasses tune behaviour through hooks such as
 * isDefaultAllowSkip, isUseImmersionStatusBar and onActivityFinishing, and through protected
 * fields such as mFenbeTixManager, mFromPush and mPushSkipType.
 */
package com.vivo.space.component;

import app.grid.ResponsiveCalculate;
import app.grid.ResponsiveState;
import app.componentutil.ComponentCommonUtil;
import app.componentutil.BaseNotificationHelper;
import app.componentutil.NexImmerseDialogFixer;
import app.lifecycle.ActivityStack;
import app.push.SystemNotifyUtils;
import app.fenbetix.ReturnCallback;
import app.fenbetix.FenbeTixManager;
import app.startsource.PushMessageInfo;
import app.startsource.PushReport;
import app.startsource.StartingSourceHelper;
import app.stats.BaseReporter;
import app.display.DensityUtils;
import app.recommend2.ShopDetailRecommendAIHelper;
import app.util.ApkUtils;
import app.util.AppUtils;
import app.util7.FeatureSwitch;
import app.vcard.SpaceVcardUtils;
import account2.LoginHelper;
import account2.UserInfoManager;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import app.threading.MainThreadHelper;
import app.anim.ProgressBarDialog;
import permission3.PermissionManager;
import privacy.AgreeContinueCallback;
import privacy.InitSdkCallback;
import privacy.PrivacyManager;
import route.RouterHelper;
import security.AesUtils;
import ui.FloatBackView;
import ui.toast.ToastUtils;
import utils.SystemUtils2;
import bridge.BridgeCenter;
import shop.activation.ShopActivationHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.vivo.ic.VLog;
import com.vivo.pointsdk.PointSdk;
import com.vivo.push.PushManager;
import com.vivo.space.component.arouter.ISpaceLiveService;
import com.vivo.space.component.datacollect.DataCollector;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.sp.UuidPreferences;
import com.vivo.space.lib.utils.AdidHelper;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.PowerDetachHelper;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.ui.VivoSpaceTabActivity;
import com.vivo.space.utils.CommonStartHelper;

import java.util.ArrayList;

/**
 * Implements the dismiss, permission result and privacy callbacks itself, so the dialogs and the
 * PrivacyManager it creates report back to this same instance.
 */
public class BaseActivity extends FragmentActivity
        implements DialogInterface.OnDismissListener, ActivityCompat.OnRequestPermissionsResultCallback, AgreeContinueCallback, InitSdkCallback {
    private static final String TAG = "BaseActivity";
    public ProgressBarDialog mProgressDialog;
    protected String mSkipPackageName;
    /**
     * Three entry flags in one object, all filled by initEnterType: setExpanded marks a start from
     * system settings, setSelected a service sub-page start, and setDirty a global search start.
     */
    protected BooleanFlags mActivityState = new BooleanFlags();
    protected boolean mFromPush;
    /**
     * Guards onActivityFinishing so the hook runs once, whichever of onPause (seeing isFinishing)
     * or onDestroy gets there first.
     */
    protected boolean mActivityFinshed = false;
    /**
     * When false, onStart skips the privacy agreement and onRequestPermissionsResult hands every
     * result straight to the superclass.
     */
    protected boolean mCanTakeover = true;
    /**
     * Set in onCreate and cleared on the first onStart where mCanTakeover holds, so the privacy
     * agreement runs at most once per creation; onDestroy clears it too.
     */
    protected boolean mCanShowPermissionDialog = false;
    protected PrivacyManager mPrivacyManager;
    public FloatBackView mFloatBackView;
    private boolean mKeepBackPress;
    /**
     * Lets afterAgreeContinueAction report the starting source only once per instance.
     */
    private boolean mCanReportStart = true;
    private boolean mGoServiceCenterFlag = true;
    protected boolean mIsFromDeeplink;
    protected boolean mCanShowPushPermission = true;
    protected FenbeTixManager mFenbeTixManager = null;
    /**
     * Back type passed to reports and to FenbeTixManager; setTiTleBackToHome sets it to "2".
     */
    protected String mBackType = "";
    protected int mCurrentUiMode;
    private String mCallingPackage;
    private static final int FLOATING_WINDOW_DISMISS_TIME = 1000;
    /**
     * Static, so the UUID check in initUUID runs once per process rather than once per activity.
     */
    private static boolean mIsUUIDInit;
    /**
     * Intent carried as a parcelable extra and read in onCreate; afterAgreeContinueAction reports
     * it in place of getIntent when it is present.
     */
    private Intent mReportIntent;
    /**
     * A negative value makes setPushBackToHome defer to FenbeTixManager when one exists; home
     * navigation and reports clamp it to at least 0.
     */
    protected int mPushSkipType;
    protected boolean isApplyGlobalTheme;
    protected NexImmerseDialogFixer mNexImmerseDialogFixer;

    protected boolean mIsInnerScreen;
    protected boolean mIsLandscape;
    protected ResponsiveState mResponsiveState;

    /**
     * Returns a non-empty callingPkgName unchanged. Otherwise it asks ApkUtils for the calling
     * package. Only when AppInfoUtils.isVivoPhone is false and the result is still empty does it
     * try the activity referrer's string form, then StartingSourceHelper.reflectReferrer. The
     * result may stay empty or null.
     */
    private String getSkipPkgName(Activity activity, String callingPkgName) {
        if (TextUtils.isEmpty(callingPkgName)) {
            callingPkgName = ApkUtils.getCallingPackage(activity);
            if (!AppInfoUtils.isVivoPhone()) {
                if (TextUtils.isEmpty(callingPkgName)) {
                    try {
                        Uri referrer = getReferrer();
                        if (referrer != null) {
                            callingPkgName = referrer.toString();
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (TextUtils.isEmpty(callingPkgName)) {
                    callingPkgName = StartingSourceHelper.reflectReferrer(this);
                }
            }
        }
        LogUtils.debug(TAG, "getSkipPkgName() callingPkgName = " + callingPkgName);
        return callingPkgName;
    }

    /**
     * Reads two int extras, both defaulting to 0. UNITED_ENTER_TYPE 1 marks a system-settings
     * start, and 2 or 3 a service sub-page start. UNITED_ENTER_TYPE_EXTRA 4 separately marks a
     * global search start, so one intent can set two flags, for example type 2 with extra 4.
     */
    public void initEnterType() {
        Intent intent = this.getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        int enterType = safeIntent.getIntExtra("com.vivo.space.ikey" + ".UNITED_ENTER_TYPE", 0);
        switch (enterType) {
            case 1:
                this.setFromSystemSetting(true);
                break;
            case 2:
                this.setServiceSubPage(true);
                break;
            case 3:
                this.setServiceSubPage(true);
            default:
        }

        int enterTypeSearch = safeIntent.getIntExtra("com.vivo.space.ikey" + ".UNITED_ENTER_TYPE_EXTRA",
                0);
        if (enterTypeSearch == 4) {
            this.setFromGlobalSearch(true);
        }

    }

    public void setFromSystemSetting(boolean isFromSystemSetting) {
        this.mActivityState.setExpanded(isFromSystemSetting);
    }

    public void setServiceSubPage(boolean isFromServiceSubPage) {
        this.mActivityState.setSelected(isFromServiceSubPage);
    }

    public void setFromGlobalSearch(boolean isFromSearch) {
        this.mActivityState.setDirty(isFromSearch);
    }

    public void setBackFromHeaderView(boolean isBackFromHeaderView) {
    }

    public void setGoServiceCenterFlag(boolean mGoServiceCenterFlag) {
        this.mGoServiceCenterFlag = mGoServiceCenterFlag;
    }

    /**
     * Builds a new dialog on each call and stores it in mProgressDialog, replacing any earlier
     * reference; the message is loaded from the given string resource id.
     */
    public void showLoadingProgressDialog(int idOfMessage) {
        this.mProgressDialog = new ProgressBarDialog(this);
        this.mProgressDialog.show(this.getResources().getString(idOfMessage));
        this.mProgressDialog.setDismissListener(this);
    }

    public void progressDialogDismiss() {
        // Does nothing once isActivityInvalid reports the activity as destroyed or finishing.
        if (!this.isActivityInvalid()) {
            if (this.mProgressDialog != null) {
                this.mProgressDialog.dismiss();
            }

        }
    }

    /**
     * Only drops the reference; a dialog that is showing is not dismissed.
     */
    public void resetProgressDialog() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog = null;
        }

    }

    public void positiveButtonClick() {
        this.setTiTleBackToHome();
    }

    public void clickStatusBarScrollToTop() {
    }

    public boolean isOwner() {
        return false;
    }

    /**
     * Subclasses override this; onCreate paints the decor view with the returned value on
     * foldables.
     */
    protected int getDefaultStatusBarColor() {
        int statusBarColor = -1;
        return statusBarColor;
    }

    /**
     * If the density index setting can't be read or equals 2, the base context is left as it is.
     * Any other value applies the configuration from DensityUtils, and a failure there is only
     * logged.
     */
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

        try {
            if (Settings.Secure.getInt(this.getContentResolver(), "vivo_settings_density_index", 2) == 2) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        try {
            Configuration configuration = DensityUtils.getDensityConfiguration();
            this.applyOverrideConfiguration(configuration);
        } catch (Exception e) {
            VLog.e("DensityUtils", "applyOverrideConfiguration for context "
                    + this + "with exception " + e.getMessage());
        }

    }

    /**
     * Refreshes the fold-screen and landscape flags on foldables, reports common info and
     * recomputes mResponsiveState, so subclasses reading these after super see current values.
     */
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (SystemInfoUtils.isFoldableDevice()) {
            mIsInnerScreen = SystemInfoUtils.isFoldableMainScreen(this);
            mIsLandscape = isLandscape();
        }

        BaseReporter.reportCommonInfo(this);
        mResponsiveState = ResponsiveCalculate.getActivityResponsiveState(this);
    }

    public boolean isLandscape() {
        Configuration configuration = this.getResources().getConfiguration();
        if (configuration == null) {
            return false;
        } else {
            // 2 is Configuration.ORIENTATION_LANDSCAPE.
            return configuration.orientation == 2;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Blur, responsive state and the theme flag are set before super.onCreate. A failure is
        // logged and start-up continues, which can leave mResponsiveState null.
        try {
            VBlurUtils.setGlobalViewBlurEnabled(true);
            VBlurUtils.setGlobalWindowBlurEnabled(true);
            mResponsiveState = ResponsiveCalculate.getActivityResponsiveState(this);
            isApplyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(this);
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "setBlur attribute error", e);
        }
        super.onCreate(savedInstanceState);
        // On API 28+ foldables with an immersive status bar, the decor view is padded by the
        // status bar height and filled with getDefaultStatusBarColor, so content starts below the
        // bar.
        if (Build.VERSION.SDK_INT >= 28 && SystemInfoUtils.isFoldableDevice() && this.isUseImmersionStatusBar()) {
            LogUtils.debug(TAG, "onCreate: isFoldableDevice");
            StatusBarUtils.setImmersionStatusBar2(this, true);
            this.getWindow().getDecorView().setPadding(0, AppInfoUtils.getStatusBarHeight(this), 0, 0);
            this.getWindow().getDecorView().setBackgroundColor(this.getDefaultStatusBarColor());
        }

        this.mCanShowPermissionDialog = true;
        // This activity is passed for all three arguments, as it is both the context and each
        // callback type that PrivacyManager reports to.
        this.mPrivacyManager = new PrivacyManager(this, this, this);
        if (SystemInfoUtils.isFoldableDevice()) {
            mIsInnerScreen = SystemInfoUtils.isFoldableMainScreen(this);
            mIsLandscape = isLandscape();
        }

        // Pushed before the deep link check because that check reads the stack size; a size of 1
        // means this is the only tracked activity.
        ActivityStack.getInstance().pushActivity(this);
        Intent intent = this.getIntent();
        boolean logControl = ComponentCommonUtil.logControlEnabled;
        // Any Throwable raised while reading the intent extras is caught and dropped here.
        try {
            intent.getStringExtra("test");
        } catch (Throwable ignored) {
        }

        this.initEnterType();
        if (this.getIntent() != null) {
            Intent intent1 = this.getIntent();
            SafeIntent safeIntent = new SafeIntent(intent1);
            this.mIsFromDeeplink = safeIntent.getBooleanExtra("IS_FROM_DEEPLINK", false);
            this.mCallingPackage = safeIntent.getStringExtra("com.vivo.space.ikey" + ".REPORT_START_SPACE");
            this.mReportIntent = (Intent) safeIntent.getParcelableExtra("com.vivo.space.ikey" + ".UNITED_ENTER_INTENT");
            // The calling package from the REPORT_START_SPACE extra wins; otherwise getSkipPkgName
            // looks one up.
            this.mSkipPackageName = this.getSkipPkgName(this, this.mCallingPackage);
            // The static PushMessageInfo.EMPTY_STRING takes the skip package only when the package
            // differs both from the literal here and from the field's current value.
            if (!"com.vivo.space".equals(this.mSkipPackageName) && !TextUtils.equals(this.mSkipPackageName, PushMessageInfo.EMPTY_STRING)) {
                PushMessageInfo.EMPTY_STRING = this.mSkipPackageName;
                LogUtils.debug(TAG, "onCreate() mStaticSkipPkg = " + this.mSkipPackageName);
            }
        }

        this.mFloatBackView = new FloatBackView(this);
        // FloatBackView decides from the intent and the skip package whether to show its popup;
        // onResume and onPause then update it according to the static modes.
        this.mFloatBackView.judgeShowPopup(this.getIntent(), this.mSkipPackageName);
        boolean isDeepLinkSkip = false;
        Intent deeplinkIntent = this.getIntent();
        if (deeplinkIntent != null) {
            String action = deeplinkIntent.getAction();
            // Only the six listed actions count, and only when a subclass returns false from
            // isDefaultAllowSkipFromDeeplink; the default true leaves every action allowed.
            isDeepLinkSkip = (TextUtils.equals(action, "android.intent.action.VIEW")
                    || TextUtils.equals(action, "afterServiceInfo")
                    || TextUtils.equals(action, "faq")
                    || TextUtils.equals(action, "link")
                    || TextUtils.equals(action, "com.vivo.space.webView")
                    || TextUtils.equals(action, "com.vivo.space.action.SKIP_FROM_SETTING.TARGET"))
                    && !this.isDefaultAllowSkipFromDeeplink();
        }

        // Refusal also covers any action when isDefaultAllowSkip returns false. A whitelisted
        // calling package overrides both checks. When a refused launch left this as the only
        // activity, a toast is shown and the home page opened before finishing. finish() does not
        // return, so the remaining onCreate steps still run.
        boolean canDeepLinkSkip = isDeepLinkSkip || !this.isDefaultAllowSkip();
        if (canDeepLinkSkip
                && !ApkUtils.isDeepLinkWhitelisted(ApkUtils.getCallingPackage(this))) {
            if (ActivityStack.getInstance().getSize() == 1) {
                ToastUtils.makeToastFromResource(this, com.vivo.space.lib.R.string.space_lib_deeplink_skip_not_allow_tips, Toast.LENGTH_SHORT).show();
                this.startHomePage(this, 0, false, false, false);
            }

            this.finish();
        }

        // Runs only when PrivacyUtils.isMainUser returns false; judgeNotifyDialogShow applies the
        // same test.
        if (!PrivacyUtils.isMainUser()) {
            SpaceVcardUtils.getInstance().startVcardInfoListener();
        }

        this.initUUID();
        this.judgeNotifyDialogShow();
        // On foldables and tablets, a start from the settings package has its transition animation
        // turned off; onDestroy does the same on exit.
        if ((SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice())
                && !TextUtils.isEmpty(this.mSkipPackageName)
                && this.mSkipPackageName.equals("com.android.settings")) {
            this.overridePendingTransition(0, 0);
        }
        ShopDetailRecommendAIHelper.getInstance().register();

        recordAppOpenTimes();

        showRecallDialog();
    }

    /**
     * Subclasses return false to skip the foldable decor padding in onCreate and the dialog fixer
     * in onStart and onStop.
     */
    protected boolean isUseImmersionStatusBar() {
        return true;
    }

    protected boolean isUseImmersionNavigationBar() {
        return false;
    }

    /**
     * Asks for notification access at most once while the preference is kept, because the flag is
     * written after the first attempt whatever its outcome. On API 33+ it requests
     * POST_NOTIFICATIONS only if that permission is not yet granted; below that it calls
     * ejectNotifyPowerWindow on the push manager. It is skipped when mCanShowPushPermission is
     * false or when PrivacyUtils.isMainUser returns true.
     */
    protected void judgeNotifyDialogShow() {
        if (!this.mCanShowPushPermission) {
            LogUtils.debug(TAG, "judgeNotifyDialogShow mCanShowPushPermission = false");
        } else {
            if (!PrivacyUtils.isMainUser()) {
                boolean inBooleanValue = SettingPreferences.getInstance()
                        .getBoolean("com.vivo.space.spkey.IS_NOTIFY_DIALOG_SHOW", false);
                if (!inBooleanValue) {
                    LogUtils.debug(TAG, "judgeNotifyDialogShow");
                    if (Build.VERSION.SDK_INT >= 33) {
                        PermissionManager permissionManager = new PermissionManager(this);
                        String[] permissionArray = new String[]{"android.permission.POST_NOTIFICATIONS"};
                        ArrayList<String> deniedList = permissionManager.getNotGrantedPermissions(permissionArray);
                        if (!ArouterLogger.isListEmpty(deniedList)) {
                            LogUtils.debug(TAG, "judgeNotifyDialogShow  requestPermission POST_NOTIFICATIONS");
                            permissionManager.requestSinglePermission("android.permission.POST_NOTIFICATIONS", 16,
                                    null);
                        }
                    } else {
                        LogUtils.debug(TAG, "judgeNotifyDialogShow  ejectNotifyPowerWindow");
                        PushManager.getInstance(this).ejectNotifyPowerWindow(this);
                    }

                    SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_NOTIFY_DIALOG_SHOW", true);
                }
            }

        }
    }

    /**
     * Passing true restores the framework back behaviour; with the default false, onBackPressed
     * finishes directly.
     */
    public void keepBackPress(boolean is) {
        this.mKeepBackPress = is;
    }

    public void onBackPressed() {
        if (this.mKeepBackPress) {
            super.onBackPressed();
        } else {
            this.finish();
        }
    }

    protected void onDestroy() {
        // The static FloatBackView modes are reset only when at most one activity remains, so a
        // mode survives while other screens stay open.
        if ((FloatBackView.isBaiduMode || FloatBackView.isBrowserMode)
                && ActivityStack.getInstance().getSize() <= 1) {
            FloatBackView.isBaiduMode = false;
            FloatBackView.isBrowserMode = false;
        }

        // Popped before super.onDestroy, so the stack no longer counts this instance.
        ActivityStack.getInstance().popActivity(this);
        this.mCanShowPermissionDialog = false;
        super.onDestroy();
        // Covers finishes that onPause did not see; the shared flag prevents a second call to the
        // hook.
        if (!this.mActivityFinshed) {
            this.onActivityFinishing();
            this.mActivityFinshed = true;
        }

        if (this.mPrivacyManager != null) {
            this.mPrivacyManager.dismissDialog();
        }

        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
        }

        if ((SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice())
                && !TextUtils.isEmpty(this.mSkipPackageName)
                && this.mSkipPackageName.equals("com.android.settings")) {
            this.overridePendingTransition(0, 0);
        }

        if (this.mFenbeTixManager != null) {
            this.mFenbeTixManager.onClear();
        }


    }

    protected void onPause() {
        super.onPause();
        // Detects a finish as early as onPause; the shared flag then makes onDestroy skip the
        // hook.
        if (!this.mActivityFinshed && this.isFinishing()) {
            this.onActivityFinishing();
            this.mActivityFinshed = true;
        }

        // In browser mode the floating popup is dismissed on every pause, and onResume refreshes
        // its button state.
        if (this.mFloatBackView != null && FloatBackView.isBrowserMode) {
            this.mFloatBackView.dismissPopup();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.debug(TAG, "onRequestPermissionsResult mCanTakeover = " + this.mCanTakeover);
        // Takes over results only when mCanTakeover holds and the cache flag is on; otherwise, and
        // for other request codes, the result goes straight to super. For the sync account code it
        // rebuilds the denied list from the current grant state. If the first denied permission,
        // or the second when several are denied, no longer shows a rationale, the settings dialog
        // opens. For example, denied [A, B] with a rationale for A but not for B opens it.
        if (this.mCanTakeover && CachePreferences.getInstance().getBoolean("space_cc_base_activity_account_permission", false)) {
            // request code 6 is the sync account permission request
            if (requestCode != 6) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            LogUtils.debug(TAG, "onRequestPermissionsResult REQUEST_SYNC_ACCOUNT");
            PermissionManager permissionManager = new PermissionManager(this);
            ArrayList<String> deniedList = permissionManager.getNotGrantedPermissions(permissions);
            // With nothing denied, the manager is told and super is called once before returning.
            if (deniedList.isEmpty()) {
                permissionManager.onRequestPermissionsResult(requestCode, deniedList, grantResults);
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedList.get(0))
                    || deniedList.size() > 1 && !ActivityCompat.shouldShowRequestPermissionRationale(this, deniedList.get(1))) {
                permissionManager.onRequestPermissionsResult(requestCode, deniedList, grantResults);
                permissionManager.showSettingDialogWithCode(deniedList, 6, 0);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every restart while Space is not activated (the vivo_space_enabled setting is
        // off), as LogoActivity and the activation dialog send such users to the service center.
        // Subclasses turn it off with setGoServiceCenterFlag(false).
        if (!ShopActivationHelper.getInstance().getSettingValue() && this.mGoServiceCenterFlag) {
            RouterHelper.getInstance().build("/service/service_center_page_activity")
                    .withBoolean("ads_detail_enter", true).navigation();
        }
    }

    protected void onResume() {
        super.onResume();
        // When FloatBackView.isBaiduMode is set, the popup is created on the first resume and
        // afterwards only its button is updated; in isBrowserMode only the button state changes.
        if (this.mFloatBackView != null) {
            if (FloatBackView.isBaiduMode) {
                if (this.mFloatBackView.popupWindow == null) {
                    this.mFloatBackView.showPopupWindow(true);
                } else {
                    this.mFloatBackView.updateButtonVisibility(true);
                }
            } else if (FloatBackView.isBrowserMode) {
                this.mFloatBackView.updateButtonVisibility(false);
            }
        }

    }

    public void onDismiss(DialogInterface dialog) {
    }

    protected void onStart() {
        super.onStart();
        LogUtils.debug(TAG, "onStart  mCanTakeover = " + this.mCanTakeover + ", mCanShowPermissionDialog = " + this.mCanShowPermissionDialog);
        // The privacy agreement runs on the first start after onCreate, not on every start,
        // because the flag is cleared here.
        if (this.mCanTakeover && this.mCanShowPermissionDialog) {
            this.mCanShowPermissionDialog = false;
            this.handlePrivateAgreement();
        }

        if (this.isUseImmersionStatusBar() && SystemInfoUtils.isFoldableDevice()) {
            // The cache flag defaults to true, so the dialog fixer attaches only when the flag is
            // explicitly false. The fixer is created once, reattached on each start and detached
            // in onStop.
            boolean disableH5DialogFixer = CachePreferences.getInstance()
                    .getBoolean("space_cc_disable_h5_dialog_fixer", true);
            if (!disableH5DialogFixer) {
                if (this.mNexImmerseDialogFixer == null) {
                    this.mNexImmerseDialogFixer = new NexImmerseDialogFixer();
                }

                this.mNexImmerseDialogFixer.attach(this);
            }
        }

        // Runs on every start, so recommendation preloading can repeat when the user returns to
        // the activity.
        this.dealRecommendPreData();
    }

    /**
     * Title-bar back. When another package launched the activity, it is the only one on the stack
     * and isBackTitleBackToSpaceHome allows it, the tab home page opens. App widget starts open it
     * directly; otherwise FenbeTixManager, when set, handles it and the activity finishes without
     * the push check. Every other path ends in setPushBackToHome, and super.finish runs here only
     * if that returns false.
     */
    public void setTiTleBackToHome() {
        this.mBackType = "2";
        int getActivityNum = ActivityStack.getInstance().getSize();
        boolean backToHome = this.isBackTitleBackToSpaceHome();
        LogUtils.debug(TAG, "setTiTleBackToHome  mSkipPackageName = " + this.mSkipPackageName + " getActivityNum = "
                + getActivityNum + " backToHome = " + backToHome);
        if (!"com.vivo.space".equals(this.mSkipPackageName) && getActivityNum <= 1 && backToHome) {
            ComponentCommonUtil.searchCoverShowFlag = true;
            Intent intent = this.getIntent();
            SafeIntent safeIntent = new SafeIntent(intent);
            if (safeIntent.getBooleanExtra("FROM_APP_WIDGET", false)) {
                BridgeCenter.getBridge();
                Intent homeIntent = new Intent();
                LogUtils.debug("CommonStartHelper", "startHomePageFromAppWidget() isMultiWindows=" + SystemInfoUtils.isMultiWindowActive(this));
                // Flags follow the log text. A foldable main screen in multi-window gets
                // CLEAR_TASK with NEW_TASK, and a phone without the tab screen on top gets CLEAR_TOP. Every
                // other case gets the combined set logged as NEW_TASK.
                if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(this) && SystemInfoUtils.isMultiWindowActive(this)) {
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LogUtils.debug("CommonStartHelper", "startHomePageFromAppWidget() FLAG_ACTIVITY_CLEAR_TASK");
                } else if (!ActivityStack.getInstance().isVivoTabOnTop() && !SystemInfoUtils.isFoldableDevice()
                        && !SystemInfoUtils.isTabletDevice()) {
                    // Same value startHomePage uses when the tab screen is not on top.
                    homeIntent.setFlags(67108864);
                    LogUtils.debug("CommonStartHelper", "startHomePageFromAppWidget() FLAG_ACTIVITY_CLEAR_TOP");
                } else {
                    // Same value startHomePage uses when the tab screen is on top.
                    homeIntent.setFlags(874512384);
                    LogUtils.debug("CommonStartHelper", "startHomePageFromAppWidget() FLAG_ACTIVITY_NEW_TASK");
                }
                homeIntent.addCategory("android.intent.category.DEFAULT");
                homeIntent.putExtra("com.vivo.space.ikey.PUSH_FRAGEMENT_ID", 0);
                homeIntent.putExtra("com.vivo.space.ikey.BACK_TO_RECOMMEND", false);
                homeIntent.putExtra("com.vivo.space.ikey.BACK_ANIM", true);
                homeIntent.setClass(this, VivoSpaceTabActivity.class);
                this.startActivity(homeIntent);
            } else if (this.mFenbeTixManager != null) {
                // Navigation and the report wait for the callback; super.finish calls the
                // superclass finish directly, so an override of finish in a subclass is not used
                // here.
                this.mFenbeTixManager.executeFenbeTix(this.mBackType, this, new ReturnCallback() {
                    @Override
                    public void onReturn() {
                        BridgeCenter.getBridge();
                        CommonStartHelper.startHomePage(BaseActivity.this, 0, false, true);
                        BaseActivity.this.reportFromOutBackHome("0", BaseActivity.this.mBackType, "", false, "");
                    }
                });
                super.finish();
                return;
            }
        }

        if (!this.setPushBackToHome()) {
            super.finish();
        }

    }

    /**
     * The extra is clamped to at least 0, but the raw id picks the path. For example, an id of -1
     * puts 0 in the extra. With withFenbeTix set and a manager present, navigation is then
     * deferred to the strategy callback.
     */
    protected void startHomePage(final Context context, int pushFragmentId, final boolean backToRecommend, final boolean backAnim, boolean withFenbeTix) {
        String path = "/app/vivo_space_tab_activity";
        final Postcard postcard = androidx.constraintlayout.core.a_2.a(path).withInt("com.vivo.space.ikey" + ".PUSH_FRAGEMENT_ID", Math.max(pushFragmentId, 0)).withBoolean("com.vivo.space.ikey" + ".BACK_TO_RECOMMEND", backToRecommend).withBoolean("com.vivo.space.ikey" + ".BACK_ANIM", backAnim);
        // An already-on-top tab activity gets the combined flag value; otherwise the clear-top
        // value is used, plus one more flag when context is not an Activity.
        if (ActivityStack.getInstance().isVivoTabOnTop()) {
            postcard.withFlags(874512384);
        } else {
            postcard.withFlags(67108864);
            if (!(context instanceof Activity)) {
                postcard.addFlags(268435456);
            }
        }

        // An id of 0 or more, a false withFenbeTix or a missing manager navigates at once; for
        // example, id 2 navigates now and reports "2".
        if (pushFragmentId > -1 || !withFenbeTix || this.mFenbeTixManager == null) {
            postcard.navigation(context);
            this.reportFromOutBackHome(String.valueOf(Math.max(pushFragmentId, 0)), this.mBackType, "", false, "");
        } else {
            this.mFenbeTixManager.executeFenbeTix(this.mBackType, this, new ReturnCallback() {
                @Override
                public void onReturn() {
                    postcard.navigation(context);
                    BaseActivity.this.reportFromOutBackHome("0", BaseActivity.this.mBackType, "", false, "");
                }
            });
        }

    }

    /**
     * Subclasses return false to refuse launches from any action, as checked in onCreate.
     */
    public boolean isDefaultAllowSkip() {
        return true;
    }

    public boolean isDefaultAllowSkipFromDeeplink() {
        return true;
    }

    /**
     * Returns false when the backTitleToSpaceHome extra is "1" or the uri extra contains
     * backTitleToSpaceHome=1. The uri check is plain containment, so a uri with
     * backTitleToSpaceHome=10 also gives false. A missing uri, or one without that text, gives
     * true.
     */
    protected boolean isBackTitleBackToSpaceHome() {
        boolean backToHome = true;
        Intent intent = this.getIntent();
        SafeIntent safeIntent = new SafeIntent(intent);
        String backToSpaceHome = safeIntent.getStringExtra("backTitleToSpaceHome");
        if (!TextUtils.isEmpty(backToSpaceHome) && "1".equals(backToSpaceHome)) {
            backToHome = false;
        }

        if (backToHome) {
            String url = safeIntent.getStringExtra("uri");
            if (TextUtils.isEmpty(url)) {
                backToHome = true;
            } else {
                backToHome = !url.contains("backTitleToSpaceHome=1");
            }
        }

        return backToHome;
    }

    /**
     * Back handling for push starts. It needs mFromPush, the push_return_main cache flag (default
     * true), isBackTitleBackToSpaceHome and at most one activity on the stack. It then opens home
     * at tab max(mPushSkipType, 0), deferring through FenbeTixManager only when one exists and
     * mPushSkipType is negative, then finishes and returns true. Example: mPushSkipType -1 with no
     * manager opens tab 0 at once.
     */
    protected boolean setPushBackToHome() {
        boolean returnMain = CachePreferences.getInstance().getBoolean("space_cc_push_return_main", true);
        boolean backToHome = this.isBackTitleBackToSpaceHome();
        int getActivityNum = ActivityStack.getInstance().getSize();
        LogUtils.debug(TAG, "setPushBackToHome  returnMain = " + returnMain + "  backToHome = " + backToHome + " mFromPush = " + this.mFromPush + " activityNum = " + getActivityNum);
        if (this.mFromPush && returnMain && backToHome && getActivityNum <= 1) {
            ComponentCommonUtil.searchCoverShowFlag = true;
            if (this.mFenbeTixManager != null && this.mPushSkipType < 0) {
                this.mFenbeTixManager.executeFenbeTix(this.mBackType, this, new ReturnCallback() {
                    @Override
                    public void onReturn() {
                        BridgeCenter.getBridge();
                        CommonStartHelper.startHomePage(BaseActivity.this, Math.max(BaseActivity.this.mPushSkipType, 0), false, true);
                        BaseActivity.this.reportFromOutBackHome(String.valueOf(Math.max(BaseActivity.this.mPushSkipType, 0)), BaseActivity.this.mBackType, "", false, "");
                    }
                });
            } else {
                BridgeCenter.getBridge();
                CommonStartHelper.startHomePage(this, Math.max(this.mPushSkipType, 0), false, true);
                this.reportFromOutBackHome(String.valueOf(Math.max(this.mPushSkipType, 0)), this.mBackType, "", false, "");
            }

            // Finishes right away even when navigation waits for the callback.
            this.finish();
            return true;
        } else {
            return false;
        }
    }

    private boolean isActivityInvalid() {
        if (this.isDestroyed()) {
            return true;
        } else {
            return this.isFinishing();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP. Only the key-up of code 326 is consumed and routed to
        // clickStatusBarScrollToTop; its key-down passes on to super.
        if (event.getAction() == 1 && event.getKeyCode() == 326) {
            this.clickStatusBarScrollToTop();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Sets the navigation bar black in night mode and white otherwise. On API 35+, white is
     * applied only when the current bar colour is non-zero, so a transparent bar stays
     * transparent. The light status bar flag is then toggled to match.
     */
    protected void doFitNightMode() {
        if (this.getWindow() != null) {
            int nightModeState = NightModeUtils.sNightModeState;
            if (NightModeUtils.isNightMode(this.getResources().getConfiguration())) {
                NavigationUtils.setNavigationBarColor2(BaseApplication.getInstance().getResources().getColor(com.vivo.space.lib.R.color.black), this);
            } else {
                try {
                    int navigationBarColor = this.getWindow().getNavigationBarColor();
                    LogUtils.debug("NavigationUtils", "fitNavigationBarDarkMode color = " + navigationBarColor);
                    if (Build.VERSION.SDK_INT < 35) {
                        NavigationUtils.setNavigationBarColor2(BaseApplication.getInstance().getResources().getColor(com.vivo.space.lib.R.color.white), this);
                    } else if (navigationBarColor != 0) {
                        NavigationUtils.setNavigationBarColor2(BaseApplication.getInstance().getResources().getColor(com.vivo.space.lib.R.color.white), this);
                    }
                } catch (Exception e) {
                    LogUtils.error("NavigationUtils", "fitNavigationBarDarkMode error = ", e);
                }
            }
        }
        int systemUiVisibility = this.getWindow().getDecorView().getSystemUiVisibility();
        int nightModeState = NightModeUtils.sNightModeState;
        // 0x2000: light status bar flag
        if (!NightModeUtils.isNightMode(this.getResources().getConfiguration())) {
            this.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 0x2000);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility & ~0x2000);
        }
    }

    /**
     * Requires mPrivacyManager, which onCreate creates.
     */
    public void handlePrivateAgreement() {
        LogUtils.debug(TAG, "handlePrivateAgreement");
        this.mPrivacyManager.handlePrivacy();
    }

    @Override
    public void afterAgreeContinueAction(boolean isChinaIp) {
        // Marks the first launch, then reports the starting source once per instance using
        // mReportIntent or else getIntent, and reports common info and push interception status.
        // When isVivoPhone is false, initOaid runs if an open id exists. It runs again when the
        // privacy agreement flag is set and the OUTER_OCPX_ONCE flag is not.
        LogUtils.debug(TAG, "afterAgreeContinueAction()");
        SettingPreferences spUtils = SettingPreferences.getInstance();
        boolean IS_LAUNCHED_SPACE = spUtils.getBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", false);
        if (!IS_LAUNCHED_SPACE) {
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IS_LAUNCHED_SPACE", true);
        }

        Intent reportIntent = this.mReportIntent;
        if (reportIntent == null) {
            reportIntent = this.getIntent();
        }

        LogUtils.debug(TAG, "reportStartEvent()  mCanReportStart = " + this.mCanReportStart);
        if (reportIntent != null && this.mCanReportStart) {
            this.dealStartingReport(reportIntent);
            this.mCanReportStart = false;
        }

        BaseReporter.reportCommonInfo(this);
        SystemNotifyUtils.reportPushInterceptionStatus();
        if (!AppInfoUtils.isVivoPhone()) {
            String openId = UserInfoManager.getInstance().getOpenId();
            if (!TextUtils.isEmpty(openId)) {
                AdidHelper adid = new AdidHelper();
                adid.initOaid(this, openId);
            }
            if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false)) {
                if (!CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.OUTER_OCPX_ONCE", false)) {
                    AdidHelper adid = new AdidHelper();
                    adid.initOaid(this, openId);
                }
            }
        }
    }

    @Override
    public void afterAgreeInitSdk() {
        LogUtils.debug(TAG, "afterAgreeInitSdk");
        this.agreePermissionInitSdk();
    }

    /**
     * Every step in the try is best effort: an exception silently skips the remaining steps, while
     * ShopDetailRecommendAIHelper.register still runs afterwards. Tablets skip the point SDK,
     * which gets the open id and token when logged in and empty strings otherwise. The upgrade SDK
     * starts only when isForShortListed or the feature switch is on.
     */
    protected void agreePermissionInitSdk() {
        LogUtils.debug(TAG, "agreePermissionInitSdk");

        try {
            final int callback = R.string.space_component_notify_channel_name;
            BaseNotificationHelper.createNotificationChannel(callback);
            AppUtils.getInstance().initPush();
            PushManager pushManager = PushManager.getInstance(BaseApplication.getInstance());
            int notifyStyle = 1;
            pushManager.setNotifyStyle(notifyStyle);

            if (!SystemInfoUtils.isTabletDevice()) {
                boolean isLoggedIn = LoginHelper.getInstance().isLoggedIn();
                if (!isLoggedIn) {
                    PointSdk.getInstance().init(this.getApplicationContext(), "", "",
                            "AAAAegAAAABr6qQsAAEAAAAEDmZvckNvbnN0cnVjdG9yDmNvbS52aXZvLnNwYWNlEHEwMDlPcGRPTFNmdUNnU3oJRW5mb3JjaW5nLXsicHJvdGVjdGlvblRocmVhZE1vZGUiOjEsInNlY3VyaXR5TW9kZSI6MTk1fQA", false);
                } else {
                    PointSdk.getInstance().init(this.getApplicationContext(),
                            UserInfoManager.getInstance().getOpenId(), UserInfoManager.getInstance().getToken(),
                            "AAAAegAAAABr6qQsAAEAAAAEDmZvckNvbnN0cnVjdG9yDmNvbS52aXZvLnNwYWNlEHEwMDlPcGRPTFNmdUNnU3oJRW5mb3JjaW5nLXsicHJvdGVjdGlvblRocmVhZE1vZGUiOjEsInNlY3VyaXR5TW9kZSI6MTk1fQA", false);
                }

                final boolean defaultValue = true;
                boolean pointCallbackEnable = CachePreferences.getInstance().getBoolean("point_callback_enable", defaultValue);
                if (pointCallbackEnable) {
                    BaseApplication.getInstance().init2();
                }
            }

            if (SystemInfoUtils.isForShortListed() || FeatureSwitch.getInstance().isEnabled()) {
                AppUtils.getInstance().initUpgradeSdk();
            }
        } catch (Exception e) {
        }

        ShopDetailRecommendAIHelper.getInstance().register();
    }

    /**
     * Writes an encrypted generated device id only when the stored UUID is empty, so an existing
     * id is never replaced. mIsUUIDInit is set even after an exception, so a failed attempt is not
     * retried in this process.
     */
    private void initUUID() {
        try {
            if (!mIsUUIDInit) {
                String uuid = UuidPreferences.getInstance().getString("UUID", "");
                if (TextUtils.isEmpty(uuid)) {
                    UuidPreferences.getInstance().putString("UUID", AesUtils.getInstance().encrypt(SystemUtils2.generateDeviceId()));
                }
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "initUUID error! ", e);
        }

        mIsUUIDInit = true;
    }

    /**
     * Preloading is requested only for push starts or when another package launched the activity;
     * nothing happens without a registered service.
     */
    protected void dealRecommendPreData() {
        LogUtils.debug(TAG, "dealRecommendPreData  mFromPush = " + this.mFromPush + "  mSkipPackageName = " + this.mSkipPackageName);
        if (this.mFromPush || !"com.vivo.space".equals(this.mSkipPackageName)) {
            RecommendPreDataInterface recommendPreDataInterface
                    = (RecommendPreDataInterface) RouterHelper.getService("/app/recommend_cache_data");
            if (recommendPreDataInterface != null) {
                LogUtils.debug(TAG, "dealRecommendPreData  recommendPreDataInterface not null");
                recommendPreDataInterface.loadPreData(this);
            }
        }

    }

    /**
     * Static entry point, so code outside this class can reuse the same bottom padding rule.
     */
    public static WindowInsetsCompat applyBottomInsets(View hostTarget, View applyToTarget, WindowInsetsCompat insets) {
        return adjustBottomLayoutInsets(hostTarget, applyToTarget, insets);
    }

    /**
     * Registers a listener on targetView that pads that same view; an exception while registering
     * is only logged.
     */
    public void adjustBottomLayout(final View targetView) {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(targetView,
                    (v, insets) -> applyBottomInsets(targetView, v, insets));
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "adjustBottomMainLayoutPosition error", e);
        }
    }

    /**
     * Pads applyToTarget at the bottom so it sits above the keyboard, and returns insets unchanged
     * in every case. A hidden host or a missing ime inset resets the padding to 0. Example: ime
     * 800 and spacing 100 outside foldable full screen give 700, which goes back to 800 unless
     * layout is needed on Android 15+. An ime of 80 with spacing 100 gives -20, clamped to 0, so
     * there is no padding.
     */
    private static WindowInsetsCompat adjustBottomLayoutInsets(View targetView, View applyToTarget, WindowInsetsCompat insets) {
        int gestureStatus = NavigationUtils.getNavigationBarGestureStatus(targetView.getContext());
        LogUtils.debug(TAG, "adjustBottomMainLayoutPosition and gestureStatus = $gestureStatus");
        if (targetView.getVisibility() != View.VISIBLE) {
            applyToTarget.setPadding(0, 0, 0, 0);
            return insets;
        } else {
            int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            if (imeHeight <= 0) {
                applyToTarget.setPadding(0, 0, 0, 0);
                return insets;
            } else {
                int spacing = NavigationUtils.getNavigationBarSpace(targetView.getContext());
                int navBarHeight = imeHeight;
                boolean isFoldableFullScreenMode = SystemInfoUtils.isFoldableFullScreenMode(targetView.getContext());
                boolean navigationBarLayoutNeeded = isFoldableFullScreenMode
                        && NavigationUtils.isNavigationBarLayoutNeeded(targetView.getContext());

                // In foldable full screen with layout needed, spacing is not subtracted first, so
                // the result there is the ime height, or the ime height plus spacing when not on
                // Android 15+.
                if (!isFoldableFullScreenMode || !navigationBarLayoutNeeded) {
                    navBarHeight = navBarHeight - spacing;
                }

                if (navBarHeight <= 0) {
                    navBarHeight = 0;
                }

                LogUtils.debug(TAG, "adjustBottomMainLayoutPosition and gestureStatus = " + gestureStatus + " ime = " + imeHeight + " nav = " + spacing + " softInputHeight = " + navBarHeight);
                if (navBarHeight > 0) {
                    if (NavigationUtils.isNavigationBarLayoutNeeded(targetView.getContext())
                            && NavigationUtils.isAndroid15OrAbove()) {
                        ;
                    } else {
                        navBarHeight += spacing;
                    }
                } else {
                    navBarHeight = 0;
                }

                applyToTarget.setPadding(0, 0, 0, navBarHeight);
                return insets;
            }
        }
    }

    /**
     * Shows the privacy dialog when browse style is on and the launching package equals the
     * literal below, or contains it on devices where isVivoPhone is false. The positive button
     * finishes this activity; the negative one does nothing.
     */
    protected void showRecallDialog() {
        boolean showBrowseScreen = LibPreferences.getInstance().isBrowseStyleEnabled();
        if (showBrowseScreen) {
            if (!TextUtils.isEmpty(this.mSkipPackageName)) {
                if (this.mSkipPackageName.equals("com.vivo.space") || !AppInfoUtils.isVivoPhone() && this.mSkipPackageName.contains("com.vivo.space")) {
                    AgreementDialogUtil.AgreementCallback callback = new AgreementDialogUtil.AgreementCallback() {
                        @Override
                        public void onPositive() {
                            BaseActivity.this.finish();
                        }

                        @Override
                        public void onNegative() {
                        }
                    };
                    AgreementDialogUtil.showPrivacyDialogWithCallback(this, callback);
                }
            }
        }
    }

    private void recordAppOpenTimes() {
        DataCollector.recordAppOpen();
    }

    /**
     * Defaults to full screen, so no top padding is added.
     */
    public void replaceSystemWindowInsets(View rootLayout) {
        this.replaceSystemWindowInsets(rootLayout, true);
    }

    /**
     * Acts only on Android 15+ and with a non-null root. The listener pads the root's bottom by
     * the navigation bar inset when isNavigationBarLayoutNeeded holds, and by 0 otherwise. It pads
     * the top by the status bar height unless full screen. It returns insets that keep only the
     * top system inset, so views below see zero left, right and bottom.
     */
    public void replaceSystemWindowInsets(final View rootLayout, final boolean isFullScreen) {
        boolean isAndroid15OrAbove = NavigationUtils.isAndroid15OrAbove();
        if (!isAndroid15OrAbove) {
            LogUtils.debug(TAG, "replaceSystemWindowInsets but not supportEdgeToEdge");
            return;
        }
        if (rootLayout == null) {
            return;
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                Window window = this.getWindow();
                androidx.preference.b_2.c(window);
            }

            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
                    int gestureStatus = NavigationUtils.getNavigationBarGestureStatus(rootLayout.getContext());
                    LogUtils.debug(TAG, "className = " + BaseActivity.this.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + gestureStatus);
                    boolean isNavigationBarLayoutNeeded = NavigationUtils.isNavigationBarLayoutNeeded(rootLayout.getContext());
                    int navigationBarHeight;
                    if (isNavigationBarLayoutNeeded) {
                        navigationBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                        LogUtils.debug(TAG, "className = " + BaseActivity.this.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + gestureStatus + " navigationBarHeight = " + navigationBarHeight);
                        v.setPadding(0, isFullScreen ? 0 : AppInfoUtils.getStatusBarHeight(BaseActivity.this), 0, navigationBarHeight);
                    } else {
                        LogUtils.debug(TAG, "className = " + BaseActivity.this.getClass().getName() + " and replaceSystemWindowInsets and gestureStatus = " + gestureStatus + " insets.getSystemWindowInsetBottom = " + windowInsets.getSystemWindowInsetBottom());
                        v.setPadding(0, isFullScreen ? 0 : AppInfoUtils.getStatusBarHeight(BaseActivity.this), 0, 0);
                    }

                    return windowInsets.replaceSystemWindowInsets(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
                }
            });
        }
    }

    /**
     * Reports only when the FROM_OUTSIDE extra is true, which can happen only with a non-null
     * intent. The id is the FROM_OUTSIDE_URL extra, or the intent action when that extra is empty.
     */
    protected void reportFromOutBackHome(String finalSkipType, String backType, String jumpType, boolean hasCallbackHomePage, String jumpCount) {
        Intent intent = this.getIntent();
        boolean fromPush = this.mFromPush;
        boolean logControl = ComponentCommonUtil.logControlEnabled;
        boolean isFromOut = false;
        if (intent != null) {
            isFromOut = intent.getBooleanExtra("com.vivo.space.spkey.FROM_OUTSIDE", false);
        }

        LogUtils.debug("ComponentCommonUtil", "reportClickBackFromOutSide isFromOut = " + isFromOut);
        if (isFromOut) {
            String outPushId = intent.getStringExtra("com.vivo.space.spkey.FROM_OUTSIDE_URL");
            if (TextUtils.isEmpty(outPushId)) {
                outPushId = intent.getAction();
            }

            PushReport.reportClickBackFromOutSide(outPushId, fromPush, finalSkipType, backType, jumpType, hasCallbackHomePage, jumpCount, "");
        }
    }

    /**
     * Widget starts report a fixed launcher package with the data uri, or an empty string when
     * there is none, and overwrite mCallingPackage and mSkipPackageName. Other starts go to
     * StartingSourceHelper.reportStartData with the calling package found in onCreate.
     */
    private void dealStartingReport(Intent intent) {
        LogUtils.debug(TAG, "dealStartingReport");
        SafeIntent safeIntent = new SafeIntent(intent);
        boolean fromAppWidget = safeIntent.getBooleanExtra("FROM_APP_WIDGET", false);
        LogUtils.debug(TAG, "dealStartingReport  fromAppWidget = " + fromAppWidget);
        if (fromAppWidget) {
            String deepUrl = "";
            if (safeIntent.getData() != null) {
                deepUrl = safeIntent.getData().toString();
            }

            this.mCallingPackage = "com.evmerel.launcher2";
            this.mSkipPackageName = this.mCallingPackage;
            StartingSourceHelper.reportStartingSource(new PushMessageInfo(this.mCallingPackage, deepUrl, "app_widget"));
        } else {
            StartingSourceHelper startingSourceHelper = new StartingSourceHelper();
            startingSourceHelper.reportStartData(this, intent, this.mCallingPackage);
        }

    }

    /**
     * Binds the power detach service on every stop. When the live service exists and
     * checkLiveEnabled does not return TRUE (null counts as not TRUE), a check is posted one
     * second later that shows the live window only if the app is then in the background. On
     * foldable full screen, the agreement dialog's show flag is released.
     */
    protected void onStop() {
        super.onStop();
        PowerDetachHelper powerDetachHelper = new PowerDetachHelper();
        powerDetachHelper.bindService();

        if (Build.VERSION.SDK_INT >= 28
                && SystemInfoUtils.isFoldableDevice()
                && this.isUseImmersionStatusBar()) {
            // Mirrors the attach done in onStart.
            if (this.mNexImmerseDialogFixer != null) {
                this.mNexImmerseDialogFixer.detach(this);
            }
        }
        ISpaceLiveService iSpaceLiveService = (ISpaceLiveService) androidx.constraintlayout.motion.widget.a_2.a(ISpaceLiveService.class);
        if (iSpaceLiveService != null) {
            boolean canDrawOverlays = ComponentCommonUtil.checkOverlayPermission(this);
            boolean result = Boolean.TRUE.equals(iSpaceLiveService.checkLiveEnabled(canDrawOverlays));
            if (!result) {
                BaseActivity$LiveWindowCheckTask liveWindowCheckTask = new BaseActivity$LiveWindowCheckTask();
                MainThreadHelper.getMainHandler().postDelayed(liveWindowCheckTask, 1000L);
            }
        }
        if (SystemInfoUtils.isFoldableFullScreenMode(this)) {
            AgreementDialogUtil.releaseShowFlag();
        }
    }

    /**
     * Hook run once when the activity finishes, from whichever of onPause or onDestroy sees it
     * first.
     */
    public void onActivityFinishing() {
    }

    /**
     * Service looked up under /app/live_window by BaseActivity$LiveWindowCheckTask.
     */
    public interface LiveWindowInterface extends IProvider {
        void showLiveWindow();
    }

    /**
     * Service looked up under /app/recommend_cache_data; dealRecommendPreData calls only
     * loadPreData.
     */
    public interface RecommendPreDataInterface extends IProvider {
        Boolean isPreDataReady();

        void loadPreData(BaseActivity activity);

        void clearPreData();
    }
}
