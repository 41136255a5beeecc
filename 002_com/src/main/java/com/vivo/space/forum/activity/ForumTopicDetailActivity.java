/*
 * Shows a topic page: a header view with icon, title, description and counts, followed by a paged
 * list of posts. onCreate reads the topic id (a string extra for VIEW intents, a long extra
 * otherwise), fills the shared requestBean and calls loadTopicDetail. When that request succeeds,
 * updateTopicDetailData fills the header and loadPostList sends requestBean to the post list call,
 * whose result is handled by TopicListCallback. The static accessors let the helper listener and
 * callback classes read and change this activity's private state. EventBus, registered in onCreate
 * and unregistered in onDestroy, delivers delete, like, favourite and share-status events that
 * patch the adapter's items in place.
 */
package com.vivo.space.forum.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.fenlalin.callcheck.CallCheckClickDispatcher;
import com.vivo.space.fenlalin.result.ClickDispatchListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.entity.ForumPostListRequestBean;
import com.vivo.space.forum.entity.ForumTopicDetailBean;
import com.vivo.space.forum.share.helper.SendPostResultPresenter;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumEmptyHelper;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.PostListUtils;
import com.vivo.space.forum.utils.PostShareHelper;
import com.vivo.space.forum.utils.SharePostStatusBean;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.forum.widget.PostListExposure;
import com.vivo.space.forum.widget.PostViewState;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.lib.widget.torviria.SpaceVFabButton;
import com.vivo.space.lib.widget.torviria.SpaceVSmartRefreshLayout;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import app.dimen.ResourceUtils;
import app.image.ForumImageLoader;
import app.realname.RealNameVerifier;
import app.stats.VivoDataReportUtils;
import account2.LoginHelper;
import blur.navigation.BlurEffectManager;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import events.CollectStateEventBusEntity;
import events.DeleteSuccessEventBusEntity;
import events.LikeRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/forum/topicDetail")
public class ForumTopicDetailActivity extends ForumBaseActivity implements com.torviria.widget.button.fab.FabLightEffectHelper.FabTouchListener, RealNameVerifier.VerifyResultCallback {
    private SmartLoadView loadView;
    private SmartRecyclerViewBaseAdapter adapter;
    private HeaderAndFooterRecyclerView recyclerView;
    private ForumPostListRequestBean requestBean;
    /**
     * Set only when onCreate gets a valid id; onResume reports it, and the share-status handler
     * compares post topics against it.
     */
    long topicId;
    private View headerView;
    private View titleBarBg;
    private View topicDescBg;
    private SpaceVToolbar titleBar;
    private TextView topicTitle;
    private TextView topicDesc;
    private TextView postNumText;
    private TextView interactionNumText;
    private SpaceVSmartRefreshLayout refreshLayout;
    private SpaceImageView topicIcon;
    /**
     * Cleared from outside through clearFirstLoad; callers read it through isFirstLoad.
     */
    private boolean isFirstLoad = true;
    private final PostListExposure exposureListener = new PostListExposure();
    public static final int initialValue = 0;
    /**
     * 48dp in pixels, set in onCreate and exposed through getHeaderOffset for the scroll handling.
     */
    private int headerOffset;
    private BlurEffectManager toolbarHelper;
    private SpaceVFabButton shareFab;
    /**
     * Self reference set at the start of onCreate; showSortDialog reads resources through it, so
     * the dialog needs onCreate to have run.
     */
    private ForumTopicDetailActivity activity;
    /**
     * Copied from the topic detail's thread type; onTouchDown sends 0 to the result dialog and any
     * other value through login and real-name checks.
     */
    private int topicType;
    private com.torviria.widget.dialog.u_2 sortDialog;
    /**
     * Current order value held in requestBean; it starts at 3 and is also the initial order set in
     * onCreate. changeSort compares against it, so re-picking the active order sends no request.
     */
    private int sortType = 3;
    private InterActionViewModel interActionViewModel;
    private String topicName;
    /**
     * Index of the preselected entry in the three-item sort dialog; it is kept apart from sortType
     * and changed only through setSelectedSort.
     */
    private int selectedSort = initialValue;

    public static void hideTitleBarBg(ForumTopicDetailActivity activity) {
        activity.titleBarBg.setAlpha(0.0f);
    }

