/*
 * Draws a selection outline, with optional icons at its corners, around an overlay through two
 * OpenGL effects, and hit-tests view touches against the outline and its icons.
 * setRectanglePsotion stores the overlay rectangle in GL units (-1 to 1) and widens it by the
 * padding. setTransformParameters supplies the position and rotationZ that both onRender and the
 * hit tests apply on top of that rectangle. Icons are registered per corner, as resource IDs or
 * Drawables; onRender turns each one into a GL texture once and caches it in mOutLineIconDataMap
 * until the icon is replaced or release is called. setOutlineSize and the padding setters should
 * run before setRectanglePsotion, because the padding is converted to GL units with the size
 * current at that moment.
 */
package com.vivo.videoeditorsdk.layer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.theme.OverlayOutlineEffect;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.NightModeUtil;
import com.vivo.videoeditorsdk.utils.UI;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OverlayOutline {
    private String TAG = "OverlayOutline";

    /**
     * Overlay size in view units; the hit tests scale the GL range by half of it, so -1 maps to 0
     * and 1 maps to the full width or height.
     */
    int nOverlayWidthDp = 106;
    int nOverlayHeightDp = 20;

    int nOverlayLineWidth = 5;
    int nOverlayLineGap = 10;

    float nIconSizeDp = 15;
    float nLineSizeDp = 0.5f;

    float nOutlineLeftRightPaddingDp = 15;
    float nOutlineTopBottomPaddingDp = 15;

    float nScale = 1.0f;
    boolean bShowOutline = false;
    boolean bShowIcon = false;
    /**
     * Picks how onRender turns resource-ID icons into bitmaps: the SVG type goes through a
     * Drawable, any other value decodes the resource directly.
     */
    int nIconType = kOutLine_Icon_Type_PNG;

    /**
     * Icon source types accepted by setIconType.
     */
    public static final int kOutLine_Icon_Type_PNG = 1;
    public static final int kOutLine_Icon_Type_SVG = 2;

    /**
     * Corner keys for the icon maps and the non-zero results of getHitIconArea.
     */
    public static final int kOutLine_Pos_LeftTop = 1;
    public static final int kOutLine_Pos_RightTop = 2;
    public static final int kOutLine_Pos_LeftBottom = 3;
    public static final int kOutLine_Pos_RightBottom = 4;

    /**
     * Values for setLineStyle; the dot style also turns the shadow off.
     */
    public static final int kOutLine_Line_Line = 5;
    public static final int kOutLine_Line_Dot = 6;

    /**
     * Icon maps keyed by corner constant. The two source maps share one texture cache, so an ID
     * icon and a Drawable at the same corner use a single cached texture.
     */
    Map<Integer, Integer> mOutLineIconIDMap = new HashMap<>();
    Map<Integer, Drawable> mOutLineIconDrawableMap = new HashMap<>();
    Map<Integer, RenderData> mOutLineIconDataMap = new HashMap<>();

    int mOutlineColor = Color.WHITE;
    /**
     * Black with an alpha of 5 out of 255; the five shadow passes in onRender stack on top of each
     * other.
     */
    int mShadowColor = 0x05000000;
    boolean mOutlineShadow = true;  // 默认文字外框加阴影

    TransformParameters mTransformParameters;

    RectF mRectArea;  //draw area, (-1.0,1.0)

    OverlayOutlineEffect mOverlayOutlineEffect;
    OverlayOutlineEffect mShadowOutlineEffect;

    int mLineStyle = OverlayOutline.kOutLine_Line_Line;     // 外框样式：线条，点状虚线

    private float mDottedLineStep = 10;
    private float mDottedLineInterval = 10;

    public OverlayOutline() {

    }

    public float getDottedLineInterval() {
        return mDottedLineInterval;
    }

    public float getDottedLineStep() {
        return mDottedLineStep;
    }

    /**
     * Returns the corner constant whose icon square contains the touch, or 0 when none does or the
     * outline rectangle was never set. Each square is 3 * dip2px(nIconSizeDp) on a side, centred
     * on a corner. Corners are tested in the order LeftTop, LeftBottom, RightTop, RightBottom, and
     * the first match wins if squares overlap. Only corners that have an icon in either map are
     * tested.
     */
    public int getHitIconArea(float x, float y) {
        if (mRectArea == null) {
            Logger.e(TAG, "getHitIconArea error, outline is not show!");
            return 0;
        }

        //gl coord (-1, 1) to view coord
        RectF mGlOutLineRect = new RectF();
        // GL x to view x: with left = -0.5, positionX = 0 and width 106, (-0.5 + 1 + 0) * 106 / 2
        // = 26.5.
        mGlOutLineRect.left = (mRectArea.left + 1.0f + mTransformParameters.getPositionX()) * nOverlayWidthDp / 2.0f;
        mGlOutLineRect.right = (mRectArea.right + 1.0f + mTransformParameters.getPositionX()) * nOverlayWidthDp / 2.0f;
        //gl 坐标系与屏幕坐标系（原点：左上角）是反过来的
        mGlOutLineRect.top = ((1.0f - mRectArea.top - mTransformParameters.getPositionY())  * nOverlayHeightDp) / 2.0f;
        mGlOutLineRect.bottom = ((1.0f - mRectArea.bottom - mTransformParameters.getPositionY())  * nOverlayHeightDp) / 2.0f;

        // The touch square is three times the drawn icon size, which makes the icons easier to
        // hit.
        float nIconSizePx = 3 * UI.dip2px(nIconSizeDp);

        RectF iconRect = new RectF();
        iconRect.left = -nIconSizePx/2.0f;
        iconRect.right = nIconSizePx/2.0f;
        iconRect.top = -nIconSizePx/2.0f;
        iconRect.bottom = nIconSizePx/2.0f;

        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getHitIconArea position: " + x + " "+ y + " outline area: " + mGlOutLineRect.left + "  " + mGlOutLineRect.right + " " +mGlOutLineRect.top + " " + mGlOutLineRect.bottom + " nIconSizePx " + nIconSizePx);
        }

        //以overlay中心作为旋转中心点
        float centerX = (mTransformParameters.getPositionX()  + 1.0f) * nOverlayWidthDp / 2.0f;
        float centerY = ((1.0f- mTransformParameters.getPositionY())  * nOverlayHeightDp) / 2.0f;

        //纠正
        float adjX = 0;
        float adjY = 0;

        // Rotates the touch around the overlay centre by rotationZ degrees, so it can be tested
        // against the unrotated, axis-aligned rectangle. At 90 degrees a touch 10 units right of
        // the centre maps to adjX = centerX and adjY = centerY - 10.
        adjX = (float) (centerX + Math.cos(Math.toRadians(mTransformParameters.rotationZ)) * ((x-centerX)));
        adjX = (float) (adjX + Math.sin(Math.toRadians(mTransformParameters.rotationZ)) * ((y-centerY)));

        adjY = (float) (centerY - Math.sin(Math.toRadians(mTransformParameters.rotationZ)) * ((x-centerX)));
        adjY = (float) (adjY + Math.cos(Math.toRadians(mTransformParameters.rotationZ)) * ((y-centerY)));

        if (Logger.getIsDebug()) {
            Logger.v(TAG, "getHitIconArea position: " + adjX + ", " + adjY);
        }

        if (mOutLineIconIDMap.containsKey(kOutLine_Pos_LeftTop) || mOutLineIconDrawableMap.containsKey(kOutLine_Pos_LeftTop)) {
            if (adjX > mGlOutLineRect.left + iconRect.left && adjX < mGlOutLineRect.left + iconRect.right &&
                    adjY > mGlOutLineRect.top + iconRect.top && adjY < mGlOutLineRect.top + iconRect.bottom) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getHitIconArea kOutLine_Pos_LeftTop");
                }
                return kOutLine_Pos_LeftTop;
            }
        }

        if (mOutLineIconIDMap.containsKey(kOutLine_Pos_LeftBottom) || mOutLineIconDrawableMap.containsKey(kOutLine_Pos_LeftBottom)) {
            if (adjX > mGlOutLineRect.left + iconRect.left && adjX < mGlOutLineRect.left + iconRect.right &&
                    adjY > mGlOutLineRect.bottom + iconRect.top && adjY < mGlOutLineRect.bottom + iconRect.bottom) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getHitIconArea kOutLine_Pos_LeftBottom");
                }
                return kOutLine_Pos_LeftBottom;
            }
        }

        if (mOutLineIconIDMap.containsKey(kOutLine_Pos_RightTop) || mOutLineIconDrawableMap.containsKey(kOutLine_Pos_RightTop)) {
            if (adjX > mGlOutLineRect.right + iconRect.left && adjX < mGlOutLineRect.right + iconRect.right &&
                    adjY > mGlOutLineRect.top + iconRect.top && adjY < mGlOutLineRect.top + iconRect.bottom) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getHitIconArea kOutLine_Pos_RightTop");
                }
                return kOutLine_Pos_RightTop;
            }
        }

        if (mOutLineIconIDMap.containsKey(kOutLine_Pos_RightBottom) || mOutLineIconDrawableMap.containsKey(kOutLine_Pos_RightBottom)) {
            if (adjX > mGlOutLineRect.right + iconRect.left && adjX < mGlOutLineRect.right + iconRect.right &&
                    adjY > mGlOutLineRect.bottom + iconRect.top && adjY < mGlOutLineRect.bottom + iconRect.bottom) {
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "getHitIconArea kOutLine_Pos_RightBottom");
                }
                return kOutLine_Pos_RightBottom;
            }
        }

        return 0;
    }

    public float getIconSize() {
        return nIconSizeDp;
    }

    public float getIconSizePx() {
        return UI.dip2px(nIconSizeDp);
    }

    public int getLineStyle() {
        return mLineStyle;
    }

    public int getOutLineIconResourceID(int nPos) {
        // 0 means no resource-ID icon is set at that corner.
        if (mOutLineIconIDMap.containsKey(nPos)) {
            return mOutLineIconIDMap.get(nPos);
        }
        return 0;
    }

    public int getOutlineColor() {
        return mOutlineColor;
    }

    public Drawable getOutlineIconDrawable(int nPos) {
        if (mOutLineIconDrawableMap.containsKey(nPos)) {
            return mOutLineIconDrawableMap.get(nPos);
        }

        return null;
    }

    public float getOutlineLeftRightPadding() {
        return nOutlineLeftRightPaddingDp;
    }

    public boolean getOutlineShadow() {
        return mOutlineShadow;
    }

    public float getOutlineTopBottomPadding() {
        return nOutlineTopBottomPaddingDp;
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    public boolean getVisable() {
        return bShowOutline;
    }

    /**
     * Returns true only when the touch lies strictly inside the padded outline rectangle, after
     * the same GL-to-view mapping and rotation correction as getHitIconArea. Edges count as
     * outside, and the result is false when either the rectangle or the transform is missing.
     */
    public boolean isHitOutline(float x, float y) {
        if (mRectArea == null || mTransformParameters == null) {
            Logger.e(TAG, "isHitOutline error, outline is not show!");
            return false;
        }

        //gl coord (-1, 1) to view coord
        RectF mGlOutLineRect = new RectF();
        mGlOutLineRect.left = (mRectArea.left + 1.0f + mTransformParameters.getPositionX()) * nOverlayWidthDp / 2.0f;
        mGlOutLineRect.right = (mRectArea.right + 1.0f + mTransformParameters.getPositionX()) * nOverlayWidthDp / 2.0f;
        //gl 坐标系与屏幕坐标系（原点：左上角）是反过来的
        mGlOutLineRect.top = ((1.0f - mRectArea.top - mTransformParameters.getPositionY())  * nOverlayHeightDp) / 2.0f;
        mGlOutLineRect.bottom = ((1.0f - mRectArea.bottom - mTransformParameters.getPositionY())  * nOverlayHeightDp) / 2.0f;

        if (Logger.getIsDebug()) {
            Logger.v(TAG, "isHitOutline origin position: " + x + ", " + y + ", nOverlayWidthDp = " + nOverlayWidthDp + ", nOverlayHeightDp = " + nOverlayHeightDp);
        }

        //以overlay中心作为旋转中心点
        float centerX = (mTransformParameters.getPositionX()  + 1.0f) * nOverlayWidthDp / 2.0f;
        float centerY = ((1.0f- mTransformParameters.getPositionY())  * nOverlayHeightDp) / 2.0f;

        //纠正
        float adjX = 0;
        float adjY = 0;
        adjX = (float) (centerX + Math.cos(Math.toRadians(mTransformParameters.rotationZ)) * ((x-centerX)));
        adjX = (float) (adjX + Math.sin(Math.toRadians(mTransformParameters.rotationZ)) * ((y-centerY)));

        adjY = (float) (centerY - Math.sin(Math.toRadians(mTransformParameters.rotationZ)) * ((x-centerX)));
        adjY = (float) (adjY + Math.cos(Math.toRadians(mTransformParameters.rotationZ)) * ((y-centerY)));

        boolean bInsideOutline = false;
        if (adjX > mGlOutLineRect.left && adjX < mGlOutLineRect.right &&
                adjY > mGlOutLineRect.top && adjY < mGlOutLineRect.bottom) {
            bInsideOutline = true;
        }

        if (Logger.getIsDebug()) {
            Logger.v(TAG, "isHitOutline position: "+ bInsideOutline + " " + adjX + " " + adjY + " outline area: " + mGlOutLineRect.left + "  " + mGlOutLineRect.right + " " + mGlOutLineRect.top + " " + mGlOutLineRect.bottom);
        }

        return bInsideOutline;
    }

    /**
     * Draws nothing while hidden. Otherwise it makes sure every registered icon has a texture,
     * then draws the shadow passes and finally the outline itself.
     */
    public void onRender(LayerRender render) {
        if (!bShowOutline) {
            return;
        }
        // The outline colour is read only here, when the effect is created. setOutlineColor
        // therefore has no effect on an existing effect until release clears it.
        if (mOverlayOutlineEffect == null) {
            mOverlayOutlineEffect = new OverlayOutlineEffect(mOutlineColor);
        }

        Resources res = null;
        res = VideoEditorConfig.getResource();
        Iterator item = mOutLineIconIDMap.keySet().iterator();
        while (item.hasNext()) {
            int nKey = (int)item.next();
            Bitmap iconBmp;
            RenderData iconData;
            // A cached texture is reused, so each icon is decoded and uploaded only once.
            if (mOutLineIconDataMap.containsKey(nKey)) {
                iconData = mOutLineIconDataMap.get(nKey);
            } else {
                int nIconID = mOutLineIconIDMap.get(nKey);
                if (nIconType == kOutLine_Icon_Type_SVG) {
                    Drawable drawable = ContextCompat.getDrawable(VideoEditorConfig.getContext(), nIconID);
                    // A BitmapDrawable's bitmap is copied because it is recycled after upload.
                    // Other drawables, such as vectors, are drawn onto a new bitmap at their
                    // intrinsic size with night mode disabled.
                    if (drawable instanceof BitmapDrawable) {
                        iconBmp = ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                    } else if (drawable != null) {
                        iconBmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(iconBmp);
                        NightModeUtil.disableNightMode(canvas);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    } else {
                        iconBmp = null;
                    }
                } else {
                    iconBmp = BitmapFactory.decodeResource(res, nIconID);
                }

                if (iconBmp == null) {
                    Logger.e(TAG, "iconBmp null");
                    // Returns from the whole render, so this frame draws neither the remaining
                    // icons nor the outline or shadow.
                    return;
                }
                int nTextureID = GlUtil.initTexture(iconBmp);
                iconData = new RenderData();
                iconData.eTextureType = TextureType.Bitmap;
                iconData.mTextureWdith = iconBmp.getWidth();
                iconData.mTextureHeight = iconBmp.getHeight();
                iconData.nTextureId = nTextureID;
                mOutLineIconDataMap.put(nKey, iconData);
                // The pixels now live in the texture, so the decoded bitmap is freed.
                iconBmp.recycle();
                if (Logger.getIsDebug()) {
                    Logger.v(TAG, "Gen icon bitmap pos " + nKey + " resouce " + nIconID);
                }
            }

            // Hands the texture to the effect under its corner key.
            mOverlayOutlineEffect.setTexture(nKey, iconData);
        }

        Iterator iterator = mOutLineIconDrawableMap.keySet().iterator();
        while (iterator.hasNext()) {
            int nKey = (int)iterator.next();
            Bitmap iconBmp;
            RenderData iconData;
            if (mOutLineIconDataMap.containsKey(nKey)) {
                iconData = mOutLineIconDataMap.get(nKey);
            } else {
                Drawable drawable = mOutLineIconDrawableMap.get(nKey);

                if (drawable instanceof BitmapDrawable) {
                    // This bitmap belongs to the Drawable and is used as is; it is not recycled
                    // further down.
                    iconBmp = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable != null) {
                    iconBmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(iconBmp);
                    NightModeUtil.disableNightMode(canvas);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    iconBmp = null;
                }

                if (iconBmp == null) {
                    Logger.e(TAG, "iconBmp null");
                    return;
                }

                int nTextureID = GlUtil.initTexture(iconBmp);
                iconData = new RenderData();
                iconData.eTextureType = TextureType.Bitmap;
                iconData.mTextureWdith = iconBmp.getWidth();
                iconData.mTextureHeight = iconBmp.getHeight();
                iconData.nTextureId = nTextureID;
                mOutLineIconDataMap.put(nKey, iconData);
                // Only bitmaps created here are recycled; a BitmapDrawable keeps its own bitmap.
                if (!(drawable instanceof BitmapDrawable)) {
                    iconBmp.recycle();
                }
            }

            mOverlayOutlineEffect.setTexture(nKey, iconData);
        }

        if (mOutlineShadow) {
            if (mShadowOutlineEffect == null) {
                mShadowOutlineEffect = new OverlayOutlineEffect(mShadowColor);
            }
        }

        // Five passes, from line size + 2.0 down to + 0.4 dp. The widest band gets one layer of
        // the faint shadow colour and the band nearest the line gets all five, which gives a soft
        // edge. The shadow has no icons, so it keeps the outline's shape.
        if(mOutlineShadow && mShadowOutlineEffect != null) {
            if (mRectArea != null) {
                mShadowOutlineEffect.setOutlineRect(mRectArea.left, mRectArea.top, mRectArea.right, mRectArea.bottom);
                mShadowOutlineEffect.setOffset(mTransformParameters.getPositionX(), mTransformParameters.getPositionY());
                mShadowOutlineEffect.setRotation(mTransformParameters.rotationZ);
                mShadowOutlineEffect.setIconVisiable(false);   // Shadow no icon, same size as outline
                mShadowOutlineEffect.setLineSizeDp(nLineSizeDp + 2.0f);
                mShadowOutlineEffect.renderFrame(render);
                mShadowOutlineEffect.setLineSizeDp(nLineSizeDp + 1.6f);
                mShadowOutlineEffect.renderFrame(render);
                mShadowOutlineEffect.setLineSizeDp(nLineSizeDp + 1.2f);
                mShadowOutlineEffect.renderFrame(render);
                mShadowOutlineEffect.setLineSizeDp(nLineSizeDp + 0.8f);
                mShadowOutlineEffect.renderFrame(render);
                mShadowOutlineEffect.setLineSizeDp(nLineSizeDp + 0.4f);
                mShadowOutlineEffect.renderFrame(render);
            }
        }

        if(mOverlayOutlineEffect != null) {
            if (mRectArea != null) {
                mOverlayOutlineEffect.setOutlineRect(mRectArea.left, mRectArea.top, mRectArea.right, mRectArea.bottom);
                mOverlayOutlineEffect.setOffset(mTransformParameters.getPositionX(), mTransformParameters.getPositionY());
                mOverlayOutlineEffect.setRotation(mTransformParameters.rotationZ);
                mOverlayOutlineEffect.setIconSizeDp(nIconSizeDp);
                mOverlayOutlineEffect.setLineSizeDp(nLineSizeDp);

                mOverlayOutlineEffect.setLineStyle(mLineStyle);
                // Step and interval are passed only for the dot style; the plain line style
                // ignores them.
                if (mLineStyle == kOutLine_Line_Dot) {
                    mOverlayOutlineEffect.setDottedLineStep(mDottedLineStep);
                    mOverlayOutlineEffect.setDottedLineInterval(mDottedLineInterval);
                }

                mOverlayOutlineEffect.setIconVisiable(bShowIcon);
                mOverlayOutlineEffect.renderFrame(render);
            }
        }

    }

    /**
     * Deletes every cached texture and drops both effects. The icon ID and Drawable maps are kept,
     * so the next onRender rebuilds the effects, with the current colours, and re-uploads the
     * textures.
     */
    public void release() {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "release");
        }
        mOverlayOutlineEffect = null;
        mShadowOutlineEffect = null;
        for(RenderData data : mOutLineIconDataMap.values()) {
            GlUtil.removeTexutre(data.nTextureId);
        }
        mOutLineIconDataMap.clear();
    }

    public void setDottedLineInterval(float interval) {
        Logger.i(TAG, "setDottedLineInterval " + interval);
        // Non-positive values are ignored and the previous value, 10 by default, stays.
        if (interval > 0) {
            this.mDottedLineInterval = interval;
        }
    }

    public void setDottedLineStep(float step) {
        Logger.i(TAG, "setDottedLineStep " + step);
        if (step > 0) {
            this.mDottedLineStep = step;
        }
    }

    public void setIconSize(float iconSize) {
        nIconSizeDp = iconSize;
    }

    /**
     * Stored in dp, so getIconSizePx converts back through dip2px.
     */
    public void setIconSizePx(float sizePx) { nIconSizeDp = UI.px2dip(sizePx); }

    public void setIconType(int nType) {
        nIconType = nType;
    }

    public void setIconVisiable(boolean visiable) {
        bShowIcon = visiable;
    }

    public void setLineSize(float lineSize) {
        nLineSizeDp = lineSize;
    }

    /**
     * Overrides any earlier setOutlineShadow call: the dot style turns the shadow off and every
     * other value turns it on. Call setOutlineShadow afterwards to change that.
     */
    public void setLineStyle(int style) {
        mLineStyle = style;

        if (style == kOutLine_Line_Dot) {
            setOutlineShadow(false);
        }else {
            setOutlineShadow(true);
        }
    }

    /**
     * Replacing an icon deletes its cached texture, so the next onRender uploads the new resource.
     */
    public void setOutLineIcon(int nPos, int iconId) {
        if (mOutLineIconIDMap.containsKey(nPos)) {
            mOutLineIconIDMap.remove(nPos);
            if (mOutLineIconDataMap.containsKey(nPos)) {
                GlUtil.removeTexutre(mOutLineIconDataMap.remove(nPos).nTextureId);
            }
        }
        mOutLineIconIDMap.put(nPos, iconId);
    }

    public void setOutlineColor(int color) { mOutlineColor = color; }

    /**
     * Works like setOutLineIcon, but for Drawable icons. The texture is dropped only when a
     * Drawable was already registered at that corner.
     */
    public void setOutlineIconDrawable(int nPos, Drawable drawable) {
        if (mOutLineIconDrawableMap.containsKey(nPos)) {
            mOutLineIconDrawableMap.remove(nPos);
            if (mOutLineIconDataMap.containsKey(nPos)) {
                GlUtil.removeTexutre(mOutLineIconDataMap.remove(nPos).nTextureId);
            }
        }

        mOutLineIconDrawableMap.put(nPos, drawable);
    }

    public void setOutlineLeftRightPadding(float padding) {
        nOutlineLeftRightPaddingDp = padding;
    }

    public void setOutlineShadow(boolean shadow) { mOutlineShadow = shadow; }

    /**
     * Used by both hit tests and by the padding conversion in setRectanglePsotion. A rectangle set
     * before this call keeps padding computed with the old size.
     */
    public void setOutlineSize(int nWidthDp,int nHegithDp) {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "setOutlineSize "+ nWidthDp + " x" + nHegithDp);
        }

        nOverlayWidthDp = nWidthDp;
        nOverlayHeightDp = nHegithDp;

    }

    public void setOutlineTopBottomPadding(float padding) {
        nOutlineTopBottomPaddingDp = padding;
    }

    /**
     * Copies the rectangle, so later changes to the caller's RectF do not move the outline, and
     * widens it by the padding. Each padding is converted from dp to pixels and then divided by
     * the overlay size: 45 px over a width of 1080 gives about 0.042 GL units.
     */
    void setRectanglePsotion(RectF rect) {
        mRectArea = new RectF(rect);
        if(Logger.getIsDebug()) {
            Logger.v(TAG, "setRectanglePsotion " + mRectArea);
        }

        float nOutLinePaddingWidthGl = UI.dip2px(nOutlineLeftRightPaddingDp) / nOverlayWidthDp;
        float nOutLinePaddingHeightGl = UI.dip2px(nOutlineTopBottomPaddingDp) / nOverlayHeightDp;
        mRectArea.left =  mRectArea.left - nOutLinePaddingWidthGl;
        mRectArea.right =  mRectArea.right + nOutLinePaddingWidthGl;
        //gl坐标系与屏幕坐标系相反
        mRectArea.top =  mRectArea.top + nOutLinePaddingHeightGl;
        mRectArea.bottom =  mRectArea.bottom - nOutLinePaddingHeightGl;

        if(Logger.getIsDebug()) {
            Logger.v(TAG, "setRectanglePsotion add padding " + mRectArea);
        }
    }

    public void setShadowColor(int color) { mShadowColor = color; }

    /**
     * Stored by reference: changes the caller makes to the parameters later show up in the next
     * render and hit test.
     */
    public void setTransformParameters(TransformParameters parameters) {
        mTransformParameters = parameters;
    }

    public void setVisiable(boolean visiable) {
        if (Logger.getIsDebug()) {
            Logger.v(TAG, "setVisiable "+ visiable);
        }
        bShowOutline = visiable;
    }
}
