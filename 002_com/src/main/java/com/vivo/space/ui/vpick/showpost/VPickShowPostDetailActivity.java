/*
 * Shows show-post entries one per page in a ViewPager, starting from the id passed in the intent.
 * The entry's detail is requested first. A successful reply records the spu id and starts a
 * preload request of type 1 for the entries around it. Another preload of type 3 is started when
 * the second-to-last page is selected. The callbacks and adapter in this package reach the shared
 * state through static accessors: the page list, the more-data and in-flight flags, and the
 * positions. Load outcome and timing, along with time spent on screen, are reported when the
 * screen is paused or destroyed.
 */
package com.vivo.space.ui.vpick.showpost;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.R;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.network.VPickService;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostPreLoadBean;
import androidx.fragment.app.FragmentStatePagerAdapter;
import app.stats.VivoDataReportUtils;
import app.cashier.ErrorLogUtil;
import logging.ValueLogger;
import app.device.StatusBarUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/app/vpickShowPost")
public class VPickShowPostDetailActivity extends AppBaseActivity {

    /**
     * Read from the "id" intent extra. It is used for the first detail request and in every
     * analytics report.
     */
    private String mId;

    /**
     * Set from the detail's goods data when present, or through setSpuId. Every preload request
     * sends it.
     */
    private String mSpuId;

    private SpaceVToolbar mToolbar;

    private SmartLoadView mLoadView;

    private ViewPager mViewPager;

    private PagerAdapter mPagerAdapter;

    private VPickShowPostDetailBean.DataBean mDetailData;

    /**
     * The entries shown one per pager page. It only grows, through appendData, and each later
     * preload keys off the id of its last element.
     */
    private ArrayList mDataList = new ArrayList();

    /**
     * Cleared only through setNoMore. Once false, page selection never starts another preload.
     */
    private boolean mHasMore = true;

    /**
     * Prevents a second page-triggered preload while one is in flight. It is set only in
     * onPageSelected and cleared only through setPreLoadDone.
     */
    private boolean mPreLoading = false;

    /**
     * Read and written only through the static accessors.
     */
    private int mTargetPosition = 0;

    /**
     * Index of the selected page. It is also the index getFragment uses to reach the visible
     * fragment.
     */
    private int mCurrentPosition = 0;

    private long mStartTime = 0;

    private long mResumeTime = 0;

    private long mEndTime = 0;

    /**
     * Load outcome for the report: "0" from onCreate until a result arrives, "1" for an empty or
     * error-code reply, "2" for a failed request, or any value passed to recordLoadResult.
     */
    private String mLoadStatus;

    /**
     * Holds only the most recent preload request. Each new one replaces the reference, so
     * onDestroy cancels only the latest.
     */
    private Call<VPickShowPostPreLoadBean> mPreLoadCall = null;

    private Call<VPickShowPostDetailBean> mDetailCall = null;

    private ViewPager.OnPageChangeListener mPageChangeListener = new PageChangeListener();

    final class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrollStateChanged(int i) {
            androidx.constraintlayout.widget.b_2.b(i, "onPageScrollStateChanged i:", "VPickShowPostDetailActivity");
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageScrolled(int i, float f, int i2) {
            ValueLogger.log(i, i2, "onPageScrolled position:", "  positionOffset = ", "VPickShowPostDetailActivity");
        }

