/*
 * Popup window whose dismiss first slides the content down by its own measured height over 300 ms.
 * dismiss only starts that animation. finishDismiss, which runs when the animation ends or is
 * cancelled, removes the window and moves the content back so the next showing starts in place.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.PopupWindow;

import com.vivo.space.lib.utils.LogUtils;

public final class CommonPopupWindow extends PopupWindow {
    private ValueAnimator animator;
    private boolean closeDim = true;
    private int duration = 300;

    public CommonPopupWindow(View content, int width, int height) {
        super(content, width, height);
    }

    @Override
    public final void dismiss() {
        if (!isShowing()) {
            return;
        }
        LogUtils.debug("CommonPopupWindow", "begin dismiss");
        // A dismiss that arrives while the slide is still running is ignored, so repeated calls do
        // not restart it.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // The height is captured once; for example, content 600 px tall sits at y = 300 when the
        // animated fraction is 0.5.
        final int windowHeight = getContentView().getMeasuredHeight();

        animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedValue() == null) {
                    return;
                }
                float percent = (float) animation.getAnimatedValue() * windowHeight;
                getContentView().setY(percent);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling the animation still removes the window, just as a normal end does.
                finishDismiss(CommonPopupWindow.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finishDismiss(CommonPopupWindow.this);
            }
        });
        animator.start();
    }

    /**
     * Lets the static helper reach PopupWindow.dismiss directly, bypassing the animated override.
     */
    private void dismissSuper() {
        super.dismiss();
    }

    /**
     * Restores the default 300 ms duration, removes the window, then puts the content back at
     * y = 0 for the next showing.
     */
    static void finishDismiss(CommonPopupWindow popupWindow) {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("CommonPopupWindow", new StringBuilder("close mCloseDim:"), popupWindow.closeDim);
        popupWindow.duration = 300;
        popupWindow.dismissSuper();
        popupWindow.getContentView().setY(0.0F);
    }
}
