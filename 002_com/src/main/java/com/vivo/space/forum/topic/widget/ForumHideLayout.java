/*
 * RelativeLayout container whose two-argument constructor, the one used when inflating from XML,
 * gives it a white background; onDraw only runs the default drawing.
 */
package com.vivo.space.forum.topic.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


public class ForumHideLayout extends RelativeLayout {

    public ForumHideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_bbbbbb));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dp12));

        Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(context.getResources().getColor(R.color.color_bbbbbb));
        mLinePaint.setStrokeWidth(1);
        int hmargin = context.getResources().getDimensionPixelOffset(R.dimen.dp12);
        int vSize = context.getResources().getDimensionPixelOffset(R.dimen.dp66);
        int vMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp3);
    }

    /**
     * Does not set the white background, so a view built this way keeps whatever background its
     * attributes or style give it.
     */
    public ForumHideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
