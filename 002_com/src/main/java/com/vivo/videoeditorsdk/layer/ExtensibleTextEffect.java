/*
 * Renders a multi-line text overlay by turning each line of a loaded text overlay effect into a
 * bitmap texture and handing those textures to the effect to draw. Setters for text, font, colors
 * and effect mark the textures stale, and renderContent rebuilds them through updateTextures and
 * buildRenderData, optionally passing each texture through an HDR conversion. It then re-measures
 * the layout when size, scale or surface aspect changed. Measurement runs the effect through a
 * FakeLayerRender to collect per-line rectangles, which are converted to view pixels for hit
 * testing and bounding points and to GL coordinates for an optional stencil clip. renderContent
 * and releaseRenderDatas synchronize on the instance because both touch mRenderDatas.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES20;

import com.vivo.videoeditorsdk.effect.LottieTextOverlayEffect;
import com.vivo.videoeditorsdk.effect.TextOverlayEffect;
import com.vivo.videoeditorsdk.effect.UserTextInfo;
import com.vivo.videoeditorsdk.render.FakeLayerRender;
import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;
import com.vivo.videoeditorsdk.utils.StringBitmapMaker;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;
import com.vivo.videoeditorsdk.videoeditor.ThemeLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义文字实现，文字贴图，多行独立操作
 *
 */
public class ExtensibleTextEffect implements TextEffectImpl {
    private static final String TAG = "ExtensibleTextEffect";
    /**
     * Per-line text rectangles in view pixels, before position and rotation are applied; filled by
     * measureDisplayArea and read by getTextHitIndex.
     */
    RectF[] mTextureRects;
    TextOverlayEffect mRenderEffect;
    String mEffectID, mEffectPath;
    RenderData[] mRenderDatas;
    /**
     * Union of the measured line rectangles in view pixels; stays null until the first
     * measurement, and getOverlayBoundingPoints returns null until then.
     */
    RectF mOverlayViewBound;
    TransformParameters mOverlayParameters = new OverlayParameters();
    boolean bSizeChanged = true;
    float mTextAlpha = 1.0f;
    /**
     * GL-space area of the overlay, in the range -1..1 with y pointing up; updateTextures sets it
     * to null, which makes the next renderContent re-measure.
     */
    RectF mOrigianlGLDisplayArea = new RectF(0, 0, 1, 1);
    /**
     * Per-line override text indexed by line; a null entry means the effect's default user text is
     * used, and only ten lines can be overridden.
     */
    String[] mTitleString = new String[10];
    boolean bNeedUpdateTexture = true;
    /**
     * The -1 values never match a real scale, so the first renderContent always measures.
     */
    float nLastScaleX = -1, nLastScaleY = -1;
    float nOrignalAspect = 0;
    String mFontPath = null;
    Typeface mTypeface = Typeface.DEFAULT;
    int nTextColor = Color.WHITE;
    boolean isSetColor = false;
    int nBackgroundColor = Color.TRANSPARENT;
    int nBackgroundRadius = 10;
    int nViewWidth, nViewHeight;
    private float nTextScale = 1.0f;
    /**
     * Typeface cache keyed by font path and shared by every instance, so each font file is loaded
     * once.
     */
    private static HashMap<String, Typeface> mTypefaceMap = new HashMap<String, Typeface>();

    public int mTextMaxLine = 10;
    public boolean mIsAutoSize = true;
    private boolean bNeedHdr = true;

    /**
     * Frees each line's GL texture and drops the array, then flags a rebuild so the next render
     * recreates the textures; null entries are logged and skipped.
     */
    public void releaseRenderDatas() {
        synchronized (this) {
            if (mRenderDatas != null) {
                for (int i = 0; i < mRenderDatas.length; i++) {
                    RenderData d = mRenderDatas[i];
                    if (d == null) {
                        Logger.e(TAG, "releaseRenderDatas is NULL index " + i + " array length " + mRenderDatas.length);
                    } else {
                        GlUtil.removeTexutre(d.nTextureId);
                    }
                }
                mRenderDatas = null;
            }
            bNeedUpdateTexture = true;
        }
    }

