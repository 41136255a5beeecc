/*
 * Extends a tab layout to set its selected, normal and indicator colors from resources or from a
 * color state list, and lets callers add tabs by text. The indicator color is kept in a field so
 * it can be pushed back to the base class each time window visibility changes. tabItems holds
 * VTabItem views; a text style is applied to their labels after each text tab is added, and the
 * list is cleared along with the tabs.
 */
package com.vivo.common.widget.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.tabs.VTabLayoutInternal;

import java.util.ArrayList;
import java.util.Iterator;

import font.AbsKeyBoardController;

public class VTabLayout extends VTabLayoutInternal {
    private final Context context;
    private int indicatorColor;
    private int maxLines = 7;
    private final ArrayList tabItems = new ArrayList<>();
    /**
     * When false, onTouchEvent consumes every event without passing it to the base class.
     */
    private boolean touchEnabled = true;

    static {
        PathInterpolatorCompat.create(0.33f, 0.0f, 0.67f, 1.0f);
    }

    public VTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // mSelectColor and mNormalColor are base-class fields; setTabColors later overwrites them.
        mSelectColor = ContextCompat.getColor(context, R.color.vigour_tab_layout_item_select_color);
        mNormalColor = ContextCompat.getColor(context, R.color.vigour_tab_layout_item_normal_color);
        indicatorColor = ContextCompat.getColor(context, R.color.vigour_tab_layout_item_indicator_color);
        getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_item_select_text_size);
        getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_item_normal_text_size);
        getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_custom_item_indicator_offset);
    }

    public final void addTextTab(String text) {
        addTab(newTab().setText(text));
        // The style is reapplied to every tracked item each time, not just the new one, with
        // maxLines passed along.
        Iterator iterator = tabItems.iterator();
        while (iterator.hasNext()) {
            VTabItem tabItem = (VTabItem) iterator.next();
            AbsKeyBoardController.applyTextStyle(context, tabItem.textView, maxLines);
        }
    }

    public final void setIndicatorColor(int color) {
        indicatorColor = color;
        setSelectedTabIndicatorColor(color);
    }

    public final void setTabColors(ColorStateList colors) {
        setTabTextColors(colors);
        // A state the list does not define falls back to the resource default color.
        mSelectColor = colors.getColorForState(HorizontalScrollView.ENABLED_SELECTED_STATE_SET, ContextCompat.getColor(context, R.color.vigour_tab_layout_item_select_color));
        mNormalColor = colors.getColorForState(HorizontalScrollView.ENABLED_STATE_SET, ContextCompat.getColor(context, R.color.vigour_tab_layout_item_normal_color));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reapplies the stored color on each visibility change.
        setIndicatorColor(indicatorColor);
    }

    @Override
    public final void removeAllTabs() {
        super.removeAllTabs();
        // Clearing tabItems as well keeps it from holding items of removed tabs.
        tabItems.clear();
    }
}
