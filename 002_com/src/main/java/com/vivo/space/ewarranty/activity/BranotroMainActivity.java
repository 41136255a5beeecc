/*
 * Runs a warranty home screen: onCreate derives a statistics source from the launching intent,
 * registers account listeners, shows a loading view and queues page requests whose results go to
 * validateCallback. Activation starts from an activate click, or from a launch with source "4". It
 * goes through checkLoginState, which either asks for a network or picks one of three login paths
 * recorded in loginType. Next, activateBranotro reads remote account info and may verify the
 * password or bind a phone before registerBranotro posts a signed register request. The flags
 * paused, loginChanged and loggedIn tie onAccountsUpdated, onPause and onResume together so that
 * activation restarts after an external login screen returns. Free-service clicks store
 * currentService, and the result dialog is built from it.
 */
package com.vivo.space.ewarranty.activity;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnAccountInfoRemouteResultListener;
import com.evmerel.account.base.OnBBKAccountsUpdateListener;
import com.evmerel.account.base.OnPasswordInfoVerifyListener;
import com.vivo.ic.VLog;
import com.vivo.ic.space.Wave;
import com.vivo.space.R;
import com.vivo.space.ewarranty.BranotroManager;
import com.vivo.space.ewarranty.BranotroPrefs;
import com.vivo.space.branotro.customview.BranotroCardView;
import com.vivo.space.branotro.customview.BranotroDetailThumbItemView;
import com.vivo.space.branotro.customview.BranotroNotActivateItemView;
import com.vivo.space.branotro.customview.BranotroServiceView;
import com.vivo.space.ewarranty.customview.OnActivateClickListener;
import com.vivo.space.ewarranty.customview.OnServiceClickListener;
import com.vivo.space.branotro.data.BranotroBannerItem;
import com.vivo.space.branotro.data.FreeServiceItem;
import com.vivo.space.ewarranty.data.parser.FreeServiceParser;
import com.vivo.space.ewarranty.data.parser.InsuranceValidateParser;
import com.vivo.space.ewarranty.data.parser.RegisterResultParser;
import com.vivo.space.ewarranty.security.EwarrantyCrypto;
import app.json.JsonParserUtil2;
import app.obveto.NetConnectTask;
import com.vivo.space.network.JsonResponseParser;
import com.vivo.space.network.NetTaskListener;
import com.vivo.space.network.NetTaskQueue;
import com.vivo.space.network.NetworkUtils;
import com.vivo.space.res.CommonDialog;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import loading.LoadingDialog;
import com.vivo.space.statistics.StatisticsEvent;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountApkUpgrader;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.DeviceInfo;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.PageStatUtils;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.TaskRunner;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.utils.login.ActionDispatcher;
import com.vivo.space.widget.CustomScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EW首页
 */
