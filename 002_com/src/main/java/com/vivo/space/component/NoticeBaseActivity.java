/*
 * Base activity for screens that can be opened by a push, a notification, an IM message, a deep
 * link or a desktop shortcut. onCreate reads the launch intent into the push fields, reports the
 * click, marks the message read and builds the return-path manager. The two back handlers then
 * read those same fields to choose between the home page, the message center, a plain finish or
 * the normal back step. The activity also turns share results from the Weibo SDK, delivered
 * through onActivityResult, into an app-wide broadcast. onResume rewrites mFromShortcutToHome from
 * the intent after onCreate has set it.
 */
package com.vivo.space.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.vivo.space.component.arouter.AppNotificationRouterService;
import com.vivo.space.component.datacollect.DataCollectDB;
import com.vivo.space.component.messagecenter.MessageSessionEnumUtil;
import com.vivo.space.component.widget.searchheader.SearchWordsManager;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PrivacyUtils;
import com.vivo.space.message.MessageSessionListHelper;
import com.vivo.space.utils.CommonStartHelper;

import account2.LoginHelper;
import bridge.BridgeCenter;
import app.componentutil.BaseNotificationHelper;
import app.componentutil.ComponentCommonUtil;
import app.lifecycle.ActivityStack;
import app.push.data.PushDataEntity;
import app.fenbetix.FenbeTixManager;
import route.RouterHelper;
import account.AccountRegisterable;
import app.startsource.PushMessageInfo;
import app.startsource.PushReport;
import app.startsource.StartingSourceHelper;
import app.stats.VivoDataReportUtils;
import app.threading.AppThreadPool;
import app.threading.WorkThread;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.HashMap;

public class NoticeBaseActivity extends BaseActivity implements WbShareCallback, AccountRegisterable {
    private static final String TAG = "NoticeBaseActivity";
    /**
     * Read from the notice extra in onCreate; it controls read marking, the push report and the
     * back target in dealBackTo.
     */
    protected boolean mIsFromNotify = false;
    /**
     * Set from the IS_FROM_LOGO extra; it lets dealBackTo redirect home even when other activities
     * are still on the stack.
     */
    protected boolean mIsNeedBackToHomePage;
    protected boolean mIsSessionNotify = false;
    /**
     * onCreate sets this for a menu launch, but onResume overwrites it from
     * DESK_SHORTCUT_BACK_TO_HOME (default false), so after the first resume only that extra
     * decides.
     */
    protected boolean mFromShortcutToHome = false;
    /**
     * Replaced in onCreate by the deep-link message id when that id is non-zero.
     */
    protected String mPushMessageId;

    /**
     * Created only for non-main users, so for main users it stays null and onActivityResult
     * ignores share results.
     */
    private IWBAPI mWBAPI;
    public static final String WEIBO_PACKAGE_SHARE = "com.sina.weibo.composerinde.ComposerDispatchActivity";
    public static final String WEIBO_PACKAGE_LOW_SHARE = "com.sina.weibo.ComposerDispatchActivity";
    /**
     * Default share channel used when none is stored; it matches neither Weibo package, so no
     * result is broadcast.
     */
    public static final String INVALIAD_PACKAGE = "invaliad_package";
    public static final int WB_SUCCESS = 0;
    public static final int WB_CANCEL = 1;
    public static final int WB_FAIL = 2;
    /**
     * An activity result counts as a Weibo share response only when its extras contain this key.
     */
    private static final String WB_ERROR_CODE = "_weibo_resp_errcode";

    public static final String DESK_SHORTCUT_SOURCE = "statSource";
    public static final String DESK_SHORTCUT_BACK_TO_HOME = "backToHome";

    /**
     * NEW_TASK is added only for a non-activity context, which Android requires for such a start;
     * this class always passes itself, so the flag is never added here.
     */
    private static void startMsgCenterHomeActivityForPush(Context context) {
        Postcard postcard = RouterHelper.getInstance().build("/app/message_session_list_activity")
                .withBoolean("com.vivo.space.spkey.MESSAGE_HOMEPAGE_SKIP_TO_MANAGE", true);
        if (!(context instanceof Activity)) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(context);
    }

