/*
 * Runs the customer-service chat screen: it wires a message list, an input bar and four
 * controllers, works out from the launching intent which entry content to open, and shows it
 * through onConfigLoaded. loadIntent tries, in order, a common-service URL, the numeric
 * "intentFrom" extra, a shop link in "intentData", a bizType deep link and finally a default
 * entry, leaving the outcome in pendingEntry or commonEntry. A header popup offers a phone call,
 * gated on the READ_PHONE_STATE permission, or another channel. Exit behaviour depends on people
 * mode and on whether a session is active. An ACTION_SEND intent carrying one image or video is
 * checked and previewed in a send dialog.
 */
package com.vivo.space.ui.manage.customservice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.ic.VLog;
import com.vivo.ic.space.Wave;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import app.obveto.NetConnectTask;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.action.ActionDispatcher;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.service.utils.ServiceCommonUtil;
import permission.PermissionHelper.PermissionCallback;
import permission.PermissionHelper;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.SafeIntent;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.manager.ResourceManager;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.media.ImageIdResolver;
import com.vivo.space.widget.ActionDialog;
import com.vivo.space.widget.OnPopupDataListener;
import com.vivo.space.widget.OnTabChangeListener;
import com.vivo.space.widget.PopupAdapter;
import com.vivo.space.widget.PopupItem;
import com.vivo.space.widget.PopupWindowHelper;
import com.vivo.space.widget.ServiceInputBarView;
import com.vivo.space.widget.customservice.CtsListView;
import com.vivo.space.widget.web.FacePreview;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomServiceActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, PermissionCallback, OnTabChangeListener, OnPopupDataListener
{
    Context context;
    /**
     * Jump request chosen by loadIntent and read later by onConfigLoaded; loadIntent leaves it
     * null only when handleCommonEntrance accepted the URL.
     */
    com.vivo.space.jsonparser.customservice.ServiceJumpInfo pendingEntry;
    CtsListView messageListView;
    ServiceInputBarView inputBarView;
    int unusedCounter = 0;
    HeaderView headerView;
    Resources resources;
    private NetConnectTask connTypeListener;

    private PopupWindowHelper connPopup;
    private ArrayList connOptions;
    /**
     * Number of rows in the connection popup, used to size its height; it is overwritten from
     * connOptions.size() when the popup is built.
     */
    private int connOptionCount = 3;
    /**
     * Connection-type preference read when the popup is built; true sends the non-call option to
     * serviceController.connectPeople, false opens the local web page instead.
     */
    private boolean connTypeIsPeople = true;
    /**
     * Phone number passed to StatusBarUtils.callPhone once READ_PHONE_STATE is granted.
     */
    private String shareContent;
    private PermissionHelper permissionHelper;

    private TextView titleView;
    private LinearLayout emptyView;

    private com.vivo.space.widget.customservice.CtsMessageAdapter messageAdapter;
    ServicePresenter messageController;
    private CustomServiceController inputController;
    private PeopleConnectController serviceController;
    RecordController recordController;
    long lastPreloadTime;

    /**
     * One instance shared with PeopleConnectController and RecordController through their
     * constructors, so the values handleCommonEntrance writes into it are seen by those
     * controllers too.
     */
    CommonEntryInfo commonEntry = new CommonEntryInfo();
    private com.vivo.space.utils.common.PreloadThread preloadTask;
    /**
     * Set first thing in onDestroy; showShareMediaDialog checks it so a dialog is not built for a
     * destroyed activity.
     */
    boolean destroyed = false;
    private ActionDialog exitDialog;
    /**
     * Set only when a shared media intent is accepted, so leaving the screen also removes the task
     * on Lollipop and later.
     */
    private boolean finishTaskOnExit = false;

    /**
     * Row positions of each option in the connection popup; -1 means the option is not in the
     * list. onTabChanged compares the tapped row against these.
     */
    private int optionPeopleIndex = -1;
    private int optionQqIndex = -1;
    private int optionIndex2 = -1;
    private int optionIndex3 = -1;

    /**
     * Static entry that reloads with shouldTransfer true, unlike onCreate and onNewIntent, which
     * pass false.
     */
    static void reloadIntent(CustomServiceActivity activity, Intent intent) {
        activity.loadIntent(intent, true);
    }

    /**
     * Builds the views and controllers, then either starts a preload or loads the intent. The
     * controllers share the same list view and adapter, and messageController gets the other three
     * through setControllers, so all must exist before that call. When CtsMessageManager reports a
     * positive preload count (forced to 20 for intentFrom 102), PreloadRunnable runs and
     * loadIntent is not called here. The handler and searchKeyCallback fields are set by field
     * initializers, so they are already non-null when used in this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361931);
        checkPeopleConnectState();
        handleNoticeIntent(getIntent());
        context = this;
        resources = getResources();
        permissionHelper = new PermissionHelper(this);
        permissionHelper.setPermissionCallback(this);

        // A background preload thread starts only for a logged-in user whose token is still empty;
        // onDestroy cancels it.
        if (TextUtils.isEmpty(AccountManager2.getInstance().getToken())  && AccountManager2.getInstance().isLogin()) {
            preloadTask = new com.vivo.space.utils.common.PreloadThread(handler, this);
            preloadTask.start();
        }

        PreferenceHelper2.getInstance().putInt("com.vivo.space.spkey.CUSTOM_SERVICE_QUICK_CURRENT_SECNE", 100);

        titleView = (TextView) findViewById(2131232234);
        emptyView = (LinearLayout) findViewById(2131231323);
        messageListView = (CtsListView) findViewById(2131231353);
        headerView = (HeaderView) findViewById(2131231998);
        headerView.setLeftImage(resources.getDrawable(2131165776));
        headerView.setLeftClickListener(this);

        messageAdapter = new com.vivo.space.widget.customservice.CtsMessageAdapter(context);
        messageListView.setVisibility(View.VISIBLE);
        messageListView.initHeaderViews();
        messageAdapter.setItemLimit(23, 1000);
        messageListView.setAdapter(messageAdapter);

        messageController = new ServicePresenter(context, messageListView, messageAdapter);
        inputController = new CustomServiceController(context, messageListView, messageController);
        serviceController = new PeopleConnectController(context, messageListView, messageAdapter, commonEntry);
        recordController = new RecordController(context, messageListView, messageAdapter, commonEntry);

        messageController.setControllers(recordController, serviceController, inputController);

        messageListView.setStatusViews(titleView, emptyView);
        messageListView.updateStatusFromManager();
        messageListView.setHistoryListener(new HistoryPullListener(this));

        TaskRunner.execute(new ListInitRunnable(this));

        // The middle header icon follows the random service index stored in preferences while a
        // session is active; onSharedPreferenceChanged keeps it current afterwards.
        if(CtsMessageManager.getInstance().isInService()) {
            int index = PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", 0);
            headerView.setMiddleImage(resources.getDrawable(ServiceCommonUtil.getPeopleIcon(index)));
        } else {
            headerView.setMiddleImage(resources.getDrawable(R.dimen.common_space_5));
        }

        // Registration is paired with the unregister in onDestroy; without that the preference
        // store would keep a reference to this activity.
        PreferenceHelper2.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        inputBarView = (ServiceInputBarView) findViewById(2131231199);
        FacePreview facePreview = (FacePreview) findViewById(2131231207);

        inputBarView.initToolsBar(messageListView, inputController);
        inputBarView.setPresenter(messageController);
        inputBarView.setFacePreview(facePreview);
        StatusBarUtils.setStatusBarColor(CustomServiceActivity.this, this.resources.getColor(2131034474));
        connTypeListener = ImageUrlUtils.listenConfig(context, "service_conn_type", searchKeyCallback);
        // Runs after the input bar is bound to inputController above.
        inputController.start();

        Intent intent = getIntent();
        int intentFrom = intent.getIntExtra("intentFrom", 0);
        if(intentFrom == 102) {
            CtsMessageManager.getInstance().setPreloadCount(20);
        }

        if(CtsMessageManager.getInstance().getPreloadCount() > 0) {
            VLog.d("CustomServiceActivity", "preLoadData count " + CtsMessageManager.getInstance().getPreloadCount());
            TaskRunner.execute(new PreloadRunnable(this));
        } else {
            loadIntent(intent, false);
        }
        checkShareEnvironment(getIntent());
    }

    /**
     * Resolves the intent into pendingEntry (or commonEntry) and starts the config request. Each
     * stage runs only if the earlier ones failed. Example: with no common URL and intentFrom 0,
     * handleJumpType(0) returns false; an intentData of "shop.example/wap/product/123" then
     * matches the first pattern, giving handleJumpType(103, "123", false, bundle). If nothing
     * matches, a bizType 0 entry is built, which onConfigLoaded treats as the default welcome.
     */
    private void loadIntent(Intent intent, boolean shouldTransfer) {
        // Cleared so that an entry left by an earlier intent cannot be shown for this one.
        pendingEntry = null;
        int intentFrom = intent.getIntExtra("intentFrom", 0);
        boolean needShowContent =  intent.getBooleanExtra("intentFlag", true);
        String intentUrl = intent.getDataString();
        String intentData = intent.getStringExtra("intentData");
        Bundle bundleData = intent.getBundleExtra("intentBundle");

        boolean isCommonCondition = handleCommonEntrance(intentUrl);
        boolean success = isCommonCondition;
        // For a common-service entry the tool bar follows its showShopFunc parameter; every other
        // entry shows it.
        inputBarView.setToolsVisible(isCommonCondition ? commonEntry.isShowShopFunc() : true);

        // A config request still in flight from a previous intent is cancelled, so only the latest
        // request runs.
        if(requestTask != null) {
            requestTask.cancel();
        }
        HashMap params = NetworkUtils.getCommonParams(context);
        params.put("appSource", commonEntry.getAppSource());
        String sendUrl = NetworkUtils.buildUrl(UrlConstants.CTS_CONFIG_URL, params);
        // The signature is computed over the fully built URL and then appended as the "s"
        // parameter, so nothing may be added to sendUrl between these two lines.
        String netSign = Wave.getValueForGetRequest(context, sendUrl);
        sendUrl += "&s=" + netSign;
        requestTask = new NetConnectTask(context, new ConfigCallback(this, shouldTransfer, intentFrom),
                new com.vivo.space.jsonparser.CustomServiceConfigParser(), sendUrl, null);
        // The URL already holds its params and sign.
        requestTask.setParser(new app.obveto.PassthroughProcessor());
        requestTask.execute();

        if(!success) {
            // The numeric intentFrom extra doubles as a bizType here; values outside 101 to 106
            // fall through.
            success = handleJumpType(intentFrom, "", shouldTransfer, bundleData);
        }

        if(!success) {
            VLog.d("CustomServiceActivity", "handleShopUrl url:" + intentData + " flag:" + needShowContent);
            if(!ImageUrlUtils.isShopUrl(intentData )) {
                success = false;
            } else {
                Pattern pattern;
                Matcher matcher;
                int bizType = 0;
                String data = "";
                if (0 == bizType) {
                    pattern = Pattern.compile("shop\\.example/wap/product/([0-9]+)");
                    matcher = pattern.matcher(intentData);
                    if(matcher.find()) {
                        bizType = 103;
                        data = matcher.group(1);
                    }
                }

                if (0 == bizType) {
                    pattern = Pattern.compile("shop\\.example/wap/my/order/detail\\?orderNo=([0-9]+)");
                    matcher = pattern.matcher(intentData);
                    if(matcher.find()) {
                        bizType = 104;
                        data = matcher.group(1);
                    }
                }

                // No product or order number was found: needShowContent selects 105 (app product
                // content) and false selects 104 with an empty order number.
                if (0 == bizType) {
                    // link to shop
                    if (needShowContent) {
                        bizType = 105;
                    } else {
                        bizType = 104;
                    }
                }
                success = handleJumpType(bizType, data, false, bundleData);
            }
        }

        if(!success && !handleDeepLink(intentUrl, intentData, shouldTransfer, bundleData)) {
            // Fallback entry: subSource comes from the bundle's "source" and defaults to "0" when
            // absent or empty.
            String subSource = "";
            if (null != bundleData) {
                subSource = bundleData.getString("source");
            }
            if (TextUtils.isEmpty(subSource))
                subSource = "0";

            pendingEntry = new com.vivo.space.jsonparser.customservice.ServiceJumpInfo();
            pendingEntry.setBizType(0);
            pendingEntry.setLimit(shouldTransfer);
            pendingEntry.setSubSource(subSource);
        }
    }

    /**
     * Accepts only URLs starting with the commonservice prefix and copies every query parameter
     * into commonEntry; a parameter that is absent is passed on as null. The stored common entry
     * URL is cleared first, so an intent without such a URL never keeps the previous one. A parse
     * failure is logged and returns false, and loadIntent then tries the other routes.
     */
    private boolean handleCommonEntrance(String intentUrl) {
        VLog.i("CustomServiceActivity","handleCommonEntrence:" + intentUrl);
        CtsMessageManager.getInstance().setCommonEntryUrl(null);
        String prefix = "space://app.example/commonservice";
        if(!TextUtils.isEmpty(intentUrl) && intentUrl.startsWith(prefix)) {
            try {
                Uri uri = Uri.parse(intentUrl);
                String bizName = uri.getQueryParameter("bizName");
                String subSourcce = uri.getQueryParameter("subSource");
                String chatType = uri.getQueryParameter("chatType");

                String hotIssueType = uri.getQueryParameter("hotIssueType");
                String issueKey = uri.getQueryParameter("issueKey");
                String issueSecKey = uri.getQueryParameter("issueSecKey");
                String connWords = uri.getQueryParameter("connWords");

                String gameAuto = uri.getQueryParameter("autoConn");
                String gamePkg = uri.getQueryParameter("gamePkg");
                String gameName = uri.getQueryParameter("gameName");
                String gameMember = uri.getQueryParameter("gameMember");
                String commonAuto = uri.getQueryParameter("commonAuto");
                String commonPrev = uri.getQueryParameter("commonPrev");
                String gameAutoCts = uri.getQueryParameter("gameAuto");
                String gamePrevCts = uri.getQueryParameter("gamePrev");
                String showShopFunc = uri.getQueryParameter("showShopFunc");
                String connGuide = uri.getQueryParameter("allowConnGuide");
                commonEntry.setBizInfo(bizName, subSourcce);
                commonEntry.setChatType(chatType);
                commonEntry.setHotIssue(hotIssueType, issueKey, issueSecKey);
                commonEntry.setConnWords(connWords);
                commonEntry.setAutoConn(gameAuto);
                commonEntry.setGamePkg(gamePkg);
                commonEntry.setGameName(gameName);
                commonEntry.setGameMember(gameMember);
                commonEntry.setCommonAuto(commonAuto);
                commonEntry.setCommonPrev(commonPrev);
                commonEntry.setGameAuto(gameAutoCts);
                commonEntry.setGamePrev(gamePrevCts);
                commonEntry.setShowShopFunc(showShopFunc);
                commonEntry.setAllowConnGuide(connGuide);

                CtsMessageManager.getInstance().setCommonEntryUrl(intentUrl);
                return true;
            } catch (Exception e) {
                VLog.e("CustomServiceActivity", "handleCommonEntrence fail", e);
            }
        }
        return false;
    }

    /**
     * Parses bizType, bizId and bizScene plus the optional bizSource and bizKey/bizKeyState pairs
     * from the data URI, or from intentData when there is no data URI ("2" versus "1" is passed as
     * the connect type). Example:
     * "bizType=106&bizId=0&bizScene=1&bizKey=phone%20case&bizKeyState=1" gives type 106, scene 1,
     * source "0", searchKey "phone case" and showSearchKey true. Only a single-digit bizScene
     * matches.
     */
    private boolean handleDeepLink(String intentUrl, String intentData, boolean shouldTransfer, Bundle bundle) {
        VLog.d("CustomServiceActivity", "handleDeepLink data:" + intentUrl + " url:" + intentData + " limit:" + shouldTransfer);

        if(!TextUtils.isEmpty(intentUrl) || !TextUtils.isEmpty(intentData)) {
            String type = "2";
            if(TextUtils.isEmpty(intentUrl)) {
                intentUrl = intentData;
                type = "1";
            }

            String regist = "bizType=([0-9]+)&bizId=([0-9]+)&bizScene=([0-9])(&bizSource=([0-9]+)|)(&bizKey=([^&]+)&bizKeyState=([0-1]+)|)";
            Pattern pattern = Pattern.compile(regist);
            Matcher matcher = pattern.matcher(intentUrl);

            if(matcher.find()) {
                String bizType = matcher.group(1);
                String bizId = matcher.group(2);
                String bizScene = matcher.group(3);
                String bizSource = "";
                String searchKey = "";
                String showSearchKey = "";
                // When the optional groups are absent, group(7) is null and the decode throws; the
                // empty catch leaves the remaining values at their defaults.
                try {
                    bizSource = matcher.group(5);
                    searchKey = matcher.group(7);
                    searchKey = URLDecoder.decode(searchKey, "utf-8");
                    showSearchKey = matcher.group(8);
                } catch (Exception e) {

                }

                if(TextUtils.isEmpty(bizSource)) {
                    bizSource = "0";
                }

                VLog.d("CustomServiceActivity", "biztype:" + bizType + "bizid:" + bizId + "bizscene:" + bizScene + "bizSource:" + bizSource);
                try {
                    int type1 = Integer.parseInt(bizType);
                    int scene = Integer.parseInt(bizScene);

                    // Scene 0 leaves the connect scene unchanged; 1 passes true and any other
                    // digit passes false.
                    if(scene > 0) {
                        serviceController.setConnectScene(scene == 1, type);
                    }

                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putString("source", bizSource);
                    // A search key reaches the bundle only when both bizKey and bizKeyState were
                    // present.
                    if (!TextUtils.isEmpty(searchKey) && !TextUtils.isEmpty(showSearchKey)) {
                        bundle.putString("searchKey", searchKey);
                        bundle.putBoolean("showSearchKey", "1".equals(showSearchKey));
                    }
                    boolean ret = handleJumpType(type1, bizId, shouldTransfer, bundle);
                    // A bizType outside 101 to 106 makes this false, and loadIntent then builds
                    // the default entry.
                    return ret;
                } catch (NumberFormatException e) {
                    VLog.e("CustomServiceActivity", "bizType not format", e);
                }
            }
        }
        return false;
    }

    /**
     * 处理跳转
     */
    private boolean handleJumpType(int type, String strId, boolean shouldTransfer, final Bundle bundle) {
        // Replaces pendingEntry on every call, even for types that return false. Types 102 to 104
        // open their web pages at once; 101, 105 and 106 only record the entry and leave the
        // display to onConfigLoaded. Without a bundle, subSource is "0" and allowConnPeople is
        // true.
        String subSource = "0";
        boolean allowConnectPeople = true;
        if(null != bundle) {
            subSource = bundle.getString("source", "0");
            allowConnectPeople = bundle.getBoolean("allowConnPeople", true);
        }
        VLog.d("CustomServiceActivity", "handleJumpType type:" + type + " strId:" + strId + " limit:" + shouldTransfer + " subSource;" + subSource);
        pendingEntry = new com.vivo.space.jsonparser.customservice.ServiceJumpInfo();
        pendingEntry.setBizType(type);
        pendingEntry.setLimit(shouldTransfer);
        pendingEntry.setSubSource(subSource);

        switch(type) {
            //默认返回false
            case 0:
                break;
            case 101 :
                return true;
            case 102 :
                ServicePresenter.showWebHome(subSource);
                return true;
            case 103 :
                messageController.showWebProduct(strId, subSource, allowConnectPeople);
                return true;
            case 104 :
                messageController.showWebOrder(strId, subSource);
                return true;
            case 105 :

                return true;
            case 106 :
                String searchKey = " ";
                boolean showSearchKey = false;
                if (null != bundle) {
                    searchKey = bundle.getString("searchKey");
                    showSearchKey = bundle.getBoolean("showSearchKey", false);
                }
                if (null != pendingEntry) {
                    pendingEntry.setSearchKey(searchKey);
                    pendingEntry.setShowSearchKey(showSearchKey);
                }
                return true;
        }
        return false;
    }


    /**
     * The popup is dropped and the option indices reset so the next header tap rebuilds the
     * options against the new intent's entries.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(null != connPopup && connPopup.isShowing()) {
            connPopup.dismiss();
        }
        connPopup = null;
        optionPeopleIndex = -1;
        optionQqIndex = -1;
        optionIndex2 = -1;
        optionIndex3 = -1;
        checkPeopleConnectState();
        handleNoticeIntent(intent);
        loadIntent(intent, false);
        checkShareEnvironment(intent);
    }

    private static void checkPeopleConnectState() {
        if (CtsMessageManager.getInstance().isPeopleMode()) {
            VLog.d("CustomServiceActivity", "checkPeopleConnectState begin pull");
            com.vivo.space.service.customservice.PeopleMsgPuller.getInstance().startInViewPull(1);
        }
    }

    /**
     * Counts an open from a push notification, reporting the pushed content with it.
     */
    private static void handleNoticeIntent(Intent intent) {
        boolean mIsFromNotice = intent.getBooleanExtra("com.vivo.space.ikey.FROM_NOTICE", false);
        if (mIsFromNotice) {
            String content = intent.getStringExtra("com.vivo.space.ikey.MESSAGE_PUSH_CONTENT");
            StatisticsReporter.getInstance().reportPushMessage("1057", -1, 1, null, false, true, content);
        }
    }


    /**
     * Only the random-service index key matters here; other preference changes are ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if("com.vivo.space.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE".equals(key)) {
            int index = PreferenceHelper2.getInstance().getInt("com.vivo.space.spkey.CTSERVICE_PEOPLE_RANDOM_SERVICE", 0);
            headerView.setMiddleImage(resources.getDrawable(ServiceCommonUtil.getPeopleIcon(index)));
        }
    }

    /**
     * One view id takes the exit path as a non-back tap. The other builds the connection popup on
     * first use and shows it under the header, with height equal to the row height times the
     * number of options. For example, a row height of 48 px and two options give 96 px.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case 2131231339:
                handleMultiExitWay(false);
                break;

            case 2131231716:
                if(connPopup == null) {
                    connTypeIsPeople = PreferenceHelper2.getInstance().getBoolean(
                            "com.vivo.space.spkey.CTSERVICE_PEOPLE_CONN_TYPE", true);
                    connOptions = new ArrayList();
                    int optionIndex = 0;
                    // With a jump entry the call option always appears at row 0; in a common entry
                    // it appears only when the entry config has a service phone.
                    if (null != pendingEntry) {
                        connOptions.add(resources.getString(2131558713));
                        optionPeopleIndex = 0;
                        if(!connTypeIsPeople) {
                            connOptions.add(resources.getString(2131558714));
                            optionQqIndex = 1;
                        }
                    } else {
                        com.vivo.space.jsonparser.customservice.ServiceEntryConfig gameEntry = commonEntry.getEntryConfig();
                        if (null != gameEntry && !TextUtils.isEmpty(gameEntry.getServicePhone())) {
                            connOptions.add(resources.getString(2131558713));
                            optionPeopleIndex = optionIndex++;
                        }

                        if (commonEntry.isQqServiceEnabled() && !connTypeIsPeople) {
                            connOptions.add(resources.getString(2131558714));
                            optionQqIndex = optionIndex;
                        }
                    }
                    connOptionCount = connOptions.size();
                    connPopup = new PopupWindowHelper();
                    connPopup.init(this, 1, this);
                    connPopup.setDataListener(this);
                }

                int nWidth = (int) resources.getDimension(2131101845);
                int height = (int) resources.getDimension(2131101844);
                int nHeight = height * connOptionCount;
                connPopup.show(headerView, nWidth, nHeight);
                break;

        }
    }

    @Override
    public final void onPermissionRationaleCanceled() {

    }

    @Override
    public final boolean shouldShowPermissionRationale() {
        return false;
    }

    /**
     * Called with the tapped popup row. The call row sets shareContent to the config's service
     * phone, or to a string resource when there is none, and asks for READ_PHONE_STATE with
     * request code 3. onPermissionGranted then dials it.
     */
    @Override
    public final void onTabChanged(int resId) {
        if (resId == optionPeopleIndex) {
            shareContent = getString(2131559499);
            com.vivo.space.jsonparser.customservice.ServiceEntryConfig e = commonEntry.getEntryConfig();
            if(null != e && !TextUtils.isEmpty(e.getServicePhone())){
                shareContent = e.getServicePhone();
            }
            permissionHelper.requestPermission(Manifest.permission.READ_PHONE_STATE, 3);
        } else if(resId == optionQqIndex || resId == optionIndex2 || resId == optionIndex3) {
            if(connTypeIsPeople) {
                serviceController.connectPeople(true, resId == optionQqIndex, "4", true);
            } else {
                // Opens a bundled asset page in WebActivity only when the named package is
                // installed, otherwise shows a toast; the statistics event is sent in both cases.
                if (StatusBarUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                    // 跳转内置QQ网页
                    Intent intent = new Intent(context, WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("com.vivo.space.ikey.WEB_URL", "file:///android_asset/call-qq.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }  else {
                    Toast.makeText(context, 2131559775, Toast.LENGTH_SHORT).show();
                }

                //qq 统计
                StatisticsReporter.getInstance();
                StatisticsReporter.reportEvent("1024");
            }
        }
    }

    /**
     * Rows are added in connOptions order, so a row's position equals the index stored in
     * optionPeopleIndex or optionQqIndex.
     */
    @Override
    public final void onLoadPopupData(ArrayList popList) {
        for (int i = 0; i < connOptions.size(); ++i) {
            PopupItem popupItem = new PopupItem();
            popupItem.text = (String) connOptions.get(i);
            popList.add(popupItem);
        }
        PopupAdapter popListener = new PopupAdapter(this, popList, this);
        connPopup.setAdapter(popListener);
    }

    /**
     * Resets the shared session state (preload count, session, FINISH state) before leaving the
     * service and closing the screen.
     */
    final void exitChatAndReset() {
        CtsMessageManager.getInstance().setPreloadCount(0);
        CtsMessageManager.getInstance().clearSession();
        CtsMessageManager.getInstance().setConnectState(ConnectState.FINISH);
        serviceController.exitService();
        finishActivity();
    }

    /**
     * finishAndRemoveTask exists only from Lollipop, so older releases always fall back to finish.
     */
    final void finishActivity() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && finishTaskOnExit) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * The permissions argument is ignored and the list is rebuilt for READ_PHONE_STATE, the only
     * permission this screen requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.handleRequestResult(requestCode, permissionHelper.buildPermissionList(new String[]{Manifest.permission.READ_PHONE_STATE}), grantResults);
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        StatusBarUtils.callPhone(CustomServiceActivity.this, shareContent);
    }

    @Override
    public final void onPermissionDenied(ArrayList deniedPermissionGroupDescriptions) {
        permissionHelper.showDeniedDialog(deniedPermissionGroupDescriptions);
    }

    @Override
    public final void onPermissionSettingRequested() {
        permissionHelper.openSettings();
    }

    @Override
    public void onBackPressed() {
        handleMultiExitWay(true);
    }

    /**
     * In people mode, a back press that the input bar consumed stops here; a header tap goes on
     * even after collapsing it. With an active session or the connect-front flag set, the exit
     * dialog is shown (built once, both buttons sharing exitClickListener); otherwise exit type
     * "3" is reported and the chat is reset and closed. Outside people mode, a header tap closes
     * at once, while back closes only if the input bar had nothing to collapse.
     */
    private void handleMultiExitWay(boolean isBackPress) {
        if(CtsMessageManager.getInstance().isPeopleMode()) {
            // The input bar's panels are collapsed first (its onBackPressed), so a header tap also
            // collapses them. Back only goes on to exit when nothing was collapsed.
            if(!inputBarView.onBackPressed() || !isBackPress) {
                if(PreferenceHelper2.getInstance().getBoolean("com.vivo.space.spkey.CTSERVICE_PEOPLE_CONNECT_FRONT", false) || CtsMessageManager.getInstance().isInService()) {
                    if(exitDialog == null) {
                        exitDialog = new ActionDialog(context, getWindow()).addButton(2131558582, exitClickListener)
                                .addButton(2131558583, exitClickListener).build();
                    }
                    exitDialog.show();
                    return;
                } else {
                    VLog.d("CustomServiceActivity", "handleMultiExitWay exitFullIfNeed");
                    CustomServiceActivity.reportExit("3");
                    CtsMessageManager.getInstance().setExitFullWhenBack(true);
                    exitChatAndReset();
                }
            } else {
                return;
            }
        } else {
            if(!isBackPress || !inputBarView.onBackPressed()) {
                finishActivity();
            } else {
                return;
            }
        }
    }

    /**
     * Entry for callers that already have a number: the call happens in onPermissionGranted once
     * READ_PHONE_STATE is granted.
     */
    public final void setShareContent(String shareContent) {
        this.shareContent = shareContent;
        permissionHelper.requestPermission(Manifest.permission.READ_PHONE_STATE, 3);
    }

    /**
     * A field initializer, so the listener exists before onCreate runs.
     */
    private View.OnClickListener exitClickListener = new ExitClickListener(this);

    /**
     * Code 22 ends a photo capture and an OK code 23 sends picked media. Each picked item's
     * selected flag is set from the "picked_image_orgin" map keyed by its media id, and an id
     * missing from the map counts as false. A 22 result after inputController is cleared, or a 23
     * result that is not RESULT_OK, goes to ActionDispatcher like every other code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 22 && inputController != null) {
            inputController.onTakePhotoResult();
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            ArrayList<LocalMedia> list = (ArrayList<LocalMedia>) data.getSerializableExtra("pick_media_info");
            HashMap<Integer,Boolean> pickedOriginList = (HashMap<Integer, Boolean>) data.getExtras().getSerializable("picked_image_orgin");
            if(null != list) {
                if(null != pickedOriginList) {
                    for(LocalMedia localMedia : list){
                        Integer index = new Integer((int) localMedia.getMediaId());
                        boolean orgin = pickedOriginList.containsKey(index) ? pickedOriginList.get(index) : false;
                        localMedia.setSelected(orgin);
                    }
                }
                messageController.sendMedia(list);
                StatisticsReporter.getInstance();
                StatisticsReporter.reportMediaEvent("3", null, null);
            }
        } else {
            ActionDispatcher.getInstance().dispatchResult(Integer.valueOf(requestCode), Integer.valueOf(resultCode), data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set here and cleared in onPause, so the flag is true only while this screen is in the
        // foreground.
        CtsMessageManager.getInstance().setKeepNotify(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TaskRunner.execute(new ResumeRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        CtsMessageManager.getInstance().setKeepNotify(false);
    }

    /**
     * Tear-down order: the destroyed flag first, then the pending request, the config listener and
     * all handler messages, so no callback reaches the controllers being destroyed.
     * messageController is nulled, which onConfigLoaded and showShareMediaDialog check. The exit
     * dialog is dismissed before the window goes away.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        if(requestTask != null) {
            requestTask.cancel();
        }
        StatusBarUtils.release(connTypeListener);
        handler.removeCallbacksAndMessages(null);
        recordController.destroy();
        serviceController.destroy();
        messageController.destroy();
        inputController.destroy();
        messageController = null;
        inputController = null;
        ResourceManager.getInstance().release();
        PreferenceHelper2.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        if(null != exitDialog) {
            exitDialog.dismiss();
        }

        if (null != preloadTask) {
            preloadTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reports exit event "1151" with is_connected "1" or "0" from the current session state, plus
     * the caller's exit type.
     */
    static void reportExit(String type) {
        boolean inService = CtsMessageManager.getInstance().isInService();
        StatisticsReporter.getInstance();
        StatisticsReporter.reportEventWithParams("1151", "is_connected", inService ? "1" : "0", "type", type);
    }

    public final boolean isLoggedIn() {
        return AccountManager2.getInstance().isLogin();
    }

    public final String getUserName() {
        return AccountManager2.getInstance().getUserName();
    }

    /** The chat shows in its wide (large-screen) layout. */
    public final boolean isOnlineMode() {
        return StatusBarUtils.isLargeScreen();
    }

    private NetConnectTask requestTask;
    public final boolean checkCommonEntry() {
        return commonEntry.hasEntryValue();
    }
    public final String getCommonEntryValue() {
        return commonEntry.getEntryValue();
    }

    /**
     * Accepts only ACTION_SEND with mounted external storage, a MIME type and a non-empty stream
     * URI. A file URI must have a path outside the app's data directory, and a content URI must
     * resolve to a media id through ImageIdResolver; any other scheme is ignored. A type starting
     * with "video/" selects media type 2, and anything else 1. Example: a content URI with type
     * "video/mp4" gives path null, the resolved id and type 2.
     */
    private void checkShareEnvironment(Intent intent) {
        SafeIntent safeIntent = SafeIntent.wrap(intent);
        String action = safeIntent.getAction();
        String type = safeIntent.getType();
        Uri uri = (Uri) safeIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        VLog.d("CustomServiceActivity", "action:" + action + " type:" + type);
        if(!Intent.ACTION_SEND.equals(action)) {
            VLog.d("CustomServiceActivity", "checkShareEnvironment action not send");
            return;
        }

        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, 2131559410, Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(type)) {
            return;
        }

        if(uri == null || TextUtils.isEmpty(uri.toString())) {
            VLog.d("CustomServiceActivity", "media uri is null");
            return;
        }

        int mediaId = -1;
        String path = null;
        int mediaType = 1;
        String schema = uri.getScheme();
        if(TextUtils.isEmpty(schema)) {
            return;
        } else if(schema.startsWith("file")) {
            path = uri.getPath();
            if(TextUtils.isEmpty(path) || isInAppDataDir(path)) {
                VLog.d("CustomServiceActivity", "media path not allowed");
                return;
            }
        } else if(schema.startsWith("content")) {
            try {
                mediaId = ImageIdResolver.getMediaId(uri);
            } catch (Exception e) {
                VLog.d("CustomServiceActivity", "get media id", e);
                return;
            }
        } else {
            return;
        }

        if(type.startsWith("video/")) {
            mediaType = 2;
        }

        finishTaskOnExit = true;
        TaskRunner.execute(new ShareMediaRunnable(this, path, mediaId, mediaType));
    }

    /**
     * Compares canonical paths, so ".." segments cannot escape the check. Example: with dataDir
     * "/data/data/app", "/data/data/app/cache/../files/a.jpg" becomes "/data/data/app/files/a.jpg"
     * and returns true. The separator suffix keeps "/data/data/app2/x" from matching. When
     * canonicalisation fails the path counts as inside and is rejected.
     */
    private boolean isInAppDataDir(String path) {
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Takes the activity explicitly and returns without a dialog once it is destroyed or its
     * controller is gone. Media over the size limit gets no dialog here. Otherwise the preview
     * loads from the image or video URI for the media id; videos also get a play button, and the
     * positive button hands the media, typed text and dialog to SendMediaClickListener.
     */
    static void showShareMediaDialog(CustomServiceActivity activity, LocalMedia media) {
        if (!activity.destroyed) {
            if (activity.context == null || activity.messageController == null) {
                return;
            }
            if (!ImageUrlUtils.checkMediaOverLimit(activity.context, media.getPath(), false, media.getMediaType(), media.getSize())) {
                View view = LayoutInflater.from(activity.context).inflate(2131362111, null);
                ImageView previewView = (ImageView) view.findViewById(2131231181);
                boolean isImage = true;
                if (media.getMediaType() == 2) {
                    ImageView playView = (ImageView) view.findViewById(2131231180);
                    playView.setVisibility(View.VISIBLE);
                    playView.setOnClickListener(new VideoPlayClickListener(activity, media));
                    isImage = false;
                }
                EditText inputText = (EditText) view.findViewById(2131231019);
                inputText.addTextChangedListener(new InputTextWatcher(activity, inputText));
                Uri uri = isImage ? ImageIdResolver.getImageUri(media.getMediaId()) : ImageIdResolver.getVideoUri(media.getMediaId());
                ImageLoader.getInstance().displayImage(uri.toString(), previewView, ImageOptions.MEDIA_PREVIEW_OPTIONS);
                CommonDialog dialog = new CommonDialog(activity.context);
                dialog.setCustomView(view).setNoTitle().setButtonCount(2)
                        .setPositiveButton(2131558716, new SendMediaClickListener(activity, media, inputText, dialog))
                        .setNegativeButton(2131558522).build();
                dialog.show();
            }
        }
    }

    /**
     * Chooses the welcome content from the entry loadIntent recorded. Types 102 to 104 need
     * nothing here because handleJumpType already opened their pages; unknown types, including the
     * fallback 0, show the default welcome. A null entry means a common-service URL, shown via
     * showCommonEntry (intentFrom 102 marks it as push). The header's right button, which routes
     * to onClick, is hidden only for a common entry with no service phone and an appSource other
     * than "paradise".
     */
    static void onConfigLoaded(CustomServiceActivity activity, boolean shouldTransfer, int intentFrom) {
        if (activity.messageController != null) {
            com.vivo.space.jsonparser.customservice.ServiceJumpInfo entry = activity.pendingEntry;
            boolean showRightButton = true;
            if (entry != null) {
                switch (activity.pendingEntry.getBizType()) {
                    case 101:
                        activity.messageController.showHistoryMessages(shouldTransfer, activity.pendingEntry.getSubSource(), activity.commonEntry.getEntryConfig());
                        break;
                    case 102:
                    case 103:
                    case 104:
                        break;
                    case 105:
                        activity.messageController.showAppProduct(shouldTransfer, activity.pendingEntry.getSubSource(), activity.commonEntry.getEntryConfig());
                        break;
                    case 106:
                        activity.messageController.showProductSearch(shouldTransfer, activity.pendingEntry.getSearchKey(),
                                activity.pendingEntry.isShowSearchKey(), activity.pendingEntry.getSubSource(), activity.commonEntry.getEntryConfig());
                        break;
                    default:
                        activity.messageController.showDefaultWelcome(shouldTransfer, activity.pendingEntry.getSubSource(), activity.commonEntry.getEntryConfig());
                        break;
                }
            } else {
                boolean fromPush = intentFrom == 102;
                activity.messageController.showCommonEntry(shouldTransfer, activity.commonEntry, fromPush);
                com.vivo.space.jsonparser.customservice.ServiceEntryConfig entryConfig = activity.commonEntry.getEntryConfig();
                if (entryConfig != null && !TextUtils.isEmpty(entryConfig.getBizTag())) {
                    CtsMessageManager.getInstance().setBizTag(entryConfig.getBizTag());
                }
                if ((entryConfig == null || TextUtils.isEmpty(entryConfig.getServicePhone())) && !"paradise".equals(activity.commonEntry.getAppSource())) {
                    showRightButton = false;
                }
            }
            if (showRightButton) {
                activity.headerView.setRightLeftImage(activity.resources.getDrawable(R.dimen.dp7));
                activity.headerView.setRightClickListener(activity);
            }
        }
    }

    /**
     * Passed to ImageUrlUtils.listenConfig in onCreate for the "service_conn_type" key; onDestroy
     * releases that listener.
     */
    private NetConnectTask.ResultListener searchKeyCallback = new ConnTypeCallback(this);

    /**
     * Used by the preload thread started in onCreate; onDestroy removes all of its pending
     * callbacks and messages.
     */
    Handler handler = new ServiceHandler(this);

}
