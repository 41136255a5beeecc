/*
 * Keeps the geometry shared by light effects: a content rectangle, screen size, a redraw callback
 * and a sampled stroke outline. The content rectangle comes from a clip path's bounds once
 * setClipPath has run, and otherwise covers the whole view from (0,0) to (width,height). The
 * screen size starts at 1080x2400 and is replaced from the current window metrics on each size
 * change. A size change or a new clip path sets a dirty flag, and dispatchBoundsChanged turns that
 * flag into one callback. buildStrokeMesh walks the content outline and hands the sampled points
 * to a StrokeMeshBuilder.
 */
package com.vivo.systemlighteffect.base;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.WindowManager;

import androidx.collection.e_2;

import com.vivo.space.live.fragment.LiveEffectInsetListener;

import java.util.ArrayList;

import effect.BaseAmbientEffect;
import app.display2.SystemEffectFlags;
import metrics.PathMetrics;
import app.render2.StrokeMeshBuilder;

public abstract class BaseLightEffect extends BaseAmbientEffect {
    /**
     * Passed to buildFromPoints as the closed-outline flag. Only markPathClosed sets it, and
     * nothing in this class clears it.
     */
    private boolean pathClosed = false;
    /**
     * When non-null, every getContent* getter reads pathBounds instead of the view size.
     * setClipPath is the only place that sets it.
     */
    private Path customPath = null;
    private final RectF pathBounds = new RectF();
    /**
     * Reused by buildStrokeMesh across calls when there is no clip path, so a Path is allocated
     * only once.
     */
    protected Path roundRectPath = null;
    /**
     * Starts true so the first dispatch after a callback is registered always fires.
     */
    private boolean boundsDirty = true;
    private RedrawListener redrawListener = null;
    private WindowManager windowManager = null;
    /**
     * Fallback size until onSizeChanged can read the window metrics.
     */
    private int screenWidth = 1080;
    private int screenHeight = 2400;
    protected int colorScheme = -1;
    protected float scaleFactor = 1.0F;

    public interface RedrawListener {
        void onBoundsChanged();
    }

    public BaseLightEffect(Context context) {
        super(context);
        setSizeChangedListener(new LiveEffectInsetListener(this));
        setDrawListener(new androidx.core.view.inputmethod.a_2(this));
    }

    /**
     * Runs on each view size change. It fetches the WindowManager lazily through the "window"
     * system service, then copies the current window bounds into the screen size. w and h only
     * feed the debug text.
     */
    public static void onSizeChanged(BaseLightEffect effect, int w, int h) {
        effect.boundsDirty = true;
        if (effect.windowManager == null) {
            Context context = effect.context;
            if (context != null) {
                effect.windowManager = (WindowManager) context.getSystemService("window");
            }
        }
        WindowManager manager = effect.windowManager;
        if (manager != null) {
            Rect bounds = manager.getCurrentWindowMetrics().getBounds();
            effect.screenWidth = bounds.width();
            effect.screenHeight = bounds.height();
        }
        if (SystemEffectFlags.isDebugTextEnabled()) {
            // Effects whose name contains "OuterGrow" put the debug text at the origin, and all
            // others put it at (100,100).
            if (effect.getName().contains("OuterGrow")) {
                effect.setDebugText(e_2.a(w, h, "SizeChanged w:", " h:", " view:").append(effect.getName()).toString());
                effect.setDebugTextPosition(0.0F, 0.0F);
            } else {
                effect.setDebugText(e_2.a(w, h, "SizeChanged w:", " h:", " view:").append(effect.getName()).toString());
                effect.setDebugTextPosition(100.0F, 100.0F);
            }
        }
    }

    // Notifies the callback once after the bounds were marked dirty.
    public static void dispatchBoundsChanged(BaseLightEffect effect) {
        // The flag is cleared only when a listener exists. A size change that happens before
        // setCallback is therefore still reported on a later dispatch.
        if (effect.boundsDirty) {
            RedrawListener listener = effect.redrawListener;
            if (listener != null) {
                listener.onBoundsChanged();
                effect.boundsDirty = false;
            }
        }
    }

    protected final void markPathClosed() {
        pathClosed = true;
    }

    /**
     * With no clip path this is the view height. Top and left are then 0, so the content is the
     * whole view.
     */
    protected final float getContentBottom() {
        if (customPath != null) {
            return pathBounds.bottom;
        }
        return height;
    }

    /**
     * A clip path is copied as is, and the inset is ignored. Otherwise this builds a plain
     * rectangle with corner radius 0, shrunk by inset on every side: a 1080x2400 view with inset
     * 10 gives (10,10)-(1070,2390).
     */
    protected final void buildContentPath(Path path, float inset) {
        Path target = path == null ? new Path() : path;
        if (customPath != null) {
            target.reset();
            target.set(customPath);
        } else {
            target.reset();
            target.addRoundRect(getContentLeft() + inset, getContentTop() + inset, getContentRight() - inset, getContentBottom() - inset, 0.0F, 0.0F, Path.Direction.CW);
        }
    }

