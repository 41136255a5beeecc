/*
 * Shows a tab label as a vertical LinearLayout holding one TextView, with an underline drawn below
 * it and a text colour moving between unselected and selected colours. animateSelection sets the
 * selected flag and moves progress between 0 and 1, either at once or through a select or deselect
 * ValueAnimator whose updates call updateTextColor. dispatchDraw then uses progress, the selected
 * flag and the content width found in onMeasure to size and fade the underline. An accessibility
 * delegate marks the selected tab and offers a click action on the others.
 */
package com.torviria.widget.timepicker;

import com.torviria.core.utils.VRomVersionUtils;
import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VPathInterpolatorCompat;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;

public class VUnderlineTextView extends LinearLayout {
    private ValueAnimator deselectAnimator;
    /**
     * 0 is fully unselected and 1 fully selected; it drives the text colour and the underline's
     * length or alpha.
     */
    private float progress = 0.0f;
    /**
     * Never changed, so an unselected tab's underline always spans the full content width.
     */
    private float restProgress = 1.0f;
    private TextView textView;
    private int minWidth;
    private int maxWidth;

    private int minHeight;
    private int maxHeight;
    /**
     * Set in onMeasure; dispatchDraw uses it as the full underline length.
     */
    private int contentWidth;
    private int strokeWidth;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Milliseconds, used by both the select and the deselect animator.
     */
    private int animationDuration = 300;
    /**
     * Path easing with control points (0.36, 0.3) and (0.1, 1.0), shared by both animators.
     */
    public final Interpolator interpolator = VPathInterpolatorCompat.create(0.36f, 0.3f, 0.1f, 1.0f);
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this paint draws only the underline.
     */
    private final Paint paint = new Paint(1);
    private ValueAnimator selectAnimator;
    /**
     * Starts true while progress is 0, so no underline is drawn until animateSelection runs.
     */
    private boolean selected = true;
    private boolean animationEnabled;
    private Context context;
    private boolean useNewStyle;

    /**
     * Clamps progress to 0-1, splits both colours into alpha, red, green and blue, passes each
     * channel pair with progress to a_2.a, then rounds and repacks the results as ARGB.
     */
    private void updateTextColor() {
        float progress = this.progress;
        int fromColor = this.unselectedColor;
        int toColor = this.selectedColor;
        if(progress < 0.0f) {
            progress = 0.0f;
        }
        if(progress > 1.0f) {
            progress = 1.0f;
        }
        float fromAlpha = (fromColor >> 24) & 255;
        float fromRed = (fromColor >> 16) & 255;
        float fromGreen = (fromColor >> 8) & 255;
        float fromBlue = fromColor & 255;
        float toRed = (toColor >> 16) & 255;
        float toGreen = (toColor >> 8) & 255;
        float toBlue = toColor & 255;
        float alpha = androidx.appcompat.graphics.drawable.a_2.a((toColor >> 24) & 255, fromAlpha, progress, fromAlpha);
        float red = androidx.appcompat.graphics.drawable.a_2.a(toRed, fromRed, progress, fromRed);
        float green = androidx.appcompat.graphics.drawable.a_2.a(toGreen, fromGreen, progress, fromGreen);
        float blue = androidx.appcompat.graphics.drawable.a_2.a(toBlue, fromBlue, progress, fromBlue);
        int redBits = Math.round(red) << 16;
        this.textView.setTextColor((Math.round(alpha) << 24) | redBits | (Math.round(green) << 8) | Math.round(blue));
        // The redraw also refreshes the underline, since dispatchDraw reads the same progress.
        invalidate();
    }