public class BranotroMainActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, OnAccountInfoRemouteResultListener, OnBBKAccountsUpdateListener, OnPasswordInfoVerifyListener, OnActivateClickListener, OnServiceClickListener {
    /**
     * Created lazily on the first activated load and then reused, so every later free-service list
     * request in this activity shares this parser instance.
     */
    private FreeServiceParser freeServiceParser;
    /**
     * Holds only the latest queue built by loadPageData; an unfinished queue is cancelled before
     * it is replaced, and onDestroy cancels whatever queue is left.
     */
    private NetTaskQueue requestTask;
    /**
     * The register request from the last registerBranotro call; an unfinished one is cancelled
     * before the next request is built.
     */
    private NetConnectTask registerRequest;
    Context context;
    BranotroManager branotroManager;
    PageStatUtils settingsStore;
    /**
     * Read from the intent extra, then set to "6" for a VIEW intent whose data carries
     * statSource=0, and to "1" for a shortcut or activation start; "4" starts login in onCreate,
     * selects registerMethod "1" and suppresses event 1080.
     */
    String statSource;
    /**
     * These four flags record what is currently registered so onDestroy unregisters only what was
     * set up; unregisterReceiver on a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private boolean networkReceiverRegistered = false;
    private boolean accountInfoListenerRegistered = false;
    private boolean packageReceiverRegistered = false;
    private boolean prefListenerRegistered = false;
    /**
     * Login path chosen by checkLoginState: "1" when already logged in, "2" for one-key login, "3"
     * for the regular external login; onServiceClick also sets "3".
     */
    String loginType = "1";
    /**
     * Set by onPause and cleared in onResume only while not activated; onAccountInfoResult does
     * not register while it is true.
     */
    private boolean paused = false;
    /**
     * Set by onAccountsUpdated on a logged-out to logged-in change; onResume uses it once to
     * restart activation, then clears it.
     */
    private boolean loginChanged = false;
    /**
     * Set when remote account info reports stat 20002, so the next successful password check
     * resumes registration instead of starting phone binding.
     */
    private boolean verifyingInvalidAccount = false;
    private BroadcastReceiver packageReceiver = new PackageAddedReceiver(this);
    private ConnectivityReceiver connectivityReceiver;
    CommonDialog exitDialog;
    LoadView loadView;
    LinearLayout contentLayout;
    CustomScrollView scrollView;
    private BBKAccountManager accountManager;
    private LoadingDialog progressDialog;
    /**
     * Login state captured in onCreate and compared in onAccountsUpdated to detect a new login.
     */
    private boolean loggedIn;
    CommonDialog loginDialog;
    BranotroCardView cardView;
    BranotroNotActivateItemView notActivateView;
    BranotroDetailThumbItemView detailThumbView;
    LinearLayout bannerContainer;
    BranotroServiceView serviceViewFirst;
    BranotroServiceView serviceViewSecond;
    BranotroServiceView serviceViewThird;
    /**
     * Item from the last onFreeServiceItemClick; getFreeService and showFreeServiceResultDialog
     * read it, so they need that click to have happened first.
     */
    FreeServiceItem currentService;
    /**
     * Receives the results of the queued page requests started by loadPageData.
     */
    private NetTaskListener validateCallback = new TaskListenerImpl(this);


