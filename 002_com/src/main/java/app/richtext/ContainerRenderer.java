/*
 * Renderer of type 2001 that groups colored-text and bitmap-layer child renderers and draws
 * nothing itself. onUpdate updates each child first and then sets this renderer's scale to the sum
 * of the children's scales. It sets its rotation to the largest rotation among the text children.
 * reset() cascades to every child. The position accessors keep X and Y in this class's own fields
 * rather than in the base class.
 */
package app.richtext;

import android.graphics.Canvas;

import danmaku.DrawContext;
import app.graphics.items.ChartItem;
import app.layer.BitmapLayerRenderer;
import app.timer.IntervalBase;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContainerRenderer extends ChartItem {
    /**
     * Both lists are walked in the same order by onUpdate and reset.
     */
    private final ArrayList<ColorTextRenderer> children = new ArrayList<ColorTextRenderer>();
    private final ArrayList<BitmapLayerRenderer> blockChildren = new ArrayList<>();

    /**
     * Holds the value passed to setPositionX; getPositionX returns this field instead of the base
     * class value, and height plays the same role for Y.
     */
    private float width;
    private float height;

    @Override
    public int getItemType() {
        return 2001;
    }

    @Override
    public float getPositionX() {
        return width;
    }

    @Override
    public float getPositionY() {
        return height;
    }

    @Override
    public void onBind(IntervalBase mData) {

    }

    @Override
    public void onDraw(Canvas canvas, DrawContext context) {
        // The container itself draws nothing.
    }

    @Override
    public void onUpdate(DrawContext context) {
        // Children are updated before anything is summed, so the totals below use each child's
        // fresh measurements.
        Iterator<ColorTextRenderer> iterator = children.iterator();
        while (iterator.hasNext()) {
            ColorTextRenderer next = iterator.next();
            next.onUpdate(context);
        }

        Iterator<BitmapLayerRenderer> iterator1 = blockChildren.iterator();
        while (iterator1.hasNext()) {
            BitmapLayerRenderer next = iterator1.next();
            next.onUpdate(context);
        }

        int scale = 0;
        Iterator<ColorTextRenderer> itScale = children.iterator();
        while (itScale.hasNext()) {
            // Each child's scale is cast to int before it is added, so fractions are dropped per
            // child: 10.7 and 20.6 add up to 30, not 31.
            scale += (int) itScale.next().getScale();
        }

        Iterator<BitmapLayerRenderer> itScale1 = blockChildren.iterator();
        while (itScale1.hasNext()) {
            scale += (int) itScale1.next().getScale();
        }

        super.setScale(scale);

        // Only the text children take part in the maximum; the rotations of bitmap children are
        // ignored.
        Iterator<ColorTextRenderer> iterator2 = this.children.iterator();
        Object obj = null;
        float max = Float.NEGATIVE_INFINITY;
        if (iterator2.hasNext()) {
            obj = iterator2.next();
            max = ((ChartItem) obj).getRotation();
            while (iterator2.hasNext()) {
                final Object obj1 = iterator2.next();
                final float position2 = ((ChartItem) obj1).getRotation();
                if (Float.compare(max, position2) < 0) {
                    obj = obj1;
                    max = position2;
                }
            }
        }

        final float max2 = max;
        final ChartItem chartItem = (ChartItem) obj;
        // With no text children, obj stays null and the rotation becomes 0 rather than negative
        // infinity.
        super.setRotation((chartItem == null) ? 0 : max2);
    }

    @Override
    public void reset() {
        super.reset();

        final Iterator<ColorTextRenderer> iterator = children.iterator();
        while (iterator.hasNext()) {
            iterator.next().reset();
        }

        final Iterator<BitmapLayerRenderer> iterator2 = blockChildren.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().reset();
        }
    }

    @Override
    public void setPositionX(float value) {
        width = value;
    }

    @Override
    public void setPositionY(float value) {
        height = value;
    }

}
