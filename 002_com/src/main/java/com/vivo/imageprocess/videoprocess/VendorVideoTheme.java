/*
 * Describes a template-based video theme kept in one folder, where the music, LUT and template are
 * all found under mEffectPath. updateRenderEngine queries the template with a short-lived
 * offscreen engine for the current orientation and duration. When the template has text items, it
 * builds an AETextManager for them and passes that manager to the VideoCustomEffect instance. The
 * title getters and setters, the title rectangle and the hit test all read that manager, so until
 * an update finds text they return null or false, or do nothing. setAspect and setRenderDuration
 * only store values for the next update.
 */
package com.vivo.imageprocess.videoprocess;

import android.graphics.PointF;
import android.graphics.RectF;

import com.vivo.videoeditorsdk.effect.VideoTheme;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.ae_text.AETextManager;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import java.util.HashMap;
import java.util.Map;

public class VendorVideoTheme extends VideoTheme {

    String TAG = "VendorVideoTheme";
    String mEffectPath;
    ImageProcessRenderEngine.AeOutParam mTemplateInfo = null;
    /**
     * Read from the editor config once at construction; setAspect overrides it afterwards.
     */
    float nAspect = VideoEditorConfig.getAspectRatio();
    /**
     * 0 matches neither orientation mode, so the first updateRenderEngine call never takes the
     * early return.
     */
    int nLastAspectMode = 0;
    int nRenderDuration = 0;
    AETextManager mAeTextManager = null;
    private Map<String, String> mTextStringMap = new HashMap<>();

    public VendorVideoTheme(String path) {
        mEffectPath = path;
        mTemplateInfo = new ImageProcessRenderEngine.AeOutParam();
    }

    @Override
    public String getBackGroundMusic() {
        return mEffectPath +"/music.mp3";
    }

    public String getFilterPath() {
        return mEffectPath+"/lut.png";
    }

    @Override
    public RectF getTitlePos() {
        RectF rectF = null;
        if (mAeTextManager != null) {
            rectF = mAeTextManager.getTextPosByIndex(0);
        }

        Logger.i(TAG,"getTitlePos " + rectF);
        if ( rectF == null || mTemplateInfo == null) {
            return rectF;
        }

        RectF rect = new RectF();
        // Scales the template-space rectangle to the viewport. For example, left 200 with
        // nResWidth 1080 and a viewport width of 540 becomes 100.
        rect.left = rectF.left * nViewPortWidth / mTemplateInfo.nResWidth;
        rect.right = rectF.right * nViewPortWidth / mTemplateInfo.nResWidth;
        rect.bottom = rectF.bottom * nViewPortHeight / mTemplateInfo.nResHeight;
        rect.top = rectF.top * nViewPortHeight / mTemplateInfo.nResHeight;
        Logger.i(TAG,"getTitlePos convertRectF " + rect);
        return rect;
    }

    public PointF getTitleDuration() {
        if (mAeTextManager != null) {
            return mAeTextManager.getTextDurationByIndex(0);
        }
        return null;
    }

    @Override
    public String getTitle() {
        String str = null;
        if (mAeTextManager != null) {
            str = mAeTextManager.getTextByIndex(0);
        }
        return str;
    }

    @Override
    public void setTitle(String str) {
        Logger.i(TAG, "setTitle " + str);
        if (mAeTextManager != null) {
            mAeTextManager.setTextByIndex(0, str);
        }
    }

    public String getEffectPath() {
        return mEffectPath;
    }
    @Override
    public void updateRenderEngine() {
        Logger.d(TAG, "updateRenderEngine resPath:"+ mEffectPath + " nAspect " + nAspect + " nRenderDuration " + nRenderDuration +
                " nLastAspectMode " + nLastAspectMode);

        // 1: landscape, 2: portrait
        int nAspectMode = nAspect > 1 ? 1 : 2;
        // mTemplateInfo.nFrameNum holds the duration used in the last query, so the early return
        // happens only when neither the orientation nor the duration has changed.
        if (nAspectMode == nLastAspectMode && nRenderDuration == mTemplateInfo.nFrameNum) {
            //do nothing
            return;

        }

        // This engine exists only to read the template info and is released right after the query.
        VideoOffscreen offScreenRender = new VideoOffscreen();
        long engine = offScreenRender.createEngine();

        mTemplateInfo.nFrameNum = nRenderDuration;
        // Cleared first so a new query does not add to the previous text items.
        mTemplateInfo.lstAeSameStyleTextItem.clear();

        // A failure here is only logged. The method still releases the engine and continues with
        // whatever mTemplateInfo now holds.
        if (engine != 0 || offScreenRender.getAeTemplateInfo(mEffectPath, nAspectMode, mTemplateInfo) != 0) {
            Logger.e(TAG,"update() exit for bad param!! " + engine);
        }

        offScreenRender.release();

        Logger.i(TAG,"mTemplateInfo.lstAeSameStyleTextItem.size() " + mTemplateInfo.lstAeSameStyleTextItem.size());
        // With no text items, the previous manager, if any, is kept.
        if (mTemplateInfo.lstAeSameStyleTextItem.size() > 0) {
            AETextManager aeTextManager = new AETextManager();
            aeTextManager.setTextConfigList(mEffectPath, mTemplateInfo.lstAeSameStyleTextItem);
            // Carries the first text over from the old manager, so a title set through setTitle
            // survives a change of orientation or duration.
            if (mAeTextManager != null) {
                String title = mAeTextManager.getTextByIndex(0);
                aeTextManager.setTextByIndex(0, title);
                Logger.i(TAG, "updateRenderEngine new AETextManager text " + mAeTextManager.getTextByIndex(0));
            }

            mAeTextManager = aeTextManager;
            VideoCustomEffect effectInstance = VideoCustomEffect.getEffectInstance();
            effectInstance.setAeTextManager(mAeTextManager);
        }

        // Recorded even after a failed query. Because nFrameNum was also updated, the query runs
        // again only when the orientation or the duration changes.
        nLastAspectMode = nAspectMode;

    }

    public boolean isHitVideoThemeText(float x, float y, int renderTime){
        RectF titlePos = getTitlePos();
        PointF titleDuration = getTitleDuration();
        Logger.i(TAG,"isHitVideoThemeText nViewPortWidth " + nViewPortWidth + " nViewPortHeight " + nViewPortHeight
                + " mTemplateInfo " + mTemplateInfo
        +" getTitlePos " + titlePos + " getTitleDuration " + titleDuration
                        + " (x, y) is (" + x + ", " + y + ") ptsMs " + renderTime + ".");
        if (nViewPortWidth == 0 || nViewPortHeight == 0 || mTemplateInfo == null || titlePos == null || titleDuration == null) {
            return false;
        }

        // Rounds renderTime times 0.03 to a whole number. For example, 2000 gives 60.5, which
        // truncates to 60.
        long timeMs = (long)(renderTime * 0.03 + 0.5);
        // All comparisons are strict, so a point exactly on an edge, or a time exactly at the
        // start or end of the span, does not count as a hit.
        if (x > titlePos.left && x < titlePos.right && y > titlePos.top && y < titlePos.bottom && (timeMs > titleDuration.x && timeMs < titleDuration.y)) {
            return true;
        }

        return false;
    }

    //设置画幅方向
    @Override
    public void setAspect(float aspect) {
        nAspect = aspect;
    }

    //设置渲染时长
    @Override
    public void setRenderDuration(int ms) {
        Logger.i(TAG,"setRenderDuration " + ms + " ms.");
        nRenderDuration = ms;
    }


}
