/*
 * Draws one tab whose label and underline animate between a normal look and a selected look. A
 * single progress value from 0 to 1 drives the animation. setSelected runs one of two lazily built
 * animators, which write progress and call applyProgress to set the text color, scale and width.
 * onDraw reads progress to draw the underline. onFinishInflate must run first, since it finds the
 * label and reads its colors; after that, a text watcher remeasures the label at both sizes so the
 * width animation always has fixed endpoints.
 */
package com.vivo.common.widget.tabs;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.a_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.VTextWeightUtils;

public class VTabItem extends FrameLayout {
    public AppCompatTextView textView;
    private int normalColor;
    private int selectedColor;
    /**
     * Label width measured at the selected text size; with normalWidth it bounds the width
     * applyProgress sets, and onDraw scales the underline length from it.
     */
    float selectedWidth;
    float normalWidth;
    private float textScale;
    /**
     * Selection fraction from 0 (normal) to 1 (selected), written only by the two animators'
     * update listeners and read by applyProgress and onDraw.
     */
    private float progress = 0f;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int animDuration = 300;
    public final Interpolator interpolator = PathInterpolatorCompat.create(0.36f, 0.3f, 0.1f, 1.0f);
    /**
     * Both text sizes are read once when the item is built; their ratio sets the label scale at
     * full selection.
     */
    private float normalTextSize = getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_item_normal_text_size);
    private float selectTextSize = getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_item_select_text_size);
    private int indicatorOffset;
    private ValueAnimator selectAnimator;
    private ValueAnimator deselectAnimator;

    public VTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_item_indicator_height));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.vigour_tab_layout_item_indicator_color));
        indicatorOffset = getResources().getDimensionPixelOffset(R.dimen.vigour_tab_layout_item_indicator_offset);
        setWillNotDraw(false);
    }


    /**
     * Measures the current text at the selected size and then at the normal size, leaving the
     * label's paint at the normal size, then sets the width for the current selection state so
     * layout matches before any animation runs. Needs textView, so it only works after
     * onFinishInflate.
     */
    static void updateTextWidth(VTabItem button) {
        button.textView.getPaint().setTextSize(button.selectTextSize);
        button.selectedWidth = button.textView.getPaint().measureText(button.textView.getText().toString());
        button.textView.getPaint().setTextSize(button.normalTextSize);
        button.normalWidth = button.textView.getPaint().measureText(button.textView.getText().toString());

        float textWidth = button.isSelected() ? button.selectedWidth : button.normalWidth;
        button.textView.setWidth((int) textWidth);

        button.requestLayout();
    }

    /**
     * Turns progress into the label's look: the color uses a copy clamped to 0..1, while scale and
     * width use progress as it is.
     */
    private void applyProgress() {
        float fraction = progress;
        int fromColor = normalColor;
        int toColor = selectedColor;
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        if (fraction > 1.0f) {
            fraction = 1.0f;
        }
        // blend each ARGB channel from the normal to the selected color
        float fromAlpha = ((fromColor >> 24) & 0xff);
        float fromRed = ((fromColor >> 16) & 0xff);
        float fromGreen = ((fromColor >> 8) & 0xff);
        float fromBlue = (fromColor & 0xff);
        float toRed = ((toColor >> 16) & 0xff);
        float toGreen = ((toColor >> 8) & 0xff);
        float toBlue = (toColor & 0xff);
        float alpha = a_2.a(((toColor >> 24) & 0xff), fromAlpha, fraction, fromAlpha);
        float red = a_2.a(toRed, fromRed, fraction, fromRed);
        float green = a_2.a(toGreen, fromGreen, fraction, fromGreen);
        float blue = a_2.a(toBlue, fromBlue, fraction, fromBlue);
        // Each channel is rounded and shifted back into its ARGB byte, so a channel value of 127.6
        // packs as 128.
        int color = (Math.round(alpha) << 24) | (Math.round(red) << 16) | (Math.round(green) << 8) | Math.round(blue);
        textView.setTextColor(color);

        // Scale grows linearly with progress toward the size ratio: with a normal size of 14 and a
        // selected size of 16, progress 0.5 gives 1 + 2/14 * 0.5, about 1.071.
        textScale = 1 + (selectTextSize - normalTextSize) / normalTextSize * progress;
        // A pivot at the left edge and the baseline keeps the text's start and baseline in place
        // while it grows, so it expands right and up instead of from its center.
        textView.setPivotX(0);
        textView.setPivotY(textView.getBaseline());
        textView.setScaleX(textScale);
        textView.setScaleY(textScale);

        float textWidth = a_2.a(selectedWidth, normalWidth, progress, normalWidth);
        textView.setWidth((int) textWidth);
        // The new width only takes effect after a layout pass.
        requestLayout();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a child with this id, because every other method uses
        // textView.
        textView = findViewById(R.id.tab_text);
        // Colors for the enabled and enabled-selected states become the animation endpoints; a
        // state the list does not define falls back to the current text color.
        normalColor = textView.getTextColors().getColorForState(ENABLED_STATE_SET, textView.getCurrentTextColor());
        selectedColor = textView.getTextColors().getColorForState(ENABLED_SELECTED_STATE_SET, textView.getCurrentTextColor());
        textView.setTypeface(VTextWeightUtils.getHanYiTypeface(65));
        // Every text change remeasures both widths, so selectedWidth and normalWidth follow the
        // current label.
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTextWidth(VTabItem.this);
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The underline sits indicatorOffset pixels below the label's bottom edge.
        float top = textView.getBottom() + indicatorOffset;
        float startX = textView.getLeft();
        float stopX = (isSelected() ? progress : textScale) * selectedWidth;
        // A selected tab draws the underline fully opaque; otherwise its alpha follows progress,
        // so progress 0.5 gives (int) 127.5 = 127.
        indicatorPaint.setAlpha(isSelected() ? 255 : (int) (255 * progress));
        canvas.drawLine(startX, top, stopX, top, indicatorPaint);
        super.onDraw(canvas);
    }

    @Override
    public final void setSelected(boolean selected) {
        // Repeating the current state returns early so no animation restarts.
        if (selected == isSelected()) {
            return;
        }
        if (selected) {
            // Each animator is built once and reused; only its values and duration are reset on
            // each call.
            if (selectAnimator == null) {
                selectAnimator = new ValueAnimator();
                selectAnimator.setInterpolator(interpolator);
                selectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        progress = (float) animation.getAnimatedValue("progress");
                        applyProgress();
                    }
                });
            }
            float from = 0f;
            // Cancelling stops two animators writing progress at once. The select run then starts
            // from the progress the deselect had reached instead of 0.
            if (deselectAnimator != null && deselectAnimator.isRunning()) {
                deselectAnimator.cancel();
                from = progress;
            }

            // The holder is named "progress" so the update listener can read it back with
            // getAnimatedValue("progress").
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("progress", from, 1f);
            selectAnimator.setValues(holder);
            selectAnimator.setDuration(animDuration);
            selectAnimator.start();
        } else {
            if (deselectAnimator == null) {
                deselectAnimator = new ValueAnimator();
                deselectAnimator.setInterpolator(interpolator);
                deselectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        progress = (float) animation.getAnimatedValue("progress");
                        applyProgress();
                    }
                });
            }
            float from = 1f;
            // Cancels a running select before deselecting and starts this run from the reached
            // progress.
            if (selectAnimator != null && selectAnimator.isRunning()) {
                selectAnimator.cancel();
                from = progress;
            }
            PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("progress", from, 0f);
            deselectAnimator.setValues(holder);
            deselectAnimator.setDuration(animDuration);
            deselectAnimator.start();
        }
        // The selected state is stored after the animator has started, and onDraw reads it through
        // isSelected().
        super.setSelected(selected);
    }
}
