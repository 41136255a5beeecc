/*
 * Loads a same-style video template from an effect package directory and serves it to the editor
 * as a theme. update asks a VideoOffscreen for the template description, converts each fragment's
 * frame range at 30 fps into millisecond intro templates and FragmentInfo records, and counts
 * fragments that take user clips. Callers then pass per-fragment RenderData through setRenderData,
 * which stores it in a map keyed by file name. renderFrame hands that map to the shared
 * VideoCustomEffect instance and then clears it, so data must be set again for each frame.
 * Template text items go to an AETextManager created at most once and updated through setTextList.
 */
package com.vivo.imageprocess.videoprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.theme.SameStyleTemplate;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.themeloader.EffectPackage;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.ae_text.AETextManager;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import effect.EffectPackageChecker;
import vivo.util.VLog;

//原生的主题效果
public class SameStyleTheme implements Theme, SameStyleTemplate {
    private static final String TAG = "SameStyleTheme_";
    /**
     * Frame rate used to turn template frame numbers into milliseconds; every conversion in this
     * class divides by it.
     */
    private static final int FPS = 30;

    /**
     * One entry per template fragment, added by update in fragment order; getIntroTemplates
     * returns this list itself.
     */
    List<Template> mLstFragIntro = new ArrayList<>();
    /**
     * Parallel to mLstFragIntro: entry i describes fragment i and is read back through
     * getFragmentInfo(index).
     */
    List<FragmentInfo> mFragmentInfoList = new ArrayList<>();

    /**
     * Number of fragments whose idxExtTex is zero or greater; reset at the start of each update.
     */
    int mnUserFragNum = 0;

    String mResPath = null;
    EffectPackage mEffectPackage;

    /**
     * Filled by getAeTemplateInfo in update; getRatio, getTotalTime, renderFrame and the fragment
     * and text methods read it after that.
     */
    ImageProcessRenderEngine.AeOutParam mTemplateInfo = null;

    private String[] mTextStrings = null;
    private AETextManager mAeTextManager = null;

    /**
     * Reused for every tracking event; each fragment overwrites its single key.
     */
    HashMap<String, String> EffectPackage_count = new HashMap<>();

    public SameStyleTheme(EffectPackage effectPackage) {
        mEffectPackage = effectPackage;
        mResPath = mEffectPackage.getPackagePath();
        // The result of update is not checked, so a failed load leaves both fragment lists empty.
        update(mResPath);
    }

