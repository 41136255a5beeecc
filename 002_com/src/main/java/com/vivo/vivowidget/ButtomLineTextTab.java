/*
 * A text tab that animates a single 0–1 fraction whenever its selection changes. The fraction
 * blends the text color from the enabled color to the enabled+selected color, scales the view up
 * by the ratio of the large to the small text size, widens it between two measured text widths,
 * and grows and fades an underline on the baseline. setSelected starts the enter or exit animator
 * only when the state really changes. Both animators write the shared fraction field and call
 * applyFraction, and onDraw reads the same field. Text changes re-measure the two widths.
 */
package com.vivo.vivowidget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

public class ButtomLineTextTab extends TextView {
    /**
     * Refreshed on every layout pass. Scaling pivots at the right edge when this is true and at
     * the left edge otherwise.
     */
    boolean isRtl;
    /**
     * The current text measured at small and large text size. applyFraction and onDraw interpolate
     * and extend between these widths.
     */
    float unselectedWidth;
    float selectedWidth;

    private ValueAnimator enterAnimator;
    private ValueAnimator exitAnimator;
    /**
     * Shared animation progress: 0 gives the unselected look and 1 the selected look. Both update
     * listeners write it, and the start listeners read it to resume mid-way.
     */
    private float fraction = 0.0f;
    private float scale;
    private float largeTextSize;
    private float smallTextSize;
    private int indicatorColor = 0xFF579CF8;
    private Paint linePaint= new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint=new Paint(Paint.ANTI_ALIAS_FLAG);

    private int normalTextColor;
    private int selectedTextColor;

    public static final PathInterpolator SLIDE_INTERPOLATOR= new PathInterpolator(0.36f,0.3f,0.10f,1f);
    private int animDuration=300;

