/*
 * Mesh render node that draws a stroke mesh with a FlowEffectShader on its paint. The constructor
 * seeds that shader with full alpha, an optional colour and fixed control-point pairs. setStroke
 * then loads vertices, texture coordinates and indices from a StrokeMeshBuilder and keeps the
 * builder, because setOffset reads it later to find where the stroke starts. setOffset writes a
 * 0..1 fraction to uOffset, and the other setters each forward their values to one uniform.
 */
package com.vivo.systemlighteffect.sydavan.v2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import geometry.PathPointUtils;
import log.util.FreLog;
import app.render2.RenderTree;
import app.render2.StrokeMeshBuilder;

import java.util.ArrayList;

final class InnerStrokeNode extends RenderTree.MeshNode {
    private static final String TAG = "InnerStrokeNode";
    /**
     * Stored only when setStroke receives a mesh with positions; until then setOffset writes 0.
     */
    private StrokeMeshBuilder strokeMesh;
    private final FlowEffectShader shader;

    InnerStrokeNode(Context context, float[] strokeColor) {
        super(new Paint());
        this.shader = new FlowEffectShader(context);
        TimeUniforms.setAlpha(this.shader, 1.0f);
        // A colour with fewer than three components is skipped, so uLightColor is not written
        // here.
        if (strokeColor.length >= 3) {
            LightColorUniforms.setLightColor(this.shader, strokeColor[0], strokeColor[1], strokeColor[2]);
        }
        // Each array is split into two pairs: indices 0-1 go to the first uniform and 2-3 to the
        // second; verCP and horCP below follow the same split.
        float[] verIndentCP = new float[]{1f, 1f, 1f, 1f};//控制点
        ResolutionUniforms.setVerIndentCp1(this.shader, verIndentCP[0], verIndentCP[1]);
        BitmapSizeUniforms.setVerIndentCp2(this.shader, verIndentCP[2], verIndentCP[3]);
        float[] verCP = new float[]{1f, 0.f, 1f, 1f};//纵向辅助控制点
        BreathingUniforms.setVerCp1(this.shader, verCP[0], verCP[1]);
        BlurUniforms.setVerCp2(this.shader, verCP[2], verCP[3]);
        float[] horCP = new float[]{0.4f, 0f, 0.8f, 1f};//横向控制点
        StartPointUniforms.setHorCp1(this.shader, horCP[0], horCP[1]);
        AmplitudeUniforms.setHorCp2(this.shader, horCP[2], horCP[3]);
        // The uniforms only take effect in drawing once the shader is on the node's paint.
        getPaint().setShader(this.shader);
    }

    /**
     * Both values fill the single two-component uLength; TrailInnerStrokeEffect passes fractions
     * of a full turn, such as 90/360 = 0.25.
     */
    public final void setLength(float newLength, float lightNewLength) {
        DiffusionUniforms.setLength(this.shader, newLength, lightNewLength);
    }