    /**
     * Same result as buildContentPath for the same arguments.
     */
    protected final void buildInsetPath(Path path, float inset) {
        Path target = path == null ? new Path() : path;
        if (customPath != null) {
            target.reset();
            target.set(customPath);
        } else {
            target.reset();
            target.addRoundRect(getContentLeft() + inset, getContentTop() + inset, getContentRight() - inset, getContentBottom() - inset, 0.0F, 0.0F, Path.Direction.CW);
        }
    }

    protected final float getContentHeight() {
        if (customPath != null) {
            return pathBounds.height();
        }
        return height;
    }

    protected final float getContentLeft() {
        if (customPath != null) {
            return pathBounds.left;
        }
        return 0;
    }

    /**
     * Falls back to the content rectangle when no clip path is set, then samples the outline into
     * x,y points for the builder.
     */
    protected final StrokeMeshBuilder buildStrokeMesh(float strokeWidth, float strokeFeather) {
        StrokeMeshBuilder builder = new StrokeMeshBuilder();
        Path path = customPath;
        if (path == null) {
            if (roundRectPath == null) {
                roundRectPath = new Path();
            }
            roundRectPath.reset();
            roundRectPath.addRoundRect(getContentLeft(), getContentTop(), getContentRight(), getContentBottom(), 0.0F, 0.0F, Path.Direction.CW);
            path = roundRectPath;
        }
        ArrayList<Float> points = new ArrayList<>();
        int sampleCount = PathMetrics.sampleCount;
        // With forceClosed false, only the first contour is measured and sampled.
        PathMeasure measure = new PathMeasure(path, false);
        float length = measure.getLength();
        float[] pos = new float[2];
        float[] tan = new float[2];
        float[] pendingPos = new float[2];
        // Starts as (0,0), so the first sample is recorded unless its tangent is exactly (0,0).
        float[] lastTan = new float[2];
        float distance = 0.0F;
        int pending = 0;
        // Sample every 10px; runs with an unchanged tangent only keep their end point.
        for (; distance < length; distance += 10.0F) {
            measure.getPosTan(distance, pos, tan);
            float lastTanX = lastTan[0];
            float tanX = tan[0];
            // A straight run keeps its first point and only holds later points as pending.
            // Example: along a top edge sampled at x=0,10,20…, (0,0) is added. Each later point
            // overwrites the pending one, and the last pending point is flushed just before the
            // first sample whose tangent differs. Each straight edge thus becomes a start point
            // and an end point.
            if (lastTanX == tanX && lastTan[1] == tan[1]) {
                pendingPos[0] = pos[0];
                pendingPos[1] = pos[1];
                pending = 1;
            } else {
                lastTan[0] = tanX;
                lastTan[1] = tan[1];
                if (pending != 0) {
                    points.add(Float.valueOf(pendingPos[0]));
                    points.add(Float.valueOf(pendingPos[1]));
                    pending = 0;
                }
                points.add(Float.valueOf(pos[0]));
                points.add(Float.valueOf(pos[1]));
            }
        }
        // Sampling stops at the last multiple of 10 below the length, so the exact end point is
        // appended. For a 1080x2400 rectangle the perimeter is 6960: the last sample is taken at
        // 6950, then the end point at 6960.
        if (distance - 10.0F < length) {
            measure.getPosTan(length, pos, tan);
            points.add(Float.valueOf(pos[0]));
            points.add(Float.valueOf(pos[1]));
        }
        // The list holds flat x,y pairs, so its size is twice the number of points.
        builder.buildFromPoints(points.toArray(new Float[points.size()]), strokeWidth, strokeFeather, pathClosed);
        return builder;
    }

    protected final float getContentRight() {
        if (customPath != null) {
            return pathBounds.right;
        }
        return width;
    }

    protected final int getScreenHeight() {
        return screenHeight;
    }

    protected final int getScreenWidth() {
        return screenWidth;
    }

    protected final float getContentTop() {
        if (customPath != null) {
            return pathBounds.top;
        }
        return 0;
    }

    /** The centre of the content: of the clip path's bounds when one is set, else of the view. */
    protected final float getCenterX() {
        return getContentLeft() + getContentWidth() / 2.0F;
    }

    protected final float getCenterY() {
        return getContentTop() + getContentHeight() / 2.0F;
    }

    protected final float getContentWidth() {
        if (customPath != null) {
            return pathBounds.width();
        }
        return width;
    }

    protected final void setCallback(RedrawListener redrawListener) {
        this.redrawListener = redrawListener;
    }

    /**
     * path must be non-null. Its bounds are captured only here, so later edits to the same Path
     * object move the clip shape but not pathBounds until this is called again.
     */
    public final void setClipPath(Path path) {
        customPath = path;
        RectF bounds = pathBounds;
        path.computeBounds(bounds);
        // Makes the next dispatchBoundsChanged notify the listener with the new bounds.
        boundsDirty = true;
        if (SystemEffectFlags.isDebugTextEnabled()) {
            if (getName().contains("OuterGrow")) {
                setDebugText("pathBounds:" + bounds + " view:" + getName());
                setDebugTextPosition(bounds.left, bounds.top);
            } else {
                setDebugText("pathBounds:" + bounds + " view:" + getName());
                setDebugTextPosition(bounds.left + 100.0F, bounds.top + 100.0F);
            }
        }
    }
}
