/*
 * Gesture listener that, once a single tap is confirmed, asks the owning TouchHelper's banner
 * delegate to refresh the item for that helper's tag.
 */
package com.vivo.space.forum.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import forum.delegate.PostDetailSubBannerDelegate;

public final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {

    final TouchHelper owner;
    GestureTapListener(TouchHelper touchHelper){
        this.owner = touchHelper;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ((PostDetailSubBannerDelegate) TouchHelper.getPresenter(owner)).refreshItem(owner.getTag());
        // Returning true marks the tap as consumed.
        return true;
    }

}
