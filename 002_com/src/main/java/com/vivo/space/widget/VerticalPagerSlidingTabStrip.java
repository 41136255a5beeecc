/*
 * A vertical tab strip: a ScrollView holding a vertical LinearLayout with one clickable text tab
 * per ViewPager page. It draws a bar on the left edge beside the current tab, an underline along
 * the bottom and dividers between tabs. setViewPager must receive a pager that already has an
 * adapter; it registers the page-change handler and builds the tabs through populateTabs,
 * addTextTab and addTab, then styles them in updateTabStyles. Selection, scroll and indicator
 * fields are package-visible and are read by onDraw, scrollToChild and state saving.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vivo.space.R;

import java.util.Locale;

public class VerticalPagerSlidingTabStrip extends ScrollView {

    /**
     * The constructor reads this array by index: 0 is textSize and 1 is textColor.
     */
    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    private final PageChangeHandler pageListener = new PageChangeHandler(this, (byte) 0);
    private Locale locale;

    ViewPager viewPager;
    public OnPageChangeListener pageChangeListener;

    LinearLayout tabsContainer;
    int tabCount;

    /**
     * Selected page and the fraction of the way toward the next page; onDraw blends the indicator
     * between those two tabs with it.
     */
    int currentPosition = 0;
    float positionOffset = 0f;


    private Paint rectPaint;
    private Paint dividerPaint;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;

    private boolean shouldExpand = false;
    private boolean allCapsText = true;

    /**
     * These defaults are in dp (text size in sp). The constructor turns them into pixels before
     * XML attributes, given in pixels, may override them.
     */
    int scrollOffset = 52;
    private int indicatorWidth = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingVertical = 24;
    private int tabPaddingHorizontal = 0;
    private int dividerWidth = 1;
    int indicatorInset = 0;

    private int textSize = 12;
    private ColorStateList textColorStateList = null;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.BOLD;

    /**
     * Last Y passed to scrollTo by scrollToChild, so repeated requests for the same target do not
     * scroll again.
     */
    int lastScrollTarget = 0;

    private int tabBackgroundResId = 2131165277;

    /**
     * When false, onDraw reuses the indicator bounds stored by the last animated draw instead of
     * recomputing them.
     */
    boolean animateIndicator = true;

    private LinearLayout.LayoutParams defaultTabParams;
    private LinearLayout.LayoutParams expandedTabParams;

    // indicator位置
    private float indicatorLeft = 0;
    /**
     * Indicator rectangle from the last draw. Left is always 0 and right is the indicator width,
     * so only top and bottom vary.
     */
    float indicatorTop = 0;
    private float indicatorRight = 0;
    float indicatorBottom = 0;

    public VerticalPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public VerticalPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.VERTICAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Conversion must happen before the attribute reads, because those return pixels and
        // replace the defaults directly.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorWidth, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingVertical, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);

        textSize = a.getDimensionPixelSize(0, textSize);
        // Stays null when no textColor attribute is given; tab text then keeps TextView's default
        // color.
        textColorStateList = a.getColorStateList(1);

        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        indicatorColor = a.getColor(2, indicatorColor);
        underlineColor = a.getColor(12, underlineColor);
        dividerColor = a.getColor(0, dividerColor);
        indicatorWidth = a.getDimensionPixelSize(5, indicatorWidth);
        underlineHeight = a.getDimensionPixelSize(13, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(1, dividerPadding);
        tabPaddingVertical = a.getDimensionPixelSize(10, tabPaddingVertical);
        tabPaddingHorizontal = a.getDimensionPixelSize(9, tabPaddingHorizontal);
        indicatorInset = a.getDimensionPixelSize(4, indicatorInset);
        tabBackgroundResId = a.getResourceId(8, tabBackgroundResId);
        shouldExpand = a.getBoolean(7, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(6, scrollOffset);
        allCapsText = a.getBoolean(11, allCapsText);

        a.recycle();

        // Paints
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both parameter objects are shared by every tab. Default tabs fill the width, wrap their
        // height and share leftover height by weight; expanded tabs get zero height and weight 1,
        // so the container height is split evenly.
        defaultTabParams.weight = 1;
        expandedTabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public final void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        // The pager is stored before this check, so a rejected pager still replaces the previous
        // one.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // The handler is added, not set, so each call adds it again; nothing here removes it from
        // an earlier pager.
        pager.addOnPageChangeListener(pageListener);

        populateTabs();
    }

    private void populateTabs() {
        // Rebuilds from scratch, leaving one tab per current adapter page, in page order.
        tabsContainer.removeAllViews();

        tabCount = viewPager.getAdapter().getCount();

        String title;
        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof PageTitleProvider) {
                // Each title goes through toString, so getPageTitle must return non-null for every
                // page.
                title = viewPager.getAdapter().getPageTitle(i).toString();
                String subTitle = null;
                if (TextUtils.isEmpty(subTitle)) {
                    addTextTab(i, title);
                } else {
                    View convertView = View.inflate(getContext(), 2131361911, null);
                    TabViewHolder holder = new TabViewHolder(this, (byte) 0);
                    holder.subTitleView = (TextView) convertView.findViewById(R.id.sub_title);
                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.titleView.setText(title);
                    holder.titleView.setGravity(Gravity.CENTER);
                    holder.titleView.setSingleLine();
                    holder.subTitleView.setText("-" + subTitle + "-");
                    holder.subTitleView.setGravity(Gravity.CENTER);
                    holder.subTitleView.setSingleLine();
                    convertView.setTag(holder);
                    addTab(i, convertView, holder.titleView);
                }

            } else {
                title = viewPager.getAdapter().getPageTitle(i).toString();
                addTextTab(i, title);
            }
        }
        updateTabStyles();

        // A new global layout listener is registered on every rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    private void addTextTab(final int position, String title) {
        TextTabHolder holder = new TextTabHolder(this, (byte) 0);
        holder.textView = new TextView(getContext());
        holder.textView.setText(title);
        holder.textView.setGravity(Gravity.CENTER);
        holder.textView.setSingleLine();
        holder.textView.setTag(holder);
        addTab(position, holder.textView, holder.textView);
    }

    private void addTab(final int position, View tabView, View bindListener) {
        tabView.setFocusable(true);
        // Clicks are taken on bindListener, which is the tab itself for plain text tabs, while
        // focus and padding go on the whole tab view.
        bindListener.setOnClickListener(new TabClickListener2(this, position));
        tabView.setPadding(tabPaddingHorizontal, tabPaddingVertical, tabPaddingHorizontal, tabPaddingVertical);
        // Inserting at position keeps each child's index equal to its page index, which
        // updateTabStyles, onDraw and scrollToChild rely on.
        tabsContainer.addView(tabView, position, shouldExpand ? expandedTabParams : defaultTabParams);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setPadding(tabPaddingHorizontal, tabPaddingVertical, tabPaddingHorizontal, tabPaddingVertical);
            // Tabs are recognised by their holder tag. A TextTabHolder styles the tab's own text,
            // a TabViewHolder styles only its title, and untagged children get only padding.
            if (v.getTag() != null && v.getTag() instanceof TextTabHolder) {
                TextTabHolder holder = (TextTabHolder) v.getTag();
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // typeface is null here, so the default family is drawn in bold.
                holder.textView.setTypeface(typeface, typefaceStyle);
                if (textColorStateList != null) {
                    holder.textView.setTextColor(textColorStateList);
                }
            } else if (v.getTag() != null && v.getTag() instanceof TabViewHolder) {
                TabViewHolder holder = (TabViewHolder) v.getTag();
                holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                holder.titleView.setTypeface(typeface, typefaceStyle);
                if (textColorStateList != null) {
                    holder.titleView.setTextColor(textColorStateList);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without tabs there is nothing to draw; currentPosition indexes a child below, so it must
        // stay under tabCount.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw indicator line
        rectPaint.setColor(indicatorColor);

        if (animateIndicator) {
            View currentTab = tabsContainer.getChildAt(currentPosition);
            float lineTop = currentTab.getTop();
            float lineBottom = currentTab.getBottom();
            if (currentTab.getTag() != null && currentTab.getTag() instanceof TabViewHolder) {
                // For a two-line tab, the bar starts at its title view rather than at the top of
                // the tab.
                lineTop = lineTop + ((TabViewHolder) currentTab.getTag()).titleView.getTop();
            }

            // self transition
            if (positionOffset > 0 && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                final float nextTabTop;
                final float nextTabBottom;
                if (nextTab.getTag() != null && nextTab.getTag() instanceof TabViewHolder) {
                    final float nextTabLeft = nextTab.getTop() + ((TabViewHolder) nextTab.getTag()).titleView.getTop();
                    final float nextTabRight = nextTab.getBottom();

                    nextTabTop = nextTabLeft;
                    nextTabBottom = nextTabRight;
                } else {
                    nextTabTop = nextTab.getTop();
                    nextTabBottom = nextTab.getBottom();
                }

                // Linear blend toward the next tab: a current tab at 0..100, a next tab at
                // 100..200 and offset 0.25 give 25..125, before the inset shrinks both ends.
                lineTop = (positionOffset * nextTabTop + (1.0f - positionOffset) * lineTop);
                lineBottom = (positionOffset * nextTabBottom + (1.0f - positionOffset) * lineBottom);
            }

            indicatorLeft = (0);
            // indicatorInset moves the top down and the bottom up by the same amount.
            indicatorTop = (lineTop + indicatorInset);
            indicatorRight = (indicatorWidth);
            indicatorBottom = (lineBottom - indicatorInset);
        }
        canvas.drawRect(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom, rectPaint);

        // draw underline
        rectPaint.setColor(underlineColor);
        // The underline spans the container's width and covers the bottom underlineHeight pixels
        // of this view's height.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // draw divider
        dividerPaint.setColor(dividerColor);
        // One divider sits at the bottom of each tab except the last, inset by dividerPadding on
        // both sides.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(dividerPadding, tab.getBottom(), tabsContainer.getWidth() - dividerPadding, tab.getBottom(), dividerPaint);
        }
    }

    public final void setTabPaddingVertical(int paddingPx) {
        this.tabPaddingVertical = paddingPx;
        // The value is in pixels and applies to existing tabs at once; tabs added later get it
        // from addTab.
        updateTabStyles();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects state produced by onSaveInstanceState. Only the tab position is
        // restored, and the indicator follows on the next draw after requestLayout.
        VerticalPagerSlidingTabStrip$SavedState savedState = (VerticalPagerSlidingTabStrip$SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPosition = savedState.position;

        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        VerticalPagerSlidingTabStrip$SavedState savedState = new VerticalPagerSlidingTabStrip$SavedState(superState);
        savedState.position = this.currentPosition;
        return savedState;
    }

    // 滚动使指定tab可见，offset为页面滑动的像素偏移
    void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }

        int newScrollY = tabsContainer.getChildAt(position).getTop() + offset;
        // Only the first position with zero offset scrolls to 0. Every other target is pulled up
        // by scrollOffset so the tab sits that far below the top; for example, top 300, offset 0
        // and scrollOffset 156 give 144.
        if (position > 0 || offset > 0) {
            newScrollY -= scrollOffset;
        }

        if (newScrollY != lastScrollTarget) {
            lastScrollTarget = newScrollY;
            scrollTo(0, newScrollY);
        }
    }

    // 仅选中指定位置的tab
    void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; i++) {
            // Exactly one child is selected, so a selected-state color in textColorStateList marks
            // the active tab.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }
}
