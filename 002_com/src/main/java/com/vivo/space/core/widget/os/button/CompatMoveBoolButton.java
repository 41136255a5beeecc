/*
 * Draws a two-state switch on top of an ImageView and picks one of three rendering paths once, in
 * the constructor, from the ROM version, a system theme setting and which resources the config
 * supplies. The legacy paths move an integer thumb offset between 0 (on) and slideRange (off),
 * either with ticks on animHandler or by swapping the image drawable. The new style ignores those
 * offsets and draws a track, a halo bitmap and a thumb circle from one progress value between 0
 * and 1, driven by six ValueAnimators whose listeners call applyProgress. Touch input,
 * performClick and setChecked all write the shared checked flag and then start whichever animation
 * the chosen path uses. finishAnimation is the common end point: it clears settling, returns the
 * touch mode to idle and notifies the listener.
 */
package com.vivo.space.core.widget.os.button;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.Switch;

import com.vivo.space.core.widget.compat.res.ButtonResourceConfig;
import com.vivo.space.core.widget.compat.res.ButtonStyle;
import com.vivo.space.core.widget.compat.version.ProductVersion;
import com.vivo.space.lib.utils.DensityUtil;
import com.vivo.space.lib.utils.LogUtil2;
import com.vivo.space.lib.utils.rom.RomVersionInfo;

import java.lang.reflect.Method;

public class CompatMoveBoolButton extends ImageView implements Checkable {
    private static final String TAG = "CompatMoveBoolButton";
    /**
     * Read once per process in the static block. It stays false when the system property cannot be
     * read, so vibration on toggle is skipped.
     */
    private static boolean lraSupported;

    public static interface CheckChangeListener {
    }

    /**
     * DOWN means pressed but not yet moved past touchSlop. DRAGGING means the finger has moved
     * past it and the thumb follows the finger. IDLE means no gesture is in progress.
     */
    private static final int TOUCH_MODE_DOWN = 1;
    private static final int TOUCH_MODE_DRAGGING = 2;
    private static final int TOUCH_MODE_IDLE = 0;
    /**
     * Updated on every drag move, so each ACTION_MOVE applies only the delta since the previous
     * event.
     */
    private float lastTouchX;
    private int touchMode;
    private int touchSlop;
    /**
     * Compared with checked when a drag ends, so the device vibrates only if the drag really
     * changed the state.
     */
    private boolean lastChecked;
    /**
     * The x position at which the gesture crossed the slop. New-style drag progress is measured
     * from here, not from the original touch-down point.
     */
    private float downX;

    /**
     * True while a new-style animator is running. onTouchEvent ignores touches and setChecked
     * returns early until the animator ends or is cancelled.
     */
    private boolean animating;
    private ValueAnimator slideAnimator;
    /**
     * Taken from elapsedRealtime when the legacy slide starts. Handler case 0 derives the elapsed
     * fraction of the 330 ms slide from it.
     */
    long animStartTime;
    /**
     * The thumb offset of the off position. 0 is the on position, so every legacy offset is
     * clamped to the range 0 to slideRange.
     */
    private int slideRange;
    private int startPosition;
    private int targetPosition;
    /**
     * The leading edge of the legacy thumb, measured leftwards from offStartX. 0 draws the thumb
     * in the on position and slideRange in the off position.
     */
    private int thumbPosition;
    /**
     * The trailing edge used while the legacy slide animates. It lags thumbPosition, so the thumb
     * drawable is stretched between the two offsets. finishAnimation snaps it back to
     * thumbPosition.
     */
    private int secondaryPosition;

    private boolean rippling = false;
    private float rippleAngle = 0.0F;
    private boolean rippleFadingIn = false;
    private boolean rippleFadingOut = false;
    /**
     * Degrees added to rippleAngle on each 16 ms ripple tick.
     */
    private float rippleSpeed = 4.27F;
    private Paint ripplePaint;
    /**
     * Starts true, so a freshly built switch is on. The constructor sets the checked image state
     * to match.
     */
    private boolean checked = true;

    private Drawable onDrawable;
    private Drawable offDrawable;
    private Drawable thumbDrawable;
    private Drawable thumbDisabledDrawable;
    private Drawable leftMarkDrawable;
    private Drawable rightMarkDrawable;
    private Drawable leftMarkDisabledDrawable;
    private Drawable rightMarkDisabledDrawable;

    private int leftPadding;
    private int topPadding;
    private int bottomPadding;
    private int transitionWidth;
    private int onDrawableHeight;
    private int thumbDrawableHeight;
    private int thumbHalfWidth;

    private int markLeftX;
    private int markRightX;
    private int offStartX;
    private float romVersion;
    private Rect drawableBounds = new Rect();
    /**
     * True from the start of a legacy animateToggle or animateTo until finishAnimation. setChecked
     * is ignored during this time, and on ROMs below 11 touches are ignored too.
     */
    private boolean settling = false;
    /**
     * Set only when the config provides a thumb drawable. When false, drawing, measuring, touch
     * and click all defer to ImageView.
     */
    private boolean useCustomDrawing = false;

    private Drawable checkedOverlayDrawable = null;
    private Drawable uncheckedOverlayDrawable = null;

    /**
     * Makes the ROM-11 transition path wait twice. The first handler message only clears this flag
     * and re-posts itself with a delay, and the second message finishes the animation.
     */
    private boolean pendingSecondPhase = false;

    private boolean pendingRelease = false;

    private Context appContext;

    private CheckChangeListener listener;

    private int animDuration = 250;
    private PathInterpolator slideInterpolator;

    private Vibrator vibrator;

    private ValueAnimator toOnAnimator;
    private ValueAnimator toOffAnimator;
    private ValueAnimator rightSlideOnAnimator;
    private ValueAnimator leftSlideOffAnimator;

    private ValueAnimator offSlideAnimator;
    private ValueAnimator onSlideAnimator;
    private int thumbBitmapSize;
    private int trackWidth;
    private int trackStartHeight;
    private int trackEndHeight;
    private int[] gradientColors;
    /**
     * New-style position between 0 and 1, where 1 is checked (onMeasure sets it that way). Thumb
     * x, track height, track alpha, thumb radius and both blended colors are all derived from it
     * in applyProgress.
     */
    private float progress;
    private float thumbMinRadius;
    private float thumbMaxRadius;
    /**
     * The thumb radius at progress 0 and at progress 1. The press animators move these two ends,
     * so the thumb grows or shrinks under the finger while the progress stays the same.
     */
    private float leftThumbOffset;
    private float rightThumbOffset;
    /**
     * thumbMinX is the thumb center at progress 0. thumbTravel is both the center at progress 1
     * and the finger distance that maps to a full 0-to-1 change during a drag.
     */
    private float thumbMinX;
    private float thumbTravel;
    private float trackStartValue;
    private float trackEndValue;

    private int trackOnColor;
    private int trackOffColor;
    private int trackColor;
    private int thumbColor;
    private int thumbOnColor;
    private int thumbOffColor;
    private int gradientStartColor;
    private int gradientEndColor;

    private int trackAlpha;
    private float thumbHeight;
    private float thumbWidth;

    private ColorStateList trackOnColorList;
    private ColorStateList trackOffColorList;
    private ColorStateList thumbOnColorList;
    private ColorStateList thumbOffColorList;
    private ColorStateList gradientStartColorList;
    private ColorStateList gradientEndColorList;

    private float thumbRadius;
    private float thumbCenterX;
    private int trackHeight;
    private Bitmap shadowBitmap;
    private PathInterpolator fadeInterpolator;
    /**
     * Chosen when the ROM version is 12 or higher, unless the theme_style setting overrides it. It
     * selects the progress-based drawing path instead of the drawable offsets.
     */
    private boolean isNewStyle;

