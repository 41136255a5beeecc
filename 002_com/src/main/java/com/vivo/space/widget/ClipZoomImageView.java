/*
 * An image view for picking a square part of a picture. The image is drawn through one Matrix,
 * which pinch, double tap and drag gestures edit, and getClippedBitmap cuts the square out of what
 * is drawn. The first global layout that has a drawable derives the vertical padding, the initial
 * scale and the zoom limits, and centres the image. After that, each gesture changes the matrix,
 * calls adjustBorder to pull the image back over the clip square, and pushes the matrix with
 * setImageMatrix. setHorizontalPadding has to be called before that first layout, because the clip
 * square is derived from it then.
 */
package com.vivo.space.widget;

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

public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Static, so every instance shares it; each first layout sets it to four times that view's
     * initial scale.
     */
    public static float	maxScale			= 4.0f;
    /**
     * Static like maxScale; the first layout sets it to twice the initial scale, and a double tap
     * zooms to it.
     */
    static float		midScale			= 2.0f;
    float		initScale			= 1.0f;
    boolean		pendingInit;
    // 裁剪区域的水平边距
    private int			horizontalPadding;
    // 裁剪区域的垂直边距
    private int			verticalPadding;
    /**
     * Lower zoom limit, recomputed on every scale step so the image keeps at least twice clipSize
     * pixels on both sides.
     */
    private float minScale;

    // 只在第一次布局时初始化一次
    private boolean		firstLayout			= true;
    // 用于读取矩阵的值
    private final float[] matrixValues = new float[9];
    // 用户缩放手势的监听
    private ScaleGestureDetector scaleDetector = null;
    /**
     * The one transform for the drawable: every gesture posts onto it, then setImageMatrix applies
     * it under ScaleType.MATRIX.
     */
    final Matrix		matrix				= new Matrix();

    private boolean	isDragging;
    /**
     * Pointer count of the previous touch event; a change resets the focus, so adding or lifting a
     * finger does not make the image jump.
     */
    private int		lastPointerCount;
    private float	lastFocusX;
    private float	lastFocusY;
    private int		touchSlop;
    private int clipSize;

    public ClipZoomImageView(Context context)
    {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // The matrix scale type is needed, otherwise the view would not draw through the matrix
        // that the gestures set.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ClipZoomGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
        // Pixel size read from a dimension resource; onScale derives minScale from twice this
        // value.
        clipSize = getResources().getDimensionPixelOffset(2131100954);
    }

    // 用户缩放的时候
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        if (getDrawable() == null)
            return true;

        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        float scaleW = clipSize * 2 / (float)getDrawable().getIntrinsicWidth();
        float scaleH = clipSize * 2 / (float)getDrawable().getIntrinsicHeight();
        // With clipSize 300 and a 1200 by 800 image, scaleW is 0.5 and scaleH is 0.75, so minScale
        // is 0.75 and the image cannot shrink below 900 by 600 pixels.
        minScale = scaleW > scaleH ? scaleW : scaleH;
        // Only zooming in below maxScale or zooming out above minScale acts. The factor is then
        // clamped so that scale times factor stays in range: scale 3.5 with factor 1.5 would give
        // 5.25, so the factor becomes 4 / 3.5, about 1.14.
        if (scale < maxScale && (scaleFactor > 1.0f) || scale > minScale && (scaleFactor < 1.0f))
        {
            if (scaleFactor * scale < minScale)
            {
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > maxScale)
            {
                scaleFactor = maxScale / scale;
            }
            // 此方法是关键 缩放图片，参数分别为初始宽度的缩放比率，中心点X,Y坐标位置
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // Zooming about the focus can move an edge inside the clip square, so the border is
            // corrected before the matrix is shown.
            adjustBorder();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
    }

    /**
     * 得到放大图片时的边界矩形
     *
     * @return
     */
    private RectF getMatrixRect()
    {
        Matrix matrix = this.matrix;
        // Maps the drawable's intrinsic bounds through the matrix into view coordinates; without a
        // drawable the rectangle stays all zero.
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (null != d)
        {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    public final float getScale()
    {
        // The x scale stands for the zoom level, because the matrix here only ever gets
        // translations and uniform scales.
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private GestureDetector		gestureDetector;

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The first setup happens in onGlobalLayout, because the view's width and height are known
        // only after layout.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Unregistering stops a detached view from getting layout callbacks.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        // The flag is cleared only after a setup that had a drawable, so a layout without one is
        // retried on the next layout.
        if (firstLayout)
        {
            Drawable d = getDrawable();

            if (d == null)
                return;

            // Makes the clip area a square whose side is the width minus both horizontal paddings,
            // centred vertically. Width 1080, padding 40 and height 1920 give a 1000 pixel square
            // and a vertical padding of 460.
            verticalPadding = (getHeight() - (getWidth() - 2 * horizontalPadding)) / 2;

            // 拿到图片的宽和高
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            float scale = 1.0f;
            int width = getWidth();
            int height = getHeight();
            // 图片的宽或高小于裁剪区域时，按比例放大以填满裁剪区域
            if (dw < getWidth() - 2 * horizontalPadding && dh > getHeight() - 2 * verticalPadding)
                scale = (1.0f * getWidth() - 2 * horizontalPadding) / dw;
            if (dh < getHeight() - 2 * verticalPadding && dw > getWidth() - 2 * horizontalPadding)
                scale = (1.0f * getHeight() - 2 * verticalPadding) / dh;
            // An image smaller on both sides takes the larger ratio, so it covers the square both
            // ways; an image larger on both sides matches no branch and keeps scale 1.
            if (dw < getWidth() - 2 * horizontalPadding && dh < getHeight() - 2 * verticalPadding)
            {
                float scaleW = (1.0f * getWidth() - 2 * horizontalPadding) / dw;
                float scaleH = (1.0f * getHeight() - 2 * verticalPadding) / dh;
                scale = Math.max(scaleW, scaleH);
            }
            initScale = scale;
            midScale = initScale * 2;
            maxScale = initScale * 4;
            // 将图片移到控件中心并按初始比例缩放
            int dx = (width - dw) / 2;
            int dy = (height - dh) / 2;
            
            // Translating first puts the image centre on the view centre, so scaling about the
            // view centre keeps it centred; a 500 pixel wide image in a 1080 pixel view moves 290
            // pixels right.
            matrix.postTranslate(dx, dy);
            matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(matrix);

            firstLayout = false;
        }

    }

    public final Bitmap getClippedBitmap()
    {
        // Renders the whole view, with the current matrix applied, into a full-size bitmap before
        // cropping.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        // Crops a square at the clip area, using the width minus both paddings for both sides, so
        // verticalPadding must already be set by the first layout.
        return Bitmap.createBitmap(bitmap,horizontalPadding,verticalPadding,
        		getWidth()-2*horizontalPadding,
        		getWidth()-2*horizontalPadding);
    }

    /**
     * 在缩放等各种矩阵操作的时候，对图片的边界进行一些处理
     *
     */
    final void adjustBorder()
    {
        RectF rect = getMatrixRect();
        int width = getWidth();
        int height = getHeight();
        // 如果宽或高大于裁剪区域的宽高，不允许有空的情况
        float dX = 0;
        float dY = 0;
        int horizontalOffset = horizontalPadding;
        int verticalOffset = verticalPadding;

        // Gaps are closed only when the image is at least as wide as the square; the 0.01 absorbs
        // float error. An image left edge at 60 with padding 40 gives dX of -20, which lines it up
        // with the square's left edge.
        if (rect.width() + 0.01 >= width - 2 * horizontalOffset)
        {
            if (rect.left > horizontalOffset)
                dX = -rect.left + horizontalOffset;
            if (rect.right < width - horizontalOffset)
                dX = width - horizontalOffset - rect.right;
        }

        // The same rule applies vertically, against the top and bottom of the square.
        if (rect.height() + 0.01 >= height - 2 * verticalOffset)
        {
            if (rect.top > verticalOffset)
            {
                dY = -rect.top + verticalOffset;
            }

            if (rect.bottom < height - verticalOffset)
                dY = height - verticalOffset - rect.bottom;
        }
        matrix.postTranslate(dX, dY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // If the gesture detector consumes the event, such as a double tap, handling ends there,
        // so that event does not also drag the image.
        if (gestureDetector.onTouchEvent(event))
            return true;
        // 缩放的手势
        scaleDetector.onTouchEvent(event);

        float x = 0, y = 0;

        // 拿到触屏点的个数
        final int pointerCount = event.getPointerCount();
        // 得到多个触摸点的x与y均值
        for (int i = 0; i < pointerCount; i++)
        {
            x += event.getX(i);
            y += event.getY(i);
        }

        x = x / pointerCount;

        y = y / pointerCount;

        /**
         * 每当触摸点个数发生变化时，重置lastFocusX, lastFocusY
         */
        if (pointerCount != lastPointerCount)
        {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }

        lastPointerCount = pointerCount;

        switch (event.getAction())
        {

        case MotionEvent.ACTION_MOVE:
            float dx = x - lastFocusX;
            float dy = y - lastFocusY;
            if (!isDragging)
            {
                // The drag starts once a single move covers touchSlop pixels; after that each move
                // is applied in full.
                isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
            }

            if (isDragging)
            {
                if (getDrawable() != null)
                {
                    // On an axis where the image is no larger than the clip square, moves are
                    // dropped, so the image keeps its place on that axis.
                    RectF rectF = getMatrixRect();

                    // 如果宽度不大于裁剪区域宽度，不允许横向移动
                    if (rectF.width() <= getWidth() - 2 * horizontalPadding)
                    {
                        dx = 0;
                    }
                    // 如果高度不大于裁剪区域高度，不允许纵向移动
                    if (rectF.height() <= getHeight() - 2 * verticalPadding)
                    {
                        dy = 0;
                    }

                    matrix.postTranslate(dx, dy);
                    adjustBorder();
                    setImageMatrix(matrix);

                }
            }

            // The focus is updated on every move, also before dragging starts, so the slop test
            // compares one move at a time, not the distance since the finger went down.
            lastFocusX = x;
            lastFocusY = y;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Resetting the count makes the next down event reset the focus.
            lastPointerCount = 0;
            break;
        default:
            break;
        }
        return true;
    }

    public final void setHorizontalPadding(int horizontalPadding)
    {
        // Used for the square's vertical padding only at the first layout; later changes still
        // shift the crop and the horizontal borders.
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * A double tap zooms to midScale about the tap, or back to initScale when already zoomed that
     * far.
     */
    static final class ClipZoomGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        private final ClipZoomImageView view;

        ClipZoomGestureListener(ClipZoomImageView view)
        {
            this.view = view;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            if (view.getDrawable() == null)
                return true;
            float scale = view.getScale();
            // At scale 1 with midScale 2, the image doubles about the tap; at scale 2.5 it goes
            // back to an initScale of 1 by a factor of 0.4.
            float target = scale < midScale ? midScale : view.initScale;
            view.matrix.postScale(target / scale, target / scale, e.getX(), e.getY());
            view.adjustBorder();
            view.setImageMatrix(view.matrix);
            return true;
        }
    }
}
