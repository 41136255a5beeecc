/*
 * Shows one face image scaled to fit a given box, either as an animated GIF through the GifView
 * base or as a decoded still bitmap. loadImage sets the measured size and chooses the source by
 * file extension. It also computes one scale and two offsets that drawMovie and onDraw both apply
 * inside a scaled canvas. onMeasure reports only the size stored by loadImage, so loadImage must
 * run before layout to get a non-zero size. recycle drops both sources, which lets a later
 * loadImage load again.
 */
package com.vivo.space.core.widget.facetext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.vivo.space.lib.widget.GifView;

public class FacePreview extends GifView {
    /**
     * Size reported by onMeasure, taken from loadImage's original width and height.
     */
    private int viewWidth2;
    private int viewHeight2;
    /**
     * Fit scale and the offsets, in pre-scale units, shared by the GIF and bitmap draw paths.
     */
    private float scale2;
    private float offsetX2;
    private float offsetY2;
    private Bitmap bitmap;


    public FacePreview() {
        super(null, null);
        throw null;
    }

    public FacePreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    protected final void drawMovie(android.graphics.Canvas canvas) {
        // currentTime is inherited from the GifView base and selects the frame to draw.
        movie.setTime(currentTime);
        canvas.save();
        // The offsets were divided by this scale in loadImage, so after scaling they land at the
        // intended pixel positions.
        canvas.scale(scale2, scale2);
        movie.draw(canvas, offsetX2, offsetY2);
        canvas.restore();
    }


    public final void loadImage(int viewWidth, int viewHeight, int originalWidth, int originalHeight, String filePath) {
        // While a GIF is loaded, further calls do nothing until recycle clears movie.
        if (movie != null) return;
        if (TextUtils.isEmpty(filePath)) return;
        viewWidth2 = originalWidth;
        viewHeight2 = originalHeight;

        // The type is chosen only by the .gif suffix, and the check is case sensitive.
        boolean isGif = filePath.endsWith(".gif");
        int imgWidth = 0;
        int imgHeight = 0;
        if (isGif) {
            bitmap = null;
            setGifPath(filePath);
            // If setGifPath leaves movie null, the image size stays 0 and so does the scale.
            if (movie != null) {
                imgWidth = movie.width();
                imgHeight = movie.height();
            }
        } else {
            bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                imgWidth = bitmap.getWidth();
                imgHeight = bitmap.getHeight();
            }
            // Only the bitmap path requests a new layout here.
            requestLayout();
        }

        float vScale = 0;
        float hScale = 0;

        if (imgWidth == 0) {
            hScale = 0;
        } else {
            hScale = (float) viewWidth / imgWidth;
        }

        if (imgHeight == 0) {
            vScale = 0;
        } else {
            vScale = (float) viewHeight / imgHeight;
        }

        // Taking the smaller ratio keeps the whole image inside the box. Example: a 200x100 box
        // and a 400x100 image give hScale 0.5 and vScale 1.0, so scale2 is 0.5.
        scale2 = Math.min(vScale, hScale);

        // center the scaled image inside the measured size
        offsetX2 = (originalWidth - imgWidth * scale2) * 0.5f / scale2;
        // Continuing the example with original height 100: (100 - 100*0.5)*0.5/0.5 = 50 pre-scale
        // units, which is 25 px down and centres the 50 px tall image.
        offsetY2 = (originalHeight - imgHeight * scale2) * 0.5f / scale2;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth2, viewHeight2);
    }

    @Override
    protected final void onDraw(android.graphics.Canvas canvas) {
        // A decoded bitmap takes precedence. Otherwise the base class draws the GIF.
        if (bitmap != null) {
            canvas.save();
            canvas.scale(scale2, scale2);
            canvas.drawBitmap(bitmap, offsetX2, offsetY2, null);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    public final void recycle() {
        // Playback is paused before both sources are cleared.
        setPaused(true);
        bitmap = null;
        movie = null;
    }
}