        @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public final void onPageSelected(int i) {
            androidx.constraintlayout.widget.b_2.b(i, "onPageSelected i:", "VPickShowPostDetailActivity");
            // preload the next page of posts when the second to last one is shown
            if (i == VPickShowPostDetailActivity.this.mDataList.size() - 2) {
                VPickShowPostDetailActivity activity = VPickShowPostDetailActivity.this;
                if (activity.mHasMore && !activity.mPreLoading) {
                    String id = ((VPickShowPostDetailBean.DataBean) activity.mDataList.get(VPickShowPostDetailActivity.this.mDataList.size() - 1)).getId();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", id);
                    map.put("spuId", VPickShowPostDetailActivity.this.mSpuId);
                    map.put("type", 3);
                    // Type 3 marks a page-triggered preload, unlike the type 1 request made after
                    // the detail loads.
                    VPickShowPostDetailActivity.this.mPreLoadCall = GsonProvider.getRetrofit().create(VPickService.class).getPreLoadShowPost(map);
                    VPickShowPostDetailActivity activity2 = VPickShowPostDetailActivity.this;
                    activity2.mPreLoading = true;
                    activity2.mPreLoadCall.enqueue(new PreLoadCallback(activity2, 3));
                }
            }
            // The fragment is taken at the old position before mCurrentPosition is updated, so the
            // page being left reports the slide. The flag is true when moving forward.
            VpickShowPostDetailFragment fragment = (VpickShowPostDetailFragment) VPickShowPostDetailActivity.this.getFragment(VPickShowPostDetailActivity.this.mCurrentPosition);
            if (VPickShowPostDetailActivity.this.mCurrentPosition != i && fragment != null) {
                fragment.reportPageSlide(VPickShowPostDetailActivity.this.mCurrentPosition < i);
            }
            VPickShowPostDetailActivity.this.mCurrentPosition = i;
        }
    }

    final class DetailCallback implements Callback<VPickShowPostDetailBean> {
        final String val$id;

        DetailCallback(String str) {
            this.val$id = str;
        }

        @Override // retrofit2.Callback
        public final void onFailure(Call<VPickShowPostDetailBean> call, Throwable th) {
            // Both failure paths record the end time and status "2". The duration in the destroy
            // report then covers only the wait for this reply.
            LogUtils.debug("VPickShowPostDetailActivity", "loadData detail error :" + th);
            VPickShowPostDetailActivity.this.mLoadView.setLoadState(LoadState.FAILED);
            VPickShowPostDetailActivity.this.mEndTime = SystemClock.elapsedRealtime();
            VPickShowPostDetailActivity.this.mLoadStatus = "2";
        }

        @Override // retrofit2.Callback
        public final void onResponse(Call<VPickShowPostDetailBean> call, Response<VPickShowPostDetailBean> response) {
            VPickShowPostDetailBean body;
            if (!response.isSuccessful() || (body = response.body()) == null) {
                VPickShowPostDetailActivity.this.mLoadView.setLoadState(LoadState.FAILED);
                VPickShowPostDetailActivity.this.mEndTime = SystemClock.elapsedRealtime();
                VPickShowPostDetailActivity.this.mLoadStatus = "2";
                return;
            }
            VPickShowPostDetailBean.DataBean data = body.getData();
            // A reply that parses but has a non-zero code or no data shows an empty state with
            // status "1". It triggers no preload.
            if (body.getCode() != 0 || data == null) {
                VPickShowPostDetailActivity.this.mLoadView.showEmpty(VPickShowPostDetailActivity.this.getString(2131823253));
                VPickShowPostDetailActivity.this.mLoadView.setLoadState(LoadState.EMPTY);
                VPickShowPostDetailActivity.this.mEndTime = SystemClock.elapsedRealtime();
                VPickShowPostDetailActivity.this.mLoadStatus = "1";
                return;
            }
            if (data.getGoodsDto() != null) {
                // Without goods data, any earlier mSpuId stays and is sent with the preload.
                VPickShowPostDetailActivity.this.mSpuId = data.getGoodsDto().getSpuId();
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", this.val$id);
            map.put("spuId", VPickShowPostDetailActivity.this.mSpuId);
            map.put("type", 1);
            VPickShowPostDetailActivity.this.mPreLoadCall = GsonProvider.getRetrofit().create(VPickService.class).getPreLoadShowPost(map);
            VPickShowPostDetailActivity activity = VPickShowPostDetailActivity.this;
            // The spu id is set before the request map is built, so the preload carries the value
            // from this reply.
            activity.mPreLoadCall.enqueue(new PreLoadCallback(activity, 1));
            VPickShowPostDetailActivity.this.mDetailData = data;
        }
    }

    // accessors used by the helper classes of this package
    static String getId(VPickShowPostDetailActivity activity) {
        return activity.mId;
    }

