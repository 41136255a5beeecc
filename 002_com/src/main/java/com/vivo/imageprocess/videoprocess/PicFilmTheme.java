/*
 * Theme built from a picture-film package. The constructor calls update at once, which asks an
 * offscreen engine for the template's fragment list and turns each fragment into an
 * AeTemplateItem, filed as intro, loop or outro by its loop tag. Each item's effect and transition
 * IDs join the package path, frame bounds and video URI with "::", to be split apart later by
 * effect code. Music and thumbnail are looked up inside the package, in assets or on storage
 * depending on the path form.
 */
package com.vivo.imageprocess.videoprocess;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.vcode.Tracker;
import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeditorsdk.themeloader.EffectPackage;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.FileUtils;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vivo.util.VLog;

import effect.EffectPackageChecker;

public class PicFilmTheme implements Theme {
    /**
     * Filled by update and returned as the same list objects, so a later update's clear and refill
     * is visible to earlier callers.
     */
    List<Template> mLstFragIntro = new ArrayList<>();
    List<Template> mLstFragLoop = new ArrayList<>();
    List<Template> mLstFragOutro = new ArrayList<>();
    EffectPackage mEffectPackage = null;
    public final static String PICFILMTHEME = "pic_film";
    private static final int FPS = 30;//帧率，播放速率

    private final static String TAG = "PicFilmFragmentList_";

    /**
     * Number of fragments with idxExtTex >= 0 in the last successful update; reset to 0 at its
     * start.
     */
    int mnUserFragNum = 0;
    String mResPath = null;
    ImageProcessRenderEngine.AeOutParam mTemplateInfo = null;

    /**
     * Java runs the null initializer of mAssetManager before this body, even though the field is
     * declared below, so the asset manager is set by the time update and the lookups run.
     */
    public PicFilmTheme(EffectPackage mThemePackage) {
        mEffectPackage = mThemePackage;
        mResPath = mThemePackage.getPackagePath();
        mAssetManager = VideoEditorConfig.getContext().getAssets();
        update(mResPath);
    }

    AssetManager mAssetManager = null;

    /**
     * Tries bgm.mp3, then bgm.m4a. Asset paths are checked without their asset prefix, but the
     * path returned keeps it; other paths are checked on storage. Returns null when neither file
     * exists.
     */
    @Override
    public String getBackGroundMusic() {
        String musicPath = mResPath + "/bgm.mp3";
        String musicPath2 = mResPath + "/bgm.m4a";
        if (FileUtils.isAssetPath(mResPath)) {
            String path1 = FileUtils.getNoPreAssetPath(musicPath);
            if (FileUtils.isAssetFileExist(mAssetManager, path1)) {
                return musicPath;
            }
            String path2 = FileUtils.getNoPreAssetPath(musicPath2);
            if (FileUtils.isAssetFileExist(mAssetManager, path2)) {
                return musicPath2;
            }
        } else {
            if (EffectPackageChecker.exists(musicPath)) {
                return musicPath;
            }
            if (EffectPackageChecker.exists(musicPath2)) {
                return musicPath2;
            }
        }
        return null;
    }

    /**
     * Takes the last path segment and allows one trailing slash, since the search starts at
     * length-2. "a/b/theme" yields "theme", while "a/b/theme/" yields "theme/". A null path, or
     * one of three characters or fewer, comes back unchanged.
     */
    @Override
    public String getId() {
        if (mResPath != null && mResPath.length() > 3) {
            int index = mResPath.lastIndexOf('/', mResPath.length() - 2);
            String id = mResPath.substring(index + 1, mResPath.length());
            VLog.d(TAG, "getId() mResPath:" + mResPath + ", id:" + id);
            return id;
        } else {
            VLog.d(TAG, "getId() mResPath:" + mResPath);
            return mResPath;
        }
    }

    HashMap<String, String> EffectPackage_count = new HashMap<String, String>();

    @Override
    public List<Template> getIntroTemplates() {
        return mLstFragIntro;
    }

