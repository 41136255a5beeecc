/*
 * Shows a paged banner on a BannerViewPager with a dot indicator, optional looping and timed
 * autoplay. Callers pass a BaseListAdapter to setBannerData or updateBannerData, which sets count
 * and a start position, primes the indicator and binds an inner PagerAdapter that inflates each
 * page from the data. In loop mode the pager holds 2 × LOOP_MIDDLE adapter positions, and
 * getRealPosition folds each adapter position back to a real page index before it reaches
 * listeners, the indicator or the data. Autoplay is one Runnable on a main-thread Handler, started
 * and cancelled by attach, focus, visibility, touch and data binding.
 */
package com.vivo.space.component.widget.banner;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.torviria.SpaceVPageIndicator;

import logging.ExceptionLogger;
import app.screen.ScreenSizeUtil;
import ui.scroll.BaseListAdapter;
import ui.scroll.FixedDurationScroller;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SimpleBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Centre of the loop range: in loop mode the adapter reports twice this many positions (5000),
     * and start positions sit near it so the user can swipe a long way in either direction.
     */
    private final int LOOP_MIDDLE = 2500;
    /**
     * Extra bottom margin for the indicator, added only when ScreenSizeUtil reports screen type 1.
     */
    private int rtlBottomOffset = 0;

    /**
     * Main-looper handler, so autoplay steps run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int autoPlayDuration =  5 * 1000;
    private int scrollTime = 800;
    private boolean autoPlay = true;
    private boolean loop = true;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private BannerPagerAdapter pagerAdapter;
    private int selectedIndicatorResId;
    private int unselectedIndicatorResId;
    /**
     * Number of real pages in the bound data, 0 when empty.
     */
    private int count = 0;
    /**
     * Adapter position, not a real page index; stays -1 until data is set.
     */
    private int currentPosition = -1;
    protected BannerViewPager viewPager;
    private int viewPagerLayoutResId = 0;
    private View indicatorView;
    private SpaceVPageIndicator indicator;
    private int indicatorSelectedColorType;

    private int indicatorGravity;
    private int indicatorSize;
    private int indicatorSpacing;
    private int indicatorLeftSpacing;
    private int indicatorRightSpacing;
    private int indicatorBottomSpacing;
    private int viewPageSpacing;
    private boolean showIndicator;
    private BaseListAdapter data;

    /**
     * Each run advances one adapter position and reposts itself, so a single chain stays alive as
     * long as every start removes pending callbacks first; with one page nothing is posted and the
     * chain ends.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 1) {
                currentPosition = viewPager.getCurrentItem() + 1;
                if (loop) {
                    // Reaching the last adapter position (4999 in loop mode) jumps to position 0
                    // without animation and runs again at once, so the next step animates on from
                    // 0 instead of ending.
                    if (currentPosition == pagerAdapter.getCount() - 1) {
                        currentPosition = 0;
                        viewPager.setCurrentItem(currentPosition, false);
                        handler.postDelayed(autoPlayRunnable, 0);
                    } else {
                        viewPager.setCurrentItem(currentPosition);
                        handler.postDelayed(autoPlayRunnable, autoPlayDuration);
                    }
                } else {
                    // Without looping, the chain stops once it passes the last page.
                    if (currentPosition >= pagerAdapter.getCount()) {
                        stopAutoPlay();
                    } else {
                        viewPager.setCurrentItem(currentPosition);
                        handler.postDelayed(autoPlayRunnable, autoPlayDuration);
                    }
                }
            }
        }
    };

    public SimpleBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Package-level accessors through which BannerAccessibilityDelegate reads state and reaches
     * the private helpers.
     */
    static int getCountField(SimpleBanner banner) {
        return banner.count;
    }

    static int getCurrentPosition(SimpleBanner banner) {
        return banner.currentPosition;
    }

    static String getPageDescription(SimpleBanner banner, int position) {
        return banner.buildPageDescription(position);
    }

    static void stopAutoPlay(SimpleBanner banner) {
        banner.stopAutoPlay();
    }

    static int getRealPositionFor(SimpleBanner banner, int position) {
        return banner.getRealPosition(position);
    }

    private void stopAutoPlay() {
        if (autoPlay) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    /**
     * Folds an adapter position into 0..count-1, shifted by one in loop mode: with count 3, the
     * start position 2500 gives (2500 - 1 + 3) % 3 = 0. The final correction covers negative
     * input; for -4 with count 3 in loop mode, (-4 - 1 + 3) % 3 is -2, which becomes 1.
     */
    private int getRealPosition(int position) {
        // Guards the modulo against division by zero when no data is bound.
        if (count <= 0) {
            return 0;
        }
        int realPosition;
        if (loop) {
            realPosition = (position - 1 + count) % count;
        } else {
            realPosition = (position + count) % count;
        }
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    /**
     * Pending autoplay is cancelled first so the runnable does not step through the adapter while
     * it is replaced. The page listener is added only with the first adapter, so onPageSelected is
     * registered once; later calls reuse that adapter and set it again to rebuild the pages. The
     * method ends by jumping to currentPosition, allowing swipes only with two or more pages, and
     * restarting autoplay.
     */
    private void bindData(BaseListAdapter data) {
        stopAutoPlay();
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
            pagerAdapter.setData(data);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        } else {
            pagerAdapter.setData(data);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setCurrentItem(currentPosition);
        viewPager.setSwipeEnabled(count > 1);
        if (TalkBackUtils.isAccessibilitySupported()) {
            ViewCompat.setAccessibilityDelegate(viewPager,
                    new BannerAccessibilityDelegate(this));
        }
        startAutoPlay();
    }

    /**
     * Builds the spoken page text from the 1-based real index, the tag stored for that index in
     * the data's tagMap (empty when absent), and the activation hint when the data is selectable
     * or no data is bound.
     */
    private String buildPageDescription(int position) {
        int realPosition = getRealPosition(position);
        int selectable = 1;
        String mTagName = "";
        if (pagerAdapter != null && BannerPagerAdapter.getData(pagerAdapter) != null) {
            selectable = BannerPagerAdapter.getData(pagerAdapter).selectable ? 1 : 0;
            if (!BannerPagerAdapter.getData(pagerAdapter).tagMap.isEmpty()) {
                HashMap<Integer, String> mTags = BannerPagerAdapter.getData(pagerAdapter).tagMap;
                if (mTags.containsKey(realPosition)) {
                    mTagName = mTags.get(realPosition);
                }
            }
        }
        String selectable_content = selectable != 0 ? BaseApplication.getInstance().getResources().getString(com.vivo.space.lib.R.string.space_lib_talkback_activate) : "";
        return TalkBackUtils.getStringSafely(getContext(), R.string.space_component_page_desc_accessibility,
                realPosition + 1, mTagName, selectable_content);
    }

    /**
     * The indicator is set up only for two or more pages; with one page the callers have already
     * hidden it.
     */
    private void initIndicator() {
        android.support.v4.media.a_2.b(new StringBuilder("initIndicator mCount = ").append(count).append(" -- "),
                getRealPosition(currentPosition), "SimpleBanner");
        if (count > 1) {
            indicator.a(count);
            indicator.e(getRealPosition(currentPosition));
        }
    }

    /**
     * The field is always stored, so later margin recalculation uses the new value. The live
     * margin takes the larger of the new and current bottom margins, so this call never shrinks
     * it. Before the indicator has layout params, only the field changes.
     */
    public final void setIndicatorBottomSpacing(int indicatorBottomSpacing) {
        androidx.constraintlayout.widget.b_2.b(indicatorBottomSpacing,
                "setIndicatorBottomSpacing  indicatorBottomSpacing = ", "SimpleBanner");
        this.indicatorBottomSpacing = indicatorBottomSpacing;
        if (indicatorView == null || indicatorView.getLayoutParams() == null) {
            return;
        }
        FrameLayout.LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin,
                  Math.max(indicatorBottomSpacing, params.bottomMargin));
        indicatorView.setLayoutParams(params);
    }

    public final void setScrollable(boolean scrollable) {
        if (viewPager != null) {
            viewPager.setFixFirstLayout(scrollable);
        }
    }


    public final void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Posts only while the view is attached and its window has focus; removing callbacks first
     * keeps a single pending step, and the first move comes after a full autoPlayDuration.
     */
    protected final void startAutoPlay() {
        LogUtils.d("SimpleBanner", "startAutoPlay");
        if (autoPlay) {
            if (isAttachedToWindow() && hasWindowFocus()) {
                handler.removeCallbacks(autoPlayRunnable);
                handler.postDelayed(autoPlayRunnable, autoPlayDuration);
            }
        }
    }

    /**
     * A press cancels autoplay and only ACTION_OUTSIDE restarts it here; release and cancel leave
     * it stopped until some other caller of startAutoPlay runs.
     */
    protected void handleTouchEvent(MotionEvent motionEvent) {
        LogUtils.d("SimpleBanner", "dispatchTouchEvent ev = " + motionEvent.getAction());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStopAutoPlay();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                startAutoPlay();
                break;
            default:
                break;
        }
    }

    protected final void touchStopAutoPlay() {
        LogUtils.d("SimpleBanner", "touchStopAutoPlay");
        if (autoPlay) {
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touches are inspected before normal dispatch and are never consumed here.
        handleTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Margins are recomputed because the screen type, and with it the extra bottom offset, is
        // read again. Side spacing uses the values already zeroed for the gravity in
        // initAttributes, and negative spacing becomes 0.
        super.onConfigurationChanged(newConfig);
        if (indicatorView != null) {
            ViewGroup.LayoutParams layoutParams = indicatorView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                int bottomOffset = ScreenSizeUtil.getScreenType(getContext()) == 1 ? rtlBottomOffset : 0;
                params.setMargins(Math.max(indicatorLeftSpacing, 0), 0, Math.max(indicatorRightSpacing, 0),
                        indicatorBottomSpacing + bottomOffset);
                indicatorView.setLayoutParams(params);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        if (pageChangeListener != null) {
            // Listeners receive real page indexes, never adapter positions.
            pageChangeListener.onPageScrolled(getRealPosition(position), offset, offsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // The page is announced first when TalkBack is on; the loop is then kept inside the
        // adapter range.
        if (!TalkBackUtils.isTalkBackEnabled()) {
            LogUtils.e("SimpleBanner", "announceForAccessibility un enable");
        } else {
            String showText = buildPageDescription(position);
            if (!TextUtils.isEmpty(showText)) {
                TalkBackUtils.announce(viewPager, showText);
            }
        }
        if (loop) {
            // Recentres when the selection is beyond the first count positions and within 1000 of
            // either end. With count 3 and position 4001: 4001 % 3 = 2, so currentPosition = 2500
            // - 1 + 2 = 2501, and both 4001 and 2501 map to real page 1.
            if (position > count) {
                // 靠近循环区间两端时跳回中间位置
                if (position >= 4000 || position <= 1000) {
                    int realPosition = position % count;
                    currentPosition = LOOP_MIDDLE - LOOP_MIDDLE % count + realPosition;
                    viewPager.setCurrentItem(currentPosition, false);
                    // Returning here skips the listener and indicator for the far position; they
                    // are updated when the recentred item is selected.
                    return;
                }
            }
        }
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(getRealPosition(position));
        }
        // In loop mode the indicator is skipped while there are no pages; without looping it is
        // updated regardless.
        if (loop) {
            if (count > 0) {
                indicator.e(getRealPosition(currentPosition));
            }
        } else {
            indicator.e(getRealPosition(position));
        }
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Takes an adapter position, not a real index, and jumps without animation. The same position
     * is ignored, pager exceptions are logged rather than thrown, and currentPosition changes only
     * when the pager exists.
     */
    public final void moveToPosition(final int newPosition) {
        try {
            if (newPosition == currentPosition) {
                return;
            }
            LogUtils.d("SimpleBanner", "doFingerMove curPosition:" + currentPosition + " mCount:" + count +
                      " newPosition:" + newPosition);
            if (viewPager != null) {
                viewPager.setCurrentItem(newPosition, false);
                currentPosition = newPosition;
            }
            invalidate();
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("doFingerMove e = "), "SimpleBanner");
        }
    }

    public final int getBannerCount() {
        return count;
    }

    public final BaseListAdapter getBannerData() {
        return data;
    }

    /**
     * Reads the XML attributes, builds the pager and indicator views and applies the scroll
     * duration; with no attributes every field keeps its initial value.
     */
    protected void initAttributes(Context context, AttributeSet attrs) {
        rtlBottomOffset = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp4);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleBanner);
            viewPagerLayoutResId = typedArray.getResourceId(R.styleable.SimpleBanner_vivospaceViewPager, R.layout.space_component_simple_banner);
            selectedIndicatorResId = typedArray.getResourceId(R.styleable.SimpleBanner_vivospaceIndicatorSelect, -1);
            unselectedIndicatorResId = typedArray.getResourceId(R.styleable.SimpleBanner_vivospaceIndicatorUnSelect, -1);
            autoPlayDuration = typedArray.getInt(R.styleable.SimpleBanner_vivospaceAutoPlayDuration, 5 * 1000);
            scrollTime = typedArray.getInt(R.styleable.SimpleBanner_vivospaceScrollTime, 800);
            autoPlay = typedArray.getBoolean(R.styleable.SimpleBanner_vivospaceAutoPlay, true);
            // With TalkBack on, autoplay is forced off whatever the attribute says, so pages
            // change only on request.
            if (TalkBackUtils.isTalkBackEnabled()) {
                autoPlay = false;
            }
            loop = typedArray.getBoolean(R.styleable.SimpleBanner_vivospaceIsLoop, true);
            indicatorSelectedColorType = typedArray.getInt(R.styleable.SimpleBanner_vivospaceIndicatorSelectedColorType, -1);
            indicatorGravity = typedArray.getInt(R.styleable.SimpleBanner_vivospaceIndicatorGravity, 0);
            indicatorSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorInterval, 12);
            indicatorSize = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorSize, getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp6));
            indicatorLeftSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorLeftSpacing, 0);
            indicatorRightSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorRightSpacing, 0);
            indicatorBottomSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorBottomSpacing, 0);
            viewPageSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceViewPageSpacing, 0);
            showIndicator = typedArray.getBoolean(R.styleable.SimpleBanner_vivospaceShowIndicator,
                      false);
            typedArray.recycle();
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        try {
            // If inflating the configured layout fails, the error is logged and the default banner
            // layout is inflated instead.
            viewPager = (BannerViewPager) layoutInflater.inflate(this.viewPagerLayoutResId, this, false);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("ex"), "SimpleBanner");
        }
        if (viewPager == null) {
            viewPager = (BannerViewPager) layoutInflater.inflate(R.layout.space_component_simple_banner, this, false);
        }
        this.addView(viewPager);
        indicatorView = layoutInflater.inflate(R.layout.space_component_simple_banner_indicator,this, false);
        indicator = indicatorView.findViewById(R.id.simple_pager_indicator);
        android.support.v4.media.a_2.b(new StringBuilder("initIndicatorView mIndicatorSpacing = ").append(indicatorSpacing)
                .append(" colorType = ").append(indicatorSelectedColorType).append(" mIndicatorSelectedResId = ")
                .append(selectedIndicatorResId).append(" mIndicatorUnselectedResId = "), unselectedIndicatorResId,
                "SimpleBanner");
        // A non-negative colour type takes precedence; the two drawable ids are applied only when
        // both were set.
        if (indicatorSelectedColorType >= 0) {
            indicator.indicatorImpl.setSelectedColorType(indicatorSelectedColorType);
        } else {
            if (selectedIndicatorResId != -1 && unselectedIndicatorResId != -1) {
                indicator.indicatorImpl.setColors(selectedIndicatorResId, unselectedIndicatorResId);
            }
        }
        indicator.indicatorImpl.setSpacing(indicatorSpacing);
        // The size attribute is a dot diameter, so half of it is used as the radius.
        indicator.indicatorImpl.setRadius(indicatorSize / 2f);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT is tested first, and only the spacing on the side the indicator hugs is kept; the
        // default gravity 0 centres it and clears both side spacings.
        if ((indicatorGravity & Gravity.LEFT) == Gravity.LEFT) {
            indicatorRightSpacing = 0;
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        } else if ((indicatorGravity & Gravity.RIGHT) == Gravity.RIGHT) {
            indicatorLeftSpacing = 0;
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        } else {
            indicatorRightSpacing = 0;
            indicatorLeftSpacing = 0;
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        int bottomOffset = ScreenSizeUtil.getScreenType(getContext()) == 1 ? rtlBottomOffset : 0;
        params.setMargins(Math.max(indicatorLeftSpacing, 0), 0, Math.max(indicatorRightSpacing, 0),
                indicatorBottomSpacing + bottomOffset);
        this.addView(indicatorView, params);
        // A hidden indicator is INVISIBLE rather than GONE here, so it still takes layout space.
        if (!showIndicator) {
            indicatorView.setVisibility(INVISIBLE);
        } else {
            indicatorView.setVisibility(VISIBLE);
        }
        try {
            // Swaps the ViewPager's private scroller through reflection for one with a fixed
            // duration of scrollTime (800 ms by default); on failure the pager keeps its own
            // scroller and the error is logged.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext());
            scroller.setDuration(scrollTime);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("initViewPagerScroll e: "), "SimpleBanner");
        }
        if (viewPageSpacing > 0) {
            if (viewPager != null) {
                viewPager.setPageMargin(viewPageSpacing);
            }
        }
    }

    /**
     * stopAutoPlay runs before the flag is cleared because it removes the pending step only while
     * autoPlay is still true.
     */
    public final void setAutoPlay(boolean isAutoPlay) {
        if (TalkBackUtils.isTalkBackEnabled()) {
            isAutoPlay = false;
        }
        if (isAutoPlay) {
            autoPlay = true;
            startAutoPlay();
        } else {
            stopAutoPlay();
            autoPlay = false;
        }
    }

    /**
     * Takes a real page index; out-of-range values and calls before data is bound are ignored. In
     * loop mode the result maps back to that page: with count 4 and position 2 it gives 2500 + 1 -
     * 0 + 2 = 2503, and (2503 - 1 + 4) % 4 = 2.
     */
    public final void setCurrentPosition(int position) {
        if (count <= 0 || position < 0 || position >= count) {
            return;
        }
        if (loop) {
            currentPosition = LOOP_MIDDLE + 1 - LOOP_MIDDLE % count + position;
        } else {
            currentPosition = position;
        }
        viewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * With no items nothing is rebound, so the previous pages remain; setBannerData also resets
     * the pager in that case.
     */
    public final void updateBannerData(BaseListAdapter data) {
        this.data = data;
        count = data.getCount();
        indicator.setVisibility(count > 1 && showIndicator ? VISIBLE : GONE);
        if (count > 0) {
            if (loop) {
                // LOOP_MIDDLE minus its remainder is a multiple of count, so adding 1 gives the
                // adapter position that maps to real page 0; with count 3 this is 2500 + 1 - 1 =
                // 2500.
                currentPosition = LOOP_MIDDLE + 1 - LOOP_MIDDLE % count;
            } else {
                currentPosition = 0;
            }
            initIndicator();
            bindData(data);
        }
    }

    /**
     * With no items, count is clamped to 0 and the existing adapter is given the empty data, set
     * again and notified. Otherwise the start position is reset and the data is rebound, which
     * restarts autoplay.
     */
    public final void setBannerData(BaseListAdapter data) {
        this.data = data;
        count = data.getCount();
        indicator.setVisibility(count > 1 && showIndicator ? VISIBLE : GONE);
        if (count <= 0) {
            count = 0;
            if (pagerAdapter != null) {
                pagerAdapter.setData(data);
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
        } else {
            if (loop) {
                currentPosition = LOOP_MIDDLE + 1 - LOOP_MIDDLE % count;
            } else {
                currentPosition = 0;
            }
            initIndicator();
            bindData(data);
        }
    }

    /**
     * Positions here are the pager's adapter positions; each page view is inflated from the data
     * at the folded real position.
     */
    private final class BannerPagerAdapter extends PagerAdapter{
        private BaseListAdapter data = null;
        private View currentView;

        BannerPagerAdapter(){
        }

        static BaseListAdapter getData(BannerPagerAdapter bannerPagerAdapter) {
            return bannerPagerAdapter.data;
        }

        final void setData(BaseListAdapter data) {
            this.data = data;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public final int getCount() {
            // One item gives a single position so that page cannot be swiped round, no items give
            // 0, and more give 5000 positions in loop mode or the item count otherwise.
            if (data.getCount() == 1) {
                return data.getCount();
            }
            if (data.getCount() < 1) {
                return 0;
            }
            return loop ? SimpleBanner.this.LOOP_MIDDLE * 2 : data.getCount();
        }

        @Override
        @NonNull
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = data.inflateItemView(container, getRealPosition(position));
            container.addView(itemView);
            return itemView;
        }

        @Override
        public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                currentView = ((View) object);
            }
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }
    }
}
