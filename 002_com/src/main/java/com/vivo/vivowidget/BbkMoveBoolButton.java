/*
 * Draws and drives an on/off switch that paints its own track, ring and thumb on a canvas and
 * reports changes the user makes. A single `progress` value (0 off, 1 on) drives every frame: the
 * value animators write it or the thumb radius bounds, then `updateRingFrame` or
 * `updateTrackFrame` turns those into colours and sizes, and `onDraw` paints them. `ringMode`
 * picks which of the two frame builders and draw branches runs. Touches, clicks and `setChecked`
 * all change `checked`. Only touch and click changes are reported, from the end of the animation
 * they start, through the shared `changedByTouch` flag.
 */
package com.vivo.vivowidget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;
import android.widget.ImageView;

import com.vivo.vivoblurview.R;

import java.lang.reflect.Method;

/**
 * Checkable switch whose whole look comes from `onDraw` painting over what `ImageView` draws;
 * colours come from six colour state lists resolved against the drawable state.
 */
public class BbkMoveBoolButton extends ImageView implements Checkable {
    /**
     * Gradient circle built by `refreshColors` only when `ringMode` is false; in track mode it is
     * scaled and drawn under the thumb on every frame.
     */
    private Bitmap gradientBitmap;
    /**
     * Shared by every shape in `onDraw`; style, colour, alpha and stroke width carry over between
     * draws, so each shape sets what it needs first.
     */
    Paint paint;
    /**
     * X where the drag began; the drag distance in ACTION_MOVE is measured from here, not from the
     * down point.
     */
    private float touchStartX;
    private float touchLastX;
    /**
     * Drag position mapped to 0..1 against `radiusEndX`; compared with 0.6 and 0.4 to decide when
     * a drag flips the state.
     */
    private float dragFraction;

    /**
     * 0 idle, 1 pressed but not yet moved past `touchSlop`, 2 dragging; ACTION_UP and
     * ACTION_CANCEL branch on it.
     */
    private int touchMode;
    private int touchSlop;

    private float density;
    /**
     * `progress` clamped to 0..1, recomputed in each ring-mode draw; used for the track fill and
     * outline.
     */
    private float animFraction;

    /**
     * Target state. It flips when an animation starts, not when it ends, so it can be ahead of
     * what is on screen.
     */
    private boolean checked = true;
    /**
     * True from start to end or cancel of the toggle and settle animators, which share the two
     * listeners; `setChecked` does nothing while it is set.
     */
    private boolean animating;
    /**
     * Set when a gesture or click changes the state; the end of the next toggle or settle
     * animation reports the change and clears it.
     */
    private boolean changedByTouch;
    private OnCheckedChangeListener checkedChangeListener;
    private boolean rtlLayout;
    /**
     * Set to true in the constructor; it chooses the ring or track frame builder and draw branch,
     * and whether `refreshColors` builds the gradient bitmap.
     */
    private boolean ringMode;
    /**
     * State as of the last completed gesture; ACTION_UP and ACTION_CANCEL compare `checked` with
     * it to detect a change and to decide on vibration.
     */
    private boolean lastChecked;

    /**
     * 0 is off and 1 is on. The overshoot interpolator can push it past either end, which is why
     * readers clamp it before use.
     */
    private float progress;

    private float thumbRadius;
    private float thumbDrawRadius;
    /**
     * Current lower and upper bounds for the track-mode thumb radius; the press and settle
     * animators move them between the normal radii and the feedback radii.
     */
    private float thumbCurMin;
    private float thumbCurMax;
    private float thumbMinRadius;
    private float thumbMaxRadius;
    private float thumbOnFeedbackRadius;
    private float thumbOffFeedbackRadius;

    /**
     * Horizontal thumb centre in track mode, measured from `paddingLeft`; it runs from
     * `radiusBeginX` to `radiusEndX` as progress goes 0 to 1.
     */
    private float thumbOffsetX;
    private float radiusBeginX;
    private float radiusEndX;
    private float ringStartX;
    private float ringEndX;

    /**
     * Fixed at 13 by the constructor, so every `>= 9` test in this class passes.
     */
    private float platformVersion;

    private float ringStrokeWidth;
    private float trackStrokeWidth;
    private float trackOnWidth;

    private int thumbColor;
    private int thumbDrawColor;
    private int thumbBeginColor;
    private int thumbEndColor;
    private int bgColor;
    private int bgBeginColor;
    private int bgEndColor;
    private int ringColor;
    private int ringBeginColor;
    private int ringEndColor;
    /**
     * Alpha for the gradient bitmap in track mode, 0 when off and 255 when on.
     */
    private int bgAlpha;
    private int trackHeight;
    private int trackOnHeight;
    private int trackOffHeight;
    private int trackOffWidth;
    private int ringSizeOuter;

    private int paddingLeft;
    private int paddingTop;
    private int paddingVertical;
    private int paddingHorizontal;

    private ColorStateList thumbBeginColors;
    private ColorStateList thumbEndColors;
    private ColorStateList bgBeginColors;
    private ColorStateList bgEndColors;
    private ColorStateList ringBeginColors;
    private ColorStateList ringEndColors;
    private Vibrator vibrator;