    @Override
    public List<Template> getLoopTemplates() {
        return mLstFragLoop;
    }

    @Override
    public String getName() {
        return mEffectPackage.getName();
    }

    @Override
    public List<Template> getOuttroTemplates() {
        return mLstFragOutro;
    }

    @Override
    public String getPath() {
        return mResPath;
    }

    /**
     * Null when the asset cannot be decoded, or when a storage path has no thumb.png.
     */
    @Override
    public Bitmap getThumbnail() {
        Bitmap bmp = null;
        String thumbPath = mResPath + "/thumb.png";
        if (FileUtils.isAssetPath(mResPath)) {
            String path1 = FileUtils.getNoPreAssetPath(thumbPath);
            bmp = FileUtils.getBitmapFromAssets(mAssetManager, path1);
        } else if (EffectPackageChecker.exists(thumbPath)) {
            bmp = BitmapFactory.decodeFile(thumbPath);
        }
        VLog.d(TAG, "getThumbnail() bmp:" + bmp);
        return bmp;
    }

        /**
         * Returns -1 and leaves the previous lists and counter untouched when the engine rejects
         * the path; returns 0 after rebuilding them.
         */
        public long update(String resPath) {
        VLog.d(TAG, "update() resPath:" + resPath);
        long start = System.currentTimeMillis();

        VideoOffscreen videoOffscreen = new VideoOffscreen();
        mTemplateInfo = new ImageProcessRenderEngine.AeOutParam();
        int ret = videoOffscreen.getAeTemplateInfo(resPath, 0, mTemplateInfo);
        if (ret != 0) {
            videoOffscreen.release();
            VLog.e(TAG, "update() exit for bad param!!");
            return -1;
        }
        videoOffscreen.release();

        mLstFragIntro.clear();
        mLstFragLoop.clear();
        mLstFragOutro.clear();
        mnUserFragNum = 0;
        float lastFrame = 0.0f;
        int size = mTemplateInfo.lstAeSameStyleFragInfo.size();
        for (int index = 0; index < size; ++index) {
            AeTemplateItem aeTemplateItem = new AeTemplateItem();
            ImageProcessRenderEngine.AeSameStyleFragInfo curInfo = (ImageProcessRenderEngine.AeSameStyleFragInfo) mTemplateInfo.lstAeSameStyleFragInfo.get(index);
            float startFrame = 0.0f;
            // The first fragment starts at frame 0. Each later one starts at the larger of its own
            // start and the previous end, so a previous end of 60 with a start of 50 gives 60, and
            // a start of 75 gives 75.
            if(curInfo.fStartFrame>lastFrame && index!=0){
                startFrame = curInfo.fStartFrame;
            }else{
                startFrame = lastFrame;
            }

            // Converts frames to milliseconds at 30 fps, truncated; frames 60 to 120 give
            // 60*1000/30 = 2000 ms.
            aeTemplateItem.duration = (int)((curInfo.fEndFrame - startFrame) * 1000.0f / FPS);
            ImageProcessRenderEngine.AeSameStyleFragInfo nextInfo = null;
            float nStartTransFrame = 0.0f;
            float nEndTransFrame = 0.0f;
            if (index < size - 1) {
                nextInfo = (ImageProcessRenderEngine.AeSameStyleFragInfo) mTemplateInfo.lstAeSameStyleFragInfo.get(index + 1);

                // Overlap between this fragment's end and the next one's start. A gap gives a
                // negative value, which is clamped to 0: an end of 120 with the next start at 105
                // gives 500 ms, and a next start of 130 gives 0.
                aeTemplateItem.transition_duration = (int) ((curInfo.fEndFrame - nextInfo.fStartFrame) * 1000.0f / FPS);
                aeTemplateItem.transition_duration = Math.max(aeTemplateItem.transition_duration,0);
                // The span is ordered min to max, so it stays non-negative when there is a gap.
                nStartTransFrame = Math.min(nextInfo.fStartFrame,curInfo.fEndFrame);
                nEndTransFrame = Math.max(nextInfo.fStartFrame,curInfo.fEndFrame);
            } else {
                aeTemplateItem.transition_duration = 0;
                nStartTransFrame = curInfo.fEndFrame;
                nEndTransFrame = curInfo.fEndFrame;
            }

            // Fragments with an external texture index are counted and get no resource. The others
            // get a video under "images" in the package.
            if (curInfo.idxExtTex >= 0) {
                mnUserFragNum++;
            } else {
                aeTemplateItem.source_type = "res_video";
                StringBuilder stringbuilder = new StringBuilder(resPath);
                stringbuilder.append(File.separator).append("images").append(File.separator).append(curInfo.strVideoUri);
                aeTemplateItem.res_path = stringbuilder.toString();
            }
            // The fields after the "pic_film" prefix and kind are the path, the fragment's start
            // frame, its transition start frame and the video URI.
            aeTemplateItem.effect_id = (new StringBuilder("pic_film::effect::").append(resPath).append("::")
                    .append(String.valueOf(startFrame)).append("::").append(String.valueOf(nStartTransFrame)).append("::")
                    .append(curInfo.strVideoUri)).toString();

            aeTemplateItem.transition_id = (new StringBuilder("pic_film::trans::").append(resPath).append("::")
                    .append(String.valueOf(nStartTransFrame)).append("::").append(String.valueOf(nEndTransFrame)).append("::").append(curInfo.strVideoUri)).toString();

            // Sends one event per fragment, and it is built before the next URI is appended below,
            // so the reported transition ID lacks that URI.
            if (VideoEditorConfig.isEnableVCode()) {
                EffectPackage_count.put("PicFilmTheme_counter", new StringBuilder("path:").append(resPath).append("effect_id")
                        .append(aeTemplateItem.effect_id)
                        .append("transition_id")
                        .append(aeTemplateItem.transition_id).toString());
                EventTracker t1 = new EventTracker();
                Tracker.onSingleEvent(t1.createSingleEvent(10023, EffectPackage_count));
            }

            // Adds the next fragment's URI as a last field only when a next fragment exists.
            if (nextInfo != null) {
                aeTemplateItem.transition_id = aeTemplateItem.transition_id + "::" + nextInfo.strVideoUri;
            }

            // An item whose loop tag is not 0, 1 or 2 goes into none of the lists, yet it still
            // moves lastFrame forward and can raise the counter.
            if (curInfo.nLoopTag == 0) {//input mLoopTag == 0:intro 1:loop 2:outro
                mLstFragIntro.add(aeTemplateItem);
            } else if (curInfo.nLoopTag == 1) {
                mLstFragLoop.add(aeTemplateItem);
            } else if (curInfo.nLoopTag == 2) {
                mLstFragOutro.add(aeTemplateItem);
            }
            lastFrame = curInfo.fEndFrame;
            VLog.d(TAG, "update(). i:" + index +
                    ",nStartFrame:" + lastFrame + ",nStartTransFrame: " + nStartTransFrame + ",strVideoUri:" + curInfo.strVideoUri
                    + ",nLoopTag:" + curInfo.nLoopTag + ",start:" + curInfo.fStartFrame + ",end:" + curInfo.fEndFrame +
                    ",duration:" + aeTemplateItem.duration + ",transition_duration:" + aeTemplateItem.transition_duration);
        }
        long time = System.currentTimeMillis() - start;
        VLog.d(TAG, "update() end. list size:" + size + ",mnUserFragNum:" + mnUserFragNum + ",time:" + time);
        return 0;
    }

    @Override
    public String getName(String lang) {
        return mEffectPackage.getName(lang);
    }

    @Override
    public int getDefaultImageDuration() {
        return 0;
    }

    @Override
    public Template getTemplate(int pts, int type) {
        return null;
    }

    @Override
    public void releaseResource() {
    }

    @Override
    public void setAspect(float aspect) {
    }
}
