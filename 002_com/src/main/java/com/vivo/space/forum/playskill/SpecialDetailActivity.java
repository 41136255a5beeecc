/*
 * Shows one special's detail page, with a header holding a banner, a name and views and replies
 * text above a paged list filled by ForumItemAdapter. The special id comes from the launch extras
 * and is parsed to an int for every request, and each page request is enqueued with a
 * SpecialContentCallback holding this activity. The static bindHeader, markLoadComplete and
 * getPage helpers expose the private header views, completion flag and page number to code that
 * holds the activity. Pull-to-refresh goes back to page 1, while load-more moves to the next page
 * only after loadComplete is set. Scrolling fades the title bar in as the header leaves the
 * screen, and releasing a touch over the header snaps it open or closed.
 */
package com.vivo.space.forum.playskill;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.runtime.h_2;

import com.vivo.space.core.widget.listview.LoadMoreListView;
import com.vivo.space.core.widget.listview.LoadMoreListView.LoadMoreListener;
import com.vivo.space.core.widget.listview.LoadMoreListView.RefreshListener;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.entity.SpecialContentRequestBean;
import com.vivo.space.forum.entity.SpecialContentServerBean;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import forum.adapter.ForumItemAdapter;
import com.vivo.space.forum.playskill.data.SpecialItem;
import com.vivo.space.lib.widget.SimpleTitleBar;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.LoadView;

import java.util.HashMap;

import imageloader.ImageLoader;
import listener.TouchEventListener;
import com.vivo.space.lib.utils.LogUtils;
import network.ForumServiceProvider;
import retrofit2.Call;
import route.RouterHelper;
import app.device.StatusBarUtils;

