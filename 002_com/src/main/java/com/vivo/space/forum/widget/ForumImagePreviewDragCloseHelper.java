/*
 * Turns single-finger vertical drags on a preview image into a drag-to-close gesture. handleTouch
 * returns true (consumed) only while a drag runs or must be ended; during a drag it moves and
 * shrinks the drag view and fades the content background. On release it closes or restores by
 * distance. Drag flag, positions, pointer id and long-press state persist in AbsDragCloseHelper
 * between calls, so events must arrive in order starting from ACTION_DOWN.
 */
package com.vivo.space.forum.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.vivo.space.forum.ForumBaseActivity;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import app.device.NavigationUtils;
import app.gesture.AbsDragCloseHelper;

/**
 * 帖子图片预览拖拽控制帮助类
 */
public final class ForumImagePreviewDragCloseHelper extends AbsDragCloseHelper {

    public ForumImagePreviewDragCloseHelper(@NonNull ForumBaseActivity activity) {
        this.activity = activity;
        viewConfig = ViewConfiguration.get(activity);
        topBound = AppInfoUtils.getStatusBarHeight(this.activity);
        statusBarHeight = NavigationUtils.getNavigationBarHeight(activity);
        screenHeight = AbsDragCloseHelper.getRealScreenHeight(this.activity);
    }

    public final boolean handleTouch(@NonNull MotionEvent ev) {
        // A second finger ends any drag: a running drag is animated back and the event consumed;
        // otherwise state is reset, a pending long press cancelled, and the event left unconsumed.
        if (ev.getPointerCount() > 1) {
            // 多指时
            if (dragging) {
                dragging = false;
                animateRestore();
                return true;
            } else {
                resetDrag();
                forceCancelLongPress();
                return false;
            }
        }
        // While the listener blocks dragging, every event is passed on and the drag flag dropped
        // without any animation.
        if (listener != null && listener.isDragBlocked()) {
            LogUtils.debug("ForumImagePreviewDragCloseHelper", "action dispatch--->");
            dragging = false;
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtils.debug("ForumImagePreviewDragCloseHelper", "action down--->");
            resetDrag();
            downY = ev.getY();
            downX = ev.getX();
            lastRawY = ev.getRawY();
            lastRawX = ev.getRawX();
            if (isOutOfRange()) {
                return false;
            }
            longPressPending = true;
            startLongPress();
            pointerId = ev.getPointerId(0);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("ForumImagePreviewDragCloseHelper",
                    new StringBuilder("action move--->").append(dragging).append("---").append(lastRawY).append("---"),
                    isOutOfRange());
            if (isOutOfRange()) {
                return false;
            }
            // lastRawY is -1 after up or cancel, so a stray move with no fresh down is consumed
            // but moves nothing.
            if (lastRawY == -1) {
                return true;
            }
            // A first pointer different from the one seen at down breaks the gesture: a drag is
            // animated back and tracking reset.
            if (pointerId != ev.getPointerId(0)) {
                if (dragging) {
                    animateRestore();
                }
                resetDrag();
                return true;
            }
            float nextEventY = ev.getY();
            float nextEventX = ev.getX();
            // A drag starts only once vertical travel exceeds twice the touch slop and 1.5 times
            // the horizontal travel; e.g. slop 8: dy 30, dx 15 passes (30 > 16, 30 > 22.5), dy 30,
            // dx 25 does not.
            if (dragging || (Math.abs(nextEventY - downY) > viewConfig.getScaledTouchSlop() * 2
                    && Math.abs(nextEventY - downY) > Math.abs(nextEventX - downX) * 1.5)) {
                downY = nextEventY;
                downX = nextEventX;
                LogUtils.debug("ForumImagePreviewDragCloseHelper", "action move---> start drag close");
                forceCancelLongPress();
                float y = ev.getRawY();
                float x = ev.getRawX();
                if (!dragging) {
                    dragging = true;
                    if (listener != null) {
                        listener.onDragStart();
                    }
                }
                translationY = y - lastRawY + offsetY;
                translationX = x - lastRawX + offsetX;
                // k is 1 minus the drag's share of the view height, clamped to 0..1; e.g. height
                // 2000, translationY 600 gives k 0.7 and background alpha 178.
                float k = Math.abs(translationY / dragView.getHeight());
                k = 1 - k;
                if (k > 1) {
                    k = 1;
                } else if (k < 0) {
                    k = 0;
                }
                if (contentView.getBackground() != null && contentView.getBackground().mutate() != null) {
                    contentView.getBackground().mutate().setAlpha((int) (255 * k));
                }
                if (listener != null) {
                    listener.onDragProgress(k);
                }
                // The listener got k before this floor; scale never drops below 0.4, so
                // translationY 1500 gives alpha 63 but scale 0.4.
                if (k < 0.4f) {
                    k = 0.4f;
                }
                dragView.setTranslationY(translationY);
                dragView.setTranslationX(translationX);
                dragView.setTranslationX(translationX);
                dragView.setScaleX(k);
                dragView.setScaleY(k);
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("ForumImagePreviewDragCloseHelper", new StringBuilder("action up--->"), dragging);
            if (isOutOfRange()) {
                return false;
            }
            lastRawY = -1;
            cancelLongPress();
            if (dragging) {
                // Release past 500 px either way closes; anything nearer, e.g. 300, animates back.
                if (translationY > 500 || translationY < -500) {
                    animateClose(translationY);
                } else {
                    animateRestore();
                }
                dragging = false;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel always drops the long press and ends tracking; only a running drag is
            // animated back and reported consumed.
            forceCancelLongPress();
            lastRawY = -1;
            if (dragging) {
                animateRestore();
                dragging = false;
                return true;
            }
        }
        return false;
    }
}