    public long update(String strResDir) {
        VLog.d(TAG, "update() resPath:" + strResDir);
        long lStart = System.currentTimeMillis();
        VideoOffscreen videoOffscreen = new VideoOffscreen();
        mTemplateInfo = new ImageProcessRenderEngine.AeOutParam();
        // A non-zero result returns -1 before any fragment is added; the offscreen is released on
        // both paths.
        if (videoOffscreen.getAeTemplateInfo(strResDir, 0, mTemplateInfo) != 0) {
            videoOffscreen.release();
            VLog.e(TAG, "update() exit for bad param!! " + 0);
            return -1;
        }
        videoOffscreen.release();
        int nStartFrame = 0;
        mnUserFragNum = 0;
        int nFragNum = mTemplateInfo.lstAeSameStyleFragInfo.size();
        for (int index = 0; index < nFragNum; ++index) {
            AeTemplateItem aeTplItem = new AeTemplateItem();
            ImageProcessRenderEngine.AeSameStyleFragInfo aeFragInfo =
                    mTemplateInfo.lstAeSameStyleFragInfo.get(index);

            // Frames 0 to 45 give 45*1000/30 = 1500 ms; the +0.5 rounds to nearest before the int
            // cast.
            aeTplItem.duration = (int) ((aeFragInfo.fEndFrame - aeFragInfo.fStartFrame) * 1000.f / FPS + 0.5);

            float nNextStartFrame = aeFragInfo.fEndFrame;
            boolean bUserTexture;
            if (index < nFragNum - 1) {
                ImageProcessRenderEngine.AeSameStyleFragInfo nextFragInfo =
                        mTemplateInfo.lstAeSameStyleFragInfo.get(index + 1);
                // Overlap with the next fragment: ending at frame 60 while the next starts at 45
                // gives 15*1000/30 = 500 ms; a gap gives a negative value, which the next line
                // clamps to 0.
                aeTplItem.transition_duration = (int) ((aeFragInfo.fEndFrame - nextFragInfo.fStartFrame)
                        * 1000.f / FPS + 0.5);
                aeTplItem.transition_duration = Math.max(aeTplItem.transition_duration, 0);
                // The earlier of the next start and this end, truncated to int, becomes part of
                // transition_id.
                nNextStartFrame = Math.min(nextFragInfo.fStartFrame, aeFragInfo.fEndFrame);
            } else {
                aeTplItem.transition_duration = 0;
            }
            int nStartFrameTmp = (int) nNextStartFrame;
            //计算FragmentInfo
            if (aeFragInfo.idxExtTex >= 0) {
                bUserTexture = true;
                mnUserFragNum++;
            } else {
                // Other fragments play a bundled file from the package's images folder; only this
                // branch sets res_path here.
                aeTplItem.source_type = "res_video";
                bUserTexture = false;
                String strPath = strResDir + File.separator + "images" + File.separator;
                aeTplItem.res_path = strPath + aeFragInfo.strVideoUri;
                // idxExtTex 为 -2 时也按用户纹理处理
                if (aeFragInfo.idxExtTex == -2){
                    bUserTexture = true;
                }
            }

            //不同的效果列表编号不同
            aeTplItem.effect_id = "same_style::effect::" + strResDir + "::"
                    + String.valueOf(index);
            aeTplItem.transition_id = "same_style::trans::" + strResDir + "::"
                    + String.valueOf(nStartFrameTmp);

            // Tracking event 10023 is sent once per fragment, and only when VCode is enabled in
            // the editor config.
            if (VideoEditorConfig.isEnableVCode()) {
                EffectPackage_count.put("sameStyleTheme_counter", ("path:"
                        + strResDir + "effect_id" + aeTplItem.effect_id
                        + "transition_id" + aeTplItem.transition_id));

                Tracker.onSingleEvent((new EventTracker()).createSingleEvent(
                        10023,
                        EffectPackage_count));
            }

            mLstFragIntro.add(aeTplItem);
            nStartFrame = (int) aeFragInfo.fEndFrame;
            // Start and end use the same rounding as duration, the aspect ratio is width over
            // height in float, and the last argument is the inverse of bFitOut.
            FragmentInfo frameInfo = new FragmentInfo(
                    (int) (aeFragInfo.fStartFrame * 1000.f / FPS + 0.5),
                    (int) (aeFragInfo.fEndFrame * 1000.f / FPS + 0.5),
                    aeFragInfo.idxExtTex,
                    index,
                    ((float) aeFragInfo.width / (float) aeFragInfo.height),
                    0,
                    aeTplItem.res_path,
                    bUserTexture,
                    !aeFragInfo.bFitOut);
            mFragmentInfoList.add(frameInfo);
        }
        //添加文本
        if (mTemplateInfo.lstAeSameStyleTextItem.size() > 0 && mAeTextManager == null) {
            mAeTextManager = new AETextManager();
            mAeTextManager.setTextConfigList(mResPath, mTemplateInfo.lstAeSameStyleTextItem);
        }

        long lEnd = System.currentTimeMillis();
        VLog.d(TAG, "update() end. list size:" + nFragNum
                + ",nStartFrame：" + nStartFrame
                + ",mnUserFragNum:" + mnUserFragNum
                + ",time:" + (lEnd - lStart));
        return 0;
    }

    @Override
    public FragmentInfo getFragmentInfo(int index) {
        return mFragmentInfoList.get(index);
    }


    public int getUserFragNum() {
        return mnUserFragNum;
    }

    @Override
    public List<Template> getIntroTemplates() {
        return mLstFragIntro;
    }

    @Override
    public List<Template> getOuttroTemplates() {
        return null;
    }

    @Override
    public List<Template> getLoopTemplates() {
        return null;
    }

    @Override
    public String getName(String language) {
        return mEffectPackage.getName(language);
    }

    @Override
    public String getName() {
        return mEffectPackage.getName();
    }

    @Override
    public int getDefaultImageDuration() {
        return 0;

    }

    @Override
    public int getUserClipCount() {
        return getUserFragNum();
    }

    @Override
    public int getAllClipCount() {
        return mFragmentInfoList.size();
    }


    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getPath() {
        return mResPath;
    }


    @Override
    public Bitmap getThumbnail() {
        String strPath = mResPath + "/thumb.png";
        Bitmap bmp = null;
        // Returns null when the package has no thumb.png.
        if( EffectPackageChecker.exists(strPath)){
            bmp = BitmapFactory.decodeFile(strPath);
        }
        VLog.d(TAG,"getThumbnail() bmp:"+bmp);
        return bmp;
    }

