/*
 * Frame layout that pads its content down from the top and sets a shadow bitmap, drawn at quarter
 * resolution, as its background. The bitmap is drawn on the first size change with a non-empty
 * size. The overridden setBackground records every background it is given. Once a background is
 * recorded, later size changes only reapply it instead of drawing again. No bitmap is drawn while
 * blur is enabled on VBottomNavigationView.
 */
package com.torviria.widget.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VBottomNavigationShadow extends FrameLayout {
    /**
     * Shadow radius in px. It is also used as the top padding, so content starts below the shadow
     * band.
     */
    private float shadowSize = ((float) 20);
    private int shadowColor = getResources().getColor(R.color.torviria_bottomnavigationview_divider_shadow_color_rom13_5);
    private Paint shadowPaint = new Paint();

    private Drawable backgroundDrawable;

    public VBottomNavigationShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomNavigationShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        int shadowHorizontalPadding = 0;
        // Only the top is padded: with the default size of 20, content is inset 20 px from the top
        // and not at all on the other sides.
        int shadowTopPadding = (int) this.shadowSize;
        int shadowBottomPadding = 0;
        setPadding(shadowHorizontalPadding,shadowTopPadding,shadowHorizontalPadding,shadowBottomPadding);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Drawing is skipped for an empty size, while blur is enabled, or once a background is
        // recorded. In the last case the earlier bitmap is kept even if it was drawn for another
        // size.
        if (w <= 0 || h <= 0 || VBottomNavigationView.blurEnabled || backgroundDrawable != null) {
            // Reuse the background already set instead of drawing a new shadow
            if (backgroundDrawable != null) {
                setBackground(backgroundDrawable);
            }
            return;
        }
        float r = this.shadowSize;

        int color = this.shadowColor;
        // The shadow bitmap is drawn at a quarter of the view size
        int widthSample = Math.max(1, (int) (w / 4.0f));
        int heightSample = Math.max(1, (int) (h / 4.0f));
        // The radius is scaled by the same factor. For a 1080 x 200 view the bitmap is 270 x 50
        // and the radius is 5, so the rectangle runs from (5, 5) to (265, 45). Math.max keeps each
        // side at least 1 px for views under 4 px.
        float rSample2 = r / 4.0f;

        Bitmap bmp = Bitmap.createBitmap(widthSample, heightSample, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        float left = rSample2;
        float top = rSample2;
        float right = widthSample - rSample2;
        float bottom = heightSample - rSample2;
        RectF rectF = new RectF(left,top,right,bottom);

        // The rectangle is filled with colour 0; the shadow layer carries shadowColor.
        int panelColor = 0;

        shadowPaint.setColor(panelColor);

        // The shadow layer is left off in the layout editor preview.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(rSample2, 0F, 0F, color);
        }
        canvas.drawRoundRect(rectF, 0F, 0F, shadowPaint);
        // This goes through the overridden setBackground, so the bitmap becomes the recorded
        // background that later size changes reuse.
        BitmapDrawable bg = new BitmapDrawable(bmp);
        setBackground(bg);
    }

    @Override
    public final void setBackground(Drawable background) {
        super.setBackground(background);
        this.backgroundDrawable = background;
    }
}