    /**
     * Returns id unchanged when there is no render, the render is not HDR, or HDR was turned off
     * with setNeedHdr. Otherwise it draws id into a new w x h texture through a temporary
     * framebuffer, deletes id and returns the new texture, so the caller then owns only the
     * returned id.
     */
    int renderEffect(LayerRender render, int id, int w, int h, boolean toHdr) {
        if (render == null || !render.isHdr() || !bNeedHdr) {
            return id;
        }
        Logger.v(TAG, "renderEffect: " + w + "*" + h + " toHdr " + toHdr);
        int out = GlUtil.createTexture2D(w, h);
        int[] eglFb = new int[1];
        GLES20.glGenFramebuffers(1, eglFb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, eglFb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, out, 0);
        GLES20.glViewport(0, 0, w, h);
        GLES20.glClearColor(0, 0, 0, 0);
        int[] curBlend = new int[2];
        GLES20.glGetIntegerv(GLES20.GL_BLEND_SRC_ALPHA, curBlend, 0);
        GLES20.glGetIntegerv(GLES20.GL_BLEND_DST_ALPHA, curBlend, 1);
        // A source factor of one and a destination factor of zero make the draw replace the target
        // pixels instead of blending with them.
        GLES20.glBlendFunc(GLES20.GL_ONE, 0);
        if (toHdr)
            render.bt709ToHdr(id, MatrixUtils.MatrixIdentify, w, h, 0);
        else
            render.drawPreviewLut(id, MatrixUtils.MatrixIdentify, w, h, 0);
        // Puts back the blend factors read above, so callers' later draws are unaffected.
        GLES20.glBlendFunc(curBlend[0], curBlend[1]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);
        GLES20.glDeleteFramebuffers(1, eglFb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.removeTexutre(id);
        return out;
    }

    @Override
    public void release() {
        Logger.i(TAG, "release");
        releaseRenderDatas();
        if (mRenderEffect != null) {
            mRenderEffect.release();
        }
    }

    /**
     * Draws title into a bitmap with StringBitmapMaker and wraps it in a RenderData. The text
     * bound is taken from the maker, and a texture is made only when needTexture is set. Sizes use
     * the text area scaled by scaleRatio and truncated to int: an area of 200 x 50 at scale 1.5
     * gives a 300 x 75 texture size, while the display size stays 200 x 50.
     */
    public RenderData buildRenderData(String title, float scaleRatio, Typeface typeface, UserTextInfo info, boolean needTexture,
            LayerRender render, boolean SecondPass) {
        Logger.i(TAG, "buildRenderData string " + title + " scale " + scaleRatio);
        RenderData data = new RenderData();
        StringBitmapMaker maker = new StringBitmapMaker(info, typeface);
        int textureout = 0;
        // The color is only forced after setTextColor was called; otherwise the maker keeps
        // whatever color it derives from info.
        if (isSetColor) {
            maker.setTextColor(nTextColor);
        }
        maker.setTextBackgroundColor(nBackgroundColor);
        maker.setTextBackgroundRadius(nBackgroundRadius);
        maker.setIsAutoSize(mIsAutoSize);
        maker.setTextMaxLine(mTextMaxLine);

        Bitmap texBitmap = null;
        try {
            texBitmap = maker.createTextBitmap(title, true, scaleRatio);
        } catch (Exception e) {
            Logger.e(TAG, "createTextBitmap failed " + e);
            // When a scaled bitmap fails, it retries once at scale 1. The ratio drops to 1 even if
            // that retry also fails, so the sizes below match the unscaled area.
            if (scaleRatio > 1) {
                try {
                    texBitmap = maker.createTextBitmap(title, true, 1.0f);
                } catch (Exception e2) {
                    Logger.e(TAG, "re createTextBitmap failed " + e2);
                }
                scaleRatio = 1;
            }
        }
        if (texBitmap != null) {
            Logger.i(TAG, "buildRenderData size " + texBitmap.getWidth() + "x" + texBitmap.getHeight());
            data.mTextBound = maker.getTextBound();
            Logger.v(TAG, "buildRenderData " + data.mTextBound.left + " " + data.mTextBound.right + " "
                    + data.mTextBound.top + " " + data.mTextBound.bottom);
            if (needTexture) {
                textureout = GlUtil.initTexture(texBitmap, true);
                // Converts the uploaded texture to HDR. On a first pass it is also run through the
                // preview LUT; each call frees the texture it was given.
                textureout = renderEffect(render, textureout, texBitmap.getWidth(), texBitmap.getHeight(), true);
                if (!SecondPass)
                    textureout = renderEffect(render, textureout, texBitmap.getWidth(), texBitmap.getHeight(), false);
            }
            // The bitmap is recycled once uploaded, since only the GL texture is kept.
            texBitmap.recycle();
        } else {
            // Without a bitmap, the whole scaled text area stands in as the text bound, so
            // measurement still has a rectangle.
            data.mTextBound = new RectF(0, 0, info.getTextAreaWidth() * scaleRatio,
                    info.getTextAreaHeight() * scaleRatio);
        }
        data.setSize((int) (info.getTextAreaWidth() * scaleRatio), (int) (info.getTextAreaHeight() * scaleRatio), 0);
        data.setDisplaySize(info.getTextAreaWidth(), info.getTextAreaHeight());
        data.eTextureType = TextureType.Bitmap;
        data.nTextureId = textureout;
        return data;
    }

    @Override
    public void setText(int line, String str) {
        Logger.i(TAG, "setText " + str + " line " + line);
        mTitleString[line] = str;
        bNeedUpdateTexture = true;
    }

    /**
     * set text display alpha value
     */
    @Override
    public void setTextAlpha(float alpha) {
        mTextAlpha = alpha;
    }

    @Override
    public void setNeedHdr(boolean need) {
        bNeedHdr = need;
    }

    /**
     * Get text line count
     */
    @Deprecated
    public int getLineCount() {
        return getUserTextCount();
    }

    @Override
    public String getDefaultUserText(int lineindex) {
        // Returns the effect's own default text, not any override set through setText.
        return mRenderEffect.getUserTextInfos().get(lineindex).getUserText();
    }

    /**
     * Rebuilds every line texture when flagged. It frees the old textures, sizes a new array to
     * the effect's text infos, and builds each line from its override or default text. Each index
     * also reads mTitleString, which holds ten slots. Clearing mOrigianlGLDisplayArea forces
     * renderContent to re-measure against the new textures.
     */
    void updateTextures(LayerRender render, boolean SecondPass) {
        if (bNeedUpdateTexture && mRenderEffect != null) {
            List<UserTextInfo> userTextInfos = mRenderEffect.getUserTextInfos();
            Logger.i(TAG, "updateTextures text count " + userTextInfos.size());
            if (mRenderDatas != null) {
                for (int i = 0; i < mRenderDatas.length; i++) {
                    RenderData d = mRenderDatas[i];
                    if (d == null) {
                        Logger.e(TAG,
                                "updateTextures render data is NULL index " + i + " array length " + mRenderDatas.length);
                    } else {
                        GlUtil.removeTexutre(d.nTextureId);
                    }
                }
                mRenderDatas = null;
            }
            if (mRenderDatas == null) {
                mRenderDatas = new RenderData[userTextInfos.size()];
            }
            for (int i = 0; i < userTextInfos.size(); i++) {
                UserTextInfo info = userTextInfos.get(i);
                String str = mTitleString[i];
                if (str == null) {
                    str = info.getUserText();
                }
                mRenderDatas[i] = buildRenderData(str, nTextScale, mTypeface, info, true, render, SecondPass);
                if (mRenderDatas[i] == null) {
                    Logger.e(TAG, "updateTextures build render data failed");
                } else {
                    Logger.v(TAG, "buildRenderData index " + i + " text rect: "
                            + mRenderDatas[i].mTextBound.left + " "
                            + mRenderDatas[i].mTextBound.right + " "
                            + mRenderDatas[i].mTextBound.top + " "
                            + mRenderDatas[i].mTextBound.bottom);
                }
            }
            Logger.v(TAG, "updateTextures done");
            bNeedUpdateTexture = false;
            mOrigianlGLDisplayArea = null;
        }
    }

    /**
     * Rebuilds textures if needed, re-measures the layout on change, attaches each line's
     * RenderData to the effect, and draws it, optionally clipped by a stencil. With drawMask set,
     * measuring and stencil use are skipped.
     */
    synchronized ErrorCode renderContent(LayerRender render, int time, int duration, int scale, boolean drawMask,
            boolean showBorder, boolean SecondPass) {
        boolean yuseStencil = false;
        if (mRenderEffect == null) {
            Logger.w(TAG, "no text effect!");
            return ErrorCode.NONE;
        }
        updateTextures(render, SecondPass);
        if (!drawMask) {
            // Re-measuring happens after a scale change set through setTransformParameters, after
            // a scale change on the same parameters object, after a texture rebuild, or after a
            // change in surface aspect.
            if (bSizeChanged || (nLastScaleX != mOverlayParameters.scaleX)
                    || (nLastScaleY != mOverlayParameters.scaleY)
                    || mOrigianlGLDisplayArea == null
                    || nOrignalAspect != render.getSurfaceRatio()) {
                int nTextEffectWidth = render.getSurfaceWidth();
                int nTextEffectHeight = render.getSurfaceHeight();
                nOrignalAspect = render.getSurfaceRatio();
                nLastScaleX = mOverlayParameters.scaleX;
                nLastScaleY = mOverlayParameters.scaleY;
                Logger.v(TAG, "measure GLDisplayArea aspect " + render.getSurfaceRatio());
                measureDisplayArea(nTextEffectWidth, nTextEffectHeight, duration);
                RectF area = new RectF();
                // Converts view pixels to GL coordinates. For a height of 1000, a top of 250 gives
                // 1 - 0.5 = 0.5. For a width of 1000, a left of 750 gives (1500 - 1000) / 1000 =
                // 0.5.
                area.top = 1 - mOverlayViewBound.top * 2.0f / nTextEffectHeight;
                area.bottom = 1 - mOverlayViewBound.bottom * 2.0f / nTextEffectHeight;
                area.left = (mOverlayViewBound.left * 2.0f - nTextEffectWidth) / nTextEffectWidth;
                area.right = (mOverlayViewBound.right * 2.0f - nTextEffectWidth) / nTextEffectWidth;
                mOrigianlGLDisplayArea = area;
                Logger.i(TAG, "measureGLDisplayArea: overlay GL bounds " + area.left + " " + area.right + " "
                        + area.top + " " + area.bottom);
                bSizeChanged = false;
                Logger.v(TAG, "measureOriginalDisplayArea width pixels "
                        + ((area.right - area.left) * nTextEffectWidth / 2.0f)
                        + " scale " + mOverlayParameters.scaleX);
            }
        }
        List<UserTextInfo> userTextInfos = mRenderEffect.getUserTextInfos();
        for (int i = 0; i < userTextInfos.size(); i++) {
            UserTextInfo info = userTextInfos.get(i);
            // This must follow measurement, because measureDisplayArea attaches its own cloned,
            // texture-less RenderData to the effect; this puts the textured ones back.
            mRenderEffect.setUserTextRenderData(info.getUserTextID(), mRenderDatas[i]);
        }
        // Only these two built-in line overlays are clipped to their display area through the
        // stencil.
        if (!drawMask && mOrigianlGLDisplayArea != null && mEffectID != null
                && mEffectID.equals("com.vivo.videoeditor.builtin.title.line")) {
            yuseStencil = true;
        }
        if (!drawMask && mOrigianlGLDisplayArea != null && mEffectPath != null
                && mEffectPath.equals("assets:/theme/Overlay_line")) {
            yuseStencil = true;
        }
        if (yuseStencil) {
            renderToStencil(render);
            render.useStencil();
        }
        // Also restores the full transform after measureDisplayArea left a scale-only copy on the
        // effect.
        mRenderEffect.setTransformParameters(mOverlayParameters);
        Logger.d(TAG, "mOverlayParameters " + mOverlayParameters.toString());
        mRenderEffect.setShowTextBorder(showBorder);
        if (showBorder) {
            // With the border shown, the frame at half the duration is drawn, matching the frame
            // that measureDisplayArea measures.
            mRenderEffect.renderFrame(render, duration / 2, duration, scale);
        } else {
            mRenderEffect.renderFrame(render, time, duration, scale);
        }

        if (yuseStencil) {
            render.stencilEnd();
        }
        return ErrorCode.NONE;
    }

    /**
     * Lottie-based effects are measured as whole item rectangles rather than trimmed to each
     * line's text bound.
     */
    boolean isFixArea() {
        return (mRenderEffect != null && mRenderEffect instanceof LottieTextOverlayEffect);
    }

    @Override
    public void measureDisplayArea(int viewWidth, int viewHeight, int renderDuration) {
        nViewWidth = viewWidth;
        nViewHeight = viewHeight;
        List<UserTextInfo> userTextInfos = mRenderEffect.getUserTextInfos();
        if (userTextInfos == null) {
            Logger.i(TAG, "userTextInfos is null.");
            return;
        }
        RenderData[] renderDatas = new RenderData[userTextInfos.size()];
        for (int i = 0; i < userTextInfos.size(); i++) {
            UserTextInfo info = userTextInfos.get(i);
            // Existing textured data is cloned rather than used directly, so measurement never
            // touches the live objects; without it, texture-less data is built just for sizes.
            if (mRenderDatas == null || mRenderDatas[i] == null) {
                String str = mTitleString[i];
                if (str == null) {
                    str = info.getUserText();
                }
                renderDatas[i] = buildRenderData(str, nTextScale, mTypeface, info, false, null, false);
            } else {
                renderDatas[i] = mRenderDatas[i].clone();
            }
            mRenderEffect.setUserTextRenderData(info.getUserTextID(), renderDatas[i]);
        }
        FakeLayerRender render = new FakeLayerRender();
        render.setViewPortSize(viewWidth, viewHeight);
        render.renderFrameBegain();
        TransformParameters para = mOverlayParameters.cloneItem();
        para.setEnableAll(false);
        para.setEnableScale(true);
        mRenderEffect.setTransformParameters(para);
        mRenderEffect.renderFrame(render, renderDuration / 2, renderDuration, 1000);
        render.renderFrameDone();
        // The fake render keys each drawn rectangle by the RenderData it drew, so the lookups
        // below must use the same renderDatas objects passed to the effect.
        Map<RenderData, RectF> rects = render.getTextureRectangle();
        // The array length comes from getLineCount, which is the effect's text count.
        mTextureRects = new RectF[getLineCount()];
        for (int i = 0; i < mTextureRects.length; i++) {
            RectF rect = rects.get(renderDatas[i]);
            if (rect == null) {
                Logger.e(TAG, "measureDisplayArea get text area failed " + i);
                continue;
            }
            RectF bound = renderDatas[i].mTextBound;
            RectF area = new RectF();
            // Converts GL coordinates to view pixels with y pointing down: for a width of 1000, an
            // x of -0.5 maps to (0.5) * 500 = 250.
            area.left = (rect.left + 1.0f) * viewWidth / 2.0f;
            area.right = (rect.right + 1.0f) * viewWidth / 2.0f;
            area.top = (1 - rect.top) * viewHeight / 2.0f;
            area.bottom = (1 - rect.bottom) * viewHeight / 2.0f;
            if (isFixArea()) {
                mTextureRects[i] = new RectF(area);
            } else {
                mTextureRects[i] = new RectF();
                // Trims the drawn texture rectangle to the text bound inside it. For a
                // 400-pixel-wide texture drawn 800 pixels wide, a bound.left of 40 adds 800 * 40 /
                // 400 = 80 pixels.
                mTextureRects[i].left = area.left
                    + (area.right - area.left) * bound.left / renderDatas[i].getTextureWidth();
                mTextureRects[i].right = area.left
                    + (area.right - area.left) * bound.right / renderDatas[i].getTextureWidth();
                mTextureRects[i].top = area.top
                    + (area.bottom - area.top) * bound.top / renderDatas[i].getTextureHeight();
                mTextureRects[i].bottom = area.top
                    + (area.bottom - area.top) * bound.bottom / renderDatas[i].getTextureHeight();
            }
            Logger.v(TAG, "measureDisplayArea getOverlayBounding text " + i + ": original "
                    + area.left + " " + area.right + " " + area.top + " " + area.bottom);
            Logger.v(TAG, "measureDisplayArea getOverlayBounding text " + i + ": convert "
                    + mTextureRects[i].left + " " + mTextureRects[i].right + " " + mTextureRects[i].top + " "
                    + mTextureRects[i].bottom);
        }

        if (!isFixArea()) {
            // This takes the union of all measured lines: the smallest left/top and the largest
            // right/bottom, since y grows downward. Lines without a rect are skipped.
            RectF tmpRectF = null;
            for (int i = 0; i < mTextureRects.length; i++) {
                if (mTextureRects[i] == null) {
                    continue;
                }
                if (tmpRectF == null) {
                    tmpRectF = new RectF(mTextureRects[i]);
                    continue;
                }
                if (mTextureRects[i].left < tmpRectF.left) {
                    tmpRectF.left = mTextureRects[i].left;
                }
                if (mTextureRects[i].right > tmpRectF.right) {
                    tmpRectF.right = mTextureRects[i].right;
                }
                if (mTextureRects[i].top < tmpRectF.top) {
                    tmpRectF.top = mTextureRects[i].top;
                }
                if (mTextureRects[i].bottom > tmpRectF.bottom) {
                    tmpRectF.bottom = mTextureRects[i].bottom;
                }
            }
            mOverlayViewBound = tmpRectF != null ? tmpRectF : new RectF();
        } else {
            // For fixed-area effects, the fake render's rectangle around all drawn items is
            // converted to view pixels the same way as the per-line rectangles.
            RectF area = render.getAllItemRect();
            mOverlayViewBound = new RectF();
            mOverlayViewBound.left = (area.left + 1.0f) * viewWidth / 2.0f;
            mOverlayViewBound.right = (area.right + 1.0f) * viewWidth / 2.0f;
            mOverlayViewBound.top = (1 - area.top) * viewHeight / 2.0f;
            mOverlayViewBound.bottom = (1 - area.bottom) * viewHeight / 2.0f;
            Logger.v(TAG, "measureDisplayArea overlay area original "
                    + area.left + " " + area.right + " " + area.top + " " + area.bottom);
            Logger.v(TAG, "measureDisplayArea overlay area convert "
                    + mOverlayViewBound.left + " " + mOverlayViewBound.right + " "
                    + mOverlayViewBound.top + " " + mOverlayViewBound.bottom);
        }
        // The fake render is released once its rectangles have been read.
        render.release();
        Logger.i(TAG, "measureDisplayArea: texture view bounds " + mOverlayViewBound.left + " " + mOverlayViewBound.right
                + " " + mOverlayViewBound.top + " " + mOverlayViewBound.bottom);

    }

    @Override
    public int getUserTextCount() {
        if (mRenderEffect != null) {
            return mRenderEffect.getTextCount();
        } else {
            return 1;
        }
    }

    @Override
    public UserTextInfo getUserTextInfo(int index) {
        return mRenderEffect.getUserTextInfos().get(index);
    }

    @Override
    public RectF getOrigianlGLDisplayArea() {
        return mOrigianlGLDisplayArea;
    }

    @Override
    public void setTransformParameters(TransformParameters parameters) {
        if (mOverlayParameters.scaleX != parameters.scaleX || mOverlayParameters.scaleY != parameters.scaleY) {
            Logger.i(TAG, "setParam scale " + parameters.scaleX);
            bSizeChanged = true;
        }
        mOverlayParameters = parameters;
    }

    @Override
    public List<PointF> getOverlayBoundingPoints() {
        Logger.v(TAG, "getOverlayBoundingPoints view size " + nViewWidth + " x " + nViewHeight);
        if (mOverlayViewBound == null) {
            Logger.e(TAG, "getOverlayBoundingPoints overlay rect is NULL");
            return null;
        }
        List<PointF> list = new ArrayList<PointF>();
        PointF point = new PointF();
        point.x = mOverlayViewBound.left;
        point.y = mOverlayViewBound.top;
        PointF point2 = new PointF();
        point2.x = mOverlayViewBound.left;
        point2.y = mOverlayViewBound.bottom;
        PointF point3 = new PointF();
        point3.x = mOverlayViewBound.right;
        point3.y = mOverlayViewBound.bottom;
        PointF point4 = new PointF();
        point4.x = mOverlayViewBound.right;
        point4.y = mOverlayViewBound.top;
        list.add(point);
        list.add(point2);
        list.add(point3);
        list.add(point4);
        for (int i = 0; i < list.size(); i++) {
            double angle = Math.toRadians(-mOverlayParameters.rotationZ);
            PointF p = list.get(i);
            // The X position is scaled by half the view width into pixels; the Y position is
            // negated here and scaled by half the height below, because view y grows downward.
            float translateX = mOverlayParameters.getPositionX() * nViewWidth / 2;
            float translateY = -mOverlayParameters.getPositionY();
            int width = nViewWidth;
            int height = nViewHeight;
            // width / 2 is integer division, so an odd width of 1001 uses a center of 500.
            float aX = p.x - width / 2;
            float aY = p.y - height / 2;
            float x = (float)(aX * Math.cos(angle) + aY * Math.sin(angle)) + translateX + width / 2;
            float y = (float)(-aX * Math.sin(angle) + aY * Math.cos(angle)) + translateY * height / 2.0f + height / 2;
            Logger.d(TAG, "getOverlayBoundingPoints point " + p.x + ", y " + p.y + " convert x = " + x + " y " + y);
            p.x = x;
            p.y = y;
        }
        return list;
    }

    /**
     * 获取点击点对应的文字id
     *
     * @return 没有命中返回-1
     */
    @Override
    public int getTextHitIndex(float px, float py) {
        Logger.d(TAG, "getTextHitIndex origin x = " + px + ", y = " + py + ", viewWidth = " + nViewWidth + ", viewHeight = " + nViewHeight);
        float translateX = mOverlayParameters.getPositionX() * nViewWidth / 2;
        float translateY = -mOverlayParameters.getPositionY() * nViewHeight / 2;
        Logger.d(TAG, "getTextHitIndex translateX " + translateX + " translateY " + translateY);
        px = px - nViewWidth / 2 - translateX;
        py = py - nViewHeight / 2 - translateY;
        // The rotation here is +rotationZ, which undoes the -rotationZ used for the bounding
        // points.
        double angle = Math.toRadians(mOverlayParameters.rotationZ);
        float x = (float)(px * Math.cos(angle) + py * Math.sin(angle)) + nViewWidth / 2;
        float y = (float)(-px * Math.sin(angle) + py * Math.cos(angle)) + nViewHeight / 2;
        Logger.d(TAG, "getTextHitIndex convert x = " + x + ", y " + y);
        for (int i = 0; i < mTextureRects.length; i++) {
            if (mTextureRects[i] == null) {
                continue;
            }
            Logger.d(TAG, "getTextHitIndex mTextureRects: " + mTextureRects[i].toShortString());
            if (x > mTextureRects[i].left && x < mTextureRects[i].right && y > mTextureRects[i].top
                    && y < mTextureRects[i].bottom) {
                Logger.v(TAG, "getTextHitIndex hit " + i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws the overlay's GL display area into the stencil buffer, applying the same translation
     * and rotation the overlay uses, so the later text draw is clipped to that rectangle. X bounds
     * and the X center are scaled by the surface ratio so both use the same horizontal units. The
     * matrix is pushed and popped so the stencil transform does not leak into the text draw.
     */
    void renderToStencil(LayerRender render) {
        render.getRenderMatrix().pushMatrix();
        render.setDefaultProjection();
        RenderParam param = RenderParam.createRectParam();
        param.setRectangleBounds(mOrigianlGLDisplayArea.left * render.getSurfaceRatio(),
                mOrigianlGLDisplayArea.bottom,
                mOrigianlGLDisplayArea.right * render.getSurfaceRatio(),
                mOrigianlGLDisplayArea.top);
        RenderData rData = new RenderData();
        if (mOverlayParameters.isEnableTranslate()) {
            render.getRenderMatrix().translate(mOverlayParameters.centerX * render.getSurfaceRatio(),
                    mOverlayParameters.centerY, mOverlayParameters.centerZ);
        }
        if (mOverlayParameters.isEnableRotation()) {
            render.getRenderMatrix().rotate(-mOverlayParameters.rotationZ, 0, 0, 1);
        }
        render.drawStencilStart();
        render.drawColor(param, rData);
        render.drawStencilEnd();
        render.getRenderMatrix().popMatrix();
    }

    @Override
    public void setOverlayEffect(String category) {
        Logger.i(TAG, "setOverlayEffect " + category);
        mEffectID = category;
        mEffectPath = null;
        mRenderEffect = ThemeLibrary.getTextOverlayEffectById(category);
        if (mRenderEffect == null) {
            Logger.e(TAG, "load effect failed! " + category);
        }
        bNeedUpdateTexture = true;
    }

    @Override
    public void setOverlayEffectByPath(String path) {
        Logger.i(TAG, "setOverlayEffectByPath " + path);
        mEffectPath = path;
        mEffectID = null;
        // Override texts are cleared when switching to or from a Lottie effect, since the line
        // layout can differ between the two kinds.
        boolean bLottieEffectBefore = (mRenderEffect != null && mRenderEffect instanceof LottieTextOverlayEffect);
        mRenderEffect = ThemeLibrary.getTextOverlayEffectByPath(path);
        if (mRenderEffect == null) {
            Logger.e(TAG, "setOverlayEffectByPath load effect failed! " + path);
        } else {
            boolean bLottieEffectAfter = (mRenderEffect instanceof LottieTextOverlayEffect);
            if (bLottieEffectBefore || bLottieEffectAfter) {
                for (int i = 0; i < mTitleString.length; i++) {
                    mTitleString[i] = null;
                }
                Logger.i(TAG,  "mTitleString clean complete");
            }
            bNeedUpdateTexture = true;
        }
    }

    @Override
    public void setFontPath(String path) {
        Logger.i(TAG, "setFontPath " + path);
        mFontPath = path;
        if (mTypefaceMap.containsKey(mFontPath)) {
            mTypeface = mTypefaceMap.get(mFontPath);
        } else {
            mTypeface = StringBitmapMaker.loadTypeface(mFontPath);
            mTypefaceMap.put(mFontPath, mTypeface);
        }
        bNeedUpdateTexture = true;
    }

    @Override
    public void setTextColor(int color) {
        Logger.v(TAG, "setTextColor " + Integer.toHexString(color));
        nTextColor = color;
        isSetColor = true;
        bNeedUpdateTexture = true;
    }

    @Override
    public void setBackgroundColor(int color) {
        Logger.i(TAG, "setBackgroundColor " + Integer.toHexString(color));
        nBackgroundColor = color;
        bNeedUpdateTexture = true;
    }

    @Override
    public void setBackgroundRoundAngle(int angle) {
        nBackgroundRadius = angle;
        bNeedUpdateTexture = true;
    }

    @Override
    public int renderFrame(LayerRender render, int time, int duration, int scale, boolean showBorder,
            boolean SecondPass) {
        if (mRenderEffect == null) {
            return 0;
        }
        render.pushColorEffect();
        render.getColorEffect().setAlpha(mTextAlpha);
        renderContent(render, time, duration, scale, false, showBorder, SecondPass);
        render.popColorEffect();
        return 0;
    }

    @Override
    public void setTextMaxLine(int maxLine) {
        Logger.v(TAG, "setTextMaxLine " + maxLine);
        mTextMaxLine = maxLine;
    }

    @Override
    public void setIsAutoSize(boolean autoSize) {
        Logger.v(TAG, "setIsAutoSize " + autoSize);
        mIsAutoSize = autoSize;
    }

    @Override
    public void setAnimationTime(int animTime){}
}
