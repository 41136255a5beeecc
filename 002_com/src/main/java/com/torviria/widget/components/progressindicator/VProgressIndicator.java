/*
 * A ProgressBar subclass that draws a linear or circular indicator from an IndicatorSpec built out
 * of styled attributes. It picks either its own determinate or indeterminate drawables or resource
 * and loading drawables, depending on ROM-style checks. The constructor reads attributes, builds
 * the spec and calls initializeDrawables, and setIndeterminate calls it again whenever the mode
 * flips. When the current drawable is an IndicatorDrawable, this view measures, lays out and draws
 * it itself; otherwise it falls back to ProgressBar drawing, with square sizing for animated
 * vectors. Progress set while indeterminate can be queued in pendingProgress and replayed once the
 * indeterminate animator ends a cycle. Animation callbacks are registered on attach and removed on
 * detach.
 */
package com.torviria.widget.components.progressindicator;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.widget.components.R;

import java.util.Arrays;

import indicatorcompat.CircularLoadingDrawable;
import indicatorcompat.ProgressRomUtils;
import indicatorcore.IndicatorSpec;
import indicatorcore.ProgressAnimationHelper;

/**
 * indicatorType 0 takes every linear branch below, and any other value takes the circular
 * branches.
 */
public class VProgressIndicator extends ProgressBar {
    /**
     * Selects the circular style by default; initIndeterminateDrawable and setTrackColor also
     * compare against it to single out the circular type.
     */
    private static final int DEFAULT_STYLE = 1;

    /**
     * Set to true when progress is queued during indeterminate mode and cleared by
     * setIndeterminate; while it is true, animationEndCallback leaves visibility unchanged.
     */
    private boolean animationPending = false;
    /**
     * Written by setProgressAnimated together with pendingFromUser, and replayed by
     * indeterminateEndCallback after the switch to determinate mode.
     */
    private int pendingProgress;
    private boolean pendingFromUser;
    /**
     * Applied by animationEndCallback once a drawable's animation ends and no progress is pending.
     */
    private int hideVisibility = View.INVISIBLE; // Default to INVISIBLE

    /**
     * Read from vminHideDelay and capped at 1000; the default of -1 stays negative, so
     * showIndicator's check fails.
     */
    private final int minHideDelay;
    public int indicatorType = DEFAULT_STYLE;
    protected int indicatorSize;
    protected int circleSize;
    /**
     * Holds the indeterminate drawable once it is built, so later calls to initializeDrawables or
     * initIndeterminateDrawable reinstall the same instance instead of creating a new one.
     */
    private Drawable indeterminateDrawableCache;
    /**
     * When false, the legacy circular indeterminate drawable is created during
     * initializeDrawables; when true (the default), creation waits until onVisibilityChanged
     * reports VISIBLE.
     */
    private final boolean lazyLoadingDrawable;
    protected boolean isAdapterFontSize;
    private Context context;

    private final ProgressAnimationHelper animationHelper;
    /**
     * The same instance is handed to every drawable and delegate built here; the setters below
     * change it in place and then invalidate or request a layout.
     */
    public IndicatorSpec spec;

    /**
     * Set only on the legacy-style path; onDraw reads it once to start the Animatable after
     * ProgressBar has drawn.
     */
    private boolean startAnimationOnDraw = false;
    
    /**
     * Posted callbacks are cancelled in onDetachedFromWindow together with hideRunnable.
     */
    private final Runnable showRunnable =
            new Runnable() {
                @Override
                public void run() {
                    VProgressIndicator.this.showIndicator();
                }
            };

    private final Runnable hideRunnable =
            new Runnable() {
                @Override
                public void run() {
                    VProgressIndicator.this.hide1();
                }
            };