    /**
     * freeServiceCallback handles the response of getFreeService, and registerCallback handles the
     * response of registerBranotro.
     */
    private NetConnectTask.ResultListener freeServiceCallback = new FreeServiceCallback(this);
    private NetConnectTask.ResultListener registerCallback = new RegisterCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.ewaranty_layout_main);
        StatusBarUtils.setStatusBarColor(this,getResources().getColor(R.color.space_lib_status_bar_background_color));

        // Managers and account listeners are set up before the intent is examined because the
        // source "4" path below calls loginForExternalApp or checkLoginState, which both use
        // accountManager.
        branotroManager = BranotroManager.getInstance();
        ScreenUtils.getInstance();
        accountManager = BBKAccountManager.getInstance(ScreenUtils.getAppContext());
        accountManager.registBBKAccountsUpdateListener(this);
        accountManager.registeOnPasswordInfoVerifyListener(this);
        settingsStore = PageStatUtils.getInstance();
        // Baseline for onAccountsUpdated: a later change from false to true marks loginChanged.
        loggedIn = accountManager.isLogin();

        Intent intent = getIntent();
        statSource = intent.getStringExtra("statSource");
        // A VIEW intent whose data has query parameter statSource "0" maps to source "6",
        // replacing any extra.
        if ("android.intent.action.VIEW".equals(intent.getAction()) && "0".equals(intent.getData().getQueryParameter("statSource"))) {
            statSource = "6";
        }
        // Checked after the extra and the deep-link mapping, so a shortcut or activation start
        // wins over both and yields "1".
        if (PackageAddedReceiver.isStartFromShortcut() || PackageAddedReceiver.isStartFromActivation()) {
            statSource = "1";
        }
        //通知栏
        if ("3".equals(statSource)) {
            // Source "3" reports event 1059 with the notifyType and statType extras, then a
            // separate statistics event.
            StatisticsReporter.getInstance();
            String notifyType = getIntent().getStringExtra("notifyType");
            String statType = getIntent().getStringExtra("statType");
            StatisticsReporter.reportNotifyEvent("1059", notifyType, statType, true);
            StatisticsReporter.getInstance();
            StatisticsReporter.report(new StatisticsEvent("10", "102", "com.vivo.space"));
        }
        initBaseConfig();

        StatisticsReporter.getInstance();
        // Reported after all the overrides above, so event 1074 carries the final source value.
        StatisticsReporter.report("1074", "statSource", statSource);
        StatusBarUtils.cancelNotification(10005);
        // Source "4" starts login right away: the FROM_DIALOG_SUBBUTTON extra goes straight to
        // external login, and any other launch goes through checkLoginState without click
        // statistics.
        if("4".equals(statSource)){
            if (getIntent().getBooleanExtra("FROM_DIALOG_SUBBUTTON", false)) {
                loginForExternalApp();
            } else {
                checkLoginState(false);
            }
            StatisticsReporter.getInstance();
            StatisticsReporter.report(new StatisticsEvent("0", "2", "com.vivo.space"));
        }

        HeaderView headerView = findViewById(R.id.headerView);
        headerView.setVisibility(View.VISIBLE);
        headerView.setLeftImage(getResources().getDrawable(R.drawable.space_lib_res_icon_back));
        headerView.setMiddleTitles(getString(R.string.space_branotro_main_title));

        scrollView = findViewById(R.id.scrollview);
        cardView = findViewById(R.id.card_view);
        notActivateView = findViewById(R.id.ewaranty_not_activate_view);
        detailThumbView = findViewById(R.id.detail_view);
        bannerContainer = findViewById(R.id.banner_container);
        contentLayout = findViewById(R.id.branotro_main_contentlayout);
        loadView = findViewById(R.id.loadview);
        loadView.setProgressMode(false);
        // Starts in LOADING; loadPageData makes the view visible again and resets its state on
        // every reload.
        loadView.setState(LoadState.LOADING);

        // Called before loadPageData so the card and the activated or not-activated section
        // reflect the manager's current state while requests run.
        updateViewState();
        loadPageData();
        // On API 24 and 25, and on later releases for a non-system app, an empty emmcid registers
        // the preference listener, so onSharedPreferenceChanged can react later. For example, API
        // 26 as a non-system app with an empty emmcid registers that listener; API 23 registers
        // neither it nor the package receiver.
        int i = Build.VERSION.SDK_INT;
        if (i == 24 || i == 25 || (i > 25 && !StatusBarUtils.isSystemApp())) {
            if (TextUtils.isEmpty(branotroManager.getEmmcid())) {
                if (!prefListenerRegistered) {
                    BranotroPrefs.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
                    prefListenerRegistered = true;
                }
                // An branotro app older than version 31 means waiting for a package install;
                // otherwise the waiting flag is cleared.
                if (!BranotroManager.isAppVersionAtLeast("com.vivo.branotro", 31)) {
                    if (!packageReceiverRegistered) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.intent.action.PACKAGE_ADDED");
                        filter.addDataScheme("package");
                        registerReceiver(packageReceiver, filter);
                        packageReceiverRegistered = true;
                    }
                } else {
                    branotroManager.setWaitingBranotroApp(false);
                }
            }
        }
    }

    /**
     * Refreshes the card, then shows the detail thumbnail when activated, or else the
     * not-activated view with this activity as its listener so that taps reach onActivateClick.
     */
    final void updateViewState() {
        cardView.updateCardInfo();
        if (branotroManager.isActivated()) {
            detailThumbView.setVisibility(View.VISIBLE);
            notActivateView.setVisibility(View.GONE);
        } else {
            detailThumbView.setVisibility(View.GONE);
            notActivateView.setVisibility(View.VISIBLE);
            notActivateView.setListener(this);
        }
    }

    /**
     * Builds up to three requests and runs them as one queue reporting to validateCallback. The
     * insurance-validate request is added only when no insurance link is stored and emmcid is
     * known; the signed info request is added every time; the free-service list is added only when
     * activated. Example: activated with a stored link gives two tasks, info then free services.
     */
    final void loadPageData() {
        if (requestTask != null && !requestTask.isFinished()) {
            requestTask.cancel();
        }
        String emmcid = BranotroManager.getInstance().getEmmcid();
        boolean isEmpty = TextUtils.isEmpty(BranotroManager.getInstance().getInsuranceLink());
        NetConnectTask machTask = null;
        NetConnectTask request = null;
        if (isEmpty && !TextUtils.isEmpty(emmcid)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("emmcid", emmcid);
            params.put("ver", String.valueOf(ScreenUtils.getInstance().getPackageInfo().versionCode));
            machTask = new NetConnectTask(this, null, new InsuranceValidateParser(), "https://warranty.example/machinfo/machInfoValidate/validateInsur4Client.oo", params);
            machTask.setRequestTag("https://warranty.example/machinfo/machInfoValidate/validateInsur4Client.oo");
        }
        // The sign value is computed by Wave over the complete URL including its query, so it is
        // appended last, and any change to these params changes the signature.
        HashMap<String,String> params=NetworkUtils.getCommonParams(context);
        params.put("phoneName", StatusBarUtils.getPhoneName(false));
        params.put("emmcid", emmcid);
        String realUrl = NetworkUtils.buildUrl(UrlConstants.branotroInfoUrl, params);
        String signUrl = realUrl + "&" + "sign" + "=" + Wave.getValueForGetRequest(context, realUrl);
        NetConnectTask mappingTask = new NetConnectTask(this, null, new RegisterResultParser(), signUrl, null);
        mappingTask.setResponseParser(new JsonResponseParser());
        mappingTask.setRequestTag(UrlConstants.branotroInfoUrl);

        if (branotroManager.isActivated()) {
            if (freeServiceParser == null){
                freeServiceParser = new FreeServiceParser();
            }
            request = new NetConnectTask(this, null, freeServiceParser, UrlConstants.getFreeServiceList, null);
            request.setRequestTag(UrlConstants.getFreeServiceList);

        }

        // Queue order is validate (when present), then info, then free services.
        List<NetConnectTask> requestTasks = new ArrayList<>();
        if (machTask != null) {
            requestTasks.add(machTask);
        }
        requestTasks.add(mappingTask);
        if (request != null) {
            requestTasks.add(request);
        }
        // The load view is shown and reset before the queue starts, so the loading state covers
        // the whole request run.
        loadView.setVisibility(View.VISIBLE);
        resetLoadingState();
        requestTask = new NetTaskQueue();
        requestTask.execute(requestTasks, validateCallback);
    }

    /**
     * Clears the dispatcher's pending action, then starts external login with this package, this
     * activity's name and type "1".
     */
    private void loginForExternalApp() {
        ActionDispatcher.getInstance().clearPendingAction();
        accountManager.accountLoginForExternalApp(getPackageName(), "BranotroMainActivity", "1", this);
    }

    /**
     * With network state 0, shows an open-network dialog (not a second one over a showing dialog)
     * and registers the connectivity receiver once. Otherwise shows progress and picks a path.
     * Already logged in leads to activateBranotro. One-key login enabled and available, with
     * account app version at least 26, leads to login type "2". Anything else goes to the regular
     * login. fromClick only controls event 1075, whose type is "1" when verified, else "2".
     */
    private void checkLoginState(boolean fromClick) {
        ScreenUtils.getInstance();
        int networkState = NetworkUtils.getNetworkState(ScreenUtils.getAppContext());
        if (networkState == 0) {
            if (loginDialog == null || !loginDialog.isShowing()) {
                loginDialog = new CommonDialog(this);
                loginDialog.setDialogType(2).setTitleRes(R.string.space_branotro_dialog_title).setMessageRes(R.string.open_network).setPositiveButton(R.string.space_branotro_dialog_title, new LoginDialogClickListener(this)).setNegativeButton(R.string.cancel).create();
                loginDialog.setOnDismissListener(new LoginDialogDismissListener(this));
                loginDialog.show();

                // The flag keeps the connectivity receiver to a single registration however many
                // times the dialog is shown.
                if (!networkReceiverRegistered) {
                    connectivityReceiver = new ConnectivityReceiver(this, (byte) 0);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    registerReceiver(connectivityReceiver, filter);
                    networkReceiverRegistered = true;
                }
            }
        } else {
            // Progress is shown before any login path starts; later dismissProgress calls in
            // onResume, onActivityResult, bindPhoneOrUpgrade and onPasswordInfoVerifyResult close
            // it.
            showProgress(R.string.space_branotro_activating_description);
            if (accountManager.isLogin()) {
                loginType = "1";
                activateBranotro();
                if (fromClick) {
                    StatisticsReporter.getInstance();
                    StatisticsReporter.report("1075", "statSource", "1", "type", BranotroManager.getInstance().isVerified()?"1":"2");
                }
            } else if (branotroManager.isOneKeyLoginEnabled() && branotroManager.isOneKeyLoginAvailable() && BranotroManager.isAppVersionAtLeast("com.evmerel.account", 26)) {
                loginType = "2";
                ActionDispatcher.getInstance().clearPendingAction();
                accountManager.accountLoginForExternalApp(getPackageName(), "BranotroMainActivity", "2", this);
                if (fromClick) {
                    StatisticsReporter.getInstance();
                    StatisticsReporter.report("1076");
                    StatisticsReporter.getInstance();
                    StatisticsReporter.report("1075", "statSource", "2", "type", BranotroManager.getInstance().isVerified()?"1":"2");
                }
            } else {
                loginType = "3";
                loginForExternalApp();
                if (fromClick) {
                    StatisticsReporter.getInstance();
                    StatisticsReporter.report("1075", "statSource", "3", "type", BranotroManager.getInstance().isVerified()?"1":"2");
                }
            }
        }
    }

    /**
     * The dialog is created once, is not cancelable and is reused; while it is showing, a call
     * with another string id leaves the visible message unchanged.
     */
    private void showProgress(int i){
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.initView();
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(getResources().getString(i));
            progressDialog.show();
        }
    }

    final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only while not activated: a pause during which a login happened restarts activation
        // once; otherwise any progress dialog still showing is dismissed.
        if (!branotroManager.isActivated()) {
            if (paused && loginChanged) {
                activateBranotro();
                loginChanged = false;
            } else {
                dismissProgress();
            }
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by onResume and onAccountInfoResult to tell a return from another screen apart from
        // a result arriving in the foreground.
        paused = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 16 is the phone-binding request from onPasswordInfoVerifyResult; RESULT_OK
        // with that code proceeds to registration, and any non-OK result dismisses progress.
        if (!branotroManager.isActivated()) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 16) {
                    registerBranotro();
                    StatisticsReporter.getInstance();
                    StatisticsReporter.report("1081");
                }
            } else {
                dismissProgress();
            }
        }
    }

    private void activateBranotro() {
        // Account app versions above 24 fetch remote account info and continue in
        // onAccountInfoResult; the flag lets onDestroy unregister that listener. Older versions
        // decide locally: a bound phone registers, otherwise binding or an upgrade follows.
        if (StatusBarUtils.getAccountApkVersion() > 24) {
            VLog.d("BranotroMainActivity", "begin activate branotro process: account is login, account apk > 24, now get account info remote");
            accountInfoListenerRegistered = true;
            accountManager.registeonAccountInfoRemouteResultListeners(this);
            accountManager.getAccountInfoRemote(false, this, accountManager.getSignKey());
            return;
        }
        if (BranotroManager.isPhoneBound()) {
            registerBranotro();
        } else {
            bindPhoneOrUpgrade();
        }
    }

    /**
     * Below account app version 26 an upgrade dialog replaces binding and progress is dismissed;
     * otherwise password verification mode 0 runs, and its result in onPasswordInfoVerifyResult
     * leads to phone binding.
     */
    private void bindPhoneOrUpgrade() {
        if (!BranotroManager.isAppVersionAtLeast("com.evmerel.account", 26)) {
            VLog.d("BranotroMainActivity", "account is login, phone not binded, account apk version is low, should upgrade account apk");
            AccountApkUpgrader.getInstance().showUpgradeDialog(this, false);
            dismissProgress();
            return;
        }
        VLog.d("BranotroMainActivity", "account is login, phone not binded, account apk > 26, before bind phone num, jump verify password");
        accountManager.verifyPasswordInfo(0, getPackageName(), this, "");
    }

    @Override
    public void onAccountsUpdated(Account[] accountArr) {
        VLog.d("BranotroMainActivity", "onAccountsUpdated callback");
        // Only a change to logged-in is recorded; a logout leaves loggedIn and loginChanged
        // untouched.
        boolean isLogin = accountManager.isLogin();
        if (isLogin && loggedIn != isLogin) {
            VLog.d("BranotroMainActivity", "account login success");
            loginChanged = true;
            loggedIn = isLogin;
        }
    }

    @Override
    public void onAccountInfoResult(String result) {
        // Ignored once activated; the listener is removed on each handled result, so one
        // getAccountInfoRemote call yields one response here.
        if (branotroManager.isActivated()) {
            return;
        }
        accountManager.unRegistonAccountInfoRemouteResultListeners(this);
        if (!TextUtils.isEmpty(result)) {
            VLog.d("BranotroMainActivity", "onAccountInfoResult received");
            try {
                JSONObject jSONObject = new JSONObject(result);
                String phoneNum = JsonParserUtil2.getString("phonenum", jSONObject);
                // Stat 20002 goes to password verification mode 1 and marks
                // verifyingInvalidAccount. A phone number is stored and registers only while not
                // paused and with no pending login change, which onResume then handles. No phone
                // number leads to binding or an upgrade.
                if (JsonParserUtil2.getInt("stat", jSONObject) == 20002) {
                    VLog.d("BranotroMainActivity", "account is login, but is invalid, now jump verify password");
                    verifyingInvalidAccount = true;
                    accountManager.verifyPasswordInfo(1, getPackageName(), this, "");
                } else if (!TextUtils.isEmpty(phoneNum)) {
                    AccountManager2.getInstance().setPhoneNum(phoneNum);
                    if (!paused && !loginChanged) {
                        VLog.d("BranotroMainActivity", "account is login and phone is bind, activate branotro");
                        registerBranotro();
                    }
                } else {
                    bindPhoneOrUpgrade();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPasswordInfoVerifyResult(String result) {
        try {
            VLog.d("BranotroMainActivity", "onPasswordInfoVerifyResult: " + result);
            // Per the existing check, stat "-1" continues the flow and any other value dismisses
            // progress.
            String stat = JsonParserUtil2.getString("stat", new JSONObject(result));
            VLog.d("BranotroMainActivity", "onPasswordInfoVerifyResult stat is: " + stat);
            //判断密码是不是正确
            if ("-1".equals(stat)) {
                // In the invalid-account flow, a bound phone registers, while an unbound one
                // fetches account info again with the listener re-registered; the flag is cleared
                // either way.
                if (verifyingInvalidAccount) {
                    if (BranotroManager.isPhoneBound()) {
                        registerBranotro();
                    } else {
                        accountManager.registeonAccountInfoRemouteResultListeners(this);
                        accountManager.getAccountInfoRemote(false, this, accountManager.getSignKey());
                    }
                    verifyingInvalidAccount = false;
                    return;
                }
                // Request code 16 here is what onActivityResult matches to continue registration
                // after binding.
                accountManager.accountBindPhone(16, getString(R.string.space_branotro_bind_phone_slogen), this);
                if (!"4".equals(statSource)) {
                    StatisticsReporter.getInstance();
                    StatisticsReporter.report("1080");
                }
            } else {
                dismissProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivateClick() {
        // Passes true so checkLoginState reports the click statistics.
        checkLoginState(true);
    }

    @Override
    public final void onServiceClick() {
        loginForExternalApp();
        loginType = "3";
        StatisticsReporter.getInstance();
        StatisticsReporter.report("1075", "statSource", "3", "type", BranotroManager.getInstance().isVerified() ? "1" : "2");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the verify-code key matters, and only once emmcid is known: an unverified state
        // marks the code invalid on the card, and a verified one reloads all page data.
        if ("com.vivo.space.spkey.BRANOTRO_VERTIFY_CODE".equals(key) && !TextUtils.isEmpty(branotroManager.getEmmcid())) {
            if (!branotroManager.isVerified()) {
                cardView.showVerifyCodeInvalid();
            } else {
                loadPageData();
            }
        }
    }

    @Override
    public final void onFreeServiceItemClick(FreeServiceItem freeServiceItem) {
        // Not activated shows a toast and scrolls to the top; with no network a toast is shown and
        // nothing is stored.
        if (!branotroManager.isActivated()) {
            Toast.makeText(this, R.string.space_branotro_need_activate_first, Toast.LENGTH_SHORT).show();
            scrollView.smoothScrollTo(0, 0);
            return;
        }
        if(NetworkUtils.isNetworkUnavailable(context)){
            Toast.makeText(this, R.string.space_branotro_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        currentService = freeServiceItem;
        int serviceType = freeServiceItem.getServiceType();
        int jumpType = freeServiceItem.getJumpType();
        // Service type 10001 with jump type 2 opens the stored insurance link. Every other item
        // passes this activity and the string "getFreeService" to invokeAfterLogin, so that
        // method's name must stay unchanged. Event 1220 is reported on both paths.
        if (serviceType == 10001 && jumpType == 2) {
            JumpHelper.openLink(this, BranotroManager.getInstance().getInsuranceLink(), false, false);
        } else {
            ActionDispatcher.getInstance().invokeAfterLogin(this, new Object[]{this, "getFreeService"});
        }
        StatisticsReporter.getInstance();
        StatisticsReporter.report("1220", currentService, true);
    }

    @ReflectionMethod
    private void getFreeService() {
        // Reads the item stored in currentService; as in loadPageData, the sign is computed over
        // the built URL and appended last, and the response goes to freeServiceCallback.
        showProgress(R.string.space_branotro_free_service_dialog_msg);
        HashMap<String, String> params = NetworkUtils.getCommonParams(this);
        params.put("openId", AccountManager2.getInstance().getOpenId());
        params.put("phoneName", StatusBarUtils.getPhoneName(false));
        params.put("activityId", String.valueOf(currentService.getActivityId()));
        params.put("donateNode", String.valueOf(currentService.getDonateNode()));
        params.put("emmcid", branotroManager.getEmmcid());
        String url = NetworkUtils.buildUrl(UrlConstants.getFreeServiceUrl, params);
        NetConnectTask request = new NetConnectTask(this, freeServiceCallback, null, url + "&sign=" + Wave.getValueForGetRequest(this, url), null);
        request.setResponseParser(new JsonResponseParser());
        request.execute();
    }


    @Override
    public void onBackPressed() {
        // While exitDialog is showing, back dismisses it instead of leaving the activity.
        if (exitDialog == null || !exitDialog.isShowing()) {
            super.onBackPressed();
        } else {
            exitDialog.dismiss();
        }
    }

    /**
     * Cancels any unfinished register request, then builds the parameters. The signature s is
     * computed before it is added, so it never covers itself: digest(encrypt(paramString) + "&" +
     * digest(encrypt(imei))). Adding or changing any parameter above s changes the signature.
     */
    private void registerBranotro() {
        if (registerRequest != null && !registerRequest.isFinished()) {
            registerRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        String imei = DeviceInfo.getImei(this);
        params.put("imei", imei);
        params.put("model", DeviceInfo.getModel());

        // Milliseconds since boot, as reported by SystemClock.elapsedRealtime.
        params.put("elapsedtime", String.valueOf(SystemClock.elapsedRealtime()));

        String networkType = NetworkUtils.getNetworkTypeName(this);
        // The literal "null" keeps the nt parameter present when no network type name is
        // available.
        if (networkType == null) {
            networkType = "null";
        }
        params.put("nt", networkType);
        params.put("ver", "1.0.0");
        params.put("sysver", DeviceInfo.getSysVersion());
        // Source "4" registers with method "1"; every other source uses "2".
        params.put("registerMethod", "4".equals(statSource) ? "1" : "2");
        String crypted = EwarrantyCrypto.encrypt(imei);
        String paramsString = EwarrantyCrypto.encrypt(EwarrantyCrypto.buildParamString(params));
        String signed = EwarrantyCrypto.digest(paramsString + "&" + EwarrantyCrypto.digest(crypted));
        params.put("s", signed);

        registerRequest = new NetConnectTask(this, registerCallback, null, "https://warranty.example/warranty/v3/register", params);
        registerRequest.setResponseParser(new JsonResponseParser());
        registerRequest.execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the page queue, then removes each listener or receiver only where its flag shows
        // it was registered; the card view is released last.
        if (requestTask != null){
            requestTask.cancel();
        }
        accountManager.unRegistBBKAccountsUpdateListener(this);
        accountManager.unRegistOnPasswordInfoVerifyListener(this);
        if (accountInfoListenerRegistered) {
            accountManager.unRegistonAccountInfoRemouteResultListeners(this);
            accountInfoListenerRegistered = false;
        }

        if(prefListenerRegistered){
            BranotroPrefs.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            prefListenerRegistered = false;
        }
        if(packageReceiverRegistered){
            unregisterReceiver(packageReceiver);
            packageReceiverRegistered = false;
        }
        if(networkReceiverRegistered){
            unregisterReceiver(connectivityReceiver);
            networkReceiverRegistered = false;
        }
        cardView.release();
    }

    /**
     * An empty list returns before anything is scheduled; otherwise the banner runnable runs on
     * TaskRunner and event 1088 is reported once per item id.
     */
    static void showBanners(BranotroMainActivity activity, List<BranotroBannerItem> list) {
        if (list.isEmpty()) {
            return;
        }
        TaskRunner.execute(new BannerRunnable(activity, list));
        for (BranotroBannerItem item : list) {
            StatisticsReporter.getInstance();
            StatisticsReporter.report("1088", "activityid", item.getId());
        }
    }

    /**
     * One exitDialog is reused: a showing dialog is dismissed first and a new one is created only
     * when none exists. Requires currentService to be set. Type 10002 also stores the time in the
     * manager and uses the manager's service name; other types use the item's own name, passed
     * before the period. The dismiss listener receives serviceType.
     */
    static void showFreeServiceResultDialog(BranotroMainActivity activity, int period, long time) {
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
        }
        if (activity.exitDialog == null) {
            activity.exitDialog = new CommonDialog(activity.context);
        }
        int serviceType = activity.currentService.getServiceType();
        String date = StatusBarUtils.DATE_FORMAT.format(time);
        // a period of 0 is shown as 6
        if (period == 0) {
            period = 6;
        }
        String message;
        if (serviceType == 10002) {
            activity.branotroManager.setFreeServiceTime(time);
            message = activity.getString(2131559827, period, activity.branotroManager.getFreeServiceName(), date);
        } else {
            message = activity.getString(2131559852, activity.currentService.getServiceName(), period, date);
        }
        activity.exitDialog.setDialogType(1).setTitleRes(2131559859).setMessage(message).setConfirmButton(2131559179, new FreeServiceDialogClickListener(activity)).create();
        activity.exitDialog.setOnDismissListener(new FreeServiceDialogDismissListener(activity, serviceType));
        activity.exitDialog.show();
    }

}
