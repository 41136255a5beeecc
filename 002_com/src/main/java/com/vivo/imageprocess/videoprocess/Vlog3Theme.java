/*
 * Builds a Vlog3 theme from a resource directory. It exposes the theme's background music,
 * thumbnail and id, taken from files and the path inside that directory, and turns the clip
 * durations into a list of timed templates. update opens a temporary offscreen engine, asks it to
 * lay the clips out against the theme, and releases the engine again. It then rebuilds the loop
 * template list from the fragment frame ranges that come back. The constructor runs update once.
 * Later calls replace the stored layout and templates only when both engine calls succeed.
 */
package com.vivo.imageprocess.videoprocess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vivo.videoeditorsdk.theme.Template;
import com.vivo.videoeditorsdk.theme.Theme;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreenVlog3;

import java.util.ArrayList;
import java.util.List;

import effect.EffectPackageChecker;
import vivo.util.VLog;

public class Vlog3Theme implements Theme {

    private static final String TAG = "Vlog3Theme_";

    public static final String VLOG3THEME = "vlog3";

    /**
     * The resource directory, the aspect ratio and the random seed kept from construction. The
     * seed is reused when template ids are built.
     */
    String mResPath;
    float mAspectMode;
    int mRandomSeed;

    // 记录模板信息
    ImageProcessRenderEngine.AeOutParam mTemplateInfo  = null;

    /**
     * update clears all three lists but fills only the loop list, so the intro and outro lists
     * stay empty.
     */
    List<Template> mLstFragIntro = new ArrayList<>();
    List<Template> mLstFragLoop = new ArrayList<>();
    List<Template> mLstFragOutro = new ArrayList<>();

    private static final int FPS = 30;

    public Vlog3Theme(String resPath, Context context,List<Long> lstDuration, float aspect,int randomSeed) {
        mResPath = resPath;
        mAspectMode = aspect;
        mRandomSeed = randomSeed;

        update( resPath,  context, lstDuration,  aspect,  randomSeed);
    }

    public ImageProcessRenderEngine.AeOutParam getAeOutParam(){
        return mTemplateInfo;
    }

    @Override
    public String getBackGroundMusic() {
        // Prefers an mp3 file over an m4a file in the resource directory. Returns null when
        // neither exists.
        String bgmPathMp3 = mResPath + "/bgm.mp3";
        String bgmPathM4a = mResPath + "/bgm.m4a";
        if (EffectPackageChecker.exists(bgmPathMp3)) {
            return bgmPathMp3;
        }
        if (EffectPackageChecker.exists(bgmPathM4a)) {
            return bgmPathM4a;
        }
        return null;
    }

    @Override
    public Template getTemplate(int type, int slot) {
        return null;
    }

    @Override
    public String getId() {
        if (mResPath != null && mResPath.length() > 3) {
            // Searching from length-2 skips a trailing slash. "/a/t1" gives "t1", while "/a/t1/"
            // gives "t1/" with the slash kept. A null path, or one of three characters or fewer,
            // is returned unchanged.
            int start = mResPath.lastIndexOf('/', mResPath.length() - 2);
            String id = mResPath.substring(start + 1, mResPath.length());
            VLog.d(TAG, "getId() mResPath:" + mResPath + ", id:" + id);
            return id;
        }

        VLog.d(TAG, "getId() mResPath:" + mResPath);

        return mResPath;
    }

    @Override
    public String getName() {
        return mResPath;
    }

    @Override
    public String getName(String language)  {
        return mResPath;
    }

    public String getTransType(){
        String transType=null;
        // Stays null until an update has set the template info.
        if (mTemplateInfo!=null){
            transType= mTemplateInfo.strTransType;
        }
        return transType;
    }
    @Override
    public int getDefaultImageDuration() {
        return 0;
    }

    @Override
    public void setAspect(float aspect) {

    }

