/*
 * Shows one forum zone's detail screen. It reads a forum id from the launching intent, fetches the
 * zone detail through Retrofit, and fills a collapsible header (icon, name, notice, counts,
 * moderator avatars) plus a tab strip over a view pager of topic-list fragments. requestZoneDetail
 * drives the load view's states, and on the first successful load bindZoneDetail builds the tabs.
 * When there are more than four tabs it also builds a drop-down grid of theme rows that mirrors
 * the pager index as row = index / 4 and column = index % 4. Header scroll callbacks recolor the
 * title bar and fade the header, while page, tab and popup callbacks keep currentIndex, the
 * selected grid cell and the scroll layout's scroll child in step. The sort dialog, notice dialog,
 * post button and back button are all dispatched from the one onClick handler.
 */
package com.vivo.space.forum.zone.detail;

import alertdialog.SpaceAlertDialog;
import alertdialog.SpaceAlertDialogBuilder;

import app.stats.VivoDataReportUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.b2_2;
import androidx.appcompat.widget.y1;
import androidx.viewpager.widget.ViewPager;

import api.ForumApiClient;

import com.airbnb.lottie.z_2;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.col._2sl.hc_2;
import com.google.android.material.tabs.VTabLayoutInternal;
import com.torviria.widget.tabs.VTabLayout;
import com.vivo.push.a0_2;
import com.vivo.space.component.forumauth.ForumAuthManager;
import com.vivo.space.component.share.IndexedActionListener;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.component.widget.tablayout.DominoScrollLayout;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumZoneDetailBean;
import com.vivo.space.forum.utils.ForumListUtils;
import com.vivo.space.forum.utils.ForumNumberUtils;
import com.vivo.space.forum.viewholder.IndexedClickListener;
import com.vivo.space.forum.widget.ZoneSortView;
import com.vivo.space.lib.activitystack.SafeIntent;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;

import device.DeviceUtils;
import com.vivo.space.lib.utils.ThemeUtils;

import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.AppLog;

import network.NetworkUtils;

import notice.NoticeLayoutChangeListener;

import preference.SpKeyManager;

import report.ReportHelper;

import resource.ResourceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import route.RouterHelper;

import runnable.IndexedRunnable;

import app.device.StatusBarUtils;

import themedialog.ThemedDialogBuilder;

import android.widget.Toast;

/**
 * Registered at this router path, the activity itself is the listener for header scrolling, page
 * changes, clicks, sort type and theme-cell selection, so all of those callbacks read and write
 * the same fields below.
 */
