/*
 * A frame layout that fades its children out toward chosen edges. Edge flags and sizes come from
 * XML attributes. dispatchDraw renders the children into an offscreen layer and then paints a
 * gradient rectangle over each enabled edge with DST_IN. This multiplies the children's alpha by
 * the gradient, so they are transparent at the border. The pendingEdges bits mark which edge
 * gradients need rebuilding: size and padding changes set them, and the next draw rebuilds those
 * edges and clears the bits.
 */
package com.vivo.vivowidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.vivoblurview.R;

public class FadingEdgeLayout extends FrameLayout {
    /**
     * Only the alpha of these colors matters, since DST_IN takes just the source alpha.
     */
    private static final int[] TRANSPARENT_TO_OPAQUE = new int[] {Color.TRANSPARENT, Color.BLACK};

    private static final int[] OPAQUE_TO_TRANSPARENT = new int[] {Color.BLACK, Color.TRANSPARENT};

    private boolean topEdge;
    private boolean bottomEdge;
    private boolean leftEdge;
    private boolean rightEdge;

    private int topSize;
    private int leftSize;
    private int bottomSize;
    private int rightSize;

    private Paint topPaint;
    private Paint leftPaint;
    private Paint bottomPaint;
    private Paint rightPaint;

    private Rect leftRect;
    private Rect rightRect;
    private Rect topRect;
    private Rect bottomRect;

