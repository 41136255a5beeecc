/*
 * Animates a tab between unselected and selected by driving one progress value from 0 to 1, or
 * back, through a ValueAnimator. On each frame applyProgress blends the title color per channel,
 * scales the title from the normal to the selected text size around its left baseline, and
 * interpolates the title width between two premeasured widths. onFinishInflate must run first: it
 * finds the title view, reads both state colors and installs a text watcher that re-measures the
 * widths when the title changes. onDraw draws an underline below the title whose length and alpha
 * follow the same progress.
 */
package com.torviria.widget.tabs;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.torviria.core.utils.VTextWeightUtils;

public class VTabItem extends FrameLayout {

    /**
     * 0 means fully unselected and 1 fully selected. Only the animator update listeners write it,
     * and applyProgress and onDraw read it.
     */
    private float progress = 0;

    //计算中需要的屬性
    private int selectedColor;
    private int unselectedColor;

    /**
     * Pixel sizes from dimension resources; their ratio sets how much the title scales when
     * selected.
     */
    private float normalTextSize;
    private float selectTextSize;
    /**
     * Filled by measureTextWidths and used as the endpoints of the width interpolation.
     */
    float selectedTextWidth;
    float normalTextWidth;

    //tab的標題
    public AppCompatTextView tabText;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap in pixels between the title's bottom and the indicator line.
     */
    private int indicatorOffset;

    private ValueAnimator selectAnimator;
    private ValueAnimator unselectAnimator;
    /**
     * Milliseconds, shared by both animators.
     */
    private int animDuration = 300;
    public final Interpolator interpolator = PathInterpolatorCompat.create(0.36f, 0.30f, 0.10f, 1.00f);
    /**
     * The last scale applied to the title; onDraw reuses it for the indicator length when the tab
     * is not selected.
     */
    private float textScale;

    public VTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTextSize = getResources().getDimensionPixelOffset(com.torviria.widget.tabs.R.dimen.vigour_tab_layout_item_normal_text_size);
        selectTextSize = getResources().getDimensionPixelOffset(com.torviria.widget.tabs.R.dimen.vigour_tab_layout_item_select_text_size);

        indicatorPaint.setStrokeWidth(getResources().getDimensionPixelOffset(com.torviria.widget.tabs.R.dimen.vigour_tab_layout_item_indicator_height));
        indicatorPaint.setColor(ContextCompat.getColor(context, com.torviria.widget.tabs.R.color.vigour_tab_layout_item_indicator_color));
        indicatorOffset = getResources().getDimensionPixelOffset(com.torviria.widget.tabs.R.dimen.vigour_tab_layout_item_indicator_offset);

