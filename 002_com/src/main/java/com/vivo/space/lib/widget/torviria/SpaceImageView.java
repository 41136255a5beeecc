/*
 * Image view that picks its src and background by day or night mode, can run a press animation,
 * and clips itself to a rounded outline with an optional inset stroke. Every constructor resets
 * the same defaults, where -99 marks an id or mode as not set, and then calls init. init reads the
 * attributes, derives radius and scaledRadius, builds the stroke paint and applies the first src
 * and background. onSizeChanged caches the size and padding that dispatchDraw and the outline
 * provider read, so rounding works from zeros until the first size change. Configuration and
 * visibility changes re-run the night-mode and system-corner checks.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.anim.TorviRiaUtils;
import app.cashier.ErrorLogUtil;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import view.clickanim.OriginViewClickAnimator;

public class SpaceImageView extends AppCompatImageView {
    /**
     * Pressed alpha handed to the animator; 0.3 unless anim_middle_alpha overrides it while
     * animation is enabled.
     */
    private float animMiddleAlpha;
    private boolean animEnableScale;
    private float animScaleX;
    private float animScaleY;
    private boolean animEnabled;
    /**
     * Padding and measured size are snapshotted in onSizeChanged, so a padding change that comes
     * without a size change is not seen by the rounding code.
     */
    private int paddingBottom;
    private int measuredHeight;
    private Paint strokePaint;
    private RectF clipRect;
    private float strokeWidth;
    private int strokeColor;
    private float radius;
    /**
     * When true, radius is scaled by the system corner level into scaledRadius, and it is rescaled
     * whenever that level changes.
     */
    private boolean roundFollowSystem;
    /**
     * Radius actually used for the stroke and the outline; at 0 or below, dispatchDraw skips all
     * rounding.
     */
    private float scaledRadius;
    /**
     * Last system corner level seen; it starts at 1 and is refreshed only while roundFollowSystem
     * is set.
     */
    private int systemCorner;
    private int paddingRight;
    private int paddingTop;
    private boolean roundG2Enabled;
    private int measuredWidth;
    private int paddingLeft;
    /**
     * Created lazily by applyAnimation; it stays null until animation is enabled in XML or through
     * setAnimEnabled, and while it is null onTouchEvent skips it.
     */
    private OriginViewClickAnimator animHelper;
    private int darkModel;
    private Context context;
    /**
     * Resource ids for src and background in each mode, -99 when the attribute is absent.
     */
    private int darkSrc;
    private int darkBackground;
    private int normalSrc;
    private int normalBackground;
    /**
     * Value of night_model_by_rf; -99 leaves the view's night mode as it is.
     */
    private int nightModel;

    public SpaceImageView(@NonNull Context context) {
        super(context);
        this.nightModel = -99;
        this.animMiddleAlpha = 0.3f;
        this.roundFollowSystem = false;
        this.systemCorner = 1;
        this.normalSrc = -99;
        this.darkSrc = -99;
        this.normalBackground = -99;
        this.darkBackground = -99;
        this.animEnableScale = false;
        this.animScaleX = 1.0f;
        this.animScaleY = 1.0f;
        this.roundG2Enabled = true;
        this.animHelper = null;
        init(context, null);
    }

    public SpaceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.nightModel = -99;
        this.animMiddleAlpha = 0.3f;
        this.roundFollowSystem = false;
        this.systemCorner = 1;
        this.normalSrc = -99;
        this.darkSrc = -99;
        this.normalBackground = -99;
        this.darkBackground = -99;
        this.animEnableScale = false;
        this.animScaleX = 1.0f;
        this.animScaleY = 1.0f;
        this.roundG2Enabled = true;
        this.animHelper = null;
        init(context, attrs);
    }

    public SpaceImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.nightModel = -99;
        this.animMiddleAlpha = 0.3f;
        this.roundFollowSystem = false;
        this.systemCorner = 1;
        this.normalSrc = -99;
        this.darkSrc = -99;
        this.normalBackground = -99;
        this.darkBackground = -99;
        this.animEnableScale = false;
        this.animScaleX = 1.0f;
        this.animScaleY = 1.0f;
        this.roundG2Enabled = true;
        this.animHelper = null;
        init(context, attrs);
    }

    /**
     * The system corner level may have changed while the view was hidden, so it is checked again
     * on every visibility change.
     */
    @Override
    protected final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        handleSystemCornerChange();
    }

    /**
     * Pushes every current animation field to the animator, creating it on first use, so calling
     * this again after a setter keeps the animator in step with the fields.
     */
    private void applyAnimation() {
        if (this.animHelper == null) {
            this.animHelper = new OriginViewClickAnimator(this, this.animEnabled);
        }
        this.animHelper.setScaleEnabled(this.animEnableScale);
        this.animHelper.setScale(this.animScaleX, this.animScaleY);
        this.animHelper.setPressedAlpha(this.animMiddleAlpha);
        this.animHelper.setEnabled(this.animEnabled);
    }

    /**
     * Reads the plain src and background ids first, then the custom attributes. With no attributes
     * it returns early and leaves radius, strokeWidth and scaledRadius at 0, so dispatchDraw does
     * no rounding and never reaches the unallocated clipRect or strokePaint.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs == null) {
            LogUtils.error("SpaceImageView", "init attrs is null");
            return;
        }
        TypedArray srcAttr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.background});
        if (srcAttr != null) {
            this.normalSrc = srcAttr.getResourceId(0, -99);
            this.normalBackground = srcAttr.getResourceId(1, -99);
            srcAttr.recycle();
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpaceViewStyle);
        if (typedArray != null) {
            this.darkModel = typedArray.getInt(R.styleable.SpaceViewStyle_dark_model, -99);
            this.nightModel = typedArray.getInt(R.styleable.SpaceViewStyle_night_model_by_rf, -99);
            this.darkSrc = typedArray.getResourceId(R.styleable.SpaceViewStyle_dark_src, -99);
            this.darkBackground = typedArray.getResourceId(R.styleable.SpaceViewStyle_dark_background, -99);
            // A negative dark_model, including the -99 default, leaves night mode alone.
            if (this.darkModel >= 0) {
                LibExtendHelper.setViewNightMode(this.darkModel, this);
            }
            this.animEnabled = typedArray.getBoolean(R.styleable.SpaceViewStyle_anim_enable, false);
            // The alpha and scale attributes are read only when animation is enabled, and the
            // scale factors only when scaling is enabled, so setting them alone has no effect.
            if (this.animEnabled) {
                this.animMiddleAlpha = typedArray.getFloat(R.styleable.SpaceViewStyle_anim_middle_alpha, 0.3f);
                this.animEnableScale = typedArray.getBoolean(R.styleable.SpaceViewStyle_anim_enable_scale, false);
                if (this.animEnableScale) {
                    this.animScaleX = typedArray.getFloat(R.styleable.SpaceViewStyle_anim_scale_x, 1.0f);
                    this.animScaleY = typedArray.getFloat(R.styleable.SpaceViewStyle_anim_scale_y, 1.0f);
                }
                applyAnimation();
            }
            this.roundG2Enabled = typedArray.getBoolean(R.styleable.SpaceViewStyle_round_g2_enable, true);
            this.roundFollowSystem = typedArray.getBoolean(R.styleable.SpaceViewStyle_round_is_follow_system, false);
            if (this.roundFollowSystem) {
                this.systemCorner = TorviRiaUtils.getSystemCornerLevel();
            }
            // A corner radius found on the current background drawable wins; round_radius is used
            // only when that lookup returns 0.
            this.radius = TorviRiaUtils.getCornerRadius2(getBackground());
            if (this.radius == 0.0f) {
                this.radius = typedArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_radius, 0);
            }
            // Example: radius 24 with roundFollowSystem false gives scaledRadius 24; with it true,
            // the result depends on the system corner level read just above.
            this.scaledRadius = this.roundFollowSystem ? TorviRiaUtils.scaleCornerRadius(this.radius, this.systemCorner) : this.radius;
            this.strokeColor = typedArray.getColor(R.styleable.SpaceViewStyle_round_stroke_color, 0);
            this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.SpaceViewStyle_round_stroke_width, 0);
            this.clipRect = new RectF();
            this.strokePaint = new Paint();
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            this.strokePaint.setColor(this.strokeColor);
            typedArray.recycle();
        }
        // This runs after the styled attributes are read, so when both are given,
        // night_model_by_rf is applied after dark_model.
        if (this.nightModel != -99) {
            LibExtendHelper.setViewNightMode(this.nightModel, this);
        }
        // Both id sets are known at this point, so the first src and background are chosen for the
        // current mode.
        updateSrc();
        updateBackground();
    }

    /**
     * Recomputes scaledRadius only when the view follows the system and the level differs from the
     * cached one, then redraws. An error while reading the level is logged and the old radius is
     * kept.
     */
    private void handleSystemCornerChange() {
        try {
            int systemCorner = TorviRiaUtils.getSystemCornerLevel();
            if (this.systemCorner != systemCorner && this.roundFollowSystem) {
                this.systemCorner = systemCorner;
                this.scaledRadius = TorviRiaUtils.scaleCornerRadius(this.radius, systemCorner);
                invalidate();
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceImageView", "handleSystemCornerChange", e);
        }
    }

    private void updateBackground() {
        // The dark drawable is used only when its id is set and the context is in night mode; if
        // loading it fails, the method returns without falling back to the normal drawable.
        if (this.darkBackground != -99 && LibExtendHelper.isContextNightMode(this.context)) {
            try {
                setBackground(AppCompatResources.getDrawable(this.context, this.darkBackground));
                return;
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("setDarkBackground "), "SpaceImageView");
                return;
            }
        }
        try {
            // In day mode, or when there is no dark id, the normal background is set only if one
            // was given; otherwise the current background stays.
            if (this.normalBackground != -99) {
                setBackground(AppCompatResources.getDrawable(this.context, this.normalBackground));
            }
        } catch (Exception e2) {
            ErrorLogUtil.logError(e2, new StringBuilder("setNormalBackground "), "SpaceImageView");
        }
    }

    private void updateSrc() {
        // Same choice as updateBackground, applied to the image, including returning without a
        // fallback when the dark image fails to load.
        if (this.darkSrc != -99 && LibExtendHelper.isContextNightMode(this.context)) {
            try {
                setImageResource(this.darkSrc);
                return;
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("setDarkSrc "), "SpaceImageView");
                return;
            }
        }
        try {
            if (this.normalSrc != -99) {
                setImageResource(this.normalSrc);
            }
        } catch (Exception e2) {
            ErrorLogUtil.logError(e2, new StringBuilder("setNormalSrc "), "SpaceImageView");
        }
    }

    /**
     * Exceptions thrown while drawing the image are logged instead of escaping the draw pass.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("SpaceImageView", "onDraw error ", e);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        try {
            if (this.scaledRadius > 0.0f) {
                // The stroke is drawn only when it has both a width and a non-zero color.
                if (this.strokeWidth > 0.0f && this.strokeColor != 0) {
                    canvas.save();
                    // The clip keeps the stroke inside the padded area, and the stroke rectangle
                    // is then inset by the full stroke width. Example: width 100, padding 10 on
                    // each side and stroke 2 give a clip from 10 to 90 and a stroke rectangle from
                    // 12 to 88.
                    this.clipRect.set(this.paddingLeft, this.paddingTop, this.measuredWidth - this.paddingRight, this.measuredHeight - this.paddingBottom);
                    canvas.clipRect(this.clipRect);
                    RectF rectF = this.clipRect;
                    float f = this.paddingLeft;
                    float f2 = this.strokeWidth;
                    rectF.set(f + f2, this.paddingTop + f2, (this.measuredWidth - this.paddingRight) - f2, (this.measuredHeight - this.paddingBottom) - f2);
                    // With card style on, a G2 corner is tried first, and the plain rounded rect
                    // is drawn only when G2CornerUtil returns false.
                    if (TorviRiaUtils.isCardStyleEnabled(this.roundG2Enabled)) {
                        if (!G2CornerUtil.canvasDrawG2RoundRectF(canvas, this.clipRect, this.scaledRadius, this.scaledRadius, this.strokePaint)) {
                            canvas.drawRoundRect(this.clipRect, this.scaledRadius, this.scaledRadius, this.strokePaint);
                        }
                    } else {
                        canvas.drawRoundRect(this.clipRect, this.scaledRadius, this.scaledRadius, this.strokePaint);
                    }
                    canvas.restore();
                }
                // A new outline provider is installed on each draw while scaledRadius is positive;
                // it reads the fields when the outline is requested, so it uses the latest radius
                // and size.
                setClipToOutline(true);
                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public final void getOutline(View view, Outline outline) {
                        if (TorviRiaUtils.isCardStyleEnabled(SpaceImageView.this.roundG2Enabled)) {
                            // The outline covers the padded area and falls back the same way as
                            // the stroke: a plain rounded rect when the G2 outline cannot be set.
                            if (!G2CornerUtil.setOutLineG2RoundRect(outline, SpaceImageView.this.paddingLeft, SpaceImageView.this.paddingTop, SpaceImageView.this.measuredWidth - SpaceImageView.this.paddingRight, SpaceImageView.this.measuredHeight - SpaceImageView.this.paddingBottom, SpaceImageView.this.scaledRadius, SpaceImageView.this)) {
                                outline.setRoundRect(SpaceImageView.this.paddingLeft, SpaceImageView.this.paddingTop, SpaceImageView.this.measuredWidth - SpaceImageView.this.paddingRight, SpaceImageView.this.measuredHeight - SpaceImageView.this.paddingBottom, SpaceImageView.this.scaledRadius);
                                return;
                            }
                            return;
                        }
                        outline.setRoundRect(SpaceImageView.this.paddingLeft, SpaceImageView.this.paddingTop, SpaceImageView.this.measuredWidth - SpaceImageView.this.paddingRight, SpaceImageView.this.measuredHeight - SpaceImageView.this.paddingBottom, SpaceImageView.this.scaledRadius);
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("dispatchDraw "), "SpaceImageView");
        }
    }

    /**
     * Takes pixels. The int is compared with the float field, so passing the current value does
     * nothing. When the view follows the system, the corner level is read fresh instead of reusing
     * the cached one.
     */
    public final void setRadius(int radius) {
        if (this.radius != radius) {
            this.radius = radius;
            if (this.roundFollowSystem) {
                this.systemCorner = TorviRiaUtils.getSystemCornerLevel();
                this.scaledRadius = TorviRiaUtils.scaleCornerRadius(this.radius, this.systemCorner);
            } else {
                this.scaledRadius = radius;
            }
            invalidate();
        }
    }

    /**
     * Code-side form of the round_g2_enable attribute: whether the rounded corners set by setRadius
     * are drawn as G2 (continuous) corners rather than plain arcs.
     */
    public final void setRoundEnabled(boolean enabled) {
        if (this.roundG2Enabled != enabled) {
            this.roundG2Enabled = enabled;
            invalidate();
        }
    }

    /**
     * Creates the animator on the first call even when disabling, so from then on onTouchEvent
     * forwards events to it.
     */
    public final void setAnimEnabled(boolean enabled) {
        this.animEnabled = enabled;
        applyAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.measuredHeight = getMeasuredHeight();
        this.measuredWidth = getMeasuredWidth();
        this.paddingLeft = getPaddingLeft();
        this.paddingTop = getPaddingTop();
        this.paddingRight = getPaddingRight();
        this.paddingBottom = getPaddingBottom();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only views that have both a normal and a dark id have anything to switch; the others
        // keep whatever was set in init.
        if (this.normalSrc != -99 && this.darkSrc != -99) {
            updateSrc();
        }
        if (this.normalBackground != -99 && this.darkBackground != -99) {
            updateBackground();
        }
        handleSystemCornerChange();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.animHelper != null) {
            this.animHelper.handleTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
