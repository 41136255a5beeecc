package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.VNavigationBarViewInternal;

/**
 * The app's own bottom navigation bar: a navigation bar whose items sit in a Material bottom menu
 * row.
 */
public class VBottomNavigationViewInternal extends VNavigationBarViewInternal {

    private static final int MAX_ITEM_COUNT = 6;

    public VBottomNavigationViewInternal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getMaxItemCount() {
        return MAX_ITEM_COUNT;
    }

    /** As Material's bottom navigation: without an exact height the bar takes its minimum height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = getSuggestedMinimumHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && minHeight > 0) {
            minHeight += getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.min(MeasureSpec.getSize(heightMeasureSpec), minHeight), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @NonNull
    @Override
    protected NavigationBarMenuView createNavigationBarMenuView(@NonNull Context context) {
        return new BottomNavigationMenuView(context);
    }

    /**
     * Called when an item is selected; returning true shows it as selected.
     */
    public interface OnNavigationItemSelectedListener extends OnItemSelectedListener {
    }
}
