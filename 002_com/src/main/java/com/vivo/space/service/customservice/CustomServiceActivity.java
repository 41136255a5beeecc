/*
 * Runs the customer-service chat screen. It builds one adapter whose rows are drawn by a fixed set
 * of delegates, and it ties the data, robot, people and shop dealers to that list and to the input
 * bar. Start-up has two stages. onCreate builds the views and dealers, and
 * continueOnCreateRealization, guarded by realizationDone, then loads the first history page,
 * handles the entrance and picks up shared media. onHistoryLoaded and loadMoreHistory page through
 * local chat records using the shared counters recordCount, loadedRecordCount and loadedPages.
 * Helper listeners and runnables reach private state through static accessors, and onDestroy
 * releases what onCreate registered.
 */
package com.vivo.space.service.customservice;

import chat.ChatTipManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account2.LoginHelper;
import com.evmerel.account.base.listener.UnRegisterble;
import app.exposure.ServiceReporter;
import app.location2.LocationAuthorityHelper;
import app.service2.StringListResponse;
import app.threading.WorkThread;
import callback.CtsCardCallBack;
import customservice.CustomServiceSession;
import com.vivo.common.widget.popup.VListPopupWindow;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.AgreementDialogUtil;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.service.R;
import com.vivo.space.service.adapter.KeyWordDialogeRecycleViewAdapter;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.service.customservice.aillm.AiLlmContentItem;
import com.vivo.space.service.customservice.aillm.AiLlmLocationHelper;
import com.vivo.space.service.customservice.aillm.AiLlmMarker;
import com.vivo.space.service.customservice.aillm.AiLlmPostListDialog;
import com.vivo.space.service.customservice.aillm.BbsBean;
import com.vivo.space.service.customservice.aillm.FakeFlowItem;
import com.vivo.space.service.customservice.aillm.FakeFlowUtil;
import com.vivo.space.service.customservice.aillm.AiLlmViewModel;
import com.vivo.space.service.customservice.download.DownloadCallback;
import com.vivo.space.service.customservice.download.DownloadModel;
import com.vivo.space.service.customservice.download.database.DownloadEntity;
import com.vivo.space.service.jsonparser.customservice.CtsCardEntry;
import com.vivo.space.service.jsonparser.customservice.CtsCardOptionRequest;
import com.vivo.space.service.jsonparser.customservice.CtsDataItem;
import com.vivo.space.service.jsonparser.customservice.CtsOptionJump;
import com.vivo.space.service.jsonparser.customservice.CtsOrderBean;
import com.vivo.space.service.jsonparser.customservice.CtsSendItem;
import com.vivo.space.service.jsonparser.customservice.QuestionRecord;
import com.vivo.space.service.jsonparser.customservice.ShopOrder;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardItem;
import com.vivo.space.service.jsonparser.customservice.carditem.CtsCardOrderItem;
import com.vivo.space.service.widget.TabOrderListDialog;
import com.vivo.space.service.widget.customservice.CtsAdapter;
import com.vivo.space.service.widget.customservice.CtsRecyclerView;
import com.vivo.space.service.widget.customservice.ServiceInputBarView;
import com.vivo.space.service.utils.ScrollToEndUtil;
import com.vivo.space.utils.JumpUtils;
import com.vivo.space.common.bean.CustomServiceDelegateRouter;
import com.vivo.space.service.customservice.aillm.AiLlmBottomPlaceDelegate;
import com.vivo.space.service.customservice.aillm.AiLlmStreamOutDelegate;
import com.vivo.space.service.customservice.aillm.AiLlmWelcomeDelegate;
import com.vivo.space.service.customservice.aillm.FakeFlowDelegate;
import com.vivo.space.service.widget.customservice.delegate.CheckErrorTipsDelegate;
import com.vivo.space.service.widget.customservice.delegate.CheckOrderRepairProgressDelegate;
import com.vivo.space.service.widget.customservice.delegate.CommodityDelegate;
import com.vivo.space.service.widget.customservice.delegate.CommodityMultiCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.CommoditySingleCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardAuthQueryIdentifyDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardAuthQuerySuccessDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardPeopleMsgDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsCardServiceNetworkDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsGetInfoDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsGetInfoUpDownDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsHotIssuesDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsSendCommodityDelegate;
import com.vivo.space.service.widget.customservice.delegate.CtsSendInfoDelegate;
import com.vivo.space.service.widget.customservice.delegate.FuncItemDelegate;
import com.vivo.space.service.widget.customservice.delegate.GetImageAndTextDelegate;
import com.vivo.space.service.widget.customservice.delegate.InfoQuickFuncDelegate;
import com.vivo.space.service.widget.customservice.delegate.LoadHistoryDelegate;
import com.vivo.space.service.widget.customservice.delegate.LocateAppDelegate;
import com.vivo.space.service.widget.customservice.delegate.LogisticsInfoDelegate;
import com.vivo.space.service.widget.customservice.delegate.MultiMediaDelegate;
import com.vivo.space.service.widget.customservice.delegate.OrderRepairDetailDelegate;
import com.vivo.space.service.widget.customservice.delegate.PeopleQuickAccessDelegate;
import com.vivo.space.service.widget.customservice.delegate.QuickAccessDelegate;
import com.vivo.space.service.widget.customservice.delegate.QuickQuestionDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceEvaluationDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceOrderCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServicePeopleGuideDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServicePeopleRemindDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServicePictureDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceResolveDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceUniversalCardDelegate;
import com.vivo.space.service.widget.customservice.delegate.ServiceWaitingDelegate;
import com.vivo.space.service.widget.customservice.delegate.SystemNotifyDelegate;
import com.vivo.space.service.widget.customservice.delegate.WaitingRankDelegate;

import io.reactivex.disposables.CompositeDisposable;
import network.NetworkUtils;
import space.customservice.KeywordPresenter;
import space.customservice.KeywordView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The customer-service chat screen (route /service/custom_service_activity). It owns the message
 * list and input bar and wires the robot, people and shop dealers to them; the listeners and
 * runnables of this package call back into it through the static accessors below.
 */