    /**
     * Needs setStroke to have stored a mesh, and in mode 1 also the node's final position and
     * size, because getX, getY, getWidth and getHeight define the centre.
     */
    public final void setOffset(Path strokePath, int effectMode) {
        FlowEffectShader shader = this.shader;
        if (shader == null) {
            return;
        }
        float offsetPos = 0.0f;
        if (effectMode == 1) {
            // offset is the angle of the first mesh vertex around the node center
            PointF start;
            if (strokeMesh != null && strokeMesh.getPositions() != null) {
                start = new PointF(strokeMesh.getPositions()[0], strokeMesh.getPositions()[1]);
            } else {
                start = null;
            }
            float left = getX();
            float centerX = getWidth() / 2.0f + left;
            float top = getY();
            float centerY = getHeight() / 2.0f + top;
            FreLog.logDebug(TAG, "centerX:" + centerX + ", centerY:" + centerY);
            PointF center = new PointF(centerX, centerY);
            if (start != null) {
                // atan2(dx, -dy) puts 0 straight above the centre and grows clockwise in screen
                // coordinates; a start point directly right of the centre gives 90 degrees, so
                // 0.25.
                float degrees = (float) Math.toDegrees(Math.atan2(start.x - center.x, -(start.y - center.y))) % 360.0f;
                // Java's % keeps the sign, so a start point left of the centre gives -90, which is
                // shifted to 270 and becomes 0.75.
                offsetPos = (degrees < 0.0f ? degrees + 360.0f : degrees) / 360.0f;
            }
        } else {
            // offset is the path length up to the middle of the topmost edge, relative to the total length
            if (strokeMesh != null && strokeMesh.getPositions() != null) {
                float totalLength = strokeMesh.getTotalLength();
                // Only the first contour is used, read as flat x,y pairs of Float objects.
                ArrayList list = PathPointUtils.getContourPoints(strokePath);
                if (!list.isEmpty()) {
                    Float[] points = (Float[]) list.get(0);
                    if (points != null && points.length >= 4) {
                        // Finds the first point with the smallest y. The test is strict, so ties
                        // keep the earlier point, and topIndex holds that point's x index.
                        int topIndex = -1;
                        float minY = Float.MAX_VALUE;
                        for (int k = 0; k < points.length; k += 2) {
                            float y = points[k + 1];
                            if (y < minY) {
                                topIndex = k;
                                minY = y;
                            }
                        }
                        int next;
                        // next stops at the first later point whose y differs from minY by 0.001
                        // or more, or at points.length.
                        for (next = topIndex + 2; next < points.length && Math.abs(points[next + 1].floatValue() - minY) < 0.001f; next += 2) {
                        }
                        // Half the x distance from the top point to points[next], or zero when
                        // next ran past the end; top x 10 and points[next] x 50 give 20.
                        float halfTopEdge = (points[next >= points.length ? topIndex : next] - points[topIndex]) / 2.0f;
                        int segmentCount = points.length / 2 - 1;
                        float[] segmentLengths = new float[segmentCount];
                        // Adds segment lengths from the first point up to the top point. Both the
                        // loop test and the break stop at topIndex, so nothing is added when the
                        // top point comes first.
                        for (int index = 0; index < segmentCount && index * 2 < topIndex; index++) {
                            int current = index * 2;
                            int following = (index + 1) * 2;
                            float dx = points[current] - points[following];
                            float dy = points[current + 1] - points[following + 1];
                            // A segment from (0,0) to (3,4) adds 5.
                            offsetPos += segmentLengths[index] = (float) Math.sqrt(dy * dy + dx * dx);
                            if (following == topIndex) {
                                break;
                            }
                        }
                        offsetPos += halfTopEdge;
                    }
                }
                // Turns the distance into a fraction of the whole mesh length: 25 out of 100 gives
                // 0.25. An empty contour list leaves 0.
                offsetPos /= totalLength;
            }
        }
        OffsetUniforms.setOffset(shader, offsetPos);
        FreLog.logDebug(TAG, "offsetPos\uff1a" + offsetPos);
    }

    /**
     * Writes uAlpha; TrailInnerStrokeEffect passes 0 to hide the stroke.
     */
    public final void setAlpha(float alpha) {
        TimeUniforms.setAlpha(this.shader, alpha);
    }

    /**
     * Zeroes uLightAlpha.
     */
    public final void resetLightAlpha() {
        LightAlphaUniforms.resetLightAlpha(this.shader);
    }

    /**
     * Arrays shorter than three are ignored; a fourth component, such as the alpha from
     * argbToFloats, is never read.
     */
    public final void setLightColor(float[] lightColor) {
        if (lightColor.length < 3) {
            return;
        }
        if (lightColor.length >= 3) {
            LightColorUniforms.setLightColor(this.shader, lightColor[0], lightColor[1], lightColor[2]);
        }
    }

    /**
     * Zeroes both components of uLightLength.
     */
    public final void resetLightLength() {
        LightLengthUniforms.resetLightLength(this.shader);
    }

    /**
     * A mesh without positions is ignored entirely, so the earlier mesh, geometry and offset
     * source stay in place.
     */
    public final void setStroke(StrokeMeshBuilder strokeMesh) {
        if (strokeMesh.getPositions() != null) {
            this.strokeMesh = strokeMesh;
            setVertices(strokeMesh.getPositions());
            setTexCoords(strokeMesh.getProgress());
            setIndices(strokeMesh.getIndices());
        }
    }

    /**
     * Forwards both values to uPos; TrailInnerStrokeEffect passes an angle and its opposite, each
     * as a fraction of a turn.
     */
    public final void setPos(float px, float py) {
        SaturationUniforms.setPos(this.shader, px, py);
    }
}
