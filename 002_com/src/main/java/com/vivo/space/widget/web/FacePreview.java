/*
 * Shows one image from a file path, either as an animated gif played through the inherited movie
 * or as a decoded static bitmap. loadImage fixes the view's measured size, the scale that fits the
 * image into the given maximum box, and the offsets that center it. onDraw and drawFrame both draw
 * under that scale. release drops both sources so that another loadImage can run.
 */
package com.vivo.space.widget.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.vivo.space.widget.GifView;

public class FacePreview extends GifView {

    /**
     * Width and height given to loadImage; onMeasure reports exactly these, so the view measures
     * 0x0 until loadImage has run.
     */
    private int viewWidth2;

    private int viewHeight2;

    /**
     * Non-null only for non-gif files; onDraw uses it in preference to the inherited gif drawing.
     */
    private Bitmap staticBitmap;

    private float imageScale;

    /**
     * Offsets are in unscaled units, because they are applied after the canvas has been scaled by
     * imageScale.
     */
    private float offsetX2;

    private float offsetY2;

    public FacePreview(Context context) {
        this(context, null);
    }

    public FacePreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacePreview(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);

        setWillNotDraw(false);
    }

    /**
     * Does nothing while a movie is still held or when the path is empty, so release must be
     * called before another gif can be loaded.
     */
    public final void loadImage(String path, int maxWidth, int maxHeight, int width, int height) {
        if (movie != null || TextUtils.isEmpty(path)) {
            return;
        }

        this.viewWidth2 = width;
        this.viewHeight2 = height;

        int w = 0;
        int h = 0;
        // The choice between gif and bitmap depends only on the ".gif" ending, which is
        // case-sensitive.
        if (path.endsWith(".gif")) {
            staticBitmap = null;
            super.loadFromFile(path);
            if (movie != null) {
                w = movie.width();
                h = movie.height();
            }
        } else {
            staticBitmap = BitmapFactory.decodeFile(path);
            if (staticBitmap != null) {
                w = staticBitmap.getWidth();
                h = staticBitmap.getHeight();
            }
            requestLayout();
        }

        // Takes the smaller ratio so the whole image fits: with a 100x100 maximum box and a 200x50
        // image, min(2.0, 0.5) gives 0.5.
        imageScale =
                Math.min((float)maxHeight / (float)h, (float)maxWidth / (float)w);

        // Offsets center the scaled image inside the view
        offsetX2 = (viewWidth2 - w * imageScale) * 0.5f / imageScale;
        // With a view width of 120, an image width of 200 and a scale of 0.5, offsetX2 is (120 -
        // 100) * 0.5 / 0.5 = 20 in image units.
        offsetY2 = (viewHeight2 - h * imageScale) * 0.5f / imageScale;
    }
    
    /**
     * Pauses playback and clears both image sources, which lets loadImage accept a new path.
     */
    public final void release(){
    	this.setPaused(true);
    	this.staticBitmap = null;
    	this.movie = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth2, viewHeight2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (staticBitmap != null) {
            // The scale is applied around the draw and undone by restore, so offsets and image
            // share the same scaled coordinates.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.scale(imageScale, imageScale);
            canvas.drawBitmap(staticBitmap,
                    offsetX2, offsetY2, null);
            canvas.restore();
        }
        else {
            super.onDraw(canvas);
        }
    }

    /**
     * Same scale and offsets as the static path; the frame shown is chosen by the inherited
     * currentTime.
     */
    @Override
    protected final void drawFrame(Canvas canvas) {
        movie.setTime(currentTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(imageScale, imageScale);
        movie.draw(canvas,
                offsetX2, offsetY2);
        canvas.restore();
    }
}