public class CustomServiceActivity extends ServiceBaseActivity implements CustomServiceCallback, CtsCardCallBack,
        DownloadCallback, AiLlmMarker, ChatService, KeywordView, ServiceInputBarView.ServiceActivityCallback {
    /**
     * Log tag used by connectToPeople.
     */
    private static final String TAG = "CustomServiceActivity";
    /** Default mode of the order urge requests, which answer through UrgeShipConsumer/UrgeExpressConsumer. */
    public static final int DEFAULT_MODE = 0;
    /** Records which dialog the screen shows: 1 while the not-in-service dialog is up, else 0. */
    public static int sDialogFlag = 0;
    /**
     * Number of records asked for per history query; the first page and every later page use the
     * same size.
     */
    private static final int HISTORY_PAGE_SIZE = 20;
    /**
     * Request code for every permission requested through requestCtsPermission; the results are
     * passed on unchanged to the location helper.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;

    /**
     * Refers to this same object so that getActivity can hand it to helper classes that only hold
     * the activity reference they were built with.
     */
    private final CustomServiceActivity activity = this;
    /**
     * Receives the history pages posted from worker threads; onDestroy clears its queue first so
     * no late message touches released views.
     */
    private final CustomServiceHandler handler = new CustomServiceHandler(this);
    /**
     * Subscriptions added through getDisposables live as long as the screen and are disposed
     * together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private CtsRecyclerView recyclerView;
    private CtsAdapter adapter;
    private SpaceImageView scrollToEndView;
    private ServiceInputBarView inputBarView;
    private RecyclerView keywordListView;

    private CtsDataDealer dataDealer;
    private CtsRobotNetManager robotNetManager;
    private CtsPeopleNetManager peopleNetManager;
    private CtsShopDataManager shopDataManager;
    private AiLlmViewModel aiLlmViewModel;
    private AiLlmLocationHelper locationHelper;
    private DownloadModel downloadModel;
    private KeywordPresenter keywordPresenter;
    private ActivityResultLauncher<Intent> pickLauncher;

    /**
     * Built lazily on the first menu click and reused afterwards; only its adapter and anchor are
     * replaced on later clicks.
     */
    private VListPopupWindow menuPopup;
    /**
     * Row positions of the phone and QQ entries in the title menu; both stay -1 until
     * clickCtsTitleMenuBtn fills them, and popup listeners read them through getPhoneIndex and
     * getQqIndex.
     */
    private int phoneIndex = -1;
    private int qqIndex = -1;
    private String pageUrl;
    private String shareTitle;
    private String currentKeyword;
    /**
     * Created once and reused by showNotInServiceDialog; dismissed in onDestroy if it was ever
     * created.
     */
    private Dialog notInServiceDialog;

    /**
     * Launch extras read by readIntent; dealEntrance uses them to choose the entrance branch and
     * the text to send on arrival.
     */
    private int intentFrom;
    private boolean intentFlag;
    private Bundle intentBundle;
    private String intentData;

    /**
     * Set on touch DOWN or MOVE in the list and cleared through clearUserScrolling, so other
     * classes can tell a user drag apart from a programmatic scroll.
     */
    private boolean userScrolling;
    /**
     * True from the start of the login or token check until clearTokenVerifying resets it.
     */
    private boolean tokenVerifying;
    private UnRegisterble tokenRegister;
    private UnRegisterble loginUnregister;
    /**
     * False while a shared or picked media item is being processed; handleShareMedia2 sets it to
     * true once the media and caption have been sent.
     */
    private boolean shareFinish;
    private boolean resumeOrderCard;
    private boolean finishAndRemoveTask;
    /**
     * Makes continueOnCreateRealization run at most once until onRetry clears the flag.
     */
    private boolean realizationDone;
    /**
     * Total number of stored records as last reported, which history paging compares against.
     * loadedRecordCount is how many have been handed to the dealer, and loadedPages is the number
     * of pages shown.
     */
    private long recordCount;
    private int loadedRecordCount;
    private int loadedPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_service_custom_service_activity);
        // The intent is read before anything else, because dealEntrance later depends on
        // intentFrom, intentBundle and intentData.
        readIntent(getIntent());
        // A default configuration is installed only when none exists, so dataDealer.setConfig
        // below never receives an unset value.
        if (!CtsConfig.INSTANCE.isConfigInit()) {
            CtsConfig.config = new CustomServiceConfig();
        }
        // Marks the chat as active in the shared message manager; onDestroy resets this to false.
        CtsMessageManager.getInstance().setCtsActivated(true);

        recyclerView = findViewById(R.id.recycler_view);
        scrollToEndView = findViewById(R.id.iv_scroll_to_end);
        inputBarView = findViewById(R.id.input_bar_layout);
        keywordListView = findViewById(R.id.key_word_recycleview);
        adapter = new CtsAdapter();
        // Delegates must be registered before the adapter is attached, so that the first bind
        // already finds a delegate for each row type.
        registerDelegates();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CustomServiceScrollListener(this));
        recyclerView.setOnTouchListener(new CustomServiceTouchListener(this));
        recyclerView.setOnScrollChangeListener(new LoadMoreScrollChangeListener(this));
        // List callbacks are helper objects holding this activity; they work through the static
        // methods further down, such as onRecyclerTouch and loadMoreHistory.
        recyclerView.setLoadHistoryListener(new CtsRecyclerCallback(this));
        scrollToEndView.setOnClickListener(v -> invokeHandleScrollToEnd());
        // Insets are returned unconsumed so child views still receive them; adjustInputMargin only
        // moves the input bar clear of the navigation bar and keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.cts_activity_root),
                (v, insets) -> {
                    adjustInputMargin(this, insets);
                    return insets;
                });

        aiLlmViewModel = new ViewModelProvider(this).get(AiLlmViewModel.class);
        aiLlmViewModel.attachActivity(this);
        downloadModel = new ViewModelProvider(this).get(DownloadModel.class);
        // The dealers all share the same list and adapter. bindDealers can only run once all four
        // exist, and the message manager forwards incoming messages to dataDealer only after it is
        // bound.
        dataDealer = new CtsDataDealer(this, recyclerView, adapter, this, this);
        robotNetManager = new CtsRobotNetManager(this, recyclerView, adapter, this, this, aiLlmViewModel);
        peopleNetManager = new CtsPeopleNetManager(this, recyclerView, adapter);
        shopDataManager = new CtsShopDataManager(this, recyclerView, dataDealer);
        dataDealer.bindDealers(robotNetManager, peopleNetManager, shopDataManager, aiLlmViewModel);
        dataDealer.setServiceActivity(this);
        dataDealer.setConfig(CtsConfig.config);
        CtsMessageManager.getInstance().setCtsMessageListener(dataDealer);

        // The input bar gets the dealers only after they are built; dealEntrance later relies on
        // the bar being ready.
        inputBarView.setHostActivity(this);
        inputBarView.setServiceActivity(this);
        inputBarView.setServiceController(dataDealer);
        inputBarView.initInputBar(recyclerView, shopDataManager);
        // Text changes pass through InputTextWatcher, which receives this activity and the edit
        // text.
        inputBarView.getInputEditText().addTextChangedListener(new InputTextWatcher(this, inputBarView.getInputEditText()));

        locationHelper = new AiLlmLocationHelper(this, this);
        // Attached as a lifecycle observer so the location helper follows the screen's lifecycle;
        // permission results reach it through onRequestPermissionsResult.
        getLifecycle().addObserver(locationHelper);
        keywordPresenter = new KeywordPresenter();
        keywordPresenter.setActivity(this);
        // Must be registered during onCreate, because an ActivityResultLauncher cannot be
        // registered once the activity is started. Picked media arrive through
        // CustomServiceCallbackAdapter.
        pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new CustomServiceCallbackAdapter(this, 0));

        // A signed-in user goes straight on and has the token checked in the background; anyone
        // else logs in first, and TokenVerifyCallback continues once the login answers 201.
        if (LoginHelper.isLoggedIn()) {
            // A signed-in user gets history and the entrance at once, while the token check runs
            // with a listener whose handle onDestroy removes.
            continueOnCreateRealization();
            tokenVerifying = true;
            tokenRegister = LoginHelper.getInstance().checkToken(this, false, new ServiceStateListener(this));
        } else {
            tokenVerifying = true;
            // The handle returned by the registration is kept so onDestroy can remove the
            // listener.
            loginUnregister = LoginHelper.getInstance().registerLoginCallback(this, true, new TokenVerifyCallback(this));
        }
    }

    /**
     * Every chat row goes through CustomServiceDelegateRouter, which picks the delegate by the
     * row's view type.
     */
    private void registerDelegates() {
        // The router decides which of these delegates draws each CtsDataItem. Adding a row type
        // needs both a delegate here and a mapping in the router.
        adapter.register(CtsDataItem.class).to(
                new AiLlmBottomPlaceDelegate(),
                new AiLlmStreamOutDelegate(),
                new AiLlmWelcomeDelegate(),
                new CheckErrorTipsDelegate(),
                new CheckOrderRepairProgressDelegate(),
                new CommodityDelegate(),
                new CommodityMultiCardDelegate(),
                new CommoditySingleCardDelegate(),
                new CtsCardAuthQueryIdentifyDelegate(),
                new CtsCardAuthQuerySuccessDelegate(),
                new CtsCardPeopleMsgDelegate(),
                new CtsCardServiceNetworkDelegate(),
                new CtsGetInfoDelegate(),
                new CtsGetInfoUpDownDelegate(),
                new CtsHotIssuesDelegate(),
                new CtsSendCommodityDelegate(),
                new CtsSendInfoDelegate(),
                new FakeFlowDelegate(),
                new FuncItemDelegate(),
                new GetImageAndTextDelegate(),
                new InfoQuickFuncDelegate(),
                new LoadHistoryDelegate(),
                new LocateAppDelegate(),
                new LogisticsInfoDelegate(),
                new MultiMediaDelegate(),
                new OrderRepairDetailDelegate(),
                new PeopleQuickAccessDelegate(),
                new QuickAccessDelegate(),
                new QuickQuestionDelegate(),
                new ServiceEvaluationDelegate(),
                new ServicePeopleGuideDelegate(),
                new ServicePeopleRemindDelegate(),
                new ServicePictureDelegate(),
                new ServiceResolveDelegate(),
                new ServiceUniversalCardDelegate(this),
                new ServiceWaitingDelegate(),
                new SystemNotifyDelegate(),
                new WaitingRankDelegate(),
                new ServiceOrderCardDelegate(this, false)
        ).withJavaClassLinker(new CustomServiceDelegateRouter());
    }

    /**
     * A null intent leaves the previous values in place. Missing extras become 0, false and null,
     * and a null intentData skips the text sent on arrival.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intentFrom = intent.getIntExtra("intentFrom", 0);
        intentFlag = intent.getBooleanExtra("intentFlag", false);
        intentBundle = intent.getBundleExtra("intentBundle");
        intentData = intent.getStringExtra("intentData");
    }

    /**
     * The part of the start that needs a verified account: the first history page, the entrance
     * the caller asked for, and media shared in through ACTION_SEND.
     */
    public void continueOnCreateRealization() {
        // Guard against running twice, for example when login finishes after the signed-in branch
        // already started; onRetry clears it to allow one more run.
        if (realizationDone) {
            return;
        }
        realizationDone = true;
        // The database work runs off the main thread, and the records come back to the handler,
        // which runs on the thread where it was created.
        WorkThread.runLowPriority(() -> {
            // The record count goes out first, so it is known when the first page arrives.
            new TimeMessageRunnable(this).run();
            ArrayList<QuestionRecord> records = ChatRecordHelper.queryChatRecords(0, HISTORY_PAGE_SIZE);
            handler.sendMessage(handler.obtainMessage(1, records));
        });
        // Runs on the calling thread right away; it does not wait for the history page.
        dealEntrance();
        Intent intent = getIntent();
        // Media shared into the app arrive as ACTION_SEND and are processed on a high-priority
        // worker by ShareIntentHandler.
        if (intent != null && Intent.ACTION_SEND.equals(intent.getAction())) {
            WorkThread.runHighPriority(new ShareIntentHandler(this, intent));
        }
    }

    private void dealEntrance() {
        // With no bundle, or no "source" key, subSource is null and is passed on as null to the
        // entrance handlers.
        String subSource = intentBundle != null ? intentBundle.getString("source") : null;
        // The numeric source is stored as text; for example, an intent without the extra stores
        // "0".
        CtsMessageManager.getInstance().setPageSource(String.valueOf(intentFrom));
        // Every entrance here shows the order and commodity tools (only a common-entrance URL's
        // showShopFunc hid them).
        inputBarView.setQuickToolsVisible(true);
        // Only the values 101 and 102 choose a special entrance. Any other value, including the
        // default 0, runs both the common and the normal entrance handlers.
        switch (intentFrom) {
            case 101:
                CtsDataDealer.Companion.dealOuterEntrance(subSource);
                break;
            case 102:
                CtsDataDealer.Companion.dealMessageCenterEntrance2(subSource);
                break;
            default:
                dataDealer.dealCommonEntrance2(intentFlag, false);
                CtsDataDealer.Companion.dealNormalEntrance2(subSource);
                break;
        }
        // Text passed in with the intent goes through the input bar, so it is handled like typed
        // text.
        if (!TextUtils.isEmpty(intentData)) {
            inputBarView.sendPendingText(intentData);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent. Only the fields are re-read
        // here; the entrance is not rerun, so apart from media shared through ACTION_SEND a new
        // intent takes effect only when the entrance or the start-up is next run.
        setIntent(intent);
        readIntent(intent);
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // Reset so that isShareFinish reports false until this share has been sent.
            shareFinish = false;
            WorkThread.runHighPriority(new ShareIntentHandler(this, intent));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOnResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages go first so that no history page is delivered while the dealers below
        // are being released.
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
        if (tokenRegister != null) {
            LoginHelper.getInstance().removeListener(tokenRegister);
        }
        if (loginUnregister != null) {
            LoginHelper.getInstance().removeListener(loginUnregister);
        }
        keywordPresenter.destroy();
        keywordPresenter.clearActivity();
        aiLlmViewModel.cancelRequest();
        // FakeFlowUtil keeps a static reference to the activity; it is cleared here, after its
        // loop is stopped, so the destroyed screen is not kept alive.
        FakeFlowUtil.Companion.cancelLoop();
        FakeFlowUtil.Companion.setActivity(null);
        dataDealer.destroy();
        shopDataManager.release();
        peopleNetManager.release();
        robotNetManager.clearRequests();
        CtsMessageManager.getInstance().setCtsActivated(false);
        if (notInServiceDialog != null) {
            notInServiceDialog.dismiss();
        }
        // Set through markFinishAndRemoveTask; the task is then removed as well, so the screen
        // does not stay in recent tasks.
        if (finishAndRemoveTask) {
            finishAndRemoveTask();
        }
    }

    @Override
    public void onBackPressed() {
        finishByBackKey();
    }

    /** Back key and title back button: a shown input panel closes first, else the screen. */
    public void finishByBackKey() {
        // refreshInputBar returns true when it closed a shown panel; that press is consumed and
        // the screen stays open.
        if (inputBarView != null && inputBarView.refreshInputBar()) {
            return;
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed to the location helper, which can check the request
        // code itself.
        locationHelper.forwardPermissionResult(requestCode, permissions, grantResults);
    }

    public void requestCtsPermission(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    // ---- CustomServiceCallback ----

    @Override
    public void onRecordDeleted(long id) {
        recordCount = id;
    }

    @Override
    public void onMediaPicked(PickedMedia pickedMedia) {
        // The edit text built here is the caption field of the dialog, and the send listener reads
        // it when the user confirms.
        EditText editText = new EditText(this);
        editText.setHint(R.string.space_service_ctservice_share_view_tip);
        // The title falls back to the default string when no share title has been set through
        // setShareTitle.
        new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(shareTitle) ? getString(R.string.space_service_ctservice_share_view_title) : shareTitle)
                .setView(editText)
                .setPositiveButton(R.string.space_service_ctservice_share_view_send,
                        new PickedMediaDialogClickListener(this, pickedMedia, editText))
                .setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener())
                .show();
    }

    @Override
    public void onHistoryLoaded(ArrayList<QuestionRecord> mQuestionRecords, boolean loadMore) {
        // The first page is the preload, told how many records remain; later pages are told the
        // total and how many pages of HISTORY_PAGE_SIZE are shown.
        if (!loadMore) {
            // Example: with recordCount 50 and a first page of 20 records, loadedPages becomes 1,
            // loadedRecordCount 20, and the dealer is told 30 records remain.
            loadedPages = 1;
            loadedRecordCount = mQuestionRecords.size();
            dataDealer.loadDbData(mQuestionRecords, true, loadedPages, recordCount - loadedRecordCount);
        } else {
            // Continuing the example, a second page of 20 makes loadedPages 2 and
            // loadedRecordCount 40, and the dealer receives the total of 50. loadMoreHistory uses
            // loadedRecordCount as the next offset.
            loadedPages++;
            loadedRecordCount += mQuestionRecords.size();
            dataDealer.loadDbData(mQuestionRecords, false, loadedPages, recordCount);
        }
    }

    @Override
    public void onHistoryLoadFinished() {
        // Clears the list's loading state so the next pull can start another load.
        recyclerView.setLoading(false);
    }

    @Override
    public void onRetry() {
        // Clearing the flag lets the whole start-up sequence, history included, run again.
        realizationDone = false;
        continueOnCreateRealization();
    }

    // ---- ChatService / KeywordView ----

    @Override
    public void askQuestion(CustomServiceSession request, boolean sendNow) {
        // The robot request reads the position from the message manager: longitude as entrance,
        // latitude as source tag.
        if (!TextUtils.isEmpty(request.getLatitude()) && !TextUtils.isEmpty(request.getLongitude())) {
            CtsMessageManager.getInstance().setEntrance(request.getLongitude());
            CtsMessageManager.getInstance().setSourceTag(request.getLatitude());
        }
        // With sendNow the question goes to the robot at once; otherwise only its hint is placed
        // in the input bar for the user to send.
        if (sendNow) {
            robotNetManager.dealSendMessage(request, Boolean.TRUE);
        } else {
            inputBarView.setPendingText(request.hint);
        }
    }

    @Override
    public void showKeywords(StringListResponse question) {
        List<String> data = question.getData();
        // currentKeyword is checked again because the input may have been cleared while the query
        // was running; in that case old suggestions are hidden rather than shown.
        if (data == null || data.isEmpty() || TextUtils.isEmpty(currentKeyword)) {
            hideKeyWordListView();
            return;
        }
        // A new adapter is built over a copy of the list for each result, with the keyword it was
        // matched against.
        KeyWordDialogeRecycleViewAdapter keywordAdapter =
                new KeyWordDialogeRecycleViewAdapter(new ArrayList<>(data), currentKeyword, this);
        keywordAdapter.setListener(new KeyWordResultListener(this, currentKeyword));
        keywordListView.setLayoutManager(new LinearLayoutManager(this));
        keywordListView.setAdapter(keywordAdapter);
        keywordListView.setVisibility(View.VISIBLE);
    }

    public void setCurrentKeyword(String keyword) {
        currentKeyword = keyword;
        // No keyword lookup runs while the chat is in service, and an empty keyword also hides any
        // suggestions already shown.
        if (TextUtils.isEmpty(keyword) || CtsMessageManager.getInstance().isInService()) {
            hideKeyWordListView();
            return;
        }
        keywordPresenter.queryKeywords(this, keyword);
    }

    public void hideKeyWordListView() {
        if (keywordListView != null) {
            keywordListView.setVisibility(View.GONE);
        }
    }

    public ServiceInputBarView getInputBarView() {
        return inputBarView;
    }

    // ---- people service ----

    /**
     * Hands the chat to a person. A question typed before is recorded as the first message; a
     * disabled service shows the not-in-service dialog instead.
     */
    public void connectToPeople(CtsSendItem sendItem, String question, boolean isPrev, boolean isCommodity,
                                boolean isAccessories, String source) {
        LogUtils.d(TAG, "connectToPeople isPrev=" + isPrev + " isCommodity=" + isCommodity
                + " isAccessories=" + isAccessories + " source=" + source);
        // When the service is disabled nothing is recorded and no connection is attempted; only
        // the dialog appears.
        if (!CtsMessageManager.getInstance().isServiceEnabled()) {
            showNotInServiceDialog();
            return;
        }
        if (!TextUtils.isEmpty(question)) {
            CtsPeopleNetManager.recordSendMessage(question);
        }
        // isPrev, source and the send item go on to the people manager unchanged; the commodity
        // and accessory flags are only logged.
        peopleNetManager.connectPeople(isPrev, source, sendItem);
    }

    public void onServiceStart() {
        // Any AI answer is stopped before the input bar switches to in-service mode, so no robot
        // text arrives after a person has joined.
        resetAiLlmModel();
        inputBarView.showEndService(CtsMessageManager.ConnectState.INSERVICE);
        inputBarView.setPeopleConnVisible(false);
    }

    public void finishService() {
        // The people connection ends before the bar is reset, and the bar then shows the
        // connect-to-person entry again.
        peopleNetManager.disConnectPeople();
        inputBarView.hideEndService();
        inputBarView.setPeopleConnVisible(true);
    }

    public void onEndServiceClick2() {
        // Reports the key node first, then runs the same teardown as finishService.
        ServiceReporter.reportKeyNode("end_service", "click");
        finishService();
    }

    private void showNotInServiceDialog() {
        if (notInServiceDialog == null) {
            notInServiceDialog = new CustomServiceDialog(this).create();
        }
        // The flag is set on every show and reset by the dismiss listener, which is set again each
        // time; since the field is static, other screens can read it.
        sDialogFlag = 1;
        notInServiceDialog.setOnDismissListener(d -> sDialogFlag = 0);
        notInServiceDialog.show();
    }

    // ---- title menu ----

    public void clickCtsTitleMenuBtn(View anchor) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.space_service_ctservice_service_phone));
        // The indexes are stored as the rows are added. The popup click listener is created only
        // once and reads them through the accessors to tell the rows apart.
        phoneIndex = 0;
        items.add(getString(R.string.space_service_ctservice_service_qq));
        qqIndex = 1;
        if (menuPopup == null) {
            menuPopup = new VListPopupWindow(this, null);
            menuPopup.setOnItemClickListener(new PopupItemClickListener(this));
        }
        menuPopup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        menuPopup.setAnchorView(anchor);
        menuPopup.show();
    }

    public void showPopWindow() {
        // Opens the same menu anchored to the title root, and does nothing if that view is not in
        // the layout.
        View anchor = findViewById(R.id.cts_title_root_layout);
        if (anchor != null) {
            clickCtsTitleMenuBtn(anchor);
        }
    }

    /** Online service without a person to hand over to: say when people are on duty. */
    private void callQq() {
        showNotInServiceDialog();
    }

    public boolean isPhoneTypeAllowed() {
        // Phone contact is offered only while the chat is not in service.
        return !CtsMessageManager.getInstance().isInService();
    }

    // ---- shop and order cards ----

    public void showTabOrderList() {
        new TabOrderListDialog(this).show();
    }

    /** Several orders match a question: the user picks one in the order list. */
    public void showMultiOrderDialog(ArrayList<CtsCardItem> orders) {
        // An empty or null list opens nothing. Otherwise the order list dialog opens, and the list
        // itself is not passed to it.
        if (orders == null || orders.isEmpty()) {
            return;
        }
        showTabOrderList();
    }

    /**
     * Both sendOrder and sendShopOrder pass the order to the same sendShopData call.
     */
    public void sendOrder(ShopOrder order) {
        dataDealer.sendShopData(order);
    }

    public void sendShopOrder(ShopOrder order) {
        dataDealer.sendShopData(order);
    }

    public void notifyOrderUpdate(CtsCardEntry cardEntry) {
        CtsCardOrderItem item = cardEntry.getOrderItem();
        // indexOf compares the list items with equals. When the item is found, only its row is
        // redrawn; otherwise the whole list is redrawn, since the position is unknown.
        int index = adapter.getItems().indexOf(item);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void onCardClick(CtsCardOrderItem orderItem, String url) {
        JumpUtils.openWebPage(this, url);
    }

    public void showOptionDialog(CtsOptionJump jump) {
        CtsOrderBean.OrderOption option = jump.getOption();
        if (option == null) {
            return;
        }
        // Sending needs confirmation: only the positive button calls sendOptionMessage, and cancel
        // just closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(option.getDialogTitle())
                .setMessage(option.getOptionDesc())
                .setPositiveButton(android.R.string.ok, (d, which) -> sendOptionMessage(jump))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void openOptionPage(CtsOptionJump jump) {
        CtsOrderBean.OrderOption option = jump.getOption();
        // An option without a URL opens nothing.
        if (option != null && !TextUtils.isEmpty(option.getOptionUrl())) {
            JumpUtils.openWebPage(this, option.getOptionUrl());
        }
    }

    public void sendOptionMessage(CtsOptionJump jump) {
        CtsOrderBean.OrderOption option = jump.getOption();
        if (option != null) {
            // The option's description is sent as chat text, and the success tip, when one is set,
            // appears after it.
            dataDealer.sendInfo(option.getOptionDesc());
            showSuccessTip(option);
        }
    }

    private void showSuccessTip(CtsOrderBean.OrderOption option) {
        if (!TextUtils.isEmpty(option.getSuccessTip())) {
            ChatTipManager.getInstance().show(this, option.getSuccessTip());
        }
    }

    public void handleOptionRequest(CtsOptionJump jump) {
        CtsOrderBean.OrderOption option = jump.getOption();
        if (option == null) {
            return;
        }
        // A URL takes priority: the option opens its page, and only an option without a URL is
        // sent as a message.
        if (!TextUtils.isEmpty(option.getOptionUrl())) {
            openOptionPage(jump);
        } else {
            sendOptionMessage(jump);
        }
    }

    /**
     * Three card jumps, all needing a non-empty option URL. This one uses openUrl,
     * jumpH5WithCommand uses openWebPage and jumpUrl uses jumpByUrl.
     */
    public void jumpNativePage(CtsCardOptionRequest request) {
        CtsOrderBean.OrderOption option = request.getCardOption();
        if (option != null && !TextUtils.isEmpty(option.getOptionUrl())) {
            JumpUtils.openUrl(this, option.getOptionUrl());
        }
    }

    public void jumpH5WithCommand(CtsCardOptionRequest request) {
        CtsOrderBean.OrderOption option = request.getCardOption();
        if (option != null && !TextUtils.isEmpty(option.getOptionUrl())) {
            JumpUtils.openWebPage(this, option.getOptionUrl());
        }
    }

    public void jumpUrl(CtsCardOptionRequest request) {
        CtsOrderBean.OrderOption option = request.getCardOption();
        if (option != null && !TextUtils.isEmpty(option.getOptionUrl())) {
            JumpUtils.jumpByUrl(this, option.getOptionUrl());
        }
    }

    public void sendCommand(CtsCardOptionRequest request) {
        CtsOrderBean.OrderOption option = request.getCardOption();
        // Sends the option's extra text, not its description, and does nothing when the extra is
        // empty.
        if (option != null && !TextUtils.isEmpty(option.getOptionExtra())) {
            dataDealer.sendInfo(option.getOptionExtra());
            showSuccessTip(option);
        }
    }

    public void setPageAndOpen(String url) {
        // The URL is stored before the page opens, so getPageUrl returns it after the user comes
        // back.
        pageUrl = url;
        JumpUtils.openWebPage(this, url);
    }

    // ---- AI answers ----

    public void showAiLlmDialog(String question, String conversationId, List<BbsBean> posts) {
        AiLlmPostListDialog dialog = new AiLlmPostListDialog(this);
        dialog.updatePosts(question, conversationId, posts);
        dialog.show();
    }

    public void sendTextToPresenter(String text) {
        dataDealer.sendInfo(text);
    }

    /** A new robot question stops the answer that is still streaming or typing. */
    public void prepareAiLlmRequest() {
        // Stops both the network answer and the simulated typing loop, so two answers never stream
        // into the list together.
        aiLlmViewModel.cancelRequest();
        FakeFlowUtil.Companion.cancelLoop();
    }

    /** Connecting to a person ends any AI answer and its waiting row. */
    public void resetAiLlmModel() {
        prepareAiLlmRequest();
        removeAiLoadingStatus(this);
    }

    public static void removeAiLoadingStatus(CustomServiceActivity activity) {
        List<Object> items = activity.adapter.getMutableItems();
        // The loop runs backwards so that removing a row does not shift the rows still to be
        // checked. Example: with waiting rows at positions 2 and 4 of five, it removes 4 and then
        // 2, and notifies each removal at its own position.
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof FakeFlowItem && ((FakeFlowItem) item).isInitStatus()) {
                items.remove(i);
                activity.adapter.notifyItemRemoved(i);
            }
        }
    }

    public static void refreshAiLlmContent(CustomServiceActivity activity, AiLlmContentItem item, boolean needSave) {
        if (item != null) {
            // A null item changes nothing; needSave is passed through to the query handler
            // together with the input bar.
            activity.dataDealer.getQueryHandler().updateAiLlmRecord(item, needSave, true, activity.inputBarView);
        }
    }

    public static void refreshContent(CustomServiceActivity activity, FakeFlowItem item, boolean needSave) {
        activity.dataDealer.getQueryHandler().updateFakeFlowRecord(item, needSave, true, activity.inputBarView);
    }

    public static void refreshFakeStreamContent(CustomServiceActivity activity, FakeFlowItem item, boolean needSave) {
        // Does exactly what refreshContent does.
        refreshContent(activity, item, needSave);
    }

    public static void refreshCardContent(CustomServiceActivity activity, String content, ArrayList<CtsDataItem> items,
                                          FakeFlowItem item) {
        // Robot cards are delivered only when a card list is present; the content and the
        // fake-flow item travel with it.
        if (items != null) {
            activity.robotNetManager.deliverFakeData(content, items, item);
        }
    }

    public static void showLocationTips(CustomServiceActivity activity, String tips) {
        // Empty tips add no row; otherwise the text becomes a plain chat row.
        if (!TextUtils.isEmpty(tips)) {
            activity.dataDealer.getQueryHandler().addPlainTextItem(tips, true);
        }
    }

    // ---- downloads ----

    public int queryDownloadStatus(String url) {
        // The download map may not be set yet. A missing map or a missing entry for the URL both
        // give status 0.
        HashMap<String, DownloadEntity> downloads = downloadModel.getDownloads().getValue();
        DownloadEntity entity = downloads != null ? downloads.get(url) : null;
        return entity != null ? entity.getStatus() : 0;
    }

    /** On mobile data the download asks first; on Wi-Fi it starts at once. */
    public void checkMobileNetDownload(String url, String name) {
        // On a mobile network the confirm listener starts the download later; cancel does nothing
        // and starts no download.
        if (NetworkUtils.isMobileNetwork(this)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.space_service_mobile_net_tips_content)
                    .setPositiveButton(R.string.space_service_mobile_net_tips_download, new ServiceConfirmListener(this, url, name))
                    .setNegativeButton(R.string.space_service_mobile_net_tips_cancel, null)
                    .show();
            return;
        }
        downloadFile(this, url, name);
    }

    public static void downloadFile(CustomServiceActivity activity, String url, String name) {
        // Every download start goes through the view model, whether from Wi-Fi or from the
        // confirmed mobile dialog.
        activity.downloadModel.download(url, name);
    }

    // ---- input and list ----

    public void openPictureSelector() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        pickLauncher.launch(intent);
    }

    public static void handlePickResult(CustomServiceActivity activity, ActivityResult result) {
        // A cancelled pick, or a result without data or a URI, is ignored.
        if (result.getResultCode() != RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        // The picked URI is rewrapped as an ACTION_SEND intent with the type the content resolver
        // reports, so a picked item goes through the same ShareIntentHandler path as media shared
        // from other apps.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(activity.getContentResolver().getType(result.getData().getData()));
        share.putExtra(Intent.EXTRA_STREAM, result.getData().getData());
        activity.shareFinish = false;
        WorkThread.runHighPriority(new ShareIntentHandler(activity, share));
    }

    public static void handleShareMedia2(CustomServiceActivity activity, PickedMedia media, EditText editText) {
        ArrayList<PickedMedia> medias = new ArrayList<>();
        medias.add(media);
        // The media goes out before the caption. The caption is sent only when it is not blank
        // after trimming, and it is sent untrimmed; "  " is dropped, while " hi " is sent as " hi
        // ".
        activity.dataDealer.sendMultiMedia(medias);
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text.trim())) {
            activity.dataDealer.sendInfo(text);
        }
        activity.shareFinish = true;
    }

    public void scrollToBottomForInputView(ViewGroup reference) {
        // Jumps without animation to the last row; the reference view is not used.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void invokeHandleScrollToEnd() {
        // An empty list has no last row to scroll to, but the scroll-to-end button is hidden in
        // every case.
        if (adapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
        ScrollToEndUtil.hideScrollButton(scrollToEndView);
    }

    public static void loadMoreHistory(CustomServiceActivity activity) {
        // Once every record has been loaded, an empty page is posted instead of a query. Example:
        // with 50 records and 40 loaded, the query starts at offset 40 for 20 rows; once 50 are
        // loaded, an empty list is posted.
        if (activity.loadedRecordCount >= activity.recordCount) {
            activity.handler.sendMessage(activity.handler.obtainMessage(2, new ArrayList<QuestionRecord>()));
            return;
        }
        // Uses loadedRecordCount as the offset, which onHistoryLoaded advances, so each page must
        // be delivered before the next load starts.
        ArrayList<QuestionRecord> records = ChatRecordHelper.queryChatRecords(activity.loadedRecordCount, HISTORY_PAGE_SIZE);
        activity.handler.sendMessage(activity.handler.obtainMessage(2, records));
    }

    public static void onRecyclerTouch(CustomServiceActivity activity, MotionEvent event) {
        // Only DOWN and MOVE count as user scrolling; each of them also closes the keyword
        // suggestions.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.userScrolling = true;
            activity.hideKeyWordListView();
        }
    }

    public static void refreshTitleLayout(CustomServiceActivity activity) {
        View title = activity.findViewById(R.id.cts_title_below_layout);
        if (title != null) {
            // canScrollVertically(-1) is true while there is content above, so the title strip
            // shows only when the list is at its top.
            title.setVisibility(activity.recyclerView.canScrollVertically(-1) ? View.GONE : View.VISIBLE);
        }
    }

    public static void adjustInputMargin(CustomServiceActivity activity, WindowInsetsCompat insets) {
        // Asking for both types gives the larger bottom inset. Example: a navigation bar of 48
        // with a keyboard of 800 gives 800; with the keyboard closed it gives 48.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.inputBarView.getLayoutParams();
        // Layout params are applied only when the margin actually changes, which avoids a layout
        // pass on every inset update.
        if (params != null && params.bottomMargin != bars.bottom) {
            params.bottomMargin = bars.bottom;
            activity.inputBarView.setLayoutParams(params);
        }
    }

    public static void onQuickMenuShown(CustomServiceActivity activity) {
        if (activity != null) {
            activity.invokeHandleScrollToEnd();
        }
    }

    // ---- account ----

    public static void doLogOut2(CustomServiceActivity activity, boolean showAgreement) {
        if (showAgreement) {
            // When the agreement must be shown, the privacy dialog goes up with a finish callback
            // instead of starting a login.
            AgreementDialogUtil.INSTANCE.showPrivacyDialogWithCallback(activity, new CustomServiceFinishCallback(activity));
        } else {
            doLoginWithCode(activity, "2");
        }
    }

    public static void doLoginWithCode(CustomServiceActivity activity, String code) {
        // The callback is registered before login starts, so the answer cannot be missed. Its
        // handle replaces the stored one that onDestroy removes.
        activity.loginUnregister = LoginHelper.getInstance().registerLoginCallback(activity, true, new TokenVerifyCallback(activity));
        LoginHelper.getInstance().login(activity, code);
    }

    public static void refreshOnResume(CustomServiceActivity activity) {
        // A one-shot flag set by markResumeOrderCard. It is cleared before the location check so
        // that later resumes do not repeat it.
        if (activity.resumeOrderCard) {
            activity.resumeOrderCard = false;
            LocationAuthorityHelper.getInstance().checkLocationAuthority(activity, new CustomServiceCallback2(activity));
        }
        if (activity.inputBarView != null) {
            // The connect-to-person entry is shown only while the chat is not in a session.
            activity.inputBarView.setPeopleConnVisible(!CtsMessageManager.getInstance().isInSession());
        }
    }

    public static void requestPushPermissionFromOutside(CustomServiceActivity activity) {
        // Requests only fine location, with the shared request code, so the result reaches the
        // location helper.
        activity.requestCtsPermission(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    public static void sendChooseAddressItem(CustomServiceActivity activity) {
        activity.dataDealer.sendInfo(activity.getString(R.string.space_service_ai_llm_choose_address_tips));
    }

    public static void markResumeOrderCard(CustomServiceActivity activity) {
        activity.resumeOrderCard = true;
    }

    public static String addAllDistrict(String districts) {
        return districts;
    }

    public static void showMediaPickerFromOutside(CustomServiceActivity activity) {
        activity.openPictureSelector();
    }

    // ---- accessors for the listeners of this package ----

    public static CustomServiceActivity getActivity(CustomServiceActivity activity) {
        return activity.activity;
    }

    public static Handler getHandler(CustomServiceActivity activity) {
        return activity.handler;
    }

    public static CompositeDisposable getDisposables(CustomServiceActivity activity) {
        return activity.disposables;
    }

    public static CtsRecyclerView getRecyclerView(CustomServiceActivity activity) {
        return activity.recyclerView;
    }

    public static CtsAdapter getAdapter(CustomServiceActivity activity) {
        return activity.adapter;
    }

    public static SpaceImageView getScrollToEndView(CustomServiceActivity activity) {
        return activity.scrollToEndView;
    }

    public static ServiceInputBarView getInputBarView(CustomServiceActivity activity) {
        return activity.inputBarView;
    }

    public static VListPopupWindow getMenuPopup(CustomServiceActivity activity) {
        return activity.menuPopup;
    }

    public static int getPhoneIndex(CustomServiceActivity activity) {
        return activity.phoneIndex;
    }

    public static int getQqIndex(CustomServiceActivity activity) {
        return activity.qqIndex;
    }

    public static void setPageUrl(CustomServiceActivity activity, String url) {
        activity.pageUrl = url;
    }

    public static String getPageUrl(CustomServiceActivity activity) {
        return activity.pageUrl;
    }

    public static boolean isUserConnectPhone(CustomServiceActivity activity) {
        // True only when the configuration has been set up and it enables manual service.
        return CtsConfig.INSTANCE.isConfigInit() && CtsConfig.config.getManualService();
    }

    public static void callQq(CustomServiceActivity activity) {
        activity.callQq();
    }

    public static void setShareTitle(CustomServiceActivity activity, String title) {
        activity.shareTitle = title;
    }

    public static boolean isUserScrolling(CustomServiceActivity activity) {
        return activity.userScrolling;
    }

    public static void clearUserScrolling(CustomServiceActivity activity) {
        activity.userScrolling = false;
    }

    public static void clearTokenVerifying(CustomServiceActivity activity) {
        activity.tokenVerifying = false;
    }

    public static UnRegisterble getTokenRegister(CustomServiceActivity activity) {
        return activity.tokenRegister;
    }

    public static UnRegisterble getLoginUnregister(CustomServiceActivity activity) {
        return activity.loginUnregister;
    }

    public static boolean isShareFinish(CustomServiceActivity activity) {
        return activity.shareFinish;
    }

    public static void markFinishAndRemoveTask(CustomServiceActivity activity) {
        activity.finishAndRemoveTask = true;
    }

    public static Dialog getNotInServiceDialog(CustomServiceActivity activity) {
        return activity.notInServiceDialog;
    }

    /**
     * Builds the dialog shown when no person is on duty; its button dismisses the dialog held by
     * the outer activity.
     */
    public static final class CustomServiceDialog {
        /**
         * The activity whose stored dialog the OK button dismisses.
         */
        public final CustomServiceActivity outerActivity;

        public CustomServiceDialog(CustomServiceActivity outerActivity) {
            this.outerActivity = outerActivity;
        }

        /**
         * Each call builds a new dialog that is not yet shown; showNotInServiceDialog calls it
         * only once and keeps the result.
         */
        Dialog create() {
            return new AlertDialog.Builder(outerActivity)
                    .setMessage(R.string.space_service_cts_people_not_in_service_time)
                    .setPositiveButton(android.R.string.ok, new DismissDialogClickListener(this))
                    .create();
        }
    }
}
