/*
 * Dialog whose window can be dragged upward against growing resistance and springs back when
 * released. Touch down records the window's y offset and the raw touch y. Each move turns finger
 * travel into a damped change of y that never drops below the start. Up or cancel animates y back
 * through AttributesUpdateListener, which reads the cached window and params. A second pass
 * dismisses on outside touches when setCanceledOnTouchOutside is enabled.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;

import androidx.annotation.NonNull;

public class SlidingDialog extends Dialog {

    private boolean cancelableOnTouchOutside;
    private Window window = getWindow();

    private WindowManager.LayoutParams attributes = null;
    /**
     * The window's y offset captured on touch down; releasing the touch animates y back to this
     * value.
     */
    protected int initialY = 0;
    private float touchStartY = 0;

    /**
     * Lower bound for y during a drag, taken from the same offset as initialY at touch down.
     */
    private int minY = 0;
    /**
     * Range over which the damping fades out: once y is 350 px or more past minY, further moves
     * add nothing.
     */
    private int slideRange = 350;
    private float dragFactor = 0.3f;

    public SlidingDialog(@NonNull Context context) {
        super(context);
    }

    public SlidingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * These static accessors let AttributesUpdateListener reach the params cached here. attributes
     * stays null until the first touch down, and until then the listener skips its frames.
     */
    static WindowManager.LayoutParams getAttributes(SlidingDialog dialog) {
        return dialog.attributes;
    }

    static Window getDialogWindow(SlidingDialog dialog) {
        return dialog.window;
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                window = getWindow();
                if (window != null) {
                    attributes = window.getAttributes();
                    initialY = attributes.y;
                }
                if (window != null) {
                    minY = window.getAttributes().y;
                }
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only animates when the drag actually moved the window; a 300 ms ease-out curve
                // returns y to initialY.
                WindowManager.LayoutParams attr = window.getAttributes();
                if (attr.y != initialY) {
                    ValueAnimator action = ValueAnimator.ofInt();
                    PathInterpolator interpolator = new PathInterpolator(0.25f, 1f, 0.25f, 1f);
                    action.setIntValues(attr.y, initialY);
                    action.setInterpolator(interpolator);
                    action.setDuration(300);
                    action.addUpdateListener(new AttributesUpdateListener(this));
                    action.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                float deltaY = y - touchStartY;
                float translate = 0;
                WindowManager.LayoutParams attr1 = window.getAttributes();
                float deltaYMove = window.getAttributes().y - minY;
                // drag is damped the further the window already moved
                if (deltaYMove == 0) {
                    translate = deltaY * dragFactor;
                } else if (Math.abs(deltaYMove) < slideRange) {
                    // Example: with deltaY = -100 and the window already 175 px past minY,
                    // translate = (1 - 175/350) * -100 * 0.3 = -15, so moveY = 7 and y grows by 7.
                    translate = (1.0f - Math.abs(deltaYMove) / slideRange) * deltaY
                            * dragFactor;
                }
                // The cast binds before the division, so the halving truncates toward zero and the
                // sign flips. An upward finger move, with negative deltaY, raises y; a downward
                // move lowers it, but never below minY.
                int moveY = (int) translate / 2 * -1;
                if (attr1.y + moveY > minY) {
                    attr1.y += moveY;
                } else {
                    attr1.y = minY;
                }
                window.setAttributes(attr1);
                // When the window moved and the finger rose more than 3.5 px, the next delta is
                // measured from here; otherwise deltas keep adding up from the earlier start
                // point.
                if (moveY != 0 && deltaY < -3.5f) {
                    touchStartY = event.getRawY();
                }
                break;
            default:
                break;
        }

        // Second pass: a down event beyond the decor view plus the window touch slop, or an
        // ACTION_OUTSIDE event, dismisses the dialog when outside cancel is on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Context context = getContext();
                int x = (int) event.getX();
                int y = (int) event.getY();
                int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                View decor = getWindow().getDecorView();
                boolean isOutOfBounds =
                        (x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop)) || (y > (decor.getHeight() + slop));
                if (isOutOfBounds && cancelableOnTouchOutside) {
                    dismiss();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // ACTION_UP is consumed here and never reaches Dialog.onTouchEvent.
                return true;
            case MotionEvent.ACTION_OUTSIDE:
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps a local copy of the flag for the checks in onTouchEvent and passes it on to Dialog as
     * well.
     */
    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        cancelableOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }
}
