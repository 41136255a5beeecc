/*
 * Plays a mesh warp animation over a bitmap as an ambient effect. The constructor creates one
 * MeshWarpingNode, which parses the mesh bytes into MeshWarpingData and builds a GridMesh from the
 * header's segment counts; it then registers an animation and starts the effect. On each draw the
 * node sets shader uniforms, refreshes texture coordinates from position 0 whenever its integer
 * size changes, fills vertex positions from the current progress and draws the grid as triangles.
 * The static helpers let callers set progress and resize the node.
 */
package com.vivo.systemlighteffect.meshwarp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.os.SystemClock;

import com.vivo.space.forum.campaign.ActivityMenuListener;
import com.vivo.space.live.fragment.LiveShoppingBagInsetListener;
import com.vivo.systemlighteffect.sydavan.v2.BitmapSizeUniforms;
import com.vivo.systemlighteffect.sydavan.v2.DiffusionUniforms;
import graphics.shader.BitmapShaderHelper;
import app.render2.RenderTree;
import effect.BaseAmbientEffect;
import lighteffect.animation.AnimationConfig;
import app.shader.BackgroundUniforms;
import app.shader.BallUniforms;
import app.shader.GridMesh;
import app.shader.ViewShaders;
import log.util.FreLog;

public class MeshWarpingEffect extends BaseAmbientEffect {

    private MeshWarpingNode node;

    private AnimationConfig animationConfig;

    /**
     * Malformed mesh data makes node construction throw what MeshWarpingData.parse throws, before
     * any animation is registered.
     */
    public MeshWarpingEffect(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, byte[] data) {
        super(context);

        Paint paint = new Paint();

        node = new MeshWarpingNode(bitmap, paint, data);
        node.setPosition(0, 0);
        node.setSize(bitmapWidth, bitmapHeight);
        node.setSizeChangedListener(new LiveShoppingBagInsetListener(this));
        addNode(node);

        initialize();
        // Progress starts at 0, so the first draw shows the first mesh frame.
        node.setProgress(0);

        // Removes any earlier config so that only one animation of this effect stays added.
        if (this.animationConfig != null) {
            removeAnimation(this.animationConfig);
        }
        // 动效
        this.animationConfig = new AnimationConfig(100, 1600, new ActivityMenuListener(this));
        addAnimation(animationConfig);

        SystemClock.elapsedRealtime();
        super.start();
    }

    /**
     * Draws the bitmap through a runtime shader over a warped grid, where progress picks the
     * position in the mesh animation.
     */
    public static final class MeshWarpingNode extends RenderTree.RectNode {
        private MeshWarpingData meshData;
        private RuntimeShader runtimeShader;
        private BitmapShader shader;
        private Bitmap bitmap;
        private float progress = 0.0f;
        private GridMesh mesh;
        /**
         * -1 never matches a real size, so the first draw always computes the scale and texture
         * coordinates.
         */
        private int lastWidth = -1;
        private int lastHeight = -1;
        private static final boolean SHOW_MESH_VERTICES = false;
        public MeshWarpingNode(Bitmap bitmap, Paint paint, byte[] data) {
            super(paint);

            long start = System.currentTimeMillis();

            this.bitmap = bitmap;
            // CLAMP repeats edge pixels for samples outside the bitmap.
            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            BitmapShaderHelper.applyFilterMode(shader);

            runtimeShader = ViewShaders.createTextureShader();
            paint.setShader(runtimeShader);

            meshData = new MeshWarpingData();
            meshData.parse(data);

            // Segment counts come from the parsed header; interpolate writes nothing unless the
            // GridMesh arrays hold at least (xSegments+1)*(ySegments+1)*2 floats.
            mesh = new GridMesh(1080, 2400, meshData.getHeader().xSegments, meshData.getHeader().ySegments);
            FreLog.logDebug("MeshWarpingEffect", "MeshWarpingNode init duration = " + (System.currentTimeMillis() - start));
        }

        @Override
        public final void drawContent(Canvas canvas) {
            DiffusionUniforms.setInputSrc(runtimeShader, shader);
            BitmapSizeUniforms.setSize(runtimeShader, bitmap.getWidth(), bitmap.getHeight());
            BackgroundUniforms.setAnimaValue(runtimeShader, progress);
            BallUniforms.setResolution(runtimeShader, width, height);

            long start = System.currentTimeMillis();
            int wd = (int)width;
            int hd = (int)height;

            final MeshWarpingData data = meshData;
            final GridMesh mesh = this.mesh;

            // Scale maps source coordinates to the node size; for example a source width of 1080
            // drawn 540 wide gives scaleX 0.5. Texture coordinates come from position 0 at that
            // scale and change only when the size does.
            if (lastWidth != wd || lastHeight != hd) {
                lastWidth = wd;
                lastHeight = hd;

                data.setScale(width / (float) data.getHeader().sourceWidth, height / (float) data.getHeader().sourceHeight);

                FreLog.logDebug("MeshWarpingEffect", "drawFrame(): size changed, " + " w=" + width + ",h=" + height
                        + ",dw=" + data.getHeader().sourceWidth + ",dh=" + data.getHeader().sourceHeight);

                data.interpolate(0.0f, mesh.getTexCoords());
            }

            // Vertex positions are recomputed on every draw from the current progress.
            data.interpolate(progress, mesh.getVertices());

            long duration = System.currentTimeMillis() - start;
            if (duration > 1) {
                FreLog.logDebug("MeshWarpingEffect", "drawFrame(): WARNING: update data duration = " + duration);
            }

            canvas.save();

            // vertexCount is given as the float count of the vertex array, which is what
            // drawVertices expects.
            canvas.drawVertices(Canvas.VertexMode.TRIANGLES, mesh.getVertices().length, mesh.getVertices(), 0,
                    mesh.getTexCoords(), 0, null, 0, mesh.getIndices(), 0, mesh.getIndices().length, paint);

            canvas.restore();

            // show the vertices of the mesh
            if (SHOW_MESH_VERTICES) {
                canvas.save();

                Paint p;
                p = new Paint();
                p.setColor(Color.argb(255, 0, 255, 0));
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setStrokeWidth(8);
                for (int x = 0; x < mesh.getVertices().length / 2; x ++) {
                    float px = mesh.getVertices()[x * 2];
                    float py = mesh.getVertices()[x * 2 + 1];

                    p.setColor(Color.argb(255, 0, 255, 0));
                    canvas.drawPoint(px, py, p);
                }
                canvas.restore();
            }
        }

        /**
         * Only stored here; it takes effect on the next drawContent.
         */
        public final void setProgress(float progress) {
            this.progress = progress;
        }
    }

    public static void setEffectProgress(MeshWarpingEffect effect, float newProgress) {
        effect.node.setProgress(newProgress);
    }

    /**
     * The new size reaches the scale and texture coordinates on the next draw where its integer
     * width or height differs.
     */
    public static void updateSize(MeshWarpingEffect effect, int wallpaperSurfaceWidth, int wallpaperSurfaceHeight) {
        RenderTree.DrawNode node = effect.node;
        node.setPosition(0, 0);
        node.setSize(wallpaperSurfaceWidth, wallpaperSurfaceHeight);
    }
}
