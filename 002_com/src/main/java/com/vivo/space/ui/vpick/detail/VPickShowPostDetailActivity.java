/*
 * Shows a swipeable series of post detail pages, starting from the post whose "id" arrives in the
 * launching intent. onCreate wires the ViewPager to its adapter and calls loadData. A successful
 * detail response stores spuId and issues a type 1 preload for the same id. Selecting the
 * second-to-last page issues a type 3 preload keyed by the last item's id, and PreLoadCallback
 * receives each preload result. Load outcome and timing are kept in status, startTime and endTime
 * through recordStatus and reported in onDestroy. onPause and onResume time each visible stretch.
 */
package com.vivo.space.ui.vpick.detail;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.network.VPickService;
import com.vivo.space.ui.base.AppBaseActivity;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostPreLoadBean;
import com.vivo.space.ui.vpick.listpage.VpickShowPostDetailFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.stats.VivoDataReportUtils;

@Route(path = "/app/vpickShowPost")
public class VPickShowPostDetailActivity extends AppBaseActivity {
    private static final String TAG = "VPickShowPostDetailActivity";
    /**
     * Used as the request id for the first detail and preload calls, and reported as "id" on
     * destroy and as "tid" on pause.
     */
    String postId;
    /**
     * Null until a detail response carries product info; sent with every preload request.
     */
    private String spuId;
    VPickShowPostDetailBean.DataBean postDetail;
    SmartLoadView loadView;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /**
     * Raw list of VPickShowPostDetailBean.DataBean items; onPageSelected casts its last element to
     * that type.
     */
    ArrayList dataList = new ArrayList<>();
    /**
     * Starts true and gates the tail preload in onPageSelected.
     */
    boolean hasMore = true;
    int startIndex = 0;
    private ImageView backView;
    private Call<VPickShowPostDetailBean> detailCall;
    private Call<VPickShowPostPreLoadBean> preLoadCall;
    /**
     * Set on enqueue and cleared in both callbacks, so onPageSelected never starts a second tail
     * preload while one is pending.
     */
    private boolean preLoading = false;
    /**
     * Index of the last selected page; it picks the fragment for slide, scroll-to-top, pause and
     * resume handling.
     */
    private int currentPosition = 0;
    /**
     * Holds a code from recordStatus ("0" initial, "1" empty, "2" failed); onDestroy reports it.
     */
    private String status;
    private long startTime = 0L;
    private long endTime = 0L;
    private long resumeTime = 0L;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            p1.d(TAG, "onPageScrolled position:" + i + "  positionOffset = " + i1);
        }

        @Override
        public void onPageSelected(int i) {
            p1.c(TAG, "onPageSelected i:" + i);

            // Second-to-last index: with 5 items, selecting page 3 requests type 3 posts after
            // item 4's id; with fewer than 2 items size is negative and never matches.
            int size = dataList.size() - 2;
            if (i == size && hasMore && !preLoading) {
                loadPreLoadPosts(((VPickShowPostDetailBean.DataBean) dataList.get(dataList.size() - 1)).getId(), 3);
            }

            // Looked up before currentPosition changes, so this is the page being left.
            VpickShowPostDetailFragment vpickShowPostDetailFragment = (VpickShowPostDetailFragment) getFragment(currentPosition);

            if (currentPosition != i && vpickShowPostDetailFragment != null) {
                // Passes true for a forward swipe (2 to 3) and false for a backward one;
                // reselecting the same page reports nothing.
                vpickShowPostDetailFragment.reportSlide(currentPosition >= i ? false : true);
            }
            currentPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            p1.c(TAG, "onPageScrollStateChanged i:" + i);
        }
    };

    /**
     * Reads the private mFragments list of FragmentStatePagerAdapter by reflection. It returns
     * null for an index past the list, or if the field is missing or the adapter is another type,
     * since the exception is caught. Callers check for null before use.
     */
    public Fragment getFragment(int i) {
        try {
            // 反射读取适配器内部缓存的 Fragment 列表
            Field field = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            field.setAccessible(true);
            ArrayList fragments = (ArrayList) field.get(pagerAdapter);
            if (fragments.size() > i) {
                return (Fragment) fragments.get(i);
            }
        } catch (Exception e) {
            p1.c(TAG, "getFragment  error: " + e.getMessage());
        }
        return null;
    }

    @Override
    public void clickStatusBarScrollToTop() {
        VpickShowPostDetailFragment vpickShowPostDetailFragment = (VpickShowPostDetailFragment) getFragment(currentPosition);
        if (vpickShowPostDetailFragment != null) {
            vpickShowPostDetailFragment.scrollToTop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpick_show_post);
        this.postId = getIntent().getStringExtra("id");
        this.backView = (ImageView) this.findViewById(R.id.back);
        this.loadView = (SmartLoadView) this.findViewById(R.id.title_bar_ly);
        this.viewPager = (ViewPager) this.findViewById(R.id.activity_vpick_show_post_viewpager);
        this.pagerAdapter = new PostPagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(pageChangeListener);


        backView.setOnClickListener(new BackClickListener(this));
        loadData(postId);
        loadView.setOnRetryClickListener(new RetryClickListener(this));

        // Taken after loadData is enqueued; status "0" marks that no empty or failed result has
        // been recorded.
        startTime = SystemClock.elapsedRealtime();
        status = "0";

    }

    /**
     * Shows LOADING and then settles by response. Code 0 with data stores spuId and postDetail and
     * starts the type 1 preload. Code 0 with null data, or a non-zero code, shows the empty view
     * and records "1". An HTTP error, null body or network failure shows FAILED and records "2".
     */
    void loadData(String id) {
        this.loadView.setLoadState(LoadState.LOADING);
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        detailCall = RetrofitClient.getRetrofit().create(VPickService.class).getShowPostDetail(param);
        detailCall.enqueue(new Callback<VPickShowPostDetailBean>() {
            @Override
            public void onResponse(Call<VPickShowPostDetailBean> call, Response<VPickShowPostDetailBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    VPickShowPostDetailBean.DataBean dataBean = response.body().getData();
                    if (response.body().getCode() == 0) {
                        if (dataBean != null) {
                            if (dataBean.getProductInfo() != null) {
                                // Assigned before loadPreLoadPosts so the type 1 request carries
                                // the spuId.
                                spuId = dataBean.getProductInfo().getSpuId();
                            }

                            loadPreLoadPosts(id, 1);
                            postDetail = dataBean;
                        } else {
                            loadView.showEmpty(getString(R.string.vpick_null_article_detail));
                            loadView.setLoadState(LoadState.EMPTY);
                            recordStatus("1");
                        }
                    } else {
                        loadView.showEmpty(getString(R.string.vpick_null_article_detail));
                        loadView.setLoadState(LoadState.EMPTY);
                        recordStatus("1");
                    }
                } else {
                    loadView.setLoadState(LoadState.FAILED);
                    recordStatus("2");
                }
            }

            @Override
            public void onFailure(Call<VPickShowPostDetailBean> call, Throwable t) {
                p1.c(TAG, "loadData detail error :" + t);
                loadView.setLoadState(LoadState.FAILED);

                recordStatus("2");

            }
        });
    }

    /**
     * The wrapper clears preLoading before delegating to PreLoadCallback on either outcome.
     * preLoadCall keeps only the latest call, which is the one onDestroy cancels.
     */
    void loadPreLoadPosts(String id, int type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("spuId", spuId);
        param.put("type", type);
        preLoadCall = RetrofitClient.getRetrofit().create(VPickService.class).getPreLoadShowPost(param);
        final Callback<VPickShowPostPreLoadBean> callback = new PreLoadCallback(this, type);
        preLoading = true;
        preLoadCall.enqueue(new Callback<VPickShowPostPreLoadBean>() {
            @Override
            public void onResponse(Call<VPickShowPostPreLoadBean> call, Response<VPickShowPostPreLoadBean> response) {
                preLoading = false;
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<VPickShowPostPreLoadBean> call, Throwable t) {
                preLoading = false;
                callback.onFailure(call, t);
            }
        });
    }

    void appendData(List<VPickShowPostDetailBean.DataBean> list) {
        // An empty page adds nothing and skips the adapter refresh.
        if (!list.isEmpty()) {
            dataList.addAll(list);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    //上报状态 0为初始化，1为空页面，2为加载失败
    void recordStatus(String newStatus) {
        // Fixes endTime at the moment of the empty or failed result, so the destroy duration
        // measures time to that result.
        endTime = SystemClock.elapsedRealtime();
        status = newStatus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailCall != null) {
            detailCall.cancel();
        }

        if (preLoadCall != null) {
            preLoadCall.cancel();
        }

        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        HashMap<String, String> param = new HashMap<>();
        // While status is still "0" the duration runs to destruction. Otherwise it ends at
        // recordStatus: start 1000 ms and failure at 1800 ms report 800.
        endTime = status.equals("0") ? SystemClock.elapsedRealtime() : endTime;
        param.put("status", status);
        param.put("duration", String.valueOf(endTime - startTime));
        param.put("id", postId);
        VivoDataReportUtils.reportEvent("00047|077", param);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The current fragment reports its own duration first; then the activity reports the time
        // since the last onResume.
        VpickShowPostDetailFragment vpickShowPostDetailFragment = (VpickShowPostDetailFragment) getFragment(currentPosition);
        if (vpickShowPostDetailFragment != null) {
            vpickShowPostDetailFragment.reportDuration();
        }

        HashMap<String, String> param = new HashMap<>();
        long duration = Math.abs(SystemClock.elapsedRealtime() - resumeTime);
        param.put("duration", String.valueOf(duration));
        param.put("tid", postId);
        VivoDataReportUtils.reportEvent("00048|077", param);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same resume moment is handed to the current fragment so both sides time the same
        // stretch.
        resumeTime = SystemClock.elapsedRealtime();
        VpickShowPostDetailFragment vpickShowPostDetailFragment = (VpickShowPostDetailFragment) getFragment(currentPosition);
        if (vpickShowPostDetailFragment != null) {
            vpickShowPostDetailFragment.setResumeTime(SystemClock.elapsedRealtime());
        }
    }
}