@Route(path = "/forum/board_detail_activity")
public class ZoneDetailActivity extends ForumBaseActivity implements DominoScrollLayout.OnHeaderScrollListener, ViewPager.OnPageChangeListener, View.OnClickListener,
        ZoneSortView.SortTypeHolder, ZoneThemeItemView.ThemeClickListener {

    private ViewGroup titleBar;
    private ImageView backButton;
    private ImageView sortButton;
    private VTabLayout tabLayout;

    private TouchViewPager viewPager;
    private DominoScrollLayout scrollLayout;
    private RelativeLayout categoryLayout;
    private View contentDivider;

    private TextView noticeContent;
    private ViewGroup selectionContent;

    private SmartLoadView loadView;
    private ZoneViewPagerAdapter viewPagerAdapter;
    private ImageView floatingButton;
    /**
     * Copy of the tabs from the first successful response; it stays null until then, and onResume
     * uses that null to fall back to the recommend tab name.
     */
    private ArrayList<ForumZoneDetailBean.ForumZoneDetailResultBean.ZoneTabBean> zoneTabs;

    /**
     * Built on the first tap of the sort button and reused for every later tap.
     */
    private SpaceAlertDialog sortDialog;
    /**
     * Built on the first tap of the notice "more" button and reused afterwards; onBackPressed and
     * the back button both check it for null before using it.
     */
    SpaceAlertDialog noticeDialog;
    /**
     * Null until the first bind, which is how bindZoneDetail registers the notice layout-change
     * listener only once.
     */
    private View noticeLayout;

    /**
     * Sort id handed to the current fragment through setTabId whenever refreshCurrentFragment
     * runs, and compared against in changeSortType.
     */
    private int sortType = 2;
    private View circleHeader;
    private String circleName;
    /**
     * 进入圈子的数字编号
     */
    private String forumId;
    private String noticeText;
    /**
     * Pager index of the visible tab; it picks the fragment for refresh, scroll-to-top and
     * reporting, and onPageSelected keeps it current.
     */
    private int currentIndex = DEFAULT_INDEX;
    public static final int DEFAULT_INDEX = 0;
    private Resources resources;
    private ZoneDetailActivity context;
    /**
     * Created only when a zone has more than four tabs, so every path that touches it checks for
     * null first.
     */
    private PopupWindow themePopup;
    private LinearLayout themeContainer;
    private View obscureLayer;
    private View boardTabLayout;
    private ImageView categoryButton;
    private int forumType;// 代表圈子类型，0公开，1内测
    /**
     * One row view per group of four tabs, indexed by themeRow.
     */
    private ArrayList<ZoneThemeItemView> themeViews;
    /**
     * Row and column of the highlighted grid cell; onPageSelected recomputes them from the pager
     * index so the popup opens with the current tab marked.
     */
    private int themeRow;
    private int themeColumn;
    private String startSpace;
    /**
     * Half of 48dp; once the header has scrolled at least this far, the title bar turns opaque
     * white.
     */
    private float scrollThreshold;
    /**
     * 300dp divisor for the header fade, so a scroll of the full 300dp brings the header alpha to
     * 0.
     */
    private int headerHeight;
    /**
     * Guards the translucent branch in onHeaderScrolled so the translucent color is set once per
     * return below the threshold rather than on every scroll event.
     */
    private boolean titleColored = false;
    private int titleBarColor;
    /**
     * Measured on the first popup open and 0 until then; it is the slide distance for both the
     * show and hide animations.
     */
    private int popupHeight = 0;
    /**
     * Reset in onCreate to 500 ms on screens wider than 720 px and to 300 ms otherwise; it is
     * shared by the popup, obscure-layer and delayed-reshow timings.
     */
    private int animDuration = 300;
    /**
     * True when the intent carried a non-empty startSpace extra; the back button then routes to
     * the forum tab of the main screen instead of closing this one.
     */
    private boolean startedFromSpace = false;

    /**
     * Swaps the header, notice, category and button drawables between their day and night
     * variants, and then re-themes each popup row.
     */
    private void applyThemeColors() {
        // Returns early while any of these views is still null, so calls made before the views are
        // found do nothing.
        if (scrollLayout == null || noticeLayout == null || tabLayout == null
                || categoryLayout == null || backButton == null || sortButton == null) {
            return;
        }
        if (ThemeUtils.isNightMode(this)) {
            this.noticeLayout.setBackgroundResource(R.drawable.space_forum_circle_notice_layout_bg_night);
            this.scrollLayout.setBackgroundResource(R.drawable.space_forum_circle_detail_header_bg_night);
            this.backButton.setImageResource(com.vivo.space.lib.R.drawable.space_lib_left_button_night);
            this.sortButton.setImageResource(com.vivo.space.lib.R.drawable.space_lib_sort_night);
            this.categoryLayout.setBackgroundResource(R.drawable.space_forum_category_select_top_radius_dark_bg);
            this.categoryButton.setBackgroundResource(R.drawable.space_forum_board_category_shadow_bg);
        } else {
            this.noticeLayout.setBackgroundResource(R.drawable.space_forum_circle_notice_layout_bg);
            this.scrollLayout.setBackgroundResource(R.drawable.space_forum_circle_detail_header_bg);
            this.backButton.setImageResource(com.vivo.space.lib.R.drawable.space_lib_left_button);
            this.sortButton.setImageResource(com.vivo.space.lib.R.drawable.space_lib_sort);
            this.categoryLayout.setBackgroundResource(R.drawable.space_forum_category_select_top_radius_light_bg);
            this.categoryButton.setBackgroundResource(R.drawable.space_forum_tab_cover);
        }
        // The theme container exists only after binding more than four tabs, so zones with four or
        // fewer stop here.
        if (themeContainer == null) return;
        if (ThemeUtils.isNightMode(this)) {
            themeContainer.setBackgroundResource(R.drawable.space_forum_category_select_bottom_radius_dark_bg);
        } else {
            themeContainer.setBackgroundResource(R.drawable.space_forum_category_select_bottom_radius_light_bg);
        }
        for (int i = 0; i < themeContainer.getChildCount(); i++) {
            View view = themeContainer.getChildAt(i);
            // Only ZoneThemeItemView children are re-themed; any other child keeps its current
            // look.
            if (view instanceof ZoneThemeItemView) {
                ((ZoneThemeItemView) view).updateTheme();
            }
        }
    }

    /**
     * Loads the zone detail for forumId. With isRefresh false it shows the loading state and
     * reports failures through the load view. With isRefresh true, as used by changeSortType, it
     * leaves the visible content alone on failure, and the bind call skips rebuilding the tabs.
     */
    private void requestZoneDetail(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("forumId", forumId);
        Call<ForumZoneDetailBean.ForumZoneDetailResultBean> call = ForumApiClient.getService().getCircleDetail(params);
        if (!isRefresh) {
            loadView.setLoadState(LoadState.LOADING);
        }
        call.enqueue(new Callback<ForumZoneDetailBean.ForumZoneDetailResultBean>() {
            @Override
            public final void onFailure(Call<ForumZoneDetailBean.ForumZoneDetailResultBean> call, Throwable th) {
                // A failed refresh changes nothing on screen; only the initial load switches to
                // the error state.
                if (!isRefresh) {
                    // With a network present the server-error texts are set on the retry button;
                    // without one the network-error view is shown; both cases then end in FAILED
                    // and hide the content.
                    if (NetworkUtils.isNetworkAvailable(BaseApplication.a())) {
                        loadView.setButtonTexts(com.vivo.space.lib.R.string.space_lib_msg_server_error, com.vivo.space.lib.R.string.space_lib_click_reload);
                    } else {
                        loadView.showNetworkErrorById(com.vivo.space.lib.R.string.space_lib_msg_server_error, com.vivo.space.lib.R.string.space_lib_click_reload);
                    }
                    loadView.setLoadState(LoadState.FAILED);
                    hideContent(ZoneDetailActivity.this);
                }
            }

            @Override
            public final void onResponse(Call<ForumZoneDetailBean.ForumZoneDetailResultBean> call, Response<ForumZoneDetailBean.ForumZoneDetailResultBean> response) {
                // Only HTTP 200 bodies are examined; any other code skips straight to the EMPTY
                // handling below.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        // A body code of 0 means success; firstLoad is passed as !isRefresh, so
                        // the tabs and popup are built only on the initial load.
                        if (response.body().getCode() == 0) {
                            bindZoneDetail(ZoneDetailActivity.this, response.body().getData(), !isRefresh);
                            if (!isRefresh) {
                                loadView.setLoadState(LoadState.SUCCESS);
                            }
                            // Stored after binding; it is later sent as IS_INNER_BOARD when
                            // opening the post dialog.
                            forumType = response.body().getData().getForumType();
                            showContent(ZoneDetailActivity.this);
                            return;
                        } else {
                            // Uses the server's toast text as the empty message, or a built-in
                            // "zone does not exist" string when the toast is empty.
                            String toast = response.body().getToast();
                            if (TextUtils.isEmpty(toast)) {
                                toast = getString(R.string.space_forum_circle_not_exsit);
                            }
                            loadView.setEmptyText(toast);
                            loadView.setLoadState(LoadState.EMPTY);
                            hideContent(ZoneDetailActivity.this);
                        }
                    } else {
                        if (response.message() != null) {
                            loadView.setEmptyText(response.message());
                            loadView.setLoadState(LoadState.EMPTY);
                            hideContent(ZoneDetailActivity.this);
                        }
                    }
                }
                // For an initial load, every path that did not return above, including non-200
                // codes, ends in the EMPTY state with the content hidden.
                if (!isRefresh) {
                    loadView.setLoadState(LoadState.EMPTY);
                    hideContent(ZoneDetailActivity.this);
                }
            }
        });
    }

    /**
     * Fills the header from one response and, when firstLoad is true, builds the tabs, the
     * optional theme popup and the tab titles. It is static and takes the activity explicitly, and
     * it applies the theme colors last because the notice layout and theme container only exist
     * from this point on.
     */
    static void bindZoneDetail(ZoneDetailActivity activity, ForumZoneDetailBean.ForumZoneDetailResultBean.DataBean circleDetailBean, boolean firstLoad) {
        // The response can arrive after the activity has started finishing, so nothing is touched
        // in that case.
        if (activity.isFinishing()) {
            return;
        }
        activity.findViewById(R.id.circle_detail_header).setOnClickListener(activity);
        TextView moreView = activity.findViewById(R.id.notice_more_btn);
        moreView.setOnClickListener(activity);
        ImageView circleIcon = activity.findViewById(R.id.circle_icon);
        TextView circleName = activity.findViewById(R.id.circle_name);
        TextView postNum = activity.findViewById(R.id.post_num);
        TextView interactionNum = activity.findViewById(R.id.interaction_num);
        ViewGroup ownerAvatarLayout = activity.findViewById(R.id.circle_owner_avatar_layout);
        // noticeLayout is still null only on the first bind, so the layout-change listener is
        // added exactly once even though refreshes call this method again.
        if (activity.noticeLayout == null) {
            activity.noticeContent.addOnLayoutChangeListener(new NoticeLayoutChangeListener(activity, moreView));
        }
        activity.noticeLayout = activity.findViewById(R.id.cirle_notice_layout);
        if (!TextUtils.isEmpty(circleDetailBean.getIconApp())) {
            ImageLoader.getInstance().loadImage(activity.context, circleDetailBean.getIconApp(), circleIcon);
        }
        if (!TextUtils.isEmpty(circleDetailBean.getName())) {
            circleName.setText(circleDetailBean.getName());
            activity.circleName = circleDetailBean.getName();
        }
        if (!TextUtils.isEmpty(circleDetailBean.getDescription())) {
            activity.noticeText = circleDetailBean.getDescription();
            activity.noticeContent.setText(circleDetailBean.getDescription());
        }
        // Positive counts go through ForumNumberUtils.formatCount; zero or negative counts are
        // shown as the literal 0 in the same format string.
        if (circleDetailBean.getThreads() > 0) {
            postNum.setText(String.format(activity.getResources().getString(R.string.space_forum_post_num),
                    ForumNumberUtils.formatCount(circleDetailBean.getThreads())));
        } else {
            postNum.setText(String.format(activity.getResources().getString(
                    R.string.space_forum_post_num), String.valueOf(0)));
        }
        if (circleDetailBean.getInteractions() > 0) {
            interactionNum.setText(String.format(activity.getResources().getString(R.string.space_forum_interaction_num), ForumNumberUtils.formatCount(circleDetailBean.getInteractions())));
        } else {
            interactionNum.setText(String.format(activity.getResources().getString(R.string.space_forum_interaction_num), String.valueOf(0)));
        }
        // The avatar row is cleared and rebuilt on every bind: oval 17dp images, with a 6dp left
        // margin on every avatar after the first.
        if (circleDetailBean.getModerators() != null) {
            ForumZoneDetailBean.ForumZoneDetailResultBean.DataBean.ModeratorsBean moderator;
            ownerAvatarLayout.removeAllViews();
            List<ForumZoneDetailBean.ForumZoneDetailResultBean.DataBean.ModeratorsBean> moderators = circleDetailBean.getModerators();
            if (!moderators.isEmpty()) {
                for (int index = 0; index < moderators.size(); ++index) {
                    moderator = moderators.get(index);
                    RadiusImageView avatarView = new RadiusImageView(activity.context);
                    avatarView.setOval(true);
                    int imgW = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp17);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgW, imgW);
                    if (index != 0) {
                        params.leftMargin = activity.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp6);
                    }
                    avatarView.setLayoutParams(params);
                    ownerAvatarLayout.addView(avatarView);
                    ImageLoader.getInstance().loadImage(activity.context, moderator.getAvatar(), avatarView);
                    avatarView.setOnClickListener(new IndexedClickListener(2, activity, moderator));
                }
            }
        }
        // Tabs are built only on the first load; a refresh keeps the existing adapter, pages and
        // popup.
        if (firstLoad && null != circleDetailBean.getZoneTabs()) {
            List<ForumZoneDetailBean.ForumZoneDetailResultBean.ZoneTabBean> tabs = circleDetailBean.getZoneTabs();
            activity.zoneTabs = new ArrayList<>();
            activity.zoneTabs.addAll(tabs);
            activity.viewPagerAdapter.setTabs(activity.zoneTabs);
            int size = activity.zoneTabs.size();
            // With four or fewer tabs they all fit in the strip, so the category button is hidden
            // and the divider is shown instead.
            if (size <= 4) {
                activity.categoryButton.setVisibility(View.GONE);
                activity.findViewById(R.id.board_divider).setVisibility(View.VISIBLE);
            } else {
                // the theme popup shows the tabs as rows of four
                activity.categoryButton.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(activity.context);
                // Worked example: 10 tabs give rows = ceil(2.5) = 3 and lastRowSize = 10 % 4 = 2;
                // 8 tabs give rows = 2 and a remainder of 0, which becomes a full last row of 4.
                int rows = (int) Math.ceil(size / 4.0);
                int lastRowSize = size % 4;
                if (lastRowSize == 0) {
                    lastRowSize = 4;
                }
                activity.themeViews = new ArrayList<>();
                activity.themeContainer = new LinearLayout(activity.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                activity.themeContainer.setBackgroundResource(R.drawable.space_forum_category_select_bottom_radius_light_bg);
                activity.themeContainer.setPadding(0, activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp8), 0, activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16));
                activity.themeContainer.setOrientation(LinearLayout.VERTICAL);
                activity.themeContainer.setLayoutParams(params);
                int gap = activity.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
                int textIndex;
                for (int i = 0; i < rows; i++) {
                    int columnCount;
                    if (i == rows - 1) {
                        columnCount = lastRowSize;
                    } else {
                        columnCount = 4;
                    }
                    ZoneThemeItemView themeItemView = (ZoneThemeItemView) inflater.inflate(R.layout.space_forum_board_theme_view, activity.themeContainer, false);
                    themeItemView.setThemes(i, columnCount);
                    themeItemView.setListener(activity);
                    for (int j = 0; j < columnCount; j++) {
                        // Flattens the cell to a tab index, e.g. row 2, column 1 gives 9; an index
                        // past the end of the list gets an empty label.
                        textIndex = i * 4 + j;
                        themeItemView.setItemText(j, textIndex < activity.zoneTabs.size() ? activity.zoneTabs.get(textIndex).getTypeName() : "");
                    }
                    LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i > 0) {
                        itemLayoutParams.topMargin = gap;
                    }
                    activity.themeContainer.addView(themeItemView, itemLayoutParams);
                    activity.themeViews.add(themeItemView);
                }
                // The popup is created once and is neither focusable nor outside-touchable, so
                // closing it goes through onBackPressed, onClick or onThemeSelected.
                if (activity.themePopup == null) {
                    activity.themePopup = new PopupWindow(activity.themeContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    activity.themePopup.setFocusable(false);
                    activity.themePopup.setOutsideTouchable(false);
                    activity.themePopup.setClippingEnabled(false);
                }
                // Resets the highlighted cell to the first tab, matching the pager's starting
                // index.
                activity.themeRow = 0;
                activity.themeColumn = 0;
            }
            // The adapter is notified before the titles are read, so getCount already reflects the
            // new tabs; a null title is added as the text "null".
            activity.viewPagerAdapter.notifyDataSetChanged();
            int titleCount = activity.viewPagerAdapter.getCount();
            for (int tabIndex = 0; tabIndex < titleCount; tabIndex++) {
                CharSequence title = activity.viewPagerAdapter.getPageTitle(tabIndex);
                activity.tabLayout.k(title == null ? "null" : title.toString());
            }
            activity.viewPager.post(new b2_2(activity, 1));
        }
        activity.applyThemeColors();
    }

    @Override
    public final void onBackPressed() {
        // A non-null notice dialog is passed to hc_2.h before the popup check runs.
        SpaceAlertDialog dialog = this.noticeDialog;
        if (dialog != null) {
            hc_2.h(dialog);
        }
        // Back closes an open theme popup first and leaves the activity only when no popup is
        // showing.
        if (this.themePopup != null && this.themePopup.isShowing()) {
            hideThemePopup();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v3) {
        // While the popup is open, any click, including on the obscure layer or the category bar,
        // only closes it.
        if (this.themePopup != null && this.themePopup.isShowing()) {
            hideThemePopup();
            return;
        }
        int i10 = v3.getId();
        if (i10 == R.id.board_category) {
            // Opening marks the current cell, drops the popup just below the content divider (y
            // offset -1), and stops the header from scrolling while the popup is open.
            if (this.themePopup != null && !this.themePopup.isShowing()) {
                this.themeViews.get(this.themeRow).setItemSelected(this.themeColumn, true);
                this.themePopup.showAsDropDown(this.contentDivider, 0, -1);
                this.scrollLayout.scrollEnabled = false;
                // The height is measured once, with unspecified width and height specs, and is
                // cached for every later show and hide animation.
                if (this.popupHeight == 0) {
                    View contentView = this.themePopup.getContentView();
                    contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    this.popupHeight = contentView.getMeasuredHeight();
                }
                View contentLayout = this.themePopup.getContentView();
                // Slides the content in from one popup height above while fading it in; fillAfter
                // holds the final frame.
                int animationOffset = -this.popupHeight;
                AnimationSet animationSet = new AnimationSet(context, null);
                animationSet.setFillAfter(true);
                Animation translateAnimation = new TranslateAnimation(0.0F, 0.0F, animationOffset, 0.0F);
                translateAnimation.setDuration(this.animDuration);
                animationSet.addAnimation(translateAnimation);
                Animation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
                alphaAnimation.setDuration(this.animDuration);
                animationSet.addAnimation(alphaAnimation);
                contentLayout.startAnimation(animationSet);
            }
            // The tab strip is swapped for the category bar, the obscure layer fades in, and the
            // post button is hidden; the end listener in hideThemePopup reverses all of this.
            this.boardTabLayout.setVisibility(View.GONE);
            this.categoryLayout.setVisibility(View.VISIBLE);
            this.obscureLayer.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(obscureLayer, "alpha", 0.0F, 1.0F);
            animator.setDuration(this.animDuration);
            animator.start();
            this.floatingButton.setVisibility(View.GONE);
            return;
        }
        if (i10 == R.id.sort_btn) {
            // Two choices, hot recommend and newest post, handled by SortItemClickListener; a tap
            // outside the dialog cancels it.
            if (this.sortDialog == null) {
                String[] sortContent = new String[]{this.resources.getString(R.string.space_forum_zone_hot_recommend), this.resources.getString(R.string.space_forum_zone_newest_post)};
                SpaceAlertDialogBuilder builder = new ThemedDialogBuilder(this, -4);
                builder.setItems(sortContent, new SortItemClickListener(this));
                builder.setNegativeButton(R.string.space_forum_exit, new SortCancelClickListener());
                this.sortDialog = builder.create();
                this.sortDialog.setCanceledOnTouchOutside(true);
            }
            this.sortDialog.show();
            return;
        }
        // Tapping the title scrolls the current tab's list back to the top when its fragment and
        // list exist.
        if (i10 == R.id.topic_navigation_title) {
            TopicListFragment topicListFragment = (TopicListFragment) viewPagerAdapter.getFragmentAt(this.currentIndex);
            if (topicListFragment != null && topicListFragment.getTopicList() != null) {
                topicListFragment.getTopicList().scrollToTop();
                return;
            }
            return;
        }
        if (i10 == R.id.floating_button) {
            VivoDataReportUtils.reportTraceImmediateEvent(2, "142|003|01|077", null);
            RouterHelper.getInstance().getClass();
            // Opens the post-send dialog preset to this zone's name, id and type, tagged with
            // source 142.
            RouterHelper.build("/forum/forum_post_send_dialog").withString("sourceType", "142")
                    .withString("CIRCLE_NAME", this.circleName)
                    .withString("CIRCLE_ID", this.forumId)
                    .withInt("IS_INNER_BOARD", this.forumType)
                    .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 2)
                    .navigation(this);
            return;
        }
        if (i10 == R.id.notice_more_btn) {
            // The layout is inflated on every tap but is only used the first time, when the dialog
            // is built.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.space_forum_circle_notice_layout, (ViewGroup) null);
            if (this.noticeDialog == null) {
                TextView noticeContentView = (TextView) inflate.findViewById(R.id.notice_content);
                noticeContentView.setMovementMethod(new ScrollingMovementMethod());
                if (!TextUtils.isEmpty(noticeText)) {
                    noticeContentView.setText(noticeText);
                }
                SpaceAlertDialogBuilder builder = new ThemedDialogBuilder(this, -1);
                builder.setView(inflate);
                builder.setNeutralButton(com.vivo.space.lib.R.string.space_lib_know, new NoticeKnowClickListener(this));
                this.noticeDialog = builder.create();
                this.noticeDialog.setCanceledOnTouchOutside(true);
            }
            this.noticeDialog.show();
            // -3 is DialogInterface.BUTTON_NEUTRAL, the "know" button, which is recolored after
            // show() because the button can be looked up only once the dialog is shown.
            if (this.noticeDialog.getButton(-3) != null) {
                this.noticeDialog.getButton(-3).setButtonTextColor(this.resources.getColor(com.vivo.space.lib.R.color.color_415fff));
            }
            HashMap paramMap = new HashMap();
            paramMap.put("forum_id", this.forumId);
            VivoDataReportUtils.reportTraceImmediateEvent(1, "142|001|01|077", paramMap);
            return;
        }
        if (i10 == R.id.back_btn) {
            // When launched with startSpace, back goes to the forum tab of the main tab activity;
            // otherwise it dismisses a showing notice dialog, then closes the popup or, if no
            // popup is showing, leaves through onBackPressedForTitle.
            if (startedFromSpace) {
                RouterHelper.getInstance().getClass();
                RouterHelper.build("/app/vivo_space_tab_activity").withString("spaceTab", "forum").navigation(this);
            } else {
                Dialog dialog = this.noticeDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.noticeDialog.dismiss();
                }
                if (this.themePopup != null && this.themePopup.isShowing()) {
                    hideThemePopup();
                } else {
                    onBackPressedForTitle();
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-applies day or night drawables, since the configuration change may have switched the
        // UI mode.
        applyThemeColors();
        // A showing popup is dismissed and a task is posted after animDuration; any exception from
        // this is logged instead of thrown.
        if (this.themePopup != null && this.themePopup.isShowing()) {
            try {
                this.themePopup.dismiss();
                this.contentDivider.postDelayed(new a0_2(this, 1), this.animDuration);
            } catch (Exception e) {
                AppLog.warn("BoardDetailsActivity", "onConfigurationChanged: mThemePopupWindow is error");
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.space_forum_board_details_activity);
        try {
            // VIEW intents carry the id under the plain forumId key; other launches read the FID
            // key through SafeIntent.
            if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
                forumId = getIntent().getStringExtra("forumId");
                startSpace = getIntent().getStringExtra("startSpace");
            } else {
                Intent intent = getIntent();
                SafeIntent safeIntent = new SafeIntent(intent);
                forumId = safeIntent.getStringExtra("com.vivo.space.ikey.FID");
                startSpace = safeIntent.getStringExtra("startSpace");
            }
        } catch (Exception e) {
            AppLog.error("BoardDetailsActivity", "ZoneDetailActivity onCreate", e);
        }
        // Without a forum id the screen shows a long toast and finishes before any view setup or
        // network request.
        if (TextUtils.isEmpty(forumId)) {
            Toast.makeText(this, R.string.space_forum_board_not_exist, 1).show();
            finish();
            return;
        }
        context = this;
        resources = getResources();
        titleBar = findViewById(R.id.title_bar);
        // The translucent white title color is kept in a field so showContent and onHeaderScrolled
        // can restore it.
        titleBarColor = getResources().getColor(R.color.space_forum_alpha_white);
        titleBar.setBackgroundColor(titleBarColor);
        TextView tabTitleView = findViewById(R.id.topic_navigation_title);
        tabTitleView.setVisibility(View.VISIBLE);
        tabTitleView.setOnClickListener(this);
        ImageView searchButton = findViewById(R.id.search_btn);
        sortButton = findViewById(R.id.sort_btn);
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        contentDivider = findViewById(R.id.board_content_divider);
        viewPager = findViewById(R.id.board_viewpager);
        scrollLayout = findViewById(R.id.board_scroll_layer);
        scrollLayout.setOnHeaderScrollListener(this);

        boardTabLayout = findViewById(R.id.board_tab_layout);
        categoryButton = findViewById(R.id.board_category);
        categoryButton.setOnClickListener(this);
        categoryLayout = findViewById(R.id.board_category_layout);
        categoryLayout.setOnClickListener(this);
        viewPagerAdapter = new ZoneViewPagerAdapter(getSupportFragmentManager(), forumId);
        floatingButton = findViewById(R.id.floating_button);
        floatingButton.setOnClickListener(this);
        obscureLayer = findViewById(R.id.obscure_layer);

        selectionContent = findViewById(R.id.selction_content);

        obscureLayer.setVisibility(View.GONE);
        obscureLayer.setOnClickListener(this);
        tabLayout = findViewById(R.id.board_vtab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabPaddingStart(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10));
        tabLayout.setTabPaddingEnd(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10));
        tabLayout.s(getResources().getColor(com.vivo.space.lib.R.color.color_415fff));

        // The pager and tab layout listen to each other so a swipe and a tab tap both move the
        // other, while this activity also receives both callbacks.
        viewPager.addOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(new VTabLayoutInternal.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new VTabLayoutInternal.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.addOnTabSelectedListener(new ZoneTabSelectedListener(this));
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.bindScrollLayout(scrollLayout);
        loadView = findViewById(R.id.load_view);
        noticeContent = findViewById(R.id.notice_content);
        loadView.setOnRetryListener(new IndexedActionListener(this, 5));
        // 48dp / 2, so the title bar turns white after 24dp of header scroll.
        scrollThreshold = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp48) * 1.0F / 2.0F;
        circleHeader = findViewById(R.id.circle_detail_header);
        headerHeight = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp300);
        loadView.setLoadState(LoadState.LOADING);
        ReportHelper.init();
        int statusHeigh = DeviceUtils.getStatusBarHeight();
        int selectionTop = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp229);
        int toolbarHeight = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp48);
        // The tab area starts 229dp plus the status bar plus the 48dp toolbar from the top, and
        // the header sits just under the status bar and toolbar.
        selectionContent.setTranslationY(selectionTop + statusHeigh + toolbarHeight);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) circleHeader.getLayoutParams();
        params.topMargin = statusHeigh + toolbarHeight;
        floatingButton.setVisibility(View.VISIBLE);
        StatusBarUtils.applyStatusBarOffset(titleBar);
        StatusBarUtils.setImmersionStatusBar2(this, true);
        requestZoneDetail(false);
        // Wider screens (over 720 px) get the longer 500 ms animation.
        animDuration = (DeviceUtils.getScreenWidth(context) > 720) ? 500 : 300;
        if (TextUtils.isEmpty(startSpace)) {
            startedFromSpace = false;
        } else {
            startedFromSpace = true;
            backButton.setImageResource(R.drawable.space_forum_zone_detail_activity_go_homepage);
        }
    }

    @Override
    protected final void onDestroy() {
        // The auth manager is released before the activity's own teardown runs.
        ForumAuthManager.getInstance().release();
        super.onDestroy();
    }

    /**
     * Recolors the title bar, fades the header, and switches the tab area's background and divider
     * as the header scrolls.
     */
    public final void onHeaderScrolled(float scrolled) {
        // At or beyond the threshold the bar is opaque white; below it the translucent color is
        // restored once per crossing.
        if (Math.abs(scrolled) >= scrollThreshold) {
            titleColored = false;
            titleBar.setBackgroundColor(Color.WHITE);
        } else if (!titleColored) {
            titleColored = true;
            titleBar.setBackgroundColor(titleBarColor);
        }
        // Alpha falls linearly with scroll, e.g. 150dp of scroll over the 300dp height gives 1 -
        // 0.5 = 0.5.
        circleHeader.setAlpha(1.0F - (scrolled * 1.0F) / headerHeight);
        // Once the header is fully collapsed, the tab area turns white with a divider under it;
        // otherwise it shows the rounded tab background.
        if (this.scrollLayout.isHeaderCollapsed()) {
            this.selectionContent.setBackgroundColor(Color.WHITE);
            this.contentDivider.setVisibility(View.VISIBLE);
        } else {
            this.selectionContent.setBackground(this.getResources().getDrawable(R.drawable.space_forum_circle_detail_tab_bg));
            this.contentDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is idle and state 1 is dragging; dragging marks the scroll layout, and
        // refreshCurrentFragment is where that flag is cleared again.
        if (state == 0) {
            y1.d(new StringBuilder("onPageScrollStateChanged curIndex:"), this.currentIndex, "BoardDetailsActivity");
            this.viewPager.post(new z_2(this, 1));
        } else {
            if (state == 1) {
                this.scrollLayout.setPageDragging(true);
            }
        }
    }

    @Override
    public final void onPageSelected(int index) {
        // Clears the old grid highlight and converts the new index to a cell, e.g. index 6 gives
        // row 1, column 2.
        this.currentIndex = index;
        if (this.themeViews != null) {
            this.themeViews.get(this.themeRow).setItemSelected(this.themeColumn, false);
            this.themeRow = this.currentIndex / 4;
            this.themeColumn = this.currentIndex % 4;
        }
        this.viewPager.post(new IndexedRunnable(this, 1));
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Reports a page view with the forum id and tab name: the current tab's name once tabs are
        // loaded and non-empty, or the recommend label before the first load.
        HashMap hashMap = new HashMap();
        hashMap.put("forum_id", this.forumId);
        if (this.zoneTabs != null) {
            if (!this.zoneTabs.isEmpty()) {
                hashMap.put("tab_name", this.zoneTabs.get(this.currentIndex).getTypeName());
            }
        } else {
            hashMap.put("tab_name", ResourceHelper.getString(R.string.space_forum_zone_tab_name_recommend));
        }
        VivoDataReportUtils.reportTraceImmediateEvent(2, "142|000|55|077", hashMap);
        String deletedTid = SpKeyManager.getInstance().getString("com.vivo.space.spkey.DELETE_TOPIC_TID", "");
        if (!TextUtils.isEmpty(deletedTid)) {
            TopicListFragment fragment = (TopicListFragment) this.viewPagerAdapter.getFragmentAt(this.currentIndex);
            if (fragment != null) {
                SpKeyManager.getInstance().putString("com.vivo.space.spkey.DELETE_TOPIC_TID", "");
            }
        }
    }

    public final void onTabReselected(int index) {
        y1.d(android.support.v4.media.a_2.c("onTabReselected:", index, ",mCurrentIndex:"), this.currentIndex, "BoardDetailsActivity");
        // Reselecting the visible tab scrolls its list back to the top.
        if (index == this.currentIndex) {
            TopicListFragment topicListFragment = (TopicListFragment) this.viewPagerAdapter.getFragmentAt(this.currentIndex);
            if (topicListFragment != null) {
                if (topicListFragment.getTopicList() != null) {
                    topicListFragment.getTopicList().scrollToTop();
                }
            }
        }
    }

    /**
     * Converts a grid cell back to a pager index, e.g. row 2, column 1 gives 9; onPageSelected
     * then recomputes the highlighted cell from that index.
     */
    public final void onThemeSelected(int row, int column) {
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(row * 4 + column);
        }
        this.hideThemePopup();
    }

    /**
     * Reverses the open animation: slides the content up by popupHeight while fading it out, and
     * fades the obscure layer to transparent.
     */
    private void hideThemePopup() {
        if (themePopup != null) {
            AnimationSet animationSet = new AnimationSet(context, null);
            animationSet.setFillAfter(true);
            Animation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -this.popupHeight);
            translateAnimation.setDuration(this.animDuration);
            animationSet.addAnimation(translateAnimation);
            Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(this.animDuration);
            animationSet.addAnimation(alphaAnimation);
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.obscureLayer, "alpha", 1.0F, 0.0F);
            animator.setDuration(this.animDuration);
            animator.start();
            // Dismissal and view restoration wait for the obscure-layer fade to end, so the popup
            // stays visible while it animates out and header scrolling is re-enabled only then.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    themePopup.dismiss();
                    boardTabLayout.setVisibility(View.VISIBLE);
                    categoryLayout.setVisibility(View.GONE);
                    obscureLayer.setVisibility(View.GONE);
                    scrollLayout.scrollEnabled = true;
                    floatingButton.setVisibility(View.VISIBLE);
                }
            });
            themePopup.getContentView().startAnimation(animationSet);
        }
    }

    /**
     * Stores the type only once the sort dialog has been built.
     */
    public final void setSortType(int type) {
        if (this.sortDialog != null) {
            this.sortType = type;
        }
    }

    /**
     * Does nothing when the chosen sort equals the current one or the current fragment is missing;
     * otherwise it refreshes the header without touching the tabs, switches the fragment's sort
     * tab, and shows a short toast.
     */
    static void changeSortType(ZoneDetailActivity activity, int sortIndex) {
        if (activity.sortType != sortIndex) {
            TopicListFragment topicListFragment = (TopicListFragment) activity.viewPagerAdapter.getFragmentAt(activity.currentIndex);
            if (topicListFragment != null) {
                activity.requestZoneDetail(true);
                topicListFragment.selectTab(sortIndex);
                Toast.makeText(activity, R.string.space_forum_topic_sorting, 0).show();
            }
        }
    }

    /**
     * Shows the popup again under the content divider with a zero offset, without the open
     * animation.
     */
    public static void showThemePopup(ZoneDetailActivity activity) {
        activity.themePopup.showAsDropDown(activity.contentDivider, 0, 0);
    }

    /**
     * Points the collapsing header at the current tab's list so scrolling that list drives the
     * header; it logs a warning when that page's fragment does not exist yet.
     */
    public static void updateScrollForCurrentTab(ZoneDetailActivity activity) {
        TopicListFragment topicListFragment = (TopicListFragment) activity.viewPagerAdapter.getFragmentAt(activity.currentIndex);
        if (topicListFragment != null) {
            activity.scrollLayout.setScrollChild(topicListFragment.getTopicList());
        } else {
            AppLog.warn("BoardDetailsActivity", "onPageSelected fragment " + activity.currentIndex + " is null ");
        }
    }

    /**
     * Makes the header area and sort button visible and restores the translucent title color after
     * a successful load.
     */
    static void showContent(ZoneDetailActivity activity) {
        if (activity.scrollLayout != null && activity.scrollLayout.getVisibility() != View.VISIBLE) {
            activity.scrollLayout.setVisibility(View.VISIBLE);
        }
        if (activity.sortButton != null && activity.sortButton.getVisibility() != View.VISIBLE) {
            activity.sortButton.setVisibility(View.VISIBLE);
        }
        if (activity.titleBar != null) {
            activity.titleBar.setBackgroundColor(activity.titleBarColor);
        }
    }

    /**
     * Hides the header area and sort button together and makes the title bar white, so the load
     * view's error or empty state shows on a plain background.
     */
    static void hideContent(ZoneDetailActivity activity) {
        if (activity.scrollLayout != null && activity.sortButton != null) {
            activity.scrollLayout.setVisibility(View.GONE);
            activity.sortButton.setVisibility(View.GONE);
        }
        if (activity.titleBar != null) {
            activity.titleBar.setBackgroundColor(activity.getResources().getColor(com.vivo.space.lib.R.color.white));
        }
    }

    /**
     * Applies sortType as the fragment's tab id and reloads its list only when the index is valid
     * for the tab list; the page-dragging flag is cleared in every case.
     */
    public static void refreshCurrentFragment(ZoneDetailActivity activity) {
        TopicListFragment topicListFragment = (TopicListFragment) activity.viewPagerAdapter.getFragmentAt(activity.currentIndex);
        if (topicListFragment != null && !activity.zoneTabs.isEmpty()) {
            if (ForumListUtils.isIndexValid(activity.currentIndex, activity.zoneTabs)) {
                topicListFragment.setTabId(activity.sortType);
                topicListFragment.refreshList();
            }
        }
        activity.scrollLayout.setPageDragging(false);
    }

    /**
     * Shows the "more" button only when the notice's last laid-out line is ellipsized; with zero
     * lines the button's visibility is left unchanged.
     */
    public static void updateNoticeMoreVisibility(ZoneDetailActivity activity, TextView moreView) {
        Layout layout = activity.noticeContent.getLayout();
        int lines = layout.getLineCount();
        if (lines > 0) {
            int ellipsisCount = layout.getEllipsisCount(lines - 1);
            if (ellipsisCount > 0) {
                moreView.setVisibility(View.VISIBLE);
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the current tab's list and re-targets the scroll layout at it, skipping both when
     * that fragment does not exist.
     */
    public static void updateScrollRange(ZoneDetailActivity activity) {
        TopicListFragment topicListFragment = (TopicListFragment) activity.viewPagerAdapter.getFragmentAt(activity.currentIndex);
        if (topicListFragment != null) {
            topicListFragment.refreshList();
            activity.scrollLayout.setScrollChild(topicListFragment.getTopicList());
        }
    }

    /**
     * A full reload with the loading state, unlike the refresh started by changeSortType.
     */
    public static void reloadZoneDetail(ZoneDetailActivity activity) {
        activity.requestZoneDetail(false);
    }

    public final int getSortType() {
        return this.sortType;
    }
}
