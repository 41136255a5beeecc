/*
 * Interprets gestures on the live page coverage. A double click detected on a down event triggers
 * a like through LoginHelper, and a confirmed single tap is either consumed or toggles landscape
 * mode. clickedLike carries state from onDown to onSingleTapConfirmed, so a tap that produced a
 * like does not also toggle the layout. All other callbacks do nothing or return false.
 */
package com.vivo.space.live.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import account2.LoginHelper;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.utils.LiveCommonUtils;

public final class CoverageGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Reset on every down event, and set only when that down event is a double click.
     */
    private boolean clickedLike;
    final LivePageCoverageCustomView view;

    CoverageGestureListener(LivePageCoverageCustomView livePageCoverageCustomView) {
        this.view = livePageCoverageCustomView;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        this.clickedLike = false;
        if (LiveCommonUtils.isDoubleClick(motionEvent)) {
            this.clickedLike = true;
            // The like is run under the tag likeClick with a LikeType holding the tap coordinates,
            // or 0,0 when the event is null.
            LoginHelper.getInstance().runWithoutTag(view.getContext(), view, "likeClick", new LivePageCoverageCustomView.LikeType(motionEvent != null ? motionEvent.getX() : 0.0f, motionEvent != null ? motionEvent.getY() : 0.0f, true));
        }
        // Returning false leaves the event unconsumed even after a like.
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ForumExtend.handleVideoRoute("onSingleTapConfirmed lastEventClickLike = " + this.clickedLike, "LivePageCoverageCustomView");
        // Visibility 0 is VISIBLE: while the input view is shown, the tap is consumed.
        if (this.view.getInputView().getVisibility() == 0) {
            this.view.isInterceptingGesture();
            return true;
        } else if (this.clickedLike) {
            return true;
        } else {
            // Otherwise landscape mode is set to the opposite of whether input is showing, and its
            // return value becomes the tap result.
            return this.view.setLandScapeMode(!LivePageCoverageCustomView.isInputShowing(this.view));
        }
    }
}
