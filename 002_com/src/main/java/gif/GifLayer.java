/*
 * Holds the data for one GIF item: the GifDrawable, which a caller sets after loading, and a width
 * and height that default to 150 each. getDefaultInterval returns 3001, the value
 * GifElementFactory reports as its type.
 */
package gif;

import app.timer.IntervalBase;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifLayer extends IntervalBase {

    private int type = 3001;
    private GifDrawable gifDrawable;
    private float height = 150F;
    private float width = 150F;

    @Override
    public int getDefaultInterval() {
        return type;
    }

    public GifDrawable getGifDrawable() {
        return gifDrawable;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setGifDrawable(GifDrawable gifDrawable) {
        this.gifDrawable = gifDrawable;
    }

    public void setWidth(float f) {
        width = f;
    }

    public void setHeight(float f) {
        height = f;
    }
}
