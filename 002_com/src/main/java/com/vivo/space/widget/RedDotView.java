/*
 * Draws a count as centred text and, unless given an exact width, sizes its width to that text
 * plus padding. setCount re-measures the text, then requests layout and a redraw. onDraw centres
 * the digits horizontally and uses the paint's ascent and descent to centre them vertically.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.space.R;

public class RedDotView extends View {
    private int count;
    private int measureMode;
    private String overrideText;
    private Paint paint;
    private float textBaseline;
    private int textSize;
    private float textWidth;

    public RedDotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.count = 0;
        this.textWidth = -1.0f;
        this.measureMode = 0;
        setWillNotDraw(false);
        this.paint = new Paint();
        // -1 is opaque white as an ARGB int.
        this.paint.setColor(-1);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.red_dot_text_size);
        this.paint.setTextSize((float) this.textSize);
        this.textWidth = this.paint.measureText(String.valueOf(this.count));
        // ascent is negative and descent positive, and onDraw uses their sum as its vertical
        // offset. Example: height 40, ascent -22, descent 6 gives a baseline of (40 - (-16)) * 0.5
        // = 28, leaving 6 pixels above and below the glyphs.
        this.textBaseline = this.paint.ascent() + this.paint.descent();
    }

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setCount(int c) {
        this.overrideText = null;
        this.count = c;
        this.textWidth = this.paint.measureText(String.valueOf(this.count));
        // Layout is requested because the width depends on the text; invalidate alone would keep
        // the old width, for example when going from 9 to 99.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(this.overrideText)) {
            canvas.drawText(String.valueOf(this.count), ((float) getMeasuredWidth()) * 0.5f, (((float) getMeasuredHeight()) - this.textBaseline) * 0.5f, this.paint);
        } else {
            canvas.drawText(this.overrideText, ((float) (getMeasuredWidth() + getPaddingLeft() - getPaddingRight())) * 0.5f, (((float) getMeasuredHeight()) - this.textBaseline) * 0.5f, this.paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY. Otherwise width is the truncated text width plus
        // padding, e.g. 14.6 becomes 14 + padding. Before setCount, textWidth is that of the
        // default count.
        if (this.measureMode != 1073741824) {
            widthSize = ((int) this.textWidth) + (getPaddingLeft() + getPaddingRight());
        }
        if (heightMode != 1073741824) {
            // For AT_MOST this returns the spec size, and for UNSPECIFIED the suggested minimum
            // height.
            heightSize = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
