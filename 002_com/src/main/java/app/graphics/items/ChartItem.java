/*
 * Base for items drawn on a canvas, each bound to an IntervalBase target and carrying position,
 * scale, rotation, flags and a start and end time. bind stores the target before calling the
 * subclass's onBind, so getItem already returns it inside onBind. Subclasses supply the item type
 * and the draw and update logic. reset sets every field except the lazy paint back to zero or
 * null, so an instance can be bound again.
 */
package app.graphics.items;

import android.graphics.Canvas;

import danmaku.DrawContext;

import app.timer.IntervalBase;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ChartItem<T extends IntervalBase> {
    private T target;
    private float scale;
    private float rotation;
    private int flags;
    private long endTime;
    private long startTime;
    private float positionX;
    private float positionY;
    /**
     * Created by PaintFactory on first access and kept across reset.
     */
    private final Lazy paint = LazyKt.lazy(new PaintFactory());

    public void setPositionX(float x) {
        this.positionX = x;
    }

    public void setPositionY(float y) {
        this.positionY = y;
    }

    public final T getItem() { return this.target; }
    public final float getRotation() { return this.rotation; }
    public final int getFlags() { return this.flags; }
    public final long getEndTime() { return this.endTime; }
    public final long getStartTime() { return this.startTime; }
    public final float getScale() { return this.scale; }
    public float getPositionX() { return this.positionX; }
    public float getPositionY() { return this.positionY; }

    public final void setRotation(float r) { this.rotation = r; }
    public final void setFlags(int f) { this.flags = f; }
    public final void setEndTime(long t) { this.endTime = t; }
    public final void setStartTime(long t) { this.startTime = t; }
    public final void setScale(float s) { this.scale = s; }

    public abstract int getItemType();

    public abstract void onBind(T item);

    public abstract void onDraw(Canvas canvas, DrawContext ctx);

    public abstract void onUpdate(DrawContext ctx);

    public final void bind(T item) {
        this.target = item;
        this.onBind(item);
    }

    /**
     * Position is cleared through the setters, so subclass overrides of setPositionX and
     * setPositionY also run during reset.
     */
    public void reset() {
        this.target = null;
        this.setPositionX(0.0f);
        this.setPositionY(0.0f);
        this.scale = 0.0f;
        this.rotation = 0.0f;
        this.flags = 0;
        this.startTime = 0L;
        this.endTime = 0L;
    }
}
