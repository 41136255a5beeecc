/*
 * Shows a swipeable banner whose pages come from a BaseListAdapter, with optional endless looping,
 * timed auto play, a page indicator and TalkBack announcements. setData or updateData stores the
 * real item count, picks a start index and hands the source to the inner BannerAdapter. In loop
 * mode that adapter reports 5000 virtual pages and maps each one back to a real item through
 * toRealPosition. A main-thread Handler reposts autoPlayRunnable to turn pages, and touch,
 * visibility, window focus and attach state cancel or restart it. onPageSelected keeps
 * currentPosition in step, recentres far-off loop indexes and passes real positions to the
 * listener and the indicator.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.adapter.OnPageChangeAdapter;
import com.vivo.space.component.widget.banner.BannerViewPager;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVPageIndicator;
import com.vivo.space.service.R;

import java.lang.reflect.Field;

import app.cashier.ErrorLogUtil;
import app.dimen.ResourceUtils;
import app.anim.TorviRiaUtils;
import ui.scroll.BaseListAdapter;
import ui.scroll.FixedDurationScroller;

public class QuickViewBanner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "QuickViewBanner";
    /**
     * Uses the main looper, so the auto play runnable runs on the UI thread where it may move the
     * pager.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between automatic page turns, used by postDelayed; 5000 unless the
     * styled attribute overrides it.
     */
    private int autoPlayDuration = 5000;
    private int scrollTime = 800;
    private boolean autoPlay = true;
    private boolean loop = true;
    /**
     * Number of real items in the data source, 0 when it is empty; every virtual-to-real mapping
     * takes its remainder by this value.
     */
    private int count = 0;
    /**
     * Virtual pager index that was last chosen or selected; it stays -1 until setData or
     * updateData computes a start index.
     */
    private int currentPosition = -1;
    private SpaceVPageIndicator pageIndicator;
    private OnPageChangeAdapter pageChangeListener;
    private View rootView;
    private int indicatorInterval;
    private boolean showIndicator;

    private BaseListAdapter dataSource;

    public QuickViewBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected BannerViewPager viewPager;
    private BannerAdapter adapter;

    public QuickViewBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes the field defaults stay as they are, and the indicator spacing is 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, com.vivo.space.component.R.styleable.SimpleBanner);
            autoPlayDuration = ta.getInt(com.vivo.space.component.R.styleable.SimpleBanner_vivospaceAutoPlayDuration, 5000);
            scrollTime = ta.getInt(com.vivo.space.component.R.styleable.SimpleBanner_vivospaceScrollTime, 800);
            autoPlay = ta.getBoolean(com.vivo.space.component.R.styleable.SimpleBanner_vivospaceAutoPlay, true);
            // With TalkBack on, auto play starts off whatever the attribute says;
            // setAutoPlayEnabled applies the same rule later.
            if (TalkBackUtils.isTalkBackEnabled()) {
                autoPlay = false;
            }
            loop = ta.getBoolean(com.vivo.space.component.R.styleable.SimpleBanner_vivospaceIsLoop, true);
            indicatorInterval = ta.getDimensionPixelSize(com.vivo.space.component.R.styleable.SimpleBanner_vivospaceIndicatorInterval, 12);
            showIndicator = ta.getBoolean(com.vivo.space.component.R.styleable.SimpleBanner_vivospaceShowIndicator, false);
            ta.recycle();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // rootView is still null in the constructor, so the layout is inflated once and attached
        // to this view.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.space_service_quickview_pager, this, true);
        }
        viewPager = rootView.findViewById(R.id.bannerViewPager);
        pageIndicator = rootView.findViewById(R.id.pager_indicator);
        pageIndicator.indicatorImpl.setSpacing(indicatorInterval);
        updateBackground();

        // Swaps ViewPager's private mScroller, through reflection, for a FixedDurationScroller set
        // to scrollTime; if the field cannot be reached, the default scroller stays and the error
        // is only logged.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext());
            scroller.setDuration(scrollTime);
            field.set(viewPager, scroller);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("initViewPagerScroll e: "), TAG);
        }
    }

    public final BannerViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Pager adapter that builds each virtual page's view from the current BaseListAdapter.
     */
    private class BannerAdapter extends PagerAdapter {
        private View primaryView;

        private BaseListAdapter data = null;

        public BannerAdapter() {
            data = null;
        }

        @Override
        public int getCount() {
            // Needs data to be set before the pager asks. One item gives one page and ignores
            // looping, and an empty source gives 0 pages. Two or more items with loop on report
            // 5000 pages, so 3 items give 5000 pages.
            if (data.getCount() == 1) {
                return 1;
            } else {
                if (data.getCount() < 1) {
                    return 0;
                }
            }
            return isLoop() ? 5000 : data.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Converts with the outer count rather than data.getCount(), so count must be updated
            // before the pager builds pages.
            int nPosition = toRealPositionStatic(position);
            View itemView = data.inflateItemView(container, nPosition);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                primaryView = (View)object;
            }
        }

        public void setData(BaseListAdapter data) {
            this.data = data;
        }

    }

    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // A banner with a single item, or none, never advances.
            if (getRealCount() > 1) {
                currentPosition = viewPager.getCurrentItem() + 1;
                if(isLoop()){
                    // At the last virtual page (4999) it jumps to 0 without animation and reposts
                    // with no delay, so the next turn follows at once.
                    if(currentPosition == getAdapter().getCount() - 1){
                        currentPosition =  0;
                        viewPager.setCurrentItem(currentPosition,false);
                        postAutoPlay(0);
                    }else{
                        viewPager.setCurrentItem(currentPosition);
                        postAutoPlay(getAutoPlayDuration());
                    }
                }else{
                    // Without looping, stepping past the last real page stops auto play instead of
                    // wrapping around.
                    if (currentPosition >= getAdapter().getCount()) {
                        stopAutoPlayStatic();
                    } else {
                        viewPager.setCurrentItem(currentPosition);
                        postAutoPlay(getAutoPlayDuration());
                    }
                }
            }
        }
    };

    private BannerAdapter getAdapter() {
        return adapter;
    }

    private int getRealCount() {
        return count;
    }

    private int getAutoPlayDuration() {
        return autoPlayDuration;
    }

    private boolean isLoop() {
        return loop;
    }

    private void postAutoPlay(int duration) {
        handler.postDelayed(autoPlayRunnable, duration);
    }

    private void stopAutoPlay() {
        // Removal depends on autoPlay, so code that turns auto play off must call this first, as
        // setAutoPlayEnabled does.
        if (autoPlay) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * Maps a virtual pager index to a real item index. In loop mode virtual index 1 is real 0:
     * with count 3, position 2500 gives (2499+3)%3 = 0 and position 2501 gives 1. Without looping
     * the index is just taken modulo count. It returns 0 when there are no items.
     */
    private int toRealPosition(int position) {
        if (count <= 0) {
            return 0;
        }
        int realPosition = -1;
        if (loop) {
            realPosition = (position - 1 + count) % count;
        } else {
            realPosition =  (position + count) % count;
        }
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    private int toRealPositionStatic(int position) {
        return toRealPosition(position);
    }

    private void stopAutoPlayStatic() {
        stopAutoPlay();
    }

    /**
     * These static accessors let other code in the package read the state of a given banner and
     * call its private methods.
     */
    static int getCurrentPosition(QuickViewBanner banner) {
        return banner.currentPosition;
    }

    static int getRealCountFor(QuickViewBanner banner) {
        return banner.getRealCount();
    }

    static int getRealPositionFor(QuickViewBanner banner, int position) {
        return banner.toRealPosition(position);
    }

    static String getPageDescription(QuickViewBanner banner, int position) {
        return banner.getPageDesc(position);
    }

    static void stopAutoPlayFor(QuickViewBanner banner) {
        banner.stopAutoPlay();
    }

    public final void setPageMargin(int marginPixels) {
        if (viewPager != null) {
            viewPager.setPageMargin(marginPixels);
        }
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The listener must be an OnPageChangeAdapter, or the cast throws ClassCastException.
        pageChangeListener = (OnPageChangeAdapter)listener;
    }

    public final void setAutoPlayEnabled(boolean autoPlayEnabled) {
        // Auto play is enabled and started only when requested and while TalkBack is off.
        if (autoPlayEnabled && !TalkBackUtils.isTalkBackEnabled()) {
            autoPlay = true;
            startAutoPlay();
        } else {
            stopAutoPlay();
            autoPlay = false;
        }
    }

    protected final void startAutoPlay() {
        LogUtils.d(TAG, "startAutoPlay");
        if (!autoPlay) {
            return;
        }
        // Auto play is posted only while the view is attached and focused; onAttachedToWindow and
        // onWindowFocusChanged call this again when either changes.
        boolean attach = isAttachedToWindow();
        boolean focus = hasWindowFocus();
        if (!attach || !focus) {
            // 未挂载到window或没有焦点时不运行自动播放
            return;
        }

        // Removing before posting keeps at most one runnable pending when this is called
        // repeatedly.
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, autoPlayDuration);
    }

    /**
     * 当前页面设置 adapter
     */
    private void setupAdapter(final BaseListAdapter dataSource) {
        stopAutoPlay();
        // The adapter is created, and this view registered as page listener, only once; later
        // calls reuse the adapter, so the listener is never added twice.
        if (null == adapter) {
            adapter = new BannerAdapter();
            adapter.setData(dataSource);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
        } else {
            adapter.setData(dataSource);
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        // Starts at the index that setData or updateData computed.
        viewPager.setCurrentItem(currentPosition);

        // Swiping is enabled only when there is more than one item.
        if(count > 1){
            viewPager.setSwipeEnabled(true);
        }else{
            viewPager.setSwipeEnabled(false);
        }

        if (TalkBackUtils.isAccessibilitySupported()) {
            ViewCompat.setAccessibilityDelegate(viewPager, new QuickViewBannerAccessibilityDelegate(this));
        }
        startAutoPlay();
    }

    /**
     * 获取当前页面播报文案，包含中间文字和 位置描述
     */
    private String getPageDesc(int position){
        // Works on the real index: the announced number is that index plus one, and the text comes
        // from the source's tagMap when it has an entry for that index.
        position = toRealPosition(position);
        String desc = "";
        String posDesc = "";
        boolean bContainEn = true;
        if (adapter != null && adapter.data != null) {
            // When selectable is true, or there is no data, the activation hint string is added to
            // the description.
            bContainEn = adapter.data.selectable;
            if (!adapter.data.tagMap.isEmpty()) {
                if (adapter.data.tagMap.containsKey(position)) {
                    desc = (String) adapter.data.tagMap.get(position);
                }
            }
        }

        if (bContainEn) {
            posDesc = BaseApplication.getInstance().getResources().getString(com.vivo.space.lib.R.string.space_lib_talkback_activate);
        }

        return TalkBackUtils.getStringSafely(getContext(), com.vivo.space.component.R.string.space_component_page_desc_accessibility, position + 1, desc, posDesc);
    }

    private void updateBackground() {
        boolean isNightMode = LibExtendHelper.isContextNightMode(getContext());
        Drawable drawable = null;
        // The drawable follows the current night mode, and onConfigurationChanged calls this again
        // so it tracks theme switches.
        if (isNightMode) {
            drawable = ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_282828_8_bg);
        } else {
            drawable = ResourceUtils.getDrawable3(com.vivo.space.lib.R.drawable.space_lib_card_fafafa_8_bg);
        }
        drawable = TorviRiaUtils.applyCornerTransform(drawable, true, TorviRiaUtils.getSystemCornerLevel(), false);
        viewPager.setBackground(drawable);
    }

    /** ====================== override start ========================= */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.d(TAG, "dispatchTouchEvent ev = " + ev.getAction());

        switch (ev.getAction()) {
            // A finger down cancels the pending page turn; within this method only ACTION_OUTSIDE
            // posts it again.
            case MotionEvent.ACTION_DOWN:
                LogUtils.d(TAG, "touchStopAutoPlay");
                if (autoPlay) {
                    handler.removeCallbacks(autoPlayRunnable);
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 被添加到window后应尝试执行播放动画
        startAutoPlay();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != pageChangeListener) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (null != pageChangeListener) {
            // Listeners always get real positions, never virtual ones.
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // When TalkBack is on, each selected page's description is announced.
        if (!TalkBackUtils.isTalkBackEnabled()) {
            LogUtils.e(TAG, "announceForAccessibility un enable");
        } else {
            String str = getPageDesc(position);
            if (!TextUtils.isEmpty(str)) {
                TalkBackUtils.announce(viewPager, str);
            }
        }
        // In loop mode, once selection drifts to 4000 or above, or down to 1000 or below, the
        // pager jumps without animation to the same real page near 2500. With count 3 and position
        // 4000: 2500 - 1 + 4000%3 = 2500, and both indexes map to real 0. The jump fires
        // onPageSelected again for 2500, and that call reaches the listener.
        if (isLoop() && position > count
                && (position >= 2500 + 1500 || position <= 2500 - 1500)) {
            currentPosition = 2500 - (2500 % count) + (position % count);
            viewPager.setCurrentItem(currentPosition, false);
            pageIndicator.setCurrentPage(toRealPosition(position));
            return;
        }
        currentPosition = position;
        if (null != pageChangeListener) {
            pageChangeListener.onPageSelected(toRealPosition(position));
        }
        pageIndicator.setCurrentPage(toRealPosition(position));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view stops auto play; showing it restarts it, subject to the checks in
        // startAutoPlay.
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    public final void setData(BaseListAdapter dataSource) {
        this.dataSource = dataSource;
        // count is updated before the adapter is touched, because instantiateItem and getPageDesc
        // take remainders by it.
        count = dataSource.getCount();
        pageIndicator.setPageCount(count);
        // The indicator shows only when showIndicator is set and there are at least two items.
        int visible = count > 1 && showIndicator ? View.VISIBLE : View.GONE;
        pageIndicator.setVisibility(visible);
        // An empty source is handed to the old adapter, which is refreshed, so its page count drops to 0.
        if (count <= 0) {
            count = 0;
            if(null!=adapter){
                adapter.setData(dataSource);
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // The start index always maps to real item 0: 2501 - 2500%count leaves index minus one a
        // multiple of count, so count 3 gives 2500 and count 4 gives 2501; without looping it is
        // 0.
        currentPosition = loop ? 2501 - (2500 % count) : 0;

        pageIndicator.setCurrentPage(currentPosition);
        setupAdapter(dataSource);
    }

    public final void updateData(BaseListAdapter dataSource) {
        this.dataSource = dataSource;
        count = dataSource.getCount();
        pageIndicator.setPageCount(count);
        int visible = count > 1 && showIndicator ? View.VISIBLE : View.GONE;
        pageIndicator.setVisibility(visible);
        // Unlike setData, an empty source leaves the current adapter and its pages untouched.
        if (count > 0) {
            currentPosition = loop ? 2501 - (2500 % count) : 0;
            pageIndicator.setCurrentPage(currentPosition);
            setupAdapter(dataSource);
        }
    }

    public final void setCurrentItem(int position) {
        if (count <= 0) {
            return;
        }
        // Real indexes outside 0..count-1 are ignored.
        if (position < 0 || position >= count) {
            return;
        }
        if (loop) {
            // Puts the real item near the middle of the virtual range: with count 3 and position
            // 0, 2500 - 1 + 1 = 2500, which toRealPosition maps back to 0.
            currentPosition = 2500 - (2500 % count) + (position + 1);
        } else {
            currentPosition = position;
        }
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * 不带动画地直接切换到指定页
     */
    void doFingerMove(int position) {
        try {
            // position is a virtual pager index, applied without animation; the current index is
            // skipped, and exceptions are only logged.
            if (position != currentPosition) {
                LogUtils.d(TAG, "doFingerMove curPosition:" + currentPosition + " mCount:" + count
                        + " newPosition:" + position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, false);
                    currentPosition = position;
                }
                invalidate();
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("doFingerMove e = "), TAG);
        }
    }

    public final void setIndicatorStyle(int style, int state) {
        if (pageIndicator != null) {
            // Passes the style and state straight to the indicator when it exists.
            pageIndicator.indicatorImpl.setIndicatorPadding(style, state);
        }
    }

}