    static {
        // Reads an integer system property through the hidden SystemProperties class by
        // reflection, with 0 as the default. Only the value 1 enables lraSupported. Any reflection
        // failure is logged and leaves the flag false.
        try {
            @SuppressLint("PrivateApi") Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getInt = SystemPropertiesClass.getMethod("getInt", String.class, int.class);
            int lraFlag = (int) getInt.invoke(null, "persist.vivo.support.lra", 0);
            LogUtil2.e(TAG, "isIsSupportAmplitudeMotor lra" + lraFlag);
            lraSupported = lraFlag == 1;
        } catch (Exception e) {
            LogUtil2.e(TAG, "Platform error: " + e);
        }
    }

    public CompatMoveBoolButton(Context context, AttributeSet attrs) {
        // Uses the default style attribute supplied by ButtonResourceConfig, so inflated switches
        // get the configured style without naming it in XML.
        this(context, attrs, ButtonResourceConfig.getInstance(context).getStyleAttr());
    }

    public CompatMoveBoolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Path();
        Resources res = context.getResources();
        // A resource id of 0 means the config has no such resource, and the matching field stays
        // null. A thumb drawable alone switches on all of the custom drawing and touch handling.
        int thumbResId = ButtonResourceConfig.getInstance(context).getThumbDrawableId();
        if (thumbResId != 0) {
            thumbDrawable = res.getDrawable(thumbResId);
            useCustomDrawing = true;
        }
        int thumbDisabledResId = ButtonResourceConfig.getInstance(context).getThumbDisabledDrawableId();
        if (thumbDisabledResId != 0) {
            thumbDisabledDrawable = res.getDrawable(thumbDisabledResId);
        }
        int leftMarkResId = ButtonResourceConfig.getInstance(context).getLeftMarkDrawableId();
        if (leftMarkResId != 0) {
            leftMarkDrawable = res.getDrawable(leftMarkResId);
        }
        int rightMarkResId = ButtonResourceConfig.getInstance(context).getRightMarkDrawableId();
        if (rightMarkResId != 0) {
            rightMarkDrawable = res.getDrawable(rightMarkResId);
        }
        int leftMarkDisabledResId = ButtonResourceConfig.getInstance(context).getLeftMarkDisabledDrawableId();
        if (leftMarkDisabledResId != 0) {
            leftMarkDisabledDrawable = res.getDrawable(leftMarkDisabledResId);
        }
        int rightMarkDisabledResId = ButtonResourceConfig.getInstance(context).getRightMarkDisabledDrawableId();
        if (rightMarkDisabledResId != 0) {
            rightMarkDisabledDrawable = res.getDrawable(rightMarkDisabledResId);
        }

        ButtonResourceConfig.getInstance(context).getRippleColorId();
        // Each padding and the transition width fall back to 10dp when the config has no dimension
        // for them.
        int topPaddingResId = ButtonResourceConfig.getInstance(context).getTopPaddingId();
        if (topPaddingResId != 0) {
            topPadding = res.getDimensionPixelSize(topPaddingResId);
        } else {
            topPadding = DensityUtil.dp2px(context, 10f);
        }
        int bottomPaddingResId = ButtonResourceConfig.getInstance(context).getBottomPaddingId();
        if (bottomPaddingResId != 0) {
            bottomPadding = res.getDimensionPixelSize(bottomPaddingResId);
        } else {
            bottomPadding = DensityUtil.dp2px(context, 10f);
        }
        int transitionWidthResId = ButtonResourceConfig.getInstance(context).getTransitionWidthId();
        if (transitionWidthResId != 0) {
            transitionWidth = res.getDimensionPixelSize(transitionWidthResId);
        } else {
            transitionWidth = DensityUtil.dp2px(context, 10f);
        }

        romVersion = RomVersionInfo.getRomVersion();
        // With a version of 12 or higher, the new style is used; an equal-to-"whole" theme_style
        // setting turns it back off below.
        isNewStyle = romVersion >= 12;

        String themeStyle = Settings.System.getString(getContext().getContentResolver(), "theme_style");
        LogUtil2.e(TAG, "themeStyle:" + themeStyle);
        if (themeStyle != null && themeStyle.equals("whole")) {
            isNewStyle = false;
        }
        LogUtil2.e(TAG, "rom version:" + romVersion);
        // The new style uses one drawable for both states, because the state is drawn on the
        // canvas rather than by swapping images.
        if (isNewStyle) {
            int onResId = ButtonResourceConfig.getInstance(context).getOnDrawableId();
            if (onResId != 0) {
                offDrawable = res.getDrawable(onResId);
                onDrawable = offDrawable;
            }
        } else {
            // ROM 11 and later with a non-zero transition width load separate on/off images plus
            // the overlay pair that updateStateDrawable shows while disabled. Older ROMs load the
            // legacy on/off pair.
            if (romVersion >= 11 && transitionWidth != 0) {
                int onResId = ButtonResourceConfig.getInstance(context).getOnDrawableId();
                if (onResId != 0) {
                    onDrawable = res.getDrawable(onResId);
                }
                int offResId = ButtonResourceConfig.getInstance(context).getOffDrawableId();
                if (offResId != 0) {
                    offDrawable = res.getDrawable(offResId);
                }
                int checkedOverlayResId = ButtonResourceConfig.getInstance(context).getCheckedOverlayDrawableId();
                if (checkedOverlayResId != 0) {
                    checkedOverlayDrawable = res.getDrawable(checkedOverlayResId);
                }
                int uncheckedOverlayResId = ButtonResourceConfig.getInstance(context).getUncheckedOverlayDrawableId();
                if (uncheckedOverlayResId != 0) {
                    uncheckedOverlayDrawable = res.getDrawable(uncheckedOverlayResId);
                }
            } else {
                int onResId = ButtonResourceConfig.getInstance(context).getLegacyOnDrawableId();
                if (onResId != 0) {
                    onDrawable = res.getDrawable(onResId);
                }
                int offResId = ButtonResourceConfig.getInstance(context).getLegacyOffDrawableId();
                if (offResId != 0) {
                    offDrawable = res.getDrawable(offResId);
                }
            }
        }
        int slideInterpolatorResId = ButtonResourceConfig.getInstance(context).getSlideInterpolatorId();
        if (slideInterpolatorResId != 0) {
            slideInterpolator = (PathInterpolator) AnimationUtils.loadInterpolator(context, slideInterpolatorResId);
        }

        // Both the on drawable and the thumb drawable must have been resolved above. A zero id
        // leaves them null, and these calls throw.
        onDrawableHeight = onDrawable.getIntrinsicHeight();
        thumbDrawableHeight = thumbDrawable.getIntrinsicHeight();

