/*
 * One delegate implements several listener interfaces and casts its single target per callback.
 * Touch events hide the post detail bottom bar, and accepted throwables go to the start page
 * manager's mourn-mode error handler. State changes update the forum fragment's scroll blur, and
 * results set a web fragment's navigation progress.
 */
package com.vivo.space.forum.activity;

import android.view.MotionEvent;

import com.vivo.space.component.widget.EatTouchEventView;
import com.vivo.space.forum.activity.fragment.ForumFragment;
import com.vivo.space.web.WebFragment;

import app.util.function.ValueConsumer;
import app.ui.listeners.StartPageManager;
import state.StateNotifier;
import ui.FloatBackListener;

public final class ForumEventDelegate implements EatTouchEventView.TouchEventListener, FloatBackListener, StateNotifier.ResultCallback, ValueConsumer {

    public final Object target;

    public ForumEventDelegate(Object target) {
        this.target = target;
    }

    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        ForumPostDetailListActivity.hideBottomBarIfVisible((ForumPostDetailListActivity) target);
    }

    @Override
    public void accept(Object throwable) {
        ((StartPageManager) target).onMournModeError((Throwable) throwable);
    }

    @Override
    public void onStateChanged(int i) {
        ((ForumFragment) target).updateBlurOnScroll(i, 8);
    }

    /**
     * The web page's setNativeImmersiveVisible value (ImmersiveVisibleCallBack) is the nav view's
     * progress.
     */
    public void accept2(int value) {
        // Forwards to onResult, so the int is boxed and the target must be a WebFragment.
        onResult(value);
    }

    @Override
    public void onResult(Object progress) {
        WebFragment.setNavProgress((WebFragment) target, (Integer) progress);
    }
}
