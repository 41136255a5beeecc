/*
 * Renders one styled text overlay through an offscreen image-processing engine and answers hit
 * tests against the area that was drawn. The setters only write fields of a single OutTextParam
 * object. renderFrame creates the engine on its first call, copies the surface size and current
 * time into that object, hands it to the engine and draws it. It then reads back the text's GL
 * display area and bounding points, keyed by the layer render's toString(). getTextHitIndex needs
 * setTransformParameters, measureDisplayArea and at least one renderFrame first, because it reads
 * the transform, the view size and the stored GL rect.
 */
package com.vivo.imageprocess.videoprocess;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.text.Layout;
import android.util.Log;

import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.layer.TextEffectImpl;
import com.vivo.videoeditorsdk.layer.TransformParameters;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import java.util.List;

public class TextEffect implements TextEffectImpl {
    private static final String TAG = "TextEffect";
    private VideoOffscreen mOffscreenRender = null;
    /**
     * The single parameter object that every setter writes and renderFrame passes to the engine,
     * so settings only take effect on the next rendered frame.
     */
    private ImageProcessRenderEngine.OutTextParam mEffectParam = new ImageProcessRenderEngine.OutTextParam();
    private TransformParameters mOverlayParameters;
    /**
     * View size in pixels, set by measureDisplayArea and used only by the hit test to turn GL and
     * normalized positions into pixels.
     */
    private int nViewWidth;
    private int nViewHeight;
    /**
     * Values read back from the engine after each renderFrame; they stay null until the first
     * frame is drawn.
     */
    private List<PointF> mBoundPoints = null;
    private RectF mOriginalGlRect = null;
    private boolean bNeedHdr = true;

    @Override
    public int renderFrame(LayerRender layerRender, int currentTimeMs, int drawDuration, int previousDisplayArea, boolean isVideoResources, boolean isPreview) {
        Log.d(TAG, "renderFrame()," + "SurfaceSize:" + layerRender.getSurfaceWidth() + "x" + layerRender.getSurfaceHeight());

        // The engine is created once, with the HDR flag of the first layer render it sees, and
        // then reused until release() clears it.
        if (mOffscreenRender == null) {
            mOffscreenRender = new VideoOffscreen();
            Log.i(TAG, "ImageProcessRenderEngine Version:" + mOffscreenRender.getEngineVersionNumber() + " hdr: " + layerRender.isHdr());
            mOffscreenRender.createEngine(layerRender.isHdr());
            mOffscreenRender.setAssetManager(VideoEditorConfig.getContext().getAssets());
        }
        mEffectParam.mSurfaceWidth = layerRender.getSurfaceWidth();
        mEffectParam.mSurfaceHeight = layerRender.getSurfaceHeight();
        mOffscreenRender.notifySetEffects();

        // The layer render's toString() keys this overlay in the engine; the same key is used for
        // the preview time, display area and bound point queries below.
        mEffectParam.index = layerRender.toString();

        // The preview LUT is handed to the engine only for HDR output outside preview; otherwise
        // zero texture and size clear any LUT set on an earlier frame.
        if (layerRender.isHdr() && !isPreview) {
            mOffscreenRender.setHdrConversionCubeId(layerRender.getPreviewLutRender().getLutTexture(), layerRender.getPreviewLutRender().getLutSize(), false);
        } else {
            mOffscreenRender.setHdrConversionCubeId(0, 0, false);
        }
        // Blending stays off while the engine draws, and setDefaultBlendFunc at the end puts the
        // layer's blend state back.
        GLES20.glDisable(GLES20.GL_BLEND);
        if (isVideoResources) {
            long previewTime = mOffscreenRender.getPreviewTime(layerRender.toString());
            // A result of -1 means the engine has no preview time for this key, so the middle of
            // the draw duration is used; for example, 3001 ms gives 1500 through integer division.
            if (previewTime == -1) {
                previewTime = drawDuration / 2;
            }
            int real_key_frame_time = (int) previewTime;
            mEffectParam.mCurrentTime = real_key_frame_time;
            // The engine reads the current time from the parameter object, so mCurrentTime must be
            // set before this call and before renderBlend.
            mOffscreenRender.setOverlayEffectProp(20482, mEffectParam);
            mOffscreenRender.renderBlend(previewTime, drawDuration, layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight());
        } else {
            mEffectParam.mCurrentTime = currentTimeMs;
            mOffscreenRender.setOverlayEffectProp(20482, mEffectParam);
            mOffscreenRender.renderBlend(currentTimeMs, drawDuration, layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight());
        }

        // 更新显示区域
        mOriginalGlRect = mOffscreenRender.getOriginalGlDisplayArea(layerRender.toString(), layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight());

        // 更新边框
        mBoundPoints = mOffscreenRender.getTextBoundPoints(layerRender.toString(), layerRender.getSurfaceWidth(), layerRender.getSurfaceHeight());

        // Runs after the display area and bound points are refreshed, so they describe the frame
        // that was just drawn.
        layerRender.setDefaultBlendFunc();

        return 0;
    }

