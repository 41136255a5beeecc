/*
 * Draws a GIF held by a GifLayer as a chart item. onUpdate copies the layer's width and height
 * into the item's scale and rotation fields. onDraw uses those fields to set the drawable's
 * bounds, then draws and starts it. reset stops the animation before the base reset runs. Drawing
 * and resetting do nothing when the item or its drawable is null.
 */
package gif;

import android.graphics.Canvas;

import app.graphics.items.ChartItem;
import app.timer.IntervalBase;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import danmaku.DrawContext;

public final class GifElement extends ChartItem {
    @Override
    public int getItemType() {
        return 3000;
    }

    @Override
    public void onDraw(Canvas canvas, DrawContext drawContext) {
        GifLayer gifLayer = (GifLayer)getItem();
        if (gifLayer == null) {
            return ;
        }

        GifDrawable gifDrawable  = gifLayer.getGifDrawable();
        if (gifDrawable == null) {
            return ;
        }
        // Right edge adds scale (the layer width), bottom adds rotation (the layer height);
        // position (10,20) with 150 each gives bounds (10,20)-(160,170).
        gifDrawable.setBounds((int)getPositionX(), (int)getPositionY(),
                (int)(getPositionX() + getScale()), (int)(getPositionY() + getRotation()));
        gifDrawable.draw(canvas);
        gifDrawable.start();
    }

    @Override
    public void reset() {
        GifLayer item = (GifLayer)getItem();
        if (null != item) {
            GifDrawable gifDrawable = item.getGifDrawable();
            if (gifDrawable != null) {
                gifDrawable.stop();
            }

        }
        super.reset();
    }

    @Override
    public void onBind(IntervalBase intervalBase) {
    }

    @Override
    public void onUpdate(DrawContext drawContext) {
        GifLayer gifLayer = (GifLayer)getItem();
        float height = (gifLayer != null) ? gifLayer.getHeight() : 0;
        gifLayer = (GifLayer)getItem();
        float width = (gifLayer != null) ? gifLayer.getWidth() : 0;
        // Both sizes must be positive. Otherwise scale and rotation keep their previous values, so
        // a zero or negative layer size never changes the drawn bounds.
        if (height > 0 && width > 0) {
            setScale(width);
            setRotation(height);
        }
    }
}
