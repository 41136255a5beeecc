/*
 * Handles gestures on the official comment list the same way the main list does, except for three
 * points. The RecyclerView comes from the official layout's list layout. The controller's helper
 * is cast to LivePageCoverageCustomView before each call. Scroll and fling are never claimed. A
 * down on blank space that LiveCommonUtils reports as a double click triggers a like, and a single
 * tap up reports the touched comment and the official-area flag.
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
import com.vivo.space.live.view.LiveCommentOfficialLayout;
import com.vivo.space.live.view.LiveOfficialListLayout;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.lib.utils.LogUtils;

/**
 * 官方评论列表的手势识别器。
 */
public final class LiveOfficialCommentGestureListener
        implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Supplies the official layout, the helper and the hit-testing methods. Each is read again on
     * every event.
     */
    final LiveOfficialCommentController controller;

    LiveOfficialCommentGestureListener(LiveOfficialCommentController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        if (e != null) {
            LiveOfficialCommentController ctrl = controller;
            LiveCommentOfficialLayout officialLayout = ctrl.getOfficialLayout();
            // Each step can yield null, and a null anywhere leaves contentView null so the touch
            // counts as blank.
            LiveOfficialListLayout list = officialLayout != null ? officialLayout.getOfficialListLayout() : null;
            RecyclerView rv = list != null ? list.getRecyclerView() : null;
            View childUnder = rv != null ? rv.findChildViewUnder(e.getX(), e.getY()) : null;
            LiveCommentItemViewLayout touchedItem = childUnder instanceof LiveCommentItemViewLayout
                    ? (LiveCommentItemViewLayout) childUnder : null;
            View contentView = touchedItem != null ? touchedItem.getContentView() : null;
            Integer contentRight = contentView != null ? contentView.getRight() : null;
            float touchX = e.getX();
            Integer contentTop = contentView != null ? contentView.getTop() : null;
            ForumExtend.handleVideoRoute(
                    "officialRvGestureDetector onDown right = " + contentRight
                            + " e.x " + touchX
                            + " top = " + contentTop,
                    "LiveOfficialCommentController"
            );

            // With content right 300 and top 20, a touch at (320, 40) or (100, 10) is blank; (100,
            // 40) sits on the content and cannot like.
            boolean isBlankArea = contentView == null
                    || (float) contentView.getRight() < e.getX()
                    || (float) contentView.getTop() > e.getY();

            // 触点不在评论内容上且为双击时点赞
            if (isBlankArea && LiveCommonUtils.isDoubleClick(e)) {
                LogUtils.debug("LiveOfficialCommentController", "officialCommentLikeClick");
                // The helper is cast to LivePageCoverageCustomView, so any other callback
                // implementation would throw ClassCastException here.
                LiveCommentActionCallback callback = ctrl.getCommentHelper();
                if (callback != null) {
                    ((LivePageCoverageCustomView) callback).onLikeTapped(e.getX(), e.getRawY());
                }
            }
        }

        ForumExtend.handleVideoRoute(
                "officialRvGestureDetector onDown return false",
                "LiveOfficialCommentController"
        );
        // Returns false whether or not a like was sent.
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        // The interception result is read but discarded, so a show-press changes nothing.
        LiveCommentActionCallback callback = controller.getCommentHelper();
        if (callback != null) {
            ((LivePageCoverageCustomView) callback).isInterceptingGesture();
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        // Unlike onDown, this path does not check for a double click. Every single tap up reaches
        // the callback, with a null comment if nothing was hit.
        LiveOfficialCommentController ctrl = controller;

        // 查找点击的评论
        LiveCommentItemDelegate.LiveCommentDto commentDto = ctrl.findTouchedComment(e);

        // 检查是否是点击官方评论区域
        boolean isOfficialCommentTouched = ctrl.isOfficialCommentTouched(e);

        LiveCommentActionCallback callback = ctrl.getCommentHelper();
        if (callback != null) {
            ((LivePageCoverageCustomView) callback).onCommentTapped(commentDto, isOfficialCommentTouched);
        }

        // Always reports the tap as consumed, even with no helper set.
        return true;
    }

    // --- 以下手势不处理 ---

    @Override
    public final void onLongPress(MotionEvent e) {
        // 未处理
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Unlike the main list's listener, scrolls here never ask the helper about interception.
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
