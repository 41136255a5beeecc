/*
 * Shows the detail page of one article, whose ID comes from an intent extra or from a deep-link
 * URI, by asking a presenter to load it and showing the result in a load-more list under an
 * inflated header view. When onDataLoaded receives the data, the article type picks one of three
 * setups: a video page with a player and a list that slides between two translations, a compact
 * page with a fixed white title bar, or a default page whose title bar fades in as the header
 * scrolls away. List scroll callbacks drive the title's visibility, the title-bar alpha and icons,
 * exposure tracking and a floating goods banner. Commenting, replying and liking pass through
 * LoginManager, which is given the names of the @ReflectionMethod methods; then the input panel,
 * and then VPickDetailReplyManager, whose success callbacks insert the new rows straight into the
 * adapter's list. Lifecycle methods report visit and play durations, pause and resume the video,
 * and release listeners and helpers.
 */
package com.vivo.space.ui.vpick.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.share.ShareContent;
import com.vivo.space.component.share.ShareDialog;
import com.vivo.space.component.share.ShareHelper;
import com.vivo.space.component.videoplayer.VideoPlayer;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.input.face.FacePreview;
import com.vivo.space.component.widget.listview.LoadMoreListView;
import com.vivo.space.core.jsonparser.data.BaseItem;
import com.vivo.space.core.jsonparser.data.HtmlData;
import com.vivo.space.core.jsonparser.data.ImageData;
import com.vivo.space.core.utils.login.AccountManager;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.EatTouchEventView;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.ToastHelper;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.mvp.BasePresenter;
import com.vivo.space.mvp.MVPBaseActivity;
import com.vivo.space.ui.album.AlbumActivity;
import com.vivo.space.ui.vpick.dataparser.VPickCommentResultBean;
import com.vivo.space.ui.vpick.dataparser.VPickDetailCommentsData;
import com.vivo.space.ui.vpick.dataparser.VPickDetailData;
import com.vivo.space.ui.vpick.dataparser.VPickDetailReplyData;
import com.vivo.space.widget.input.InputAreaView;
import com.vivo.space.widget.input.InputHelper;
import com.vivo.space.web.command.InputRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.VPickDetailAdapter;
import datetime.TimeFormatter;
import device.DeviceUtils;
import event.CommentLikeEvent;
import event.CommentReplyEvent;
import com.vivo.space.utils.TaskExecutor;
import com.vivo.space.utils.ExposureTracker;
import imageloader.ImageLoader;
import network.NetworkUtils;
import orientation.OrientationHelper;
import panel.InputAnimationHelper;
import com.vivo.space.lib.sp.SettingPreferences;
import playback.PlaySettings;
import preference.BasePreferences;
import preference.CommonPreferences;
import resource.ResourceHelper;
import app.stats.VivoDataReportUtils;
import app.device.StatusBarUtils;

/**
 * The activity itself implements every list, input, share, login, reply-manager and player
 * callback, so the mutable fields below carry state from one callback to the next, for example
 * from the tapped row to the later reply insertion.
 */
@Route(path = "/app/v_pick_detail_activity")
public class VPickDetailActivity extends MVPBaseActivity implements VPickDetailView, AdapterView.OnItemClickListener, View.OnClickListener, AbsListView.OnScrollListener, ShareHelper.ShareListener, LoadMoreListView.LoadMoreListener, InputAreaView.ReplyListener, InputAreaView.CommitListener, VPickDetailReplyManager.ReplyCallback, EatTouchEventView.TouchListener, AccountManager.LoginListener, PlayerController.PlayerCallback {

    /**
     * Images of the loaded article; onItemClick looks up a tapped image URL here to pass a 1-based
     * index and the whole list to AlbumActivity.
     */
    private ArrayList<ImageData> imageList;
    /**
     * The four share fields are filled from the detail data in onDataLoaded and read by doShare2,
     * which opens no dialog while shareDesc is empty.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareLink;
    private String sharePicture;
    private RelativeLayout titleBar;
    private TextView titleView;
    private View coverBar;
    private ImageView backButton;
    private ImageView shareButton;
    /**
     * Scroll distance in pixels at which the default-style title bar becomes fully opaque; it
     * stays 0 until onDataLoaded sets it, and the compact style sets it to 0 on purpose.
     */
    private int alphaThreshold = 0;
    /**
     * Pixel distance the title text slides while it is shown or hidden in onScroll.
     */
    private float translationDistance = 0.0f;
    /**
     * True once a scroll event has seen scrollY below alphaThreshold; it lets onScroll apply full
     * opacity a single time after crossing above the threshold instead of on every later event.
     */
    private boolean aboveThreshold = false;
    /**
     * 1 after updateTitleAlpha applied the transparent status bar and the first icon pair, 2 after
     * the other bar and icon pair, 0 before either; comparing against it skips redundant icon and
     * status-bar calls.
     */
    private int statusBarMode = 0;

    private String articleId;

    /**
     * True while the list's show or hide animator runs, as set by the two animator listeners;
     * playScrollAnimation ignores requests while it is set.
     */
    boolean animationBlocked;
    /**
     * Set when the title's hide animation starts and cleared by TitleAnimationListener when it
     * ends; onScroll clears the title animation near the top only while it is set.
     */
    boolean titleAnimationRunning = false;
    /**
     * Playback start position from the launching intent; a non-zero value makes onDataLoaded start
     * at that position and skip the autoplay decision.
     */
    private long videoSeekPosition;
    private String deepLinkSource;
    private String topVideoUrl;
    private String topVideoPic;
    /**
     * Set in onPause when the video was playing, buffering or paused, and consumed by onResume to
     * restart it, unless the network state forbids playback, in which case it is dropped.
     */
    private boolean resumeVideo;

    private LoadMoreListView listView;
    private ExposureTracker exposureTracker;
    /**
     * elapsedRealtime value taken in onResume; onPause reports the difference as the time spent on
     * the page.
     */
    private long resumeTime = 0;
    private VPickDetailAdapter adapter;
    /**
     * Adapter index, headers excluded, of the comment or reply the user tapped; onReplySucceed
     * inserts the new reply relative to this index.
     */
    private int realPosition;
    /**
     * One less than the index of the tapped "more replies" row; the CommentLikeEvent handler walks
     * backwards from it to find the parent comment.
     */
    private int clickedCommentPosition;
    /**
     * -1 until a scroll event can read the header's title line count; after that it is not read
     * again. While headerView is null it stays -1 and the next scroll event tries again.
     */
    private int headerIndex = -1;
    /**
     * A header title of this many lines or more makes onScroll recompute scrollThreshold with an
     * extra offset.
     */
    private int headerIndexThreshold = 2;
    private int headerHeight;
    /**
     * scrollY at or above this value shows the title text in the title bar; below it the title is
     * hidden.
     */
    private int scrollThreshold;
    private LayoutInflater inflater;
    private Resources resources;

    /**
     * Runs the delayed position restore, the first goods check and the automatic hiding of the
     * reply layer; showLike and onDestroy both remove every pending callback on it.
     */
    private Handler handler = new Handler();

    LottieAnimationView likeAnimView;
    private View replyLayer;
    /**
     * Only the default style sets this; in the other styles it stays 0, and because scrollY is
     * never negative the clearAnimation branch in onScroll can then never run.
     */
    private int clearAnimationThreshold;
    /**
     * The three values below are set only for video articles: the list's translationY when shown,
     * and the bottom paddings used by setListPadding.
     */
    private int listTranslationY;
    private int listPaddingNormal;
    private int listPaddingVideo;
    private VPickDetailHeaderView headerView;
    private RelativeLayout inputContainer;
    private InputHelper inputHelper;
    private FaceTextView commentEntry;
    VPickDetailData detailData;
    private View inputView;
    private EatTouchEventView touchEater;
    /**
     * Name of the user the reply panel was last opened for; onNameVerifySuccess restores
     * replyDraft only when the panel reopens for the same name.
     */
    private String lastReplyUserName = "";
    private VPickDetailCommentsData selectedComment;
    private VPickDetailReplyData selectedReply;
    /**
     * Drafts kept by handleBackInput when the panel closes unsent; each is cleared after a
     * successful post of its kind.
     */
    private String commentDraft = "";
    private String replyDraft = "";
    /**
     * True when the input panel targets the article itself, false when it targets a comment or
     * reply; it picks the hints, the draft and whether postComment or postReply is called.
     */
    private boolean commentOnArticle = false;
    private boolean isVideoArticle = false;
    private boolean isCommonStyle = false;
    private ShareDialog shareDialog;
    /**
     * Gesture callbacks for video articles, used by the detector built in onDataLoaded. A positive
     * distanceY larger than the touch slop means the finger moved up and calls
     * resumeVideoOnScroll; a negative one beyond the slop calls pauseVideoOnScroll; smaller
     * movements do nothing.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (distanceY > 0 && Math.abs(distanceY) > ViewConfiguration.get(VPickDetailActivity.this).getScaledTouchSlop()) {
                resumeVideoOnScroll(VPickDetailActivity.this);
            } else if (distanceY < 0 && Math.abs(distanceY) > ViewConfiguration.get(VPickDetailActivity.this).getScaledTouchSlop()) {
                pauseVideoOnScroll(VPickDetailActivity.this);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };
    GestureDetector gestureDetector;
    VPickDetailActivity activity2;
    VideoPlayer videoPlayer;
    PlayerController playerController;
    ViewGroup likeOverlay;
    private ViewGroup videoLayer;
    private ViewGroup videoOverlay;
    /**
     * True when the tapped row was a reply (type 811), false for a comment (type 808); it picks
     * the insertion rule in onReplySucceed and the hint in onNameVerifySuccess.
     */
    private boolean replyingToReply = false;
    /**
     * Items built in onReplySubmitted and finished and inserted into the adapter's list by the
     * success callbacks.
     */
    private VPickDetailReplyData newReply;
    private VPickDetailCommentsData newComment;
    /**
     * Read by the static scroll helpers: when false, resumeVideoOnScroll acts; when true,
     * pauseVideoOnScroll acts.
     */
    boolean suppressAutoPlay = false;
    /**
     * Set by getNetworkState on Wi-Fi or on mobile data with autoplay enabled; onDataLoaded
     * consumes it to autoplay, and onResume resets it right after its own network check.
     */
    boolean autoPlayAllowed = false;
    /**
     * Static, so all instances share it; true only when a video article's list shows its first row
     * with a top of exactly 0.
     */
    static private boolean scrollAtTop = false;
    /**
     * Wall-clock time of the last reportVideoPlayTime call; reportVideoStopTime reports the time
     * elapsed since then.
     */
    private long playStartTime = 0;
    /**
     * Limits the play event to one report per 1500 ms.
     */
    private long lastReportTime = 0;
    private OrientationHelper orientationHelper;
    ArticleGoodsData goodsData;
    ViewGroup goodsLayout;
    /**
     * Set once the goods item in the content has been seen in the visible range; after that, idle
     * scroll states no longer check it and showGoodsLayer does nothing.
     */
    private boolean goodsShown = false;
    private TextView goodsName;
    private ImageView goodsImage;
    /**
     * True when the loaded data carries goods; onScrollStateChanged checks visibility only while
     * it is set.
     */
    private boolean hasGoods = false;
    private ShareHelper shareHelper;
    /**
     * Lets only the first onDataLoaded schedule the delayed goods check.
     */
    private boolean showGoodsHint = true;
    /**
     * Remembers that the orientation helper paused the video in landscape, so that state 0
     * restarts it only in that case.
     */
    private boolean resumeVideoOnLandscape = false;
    private View commentBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two layouts are chosen by device mode; later isFullMode checks also decide whether the
        // comment bar, the input panel and the goods banner appear.
        if (DeviceUtils.isFullMode()) {
            setContentView(2131494015);
        } else {
            setContentView(2131493714);
        }
        resources = getResources();
        StatusBarUtils.setImmersionStatusBar2(this, true);