    static int getCurrentPosition(VPickShowPostDetailActivity activity) {
        return activity.mCurrentPosition;
    }

    static int getTargetPosition(VPickShowPostDetailActivity activity) {
        return activity.mTargetPosition;
    }

    static ArrayList getDataList(VPickShowPostDetailActivity activity) {
        return activity.mDataList;
    }

    static boolean hasMore(VPickShowPostDetailActivity activity) {
        return activity.mHasMore;
    }

    static SmartLoadView getLoadView(VPickShowPostDetailActivity activity) {
        return activity.mLoadView;
    }

    static PagerAdapter getPagerAdapter(VPickShowPostDetailActivity activity) {
        return activity.mPagerAdapter;
    }

    static VPickShowPostDetailBean.DataBean getDetailData(VPickShowPostDetailActivity activity) {
        return activity.mDetailData;
    }

    static ViewPager getViewPager(VPickShowPostDetailActivity activity) {
        return activity.mViewPager;
    }

    static void setCurrentPosition(VPickShowPostDetailActivity activity, int i) {
        activity.mCurrentPosition = i;
    }

    static void setTargetPosition(VPickShowPostDetailActivity activity, int i) {
        activity.mTargetPosition = i;
    }

    static void setNoMore(VPickShowPostDetailActivity activity) {
        activity.mHasMore = false;
    }

    static void setPreLoadDone(VPickShowPostDetailActivity activity) {
        activity.mPreLoading = false;
    }

    static void setDetailData(VPickShowPostDetailActivity activity, VPickShowPostDetailBean.DataBean bean) {
        activity.mDetailData = bean;
    }

    static void setSpuId(VPickShowPostDetailActivity activity, String spuId) {
        activity.mSpuId = spuId;
    }

    static void requestDetail(VPickShowPostDetailActivity activity, String id) {
        // Also the path the retry listener can use to repeat the first request.
        activity.loadDetail(id);
    }

    /**
     * Same request as in onPageSelected, but without setting mPreLoading. The type is chosen by
     * the caller and passed to the callback.
     */
    static void loadPreloadData(VPickShowPostDetailActivity activity, String id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("spuId", activity.mSpuId);
        map.put("type", type);
        activity.mPreLoadCall = GsonProvider.getRetrofit().create(VPickService.class).getPreLoadShowPost(map);
        activity.mPreLoadCall.enqueue(new PreLoadCallback(activity, type));
    }

    static void recordLoadResult(VPickShowPostDetailActivity activity, String status) {
        // Fixes the end time at the moment a result is known, so onDestroy reports this duration
        // instead of the time until exit.
        activity.mEndTime = SystemClock.elapsedRealtime();
        activity.mLoadStatus = status;
    }

    static void appendData(VPickShowPostDetailActivity activity, List list) {
        // An empty page adds nothing and does not refresh the adapter. A non-empty one appends and
        // then notifies, so the pager can show the new pages.
        if (!list.isEmpty()) {
            activity.mDataList.addAll(list);
            activity.mPagerAdapter.notifyDataSetChanged();
        }
    }

    private void loadDetail(String str) {
        // Shows the loading state before the request starts. The reply moves it to failed or
        // empty, or leaves it for the preload callback.
        this.mLoadView.setLoadState(LoadState.LOADING);
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", str);
        this.mDetailCall = GsonProvider.getRetrofit().create(VPickService.class).getShowPostDetail(map);
        // The id is captured so that the preload after a successful reply uses the same id.
        this.mDetailCall.enqueue(new DetailCallback(str));
    }

