/*
 * Renders one line of text into a GL texture and hands it to the layer renderer as bitmap-typed
 * render data. setString stores the text and flags it as changed. The next getRenderData call
 * deletes the old texture, then buildStringTexture draws the text into a bitmap and uploads it;
 * the texture id is kept until stop or another setString. Texture width and height are static, so
 * setTextureSize on one instance changes them for every TextClip and for getVisibleString.
 * getVisibleString runs the same font fitting without drawing, so callers can preview the
 * truncated text.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;

import com.vivo.videoeditorsdk.render.GlUtil;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;

public class TextClip extends Clip{
    String TAG = "TextClip";

    RenderData mRenderData;
    String mDrawString;

    /**
     * Font size bounds in pixels for the fitting loops; sizes are tried from the maximum down to
     * the minimum.
     */
    static int nMinStringHeight = 30;
    static int nMaxStringHeight = 140;
    /**
     * Horizontal margin on each side; the usable text width is the texture width minus twice this,
     * 1180 at the default 1280.
     */
    static int nTextGap = 50;
    static int nTextureHeight = 200;
    static int nTextureWidth = 1280;

    int nTextureId = 0;
    /**
     * Set by setString so the next getRenderData releases the old texture before building a new
     * one.
     */
    boolean bTextUpdated = false;

    public TextClip(){
        nDurationMs = 2000;
    }

    /*/
     * return string as we could see
     */
    public static String getVisibleString(String in_drawString) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // 样式设置成默认
        paint.setTypeface(null);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setTextAlign(Align.CENTER); // 设置文本居中

        int maxStringW = nTextureWidth - 2 * nTextGap;
        int nTextSize = nMaxStringHeight;

        // 找到最合适的字体大小
        while (nTextSize >= nMinStringHeight) {
            paint.setTextSize(nTextSize);
            if (paint.measureText(in_drawString) < maxStringW)
                break;
            nTextSize--;
        }

        TextPaint tp = new TextPaint(paint);
        String eString = TextUtils.ellipsize(in_drawString, tp, maxStringW, TruncateAt.END).toString();
        return eString;
    }

    int buildStringTexture() {
        Logger.v(TAG, "buildStringTexture " + mDrawString);
        Bitmap bm = Bitmap.createBitmap(nTextureWidth, nTextureHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // 样式设置成默认
        paint.setTypeface(null);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setTextAlign(Align.CENTER); // 设置文本居中

        int maxStringW = nTextureWidth - 2 * nTextGap;
        int nTextSize = nMaxStringHeight;

        // 找到最合适的字体大小
        while (nTextSize >= nMinStringHeight) {
            paint.setTextSize(nTextSize);
            if (paint.measureText(mDrawString) < maxStringW)
                break;
            nTextSize--;
        }

        TextPaint tp = new TextPaint(paint);
        String eString = TextUtils.ellipsize(mDrawString, tp, maxStringW, TruncateAt.END).toString();

        // top is negative and bottom positive, so fontTotalHeight is negative; with top −100 and
        // bottom 30 on a 200-high texture, offY is 100 + 65 − 30 = 135, the baseline passed to
        // drawText.
        FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.top - fontMetrics.bottom;
        int offY = (int) (nTextureHeight / 2 - fontTotalHeight / 2 - fontMetrics.bottom);
        canvas.drawText(eString, nTextureWidth / 2, offY, paint);
        // The bitmap is recycled right after upload and is not used again here.
        int nTexId = GlUtil.initTexture(bm);
        bm.recycle();
        return nTexId;
    }

    @Override
    protected void onStopVideo() {
    }

    @Override
    protected void onStopAudio() {
    }

    @Override
    protected RenderData onGetRenderData(LayerRender render, int nTimeMs, int playingFrameKey, boolean isFastSeeking) {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public RenderData getRenderData(LayerRender render, int nTimeMs, int nScreenWidth, int nScreenHeight, boolean bBlend) {
        // A pending text change releases the texture built for the previous text before a new one
        // is made.
        if (bTextUpdated) {
            GlUtil.removeTexutre(nTextureId);
            nTextureId = 0;
            bTextUpdated = false;
        }
        // Built lazily on the first request, after setString and after stop; a failed build leaves
        // the id at 0, so the next call tries again.
        if (nTextureId == 0 && mDrawString != null ){
             nTextureId = buildStringTexture();
             if (nTextureId == 0){
                 Logger.e(TAG, "buildStringTexture failed");
             }
        }

        // One RenderData is created per clip and reused; each call only refreshes its texture id,
        // so callers receive the same object every time.
        if (mRenderData == null){
            mRenderData = new RenderData();
            mRenderData.eTextureType = TextureType.Bitmap;
        }
        mRenderData.nTextureId = nTextureId;
        return mRenderData;
    }

    @Override
    public void seekTo(int nTimeMs) {

    }

    public void setString(String in_drawString){
        mDrawString = in_drawString;
        bTextUpdated = true;
    }

    /**
     * Writes the static fields, so the new size applies to all TextClip instances and takes effect
     * on the next texture build.
     */
    public void setTextureSize(int nWidth, int nHeight) {
        nTextureWidth = nWidth;
        nTextureHeight = nHeight;
    }

    public int getTextureHeight(){
        return nTextureHeight;
    }

    public int getTextureWidth(){
        return nTextureWidth;
    }

    @Override
    public void stop() {
        Logger.v(TAG, "stop");
        // Clearing the id lets getRenderData rebuild the texture if the clip is rendered again.
        if (nTextureId != 0){
            GlUtil.removeTexutre(nTextureId);
            nTextureId = 0;
        }
    }

    @Override
    public boolean isSeekdone() {
        return true;
    }

    @Override
    public Clip cloneClip() {
        return null;
    }
}
