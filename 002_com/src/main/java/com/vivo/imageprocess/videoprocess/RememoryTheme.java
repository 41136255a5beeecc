/*
 * Builds a "rememory" video theme from a resource folder, a music folder and a LUT path. The
 * constructor stores these settings and calls update, which asks a VideoOffscreen instance for a
 * custom template layout and turns each returned fragment into an AeTemplateItem. Each item goes
 * into the intro, loop or outro list by its loop tag. Effect and transition ids pack the settings
 * and frame positions into "::"-separated strings that the templates carry. setBGMResPath and
 * setAspect rebuild all lists through update, while setLutResPath rewrites the LUT field inside
 * the existing ids.
 */
package com.vivo.imageprocess.videoprocess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import effect.EffectPackageChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vivo.util.VLog;

/**
 * Implements Theme from the output of update; getTemplate, getDefaultImageDuration and
 * releaseResource return fixed values or do nothing here.
 */
public class RememoryTheme implements Theme {
    private static final String TAG = "RememoryFragmentList_";
    /**
     * Used as the first field of every effect_id and transition_id built in update.
     */
    public static final String REMEORYTHEME = "rememory";
    private static final int FPS = 30;
    String mResPath;
    String mBGMResPath;
    String mLutResPath;
    /**
     * Only its relation to 1.0 matters to update: above 1.0 gives layout code 1, anything else
     * gives 2.
     */
    float mAspectMode;
    /**
     * Read from the field by update rather than passed in, so it must be assigned before update
     * runs.
     */
    int mRandomSeed;

    /**
     * Filled by update from fragments with loop tag 0; mLstFragLoop takes tag 1 and mLstFragOutro
     * tag 2.
     */
    List<Template> mLstFragIntro = new ArrayList<>();
    List<Template> mLstFragLoop  = new ArrayList<>();
    List<Template> mLstFragOutro = new ArrayList<>();
    /**
     * Counts fragments with a non-negative idxExtTex in the last successful update; reset to 0 at
     * the start of each layout pass.
     */
    int mnUserFragNum = 0;
    boolean bHasTailEffect;
    /**
     * Holds the layout returned by the last update call; replaced before the native query runs.
     */
    ImageProcessRenderEngine.AeOutParam mTemplateInfo = null;
    /**
     * Clip durations in milliseconds; each entry becomes one fragment info in update.
     */
    private List<Long> mClipDurationList;
    /**
     * Set only when update gets a non-null duration list; otherwise keeps its earlier value, which
     * is null at first.
     */
    private List<ImageProcessRenderEngine.AeParamFragInfo> mFragInfoList = null;

    /**
     * The type argument is ignored; both getName variants return the resource path.
     */
    @Override
    public String getName(String type) {
        return mResPath;
    }

    @Override
    public Template getTemplate(int index, int nMask) {
        return null;
    }

    @Override
    public int getDefaultImageDuration() {
        return 0;
    }

    @Override
    public String getName() {
        return mResPath;
    }

    @Override
    public void releaseResource() {

    }

    @Override
    public String getPath() {
        return mResPath;
    }

    public RememoryTheme(String resPath, String bgmPath, String lutPath, float aspectMode, int randomSeed) {
        this(resPath, bgmPath, lutPath, aspectMode, randomSeed, null);
    }

    /**
     * All settings are stored before update because update reads mRandomSeed from the field; if
     * resPath or bgmPath is empty, update returns early and the template lists stay empty.
     */
    public RememoryTheme(String resPath, String bgmPath, String lutPath, float aspectMode, int randomSeed, List<Long> durationList) {
        mResPath = resPath;
        mBGMResPath = bgmPath;
        mLutResPath = lutPath;
        mAspectMode = aspectMode;
        mRandomSeed = randomSeed;
        mClipDurationList = durationList;
        update(resPath, mBGMResPath, mLutResPath, mAspectMode, mClipDurationList);
    }

