/*
 * A Button that draws its own filled rounded background and outline and shrinks while pressed.
 * DOWN starts one animator towards the pressed state, and UP or CANCEL starts a second animator
 * back to rest. Both feed one listener that stores animFraction and calls applyAnimFrame, which
 * derives the view scale and outline width from it. Layout attributes supply colours, durations,
 * scale, widths, radius and font. onDraw paints background and outline beneath the text.
 */
package com.vivo.space.lib.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.Button;

import androidx.core.app.w_2;
import androidx.core.app.x_2;

import com.vivo.space.lib.R;

import device.DeviceUtils;

public class ZoomAnimButton extends Button {
    private int downDuration;
    private int upDuration;
    private float radius;
    private int bgLineColor;
    private int bgColor;
    /**
     * Scale reached at full press; the attribute default is 0.96.
     */
    private float scale;
    private boolean enableAnim;
    private final ValueAnimator downAnimator;
    private final ValueAnimator upAnimator;
    private float lineMaxWidth;
    private float lineMinWidth;
    private float currentLineWidth;
    /**
     * Only when false does a MOVE outside the bounds reset the outline to its maximum width.
     */
    private boolean moveOutCancelsLine;
    private ViewParent parentView;
    private String textTypeFace;
    private final Paint paint;
    private Context context;
    private boolean lineEnabled;
    private boolean bgEnabled;
    /**
     * 0 at rest and 1 fully pressed. Both animators read and write it, so a reversal starts from
     * where the other one stopped.
     */
    private float animFraction;
    /**
     * Set by a MOVE beyond the bounds and cleared on DOWN. While set, onDraw forces the maximum
     * line width.
     */
    private boolean movedOutside;
    private ValueAnimator.AnimatorUpdateListener scaleListener;