    /**
     * Builds the manager once with fromPush = push id present or opened from a notice; IM and
     * external push launches are not counted here, unlike mFromPush. Later calls reuse it but
     * still run checkFenbeTix again.
     */
    protected void createReturnPathStrategy() {
        if (mFenbeTixManager == null) {
            boolean fromPush = !TextUtils.isEmpty(mPushMessageId) || mIsFromNotify;
            mFenbeTixManager = new FenbeTixManager(getIntent(), mSkipPackageName, fromPush);
        }
        mFenbeTixManager.checkFenbeTix();
    }

    /**
     * 处理返回跳转
     *
     * @return true 已跳转首页并结束当前页面
     */
    protected boolean dealBackTo() {
        LogUtils.d(TAG, "dealBackTo mPushMessageId = " + mPushMessageId + ", mIsFromNotify = " + mIsFromNotify + " mPushSkipType = " + mPushSkipType);
        // Redirect only when the screen was not opened from system settings or a service sub page,
        // and only when this is the last activity in the stack or the launch asked to return home
        // (IS_FROM_LOGO).
        if (!mActivityState.isExpandedOrSelected() && (ActivityStack.getInstance().getSize() <= 1 || mIsNeedBackToHomePage)) {
            // A notice launch without a push id goes to the message center and reports back source
            // "5"; every other case opens the home page using mPushSkipType.
            if (mIsFromNotify && TextUtils.isEmpty(mPushMessageId)) {
                startMsgCenterHomeActivityForPush(this);
                reportFromOutBackHome("5", mBackType, "", false, "");
            } else {
                startHomePage(this, mPushSkipType, false, true, true);
            }
            finish();
            return true;
        }
        // When no redirect applies, the result of setPushBackToHome tells the caller whether back
        // was already handled.
        return setPushBackToHome();
    }

    /**
     * A null intent, missing extras or a missing error-code key all give false.
     */
    public boolean isWBData(Intent intent) {
        if (intent == null) {
            return false;
        }
        Bundle b = intent.getExtras();
        if (b != null && b.containsKey(WB_ERROR_CODE)) {
            return true;
        }
        return false;
    }

    protected void normalDeepLinkPushReport(String deepLink, String pushId, String serviceId) {
        // privacy is "0" for the main user and "1" otherwise; cold_start is "true" when this is
        // the only activity on the stack.
        final String eventId = "00074|077";
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", serviceId);
        map.put("push_id", pushId);
        map.put("deepLink", deepLink);
        map.put("privacy", PrivacyUtils.isMainUser() ? "0" : "1");
        map.put("show_type", PushReport.getShowCondition(pushId));
        map.put("cold_start", String.valueOf(ActivityStack.getInstance().getSize() <= 1));
        LogUtils.d(TAG, "normalDeepLinkPushReport() params=" + map);
        VivoDataReportUtils.reportImmediateEvent(eventId, map);
        StartingSourceHelper.reportStartingSource(new PushMessageInfo("com.vivo.space", deepLink, "push"));
        PushReport.getInstance().pushClickRateStatistics2(serviceId);
    }

