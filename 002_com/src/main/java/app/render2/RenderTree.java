/*
 * Keeps an ordered list of draw nodes and paints them onto a Canvas each frame. draw wraps the
 * frame in a trace section. When the tree is visible, draw calls NightModeUtil.setNightMode with
 * 0, runs the tree's pre-draw listener, draws every node in list order so later nodes paint over
 * earlier ones, then draws the optional debug text. Each DrawNode keeps its rotation, translation
 * and listener changes between a save and a restore, while subclasses supply the geometry,
 * including a blur group that renders its own children through a GlowEffectLayer. resize records
 * the new size and passes it to the tree's listener and each listed node's listener; setVisible
 * and notifyChanged ask for a redraw through the invalidate callback.
 */
package app.render2;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.internal.view.SupportMenu;

import app.display2.ReflectUtils2;
import app.display2.SystemEffectFlags;
import breakpoint.TraceUtils;
import com.vivo.videoeditorsdk.utils.NightModeUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import log.util.FreLog;

/**
 * width and height are set only by resize. The listener, callback and debug fields are optional
 * and checked for null before use.
 */
public class RenderTree {
    protected int height;
    protected int width;
    private boolean visible = true;
    private final ArrayList<DrawNode> nodes = new ArrayList<>();
    private PreDrawListener preDrawListener = null;
    private SizeChangedListener sizeChangedListener = null;
    private Runnable invalidateCallback = null;
    protected final Context context;
    private int traceId = -1;
    private String name = "unset";
    private String traceName = "unset";
    private String debugText = null;
    private float debugX = 0.0f;
    private float debugY = 0.0f;
    private Paint debugPaint = null;

    /**
     * Base class for every node the tree draws. x and y place the node, width and height size it,
     * and rotation is in degrees around the node's pivot. positioned chooses whether draw
     * translates the canvas to (x, y) or the subclass draws at x and y itself.
     */
    public static abstract class DrawNode {
        protected float height;
        private PreDrawListener preDrawListener;
        private SizeChangedListener sizeChangedListener;
        protected float width;
        protected float x;
        protected float y;
        protected Paint paint = null;
        protected float rotation = 0.0f;
        protected boolean positioned = true;
        private PostDrawListener postDrawListener = null;

        public abstract void drawContent(Canvas canvas);

        public abstract String getName();

        public DrawNode(Paint paint) {
            this.paint = paint;
        }

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        public final float getWidth() {
            return this.width;
        }

        public final float getHeight() {
            return this.height;
        }

        public final Paint getPaint() {
            return this.paint;
        }

        /**
         * Every change, including those made by listeners and drawContent, is undone by the
         * matching restore, so one node's transform never reaches the next. Example: x 10, y 20,
         * width 100, height 50 and rotation 30 rotate 30 degrees about (60, 45) and then move the
         * origin to (10, 20).
         */
        public void draw(Canvas canvas) {
            canvas.save();
            // The pre-draw listener sees the canvas before this node's rotation and translation.
            PreDrawListener preDrawListener = this.preDrawListener;
            if (preDrawListener != null) {
                preDrawListener.onPreDraw(canvas);
            }
            float rotation = this.rotation;
            if (rotation != 0.0f) {
                // Circles rotate around their center point; other nodes around the middle of their bounds
                if (this instanceof CircleNode) {
                    canvas.rotate(rotation, this.x, this.y);
                } else {
                    canvas.rotate(rotation, this.x + (this.width / 2.0f), this.y + (this.height / 2.0f));
                }
            }
            // Skipped when positioning is off or both coordinates are zero. When positioning is
            // off, the subclass uses x and y directly.
            if (this.positioned && (this.x != 0.0f || this.y != 0.0f)) {
                canvas.translate(this.x, this.y);
            }
            // The post-draw listener runs after the transforms but before drawContent, so it can
            // adjust the node's local space.
            PostDrawListener postDrawListener = this.postDrawListener;
            if (postDrawListener != null) {
                postDrawListener.onPostDraw(canvas);
            }
            drawContent(canvas);
            canvas.restore();
        }

        public final void setPostDrawListener(PostDrawListener postDrawListener) {
            this.postDrawListener = postDrawListener;
        }

        public final void setPreDrawListener(PreDrawListener preDrawListener) {
            this.preDrawListener = preDrawListener;
        }

        public final void setSizeChangedListener(SizeChangedListener sizeChangedListener) {
            this.sizeChangedListener = sizeChangedListener;
        }

