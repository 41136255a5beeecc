/*
 * Drives drag-to-close for a shop activity from raw touch events. dispatchDragEvent tracks a
 * single-pointer, mostly vertical drag and applies it through the base-class state, moving,
 * scaling and fading the views as the finger moves. On release it closes the view if it was
 * dragged more than 500 px down and restores it otherwise. The return value tells the caller
 * whether the drag consumed the event.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.ShopBaseActivity;

import app.device.NavigationUtils;

public final class ShopDragCloseHelper extends AbsDragCloseHelper {

    /**
     * topBound comes from the status bar height, the field statusBarHeight from the navigation bar
     * height, and screenHeight from the real display height.
     */
    public ShopDragCloseHelper(ShopBaseActivity shopBaseActivity) {
        activity = shopBaseActivity;
        viewConfig = ViewConfiguration.get(shopBaseActivity);
        topBound = AppInfoUtils.getStatusBarHeight(activity);
        statusBarHeight = NavigationUtils.getNavigationBarHeight(shopBaseActivity);
        screenHeight = AbsDragCloseHelper.getRealScreenHeight(activity);
    }

    public final boolean dispatchDragEvent(MotionEvent event) {
        // A second finger aborts a running drag with a restore and consumes the event; without a
        // drag it clears all state and passes the event on.
        if (event.getPointerCount() > 1) {
            if (dragging) {
                dragging = false;
                animateRestore();
                return true;
            }
            resetDrag();
            forceCancelLongPress();
            return false;
        }
        DragCloseListener listener0 = listener;
        // A blocked drag clears the flag without restoring the view, and the event is not
        // consumed.
        if (listener0 != null && listener0.isDragBlocked()) {
            LogUtils.debug("DragCloseHelper", "action dispatch--->");
            dragging = false;
            return false;
        }
        // Action codes 0, 2, 1 and 3 are MotionEvent's DOWN, MOVE, UP and CANCEL.
        if (event.getAction() == 0) {
            LogUtils.debug("DragCloseHelper", "action down--->");

            resetDrag();
            downY = event.getY();
            downX = event.getX();
            lastRawY = event.getRawY();
            lastRawX = event.getRawX();
            // A down outside the range returns before the long press and the pointer id are set.
            if (isOutOfRange()) {
                return false;
            }
            longPressPending = true;
            startLongPress();
            pointerId = event.getPointerId(0);
        } else if (event.getAction() == 2) {
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("DragCloseHelper",
                    new StringBuilder("action move--->").append(dragging).append("---").append(lastRawY).append("---"), isOutOfRange());
            if (isOutOfRange()) {
                return false;
            }
            // -1 means there was no accepted down or the finger was already lifted, so the move is
            // swallowed and ignored.
            if (lastRawY == -1) {
                return true;
            }
            if (pointerId != event.getPointerId(0)) {
                if (dragging) {
                    animateRestore();
                }
                resetDrag();
                return true;
            }
            float y = event.getY();
            float x = event.getX();
            // The drag starts when vertical movement exceeds twice the touch slop and is more than
            // 1.5× the horizontal movement. Example: with slop 8 it needs dy > 16; dy 30 with dx
            // 15 passes (30 > 22.5), but dx 25 does not.
            if (dragging || (Math.abs(y - downY) > viewConfig.getScaledTouchSlop() * 2 && Math.abs(y - downY) > Math.abs(x - downX) * 1.5)) {
                downY = y;
                downX = x;
                LogUtils.debug("DragCloseHelper", "action move---> start drag close");
                forceCancelLongPress();
                float rawY = event.getRawY();
                float rawX = event.getRawX();
                if (!dragging) {
                    dragging = true;
                    DragCloseListener listener1 = listener;
                    if (listener1 != null) {
                        listener1.onDragStart();
                    }
                }
                // lastRawY/lastRawX stay at the down position, so the translation is the total
                // movement since down plus any carried offset.
                translationY = (rawY - lastRawY + offsetY);
                translationX = rawX - lastRawX + offsetX;
                // Example: height 2000 and translationY 600 give 0.7, so the background alpha
                // becomes 178 and the listener gets 0.7. Only afterwards is the 0.4 floor applied,
                // and only to the scale.
                float fraction = 1f - Math.abs(translationY / dragView.getHeight());
                if (fraction > 1f) {
                    fraction = 1f;
                } else if (fraction < 0f) {
                    fraction = 0f;
                }
                if (contentView.getBackground() != null && contentView.getBackground().mutate() != null) {
                    contentView.getBackground().mutate().setAlpha((int) (255 * fraction));
                }
                DragCloseListener listener2 = listener;
                if (listener2 != null) {
                    listener2.onDragProgress(fraction);
                }

                if (fraction < 0.4f) {
                    fraction = 0.4f;
                }

                if (translationY > 0) {
                    dragView.setTranslationY(translationY - (1 -fraction) * (dragView.getHeight() - 500) / 2);
                } else {
                    dragView.setTranslationY((translationY + (1-fraction) * (dragView.getHeight() - 500) / 2));
                }
                dragView.setTranslationX(translationX);
                dragView.setScaleX(fraction);
                dragView.setScaleY(fraction);
                return true;
            }
        } else if (event.getAction() == 1) {
            com.davemorrissey.labs.subscaleview.decoder.a_2.b("DragCloseHelper", new StringBuilder("action up--->"), dragging);
            if (isOutOfRange()) {
                return false;
            }
            lastRawY = -1;
            cancelLongPress();
            if (dragging) {
                // Only a drag of more than 500 px downward closes; an upward drag of any length
                // restores.
                if (translationY > 500) {
                    animateClose(translationY);
                } else {
                    animateRestore();
                }
                dragging = false;
                return true;
            }
        } else if (event.getAction() == 3) {
            // A cancelled gesture always drops the long press, and it restores the view only if a
            // drag was active.
            forceCancelLongPress();
            lastRawY = -1;
            if (dragging) {
                animateRestore();
                dragging = false;
                return true;
            }
        }
        // Reached for events the drag did not take, such as a move still under the start
        // threshold.
        return false;
    }
}
