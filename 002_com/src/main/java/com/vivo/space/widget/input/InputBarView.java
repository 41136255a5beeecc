/*
 * Draws the input bar's bottom divider and, while the mode is 1, a guide icon under the face
 * button. InputAreaView changes the mode through setMode when the face panel opens or closes, and
 * setMode repaints. onFinishInflate finds the face button that the icon is centred under.
 */
package com.vivo.space.widget.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.space.R;

import util.ResourceConstants;

public class InputBarView extends RelativeLayout {
    private Bitmap dividerBitmap;
    /**
     * Found in onFinishInflate. It must exist in mode 1, because onDraw reads its x position and
     * width.
     */
    private View anchorView;
    /**
     * Only the value 1 is checked in onDraw, where it adds the guide icon; any other value draws
     * just the divider.
     */
    private int mode;
    private Drawable background;
    private Paint paint;
    /**
     * Decoded once in the constructor and drawn in onDraw at its own size.
     */
    private Bitmap iconBitmap;

    public InputBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mode = 0;
        background = getResources().getDrawable(
                R.drawable.public_input_divider);
        setWillNotDraw(false);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(context.getResources().getDimension(R.dimen.sp14));
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.face_guide_input_icon);
    }

    /**
     * set input bar mode
     */
    public final void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * The divider is drawn into a cached bitmap of width × 1, rebuilt when the width changes,
     * and then painted along the bottom row. A non-opaque drawable needs ARGB_8888 to keep its alpha. The drawable's own
     * bounds are put back afterwards.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        // Nothing is drawn until layout gives the view a height.
        if (height <= 0) {
            return;
        }
        if (dividerBitmap == null || dividerBitmap.getWidth() != getMeasuredWidth()) {
            Drawable divider = background;
            int width = getMeasuredWidth();
            int flags = ResourceConstants.DEFAULT_FLAGS;
            // Render the divider drawable into a one-pixel-high bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, 1,
                    divider.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas bitmapCanvas = new Canvas(bitmap);
            Rect bounds = divider.copyBounds();
            divider.setBounds(0, 0, width, 1);
            divider.draw(bitmapCanvas);
            divider.setBounds(bounds);
            try {
                // Detaches the canvas from the bitmap, which already holds the divider; any
                // exception from this is ignored.
                bitmapCanvas.setBitmap(null);
            } catch (Exception e) {
            }
            dividerBitmap = bitmap;
        }
        if (dividerBitmap != null) {
            canvas.drawBitmap(dividerBitmap, 0, height - dividerBitmap.getHeight(), null);
        }
        int iconWidth = iconBitmap.getWidth();
        int iconHeight = iconBitmap.getHeight();
        // Example: with the anchor at x = 100, 60 px wide, and a 24 px icon, diffWidth is 36. The
        // icon is drawn at 100 + 18 = 118, with its bottom edge on the bar's bottom.
        if (mode == 1) {
            Bitmap face = iconBitmap;
            float x = anchorView.getX();
            int diffWidth = anchorView.getMeasuredWidth() - iconWidth;
            canvas.drawBitmap(face, diffWidth * 0.5f + x, height - iconHeight, null);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        anchorView = findViewById(R.id.input_bar_image_button);
    }
}
