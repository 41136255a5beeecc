/*
 * Shows a carousel of pages from a BaseListAdapter: a FrameLayout holding a BannerViewPager and an
 * overlaid indicator, either a row of dots or an "n/N" text. setBannerData and initBannerData set
 * the start position, build the indicators and bind an inner PagerAdapter, which turns each pager
 * position into a data index through toRealPosition. In loop mode the pager reports 5000 pages,
 * starts near 2500, and onPageSelected jumps back to the middle near either end, so swiping seems
 * endless. Auto-play either reposts a Runnable on a main-thread Handler or, with an
 * AutoPlayListener set, hands pause and resume to it. Touch, visibility, focus and attach events
 * start or stop auto-play.
 */
package com.vivo.space.core.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import com.vivo.space.lib.utils.LogUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.scroll.BaseListAdapter;
import ui.scroll.FixedDurationScroller;

import com.vivo.space.core.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class SimpleBanner extends FrameLayout implements ViewPager.OnPageChangeListener {
    @NonNull
    protected BannerViewPager viewPager;
    @Nullable
    private View indicatorContainer;
    private BannerPagerAdapter pagerAdapter;
    /**
     * Bound to the main looper, so the auto-play Runnable always runs on the UI thread whichever
     * thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private BaseListAdapter dataProvider;
    /**
     * 1 draws one image dot per item in circleIndicatorLayout and 2 writes "current/total" into
     * numIndicatorView; any other value shows no indicator.
     */
    private int indicatorStyle = 1;
    private LinearLayout circleIndicatorLayout;
    private TextView numIndicatorView;
    private int autoPlayDuration = 5000;
    private int scrollTime = 800;
    private boolean autoPlay = true;
    private boolean isLoop = true;
    private int indicatorGravity;
    private int selectedIndicatorRes, unselectedIndicatorRes;
    private int indicatorLeftSpacing, indicatorRightSpacing, indicatorBottomSpacing, indicatorInterval;
    private boolean showIndicator;
    /**
     * Number of data items, not pager pages; in loop mode the pager has 5000 pages whatever this
     * is.
     */
    private int itemCount = 0;
    /**
     * A pager position, not a data index; it stays -1 until data is bound, and toRealPosition
     * turns it into a data index.
     */
    private int currentPosition = -1;
    /**
     * In loop mode this is a pager position; the non-loop dot update reduces it modulo itemCount
     * to find the dot to clear.
     */
    private int previousPosition;

    private int viewPagerLayoutId = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;
    @Nullable
    private AutoPlayListener autoPlayListener;
    /**
     * Moves one page forward and schedules the next move, so one post keeps the carousel going
     * until it is removed from the handler.
     */
    private final Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one item there is nothing to page to, and the Runnable stops without
            // posting again.
            if (itemCount <= 1) {
                return;
            }
            currentPosition = viewPager.getCurrentItem() + 1;
            if (isLoop) {
                // On the last pager page, for example 4999 of 5000, it jumps to page 0 without
                // animation and reruns at once, so the next step animates from 0 to 1.
                if (currentPosition == pagerAdapter.getCount() - 1) {
                    currentPosition = 0;
                    viewPager.setCurrentItem(currentPosition, false);
                    postAutoPlay(SimpleBanner.this, 0);
                    return;
                }
                viewPager.setCurrentItem(currentPosition);
                postAutoPlay(SimpleBanner.this, autoPlayDuration);
            } else {
                // Without looping, playback stops after the last real page instead of wrapping to
                // the first.
                if (currentPosition >= pagerAdapter.getCount()) {
                    stopAutoPlay();
                    return;
                }
                viewPager.setCurrentItem(currentPosition);
                postAutoPlay(SimpleBanner.this, autoPlayDuration);
            }
        }
    };
    private ArrayList indicatorViews = new ArrayList();

    public SimpleBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedIndicatorRes = R.drawable.space_core_banner_indicator_selected;
        unselectedIndicatorRes = R.drawable.space_core_banner_indicator_unselected;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleBanner);
            // With no attributes this id stays 0; inflating 0 throws, the catch logs it and the
            // default layout below is used.
            viewPagerLayoutId = typedArray.getResourceId(R.styleable.SimpleBanner_vivospaceViewPager, R.layout.space_core_simple_banner);
            selectedIndicatorRes = typedArray.getResourceId(R.styleable.SimpleBanner_vivospaceIndicatorSelect, R.drawable.space_core_banner_indicator_selected);
            unselectedIndicatorRes = typedArray.getResourceId(R.styleable.SimpleBanner_vivospaceIndicatorUnSelect, R.drawable.space_core_banner_indicator_unselected);
            autoPlayDuration = typedArray.getInt(R.styleable.SimpleBanner_vivospaceAutoPlayDuration, 5000);
            scrollTime = typedArray.getInt(R.styleable.SimpleBanner_vivospaceScrollTime, 800);
            autoPlay = typedArray.getBoolean(R.styleable.SimpleBanner_vivospaceAutoPlay, true);
            isLoop = typedArray.getBoolean(R.styleable.SimpleBanner_vivospaceIsLoop, true);
            indicatorGravity = typedArray.getInt(R.styleable.SimpleBanner_vivospaceIndicatorGravity, 0);
            indicatorInterval = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorInterval, 6);
            indicatorLeftSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorLeftSpacing, 0);
            indicatorRightSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorRightSpacing, 0);
            indicatorBottomSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleBanner_vivospaceIndicatorBottomSpacing, 0);
            indicatorStyle = typedArray.getInt(R.styleable.SimpleBanner_vivospaceIndicatorStyle, 1);
            showIndicator = typedArray.getBoolean(R.styleable.SimpleBanner_vivospaceShowIndicator, false);
            typedArray.recycle();
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation is guarded so a bad layout, or a root that is not a BannerViewPager and fails
        // the cast, falls back to the default layout.
        try {
            viewPager = (BannerViewPager) inflater.inflate(viewPagerLayoutId, this, false);
        } catch (Exception e) {
            LogUtils.e("SimpleBanner", "ex", e);
        }
        if (viewPager == null) {
            viewPager = (BannerViewPager) inflater.inflate(R.layout.space_core_simple_banner, this, false);
        }
        addView(viewPager);
        // The indicator is added after the pager, so it is drawn on top of the pages.
        indicatorContainer = inflater.inflate(R.layout.space_core_simple_banner_indicator, this, false);
        circleIndicatorLayout = indicatorContainer.findViewById(R.id.circleIndicator);
        numIndicatorView = indicatorContainer.findViewById(R.id.numIndicator);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // LEFT is tested before RIGHT, so a value with both bits goes left; the side margin away
        // from the chosen edge is forced to 0, and centred gravity clears both sides.
        if ((indicatorGravity & Gravity.LEFT) == Gravity.LEFT) {
            indicatorRightSpacing = 0;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if ((indicatorGravity & Gravity.RIGHT) == Gravity.RIGHT) {
            indicatorLeftSpacing = 0;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            indicatorLeftSpacing = 0;
            indicatorRightSpacing = 0;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        // Negative spacings are clamped to 0 before they become margins.
        int leftSpacing = indicatorLeftSpacing < 0 ? 0 : indicatorLeftSpacing;
        int rightSpacing = indicatorRightSpacing < 0 ? 0 : indicatorRightSpacing;
        int bottomSpacing = indicatorBottomSpacing < 0 ? 0 : indicatorBottomSpacing;
        layoutParams.setMargins(leftSpacing, 0, rightSpacing, bottomSpacing);
        addView(indicatorContainer, layoutParams);
        // This hides the whole container; the dot row or number view inside also gets GONE from
        // updateIndicatorVisibility when there is one item or fewer.
        indicatorContainer.setVisibility(showIndicator ? VISIBLE : INVISIBLE);
        // 用于控制viewPager滚动时间
        try {
            // Swaps the ViewPager's private scroller for one with a fixed duration, so each page
            // change animates over scrollTime ms (800 by default); on failure the error is logged
            // and the stock scroller stays.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext());
            scroller.setDuration(scrollTime);
            mField.set(viewPager, scroller);
        } catch (Exception e) {
            LogUtils.e("SimpleBanner", "initViewPagerScroll e: ", e);
        }
    }

    // 将ViewPager中的位置换算成数据中的真实位置
    private int toRealPosition(final int position) {
        // With no items it returns 0, which also keeps the modulo below from dividing by zero.
        if (itemCount <= 0) {
            return 0;
        }
        int realPosition;
        // In loop mode pager page 1 holds item 0; with 3 items, page 2500 gives (2500 - 1 + 3) % 3
        // = 0 and page 2501 gives item 1.
        if (isLoop) {
            realPosition = (position - 1 + itemCount) % itemCount;
        } else {
            realPosition = (position + itemCount) % itemCount;
        }
        // Adding itemCount before the modulo already keeps positions from -itemCount upward
        // non-negative; this check catches anything lower.
        if (realPosition < 0) {
            realPosition += itemCount;
        }
        return realPosition;
    }

    /**
     * Posts only when no AutoPlayListener is set, because with a listener the next step comes from
     * triggerAutoPlay instead of the handler.
     */
    static void postAutoPlay(final SimpleBanner banner, final int duration) {
        if (banner.autoPlayListener == null) {
            banner.handler.postDelayed(banner.autoPlayRunnable, duration);
        }
    }

    private void bindData(final BaseListAdapter dataProvider) {
        // Auto-play is halted first so a pending Runnable cannot move pages while the adapter is
        // swapped.
        stopAutoPlay();
        // The adapter is created and this banner registered as page listener only once; later
        // calls reuse them, so page callbacks are not duplicated.
        if (pagerAdapter == null) {
            pagerAdapter = new BannerPagerAdapter();
            pagerAdapter.setDataProvider(dataProvider);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
        } else {
            pagerAdapter.setDataProvider(dataProvider);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
        // Jumps to the start position that the caller has already computed, for example 2500 for
        // three items in loop mode.
        viewPager.setCurrentItem(currentPosition);
        // Swiping is turned off with a single item, matching the adapter, which then reports only
        // one page.
        if (itemCount > 1) {
            viewPager.setScrollable(true);
        } else {
            viewPager.setScrollable(false);
        }
        // 开始轮播
        startAutoPlay();
    }

    public final int getItemCount() {
        return itemCount;
    }

    /**
     * 设置viewpager数据提供者。
     */
    public final void setBannerData(@NonNull final BaseListAdapter dataProvider) {
        // The provider's count is read at once, so a null provider throws here.
        this.dataProvider = dataProvider;
        indicatorViews.clear();
        itemCount = this.dataProvider.getCount();
        // For empty data the dots are removed and an adapter that already exists is rebound, so
        // the pager shows no pages; auto-play is left as it was.
        if (itemCount <= 0) {
            itemCount = 0;
            circleIndicatorLayout.removeAllViews();
            if (pagerAdapter != null) {
                pagerAdapter.setDataProvider(dataProvider);
                viewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
            }
            return;
        }
        updateIndicatorVisibility();
        // 循环模式下从中间位置开始，并与第一项对齐
        if (isLoop) {
            // Starts at the first multiple of itemCount at or below 2500, plus one, which is item
            // 0; with 3 items this is 2500 - 1 + 1 = 2500.
            currentPosition = 2500 - 2500 % itemCount + 1;
            previousPosition = 1;
        } else {
            currentPosition = previousPosition = 0;
        }
        initIndicators();
        bindData(this.dataProvider);
    }

    /**
     * Same setup as setBannerData, but it keeps the old indicatorViews list and returns on empty
     * data without touching the adapter, so earlier pages stay.
     */
    public final void initBannerData(final BaseListAdapter dataProvider) {
        this.dataProvider = dataProvider;
        itemCount = this.dataProvider.getCount();
        if (itemCount <= 0) {
            return;
        }
        updateIndicatorVisibility();
        if (isLoop) {
            currentPosition = 2500 - 2500 % itemCount + 1;
            previousPosition = 1;
        } else {
            currentPosition = previousPosition = 0;
        }
        initIndicators();
        bindData(dataProvider);
    }

    private void initIndicators() {
        // With one item or none, no indicator is built; updateIndicatorVisibility has already
        // hidden it.
        if (itemCount <= 1) {
            return;
        }
        switch (indicatorStyle) {
            case 1:
                indicatorViews.clear();
                circleIndicatorLayout.removeAllViews();
                // One dot per item, and the selected one is the current page's data index.
                for (int i = 0; i < itemCount; i++) {
                    ImageView indicator = new ImageView(getContext());
                    indicator.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(indicatorInterval, indicatorInterval, indicatorInterval, indicatorInterval);
                    indicator.setLayoutParams(layoutParams);
                    // This is the real index of the current page in both modes.
                    if (i == toRealPosition(currentPosition)) {
                        indicator.setImageResource(selectedIndicatorRes);
                    } else {
                        indicator.setImageResource(unselectedIndicatorRes);
                    }
                    indicatorViews.add(indicator);
                    if (indicatorStyle == 1) {
                        circleIndicatorLayout.addView(indicator, layoutParams);
                    }
                }
                break;
            case 2:
                // The text always starts at "1/N" because each setup path starts at data index 0.
                numIndicatorView.setText(String.format(Locale.CHINA, "1/%d", itemCount));
                break;
            default:
                break;
        }
    }

    private void updateIndicatorVisibility() {
        // The indicator shows only when there are at least two items and showIndicator was set in
        // XML; otherwise it is GONE and takes no space.
        int visibility = (itemCount > 1 && showIndicator) ? VISIBLE : GONE;
        switch (indicatorStyle) {
            case 1:
                circleIndicatorLayout.setVisibility(visibility);
                break;
            case 2:
                numIndicatorView.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the gravity and spacing rules of the constructor again, so after
     * setIndicatorBottomSpacing or setIndicatorRightSpacing this must be called for the new values
     * to show.
     */
    public final void updateIndicatorLayout() {
        if (indicatorContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = indicatorContainer.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if ((indicatorGravity & Gravity.LEFT) == Gravity.LEFT) {
            // These branches zero the spacing fields themselves, so with centred or left gravity a
            // right spacing set earlier is lost; with right gravity and a right spacing of 24 the
            // margins become 0, 0, 24 and the bottom spacing.
            indicatorRightSpacing = 0;
            ((LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else if ((indicatorGravity & Gravity.RIGHT) == Gravity.RIGHT) {
            indicatorLeftSpacing = 0;
            ((LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.RIGHT;
        } else {
            indicatorLeftSpacing = 0;
            indicatorRightSpacing = 0;
            ((LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        int leftSpacing = indicatorLeftSpacing < 0 ? 0 : indicatorLeftSpacing;
        int rightSpacing = indicatorRightSpacing < 0 ? 0 : indicatorRightSpacing;
        int bottomSpacing = indicatorBottomSpacing < 0 ? 0 : indicatorBottomSpacing;
        ((LayoutParams) layoutParams).setMargins(leftSpacing, 0, rightSpacing, bottomSpacing);
        indicatorContainer.setLayoutParams(layoutParams);
    }

    /**
     * Only stores the value; updateIndicatorLayout applies it.
     */
    public final void setIndicatorBottomSpacing(final int bottomSpacing) {
        this.indicatorBottomSpacing = bottomSpacing;
    }

    public final void setIndicatorRightSpacing(final int rightSpacing) {
        this.indicatorRightSpacing = rightSpacing;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Pressing pauses auto-play so the page does not move under the finger; lifting,
        // cancelling or touching outside resumes it, and the event is always passed on to the
        // children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (autoPlay) {
                    if (autoPlayListener == null) {
                        handler.removeCallbacks(autoPlayRunnable);
                    } else {
                        autoPlayListener.setPaused(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Auto-play runs only while the view is visible; startAutoPlay still checks attachment and
        // window focus.
        if (visibility == VISIBLE) {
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
     * With an AutoPlayListener set, the caller drives paging by calling this for each step; the
     * run reposts nothing because postAutoPlay skips posting when a listener exists.
     */
    public final void triggerAutoPlay() {
        if (autoPlayListener != null) {
            autoPlayRunnable.run();
        }
    }

    private void startAutoPlay() {
        // Nothing starts unless auto-play is on, the view is attached and its window has focus;
        // any pending post is removed first, so only one Runnable is queued.
        if (autoPlay && isAttachedToWindow() && hasWindowFocus()) {
            if (autoPlayListener == null) {
                handler.removeCallbacks(autoPlayRunnable);
                handler.postDelayed(autoPlayRunnable, autoPlayDuration);
            } else {
                autoPlayListener.resume();
            }
        }
    }

    private void stopAutoPlay() {
        if (autoPlay) {
            if (autoPlayListener == null) {
                handler.removeCallbacks(autoPlayRunnable);
            } else {
                autoPlayListener.setPaused(true);
            }
        }
    }

    /**
     * The order matters: the flag is set before starting and cleared after stopping, because both
     * helpers do nothing while autoPlay is false.
     */
    public final void setAutoPlay(boolean autoPlay) {
        if (autoPlay) {
            this.autoPlay = true;
            startAutoPlay();
        } else {
            stopAutoPlay();
            this.autoPlay = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes playback on reattach, as onDetachedFromWindow stopped it.
        startAutoPlay();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset,
                                     final int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // Outside listeners get data indices, so the 5000 pager positions of loop mode stay
            // hidden from them.
            pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(final int position) {
        if (isLoop) {
            // 循环模式下位置接近两端时跳回中间的对应位置
            if (position > itemCount && (position >= 4000 || position <= 1000)) {
                // With 3 items, page 4000 maps to 2500 - 1 + (4000 % 3 = 1) = 2500, item 0 as
                // before; the jump without animation calls onPageSelected again for 2500, which
                // does the listener and indicator updates skipped by this return.
                int newPosition = position % itemCount;
                newPosition = 2500 - 2500 % itemCount + newPosition;
                currentPosition = newPosition;
                previousPosition = currentPosition - 1;
                viewPager.setCurrentItem(newPosition, false);
                return;
            }
        }
        currentPosition = position;
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(toRealPosition(position));
        }
        switch (indicatorStyle) {
            case 1:
                // Loop mode resets every dot; the formula is the same loop mapping as
                // toRealPosition. Without looping, only the previous dot is cleared and the new
                // one set, which needs indicatorViews to hold itemCount entries.
                if (isLoop) {
                    if (indicatorViews != null && !indicatorViews.isEmpty() && itemCount > 0) {
                        int size = indicatorViews.size();
                        for (int i = 0; i < size; i++) {
                            ImageView indicator = (ImageView) indicatorViews.get(i);
                            if (indicator != null) {
                                indicator.setImageResource((i == (currentPosition + itemCount - 1) % itemCount)
                                        ? selectedIndicatorRes : unselectedIndicatorRes);
                            }
                        }
                    }
                } else {
                    (((ImageView) indicatorViews.get((previousPosition + itemCount) % itemCount)))
                            .setImageResource(unselectedIndicatorRes);
                    (((ImageView) indicatorViews.get((toRealPosition(position) + itemCount) % itemCount)))
                            .setImageResource(selectedIndicatorRes);
                }
                // Stored as a pager position, even in loop mode, for the next selection.
                previousPosition = position;
                break;
            case 2:
                // The shown page number is the data index plus one, for example "3/5" for index 2.
                numIndicatorView.setText(String.format(Locale.CHINA,
                        "%d/%d", (1 + toRealPosition(position)), itemCount));
                break;
            default:
                break;
        }
    }

    public final void setCurrentItem(final int position) {
        // Takes a data index; anything outside 0 to itemCount - 1, or a call before data is bound,
        // is ignored.
        if (itemCount <= 0 || position < 0 || position >= itemCount) {
            return;
        }
        if (isLoop) {
            // With 3 items, index 2 becomes pager page 2500 + 2 = 2502, which toRealPosition maps
            // back to (2501 + 3) % 3 = 2.
            currentPosition = 2500 - 2500 % itemCount + 1 + position;
            previousPosition = currentPosition - 1;
        } else {
            currentPosition = position;
            previousPosition = viewPager.getCurrentItem();
        }
        // Switches without animation; onPageSelected then updates the indicator and the listener.
        viewPager.setCurrentItem(currentPosition, false);
    }

    public final void setScrollable(final boolean scrollable) {
        // With one item or none, the setting made in bindData stays, so a lone page can never be
        // swiped.
        if (itemCount > 1) {
            if (viewPager != null) {
                viewPager.setScrollable(scrollable);
            }
        }
    }

    public final void setIndicatorShown(boolean show) {
        // The call only takes effect when an indicator is allowed, that is at least two items and
        // showIndicator; otherwise it is left hidden.
        boolean hasMoreData = (itemCount > 1 && showIndicator);
        switch (indicatorStyle) {
            case 1:
                if (hasMoreData) {
                    circleIndicatorLayout.setVisibility(show ? VISIBLE : GONE);
                }
                break;
            case 2:
                if (hasMoreData) {
                    numIndicatorView.setVisibility(show ? VISIBLE : GONE);
                }
                break;
            default:
                break;
        }
    }

    public final BaseListAdapter getDataProvider() {
        return dataProvider;
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public final void setAutoPlayListener(AutoPlayListener autoPlayListener) {
        this.autoPlayListener = autoPlayListener;
    }

    public interface AutoPlayListener {
        void resume();

        void setPaused(boolean paused);
    }

    /**
     * Inner adapter that turns pager positions into data indices and lets the data provider build
     * each page view.
     */
    private final class BannerPagerAdapter extends PagerAdapter {
        private BaseListAdapter dataProvider = null;

        BannerPagerAdapter() {
        }

        /**
         * One item gives one page and fewer than one gives none; for more, loop mode reports 5000
         * pages, or else the item count.
         */
        public final int getCount() {
            return dataProvider.getCount() == 1 ? dataProvider.getCount() :
                    (dataProvider.getCount() < 1 ? 0 : (isLoop ? 5000 : dataProvider.getCount()));
        }

        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        final void setDataProvider(final BaseListAdapter dataProvider) {
            this.dataProvider = dataProvider;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Many pager positions map to the same data index in loop mode, so the provider may be
            // asked for one item's view several times.
            View view = dataProvider.inflateItemView(container, toRealPosition(position));
            container.addView(view);
            return view;
        }
    }
}
