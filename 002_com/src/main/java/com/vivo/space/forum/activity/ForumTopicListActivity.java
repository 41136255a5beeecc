/*
 * Shows a paged list of forum topics fetched through TopicApiClient, either for browsing or, when
 * launched with a select-topic flag, for picking a topic. onCreate reads the launch flags and sets
 * up the toolbar, loading view, recycler view, adapter and load-more footer, then makes the first
 * initData request. initData sends the current page and a thread-type filter. Its callback appends
 * results to the shared topics list, advances page and switches the footer. The static onLoadMore
 * and reload helpers re-enter initData, and firstLoad decides whether a failure fails the whole
 * screen or only the footer.
 */
package com.vivo.space.forum.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.RequestOptions;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.ic.VLog;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumTopicListBean;
import com.vivo.space.forum.widget.LoadMoreFooterHelper;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

import java.util.ArrayList;
import java.util.HashMap;

import forumapi.TopicApiClient;

import imagetransform.RoundCornerTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.stats.VivoDataReportUtils;

import app.device.StatusBarUtils;

import device.DeviceUtils;
import com.vivo.space.lib.utils.ThemeUtils;

@Route(path = "/forum/topicList")
public class ForumTopicListActivity extends ForumBaseActivity {
    private static final String TAG = "ForumTopicListActivity";
    ForumTopicListActivity activityRef;
    Resources resources;
    RequestOptions glideOptions;
    TextView titleView;
    /**
     * Next page number to request. It starts at 1 and is raised only after a successful response,
     * so a failed page is requested again with the same number.
     */
    private int page = 1;
    /**
     * Copied from the last successful response's hasNext; onLoadMore reads it to decide whether
     * another request is made.
     */
    private boolean hasMore;
    private HeaderAndFooterRecyclerView recyclerView;
    /**
     * Backing list handed to TopicListAdapter; each successful page is appended to it in place and
     * the adapter is notified after each append.
     */
    private final ArrayList topics = new ArrayList<>();
    private RecyclerViewQuickAdapter adapter;
    /**
     * Stays true until the first successful response. While true, failures switch the whole
     * loading view to FAILED instead of setting the footer to state 4.
     */
    private boolean firstLoad = true;
    private SmartLoadView loadView;
    /**
     * 是否从选择话题列表跳转过来
     */
    boolean fromSelectTopic = false;
    /**
     * 是否从长文选择话题跳转过来
     */
    private boolean fromSelectTopicLongText = false;

    private LoadMoreFooterHelper loadMoreHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor3(getResources().getColor(com.vivo.space.lib.R.color.white), this);
        setContentView(R.layout.space_forum_activity_forum_topic_list);
        // Both flags default to false when the extras are absent, which means plain browsing with
        // no thread-type filter.
        if (getIntent() != null) {
            fromSelectTopic = getIntent().getBooleanExtra("IS_FROM_SELECT_TOPIC_LIST", false);
            fromSelectTopicLongText = getIntent().getBooleanExtra("IS_FROM_SELECT_TOPIC_LIST_BY_LONG_TEXT", false);
        }
        VLog.d(TAG, "initView mIsFromSelectTopicList =" + fromSelectTopic);

        // Images loaded with glideOptions get corners rounded by the dp2 dimension.
        RoundCornerTransformation roundedCorners = new RoundCornerTransformation((int) getResources().getDimension(com.vivo.space.lib.R.dimen.dp2));
        glideOptions = new RequestOptions()
                .transform(roundedCorners);

        activityRef = this;
        resources = getResources();

        loadView = (SmartLoadView) findViewById(R.id.load_view);
        VToolbar toolbar = (SpaceVToolbar) findViewById(R.id.simple_title_bar);

        // The toolbar string depends only on fromSelectTopic; the long-text flag alone does not
        // change it.
        if (fromSelectTopic) {
            toolbar.w(resources.getString(R.string.space_forum_select_topic));
        } else {
            toolbar.w(resources.getString(R.string.space_forum_topic_list));
        }
        toolbar.t(new ForumTopicListClickListener(this, 0));

        // Starts in LOADING so that the first request's outcome can switch it to SUCCESS or
        // FAILED.
        loadView.setLoadState(LoadState.LOADING);
        loadView.setOnRetryClickListener(new ForumTopicListRetryListener(this, 0));