    @Override
    public float getRatio() {
        // Ratio of the template resolution; 1080 by 1920 gives 0.5625.
        float dataRate = (float) mTemplateInfo.nResWidth / (float) mTemplateInfo.nResHeight;
        return dataRate;
    }

    @Override
    public void setAspect(float ratio) {

    }

    @Override
    public Template getTemplate(int type, int index) {
        return null;
    }

    @Override
    public void releaseResource() {
    }

    @Override
    public int renderFrame(LayerRender layerRender, int currentTime, int width, int height) {
        VideoCustomEffect vce = VideoCustomEffect.getEffectInstance();
        VLog.d(TAG, "renderFrame ptsMs:" + currentTime + ",data size:" + mRenderDataMap.size());
        // The text manager is passed only when the template has text items and a manager was
        // built.
        if (mTemplateInfo.lstAeSameStyleTextItem.size() > 0 && mAeTextManager != null) {
            vce.setAeTextManager(mAeTextManager);
        }
        vce.renderSameStyleFrame(layerRender, mRenderDataMap, mResPath, mTemplateInfo.nResWidth, mTemplateInfo.nResHeight, currentTime, width, height);

        // The data is used for one frame only; the next frame needs fresh setRenderData calls.
        mRenderDataMap.clear();
        return 0;
    }

    @Override
    public int getTotalTime() {
        // Integer math: 45 frames gives 45000/30 = 1500 ms; any remainder is truncated, not
        // rounded.
        return mTemplateInfo.nFrameNum * 1000 / FPS;
    }

    @Override
    public String getBackGroundMusic() {
        // An .mp3 is preferred over an .m4a; null when neither exists.
        String strPath = mResPath + "/bgm.mp3";
        if (EffectPackageChecker.exists(strPath) ){
            return strPath;
        }
        strPath = mResPath + "/bgm.m4a";
        if (EffectPackageChecker.exists(strPath) ){
            return strPath;
        }
        return null;
    }

    public static class Item {
        public int width;
        public int height;
        public int durationMs;
        public boolean isInnerRes; //true,表示内置资源
    }

    public List<Item> getFragmentList() {
        ArrayList<Item> list = new ArrayList<>();

        if (mTemplateInfo.lstAeSameStyleFragInfo != null) {
            for (ImageProcessRenderEngine.AeSameStyleFragInfo fragInfo
                    : mTemplateInfo.lstAeSameStyleFragInfo) {
                Item item = new Item();
                item.durationMs = (int) ((fragInfo.fEndFrame - fragInfo.fStartFrame) * 1000.f / FPS + 0.5);
                // True for any negative index, including -2, which update still marks as a user
                // texture.
                item.isInnerRes = fragInfo.idxExtTex < 0;
                item.width = fragInfo.width;
                item.height = fragInfo.height;
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void setRenderData(int index, RenderData renderData) {
        // The index must be a valid fragment position, since List.get throws outside the list.
        ImageProcessRenderEngine.AeSameStyleFragInfo aeFragInfo =
                (ImageProcessRenderEngine.AeSameStyleFragInfo) mTemplateInfo.lstAeSameStyleFragInfo.get(index);
        String strFileName;
        // A null renderData leaves the map unchanged; the log line still runs.
        if (renderData != null) {
            if (aeFragInfo.strSeqUids == null) //单个文件
            {
                strFileName = aeFragInfo.strVideoUri;
                mRenderDataMap.put(strFileName, renderData);
            } else //连续帧
            {
                // For a frame sequence, every frame file name maps to the same RenderData.
                for (String fileName : aeFragInfo.strSeqUids) {
                    mRenderDataMap.put(fileName, renderData);
                }
            }
        }
        VLog.d(TAG, "setRenderData index:" + index + ",data:" + renderData
                + ",strFileName:" + aeFragInfo.strVideoUri);
    }

    public void setTextList(String[] textList) {
        // Texts are stored only when the template defines text items; otherwise the call has no
        // effect.
        if (mTemplateInfo.lstAeSameStyleTextItem.size() > 0) {
            if (mTextStrings == null) {
                mTextStrings = new String[textList.length];
            }
            // The clone means later edits to the caller's array do not change mTextStrings.
            mTextStrings = textList.clone();
            if (mAeTextManager != null) {
                List<String> list = Arrays.asList(textList);
                mAeTextManager.setTextList(list);
            }
        }
    }

    /**
     * Keyed by source file name; setRenderData fills it and renderFrame consumes and clears it.
     */
    private Map<String, RenderData> mRenderDataMap = new HashMap<>();
}
