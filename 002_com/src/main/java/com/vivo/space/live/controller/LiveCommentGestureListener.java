/*
 * Turns touches on the main comment list into calls on the controller's LiveCommentActionCallback.
 * onDown finds the RecyclerView child under the finger. If no comment content is there, or the
 * touch is right of or above that content, and LiveCommonUtils reports a double click, it requests
 * a like. onSingleTapUp resolves the touched comment and the official-area flag through the
 * controller and reports both. Scroll and fling return whatever the callback's
 * isInterceptingGesture says, and the remaining gestures only log.
 */
package com.vivo.space.live.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.live.delegate.LiveCommentItemDelegate;
import com.vivo.space.live.utils.LiveCommonUtils;
import com.vivo.space.live.view.LiveCommentItemViewLayout;
import com.vivo.space.live.view.LiveCommentLayout;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 评论区列表的主手势识别器。
 */
public final class LiveCommentGestureListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Supplies the comment layout, the callback and the hit-testing helpers. Each one is fetched
     * again on every event.
     */
    final LiveCommentController2 controller;

    LiveCommentGestureListener(LiveCommentController2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onDoubleTap e = " + e, "ILiveCommentController");
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onDoubleTapEvent e = " + e, "ILiveCommentController");
        return false;
    }

    /**
     * Returns false on every path, whether or not a like was triggered.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onDown", "ILiveCommentController");
        if (e != null) {
            ForumExtend.handleVideoRoute("initCommentGestureDetector onDown x = " + e.getX() + "  y = " + e.getY(), "ILiveCommentController");
            LiveCommentController2 ctrl = controller;
            LiveCommentLayout cl = ctrl.getCommentLayout();
            RecyclerView rv = cl != null ? cl.getRecyclerView() : null;
            View child = rv != null ? rv.findChildViewUnder(e.getX(), e.getY()) : null;
            // A child that is not a LiveCommentItemViewLayout, or no child at all, leaves
            // contentView null, and the touch then counts as blank.
            LiveCommentItemViewLayout itemLayout = child instanceof LiveCommentItemViewLayout
                    ? (LiveCommentItemViewLayout) child : null;
            View contentView = itemLayout != null ? itemLayout.getContentView() : null;
            Integer cvRight = contentView != null ? contentView.getRight() : null;
            Integer cvTop = contentView != null ? contentView.getTop() : null;
            ForumExtend.handleVideoRoute("initCommentGestureDetector onDown right = " + cvRight + " top = " + cvTop, "ILiveCommentController");

            // Example with content right 300 and top 20: a touch at (350, 50) is right of the
            // content and counts as blank; (100, 10) is above it and counts as blank; (100, 50)
            // lies on the content and never likes.
            boolean isBlankArea = contentView == null
                    || (float) contentView.getRight() < e.getX()
                    || (float) contentView.getTop() > e.getY();
            if (isBlankArea) {
                if (LiveCommonUtils.isDoubleClick(e)) {
                    LogUtils.debug("ILiveCommentController", "commentLikeClick");
                    LiveCommentActionCallback callback = ctrl.getCommentHelper();
                    if (callback != null) {
                        // Passes the view-relative X but the screen-relative raw Y, as the
                        // callback's parameters describe.
                        callback.onLikeTapped(e.getX(), e.getRawY());
                    }
                }
                ForumExtend.handleVideoRoute("initCommentGestureDetector onDown return true", "ILiveCommentController");
            }
        }

        ForumExtend.handleVideoRoute("initCommentGestureDetector onDown return false", "ILiveCommentController");
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onShowPress e = " + e, "ILiveCommentController");
        LiveCommentActionCallback callback = controller.getCommentHelper();
        // The interception result is computed but not used by onShowPress.
        if (callback != null) {
            callback.isInterceptingGesture();
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        LogUtils.debug("ILiveCommentController", "initCommentGestureDetector onSingleTapUp e = " + e);
        LiveCommentController2 ctrl = controller;
        // The callback receives whatever these two lookups return, including a null comment.
        LiveCommentItemDelegate.LiveCommentDto commentDto = ctrl.findTouchedComment(e);
        boolean isOfficialCommentTouched = ctrl.isOfficialCommentTouched(e);
        LiveCommentActionCallback callback = ctrl.getCommentHelper();
        if (callback != null) {
            callback.onCommentTapped(commentDto, isOfficialCommentTouched);
        }

        // Reports the tap as consumed even when no callback is set.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onSingleTapConfirmed e = " + e, "ILiveCommentController");
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onFling e = " + e2, "ILiveCommentController");
        LiveCommentActionCallback callback = controller.getCommentHelper();
        // With no callback the fling is never claimed.
        return callback != null ? callback.isInterceptingGesture() : false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onLongPress e = " + e, "ILiveCommentController");
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        ForumExtend.handleVideoRoute("initCommentGestureDetector onScroll e = " + e2, "ILiveCommentController");
        LiveCommentActionCallback callback = controller.getCommentHelper();
        // Same rule as onFling: the callback alone decides whether the scroll is claimed, and no
        // callback means false.
        return callback != null ? callback.isInterceptingGesture() : false;
    }
}
