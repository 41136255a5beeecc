/*
 * Draws a rectangular outline, made of four edge lines and four optional corner icons, in a
 * 720-unit square space. The constructor unpacks the colour and builds a scene graph: Projection,
 * then Scale, then Translate, with eight Rectangle children. The setters only store values.
 * renderFrame recomputes every child's bounds from those values and the current surface size, then
 * draws the graph under a pushed and popped render matrix. Icon images arrive through setTexture,
 * which fills the texture holders attached to the icon rectangles.
 */
package com.vivo.videoeditorsdk.theme;

import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.themeloader.ExtensibleEffect;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.UI;

public class OverlayOutlineEffect
extends ExtensibleEffect {
    Rectangle mBottomLeftIcon;
    SimpleImageTexutre mBottomLeftTexture;
    Rectangle mBottomLine;
    Rectangle mBottomRightIcon;
    SimpleImageTexutre mBottomRightTexture;
    Decorator mContainer;
    Rectangle mLeftLine;
    Projection mProjection;
    Rectangle mRightLine;
    Rectangle mTopLeftIcon;
    SimpleImageTexutre mTopLeftTexture;
    Rectangle mTopLine;
    Rectangle mTopRightIcon;
    SimpleImageTexutre mTopRightTexture;
    String TAG = "OverlayOutlineEffect";
    final int ScreenWidth = 720;
    final int ScreenHeight = 720;
    float nIconSizeDp = 10.0f;
    float nLineSizeDp = 1.0f;
    FixedVector4f mOutlineColor = new FixedVector4f(1.0f, 1.0f, 1.0f, 1.0f);
    float nTranslate_X = 0.0f;
    float nTranslate_Y = 0.0f;
    float nRotation = 0.0f;
    float rectLeft;
    float rectTop;
    float rectRight;
    float rectBottom;
    private int mLineStyle = 5;
    private float mDottedLineStep = 10.0f;
    private float mDottedLineInterval = 10.0f;
    public boolean isShowIcon = false;

    /**
     * Each byte is scaled from 0..255 to 0..1 and reordered into red, green, blue, alpha; for
     * example, 0x80FF0000 gives (1, 0, 0, about 0.502). This replaces the white default before
     * initOutline copies the colour into the lines.
     */
    public OverlayOutlineEffect(int n) {
        // color is packed as ARGB
        this.mOutlineColor = new FixedVector4f(((float)(n >> 16 & 255) * 1.0f / 255.0f), ((float)(n >> 8 & 255) * 1.0f / 255.0f), ((float)(n >> 0 & 255) * 1.0f / 255.0f), ((float)(n >> 24 & 255) * 1.0f / 255.0f));
        this.initOutline();
    }

    void applyOutlineSize(float f, int n, int n2) {
        // Rect values are scaled by 360, and x values are also multiplied by the surface ratio f.
        // renderFrame later scales x by 1/f, so a rectLeft of -0.5 with f = 2 gives -360 here and
        // ends up at -180 on screen.
        float f2 = this.rectLeft * 720.0f / 2.0f * f;
        float f3 = this.rectTop * 720.0f / 2.0f;
        float f4 = this.rectRight * 720.0f / 2.0f * f;
        float f5 = this.rectBottom * 720.0f / 2.0f;
        float f6 = UI.dip2px(this.nLineSizeDp);
        // Half thickness in 720-unit space: for a 3 px line on a 1080-wide surface with f = 1, 720
        // × 3 / 1080 = 2 units. After the 1/f scaling it stays the same share of the width; a
        // width n of 0 makes it infinite.
        f6 = 720.0f * f6 / (float)n * f;
        float f7 = UI.dip2px(this.nIconSizeDp);
        f7 = 720.0f * f7 / (float)n * f;
        if (Logger.getIsDebug()) {
            String string2 = this.TAG;
            StringBuilder stringBuilder = new StringBuilder("applyOutlineSize view size ");
            stringBuilder.append(n).append("x").append(n2).append(" linesize ").append(f6).append(" icon size ").append(f7).append(" mLineStyle ").append(this.mLineStyle);
            Logger.v(string2, stringBuilder.toString());
            Logger.v(this.TAG, "applyOutlineSize convertRectLeft " + f2 + " convertRectTop " + f3 + " convertRectRight " + f4 + " convertRectBottom " + f5 + " lineHalfSize " + f6 + " iconHalfSize " + f7);
        }
        // Style 6 draws each edge as a dotted line between its two corners, using the step and
        // interval. Any other style, including the default 5, draws solid rectangles widened by f6
        // on each side of the edge.
        if (this.mLineStyle == 6) {
            this.mTopLine.setDotLineBound(f2, f3, f4, f3, this.mDottedLineStep, this.mDottedLineInterval);
            this.mBottomLine.setDotLineBound(f2, f5, f4, f5, this.mDottedLineStep, this.mDottedLineInterval);
            this.mLeftLine.setDotLineBound(f2, f3, f2, f5, this.mDottedLineStep, this.mDottedLineInterval);
            this.mRightLine.setDotLineBound(f4, f3, f4, f5, this.mDottedLineStep, this.mDottedLineInterval);
        } else {
            this.mTopLine.setBounds(f2 - f6, f3 - f6, f4 + f6, f3 + f6);
            this.mBottomLine.setBounds(f2 - f6, f5 - f6, f4 + f6, f5 + f6);
            this.mLeftLine.setBounds(f2 - f6, f3 + f6, f2 + f6, f5 - f6);
            this.mRightLine.setBounds(f4 - f6, f3 + f6, f4 + f6, f5 - f6);
        }
        if (this.isShowIcon) {
            this.mTopLeftIcon.setBounds(f2 - f7, f3 - f7, f2 + f7, f3 + f7);
            this.mTopRightIcon.setBounds(f4 - f7, f3 - f7, f4 + f7, f3 + f7);
            this.mBottomLeftIcon.setBounds(f2 - f7, f5 - f7, f2 + f7, f5 + f7);
            this.mBottomRightIcon.setBounds(f4 - f7, f5 - f7, f4 + f7, f5 + f7);
        } else {
            this.mTopLeftIcon.setBounds(0.0f, 0.0f, 0.0f, 0.0f);
            this.mTopRightIcon.setBounds(0.0f, 0.0f, 0.0f, 0.0f);
            this.mBottomLeftIcon.setBounds(0.0f, 0.0f, 0.0f, 0.0f);
            this.mBottomRightIcon.setBounds(0.0f, 0.0f, 0.0f, 0.0f);
        }
    }

    void initOutline() {
        this.mProjection = new Projection();
        // Taking 45 as the field of view with aspect 1, half the view height at distance 869.1169
        // is 869.1169 × tan(22.5°) ≈ 360. The Translate below therefore makes the 720-unit square
        // fill the view.
        this.mProjection.setProjection(45.0f, 1.0f, 0.01f, 60000.0f);
        this.addRenderAble(this.mProjection);
        Scale scale = new Scale();
        // Flips the y axis for every child.
        scale.setScaleValue(new FixedVector4f(1.0f, -1.0f, 1.0f));
        this.mProjection.addChild(scale);
        Translate translate = new Translate();
        translate.setOffset(new FixedVector4f(0.0f, 0.0f, -869.1169f));
        scale.addChild(translate);
        this.mContainer = translate;
        this.mTopLine = new Rectangle();
        // Each line gets its own copy of the colour vector.
        this.mTopLine.setColor(new FixedVector4f(this.mOutlineColor));
        translate.addChild(this.mTopLine);
        this.mBottomLine = new Rectangle();
        this.mBottomLine.setColor(new FixedVector4f(this.mOutlineColor));
        translate.addChild(this.mBottomLine);
        this.mLeftLine = new Rectangle();
        this.mLeftLine.setColor(new FixedVector4f(this.mOutlineColor));
        translate.addChild(this.mLeftLine);
        this.mRightLine = new Rectangle();
        this.mRightLine.setColor(new FixedVector4f(this.mOutlineColor));
        translate.addChild(this.mRightLine);
        // Icons are textured rectangles with no colour of their own; their images are supplied
        // later through setTexture.
        this.mTopLeftTexture = new SimpleImageTexutre();
        this.mTopLeftIcon = new Rectangle();
        this.mTopLeftIcon.setTexture(this.mTopLeftTexture);
        translate.addChild(this.mTopLeftIcon);
        this.mTopRightTexture = new SimpleImageTexutre();
        this.mTopRightIcon = new Rectangle();
        translate.addChild(this.mTopRightIcon);
        this.mTopRightIcon.setTexture(this.mTopRightTexture);
        this.mBottomLeftTexture = new SimpleImageTexutre();
        this.mBottomLeftIcon = new Rectangle();
        this.mBottomLeftIcon.setTexture(this.mBottomLeftTexture);
        translate.addChild(this.mBottomLeftIcon);
        this.mBottomRightTexture = new SimpleImageTexutre();
        this.mBottomRightIcon = new Rectangle();
        this.mBottomRightIcon.setTexture(this.mBottomRightTexture);
        translate.addChild(this.mBottomRightIcon);
    }

    public void renderFrame(LayerRender layerRender) {
        if (this.mProjection != null) {
            // Bounds are rebuilt every frame, so setter calls and changes in surface size take
            // effect on the next render.
            this.applyOutlineSize(layerRender.getSurfaceRatio(), layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight());
            layerRender.setDefaultProjection();
            layerRender.getRenderMatrix().pushMatrix();
            layerRender.getRenderMatrix().translateAbsoluteMatrix(this.nTranslate_X, this.nTranslate_Y, 0.0f);
            // Both branches scale x by 1/ratio; a ratio of exactly 1 skips the call, which would
            // only scale by 1.
            if (1.0f < layerRender.getSurfaceRatio()) {
                layerRender.getRenderMatrix().scaleAbsoluteMatrix(1.0f / layerRender.getSurfaceRatio(), 1.0f, 1.0f);
            } else if (1.0f > layerRender.getSurfaceRatio()) {
                layerRender.getRenderMatrix().scaleAbsoluteMatrix(1.0f / layerRender.getSurfaceRatio(), 1.0f, 1.0f);
            }
            layerRender.getRenderMatrix().rotateAbsoluteMatrix(- this.nRotation, 0.0f, 0.0f, 1.0f);
            // Drawn with a fixed pts of 0 and duration of 1. The popMatrix that follows keeps the
            // offset, scale and rotation from reaching anything drawn later.
            this.mProjection.renderFrame(layerRender, 0, 1);
            layerRender.getRenderMatrix().popMatrix();
        }
    }

    public void setDottedLineInterval(float f) {
        Logger.i(this.TAG, "setDottedLineInterval " + f);
        // Values of zero or less are ignored, and the previous interval is kept.
        if (f > 0.0f) {
            this.mDottedLineInterval = f;
        }
    }

    public void setDottedLineStep(float f) {
        Logger.i(this.TAG, "setDottedLineStep " + f);
        if (f > 0.0f) {
            this.mDottedLineStep = f;
        }
    }

    public void setIconSizeDp(float f) {
        this.nIconSizeDp = f;
    }

    public void setIconVisiable(boolean bl) {
        this.isShowIcon = bl;
    }

    public void setLineSizeDp(float f) {
        this.nLineSizeDp = f;
    }

    /**
     * Only 6 selects dotted lines in applyOutlineSize; every other value draws solid lines.
     */
    public void setLineStyle(int n) {
        this.mLineStyle = n;
    }

    public void setOffset(float f, float f2) {
        this.nTranslate_X = f;
        this.nTranslate_Y = f2;
    }

    public void setOutlineRect(float f, float f2, float f3, float f4) {
        this.rectLeft = f;
        // Top and bottom are stored negated, so a top of 0.5 becomes -0.5 before the 360 scaling.
        this.rectTop = - f2;
        this.rectRight = f3;
        this.rectBottom = - f4;
    }

    public void setRotation(float f) {
        this.nRotation = f;
    }

    public void setTexture(int n, RenderData renderData) {
        // Indexes 1 to 4 select top-left, top-right, bottom-left and bottom-right; any other index
        // is ignored.
        if (n == 1) {
            this.mTopLeftTexture.setRenderData(renderData);
        } else if (n == 2) {
            this.mTopRightTexture.setRenderData(renderData);
        } else if (n == 3) {
            this.mBottomLeftTexture.setRenderData(renderData);
        } else if (n == 4) {
            this.mBottomRightTexture.setRenderData(renderData);
        }
    }

    /**
     * A texture that returns whatever RenderData setTexture last gave it, or null before the first
     * call.
     */
    class SimpleImageTexutre
    implements Texture {
        RenderData mRenderData;
        int nTextureID = -1;

        SimpleImageTexutre() {
        }

        @Override
        public RenderData getRenderData() {
            return this.mRenderData;
        }

        public void setRenderData(RenderData renderData) {
            this.mRenderData = renderData;
        }
    }
}
