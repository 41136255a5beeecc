/*
 * Fragment for one show-post detail page: a list headed by a swipeable image pager (led by a video
 * fragment when the first image has a video), a goods card, the post content as first item, and
 * recommended posts fetched once and appended below. Arguments read in onCreate supply the bean
 * and a firstPage flag; onViewCreated builds everything and, for the first page, reports and loads
 * at once, while other pages do so when setUserVisibleHint turns true. Hiding reports dwell time
 * since pageStartTime. videoWasPlaying carries the video state between pause, resume, visibility
 * and pager callbacks, and a shared view model sets the column count.
 */
package com.vivo.space.ui.vpick.listpage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.col._2sl.p1;
import com.vivo.space.R;
import com.vivo.space.component.share.ExceptionLogger;
import com.vivo.space.core.widget.recyclerview.HeaderAndFooterRecyclerView;
import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseAdapter;
import com.vivo.space.network.VPickService;
import com.vivo.space.ui.recommend.tab.homepage.VPickViewModel;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean.DataBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostRecListBean;
import com.vivo.space.ui.vpick.dataparser.VpickShowPostListParser;
import com.vivo.space.ui.vpick.exposure.VpickShowPostListExposure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import imageloader.ImageLoader;
import network.RetrofitClient;
import preference.SpHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.stats.VivoDataReportUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import device.DeviceUtils;

public class VpickShowPostDetailFragment extends Fragment {

    /**
     * Set from getContext() in onCreate. updateBackground returns early while it is null, and
     * applyColumnCount reads dimension resources through it.
     */
    Context context;

    /**
     * Index of the selected pager page, set in onPageSelected. Page 0 holds the header video when
     * one exists, so video replay in onResume and setUserVisibleHint checks for 0, and reportSlide
     * sends it as last_page_position.
     */
    int currentPosition;
    /**
     * Status bar height plus a fixed dimension offset, computed once in onCreate.
     */
    int headerOffset;
    private HeaderAndFooterRecyclerView recyclerView;
    /**
     * elapsedRealtime stamp of when the page became visible. It is reset in onViewCreated, on
     * becoming visible and through setPageStartTime, and reportDuration subtracts it.
     */
    private long pageStartTime = 0;

    private ViewPager viewPager;
    private TextView pageIndicator;
    /**
     * Image entries that are non-null and have a URL, in bean order. Its size is the indicator
     * total, e.g. selecting index 1 of five entries shows "2/5".
     */
    ArrayList imageList = new ArrayList<DataBean.ImageDtosBean>();
    private PagerAdapter pagerAdapter;

    private ImageView coverImage;
    private TextView titleView;
    private TextView priceView;
    private ViewGroup backgroundContainer;

    /**
     * Kept as fields so applyColumnCount can give each of the three picture holder types the
     * computed item width.
     */
    private VPickShowPostListBaseViewHolder.ListBaseHolderFactory longPicHolder;
    private VPickShowPostListBaseViewHolder.ListBaseHolderFactory shortPicHolder;
    private VPickShowPostListBaseViewHolder.ListBaseHolderFactory squarePicHolder;
    private SmartRecyclerViewBaseAdapter adapter;
    /**
     * The in-flight recommendation request, kept so onDestroy can cancel it.
     */
    private Call<VPickShowPostRecListBean> postCall;
    /**
     * The spacing decoration currently on the list. applyColumnCount removes it before adding a
     * new one, otherwise spacing would stack on each layout update.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Scroll listener on the list; it is paused in onPause and resumed with the list in onResume.
     */
    private VpickShowPostListExposure exposure = new VpickShowPostListExposure();

    /**
     * Set before the request in loadData, so the recommendation request is made at most once per
     * instance, even after a failure and though both onViewCreated and every visible hint call
     * loadData.
     */
    private boolean dataRequested = false;