        /**
         * Overridable: BlurNode forwards the position to its layer instead of storing it.
         */
        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Nothing in this class sets positioned back to true once it is turned off.
         */
        public final void disablePositioning() {
            this.positioned = false;
        }

        public final void setRotation(float rotation) {
            this.rotation = rotation;
        }

        /**
         * CircleNode overwrites width and height from setRadius, while EllipseNode relies on this
         * method for its bounds.
         */
        public void setSize(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    public final void addNode(DrawNode drawNode) {
        this.nodes.add(drawNode);
    }

    /**
     * Inserting at the front makes the node draw beneath every node already added.
     */
    public final void addNodeFirst(DrawNode drawNode) {
        this.nodes.add(0, drawNode);
    }

    public final void clearNodes() {
        this.nodes.clear();
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Does nothing until setInvalidateCallback has supplied a callback.
     */
    public final void notifyChanged() {
        Runnable runnable = this.invalidateCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Removes only the first equal entry, so a node added twice stays in the list once.
     */
    public final void removeNode(DrawNode drawNode) {
        this.nodes.remove(drawNode);
    }

    /**
     * Example: the name "glow" with trace id 2 gives the section name "glow draw2". Until either
     * setter runs, the section name is "unset", and the default trace id gives a suffix of -1.
     */
    public final void setName(String name) {
        this.name = name;
        this.traceName = name + " draw" + this.traceId;
    }

    public final void setDebugText(String text) {
        this.debugText = text;
    }

    public final void setDebugPosition(float x, float y) {
        this.debugX = x;
        this.debugY = y;
    }

    public final void setTraceId(int traceId) {
        this.traceId = traceId;
        this.traceName = "" + this.name + " draw" + this.traceId;
    }

    public static class RectNode extends DrawNode {
        public RectNode(Paint paint) {
            super(paint);
        }

        @Override // app.render2.RenderTree.DrawNode
        public void drawContent(Canvas canvas) {
            // Drawn from the translated origin, so the rectangle spans (0, 0) to (width, height)
            // in node space.
            if (!SystemEffectFlags.isDrawRectEnabled()) {
                return;
            }
            canvas.drawRect(0.0f, 0.0f, this.width, this.height, this.paint);
        }

        @Override // app.render2.RenderTree.DrawNode
        public String getName() {
            return "drawRectNode";
        }
    }

    /**
     * x and y are the centre. draw rotates around them, and when positioned it moves the canvas
     * origin onto the centre before the circle is drawn at (0, 0).
     */
    public static class CircleNode extends DrawNode {
        protected float radius;

        public CircleNode(Paint paint) {
            super(paint);
        }

        public CircleNode(Paint paint, int variant) {
            super(paint);
        }

        @Override // app.render2.RenderTree.DrawNode
        public void drawContent(Canvas canvas) {
            // When not positioned the canvas is not translated, so the centre must be drawn at (x,
            // y) directly.
            if (this.positioned) {
                canvas.drawCircle(0.0f, 0.0f, this.radius, this.paint);
            } else {
                canvas.drawCircle(this.x, this.y, this.radius, this.paint);
            }
        }

        /**
         * Keeps width and height equal to the diameter, so radius 12 gives a 24 by 24 node.
         */
        public void setRadius(float radius) {
            this.radius = radius;
            this.width = radius * 2.0f;
            this.height = radius * 2.0f;
        }

        @Override // app.render2.RenderTree.DrawNode
        public final String getName() {
            return "drawCircleNode";
        }
    }

    /**
     * As a CircleNode subclass, it also rotates around (x, y) in DrawNode.draw.
     */
    public static final class EllipseNode extends CircleNode {
        public EllipseNode(Paint paint) {
            super(paint, 0);
        }

        @Override // app.render2.RenderTree.CircleNode, app.render2.RenderTree.DrawNode
        public final void drawContent(Canvas canvas) {
            // Squash the circle along the shorter side to get an ellipse
            if (this.height > this.width) {
                // The pivot is the centre: the origin after translation, or (x, y) otherwise.
                // Example: width 50, height 100 and radius 50 scale x by 0.5, giving radii of 25
                // and 50.
                float pivotX = this.positioned ? 0.0f : this.x;
                float pivotY = this.positioned ? 0.0f : this.y;
                canvas.scale(this.width / this.height, 1.0f, pivotX, pivotY);
            } else {
                // Equal sides land here with a factor of 1, which draws a plain circle.
                float pivotX = this.positioned ? 0.0f : this.x;
                float pivotY = this.positioned ? 0.0f : this.y;
                canvas.scale(1.0f, this.height / this.width, pivotX, pivotY);
            }
            super.drawContent(canvas);
        }

        @Override // app.render2.RenderTree.CircleNode
        public final void setRadius(float radius) {
            this.radius = radius;
        }
    }

    public static final class RoundRectNode extends RectNode {
        private float rx;
        private float ry;
        /**
         * Shared by all instances and looked up again when drawing onto a canvas its declaring
         * class does not match.
         */
        private static Method roundRectMethod = null;
        /**
         * When false, drawContent goes straight to the standard drawRoundRect.
         */
        private boolean useReflection = true;

        public RoundRectNode(Paint paint) {
            super(paint);
        }

        @Override // app.render2.RenderTree.RectNode, app.render2.RenderTree.DrawNode
        public final void drawContent(Canvas canvas) {
            if (!SystemEffectFlags.isDrawRoundRectEnabled()) {
                return;
            }
            if (this.useReflection) {
                try {
                    // The cached method is reused only while its declaring class matches the
                    // current canvas; otherwise it is looked up again on the canvas's own class.
                    if (roundRectMethod == null || !roundRectMethod.getDeclaringClass().isInstance(canvas)) {
                        roundRectMethod = ReflectUtils2.findDeclaredMethod(canvas.getClass(), "drawG2RoundRect", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Paint.class});
                    }
                    if (roundRectMethod != null) {
                        // Positioned nodes draw from (0, 0) to (width, height) in the translated
                        // space. Other nodes use absolute bounds from (x, y) to (x + width, y +
                        // height).
                        Float left = Float.valueOf(this.x);
                        if (this.positioned) {
                            left = Float.valueOf(0.0f);
                        }
                        Float top = Float.valueOf(this.y);
                        if (this.positioned) {
                            top = Float.valueOf(0.0f);
                        }
                        Float right = Float.valueOf(this.width);
                        if (!this.positioned) {
                            right = Float.valueOf(left.floatValue() + this.width);
                        }
                        Float bottom = Float.valueOf(this.height);
                        if (!this.positioned) {
                            bottom = Float.valueOf(top.floatValue() + this.height);
                        }
                        // The arguments are boxed to match the reflective signature of six floats
                        // and a Paint.
                        roundRectMethod.invoke(canvas, left, top, right, bottom, Float.valueOf(this.rx), Float.valueOf(this.ry), this.paint);
                    } else {
                        // With no matching method on this canvas class, the standard rounded
                        // rectangle is drawn with the same bounds.
                        float left = this.x;
                        if (this.positioned) {
                            left = 0.0f;
                        }
                        float top = this.y;
                        if (this.positioned) {
                            top = 0.0f;
                        }
                        float right = this.width;
                        if (!this.positioned) {
                            right += left;
                        }
                        float bottom = this.height;
                        if (!this.positioned) {
                            bottom += top;
                        }
                        canvas.drawRoundRect(left, top, right, bottom, this.rx, this.ry, this.paint);
                    }
                } catch (Exception e) {
                    // Any failure in the lookup or the call is logged, and nothing more is drawn
                    // for this node in this frame.
                    FreLog.logError("CanvasRender", "error: " + e);
                }
            } else {
                // Uses the same bounds rule as the reflective path, without any lookup.
                float left = this.x;
                if (this.positioned) {
                    left = 0.0f;
                }
                float top = this.y;
                if (this.positioned) {
                    top = 0.0f;
                }
                float right = this.width;
                if (!this.positioned) {
                    right += left;
                }
                float bottom = this.height;
                if (!this.positioned) {
                    bottom += top;
                }
                canvas.drawRoundRect(left, top, right, bottom, this.rx, this.ry, this.paint);
            }
        }

        @Override // app.render2.RenderTree.DrawNode
        public final String getName() {
            return "drawRoundRectNode";
        }

        public final void setRadii(float rx, float ry) {
            this.rx = rx;
            this.ry = ry;
        }

        public final boolean isUseReflection() {
            return this.useReflection;
        }

        public final void setUseReflection(boolean useReflection) {
            this.useReflection = useReflection;
        }
    }

    public static final class PathNode extends DrawNode {
        private Path path;

        public PathNode(Paint paint) {
            super(paint);
        }

        @Override // app.render2.RenderTree.DrawNode
        public final void drawContent(Canvas canvas) {
            if (!SystemEffectFlags.isDrawPathEnabled()) {
                return;
            }
            // The path is drawn in node space after any translation, and a null path draws
            // nothing.
            Path path = this.path;
            if (path != null) {
                canvas.drawPath(path, this.paint);
            }
        }

        @Override // app.render2.RenderTree.DrawNode
        public final String getName() {
            return "drawPathNode";
        }

        public final void setPath(Path path) {
            this.path = path;
        }
    }

    /**
     * The setters store the given arrays by reference, so later edits to them show up on the next
     * draw.
     */
    public static class MeshNode extends DrawNode {
        protected int[] colors;
        protected Canvas.VertexMode mode;
        protected short[] indices = null;
        protected float[] vertices = null;
        protected float[] texCoords = null;

        @Override // app.render2.RenderTree.DrawNode
        public final String getName() {
            return "drawMeshNode";
        }

        public MeshNode(Paint paint) {
            super(paint);
            // TRIANGLES is the default; subclasses can change the protected mode field.
            this.mode = Canvas.VertexMode.TRIANGLES;
        }

        @Override // app.render2.RenderTree.DrawNode
        public final void drawContent(Canvas canvas) {
            float[] vertices = this.vertices;
            if (vertices != null) {
                // vertices.length is passed as the vertex count, which Canvas.drawVertices counts
                // in float values, so the array holds x, y pairs. With a null index array the
                // index count is 0.
                canvas.drawVertices(this.mode, vertices.length, vertices, 0, this.texCoords, 0, this.colors, 0, this.indices, 0, this.indices == null ? 0 : this.indices.length, this.paint);
            }
        }

        public final void setIndices(short[] indices) {
            this.indices = indices;
        }

        public final void setTexCoords(float[] texCoords) {
            this.texCoords = texCoords;
        }

        public final void setVertices(float[] vertices) {
            this.vertices = vertices;
        }
    }

    public static final class BitmapMeshNode extends DrawNode {
        public BitmapMeshNode(Paint paint) {
            super(paint);
        }

        @Override // app.render2.RenderTree.DrawNode
        public final void drawContent(Canvas canvas) {
        }

        @Override // app.render2.RenderTree.DrawNode
        public final String getName() {
            return "drawBitmapMeshNode";
        }
    }

    /**
     * Child nodes are drawn only through this node's blur layer. They are not in the tree's node
     * list, so resize does not reach their size listeners.
     */
    public static final class BlurNode extends DrawNode {
        private final ArrayList<DrawNode> children = new ArrayList<>();
        private final GlowEffectLayer blurEffect;
        private final float scale;
        private float clipLeft = 0.0f;
        private float clipTop = 0.0f;
        private Paint blendPaint = null;

        // Draws the children into the blur layer's render node, undoing the node's scale first
        public static void drawChildren(BlurNode blurNode, Canvas canvas) {
            // Reverses the scale that drawContent applies to the target canvas, so children draw
            // in their own coordinates. For example, a scale of 0.25 gives a factor of 4 here.
            float inverse = 1.0f / blurNode.scale;
            canvas.scale(inverse, inverse);
            Iterator<DrawNode> it = blurNode.children.iterator();
            while (it.hasNext()) {
                DrawNode child = it.next();
                // Each child gets its own trace section, as in RenderTree.drawNodes.
                TraceUtils.beginSection(child.getName());
                child.draw(canvas);
                TraceUtils.endSection();
            }
        }

        @Override // app.render2.RenderTree.DrawNode
        public final void drawContent(Canvas canvas) {
            if (!SystemEffectFlags.isBlurNodeEnabled()) {
                return;
            }
            // drawRenderNode needs a hardware-accelerated canvas, so software canvases skip the
            // node entirely.
            if (!canvas.isHardwareAccelerated()) {
                return;
            }
            float scale = this.scale;
            canvas.scale(scale, scale);
            Paint blendPaint = this.blendPaint;
            if (blendPaint != null) {
                // The layer bounds run from (clipLeft, clipTop) to (width, height), measured after
                // the scale above. The blend mode in blendPaint applies when the layer is merged
                // at restore.
                canvas.saveLayer(this.clipLeft, this.clipTop, this.width, this.height, blendPaint);
            }
            // Children are drawn by the callback passed to record, and the render node it returns
            // is then drawn onto this canvas.
            canvas.drawRenderNode(this.blurEffect.record((recordingCanvas, paint) -> drawChildren(this, recordingCanvas)));
            if (this.blendPaint != null) {
                canvas.restore();
            }
        }

        @Override // app.render2.RenderTree.DrawNode
        public final String getName() {
            return "drawBlurNode";
        }

        @Override // app.render2.RenderTree.DrawNode
        public final void setPosition(float x, float y) {
            // Stores nothing in x and y, so DrawNode.draw never translates a blur node and
            // placement is left to the layer's offset.
            this.blurEffect.setOffset(x, y);
        }

        @Override // app.render2.RenderTree.DrawNode
        public final void setSize(float width, float height) {
            // Width and height are kept for the saveLayer bounds as well as passed to the layer.
            this.width = width;
            this.height = height;
            this.blurEffect.setOrigin(width, height);
        }

        /**
         * The node has no paint of its own, and its scale is fixed for its lifetime and passed to
         * the layer.
         */
        public BlurNode(float scale, float radius) {
            super(null);
            this.scale = scale;
            this.blurEffect = new GlowEffectLayer(scale);
            this.blurEffect.setBlurRadius(radius);
        }

        public final void addChild(DrawNode drawNode) {
            this.children.add(drawNode);
        }

        public final void setRadius(float radius) {
            this.blurEffect.setBlurRadius(radius);
        }

        /**
         * Works only after setBlendMode has created blendPaint. The matrix multiplies red, green
         * and blue by 1.4 and keeps alpha, and it applies when the blend layer is composited.
         */
        public final void applyBrightness() {
            if (this.blendPaint != null) {
                float[] values = {1.4f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.4f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.4f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.set(values);
                this.blendPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            }
        }

        public final void setBlendMode(float left, float top, BlendMode blendMode) {
            // blendPaint is created on first use and then reused, so a filter from applyBrightness
            // survives later calls.
            if (this.blendPaint == null) {
                this.blendPaint = new Paint();
            }
            this.blendPaint.setBlendMode(blendMode);
            this.clipLeft = left;
            this.clipTop = top;
        }

        public final void setAlpha(float alpha) {
            this.blurEffect.setAlpha(alpha);
        }

        public final void release() {
            this.blurEffect.release();
        }
    }

    public interface PreDrawListener {
        void onPreDraw(Canvas canvas);
    }

    public interface PostDrawListener {
        void onPostDraw(Canvas canvas);
    }

    public interface SizeChangedListener {
        void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight);
    }

    public RenderTree(Context context) {
        this.context = context;
    }

    public RenderTree(Context context, String str) {
        this.context = context;
    }

    /**
     * The trace section wraps the whole call even when the tree is hidden, in which case nothing
     * is drawn.
     */
    public void draw(Canvas canvas) {
        TraceUtils.beginSection(this.traceName);
        if (this.visible) {
            NightModeUtil.setNightMode(canvas, 0);
            PreDrawListener preDrawListener = this.preDrawListener;
            if (preDrawListener != null) {
                preDrawListener.onPreDraw(canvas);
            }
            drawNodes(canvas);
            // Debug text needs both the system flag and a text. Its paint is created once, with
            // text size 30, and reused.
            if (SystemEffectFlags.isDebugTextEnabled() && this.debugText != null) {
                if (this.debugPaint == null) {
                    Paint paint = new Paint();
                    this.debugPaint = paint;
                    paint.setColor(SupportMenu.CATEGORY_MASK);
                    this.debugPaint.setTextSize(30.0f);
                }
                canvas.drawText(this.debugText, this.debugX, this.debugY, this.debugPaint);
            }
        }
        TraceUtils.endSection();
    }

    /**
     * Protected so subclasses can change how or which nodes are drawn. Each node is traced under
     * its getName.
     */
    protected void drawNodes(Canvas canvas) {
        Iterator<DrawNode> it = this.nodes.iterator();
        while (it.hasNext()) {
            DrawNode next = it.next();
            TraceUtils.beginSection(next.getName());
            next.draw(canvas);
            TraceUtils.endSection();
        }
    }

    public final void setPreDrawListener(PreDrawListener preDrawListener) {
        this.preDrawListener = preDrawListener;
    }

    public final void setSizeListener(SizeChangedListener sizeChangedListener) {
        this.sizeChangedListener = sizeChangedListener;
    }

    public final void setInvalidateCallback(Runnable runnable) {
        this.invalidateCallback = runnable;
    }

    public final void setVisible(boolean visible) {
        // Only a real change of visibility asks for a redraw.
        if (this.visible != visible) {
            this.visible = visible;
            notifyChanged();
        }
    }

    public void resize(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        // Size is stored before the listeners run, so they can read it. The tree's listener fires
        // first, then each node's listener in list order.
        this.width = newWidth;
        this.height = newHeight;
        SizeChangedListener sizeChangedListener = this.sizeChangedListener;
        if (sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        }
        Iterator<DrawNode> it = this.nodes.iterator();
        while (it.hasNext()) {
            DrawNode next = it.next();
            if (next.sizeChangedListener != null) {
                next.sizeChangedListener.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
            }
        }
    }
}
