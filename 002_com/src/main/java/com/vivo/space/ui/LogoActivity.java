/*
 * Launch screen that decides where the app goes after the base class's agreement step: the home
 * tab screen, the service center when the shop setting is off, the guide page, or a start-page ad
 * shown before home. onCreate publishes launcher shortcuts, styles the system bars, registers a
 * receiver that finishes the screen on the home key, and may swap the logo for a home-like
 * background. afterAgreeContinueAction then either goes home at once or requests start-page data
 * under a 1500 ms timeout; the load listener calls back through selectStartPageData and
 * handleStartPageData. The logoPending flag lets only the first of the timeout or the ad result
 * act, and enterHomePage clears both handlers before leaving.
 */
package com.vivo.space.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.vivo.space.R;
import com.vivo.space.branotro.activity.BranotroHomeActivity;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.jsonparser.data.StartPageData;
import com.vivo.space.jsonparser.data.gsonbean.StartPagerCatchBean;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.DisplayUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.service.activity.ServiceCenterPageActivity;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;
import com.vivo.space.ui.startpage.GuidingActivity;
import com.vivo.space.ui.startpage.StartPageActivity;
import com.vivo.space.utils.CommonStartHelper;
import com.vivo.space.utils.CoroutineLifecycleUtil;
import com.vivo.space.utils.NewProductPopupManager;
import com.vivo.space.utils.StartPageTestUtils;
import com.vivo.space.web.WebActivity;

