/*
 * Gives one held object four listener roles at once (bottom-nav height, number-picker selection,
 * load-more and animation update), each forwarding to a different static handler. Each callback
 * casts obj to a different type, so only the callback that matches the wrapped object's real type
 * can run without a ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import blur.navigation.BottomNavigationManager;

import com.torviria.widget.timepicker.VScrollNumberPicker;
import com.vivo.space.forum.view.vote.picker.VTimePicker;
import com.vivo.space.forum.widget.ForumLoadMoreFooter;
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;
import com.vivo.systemlighteffect.sydavan.BorderHighLightEffect;

import lighteffect.animation.AnimationConfig;

public final class CallbackForwarder implements BottomNavigationManager.BottomNavHeightCallback, VScrollNumberPicker.OnSelectChangedListener, ForumLoadMoreFooter.OnLoadMoreListener, AnimationConfig.UpdateListener {
    public final Object obj;

    public CallbackForwarder(Object obj) {
        this.obj = obj;
    }

    @Override
    public void onLoadMore() {
        LiveLandSpaceShoppingBagDialogFragment.onScrollChanged((LiveLandSpaceShoppingBagDialogFragment) this.obj);
    }

    /**
     * Hands the height over first and the fragment second, the order the static handler takes.
     */
    @Override
    public void onHeightReady(int i) {
        MultiFeedsFragment.onVideoFullScreenStateChanged(i, (MultiFeedsFragment) this.obj);
    }

    /**
     * Only the second selected string goes to the picker; the first is dropped.
     */
    @Override
    public void onSelectChanged(String str, String str2) {
        VTimePicker.parseHourText((VTimePicker) this.obj, str2);
    }

    /**
     * Only the integer progress value is forwarded; the float fraction is ignored.
     */
    @Override
    public void onUpdate(float f, int i) {
        BorderHighLightEffect.advanceOut((BorderHighLightEffect) this.obj, i);
    }
}