    /**
     * Retry path for the load view: show LOADING again and repeat the detail request, which on
     * success fetches the post list too.
     */
    public static void retryLoad(ForumTopicDetailActivity activity) {
        activity.loadView.setLoadState(LoadState.LOADING);
        activity.loadTopicDetail(activity.topicId, false);
    }

    /**
     * Builds the single-choice sort dialog with entries ordered hot, recent publish, recent reply,
     * preselecting selectedSort. Choices go to TopicDialogClickListener. The built dialog is kept
     * in sortDialog and closes on an outside touch.
     */
    public static void showSortDialog(ForumTopicDetailActivity activity) {
        String[] sortNames = new String[3];
        Resources resources = activity.activity.getResources();
        sortNames[0] = resources.getString(com.vivo.space.forum.R.string.space_forum_sort_by_hot);
        sortNames[1] = resources.getString(com.vivo.space.forum.R.string.space_forum_sort_by_recent_publish);
        sortNames[2] = resources.getString(com.vivo.space.forum.R.string.space_forum_sort_by_recent_reply);
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -4);
        builder.U(sortNames, activity.selectedSort, new TopicDialogClickListener(activity));
        builder.M(com.vivo.space.forum.R.string.space_forum_exit, new ForumCancelOnClickListener());
        activity.sortDialog = builder.G_2();
        activity.sortDialog.setCanceledOnTouchOutside(true);
        activity.sortDialog.show();
    }

    static boolean isFirstLoad(ForumTopicDetailActivity activity) {
        return activity.isFirstLoad;
    }

    static ForumPostListRequestBean getRequestBean(ForumTopicDetailActivity activity) {
        return activity.requestBean;
    }

    static SmartLoadView getLoadView(ForumTopicDetailActivity activity) {
        return activity.loadView;
    }

    static SmartRecyclerViewBaseAdapter getAdapter(ForumTopicDetailActivity activity) {
        return activity.adapter;
    }

    static SpaceVSmartRefreshLayout getRefreshLayout(ForumTopicDetailActivity activity) {
        return activity.refreshLayout;
    }

    static int getHeaderOffset(ForumTopicDetailActivity activity) {
        return activity.headerOffset;
    }

    static View getTitleBarBg(ForumTopicDetailActivity activity) {
        return activity.titleBarBg;
    }

    static View getHeaderView(ForumTopicDetailActivity activity) {
        return activity.headerView;
    }

    static void clearFirstLoad(ForumTopicDetailActivity activity) {
        activity.isFirstLoad = false;
    }

    static void setSelectedSort(ForumTopicDetailActivity activity, int position) {
        activity.selectedSort = position;
    }

    /**
     * Runs only when the order really changes. Example: sortType 3 and order 3 does nothing; any
     * other order shows a short toast, clears lastId and sets page 1 so paging restarts from the
     * top, then reloads detail and list, passing true as the load-more flag to TopicListCallback.
     * sortType is updated after the request is queued.
     */
    static void changeSort(ForumTopicDetailActivity activity, int order) {
        if (activity.sortType != order) {
            Toast.makeText(activity, activity.getResources().getText(com.vivo.space.forum.R.string.space_forum_topic_sorting), 0).show();
            activity.requestBean.setOrder(order);
            activity.requestBean.setLastId(null);
            activity.requestBean.setPageNum(1);
            activity.loadTopicDetail(activity.requestBean.getTopicId(), true);
            activity.sortType = order;
        }
    }

    /**
     * Only runs when the fab sits in a ConstraintLayout. With gesture navigation the bottom margin
     * is 40dp; otherwise the navigation bar height is added. For example, if 40dp is 120px and the
     * bar is 48px, the margin becomes 168px.
     */
    static void adjustShareButtonMargin(ForumTopicDetailActivity activity) {
        View fab = activity.shareFab;
        if (fab != null && fab.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity.shareFab.getLayoutParams();
            if (NavigationUtils.isGestureNavigation(activity)) {
                layoutParams.bottomMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp40);
            } else {
                int navigationBarHeight = NavigationUtils.getNavigationBarHeight(activity);
                layoutParams.bottomMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp40) + navigationBarHeight;
            }
            activity.shareFab.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sends the current requestBean, so any order, page or lastId set before this call decides
     * which page is fetched.
     */
    static void loadPostList(ForumTopicDetailActivity activity, boolean isLoadMore) {
        ForumApiService.Factory.create().getPostList(activity.requestBean).enqueue(new TopicListCallback(activity, isLoadMore));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model's binder is attached to the adapter later in onCreate, so it must exist
        // before the adapter is built.
        this.interActionViewModel = (InterActionViewModel) new ViewModelProvider(this).get(InterActionViewModel.class);
        this.activity = this;
        setContentView(com.vivo.space.forum.R.layout.space_forum_activity_forum_topic_detail);
        this.titleBar = (SpaceVToolbar) findViewById(com.vivo.space.forum.R.id.simple_title_bar);
        this.titleBarBg = findViewById(com.vivo.space.forum.R.id.title_bar_bg);
        // Inflated without a parent and then added as the recycler's header, so the header scrolls
        // together with the posts.
        View inflate = LayoutInflater.from(this.activity).inflate(com.vivo.space.forum.R.layout.space_forum_topic_detail_header_view, (ViewGroup) null);
        this.headerView = inflate;
        this.topicIcon = (SpaceImageView) inflate.findViewById(com.vivo.space.forum.R.id.topic_icon);
        this.topicTitle = (TextView) this.headerView.findViewById(com.vivo.space.forum.R.id.topic_desc_title);
        this.topicDesc = (TextView) this.headerView.findViewById(com.vivo.space.forum.R.id.topic_desc);
        this.topicDescBg = this.headerView.findViewById(com.vivo.space.forum.R.id.topic_desc_bg);
        this.postNumText = (TextView) this.headerView.findViewById(com.vivo.space.forum.R.id.post_num);
        this.interactionNumText = (TextView) this.headerView.findViewById(com.vivo.space.forum.R.id.interaction_num);
        this.recyclerView = (HeaderAndFooterRecyclerView) findViewById(com.vivo.space.forum.R.id.recyclerview);
        this.refreshLayout = (SpaceVSmartRefreshLayout) findViewById(com.vivo.space.forum.R.id.topic_detail_refreshLayout);
        this.recyclerView.addHeaderView(this.headerView);
        this.titleBar.B0(new ClickDispatchListener(this, 2));
        SpaceVFabButton spaceVFabButton = (SpaceVFabButton) findViewById(com.vivo.space.forum.R.id.share_moment_btn);
        this.shareFab = spaceVFabButton;
        this.loadView = (SmartLoadView) findViewById(com.vivo.space.forum.R.id.load_view);
        int bgColor = getResources().getColor(com.vivo.space.forum.R.color.space_forum_alpha_white);
        this.titleBar.setBackgroundColor(bgColor);
        resetShareIcon();
        this.shareFab.setTouchListener(this);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        this.requestBean = new ForumPostListRequestBean();
        Intent intentFromDeepLink = getIntent();
        long tempTopicId = -1;
        // Deep-link VIEW intents carry the id as a string. A missing or non-numeric value makes
        // Long.parseLong throw NumberFormatException, which leaves tempTopicId at -1.
        if ("android.intent.action.VIEW".equals(intentFromDeepLink.getAction())) {
            try {
                tempTopicId = Long.parseLong(intentFromDeepLink.getStringExtra("topicsId"));
            } catch (NumberFormatException e) {
                LogUtils.debug("ForumTopicDetailActivity", "cannot get topicsId from deeplink, please check deeplink");
            }
        } else {
            tempTopicId = intentFromDeepLink.getLongExtra("topicsId", -1L);
        }
        // -1 means no usable id: a long toast is shown and the activity finishes. Header, blur and
        // request setup are skipped in that case, but the adapter and list setup below run in both
        // branches.
        if (-1 == tempTopicId) {
            Toast.makeText(this, getResources().getText(com.vivo.space.forum.R.string.space_forum_topic_not_exist), 1).show();
            finish();
        } else {
            this.topicId = tempTopicId;
            this.requestBean.setTopicId(tempTopicId);
            this.requestBean.setOrder(this.sortType);
            // Paging starts at page 1 with the default page size, and the image size list for post
            // cells is set before the first request.
            this.requestBean.resetPageSize();
            this.requestBean.setPageNum(1);
            this.requestBean.setImgSpecs(PostViewState.IMAGE_SIZES);
            this.loadView.setRetryListener(new ForumTopicClickListener(this, initialValue));
            this.titleBarBg.setAlpha(0.0f);
            this.headerOffset = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp48);
            this.shareFab.setVisibility(0);
            updateShareIcon(PostShareHelper.getCurrentStatus());
            applyThemeColors();
            this.toolbarHelper = new BlurEffectManager(this);
            this.toolbarHelper.bindBlurTarget(this.titleBar);
            // The toolbar blur is tied to the recycler's scrolling.
            this.toolbarHelper.enableBlurEffectByRecyclerView(this.recyclerView);
        }
        // The adapter starts empty; TopicListCallback fills it once the post list arrives.
        this.adapter = new SmartRecyclerViewBaseAdapter(ForumExtend.createPostViewHolderList(null));
        this.adapter.addListener(this.interActionViewModel.getBinder());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshLayout.setOnLoadMoreListener(new ForumTopicDetailCallback(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(this.exposureListener);
        this.recyclerView.addOnScrollListener(new TopicDetailScrollListener(this));
        ForumExtend.disableChangeAnimations(this.recyclerView);
        if (this.requestBean != null) {
            loadTopicDetail(this.requestBean.getTopicId(), false);
        }
        // The requests above are asynchronous, so LOADING is shown here; the callbacks change it
        // to FAILED or otherwise later.
        this.loadView.setLoadState(LoadState.LOADING);
        EventBus.getDefault().register(this);
        ViewGroup rootLayout = (ViewGroup) findViewById(com.vivo.space.forum.R.id.root_layout);
        LogUtils.debug("ForumTopicDetailActivity", "adjustBottomShowSpace");
        // The insets listener is attached only on Android 15 or newer, and only when the root
        // layout's params are FrameLayout params.
        if (rootLayout != null && NavigationUtils.isAndroid15OrAbove() && (rootLayout.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new TopicBottomInsetsListener(this, rootLayout));
        }
        if (Build.VERSION.SDK_INT >= 29) {
            androidx.preference.b_2.c(getWindow());
        }
    }

    /**
     * Returns early if the header views are not bound. It is called from onCreate and again from
     * onConfigurationChanged, so a night-mode switch re-themes the header background, description
     * background and title colour without recreating the activity.
     */
    private void applyThemeColors() {
        if (this.headerView == null || this.topicDescBg == null) {
            return;
        }
        if (LibExtendHelper.updateNightMode(getResources().getConfiguration())) {
            this.topicDescBg.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_topic_detail_desc_bg_night);
            this.headerView.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_topic_detail_header_background_night);
            this.topicTitle.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.white));
        } else {
            this.topicDescBg.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_topic_detail_desc_bg);
            this.headerView.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_topic_detail_header_background);
            this.topicTitle.setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.black));
        }
    }

    @Override
    protected final void onPause() {
        super.onPause();
        this.exposureListener.onPause();
    }

    @ReflectionMethod
    private void newTopic() {
        RealNameVerifier.getInstance().checkRealName(this, this, 24);
    }

    @Override
    public final void onVerifyResult(int status) {
        androidx.constraintlayout.core.a_2.a("/forum/shareMomentAndText")
                .withString("KEY_TOPIC_ID", String.valueOf(this.requestBean.getTopicId())).withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 3)
                .withString("KEY_TOPIC_NAME", this.topicName).withBoolean("isTopicDirectJump", true).navigation();
    }

    /**
     * A null status or kind 1 shows the normal share icon, and kind 2 shows the failed icon; any
     * other kind leaves the current icon as it is.
     */
    private void updateShareIcon(SharePostStatusBean sharePostStatusBean) {
        if (sharePostStatusBean == null) {
            resetShareIcon();
            return;
        }
        if (sharePostStatusBean.getKind() == 1) {
            resetShareIcon();
        } else if (sharePostStatusBean.getKind() == 2) {
            Drawable mErrorShareDrawable = getResources().getDrawable(com.vivo.space.forum.R.drawable.space_forum_zone_share_post_failed_icon);
            this.shareFab.setFabIcon(mErrorShareDrawable);
        }
    }

    private void resetShareIcon() {
        Drawable mShareDrawable = getResources().getDrawable(com.vivo.space.forum.R.drawable.space_forum_zone_share_post_icon);
        this.shareFab.setFabIcon(mShareDrawable);
    }

    /**
     * The detail request body is a map holding the id under "id". Only a 200 response with a body
     * updates the header and then requests the post list, so the list is never fetched unless the
     * detail loads. A failure sets the load view to FAILED; a non-200 or empty response changes
     * nothing.
     */
    private void loadTopicDetail(final long topicId, final boolean isLoadMore) {
        HashMap<String, Long> modelJson = new HashMap<>();
        modelJson.put("id", Long.valueOf(topicId));
        ForumApiService.Factory.create().getTopicDetail(modelJson).enqueue(new Callback<ForumTopicDetailBean>() {
            @Override
            public final void onFailure(Call<ForumTopicDetailBean> call, Throwable t) {
                ForumTopicDetailActivity.getLoadView(ForumTopicDetailActivity.this).setLoadState(LoadState.FAILED);
            }

            @Override
            public final void onResponse(Call<ForumTopicDetailBean> call, Response<ForumTopicDetailBean> response) {
                if (response.code() == 200 && response.body() != null) {
                    ForumTopicDetailBean.DataBean result = response.body().getData();
                    ForumTopicDetailActivity detailActivity = ForumTopicDetailActivity.this;
                    ForumTopicDetailActivity.updateTopicDetailData(detailActivity, result);
                    ForumTopicDetailActivity.loadPostList(detailActivity, isLoadMore);
                }
            }
        });
    }

    /**
     * A null data object is ignored. Title and description are replaced only when non-empty, so
     * earlier text stays otherwise. A count of zero or less shows "0" instead of the formatted
     * value. The fab is shown or hidden (VISIBLE/GONE) by the topic's submit permission. When the
     * sort switch equals 1, the sort action is added to the toolbar and its content description is
     * set if the action view exists.
     */
    static void updateTopicDetailData(ForumTopicDetailActivity activity, ForumTopicDetailBean.DataBean data) {
        if (data != null) {
            ForumImageLoader.getInstance().displayBitmapWithPlaceholder(activity, activity.topicIcon, data.getBkgImg());
            if (!TextUtils.isEmpty(data.getTopicName())) {
                activity.topicTitle.setText(data.getTopicName());
                activity.topicName = data.getTopicName();
            }
            if (!TextUtils.isEmpty(data.getTopicDesc())) {
                activity.topicDesc.setText(data.getTopicDesc());
            }
            if (data.getThreads() > 0) {
                activity.postNumText.setText(String.format(activity.getResources().getString(com.vivo.space.forum.R.string.space_forum_post_num), ForumCommonUtils.formatLongCount(data.getThreads())));
            } else {
                activity.postNumText.setText(String.format(activity.getResources().getString(com.vivo.space.forum.R.string.space_forum_post_num), "0"));
            }
            if (data.getInteractions() > 0) {
                activity.interactionNumText.setText(String.format(activity.getResources().getString(com.vivo.space.forum.R.string.space_forum_interaction_num), ForumCommonUtils.formatLongCount(data.getInteractions())));
            } else {
                activity.interactionNumText.setText(String.format(activity.getResources().getString(com.vivo.space.forum.R.string.space_forum_interaction_num), "0"));
            }
            if (data.isCanSubmit()) {
                activity.shareFab.setVisibility(0);
            } else {
                activity.shareFab.setVisibility(8);
            }
            activity.topicType = data.getThreadType();
            if (data.getTopicSortSwitch() == 1) {
                activity.titleBar.X0(3866, new CallCheckClickDispatcher(activity, 1));
                if (activity.titleBar.Q0() != null) {
                    activity.titleBar.Q0().setContentDescription(activity.getString(com.vivo.space.forum.R.string.space_forum_detail_sort));
                }
            }
        }
    }

    /**
     * A tap on the status bar jumps the list back to its first item.
     */
    @Override
    public final void clickStatusBarScrollToTop() {
        if (this.recyclerView != null) {
            this.recyclerView.scrollToPosition(initialValue);
        }
    }

    /**
     * Runs on a touch of the share fab after the event is reported. For topicType 0 it shows the
     * send-post result dialog for this topic; for other types it goes through login and then calls
     * newTopic by reflection.
     */
    @Override
    public final void onTouchDown() {
        VivoDataReportUtils.reportTraceImmediateEvent(2, "143|002|01|077", null);
        if (this.topicType == 0) {
            ForumExtend.showSendPostResultDialog(this, "143", 3, String.valueOf(this.requestBean.getTopicId()), this.topicName, "", "");
        } else {
            LoginHelper.getInstance().runWithTag(this, "bbs", this, "newTopic");
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.adapter != null) {
            // Rebinds every row so they pick up the new configuration's resources.
            this.adapter.notifyItemRangeChanged(initialValue, this.adapter.getItemCount());
        }
        applyThemeColors();
        updateShareIcon(PostShareHelper.getCurrentStatus());
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes every list item whose post tid equals the deleted tid, using the iterator so that
     * removal during the loop is allowed. An empty tid is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteSuccessEventBusEntity entity) {
        String tid = entity.getTid();
        if (TextUtils.isEmpty(tid)) {
            return;
        }
        // Each item is cast to PostViewState to read its post tid.
        for (Iterator<Object> it = ((ArrayList) this.adapter.getItems()).iterator(); it.hasNext(); ) {
            if (tid.equals(((PostViewState) it.next()).getPost().getTid())) {
                it.remove();
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        HashMap<String, String> map = new HashMap<>();
        map.put("topic_id", String.valueOf(this.topicId));
        // The page view event carries the topic id as a string under "topic_id".
        VivoDataReportUtils.reportTraceImmediateEvent(2, "143|000|55|077", map);
        this.exposureListener.onResume(this.recyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeRecord likeRecord) {
        PostListUtils.INSTANCE.updateLikeRecycler(this.adapter, likeRecord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectStateEventBusEntity event) {
        PostListUtils.INSTANCE.updateFavorRecycler(this.adapter, event);
    }

    /**
     * Each status is stored in PostShareHelper and drives the icon and the result popup. Only kind
     * 1 goes further: the stored status is cleared and the new post is inserted if its topics
     * include this topic, its visible-range status is false, and the list already has items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SharePostStatusBean sharePostStatusBean) {
        PostShareHelper.setCurrentStatus(sharePostStatusBean);
        updateShareIcon(sharePostStatusBean);
        if (this.shareFab != null) {
            View contentView = findViewById(android.R.id.content);
            if (contentView instanceof ViewGroup) {
                SendPostResultPresenter.show(this, this.shareFab, sharePostStatusBean, 3, (ViewGroup) contentView);
            }
        }
        if (sharePostStatusBean.getKind() != 1) {
            return;
        }
        PostShareHelper.setCurrentStatus(null);
        ForumPostListBean post = sharePostStatusBean.getPost();
        boolean addTopicsFlag = false;
        if (post != null && post.getTopics() != null && !post.getTopics().isEmpty()) {
            // Sets the flag when any of the post's topics has this page's topic id.
            for (int i = initialValue; i < post.getTopics().size(); i++) {
                if (((TopicsBean) post.getTopics().get(i)).getTopicId() == this.topicId) {
                    addTopicsFlag = true;
                }
            }
        }
        if (post != null && !post.getVisibleRangeStatus() && addTopicsFlag && this.adapter != null && !((ArrayList) this.adapter.getItems()).isEmpty()) {
            PostViewState item = ForumPostUtils.createViewHolder(post, 2, "", String.valueOf(this.topicId), "", -1, false, "", "", "", "", "", "", "", "", "");
            int insertPosition = -1;
            List<Object> list = this.adapter.getItems();
            // Finds the first PostViewState in the list. Example: items [other, post, post] give
            // insertPosition 1, so the new post sits above the existing posts; later matches do
            // not change it.
            for (int i2 = initialValue; i2 < ((ArrayList) this.adapter.getItems()).size(); i2++) {
                if (list.get(i2) instanceof PostViewState) {
                    if (insertPosition < 0) {
                        insertPosition = i2;
                    }
                }
            }
            // Stop any refresh, scroll to the top so the inserted post is visible, then insert it
            // and notify only that position. The runnable is posted with a 200ms delay.
            if (insertPosition >= 0) {
                this.refreshLayout.finishRefresh();
                this.recyclerView.scrollToPosition(0);
                list.add(insertPosition, item);
                this.adapter.notifyItemInserted(insertPosition);
                this.titleBarBg.postDelayed(new LoadSuccessRunnable(this, 0), 200L);
            }
        }
    }

    /**
     * Any ForumEmptyHelper event puts the share fab back to its normal icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForumEmptyHelper helper) {
        if (this.shareFab != null) {
            resetShareIcon();
        }
    }
}