    public ZoomAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineEnabled = true;
        bgEnabled = true;
        downAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        upAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // Flag value 3 combines ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2).
        paint = new Paint(3);
        animFraction = 0.0f;
        movedOutside = false;
        // init configures the animators and the paint, so it must run after they are created.
        init(context, attrs);
    }

    public ZoomAnimButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lineEnabled = true;
        bgEnabled = true;
        downAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        upAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        paint = new Paint(3);
        animFraction = 0.0f;
        movedOutside = false;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        this.context = context;
        
        this.scaleListener = new ZoomScaleListener();
        enableAnim = true;

        TypedArray typedArrayObtainStyledAttributes;
        if (attributeSet != null && (typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ZoomAnimButton)) != null) {
            bgLineColor = typedArrayObtainStyledAttributes.getColor(R.styleable.ZoomAnimButton_bgLineColor, 0);
            bgColor = typedArrayObtainStyledAttributes.getColor(R.styleable.ZoomAnimButton_bgColor, 0);
            // The defaults are 200 ms for the press, 250 ms for the release and a 0.96 scale.
            downDuration = typedArrayObtainStyledAttributes.getInt(R.styleable.ZoomAnimButton_downAnimatorDuration, 200);
            upDuration = typedArrayObtainStyledAttributes.getInt(R.styleable.ZoomAnimButton_upAnimatorDuration, 250);
            scale = typedArrayObtainStyledAttributes.getFloat(R.styleable.ZoomAnimButton_scale, 0.96f);
            enableAnim = typedArrayObtainStyledAttributes.getBoolean(R.styleable.ZoomAnimButton_enableAnim, true);
            lineMaxWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(R.styleable.ZoomAnimButton_lineMaxWidth, 0);
            lineMinWidth = typedArrayObtainStyledAttributes.getDimensionPixelSize(R.styleable.ZoomAnimButton_lineMinWidth, 0);
            moveOutCancelsLine = typedArrayObtainStyledAttributes.getBoolean(R.styleable.ZoomAnimButton_moveViewOutCancelLineChange, false);
            radius = typedArrayObtainStyledAttributes.getDimensionPixelSize(R.styleable.ZoomAnimButton_radius, 0);
            textTypeFace = typedArrayObtainStyledAttributes.getString(R.styleable.ZoomAnimButton_textTypeFace);
            typedArrayObtainStyledAttributes.recycle();
        }
        // Fall back to default line widths when unset or inconsistent
        if (lineMaxWidth == 0.0f || lineMinWidth == 0.0f || lineMinWidth > lineMaxWidth) {
            // At density 3 this gives a 9-pixel maximum and a 6-pixel minimum.
            float f = getContext().getResources().getDisplayMetrics().density;
            lineMaxWidth = 3.0f * f;
            lineMinWidth = f * 2.0f;
        }
        // The local variable shadows the field and ends up in bgEnabled, so the fill is drawn only
        // for a nonzero bgColor and the outline only for a nonzero bgLineColor. Both flags are set
        // only here, so a colour that starts at zero stays undrawn even after a setter call.
        boolean lineEnabled = true;
        this.lineEnabled = bgLineColor != 0;
        if (bgColor == 0) {
            lineEnabled = false;
        }
        this.bgEnabled = lineEnabled;
        currentLineWidth = lineMaxWidth;
        paint.setColor(bgLineColor);
        downAnimator.setDuration((long) downDuration);
        downAnimator.setInterpolator(INTERPOLATOR);
        downAnimator.addUpdateListener(scaleListener);
        upAnimator.setDuration((long) upDuration);
        upAnimator.setInterpolator(INTERPOLATOR);
        upAnimator.addUpdateListener(scaleListener);
        // Removes the stock button background, so only the custom round rects appear behind the
        // text.
        setBackground(null);
        // The attribute string is compared against string resources, and each match applies its
        // typeface and returns. The "medium" match falls through to the sans-serif-60 typeface
        // below, and an unmatched value keeps the default font.
        if (!TextUtils.isEmpty(textTypeFace)) {
            if (textTypeFace.equals(context.getResources().getString(R.string.space_lib_text_font_50))) {
                Typeface create = Typeface.create(context.getResources().getString(R.string.space_lib_text_font_sans_serif_50), 0);
                if (create != null) {
                    setTypeface(create);
                    return;
                }
                return;
            }
            if (!textTypeFace.equals(context.getResources().getString(R.string.space_lib_text_font_medium))) {
                if (textTypeFace.equals(context.getResources().getString(R.string.space_lib_text_font_bold))) {
                    setTypeface(Typeface.DEFAULT_BOLD);
                    return;
                } else if (textTypeFace.equals(context.getResources().getString(R.string.space_lib_text_font_70))) {
                    applyFont70();
                    return;
                } else {
                    if (textTypeFace.equals(context.getResources().getString(R.string.space_lib_text_font_75))) {
                        applyFont75();
                        return;
                    }
                    return;
                }
            }
            Typeface create2 = Typeface.create(context.getResources().getString(R.string.space_lib_text_font_sans_serif_60), 0);
            if (create2 != null) {
                setTypeface(create2);
            }
        }
    }

    /**
     * Both colour setters redraw through applyAnimFrame, so the current press scale and line width
     * are preserved.
     */
    public final void setBgColor(int i) {
        this.bgColor = i;
        applyAnimFrame();
    }

    public final void setBgLineColor(int i) {
        this.bgLineColor = i;
        applyAnimFrame();
    }

    // Interpolates line width and scale from the current press fraction
    private void applyAnimFrame() {
        // With max 9, min 6 and fraction 0.5, the width is 9 - 3*0.5 = 7.5. The scale is 0.04*0.5
        // + 0.96 = 0.98, running from 1 at rest to the configured scale at full press.
        currentLineWidth = lineMaxWidth - ((lineMaxWidth - lineMinWidth) * animFraction);
        float f = ((1.0f - scale) * (1.0f - animFraction)) + scale;
        // Pivoting at the centre makes the shrink symmetric instead of anchored at the top-left
        // corner.
        setPivotX(getWidth() / 2);
        setPivotY(getHeight() / 2);
        setScaleX(f);
        setScaleY(f);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Insetting by half the maximum line width keeps even the thickest stroke inside the view
        // bounds.
        float f = lineMaxWidth / 2.0f;
        if (bgEnabled) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(bgColor);
            canvas.drawRoundRect(f, f, ((float) getWidth()) - f, ((float) getHeight()) - f, radius, radius, paint);
        }
        if (lineEnabled) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(bgLineColor);
            if (movedOutside) {
                currentLineWidth = lineMaxWidth;
            }
            paint.setStrokeWidth(currentLineWidth);
            canvas.drawRoundRect(f, f, ((float) getWidth()) - f, ((float) getHeight()) - f, radius, radius, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // A zero radius becomes half the height after layout, giving a pill shape. Height 40, for
        // example, gives radius 20, and the value then persists.
        if (radius == 0.0f) {
            radius = getHeight() / 2;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        ValueAnimator valueAnimator = this.downAnimator;
        ValueAnimator valueAnimator2 = this.upAnimator;
        // Action 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL, which is handled like UP; any
        // other action only reaches super.
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action == 2) {
                    // The parent is looked up lazily on the first MOVE, UP or CANCEL and cached.
                    if (parentView == null) {
                        parentView = getParent();
                    }
                    ViewParent viewParent = parentView;
                    if (viewParent instanceof ViewGroup) {
                        // Stops ancestors such as scroll containers from intercepting the rest of
                        // the gesture.
                        viewParent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (!moveOutCancelsLine) {
                        int x = (int) motionEvent.getX();
                        int y = (int) motionEvent.getY();
                        // Coordinates are view-local, so any negative value or any value past the
                        // width or height means the finger has left the button.
                        if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
                            movedOutside = true;
                            currentLineWidth = lineMaxWidth;
                            invalidate();
                        }
                    }
                }
            } else {
                if (parentView == null) {
                    parentView = getParent();
                }
                ViewParent viewParent2 = parentView;
                if (viewParent2 instanceof ViewGroup) {
                    viewParent2.requestDisallowInterceptTouchEvent(true);
                }
                if (isEnabled() && enableAnim) {
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                    }
                    if (valueAnimator2 != null) {
                        // upAnimator runs from 1 to 0, so its linear progress is set to 1 -
                        // animFraction. The interpolator then maps that progress, so the first
                        // value is close to, but not necessarily equal to, animFraction.
                        valueAnimator2.setCurrentFraction(1.0f - animFraction);
                        valueAnimator2.start();
                    }
                }
            }
        } else {
            movedOutside = false;
            if (isEnabled() && enableAnim) {
                if (valueAnimator2 != null && valueAnimator2.isRunning()) {
                    valueAnimator2.cancel();
                }
                if (valueAnimator != null) {
                    // Resumes the press from the current fraction instead of restarting at 0, for
                    // example when a new DOWN interrupts a release.
                    valueAnimator.setCurrentFraction(animFraction);
                    valueAnimator.start();
                }
            }
        }
        // super still receives every event, so clicks and pressed state keep working, and its
        // result is returned.
        return super.onTouchEvent(motionEvent);
    }

    public final void setEnableAnim(boolean z) {
        this.enableAnim = z;
    }

    public final void applyFont70() {
        // Both font helpers need API 26 and a ROM version of at least 13 to style the text paint
        // through x_2.e or w_2.b. Otherwise they fall back to bold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceUtils.getRomVersion() >= 13.0f) {
            x_2.e(getPaint());
        } else {
            setTypeface(null, Typeface.BOLD);
        }
    }

    public final void applyFont75() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DeviceUtils.getRomVersion() >= 13.0f) {
            w_2.b(getPaint());
        } else {
            setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Shared by both animators, so every frame of either one goes through applyAnimFrame.
     */
    private final class ZoomScaleListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator){
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            animFraction = floatValue;
            applyAnimFrame();
        }
    }

    /**
     * A cubic Bézier with control points (0.25, 0.45) and (0.3, 1.0), used for both the press and
     * the release.
     */
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
}