    /**
     * Registered on the indeterminate animator delegate in onAttachedToWindow, and also called
     * directly by setProgressAnimated when it cannot wait. Switching to determinate first makes
     * isIndeterminate false, so the replayed setProgressAnimated call takes its determinate
     * branch.
     */
    private final Animatable2Compat.AnimationCallback indeterminateEndCallback =
            new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    // Animation ended, update state for indeterminate mode
                    VProgressIndicator.this.setIndeterminate(false);
                    VProgressIndicator.this.setProgressAnimated(pendingProgress, pendingFromUser);
                }
            };

    /**
     * Registered on both drawables; it hides the view after a drawable's animation finishes unless
     * a queued progress will switch the indicator back to determinate.
     */
    private final Animatable2Compat.AnimationCallback animationEndCallback =
            new Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    super.onAnimationEnd(drawable);

                    if (!animationPending) {
                        setVisibility(hideVisibility);
                    }
                }
            };

    /**
     * Uses vProgressIndicatorStyle as the default style attribute, so a theme can style every
     * instance.
     */
    public VProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.vProgressIndicatorStyle);
    }
    public VProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * spec is still null until createSpec returns, so any overridden method reached before that
     * sees a null spec; setIndeterminate and initializeDrawables check for this.
     * initializeDrawables runs last because it needs spec, indicatorType and lazyLoadingDrawable.
     */
    protected VProgressIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VBaseProgressIndicator, defStyleAttr, defStyleRes);
        // circleSize is the fallback for indicatorSize here and for animated-vector sizing in
        // onMeasure.
        circleSize = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vcomponents_vprogressbar_circle_size);
        indicatorType = a.getInt( R.styleable.VBaseProgressIndicator_vindicatorType, DEFAULT_STYLE);
        a.getInt(R.styleable.VBaseProgressIndicator_vshowDelay, -1);
        isAdapterFontSize = a.getBoolean(R.styleable.VBaseProgressIndicator_isAdapterFontSize, true);
        indicatorSize = a.getDimensionPixelSize( R.styleable.VBaseProgressIndicator_vindicatorSize, circleSize);
        lazyLoadingDrawable = a.getBoolean(R.styleable.VBaseProgressIndicator_isLazyLoadingDrawable, true);
        // For example, an attribute of 2500 becomes 1000, while a missing attribute stays -1.
        minHideDelay = Math.min(a.getInt(R.styleable.VBaseProgressIndicator_vminHideDelay, -1), 1000);
        a.recycle();
        // The linear type builds its spec from the linear style; every other type uses the
        // circular style.
        if(indicatorType == 0) {
            spec = createSpec(context, attrs, defStyleAttr, R.style.TorviRia_VProgressBar_LinearProgressIndicator);
        }else{
            spec = createSpec(context, attrs, defStyleAttr, R.style.TorviRia_VProgressBar_CircularProgressIndicator);
            VLogUtils.i("VProgressIndicator_7.0.0.1", "spec.indeterminate:" + spec.indeterminate);
            boolean indeterminate = spec.indeterminate;
            // A color int of 0 is fully transparent, so a circular indeterminate indicator draws
            // no track behind the arc.
            if(indeterminate){
                spec.trackColor = 0;
            }
            // Keeps ProgressBar's own indeterminate flag in step with the spec. The flags already
            // match, so this call does not rebuild drawables.
            setIndeterminate(indeterminate);
        }
        animationHelper = new ProgressAnimationHelper();
        initializeDrawables();
    }



    /**
     * Builds the spec from the same styleable, using defStyleRes as the fallback style; every
     * field gets a dimension or color resource default when its attribute is missing.
     */
    @NonNull
    private static IndicatorSpec createSpec(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        IndicatorSpec indicatorSpec;
        indicatorSpec = new IndicatorSpec();
        indicatorSpec.indicatorColors = new int[]{};
        indicatorSpec.indeterminate = false;
        int defaultTrackThickness = context.getResources().getDimensionPixelSize(R.dimen.torviria_vcomponents_vprogressbar_horizontal_height);
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, R.styleable.VBaseProgressIndicator, defStyleAttr, defStyleRes);
        indicatorSpec.trackThickness = a.getDimensionPixelSize(
                R.styleable.VBaseProgressIndicator_vtrackThickness, defaultTrackThickness);
        indicatorSpec.indeterminate = a.getBoolean(R.styleable.VBaseProgressIndicator_android_indeterminate, false);
        // The corner radius can never be more than half the thickness; for example, thickness 8
        // with a requested radius of 10 gives 4.
        indicatorSpec.trackCornerRadius = Math.min(a.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vtrackCornerRadius, 0), indicatorSpec.trackThickness / 2);
        indicatorSpec.showAnimationBehavior =  a.getInt(R.styleable.VBaseProgressIndicator_vshowAnimationBehavior, 0);
        indicatorSpec.hideAnimationBehavior =  a.getInt(R.styleable.VBaseProgressIndicator_vhideAnimationBehavior, 0);

        // A literal color becomes a one-element array. A reference is resolved as an int-array
        // resource, and an empty array throws.
        if (a.hasValue(R.styleable.VBaseProgressIndicator_vindicatorColor)) {
            TypedValue value = a.peekValue(R.styleable.VBaseProgressIndicator_vindicatorColor);
            if(value.type != TypedValue.TYPE_REFERENCE){
                indicatorSpec.indicatorColors = new int[]{a.getColor(R.styleable.VBaseProgressIndicator_vindicatorColor, -1)};
            }else {
                indicatorSpec.indicatorColors = context.getResources().getIntArray(a.getResourceId(R.styleable.VBaseProgressIndicator_vindicatorColor, -1));
                if (indicatorSpec.indicatorColors.length == 0) {
                    throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
        } else {
            indicatorSpec.indicatorColors = new int[]{context.getResources().getColor(R.color.torviria_vprogressbar_horizontal_progress_fos14_0)};
        }

        // With no track color, the track uses the first indicator color at the theme's
        // disabledAlpha, defaulting to 0.2; for example, (int) (255 * 0.2) gives alpha 51.
        if (a.hasValue(R.styleable.VBaseProgressIndicator_vtrackColor)) {
            indicatorSpec.trackColor = a.getColor( R.styleable.VBaseProgressIndicator_vtrackColor, -1);
        } else {
            indicatorSpec.trackColor = indicatorSpec.indicatorColors[0];
            TypedArray disableAlpha = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = disableAlpha.getFloat(0, 0.2f);
            disableAlpha.recycle();
            indicatorSpec.trackColor = ColorUtils.setAlphaComponent(indicatorSpec.trackColor, (int) (255 * disabledAlpha));
        }

        // Direction 1 is always reversed here; directions 2 and 3 depend on the layout direction
        // and are resolved in onLayout.
        indicatorSpec.linearDirection = a.getInt(R.styleable.VBaseProgressIndicator_vindicatorDirectionLinear, 0);
        indicatorSpec.isLinearReversed = (indicatorSpec.linearDirection == 1);

        int defaultIndicatorSize = context.getResources().getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_track_thickness);
        int defaultIndicatorInset = context.getResources().getDimensionPixelSize(R.dimen.torviria_progress_mtrl_progress_indicator_inset);

        // The size is at least twice the track thickness; for example, thickness 6 with a
        // requested size of 10 gives 12.
        indicatorSpec.indicatorSize = Math.max(a.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vindicatorSize, defaultIndicatorSize), indicatorSpec.trackThickness * 2);
        indicatorSpec.indicatorInset = a.getDimensionPixelSize(R.styleable.VBaseProgressIndicator_vindicatorInset, defaultIndicatorInset);
        indicatorSpec.circularDirection = a.getInt(R.styleable.VBaseProgressIndicator_vindicatorDirectionCircular, 0);
        a.recycle();
        return indicatorSpec;
    }
    /**
     * Installs drawables for the current type and mode. Determinate mode always gets a new
     * DeterminateDrawable with a linear or circular delegate. In indeterminate mode, the ROM
     * checks choose a cached IndeterminateDrawable, a resource drawable, a deferred legacy
     * drawable, or nothing.
     */
    private void initializeDrawables() {
        // Falls back to ProgressBar's flag when the spec does not exist yet.
        boolean indeterminate = spec == null ? isIndeterminate() : spec.indeterminate;
        VLogUtils.i("VProgressIndicator_7.0.0.1", " initializeDrawables indicatorType:" + indicatorType + " isIndeterminate:" + indeterminate);
        if(indicatorType == 0){
            if (!indeterminate) {
                setProgressDrawable(new DeterminateDrawable(context, spec, new LinearDrawingDelegate(spec)));
            } else {
                boolean isNewVersion = ProgressRomUtils.isNewVersion(context);
                // On this early return no indeterminate drawable is set, so ProgressBar keeps
                // whatever it already had.
                if(isNewVersion || (!ProgressRomUtils.isNewStyleRom && VRomVersionUtils.getMergedRomVersion(context) > 15.0f)) return;
                if(ProgressRomUtils.isNewStyleRom) {
                    // 加载水平Indeterminate
                    if (indeterminateDrawableCache == null) {
                        indeterminateDrawableCache = spec == null ? null : new IndeterminateDrawable(context, spec, new LinearDrawingDelegate(spec), new LinearIndeterminateAnimatorDelegate(spec));
                    }
                    setIndeterminateDrawable(indeterminateDrawableCache);
                }
            }
        }else{
            if (!indeterminate) {
                // The circular determinate drawable uses AbstractConnection as its drawing
                // delegate.
                setProgressDrawable(new DeterminateDrawable(context, spec, new AbstractConnection(spec)));
            } else {
                // Legacy style defers its drawable unless lazy loading is off, and marks the
                // animation to start on the next ProgressBar draw.
                if(ProgressRomUtils.isLegacyStyle(context)){
                    if(!lazyLoadingDrawable) {
                        initIndeterminateDrawable();
                    }
                    // Consumed by onDraw, which starts the drawable's animation only once.
                    startAnimationOnDraw = true;
                } else if (!ProgressRomUtils.isNewStyleRom && VRomVersionUtils.getMergedRomVersion(context) < 13.0f && VDeviceUtils.isVivoPhone()) {
                    // 低版本ROM加载环形Indeterminate
                    if (indeterminateDrawableCache == null) {
                        // Older ROMs below version 13 that pass the device check use a fixed
                        // drawable resource instead of IndeterminateDrawable.
                        indeterminateDrawableCache = context == null ? null : AppCompatResources.getDrawable(context, R.drawable.torviria_vprogress_light_v17_rom13_5);
                    }
                    setIndeterminateDrawable(indeterminateDrawableCache);
                } else {
                    // 加载环形Indeterminate
                    if (indeterminateDrawableCache == null) {
                        indeterminateDrawableCache = spec == null ? null : new IndeterminateDrawable(context, spec, new AbstractConnection(spec), new CircularIndeterminateAnimatorDelegate(spec));
                    }
                    setIndeterminateDrawable(indeterminateDrawableCache);
                }
            }
        }
    }

    /**
     * Does anything only when nothing is cached, the ROM is legacy style and the bar is
     * indeterminate. The default circular type loads a drawable resource and resizes the layout
     * params to spec.indicatorSize; other types use CircularLoadingDrawable.
     */
    private void initIndeterminateDrawable() {
        if(indeterminateDrawableCache == null) {
            if (ProgressRomUtils.isLegacyStyle(context) && isIndeterminate()) {
                if (indicatorType == DEFAULT_STYLE) {
                    // 加载Indeterminate环形
                    indeterminateDrawableCache = context == null ? null : AppCompatResources.getDrawable(context, R.drawable.torviria_vprogress_light_rom13_5);
                    setIndeterminateDrawable(indeterminateDrawableCache);
                    updateLayoutSize();
                } else {
                    if(indeterminateDrawableCache == null){
                        indeterminateDrawableCache = new CircularLoadingDrawable(context);
                    }
                    setIndeterminateDrawable(indeterminateDrawableCache);
                }
            }
        }
    }
    /**
     * Chooses by ProgressBar's flag. The progress side goes through the filtered
     * getProgressDrawable, so a progress drawable that is not a DeterminateDrawable reads as null
     * here.
     */
    @Override
    public final Drawable getCurrentDrawable() {
        return isIndeterminate() ? super.getIndeterminateDrawable() : getProgressDrawable();
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        if (getCurrentDrawable() != null) {
            getCurrentDrawable().invalidateSelf();
        }
    }

    @Override
    public final IndeterminateDrawable getIndeterminateDrawable() {
        return super.getIndeterminateDrawable() instanceof IndeterminateDrawable ? (IndeterminateDrawable) super.getIndeterminateDrawable() : null;
    }

    protected final int getIndicatorType() {
        return indicatorType;
    }

    public final Drawable getRawIndeterminateDrawable(){
        return super.getIndeterminateDrawable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // All of this applies only while the current drawable is an IndicatorDrawable.
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            // indeterminateEndCallback switches to determinate mode, so it is registered only when
            // a progress drawable exists to switch to.
            if (getProgressDrawable() != null && getIndeterminateDrawable() != null) {
                getIndeterminateDrawable().getAnimatorDelegate().registerAnimatorsCompleteCallback(indeterminateEndCallback);
            }
            if (getProgressDrawable() != null) {
                getProgressDrawable().registerAnimationCallback(animationEndCallback);
            }
            if (getIndeterminateDrawable() != null) {
                getIndeterminateDrawable().registerAnimationCallback(animationEndCallback);
            }

            // Shows the indicator right away if the view and all its ancestors are already visible
            // on screen.
            if (isEffectivelyVisible()) {
                showIndicator();
            }
        }
    }

    /**
     * Cancels posted show and hide work, hides the current drawable at once, and unregisters the
     * callbacks added in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            removeCallbacks(hideRunnable);
            removeCallbacks(showRunnable);

            ((IndicatorDrawable<?>) getCurrentDrawable()).hideNow();

            if (getIndeterminateDrawable() != null) {
                getIndeterminateDrawable().unregisterAnimationCallback(animationEndCallback);
                getIndeterminateDrawable().getAnimatorDelegate().unregisterAnimatorsCompleteCallback();
            }
            if (getProgressDrawable() != null) {
                getProgressDrawable().unregisterAnimationCallback(animationEndCallback);
            }
        }
    }

    /**
     * For example, a 100x40 view with padding 4 on every side is translated by (4, 4) and clipped
     * to 92x32. The save and restore keep the translation from leaking into later drawing.
     */
    @Override
    protected final synchronized void onDraw(Canvas canvas) {
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            int saveCount = canvas.save();
            if (getPaddingLeft() != 0 || getPaddingTop() != 0) {
                canvas.translate(getPaddingLeft(), getPaddingTop());
            }
            if (getPaddingRight() != 0 || getPaddingBottom() != 0) {
                canvas.clipRect(0, 0, getWidth() - (getPaddingLeft() + getPaddingRight()), getHeight() - (getPaddingTop() + getPaddingBottom()));
            }
            getCurrentDrawable().draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            // Other drawables use ProgressBar drawing; the legacy Animatable starts after the
            // first draw and only if it is not already running.
            super.onDraw(canvas);
            // 在 onDraw 之后手动启动动画
            if (startAnimationOnDraw) {
                startAnimationOnDraw = false; // 只执行一次
                Drawable drawable = super.getIndeterminateDrawable();
                if (drawable instanceof Animatable) {
                    if (!((Animatable) drawable).isRunning()) {
                        ((Animatable) drawable).start();
                    }
                }
            }
        }
    }
    /**
     * Resolves the reversal of the linear direction: 1 is always reversed, 2 is reversed only in
     * RTL, and 3 only in LTR. For example, direction 2 under RTL gives isLinearReversed true.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            if(indicatorType == 0){
                boolean isRTL = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
                IndicatorSpec linearIndicatorSpec = spec;
                linearIndicatorSpec.isLinearReversed = linearIndicatorSpec.linearDirection == 1
                        || isRTL && linearIndicatorSpec.linearDirection == 2
                        || !isRTL && linearIndicatorSpec.linearDirection == 3;
            }
        }
    }
    /**
     * For custom drawables, the size is the drawing delegate's preferred size plus padding. For
     * example, a preferred height of 8 with top and bottom padding of 2 measures 12, and a
     * negative preferred size keeps ProgressBar's measured value.
     */
    @Override
    protected final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            boolean readyToMeasure = isIndeterminate() ? getIndeterminateDrawable() != null
                    : getProgressDrawable() != null;

            if (readyToMeasure) {
                int measuredWidth;
                int measuredHeight;

                // The delegate comes from whichever drawable matches the current mode, and the
                // readyToMeasure check above has already made sure it exists.
                BaseProgressIndicatorSize measure = isIndeterminate()
                        ? getIndeterminateDrawable().getDrawingDelegate()
                        : getProgressDrawable().getDrawingDelegate();

                if (measure == null) {
                    return;
                }

                measuredWidth = measure.getPreferredWidth();
                measuredHeight = measure.getPreferredHeight();

                measuredWidth = (measuredWidth < 0) ? getMeasuredWidth() : measuredWidth + getPaddingLeft() + getPaddingRight();
                measuredHeight = (measuredHeight < 0) ? getMeasuredHeight() : measuredHeight + getPaddingTop() + getPaddingBottom();

                setMeasuredDimension(measuredWidth, measuredHeight);
            }
        } else if(getCurrentDrawable() instanceof AnimatedVectorDrawable || getCurrentDrawable() instanceof AnimatedVectorDrawableCompat){
            if(indicatorType == 0) return;
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

            int customSize;

            // For example, an exact 48x40 spec measures 48x48; otherwise the spec's size or
            // circleSize is used, and 0 also falls back to circleSize.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                customSize = Math.max(widthSpecSize, heightSpecSize);
            } else {
                customSize = spec != null ? spec.indicatorSize : circleSize;
            }
            if(customSize == 0){
                customSize = circleSize;
            }

            // Ensure the spec is updated if the size was dynamically resolved
            if (spec != null) {
                // Writes the resolved size back so that onSizeChanged and updateLayoutSize use the
                // same value.
                spec.indicatorSize = customSize;
            }

            setMeasuredDimension(customSize, customSize);
        }
    }
    /**
     * Bounds for linear custom drawables and for CircularLoadingDrawable cover the area inside the
     * padding. Animated vectors get square bounds of spec.indicatorSize from the origin.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            if(indicatorType == 0){
                int availableWidth = w - (getPaddingLeft() + getPaddingRight());
                int availableHeight = h - (getPaddingTop() + getPaddingBottom());
                Drawable indeterminateDrawable = getIndeterminateDrawable();
                if (indeterminateDrawable != null) {
                    indeterminateDrawable.setBounds(0, 0, availableWidth, availableHeight);
                }

                Drawable progressDrawable = getProgressDrawable();
                if (progressDrawable != null) {
                    progressDrawable.setBounds(0, 0, availableWidth, availableHeight);
                }
            }
        }else if (getCurrentDrawable() instanceof CircularLoadingDrawable) {
            int availableWidth = w - (getPaddingLeft() + getPaddingRight());
            int availableHeight = h - (getPaddingTop() + getPaddingBottom());
            getCurrentDrawable().setBounds(0, 0, availableWidth, availableHeight);
        }else if(getCurrentDrawable() instanceof AnimatedVectorDrawable || getCurrentDrawable() instanceof AnimatedVectorDrawableCompat){
            getCurrentDrawable().setBounds(0, 0, spec.indicatorSize, spec.indicatorSize);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // With lazy loading on, becoming VISIBLE is when the legacy indeterminate drawable is
        // first created.
        if(visibility == View.VISIBLE){
            initIndeterminateDrawable();
        }
        // The custom drawable gets the effective visibility, and the third argument is whether
        // this change is VISIBLE.
        boolean visible = visibility == View.VISIBLE;
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            ((IndicatorDrawable) getCurrentDrawable()).setVisible(isEffectivelyVisible(), false, visible);
        }
    }

    /**
     * A window visibility change passes the effective visibility with false for the third
     * argument.
     */
    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            ((IndicatorDrawable<?>) getCurrentDrawable()).setVisible(isEffectivelyVisible(), false, false);
        }
    }

    public final Drawable getRawProgressDrawable() {
        return super.getProgressDrawable();
    }
    /**
     * Returns null for any progress drawable that is not a DeterminateDrawable;
     * getRawProgressDrawable bypasses this filter.
     */
    @Override
    public final DeterminateDrawable getProgressDrawable() {
        return super.getProgressDrawable() instanceof DeterminateDrawable ? (DeterminateDrawable) super.getProgressDrawable() : null;
    }

    /**
     * Rebuilds drawables first when the spec's flag changes. At the first check, ProgressBar's
     * flag is still the old one, so the outgoing drawable is hidden at once. The incoming drawable
     * is then shown according to effective visibility, and its animator starts when visible. Any
     * pending progress is dropped.
     */
    @Override
    public final synchronized void setIndeterminate(boolean indeterminate) {
        if (null != spec){
            if(spec.indeterminate != indeterminate) {
                spec.indeterminate = indeterminate;
                initializeDrawables();
            }
        }

        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            IndicatorDrawable currentDrawable = (IndicatorDrawable) getCurrentDrawable();
            if (currentDrawable != null){
                currentDrawable.hideNow();
            }
            super.setIndeterminate(indeterminate);
            currentDrawable = getCurrentDrawable() instanceof IndicatorDrawable ? (IndicatorDrawable) getCurrentDrawable() : null;
            if (currentDrawable != null){
                ((IndicatorDrawable) currentDrawable).setVisible(isEffectivelyVisible(), false, false);
            }
            if (currentDrawable instanceof IndeterminateDrawable) {
                if (isEffectivelyVisible()) {
                    ((IndeterminateDrawable<?>) currentDrawable).getAnimatorDelegate().startAnimator();
                }
            }
            this.animationPending = false;
        }else{
            super.setIndeterminate(indeterminate);
        }
    }

    @Override
    public final void setIndeterminateDrawable(Drawable drawable) {
        // A null drawable is logged and ignored, so ProgressBar keeps its previous indeterminate
        // drawable.
        if(drawable == null){
            VLogUtils.e("VProgressIndicator_7.0.0.1", " setIndeterminateDrawable drawable is null");
            return;
        }
        // An IndeterminateDrawable is hidden before it is installed, so it appears only through a
        // later setVisible call.
        if (drawable instanceof IndeterminateDrawable) {
            IndeterminateDrawable currentIndeterminateDrawable = (IndeterminateDrawable) drawable;
            ((IndeterminateDrawable<?>) currentIndeterminateDrawable).hideNow();
            super.setIndeterminateDrawable(drawable);
        }else{
            super.setIndeterminateDrawable(drawable);
        }
    }

    /**
     * While indeterminate, both overloads return early, so the value is dropped rather than
     * queued.
     */
    @Override
    public final synchronized void setProgress(int progress) {
        if (isIndeterminate()) {
            return;
        }
        setProgressAnimated(progress, false);
    }

    @Override
    public void setProgress(int progress, boolean animate) {
        if (isIndeterminate()) {
            return;
        }
        setProgressAnimated(progress, animate);
    }

    /**
     * A DeterminateDrawable starts hidden and is given a level scaled to 0..10000; for example,
     * progress 30 of max 100 gives 3000. With max 0, the float division gives NaN or infinity,
     * which the int cast turns into 0 or Integer.MAX_VALUE.
     */
    @Override
    public void setProgressDrawable(Drawable drawable) {
        if(drawable == null) {
            super.setProgressDrawable(null);
            return;
        }

        if (drawable instanceof DeterminateDrawable) {
            DeterminateDrawable determinateDrawable = (DeterminateDrawable) drawable;
            determinateDrawable.setVisible(false, false, false);
            super.setProgressDrawable(determinateDrawable);
            determinateDrawable.setLevel((int) ((getProgress() / (float) getMax()) * 10000.0F));
        }else{
            super.setProgressDrawable(drawable);
        }
    }

    /**
     * In determinate mode, this sets progress and snaps to the final state unless animated. In
     * indeterminate mode, it queues the value and either asks the animator to stop after its
     * current cycle or finishes at once through indeterminateEndCallback.
     */
    private void setProgressAnimated(int progress, boolean animated) {
        if (isIndeterminate()) {
            if(getProgressDrawable() != null) {
                pendingProgress = progress; // Store progress for when the animation ends
                pendingFromUser = animated;
                animationPending = true;
                // Start ending the animation if the indeterminate indicator is currently showing.
                if (getIndeterminateDrawable().isVisible()) {
                    ContentResolver contentResolver = getContext().getContentResolver();
                    // A global animator duration scale of 0 means animations are off, so the
                    // switch happens now instead of waiting for the cycle to end.
                    if (Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0F) != 0.0F) {
                        getIndeterminateDrawable().getAnimatorDelegate().requestCancelAnimatorAfterCurrentCycle();
                        return;
                    }
                }
                indeterminateEndCallback.onAnimationEnd(getIndeterminateDrawable());
            }
        } else {
            super.setProgress(progress);
            if (getProgressDrawable() != null && !animated) {
                getProgressDrawable().jumpToCurrentState();
            }
        }
    }

    /**
     * An empty argument falls back to the default color. Equal contents change nothing; otherwise
     * the animator delegate refreshes its cached spec values before redrawing.
     */
    protected final void setIndicatorColors(@ColorInt int... indicatorColors) {
        if(indicatorColors.length == 0){
            indicatorColors = new int[]{getResources().getColor(R.color.torviria_vprogressbar_horizontal_progress_fos14_0)};
        }
        if (!Arrays.equals(spec.indicatorColors, indicatorColors)) {
            spec.indicatorColors = indicatorColors;
            if (super.getIndeterminateDrawable() instanceof IndeterminateDrawable) {
                getIndeterminateDrawable().getAnimatorDelegate().invalidateSpecValues();
            }
            invalidate();
        }
    }

    /**
     * A circular indeterminate indicator always has its track forced to transparent 0, whatever
     * color is passed.
     */
    protected final void setTrackColor(@ColorInt int trackColor) {
        if(indicatorType == DEFAULT_STYLE){
            if(isIndeterminate()){
                spec.trackColor = 0;
                invalidate();
                return;
            }
        }
        if (spec.trackColor != trackColor) {
            spec.trackColor = trackColor;
            invalidate();
        }
    }

    /**
     * Circular types only. The size is at least twice the track thickness; for example, 10 with
     * thickness 8 becomes 16. Animated vectors get new bounds and layout params, while other
     * drawables are measured again.
     */
    public void setIndicatorSize(int indicatorSize) {
        if(indicatorType == 0) return;
        int minIndicatorSize = Math.max(indicatorSize, spec.trackThickness * 2);
        if (spec.indicatorSize != minIndicatorSize) {
            spec.indicatorSize = minIndicatorSize;
            Drawable drawable = super.getIndeterminateDrawable();
            if(drawable instanceof AnimatedVectorDrawable || drawable instanceof AnimatedVectorDrawableCompat) {
                drawable.setBounds(0, 0, spec.indicatorSize, spec.indicatorSize);
                updateLayoutSize();
            }else{
                requestLayout();
                invalidate();
            }

        }
    }

    /**
     * Makes the layout params square at spec.indicatorSize, creating them if absent. Comparing
     * first means setLayoutParams runs only when the values actually differ.
     */
    private void updateLayoutSize() {
        if(indicatorType == 0) return;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only update if necessary to prevent infinite loop
        if (params == null || params.width != spec.indicatorSize || params.height != spec.indicatorSize) {
            if (params == null) {
                params = new ViewGroup.LayoutParams(spec.indicatorSize, spec.indicatorSize);
            } else {
                params.width = spec.indicatorSize;
                params.height = spec.indicatorSize;
            }
            setLayoutParams(params);
        }
    }

    /**
     * The stored value is clamped to half the thickness; for example, thickness 8 with a request
     * of 10 stores 4.
     */
    public void setTrackCornerRadius(int trackCornerRadius) {
        if (spec.trackCornerRadius != trackCornerRadius) {
            spec.trackCornerRadius = Math.min(trackCornerRadius, spec.trackThickness / 2);
            invalidate();
        }
    }

    /**
     * Requests a layout so that onMeasure reads the delegate's preferred size again.
     */
    public void setTrackThickness(int trackThickness) {
        if (spec.trackThickness != trackThickness) {
            spec.trackThickness = trackThickness;
            requestLayout();
        }
    }

    /**
     * Runs from showRunnable, or from onAttachedToWindow when the view is effectively visible.
     */
    private void showIndicator() {
        if (minHideDelay > 0) {
            SystemClock.uptimeMillis();
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Asks the custom drawable to hide and sets the view INVISIBLE only when neither drawable
     * still reports visible; otherwise hiding is left to animationEndCallback.
     */
    private void hide1() {

        if (getCurrentDrawable() instanceof IndicatorDrawable) {
            ((IndicatorDrawable<?>) getCurrentDrawable()).setVisible(false, false, true);
            boolean determinateVisible = getProgressDrawable() != null && getProgressDrawable().isVisible();
            boolean indeterminateVisible = getIndeterminateDrawable() != null && getIndeterminateDrawable().isVisible();

            // If neither are visible, then the indicator itself is finished delivering its visual message to
            // the user and can now finally be hidden.
            if (!determinateVisible && !indeterminateVisible) {
                setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requires the view to be attached with a visible window, then walks up through parents while
     * each one is VISIBLE. It returns true on reaching a non-View parent, or a null parent while
     * the window is visible; any hidden view on the path gives false.
     */
    final boolean isEffectivelyVisible() {
        if (ViewCompat.isAttachedToWindow(this) && getWindowVisibility() == View.VISIBLE) {
            View current;
            for (current = this; current.getVisibility() == View.VISIBLE; current = (View) current.getParent()) {
                if (current.getParent() == null) {
                    if (getWindowVisibility() == View.VISIBLE) {
                        return true;
                    }
                    break;
                } else if (!(current.getParent() instanceof View)) {
                    return true;
                }
            }
        }
        return false;
    }
}
