/*
 * Shows a ViewPager's page titles as a horizontally scrolling strip of tabs and keeps the strip
 * and the pager in step. setViewPager registers this view as the pager's page-change listener and
 * calls populateTabs, which inflates one tab per adapter page and tags each with its position.
 * Page changes arrive in onPageSelected, and tab taps go through TabClickListener to the pager;
 * both paths end in selectItem, which marks the selected tab and posts a ScrollToViewRunnable to
 * centre it. Other page callbacks are passed on to the listener set through
 * setOnPageChangeListener, since this view occupies the pager's listener.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    /**
     * The pending centring scroll, or null once it has run. selectItem replaces it, and attaching
     * to or detaching from the window re-posts or cancels it.
     */
    Runnable scrollRunnable;
    /**
     * Outer listener that hears of every tab tap before the pager reacts.
     */
    View.OnClickListener tabClickListener;
    private static final CharSequence EMPTY_TITLE = "";
    private ViewPager.OnPageChangeListener pageChangeListener;
    final TabContainer tabContainer;
    TabIndicatorListener tabIndicatorListener;
    private int selectedPosition;
    private boolean splitTitle;
    /**
     * With the default NOSAME each tab takes its own content width; SAME gives all tabs equal
     * width.
     */
    private IndicatorMode indicatorMode = IndicatorMode.MODE_WEIGHT_NOSAME;
    /**
     * One listener shared by all tabs; it tells them apart by their Integer tag.
     */
    private final View.OnClickListener tabClickHandler = new TabClickListener(this);

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new TabContainer(context);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the row grows with its tabs and fills the
        // height, which lets it become wider than this view and scroll.
        addView(tabContainer, new ViewGroup.LayoutParams(-2, -1));
    }

    public final void setOnTabClickListener(View.OnClickListener onTabClickListener) {
        tabClickListener = onTabClickListener;
    }

    public final void setTabIndicatorListener(TabIndicatorListener tabIndicatorListener) {
        this.tabIndicatorListener = tabIndicatorListener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean isPortrait;
        // An exact width means the parent fixed it, and fill-viewport then stretches a narrower
        // tab row to that width; any other mode leaves the row at its own size.
        isPortrait = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        setFillViewport(isPortrait);
        getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredWidth();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts a scroll that detaching cancelled before it ran; a scroll that already ran has
        // cleared the field, so nothing repeats.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }
    public final void enableSplitTitle() {
        splitTitle = true;
    }

    /**
     * Returns "" when there is no tab at index, since getChildAt gives null out of range, or when
     * reading the title throws.
     */
    public final String getTitle(int index) {
        try {
            View tabView = tabContainer.getChildAt(index);
            if (tabView != null) {
                TextView textView = (TextView) tabView.findViewById(R.id.space_tab_title);
                return textView.getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
    @Override
    public void onPageSelected(int position) {
        // The tabs are updated before the outer listener hears of the new page.
        selectItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Binding the same pager again does nothing. The previous pager loses its listener before the
     * adapter check, and a pager without an adapter throws IllegalStateException.
     */
    public final void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        populateTabs();
    }

    /**
     * Rebuilds every tab from the adapter, so it must run again after the page count or titles
     * change. A pager must be bound first.
     */
    public final void populateTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = this.viewPager.getAdapter();
        int countOfChild = adapter.getCount();
        for (int i = 0; i < countOfChild; i++) {
            CharSequence pageTitle = adapter.getPageTitle(i);
            if (pageTitle == null) {
                pageTitle = EMPTY_TITLE;
            }
            String str = pageTitle.toString();
            View tabNormalView = inflate(getContext(), R.layout.space_tab_normal, null);
            // The tag is the page index that TabClickListener reads back.
            tabNormalView.setTag(Integer.valueOf(i));
            tabNormalView.setFocusable(true);
            tabNormalView.setOnClickListener(this.tabClickHandler);
            TextView textView = (TextView) tabNormalView.findViewById(R.id.space_tab_title);
            textView.setText(str);
            if (splitTitle) {
                String substring;
                textView = (TextView) tabNormalView.findViewById(R.id.space_tab_title);
                TextView textView2 = (TextView) tabNormalView.findViewById(R.id.space_tab_subtitle);
                // The match is greedy, from the first '(' to the last ')': "Orders(12)" becomes
                // title "Orders" and subtitle "(12)", while "A(1)B(2)" becomes "A" with "(1)B(2)".
                // Without a match the full title stays and the subtitle keeps its inflated
                // visibility.
                Matcher matcher = Pattern.compile("\\(.+\\)").matcher(str);
                if (matcher.find()) {
                    substring = matcher.group();
                    str = str.substring(0, matcher.start());
                    textView.setText(str);
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(substring);
                }
            }

            // Equal-width mode centres the divider with no margin or padding and aligns the
            // background view to the divider's left edge. Each tab gets width 0 and weight 1, so
            // the row's width is split evenly.
            if (indicatorMode == IndicatorMode.MODE_WEIGHT_SAME) {
                View line_view = (View)tabNormalView.findViewById(R.id.space_tab_divider);
                RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) line_view.getLayoutParams();
                lineParams.rightMargin = 0;
                lineParams.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
                line_view.setLayoutParams(lineParams);
                line_view.setPadding(0,0,0,0);

                View indicator_view = (View)tabNormalView.findViewById(R.id.space_tab_background);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator_view.getLayoutParams();
                lineParams.addRule(RelativeLayout.ALIGN_RIGHT,R.id.space_tab_divider);
                params.addRule(RelativeLayout.ALIGN_LEFT,R.id.space_tab_divider);
                indicator_view.setLayoutParams(params);

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                params1.weight = 1;
                tabContainer.addView(tabNormalView, params1);
            } else {
                // Content-sized tabs; together they can grow wider than the strip and be scrolled.
                tabContainer.addView(tabNormalView, new LinearLayout.LayoutParams(-2, -1));
            }
        }
        // Clamps a position at or past the count. For example, a stored 7 with 5 pages becomes 4.
        if (this.selectedPosition >= countOfChild && countOfChild > 0) {
            this.selectedPosition = countOfChild - 1;
        }
        // selectItem also sets the pager's current item, so the pager follows the clamped
        // position. With no pages, the stored position is kept and no tab is marked.
        selectItem(this.selectedPosition);
        requestLayout();
    }

    /**
     * Throws IllegalStateException before any pager is bound. Only the tab at position is marked
     * selected; a position with no tab leaves every tab unselected and posts no scroll. A scroll
     * still pending is cancelled, so only the latest selection gets centred.
     */
    public final void selectItem(int position) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.selectedPosition = position;
        this.viewPager.setCurrentItem(position);
        int childCount = this.tabContainer.getChildCount();
        for (int m = 0; m < childCount; m++) {
            View childAt = this.tabContainer.getChildAt(m);
            boolean selected = m == position;
            childAt.setSelected(selected);
            if (selected) {
                View tabView = this.tabContainer.getChildAt(position);
                if (this.scrollRunnable != null) {
                    removeCallbacks(this.scrollRunnable);
                }
                this.scrollRunnable = new ScrollToViewRunnable(this, tabView);
                post(this.scrollRunnable);
            }
        }
    }

    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }

    /**
     * getValue gives 0 for SAME and 1 for NOSAME.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_SAME(0), MODE_WEIGHT_NOSAME(1);

        private int mValue;
        IndicatorMode(int value){
            this.mValue = value;
        }
        public final int getValue() {
            return this.mValue;
        }
    }

    /**
     * The row of tabs, as wide as its tabs, so it can be wider than the indicator and scroll.
     */
    static final class TabContainer extends LinearLayout {
        TabContainer(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    /**
     * A tab tap: the outer click listener hears it first; tapping the tab of the page already
     * shown is reported as a reselect, any other tab turns the pager to its page.
     */
    static final class TabClickListener implements View.OnClickListener {
        private final TabPageIndicator indicator;

        TabClickListener(TabPageIndicator indicator) {
            this.indicator = indicator;
        }

        @Override
        public final void onClick(View view) {
            if (indicator.tabClickListener != null) {
                indicator.tabClickListener.onClick(view);
            }
            // Reads back the page index stored as the tab's tag in populateTabs.
            int position = (Integer) view.getTag();
            if (indicator.viewPager.getCurrentItem() == position) {
                if (indicator.tabIndicatorListener != null) {
                    indicator.tabIndicatorListener.onTabReselected(position);
                }
            } else {
                // The pager then reports onPageSelected to this indicator, and its selectItem call
                // highlights and centres the tab.
                indicator.viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Scrolls the strip so the given tab stands in its middle, as far as the strip can scroll.
     */
    static final class ScrollToViewRunnable implements Runnable {
        private final TabPageIndicator indicator;
        private final View tabView;

        ScrollToViewRunnable(TabPageIndicator indicator, View tabView) {
            this.indicator = indicator;
            this.tabView = tabView;
        }

        @Override
        public final void run() {
            // Example: a tab at left 600 px and 200 px wide in a 1000 px strip gives 600 - (1000 -
            // 200) / 2 = 200, which puts the tab's centre at the strip's centre.
            int scrollX = tabView.getLeft() - (indicator.getWidth() - tabView.getWidth()) / 2;
            indicator.smoothScrollTo(scrollX, 0);
            // Cleared so that onAttachedToWindow does not repeat a scroll that has already run.
            indicator.scrollRunnable = null;
        }
    }
}
