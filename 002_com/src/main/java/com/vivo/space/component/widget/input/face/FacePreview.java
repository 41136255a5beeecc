package com.vivo.space.component.widget.input.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.vivo.space.component.widget.gif.GifView;

/**
 * Preview that draws either a GIF movie or a still bitmap. The image is scaled to fit the face
 * size and centred in the board size.
 */
public class FacePreview extends GifView {
    private Bitmap bitmap;
    private float scale2;
    private float offsetX2;
    private float offsetY2;
    private int width;
    private int height;
    private int faceWidth;
    private int faceHeight;
    private int originWidth;
    private int originHeight;
    private boolean largeMode;

    /**
     * Instantiates a new face view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public FacePreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Instantiates a new face view.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public FacePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, onDraw is skipped and the bitmap branch would never paint.
        setWillNotDraw(false);
    }
    /**
     * Set Image.
     *
     * @param faceWidth face width
     * @param faceHeight face height
     * @param boardWidth board width
     * @param boardHeight board height
     * @param path file full path
     */
    public final void setImage(int faceWidth, int faceHeight, int boardWidth, int boardHeight,
        String path) {
        // Once a movie is loaded, later calls do nothing until clear(). A loaded bitmap does not
        // block a new call.
        if (this.movie != null || TextUtils.isEmpty(path)) {
            return;
        }
        this.width = boardWidth;
        this.height = boardHeight;
        int originWidth = 0;
        int originHeight = 0;
        // Only paths ending in ".gif" are played as a movie. Any other path is decoded as a
        // bitmap.
        if (path.endsWith(".gif")) {
            bitmap = null;
            setMovieResource(path);
            if (this.movie != null) {
                originWidth = this.movie.width();
                originHeight = this.movie.height();
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
            originWidth = bitmap.getWidth();
            originHeight = bitmap.getHeight();
            }
            requestLayout();
        }
        this.faceWidth = faceWidth;
        this.faceHeight = faceHeight;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        if (largeMode) {
            // Large mode fits the image to the whole board rather than the face box.
            faceWidth = boardWidth;
            faceHeight = boardHeight;
        }
        // If decoding failed, the size stays 0 and the ratio is set to 0 rather than dividing by
        // zero.
        float verticalRatio = originHeight == 0 ? 0 : (float)faceHeight / originHeight;
        float horizontalRatio = originWidth == 0 ? 0 : (float)faceWidth / originWidth;
        // The smaller ratio fits the whole image inside the face box and keeps its aspect. For
        // example, a face of 100x80 and an image of 50x50 give ratios 2 and 1.6, so the scale is
        // 1.6.
        scale2 = Math.min(verticalRatio, horizontalRatio);
        // The offsets are divided by the scale because the canvas is scaled before drawing. For
        // example, a board 200 wide with an image 50 wide at scale 1.6 gives 37.5, which is drawn
        // at 60 px and so centred.
        offsetX2 = 0.5F * ((float)boardWidth - (float)originWidth * scale2) / scale2;
        offsetY2 = 0.5F * ((float)boardHeight - (float)originHeight * scale2) / scale2;
    }

    /**
     * Large mode fits the shown image to the whole board instead of the face box; the image already
     * shown is fitted again at once.
     */
    public final void setLargeMode(boolean largeMode) {
        if (this.largeMode == largeMode) {
            return;
        }
        this.largeMode = largeMode;
        int fitWidth = largeMode ? width : faceWidth;
        int fitHeight = largeMode ? height : faceHeight;
        float verticalRatio = originHeight == 0 ? 0 : (float) fitHeight / originHeight;
        float horizontalRatio = originWidth == 0 ? 0 : (float) fitWidth / originWidth;
        scale2 = Math.min(verticalRatio, horizontalRatio);
        if (scale2 > 0) {
            offsetX2 = 0.5F * ((float) width - (float) originWidth * scale2) / scale2;
            offsetY2 = 0.5F * ((float) height - (float) originHeight * scale2) / scale2;
        }
        invalidate();
    }

    @Override
    protected final void drawMovieFrame(Canvas canvas) {
        this.movie.setTime(this.currentTime);
        canvas.save();
        canvas.scale(scale2, scale2);
        this.movie.draw(canvas, offsetX2, offsetY2);
        canvas.restore();
    }

    /**
     * Clear.
     */
    public final void clear() {
        // Drops both sources so the next setImage loads again.
        setPaused(true);
        this.bitmap = null;
        this.movie = null;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // With no bitmap, the movie is drawn by GifView through drawMovieFrame.
        if (bitmap == null) {
            super.onDraw(canvas);
        } else {
            canvas.save();
            canvas.scale(scale2, scale2);
            canvas.drawBitmap(bitmap, offsetX2, offsetY2, null);
            canvas.restore();
        }
    }
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always reports the board size from setImage and ignores the parent's specs. The size is
        // 0x0 before the first setImage.
        setMeasuredDimension(width, height);
    }
}