    public ButtomLineTextTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimators();
    }

    public ButtomLineTextTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimators();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        isRtl = (getLayoutDirection() == LAYOUT_DIRECTION_RTL);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Measures with the large size first and the small size last, so the paint is left at the
        // small size. Any enlargement then comes only from the view scale. For example, at density
        // 2 the sizes are 36px and 50px.
        getPaint().setTextSize(largeTextSize);
        selectedWidth = getPaint().measureText(getText().toString());
        getPaint().setTextSize(smallTextSize);
        unselectedWidth = getPaint().measureText(getText().toString());
        // Sizes the view for the current state, so a tab that is already selected keeps its large
        // width when its text changes.
        int tem = (int) (isSelected() ? selectedWidth : unselectedWidth);
        setWidth(tem);
        requestLayout();
    }


    private void initAnimators(){
        float density = getContext().getResources().getDisplayMetrics().density;
        smallTextSize = 18 * density;
        largeTextSize = 25 * density;
        // Re-measures the text now that both sizes are set, because the widths depend on them.
        onTextChanged(getText(), 0, 0, getText().length());
        linePaint.setStrokeWidth(7 * density);
        linePaint.setColor(indicatorColor);
        // Both colors are captured from the color state list before any animation runs.
        // applyFraction later replaces the text colors with one blended color, and these states
        // could no longer be read after that.
        normalTextColor = getTextColors().getColorForState(
                ENABLED_STATE_SET, getCurrentTextColor());
        selectedTextColor = getTextColors().getColorForState(
                ENABLED_SELECTED_STATE_SET, getCurrentTextColor());

        // The null checks keep one instance of each animator, so cancel and restart always act on
        // the same objects.
        if(enterAnimator ==null){
            enterAnimator = ValueAnimator.ofFloat(0,1);
            enterAnimator.setDuration(animDuration);
            enterAnimator.setInterpolator(SLIDE_INTERPOLATOR);
            enterAnimator.addUpdateListener(enterUpdateListener);
            enterAnimator.addListener(enterListener);
        }
        if(exitAnimator ==null){
            exitAnimator = ValueAnimator.ofFloat(1,0);
            exitAnimator.setDuration(animDuration);
            exitAnimator.setInterpolator(SLIDE_INTERPOLATOR);
            exitAnimator.addUpdateListener(exitUpdateListener);
            exitAnimator.addListener(exitListener);
        }
    }

    private ValueAnimator.AnimatorUpdateListener enterUpdateListener=new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animator) {
            fraction = (float) animator.getAnimatedValue();
            applyFraction();
        }
    };
    private ValueAnimator.AnimatorUpdateListener exitUpdateListener=new ValueAnimator.AnimatorUpdateListener() {
        public void onAnimationUpdate(ValueAnimator animator) {
            fraction = (float) animator.getAnimatedValue();
            applyFraction();
        }
    };

    private Animator.AnimatorListener enterListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            if(exitAnimator !=null){
                exitAnimator.cancel();
            }
            // Jumps the 0→1 animation to the current progress after cancelling a running exit, so
            // an interrupted exit continues from its present look instead of snapping back to
            // unselected.
            enterAnimator.setCurrentFraction(fraction);
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }
    };
    private Animator.AnimatorListener exitListener=new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            if(enterAnimator !=null){
                enterAnimator.cancel();
            }
            // The exit runs from 1 down to 0, so its played position is the remaining distance.
            // For example, fraction 0.7 starts it at 0.3 of its run.
            exitAnimator.setCurrentFraction(1-fraction);
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }
    };

    private void applyFraction(){
        float fraction=this.fraction;
        int normalTextColor= this.normalTextColor;
        int selectedTextColor= this.selectedTextColor;
        // The clamped local copy is used only for the colors. It keeps every channel within 0–255,
        // so the shifted values do not spill into neighbouring channels.
        if (fraction < 0.0f) {
            fraction = 0.0f;
        }
        if (fraction > 1.0f) {
            fraction = 1.0f;
        }

        // Splits the ARGB ints into channels by shifting and masking 8 bits at a time.
        float aUnselect= ((normalTextColor>>24)&0xFF);
        float rUnselect= ((normalTextColor>>16)&0xFF);
        float gUnselect= ((normalTextColor>>8)&0xFF);
        float bUnselect= ((normalTextColor)&0xFF);

        float rSelect= ((selectedTextColor>>16)&0xFF);
        float gSelect= ((selectedTextColor>>8)&0xFF);
        float bSelect= ((selectedTextColor)&0xFF);
        float aSelect= ((selectedTextColor>>24)&0xFF);

        // Linear blend per channel. For example, alpha 128 to 255 at fraction 0.5 gives 191.5,
        // which rounds to 192.
        float a= aUnselect+(aSelect-aUnselect)*fraction;
        float r= rUnselect+(rSelect-rUnselect)*fraction;
        float g= gUnselect+(gSelect-gUnselect)*fraction;
        float b= bUnselect+(bSelect-bUnselect)*fraction;

        setTextColor((Math.round(a) << 24) |(Math.round(r) << 16) |
                (Math.round(g) << 8) | Math.round(b));
        // scale and width follow the unclamped animator fraction
        scale = 1.0f
                + (largeTextSize - smallTextSize)
                / smallTextSize * this.fraction;

        // Pivoting at the start edge on the baseline keeps the text anchored while it grows. Scale
        // is 1 + 7/18 × fraction: 1 at 0 and about 1.39 at 1, which is 25/18, so the small text
        // visually reaches the large size.
        setPivotX(isRtl ? getWidth() : 0);
        float pivotY = getBaseline();
        setPivotY(pivotY);
        setScaleX(scale);
        setScaleY(scale);

        // For example, widths of 100 and 139 at fraction 0.5 give 119.5, which the int cast
        // truncates to 119.
        int tem = (int) (unselectedWidth + (selectedWidth - unselectedWidth) * this.fraction);
        setWidth(tem);
        requestLayout();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        float baseLine = getBaseline();
        float endX=0;
        if (isSelected()) {
            // The line runs from x 0 to selectedWidth times fraction, so it grows with the
            // animation.
            endX = selectedWidth*fraction;
        } else {
            endX = selectedWidth*fraction;
        }
        int alpha = 0;
        // A selected tab shows a fully opaque line, while a deselecting tab fades the line out
        // with the fraction.
        if (isSelected()) {
            alpha = 255;
        } else {
            alpha =(int) (255* fraction);
        }
        linePaint.setAlpha(alpha);
        canvas.drawLine(0,baseLine,endX, baseLine,linePaint);
        // The line is drawn before the text so the text paints over it.
        super.onDraw(canvas);
    }

    @Override
    public void setSelected(boolean selected) {
        // isSelected() still reports the old state here because super.setSelected runs last. This
        // lets the code skip repeated calls with the same value.
        if(selected){
            if(!isSelected()){
                enterAnimator.start();
            }
        }else {
            if(isSelected()){
                exitAnimator.start();
            }
        }
        super.setSelected(selected);
    }
}
