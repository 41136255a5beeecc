/*
 * Draws an endless loading ring. Each onDraw moves the arc's start and sweep one step and turns
 * the canvas a little further. It then paints a background disc and an arc wedge into a fresh
 * bitmap, erases the middle to leave a ring arcWidth thick, copies the bitmap to the screen and
 * calls invalidate for the next frame. onMeasure must run first, since it sets size, the centre
 * and arcRect, and onDraw draws nothing while size is 0. Colours and ring width come from layout
 * attributes, with library resources as defaults.
 */
package com.vivo.space.lib.widget.loadingview;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.media.LogHelper;
import android.util.AttributeSet;
import android.view.View;


public class CommonLoadingCircle extends View {
    private Paint arcPaint;
    private RectF arcRect;
    private Paint backgroundPaint;
    private Paint bitmapPaint;
    private float centerX;
    private float centerY;
    private Paint clearPaint;
    private int size;
    /**
     * Degrees added to rotation on every frame; rotation keeps growing, so the spin never resets
     * to zero.
     */
    private int rotateSpeed = 4;
    private int rotation = 0;
    /**
     * Start angle where the current grow phase began; the arc only lengthens while arcStartAngle
     * equals it.
     */
    private int arcBaseAngle = 0;
    private int arcStartAngle = 0;
    private int arcSweepAngle = 120;
    private int arcWidth;

    public CommonLoadingCircle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CommonLoadingCircle(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
        Resources resources = getResources();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CommonLoadingCircle);
        int color = resources.getColor(R.color.space_lib_common_loading_view_circle_color);
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp2);
        int color2 = resources.getColor(R.color.space_lib_common_loading_view_circle_bg_color);
        int color3 = obtainStyledAttributes.getColor(R.styleable.CommonLoadingCircle_arcColor, color);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CommonLoadingCircle_arcWidth, dimensionPixelSize);
        this.arcWidth = dimensionPixelSize2;
        Paint paint = new Paint();
        this.arcPaint = paint;
        paint.setColor(color3);
        this.arcPaint.setAntiAlias(true);
        Paint paint2 = new Paint();
        this.backgroundPaint = paint2;
        paint2.setColor(obtainStyledAttributes.getColor(R.styleable.CommonLoadingCircle_backgroundColor, color2));
        // Recycled only after the last attribute read, since backgroundColor is still read on the
        // line above.
        obtainStyledAttributes.recycle();
        this.backgroundPaint.setAntiAlias(true);
        this.bitmapPaint = new Paint();
        Paint paint3 = new Paint();
        this.clearPaint = paint3;
        paint3.setAntiAlias(true);
        this.clearPaint.setColor(getResources().getColor(android.R.color.transparent));
        // CLEAR makes every pixel this paint covers transparent, which is how the hole in the ring
        // is cut.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setBackgroundColor(resources.getColor(android.R.color.transparent));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i10 = this.arcStartAngle;
        int i11 = this.arcBaseAngle;
        // Example from the defaults: with start at 0, sweep grows 120, 126 … 282. Then each frame
        // start gains 6 and sweep loses 6, so the leading edge holds still while the tail catches
        // up, until sweep stops at 18. Once start passes base + 280 (at 282), base jumps to start
        // and sweep restarts at 20.
        if (i10 == i11) {
            this.arcSweepAngle += 6;
        }
        int i12 = this.arcSweepAngle;
        if (i12 >= 280 || i10 > i11) {
            this.arcStartAngle = i10 + 6;
            if (i12 > 20) {
                this.arcSweepAngle = i12 - 6;
            }
        }
        if (this.arcStartAngle > i11 + 280) {
            this.arcBaseAngle = this.arcStartAngle;
            this.arcSweepAngle = 20;
        }
        int rotateSpeed = this.rotation + this.rotateSpeed;
        this.rotation = rotateSpeed;
        // Rotating the whole canvas about the centre adds a steady spin on top of the arc's own
        // growing and shrinking.
        canvas.rotate(rotateSpeed, this.centerX, this.centerY);
        int i14 = this.size;
        if (i14 <= 0) {
            return;
        }
        // A separate bitmap, made anew each frame, lets the CLEAR circle erase only the ring's own
        // pixels and not what the view's canvas already holds.
        Bitmap createBitmap = Bitmap.createBitmap(i14, i14, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(createBitmap);
        float f10 = this.centerY;
        canvas2.drawCircle(this.centerX, f10, f10, this.backgroundPaint);
        canvas2.drawArc(this.arcRect, this.arcStartAngle, this.arcSweepAngle, true, this.arcPaint);
        float f11 = this.centerX;
        // Radius is centerX minus arcWidth: with size 100 and arcWidth 6 the hole has radius 44,
        // leaving a ring 6 px wide.
        canvas2.drawCircle(f11, this.centerY, f11 - this.arcWidth, this.clearPaint);
        canvas.drawBitmap(createBitmap, 0.0f, 0.0f, this.bitmapPaint);
        // Each frame advances the angles by a fixed step, so the animation speed follows the frame
        // rate rather than elapsed time.
        invalidate();
    }

    @Override
    protected final void onMeasure(int i10, int i11) {
        super.onMeasure(i10, i11);
        // The smaller of the offered width and height, so the ring fits a square anchored at the
        // top-left corner.
        this.size = Math.min(View.MeasureSpec.getSize(i10), View.MeasureSpec.getSize(i11));
        this.centerX = (float) (this.size * 0.5d);
        this.centerY = (float) (this.size * 0.5d);
        this.arcRect = new RectF(0.0f, 0.0f, this.size, this.size);
        LogHelper.appendAndLog(new StringBuilder("Size = "), this.size, "CommonLoadingCircle");
    }
}
