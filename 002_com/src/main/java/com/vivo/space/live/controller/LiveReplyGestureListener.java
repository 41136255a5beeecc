/*
 * Turns a single tap up into a reply action. The controller decides whether the tap hit the
 * official comment area. The comment reported is the one held by the comment layout's current item
 * layout, not one found under the finger.
 */
package com.vivo.space.live.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.vivo.space.live.delegate.LiveCommentItemDelegate;
import com.vivo.space.live.view.LiveCommentItemViewLayout;
import com.vivo.space.live.view.LiveCommentLayout;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 评论区回复操作专用手势识别器。
 * <p>
 * 仅关心单击回复（onSingleTapUp），其余手势方法均为空实现。
 */
public final class LiveReplyGestureListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Gives access to the official-area check, the callback and the comment layout for each tap.
     */
    final LiveCommentController2 controller;

    LiveReplyGestureListener(LiveCommentController2 controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        LogUtils.error("ILiveCommentController", "onSingleTapUp clickToReply");
        LiveCommentController2 ctrl = controller;
        // The official-area check runs even when no callback is set, in which case its result is
        // dropped.
        boolean isOfficialCommentTouched = ctrl.isOfficialCommentTouched(e);
        LiveCommentActionCallback callback = ctrl.getCommentHelper();
        if (callback != null) {
            LiveCommentLayout cl = ctrl.getCommentLayout();
            LiveCommentItemViewLayout itemLayout = cl != null ? cl.getItemLayout() : null;
            // A missing comment layout or item layout still fires the callback, with a null
            // comment.
            LiveCommentItemDelegate.LiveCommentDto commentDto = itemLayout != null ? itemLayout.getComment() : null;
            callback.onCommentTapped(commentDto, isOfficialCommentTouched);
        }

        // Returns true whether or not a callback was present.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        // 未处理
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // 未处理
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
