/*
 * Builds a row of three clickable text tabs styled from theme attributes and keeps the chosen tab
 * drawn as selected. The constructor reads a background selector for each position and one shared
 * text color list, creates the three tab views, hides the middle one and selects the first. Every
 * tab click goes through one shared handler that skips disabled tabs, calls selectTab and then
 * forwards the click to that tab's own listener, if one is set. selectTab resolves each tab's text
 * color and background for either the selected or the unselected state, reusing the one-element
 * mStateSet array.
 */
package com.vivo.common.widget.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import scale.ScaleHelper;

public class VTabSelector extends LinearLayout {
    /**
     * Per-tab arrays, all indexed by position 0 to 2: position 0 takes the left selector, 1 the
     * center and 2 the right.
     */
    private boolean mTabEnabled[] = new boolean[3];
    private Drawable mTabSelectors[] = new Drawable[3];
    private ColorStateList mTabTextColors[] = new ColorStateList[3];
    private OnClickListener mTabClickListeners[] = new OnClickListener[3];
    /**
     * Scratch state set reused by selectTab for every tab, holding either state_selected or its
     * negation.
     */
    private int mStateSet[] = new int[1];
    /**
     * Starts at -1 so the constructor's selectTab(0) is not skipped by the early return for the
     * current index.
     */
    private int mSelectedIndex = -1;
    private int mTabLayoutHeights[] = new int[3];
    private VMarqueeTextView mTabViews[] = new VMarqueeTextView[3];
    private int mTabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mTabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mTabPadding = 0;
    /**
     * Given in dp and turned into pixels by the constructor; at density 2.0 it becomes (int)(22 +
     * 0.5) = 22.
     */
    private int mBottomPadding = 11;
    private OnClickListener mTabClickHandler = new OnClickListener() {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < 3; i++) {
                // A click on a disabled tab matches no branch, so nothing is selected and no
                // listener runs.
                if (v.equals(mTabViews[i]) && (mTabEnabled[i])) {
                    // Selection is applied before the tab's listener runs, so that listener
                    // already sees the new state.
                    selectTab(i);
                    if (mTabClickListeners[i] != null) {
                        mTabClickListeners[i].onClick(v);
                    }
                    break;
                }
            }
        }
    };
    private float textScale = ScaleHelper.getScale();

    public void selectTab(int index) {
        // Reselecting the current tab leaves the styling as it is, but the click handler still
        // forwards the click.
        if (index == mSelectedIndex) {
            return;
        }
        for (int j = 0; j < 3; j += 1) {
            if (j == index) {
                mStateSet[0] = android.R.attr.state_selected;
                // Only the selected tab may scroll its text, and only at a text scale of 4.5 or
                // more; every other tab has ellipsizing cleared.
                if (textScale >= 4.5f) {
                    mTabViews[j].setEllipsize(TextUtils.TruncateAt.MARQUEE);
                } else {
                    mTabViews[j].setEllipsize(null);
                }
            } else {
                // A negated state id matches items that are not in that state when ColorStateList
                // and StateListDrawable pick an entry.
                mStateSet[0] = -android.R.attr.state_selected;
                mTabViews[j].setEllipsize(null);
            }
            if (mTabTextColors[j] != null) {
                // 0 is the fallback color when no entry of the list matches the state set.
                mTabViews[j].setTextColor(mTabTextColors[j].getColorForState(mStateSet, 0));
            }
            if ((mTabSelectors[j] != null) && (mTabSelectors[j] instanceof StateListDrawable)) {
                StateListDrawable background = (StateListDrawable) mTabSelectors[j];
                // The drawable's current child for this state becomes the background; setting a
                // background can change the view's padding, so the horizontal padding is set again
                // while top and bottom are kept.
                background.setState(new int[] { mStateSet[0] });
                Drawable current = background.getCurrent();
                if ((j < 3) && (j >= 0)) {
                    mTabViews[j].setBackgroundDrawable(current);
                    mTabViews[j].setPadding(mTabPadding, mTabViews[j].getPaddingTop(),
                            mTabPadding, mTabViews[j].getPaddingBottom());
                }
            }
        }
        mSelectedIndex = index;
    }
    
    public VTabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rounds to the nearest pixel using the system display density.
        mBottomPadding = (int) (mBottomPadding * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        TypedArray attr_array = context.obtainStyledAttributes(attrs,
                R.styleable.VTabSelector, R.attr.vTabSelectorStyle, R.style.Vigour_VTabSelector);
        mTabWidth = (int) attr_array.getDimension(R.styleable.VTabSelector_tabItemWidth, mTabWidth);
        mTabSelectors[2] = attr_array.getDrawable(R.styleable.VTabSelector_tabRightSelector);
        mTabSelectors[0] = attr_array.getDrawable(R.styleable.VTabSelector_tabLeftSelector);
        mTabSelectors[1] = attr_array.getDrawable(R.styleable.VTabSelector_tabCenterSelector);
        // One color list is shared by all three tabs; only the backgrounds differ by position.
        ColorStateList textColors = attr_array.getColorStateList(R.styleable.VTabSelector_tabTextColor);
        mTabTextColors[0] = textColors;
        for (int j = 1; j < 3; j += 1) {
            mTabTextColors[j] = textColors;
        }
        attr_array.recycle();
        mTabPadding = context.getResources().getDimensionPixelOffset(R.dimen.word_space_to_edge);
        setBaselineAligned(false);
        for (int c = 0; c < 3; c++) {
            mTabViews[c] = new VMarqueeTextView(context, null, R.attr.vTabSelectorStyle);
            // Up to a scale of 11 the text is centered; above that it sits at the bottom with
            // mBottomPadding beneath it.
            if (textScale <= 11.0f) {
                mTabViews[c].setGravity(Gravity.CENTER);
            } else {
                mTabViews[c].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                mTabViews[c].setPaddingRelative(mTabViews[c].getPaddingStart(),
                        mTabViews[c].getPaddingTop(), mTabViews[c].getPaddingEnd(), mBottomPadding);
            }
            mTabViews[c].setOnClickListener(mTabClickHandler);
            Drawable tabSelector = mTabSelectors[c];
            if ((c < 3) && (c >= 0)) {
                mTabViews[c].setBackgroundDrawable(tabSelector);
                mTabViews[c].setPadding(mTabPadding, mTabViews[c].getPaddingTop(),
                        mTabPadding, mTabViews[c].getPaddingBottom());
            }
            mTabEnabled[c] = true;
            LayoutParams paramAfter = new LinearLayout.LayoutParams(mTabWidth, mTabHeight);
            addView(mTabViews[c], paramAfter);
            mTabLayoutHeights[c] = mTabHeight;
        }
        // Only the left and right tabs stay visible.
        mTabViews[1].setVisibility(View.GONE);
        selectTab(0);
    }
}
