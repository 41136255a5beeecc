/*
 * Shows one show-post detail page: a header carousel of the post's images (with a video fragment
 * in place of the first page when the first image carries a video URL), a goods entry, the post
 * itself as the first list item, and a staggered grid of recommended posts fetched once per
 * fragment instance. onCreate reads the arguments and computes offsets; onViewCreated builds the
 * adapter, header and pager; loadData then runs either at view creation for the first page or when
 * the page becomes visible. The static accessors let helper classes in this package read and write
 * the fragment's live fields. The page index currentPosition and the flag isVideoPlaying are
 * shared by the lifecycle callbacks, setUserVisibleHint and the page listener to decide when the
 * video pauses or resumes.
 */
package com.vivo.space.ui.vpick.showpost;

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

import app.image.ForumImageLoader;
import app.screen.ScreenSizeUtil;
import app.stats.VivoDataReportUtils;

import com.vivo.space.R;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.network.VPickService;
import com.vivo.space.ui.recommend.tab.homepage.VPickViewModel;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean.DataBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostRecListBean;
import com.vivo.space.ui.vpick.exposure.VpickShowPostListExposure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VpickShowPostDetailFragment extends Fragment {
    private static final String TAG = "VpickShowPostDetailFragment";
    /**
     * Argument keys read in onCreate; the bean is a Parcelable and the flag marks the page that is
     * visible first.
     */
    private static final String KEY_DETAIL_BEAN = "detailBean";
    private static final String KEY_FIRST_PAGE = "firstPage";

    // 封面高宽比不小于此值时为长图
    private static final float RATIO_FOUR_THREE = 4 / 3f;
    // 封面高宽比不大于此值时为短图
    private static final float RATIO_THREE_FOUR = 3 / 4f;

    /**
     * Taken from getContext() in onCreate and used for inflation, resources and image loading;
     * onConfigurationChanged and the night-mode block check it for null.
     */
    private Context context;
    // 当前详情数据
    private DataBean detailBean;
    // 当前详情数据中 图片集合
    private ArrayList<DataBean.ImageDtosBean> imageList = new ArrayList<>();
    // 顶部偏移高度，包括状态栏
    private int topOffset;
    // 顶部视频布局
    private VpickShowHeaderVideoFragment headerVideoFragment;
    // 顶部轮播图左右切换器
    private ViewPager headerViewPager;
    /**
     * Built in onViewCreated only when detailBean is present, so it stays null for a page without
     * data.
     */
    private PagerAdapter pagerAdapter;
    // 顶部轮播图左右切换器的高度
    private int viewPagerHeight;
    // 顶部轮播图的序号
    private TextView pageIndexText;
    // 当前轮播图所在页
    private int currentPosition;
    // 购物入口
    private ImageView goodsImageView;
    /**
     * The goods title and price below are filled from the post's goods data; each keeps its layout
     * text when that data is absent.
     */
    private TextView titleTextView;
    private TextView priceTextView;
    /**
     * Receives the day or night background and, when the goods URL is non-empty, the click
     * listener for the shop entry.
     */
    private ViewGroup rootView;
    // 整个页面
    private HeaderAndFooterRecyclerView recyclerView;

    /**
     * Kept so updateSpanCount can remove the previous decoration before adding a new one; without
     * that, the spacing would be applied once per span change.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Items are appended in order: the detail bean, then the recommendation label, then the
     * recommended posts.
     */
    private SmartRecyclerViewBaseAdapter adapter;

    // 页面开始展示的时间
    private long startTime = 0;
    // 曝光上报工具类
    private VpickShowPostListExposure exposureHelper = new VpickShowPostListExposure();
    // 是否已请求过推荐数据
    private boolean isRequesting = false;
    /**
     * Held so onDestroy can cancel a request still in flight.
     */
    private Call<VPickShowPostRecListBean> showPostCall;

    /**
     * The three cover-size factories are fields because updateSpanCount resets their item height
     * whenever the column count changes.
     */
    private VPickShowPostListBaseViewHolder.ViewHolderFactory longPicHolder;
    private VPickShowPostListBaseViewHolder.ViewHolderFactory squarePicHolder;
    private VPickShowPostListBaseViewHolder.ViewHolderFactory shortPicHolder;

    // 是否是第一页晒图
    private boolean isFirstPage = false;
    // 是否正在播放视频，用与记录暂停或停止时是否播放
    private boolean isVideoPlaying = false;

    /**
     * Scoped to this fragment; its type LiveData emits the column count, which is applied through
     * updateSpanCount.
     */
    private VPickViewModel viewModel;

    // 按列数重新设置瀑布流布局、条目宽度和间距
    public static void updateSpanCount(VpickShowPostDetailFragment fragment, int spanCount) {
        // Requires onViewCreated to have run, since the list, factories and adapter are created
        // there. Item width is the screen width minus both edges and the gaps between columns,
        // divided by the column count with integer division; for example, 1080 px wide, edge 48
        // px, gap 36 px and 2 columns give (1080 - 96 - 36) / 2 = 474.
        fragment.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        int edgeSpace = fragment.context.getResources().getDimensionPixelOffset(R.dimen.dp16);
        int columnSpace = fragment.context.getResources().getDimensionPixelOffset(R.dimen.dp12);
        int itemWidth = (ScreenSizeUtil.getRealScreenWidth(fragment.requireActivity()) - edgeSpace * 2 - (spanCount - 1) * columnSpace) / spanCount;
        fragment.longPicHolder.height(itemWidth);
        fragment.squarePicHolder.height(itemWidth);
        fragment.shortPicHolder.height(itemWidth);
        if (fragment.itemDecoration != null) {
            fragment.recyclerView.removeItemDecoration(fragment.itemDecoration);
        }
        fragment.itemDecoration = new ShowPostItemDecoration(edgeSpace, spanCount, columnSpace);
        fragment.recyclerView.addItemDecoration(fragment.itemDecoration);
        // Rebinds every item so existing holders pick up the new height.
        fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount());
    }

    /**
     * These package-level static accessors hand the fragment's own field references to helper
     * classes such as the pager adapter, scroll listener and click listener.
     */
    static int getTopOffset(VpickShowPostDetailFragment fragment) {
        return fragment.topOffset;
    }

    static Context getHostContext(VpickShowPostDetailFragment fragment) {
        return fragment.context;
    }

    static int getCurrentPosition(VpickShowPostDetailFragment fragment) {
        return fragment.currentPosition;
    }

    static ArrayList<DataBean.ImageDtosBean> getImageList(VpickShowPostDetailFragment fragment) {
        return fragment.imageList;
    }

    static boolean getVideoPlaying(VpickShowPostDetailFragment fragment) {
        return fragment.isVideoPlaying;
    }

    static TextView getPageIndexText(VpickShowPostDetailFragment fragment) {
        return fragment.pageIndexText;
    }

    static int getViewPagerHeight(VpickShowPostDetailFragment fragment) {
        return fragment.viewPagerHeight;
    }

    static HeaderAndFooterRecyclerView getRecyclerView(VpickShowPostDetailFragment fragment) {
        return fragment.recyclerView;
    }

    static DataBean getDetailBean(VpickShowPostDetailFragment fragment) {
        return fragment.detailBean;
    }

    static SmartRecyclerViewBaseAdapter getAdapter(VpickShowPostDetailFragment fragment) {
        return fragment.adapter;
    }

    static VpickShowHeaderVideoFragment getHeaderVideoFragment(VpickShowPostDetailFragment fragment) {
        return fragment.headerVideoFragment;
    }

    /**
     * Written by helpers so that onResume and onPageSelected see the page the carousel is on.
     */
    static void setCurrentPosition(VpickShowPostDetailFragment fragment, int position) {
        fragment.currentPosition = position;
    }

    static void setVideoPlaying(VpickShowPostDetailFragment fragment, boolean playing) {
        fragment.isVideoPlaying = playing;
    }

    /**
     * Requires detailBean to be non-null, because its id is read before any check. "position" is
     * "next" or "last", and "last_page_position" is the page index before the slide. "is_video" is
     * put, with value "0", only when the first image entry exists.
     */
    public void reportPageSlide(boolean isNext) {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_id", detailBean.getId());
        map.put("action", "slide");
        map.put("position", isNext ? "next" : "last");
        map.put("last_page_position", String.valueOf(currentPosition));
        if (detailBean != null && detailBean.getImageDtos() != null
                && !detailBean.getImageDtos().isEmpty()
                && detailBean.getImageDtos().get(0) != null) {
            map.put("is_video", "0");
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, "189|001|01|077", map);
    }

    /**
     * Measures time since startTime on the elapsed-realtime clock; for example, a start at 5000 ms
     * ends at 5080 ms with 80 ms and is dropped, while an end at 7000 ms reports "2000".
     * "is_video" is "1" exactly when a header video fragment was created.
     */
    public void reportStayDuration() {
        HashMap<String, String> traceMap = new HashMap<>();
        long stayTime = SystemClock.elapsedRealtime() - startTime;
        if (stayTime < 100) {
            // 停留时间过短不上报
            return;
        }
        traceMap.put("duration", String.valueOf(stayTime));
        traceMap.put("page_type", "4");
        traceMap.put("id", detailBean.getId());
        String isVideo = headerVideoFragment != null ? "1" : "0";
        traceMap.put("is_video", isVideo);
        VivoDataReportUtils.reportImmediateEvent("00006|077", traceMap);
    }

    /**
     * Null-guarded because the list exists only after onViewCreated.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Overrides the baseline used by reportStayDuration; onViewCreated and
     * setUserVisibleHint(true) also reset it.
     */
    public void setStartTime(long time) {
        startTime = time;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Picks the day or night header background again and asks the view model for a fresh
        // column count, which reaches updateSpanCount through the LiveData observer; rootView and
        // viewModel must already exist.
        super.onConfigurationChanged(newConfig);
        if (context != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                rootView.setBackgroundResource(R.drawable.vpick_header_bg_dark);
            } else {
                rootView.setBackgroundResource(R.drawable.vpick_header_bg_no_dark);
            }
        }
        viewModel.refreshType(getActivity());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = getContext();
        if (getArguments() != null) {
            detailBean = getArguments().getParcelable(KEY_DETAIL_BEAN);
            isFirstPage = getArguments().getBoolean(KEY_FIRST_PAGE);
        }
        int statusBarHeight = AppInfoUtils.getStatusBarHeight(context);
        // The top offset is the status bar height plus a fixed dimension; helpers read it through
        // getTopOffset.
        topOffset = statusBarHeight + getResources().getDimensionPixelOffset(R.dimen.vivospace_280px);
        viewModel = new ViewModelProvider(this).get(VPickViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.vpick_show_post_detail_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Cancelling the request keeps its callback from appending to this fragment's adapter; the
        // callback also checks isAdded. The page listener is then detached from the pager.
        super.onDestroy();
        if (showPostCall != null) {
            showPostCall.cancel();
        }
        headerVideoFragment = null;
        if (headerViewPager != null && pageChangeListener != null) {
            headerViewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses exposure tracking along with the page.
        exposureHelper.onPause();
        // 暂停播放视频，保存是否播放的状态
        if (headerVideoFragment != null) {
            // Records whether the player was ready before pausing, so onResume knows whether to
            // resume.
            isVideoPlaying = headerVideoFragment.isPlayerReady();
            headerVideoFragment.pausePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only while the carousel shows page 0, the video page, and only if playback was
        // recorded as active.
        exposureHelper.onResume(recyclerView);
        // 根据是否播放的状态恢复播放
        if (currentPosition == 0 && headerVideoFragment != null && isVideoPlaying) {
            headerVideoFragment.resumePlayback();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsImageView = view.findViewById(R.id.main_show_post_detail_share_image);
        titleTextView = view.findViewById(R.id.main_show_post_detail_share_title);
        priceTextView = view.findViewById(R.id.main_show_post_detail_share_price);
        rootView = view.findViewById(R.id.v_pick_show_post_root);
        recyclerView = view.findViewById(R.id.recycler_view);
        // 瀑布流曝光
        recyclerView.addOnScrollListener(exposureHelper);
        // Factory order is the order the adapter receives them; the three cover-size factories are
        // fields, while the content and label factories are shared static instances.
        ArrayList factoryList = new ArrayList<>();
        // 以下样式对应不同尺寸的海报
        longPicHolder = new VPickShowPostListBaseViewHolder.ViewHolderFactory(VPickShowPostLongPicViewHolder.class, VPickShowPostLongPicViewHolder.LongPicBean.class);
        shortPicHolder = new VPickShowPostListBaseViewHolder.ViewHolderFactory(VPickShowPostViewShortPicHolder.class, VPickShowPostViewShortPicHolder.ShortPicBean.class);
        squarePicHolder = new VPickShowPostListBaseViewHolder.ViewHolderFactory(VPickShowPostSquarePicViewHolder.class, VPickShowPostSquarePicViewHolder.SquarePicBean.class);
        // 以下样式顺序排列
        factoryList.add(longPicHolder);
        factoryList.add(shortPicHolder);
        factoryList.add(squarePicHolder);
        factoryList.add(VPickShowPostContentViewHolder.FACTORY);
        factoryList.add(VPickShowPostRecPostLabelViewHolder.labelFactory);
        adapter = new SmartRecyclerViewBaseAdapter(factoryList);
        recyclerView.setAdapter(adapter);

        // 轮播图和文字信息
        if (detailBean != null) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.layout_show_post_detail_header, null);
            recyclerView.addHeaderView(headerView);
            // The detail bean itself becomes the first data item after the header view.
            adapter.appendItems(Collections.singletonList(detailBean));

            // 顶部轮播图切换器
            headerViewPager = headerView.findViewById(R.id.v_pick_show_header_view_pager);
            // 顶部轮播图切换器的页标
            pageIndexText = headerView.findViewById(R.id.v_pick_show_float_text);
            // Read from the layout params of the inflated header, so it is the height set in the
            // layout resource.
            viewPagerHeight = headerViewPager.getLayoutParams().height;
            DataBean.GoodsDtoBean goodsDto = detailBean.getGoodsDto();
            if (goodsDto != null) {
                if (!TextUtils.isEmpty(goodsDto.getSkuName())) {
                    titleTextView.setText(goodsDto.getSkuName());
                }
                float price = goodsDto.getPrice();
                // A positive price is formatted into the price string; zero or a negative value
                // shows two concatenated resource strings instead.
                if (price > 0) {
                    priceTextView.setText(getString(R.string.vpick_id_price, price));
                } else {
                    priceTextView.setText(getString(R.string.show_post_detail_invalid) + getString(R.string.show_post_detail_shop));
                }
                // Only the first goods image is shown, and only when it exists and has a thumbnail
                // URL; the cast gives its element type.
                if (goodsDto.getImages() != null && !goodsDto.getImages().isEmpty()
                        && goodsDto.getImages().get(0) != null
                        && !TextUtils.isEmpty(((DataBean.GoodsDtoBean.ImagesBean) goodsDto.getImages().get(0)).getThumbnailPic())) {
                    ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context,
                            goodsImageView,
                            ((DataBean.GoodsDtoBean.ImagesBean) goodsDto.getImages().get(0)).getThumbnailPic());
                }

                // 购物入口点击事件
                if (!TextUtils.isEmpty(goodsDto.getUrl())) {
                    // The whole root becomes the shopping entry only when the goods has a URL.
                    rootView.setOnClickListener(new ShowPostShareClickListener(this, goodsDto));
                }
            }

            List<DataBean.ImageDtosBean> imageDtosList = detailBean.getImageDtos();
            // 晒图数据中的图片列表
            // 轮播图，带视频的只显示第一张的视频，不带视频的都显示图片
            if (imageDtosList != null && !imageDtosList.isEmpty()) {
                for (int i = 0; i < imageDtosList.size(); i ++) {
                    DataBean.ImageDtosBean imageDtosBean = imageDtosList.get(i);
                    // Entries that are null or lack an origin URL are skipped, so imageList can be
                    // shorter than the source list.
                    if (imageDtosBean == null || TextUtils.isEmpty(imageDtosBean.getOriginUrl())) {
                        continue;
                    }
                    float itemRatio;
                    // Ratio is height over width, for example 1200 high by 900 wide gives 1.33; a
                    // missing or zero dimension falls back to 0.6.
                    if (imageDtosBean.getHeight() > 0 && imageDtosBean.getWidth() > 0) {
                        itemRatio = imageDtosBean.getHeight() * 1f/ imageDtosBean.getWidth();
                    } else {
                        itemRatio = 0.6f;
                    }
                    // Only source index 0 can become the video, so if that entry was skipped there
                    // is no video fragment for this post.
                    if (i == 0 && !TextUtils.isEmpty(imageDtosBean.getVedioUrl()) && !TextUtils.isEmpty(imageDtosBean.getOriginUrl())) {
                        // 当前晒图数据是视频，添加的列表第一项展示为视频
                        String videoCoverUrl = imageDtosBean.getBestOriginUrl();
                        String videoPlayUrl = imageDtosBean.getVedioUrl();
                        headerVideoFragment = VpickShowHeaderVideoFragment.Companion.newInstance(videoCoverUrl, videoPlayUrl, itemRatio, detailBean);
                    }
                    // The video entry is added to imageList too, so the page count includes the
                    // video page.
                    imageList.add(imageDtosBean);
                }
            }

            pagerAdapter = new ShowPostPagerAdapter(this, getChildFragmentManager(), detailBean);
            // The index text is formatted from the string resource with the image count;
            // onPageSelected later replaces it with "page/total".
            pageIndexText.setText(String.format(getString(R.string.vivospace_share_index), imageList.size()));
            headerViewPager.setAdapter(pagerAdapter);
            headerViewPager.addOnPageChangeListener(pageChangeListener);

            // The scroll listener receives the header view to react to the header scrolling.
            recyclerView.addOnScrollListener(new ShowPostScrollListener(this, headerView));
        }

        // Starts the stay-duration clock at view creation.
        startTime = SystemClock.elapsedRealtime();
        // For the first page, view creation itself reports the page event, loads recommendations
        // and marks the video as playing; other pages do this in setUserVisibleHint when shown.
        if (isFirstPage && detailBean != null) {
            HashMap<String, String> traceMap = new HashMap<>();
            traceMap.put("show_id", detailBean.getId());
            traceMap.put("is_video", headerVideoFragment != null ? "1" : "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "189|000|55|077", traceMap);
            loadData();
            if (headerVideoFragment != null) {
                headerVideoFragment.setPlaying(true);
            }
        }

        if (context != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                rootView.setBackgroundResource(R.drawable.vpick_header_bg_dark);
            } else {
                rootView.setBackgroundResource(R.drawable.vpick_header_bg_no_dark);
            }
        }
        // Each emitted column count rebuilds the grid, and refreshType triggers the first
        // emission.
        viewModel.getTypeLiveData().observe(getViewLifecycleOwner(), spanCount -> updateSpanCount(this, spanCount));
        viewModel.refreshType(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can arrive before the view exists, so the list is null-checked below. Hiding saves
        // the player's readiness and pauses; showing on page 0 starts the video when the list is
        // at the top (it cannot scroll up), and otherwise only if it was playing before.
        super.setUserVisibleHint(isVisibleToUser);
        // 视频停播/开始播放
        if (headerVideoFragment != null) {
            if (!isVisibleToUser) {
                isVideoPlaying = headerVideoFragment.isPlayerReady();
                headerVideoFragment.pausePlayback();
                headerVideoFragment.setPlaying(false);
            } else {
                headerVideoFragment.setPlaying(true);
                if (currentPosition == 0) {
                    if (recyclerView != null && !recyclerView.canScrollVertically(-1)) {
                        headerVideoFragment.startPlayback();
                    } else {
                        if (isVideoPlaying) {
                            headerVideoFragment.startPlayback();
                        }
                    }
                }
            }
        }

        // Without a detail bean there is nothing to load or report.
        if (detailBean == null) {
            return;
        }

        if (isVisibleToUser) {
            startTime = SystemClock.elapsedRealtime();
            // The repeated loadData calls issue at most one request, because isRequesting is set
            // in loadData and not cleared in this code.
            loadData();
            HashMap<String, String> traceMap = new HashMap<>();
            traceMap.put("show_id", detailBean.getId());
            traceMap.put("is_video", headerVideoFragment != null ? "1" : "0");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "189|000|55|077", traceMap);
        } else {
            // Leaving the page reports time since the last visible start.
            reportStayDuration();
        }
    }

    /**
     * Created by the field initializer at construction, so it already exists when onViewCreated
     * registers it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        /**
         * @param i 滑动状态
         */
        @Override
        public void onPageScrollStateChanged(int i) {
            // Scroll state and offset callbacks only log.
            LogUtils.d(TAG, "onPageScrollStateChanged i:" + i);
        }

        @Override
        public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
            LogUtils.d(TAG, "onPageScrolled position:" + i + "  positionOffset = " + positionOffsetPixels);
        }

        /**
         * @param i 滑动完成后的下标
         */
        @Override
        public void onPageSelected(int i) {
            // For example, selecting index 2 of 5 images shows "3/5". currentPosition is still the
            // previous page here, so "i == 1 && currentPosition == 0" means leaving the video
            // page; the video's readiness is saved then so returning to page 0 restarts it. Any
            // page other than a resumable page 0 pauses the video.
            LogUtils.d(TAG, "onPageSelected i:" + i);
            pageIndexText.setText(String.valueOf((i + 1) + "/" + imageList.size()));
            if (headerVideoFragment != null) {
                // 仅第一个（视频页）与第二个页签需要处理
                if (i == 0 && isVideoPlaying) {
                    // 播放
                    headerVideoFragment.startPlayback();
                } else {
                    if (i == 1 && currentPosition == 0) {
                        // 记录是否是播放中的，以便滑回来时能自动播放
                        isVideoPlaying = headerVideoFragment.isPlayerReady();
                    }
                    headerVideoFragment.pausePlayback();
                }
            }
            // Updated only after the playback decision, which depends on the old value.
            currentPosition = i;
            HashMap<String, String> map = new HashMap<>();
            map.put("show_id", detailBean.getId());
            map.put("action", "slide");
            map.put("position", String.valueOf(i));
            if (detailBean != null && detailBean.getImageDtos() != null
                    && !detailBean.getImageDtos().isEmpty()
                    && detailBean.getImageDtos().get(0) != null) {
                map.put("is_video", "0");
            }

            // Unlike reportPageSlide, this event sends an empty previous position and the numeric
            // index as "position".
            map.put("last_page_position", "");
            VivoDataReportUtils.reportTraceImmediateEvent(1, "189|001|01|077", map);
        }
    };

    private void loadData() {
        // Post id and goods SPU id are taken from the detail bean and stay null when it or its
        // goods data is missing.
        String spuId = null;
        String postId = null;
        if (detailBean != null) {
            postId = detailBean.getId();
            DataBean.GoodsDtoBean goodsDto = detailBean.getGoodsDto();
            if (goodsDto != null) {
                spuId = goodsDto.getSpuId();
            }
        }
        // Set once and never cleared here, so each fragment instance requests recommendations at
        // most once.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("id", postId);
        VPickService vPickService = GsonProvider.getRetrofit().create(VPickService.class);
        showPostCall = vPickService.getShowPostAll(params);
        showPostCall.enqueue(new Callback<VPickShowPostRecListBean>() {
            @Override
            public void onResponse(Call<VPickShowPostRecListBean> call, Response<VPickShowPostRecListBean> response) {
                // Drops the result if the fragment was detached while the request ran.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    List<VPickShowPostListBean.OrderPageBean> dataList = response.body().getData();
                    int code = response.body().getCode();
                    // Only a response with code 0 and a non-empty list is shown.
                    if (code == 0 && dataList != null && !dataList.isEmpty()) {
                        // The label is appended before filtering, so it appears whenever the
                        // response list is non-empty, even if every entry is filtered out.
                        adapter.appendItems(Collections.singletonList(new VPickShowPostRecPostLabelViewHolder.PostLabelBean()));
                        String postId = detailBean.getId();
                        List<VPickShowPostListBaseBean> list = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            // 不展示当前晒图
                            VPickShowPostListBean.OrderPageBean bean = dataList.get(i);
                            // Skips null entries and the post currently shown, matched by id.
                            if (bean == null || (!TextUtils.isEmpty(postId) && postId.equals(bean.getId()))) {
                                continue;
                            }
                            // 按照封面尺寸分成3种
                            int frontCoverWidth = bean.getCoverWidth();
                            int frontCoverHeight = bean.getCoverHeight();
                            // Entries without a cover URL are dropped before sizing.
                            if (TextUtils.isEmpty(bean.getCoverUrl())) {
                                continue;
                            }
                            // Height over width picks the layout: 1600x900 gives 1.78 (long),
                            // 1000x1000 gives 1.0 (square), and 900x1200 gives exactly 0.75, which
                            // is not above 3/4, so it is short. A missing dimension falls through
                            // to the long layout.
                            if (frontCoverWidth > 0 && frontCoverHeight > 0) {
                                float ratio = frontCoverHeight * 1.0f / frontCoverWidth;
                                // 长图
                                if (ratio >= RATIO_FOUR_THREE) {
                                    // Every branch runs the same init sequence on its bean and
                                    // differs only in the bean class, which selects the matching
                                    // factory.
                                    VPickShowPostListBaseBean itemBean = new VPickShowPostLongPicViewHolder.LongPicBean();
                                    itemBean.initPageType();
                                    itemBean.initSource();
                                    itemBean.setOrderPageBean(bean);
                                    itemBean.initTabInfo();
                                    itemBean.setCurrentShowId(postId);
                                    itemBean.initPosition();
                                    itemBean.initSpanInfo();
                                    itemBean.initStyle();
                                    itemBean.initExposure();
                                    itemBean.initReport();
                                    list.add(itemBean);
                                } else if (ratio < RATIO_FOUR_THREE && ratio > RATIO_THREE_FOUR) {
                                    // 方图
                                    VPickShowPostListBaseBean itemBean = new VPickShowPostSquarePicViewHolder.SquarePicBean();
                                    itemBean.initPageType();
                                    itemBean.initSource();
                                    itemBean.setOrderPageBean(bean);
                                    itemBean.initTabInfo();
                                    itemBean.setCurrentShowId(postId);
                                    itemBean.initPosition();
                                    itemBean.initSpanInfo();
                                    itemBean.initStyle();
                                    itemBean.initExposure();
                                    itemBean.initReport();
                                    list.add(itemBean);
                                } else {
                                    // 短图
                                    VPickShowPostListBaseBean itemBean = new VPickShowPostViewShortPicHolder.ShortPicBean();
                                    itemBean.initPageType();
                                    itemBean.initSource();
                                    itemBean.setOrderPageBean(bean);
                                    itemBean.initTabInfo();
                                    itemBean.setCurrentShowId(postId);
                                    itemBean.initPosition();
                                    itemBean.initSpanInfo();
                                    itemBean.initStyle();
                                    itemBean.initExposure();
                                    itemBean.initReport();
                                    list.add(itemBean);
                                }
                            } else {
                                VPickShowPostListBaseBean itemBean = new VPickShowPostLongPicViewHolder.LongPicBean();
                                itemBean.initPageType();
                                itemBean.initSource();
                                itemBean.setOrderPageBean(bean);
                                itemBean.initTabInfo();
                                itemBean.setCurrentShowId(postId);
                                itemBean.initPosition();
                                itemBean.initSpanInfo();
                                itemBean.initStyle();
                                itemBean.initExposure();
                                itemBean.initReport();
                                list.add(itemBean);
                            }
                        }

                        // The filtered items are appended after the label in response order.
                        adapter.appendItems(list);
                        // 添加脚部View
                        View footerView = LayoutInflater.from(context).inflate(R.layout.v_pick_show_post_detail_footer_view, null);
                        recyclerView.addFooterView(footerView);
                    }
                }
            }

            @Override
            public void onFailure(Call<VPickShowPostRecListBean> call, Throwable t) {
                // A failure is only logged, and the list keeps its header and detail item.
                LogUtils.d(TAG, "loadData list error :" + t);
                if (!isAdded()) {
                    return;
                }
            }
        });
    }
}