    @Override
    public Bitmap getThumbnail() {
        String fullPath = mResPath + "/thumb.png";
        Bitmap bmp = null;
        // Returns null when thumb.png is missing, or when decoding fails.
        if (EffectPackageChecker.exists(fullPath)) {
            bmp = BitmapFactory.decodeFile(fullPath);
        }

        VLog.d(TAG, "getThumbnail() bmp:" + bmp);

        return bmp;
    }

    @Override
    public String getPath() {
        return mResPath;
    }

    @Override
    public List<Template> getIntroTemplates() {
        return mLstFragIntro;
    }

    @Override
    public List<Template> getLoopTemplates() {
        return this.mLstFragLoop;
    }

    @Override
    public List<Template> getOuttroTemplates() {
        return mLstFragOutro;
    }

    @Override
    public void releaseResource() {

    }

    /**
     * 更新模板帧取值
     * */
    public long update(String config, Context context, List<Long> lstDuration, float aspect,int randomSeed) {
        VLog.d(TAG, "update() resPath:" + config);
        long t0 = System.currentTimeMillis();

        VideoOffscreenVlog3 offscreenVlog3=new VideoOffscreenVlog3(context);

        long res = offscreenVlog3.createEngine();

        if (res != 0) {
            VLog.e(TAG, "update() exit for createEngine fail!! res:" + res);
            offscreenVlog3.release();
            return -1;
        }

        mTemplateInfo = new ImageProcessRenderEngine.AeOutParam();
        ArrayList<ImageProcessRenderEngine.AeParamFragInfo>  paramFragInfos = new ArrayList<>();
        for (Long duration:lstDuration){
            // Converts milliseconds to frames at 30 fps, since 0.03 equals 30/1000. For example,
            // 2500 ms becomes 75 frames.
            int frames = Math.round(duration * 0.03f);
            paramFragInfos.add(new ImageProcessRenderEngine.AeParamFragInfo(frames, ""));
        }

        for (ImageProcessRenderEngine.AeParamFragInfo paramFragInfo:paramFragInfos){
            VLog.d(TAG, "frames" + " " + String.valueOf(paramFragInfo.frames) + " resPath " + paramFragInfo.resPath);
        }

        // An aspect ratio above 1.0 is sent as 1, and anything else as 2. The same rule is applied
        // to the ids below.
        res = offscreenVlog3.getVlogInfo(2130177,
                ImageProcessRenderEngine.AeVlogInParam.createSlnInstance(config, paramFragInfos, aspect > 1.0F ? 1 : 2,randomSeed), mTemplateInfo);

        if (res != 0) {
            VLog.e(TAG, "update() exit for getVlogInfo fail!! res:" + res);
            offscreenVlog3.release();
            return -1;
        }

        offscreenVlog3.release();

        mLstFragIntro.clear();
        mLstFragLoop.clear();
        mLstFragOutro.clear();

        int lastEnd = 0;
        int newStart = 0;
        int newEnd = 0;
        int fragmentsSize = mTemplateInfo.lstFragmentInfo.size();
        for (int i = 0; i < fragmentsSize; i++) {
            AeTemplateItem templateItem = new AeTemplateItem();
            ImageProcessRenderEngine.AeOutParamFragment fragInfo = mTemplateInfo.lstFragmentInfo.get(i);

            // Each fragment normally starts where the previous one ended, so the frame ranges tile
            // without gaps.
            newStart = lastEnd;
            newEnd = fragInfo.end;

            // If a fragment begins after the previous end and the previous fragment has a user
            // index other than -1, it starts at its own begin instead, which keeps the gap.
            if (fragInfo.begin > lastEnd && i != 0 && mTemplateInfo.lstFragmentInfo.get(i-1).nUserIdx != -1) {
                newStart = fragInfo.begin;
            }

            // For example, a start at frame 0 and an end at frame 60 give 2000 ms.
            templateItem.duration = (int) ((float)(newEnd - newStart) * 1000.0F / (float)FPS );

            int newStartTrans = 0;
            int newEndTrans = 0;

            if (i < fragmentsSize - 1) {
                int nextStartFrames = mTemplateInfo.lstFragmentInfo.get(i + 1).begin;

                // When a fragment with user index -1 overlaps the next fragment of user index 0,
                // the overlap is cut from its duration and there is no transition. For example, an
                // end at 90 and a next begin at 75 remove 15 frames, which is 500 ms.
                if (fragInfo.nUserIdx == -1 && mTemplateInfo.lstFragmentInfo.get(i + 1).nUserIdx == 0 && nextStartFrames < newEnd) {
                    templateItem.duration = templateItem.duration - (int)((float)(newEnd - nextStartFrames) * 1000.0F / (float)FPS );

                    templateItem.transition_duration = 0;

                    newStartTrans = nextStartFrames;
                    newEndTrans = nextStartFrames;
                } else {
                    // Otherwise the transition covers the frames shared with the next fragment. A
                    // gap would give a negative duration, which is clamped to 0.
                    templateItem.transition_duration = (int) ((float)(newEnd - mTemplateInfo.lstFragmentInfo.get(i + 1).begin) * 1000.0F / (float)FPS );

                    if (templateItem.transition_duration < 0) {
                        templateItem.transition_duration = 0;
                    }

                    // The transition window spans from the earlier to the later of the next begin
                    // and this end, so it stays ordered even when there is a gap.
                    newStartTrans = Math.min(mTemplateInfo.lstFragmentInfo.get(i + 1).begin, newEnd);
                    newEndTrans = Math.max(mTemplateInfo.lstFragmentInfo.get(i + 1).begin, newEnd);
                }
            } else {
                // The last fragment has nothing to blend into, so its transition is empty at its
                // end frame.
                templateItem.transition_duration = 0;

                newStartTrans = newEnd;
                newEndTrans = newEnd;
            }

            // The ids carry the config, the frame positions, the aspect flag and the stored seed.
            // Each fragment therefore names its own slice of the theme.
            templateItem.effect_id =  "vlog3::effect::"  + config + "::" + newStart + "::" + newStartTrans + "::" + (aspect > 1.0F ? 1 : 2)+"::"+mRandomSeed;
            templateItem.transition_id = "vlog3::trans::" + config + "::" + newStartTrans +"::" + newEndTrans + "::" + (aspect > 1.0F ? 1 : 2)+"::"+mRandomSeed;

            templateItem.nUserIdx = fragInfo.nUserIdx;
            // Fragments with user index -1 are marked as having no source.
            if (templateItem.nUserIdx == -1) {
                templateItem.source_type = "none";
            }
            templateItem.setUpdateSignal(true);

            mLstFragLoop.add(templateItem);

            VLog.d(TAG, "update(). i:" + i + ",nStartFrame:" + newStart + ",nStartTransFrame: " + newStartTrans + ",start:" + fragInfo.begin + ",end:" + fragInfo.end + ",duration:" + templateItem.duration + ",transition_duration:" + templateItem.transition_duration + ",effect_id:" + templateItem.effect_id + ",transition_id:" + templateItem.transition_id + ",nUserIdx:" + templateItem.nUserIdx);

            // After a fragment with user index -1, the running end resets to 0, so the next
            // fragment starts from frame 0.
            lastEnd = fragInfo.end;
            if (fragInfo.nUserIdx == -1) {
                lastEnd = 0;
            }
        }

        long t2 = System.currentTimeMillis() - t0;
        VLog.d(TAG, "update() end. list size:" + fragmentsSize + ",strTransType:" + mTemplateInfo.strTransType + ",time:" + t2
                + ", strOpeningPath:" + mTemplateInfo.strOpeningPath
                + ", strEndingPath:" + mTemplateInfo.strEndingPath
                + ", nUserStartFrame:" + mTemplateInfo.nUserStartFrame
                + ", nUserEndFrame:" + mTemplateInfo.nUserEndFrame
                + ", nFrameNum:" + mTemplateInfo.nFrameNum
                + ", lstTransPath:" + mTemplateInfo.lstTransPath );

        return 0;
    }
}
