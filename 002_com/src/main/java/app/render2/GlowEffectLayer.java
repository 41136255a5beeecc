/*
 * Renders a blurred glow layer through two RenderNodes. A painter draws into a content node, and
 * that node is then drawn into an output node; each node carries a RenderEffect built from the
 * shared BlurShader state. Sizes and positions come from setOrigin and setOffset and are divided
 * by the scale given at construction, so the nodes record at reduced resolution. Call setOrigin
 * before recording, because it sets both the recorded size and the shader's texture size. The blur
 * and HDR setters change the effects or nodes between recordings, and release discards what was
 * recorded.
 */
package app.render2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;
import android.os.SystemClock;

import androidx.appcompat.widget.m1_2;
import androidx.core.view.e_2;

import java.lang.reflect.Method;

import app.diffusion.BlurRenderNodeFactory;
import app.display2.ReflectUtils2;
import app.cymetia.DiffusionEffectUtils;
import app.cymetia.ShaderEffectUtils;
import app.cymetia.SizeUniforms;
import com.vivo.videoeditorsdk.utils.NightModeUtil;

public final class GlowEffectLayer {
    
    
    /**
     * The painter receives this same instance on every call, so paint settings it changes carry
     * over to the next recording.
     */
    private final Paint paint = new Paint();
    private final BlurShader blurState = new BlurShader();
    /**
     * Same object as blurState; updateEffects reads the blur state through this field.
     */
    private final BlurShader stateRef = blurState;
    /**
     * Fetched once at construction, and every later effect rebuild wraps this instance.
     */
    private final RuntimeShader shader = blurState.getShader();
    private final RenderNode contentNode = BlurRenderNodeFactory.createRenderNode();
    private final RenderNode outputNode = BlurRenderNodeFactory.createRenderNode();
    /**
     * Full-size width and height from setOrigin, before division by scale.
     */
    private float originX;
    private float originY;
    /**
     * Top-left of the output node in full-size units; record divides it by scale.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Divisor for every size and position, so a value of 2 records at half resolution.
     */
    private float scale = 1.0F;
    private RenderEffect contentEffect;
    private RenderEffect blurEffect;
    