        recyclerView = (HeaderAndFooterRecyclerView) findViewById(R.id.mainrv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The clickable header row is added only in select-topic mode, before the adapter is
        // attached.
        if (fromSelectTopic) {
            HeaderAndFooterRecyclerView rv = recyclerView;
            View header = LayoutInflater.from(this).inflate(R.layout.space_forum_topic_list_header, recyclerView, false);
            header.setOnClickListener(new TopicListHeaderClickListener(this));
            rv.addHeaderView(header);
        }

        // The footer helper is created before the adapter is set and starts in state 3, the same
        // state each successful page returns it to.
        loadMoreHelper = new LoadMoreFooterHelper(this, recyclerView, new TopicListLoadMoreListener(this));
        adapter = new TopicListAdapter(this, topics);
        recyclerView.setAdapter(adapter);
        loadMoreHelper.setFooterState(3);

        // First page request; page is 1 and firstLoad is true at this point.
        initData();

        VivoDataReportUtils.reportEvent(1, "144|000|55|077", null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both must exist before re-measuring. The title width becomes the screen width minus
        // dp125, and the full refresh lets rows re-lay out for the new configuration.
        if (adapter != null && titleView != null) {
            titleView.setMaxWidth(DeviceUtils.getScreenWidth(activityRef) - activityRef.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp125));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickStatusBarScrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Entry point for the load-more listener. It requests the next page only when the last
     * response reported more; otherwise it just resets the footer to state 3.
     */
    public static void onLoadMore(ForumTopicListActivity activity) {
        VLog.i(TAG, "onLoadMore: " + activity.hasMore);
        if (activity.hasMore) {
            activity.initData();
        } else {
            activity.loadMoreHelper.setFooterState(3);
        }
    }

    /**
     * Puts the full-screen view back to LOADING and repeats the request for the current page
     * number, which a failure did not advance.
     */
    public static void reload(ForumTopicListActivity activity) {
        activity.loadView.setLoadState(LoadState.LOADING);
        activity.initData();
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // pageNum goes as an int while pageSize is the string 20, so each request asks for twenty
        // items.
        params.put("pageNum", page);
        params.put("pageSize", "20");
        // 根据来源限制可选的帖子类型
        int[] allowThreadType = {};
        // The long-text flag is checked first, so if both flags are set the filter is {0, 1}. With
        // neither flag set, an empty array is sent.
        if (fromSelectTopicLongText) {
            allowThreadType = new int[] { 0, 1 };
        } else if (fromSelectTopic) {
            allowThreadType = new int[] { 0, 2 };
        }
        params.put("allowThreadType", allowThreadType);
        TopicApiClient.getService().getTopicList(params).enqueue(new Callback<ForumTopicListBean>() {
            @Override
            public void onFailure(Call<ForumTopicListBean> call, Throwable t) {
                VLog.d(TAG, "getTopicList  error :" + t.getMessage());
                // A transport failure leaves page and the topics list untouched, so the next
                // attempt asks for the same page.
                if (firstLoad) {
                    loadView.setLoadState(LoadState.FAILED);
                } else {
                    loadMoreHelper.setFooterState(4);
                }
            }
            @Override
            public void onResponse(Call<ForumTopicListBean> call, Response<ForumTopicListBean> response) {
                ForumTopicListBean bean = response.body();
                // A non-zero code or missing data marks the screen failed only on the first load.
                // On later pages the list stays as it was and the footer shows state 4.
                if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                    // Only the first success flips the screen to SUCCESS; later pages just extend
                    // the list.
                    if (firstLoad) {
                        loadView.setLoadState(LoadState.SUCCESS);
                        firstLoad = false;
                    }
                    hasMore = bean.getData().hasNext();
                    // New topics go after the existing ones, and page moves on only after the
                    // append. For example, a success on page 2 makes the next request ask for page
                    // 3.
                    topics.addAll(bean.getData().getTopicList());
                    adapter.notifyDataSetChanged();
                    page++;
                    loadMoreHelper.setFooterState(3);
                    // On the last page, any existing footers are removed and replaced by an
                    // end-of-list footer. The helper is then set to state 2, overriding the state
                    // 3 set just above.
                    if (!bean.getData().hasNext()) {
                        if (recyclerView.getFooterViewCount() > 0) {
                            recyclerView.removeFooterViews();
                        }
                        View v = LayoutInflater.from(activityRef)
                                .inflate(com.vivo.space.component.R.layout.space_component_list_footer_its_end, null);
                        // The divider colour is chosen by night mode, and both lines then get it
                        // as their background.
                        Drawable dark = ContextCompat.getDrawable(activityRef, ThemeUtils.isNightMode(activityRef) ? com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_f2f2f2);
                        View line_left = v.findViewById(R.id.left_line);
                        View line_right = v.findViewById(R.id.right_line);
                        ThemeUtils.applyNightMode(0, line_left);
                        ThemeUtils.applyNightMode(0, line_right);

                        line_left.setBackground(dark);
                        line_right.setBackground(dark);

                        recyclerView.addFooterView(v);
                        loadMoreHelper.setFooterState(2);
                    }
                } else if (firstLoad) {
                    loadView.setLoadState(LoadState.FAILED);
                } else {
                    loadMoreHelper.setFooterState(4);
                }
            }
        });
    }
}
