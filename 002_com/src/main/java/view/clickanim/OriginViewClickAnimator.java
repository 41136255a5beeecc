/*
 * Animates press feedback on a view. On touch down it fades alpha to pressedAlpha and optionally
 * scales toward scaleX/scaleY; on up, cancel or outside it animates back to the resting alpha and
 * scale 1. When the opposite animation is still running, the new one starts from its current
 * values and cancels it, so a quick tap reverses without a jump. The two update listeners apply
 * alpha and scale to the view each frame. The caller must pass every MotionEvent to
 * handleTouchEvent.
 */
package view.clickanim;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.vivo.space.lib.utils.LogUtils;

/**
 * 点击动画（原view动画）
 */
public final class OriginViewClickAnimator {
    private static final String TAG = "OriginViewClickAnimator";

    /**
     * Created lazily on the first down or up event and reused; each start replaces its value
     * holders.
     */
    private ValueAnimator downAnimator, upAnimator;
    /**
     * Only set when canAnimate is true at construction; otherwise they stay null, which
     * ValueAnimator treats as linear interpolation.
     */
    private PathInterpolator downInterpolator = null, upInterpolator = null;
    private boolean enabled;
    private boolean scaleEnabled = false;
    /**
     * alpha is the resting value restored on release, pressedAlpha the pressed target (0.3 by
     * default), and scaleX/scaleY the pressed scale, used only with scaleEnabled.
     */
    private float alpha = 1.0f, pressedAlpha = 0.3f, scaleX = 1.0f, scaleY = 1.0f;
    private View targetView;

    /**
     * @param targetView 需要做动画的控件
     * @param enable     是否可用
     */
    public OriginViewClickAnimator(View targetView, boolean enable) {
        enabled = enable;
        this.targetView = targetView;
        if (canAnimate()) {
            downInterpolator = new PathInterpolator(.25f, .45f, .3f, 1f);
            upInterpolator = new PathInterpolator(.25f, .45f, .3f, 1f);
        }
    }

    static boolean isScaleEnabled(OriginViewClickAnimator animator) {
        return animator.scaleEnabled;
    }

    static View getTargetView(OriginViewClickAnimator animator) {
        return animator.targetView;
    }

    /**
     * Rechecked on every event, so a disabled or unclickable view starts no new animation; one
     * already running is not cancelled.
     */
    private boolean canAnimate() {
        return enabled && targetView != null && targetView.isEnabled() && targetView.isClickable();
    }

    /**
     * 设置是否可用
     */
    public final void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * 设置按压状态下的透明度
     */
    public final void setPressedAlpha(float alpha) {
        pressedAlpha = alpha;
    }

    /**
     * 设置非按压状态下的透明度
     */
    public final void setAlpha(float alphaTarget) {
        alpha = alphaTarget;
        // Cancelling a running release keeps its next frame from overwriting the alpha just set.
        if (upAnimator != null) {
            upAnimator.cancel();
        }
        if (targetView != null) {
            targetView.setAlpha(alphaTarget);
        }
    }

    /**
     * 是否启用按压缩放效果<br>
     * <p>默认 ： false
     */
    public final void setScaleEnabled(boolean enable) {
        // Read both when building the value holders and on every frame by the update listeners.
        scaleEnabled = enable;
    }

    /**
     * 设置按压缩放系数
     */
    public final void setScale(float scaleXTarget, float scaleYTarget) {
        scaleX = scaleXTarget;
        scaleY = scaleYTarget;
    }

