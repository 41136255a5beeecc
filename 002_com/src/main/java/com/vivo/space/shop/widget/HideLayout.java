/*
 * A RelativeLayout whose two-argument constructor, the one used for XML inflation, sets a white
 * background from resources. The three-argument constructor only calls the superclass, so views
 * built that way keep the theme's default background.
 */
package com.vivo.space.shop.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;


public class HideLayout extends RelativeLayout {

    public HideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the white background only on this path. The paints and dimension values are created
     * as locals inside this constructor.
     */
    public HideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(context.getResources().getColor(R.color.white));
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(context.getResources().getColor(R.color.color_bbbbbb));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.dp12));

        Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIconPaint.setColor(context.getResources().getColor(R.color.color_bbbbbb));
        mIconPaint.setStrokeWidth(1f);

        int paddingIcon = context.getResources().getDimensionPixelOffset(R.dimen.dp12);
        int paddingText = context.getResources().getDimensionPixelOffset(R.dimen.dp66);
        int gap = context.getResources().getDimensionPixelOffset(R.dimen.dp3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only what RelativeLayout draws, with nothing added on top.
        super.onDraw(canvas);

    }
}
