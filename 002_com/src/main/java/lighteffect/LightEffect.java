/*
 * Draws a shadow layer beneath one view's background, and keeps one effect per view. Setters only
 * store state and call invalidateSelf, and draw reads it all back. With no shapes, draw fills its
 * bounds with the paint, but only once setLayerType or enableBlur has set something. With shapes,
 * it draws each shown one as a rounded rectangle, blurred by its limit. A shape must be added
 * before updateShape, setShadowLimit, setGradient or showShadow affect it, and it stays invisible
 * until showShadow.
 */
package lighteffect;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * The light effect of one view (the FAB's shadow): a layer under the view's background that
 * draws either the view's own blurred fill or the shadow shapes added to it, each with its
 * gradient and blur limit. of(view) gives the view's effect, creating it on first use.
 */
public final class LightEffect extends Drawable {
    /**
     * The keys are weak, and each effect holds its view only weakly, so an entry's value keeps no
     * strong path to its key.
     */
    private static final WeakHashMap<View, LightEffect> EFFECTS = new WeakHashMap<View, LightEffect>();

    private final WeakReference<View> view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by the caller's shape id; SparseArray keeps its keys sorted, so draw paints shapes in
     * ascending id order, with higher ids on top.
     */
    private final SparseArray<Shape> shapes = new SparseArray<Shape>();
    private final RectF rect = new RectF();
    /**
     * These three are read only as nonzero checks in draw's no-shape branch (and blurEnabled in
     * apply); none is passed to the view here.
     */
    private int layerType;
    private int layerFlags;
    private boolean blurEnabled;
    private boolean enabled = true;

    private static final class Shape {
        float width;
        float height;
        float radius;
        float centerX;
        float centerY;
        /**
         * Blur radius for the shape's BlurMaskFilter; 0 draws a sharp edge.
         */
        float shadowLimit;
        /**
         * While true, each setShadowLimit replaces the limit; disableSpring freezes it at the
         * first positive value.
         */
        boolean spring = true;
        boolean shown;
        int[] colors;
        float[] alphas;
        float[] positions;
    }

    private LightEffect(View view) {
        this.view = new WeakReference<View>(view);
    }

    public static LightEffect of(View view) {
        LightEffect effect = EFFECTS.get(view);
        if (effect == null) {
            effect = new LightEffect(view);
            EFFECTS.put(view, effect);
        }
        return effect;
    }

    /** Back to a plain fill: no blur, no mask filter, layer type 0. The shapes stay. */
    public void reset() {
        // reset returns every paint setting to its default, including colour, alpha, colour filter
        // and mask filter; anti-aliasing is then set again.
        paint.reset();
        paint.setAntiAlias(true);
        blurEnabled = false;
        layerType = 0;
        layerFlags = 0;
    }

    /** Puts the effect under the view's background (once). */
    public void prepareLayer() {
        View view = this.view.get();
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        // Returns early when the effect is already installed directly or as a top-level layer, so
        // repeated calls add no more layers.
        if (background == this) {
            return;
        }
        if (background instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) background;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                if (layers.getDrawable(i) == this) {
                    return;
                }
            }
        }
        // Index 0 draws first, so the effect sits under the old background; a ColorDrawable
        // background becomes LayerDrawable{this, colour}.
        view.setBackground(background == null ? this : new LayerDrawable(new Drawable[]{this, background}));
    }

    /** Shapes are drawn from the next draw on; the same layer as prepareLayer. */
    public void prepare() {
        prepareLayer();
    }

    public void setLayerType(int type, int flags) {
        layerType = type;
        layerFlags = flags;
    }

    public void enableBlur() {
        blurEnabled = true;
    }

    public void setMaskFilter(MaskFilter filter) {
        paint.setMaskFilter(filter);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** A mask filter draws only in software: a blurred layer moves the view there. */
    public void apply() {
        View view = this.view.get();
        // Switches to software only when both blur and a mask filter are set; reset leaves the
        // view's layer type as it is.
        if (view != null && blurEnabled && paint.getMaskFilter() != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        invalidateSelf();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        invalidateSelf();
    }

    public void clearShapes() {
        shapes.clear();
        invalidateSelf();
    }

    public void addShape(int id, float width, float height, float radius, float centerX, float centerY) {
        // A reused id replaces the old shape, so its limit, gradient, spring and shown state start
        // over.
        Shape shape = new Shape();
        shapes.put(id, shape);
        updateShape(id, width, height, radius, centerX, centerY);
    }

    public void updateShape(int id, float width, float height, float radius, float centerX, float centerY) {
        Shape shape = shapes.get(id);
        if (shape == null) {
            return;
        }
        shape.width = width;
        shape.height = height;
        shape.radius = radius;
        shape.centerX = centerX;
        shape.centerY = centerY;
        invalidateSelf();
    }

    /** With its spring off, a shape keeps the first limit it was given. */
    public void setShadowLimit(float limit, int id) {
        Shape shape = shapes.get(id);
        // Example: after disableSpring, setShadowLimit(8) applies because the limit is still 0,
        // and a later setShadowLimit(16) is ignored.
        if (shape == null || (!shape.spring && shape.shadowLimit > 0)) {
            return;
        }
        shape.shadowLimit = limit;
        invalidateSelf();
    }

    public void disableSpring(int id) {
        Shape shape = shapes.get(id);
        if (shape != null) {
            shape.spring = false;
        }
    }

    public void setGradient(int id, int[] colors, float[] alphas, float[] positions) {
        Shape shape = shapes.get(id);
        if (shape == null) {
            return;
        }
        // The arrays are kept by reference, so changing them later shows on the next draw.
        shape.colors = colors;
        shape.alphas = alphas;
        shape.positions = positions;
        invalidateSelf();
    }

    public void showShadow(int id) {
        Shape shape = shapes.get(id);
        if (shape != null) {
            shape.shown = true;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!enabled) {
            return;
        }
        if (shapes.size() == 0) {
            // Without shapes, an effect that was only given a colour draws nothing.
            if (layerType != 0 || layerFlags != 0 || blurEnabled) {
                canvas.drawRect(getBounds(), paint);
            }
            return;
        }
        // A separate paint keeps the per-shape shader and blur off the effect's own paint.
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < shapes.size(); i++) {
            Shape shape = shapes.valueAt(i);
            if (!shape.shown) {
                continue;
            }
            // Width 100, height 40 and centre (60, 30) give the rect (10, 10, 110, 50).
            rect.set(shape.centerX - shape.width / 2, shape.centerY - shape.height / 2,
                    shape.centerX + shape.width / 2, shape.centerY + shape.height / 2);
            // Cleared for each shape, since the paint is reused and a plain-colour shape must not
            // keep the previous gradient.
            shadowPaint.setShader(null);
            shadowPaint.setMaskFilter(shape.shadowLimit > 0 ? new BlurMaskFilter(shape.shadowLimit, BlurMaskFilter.Blur.NORMAL) : null);
            if (shape.colors != null && shape.colors.length > 1) {
                int[] colors = new int[shape.colors.length];
                for (int c = 0; c < colors.length; c++) {
                    // Each alpha replaces the colour's own; a missing one means opaque, and 0.5
                    // becomes 128.
                    float alpha = shape.alphas != null && c < shape.alphas.length ? shape.alphas[c] : 1F;
                    colors[c] = Color.argb(Math.round(alpha * 255), Color.red(shape.colors[c]),
                            Color.green(shape.colors[c]), Color.blue(shape.colors[c]));
                }
                // Vertical gradient from the rect's top to its bottom; positions must be null
                // (even spacing) or as long as colors.
                shadowPaint.setShader(new LinearGradient(0, rect.top, 0, rect.bottom, colors, shape.positions, Shader.TileMode.CLAMP));
            } else {
                // One colour or none falls back to the paint's colour, which carries any setAlpha
                // value but not the colour filter.
                shadowPaint.setColor(paint.getColor());
            }
            canvas.drawRoundRect(rect, shape.radius, shape.radius, shadowPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
