/*
 * LiveData observer whose behaviour depends on kind. For kind 0 it unboxes each emitted Boolean
 * and passes it as the empty state of a personal recommend fragment. For any other kind it ignores
 * the value and asks a shopping bag fragment to refresh its message.
 */
package com.vivo.space.forum.activity.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.vivo.space.live.fragment.ShoppingBagFragment;

public final class ForumLiveDataObserver implements Observer {
    public final int kind;
    public final Fragment target;

    public ForumLiveDataObserver(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects non-null Boolean values, because a null would throw
                // NullPointerException on unboxing.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                PersonalRecommendFragment.onEmptyStateChanged((PersonalRecommendFragment) this.target, zBooleanValue);
                return;
            default:
                ShoppingBagFragment.onRefreshMessage((ShoppingBagFragment) this.target);
                return;
        }
    }
}