    @Override
    public void setIsAutoSize(boolean isAutoSize) {

    }

    @Override
    public void setOverlayEffect(String filter) {

    }

    @Override
    public void setOverlayEffectByPath(String effectPath) {
        mEffectParam.mEffectPath = effectPath;
    }

    @Override
    public UserTextInfo getUserTextInfo(int i) {
        return null;
    }

    @Override
    public int getUserTextCount() {
        return 1;
    }

    @Override
    public String getDefaultUserText(int i) {
        return null;
    }

    @Override
    public void setText(int nIndex, String text) {
        // Only index 0 is stored, matching the single user text that getUserTextCount reports; any
        // other index is ignored.
        if (nIndex == 0) {
            mEffectParam.mTextString = text;
        }
    }

    @Override
    public void setTextAlpha(float alpha) {

    }

    @Override
    public void setTextColor(int textColor) {
        mEffectParam.mTextColor = textColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        mEffectParam.mBackgroundColor = color;
    }

    @Override
    public void setBackgroundRoundAngle(int roundAngle) {
        mEffectParam.mBackgroundRoundAngle = roundAngle;
    }

    @Override
    public void setAnimationTime(int animationTime) {
        mEffectParam.mSetAnimationDuration = animationTime;
    }

    public void setAnimationPath(String animationPath) {
        mEffectParam.mAnimationPath = animationPath;
    }

    public void setAnimationPathIn(String animationPathIn) {
        mEffectParam.mAnimationPathIn = animationPathIn;
    }

    public void setAnimationPathOut(String animationPathOut) {
        mEffectParam.mAnimationPathOut = animationPathOut;
    }

    public void setAnimationInTimeMs(int animationInTimeMs) {
        mEffectParam.mAnimationInTimeMs = animationInTimeMs;
    }

    public void setAnimationOutTimeMs(int animationOutTimeMs) {
        mEffectParam.mAnimationOutTimeMs = animationOutTimeMs;
    }

    @Override
    public void setFontPath(String font) {
        mEffectParam.mTextFont = font;
    }

    public void setIsHorizontal(boolean isHorizontal) {
        mEffectParam.mIsHorizontal = isHorizontal;
    }

    public void setTextSize(int textSize) {
        mEffectParam.mTextSize = textSize;
    }

    /**
     * Stroke colour and width are always set together.
     */
    public void setStrokeParam(int strokeColor, int strokeWidth) {
        mEffectParam.mStrokeColor = strokeColor;
        mEffectParam.mStrokeWidth = strokeWidth;
    }

    public void setShadowParam(int shadowColor, float shadowAngle, float shadowDistance, float shadowIntensity, int shadowExpand) {
        mEffectParam.mShadowColor = shadowColor;
        mEffectParam.mShadowAngle = shadowAngle;
        mEffectParam.mShadowDistance = shadowDistance;
        mEffectParam.mShadowIntensity = shadowIntensity;
        mEffectParam.mShadowExpand = shadowExpand;
    }

    public void setLimitSize(int limitWidth, int limitHeight) {
        mEffectParam.mLimitWidth = limitWidth;
        mEffectParam.mLimitHeight = limitHeight;
    }

    public void setLineSpace(int lineSpace) {
        mEffectParam.mLineSpace = lineSpace;
    }

    public void setWordSpace(int wordSpace) {
        mEffectParam.mWordSpace = wordSpace;
    }

    public void setTextScale(float textScale) {
        mEffectParam.mTextScale = textScale;
    }

    public void setAlignment(Layout.Alignment alignment) {
        mEffectParam.mAlignment = alignment;
    }

    @Override
    public void setTextMaxLine(int maxLine) {

    }

    public void setIsPhotoMovie(boolean isPhotoMovie) {
        mEffectParam.isPhotoMovie = isPhotoMovie;
    }

