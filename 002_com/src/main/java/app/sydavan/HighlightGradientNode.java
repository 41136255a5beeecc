/*
 * Render-tree node that draws a highlight either as a plain path or, in mesh mode, as a stroke
 * mesh built from the path's contour points and shaded by a FadeShader. setPath creates the
 * PathNode, or in mesh mode a MeshNode with its shader, on first use. In mesh mode the mesh is
 * rebuilt from the path on every drawContent. Mode 0 uses a fixed width of 20 and feeds setScale
 * into the shader. Mode 1 uses borderWidth and feeds setAlpha times alphaScale into the shader.
 * Other modes draw nothing in mesh mode.
 */
package app.sydavan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemProperties;

import com.vivo.systemlighteffect.sydavan.v2.LightColorUniforms;

import java.util.ArrayList;

import app.display2.SystemEffectFlags;
import geometry.PathPointUtils;
import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;
import app.cymetia.FadeShader;

@Deprecated
public final class HighlightGradientNode extends RenderTree.DrawNode {
    /**
     * Created in setPath in mesh mode only; setAlpha and setScale before that just store their
     * values, which setPath applies when it creates the shader.
     */
    private FadeShader fadeShader;
    private boolean isMeshMode;
    private int mode;
    private RenderTree.PathNode pathNode = null;
    private RenderTree.MeshNode meshNode = null;
    private final StrokeMeshBuilder curveBuilder = new StrokeMeshBuilder();
    private Path path;
    /**
     * Changed by setPath to match the node kind it created.
     */
    private String nodeName = "drawHLPathNode";
    /**
     * Last alpha from setAlpha, normalized to 0 to 1, and applied when the mode-1 shader is
     * created afterwards.
     */
    private float alphaBase = 0.0f;
    /**
     * Alpha multiplier for mode 1; when system effect flags are enabled, it is re-read on each
     * setAlpha as the property value divided by 255.
     */
    private float alphaScale = 1.49f;
    private float borderWidth = 30.0f;
    private float gradientScale = 1.0f;

    @Override
    public final String getName() {
        return this.nodeName;
    }

    public HighlightGradientNode(Paint paint, boolean isMeshMode, int mode) {
        super(paint);
        this.isMeshMode = isMeshMode;
        this.mode = mode;
    }

    @Override
    public final void drawContent(Canvas canvas) {
        if (this.isMeshMode) {
            // Nothing is drawn in mesh mode until setPath has created the mesh node.
            if (this.meshNode != null && this.path != null) {
                int currentMode = this.mode;
                if (currentMode == 0) {
                    // Rebuilding on each draw means later changes to the same Path object show up
                    // on the next frame.
                    this.curveBuilder.build(20.0f, 3.0f, PathPointUtils.getContourPoints(this.path));
                    this.meshNode.setVertices(this.curveBuilder.getPositions());
                    this.meshNode.setTexCoords(this.curveBuilder.getProgress());
                    this.meshNode.setIndices(this.curveBuilder.getIndices());
                    this.meshNode.drawContent(canvas);
                    return;
                } else if (currentMode == 1) {
                    ArrayList points = PathPointUtils.getContourPoints(this.path);
                    if (SystemEffectFlags.isEnabled()) {
                        // The property defaults to 30, the field's initial value; a value read
                        // here stays in the field afterwards.
                        this.borderWidth = SystemProperties.getInt("persist.debug.systemeffect.borderWidth", 30);
                    }
                    this.curveBuilder.build(this.borderWidth, 0.0f, points);
                    this.meshNode.setVertices(this.curveBuilder.getPositions());
                    this.meshNode.setTexCoords(this.curveBuilder.getProgress());
                    this.meshNode.setIndices(this.curveBuilder.getIndices());
                    this.meshNode.drawContent(canvas);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        // Path mode: draws nothing until setPath has created the node.
        RenderTree.PathNode pathNode = this.pathNode;
        if (pathNode != null) {
            pathNode.drawContent(canvas);
        }
    }

    /**
     * Only mode 1 reacts. For example, alpha 255 gives 1.0, and 128 gives about 0.502, so with
     * alphaScale 1.49 the shader gets about 0.748.
     */
    public final void setAlpha(int alpha) {
        if (this.mode == 1) {
            float normalized = alpha / 255.0f;
            this.alphaBase = normalized;
            if (this.fadeShader != null) {
                if (SystemEffectFlags.isEnabled()) {
                    this.alphaScale = SystemProperties.getInt("persist.debug.systemeffect.alphaScale", 255) / 255.0f;
                }
                this.fadeShader.setAlpha(normalized * this.alphaScale);
            }
        }
    }

    /**
     * Only mode 0 reacts; the scale is stored, so a shader created later starts with it.
     */
    public final void setScale(float scale) {
        if (this.mode != 0) {
            return;
        }
        this.gradientScale = scale;
        FadeShader fadeShader = this.fadeShader;
        if (fadeShader != null) {
            LightColorUniforms.setAlpha(fadeShader, scale);
        }
    }

    public final void setPath(Path path) {
        if (this.isMeshMode) {
            // The mesh node is created only once; later calls are ignored, even with a different
            // path.
            if (this.meshNode != null) {
                return;
            }
            int currentMode = this.mode;
            if (currentMode == 0) {
                Paint meshPaint = new Paint();
                FadeShader fadeShader = new FadeShader();
                this.fadeShader = fadeShader;
                LightColorUniforms.setAlpha(fadeShader, this.gradientScale);
                meshPaint.setShader(this.fadeShader);
                this.meshNode = new RenderTree.MeshNode(meshPaint);
                this.path = path;
                this.nodeName = "drawHLMeshNode0";
                return;
            } else if (currentMode == 1) {
                Paint meshPaint = new Paint();
                FadeShader fadeShader = new FadeShader();
                this.fadeShader = fadeShader;
                LightColorUniforms.setAlpha(fadeShader, this.alphaBase * this.alphaScale);
                meshPaint.setShader(this.fadeShader);
                this.meshNode = new RenderTree.MeshNode(meshPaint);
                this.path = path;
                this.nodeName = "drawHLMeshNode1";
                return;
            } else {
                return;
            }
        }
        // Path mode reuses one PathNode and only replaces its path on each call.
        if (this.pathNode == null) {
            this.pathNode = new RenderTree.PathNode(this.paint);
            this.nodeName = "drawHLPathNode";
        }
        this.pathNode.setPath(path);
    }
}