        videoPlayer = findViewById(2131300080);

        findViewById(2131299252).setOnClickListener(this);
        videoLayer = findViewById(2131298074);
        findViewById(2131296517).setOnClickListener(this);
        ViewGroup videoContainer = findViewById(2131298073);
        goodsLayout = findViewById(R.id.divider);
        goodsName = findViewById(2131297496);
        goodsImage = findViewById(2131297498);

        activity2 = this;
        Intent intent = getIntent();
        // Article ID, seek position and source come from extras first; handleDeepLinkIntent only
        // fills in values that the extras left empty.
        SafeIntent safeIntent = new SafeIntent(intent);
        articleId = safeIntent.getStringExtra(INTENT_KEY_TOPIC_ID);
        videoSeekPosition = safeIntent.getLongExtra(INTENT_VIDEO_SEEK_POSITION, 0);
        p1.c(TAG,"mVideoSeekPosition==="+videoSeekPosition);
        deepLinkSource = safeIntent.getStringExtra(INTENT_DEEP_LINK_SOURCE);

        handleDeepLinkIntent(safeIntent);

        p1.c(TAG, "mArticleId = " + articleId);
        inflater = LayoutInflater.from(activity2);

        listView = findViewById(2131296921);

        replyLayer = findViewById(2131299267);
        replyLayer.setOnClickListener(this);
        // The reply layer is placed below the status bar: for example, a 100 px dimension and a 60
        // px status bar give a 160 px top margin.
        RelativeLayout.LayoutParams patams1 = (RelativeLayout.LayoutParams) replyLayer.getLayoutParams();
        SettingPreferences.getInstance();
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        patams1.topMargin = getResources().getDimensionPixelOffset(2131165955) + statusBarHeight;

        // The activity is the list's scroll listener, so onScroll and onScrollStateChanged below
        // run for every list movement.
        listView.setOnScrollListener(this);


        coverBar = findViewById(2131299662);

        adapter = new VPickDetailAdapter(this);
        adapter.setViewTypes(14, 800);
        listView.setAdapter(adapter);

        // Sets up the load-more footer and the end-of-data view; since the activity is the
        // load-more listener, onRetry2 fetches the next comment page.
        listView.setupLoadMore();
        listView.setupFooter();
        listView.setOnItemClickListener(this);
        likeOverlay = findViewById(2131300046);
        videoOverlay = findViewById(R.id.media_video_lock);
        listView.setupFooterView();
        listView.setupNoMoreView();
        listView.setFooterBackgroundColor(2131101585);
        listView.setBackgroundColor(activity2.getResources().getColor(2131101585));
        listView.setLoadMoreListener(this);
        likeAnimView = findViewById(2131300262);
        commentEntry = findViewById(2131300270);
        commentBar = findViewById(2131297715);
        commentEntry.setOnClickListener(this);
        inputContainer = findViewById(2131296950);
        // The input view is inflated without a parent and added at the bottom of inputContainer;
        // the face preview is added next, and only after both are in the container does
        // InputHelper attach to it.
        inputView = LayoutInflater.from(this).inflate(2131493895, null);
        inputView.setTag(FLAG_INPUT_VIEW);
        shareDialog = new ShareDialog(activity2);
        RelativeLayout.LayoutParams patams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        patams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inputContainer.addView(inputView, patams);
        FacePreview facePreview = new FacePreview(this, null);
        facePreview.setId(2131297722);
        facePreview.setTag(FLAG_FACE_PREVIEW);
        facePreview.setBackgroundResource(2131234444);
        RelativeLayout.LayoutParams facePatams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputContainer.addView(facePreview, facePatams);

        // InputHelper reports back through onReplySubmitted and onCommitDismissed because the
        // activity registers itself as both listeners.
        inputHelper = new InputHelper(this);
        inputHelper.init();
        inputHelper.attach(inputContainer);
        inputHelper.setOnReplyListener(this);
        inputHelper.setOnCommitListener(this);
        // The touch eater covers the page while the input panel is open; touches on it reach
        // onEatTouch, which closes the panel.
        touchEater = findViewById(2131297023);
        touchEater.setTouchListener(this);

        // DelayedInitTask is handed to TaskExecutor to run 10 000 ms after creation.
        TaskExecutor.getInstance().executeDelayed(new DelayedInitTask(this), 10000L);


        // Gives the inherited loadView and contentView fields the loading view and the list, for
        // use with the load states passed to onLoadSuccess.
        loadView = findViewById(2131296922);
        contentView = listView;
        titleBar = findViewById(2131300277);
        backButton = findViewById(2131296516);
        shareButton = findViewById(2131299251);
        titleView = findViewById(2131296481);

        // The cover bar is visible but fully transparent and the title bar has no background, so
        // the default style starts with no bar and updateTitleAlpha fades it in.
        coverBar.setVisibility(View.VISIBLE);
        coverBar.setAlpha(0.0f);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleBar.setBackgroundColor(Color.TRANSPARENT);

