package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's own navigation bar base: Material's NavigationBarView, with the reselect listener
 * type its subclasses name.
 */
public abstract class VNavigationBarViewInternal extends NavigationBarView {

    public VNavigationBarViewInternal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called when the selected item is selected again.
     */
    public interface OnItemReselectedListener extends NavigationBarView.OnItemReselectedListener {
    }
}