public class SpecialDetailActivity extends ForumBaseActivity
		implements RefreshListener, LoadMoreListener, OnClickListener, OnScrollListener, TouchEventListener {
	LoadMoreListView listView;

    private View headerView;

    private ImageView bannerImage;

    private ImageView backImage;

    private TextView nameView;

    private TextView viewsView;

    private TextView repliesView;

    private LoadView loadView;

    private SimpleTitleBar titleBar;

    /**
     * Position of headerView in the list, taken in init as the header count minus one because
     * headerView is the last header added.
     */
    private int headerPosition;

    ForumItemAdapter adapter = null;

	Call<SpecialContentServerBean> specialCall;

	private View footerView;

	private View titleShadow;

	private Resources resources;

	private LayoutInflater inflater;

	private SpecialDetailActivity activity;

	/**
	 * One-based page number sent with each request; reset to 1 by init and onRefresh.
	 */
	private int page = 1;

	/**
	 * Kept as a string and parsed on each load; a null or non-numeric value means
	 * loadSpecialContent sends nothing.
	 */
	private String sid;

    private String bannerUrl;

    /**
     * When true, addFooter builds no footer view.
     */
    private boolean fromSource = false;

    /**
     * Last status-bar mode applied: 0 before any scroll, 1 after the transparent-title colour, and
     * 2 after the other colour; it stops onScroll from setting the same colour on every event.
     */
    private int scrollState = 0;

    /**
     * The default of 300 is replaced in init by a dimension difference; this is the header scroll
     * distance at which the title bar becomes fully opaque.
     */
    private int maxScrollOffset = 300;

    /**
     * First measured height for each first-visible position; existing entries are never
     * overwritten.
     */
    private HashMap itemHeights = new HashMap();

    /**
     * Raw Y of the last ACTION_DOWN, compared on release in handleHeaderTouch.
     */
    private int touchStartY = 0;

	@Override
	protected final void onDestroy() {
        // Only the most recent request is held, so only that one is cancelled here.
        if (specialCall != null && !specialCall.isCanceled()) {
            specialCall.cancel();
        }
		super.onDestroy();
	}

	/**
	 * Non-null states other than the four handled ones leave the load view unchanged.
	 */
	final void showLoadState(LoadState s) {
        boolean changeState = true;
		switch (s) {
			case SUCCESS:
				listView.setVisibility(View.VISIBLE);
				break;
			case EMPTY:
                listView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(null)) {
                    loadView.setEmptyIconByResource(com.vivo.space.forum.R.string.space_forum_no_special_detail, com.vivo.space.lib.R.drawable.space_lib_load_empty);
                } else {
                    loadView.setEmptyImageAndText(com.vivo.space.lib.R.drawable.space_lib_load_empty, null);
                }
                // An empty result has no retry action, while FAILED below installs retryListener.
                loadView.setRetryClickListener(null);
                break;
			case LOADING:
				listView.setVisibility(View.GONE);
				break;
			case FAILED:
                listView.setVisibility(View.GONE);
				loadView.setRetryClickListener(retryListener);
				break;
			default:
                changeState = false;
                h_2.c("I don't need this state ", s, "SpecialDetailActivity");
				break;
		}
		if (changeState) {
            loadView.setLoadState(s);
        }
	}

    /**
     * Switches to LOADING first, then posts the load to the view's message queue so it runs after
     * the current click has been handled.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoadState(LoadState.LOADING);
            loadView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            loadSpecialContent();
                        }
                    });

        }
    };

    /**
     * A missing extras bundle finishes the activity and returns before any list setup.
     * loadSpecialContent runs before the adapter exists, but enqueue delivers its result later on
     * the main thread, after init has returned.
     */
    private void init() {
        activity = this;
        resources = getResources();
        inflater = LayoutInflater.from(activity);
        listView = findViewById(com.vivo.space.forum.R.id.common_listview);
        listView.setTouchListener(this);

        titleShadow = findViewById(com.vivo.space.forum.R.id.title_shadow);
        titleShadow.setAlpha(0f);

        titleBar = findViewById(com.vivo.space.forum.R.id.simple_title_bar);
        titleBar.setLeftImgClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightImg(com.vivo.space.forum.R.drawable.space_forum_special_black_search);
        titleBar.setRightImgLayoutClickListener(this);
        titleBar.setOnClickListener(this);
        StatusBarUtils.applyStatusBarOffset(titleBar);

        TextView centertextview = titleBar.getTitleTextView();
        if (centertextview != null) {
            centertextview.setMaxWidth(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp240));
            centertextview.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            centertextview.setSelected(true);
        }

        loadView = findViewById(com.vivo.space.forum.R.id.common_loadview);
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            finish();
            return;
        }

        // A deep link passes the id under "sid"; other launches use the SPECIAL_SID key.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            sid = bundle.getString("sid");
        } else {
            sid = bundle.getString("com.vivo.space.ikey.SPECIAL_SID");
        }

        bannerUrl = bundle.getString("com.vivo.space.ikey.SPECIAL_BANNER");
        fromSource = bundle.getBoolean("com.vivo.space.ikey.SPECIAL_SOURCE", false);
        listView.setRefreshListener(this);
        listView.initHeader();
        listView.setLoadMoreListener(this);
        listView.setOnScrollListener(this);
        listView.initFooter();
        page = 1;
        loadSpecialContent();
        adapter = new ForumItemAdapter(activity);
        adapter.setViewTypeConfig(7, 110);
        listView.setAdapter(adapter);

        headerView = LayoutInflater.from(activity).inflate(com.vivo.space.forum.R.layout.space_forum_special_detail_header, null);
        bannerImage = headerView.findViewById(com.vivo.space.forum.R.id.special_banner);
        bannerImage.setColorFilter(resources.getColor(com.vivo.space.forum.R.color.space_forum_color_52000000));

        backImage = headerView.findViewById(com.vivo.space.forum.R.id.special_back);
        nameView = headerView.findViewById(com.vivo.space.forum.R.id.special_name);
        viewsView = headerView.findViewById(com.vivo.space.forum.R.id.special_views);
        repliesView = headerView.findViewById(com.vivo.space.forum.R.id.special_replies);
        ImageLoader.getInstance().loadImage(this, bannerUrl, bannerImage, ForumGlideOption.OPTION.FORUM_OPTIONS_RECOMMEND_BANNER);
        backImage.setOnClickListener(this);
        listView.addHeaderView(headerView);

        ImageView searchImg = findViewById(com.vivo.space.forum.R.id.special_search);
        searchImg.setOnClickListener(this);
        StatusBarUtils.setStatusBarColor3(0, activity);
        // Distance the header can scroll before the title bar reaches full opacity, used to scale
        // alpha in onScroll and as the snap target in handleHeaderTouch.
        maxScrollOffset = getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp113) - getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.header_view_bar_height);
        headerPosition = listView.getHeaderViewsCount() -1;
        // The list stays hidden until the request result changes the load state.
        showLoadState(LoadState.LOADING);
	}

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.vivo.space.forum.R.layout.space_forum_special_detail_layout);
        init();
        androidx.compose.runtime.g_2.d("s_id", sid, 2, "165|000|55|077");
    }

	/**
	 * Static, so any code holding the activity can fill the private header views; the special's
	 * icon replaces the banner loaded from the launch extras.
	 */
	static void bindHeader(SpecialDetailActivity activity, SpecialItem special) {
		ImageLoader.getInstance().loadImage(activity, special.getIcon(), activity.bannerImage, ForumGlideOption.OPTION.FORUM_OPTIONS_RECOMMEND_BANNER);
		activity.titleBar.setTitle(special.getSname());
		activity.nameView.setText(special.getSname());
		activity.viewsView.setText(special.getViews());
		activity.repliesView.setText(special.getReplies());
	}

	/**
	 * Once this is set, the next onLoadMore moves on to the following page instead of retrying the
	 * current one.
	 */
	static void markLoadComplete(SpecialDetailActivity activity) {
		activity.loadComplete = true;
	}

	static int getPage(SpecialDetailActivity activity) {
		return activity.page;
	}

	protected final boolean hasItems() {
        return adapter != null && adapter.getCount() > 0;
    }

	/**
	 * loadComplete and hasNoMore are left as they are, so load-more after a refresh still follows
	 * their last values.
	 */
	@Override
	public final void onRefresh() {
        page = 1;
        loadSpecialContent();
        listView.removeFooterView(footerView);
        listView.showFooter();
        listView.showFooterLoading();
	}

	@Override
	public final void clickStatusBarScrollToTop() {
		if (listView != null)
			listView.setSelection(0);
	}

    boolean loadComplete = false;

    /**
     * Package-private and read by onLoadMore together with loadComplete.
     */
    boolean hasNoMore = false;

	/**
	 * With loadComplete false the same page is requested again; with it true and hasNoMore false,
	 * page goes from 1 to 2; with both true, the footer is added instead.
	 */
	@Override
	public final void onLoadMore() {
		if (listView.isRefreshing()) {
			LogUtils.e("SpecialDetailActivity", "is pull to refreshing");
		} else {
            if (loadComplete && hasNoMore) {
                LogUtils.d("SpecialDetailActivity", "isLoadComplete");
                addFooter();
            } else {
                if (loadComplete) {
                    page++;
                }
                loadSpecialContent();
                LogUtils.d("SpecialDetailActivity", "mPage " + page);
            }
        }
    }

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Alpha is the header offset over maxScrollOffset. With a maximum of 200 px and the header 50
	 * px above the screen top, alpha is 0.25. An offset of 10 or less, including a header still
	 * below the top, gives 0, and a detached header gives 1. The offset is capped at the maximum,
	 * so alpha never exceeds 1.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listView == null || listView.getAdapter() == null) {
			return;
		}
		View c = listView.getChildAt(0);
		if (c == null) {
			return;
		}
        if (!itemHeights.containsKey(firstVisibleItem)) {
            itemHeights.put(firstVisibleItem, c.getHeight());
        }

        float offset = getHeaderOffset();

        float alpha = 1.0f;
        if (!headerView.isAttachedToWindow()) {
            alpha = 1.0f;
        } else if (offset <= 10) {
            alpha = 0.0f;
        } else {
            alpha = (float) offset / maxScrollOffset;
        }
        titleBar.setAlpha(alpha);
        titleShadow.setAlpha(alpha);
        // The status-bar colour changes only when alpha moves between 0 and non-zero.
        if (alpha == 0.0f) {
            if (scrollState != 1) {
                StatusBarUtils.setStatusBarColor3(0, this);
                scrollState = 1;
            }
        } else {
            if (scrollState != 2) {
                StatusBarUtils.setStatusBarColor3(Color.argb(0, 255, 255, 255), this);
                scrollState = 2;
            }
        }
	}


	/**
	 * The footer is inflated once and only when fromSource is false. Removing it before adding it
	 * again keeps a single copy, and onLoadCompleteDefault runs even when no footer exists.
	 */
	final void addFooter() {
        if (footerView == null) {
            if (!fromSource) {
                footerView = inflater.inflate(com.vivo.space.forum.R.layout.space_forum_footer, null);
                ImageView picSpecial = (ImageView) footerView.findViewById(com.vivo.space.forum.R.id.all_specials_pic);
                View divider = footerView.findViewById(com.vivo.space.forum.R.id.divider);
                divider.setVisibility(View.VISIBLE);
                picSpecial.setOnClickListener(this);
            }
        }
        if (footerView != null) {
            listView.removeFooterView(footerView);
            listView.showFooter();
            listView.addFooterView(footerView);
            listView.showFooterLoading();
        }
        listView.onLoadCompleteDefault();
    }

	/**
	 * right_img_view is the title bar's right image, wired through setRightImgLayoutClickListener,
	 * so it and the header search icon both open the search screen.
	 */
	@Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.vivo.space.forum.R.id.special_back) {
            activity.onBackPressed();
        } else if (id == com.vivo.space.forum.R.id.all_specials_pic) {
            Intent intent = new Intent(activity, SpecialListActivity.class);
            activity.startActivity(intent);
        } else if (id == com.vivo.space.lib.R.id.right_img_view
                || id == com.vivo.space.forum.R.id.special_search) {

            RouterHelper.getInstance();
            RouterHelper.build("/search/search_activity")
                    .withInt("com.vivo.space.spkey.SEARCH_FROM", 4)
                    .navigation(activity);
        }
    }

    /**
     * A null or non-numeric sid returns without any request, so the page keeps whatever load state
     * it already shows.
     */
    private void loadSpecialContent() {
        int requestSid;
        try {
            requestSid = Integer.parseInt(sid);
        } catch (NumberFormatException e) {
            return;
        }
        SpecialContentRequestBean bean = new SpecialContentRequestBean();
        bean.setPage(page);
        bean.setSid(requestSid);
        specialCall = ForumServiceProvider.getService().getSpecialContent(bean);
        specialCall.enqueue(new SpecialContentCallback(this));
    }

	/**
	 * The header's on-screen top Y is negated and capped at maxScrollOffset. A top at -80 with a
	 * maximum of 200 gives 80, while a header lower on screen gives a negative value.
	 */
	private int getHeaderOffset() {
        int [] c = {0, 0};
        headerView.getLocationOnScreen(c);
        int offset = c[1];
        int shown = -offset;

        int min = maxScrollOffset > shown ? shown : maxScrollOffset;
        return min;
    }

	/**
	 * Snapping happens only on release while the header is the first visible row. A short upward
	 * drag under 30 px scrolls back to position 0. Otherwise, if the title is not fully opaque and
	 * the header is partly scrolled, an upward drag scrolls by the remaining distance (maximum
	 * 200, offset 120, scroll 80) and any other drag scrolls back by the offset, each over 300 ms.
	 */
	@Override
	public final void handleHeaderTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (listView.getFirstVisiblePosition() == headerPosition) {
                int gap = (int) (event.getRawY() - touchStartY);
                if (gap < 0 && Math.abs(gap) < 30) {
                    listView.requestDisallowInterceptTouchEvent(true);
                    listView.smoothScrollToPosition(0);
                } else if (titleShadow.getAlpha() < 1) {
                    if (getHeaderOffset() < maxScrollOffset) {
                        if (gap < 0) {
                            listView.smoothScrollBy(maxScrollOffset - getHeaderOffset(), 300);
                        } else {
                            listView.smoothScrollBy(-getHeaderOffset(), 300);
                        }
                    }
                }
            }
        }
	}
}
