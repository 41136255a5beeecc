/*
 * Shows an image under a matrix that the user pans with one or more fingers, pinches to zoom and
 * double-taps to toggle between two zoom levels, inside a centred square crop area. The square
 * sits horizontalPadding in from each side. On the first global layout that finds a drawable,
 * verticalPadding is derived to centre the square vertically, and the image is centred and given
 * its starting scale. Gesture changes update mScaleMatrix, then constrainTranslation pulls the
 * image edges back to the square, then setImageMatrix applies the result. getClipBitmap renders
 * the view and cuts out that square.
 */
package com.vivo.space.forum.personal.widget;

import com.vivo.space.lib.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;


@SuppressLint("AppCompatCustomView")
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * True until the first layout that finds a drawable; the initial fit runs only once.
     */
    private boolean once = true;

    private float initScale = 1.0f;
    /**
     * Static, so it is shared by every instance; each view's first layout overwrites it, and
     * midScale, with multiples of that view's initial scale.
     */
    public static float maxScale = 4.0f;
    private static float midScale = 2.0f;
    /**
     * Pinch floor, recomputed on each scale event, chosen so that both sides of the image still
     * span the circle's diameter.
     */
    private float minScale;
    /**
     * Scratch buffer for reading the matrix; the X scale is taken as the zoom level, since every
     * scale here is uniform.
     */
    private final float[] matrixValues = new float[9];

    /**
     * Set while a ZoomAnimator runs; double taps are ignored until it finishes.
     */
    private boolean isAutoScaling;

    private ScaleGestureDetector mScaleGestureDetector = null;
    private final Matrix mScaleMatrix = new Matrix();
    /**
     * Finger count from the previous event; when it changes, the drag anchor resets so adding or
     * lifting a finger does not make the image jump.
     */
    private int lastPointerCount;

    private float lastX;
    private float lastY;

    private boolean isCanDrag;

    private GestureDetector mGestureDetector;

    private int horizontalPadding;
    private int verticalPadding;
    private int borderRadius;

    /**
     * Maps the drawable's intrinsic bounds through the current matrix to find where the image sits
     * on screen; gives an empty rect at the origin when there is no drawable.
     */
    private RectF getMatrixRect() {
        Matrix matrix = mScaleMatrix;
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if (null != drawable) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * On each axis where the image is at least as large as the crop area, shifts it so no gap
     * opens between an image edge and the crop edge; a smaller axis is left alone. Example: with
     * padding 216 on a 1080-wide view, a 648-wide image whose left edge is at 250 moves by −34.
     * The 0.01 slack lets an exact fit count despite float rounding.
     */
    private void constrainTranslation() {
        RectF rectF = getMatrixRect();
        float deltaX = 0;
        float deltaY = 0;

        int width = getWidth();
        int height = getHeight();
        if (rectF.width() + 0.01 >= width - horizontalPadding * 2) {
            if (rectF.left > horizontalPadding) {
                deltaX = -rectF.left + horizontalPadding;
            }
            if (rectF.right < width - horizontalPadding) {
                deltaX = width - horizontalPadding - rectF.right;
            }
        }

        if (rectF.height() + 0.01 >= height - verticalPadding * 2) {
            if (rectF.top > verticalPadding) {
                deltaY = -rectF.top + verticalPadding;
            }
            if (rectF.bottom < height - verticalPadding) {
                deltaY = height - verticalPadding - rectF.bottom;
            }
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    private boolean isMoveAction(float dx, float dy) {
        return Math.sqrt(dx * dx + dy * dy) >= 0;
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {

                        if (isAutoScaling) {
                            return true;
                        }
                        float x = e.getX();
                        float y = e.getY();
                        // Below midScale the tap animates up to midScale around the tapped point;
                        // at or above it, back down to initScale.
                        if (getCurrentScale() < midScale) {
                            postDelayed(new ZoomAnimator(midScale, x, y), 16);
                            isAutoScaling = true;
                        } else {
                            postDelayed(new ZoomAnimator(initScale,x, y), 16);
                            isAutoScaling = true;
                        }
                        return true;
                    }
                });

        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
        borderRadius = getResources().getDimensionPixelOffset(R.dimen.dp108);
    }

    /**
     * Zooms toward targetScale around a fixed focus, multiplying by 1.07 or 0.93 on each 16 ms
     * step, then corrects the overshoot. Example: going from 1.0 to 2.0 takes 11 steps (1.07^11 ≈
     * 2.10), then a final factor of about 0.95.
     */
    private final class ZoomAnimator implements Runnable {

        private float targetScale;
        private float focusX;
        private float focusY;
        private float scaleStep;

        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            if (getCurrentScale() < this.targetScale) {
                scaleStep = 1.07f;
            } else {
                scaleStep = 0.93f;
            }
        }

        @Override
        public void run() {
            mScaleMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
            constrainTranslation();
            setImageMatrix(mScaleMatrix);

            final float currentScale = getCurrentScale();
            if ((scaleStep > 1f && currentScale < targetScale) || (scaleStep < 1f && targetScale < currentScale)) {
                postDelayed(this, 16);
            } else {
                // deltaScale undoes the last step's overshoot so the zoom lands exactly on the
                // target; only this branch clears isAutoScaling.
                final float deltaScale = targetScale / currentScale;
                mScaleMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
                constrainTranslation();
                setImageMatrix(mScaleMatrix);
                isAutoScaling = false;
            }
        }
    }

    /**
     * Draws only this view with its current matrix into an ARGB_8888 bitmap, so the sibling
     * overlay is not included. It then cuts a square at (horizontalPadding, verticalPadding) whose
     * side is the width minus both paddings and is used for the height too.
     */
    public Bitmap getClipBitmap() {
        Bitmap originalBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        draw(canvas);
        return Bitmap.createBitmap(originalBitmap, horizontalPadding, verticalPadding, getWidth() - horizontalPadding * 2, getWidth() - horizontalPadding * 2);
    }

    public final float getCurrentScale() {
        mScaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached and removed on detach, so layout callbacks stop once the view
        // leaves the window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (once) {

            Drawable d = getDrawable();
            if (d == null)
                return;

            // Centres a square of side width − 2·horizontalPadding: on a 1080×1920 view with
            // padding 216 this gives (1920 − 648) / 2 = 636.
            verticalPadding = (getHeight() - (getWidth() - horizontalPadding * 2)) / 2;
            int width = getWidth();
            int height = getHeight();
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            float scale = 1.0f;
            // Scales up only when a side is shorter than the crop square. If one side is short, it
            // is stretched to fill; if both are short, the larger factor wins. An image larger on
            // both sides keeps scale 1. Example: a 400×300 image and a 648 square give max(1.62,
            // 2.16) = 2.16.
            if (dw < getWidth() - horizontalPadding * 2 && dh > getHeight() - verticalPadding * 2) {
                scale = (getWidth() * 1.0f - horizontalPadding * 2) / dw;
            }
            if (dh < getHeight() - verticalPadding * 2 && dw > getWidth() - horizontalPadding * 2) {
                scale = (getHeight() * 1.0f - verticalPadding * 2) / dh;
            }

            if (dw < getWidth() - horizontalPadding * 2 && dh < getHeight() - verticalPadding * 2) {
                scale = Math.max((getWidth() * 1.0f - horizontalPadding * 2) / dw, (getHeight() * 1.0f - verticalPadding * 2) / dh);
            }

            initScale = scale;
            midScale = scale * 2;
            maxScale = scale * 4;

            // Translating first and then scaling about the view centre keeps the image centred.
            mScaleMatrix.postTranslate((width - dw) / 2, (height - dh) / 2);
            mScaleMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(mScaleMatrix);
            once = false;
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (null == getDrawable()) {
            return true;
        }
        float currentScale = getCurrentScale();
        float scaleFactor = detector.getScaleFactor();

        float scaleX = borderRadius * 2.0f / getDrawable().getIntrinsicWidth();
        float scaleY = borderRadius * 2.0f / getDrawable().getIntrinsicHeight();
        if (scaleX > scaleY) {
            minScale = scaleX;
        } else {
            minScale = scaleY;
        }

        // A pinch is applied only when it moves toward a limit not yet reached, and its factor is
        // clamped into minScale..maxScale. Example: at 3.8 with maxScale 4, a factor of 1.1
        // becomes 4 / 3.8 ≈ 1.053.
        if ((currentScale < maxScale && scaleFactor > 1.0f) || (currentScale > minScale && scaleFactor < 1.0f)) {
            if ((currentScale * scaleFactor) < minScale) {
                scaleFactor = minScale / currentScale;
            }

            if (currentScale * scaleFactor > maxScale) {
                scaleFactor = maxScale / currentScale;
            }
            mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            constrainTranslation();
            setImageMatrix(mScaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A consumed double tap ends handling here, so the same event is not also treated as a
        // pinch or a drag.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        mScaleGestureDetector.onTouchEvent(event);

        // Averaging all pointers makes a multi-finger drag pan by their midpoint.
        float x = 0, y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;

        if (lastPointerCount != pointerCount) {
            isCanDrag = false;
            lastX = x;
            lastY = y;
        }

        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                float dx = x - lastX;
                float dy = y - lastY;
                if (!isCanDrag) {
                    isCanDrag = isMoveAction(dx, dy);
                }

                if (isCanDrag) {
                    if (getDrawable() != null) {
                        RectF rectF = getMatrixRect();

                        // An axis where the image is no larger than the crop area is not panned.
                        if (rectF.width() <= getWidth() - horizontalPadding * 2) {
                            dx = 0;
                        }

                        if (rectF.height() <= getHeight() - verticalPadding * 2) {
                            dy = 0;
                        }

                        mScaleMatrix.postTranslate(dx, dy);
                        constrainTranslation();
                        setImageMatrix(mScaleMatrix);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Zero makes the next touch differ in pointer count, which resets the drag anchor.
                lastPointerCount = 0;
                break;
            }
            default:
                break;
        }

        return true;
    }

    /**
     * Must be set before the first global layout, which derives verticalPadding and the initial
     * scale from it.
     */
    public final void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
