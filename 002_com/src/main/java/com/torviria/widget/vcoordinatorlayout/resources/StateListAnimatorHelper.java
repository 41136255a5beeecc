/*
 * Inflates the state list animator named by android:stateListAnimator in the app bar's attributes
 * or style and installs it on the VAppBarLayout.
 */
package com.torviria.widget.vcoordinatorlayout.resources;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.torviria.widget.vcoordinatorlayout.VAppBarLayout;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class StateListAnimatorHelper {

    public static void applyStateListAnimator(VAppBarLayout appBarLayout, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = appBarLayout.getContext();
        // The one-element attribute array means index 0 below refers to android:stateListAnimator.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // Without a value the app bar keeps whatever animator it already has.
            if (typedArray.hasValue(0)) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, typedArray.getResourceId(0, 0));
                appBarLayout.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // Recycling in finally returns the TypedArray even when inflation throws.
            typedArray.recycle();
        }
    }

    private static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{android.R.attr.stateListAnimator};

}
