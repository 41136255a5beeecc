/*
 * Contract for a text overlay effect engine. Callers set the text per index along with the font,
 * colours, background, line limit, auto sizing and overlay effect. They then measure the display
 * area for a surface size and render frames given a texture id. Query methods report the text slot
 * count and default texts, the display rectangle, the overlay bounding points and which text slot
 * a point hits; release is the teardown call.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.PointF;
import android.graphics.RectF;

import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.render.LayerRender;

import java.util.List;

public interface TextEffectImpl {
    int getUserTextCount();
    UserTextInfo getUserTextInfo(int nTextIndex);
    String getDefaultUserText(int nTextIndex);
    RectF getOrigianlGLDisplayArea();
    int getTextHitIndex(float x, float y);
    List<PointF> getOverlayBoundingPoints();
    void setAnimationTime(int nTimeMS);
    void setTextColor(int color);
    void setFontPath(String strPath);
    void setTextAlpha(float f);
    void setNeedHdr(boolean z);
    void setOverlayEffectByPath(String strPath);
    void setOverlayEffect(String strPath);
    void setText(int nTextIndex, String text);
    void setTextMaxLine(int nMaxLine);
    void setBackgroundColor(int nColor);
    void setBackgroundRoundAngle(int nAngle);
    void setIsAutoSize(boolean bAutoSize);
    void measureDisplayArea(int nSurfaceWidth, int nSurfaceHeight, int nRotationRadians);
    void release();
    void setTransformParameters(TransformParameters transformParameters);
    /**
     * Receives the source texture id and surface size, plus flags for YUV input and for export;
     * the meaning of the int result is left to implementations.
     */
    int renderFrame(LayerRender layerRender, int nTextureId, int nSurfaceWidth, int nSurfaceHeight,
                           boolean bYUVData, boolean bExport);

}
