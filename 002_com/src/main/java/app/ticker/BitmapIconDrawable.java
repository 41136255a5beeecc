/*
 * A drawable that decodes one image resource once and draws the whole bitmap stretched into a
 * square of iconSize pixels. Its intrinsic width and height both report that size, and draw skips
 * the bitmap once it is recycled.
 */
package app.ticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/**
 * 图片drawable
 */
public final class BitmapIconDrawable  extends android.graphics.drawable.Drawable {

    private int width;
    private int height;

    private Paint paint = new Paint();
    private Bitmap bitmap;
    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();

    public BitmapIconDrawable(Context context, int iconSize, int res) {
        width = iconSize;
        height = iconSize;
        // If the resource cannot be decoded, decodeResource returns null and the next line throws
        // a NullPointerException.
        bitmap = BitmapFactory.decodeResource(context.getResources(), res);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The full source is scaled into this fixed square; for example, a 96×48 bitmap with
        // iconSize 24 is drawn as 24×24, so non-square images get distorted.
        dstRect.set(0, 0, iconSize, iconSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // dstRect is fixed in the constructor, so the icon is drawn at the canvas origin
            // whatever bounds are set on the drawable.
            canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        }
    }

    /**
     * Alpha and color filter requests have no effect, since the paint is never changed after
     * construction.
     */
    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the bitmap's pixels are.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }
}