    @Override // com.vivo.space.ui.base.AppBaseActivity
    public final void clickStatusBarScrollToTop() {
        // Passes the status-bar tap to the fragment on the current page, if it exists.
        VpickShowPostDetailFragment fragment = (VpickShowPostDetailFragment) getFragment(this.mCurrentPosition);
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    // reads the adapter's private fragment list by reflection
    public final Fragment getFragment(int i) {
        try {
            // The field name "mFragments" must match the adapter class. A missing field, a wrong type, a
            // negative index or an adapter of another class ends in the catch and returns null.
            Field declaredField = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            declaredField.setAccessible(true);
            ArrayList list = (ArrayList) declaredField.get(this.mPagerAdapter);
            // Only indices below the list size are read. The list holds only fragments the adapter
            // has created, and some slots may be null.
            if (list.size() > i) {
                return (Fragment) list.get(i);
            }
            return null;
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("getFragment  error: "), "VPickShowPostDetailActivity");
            return null;
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131493517);
        // The id extra is read before loadDetail runs. If the extra is absent, the id is null and
        // is sent as is.
        this.mId = getIntent().getStringExtra("id");
        this.mToolbar = (SpaceVToolbar) findViewById(2131300230);
        this.mLoadView = (SmartLoadView) findViewById(R.id.common_loadview);
        this.mViewPager = (ViewPager) findViewById(2131297411);
        // The listener is attached right after the adapter, before any data arrives, so the first
        // selection is observed.
        this.mPagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
        this.mViewPager.setAdapter(this.mPagerAdapter);
        this.mViewPager.addOnPageChangeListener(this.mPageChangeListener);
        this.mToolbar.setNavigationClickListener(new BackClickListener(this));
        loadDetail(this.mId);
        this.mLoadView.setRetryListener(new RetryClickListener(this));
        StatusBarUtils.setImmersionStatusBar2(this, true);
        replaceSystemWindowInsets((ViewGroup) findViewById(2131299817));
        // The load timer starts here, after the request has been enqueued, and status "0" marks it
        // as pending.
        this.mStartTime = SystemClock.elapsedRealtime();
        this.mLoadStatus = "0";
    }

    @Override // android.app.Activity
    protected final void onDestroy() {
        super.onDestroy();
        // Cancelling the open requests keeps their callbacks from touching views after destroy.
        Call<VPickShowPostDetailBean> call = this.mDetailCall;
        if (call != null) {
            call.cancel();
        }
        Call<VPickShowPostPreLoadBean> call2 = this.mPreLoadCall;
        if (call2 != null) {
            call2.cancel();
        }
        ViewPager viewPager = this.mViewPager;
        if (viewPager != null && this.mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(this.mPageChangeListener);
        }
        HashMap<String, String> map = new HashMap<>();
        // If no result was recorded, the end time is taken now, so the duration spans the whole
        // visit.
        if (this.mLoadStatus.equals("0")) {
            this.mEndTime = SystemClock.elapsedRealtime();
        }
        map.put("status", this.mLoadStatus);
        // Example: a start at 1000 ms and an end at 1800 ms report a duration of "800".
        map.put("duration", String.valueOf(this.mEndTime - this.mStartTime));
        map.put("id", this.mId);
        VivoDataReportUtils.reportImmediateEvent("00047|077", map);
    }

    @Override // android.app.Activity
    protected final void onPause() {
        super.onPause();
        // The visible fragment reports its own stay time before the screen-level duration is sent.
        VpickShowPostDetailFragment fragment = (VpickShowPostDetailFragment) getFragment(this.mCurrentPosition);
        if (fragment != null) {
            fragment.reportStayDuration();
        }
        HashMap<String, String> map = new HashMap<>();
        // Measures time since the last onResume. Math.abs keeps the value non-negative.
        map.put("duration", String.valueOf(Math.abs(SystemClock.elapsedRealtime() - this.mResumeTime)));
        map.put("tid", this.mId);
        VivoDataReportUtils.reportImmediateEvent("00048|077", map);
    }

    @Override // android.app.Activity
    protected final void onResume() {
        super.onResume();
        // The resume time and the visible fragment's start time are reset on every resume, so each
        // pause reports only the latest visible stretch.
        this.mResumeTime = SystemClock.elapsedRealtime();
        VpickShowPostDetailFragment fragment = (VpickShowPostDetailFragment) getFragment(this.mCurrentPosition);
        if (fragment != null) {
            fragment.setStartTime(SystemClock.elapsedRealtime());
        }
    }
}
