/*
 * A horizontal scroll strip with no scroll bar. Its single child is a DividerLinearLayout styled
 * by tabPageIndicatorStyle, which wraps its width and matches this view's height. The constructor
 * reads indicator attributes from the TabPageIndicator styleable and recycles the array.
 * Measurement stretches the child to the viewport only when the parent fixes the width exactly. As
 * a ViewPager page listener, its scroll callbacks do nothing and onPageSelected throws
 * IllegalStateException.
 */
package com.vivo.space.component.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.forum.widget.DividerLinearLayout;


import java.util.regex.Pattern;

public class TabPageIndicator extends HorizontalScrollView implements
        ViewPager.OnPageChangeListener {

    static {
        Pattern.compile("\\(.+\\)");
    }

    //模式
    public enum IndicatorMode {
        MODE_WEIGHT_SAME(0),
        MODE_WEIGHT_NOSAME(1);

        private int mValue;

        IndicatorMode(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }


    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        IndicatorMode mode = IndicatorMode.MODE_WEIGHT_SAME;

        setHorizontalScrollBarEnabled(false);

        //放置子View的容器
        DividerLinearLayout view = new DividerLinearLayout(context, com.vivo.space.lib.R.attr.tabPageIndicatorStyle);
        // A wrap-content width lets the strip grow wider than this view so it can scroll. A
        // match-parent height fills the view vertically.
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, com.vivo.space.component.R.styleable.TabPageIndicator);

        float indicatorWidth = typedArray.getDimension(com.vivo.space.component.R.styleable.TabPageIndicator_tabIndicatorWidth, 0);

        int itemLayoutId = typedArray.getResourceId(
                com.vivo.space.component.R.styleable.TabPageIndicator_tabIndicatorLayoutId, com.vivo.space.component.R.layout.space_component_tab_indicator_item);

        float mTabPaddingLeft = typedArray.getDimension(com.vivo.space.component.R.styleable.TabPageIndicator_tabPaddingLeft, 0);
        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an EXACTLY width, the child is stretched to at least the viewport width, so a few
        // tabs fill the strip. With AT_MOST or UNSPECIFIED, it keeps its own width and scrolls.
        final boolean lockedExpanded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

        setFillViewport(lockedExpanded);

        final int oldWidth = getMeasuredWidth();
        // fillViewport is set before super.onMeasure so this pass already applies it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Any call here throws, whatever the position.
        throw new IllegalStateException("ViewPager has not been bound.");
    }
}