    public void setBGMResPath(String bgmPath) {
        Logger.d(TAG, "setBGMResPath " + bgmPath);
        if(bgmPath == null)
            return;

        // A repeated path skips the costly rebuild; a new path regenerates every list because the
        // path is embedded in each id.
        if(bgmPath.equals(mBGMResPath))
            return;

        mBGMResPath = bgmPath;
        update(mResPath, mBGMResPath, mLutResPath, mAspectMode, mClipDurationList);
    }

    /**
     * Does not call update, so the new seed only shows up in the ids and layout of the next
     * update, triggered by setBGMResPath, setAspect or a direct call.
     */
    public void setRandomSeed(int randomSeed) {
        this.mRandomSeed = randomSeed;
    }

    /**
     * Unlike the other setters this does not rerun update; it edits the ids of the items already
     * built.
     */
    public void setLutResPath(String lutPath) {
        if(lutPath == null)
            return;

        if(lutPath.equals(mLutResPath))
            return;

        // The stored path changes before the loops, so a later update also uses the new LUT.
        mLutResPath = lutPath;

        // The lut path is the fifth "::"-separated field of effect and transition ids
        int i;
        for(Template template : mLstFragIntro) {
            if(template instanceof AeTemplateItem) {
                AeTemplateItem templateItem = (AeTemplateItem) template;
                // Relies on the id layout from update, where index 4 holds the LUT path in both
                // effect and transition ids.
                String[] arrEffect = templateItem.effect_id.split("::");
                arrEffect[4] = lutPath;
                templateItem.effect_id = "";
                for(i = 0; i < arrEffect.length; i++) {
                    if(i != arrEffect.length - 1)
                        templateItem.effect_id = templateItem.effect_id + arrEffect[i] + "::";
                    else
                        templateItem.effect_id = templateItem.effect_id + arrEffect[i];
                }

                String[] arrTransition = templateItem.transition_id.split("::");
                arrTransition[4] = lutPath;
                templateItem.transition_id = "";
                for(i = 0; i < arrTransition.length; i++) {
                    if(i != arrTransition.length - 1)
                        templateItem.transition_id = templateItem.transition_id + arrTransition[i] + "::";
                    else
                        templateItem.transition_id = templateItem.transition_id + arrTransition[i];
                }

                // Each rewritten item is flagged via setUpdateSignal, as update does for new
                // items.
                templateItem.setUpdateSignal(true);
            }
        }

        // Same rewrite as for the intro list, applied to the loop fragments.
        for(Template template : mLstFragLoop) {
            if(template instanceof AeTemplateItem) {
                AeTemplateItem templateItem = (AeTemplateItem) template;
                String[] arrEffect = templateItem.effect_id.split("::");
                arrEffect[4] = lutPath;
                templateItem.effect_id = "";
                for(i = 0; i < arrEffect.length; i++) {
                    if(i != arrEffect.length - 1)
                        templateItem.effect_id = templateItem.effect_id + arrEffect[i] + "::";
                    else
                        templateItem.effect_id = templateItem.effect_id + arrEffect[i];
                }

                String[] arrTransition = templateItem.transition_id.split("::");
                arrTransition[4] = lutPath;
                templateItem.transition_id = "";
                for(i = 0; i < arrTransition.length; i++) {
                    if(i != arrTransition.length - 1)
                        templateItem.transition_id = templateItem.transition_id + arrTransition[i] + "::";
                    else
                        templateItem.transition_id = templateItem.transition_id + arrTransition[i];
                }

                templateItem.setUpdateSignal(true);
            }
        }

        // Same rewrite again for the outro fragments.
        for(Template template : mLstFragOutro) {
            if(template instanceof AeTemplateItem) {
                AeTemplateItem templateItem = (AeTemplateItem) template;
                String[] arrEffect = templateItem.effect_id.split("::");
                arrEffect[4] = lutPath;
                templateItem.effect_id = "";
                for(i = 0; i < arrEffect.length; i++) {
                    if(i != arrEffect.length - 1)
                        templateItem.effect_id = templateItem.effect_id + arrEffect[i] + "::";
                    else
                        templateItem.effect_id = templateItem.effect_id + arrEffect[i];
                }

                String[] arrTransition = templateItem.transition_id.split("::");
                arrTransition[4] = lutPath;
                templateItem.transition_id = "";
                for(i = 0; i < arrTransition.length; i++) {
                    if(i != arrTransition.length - 1)
                        templateItem.transition_id = templateItem.transition_id + arrTransition[i] + "::";
                    else
                        templateItem.transition_id = templateItem.transition_id + arrTransition[i];
                }

                templateItem.setUpdateSignal(true);
            }
        }
    }