    public GlowEffectLayer(float scaleFactor) {
        scale = scaleFactor;
    }
    
    
    /**
     * Builds new effects from the shader and blur state and passes each node its effect through
     * e_2.a. When the shader is null nothing changes and any earlier effects stay in place.
     */
    private void updateEffects() {
        if (stateRef != null) {
            RuntimeShader shader = this.shader;
            if (shader != null) {
                contentEffect = ShaderEffectUtils.createInputEffect(shader);
                blurEffect = DiffusionEffectUtils.createInputEffect(stateRef);
                e_2.a(contentNode, contentEffect);
                e_2.a(outputNode, blurEffect);
                SystemClock.elapsedRealtime();
            }
        }
    }
    
    
    /**
     * Effects are built first if none exist yet. For example, origin 1080x720, offset 20x10 and
     * scale 2 give a 540x360 content node and an output node spanning (10,5) to (550,365).
     */
    public final RenderNode record(Painter painter) {
        int texWidth = (int) (originX / scale);
        int texHeight = (int) (originY / scale);
        int contentWidth = (int) (offsetX / scale);
        int contentHeight = (int) (offsetY / scale);
        if (contentEffect == null) {
            updateEffects();
        }
        
        // The content node is given the scaled texture size before its canvas is opened.
        m1_2.b(contentNode, texWidth, texHeight);
        Canvas contentCanvas = contentNode.beginRecording();
        NightModeUtil.setNightMode(contentCanvas, 0);
        painter.draw(contentCanvas, paint);
        contentNode.endRecording();
        
        NodePositioner.setNodePosition(outputNode, contentWidth, contentHeight,
                texWidth + contentWidth, texHeight + contentHeight);
        Canvas outputCanvas = outputNode.beginRecording();
        NightModeUtil.setNightMode(outputCanvas, 0);
        // Because the content node is drawn inside the output node, the output node's effect
        // applies on top of the content node's effect.
        outputCanvas.drawRenderNode(contentNode);
        outputNode.endRecording();
        return outputNode;
    }
    
    
    /**
     * Like record, but the output node covers the given region, divided by the same scale, instead
     * of the offset rectangle.
     */
    public final RenderNode recordRegion(RectF region, Painter painter) {
        int texWidth = (int) (originX / scale);
        int texHeight = (int) (originY / scale);
        int left = (int) (region.left / scale);
        int right = (int) (region.right / scale);
        int top = (int) (region.top / scale);
        int bottom = (int) (region.bottom / scale);
        if (contentEffect == null) {
            updateEffects();
        }
        
        m1_2.b(contentNode, texWidth, texHeight);
        Canvas contentCanvas = contentNode.beginRecording();
        NightModeUtil.setNightMode(contentCanvas, 0);
        painter.draw(contentCanvas, paint);
        contentNode.endRecording();
        
        NodePositioner.setNodePosition(outputNode, left, top, right, bottom);
        Canvas outputCanvas = outputNode.beginRecording();
        NightModeUtil.setNightMode(outputCanvas, 0);
        // This shift puts the region's top-left corner of the content at the output node's origin;
        // without it the node would show the content from its own top-left corner.
        outputCanvas.translate(-left, -top);
        outputCanvas.drawRenderNode(contentNode);
        outputNode.endRecording();
        return outputNode;
    }
    
    
    /**
     * Non-positive radii are ignored, but the effects are rebuilt either way.
     */
    public final void setBlurRadius(float radius) {
        if (radius > 0.0F) {
            blurState.setBlurRadius(radius);
        }
        updateEffects();
    }
    
    
    // setHdrInfo is not public API, so it is reached through reflection
    public final void setHdrBrightness(float brightness) {
        // Each node has its own try block, so a failed lookup or call on the content node still
        // lets the output node be set. The content node always gets 1 and only the output node
        // receives the given brightness.
        if (contentNode != null) {
            try {
                Method method = ReflectUtils2.findDeclaredMethod(contentNode.getClass(), "setHdrInfo",
                        new Class[]{boolean.class, float.class});
                method.setAccessible(true);
                method.invoke(contentNode, Boolean.TRUE, 1.0F);
            } catch (Exception ignored) {
            }
        }
        if (outputNode != null) {
            try {
                Method method = ReflectUtils2.findDeclaredMethod(outputNode.getClass(), "setHdrInfo",
                        new Class[]{boolean.class, float.class});
                method.setAccessible(true);
                method.invoke(outputNode, Boolean.TRUE, brightness);
            } catch (Exception ignored) {
            }
        }
    }
    
    
    /**
     * Only stored here; record reads it on its next call.
     */
    public final void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }
    
    
    public final void applyDefaultBlur() {
        // Unlike setBlurRadius and setOrigin, this does not call updateEffects.
        SizeUniforms.setHdrRatio(blurState, 1.54F);
    }
    
    
    /** The output node's opacity, 0 (clear) to 1 (opaque). */
    public final void setAlpha(float alpha) {
        outputNode.setAlpha(alpha);
    }


    /** Frees what both nodes have recorded; the next record call records them again. */
    public final void release() {
        contentNode.discardDisplayList();
        outputNode.discardDisplayList();
    }


    /**
     * Also sets the shader's texture size to the scaled values and rebuilds the effects; for
     * example, 1080x720 at scale 2 gives a 540x360 texture.
     */
    public final void setOrigin(float x, float y) {
        originX = x;
        originY = y;
        blurState.setTexSize(x / scale, y / scale);
        updateEffects();
    }
    
    
    /**
     * Draws the layer's content onto the content node's canvas using the layer's shared paint.
     */
    public interface Painter {
        void draw(Canvas canvas, Paint paint);
    }
}