        appContext = context;
        if (useCustomDrawing) {
            // Drags start only after 1.5 times the platform slop. For example, a scaled slop of 8
            // px becomes 12 px.
            touchSlop = (int) (ViewConfiguration.get(context).getScaledTouchSlop() * 1.5f);
            final float density = getContext().getResources().getDisplayMetrics().density;
            if (romVersion >= 11 && transitionWidth != 0) {
                // On ROM 11 with a transition width, the view pads itself to 8dp on the left and
                // 10dp above and below, replacing any padding read from resources.
                leftPadding = (int) (8f * density);
                topPadding = bottomPadding = (int) (10f * density);
                setPadding(leftPadding, topPadding, 0, bottomPadding);
            }
            // ROMs 3 and above cap the stretch at 10dp. Older ROMs set it to 0, which makes onDraw
            // place the thumb without stretching.
            if (romVersion >= 3) {
                transitionWidth = (int) Math.min(transitionWidth, 10f * density);
            } else {
                transitionWidth = 0;
            }
            // Worked example for the geometry below: an on drawable of 100x40 and a thumb of 30x30
            // give slideRange = 100 - 30 - 10 = 60 and offStartX = leftPadding + 100 - 30 - 5 =
            // leftPadding + 65. The thumb therefore sits with an equal inset on every side.
            // markRightX also needs the right mark drawable to be present.
            thumbHalfWidth = thumbDrawable.getIntrinsicWidth() / 2;
            markLeftX = leftPadding + thumbHalfWidth + (int) (1f * density);
            offStartX = leftPadding + onDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() - (onDrawableHeight - thumbDrawableHeight) / 2;
            markRightX = offStartX + onDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() / 2 - rightMarkDrawable.getIntrinsicHeight() / 2;
            slideRange = onDrawable.getIntrinsicWidth() - thumbDrawable.getIntrinsicWidth() - (onDrawableHeight - thumbDrawableHeight);

            // The ripple paint starts fully transparent. Handler case 3 raises and lowers its
            // alpha to fade the ripple dots in and out.
            ripplePaint = new Paint();
            int rippleColorResId = ButtonResourceConfig.getInstance(context).getRippleColorId();
            if (rippleColorResId != 0) {
                ripplePaint.setColor(context.getResources().getColor(rippleColorResId));
            } else {
                ripplePaint.setColor(0x9F9F9E);
            }
            ripplePaint.setStyle(Paint.Style.FILL);
            ripplePaint.setAlpha(0);
            ripplePaint.setAntiAlias(true);
            ripplePaint.setStrokeWidth(2);
            // From ROM 9 on, the checked look comes from the image drawable's state rather than
            // from onDraw. The state is set to checked here because checked starts true.
            if (romVersion >= 9) {
                if (!isNewStyle) {
                    setImageDrawable(onDrawable);
                }
                final int[] checkedState = new int[]{android.R.attr.state_checked};
                setImageState(checkedState, true);
            }


            // The new style reads all of its sizes and color lists from ButtonStyle, then builds
            // the halo bitmap and the animators once. Every animator shares the same interpolator
            // and the same 250 ms duration.
            if (isNewStyle) {
                fadeInterpolator = new PathInterpolator(0.2f, 0.4f, 0.2f, 1f);
                ButtonStyle buttonStyle = new ButtonStyle(appContext);

                thumbBitmapSize = buttonStyle.getThumbBitmapSize();
                trackWidth = buttonStyle.getTrackWidth();

                thumbMinX = buttonStyle.getThumbMinX();
                thumbTravel = buttonStyle.getThumbTravel();

                trackStartHeight = buttonStyle.getTrackStartHeight();
                trackEndHeight = buttonStyle.getTrackEndHeight();

                thumbMinRadius = buttonStyle.getThumbMinRadius();
                // Both radius ends start at their resting values, so the thumb radius moves from
                // thumbMinRadius at progress 0 to thumbMaxRadius at progress 1.
                leftThumbOffset = thumbMinRadius;
                thumbMaxRadius = buttonStyle.getThumbMaxRadius();
                rightThumbOffset = thumbMaxRadius;

                trackStartValue = buttonStyle.getTrackStartValue();
                trackEndValue = buttonStyle.getTrackEndValue();

                trackOnColorList = buttonStyle.getTrackOnColors();
                trackOffColorList = buttonStyle.getTrackOffColors();
                thumbOnColorList = buttonStyle.getThumbOnColors();
                thumbOffColorList = buttonStyle.getThumbOffColors();
                gradientStartColorList = buttonStyle.getGradientStartColors();
                gradientEndColorList = buttonStyle.getGradientEndColors();
                // Must run after the color lists are assigned, because it resolves them against
                // the current drawable state.
                buildShadowBitmap();

                // toOffAnimator and toOnAnimator drive progress itself. Their listeners reset the
                // relevant radius end when they start and call finishAnimation when they end.
                toOffAnimator = ValueAnimator.ofFloat(1f, 0f);
                toOffAnimator.setInterpolator(fadeInterpolator);
                toOffAnimator.setDuration(animDuration);
                toOffAnimator.addUpdateListener(progressUpdater);
                toOffAnimator.addListener(toUncheckedListener);

                toOnAnimator = ValueAnimator.ofFloat(0f, 1f);
                toOnAnimator.setInterpolator(fadeInterpolator);
                toOnAnimator.setDuration(animDuration);
                toOnAnimator.addUpdateListener(progressUpdater);
                toOnAnimator.addListener(toCheckedListener);

                // Release animation after a drag that ended fully on. It returns rightThumbOffset
                // from the pressed size trackEndValue to thumbMaxRadius.
                rightSlideOnAnimator = ValueAnimator.ofFloat(trackEndValue, thumbMaxRadius);
                rightSlideOnAnimator.setInterpolator(fadeInterpolator);
                rightSlideOnAnimator.setDuration(animDuration);
                rightSlideOnAnimator.addUpdateListener(rightOffsetUpdater);
                rightSlideOnAnimator.addListener(toCheckedListener);

                // Press feedback when the switch is checked: shrinks rightThumbOffset toward
                // trackEndValue. It has no state listener, so it never finishes the toggle by
                // itself.
                leftSlideOffAnimator = ValueAnimator.ofFloat(thumbMaxRadius, trackEndValue);
                leftSlideOffAnimator.setInterpolator(fadeInterpolator);
                leftSlideOffAnimator.setDuration(animDuration);
                leftSlideOffAnimator.addUpdateListener(rightOffsetUpdater);

                // Release animation after a drag that ended fully off. It returns leftThumbOffset
                // from trackStartValue to thumbMinRadius.
                offSlideAnimator = ValueAnimator.ofFloat(trackStartValue, thumbMinRadius);
                offSlideAnimator.setInterpolator(fadeInterpolator);
                offSlideAnimator.setDuration(animDuration);
                offSlideAnimator.addUpdateListener(leftOffsetUpdater);
                offSlideAnimator.addListener(toUncheckedListener);

                // Press feedback when the switch is unchecked: grows leftThumbOffset toward
                // trackStartValue, with no state listener.
                onSlideAnimator = ValueAnimator.ofFloat(thumbMinRadius, trackStartValue);
                onSlideAnimator.setInterpolator(fadeInterpolator);
                onSlideAnimator.setDuration(animDuration);
                onSlideAnimator.addUpdateListener(leftOffsetUpdater);

            } else if (romVersion >= 11 && transitionWidth != 0 && !isEnabled()) {
                updateStateDrawable(isEnabled());
            }
        }
        // The Vibrator service is looked up by class only on API 23 and above. Otherwise vibrator
        // stays null and performVibration returns at once.
        if (Build.VERSION.SDK_INT >= 23) {
            vibrator = getContext().getSystemService(Vibrator.class);
        }
        // Seeds lastChecked so the first drag vibrates only if it really changes the state.
        lastChecked = isChecked();
        appContext = context;
    }

    /**
     * Shared by the animators that end in the on state. Starting one resets the right radius end
     * so progress 1 shows a resting-size thumb. A normal end runs finishAnimation, but a cancel
     * only clears the animating flag.
     */
    private ValueAnimator.AnimatorListener toCheckedListener = new ValueAnimator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
            rightThumbOffset = thumbMaxRadius;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            finishAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Mirror of toCheckedListener for the animators that end in the off state. It resets the left
     * radius end instead.
     */
    private ValueAnimator.AnimatorListener toUncheckedListener = new ValueAnimator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
            leftThumbOffset = thumbMinRadius;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
            finishAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Each update recomputes every derived drawing value through applyProgress, not only the
     * offset that changed.
     */
    private ValueAnimator.AnimatorUpdateListener leftOffsetUpdater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            leftThumbOffset = (float) animation.getAnimatedValue();
            applyProgress();
        }
    };

    private ValueAnimator.AnimatorUpdateListener rightOffsetUpdater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            rightThumbOffset = (float) animation.getAnimatedValue();
            applyProgress();
        }
    };

    /**
     * Used by toOnAnimator and toOffAnimator. They animate progress directly between 0 and 1.
     */
    private ValueAnimator.AnimatorUpdateListener progressUpdater = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progress = (float) animation.getAnimatedValue();
            applyProgress();
        }
    };

    /**
     * Drives the legacy animations on the main thread. Message 0 is the timed slide, 1 is the
     * halving settle, 3 is the ripple tick and 4 ends an animation. The new style returns early
     * from messages 0 and 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler animHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Timed slide started by animateToggle.
                case 0:
                    if (isNewStyle) {
                        return;
                    }
                    // On the ROM-11 path nothing moves here, because the image drawable carries
                    // the transition. The first message re-posts itself after 300 ms when turning
                    // off or 400 ms when turning on, and the second one finishes.
                    if (romVersion >= 11 && transitionWidth != 0) {
                        if (pendingSecondPhase) {
                            pendingSecondPhase = false;
                            sendEmptyMessageDelayed(0, !checked ? 300 : 400);
                        } else {
                            finishAnimation();
                            invalidate();
                        }
                        return;
                    }

                    // Fraction of the 330 ms slide that has elapsed, clamped to 0..1 and then
                    // eased by the slide interpolator. For example, 165 ms gives val 0.5, and the
                    // thumb sits at the eased 0.5 point between startPosition and targetPosition.
                    float val = (SystemClock.elapsedRealtime() - animStartTime) / 330f;
                    float time = Math.max(Math.min(val, 1f), 0f);
                    time = slideAnimator.getInterpolator().getInterpolation(time);
                    thumbPosition = startPosition + (int) (time * (targetPosition - startPosition));

                    // The trailing edge starts 0.27 of the duration later, which is about 89 ms.
                    // Until then it stays where finishAnimation last put it, so the thumb
                    // stretches toward the target and then catches up.
                    if (val > 0.27f) {
                        time = Math.max(Math.min(val - 0.27f, 1f), 0f);
                        time = slideAnimator.getInterpolator().getInterpolation(time);
                        secondaryPosition = startPosition + (int) (time * (targetPosition - startPosition));
                    }
                    // Stays true while less than 1.27 times the duration has passed, about 419 ms.
                    boolean endAnim = val - 0.27f < 1f;

                    invalidate();

                    // While that time has not run out and the switch is settling, the next frame
                    // is posted with no delay. After that, message 4 is posted 20 ms later to
                    // finish.
                    if (endAnim && settling) {
                        sendEmptyMessage(0);
                    } else {
                        sendEmptyMessageDelayed(4, 20);
                    }
                    break;

                // Halving settle started by animateTo after a drag. It shares the ROM-11 delayed
                // two-step with message 0.
                case 1:
                    if (isNewStyle) {
                        return;
                    }
                    if (romVersion >= 11 && transitionWidth != 0) {
                        if (pendingSecondPhase) {
                            pendingSecondPhase = false;
                            sendEmptyMessageDelayed(1, !checked ? 300 : 400);
                        } else {
                            finishAnimation();
                            invalidate();
                        }
                        return;
                    }
                    // Each 20 ms tick moves half of the remaining distance and snaps once within 2
                    // px. Example from 0 to 100: 50, 75, 87, 93, 96, 98, then 100, and the next
                    // tick finishes.
                    if (startPosition != targetPosition) {
                        if (Math.abs(startPosition - targetPosition) <= 2) {
                            startPosition = targetPosition;
                        } else {
                            startPosition += (targetPosition - startPosition) / 2;
                        }
                        thumbPosition = startPosition;
                        invalidate();
                        sendEmptyMessageDelayed(1, 20);
                    } else {
                        finishAnimation();
                        invalidate();
                    }
                    break;

                // Ripple tick. It stops re-posting as soon as the ripple ends or a settle
                // animation starts.
                case 3:
                    // Removes queued ticks so no stale tick remains on the queue.
                    if (!rippling || settling) {
                        animHandler.removeMessages(3);
                        break;
                    }
                    // The ROM-11 path does no rotation or alpha fading. A tick only resolves the
                    // current fade phase.
                    if (romVersion >= 11 && transitionWidth != 0) {
                        if (rippleFadingOut) {
                            rippling = false;
                            pendingRelease = false;
                            rippleFadingIn = false;
                            rippleFadingOut = false;
                        } else if (rippleFadingIn) {
                            rippleFadingIn = false;
                            rippleFadingOut = false;
                        }
                        return;
                    }

                    // Wraps the angle back to 0 before the float addition could stop growing it.
                    rippleAngle += rippleSpeed;
                    if (rippleAngle >= Float.MAX_VALUE - rippleSpeed) {
                        rippleAngle = 0;
                    }
                    // Alpha falls by 15 per 16 ms tick, so 255 reaches 0 after 17 ticks and the
                    // ripple stops. Fading in adds 20 per tick, capped at 255, which takes 13
                    // ticks from 0.
                    if (rippleFadingOut) {
                        int curAlpha = ripplePaint.getAlpha();
                        curAlpha = Math.max(curAlpha - 15, 0);
                        ripplePaint.setAlpha(curAlpha);
                        if (curAlpha == 0) {
                            rippling = false;
                            rippleFadingIn = false;
                            rippleFadingOut = false;
                        }
                    } else if (rippleFadingIn) {
                        int curAlpha = ripplePaint.getAlpha();
                        curAlpha = Math.min(curAlpha + 20, 255);
                        ripplePaint.setAlpha(curAlpha);
                        if (curAlpha == 255) {
                            rippleFadingIn = false;
                            rippleFadingOut = false;
                        }
                    }
                    // The redraw is posted rather than drawn directly, then the next tick is
                    // queued 16 ms later.
                    postInvalidate();
                    animHandler.sendEmptyMessageDelayed(3, 16);
                    break;

                // Posted by message 0 when its timed slide ends.
                case 4:
                    finishAnimation();
                    break;
            }
        }
    };

    /**
     * On the ROM-11 path, shows the overlay image only when the view is disabled and both overlays
     * exist. Otherwise it shows the plain on or off image. It also sets the matching checked
     * state. It changes nothing while a ripple runs.
     */
    private void updateStateDrawable(boolean enabled){
        if (!rippling) {
            Drawable selectDrawable;
            if (enabled || checkedOverlayDrawable == null || uncheckedOverlayDrawable == null) {
                selectDrawable = checked ? onDrawable : offDrawable;
            } else {
                selectDrawable = checked ? checkedOverlayDrawable : uncheckedOverlayDrawable;
            }
            setImageDrawable(selectDrawable);

            final int[] checkedState = new int[]{checked ? android.R.attr.state_checked : -android.R.attr.state_checked};
            setImageState(checkedState, true);
        }
    }

    /**
     * Shared end point of every animation path. The trailing edge is snapped to the leading one so
     * the thumb is drawn at its normal width, and the touch mode returns to idle so a new gesture
     * can start.
     */
    private void finishAnimation() {
        settling = false;
        if (listener != null) {
            ((CompatibilityBbkMoveBoolButton) listener).onRom11CheckedChanged(this, checked);
        }
        secondaryPosition = thumbPosition;
        touchMode = TOUCH_MODE_IDLE;
    }

    /**
     * For the new style, asks the parent not to intercept from ACTION_DOWN until ACTION_UP, so a
     * scrolling container cannot take over a drag across the switch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isNewStyle) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Draws the legacy image and thumb inside a mirrored canvas when the layout is right-to-left,
     * then draws the new-style track and thumb in unmirrored coordinates after the final restore.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!useCustomDrawing) {
            super.onDraw(canvas);
            return;
        }
        // On product versions 5.0 and later, a hidden canvas method is called by reflection with 0
        // before drawing. A failure is only logged and drawing continues.
        if (ProductVersion.getVersion() >= 5.0f) {
            try {
                Class clazz = Class.forName("android.graphics.BaseCanvas");
                Method setNightMode = clazz.getDeclaredMethod("setNightMode", int.class);
                setNightMode.setAccessible(true);
                setNightMode.invoke(canvas, 0);
            } catch (Exception e) {
                LogUtil2.error(TAG, "changeNightMood fail");
            }
        }

        canvas.save();

        // Mirrors horizontally about the view's width, so the on position appears on the opposite
        // side in right-to-left layouts.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            canvas.translate((float) getWidth(), 0f);
            canvas.scale(-1f, 1f);
        }

        super.onDraw(canvas);

        int alpha;
        if (slideRange == 0) {
            alpha = 255;
        } else {
            // On-image opacity falls linearly as the thumb moves toward off. For example, with
            // slideRange 60 and thumbPosition 24, alpha = 255 - 6120 / 60 = 153.
            alpha = 255 - 255 * thumbPosition / slideRange;
        }

        // Below ROM 9, the off image is drawn under a fading on image. The off image is skipped
        // when the on image is fully opaque and would cover it.
        if (romVersion < 9) {
            if (alpha != 255) {
                offDrawable.setBounds(drawableBounds);
                offDrawable.draw(canvas);
            }
            onDrawable.setAlpha(alpha);
            onDrawable.setBounds(drawableBounds);
            onDrawable.draw(canvas);
        }

        // A disabled switch draws the disabled thumb, which must then have been resolved in the
        // constructor.
        Drawable dragDrawable = thumbDrawable;
        if (!isEnabled()) {
            dragDrawable = thumbDisabledDrawable;
        }

        int dragWidth = dragDrawable.getIntrinsicWidth();
        int dragHeight = dragDrawable.getIntrinsicHeight();

        // The ROM-11 transition path draws no separate thumb, because the image drawable already
        // contains it.
        if (romVersion >= 11 && transitionWidth != 0) {
            // do nothing
        } else {
            int leftBound = offStartX - thumbPosition;
            int rightBound = offStartX - secondaryPosition;
            Rect bounds;

            // Without a transition width, the thumb is drawn at its own size at offset
            // thumbPosition, centered vertically.
            if (transitionWidth == 0) {
                bounds = new Rect(offStartX - thumbPosition, (getHeight() - dragHeight) / 2, offStartX - thumbPosition + dragWidth, (getHeight() - dragHeight) / 2 + dragHeight);
            } else {
                // While dragging, the thumb is widened by transitionWidth on each side in the
                // middle of the track. Near the on end (leftBound within transitionWidth of 0) it
                // is pinned to the on edge. Near the off end it is pinned to the off edge.
                if (touchMode == TOUCH_MODE_DRAGGING) {
                    if (leftBound <= transitionWidth) {
                        bounds = new Rect(offStartX - slideRange, (getHeight() - dragHeight) / 2, leftBound * 2 + dragWidth - (offStartX - slideRange), (getHeight() - dragHeight) / 2 + dragHeight);
                    } else if (leftBound + transitionWidth >= offStartX) {
                        bounds = new Rect(leftBound - thumbPosition, (getHeight() - dragHeight) / 2, offStartX + dragWidth, (getHeight() - dragHeight) / 2 + dragHeight);
                    } else {
                        bounds = new Rect(leftBound - transitionWidth, (getHeight() - dragHeight) / 2, leftBound + dragWidth + transitionWidth, (getHeight() - dragHeight) / 2 + dragHeight);
                    }
                } else {
                    // Outside a drag, the thumb spans from the leading to the trailing offset. It
                    // stretches during message 0's slide and has normal width once they are equal.
                    bounds = new Rect(Math.min(leftBound, rightBound), (getHeight() - dragHeight) / 2, Math.max(leftBound, rightBound) + dragWidth, (getHeight() - dragHeight) / 2 + dragHeight);
                }
            }

            dragDrawable.setBounds(bounds);
            dragDrawable.draw(canvas);
            float rippleAngle = this.rippleAngle;
            if (!rippling) {
                if (ripplePaint.getAlpha() != 0) {
                    ripplePaint.setAlpha(0);
                }
            } else {

                // Six dots of radius 3 are placed on a circle of half the thumb radius, 60 degrees
                // apart (2π/6), and the whole ring is rotated by rippleAngle around the thumb
                // center.
                final int count = 6;
                final float[] center = {(bounds.left + bounds.right) / 2, (bounds.top + bounds.bottom) / 2};
                canvas.save();
                canvas.rotate(rippleAngle, center[0], center[1]);
                final int radius = bounds.width() / 2;

                float[][] points = new float[count][];
                float r = 6.2831855f / count;
                for (int i = 0; i < count; i++) {
                    final float[] pt = new float[2];
                    pt[0] = (float) (radius / 2 * Math.cos(r * i));
                    pt[1] = (float) (radius / 2 * Math.sin(r * i));
                    pt[0] += center[0];
                    pt[1] += center[1];
                    points[i] = pt;
                }
                for (int i = 0; i < count; i++) {
                    canvas.drawCircle(points[i][0], points[i][1], 3f, ripplePaint);
                }

                canvas.restore();
            }
            canvas.save();
        }

        // Below ROM 3, left and right mark drawables are drawn and fade as the thumb passes over
        // them. The disabled variants are used when the view is disabled.
        if (romVersion < 3) {
            // draw the on/off marks of old ROM versions
            Drawable leftMarkNow;
            if (isEnabled()) {
                leftMarkNow = leftMarkDrawable;
            } else {
                leftMarkNow = leftMarkDisabledDrawable;
            }
            int markWidth = leftMarkNow.getIntrinsicWidth();
            int markHeight = leftMarkNow.getIntrinsicHeight();

            // The left mark fades out over the first thumbHalfWidth + 5 px of travel. For example,
            // with thumbHalfWidth 15 and thumbPosition 10, alpha = 255 - 2550 / 20 = 128, and it
            // is gone at 20.
            final int leftMark = Math.max(0, 255 - (thumbPosition * 255 / (thumbHalfWidth + 5)));
            leftMarkNow.setAlpha(Math.min(255, leftMark));
            leftMarkNow.setBounds(markLeftX - thumbPosition, (getHeight() - markHeight) / 2, markLeftX - thumbPosition + markWidth, (getHeight() - markHeight) / 2 + markHeight);
            leftMarkNow.draw(canvas);

            Drawable rightMarkNow;
            if (isEnabled()) {
                rightMarkNow = rightMarkDrawable;
            } else {
                rightMarkNow = rightMarkDisabledDrawable;
            }
            markWidth = rightMarkNow.getIntrinsicWidth();
            markHeight = rightMarkNow.getIntrinsicHeight();
            // The right mark uses the same ramp measured from the off end, so it is fully opaque
            // at slideRange and transparent 20 px before it in that example.
            final int rightMark = Math.max(0, 255 - ((slideRange - thumbPosition) * 255 / (thumbHalfWidth + 5)));
            rightMarkNow.setAlpha(Math.min(255, rightMark));
            rightMarkNow.setBounds(markRightX - thumbPosition, (getHeight() - markHeight) / 2, markRightX - thumbPosition + markWidth, (getHeight() - markHeight) / 2 + markHeight);
            rightMarkNow.draw(canvas);

            canvas.restore();
        }

        canvas.restore();

        // New-style frame: a pill-shaped track, the halo bitmap scaled to the current thumb
        // radius, then the thumb circle. All are centered vertically.
        if (isNewStyle) {
            canvas.save();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColor(trackColor);
            // The corner radius is half the track height, so the ends are fully round. Only the
            // height changes with progress; the track always spans from 0 to trackWidth.
            canvas.drawRoundRect(0, (getHeight() - trackHeight) / 2, (float) trackWidth, (getHeight() + trackHeight) / 2, (float) (trackHeight / 2), (float) (trackHeight / 2), paint);

            paint.setColor(Color.WHITE);
            paint.setAlpha(trackAlpha);

            Bitmap bitmap = shadowBitmap;

            // The halo scales with the thumb radius. For example, a bitmap size of 60 with radius
            // 15 and maximum radius 20 gives 45 px, so the ring keeps the same proportion to the
            // thumb.
            thumbWidth = thumbHeight = thumbBitmapSize * thumbRadius / thumbMaxRadius;
            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();
            // 计算缩放比例
            float scaleWidth;
            float scaleHeight;
            scaleWidth = thumbWidth / (float) newWidth;
            scaleHeight = thumbHeight / (float) newHeight;
            // 创建新的bitmap
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // A scaled copy is made on every frame. It is drawn with trackAlpha, so the halo is
            // invisible at progress 0 and fully opaque at progress 1.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight, matrix, true);
            canvas.drawBitmap(bitmap, (thumbCenterX - thumbWidth / 2f), (getHeight() - thumbHeight) / 2f, paint);

            paint.setColor(thumbColor);
            // The thumb circle is drawn last, over the halo, at the center x computed by
            // applyProgress.
            canvas.drawCircle(thumbCenterX, getHeight() / 2, thumbRadius, paint);
            canvas.restore();
        }
    }

    /**
     * Starts the legacy animation after a tap has already flipped checked. It does nothing in the
     * new style, which starts its own animators.
     */
    private void animateToggle(boolean toOn) {
        if (isNewStyle) {
            return;
        }
        // On the ROM-11 path, the first call arms the two-step delay and posts message 0 without
        // computing a destination. While pendingSecondPhase is still set, a repeated call falls
        // through to the timed slide below.
        if (romVersion >= 11 && transitionWidth != 0 && !pendingSecondPhase) {
            pendingSecondPhase = true;
            playSoundEffect(SoundEffectConstants.CLICK);
            settling = true;
            animHandler.sendEmptyMessage(0);
            return;
        }
        // Thumb offset 0 means on and slideRange means off.
        int dest = toOn ? 0 : slideRange;

        playSoundEffect(SoundEffectConstants.CLICK);
        settling = true;
        // The animator is created once and used only as a holder for the interpolator and
        // duration. Message 0 reads its interpolator and runs the 330 ms timing itself.
        if (slideAnimator == null) {
            slideAnimator = ValueAnimator.ofFloat(0f, 1f);
            slideAnimator.setInterpolator(slideInterpolator);
            slideAnimator.setDuration(330);
        }
        startPosition = thumbPosition;
        targetPosition = dest;
        animStartTime = SystemClock.elapsedRealtime();
        animHandler.sendEmptyMessage(0);
    }

    /**
     * Ends a drag by committing the state passed in and moving the thumb there with the halving
     * settle in message 1. The image state is set first, so the drawable shows the target at once.
     */
    private void animateTo(boolean toOn) {
        if (!isNewStyle && romVersion >= 11 && transitionWidth != 0 && !pendingSecondPhase) {
            pendingSecondPhase = true;
        }
        checked = toOn;
        if (romVersion >= 9) {
            final int checkedState = new int[]{checked ? android.R.attr.state_checked : -android.R.attr.state_checked}[0];
            setImageState(new int[]{checkedState}, true);
        }

        int dest = toOn ? 0 : slideRange;

        playSoundEffect(SoundEffectConstants.CLICK);
        settling = true;
        startPosition = thumbPosition;
        targetPosition = dest;
        animHandler.sendEmptyMessage(1);
    }

    /**
     * Stops the ripple ticks so the handler does not keep posting redraws for a detached view.
     * Slide messages are left alone.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (useCustomDrawing) {
            animHandler.removeMessages(3);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Only the listener's shown callback is used, and it is called from finishAnimation.
     */
    public void setListener(CheckChangeListener listener) {
        this.listener = listener;
    }

    /**
     * With custom drawing, the view is always the on drawable's intrinsic width by its height plus
     * the top and bottom padding, regardless of the measure specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!useCustomDrawing) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = onDrawable.getIntrinsicWidth();
        int height = onDrawable.getIntrinsicHeight();
        setMeasuredDimension(width, height + topPadding + bottomPadding);
        // Below ROM 9, the on and off images are drawn by hand, so their bounds are computed here,
        // offset by the padding.
        if (romVersion < 9) {
            drawableBounds.set(leftPadding, topPadding, width + leftPadding, height + topPadding);
        }

        // Each measure pass snaps new-style progress to the checked state. This discards any
        // animation in flight at that moment.
        if (isNewStyle) {
            if (checked) {
                progress = 1.0f;
            } else {
                progress = 0.0f;
            }
            applyProgress();
        }
    }

    /**
     * Reports the view as a Switch, so accessibility services treat it as an on/off control.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return Switch.class.getName();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setChecked(checked);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setCheckable(true);
        info.setChecked(checked);
        info.setClassName(Switch.class.getName());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Handles the whole gesture itself and returns true for every handled event. Taps are toggled
     * on ACTION_UP without calling super.onTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!useCustomDrawing) {
            return super.onTouchEvent(ev);
        }
        // While a new-style animator runs, the event is declined so the running animation cannot
        // be interrupted.
        if (isNewStyle && animating) {
            return false;
        }
        // Touches are ignored when the view is disabled, when a ripple is running, or when a
        // settle is running on ROMs below 11.
        if (isEnabled() && (!(settling && romVersion < 11)) && !rippling) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Starts the press feedback at once: a checked thumb shrinks, an unchecked one
                    // grows. The release animators undo this later.
                    if (isNewStyle) {
                        if (checked) {
                            leftThumbOffset = thumbMinRadius;
                            leftSlideOffAnimator.start();
                        } else {
                            rightThumbOffset = thumbMaxRadius;
                            onSlideAnimator.start();
                        }
                    }
                    final float x = ev.getX();
                    if (isEnabled()) {
                        touchMode = TOUCH_MODE_DOWN;
                        lastTouchX = x;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    switch (touchMode) {
                        case TOUCH_MODE_DOWN:
                            final float moveX = ev.getX();
                            // A drag begins only after horizontal movement beyond touchSlop. From
                            // then on, the parent may not intercept the gesture.
                            if (Math.abs(moveX - lastTouchX) > touchSlop) {
                                touchMode = TOUCH_MODE_DRAGGING;
                                getParent().requestDisallowInterceptTouchEvent(true);
                                lastTouchX = moveX;
                                downX = moveX;
                                return true;
                            }
                            break;
                        case TOUCH_MODE_DRAGGING:
                            final float xx = ev.getX();
                            // Moving the finger left increases the offset toward off. For example,
                            // thumbPosition 30 and a move from x=200 to x=190 gives 40, clamped to
                            // 0..slideRange.
                            final int thumbPos = (int) (lastTouchX - xx);
                            thumbPosition = Math.max(0, Math.min(thumbPosition + thumbPos, slideRange));
                            lastTouchX = xx;

                            if (romVersion >= 9) {
                                if (isNewStyle) {
                                    // New-style progress comes from the finger distance since the
                                    // drag began. A drag only moves toward the other state. For
                                    // example, with thumbTravel 40, a checked switch dragged 10 px
                                    // left gets 0.75, and an unchecked one dragged 10 px right
                                    // gets 0.25. Distances beyond thumbTravel clamp to 0 or 1.
                                    float position = ev.getX() - downX;
                                    if (position < 0 && position >= -thumbTravel) {
                                        progress = 0f;
                                        if (checked) {
                                            progress = (float) (1.0 + position / thumbTravel);
                                        }
                                    } else if (position >= 0 && position <= thumbTravel) {
                                        progress = 1f;
                                        if (!checked) {
                                            progress = position / thumbTravel;
                                        }
                                    } else if (position > thumbTravel) {
                                        progress = 1f;
                                    } else {
                                        progress = 0f;
                                    }
                                    applyProgress();
                                } else {
                                    int compareTarget;
                                    // Older styles swap the image at a threshold while dragging:
                                    // two-thirds of slideRange on ROM 11 and above, half below it.
                                    // For example, with slideRange 60, the off image appears from
                                    // 40 or from 30.
                                    if (romVersion >= 11) {
                                        compareTarget = slideRange * 2 / 3;
                                    } else {
                                        compareTarget = slideRange / 2;
                                    }

                                    if (thumbPosition >= compareTarget) {
                                        setImageDrawable(offDrawable);
                                        final int[] checkedState = new int[]{-android.R.attr.state_checked};
                                        setImageState(checkedState, true);
                                    } else {
                                        if (!isNewStyle) {
                                            setImageDrawable(onDrawable);
                                        }
                                        final int[] checkedState = new int[]{android.R.attr.state_checked};
                                        setImageState(checkedState, true);
                                    }
                                }
                            }

                            invalidate();
                            return true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A drag release settles the legacy thumb and, for the new style, picks an
                    // animator from the final progress. Values strictly between 0 and 1 snap to
                    // the nearer state. Exact 0 or 1 only plays the release of the press feedback.
                    if (touchMode == TOUCH_MODE_DRAGGING) {
                        settleThumb();
                        if (isNewStyle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
                            onSlideAnimator.cancel();
                            leftSlideOffAnimator.cancel();
                            // setCurrentFraction needs API 22, so the new-style release is skipped
                            // below it. For example, progress 0.3 starts toOffAnimator at fraction
                            // 0.7 of its 1-to-0 run, so it continues from about where the finger
                            // left it.
                            if (progress < 0.5f && progress > 0) {
                                toOffAnimator.setCurrentFraction(1 - progress);
                                toOffAnimator.start();
                                checked = false;
                            } else if (progress >= 0.5f && progress < 1) {
                                toOnAnimator.setCurrentFraction(progress);
                                toOnAnimator.start();
                                checked = true;
                            } else if (progress == 0) {
                                // The fraction is how far leftThumbOffset has already moved from
                                // trackStartValue toward thumbMinRadius, so the release starts
                                // from the radius the press animation reached.
                                offSlideAnimator.setCurrentFraction((trackStartValue - leftThumbOffset)/(trackStartValue - thumbMinRadius));
                                offSlideAnimator.start();
                                checked = false;
                            } else if (progress == 1) {
                                // The same resume calculation for the right radius end and the on
                                // state.
                                rightSlideOnAnimator.setCurrentFraction((trackEndValue - rightThumbOffset)/(trackEndValue - thumbMaxRadius));
                                rightSlideOnAnimator.start();
                                checked = true;
                            }
                        }
                        // Vibrates only when the drag really changed the state and lraSupported is
                        // true.
                        if (lastChecked != checked && lraSupported ) {
                            performVibration();
                        }
                        lastChecked = checked;

                        return true;
                    } else if (isNewStyle) {
                        if (checked) {
                            toOffAnimator.start();
                            checked = false;
                            lastChecked = false;
                            if (lraSupported) {
                                performVibration();
                            }
                        } else {
                            toOnAnimator.start();
                            checked = true;
                            lastChecked = true;
                            if (lraSupported) {
                                performVibration();
                            }
                        }
                        return true;
                    }

                    // A legacy tap flips the state, vibrates when lraSupported is true, updates
                    // the image and state from ROM 9 on, then starts the legacy animation.
                    checked = !checked;
                    if (lraSupported) {
                        performVibration();
                    }
                    lastChecked = checked;

                    if (romVersion >= 9) {
                        if (checked) {
                            setImageDrawable(onDrawable);
                            final int[] checkedState = new int[]{android.R.attr.state_checked};
                            setImageState(checkedState, true);
                        } else {
                            setImageDrawable(offDrawable);
                            final int[] checkedState = new int[]{-android.R.attr.state_checked};
                            setImageState(checkedState, true);
                        }
                    }

                    animateToggle(checked);
                    touchMode = TOUCH_MODE_IDLE;
                    break;

                default:
                    break;
                // A cancelled drag still settles to the nearer state through settleThumb. A
                // cancelled press just returns to idle.
                case MotionEvent.ACTION_CANCEL:
                    if (touchMode == TOUCH_MODE_DRAGGING) {
                        settleThumb();
                        return true;
                    }
                    touchMode = TOUCH_MODE_IDLE;
                    break;
            }

            return true;
        }

        return false;
    }

    /**
     * Toggles outside the touch path, or settles an ongoing drag. The view's click listeners still
     * run through super.performClick at the end.
     */
    @Override
    public boolean performClick() {
        if (!useCustomDrawing) {
            return super.performClick();
        }
        if (touchMode == TOUCH_MODE_DRAGGING) {
            settleThumb();
        } else {
            checked = !checked;
            // In the new style, the progress animator is started here. The animateToggle call
            // below then returns immediately.
            if (isNewStyle) {
                if (checked) {
                    toOnAnimator.start();
                } else {
                    toOffAnimator.start();
                }
            }

            if (romVersion >= 9) {
                if (checked) {
                    setImageDrawable(onDrawable);
                    final int[] checkedState = new int[]{android.R.attr.state_checked};
                    setImageState(checkedState, true);
                } else {
                    setImageDrawable(offDrawable);
                    final int[] checkedState = new int[]{-android.R.attr.state_checked};
                    setImageState(checkedState, true);
                }
            }

            animateToggle(checked);
        }
        touchMode = TOUCH_MODE_IDLE;

        return super.performClick();
    }

    /**
     * Commits the state after a legacy drag from the thumb's offset. The new style is handled in
     * ACTION_UP instead.
     */
    private void settleThumb() {
        // Below ROM 9 the midpoint decides. For example, with slideRange 60, an offset of 30 or
        // more turns the switch off.
        if (romVersion < 9) {
            if (thumbPosition >= slideRange / 2) {
                animateTo(false);
            } else {
                animateTo(true);
            }
        } else if (!isNewStyle) {
            int transition;
            if (romVersion >= 11) {
                transition = transitionWidth;
            } else {
                transition = 0;
            }

            // From ROM 9, a small drag is enough to flip. A checked switch turns off once the
            // offset reaches 20 percent of slideRange, and an unchecked one turns on at 80 percent
            // or less. For example, with slideRange 60 those limits are 12 and 48. Otherwise the
            // thumb returns to the current state.
            if (checked && thumbPosition >= slideRange * 0.2) {
                animateTo(false);
            } else if (!checked && thumbPosition <= slideRange * 0.8) {
                animateTo(true);
            } else {
                animateTo(checked);
            }
        }
    }

    /**
     * Sets the state instantly, without animation or vibration. The call is ignored while a legacy
     * settle is running.
     */
    @Override
    public void setChecked(boolean b) {
        if (!settling) {

            if (isNewStyle) {
                // A new-style call is also ignored while an animator runs or when the state is
                // unchanged. Otherwise progress jumps straight to 0 or 1.
                if (animating || checked == b) {
                    return;
                }
                if (b) {
                    progress = 1f;
                } else {
                    progress = 0f;
                }
                applyProgress();
                checked = b;
                lastChecked = checked;
            } else if (checked != b) {
                checked = b;
                lastChecked = checked;

                // Both edges jump to the target offset together, so the thumb is redrawn at normal
                // width. A disabled switch on the ROM-11 path shows the overlay image instead.
                if (b) { // to On
                    secondaryPosition = 0;
                    thumbPosition = 0;

                    if (romVersion >= 9) {
                        if (romVersion >= 11 && transitionWidth != 0 && !isEnabled()) {
                            setImageDrawable(checkedOverlayDrawable);
                        } else {
                            setImageDrawable(onDrawable);
                        }
                        final int[] checkedState = new int[]{android.R.attr.state_checked};
                        setImageState(checkedState, true);
                    }
                } else { // to Off
                    secondaryPosition = slideRange;
                    thumbPosition = slideRange;

                    if (romVersion >= 9) {
                        if (romVersion >= 11 && transitionWidth != 0 && !isEnabled()) {
                            setImageDrawable(uncheckedOverlayDrawable);
                        } else if (!rippling) {
                            setImageDrawable(offDrawable);
                        }
                        final int[] checkedState = new int[]{-android.R.attr.state_checked};
                        setImageState(checkedState, true);
                    }
                }
                invalidate();
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The new style re-resolves its colors for the enabled or disabled drawable state and rebuilds
     * the halo. The ROM-11 path swaps to or from the overlay image.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (isNewStyle) {
            buildShadowBitmap();
            applyProgress();
        } else if (romVersion >= 11 && transitionWidth != 0) {
            updateStateDrawable(enabled);
        }
    }

    /**
     * Skips vibration when there is no Vibrator or when the system haptic-feedback setting is 0. A
     * missing setting counts as enabled.
     */
    private void performVibration() {
        if (vibrator == null) {
            return;
        }
        int supportSystemHapticFeedback = Settings.System.getInt(appContext.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        if (supportSystemHapticFeedback == 0) {
            return;
        }
        Class mVibrator = vibrator.getClass();
        try {
            // Calls a vibration method looked up by reflection on the Vibrator's runtime class. If
            // the method is absent or the call fails, the stack trace is printed and nothing else
            // happens.
            @SuppressLint("SoonBlockedPrivateApi") Method vibratorProMethod = mVibrator.getDeclaredMethod("vibratorPro", int.class, long.class, int.class);
            if (vibratorProMethod != null) {
                long duration = (long) vibratorProMethod.invoke(vibrator, 113, -1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Blends two colors in linear space (gamma 2.2); alpha is blended directly.
    private int blendColor(float progress, int colorStart, int colorEnd) {
        // Color channels are converted to linear values with a 2.2 power before interpolating. For
        // example, red 0 to 255 at progress 0.5 gives linear 0.5, which is re-encoded as
        // 0.5^(1/2.2) × 255 ≈ 186, not 128. Alpha 0 to 255 at 0.5 gives 128.
        float r1 = Color.alpha( colorStart ) / 255f;
        float r2 = (float) Math.pow( Color.red( colorStart ) / 255f, 2.2);
        float r3 = (float) Math.pow( Color.green( colorStart ) / 255f, 2.2);
        float r4 = (float) Math.pow( Color.blue( colorStart ) / 255f, 2.2);

        float targetRed = (float) Math.pow( Color.red( colorEnd) / 255f, 2.2);
        float targetGreen = (float) Math.pow( Color.green( colorEnd ) / 255f, 2.2);
        float targetBlue = (float) Math.pow( Color.blue( colorEnd) / 255f, 2.2);
        float targetAlpha = Color.alpha( colorEnd) / 255f;

        final float r1Progress = (targetAlpha - r1) * progress + r1;
        final float r2Progress = (targetRed - r2) * progress + r2;
        final float r3Progress = (targetGreen - r3) * progress + r3;
        final float r4Progress = (targetBlue - r4) * progress + r4;

        // Channels are packed as ARGB. Progress outside 0..1 would push channels past 255 and
        // spill into the neighbouring bits.
        return Math.round( r1Progress * 255f ) << 24
                | Math.round( (float) Math.pow( r2Progress, 1 / 2.2 ) * 255 ) << 16
                | Math.round( (float) Math.pow( r3Progress, 1 / 2.2 ) * 255 ) << 8
                | Math.round( (float) Math.pow( r4Progress, 1 / 2.2 ) * 255 );
    }

    /**
     * Recomputes every new-style drawing value from progress and the two radius ends, then
     * schedules a redraw.
     */
    private void applyProgress() {
        // For example, thumbMinX 10, thumbTravel 50 and progress 0.5 give a center x of 30.
        this.thumbCenterX = thumbMinX + (thumbTravel - thumbMinX) * progress;

        // Progress 0 yields the color from the first list and progress 1 the color from the
        // second. The halo alpha grows with progress, from 0 to 255.
        this.trackColor = blendColor(progress, trackOnColor, trackOffColor);
        this.thumbColor = blendColor(progress, thumbOnColor, thumbOffColor);

        this.trackAlpha = (int) (255f * progress);

        this.trackHeight = (int) (trackStartHeight + (trackEndHeight - trackStartHeight) * progress);

        // The thumb radius moves from leftThumbOffset at progress 0 to rightThumbOffset at
        // progress 1. This is why the press animators change the size without touching progress.
        this.thumbRadius = leftThumbOffset + progress * (rightThumbOffset - leftThumbOffset);

        invalidate();
    }

    /**
     * Resolves the six color lists against the current drawable state, with 0 when a state has no
     * match, and redraws the halo bitmap from them.
     */
    private void buildShadowBitmap() {
        this.trackOnColor = trackOnColorList.getColorForState(getDrawableState(), 0);
        this.trackOffColor = trackOffColorList.getColorForState(getDrawableState(), 0);
        this.thumbOnColor = thumbOnColorList.getColorForState(getDrawableState(), 0);
        this.thumbOffColor = thumbOffColorList.getColorForState(getDrawableState(), 0);

        this.gradientStartColor = gradientStartColorList.getColorForState(getDrawableState(), 0);
        this.gradientEndColor = gradientEndColorList.getColorForState(getDrawableState(), 0);

        int bitmapSize = thumbBitmapSize;
        gradientColors = new int[]{gradientStartColor, gradientEndColor};
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);

        // The gradient runs diagonally from the top-right corner to the bottom-left corner and
        // fills a circle the size of the bitmap.
        paint1.setShader(new LinearGradient(bitmapSize, 0, 0, bitmapSize, gradientColors,
                new float[]{0, 1}, Shader.TileMode.CLAMP));
        canvas1.drawCircle(bitmapSize / 2, bitmapSize / 2, bitmapSize / 2, paint1);
        // Turns on anti-aliasing and bitmap filtering for the later drawing on this bitmap.
        canvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        paint1.reset();
        paint1.setAntiAlias(true);
        // With DST_IN, a fully transparent source multiplies the pixels under the circle by zero
        // alpha. This clears a hole of radius thumbMaxRadius and leaves a gradient ring, which
        // onDraw later scales around the thumb.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint1.setColor(Color.TRANSPARENT);
        canvas1.drawCircle(bitmapSize / 2, bitmapSize / 2, thumbMaxRadius, paint1);
        shadowBitmap = bitmap;
    }
}