    @Override
    public void setAspect(float aspect) {
        Logger.i(TAG, "setAspect " + aspect);
        // Only a changed value triggers a rebuild, since update recomputes the whole layout.
        if(mAspectMode != aspect) {
            mAspectMode = aspect;
            update(mResPath, mBGMResPath, mLutResPath, mAspectMode, mClipDurationList);
        }
    }

    @Override
    public Bitmap getThumbnail() {
        Bitmap bmp = null;
        String strThumbnailPath  = mResPath + "/thumb.png";
        // Decodes thumb.png only when EffectPackageChecker accepts the path; otherwise null is
        // returned and logged.
        if(EffectPackageChecker.isPackageValid(strThumbnailPath)) {
            bmp = BitmapFactory.decodeFile(strThumbnailPath);
        }

        VLog.d(TAG, "getThumbnail() bmp:" + bmp);
        return bmp;
    }

    @Override
    public String getId() {
        String id = mResPath;
        if(mResPath != null && mResPath.length() > 3) {
            // Searching from length - 2 skips a trailing slash: "/x/theme" gives "theme" and
            // "/x/theme/" gives "theme/"; with no slash start is -1 and the whole path is
            // returned.
            int start = mResPath.lastIndexOf('/', mResPath.length() - 2);
            id = mResPath.substring(start + 1, mResPath.length());
            VLog.d(TAG, "getId() mResPath:" + mResPath + ", id:" + id);
        } else {
            VLog.d(TAG, "getId() mResPath:" + mResPath);
        }

        return id;
    }

    @Override
    public List<Template> getIntroTemplates() {
        return mLstFragIntro;
    }

    @Override
    public List<Template> getLoopTemplates() {
        return mLstFragLoop;
    }

    @Override
    public List<Template> getOuttroTemplates() {
        return mLstFragOutro;
    }

