/*
 * A Kotlin one-argument function that casts its argument to Boolean and passes it, with the stored
 * fragment, to a static fragment handler, then returns that handler's result.
 */
package com.vivo.space.forum.secondary;

import androidx.fragment.app.Fragment;

import com.vivo.space.live.fragment.ShoppingBagFragment;

import kotlin.jvm.functions.Function1;

/// Forwards a boolean to the fragment handler selected by index.
public final class SecondaryBooleanFunction implements Function1 {
    public SecondaryBooleanFunction(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            // Index 0 targets ForumSecondaryFragment; every other index treats the fragment as a
            // ShoppingBagFragment.
            case 0:
                return ForumSecondaryFragment.onMultiModeChanged((ForumSecondaryFragment) fragment, (Boolean) value);
            default:
                return ShoppingBagFragment.onNavBarVisibilityChanged((ShoppingBagFragment) fragment, (Boolean) value);
        }
    }

    public final Fragment fragment;
    public final int index;
}