    private int[] gradientColors;

    private ValueAnimator toOnAnimator;
    private ValueAnimator toOffAnimator;
    private ValueAnimator onThumbAnimator;
    private ValueAnimator onThumbReleaseAnimator;
    private ValueAnimator offThumbAnimator;
    private ValueAnimator offThumbReleaseAnimator;

    /**
     * Read once by the static initializer; when false, no path in this class vibrates.
     */
    private static boolean liraEnabled;
    private static Method systemPropsGetter;

    /**
     * Default curve for all six animators; the two toggle animators get it back in their end
     * callbacks after a drag swaps in the overshoot curve.
     */
    private PathInterpolator pathInterpolator = new PathInterpolator(0.2F, 0.4F, 0.2F, 1.0F);
    private OvershootInterpolator overshootInterpolator = new OvershootInterpolator(1.8F);

    /**
     * Size of the scaled gradient bitmap, recomputed in each track-mode draw from the current
     * thumb radius.
     */
    float iconWidth, iconHeight;

    // Reads the system property that tells whether the device supports the LRA haptic motor
    static {
        // Stays "0" if the reflective lookup or call throws, which leaves vibration off.
        String lra = "0";
        try {
            if (systemPropsGetter == null) {
                systemPropsGetter = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }

            lra = (String) systemPropsGetter.invoke((Object) null, "persist.vivo.support.lra", "0");
        } catch (Exception e) {
        }
        liraEnabled = "1".equals(lra);
        // The reflected method is dropped after its one use in this initializer.
        systemPropsGetter = null;
    }

    {

        // Instance initializers run before the constructor body, so the paint exists before the
        // constructor's first frame update.
        this.paint = new Paint(3);
    }