        // A FrameLayout, as a ViewGroup, skips onDraw by default; without this the indicator would
        // never be drawn.
        setWillNotDraw(false);
    }

    // 只有在 Item 里面的 TextView 文字改变之后才去重新计算其选中与未选中时的宽度
    static void measureTextWidths(VTabItem tabItem) {
        // Measures at the selected size first and the normal size last, so the shared paint is
        // left at the normal size; the selected look then comes from view scaling rather than text
        // size.
        tabItem.tabText.getPaint().setTextSize(tabItem.selectTextSize);
        tabItem.selectedTextWidth = tabItem.tabText.getPaint().measureText(tabItem.tabText.getText().toString());
        tabItem.tabText.getPaint().setTextSize(tabItem.normalTextSize);
        tabItem.normalTextWidth = tabItem.tabText.getPaint().measureText(tabItem.tabText.getText().toString());

        // The width is fixed to match the current state, e.g. selectedTextWidth when the tab is
        // already selected.
        tabItem.tabText.setWidth((int) (tabItem.isSelected() ? tabItem.selectedTextWidth : tabItem.normalTextWidth));
        tabItem.requestLayout();
    }

    private void applyProgress() {
        float progress = this.progress;
        int from = this.unselectedColor;
        int to = this.selectedColor;

        // This clamp applies only to the local copy used for the color blend; the scale and width
        // below read the field directly.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        // Unpacks the ARGB channels; e.g. 0xFF808080 gives A=255 and R=G=B=128.
        final float startR = (from >> 16) & 0xFF;
        final float startG = (from >> 8) & 0xFF;
        final float startB = from & 0xFF;
        final float startA = (from >> 24) & 0xFF;

        final float endR = (to >> 16) & 0xFF;
        final float endG = (to >> 8) & 0xFF;
        final float endB = to & 0xFF;
        final float endA = (to >> 24) & 0xFF;

        // Linear blend per channel: at progress 0.5 from R=128 to R=0, rUpdate = 128 + 0.5*(0-128)
        // = 64.
        float aUpdate = startA + progress * (endA - startA);
        float rUpdate = startR + progress * (endR - startR);
        float gUpdate = startG + progress * (endG - startG);
        float bUpdate = startB + progress * (endB - startB);

        int a = Math.round(aUpdate);
        int r = Math.round(rUpdate);
        int g = Math.round(gUpdate);
        int b = Math.round(bUpdate);

        // Each channel is rounded into 0–255, so repacking by shifts rebuilds a valid ARGB int.
        int progressColor = (a << 24) | (r << 16) | (g << 8) | b;

        tabText.setTextColor(progressColor);

        // E.g. a normal size of 14px and a selected size of 18px at progress 0.5 give 1 +
        // (4/14)*0.5 ≈ 1.143, and exactly 18/14 at progress 1.
        textScale = 1 + ((selectTextSize - normalTextSize) / normalTextSize) * this.progress;
        tabText.setPivotX(0);//在靠左的地方
        tabText.setPivotY(tabText.getBaseline());//在 baseline 下，
        tabText.setScaleX(textScale);//然后以 X 轴放大
        tabText.setScaleY(textScale);//最后以 Y 轴放大。形象一点说就是在纸上写粗字

        // Keeps the layout width in step with the scaled text; e.g. widths of 40 and 52 at
        // progress 0.5 give 46.
        final float updateWidth = normalTextWidth + (selectedTextWidth - normalTextWidth) * this.progress;
        tabText.setWidth((int) updateWidth);
        requestLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        final float progress = this.progress;

        final float y = tabText.getBottom() + indicatorOffset;
        final float startX = tabText.getLeft();
        // The line runs from the title's left edge to endX. While selected, endX grows with
        // progress up to selectedTextWidth; otherwise it is selectedTextWidth times the last
        // textScale.
        final float endX = selectedTextWidth * (isSelected() ? progress : textScale);

        final Paint paint = indicatorPaint;
        // A selected tab draws at full alpha 255; an unselected tab fades to 0 as the unselect
        // animation drives progress to 0.
        final int indicatorDrawAlpha = (int) (255 * (isSelected() ? 1 : progress));
        paint.setAlpha(indicatorDrawAlpha);
        canvas.drawLine(startX, y, endX, y, indicatorPaint);

        // The indicator is drawn before the base drawing; the title child is drawn later, when
        // children are dispatched.
        super.onDraw(canvas);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain tab_text; the color reads below dereference it straight
        // away.
        tabText = findViewById(com.torviria.widget.tabs.R.id.tab_text);
        // Reads the enabled and enabled+selected colors from the title's ColorStateList, falling
        // back to the current color when a state has no entry.
        unselectedColor = tabText.getTextColors().getColorForState(ENABLED_STATE_SET, tabText.getCurrentTextColor());
        selectedColor = tabText.getTextColors().getColorForState(ENABLED_SELECTED_STATE_SET, tabText.getCurrentTextColor());

        tabText.setTypeface(VTextWeightUtils.getHanYiTypeface(65));
        tabText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText, so both widths always match the current
                // title.
                measureTextWidths(VTabItem.this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public final void setSelected(boolean selected) {
        // An unchanged state returns early, so repeated calls neither restart an animator nor
        // touch progress.
        if (selected == isSelected()) {
            return;
        }
        Interpolator interpolator = this.interpolator;
        if (selected) {
            // Built once on first use and then reused; its listener copies the animated "progress"
            // value into the field and reapplies it.
            if (selectAnimator == null) {
                selectAnimator = new ValueAnimator();
                selectAnimator.setInterpolator(interpolator);
                selectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        VTabItem.this.progress = (float) valueAnimator.getAnimatedValue("progress");
                        applyProgress();
                    }
                });
            }
            // Cancels the opposite animator so two animators never write progress at once.
            if (unselectAnimator != null && unselectAnimator.isRunning()) {
                unselectAnimator.cancel();
            }
            // Always starts from 0, so an interrupted unselect jumps back to 0 before animating
            // up.
            PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 0f, 1f);
            selectAnimator.setValues(progress);
            selectAnimator.setDuration(animDuration);
            selectAnimator.start();
        } else {
            if (unselectAnimator == null) {
                unselectAnimator = new ValueAnimator();
                unselectAnimator.setInterpolator(interpolator);
                unselectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        VTabItem.this.progress = (float) valueAnimator.getAnimatedValue("progress");
                        applyProgress();
                    }
                });
            }
            if (selectAnimator != null && selectAnimator.isRunning()) {
                selectAnimator.cancel();
            }
            PropertyValuesHolder progress = PropertyValuesHolder.ofFloat("progress", 1f, 0f);
            unselectAnimator.setValues(progress);
            unselectAnimator.setDuration(animDuration);
            unselectAnimator.start();
        }
        // The selected state is updated after the animator is started; onDraw branches on it for
        // the indicator length and alpha.
        super.setSelected(selected);
    }
}
