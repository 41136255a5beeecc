/*
 * Image view whose measured height follows the drawable's proportions at the width the parent
 * offers; with no drawable it measures like a plain ImageView.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class NewThreadImageView extends ImageView{

    public NewThreadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewThreadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // scale the height to keep the drawable's aspect ratio at the given width
            int intrinsicWidth = d.getIntrinsicWidth();
            int minimumHeight = d.getMinimumHeight();
            // Only the size part of the width spec is used and its mode is ignored, so the
            // measured width is always the spec size.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a minimum height of 300 and an intrinsic width of 600 give a ratio of 0.5,
            // so a width of 1080 measures 540 tall; the cast truncates the float product toward
            // zero.
            int height = (int) ((minimumHeight * 1.0f / intrinsicWidth)
                    * width);

            setMeasuredDimension(width, height);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }
    }
}
