/*
 * A Kotlin function that hands a load state to ForumSecondaryFragment when index is 0, or
 * otherwise a shop bag response to ShoppingBagFragment, and returns the handler's result.
 */
package com.vivo.space.forum.secondary;

import androidx.fragment.app.Fragment;

import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.live.fragment.ShoppingBagFragment;

import kotlin.jvm.functions.Function1;

import live.dto.MixShopBagResponse;

/// Forwards the value to the fragment handler selected by index.
public final class SecondaryLoadStateFunction implements Function1 {
    public SecondaryLoadStateFunction(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0:
                // The argument must match the branch: a LoadState for 0 and a MixShopBagResponse
                // otherwise, or the cast throws a ClassCastException.
                return ForumSecondaryFragment.onLoadStateChanged((ForumSecondaryFragment) fragment, (LoadState) value);
            default:
                return ShoppingBagFragment.onSearchResultLoaded((ShoppingBagFragment) fragment, (MixShopBagResponse) value);
        }
    }

    public final int index;
    public final Fragment fragment;
}