    @Override
    public String getBackGroundMusic() {
        // Null or empty music paths yield no background music.
        if (TextUtils.isEmpty(mBGMResPath)) {
            return null;
        }

        // Asset paths are listed through the AssetManager, and other paths through the file
        // system.
        if (FileUtil.isAssetPath(mBGMResPath)) {
            try {
                String strPathPrefix = FileUtil.getAssetPathPrefix(mBGMResPath);
                // The asset listing needs the path without its prefix, and then without any
                // trailing separator.
                String strSubPath = mBGMResPath.substring(strPathPrefix.length());
                if (strSubPath.endsWith(File.separator)) {
                    strSubPath = strSubPath.substring(0, strSubPath.length() - File.separator.length());
                }
                String[] lstFiles = VideoEditorConfig.getContext().getAssets().list(strSubPath);
                // Returns the first .mp3, .m4a or .aac entry in listing order, rebuilt as prefix +
                // sub path + separator + name.
                for (String strFile : lstFiles) {
                    if (strFile.endsWith(".mp3") || strFile.endsWith(".m4a") || strFile.endsWith(".aac")) {
                        return strPathPrefix + strSubPath + File.separator + strFile;
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, "getBackGroundMusic " + mBGMResPath + " exception " + e);
            }
        } else {
            File dir = new File(mBGMResPath);
            // A missing path or plain file gives null before listing.
            if (!dir.isDirectory()) {
                Logger.w(TAG, "mBGMResPath " + mBGMResPath + " is not a directory.");
                return null;
            }
            File[] lstFiles = dir.listFiles();
            // The first matching audio file in listFiles order is returned as an absolute path.
            for (File file : lstFiles) {
                String fileName = file.getAbsolutePath();
                if (fileName == null) {
                    continue;
                }
                if (fileName.endsWith(".mp3") || fileName.endsWith(".m4a") || fileName.endsWith(".aac")) {
                    return fileName;
                }
            }
        }
        return null;
    }

    public List<ImageProcessRenderEngine.AeParamFragInfo> getFragInfoList() {
        return mFragInfoList;
    }

    public boolean hasTailEffect() {
        return bHasTailEffect;
    }

    @Override
    public String toString() {
        String strRet = "";
        strRet += " hashcode " + hashCode();
        strRet += " mResPath " + mResPath;
        strRet += " mBGMResPath " + mBGMResPath;
        strRet += " mLutResPath " + mLutResPath;
        strRet += " mAspectMode " + mAspectMode;
        strRet += " mRandomSeed " + mRandomSeed;
        return strRet;
    }

    /**
     * Returns -1 when resPath or bgmPath is empty or the native query fails, and 0 after the three
     * lists are rebuilt; synchronized so concurrent rebuilds do not interleave list clearing and
     * filling.
     */
    synchronized public long update(String resPath, String bgmPath, String lutPath, float aspectMode, List<Long> frameList) {
        if(TextUtils.isEmpty(resPath) || TextUtils.isEmpty(bgmPath)) {
            return -1L;
        }
        VLog.d(TAG, "update resPath:" + resPath + " BGMResPath " + bgmPath + " lutResPath " + lutPath + " aspectMode " + aspectMode + " lstFrames " + frameList);
        long startTime = System.currentTimeMillis();
        // A fresh offscreen holder is created per call and released on both outcomes below.
        VideoOffscreen mVideoOffscreenHolder = new VideoOffscreen();
        mVideoOffscreenHolder.setAssetManager(VideoEditorConfig.getContext().getAssets());
        List<ImageProcessRenderEngine.AeParamFragInfo> FragInfoList = new ArrayList<>();
        if(frameList != null) {
            if(Logger.getIsDebug()) {
                StringBuilder sb = new StringBuilder();
                sb.append("durationList is [");
                for (Long duration : frameList) {
                    sb.append(duration + ", ");
                }
                sb.append("]");
                Logger.d(TAG, sb.toString());
            }
            // Each duration gives one fragment info with an empty string; for example 1000 ms
            // gives floor(30.0) = 30 frames.
            for(Long duration : frameList) {
                // milliseconds to frame count at 30 fps
                ImageProcessRenderEngine.AeParamFragInfo fragInfo = new ImageProcessRenderEngine.AeParamFragInfo((long)(Math.floor(duration * 0.03f)), "");
                FragInfoList.add(fragInfo);
            }
            mFragInfoList = FragInfoList;
        }

        mTemplateInfo = new ImageProcessRenderEngine.AeOutParam();
        // For example aspect 16/9 passes layout code 1, while 1.0 or 9/16 passes 2.
        int nRet = mVideoOffscreenHolder.getCustomTemplateInfo(resPath, bgmPath, (aspectMode > 1.0f) ? 1:2, mRandomSeed, FragInfoList, mTemplateInfo);
        // On failure the template lists keep the previous content, though mTemplateInfo and
        // mFragInfoList have already been replaced.
        if(nRet != 0) {
            mVideoOffscreenHolder.release();
            VLog.e(TAG, "update() exit for bad param!!");
            return -1L;
        }
        mVideoOffscreenHolder.release();

        bHasTailEffect = mTemplateInfo.bHasTailEffect;
        // Lists are cleared only after a successful query, so a failed update never leaves them
        // empty.
        mLstFragIntro.clear();
        mLstFragLoop.clear();
        mLstFragOutro.clear();
        int i = 0;
        // nStartFrame carries the previous fragment's end frame (set at the loop's end) so
        // durations do not count overlapping frames twice.
        float nStartFrame = 0.0f;
        float nStartTransFrame = 0.0f;
        float nEndTransFrame = 0.0f;
        mnUserFragNum = 0;
        int nFragNum = mTemplateInfo.lstAeSameStyleFragInfo.size();
        for(i = 0; i < nFragNum; i++) {
            AeTemplateItem item = new AeTemplateItem();
            ImageProcessRenderEngine.AeSameStyleFragInfo info = mTemplateInfo.lstAeSameStyleFragInfo.get(i);
            // The first fragment always starts at frame 0. Later fragments start at the previous
            // end, or at their own start if it comes after it: with a previous end of 90, a start
            // of 75 and an end of 180, the start stays 90 and the duration is (180 - 90) * 1000 /
            // 30 = 3000 ms.
            if(info.fStartFrame > nStartFrame && i != 0) {
                nStartFrame = info.fStartFrame;
            }
            item.duration = (int)((info.fEndFrame - nStartFrame) * 1000 / 30f);
            ImageProcessRenderEngine.AeSameStyleFragInfo tmp;
            if(i < nFragNum - 1) {
                tmp = mTemplateInfo.lstAeSameStyleFragInfo.get(i + 1);

                // The transition is the overlap with the next fragment: an end of 90 and a next
                // start of 75 give 15 frames, or 500 ms; a next start of 100 gives a negative
                // value, clamped to 0 below.
                item.transition_duration = (int)((info.fEndFrame - tmp.fStartFrame) * 1000 / 30f);
                item.transition_duration = Math.max(item.transition_duration, 0);
                // The transition window spans from the earlier to the later of the two frames, so
                // it holds either the overlap or the gap.
                nStartTransFrame = Math.min(tmp.fStartFrame, info.fEndFrame);
                nEndTransFrame = Math.max(tmp.fStartFrame, info.fEndFrame);
            } else {
                item.transition_duration = 0;
                tmp = null;
                nStartTransFrame = info.fEndFrame;
                nEndTransFrame = nStartTransFrame;
            }

            // Fragments with an external texture index are slots for user media and get no
            // resource path; the rest play a video from the theme's images folder.
            if (info.idxExtTex >= 0) {
                mnUserFragNum++;
            } else {
                item.source_type = "res_video";
                item.res_path = resPath + File.separator + "images" +  File.separator + info.strVideoUri;
            }

            // Field layout: 0 theme name, 1 kind, 2 resPath, 3 bgmPath, 4 lutPath, 5 layout code,
            // 6 seed, 7 and 8 frame range, 9 video uri; setLutResPath depends on index 4.
            item.effect_id = REMEORYTHEME + "::effect::" + resPath + "::" + bgmPath + "::" + lutPath + "::" + String.valueOf(aspectMode > 1.0f ? 1 : 2 ) + "::" + String.valueOf(mRandomSeed) + "::" + String.valueOf(nStartFrame) + "::" + String.valueOf(nStartTransFrame) + "::" + info.strVideoUri;
            item.transition_id = REMEORYTHEME + "::trans::" + resPath + "::" + bgmPath + "::" + lutPath + "::" + String.valueOf(aspectMode > 1.0f ? 1 : 2 ) + "::" + String.valueOf(mRandomSeed) + "::" + String.valueOf(nStartTransFrame) + "::" + String.valueOf(nEndTransFrame) + "::" + info.strVideoUri;
            // Transitions also name the next fragment's video as an eleventh field.
            if(tmp != null) {
                item.transition_id = item.transition_id + "::" + tmp.strVideoUri;
            }

            item.setUpdateSignal(true);
            // A fragment with any other loop tag is built but added to no list.
            if(info.nLoopTag == 0) {
                mLstFragIntro.add(item);
            } else if(info.nLoopTag == 1) {
                mLstFragLoop.add(item);
            } else if(info.nLoopTag == 2) {
                mLstFragOutro.add(item);
            }

            nStartFrame = info.fEndFrame;
            VLog.d(TAG, "update(). i:" + i + ",nStartFrame:" + nStartFrame + ",nStartTransFrame: " + nStartTransFrame + ",strVideoUri:" + info.strVideoUri
                    + ",nLoopTag:" + info.nLoopTag + ",start:" + info.fStartFrame + ",end:" + info.fEndFrame + ",duration:" + item.duration + ",transition_duration:" + item.transition_duration);
        }

        long usedTime = System.currentTimeMillis() - startTime;
        VLog.d(TAG, "update() end. list size:" + nFragNum + ",mnUserFragNum:" + mnUserFragNum + ",time:" + usedTime);

        // Reached only on success; callers compare against -1 for failure.
        return 0L;
    }
}