    protected void normalPushReport(Intent data, final int classType, final int skipType) {
        LogUtils.d(TAG, "normalPushReport()");
        final String title = data.getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_TITLE");
        final String content = data.getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT");
        // Class type 6 with skip type 1 is reported as 8, for example (6,1) becomes 8 while (6,2)
        // stays 6.
        final int classTypeResult = (classType == 6 && skipType == 1 ? 8 : classType);
        final boolean isManualActive = getIntent().getBooleanExtra("com.vivo.space.spkey.BRANOTRO_MANUAL_ACTIVE_PUSH", false);
        // The push-data database lookup runs on the thread pool; mPushMessageId is read when the
        // task runs, not when it is posted.
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean isPushPreload = false;
                if (!TextUtils.isEmpty(mPushMessageId)) {
                    PushDataEntity pushData = DataCollectDB.Companion.getDatabase(BaseApplication.getInstance()).getCollectDao().getPushById(mPushMessageId);
                    // The report is marked as preloaded only when a stored record exists and its
                    // preload value is 1.
                    if (pushData != null && pushData.getPreload() == 1) {
                        isPushPreload = true;
                    }
                }
                PushReport.getInstance().reportMessageInfo2(classTypeResult, skipType, mPushMessageId,
                        "00032|077", title, content, "", isManualActive, isPushPreload);
            }
        });
        // Runs on the calling thread, so it may run before the pooled report.
        StartingSourceHelper.reportStartingSource(new PushMessageInfo("com.vivo.space", "", "push"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignored unless the SDK was registered in onCreate and the result carries the Weibo error
        // code.
        if (mWBAPI != null && isWBData(data)) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    try {
                        // A missing code reads as -1 and matches no branch, so nothing is
                        // reported; an exception while reading the extras counts as a failed
                        // share.
                        int errCode = extras.getInt(WB_ERROR_CODE, -1);
                        if (errCode == WB_SUCCESS) {
                            onComplete();
                        } else if (errCode == WB_CANCEL) {
                            onCancel();
                        } else if (errCode == WB_FAIL) {
                            onError(new UiError(WB_FAIL, "share failed", ""));
                        }
                    } catch (Exception e) {
                        onError(new UiError(WB_FAIL, "share failed", ""));
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // "1" marks a system back press in the back reports.
        mBackType = "1";
        LogUtils.d(TAG, "onBackPressed  mSkipPackageName = " + mSkipPackageName + ", mFromShortcutToHome = " + mFromShortcutToHome + " mBackType = " + mBackType);
        // When the screen was launched for a package other than this app, it reports and finishes
        // without redirecting anywhere.
        if (!"com.vivo.space".equals(mSkipPackageName)) {
            reportFromOutBackHome("", mBackType, "-1", false, "");
            finish();
        } else {
            // A shortcut launch that is the only activity opens the home page instead of closing
            // the app.
            if (mFromShortcutToHome && ActivityStack.getInstance().getSize() <= 1) {
                BridgeCenter.getBridge();
                CommonStartHelper.startHomePage(this, 0, false, true);
                finish();
                return;
            }

            if (dealBackTo()) {
                return;
            }

            // Reached only when no redirect happened.
            super.onBackPressed();
        }
    }

    public void onBackPressedForTitle() {
        // "2" marks the title-bar back button; unlike onBackPressed, the shortcut check runs
        // before the package check.
        mBackType = "2";
        LogUtils.d(TAG, "onBackPressedForTitle  mSkipPackageName = " + mSkipPackageName + ", mFromShortcutToHome = " + mFromShortcutToHome);
        if (mFromShortcutToHome && ActivityStack.getInstance().getSize() <= 1) {
            BridgeCenter.getBridge();
            CommonStartHelper.startHomePage(this, 0, false, true);
            ComponentCommonUtil.searchCoverShowFlag = true;
            super.finish();
            return;
        } else if (!"com.vivo.space".equals(mSkipPackageName)) {
            // For an external package, the only activity goes home through setTiTleBackToHome;
            // otherwise the page just finishes, with no report.
            if (ActivityStack.getInstance().getSize() <= 1) {
                setTiTleBackToHome();
            } else {
                super.finish();
            }
            return;
        }
        ComponentCommonUtil.updateSearchCoverFlag();
        if (dealBackTo()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCancel() {
        shareResult(WB_CANCEL);
    }

    @Override
    public void onComplete() {
        shareResult(WB_SUCCESS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Non-main users and the browse style start from a reset login state.
        if (!PrivacyUtils.isMainUser() || LibPreferences.getInstance().isBrowseStyleEnabled()) {
            LoginHelper.getInstance().resetLoginState();
        }

        Intent intent = getIntent();
        // A null intent returns early, so the push fields keep their defaults and neither the
        // return-path manager nor the Weibo API is set up.
        if (intent == null) {
            LogUtils.e(TAG, "getIntent() is null");
            return;
        }
        mPushMessageId = intent.getStringExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID");
        mPushSkipType = intent.getIntExtra("com.vivo.space.ikey.PUSH_SKIP_TYPE", -1);
        mIsFromNotify = intent.getBooleanExtra("com.vivo.space.ikey.FROM_NOTICE", false);
        mIsSessionNotify = intent.getBooleanExtra("com.vivo.space.ikey.IS_FROM_IM", false);
        long deeplinkMessageId = intent.getLongExtra("com.vivo.space.ikey.REPORT_DEEPLINK_MESSAGE_ID", 0);
        // 按照DeeplinkMessageId上报
        if (deeplinkMessageId != 0) {
            mPushMessageId = String.valueOf(deeplinkMessageId);
            String serviceId = intent.getStringExtra("com.vivo.space.ikey.SERVICE_ID");
            // A missing data Uri becomes the string "null".
            String deepLink = String.valueOf(intent.getData());
            // Official session types are reported by their server id instead of the raw service
            // id.
            if (MessageSessionEnumUtil.hasOfficialType(serviceId)) {
                normalDeepLinkPushReport(deepLink, mPushMessageId, String.valueOf(MessageSessionEnumUtil.getServerIdByOfficialType(serviceId)));
            } else {
                normalDeepLinkPushReport(deepLink, mPushMessageId, serviceId);
            }
        }
        if (!TextUtils.isEmpty(mPushMessageId)) {
            long id = 0;
            try {
                // A non-numeric id leaves id at 0, which skips the unread update, but
                // dispatchNotification is still called with 0.
                id = Long.parseLong(mPushMessageId);
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "Exception:" + e);
            }
            boolean isSessionShown = intent.getBooleanExtra("com.vivo.space.ikey.PUSH_MESSAGE_IS_READ", false);
            // The session list is updated only when the intent does not already mark the message
            // as read.
            if (id != 0 && !isSessionShown) {//点击推送后更新消息列表的状态
                BridgeCenter.getBridge();
                MessageSessionListHelper.updatePushClickMessageUnReadToRead(id, true);
            }

            AppNotificationRouterService routerService = (AppNotificationRouterService) RouterHelper.getService("/app/notification");
            routerService.dispatchNotification(id);
        }
        boolean isReceivePushType = intent.getBooleanExtra("com.vivo.space.spkey.RECEIVE_PUSH_TYPE", false);
        // True when any push signal is present: push id, notice, IM message or external push.
        mFromPush = (!TextUtils.isEmpty(mPushMessageId) || mIsFromNotify || mIsSessionNotify) || isReceivePushType;
        StringBuilder sb = new StringBuilder();
        sb.append("onCreate mFromPush = ").append(mFromPush);
        sb.append(",mIsFromNotify = ").append(mIsFromNotify);
        sb.append(",mPushMessageId = ").append(mPushMessageId);
        sb.append(",mPushSkipType = ").append(mPushSkipType);
        sb.append(",mIsSessionNotify = ").append(mIsSessionNotify);
        sb.append(", isFromOtherPush = ").append(isReceivePushType);
        sb.append(", deeplinkMessageId = ").append(deeplinkMessageId);
        LogUtils.d(TAG, sb.toString());

        // Must run after the push fields above are set, because the manager is built from them.
        createReturnPathStrategy();

        if (mIsSessionNotify) {
            String content = intent.getStringExtra("com.vivo.space.ikey.IM_MSG_CONTENT");
            privatePushReport(content);
        }

        if (mIsFromNotify) {
            // Cleared when a notice is opened.
            SettingPreferences.getInstance().putBoolean("com.vivo.space.spkey.IN_CHECKING_UNSHOWN_MSG", false);
            long id = intent.getLongExtra("com.vivo.space.ikey.MESSAGE_ID", 0);
            int classType = intent.getIntExtra("com.vivo.space.ikey.MESSAGE_CLASS_TYPE", 0);
            int skipType = intent.getIntExtra("com.vivo.space.ikey.MESSAGE_SKIP_TYPE", 0);
            LogUtils.d(TAG, "mIsFromNotify = " + mIsFromNotify + " id = " + id);
            // With id 0 the read marking is skipped, but the push report below still runs.
            if (id != 0) {
                // The content-resolver update runs at low priority, off the main thread.
                WorkThread.runLowPriority(new MarkMessageReadTask(id));
                BridgeCenter.getBridge();
                MessageSessionListHelper.updatePushClickMessageUnReadToRead(id, false);
            }
            normalPushReport(intent, classType, skipType);
        }
        mIsNeedBackToHomePage = intent.getBooleanExtra("com.vivo.space.ikey.IS_FROM_LOGO", false);
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                "https://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/privilege/oauth",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // Only non-main users register the Weibo SDK, so only they receive share results.
        if (!PrivacyUtils.isMainUser()) {
            mWBAPI = WBAPIFactory.createWBAPI(this);
            mWBAPI.registerApp(this, authInfo);
        }

        String statSource = intent.getStringExtra(DESK_SHORTCUT_SOURCE);
        // A menu launch reports its starting source and marks the shortcut path; onResume later
        // overwrites that flag.
        if (TextUtils.equals(statSource, "menu")) {
            StartingSourceHelper.reportStartingSource(new PushMessageInfo("com.evmerel.launcher2", "", "menu"));
            mFromShortcutToHome = true;
        }

        // The final push id, possibly the deep-link id, is passed on to the search words and the
        // notification channel name.
        if (!TextUtils.isEmpty(mPushMessageId)) {
            SearchWordsManager.setPushId(mPushMessageId);
            BaseNotificationHelper.channelName = mPushMessageId;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Login state is refreshed only when this was the last activity.
        if (!ActivityStack.getInstance().hasActivities()) {
            LoginHelper.getInstance().refreshLoginState();
        }
    }

    @Override
    public void onError(UiError e) {
        shareResult(WB_FAIL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null) {
            // Reread on every resume, replacing the value set for a menu launch.
            mFromShortcutToHome = getIntent().getBooleanExtra(DESK_SHORTCUT_BACK_TO_HOME, false);
        }
    }

    protected void privatePushReport(String content) {
        final String eventId = "00032|077";
        // IM notifications are reported with class type 7 and skip type -1.
        PushReport.getInstance().reportMessageInfoDefault(7, -1, "", eventId, "", content);
        StartingSourceHelper.reportStartingSource(new PushMessageInfo("com.vivo.space", "", "push"));
    }

    @Override
    public void registerAccountForExtremeSimpleStyle() {
        LoginHelper.getInstance().resetLoginState();
    }

    /**
     * Uses the last stored share channel and broadcasts the result only when it is one of the two
     * Weibo composer activities; any other channel sends nothing.
     */
    public void shareResult(int type) {
        String shareChannel = SettingPreferences.getInstance().getString("com.vivo.space.spkey.SHARE_CHANNEL", INVALIAD_PACKAGE);
        boolean isWeibo = WEIBO_PACKAGE_LOW_SHARE.equals(shareChannel) ||
                WEIBO_PACKAGE_SHARE.equals(shareChannel);
        if (isWeibo) {
            Intent sendIntent = new Intent("com.vivo.space.action.ACTION_WEIBO_SHARE_RESULT");
            sendIntent.putExtra("com.vivo.space.ikey.SHARE_RESULT", type);
            sendIntent.putExtra("com.vivo.space.spkey.SHARE_CHANNEL", shareChannel);
            getApplicationContext().sendBroadcast(sendIntent);
        }
    }
}