    int pagerHeight;
    VPickShowPostDetailBean.DataBean detailBean;
    /**
     * When true, onViewCreated reports exposure and loads data itself instead of waiting for
     * setUserVisibleHint(true).
     */
    private boolean firstPage = false;
    /**
     * Whether the header video was ready when it was last paused. onResume and onPageSelected
     * resume it only when this is set; setUserVisibleHint uses it when the list is not at its top.
     */
    private boolean videoWasPlaying = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            detailBean = getArguments().getParcelable("detailBean");
            firstPage = getArguments().getBoolean("firstPage");
        }
        SpHelper.ensureLoaded();
        headerOffset = DeviceUtils.getStatusBarHeight() + getResources().getDimensionPixelOffset(2131166045);
        // Scoped to this fragment, so each detail page gets its own view model instance.
        viewModel = new ViewModelProvider(this).get(VPickViewModel.class);
    }

    /**
     * Built in onViewCreated only when the first image entry has a video play URL; null means no
     * header video, which also makes every report send is_video 0.
     */
    VpickShowHeaderVideoFragment headerVideoFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending response from filling a list whose fragment is gone.
        if (postCall != null) {
            postCall.cancel();
        }
        headerVideoFragment = null;
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        exposure.pause();
        if (headerVideoFragment != null) {
            // Recorded before pausing so onResume replays only a video that was ready when the
            // page was left.
            videoWasPlaying = headerVideoFragment.isVideoReady();
            headerVideoFragment.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        exposure.resume(recyclerView);
        // Replay only while the pager is still on page 0, where the video sits.
        if (currentPosition == 0 && headerVideoFragment != null && videoWasPlaying) {
            headerVideoFragment.replayVideo();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131493329, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coverImage = view.findViewById(R.id.detailGoodsCover);
        titleView = view.findViewById(R.id.detailGoodsTitle);
        priceView = view.findViewById(R.id.detailGoodsPrice);
        backgroundContainer = view.findViewById(R.id.goodsInfoContainer);
        recyclerView = view.findViewById(R.id.detail_list_recycleView);
        recyclerView.addOnScrollListener(exposure);
        // The adapter chooses each item's holder from these factories, so any new item type needs
        // its factory added here.
        ArrayList factories = new ArrayList<>();
        longPicHolder = new VPickShowPostListBaseViewHolder.ListBaseHolderFactory(VPickShowPostLongPicViewHolder.class, VPickShowPostLongPicViewHolder.LongPicBeanType.class);
        shortPicHolder = new VPickShowPostListBaseViewHolder.ListBaseHolderFactory(VPickShowPostViewShortPicHolder.class, VPickShowPostViewShortPicHolder.ShortPicHolderType.class);
        squarePicHolder = new VPickShowPostListBaseViewHolder.ListBaseHolderFactory(VPickShowPostSquarePicViewHolder.class, VPickShowPostSquarePicViewHolder.SquarePicHolderType.class);
        factories.add(longPicHolder);
        factories.add(shortPicHolder);
        factories.add(squarePicHolder);
        factories.add(VPickShowPostContentViewHolder.TYPE);
        factories.add(VPickShowPostRecPostLabelViewHolder.holderType);
        adapter = new SmartRecyclerViewBaseAdapter(factories);
        recyclerView.setAdapter(adapter);
        // Without a bean there is no header, no pager and no recommendation load; only the empty
        // list and its layout are set up.
        if (detailBean != null) {

            View headerView = LayoutInflater.from(context).inflate(2131494032, null);
            recyclerView.addHeaderView(headerView);

            // The post content itself is the first list item, below the header.
            adapter.addItems(Collections.singletonList(detailBean));

            viewPager = headerView.findViewById(R.id.detailViewPagerLong);
            pageIndicator = headerView.findViewById(R.id.detailPageIndicator);
            pagerHeight = viewPager.getLayoutParams().height;

            DataBean.GoodsDtoBean goodsInfo = detailBean.getGoodsDto();
            if (goodsInfo != null) {
                if (!TextUtils.isEmpty(goodsInfo.getGoodsName())) {
                    titleView.setText(goodsInfo.getGoodsName());
                }
                // A price of zero or less shows two fixed strings joined together instead of a
                // formatted price.
                if (goodsInfo.getPrice() > 0) {
                    priceView.setText(getString(2131691523, goodsInfo.getPrice()));
                } else {
                    priceView.setText(getString(2131693712).concat(getString(2131693957)));
                }
                // The cover loads only when the first goods image exists and has a URL; otherwise
                // the view keeps its layout default.
                if (goodsInfo.getImages() != null && !goodsInfo.getImages().isEmpty() && goodsInfo.getImages().get(0) != null && !TextUtils.isEmpty(goodsInfo.getImages().get(0).getImageUrl())) {
                    ImageLoader.getInstance().loadImage(context, goodsInfo.getImages().get(0).getImageUrl(), coverImage);
                }
                if (!TextUtils.isEmpty(goodsInfo.getGoodsUrl())) {
                    backgroundContainer.setOnClickListener(new GoodsClickListener(this, goodsInfo));
                }
            }

            List<DataBean.ImageDtosBean> imageDtos = detailBean.getImageDtos();
            if (imageDtos != null && !imageDtos.isEmpty()) {
                for (int i = 0; i < imageDtos.size(); i++) {
                    DataBean.ImageDtosBean imageDto = imageDtos.get(i);
                    if (imageDto != null && !TextUtils.isEmpty(imageDto.getImageUrl())) {
                        // Height-to-width ratio, 0.6 when either side is missing or non-positive;
                        // a 1080x1440 image gives 1440 / 1080 ≈ 1.33.
                        float ratio = 0.6f;
                        if (imageDto.getHeight() > 0 && imageDto.getWidth() > 0) {
                            ratio = (float) imageDto.getHeight() / imageDto.getWidth();
                        }
                        // Only index 0 can make a video fragment, built from the entry's cover,
                        // play URL and ratio; the entry still goes into imageList below.
                        if (i == 0 && !TextUtils.isEmpty(imageDto.getVideoPlayUrl()) && !TextUtils.isEmpty(imageDto.getImageUrl())) {
                            String videoCover = imageDto.getVideoCoverUrl();
                            String videoUrl = imageDto.getVideoPlayUrl();

                            VpickShowHeaderVideoFragment videoFragment = new VpickShowHeaderVideoFragment();
                            Bundle arguments = new Bundle();
                            arguments.putString("videoCoverUrl", videoCover);
                            arguments.putString("videoPlayUrl", videoUrl);
                            arguments.putFloat("heightRatio", ratio);
                            arguments.putParcelable("imagesBean", detailBean);
                            videoFragment.setArguments(arguments);
                            headerVideoFragment = videoFragment;
                        }
                        // Skipped entries are left out, so imageList can be shorter than the
                        // bean's image list.
                        imageList.add(imageDto);
                    }
                }
            }
            // The pager adapter gets the whole bean and this fragment rather than imageList.
            pagerAdapter = new DetailPagerAdapter(this, getChildFragmentManager(), detailBean);
            pageIndicator.setText(String.format(getString(2131691681), imageList.size()));
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Added after the exposure listener, so both see each scroll of the list.
            recyclerView.addOnScrollListener(new HeaderScrollListener(this, headerView));
        }

        // Start of the dwell time for a first page; later pages restart it when they become
        // visible.
        pageStartTime = SystemClock.elapsedRealtime();

        // Only the page marked firstPage reports and loads here; the others do it in
        // setUserVisibleHint.
        if (firstPage && detailBean != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("show_id", detailBean.getShowId());
            map.put("is_video", headerVideoFragment == null ? "0" : "1");
            VivoDataReportUtils.reportEvent(1, "189|000|55|077", map);
            loadData();
            if (headerVideoFragment != null) {
                headerVideoFragment.setPaused(true);
            }
        }
        updateBackground();

        // Observed with the view lifecycle so the observer ends with this view. Pad devices get
        // three columns, others two.
        viewModel.getDataLiveData().observe(getViewLifecycleOwner(), vPickShowViewModelData -> {
            if (vPickShowViewModelData.ismIsPadDevice()) {
                applyColumnCount(VpickShowPostDetailFragment.this, 3);
            } else {
                applyColumnCount(VpickShowPostDetailFragment.this, 2);
            }
        });
        // Produces the layout data for the observer above; onConfigurationChanged repeats it with
        // the new configuration.
        viewModel.updateLayout(getActivity(), null);
    }

    /**
     * On becoming visible, the video resumes if the pager is on page 0 and the list is at its top
     * or the video was playing; the timer restarts, loadData runs (once at most) and exposure is
     * reported. On hiding, the video state is saved and paused and the dwell time is reported.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (headerVideoFragment != null) {
            if (isVisibleToUser) {
                headerVideoFragment.setPaused(true);
                if (currentPosition == 0) {
                    // canScrollVertically(-1) false means the list is at its top, so the header
                    // with the video is on screen.
                    if (recyclerView != null && !recyclerView.canScrollVertically(-1)) {
                        headerVideoFragment.resumeVideo();
                    } else if (videoWasPlaying) {
                        headerVideoFragment.resumeVideo();
                    }
                }
            } else {
                videoWasPlaying = headerVideoFragment.isVideoReady();
                headerVideoFragment.pauseVideo();
                headerVideoFragment.setPaused(false);

            }
        }
        // Video handling above runs even without a bean; reporting and loading need its show id.
        if (detailBean == null) {
            return;
        }
        if (isVisibleToUser) {
            pageStartTime = SystemClock.elapsedRealtime();
            loadData();
            HashMap<String, String> map = new HashMap<>();
            map.put("show_id", detailBean.getShowId());
            map.put("is_video", headerVideoFragment == null ? "0" : "1");
            VivoDataReportUtils.reportEvent(1, "189|000|55|077", map);

        } else {
            reportDuration();
        }
    }

    public void setPageStartTime(long pageStartTime) {
        this.pageStartTime = pageStartTime;
    }


    private VPickViewModel viewModel;

    /**
     * Tracks the selected image page: updates the indicator, pauses or resumes the header video
     * and reports a slide event.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

            androidx.compose.runtime.d.e("onPageScrolled position:", i, "  positionOffset = ", i1,
                    "VpickShowPostDetailFragment");
        }

        @Override
        public void onPageSelected(int i) {

            android.support.v4.media.k_2.c("onPageSelected i:", i, "VpickShowPostDetailFragment");
            pageIndicator.setText((i + 1) + "/" + imageList.size());
            if (headerVideoFragment != null) {
                // Back on page 0 the video resumes only if it was playing when left. Moving from
                // page 0 to 1 first records its state; every other case just pauses.
                if (i == 0 && videoWasPlaying) {
                    headerVideoFragment.resumeVideo();
                } else {
                    if (i == 1 && currentPosition == 0) {
                        videoWasPlaying = headerVideoFragment.isVideoReady();
                    }
                    headerVideoFragment.pauseVideo();
                }
            }
            // Updated after the video check, so the check above still sees the previous page.
            currentPosition = i;
            HashMap<String, String> map = new HashMap<>();
            map.put("show_id", detailBean.getShowId());
            map.put("action", "slide");
            map.put("position", String.valueOf(i));
            if (detailBean != null && detailBean.getImageDtos() != null && !detailBean.getImageDtos().isEmpty() && detailBean.getImageDtos().get(0) != null) {
                map.put("is_video", "0");
            }
            map.put("last_page_position", "");
            VivoDataReportUtils.reportEvent(1, "189|001|01|077", map);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            android.support.v4.media.k_2.c("onPageScrollStateChanged i:", i, "VpickShowPostDetailFragment");
        }
    };

    /**
     * Picks one of two backgrounds for the goods card by dark mode. It runs on view creation and
     * on each configuration change, so a theme switch is applied without recreation.
     */
    private void updateBackground() {
        if (context == null) {
            return;
        }
        if (ThemeUtils.isDarkMode(context)) {
            backgroundContainer.setBackgroundResource(2131232638);
        } else {
            backgroundContainer.setBackgroundResource(2131232637);
        }
    }

    /**
     * Requests recommended posts using the show id and the goods spuId (held in skuId). On success
     * with code 0 and at least one page, it appends a label row, the parsed posts and a footer.
     */
    private void loadData() {
        String id = null;
        String skuId = null;
        if (detailBean != null) {
            id = detailBean.getShowId();
            DataBean.GoodsDtoBean goodsInfo = detailBean.getGoodsDto();
            if (goodsInfo != null) {
                skuId = goodsInfo.getSpuId();
            }
        }
        if (dataRequested) {
            return;
        }
        dataRequested = true;
        HashMap<String, String> params = ExceptionLogger.of("spuId", skuId, "id", id);
        VPickService listService = RetrofitClient.getRetrofit().create(VPickService.class);

        postCall = listService.getShowPostAll(params);
        postCall.enqueue(new Callback<VPickShowPostRecListBean>() {
            @Override
            public void onResponse(Call<VPickShowPostRecListBean> call, Response<VPickShowPostRecListBean> response) {
                // The response can arrive after the fragment is detached; the adapter and context
                // must not be used then.
                if (!isAdded()) {
                    return;
                }

                if (response.isSuccessful() && response.body() != null) {
                    List<VPickShowPostListBean.OrderPageBean> orderPages = response.body().getOrderPages();
                    // A non-zero code or no pages leaves the list as it is, with no label row and
                    // no footer.
                    if (response.body().getCode() != 0 || orderPages == null || orderPages.isEmpty()) {
                        return;
                    }
                    // Label first, then posts, then footer, so the footer appears only when
                    // recommendations exist.
                    adapter.addItems(Collections.singletonList(new VPickShowPostRecPostLabelViewHolder.RecPostLabelHolderType()));
                    ArrayList<Object> items = VpickShowPostListParser.parse("", "", detailBean.getShowId(), null, 2, -1, -1, orderPages, -1, null);
                    adapter.addItems(items);
                    View footerView = LayoutInflater.from(context).inflate(2131493033, null);
                    recyclerView.addFooterView(footerView);
                }
            }

            @Override
            public void onFailure(Call<VPickShowPostRecListBean> call, Throwable t) {
                p1.c("VpickShowPostDetailFragment", "loadData list error :" + t);
                if (!isAdded()) {
                    return;
                }
            }
        });
    }

    /**
     * Switches the list to a vertical staggered grid and computes item width as (screen − 2·margin
     * − inset·(columns − 1)) / columns; e.g. 1080, 24, 12 and 2 columns give (1080 − 48 − 12) / 2
     * = 510. Integer division drops any remainder.
     */
    public static void applyColumnCount(VpickShowPostDetailFragment detailFragment, int columnCount) {
        detailFragment.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));
        int marginHorizontal = detailFragment.context.getResources().getDimensionPixelOffset(2131165713);
        int insetCenter = detailFragment.context.getResources().getDimensionPixelOffset(R.dimen.dp100);
        int itemWidth = (DeviceUtils.getScreenWidth(detailFragment.requireActivity()) - marginHorizontal * 2 - insetCenter * (columnCount - 1)) / columnCount;
        detailFragment.longPicHolder.setPosition(itemWidth);
        detailFragment.squarePicHolder.setPosition(itemWidth);
        detailFragment.shortPicHolder.setPosition(itemWidth);
        if (detailFragment.itemDecoration != null) {
            detailFragment.recyclerView.removeItemDecoration(detailFragment.itemDecoration);
        }
        detailFragment.itemDecoration = new GridSpacingDecoration(marginHorizontal, columnCount, insetCenter);
        detailFragment.recyclerView.addItemDecoration(detailFragment.itemDecoration);
        // Rebinds every existing item so holders pick up the new width and spacing.
        detailFragment.adapter.notifyItemRangeChanged(0, detailFragment.adapter.getItemCount());
    }


    /**
     * Reports a swipe to the next or previous post, sending "next" or "last" as position and the
     * image page the user was on.
     */
    public void reportSlide(boolean next) {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_id", detailBean.getShowId());
        map.put("action", "slide");
        map.put("position", next ? "next" : "last");
        map.put("last_page_position", String.valueOf(currentPosition));
        if (detailBean != null && detailBean.getImageDtos() != null && !detailBean.getImageDtos().isEmpty() && detailBean.getImageDtos().get(0) != null) {
            map.put("is_video", "0");
        }
        VivoDataReportUtils.reportEvent(1, "189|001|01|077", map);
    }

    /**
     * Reports time on page since pageStartTime, e.g. shown at 5000 ms and hidden at 12300 ms sends
     * 7300.
     */
    public void reportDuration() {
        HashMap<String, String> map = new HashMap<>();

        long duration = SystemClock.elapsedRealtime() - pageStartTime;
        if (duration < 100) {
            //不允许时长太短记录
            return;
        }
        map.put("duration", String.valueOf(duration));
        map.put("page_type", "4");
        map.put("id", detailBean.getShowId());
        map.put("is_video", headerVideoFragment == null ? "0" : "1");
        VivoDataReportUtils.reportEvent("00006|077", map);
    }

    /**
     * Does nothing before the view is created.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
        viewModel.updateLayout(getActivity(), newConfig);
    }

}