    private void init(Context context) {
        this.context = context;
        // True on overseas ROMs or on a merged ROM version of 14 or higher; it selects the thinner
        // 4 dp stroke.
        this.useNewStyle = VReflectionUtils.isOverSeas() || (!VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) >= 14f);
        setOrientation(LinearLayout.VERTICAL);
        // Size bounds in pixels, a minimum of 58x26 dp and a maximum of 100x50 dp, applied in
        // onMeasure.
        this.minHeight = VPixelUtils.dp2Px(context, 26);
        this.minWidth = VPixelUtils.dp2Px(context, 58);
        this.maxHeight = VPixelUtils.dp2Px(context, 50);
        this.maxWidth = VPixelUtils.dp2Px(context, 100);
        TextView textView = new TextView(context, null, R.attr.vTabSelectorStyle, R.style.Vigour_VTabSelector);
        this.textView = textView;
        // One state id, negated and plain, reads the colour for that state absent and present,
        // with 0 when nothing matches.
        this.unselectedColor = getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5).getColorForState(new int[] { -16842913 }, 0);
        this.selectedColor = getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5).getColorForState(new int[] { 16842913 }, 0);
        LayoutParams layoutParams = new LayoutParams(-2, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.textView.setLayoutParams(layoutParams);
        addView(this.textView);
        setMinimumWidth(this.minWidth);
        setMinimumHeight(this.minHeight);
        this.strokeWidth = VPixelUtils.dp2Px(context, useNewStyle ? 4 : 6);
        this.paint.setStrokeWidth(this.strokeWidth);
        setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                VUnderlineTextView vUnderlineTextView = VUnderlineTextView.this;
                // A selected tab reports a selected state description on API 30 and later, is
                // marked not clickable and loses its click action.
                if(vUnderlineTextView.selected) {
                    if(Build.VERSION.SDK_INT >= 30) {
                        accessibilityNodeInfo.setStateDescription(vUnderlineTextView.context.getResources().getString(R.string.torviria_timepicker_selected));
                    }
                    accessibilityNodeInfo.setClickable(false);
                    accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    return;
                }
                // Other tabs get action id 16 labelled with the select string.
                accessibilityNodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, VResUtils.getString(context, R.string.torviria_vtimepicker_select)));
            }

            @Override
            public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
                // Action 16 marks the view selected; any other action clears its selection before
                // the default handling runs.
                if (action != 16) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
                return super.performAccessibilityAction(view, action, bundle);
            }

            @Override
            public final void sendAccessibilityEvent(View view, int eventType) {
                // selection events are not announced
                if(eventType == 4) {
                    return;
                }
                super.sendAccessibilityEvent(view, eventType);
            }
        });
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this, "6.1.0.2");
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The line sits half a stroke below the text bottom, so the whole stroke width lies under
        // the text.
        float lineY = this.textView.getBottom() + (this.strokeWidth / 2.0f);
        float left = this.textView.getLeft();
        boolean selected = this.selected;
        // With contentWidth 120 and progress 0.5, a selected tab draws 60 px at alpha 255, and an
        // unselected one draws 120 px at alpha 127.
        float lineLength = (selected ? this.progress : this.restProgress) * this.contentWidth;
        Paint paint = this.paint;
        if (selected) {
            paint.setAlpha(255);
        } else {
            paint.setAlpha((int) (this.progress * 255.0f));
        }
        canvas.drawLine(left, lineY, left + lineLength, lineY, paint);
    }

    public final void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }

    public final TextView getTextView() {
        return this.textView;
    }

    public final void setEllipsize(TextUtils.TruncateAt truncateAt) {
        TextView textView = this.textView;
        if(textView != null) {
            textView.setEllipsize(truncateAt);
        }
    }

    public final void setSelectorColors(ColorStateList colorStateList) {
        // Uses the same state lookup as init and recolours at once with the current progress.
        this.unselectedColor = colorStateList.getColorForState(new int[] { -16842913 }, 0);
        this.selectedColor = colorStateList.getColorForState(new int[] { 16842913 }, 0);
        updateTextColor();
    }

    public final void setLineColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    public final void animateSelection(int state) {
        // State 0 means select and any other value means deselect.
        boolean nowSelected = true;
        if(state != 0) {
            nowSelected = false;
        }
        this.selected = nowSelected;
        // Without animation both animators are stopped and progress snaps to 1 for select or 0 for
        // deselect.
        if(!this.animationEnabled) {
            Animator[] animators = {this.selectAnimator, this.deselectAnimator};
            for(int index = 0; index < 2; index++) {
                Animator animator = animators[index];
                if(animator != null && (animator.isStarted() || animator.isRunning())) {
                    animator.cancel();
                }
            }
            this.progress = state == 0 ? 1.0f : 0.0f;
            updateTextColor();
            this.animationEnabled = false;
            return;
        }
        int duration = this.animationDuration;
        Interpolator interpolator = this.interpolator;
        if(state == 0) {
            // Made once and reused; each update copies the animated progress and recolours the
            // text.
            if(this.selectAnimator == null) {
                this.selectAnimator = new ValueAnimator();
                this.selectAnimator.setInterpolator(interpolator);
                this.selectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float floatValue = ((Float) valueAnimator.getAnimatedValue("progress")).floatValue();
                        VUnderlineTextView vUnderlineTextView = VUnderlineTextView.this;
                        vUnderlineTextView.progress = floatValue;
                        vUnderlineTextView.updateTextColor();
                    }
                });
            }
            // The opposite animator is cancelled first, so only one of the two writes progress at
            // a time.
            ValueAnimator valueAnimator = this.deselectAnimator;
            if(valueAnimator != null && valueAnimator.isRunning()) {
                this.deselectAnimator.cancel();
            }
            // Always runs from 0 to 1, so a select during a deselect restarts from no progress.
            this.selectAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("progress", 0.0f, 1.0f)});
            this.selectAnimator.setDuration(duration);
            this.selectAnimator.start();
            return;
        }
        // The deselect path mirrors the select path: it is created once, runs from 1 to 0 and
        // first cancels a running select animator.
        if(this.deselectAnimator == null) {
            this.deselectAnimator = new ValueAnimator();
            this.deselectAnimator.setInterpolator(interpolator);
            this.deselectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float floatValue = ((Float) valueAnimator.getAnimatedValue("progress")).floatValue();
                    VUnderlineTextView vUnderlineTextView = VUnderlineTextView.this;
                    vUnderlineTextView.progress = floatValue;
                    vUnderlineTextView.updateTextColor();
                }
            });
        }
        ValueAnimator runningSelectAnimator = this.selectAnimator;
        if(runningSelectAnimator != null && runningSelectAnimator.isRunning()) {
            this.selectAnimator.cancel();
        }
        this.deselectAnimator.setValues(new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("progress", 1.0f, 0.0f)});
        this.deselectAnimator.setDuration(duration);
        this.deselectAnimator.start();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // TextView marquee ellipsizing scrolls only while the view is selected; here that state
        // follows window attachment.
        this.textView.setSelected(true);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.textView.setSelected(false);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the text with width capped at maxWidth and height taken from its own layout
        // params.
        int childMeasureSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, this.textView.getLayoutParams().height);
        this.textView.measure(MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.AT_MOST), childMeasureSpec);
        // This sum is the full underline length that dispatchDraw scales.
        this.contentWidth = this.textView.getPaddingRight() + this.textView.getPaddingLeft() + this.textView.getMeasuredWidth();
        // Width clamps the text width to minWidth..maxWidth, and height adds the stroke and clamps
        // to minHeight..maxHeight; at density 1, text of 40x20 with a 4 px stroke gives 58x26.
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(Math.min(Math.max(this.textView.getMeasuredWidth(), this.minWidth), this.maxWidth), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.min(Math.max(this.textView.getMeasuredHeight() + this.strokeWidth, this.minHeight), this.maxHeight), MeasureSpec.EXACTLY));
    }

    @Override
    public final void setGravity(int gravity) {
        // Gravity goes to the text only; LinearLayout's constructor can call setGravity from XML
        // attributes before init creates the text view.
        TextView textView = this.textView;
        if(textView != null) {
            textView.setGravity(gravity);
        }
    }

    public VUnderlineTextView(Context context) {
        super(context);
        init(context);
    }

    public VUnderlineTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public VUnderlineTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }
}