        ((VPickDetailPresenter) presenter).loadDetail(articleId);
        exposureTracker = new ExposureTracker();
        shareHelper = new ShareHelper(this);
        orientationHelper = new OrientationHelper();
        // Orientation state 1 in landscape pauses the video and remembers that; state 0 in
        // landscape restarts it only if it was remembered; other states are ignored.
        orientationHelper.register(this, state -> {
            switch (state) {
                case 0:
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && resumeVideoOnLandscape) {
                        resumeVideoOnLandscape = false;
                        if (videoPlayer != null) {
                            videoPlayer.restart();
                        }
                    }
                    break;

                case 1:
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        resumeVideoOnLandscape = true;
                        if (videoPlayer != null) {
                            videoPlayer.pause();
                        }
                    }
                    break;

                default:
                    break;
            }
        });
        // Registers for CommentReplyEvent and CommentLikeEvent, delivered on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void handleDeepLinkIntent(SafeIntent intent) {
        // Only a VIEW intent that brought no ID extra is read for query parameters;
        // Uri.getQueryParameter throws on non-hierarchical URIs, so each read is wrapped and a
        // failure is only logged.
        if (TextUtils.isEmpty(articleId) && ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    articleId = uri.getQueryParameter(PARAM_ARTICLE_ID);
                } catch (Exception e) {
                    p1.i(TAG, "mArticleId: ", e);
                }

                // A source from the extras wins over one from the URI.
                if (TextUtils.isEmpty(deepLinkSource)) {
                    try {
                        deepLinkSource = uri.getQueryParameter(INTENT_DEEP_LINK_SOURCE);
                    } catch (Exception e) {
                        p1.i(TAG, "mSource: ", e);
                    }
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved value is the opposite of the mode at save time, so updateTitleAlpha always
        // reapplies the icons: with alpha 0 and saved mode 1, the value 2 is stored, and since 2
        // differs from 1 the transparent bar and its icons are set again. Any failure here is
        // swallowed.
        if (savedInstanceState != null) {
            try {
                int curStatusBarColor = savedInstanceState.getInt(STATUS_BAR_COLOR);
                float curAlpha = savedInstanceState.getFloat(COVER_BAR_ALPHA);
                p1.c(TAG, "curStatusBarColor: " + curStatusBarColor + " alpha: " + curAlpha);
                updateTitleAlpha(curAlpha, curStatusBarColor);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null && coverBar != null) {
            // Stores 2 when the mode was 1 and 1 otherwise, which forces onRestoreInstanceState to
            // reapply the bar state instead of skipping it.
            outState.putInt(STATUS_BAR_COLOR, statusBarMode == 1 ? 2 : 1);
            outState.putFloat(COVER_BAR_ALPHA, coverBar.getAlpha());
        }
    }

    // 1: wifi, 2/3/4: mobile data depending on the play settings, -1: neither
    private int getNetworkState() {
        SettingPreferences.getInstance();
        // Besides returning the state, this sets autoPlayAllowed to true on Wi-Fi and on mobile
        // data with autoplay enabled; it never sets it back to false, which callers do themselves.
        int state = 1;
        if (NetworkUtils.isMobileConnected(BaseApplication.getAppContext())) {
            if (PlaySettings.getInstance().isMobilePlayEnabled()) {
                if (PlaySettings.getInstance().isMobileAutoPlayEnabled()) {
                    autoPlayAllowed = true;
                    state = 3;
                } else {
                    state = 4;
                }
            } else {
                state = 2;
            }
        } else {
            SettingPreferences.getInstance();
            if (NetworkUtils.isWifiConnected(BaseApplication.getAppContext())) {
                autoPlayAllowed = true;
            } else {
                SettingPreferences.getInstance();
                NetworkUtils.isConnected(BaseApplication.getAppContext());
                state = -1;
            }
        }
        return state;
    }

    private boolean handleBackInput() {
        // Returns true when it used up the back action: an open face panel is closed first;
        // otherwise an open input panel saves its text as a draft and closes. False lets the
        // caller go ahead with a real back navigation.
        if (inputHelper.isFacePanelShowing()) {
            inputHelper.hideFacePanel();
            return true;
        } else if (inputContainer.getVisibility() == View.VISIBLE) {
            String text = inputHelper.getText();
            // For an article comment, the entry field shows the text returned by a_2.b for the
            // draft, or the placeholder string when the draft is empty; a reply draft is only
            // stored.
            if (text != null && commentOnArticle && commentEntry != null) {
                if (text.length() > 0) {
                    String show = androidx.compose.foundation.text.selection.a_2.b(text, false);
                    commentEntry.setFaceText(show);
                } else {
                    commentEntry.setFaceText(activity2.getResources().getString(2131689612));
                }
                commentDraft = text;
            } else if (text != null) {
                replyDraft = text;
            }
            // Hides the panel with the shared animation, which is guarded against starting twice,
            // and also closes an open share dialog.
            onCommitDismissed(true);
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // In landscape a video article leaves full screen instead of closing the page.
        if (isVideoArticle && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoPlayer.exitFullScreen();
        } else {
            if (!handleBackInput()) {
                if (listView != null && detailData != null) {
                    // Saves where to reopen the article: the first visible row, capped at the
                    // start of the comments. For example, with comments starting at 20, a first
                    // row of 5 with top -30 saves (5, -30); a first row of 25 saves the share
                    // position with top 0.
                    int savePosition = listView.getFirstVisiblePosition();
                    int listViemItemTop = listView.getChildAt(0) == null ? 0 : listView.getChildAt(0).getTop();
                    p1.m(TAG, "onBackPressed: mSavePosition   " + savePosition + " listViemItemTop " + listViemItemTop);
                    int restorePosition = Math.min(savePosition, detailData.getCommentStartPosition());
                    if (savePosition > detailData.getCommentStartPosition()) {
                        restorePosition = detailData.getSharePositon();
                        listViemItemTop = 0;
                    }
                    PositionSaver.savePosition(restorePosition, listViemItemTop, articleId);
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The three IDs in the first group all start the share flow; the view IDs below each pick
        // a separate action.
        switch (v.getId()) {
            case 2131299251:
            case 2131299252:
            case 2131300062:
                hideReplyLayer();
                doShare2();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("position", "1");
                map.put("id", articleId);
                VivoDataReportUtils.reportEvent("019|004|01|077", 1, map, null, true);
                break;
            case 2131300270:
                // Login runs first, then LoginManager is handed the name of publishComment, and
                // that method continues to real-name verification and the input panel.
                commentOnArticle = true;
                LoginManager.getInstance().loginAndInvoke(this, this, LOGIN_CALLBACK_PUBLISH_COMMENT);
                break;
            case 2131299267:
                hideReplyLayer();
                break;
            case 2131300262:
                // Liking also needs login and continues in showLike.
                LoginManager.getInstance().loginAndInvoke(this, this, LOGIN_CALLBACK_SHOW_LIKE);
                break;
            case 2131296516:
            case 2131296517:
                // Same saving logic as onBackPressed, but it ends with onBackPressedForTitle
                // rather than super.onBackPressed.
                if (isVideoArticle && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoPlayer.exitFullScreen();
                } else {
                    if (!handleBackInput()) {
                        if (listView != null && detailData != null) {
                            int savePosition = listView.getFirstVisiblePosition();
                            int listViemItemTop = listView.getChildAt(0) == null ? 0 : listView.getChildAt(0).getTop();
                            p1.m(TAG, "onBackPressed: mSavePosition   " + savePosition + " listViemItemTop " + listViemItemTop);
                            int restorePosition = Math.min(savePosition, detailData.getCommentStartPosition());
                            if (savePosition > detailData.getCommentStartPosition()) {
                                restorePosition = detailData.getSharePositon();
                                listViemItemTop = 0;
                            }
                            PositionSaver.savePosition(restorePosition, listViemItemTop, articleId);
                        }
                        onBackPressedForTitle();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets code outside the class reach the base back handling without this class's input and
     * position handling.
     */
    public void backPressedSuper() {
        super.onBackPressed();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // Every cast of presenter to VPickDetailPresenter in this class relies on this factory.
        return new VPickDetailPresenter();
    }

    @Override
    protected void onRetry() {
        ((VPickDetailPresenter) presenter).loadDetail(articleId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The exposure tracker is told about the adapter and list on resume and paused in onPause.
        exposureTracker.onResume(adapter, listView);
        resumeTime = SystemClock.elapsedRealtime();
        int state = getNetworkState();
        // getNetworkState may have just set autoPlayAllowed; resetting it here means only the
        // check in onDataLoaded can trigger autoplay.
        autoPlayAllowed = false;
        // States 2, 4 and -1 (mobile data without autoplay, or no network) drop the pending
        // resume. Only states 1 and 3 restart the video and send the page-view report.
        if (state == 2 || state == 4 || state == -1) {
            resumeVideo = false;
        } else {
            if (isVideoArticle && videoPlayer != null && resumeVideo) {
                // An idle player is started from scratch; any other state is restarted.
                if (videoPlayer.isIdle()) {
                    videoPlayer.startPlayback();
                } else {
                    videoPlayer.restart();
                }
                resumeVideo = false;
            }

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", articleId);
            map.put("source", TextUtils.isEmpty(deepLinkSource) ? "" : deepLinkSource);
            VivoDataReportUtils.reportEvent(2, "019|001|55|077", map);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        exposureTracker.onPause();
        HashMap<String, String> map = new HashMap<String, String>();
        // Reports the time in milliseconds since the last onResume; Math.abs keeps the value
        // non-negative.
        map.put("duration", String.valueOf(Math.abs(SystemClock.elapsedRealtime() - resumeTime)));
        map.put("page_type", "2");
        map.put("id", articleId);
        VivoDataReportUtils.reportEvent("00006|077", map);

        // Remembers whether the video was active so that onResume can bring it back, then tells
        // the controller that the host has paused.
        if (isVideoArticle && videoPlayer != null && playerController != null) {
            if (videoPlayer.isPlaying() || videoPlayer.isPausedBuffering() || videoPlayer.isPaused()) {
                resumeVideo = true;
            }
            playerController.onHostPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationHelper != null) {
            orientationHelper.unregister(this);
        }
        p1.c(TAG, "onDestroy()");
        ((VPickDetailPresenter) presenter).detachView();
        VPickDetailReplyManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        // Drops pending delayed runnables so that the position restore, the goods check and the
        // reply-layer hide cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        AccountManager.getInstance().clear();
        // Only video articles created a player controller, so the player is released only for
        // them.
        if (isVideoArticle) {
            videoPlayer.releasePlayer();
            if (playerController != null) {
                playerController.release();
            }
        }
        ResourceHelper.clear();
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
            p1.c(TAG, "mShareHelper = null");
        }
    }

    public void reportVideoStopTime() {
        // Reports only positive durations measured from the last reportVideoPlayTime call.
        long duration = System.currentTimeMillis() - playStartTime;
        if (duration > 0) {
            HashMap<String, String> reportMap = new HashMap<String, String>();
            reportMap.put("tid", articleId);
            reportMap.put("duration", String.valueOf(duration));
            p1.c(TAG, "reportVideoStopTime and tid = " + articleId + " and duration = " + duration);
            VivoDataReportUtils.reportEvent(1, "019|010|41|077", reportMap);
        }
    }

    public void reportVideoPlayTime() {
        // The start time is always updated, but the event is throttled: lastReportTime starts at
        // 0, so the first call reports; a call 1000 ms later is skipped and one 2000 ms later
        // reports.
        playStartTime = System.currentTimeMillis();

        long time = System.currentTimeMillis();
        if (Math.abs(time - lastReportTime) > 1500) {
            lastReportTime = time;
            HashMap<String, String> reportMap = new HashMap<String, String>();
            reportMap.put("tid", articleId);
            p1.c(TAG, "reportVideoPlayTime and tid = " + articleId);
            VivoDataReportUtils.reportEvent(1, "019|010|05|077", reportMap);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int tempPosition, long id) {
        ArrayList<BaseItem> data = adapter.getData();
        // Adapter indices exclude list headers: with one header view, list position 1 is data
        // index 0.
        int position = tempPosition - listView.getHeaderViewsCount();
        if (position >= 0 && data != null && data.size() > position) {
            int viewType = data.get(position).getItemViewType();
            switch (viewType) {
                // Type 800 is an HTML item with an image; the loop keeps the last matching URL as
                // a 1-based index, and a URL not found in imageList opens nothing.
                case 800: {
                    HtmlData htmlData = (HtmlData) data.get(position);
                    String imgUrl = htmlData.getImageUrl();
                    int image_index = -1;
                    if (imageList != null && imageList.size() >= 0) {
                        for (int i = 0; i < imageList.size(); i++) {
                            if (imgUrl.equals(imageList.get(i).getImageUrl())) {
                                image_index = i + 1;
                            }
                        }
                        if (image_index == -1) {
                            return;
                        }
                        p1.c(TAG, "image_index =   " + image_index);
                        Intent albumIntent = new Intent(activity2, AlbumActivity.class);
                        albumIntent.putExtra("com.vivo.space.ikey.TID", articleId);
                        albumIntent.putExtra("com.vivo.space.ikey.IMG_INDEX", image_index);
                        albumIntent.putExtra("com.vivo.space.ikey.IMG_LIST", imageList);
                        activity2.startActivity(albumIntent);
                    }
                }
                break;
                case 808: {
                    // Type 808 is a comment; the target is recorded for onNameVerifySuccess and
                    // onReplySucceed, but the login and input flow starts only in full mode.
                    realPosition = position;
                    commentOnArticle = false;
                    replyingToReply = false;
                    selectedComment = (VPickDetailCommentsData) data.get(position);
                    if (DeviceUtils.isFullMode()) {
                        LoginManager.getInstance().loginAndInvoke(activity2, activity2, LOGIN_CALLBACK_PUBLISH_COMMENT);
                    }
                }
                break;
                case 811: {
                    // Type 811 is a reply; replyingToReply makes the new reply inherit this
                    // reply's comment and reply IDs.
                    realPosition = position;
                    commentOnArticle = false;
                    replyingToReply = true;
                    selectedReply = (VPickDetailReplyData) data.get(position);
                    if (DeviceUtils.isFullMode()) {
                        LoginManager.getInstance().loginAndInvoke(activity2, activity2, LOGIN_CALLBACK_PUBLISH_COMMENT);
                    }
                }
                break;
                case 812: {
                    // Type 812 is a "more replies" row; the index one before it is kept so that
                    // the CommentLikeEvent handler can start its backward search there. The reply
                    // list opens only when both IDs are present.
                    clickedCommentPosition = position - 1;
                    VPickDetailCommentsData item = (VPickDetailCommentsData) data.get(position);
                    Context context = activity2;
                    String topicId = item.getTopicId();
                    String commentId = item.getCommentId();
                    if (!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(commentId)) {
                        Intent replyIntent = new Intent(context, VPickReplyListActivity.class);
                        replyIntent.putExtra("ARTICLE_ID", topicId);
                        replyIntent.putExtra("COMMENN_ID", commentId);
                        context.startActivity(replyIntent);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollY stays 0 when the header or list is missing, which later counts as scrolled to
        // the top.
        int scrollY = 0;
        exposureTracker.onScroll(adapter, listView);

        // For video articles this records whether the list is exactly at its top, which
        // pauseVideoOnScroll checks.
        if (isVideoArticle) {
            if (firstVisibleItem == 0) {
                View child = listView.getChildAt(0);
                if (child != null && child.getTop() == 0) {
                    scrollAtTop = true;
                } else {
                    scrollAtTop = false;
                }
            } else {
                scrollAtTop = false;
            }
        }

        // The header's title line count is read once; a title of two or more lines moves
        // scrollThreshold further down by an extra offset.
        if (headerIndex == -1) {
            if (headerView != null) {
                headerIndex = headerView.getTitleLineCount();
            }
            if (headerIndex >= headerIndexThreshold) {
                scrollThreshold = headerHeight + resources.getDimensionPixelOffset(2131166038);
            }
        }

        // Compact style: while the header row is first visible, the scroll distance is the
        // header's negative top; once the header has scrolled off, the distance is pinned to
        // scrollThreshold.
        if (isCommonStyle) {
            if (headerView != null && listView != null) {
                if (listView.getFirstVisiblePosition() > 0) {
                    scrollY = scrollThreshold;
                } else {
                    scrollY = Math.abs(headerView.getTop());
                }
            }
            p1.c(TAG, "mCommonStyle scrollY = " + scrollY);
        } else {
            if (headerView != null && listView != null) {
                if (listView.getFirstVisiblePosition() > 0) {
                    scrollY = scrollThreshold;
                } else {
                    // Default style uses the header's on-screen Y. With a threshold of 300: Y 0
                    // keeps scrollY at 0, Y -120 gives 120, Y -500 gives 300, and any positive Y
                    // also gives 300.
                    int[] location = new int[2];
                    headerView.getLocationOnScreen(location);
                    int currentY = location[1];

                    if (currentY != 0 || listView.getFirstVisiblePosition() != 0) {
                        if (currentY < 0 && scrollThreshold > -currentY) {
                            scrollY = -currentY;
                        } else {
                            scrollY = scrollThreshold;
                        }
                    }
                }
            }
        }

        // Near the top, a running hide animation on the title is cleared.
        if (scrollY < clearAnimationThreshold) {
            if (titleView != null && titleAnimationRunning) {
                p1.m(TAG, "Clear animation successfully");
                titleView.clearAnimation();
            }
        }

        // Crossing the threshold fades the title in and slides it up by translationDistance over
        // 150 ms; the visibility check makes this run once per crossing.
        if (scrollY >= scrollThreshold) {
            if (titleView != null && titleView.getVisibility() != View.VISIBLE) {
                titleView.setVisibility(View.VISIBLE);
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(titleView, "translationY", 0, -translationDistance);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(titleView, "alpha", 0.0f, 1.0f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animator1, animator2);
                set.setDuration(150);
                set.start();
            }
        } else {
            // Below the threshold the title gets a view animation down and out over 150 ms, is
            // marked as animating, and is set to GONE right after the animation starts.
            if (titleView != null && titleView.getVisibility() != View.GONE) {
                TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0f, translationDistance);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setDuration(150);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                titleView.startAnimation(animationSet);
                titleAnimationRunning = true;
                animationSet.setAnimationListener(new TitleAnimationListener(this));
                titleView.setVisibility(View.GONE);
            }
        }

        final boolean shouldUpdateTitleAlpha;
        // Below the threshold every event updates the alpha; above it, only the first event after
        // coming from below does. With a threshold of 200: 50 updates, then 250 updates to 1, then
        // 300 does nothing; exactly 200 never updates.
        if (scrollY < alphaThreshold) {
            aboveThreshold = true;
            shouldUpdateTitleAlpha = true;
        } else if (scrollY > alphaThreshold && aboveThreshold) {
            aboveThreshold = false;
            shouldUpdateTitleAlpha = true;
        } else {
            shouldUpdateTitleAlpha = false;
        }

        if (shouldUpdateTitleAlpha) {
            // Above the threshold alpha is 1; otherwise it is scrollY divided by the threshold
            // once scrollY exceeds 10, else 0. With a threshold of 200, scrollY 50 gives 0.25 and
            // scrollY 8 gives 0; a threshold of 0 can only give 0 or 1.
            float alpha = scrollY > alphaThreshold ? 1.0f : (scrollY > 10 && alphaThreshold != 0 ? (float) scrollY / (float) alphaThreshold : 0.0f);
            p1.c(TAG, "scrollY = " + scrollY + " alpha = " + alpha + " mListView.getScrollY() = " + listView.getScrollY());
            updateTitleAlpha(alpha, statusBarMode);
        }
    }

    private void updateTitleAlpha(float alpha, int curStatusBarMode) {
        // Only the default style fades its bar; video and compact articles leave it as
        // onDataLoaded set it.
        if (!isVideoArticle && !isCommonStyle) {
            if (titleBar != null) {
                // The white background's alpha byte is 255 × alpha truncated, so alpha 0.25 gives
                // 63.
                titleBar.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
            }
            if (coverBar != null) {
                coverBar.setAlpha(alpha);
            }
            // Exactly 0 switches to the transparent status bar and the first icon pair; any alpha
            // above 0 switches to the other pair. The mode check skips work when the requested
            // state is already applied.
            if (alpha == 0) {
                if (curStatusBarMode != 1) {
                    StatusBarUtils.setStatusBarColor3(Color.TRANSPARENT, this.activity2);
                    statusBarMode = 1;

                    backButton.setImageResource(2131234433);
                    shareButton.setImageResource(2131234374);
                }
            } else {
                if (curStatusBarMode != 2) {
                    StatusBarUtils.setStatusBarColor3(Color.argb(0, 255, 255, 255), this.activity2);
                    statusBarMode = 2;

                    backButton.setImageResource(2131232840);
                    shareButton.setImageResource(2131231817);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The goods item is looked for only when the list comes to rest, and only until it has
        // been seen once.
        if (hasGoods && scrollState == SCROLL_STATE_IDLE && !goodsShown) {
            checkGoodsVisibility(view);
        }
        exposureTracker.onScrollStateChanged(adapter, listView, scrollState);
    }

    @Override
    public void onRetry2() {
        // Skips the request while a page is already loading, so repeated retries cannot overlap.
        if (!listView.isLoadingMore()) {
            ((VPickDetailPresenter) presenter).loadMoreComments(articleId);
        }
    }

    @Override
    public void onNoMoreData() {
        listView.setNoMoreData(true);
        listView.finishLoadMore();
    }

    @Override
    public void onLoading() {
        onLoadSuccess(LoadState.LOADING);
    }

    @Override
    public void onLoadFailed() {
        onLoadSuccess(LoadState.FAILED);
    }

    @Override
    public void showCommentFooter() {
        listView.stopLoadMore();
        // The comment footer layout replaces the default one only when the article has comments.
        if (detailData != null && detailData.getCommentNum() > 0) {
            listView.resetFooter();
            listView.setFooterLayout(2131494054);
        }
    }

    @Override
    public void onMoreDataLoaded(ArrayList data) {
        // finishLoadMore is called only for non-empty pages; an empty or null page leaves the
        // footer as it was.
        if (data != null && data.size() > 0) {
            adapter.addData(Boolean.FALSE, data);
            listView.finishLoadMore();
        }
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void onDataLoaded(Object data) {
        // Anything other than VPickDetailData is ignored.
        if (data != null && data instanceof VPickDetailData) {
            detailData = (VPickDetailData) data;
            // Article type 1 is the video layout: immersion is turned off, the title bar is hidden
            // and the gesture detector for the video is built.
            if (detailData.getArticleType() == 1) {
                isVideoArticle = true;
                StatusBarUtils.setImmersionStatusBar2(this, false);

                topVideoUrl = detailData.getTopVideo();
                topVideoPic = detailData.getTopVideoPic();
                gestureDetector = new GestureDetector(this, gestureListener);

                videoLayer.setVisibility(View.VISIBLE);
                likeOverlay.setVisibility(View.GONE);

                videoPlayer.setVideoUrl(topVideoUrl);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                titleBar.setVisibility(View.GONE);

                // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so each of
                // these values is just the resource dimension truncated to int.
                listTranslationY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.dp46), getResources().getDisplayMetrics());
                listPaddingVideo = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(2131165771), getResources().getDisplayMetrics());
                listPaddingNormal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.dp46), getResources().getDisplayMetrics());
                // The list starts pushed down by listPaddingVideo; showAnimator moves it to
                // listTranslationY and hideAnimator moves it back, each over 300 ms, while their
                // listeners hold animationBlocked.
                listView.setTranslationY(listPaddingVideo);
                listView.setPadding(0, 0, 0, listPaddingVideo);
                showAnimator = ObjectAnimator.ofFloat(
                        listView, "translationY", listPaddingVideo, listTranslationY)
                    .setDuration(300);
                hideAnimator = ObjectAnimator.ofFloat(
                        listView, "translationY", listTranslationY, listPaddingVideo)
                    .setDuration(300);
                showAnimator.setInterpolator(linearInterpolator);
                hideAnimator.setInterpolator(linearInterpolator);
                showAnimator.addListener(
                    new ShowAnimatorListener(this));
                hideAnimator.addListener(new HideAnimatorListener(this));
                // The controller is configured and given its callback and cover image before it is
                // attached to the player.
                playerController = new PlayerController(this);
                playerController.setAutoHideEnabled(true);
                playerController.setFullScreenEnabled(true);
                playerController.setReplayEnabled(true);

                videoPlayer.initPlayerConfig();
                videoPlayer.initPlayerView();
                playerController.setPlayerCallback(this);
                ImageLoader.getInstance().loadImage(activity2, topVideoPic, playerController.getCoverImage());
                videoPlayer.setController(playerController);
                videoPlayer.initControllerView();

                // This call both informs the controller and may set autoPlayAllowed for the
                // decision below.
                int state = getNetworkState();
                if (playerController != null) {
                    playerController.setNetworkState(state);
                }

                // A seek position from the intent wins: playback starts there and autoplay is
                // cancelled. Otherwise the video starts only when the network check allowed
                // autoplay, and the flag is consumed.
                if (videoSeekPosition != 0) {
                    if (videoPlayer != null && playerController != null) {
                        videoPlayer.startAt(videoSeekPosition);
                        playerController.onSeekStart();
                    }
                    autoPlayAllowed = false;
                } else {
                    if (autoPlayAllowed) {
                        if (videoPlayer != null && playerController != null) {
                            videoPlayer.startPlayback();
                        }
                        autoPlayAllowed = false;
                    }
                }
                listView.setOnTouchListener(new ListTouchListener(this));
                videoOverlay.setOnClickListener(new VideoOverlayClickListener(this));
            } else if (detailData.getArticleType() == 3) {
                isCommonStyle = true;
                StatusBarUtils.applyStatusBarOffset(titleBar);

                SettingPreferences.getInstance();
                int statusBarHeight = DeviceUtils.getStatusBarHeight();
                // With an alphaThreshold of 0 the alpha gate in onScroll gives only 0 or 1, and
                // updateTitleAlpha ignores the compact style anyway.
                alphaThreshold = 0;
                headerHeight = statusBarHeight + resources.getDimensionPixelOffset(2131166032);

                scrollThreshold = headerHeight + resources.getDimensionPixelOffset(2131165726);
                translationDistance = resources.getDimensionPixelOffset(2131166102);

                StatusBarUtils.setStatusBarColor3(Color.argb(0, 255, 255, 255), activity2);
                statusBarMode = 2;

                titleBar.setBackgroundColor(Color.WHITE);
                backButton.setImageResource(2131232840);
                shareButton.setImageResource(2131231817);
                titleView.setVisibility(View.GONE);
                coverBar.setAlpha(1.0f);

                RelativeLayout.LayoutParams mPatams1 = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                mPatams1.topMargin = statusBarHeight + resources.getDimensionPixelOffset(2131166032);
            } else {
                // Every other type uses the default layout, with the fading bar, alphaThreshold as
                // the difference of two dimensions, and a clearAnimationThreshold.
                StatusBarUtils.setImmersionStatusBar2(this, true);
                StatusBarUtils.applyStatusBarOffset(titleBar);

                alphaThreshold = resources.getDimensionPixelOffset(2131166645) - resources.getDimensionPixelOffset(R.dimen.forum_recommend_boards_padding_bottom);
                headerHeight = resources.getDimensionPixelOffset(2131165771);
                scrollThreshold = headerHeight + resources.getDimensionPixelOffset(2131165726);
                translationDistance = resources.getDimensionPixelOffset(2131166102);
                clearAnimationThreshold = resources.getDimensionPixelOffset(2131166053);
            }
            // onLoading and onLoadFailed use the same inherited method with the other load states.
            onLoadSuccess(LoadState.SUCCESS);

            if (DeviceUtils.isFullMode()) {
                commentBar.setVisibility(View.VISIBLE);
            } else {
                commentBar.setVisibility(View.GONE);
            }
            // The header is bound to the data and switches to its compact style for types 1 and 3.
            headerView = (VPickDetailHeaderView) inflater.inflate(2131494012, null);
            headerView.bindData(detailData);
            if (detailData.getArticleType() == 1 || detailData.getArticleType() == 3) {
                headerView.applyCompactStyle();
            }

            shareTitle = detailData.getShareTitle();
            shareDesc = detailData.getShareDesc();
            shareLink = detailData.getShareLink();
            sharePicture = detailData.getSharePicture();

            imageList = detailData.getImageList();
            titleView.setText(detailData.getTitle());

            // The header is added before the content rows, which is why onItemClick subtracts the
            // header count.
            listView.addHeaderView(headerView);

            adapter.addData(Boolean.FALSE, detailData.getContent());
            if (detailData != null) {
                // The initial like icon matches isMyLike; taps go through login before showLike.
                if (detailData.isMyLike()) {
                    likeAnimView.setImageResource(2131232333);
                } else {
                    likeAnimView.setImageResource(2131232334);
                }
                likeAnimView.setOnClickListener(this);
                likeAnimView.f(new LikeAnimatorListener(this));
            }

            goodsData = detailData.getArticleGoodsData();
            if (goodsData != null) {
                hasGoods = true;
            }
            listView.finishLoadMore();

            // After 150 ms, the saved reading position is restored. The row is used only for the
            // same article and when it was saved less than 86 400 000 ms (24 h) ago; the top
            // offset applies to the same article at any age. Saved 2 h ago at (12, -40) gives
            // setSelectionFromTop(12, -40); saved 30 h ago gives (0, -40).
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String aid = articleId;
                    int position = 0;
                    if (!TextUtils.isEmpty(aid)) {
                        BasePreferences progressPrefs = CommonPreferences.getInstance();
                        if (aid.equals(progressPrefs.getString("vpick_detail_progress_acticle_Id", ""))) {
                            long elapsed = System.currentTimeMillis() - progressPrefs.getLong("vpick_detail_progress_time", 0L);
                            if (elapsed < 86400000L && elapsed > 0L) {
                                position = progressPrefs.getInt("vpick_detail_progress", 0);
                            }
                        }
                    }
                    BasePreferences topPrefs = CommonPreferences.getInstance();
                    int savedTop = topPrefs.getInt("vpick_detail_progress_top", 0);
                    int offsetTop = aid.equals(topPrefs.getString("vpick_detail_progress_acticle_Id", "")) ? savedTop : 0;
                    if (position != 0 || offsetTop != 0) {
                        // Positions past the end of the content are ignored.
                        if (position < detailData.getContent().size()) {
                            listView.setSelectionFromTop(position, offsetTop);
                        }
                    }
                }
            }, 150);

            // Only the first load schedules a goods check 500 ms later.
            if (showGoodsHint) {
                handler.postDelayed(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              checkGoodsVisibility(listView);
                                                              showGoodsHint = false;
                                                          }
                                                      }, 500
                );
            }
        }
    }

    private void checkGoodsVisibility(@NonNull AbsListView view) {
        // Returns early when nothing is visible to compare: no view, no content or no goods data.
        if (view == null) {
            return;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (detailData.getContent().isEmpty() || goodsData == null) {
            p1.m(TAG, "onScrollStateChanged  first= " + firstVisiblePosition + "  last=" + lastVisiblePosition);
            return;
        }

        // Each visible index that holds an ArticleGoodsData whose SKU ID matches the article's
        // goods marks the goods as seen, while the adapter reports the goods row as visible; in
        // full mode the floating goods banner then fades out over 500 ms.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            if (!(detailData.getContent().size() > i) || !(detailData.getContent().get(i) instanceof ArticleGoodsData)) {
                continue;
            }

            if (adapter != null && adapter.isGoodsVisible() && ((ArticleGoodsData) detailData.getContent().get(i)).getSkuId().equals(goodsData.getSkuId())) {
                p1.m(TAG, "onScrollStateChanged  i= " + i);
                if (!goodsShown) {
                    goodsShown = true;
                }
                if (DeviceUtils.isFullMode() && goodsLayout.getVisibility() == View.VISIBLE) {
                    Animation alphaOut = new AlphaAnimation(1, 0);
                    alphaOut.setDuration(500);
                    goodsLayout.startAnimation(alphaOut);
                    goodsLayout.setVisibility(View.GONE);
                }
            }
        }
        p1.m(TAG, "onScrollStateChanged  first= " + firstVisiblePosition + "  last=" + lastVisiblePosition);
    }

    void playScrollAnimation(boolean on) {
        // Requests made while either list animator runs are dropped instead of queued.
        if (animationBlocked) {
            return;
        }
        if (on) {
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

    public void doShare2() {
        p1.c(TAG, "doShare()");
        ShareContent shareContent = new ShareContent();

        // The dialog's text is shareDesc followed directly by shareLink; the callback reports only
        // results that carry a non-empty error type.
        shareContent.setType("text_pic");
        shareContent.setId(articleId);
        shareHelper.setShareContent(shareContent);
        shareHelper.setShareListener(this);
        shareHelper.setShareCallback(new ShareHelper.ShareCallback() {
            @Override
            public void onShareResult(String errorType) {
                if (!TextUtils.isEmpty(errorType)) {
                    String shareType = ShareHelper.getShareType(errorType);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("share_position", "1");
                    map.put("id", articleId);
                    map.put("share_type", shareType);
                    VivoDataReportUtils.reportEvent("019|005|01|077", 1, map, null, true);
                }
            }
        });

        if (!TextUtils.isEmpty(shareDesc)) {
            shareDialog.setShareData(shareHelper, shareTitle, shareDesc + shareLink, shareDesc, shareLink, sharePicture, -1);
            shareDialog.show();
        }
    }

    private void hideReplyLayer() {
        // Fades the layer out over 300 ms and keeps the faded state, then hides it when the
        // animation ends; a layer that is not visible is left alone.
        if (replyLayer.getVisibility() == View.VISIBLE) {
            Animation alphaOut = new AlphaAnimation(1, 0);
            alphaOut.setDuration(300);
            alphaOut.setFillAfter(true);
            alphaOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    replyLayer.setVisibility(View.GONE);
                    // For a finished video, the video overlay comes back and the like overlay is
                    // hidden; otherwise the controls reappear unless the player is idle.
                    if (isVideoArticle && playerController != null) {
                        if (playerController.isCompleted()) {
                            videoOverlay.setVisibility(View.VISIBLE);
                            likeOverlay.setBackgroundColor(getResources().getColor(2131099708));
                            likeOverlay.setVisibility(View.GONE);
                            return;
                        }
                        if (!videoPlayer.isIdle()) {
                            playerController.showControls();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            replyLayer.startAnimation(alphaOut);
        }
    }

    @Override
    public void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        p1.c(TAG, "requestCode " + requestCode + "," + data);
        p1.c(TAG, "mShareHelper =" + shareHelper);
        if (shareHelper != null) {
            // The share helper gets the result first; if it handles it, nothing else runs.
            if (shareHelper.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
        // 57 is the request code that publishComment passes to verifyRealName. The input panel
        // opens only when the verify flag in SettingPreferences is also set.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 57) {
            boolean isIDVerify = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false);
            if (isIDVerify) {
                onNameVerifySuccess(requestCode);
            }
        }
    }

    @Override
    public void onNameVerifySuccess(int requestCode) {
        // Outside full mode the input panel never opens.
        if (!DeviceUtils.isFullMode()) {
            return;
        }

        InputRequest request = new InputRequest();
        // Posts must be 1 to 30000 characters long.
        request.mMinContent = 1;
        request.mMaxContent = 30000;
        inputHelper.setRequest(request);
        // Article comments restore commentDraft; replies pick a hint, adding "@name" when the
        // target is a reply.
        if (commentOnArticle) {
            String hint = this.activity2.getResources().getString(2131689673);
            String textHint = this.activity2.getResources().getString(2131690103);
            inputHelper.setHint(hint, textHint);
            inputHelper.setText(commentDraft);
        } else {
            String hint = this.activity2.getResources().getString(2131690276);
            String nameHint = "";
            if (replyingToReply) {
                if (selectedReply != null) {
                    StringBuilder replyBuilder = new StringBuilder();
                    replyBuilder.append(hint);
                    replyBuilder.append("@");
                    replyBuilder.append(selectedReply.getReplyUserName());
                    String textHint = replyBuilder.toString();
                    nameHint = selectedReply.getReplyUserName();
                    inputHelper.setHint(hint, textHint);
                }
            } else {
                if (selectedComment != null) {
                    String textHint = this.activity2.getResources().getString(2131690103);
                    nameHint = selectedComment.getUserName();
                    inputHelper.setHint(hint, textHint);
                }
            }

            // The reply draft comes back only for the same target name. A draft "hi" kept for
            // Alice is restored when Alice is chosen again; choosing Bob clears it. A missing
            // target yields "", which matches the initial empty name.
            if (lastReplyUserName.equals(nameHint)) {
                inputHelper.setText(replyDraft);
            } else {
                inputHelper.setText("");
                replyDraft = "";
            }

            if (replyingToReply) {
                if (selectedReply != null) {
                    lastReplyUserName = selectedReply.getReplyUserName();
                }
            } else {
                if (selectedComment != null) {
                    lastReplyUserName = selectedComment.getUserName();
                }
            }
        }

        // The panel is shown with the same helper that onCommitDismissed uses to hide it.
        InputAnimationHelper.show(inputContainer, inputView, touchEater, commentBar);
        p1.m(TAG, "onNameVerifySuccess: ");
    }

    @Override
    public void onCommentPosted(VPickCommentResultBean data) {
        if (adapter != null && detailData != null) {
            ArrayList<BaseItem> adapterList = adapter.getData();
            // First comment: the item at commentStart - 1 is removed, a blank type 809 item is
            // appended and the new comment goes in at commentStart. With commentStart 10 and 12
            // items, index 9 is removed, the blank is appended, and the comment is inserted at
            // index 10, giving 13 items. Only this branch increments the comment count.
            if (detailData.getCommentNum() == 0) {
                if (adapterList != null && adapterList.size() >= detailData.getCommentStartPosition()) {
                    adapterList.remove(detailData.getCommentStartPosition() - 1);
                    BaseItem mblank = new BaseItem();
                    mblank.setItemViewType(809);
                    adapterList.add(mblank);
                    fillNewComment(data);
                    newComment.setIsVPickDetail(true);
                    adapterList.add(detailData.getCommentStartPosition(), newComment);
                    detailData.setCommentNum(detailData.getCommentNum() + 1);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(detailData.getCommentStartPosition());
                }
            } else {
                if (adapterList != null && adapterList.size() >= detailData.getCommentStartPosition()) {
                    fillNewComment(data);
                    adapterList.add(detailData.getCommentStartPosition(), newComment);
                    newComment.setIsVPickDetail(true);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(detailData.getCommentStartPosition());
                }
            }
        }
        // Resets the entry field to its placeholder and clears the draft.
        if (commentEntry != null) {
            commentEntry.setFaceText(activity2.getResources().getString(2131689612));
        }
        commentDraft = "";
        inputHelper.setCommitResult(true);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("tid", articleId);
        map.put("floor", "0");
        VivoDataReportUtils.reportEvent("019|009|01|077", 1, map, null, true);

    }

    private void fillNewComment(VPickCommentResultBean data) {
        // Fills in the avatar, ID and name returned by the server when the result has them; the
        // creation time is the current time, formatted.
        newComment.setText(newComment.getText());
        if (data != null && data.getResult() != null) {
            newComment.setAvatar(data.getResult().getAvatar());
            newComment.setCommentId(data.getResult().getCommentId());
            newComment.setUserName(data.getResult().getUserName());
        }
        newComment.setOutCommentNums(detailData.getOutCommentNums());
        String createTime = String.valueOf(System.currentTimeMillis());
        SettingPreferences.getInstance();
        newComment.setCreateTime(TimeFormatter.format(BaseApplication.getAppContext(), createTime));
        newComment.setItemViewType(808);
        newComment.setTopicId(articleId);
    }

    @Override
    public void onReplySucceed(VPickCommentResultBean data) {
        ArrayList<BaseItem> adapterList = adapter.getData();
        p1.m(TAG, "onReplySucceed: data.size() =" + adapterList.size() + "  mRealPosition =" + realPosition);
        int floor = -1;
        // The first loop goes to the next comment-type item after the target; if that is a "more
        // replies" row, its total goes up by one. The loop stops at the first comment-type item
        // either way.
        if (realPosition >= 0 && adapterList.size() >= realPosition) {
            BaseItem itemData;
            VPickDetailCommentsData commentData;
            for (int i = realPosition + 1; i < adapterList.size(); i++) {
                itemData = adapterList.get(i);
                if (itemData instanceof VPickDetailCommentsData && newReply != null) {
                    commentData = (VPickDetailCommentsData) itemData;
                    if (commentData.isIsLoadMoreView()) {
                        commentData.setTotalReplyNum(commentData.getTotalReplyNum() + 1);
                    }
                    break;
                }
            }
            if (replyingToReply) {
                // For a reply to a reply, the parent is the nearest comment-type item at or before
                // the target; the new reply goes in directly after the parent as type 2, naming
                // the user it answers.
                for (int i = realPosition; i >= 0; i--) {
                    if (i < adapterList.size()) {
                        itemData = adapterList.get(i);
                        if (itemData instanceof VPickDetailCommentsData && newReply != null) {
                            commentData = (VPickDetailCommentsData) itemData;
                            floor = commentData.getIndex();
                            newReply.setRefReplyUserName(selectedReply.getReplyUserName());
                            newReply.setReplyType(2);
                            commentData.setTotalReplyNum(commentData.getTotalReplyNum() + 1);
                            newReply.setReplyUserName(data.getResult().getUserName());
                            String createTime = String.valueOf(System.currentTimeMillis());
                            SettingPreferences.getInstance();
                            newReply.setReplyCreateTime(TimeFormatter.format(BaseApplication.getAppContext(), createTime));
                            newReply.setItemViewType(811);
                            newReply.setReplyText(newReply.getReplyText());
                            adapterList.add(i + 1, newReply);
                            updateReplyRadius(adapterList, commentData, i);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(i + 1);
                            break;
                        }
                    }
                }
            } else {
                // For a reply to a comment, the target itself is the parent and the new reply is
                // inserted directly after it as type 1.
                BaseItem itemData1 = adapterList.get(realPosition);
                if (itemData1 instanceof VPickDetailCommentsData && newReply != null) {
                    VPickDetailCommentsData vpickDetailCommentsData = (VPickDetailCommentsData) itemData1;
                    floor = vpickDetailCommentsData.getIndex();
                    newReply.setReplyType(1);
                    newReply.setReplyUserName(data.getResult().getUserName());
                    String createTime = String.valueOf(System.currentTimeMillis());
                    SettingPreferences.getInstance();
                    newReply.setReplyCreateTime(TimeFormatter.format(BaseApplication.getAppContext(), createTime));
                    newReply.setItemViewType(811);
                    vpickDetailCommentsData.setTotalReplyNum(vpickDetailCommentsData.getTotalReplyNum() + 1);
                    newReply.setReplyText(newReply.getReplyText());
                    adapterList.add(realPosition + 1, newReply);
                    updateReplyRadius(adapterList, vpickDetailCommentsData, realPosition);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(realPosition + 1);
                }
            }
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("comment_id", newReply == null ? "" : newReply.getCommentId());
        map.put("tid", articleId);
        // The reported floor is the parent's index plus one, so 0 when no parent was found.
        map.put("floor", String.valueOf((floor + 1)));
        VivoDataReportUtils.reportEvent("019|009|01|077", 1, map, null, true);
        replyDraft = "";
        inputHelper.setCommitResult(true);
    }

    /**
     * Recomputes row corners for the run of reply items that directly follows the comment at index
     * i; lastReplyPosition 0 means no reply was found, since the scan starts at i + 1.
     */
    public void updateReplyRadius(ArrayList<BaseItem> adapterList, VPickDetailCommentsData commentData, int i) {
        BaseItem itemData;
        int lastReplyPosition = 0;
        int totalReplyNum = 0;
        for (int index = i + 1; index < adapterList.size(); index++) {
            itemData = adapterList.get(index);
            if ((itemData instanceof VPickDetailReplyData)) {
                VPickDetailReplyData vpickDetailReplyData = (VPickDetailReplyData) itemData;
                vpickDetailReplyData.setIsOnlyReply(false);
                lastReplyPosition = index;
                totalReplyNum++;
                // The first reply gets the top corners; replies in the middle get none.
                if (index == (i + 1)) {
                    vpickDetailReplyData.setIsShowUpRadius(true);
                    newReply.setIsOnlyReply(false);
                } else {
                    vpickDetailReplyData.setIsShowUpRadius(false);
                    vpickDetailReplyData.setIsShowDownRadius(false);
                }
            } else {
                break;
            }
        }

        // The last reply gets the bottom corners unless the comment already has a "more replies"
        // row below it.
        if (adapterList.size() >= lastReplyPosition && lastReplyPosition != 0) {
            itemData = adapterList.get(lastReplyPosition);
            if (itemData instanceof VPickDetailReplyData) {
                VPickDetailReplyData vpickDetailReplyData = (VPickDetailReplyData) itemData;
                if (commentData.isIsLoadMoreView()) {
                    vpickDetailReplyData.setIsShowUpRadius(false);
                    vpickDetailReplyData.setIsShowDownRadius(false);
                } else {
                    vpickDetailReplyData.setIsShowUpRadius(false);
                    vpickDetailReplyData.setIsShowDownRadius(true);
                }
            }
        }

        if (totalReplyNum == 1) {
            newReply.setIsOnlyReply(true);
        }
        p1.m(TAG, "onReplySucceed OutCommentNums = " + commentData.getOutCommentNums() + " totalNum =" + totalReplyNum + " lastReplyPosition =" + lastReplyPosition);
        // When the visible replies exceed getOutCommentNums, the last one is removed and, the
        // first time only, a type 812 "more replies" row takes its place. Example: with a limit of
        // 3 and replies at 6 to 9, index 9 is removed, the row is inserted at 9 and the reply at 8
        // loses its corners.
        if (totalReplyNum > commentData.getOutCommentNums()) {
            if (adapterList.size() >= lastReplyPosition && lastReplyPosition != 0) {
                adapterList.remove(lastReplyPosition);
                p1.m(TAG, "onReplySucceed remove  ");
            }
            if (!commentData.isIsShowLoadMore()) {
                VPickDetailCommentsData loadmore = new VPickDetailCommentsData();
                loadmore.setTopicId(commentData.getTopicId());
                loadmore.setTotalReplyNum(commentData.getTotalReplyNum());
                loadmore.setCommentId(commentData.getCommentId());
                loadmore.setIsLoadMoreView(true);
                loadmore.setItemViewType(812);
                commentData.setIsShowLoadMore(true);
                adapterList.add(lastReplyPosition, loadmore);

                if (adapterList.size() >= lastReplyPosition - 1 && lastReplyPosition - 1 != 0) {
                    itemData = adapterList.get(lastReplyPosition - 1);
                    if (itemData instanceof VPickDetailReplyData) {
                        VPickDetailReplyData vpickDetailReplyData = (VPickDetailReplyData) itemData;
                        vpickDetailReplyData.setIsShowUpRadius(false);
                        vpickDetailReplyData.setIsShowDownRadius(false);
                    }
                }
            }
        }
    }

    @Override
    public void onReplySubmitted(HashMap map) {
        String text = (String) map.get("content");
        p1.c(TAG, "VpickDetail comment " + text);
        // An article comment is posted as a new comment; a reply takes the comment ID (and reply
        // ID when answering a reply) from the recorded target.
        if (commentOnArticle) {
            newComment = new VPickDetailCommentsData(articleId, text);
            VPickDetailReplyManager.getInstance().postComment(newComment, this);
        } else {
            newReply = new VPickDetailReplyData();
            newReply.setTopicId(articleId);
            newReply.setReplyText(text);
            if (replyingToReply) {
                if (selectedReply != null) {
                    newReply.setCommentId(selectedReply.getCommentId());
                    newReply.setReplyId(selectedReply.getReplyId());
                }
            } else {
                if (selectedComment != null) {
                    newReply.setCommentId(selectedComment.getCommentId());
                }
            }
            VPickDetailReplyManager.getInstance().postReply(newReply, this);
        }
        // The keyboard hides as soon as the post is sent, before any result arrives.
        inputHelper.hideKeyboard();
    }

    @Override
    public void onCommitDismissed(boolean show) {
        // Only show == true hides the panel; the running-animator guard stops repeated back
        // presses from starting a second hide.
        if (show) {
            if (inputAnimator != null && inputAnimator.isRunning()) {
                return;
            }
            inputAnimator = InputAnimationHelper.hide(inputContainer, inputView, touchEater, commentBar);
        }
    }

    @Override
    public void onCancel() {
        // Hides the panel at once, with no animation, and tells InputHelper the commit is
        // finished.
        if (inputContainer.getVisibility() == View.VISIBLE) {
            inputContainer.setVisibility(View.GONE);
            touchEater.setVisibility(View.GONE);
            inputHelper.setCommitResult(true);
        }
    }

    @ReflectionMethod
    public void publishComment() {
        AccountManager.getInstance().verifyRealName(activity2, this, 57);
    }

    @Override
    public void onEatTouch(MotionEvent e) {
        inputHelper.hideKeyboard();
        handleBackInput();
    }

    @Override
    public void onCommentFailed(String showToast) {
        // Shows the server's message when there is one, otherwise a default string; a false commit
        // result leaves the typed text in the panel for another try.
        if (TextUtils.isEmpty(showToast)) {
            ToastHelper.makeText(activity2, 2131692211, 0).show();
        } else {
            ToastHelper.makeTextWithMessage(activity2, 0, showToast).show();
        }
        inputHelper.setCommitResult(false);
    }

    @Override
    public void clickStatusBarScrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @ReflectionMethod
    public void showLike() {
        // Nothing happens before the article has loaded.
        if (detailData == null) {
            return;
        }

        int result = 0;
        int praise;
        // The local like state flips before the server answers. Unliking plays the cancel
        // animation, hides the reply layer and sends praise 2.
        if (detailData.isMyLike()) {
            likeAnimView.m("like_cancel_anim.json");
            likeAnimView.k();
            detailData.setMyLike(false);
            hideReplyLayer();

            praise = 2;
        } else {
            // For video articles the reply layer's margins depend on whether the like overlay is
            // currently shown.
            if (isVideoArticle) {
                RelativeLayout.LayoutParams mPatams1 = (RelativeLayout.LayoutParams) replyLayer.getLayoutParams();
                if (likeOverlay.getVisibility() == View.VISIBLE) {
                    mPatams1.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(2131166040), getResources().getDisplayMetrics());
                    mPatams1.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(2131165713), getResources().getDisplayMetrics());
                } else {
                    mPatams1.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(2131165979), getResources().getDisplayMetrics());
                    mPatams1.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.dp12), getResources().getDisplayMetrics());
                }
            }
            likeAnimView.m("like_click_anim.json");
            likeAnimView.k();
            detailData.setMyLike(true);
            Animation alphaIn = new AlphaAnimation(0, 1);
            alphaIn.setDuration(300);
            // When the fade-in starts on a finished video, the video overlay is swapped for the
            // like overlay; on any other video the controls are hidden and their hide timer is
            // cancelled.
            alphaIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (isVideoArticle && playerController != null) {
                        if (playerController.isCompleted()) {
                            videoOverlay.setVisibility(View.GONE);
                            likeOverlay.setBackgroundColor(getResources().getColor(2131099771));
                            likeOverlay.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            playerController.hideControls();
                            playerController.cancelHideTimer();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            replyLayer.startAnimation(alphaIn);
            replyLayer.setVisibility(View.VISIBLE);

            // Removing every pending callback also cancels an earlier 3 s hide, so each like
            // restarts the timer; other delayed runnables still waiting are dropped too.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (replyLayer != null) {
                        hideReplyLayer();
                    }
                }
            }, 3000L);
            praise = 1;
            result = 1;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("result", String.valueOf(result));
        map.put("tid", articleId);
        VivoDataReportUtils.reportEvent("019|007|01|077", 1, map, null, true);

        // praise is 1 for a like and 2 for an unlike; result is reported as 1 only for a like.
        VPickDetailReplyData data = new VPickDetailReplyData("", articleId, praise, 1);
        VPickDetailReplyManager.getInstance().likeTopic(data, this);
    }

    static private final String TAG = "VPickDetailActivity";
    public static final int DEFAULT_STATE = 0;
    static private final String STATUS_BAR_COLOR = "status_bar_color";
    static private final String COVER_BAR_ALPHA = "cover_bar_alpha";
    /**
     * Tags that mark the inflated input view and face preview inside inputContainer.
     */
    static private final int FLAG_INPUT_VIEW = 4081;
    static private final int FLAG_FACE_PREVIEW = 4082;

    static private final String INTENT_KEY_TOPIC_ID = "ARTICLE_ID";
    static private final String INTENT_VIDEO_SEEK_POSITION = "VIDEO_SEEK_POSITION";
    static private final String INTENT_DEEP_LINK_SOURCE = "deepLinkSource";
    static private final String ACTION_VIEW = "android.intent.action.VIEW";
    static private final String PARAM_ARTICLE_ID = "articleId";

    static private final String LOGIN_CALLBACK_PUBLISH_COMMENT = "publishComment";
    static private final String LOGIN_CALLBACK_SHOW_LIKE = "showLike";

    /**
     * Hide animation returned by InputAnimationHelper; onCommitDismissed checks it to avoid
     * overlapping hides.
     */
    private ObjectAnimator inputAnimator;
    /**
     * The list animators exist only for video articles, created in onDataLoaded.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    /**
     * Same sequence as the share buttons in onClick: hide the reply layer, open the dialog, report
     * the click.
     */
    public void onShareClick() {
        hideReplyLayer();
        doShare2();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("position", "1");
        map.put("id", articleId);
        VivoDataReportUtils.reportEvent("019|004|01|077", 1, map, null, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentReplyEvent event) {
        // An external reply request always targets the article itself.
        commentOnArticle = true;
        LoginManager.getInstance().loginAndInvoke(this, this, LOGIN_CALLBACK_PUBLISH_COMMENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentLikeEvent event) {
        // Walks backwards from clickedCommentPosition to the nearest comment-type item and updates
        // its like count and state only when its ID matches the event; the search stops at that
        // first comment item whether or not it matches.
        if (adapter != null && event != null) {
            ArrayList<BaseItem> adapterList = adapter.getData();
            if (clickedCommentPosition >= 0 && adapterList != null && adapterList.size() >= clickedCommentPosition) {
                for (int i = clickedCommentPosition; i >= 0; i--) {
                    if (i < adapterList.size()) {
                        BaseItem itemData = adapterList.get(i);
                        if (itemData instanceof VPickDetailCommentsData) {
                            VPickDetailCommentsData comment = (VPickDetailCommentsData) itemData;
                            if (comment.getCommentId().equals(event.getCommentId())) {
                                comment.setLikeNum(event.getLikeNum());
                                comment.setMylike(event.isLiked());
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The show and hide listeners both hold animationBlocked for the whole run, including
     * cancellation, and ignore their constructor argument since inner classes can reach the
     * activity's fields directly.
     */
    private class ShowAnimatorListener extends AnimatorListenerAdapter {
        ShowAnimatorListener(VPickDetailActivity activity) {
        }

        public void onAnimationStart(Animator animation) {
            animationBlocked = true;
        }

        public void onAnimationCancel(Animator animation) {
            animationBlocked = false;
        }

        public void onAnimationEnd(Animator animation) {
            animationBlocked = false;
        }
    }

    private class HideAnimatorListener extends AnimatorListenerAdapter {
        HideAnimatorListener(VPickDetailActivity activity) {
        }

        public void onAnimationStart(Animator animation) {
            animationBlocked = true;
        }

        public void onAnimationCancel(Animator animation) {
            animationBlocked = false;
        }

        public void onAnimationEnd(Animator animation) {
            animationBlocked = false;
        }
    }
    /**
     * Clears titleAnimationRunning when the title's hide animation ends.
     */
    private class TitleAnimationListener implements Animation.AnimationListener {
        TitleAnimationListener(VPickDetailActivity activity) {
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            titleAnimationRunning = false;
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Static helpers take the activity explicitly; the banner fades in over 500 ms, with its name,
     * image and click listener, only in full mode and only while the goods are unseen.
     */
    static void showGoodsLayer(VPickDetailActivity activity) {
        if (!activity.goodsShown && (activity.goodsData != null)) {
            p1.m(TAG, "onScrollStateChanged  mArticleGoodsData= " + activity.goodsData);
            if (DeviceUtils.isFullMode()) {
                Animation alphaIn = new AlphaAnimation(0, 1);
                alphaIn.setDuration(500);
                activity.goodsLayout.startAnimation(alphaIn);
                activity.goodsLayout.setVisibility(View.VISIBLE);
                activity.goodsName.setText(activity.goodsData.getSkuName());
                ImageLoader.getInstance().loadImage(activity, activity.goodsData.getSkuPic(), activity.goodsImage);
                activity.goodsLayout.setOnClickListener(new GoodsClickListener(activity));
            }
        }
    }

    static void hideGoodsLayer(VPickDetailActivity activity) {
        // Fades the banner out over 500 ms with no condition.
        Animation alphaOut = new AlphaAnimation(1, 0);
        alphaOut.setDuration(500);
        activity.goodsLayout.startAnimation(alphaOut);
        activity.goodsLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on upward finger motion: when the player is not playing and suppressAutoPlay is false,
     * it starts the list's show animation and calls pause on the player.
     */
    static void resumeVideoOnScroll(VPickDetailActivity activity) {
        if (!activity.videoPlayer.isPlaying()) {
            if (!activity.suppressAutoPlay) {
                activity.playScrollAnimation(true);
                activity.videoPlayer.pause();
            }
        }
    }

    static void pauseVideoOnScroll(VPickDetailActivity activity) {
        // Runs on downward motion, only when the list is exactly at its top and suppressAutoPlay
        // is set: it starts the hide animation and restarts a paused or buffering player.
        if (scrollAtTop) {
            if (activity.suppressAutoPlay) {
                activity.playScrollAnimation(false);
                if (activity.videoPlayer.isPaused() || activity.videoPlayer.isPausedBuffering() || activity.videoPlayer.isBufferingPlaying()) {
                    activity.videoPlayer.restart();
                }
            }
        }
    }

    static void setListPadding(VPickDetailActivity activity, boolean on) {
        // Switches the list's bottom padding between the video and normal values computed in
        // onDataLoaded.
        if (on) {
            activity.listView.setPadding(0, 0, 0, activity.listPaddingVideo);
        } else {
            activity.listView.setPadding(0, 0, 0, activity.listPaddingNormal);
        }
    }
}
