/*
 * ImageView that takes its width from the parent's measure spec and sets its height to keep the
 * drawable's aspect ratio, ignoring the height spec.
 */
package com.vivo.space.ui.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WithoutRestrainImageView extends ImageView{
    public WithoutRestrainImageView(Context context) {
        super(context);
    }

    public WithoutRestrainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WithoutRestrainImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is rounded up: width 720 with a 300x200 drawable gives ceil(720*200/300)=480.
            // With no drawable, normal measuring applies.
            int height = (int) Math.ceil( (float) width*(float) drawable.getIntrinsicHeight()
                    /(float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