    public BbkMoveBoolButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BbkMoveBoolButton(Context context, AttributeSet attrs, int defStyle) {
        // The style resource supplies defaults when neither the attributes nor the theme's style
        // give them.
        super(context, attrs, defStyle, R.style.MoveBoolButtonStyle);
        // Set before `refreshColors` runs below, so the gradient bitmap is not built in ring mode.
        this.ringMode = true;


        ViewConfiguration vc = ViewConfiguration.get(context);
        boolean isDarkMode = false;
        // The view counts as dark unless the theme sets `isLightTheme` to true, because the lookup
        // defaults to false.
        if (context != null) {
            TypedArray ta = context.obtainStyledAttributes(new int[]{getResources().getIdentifier("isLightTheme", "attr", "android")});
            isDarkMode = !ta.getBoolean(0, false);
            ta.recycle();
        }

        // Drag starts only past 1.5 times the system slop. For example, a system slop of 8 px
        // gives 12 px here.
        this.touchSlop = (int) (((float) vc.getScaledTouchSlop()) * 1.5F);
        this.density = getContext().getResources().getDisplayMetrics().density;
        // Pixel sizes are truncated to int. At density 2.75, horizontal padding is 11 px and
        // vertical padding is 16.5, cut to 16 px.
        this.paddingHorizontal = (int) (4.0F * this.density);
        this.paddingLeft = this.paddingHorizontal;
        this.paddingVertical = (int) (6.0F * this.density);
        this.paddingTop = this.paddingVertical;
        // The same padding goes on both sides of each axis; `onMeasure` adds both sides to the
        // drawn area.
        this.setPadding(this.paddingLeft, this.paddingTop, this.paddingLeft, this.paddingTop);
        this.platformVersion = 13.0F;
        this.trackStrokeWidth = 2.5F * this.density;
        this.ringStrokeWidth = 3.0F * this.density;
        this.trackOnWidth = 17.5F * this.density;
        this.ringStartX = 8.5F * this.density;
        this.ringEndX = 10.0F * this.density;

        // Always runs because `platformVersion` is 13, so the image starts in the given drawable
        // state.
        if (this.platformVersion >= 9.0F) {
            this.setImageState(new int[]{16842912}, true);
        }

        this.ringSizeOuter = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_ring_size_outer);
        this.trackOffWidth = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_bg_off_width);
        this.radiusBeginX = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_radius_beginX);
        this.radiusEndX = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_radius_endX);
        this.trackOffHeight = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_bg_off_height);
        this.trackOnHeight = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_bg_on_height);
        this.thumbMinRadius = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_thumb_minR);
        this.thumbCurMin = this.thumbMinRadius;
        this.thumbMaxRadius = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_thumb_maxR);
        this.thumbCurMax = this.thumbMaxRadius;
        this.thumbOffFeedbackRadius = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_thumb_off_feedback_radius);
        this.thumbOnFeedbackRadius = getResources().getDimensionPixelSize(R.dimen.moveboolbutton_thumb_on_feedback_radius);
        if (isDarkMode) {
            this.bgBeginColors = getResources().getColorStateList(R.color.vigour_switch_bg_begin_color_dark);
            this.bgEndColors = getResources().getColorStateList(R.color.vigour_switch_bg_end_color_dark);
            this.thumbBeginColors = getResources().getColorStateList(R.color.vigour_switch_thumb_begin_color_dark);
            this.thumbEndColors = getResources().getColorStateList(R.color.vigour_switch_thumb_end_color_dark);
            this.ringBeginColors = getResources().getColorStateList(R.color.vigour_switch_ring_begin_color_dark);
            this.ringEndColors = getResources().getColorStateList(R.color.vigour_switch_ring_end_color_dark);
        } else {
            this.bgBeginColors = getResources().getColorStateList(R.color.vigour_switch_bg_begin_color);
            this.bgEndColors = getResources().getColorStateList(R.color.vigour_switch_bg_end_color);
            this.thumbBeginColors = getResources().getColorStateList(R.color.vigour_switch_thumb_begin_color);
            this.thumbEndColors = getResources().getColorStateList(R.color.vigour_switch_thumb_end_color);
            this.ringBeginColors = getResources().getColorStateList(R.color.vigour_switch_ring_begin_color);
            this.ringEndColors = getResources().getColorStateList(R.color.vigour_switch_ring_end_color);
        }
        // Needs all six colour lists set first, because it resolves every one of them.
        refreshColors();

        // Animates `progress` from 1 down to 0 in 250 ms; each frame rebuilds geometry and colours
        // for the current mode and invalidates.
        this.toOffAnimator = ValueAnimator.ofFloat(new float[]{1.0F, 0.0F});
        toOffAnimator.setInterpolator(this.pathInterpolator);
        toOffAnimator.setDuration(250L);
        toOffAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                if (ringMode) {
                    updateRingFrame();
                } else {
                    updateTrackFrame();
                }
            }
        });
        // Shared by `toOffAnimator` and `offThumbAnimator`, so either one ending can deliver a
        // pending change.
        Animator.AnimatorListener toOffListener = new Animator.AnimatorListener() {
            public final void onAnimationStart(Animator animation) {
                animating = true;
                // Puts the lower radius bound back to its normal value, undoing any press shrink
                // before the off frames use it.
                thumbCurMin = thumbMinRadius;
            }

            public final void onAnimationEnd(Animator animation) {
                animating = false;
                // Restores the default curve, because a drag sets the overshoot curve on this
                // animator before starting it.
                toOffAnimator.setInterpolator(pathInterpolator);
                if (changedByTouch) {
                    touchMode = 0;
                    // A change the user made is reported once its animation has settled.
                    changedByTouch = false;
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(BbkMoveBoolButton.this, checked);
                    }
                }
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public final void onAnimationCancel(Animator animation) {
                // A cancel does not report and leaves `changedByTouch` set, so the next toggle or
                // settle animation to end delivers it.
                animating = false;
            }
        };
        toOffAnimator.addListener(toOffListener);
        // Mirror of `toOffAnimator`: drives `progress` from 0 up to 1 in 250 ms.
        this.toOnAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        toOnAnimator.setInterpolator(this.pathInterpolator);
        toOnAnimator.setDuration(250L);
        toOnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                if (ringMode) {
                    updateRingFrame();
                } else {
                    updateTrackFrame();
                }
            }
        });
        Animator.AnimatorListener toOnListener = new Animator.AnimatorListener() {
            public final void onAnimationStart(Animator animation) {
                animating = true;
                // Puts the upper radius bound back to its normal value before the on frames use
                // it.
                thumbCurMax = thumbMaxRadius;
            }

            public final void onAnimationEnd(Animator animation) {
                animating = false;
                toOnAnimator.setInterpolator(pathInterpolator);
                if (changedByTouch) {
                    touchMode = 0;
                    // A change the user made is reported once its animation has settled.
                    changedByTouch = false;
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(BbkMoveBoolButton.this, checked);
                    }
                }
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public final void onAnimationCancel(Animator animation) {
                animating = false;
            }
        };
        toOnAnimator.addListener(toOnListener);
        // Settle animation after a press while on: grows `thumbCurMax` from the on feedback radius
        // back to the maximum. It shares `toOnListener`, so its end reports a pending change.
        this.onThumbAnimator = ValueAnimator.ofFloat(new float[]{this.thumbOnFeedbackRadius, this.thumbMaxRadius});
        onThumbAnimator.setInterpolator(this.pathInterpolator);
        onThumbAnimator.setDuration(250L);
        onThumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbCurMax = (Float) animation.getAnimatedValue();
                if (ringMode) {
                    updateRingFrame();
                } else {
                    updateTrackFrame();
                }
            }
        });
        onThumbAnimator.addListener(toOnListener);

        // Press feedback while on: moves `thumbCurMax` from the maximum to the on feedback radius.
        // It has no listener, so it neither sets `animating` nor reports anything.
        this.onThumbReleaseAnimator = ValueAnimator.ofFloat(new float[]{this.thumbMaxRadius, this.thumbOnFeedbackRadius});
        onThumbReleaseAnimator.setInterpolator(this.pathInterpolator);
        onThumbReleaseAnimator.setDuration(250L);
        onThumbReleaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbCurMax = (Float) animation.getAnimatedValue();
                if (ringMode) {
                    updateRingFrame();
                } else {
                    updateTrackFrame();
                }
            }
        });

        // Settle animation after a press while off: moves `thumbCurMin` from the off feedback
        // radius back to the minimum, ending through `toOffListener`.
        this.offThumbAnimator = ValueAnimator.ofFloat(new float[]{this.thumbOffFeedbackRadius, this.thumbMinRadius});
        offThumbAnimator.setInterpolator(this.pathInterpolator);
        offThumbAnimator.setDuration(250L);
        offThumbAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbCurMin = (Float) animation.getAnimatedValue();
                if (ringMode) {
                    updateRingFrame();
                } else {
                    updateTrackFrame();
                }
            }
        });
        offThumbAnimator.addListener(toOffListener);

        // Press feedback while off: moves `thumbCurMin` from the minimum to the off feedback
        // radius, with no listener.
        this.offThumbReleaseAnimator = ValueAnimator.ofFloat(new float[]{this.thumbMinRadius, this.thumbOffFeedbackRadius});
        offThumbReleaseAnimator.setInterpolator(this.pathInterpolator);
        offThumbReleaseAnimator.setDuration(250L);
        offThumbReleaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbCurMin = (Float) animation.getAnimatedValue();
                if (ringMode) {
                    updateRingFrame();
                } else {
                    updateTrackFrame();
                }
            }
        });

        // May be null, in which case `performVibrate` does nothing.
        this.vibrator = getContext().getSystemService(Vibrator.class);
        // Baseline for the first change check on ACTION_UP.
        this.lastChecked = this.checked;

        // Reflective call to a non-public `View` method; if the method is missing or the call
        // fails, the view carries on unchanged.
        try {
            Method method = View.class.getDeclaredMethod("setNightMode", new Class[]{Integer.TYPE});
            method.setAccessible(true);
            method.invoke(this, new Object[]{0});
        } catch (Exception e) {
        }
    }

    /**
     * Splits both colours into ARGB channels, blends each channel by the clamped ratio, then
     * repacks them. Ratios outside 0..1 are pulled in first, so 1.3 blends as 1.
     */
    private static int blendColor(float ratio, int startColor, int endColor) {
        // 限制 ratio 在 [0,1]
        ratio = ratio < 0.0F ? 0.0F : (ratio > 1.0F ? 1.0F : ratio);

        // Masking after the shift keeps each channel in 0..255 even when the alpha byte sets the
        // sign bit. For example, 0x80FF0000 gives alpha 128 and red 255.
        float startA = (float) ((startColor >> 24) & 0xff);
        float startR = (float) ((startColor >> 16) & 0xff);
        float startG = (float) ((startColor >> 8) & 0xff);
        float startB = (float) (startColor & 0xff);

        float endA = (float) ((endColor >> 24) & 0xff);
        float endR = (float) ((endColor >> 16) & 0xff);
        float endG = (float) ((endColor >> 8) & 0xff);
        float endB = (float) (endColor & 0xff);

        // 线性插值计算每个通道
        float outA = androidx.appcompat.graphics.drawable.a_2.a(endA, startA, ratio, startA);
        float outR = androidx.appcompat.graphics.drawable.a_2.a(endR, startR, ratio, startR);
        float outG = androidx.appcompat.graphics.drawable.a_2.a(endG, startG, ratio, startG);
        float outB = androidx.appcompat.graphics.drawable.a_2.a(endB, startB, ratio, startB);

        // Each rounded channel is shifted back into its own byte of the result.
        return Math.round(outA) << 24 | Math.round(outR) << 16 | Math.round(outG) << 8 | Math.round(outB);
    }

    /**
     * Builds a track-mode frame from `progress`: thumb offset, track and thumb colours, bitmap
     * alpha, track height and thumb radius. For example, with off height 20 px, on height 30 px
     * and progress 0.5, the track is 25 px tall.
     */
    private void updateTrackFrame() {
        this.thumbOffsetX = this.radiusBeginX + (this.radiusEndX - this.radiusBeginX) * this.progress;
        this.bgColor = blendColor(this.progress, this.bgBeginColor, this.bgEndColor);
        this.thumbDrawColor = blendColor(this.progress, this.thumbBeginColor, this.thumbEndColor);
        this.bgAlpha = (int) (255.0F * (this.progress < 0.0F ? 0.0F : (this.progress > 1.0F ? 1.0F : this.progress)));
        int height = (int) (this.progress * (float) (this.trackOnHeight - this.trackOffHeight) + this.trackOffHeight);
        this.trackHeight = height;
        float minRadius = this.thumbCurMin;
        // With `thumbCurMin` 8, `thumbCurMax` 12 and progress 0.5, the radius is 10. A press that
        // moves one bound changes the radius at the matching end.
        float radiusDelta = (this.thumbCurMax - this.thumbCurMin) * (this.progress < 0.0F ? 0.0F : (this.progress > 1.0F ? 1.0F : this.progress));
        this.thumbRadius = minRadius + radiusDelta;
        this.invalidate();
    }

    /**
     * Builds a ring-mode frame: ring and thumb colours plus a radius from `ringStartX` to
     * `ringEndX`. At density 2 that is 17 to 20 px, so progress 0.5 gives 18.5. `thumbCurMin` and
     * `thumbCurMax` are not read here, so the press animators only trigger redraws in this mode.
     */
    private void updateRingFrame() {
        this.ringColor = blendColor(this.progress, this.ringBeginColor, this.ringEndColor);
        float startRadius = this.ringStartX;
        float radiusDelta = (this.ringEndX - startRadius) * (this.progress < 0.0F ? 0.0F : (this.progress > 1.0F ? 1.0F : this.progress));
        this.thumbDrawRadius = startRadius + radiusDelta;
        this.thumbColor = blendColor(this.progress, this.thumbBeginColor, this.thumbEndColor);
        this.invalidate();
    }

    /**
     * Resolves every begin and end colour for the current drawable state, falling back to 0 (fully
     * transparent) when a list has no match. Callers must rebuild a frame afterwards to use the
     * new colours.
     */
    private void refreshColors() {
        this.bgBeginColor = this.bgBeginColors.getColorForState(this.getDrawableState(), 0);
        this.bgEndColor = this.bgEndColors.getColorForState(this.getDrawableState(), 0);
        this.thumbBeginColor = this.thumbBeginColors.getColorForState(this.getDrawableState(), 0);
        this.thumbEndColor = this.thumbEndColors.getColorForState(this.getDrawableState(), 0);
        this.ringBeginColor = this.ringBeginColors.getColorForState(this.getDrawableState(), 0);
        this.ringEndColor = this.ringEndColors.getColorForState(this.getDrawableState(), 0);
        if (!this.ringMode) {
            int size = this.ringSizeOuter;
            // Track mode only: paints a gradient-filled circle that exactly fills a square bitmap
            // of `ringSizeOuter` pixels on a side.
            this.gradientColors = new int[]{this.ringBeginColor, this.ringEndColor};
            Paint gradientPaint = new Paint(3);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            // The gradient runs from the top-right corner (begin colour) to the bottom-left corner
            // (end colour).
            LinearGradient gradient = new LinearGradient((float) this.ringSizeOuter, 0.0F, 0.0F, (float) this.ringSizeOuter,
                    this.gradientColors, new float[]{0.0F, 1.0F}, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
            bitmapCanvas.drawCircle((float) (size / 2), (float) (size / 2), (float) (size / 2), gradientPaint);
            this.gradientBitmap = bitmap;
        }

    }

    /**
     * Ignores the measure specs and always asks for 40 by 24 dp plus padding on both sides. At
     * density 3 that is 120+12+12 = 144 px wide and 72+18+18 = 108 px tall.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(
                (int) (40.0F * this.density) + this.paddingLeft + this.paddingHorizontal,
                (int) (24.0F * this.density) + this.paddingTop + this.paddingVertical);
        // Each measure pass snaps `progress` to the end that matches `checked` and rebuilds the
        // frame.
        if (this.checked) {
            this.progress = 1.0F;
        } else {
            this.progress = 0.0F;
        }

        if (this.ringMode) {
            this.updateRingFrame();
        } else {
            this.updateTrackFrame();
        }

        // 1 is `LAYOUT_DIRECTION_RTL`; the flag mirrors drawing in `onDraw` and flips the drag
        // direction in ACTION_MOVE.
        this.rtlLayout = this.getLayoutDirection() == 1;
    }

    private void performVibrate() {
        if (this.vibrator != null) {
            // A missing setting reads as 1, so vibration is skipped only when the user has turned
            // haptic feedback off.
            if (Settings.System.getInt(getContext().getContentResolver(), "haptic_feedback_enabled", 1) == 0) {
                return;
            }

            Class vibratorClass = this.vibrator.getClass();

            try {
                // `getDeclaredMethod` only finds a method declared by the vibrator's exact runtime
                // class. If it is absent, the exception is printed and no vibration happens.
                Method method = vibratorClass.getDeclaredMethod("vibratorPro", new Class[]{Integer.TYPE, Long.TYPE, Integer.TYPE});
                if (method != null) {
                    method.invoke(this.vibrator, new Object[]{Integer.valueOf(113), Integer.valueOf(-1), Integer.valueOf(-1)});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public final boolean isChecked() {
        return this.checked;
    }

    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Mirrors the whole drawing about the view's width, so the off end sits on the right in
        // RTL layouts.
        if (this.rtlLayout) {
            canvas.translate((float) this.getWidth(), 0.0F);
            canvas.scale(-1.0F, 1.0F);
        }

        if (this.ringMode) {
            this.animFraction = this.progress < 0.0F ? 0.0F : (this.progress > 1.0F ? 1.0F : this.progress);
            float centerY = (float) (this.getHeight() / 2);
            float strokeHalfHeight = this.trackOnWidth / 2.0F;
            float fillHalfHeight = (float) (this.trackOnHeight / 2);
            this.paint.setStyle(Paint.Style.FILL);
            int color = this.bgEndColor;
            // Below half way, the fill's alpha rises from 0 to the end colour's own alpha. For
            // example, fraction 0.25 with alpha 255 gives 127.
            if (this.animFraction < 0.5F) {
                color = Color.alpha(this.bgEndColor);
                // Replaces only the top byte; `& 16777215` keeps the RGB of the end colour.
                color = (int) (2.0F * this.animFraction * (float) color) << 24 | this.bgEndColor & 16777215;
            }

            this.paint.setColor(color);
            float left = (float) this.paddingLeft;
            // The fill is never narrower than half the track. At fraction 0.25 with a 40 px track
            // it spans 20 px; at 0.8 it spans 32 px.
            canvas.drawRoundRect(left, centerY - fillHalfHeight,
                    left + (this.animFraction < 0.5F ? 0.5F : this.animFraction) * (float) this.trackOffWidth,
                    centerY + fillHalfHeight, fillHalfHeight, fillHalfHeight, this.paint);
            color = Color.alpha(this.bgBeginColor);
            // The outline fades out as progress rises, scaled from the begin colour's alpha; it is
            // fully gone at 1.
            color = (int) ((1.0F - this.animFraction) * (float) color) << 24 | this.bgBeginColor & 16777215;
            this.paint.setColor(color);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.trackStrokeWidth);
            left = (float) this.paddingLeft;
            // The outline's left edge moves right with progress, stopping at the track's midpoint.
            // At 0.25 on a 40 px track it starts 10 px in.
            canvas.drawRoundRect(left + (this.animFraction <= 0.5 ? this.animFraction : 0.5F) * (float) this.trackOffWidth,
                    centerY - strokeHalfHeight, (float) (this.paddingLeft + this.trackOffWidth), centerY + strokeHalfHeight,
                    strokeHalfHeight, strokeHalfHeight, this.paint);
            // The thumb centre comes from the track width, the ring insets and the unclamped
            // `progress`, so an overshoot can carry the thumb slightly past its end stops.
            float thumbX = androidx.appcompat.graphics.drawable.a_2.a(this.trackOffWidth - this.ringStartX, this.ringEndX,
                    this.progress, (float) this.paddingLeft + this.ringStartX);
            this.paint.setColor(this.thumbColor);
            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The same circle is drawn twice: filled with the thumb colour, then stroked with the
            // ring colour at `ringStrokeWidth`.
            canvas.drawCircle(thumbX, centerY, this.thumbDrawRadius, this.paint);
            this.paint.setStrokeWidth(this.ringStrokeWidth);
            this.paint.setColor(this.ringColor);
            this.paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(thumbX, centerY, this.thumbDrawRadius, this.paint);
        } else {
            this.paint.setColor(this.bgColor);
            float left = (float) this.paddingLeft;
            // Track mode: the track keeps its off width while its height follows `trackHeight`,
            // centred vertically with fully round ends.
            canvas.drawRoundRect(left, (float) ((this.getHeight() - this.trackHeight) / 2), (float) this.paddingLeft + (float) this.trackOffWidth,
                    (float) ((this.getHeight() + this.trackHeight) / 2), (float) (this.trackHeight / 2), (float) (this.trackHeight / 2), this.paint);
            this.paint.setColor(Color.WHITE);
            // White with `bgAlpha` makes the bitmap draw fade in with progress without tinting it.
            this.paint.setAlpha(this.bgAlpha);
            Bitmap sourceBitmap = this.gradientBitmap;
            // The bitmap is scaled with the thumb radius. For example, a 30 px bitmap with radius
            // 8 of a maximum of 10 is drawn at 24 px.
            this.iconHeight =ringSizeOuter * thumbRadius / thumbMaxRadius;
            this.iconWidth = this.iconHeight;
            int newWidth = sourceBitmap.getWidth();
            int newHeight = sourceBitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(iconWidth / newWidth, iconHeight / newHeight);
            // A fresh scaled copy is made on each frame from the full-size gradient bitmap.
            Bitmap scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, newWidth, newHeight, matrix, true);
            float bitmapLeft = paddingLeft + thumbOffsetX - iconWidth / 2.0f;
            float top = (getHeight() - iconHeight) / 2.0f;
            canvas.drawBitmap(scaledBitmap, bitmapLeft, top, paint);
            this.paint.setColor(this.thumbDrawColor);
            float centerX = this.thumbOffsetX + paddingLeft;
            // The solid thumb is drawn last, centred on the same point as the bitmap.
            canvas.drawCircle(centerX, (float) (this.getHeight()/ 2), this.thumbRadius, this.paint);
        }

        canvas.restore();
    }

    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled switch consumes nothing, so events pass on to other handlers.
        if (!this.isEnabled()) {
            return false;
        } else {
            float x;
            switch (event.getActionMasked()) {
                // ACTION_DOWN: starts the press feedback on whichever radius bound belongs to the
                // current state, and records the start of a possible drag.
                case 0:
                    this.changedByTouch = false;
                    this.playSoundEffect(0);
                    if (this.checked) {
                        this.thumbCurMin = this.thumbMinRadius;
                        this.onThumbReleaseAnimator.start();
                    } else {
                        this.thumbCurMax = this.thumbMaxRadius;
                        this.offThumbReleaseAnimator.start();
                    }

                    x = event.getX();
                    if (this.isEnabled()) {
                        this.touchMode = 1;
                        this.touchLastX = x;
                    }
                    break;
                case 1:
                    // ACTION_UP after a drag. The drag has already flipped `checked` through the
                    // toggle animators, so this only settles the thumb and books the change.
                    if (this.touchMode == 2) {
                        this.offThumbReleaseAnimator.cancel();
                        this.onThumbReleaseAnimator.cancel();
                        // The settle plays only when the thumb rests exactly at an end; a running
                        // toggle animation will do the reporting instead when it ends.
                        if (!this.toOffAnimator.isRunning() && !this.toOnAnimator.isRunning()) {
                            if (this.progress == 0.0F) {
                                // Starts the settle where the press feedback left off. With
                                // feedback radius 12, minimum 8 and a current bound of 10, the
                                // fraction is (12-10)/(12-8) = 0.5.
                                this.offThumbAnimator.setCurrentFraction(
                                        (this.thumbOffFeedbackRadius - this.thumbCurMin) / (this.thumbOffFeedbackRadius - this.thumbMinRadius));
                                this.offThumbAnimator.start();
                                this.checked = false;
                            } else if (this.progress == 1.0F) {
                                this.onThumbAnimator.setCurrentFraction(
                                        (this.thumbCurMax - this.thumbOnFeedbackRadius) / (this.thumbMaxRadius - this.thumbOnFeedbackRadius));
                                this.onThumbAnimator.start();
                                this.checked = true;
                            }
                        }

                        if (this.checked != this.lastChecked) {
                            this.changedByTouch = true;
                        }

                        // Vibrates only for a real change and only when `liraEnabled` is set.
                        if (this.lastChecked != this.checked && liraEnabled) {
                            this.performVibrate();
                        }

                        this.lastChecked = this.checked;
                        // Gives interception back to the parent, which ACTION_MOVE took away once
                        // the drag began.
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }

                    // A tap, meaning an up without a drag, flips the state. The opposite toggle
                    // and both press animators are cancelled first so only one animation drives
                    // the frame.
                    if (this.checked) {
                        this.toOnAnimator.cancel();
                        this.offThumbReleaseAnimator.cancel();
                        this.onThumbReleaseAnimator.cancel();
                        // The start fraction comes from the current `progress`, so a tap during
                        // motion carries on from part way instead of jumping to the far end.
                        this.toOffAnimator.setCurrentFraction(1.0F - this.progress);
                        this.toOffAnimator.start();
                        this.checked = false;
                        this.lastChecked = false;
                        if (liraEnabled) {
                            this.performVibrate();
                        }
                    } else {
                        this.toOffAnimator.cancel();
                        this.offThumbReleaseAnimator.cancel();
                        this.onThumbReleaseAnimator.cancel();
                        this.toOnAnimator.setCurrentFraction(this.progress);
                        this.toOnAnimator.start();
                        this.checked = true;
                        this.lastChecked = true;
                        if (liraEnabled) {
                            this.performVibrate();
                        }
                    }

                    // The listener hears about a tap when the toggle animation started above ends.
                    this.changedByTouch = true;

                    this.lastChecked = this.checked;
                    break;
                // ACTION_MOVE: crossing `touchSlop` turns a press into a drag and stops the parent
                // from intercepting; after that, the drag position can flip the state.
                case 2:
                    if (this.touchMode == 1) {
                        x = event.getX();
                        if (Math.abs(x - this.touchLastX) > (float) this.touchSlop) {
                            this.touchMode = 2;
                            this.getParent().requestDisallowInterceptTouchEvent(true);
                            this.touchLastX = x;
                            this.touchStartX = x;
                        }
                    } else if (this.touchMode == 2) {
                        this.touchLastX = event.getX();
                        if (this.platformVersion >= 9.0F) {
                            // In LTR the sign is -1, so a drag to the right gives a positive
                            // distance; RTL reverses it.
                            float direction = this.rtlLayout ? 1.0F : -1.0F;
                            float dragDistance = (this.touchStartX - event.getX()) * direction;
                            // Maps the distance into 0..1. With `radiusEndX` 20 and the switch
                            // off, a 10 px drag right gives 0.5. With it on, a 10 px drag left
                            // gives -10/20+1 = 0.5. Distances beyond ±20 pin to 1 or 0.
                            if (dragDistance < 0.0F || dragDistance > this.radiusEndX) {
                                if (dragDistance >= 0.0F || dragDistance < -this.radiusEndX) {
                                    if (dragDistance > this.radiusEndX) {
                                        this.dragFraction = 1.0F;
                                    } else {
                                        this.dragFraction = 0.0F;
                                    }
                                } else {
                                    this.dragFraction = this.checked ? (float) (dragDistance / this.radiusEndX + 1.0D) : 0.0F;
                                }
                            } else {
                                this.dragFraction = this.checked ? 1.0F : dragDistance / this.radiusEndX;
                            }

                            // Different thresholds for each direction (0.6 to turn off, 0.4 to
                            // turn on) leave a dead band, so small moves back and forth do not
                            // flip repeatedly.
                            if (this.checked && this.dragFraction < 0.6) {
                                this.toOnAnimator.cancel();
                                // The toggle runs with overshoot during a drag; the end listener
                                // restores the default curve.
                                this.toOffAnimator.setInterpolator(this.overshootInterpolator);
                                this.toOffAnimator.setCurrentFraction(1.0F - this.progress);
                                this.toOffAnimator.start();
                                this.checked = false;
                            } else if (!this.checked && this.dragFraction > 0.4) {
                                this.toOffAnimator.cancel();
                                this.toOnAnimator.setInterpolator(this.overshootInterpolator);
                                this.toOnAnimator.setCurrentFraction(this.progress);
                                this.toOnAnimator.start();
                                this.checked = true;
                            }
                        }

                        this.invalidate();
                    }
                    break;
                // ACTION_CANCEL: a cancelled drag returns at once without settling. Otherwise the
                // thumb settles as in ACTION_UP, a change is marked, and no vibration happens.
                case 3:
                    if (this.touchMode == 2) {
                        return true;
                    }

                    this.offThumbReleaseAnimator.cancel();
                    this.onThumbReleaseAnimator.cancel();
                    if (!this.toOffAnimator.isRunning() && !this.toOnAnimator.isRunning()) {
                        if (this.progress == 0.0F) {
                            this.offThumbAnimator.setCurrentFraction(
                                    (this.thumbOffFeedbackRadius - this.thumbCurMin) / (this.thumbOffFeedbackRadius - this.thumbMinRadius));
                            this.offThumbAnimator.start();
                            this.checked = false;
                        } else if (this.progress == 1.0F) {
                            this.onThumbAnimator.setCurrentFraction(
                                    (this.thumbCurMax - this.thumbOnFeedbackRadius) / (this.thumbMaxRadius - this.thumbOnFeedbackRadius));
                            this.onThumbAnimator.start();
                            this.checked = true;
                        }
                    }

                    // `lastChecked` is not updated here; the next ACTION_UP compares against it.
                    if (this.checked != this.lastChecked) {
                        this.changedByTouch = true;
                    }

                    this.touchMode = 0;
                    break;
                default:
                    break;
            }

            return true;
        }
    }

    /**
     * When enabled, flips the state with a full-length animation and reports it at the end; the
     * base click handling runs only when the view is disabled.
     */
    public final boolean performClick() {
        if (this.isEnabled()) {
            if (this.checked) {
                this.toOffAnimator.start();
                this.checked = false;
                this.lastChecked = false;
            } else {
                this.toOnAnimator.start();
                this.checked = true;
                this.lastChecked = true;
            }

            this.changedByTouch = true;
            return true;
        } else {
            return super.performClick();
        }
    }

    /**
     * Jumps to the new state with no animation and no listener call, and resets both radius
     * bounds. It is ignored while a toggle or settle animation runs, or when the state is
     * unchanged.
     */
    public final void setChecked(boolean checked) {
        if (!this.animating && this.checked != checked) {
            if (checked) {
                this.progress = 1.0F;
            } else {
                this.progress = 0.0F;
            }

            this.thumbCurMin = this.thumbMinRadius;
            this.thumbCurMax = this.thumbMaxRadius;
            if (this.ringMode) {
                this.updateRingFrame();
            } else {
                this.updateTrackFrame();
            }

            this.checked = checked;
            this.lastChecked = checked;
        }

    }

    /**
     * Calls the base class first so `refreshColors` sees the new drawable state, then rebuilds the
     * frame with those colours.
     */
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.refreshColors();
        if (this.ringMode) {
            this.updateRingFrame();
        } else {
            this.updateTrackFrame();
        }

    }

    /** Told of each change the user makes by touch or click, after its animation. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(BbkMoveBoolButton button, boolean isChecked);
    }

    /**
     * Holds one listener; a later call replaces it, and null stops notifications because both end
     * callbacks check for null.
     */
    public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    /**
     * Replaces the track, ring and thumb colour lists (begin and end of each) and redraws with
     * them.
     */
    public final void setColorStateLists(ColorStateList bgBeginColors, ColorStateList bgEndColors,
            ColorStateList ringBeginColors, ColorStateList ringEndColors,
            ColorStateList thumbBeginColors, ColorStateList thumbEndColors) {
        this.bgBeginColors = bgBeginColors;
        this.bgEndColors = bgEndColors;
        this.ringBeginColors = ringBeginColors;
        this.ringEndColors = ringEndColors;
        this.thumbBeginColors = thumbBeginColors;
        this.thumbEndColors = thumbEndColors;
        refreshColors();
        if (this.ringMode) {
            this.updateRingFrame();
        } else {
            this.updateTrackFrame();
        }
    }

    /**
     * Follows the `setChecked` rules: no animation, no listener call, and no effect while
     * `animating` is set.
     */
    public final void toggle() {
        this.setChecked(!this.checked);
    }
}