import app.startup.ActivityReceiverRegistrar;
import app.startup.LogoActivityHolder;
import app.stats.VivoDataReportUtils;
import app.lifecycle.ActivityStack;
import app.obveto.NetConnectUtil;
import app.util7.DateUtils2;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import app.ui.listeners.StartPageManager;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import privacy.LaunchPathHelper;
import shop.activation.ShopActivationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class LogoActivity extends StartPageActivity {
    public static final int NO_VALUE = 0;
    /**
     * Lets the anonymous receiver and the static helpers reach the activity, since `this` inside
     * an anonymous class is the inner object.
     */
    private final LogoActivity self = this;
    /**
     * 启动页请求是否尚未结束
     */
    private boolean logoPending = true;
    /**
     * initBackground2 hides this logo layout and shows bgView instead when the main-user path is
     * taken.
     */
    private ViewGroup logoLayout;
    private View bgView;
    /**
     * Assigned in onCreate; afterAgreeContinueAction, checkGuidePage and selectStartPageData all
     * read it, so they rely on onCreate having run first.
     */
    private SettingPreferences spManager;
    /**
     * Built on the main looper in onCreate; it carries the 800 ms no-network check and the 8000 ms
     * ad fallback, and is emptied by enterHomePage and onDestroy.
     */
    private Handler mainHandler;
    /**
     * Message 104 is the 1500 ms request timeout armed in afterAgreeContinueAction, and 105 is the
     * wait that pads a fast empty result to 800 ms; both enter home the same way.
     */
    private final Handler delayHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            LogUtils.debug("LogoActivity", "handleMessage() msg.what=" + msg.what);
            switch (msg.what) {
                case 104://超时计时
                case 105:
                    // Only acts while no ad has taken over; handleStartPageData clears the flag
                    // when it starts loading an ad image, so a later 104 does nothing. Cancelling
                    // the loader stops an outstanding request from calling back after home is
                    // entered.
                    if (logoPending) {
                        logoPending = false;
                        if (startPageLoader != null) {
                            startPageLoader.cancel();
                        }
                        enterHomePage(true, null);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set by homeKeyReceiver; together with paused it makes enterHomePage finish instead of
     * opening home.
     */
    public boolean homeKeyPressed = false;
    /**
     * 标记APP进入后台
     */
    public boolean paused = false;
    /**
     * Taken from elapsedRealtime when the start-page request begins, so handleStartPageData can
     * measure how long it took.
     */
    private long requestStartTime;
    /**
     * Set by initBackground2 for the main user; afterAgreeContinueAction then skips the guide and
     * ad logic, and onRestart checks it.
     */
    private boolean goHome = false;
    private boolean denyEnterAnim = false;
    /**
     * Created lazily in onCreate for the mourn-mode fetch and reused for the start-page request;
     * cancelled on timeout and in onDestroy.
     */
    private StartPageManager startPageLoader;
    /**
     * Guards preloadRecommendData so the recommend requests go out once, although both onStart and
     * enterHomePage call it.
     */
    private boolean preloadRecommendData = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; it listens for
     * ACTION_CLOSE_SYSTEM_DIALOGS.
     */
    private final BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    // In a free-form window the home key does not end the screen; only a
                    // full-screen home press dismisses the privacy dialog and finishes.
                    boolean inMultiWindow = SystemInfoUtils.isInFreeFormByTaskInfo(self);
                    if (reason.equals("homekey") && !inMultiWindow) {
                        if (mPrivacyManager != null) {
                            mPrivacyManager.dismissDialog();
                        }
                        homeKeyPressed = true;
                        LogoActivity.this.finish();
                        LogUtils.debug("LogoActivity", "home key pressed");
                    }
                }
            }
        }
    };

    /**
     * Every call waits until the lifecycle is resumed, so a jump requested while in the background
     * runs on return. Clearing both handlers first keeps a pending timeout, padding message or
     * 8000 ms fallback from starting home a second time.
     */
    private void enterHomePage(boolean isFromLogo, StartPageData stpData) {
        CoroutineLifecycleUtil.launchWhenResumed(this, () -> {
            if (paused && homeKeyPressed) {
                LogUtils.debug("LogoActivity", "not allow enterHomePage");
                finish();
                return;
            }
            LogUtils.debug("LogoActivity", "allow enterHomePage isFromLogo = " + isFromLogo);
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
            }
            LogUtils.debug("LogoActivity", "enterHomePage mPreloadRecommendData = " + preloadRecommendData);
            // Starts the recommend preload before leaving if onStart has not already done it.
            preloadRecommendData();
            // When the shop setting reads false, the service center opens in place of the tab
            // screen.
            if (!ShopActivationHelper.getInstance().getSettingValue()) {
                // 当前没激活，进入服务号
                startActivity(new Intent(this, ServiceCenterPageActivity.class));
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // The extra is the inverse of isFromLogo: enterHomeWithAdv passes false, so the
                // tab screen gets true together with the ad data.
                Intent intent = new Intent(self, VivoSpaceTabActivity.class).putExtra("com.vivo.space.ikey.ENTER_HOMEPAGE_FROM_LOGOPAGE", !isFromLogo);
                // With no ad image the deny-animation flag is sent; it is true when coming
                // straight from the logo or after initBackground2 has shown the background.
                if (stpData == null || TextUtils.isEmpty(stpData.getImgUrl())) {
                    intent.putExtra("com.vivo.space.ikey.IS_DENY_ENTER_ANIM", isFromLogo || denyEnterAnim);
                } else {
                    intent.putExtra("com.vivo.space.ikey.LOGO_ADV_DATA", stpData);
                }
                startActivity(intent);
            }
            // Both branches finish, so the launch screen never stays in the back stack.
            finish();
        });
    }

    /**
     * Does nothing unless PrivacyUtils.isMainUser returns true; otherwise it shows a background
     * picked by device form and orientation and sets goHome and denyEnterAnim.
     * onConfigurationChanged calls it again, so rotating or folding picks the matching image.
     */
    private void initBackground2(Configuration configuration) {
        LogUtils.debug("LogoActivity", "initBackground()");
        if (!PrivacyUtils.isMainUser()) {
            return;
        }
        LogUtils.debug("LogoActivity", "initBackground() and mIsGoHome = true");
        goHome = true;
        denyEnterAnim = true;
        LogUtils.debug("LogoActivity", "showHomePageBg()");
        bgView.setVisibility(View.VISIBLE);
        logoLayout.setVisibility(View.GONE);
        // On tablets with a navigation bar, the bar color is set to 0 (fully transparent) and
        // full-screen system UI is turned off.
        if (SystemInfoUtils.isTabletDevice() && NavigationUtils.hasNavigationBar(this)) {
            NavigationUtils.setNavigationBarColor2(0, this);
            NavigationUtils.setSystemUiFullScreen(this, false);
        }
        // A foldable on its secondary display falls through to the tablet or normal branch.
        if (SystemInfoUtils.isFoldableDevice() && !SystemInfoUtils.isOnSecondaryDisplay()) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bgView.setBackgroundResource(SystemInfoUtils.isIqoo() ? R.drawable.vivospace_iqoo_private_layout_background_fold_heng : R.drawable.vivospace_private_layout_background_fold_heng);
            } else {
                bgView.setBackgroundResource(SystemInfoUtils.isIqoo() ? R.drawable.vivospace_iqoo_private_layout_background_fold_shu : R.drawable.vivospace_private_layout_background_fold_shu);
            }
        } else if (SystemInfoUtils.isTabletDevice()) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bgView.setBackgroundResource(SystemInfoUtils.isIqoo() ? R.drawable.vivospace_iqoo_private_layout_background_pad_heng : R.drawable.vivospace_private_layout_background_pad_heng);
            } else {
                bgView.setBackgroundResource(SystemInfoUtils.isIqoo() ? R.drawable.vivospace_iqoo_private_layout_background_pad_shu : R.drawable.vivospace_private_layout_background_pad_shu);
            }
        } else {
            bgView.setBackgroundResource(SystemInfoUtils.isIqoo() ? R.drawable.vivospace_iqoo_private_layout_background_normal : R.drawable.vivospace_private_layout_background_normal);
        }
    }

    @Override
    public void afterAgreeContinueAction(boolean isFirstInit) {
        super.afterAgreeContinueAction(isFirstInit);
        LogUtils.debug("LogoActivity", "init()");
        // Stay 0 and empty when the package info cannot be read; the versionCode > 0 check below
        // then falls back to the stored guide flag.
        int versionCode = 0;
        String versionName = "";
        if (goHome) {
            enterHomePage(false, null);
        } else {
            boolean guide;
            int versionNo = spManager.getInt("com.vivo.space.spkey.OLD_VERSION", 0);

            PackageInfo pi = AppInfoUtils.getPackageInfo2();
            if (null == pi) {
                LogUtils.info("LogoActivity", "get com.vivo.space info from package, catch NameNotFoundException");
            } else {
                versionCode = pi.versionCode;
                versionName = pi.versionName;
            }

            if (versionCode > 0) { // 能获取到版本信息
                // A stored code that differs from the installed one is treated as an upgrade: for
                // example stored 400 and installed 500 stores 500 and marks the guide shown, so
                // guide stays false.
                if (versionNo != versionCode) { // 发现版本变化
                    LogUtils.debug("LogoActivity", "vivospace before upgrade Version = " + versionNo);
                    LogUtils.debug("LogoActivity", "vivospace after upgrade Version = " + versionCode);
                    spManager.putInt("com.vivo.space.spkey.OLD_VERSION", versionCode);
                    spManager.putString("com.vivo.space.spkey.OLD_VERSION_NAME", versionName);
                    //升级用户不展示引导页面
                    spManager.putBoolean("com.vivo.space.spkey.GUIDE_PAGE_HAS_SHOWN", true);
                    guide = false;
                } else {
                    // Same version: show the guide only if it has never been marked shown.
                    guide = !spManager.getBoolean("com.vivo.space.spkey.GUIDE_PAGE_HAS_SHOWN", false);
                }
            } else {
                guide = !spManager.getBoolean("com.vivo.space.spkey.GUIDE_PAGE_HAS_SHOWN", false);
            }
            if (guide) {
                // The guide check also waits for the resumed state; checkGuidePage may finish this
                // activity.
                CoroutineLifecycleUtil.launchWhenResumed(this, () -> checkGuidePage(LogoActivity.this));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                StartPageTestUtils.getInstance().requestPushDialogTestData(this);
            }
            // While the new-product full-screen layer is active, home opens at once and no
            // start-page request is made.
            if (NewProductPopupManager.getInstance().isEnterFullScreenLayer()) {
                enterHomePage(false, null);
                return;
            }

            VivoDataReportUtils.reportTraceEventWithPierce("016|002|55|077", 2, null, null, false);
            // With a network, foldables and tablets go home without an ad; phones request start
            // pages and arm message 104, so after 1500 ms home opens even if no result arrived.
            if (!NetConnectUtil.isNoNetwork(this)) {
                if (SystemInfoUtils.isFoldableDevice() || SystemInfoUtils.isTabletDevice()) {
                    enterHomePage(true, null);
                } else {
                    //有网获取启动页信息
                    StartPageTestUtils.getInstance().requestStartPageTestData(this);
                    LogUtils.debug("LogoActivity", "requestStartPageData()");
                    requestStartTime = SystemClock.elapsedRealtime();
                    if (startPageLoader == null) {
                        startPageLoader = new StartPageManager();
                    }
                    startPageLoader.loadStartPages(this, new StartPageLoadListener(this));
                    if (delayHandler != null) {
                        delayHandler.sendMessageDelayed(delayHandler.obtainMessage(104), 1500);
                    }
                }
            } else {
                //无网络 800ms后检查启动页
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkStartPage();
                    }
                }, 800);
            }
        }
    }

    /**
     * 首次激活当前版本时进入引导页
     */
    static Handler getMainHandler(LogoActivity activity) {
        // Null until onCreate assigns it.
        return activity.mainHandler;
    }

    /**
     * Enters home straight from the logo, with no start page ad.
     */
    static void enterHomeFromLogo(LogoActivity activity) {
        activity.enterHomePage(true, null);
    }

    /**
     * Enters home after the start page ad image has loaded; the tab screen gets the ad data.
     */
    static void enterHomeWithAdv(LogoActivity activity, StartPageData data) {
        activity.enterHomePage(false, data);
    }

    /**
     * Compares the stored activation version (default -1) with the installed version code; e.g. -1
     * against 500 differs, so GuidingActivity opens and this screen finishes. The guide flag is
     * marked shown in either case, so afterAgreeContinueAction will not schedule this check again.
     */
    public static void checkGuidePage(LogoActivity activity) {
        SettingPreferences sp = activity.spManager;
        int oldVersion = sp.getInt("com.vivo.space.spkey.ACTIVIATION_VERSION", -1);
        PackageInfo packageInfo = AppInfoUtils.getPackageInfo2();
        int newVerion = packageInfo.versionCode;
        boolean firstActivation = oldVersion != newVerion;
        sp.putBoolean("com.vivo.space.spkey.GUIDE_PAGE_HAS_SHOWN", true);
        LogUtils.debug("LogoActivity", "welcome()" + oldVersion + "," + newVerion);
        if (firstActivation) {
            activity.startActivity(new Intent(activity, GuidingActivity.class));
            activity.finish();
        }
    }

    /**
     * Base-class hook; goes home straight from the logo.
     */
    @Override
    protected void onFirstLaunch() {
        super.onFirstLaunch();
        enterHomePage(true, null);
    }

    @Override
    protected void dealRecommendPreData() {
        LogUtils.debug("LogoActivity", "dealRecommendPreData ");
    }

    /**
     * Base-class hook; also goes home straight from the logo.
     */
    @Override
    protected void onReturnLaunch() {
        enterHomePage(true, null);
    }

    @Override
    protected void judgeNotifyDialogShow() {
        //不需要判断
    }

    @Override
    protected void showRecallDialog() {
        //不需要弹召回弹框
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity on the stack, back opens the home page and finishes
        // instead of leaving the app.
        if (ActivityStack.getInstance().getSize() <= 1) {
            CommonStartHelper.startHomePage2(this, 0, false, false);
            this.finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Explicit ACTION_VIEW intent shared by every launcher shortcut, tagged with statSource "menu"
     * and backToHome true.
     */
    private Intent buildShortcutIntent(Class targetClass) {
        return new Intent(Intent.ACTION_VIEW, null, this, targetClass)
                .putExtra("statSource", "menu")
                .putExtra("backToHome", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("LogoActivity", "onCreate()");
        setContentView(R.layout.activity_logo);

        // The dynamic shortcut list is rebuilt on every onCreate; setDynamicShortcuts replaces
        // whatever set was published before.
        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
        ShortcutInfo ewShort = new ShortcutInfo.Builder(this, "branotro")
                .setShortLabel(getString(R.string.eo_title))
                .setIcon(Icon.createWithResource(this, R.drawable.space_desk_shortcut_ew))
                .setIntent(buildShortcutIntent(BranotroHomeActivity.class))
                .build();

        ShortcutInfo expShort = new ShortcutInfo.Builder(this, "first")
                .setShortLabel(getString(R.string.shortcut_exp))
                .setIcon(Icon.createWithResource(this, R.drawable.space_desk_shortcut_first))
                .setIntent(buildShortcutIntent(WebActivity.class)
                        .putExtra("com.vivo.space.ikey.WEB_URL", "https://portal.example/activity/link/NEW"))
                .build();

        ShortcutInfo memberShort = new ShortcutInfo.Builder(this, "member")
                .setShortLabel(getString(R.string.shortcut_member_service))
                .setIcon(Icon.createWithResource(this, R.drawable.space_desk_shortcut_game_skill))
                .setIntent(buildShortcutIntent(ForumSecondaryDetailActivity.class))
                .build();

        ShortcutInfo serviceShort = new ShortcutInfo.Builder(this, "service")
                .setShortLabel(getString(R.string.shortcut_service_center))
                .setIcon(Icon.createWithResource(this, R.drawable.space_desk_shortcut_service))
                .setIntent(buildShortcutIntent(ServiceCenterPageActivity.class).putExtra("deepLinkSource", "menu"))
                .build();

        List<ShortcutInfo> shortcutInfos = new ArrayList<>();
        // The "branotro" shortcut is published only when isBrandPhone is true; the other three
        // always are.
        if (AppInfoUtils.isBrandPhone()) {
            shortcutInfos.add(ewShort);
        }
        shortcutInfos.add(expShort);
        shortcutInfos.add(memberShort);
        shortcutInfos.add(serviceShort);
        shortcutManager.setDynamicShortcuts(shortcutInfos);

        // The transparent status bar drawn by the app is used only when isBrandPhone is false;
        // otherwise StatusBarUtils applies its own immersive style.
        if (AppInfoUtils.isBrandPhone()) {
            StatusBarUtils.setImmersionStatusBar2(this, true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mainHandler = new Handler(getMainLooper());
        bgView = findViewById(R.id.rl_home_page_bg);
        logoLayout = findViewById(R.id.rl_logo_layout);
        // On Android 15 and above the bottom padding adds the navigation bar space, keeping the
        // logo clear of the bar.
        if (NavigationUtils.isAndroid15OrAbove()) {
            LogUtils.debug("LogoActivity", "mLogoLayout bottomMargin1");
            logoLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp471),
                    0, NavigationUtils.getNavigationBarSpace(logoLayout.getContext())
                            + getResources().getDimensionPixelOffset(R.dimen.dp471));
        } else {
            LogUtils.debug("LogoActivity", "mLogoLayout bottomMargin2");
            logoLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp471),
                    0, getResources().getDimensionPixelOffset(R.dimen.dp471));
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // On Android 13 and above registration goes through ActivityReceiverRegistrar; older
        // versions use the plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverRegistrar.registerReceiver(this, homeKeyReceiver, intentFilter);
        } else {
            registerReceiver(homeKeyReceiver, intentFilter);
        }
        NewProductPopupManager.getInstance().setNewProductShown(false);
        spManager = SettingPreferences.getInstance();
        initBackground2(getResources().getConfiguration());
        //测试模式超过一天自动退出
        if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false)) {
            long testModeStartTime = SettingPreferences.getInstance().getLong("com.vivo.space.spkey.SPACE_IN_TEST_MODE_START_TIME", 0L);
            if (Math.abs(System.currentTimeMillis() - testModeStartTime) >= 86400000L) {
                LogUtils.debug("LibUtils", "exitTestMode");
                SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.SPACE_IN_TEST_MODE", false);
            }
        }
        com.vivo.space.lib.abtest.LaunchPathHelper.Companion.getInstance().initLaunchPath(false);
        // Stays true only while this activity lives; onDestroy sets it back to false.
        DisplayUtils.sEnableEdgeGlow = true;
        // Created here so fetchMournMode can use it; afterAgreeContinueAction reuses the same
        // loader.
        if (startPageLoader == null) {
            startPageLoader = new StartPageManager();
        }
        startPageLoader.fetchMournMode(new LogoActivityHolder(this));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-picks the background so orientation and fold changes get the matching image.
        initBackground2(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.debug("LogoActivity", "onStart mPreloadRecommendData = " + preloadRecommendData);
        // Starts the recommend preload as early as possible; the flag stops enterHomePage from
        // repeating it.
        preloadRecommendData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debug("LogoActivity", "onDestroy()");
        // Removes every pending message and cancels the loader so no timeout, fallback or load
        // result reaches enterHomePage after destruction.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (startPageLoader != null) {
            startPageLoader.cancel();
        }
        DisplayUtils.sEnableEdgeGlow = false;
        unregisterReceiver(homeKeyReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("LogoActivity", "onResume()");
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debug("LogoActivity", "onPause");
        paused = true;
    }

    @Override
    protected void onRestart() {
        // Only on the background path with the shop setting false is the base-class service-center
        // flag set to false.
        if (goHome && !ShopActivationHelper.getInstance().getSettingValue()) {//如果不是激活用户，直接跳服务号
            setGoServiceCenterFlag(false);
        }
        LogUtils.debug("LogoActivity", "onRestart()");
        super.onRestart();
    }

    /**
     * 有启动页图片时预加载并展示，否则进入首页
     */
    static void handleStartPageData(LogoActivity activity, StartPageData data) {
        // No image: if the request took between 0 and 800 ms, message 105 waits out the rest, e.g.
        // 300 ms gives a 500 ms wait, so the logo shows for about 800 ms in all. Any other cost
        // goes home now.
        if (data == null || TextUtils.isEmpty(data.getImgUrl())) {
            long requestTimeCost = SystemClock.elapsedRealtime() - activity.requestStartTime;
            if (requestTimeCost > 0 && requestTimeCost < 800) {
                activity.delayHandler.sendMessageDelayed(activity.delayHandler.obtainMessage(105), 800 - requestTimeCost);
            } else {
                activity.enterHomePage(true, null);
            }
        } else if (activity.logoPending) {
            activity.logoPending = false;
            // Stores the shown page id under WELCOME_ID before the image is loaded.
            CachePreferences.getInstance().putString("WELCOME_ID", String.valueOf(data.getPageId()));
            if (activity.mainHandler != null) {
                // If the image callback never enters home, this fallback runs after 8000 ms.
                activity.mainHandler.postDelayed(new LogoJumpRunnable(activity), 8000);
            }
            DownloadOption option = new DownloadOption();
            // DiskCacheStrategy.ALL keeps the ad image on disk for later launches.
            option.setCacheLogic(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
            String url = data.getImgUrl();
            LogoImageCallback callback = new LogoImageCallback(activity, data);
            NetImageLoader.preload(activity.self, url, option, callback, null);
        }
    }

    /**
     * Picks today's next ad from the list and records it in the START_PAGE_DATA JSON cache. The
     * limit comes from START_PAGE_DEFAULT_NUMBER and stays 3 if parsing fails. Once today's
     * no-click count reaches the limit, null is returned and no ad is shown.
     */
    static StartPageData selectStartPageData(LogoActivity activity, ArrayList<StartPageData> stAllPageDatas) {
        int config = 3;
        try {
            config = Integer.parseInt(activity.spManager.getString("START_PAGE_DEFAULT_NUMBER", String.valueOf(3)));
        } catch (Exception e) {
        }
        StartPageData nextWelcome = null;
        StartPagerCatchBean cache = null;
        try {
            String jsonCache = activity.spManager.getString("START_PAGE_DATA", "");
            // Gson returns null for the empty default string, which sends control to the new-day
            // branch below.
            cache = new Gson().fromJson(jsonCache, StartPagerCatchBean.class);
            if (cache != null && DateUtils2.isSameDayAsNow(cache.getLastTime())) {
                if (cache.getNoClickNum() >= config) {
                    return null;
                }

                if (cache.getShowList() == null) {
                    cache.setShowList(new ArrayList<>());
                }

                if (!cache.getShowList().isEmpty()) {
                    // Takes the first page whose id is not yet in today's show list. For ids A, B,
                    // C with A shown, B is picked and the list becomes A, B; with all three shown,
                    // null is returned and the cache is saved unchanged.
                    for (int i = 0; i < stAllPageDatas.size(); i++) {
                        if (!cache.getShowList().contains(stAllPageDatas.get(i).getPageId())) {
                            nextWelcome = stAllPageDatas.get(i);
                            break;
                        }
                    }

                    if (nextWelcome != null) {
                        cache.getShowList().add(nextWelcome.getPageId());
                    }
                } else {
                    nextWelcome = stAllPageDatas.get(0);
                    cache.getShowList().add(nextWelcome.getPageId());
                }

            } else {
                // On a new day, or with no cache, the count restarts with now as the last time and
                // the first page as the only entry.
                cache = new StartPagerCatchBean();
                cache.setLastTime(System.currentTimeMillis());
                nextWelcome = stAllPageDatas.get(0);
                cache.getShowList().add(nextWelcome.getPageId());
            }

            activity.spManager.putString("START_PAGE_DATA", new Gson().toJson(cache));
        } catch (Exception e) {
            LogUtils.errorWithThrowable("LogoActivity", "handleStartPageDataListFailed", e);
        }
        return nextWelcome;
    }

    /**
     * 预加载首页推荐数据，只执行一次
     */
    private void preloadRecommendData() {
        LogUtils.debug("LogoActivity", "preloadRecommendData = " + preloadRecommendData);

        // Both requests use this activity as context, and the flag is set after them so they are
        // not sent again.
        if (!preloadRecommendData) {
            RecommendCacheDataManager.Companion.getInstance().requestRecommendPreData(this);
            RecommendCacheDataManager.Companion.getInstance().fetchRecommendList(this, null);
            preloadRecommendData = true;
        }
    }
}