    /**
     * One bit per edge: 0x01 top, 0x02 bottom, 0x04 left and 0x08 right. This is the same layout
     * as the fel_edge flags.
     */
    private int pendingEdges;

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    private void initAttributes(AttributeSet attrs) {
        // The default edge length is 50dp in pixels, for example 150px at density 3.
        int edgeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // Without attributes every edge flag stays false, so nothing fades even though the sizes
        // get the default.
        if(attrs==null){
            leftSize = rightSize = topSize = bottomSize = edgeSize;
        }else {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, 0, 0);
            // fel_edge is a bit mask. For example, 5 enables the top and left edges.
            int fadingEdges = typedArray.getInt(R.styleable.FadingEdgeLayout_fel_edge, 0);
            topEdge = (fadingEdges & 0x01) == 0x01;
            bottomEdge = (fadingEdges & 0x02) == 0x02;
            leftEdge = (fadingEdges & 0x04) == 0x04;
            rightEdge = (fadingEdges & 0x08) == 0x08;

            topSize = typedArray
                    .getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_top, edgeSize);
            bottomSize = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_bottom, edgeSize);
            leftSize = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_left, edgeSize);
            rightSize = typedArray.getDimensionPixelSize(R.styleable.FadingEdgeLayout_fel_size_right, edgeSize);

            // Only enabled edges with a positive size are queued for a gradient, and the draw
            // checks below use the same condition.
            if (topEdge && topSize > 0) {
                pendingEdges |= 0x01;
            }
            if (leftEdge && leftSize > 0) {
                pendingEdges |= 0x04;
            }
            if (bottomEdge && bottomSize > 0) {
                pendingEdges |= 0x02;
            }
            if (rightEdge && rightSize > 0) {
                pendingEdges |= 0x08;
            }
            typedArray.recycle();
        }


        // DST_IN keeps the destination pixels scaled by the source alpha. One mode object is
        // shared by all four paints.
        Xfermode overlay = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topPaint.setXfermode(overlay);


        bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomPaint.setXfermode(overlay);

        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setXfermode(overlay);

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setXfermode(overlay);

        topRect = new Rect();
        leftRect = new Rect();
        bottomRect = new Rect();
        rightRect = new Rect();
    }




    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean requestDraw = topEdge ||
                bottomEdge ||
                leftEdge ||
                rightEdge;
        int width = getWidth();
        int height = getHeight();

        // Without any edge, or with an empty or gone view, the children are drawn directly. This
        // avoids the cost of an offscreen layer.
        if (getVisibility() == View.GONE || width == 0 || height == 0 || !requestDraw) {
            super.dispatchDraw(canvas);
            return;
        }


        if ((pendingEdges & 0x01) == 0x01) {
            pendingEdges &= ~0x01;
            int calcSize =
                    getHeight() - getPaddingTop() - getPaddingBottom();
            // The fade cannot exceed the content height. For example, topSize 150 with 100px of
            // content gives 100.
            int edgeSize = Math.min(topSize, calcSize);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = getWidth() - getPaddingRight();
            int bottom = top + edgeSize;

            topRect.set(left, top, right, bottom);

            // The vertical gradient goes from transparent at the top padding to opaque edgeSize
            // below it, and CLAMP keeps everything past that opaque.
            LinearGradient shader =
                    new LinearGradient(left, top, left, bottom, TRANSPARENT_TO_OPAQUE, null,
                            Shader.TileMode.CLAMP
                    );
            topPaint.setShader(shader);

        }

        if ((pendingEdges & 0x04) == 0x04) {
            pendingEdges &= ~0x04;
            int calcSize =
                    getWidth() - getPaddingLeft() - getPaddingRight();
            int edgeSize = Math.min(leftSize, calcSize);
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int right = left + edgeSize;
            int bottom = getHeight() - getPaddingBottom();

            leftRect.set(left, top, right, bottom);

            LinearGradient shader =
                    new LinearGradient(left, top, right, top, TRANSPARENT_TO_OPAQUE, null, Shader.TileMode.CLAMP);
            leftPaint.setShader(shader);

        }

        if ((pendingEdges & 0x02) == 0x02) {
            pendingEdges &= ~0x02;
            int calcSize =
                    getHeight() - getPaddingTop() - getPaddingBottom();
            int edgeSize = Math.min(bottomSize, calcSize);
            int left = getPaddingLeft();
            // The bottom strip ends at the content bottom. For example, paddingTop 10, content 300
            // and edge 50 give a strip from 260 to 310 that fades to transparent downward.
            int top = getPaddingTop() + calcSize - edgeSize;
            int right = getWidth() - getPaddingRight();
            int bottom = top +edgeSize;

            bottomRect.set(left, top, right, bottom);

            LinearGradient shader =
                    new LinearGradient(left, top, left, bottom, OPAQUE_TO_TRANSPARENT, null,
                            Shader.TileMode.CLAMP
                    );
            bottomPaint.setShader(shader);

        }

        if ((pendingEdges & 0x08) == 0x08) {
            pendingEdges &= ~0x08;
            int calcSize =
                    getWidth() - getPaddingLeft() - getPaddingRight();
            int edgeSize = Math.min(rightSize, calcSize);
            // The right strip ends at the content's right edge and fades to transparent toward it.
            int left = getPaddingLeft() + calcSize - edgeSize;
            int top = getPaddingTop();
            int right = left + edgeSize;
            int bottom = getHeight() - getPaddingBottom();

            rightRect.set(left, top, right, bottom);

            LinearGradient shader =
                    new LinearGradient(left, top, right, top, OPAQUE_TO_TRANSPARENT, null,
                            Shader.TileMode.CLAMP);
            rightPaint.setShader(shader);

        }

        // The offscreen layer limits DST_IN to the children. Without it, the gradients would also
        // cut into whatever lies beneath this layout. restoreToCount composites the layer back.
        int count = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG
        );
        super.dispatchDraw(canvas);

        // Drawing checks the flags and sizes rather than the pending bits, so rectangles built on
        // earlier frames are reused.
        if (topEdge && topSize > 0) {
            canvas.drawRect(topRect, topPaint);
        }

        if (bottomEdge && bottomSize > 0) {
            canvas.drawRect(bottomRect, bottomPaint);
        }

        if (leftEdge && leftSize > 0) {
            canvas.drawRect(leftRect, leftPaint);
        }

        if (rightEdge && rightSize > 0) {
            canvas.drawRect(rightRect, rightPaint);
        }

        canvas.restoreToCount(count);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw) pendingEdges |= 0x0F; // left & right sizes, top & bottom widths
        if (h != oldh) pendingEdges |= 0x0F; // top & bottom sizes, left & right heights
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The old padding is compared before super.setPadding, because afterwards the getters
        // return the new values.
        if (getPaddingLeft() != left) pendingEdges |= 0x04;
        if (getPaddingTop() != top) pendingEdges |= 0x01;
        if (getPaddingRight() != right) pendingEdges |= 0x08;
        if (getPaddingBottom() != bottom) pendingEdges |= 0x02;

        super.setPadding(left, top, right, bottom);
    }
}