    /**
     * 如果期望动画生效，则必须每次事件分发都执行该方法
     *
     * @param event 用于触发动画的motionEvent
     */
    public final void handleTouchEvent(MotionEvent event) {
        if (event == null) {
            LogUtils.error(TAG, "handleTouchEvent null");
            return;
        }
        if (canAnimate()) {
            View target = targetView;
            int action = event.getAction();
            // Start and end colors for the shadow value, interpolated with ArgbEvaluator; the
            // update listeners do not apply it to the view.
            int initShadowColor = 0x00FFFFFF;
            int downShadowColor = 0xB2B2B2;
            if (action == MotionEvent.ACTION_DOWN) {
                if (!canAnimate()) {
                    LogUtils.error(TAG, "animateDown false");
                } else if (target == null) {
                    LogUtils.error(TAG, "animateDown mTargetView is null");
                } else {
                    if (downAnimator == null) {
                        downAnimator = new ValueAnimator();
                        // The press lasts 200 ms and the release 250 ms.
                        downAnimator.setDuration(200);
                        downAnimator.setInterpolator(downInterpolator);
                        downAnimator.addUpdateListener(new ScaleDownUpdateListener(this));
                    }
                    float fromAlpha = 1f, toAlpha;
                    float fromScaleX = 1f, fromScaleY = 1f;
                    // If the release is still running, the press starts from its current alpha,
                    // shadow and scale and then cancels it, e.g. caught at alpha 0.65 the press
                    // animates 0.65 to 0.3 instead of 1 to 0.3.
                    if (upAnimator != null && upAnimator.isRunning()) {
                        if (scaleEnabled) {
                            fromScaleX = (float) upAnimator.getAnimatedValue("scaleX");
                            fromScaleY = (float) upAnimator.getAnimatedValue("scaleY");
                        }
                        fromAlpha = (float) upAnimator.getAnimatedValue("alpha");
                        initShadowColor = (int) upAnimator.getAnimatedValue("shadow");
                        upAnimator.cancel();
                    }
                    toAlpha = pressedAlpha;
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", fromAlpha, toAlpha);
                    PropertyValuesHolder shadowHolder = PropertyValuesHolder.ofInt("shadow", initShadowColor, downShadowColor);
                    shadowHolder.setEvaluator(new ArgbEvaluator());
                    if (scaleEnabled) {
                        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", fromScaleX, scaleX);
                        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", fromScaleY, scaleY);
                        downAnimator.setValues(scaleXHolder, scaleYHolder, alphaHolder, shadowHolder);
                    } else {
                        downAnimator.setValues(alphaHolder, shadowHolder);
                    }
                    downAnimator.start();
                }
            } else if (action == MotionEvent.ACTION_OUTSIDE
                    || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_UP) {
                if (!canAnimate()) {
                    LogUtils.error(TAG, "animateUp false");
                } else if (target == null) {
                    LogUtils.error(TAG, "animateUp mTargetView is null");
                } else {
                    if (upAnimator == null) {
                        upAnimator = new ValueAnimator();
                        upAnimator.setDuration(250);
                        upAnimator.setInterpolator(upInterpolator);
                        upAnimator.addUpdateListener(new ScaleUpUpdateListener(this));
                    }
                    // With no press running, the release assumes the press finished, starting from
                    // pressedAlpha and the pressed scale.
                    float fromScaleX = scaleX, fromScaleY = scaleY, fromAlpha = pressedAlpha;
                    if (downAnimator != null && downAnimator.isRunning()) {
                        if (scaleEnabled) {
                            fromScaleX = (float) downAnimator.getAnimatedValue("scaleX");
                            fromScaleY = (float) downAnimator.getAnimatedValue("scaleY");
                        }
                        fromAlpha = (float) downAnimator.getAnimatedValue("alpha");
                        // The press animation's current shadow color becomes the release's start
                        // color.
                        downShadowColor = (int) downAnimator.getAnimatedValue("shadow");
                        downAnimator.cancel();
                    }
                    // Releases toward the resting alpha field and scale 1, e.g. from 0.9 back to
                    // 1, not toward the values the press started from.
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", fromAlpha, alpha);
                    PropertyValuesHolder shadowHolder = PropertyValuesHolder.ofInt("shadow", downShadowColor, 0x00FFFFFF);
                    shadowHolder.setEvaluator(new ArgbEvaluator());
                    if (scaleEnabled) {
                        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", fromScaleX, 1f);
                        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", fromScaleY, 1f);
                        upAnimator.setValues(scaleXHolder, scaleYHolder, alphaHolder, shadowHolder);
                    } else {
                        upAnimator.setValues(alphaHolder, shadowHolder);
                    }
                    upAnimator.start();
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                // A move resets the resting alpha to 1, so a later release fades to 1 even after
                // setAlpha chose another value.
                alpha = 1.0f;
            }
        } else {
            LogUtils.error(TAG, "handleTouchEvent null");
        }
    }
}
