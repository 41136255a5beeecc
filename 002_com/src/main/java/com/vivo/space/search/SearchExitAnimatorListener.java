/*
 * Listens to the search exit animation. On cancel it puts the views back, with full alpha on the
 * optional fadeView and no X offset on slideView. On end it posts an IntCount carrying the
 * activity's selected index to the default EventBus. Start and repeat do nothing.
 */
package com.vivo.space.search;

import android.animation.Animator;
import android.view.View;

import app.data2.IntCount;

import org.greenrobot.eventbus.EventBus;

public final class SearchExitAnimatorListener implements android.animation.Animator.AnimatorListener {
    final SearchActivity activity;
    final View fadeView;
    final View slideView;

    public SearchExitAnimatorListener(View fadeView, View slideView, SearchActivity activity) {
        this.activity = activity;
        this.fadeView = fadeView;
        this.slideView = slideView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (this.fadeView != null) {
            this.fadeView.setAlpha(1.0F);
        }
        this.slideView.setTranslationX(0.0F);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The end event is posted even when the animation was cancelled first, since Android calls
        // onAnimationEnd after a cancel.
        IntCount event = new IntCount(SearchActivity.getSelectedIndex(activity));
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
