/*
 * A view that takes on another view's measured size and paints that view onto its own canvas.
 */
package com.vivo.common.widget.search;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class FakeView extends View {
    private View child;

    public FakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeView(Context context) {
        super(context);
    }

    /**
     * Must be called before the first measure pass, because onMeasure reads the child without a
     * null check.
     */
    public final void setChild(View view) {
        this.child = view;
    }

    /**
     * Both specs are EXACTLY, using the child's current measured size, so the child must already
     * be measured or this view measures as 0 by 0.
     */
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.child.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(this.child.getMeasuredHeight(), 1073741824));
    }

    /**
     * Draws nothing while no child is set.
     */
    protected final void onDraw(Canvas canvas) {
        View view = this.child;
        if (view != null) {
            view.draw(canvas);
        }
    }
}