    @Override
    public void measureDisplayArea(int width, int height, int rotation) {
        // Rotation is not stored; only width and height feed the hit test.
        nViewWidth = width;
        nViewHeight = height;
    }

    @Override
    public void release() {
        // The reference is cleared so that a later renderFrame builds a fresh engine instead of
        // using a released one.
        if (mOffscreenRender != null) {
            mOffscreenRender.release();
            mOffscreenRender = null;
        }
    }

    @Override
    public void setNeedHdr(boolean needHdr) {
        this.bNeedHdr = needHdr;
    }

    @Override
    public void setTransformParameters(TransformParameters parameters) {
        mOverlayParameters = parameters;

        // Text Overlay坐标转换为引擎坐标
        // 引擎:[0,1]
        mEffectParam.mCenterX = (parameters.centerX + 1) / 2.0f;
        // Overlay centres run from -1 to 1 and the engine's from 0 to 1 with Y pointing down:
        // centerX -1, 0 and 1 map to 0, 0.5 and 1, while centerY 1, the top, maps to 0. Scale and
        // rotationZ are copied unchanged.
        mEffectParam.mCenterY = 1 - (parameters.centerY + 1) / 2.0f;
        mEffectParam.mScaleX = parameters.scaleX;
        mEffectParam.mScaleY = parameters.scaleY;
        mEffectParam.mAngle = parameters.rotationZ;
    }

    @Override
    public List<PointF> getOverlayBoundingPoints() {
        return mBoundPoints;
    }

    @Override
    public int getTextHitIndex(float x, float y) {
        // 入参为像素点
        Log.d(TAG, "getTextHitIndex origin x = " + x + ", y = " + y +
                ", viewWidth = " + nViewWidth + ", viewHeight = " + nViewHeight);

        // Position in [-1,1] times half the view size gives the pixel offset of the text from the
        // view centre; Y is negated because pixel Y grows downward.
        float translateX = mOverlayParameters.getPositionX() * nViewWidth / 2;
        float translateY = -mOverlayParameters.getPositionY() * nViewHeight / 2;
        Logger.d(TAG, "getTextHitIndex translateX " + translateX + " translateY " + translateY);
        // The touch point becomes an offset from the text centre. nViewWidth / 2 is integer
        // division, so an odd width loses half a pixel.
        float translateAfterX = x - nViewWidth / 2 - translateX;
        float translateAfterY = y - nViewHeight / 2 - translateY;

        double radian = Math.toRadians(mOverlayParameters.rotationZ);
        // The offset is rotated by rotationZ degrees and then moved back to the view centre, so it
        // can be compared with the rect of the drawn text. For example, with 90 degrees an offset
        // of (10, 0) becomes (0, -10) before the centre is added.
        float convertX = (float) (translateAfterX * Math.cos(radian) + translateAfterY * Math.sin(radian)) + nViewWidth / 2;
        float convertY = (float) (-translateAfterX * Math.sin(radian) + translateAfterY * Math.cos(radian)) + nViewHeight / 2;
        Logger.d(TAG, "getTextHitIndex convert x = " + convertX + ", y " + convertY);

        // gl坐标转为像素点
        RectF mTextureRects = new RectF((mOriginalGlRect.left + 1) / 2 * nViewWidth, ((mOriginalGlRect.top + 1) / 2 * nViewHeight), ((mOriginalGlRect.right + 1) / 2 * nViewWidth), ((mOriginalGlRect.bottom + 1) / 2 * nViewHeight));

        // Each GL edge v maps to (v + 1) / 2 times the view size, so -1 becomes 0 and 1 becomes
        // the full size; with a width of 1080, a left edge of -0.5 becomes 270. Top and bottom use
        // the same mapping, without a Y flip.
        Logger.d(TAG, "getTextHitIndex mTextureRects: " + mTextureRects.toShortString());

        // The comparisons are strict, so a point exactly on an edge misses. A hit returns index 0,
        // the only text; a miss returns -1.
        if (convertX > mTextureRects.left && convertX < mTextureRects.right
                && convertY > mTextureRects.top && convertY < mTextureRects.bottom) {
            Logger.i(TAG, "getTextHitIndex hit " + 0);
            return 0;
        }
        return -1;
    }

    @Override
    public RectF getOrigianlGLDisplayArea() {
        return mOriginalGlRect;
    }
}
