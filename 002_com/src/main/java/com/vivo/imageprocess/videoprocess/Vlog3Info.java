/*
 * Holds one shared offscreen Vlog3 render engine and uses it to turn effect and theme resources
 * into durations in milliseconds. init creates the engine once and release frees it. Between the
 * two, getEffectDurationMs and getVlog3ThemeEffectDurationMs query it through getVlogInfo and
 * convert frame counts at 30 frames per second. Every method that reads or writes the engine field
 * is synchronized on the instance, so a query cannot overlap a release. Before init succeeds, or
 * after release, the queries return null or 0 without touching the engine.
 */
package com.vivo.imageprocess.videoprocess;

import android.content.Context;

import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;
import com.vivo.videoeffect.ImageProcessRenderEngine;
import com.vivo.videoeffect.videoprocess.VideoOffscreenVlog3;

import vivo.util.VLog;

public class Vlog3Info {
    private static final String TAG = "Vlog3Info";

    /**
     * Result of getEffectDurationMs. Both durations are in milliseconds, and the overlap stays 0
     * when the engine reports no user frame range.
     */
    public static class AeOutParamWrapper {
        private int durationMs;
        private int overlapDurationMs;
        private int filterType;

        public int getDurationMs() {
            return durationMs;
        }

        public int getFilterType() {
            return filterType;
        }

        public int getOverlapDurationMs() {
            return overlapDurationMs;
        }

        public void setDurationMs(int durationMs) {
            this.durationMs = durationMs;
        }

        public void setFilterType(int filterType) {
            this.filterType = filterType;
        }

        public void setOverlapDurationMs(int overlapDurationMs) {
            this.overlapDurationMs = overlapDurationMs;
        }
    }


    /**
     * Null until init succeeds, and null again after release. Each query checks it first.
     */
    private VideoOffscreenVlog3 mOffscreenRender = null;

    /**
     * The instance is created only when this holder class is first used, which makes getInstance
     * lazy and thread-safe without locking.
     */
    public static class Vlog3InfoHolder {
        private static final Vlog3Info INSTANCE = new Vlog3Info();
    }

    public static Vlog3Info getInstance() {
        return Vlog3InfoHolder.INSTANCE;
    }

    /**
     * Maps the three filter codes labelled head, transition and tail to resource types 1, 2 and 3.
     * Any other code gives -1.
     */
    public static int filterTypeMapResType(int filterType) {
        int res_type;
        res_type = -1;
        switch (filterType) {
            case 2130209: // effect head
                res_type = 1;
                break;
            case 2130193: // transition
                res_type = 2;
                break;
            case 2130225: // effect tail
                res_type = 3;
                break;
        }
        return res_type;
    }

    /**
     * 获取特效长度
     * */
    public synchronized AeOutParamWrapper getEffectDurationMs(Clip.EffectParameters effectParameters,int filterType){
        if (mOffscreenRender == null) {
            return null;
        }

        String resPath;
        // Picks the resource path that matches the filter code. An unknown code returns null
        // before the engine is called.
        switch (filterType) {
            case 2130209:{ // effect head
                resPath=effectParameters.getEffectHeadPath();
            }
            break;
            case 2130225: { // effect tail
              resPath=effectParameters.getEffectTailPath();
            }
            break;
            case 2130193:{ // transition
               resPath=effectParameters.getTransitionPath();
            }
            break;
           default:{
               return  null;
           }
        }

        // The aspect mode is passed as its enum ordinal.
        ImageProcessRenderEngine.AeVlogInParam param = ImageProcessRenderEngine.AeVlogInParam.createAeInstance(resPath,filterTypeMapResType(filterType),effectParameters.getAspectMode().ordinal());

        ImageProcessRenderEngine.AeOutParam outParam = new ImageProcessRenderEngine.AeOutParam();
        // Any nonzero result from the engine means failure and yields null.
        long res = mOffscreenRender.getVlogInfo(2130177, param, outParam);
        if (res != 0) {
            return null;
        }
        int nUserStartFrame=outParam.nUserStartFrame;
        int nUserEndFrame=outParam.nUserEndFrame;
        int nFrameNum=outParam.nFrameNum;
        Logger.i(TAG,"getEffectDurationMs effectParameters:"+effectParameters+" nUserStartFrame:"+nUserStartFrame+" nUserEndFrame:"+nUserEndFrame+" nFrameNum:"+nFrameNum+" filterType:"+filterType);

        if (nFrameNum==-1){
            return null;
        }

        AeOutParamWrapper aeOutParamWrapper=new AeOutParamWrapper();
        // Converts frames to milliseconds at 30 fps. For example, 45 frames give 45 * 1000 / 30 =
        // 1500 ms.
        aeOutParamWrapper.setDurationMs((int)(nFrameNum * 1000.0f / 30.0f));
        // Only when both user frames are set does the overlap get filled in. For example, start 10
        // and end 25 give 15 frames, which is 500 ms.
        if (nUserStartFrame!=-1&&nUserEndFrame!=-1) {
            aeOutParamWrapper.setOverlapDurationMs(
                    (int) ((float) (nUserEndFrame - nUserStartFrame) * 1000.0f / 30.0f)
            );
        }
        aeOutParamWrapper.setFilterType(filterType);

        return aeOutParamWrapper;
    }


    /**
     * Returns 0 in three cases: no engine, a failed query, or an unknown frame count. Callers
     * cannot tell these apart from a real zero-length effect.
     */
    public synchronized  int getVlog3ThemeEffectDurationMs(String resPath,int resType,int aspectMode) {
        if (mOffscreenRender == null) {
            return 0;
        }

        ImageProcessRenderEngine.AeOutParam outParam=new ImageProcessRenderEngine.AeOutParam();
        ImageProcessRenderEngine.AeVlogInParam aeVlogInParam = ImageProcessRenderEngine.AeVlogInParam.createAeInstance(resPath,
                resType,aspectMode);

        long res = mOffscreenRender.getVlogInfo(2130177, aeVlogInParam, outParam);

        // A failure, or a frame count of -1, is logged and returns 0, as when there is no engine.
        if (res!=0 || outParam.nFrameNum==-1){
            VLog.w(TAG,"getVlog3ThemeEffectDurationMs fail, resPath:"+resPath);
            return 0;
        }

        // For example, 90 frames become 3000 ms, and the cast truncates any fraction.
        int durationMs=(int) (outParam.nFrameNum * 1000.0f / 30.0f);
        VLog.i(TAG,"getVlog3ThemeEffectDurationMs nFrameNum:"+outParam.nFrameNum+" durationMs:"+durationMs);

        return durationMs;
    }


    /**
     * Calling init again while the engine exists does nothing. If the engine class is missing at
     * runtime, the field is left null, so the queries fall back to null or 0 instead of failing.
     */
    public synchronized void  init(){
        try{
            if (mOffscreenRender == null) {
                mOffscreenRender = new VideoOffscreenVlog3(VideoEditorConfig.getContext());
                mOffscreenRender.createEngine();
                Context mContext = VideoEditorConfig.getContext();
                // The context is checked only before the asset manager is set, but it was already
                // passed to the constructor above.
                if (mContext != null) {
                    mOffscreenRender.setAssetManager(mContext.getAssets());
                }
                Logger.i(TAG,"init mOffscreenRender:"+mOffscreenRender.hashCode());
            }
        }catch(java.lang.NoClassDefFoundError e){
            mOffscreenRender=null;
            Logger.i(TAG,"VideoOffscreenVlog3 not found:"+e.getMessage());
        }

    }

    /**
     * Clears the field after releasing it, so a later init builds a fresh engine.
     */
    public synchronized void release(){
        if (mOffscreenRender != null) {
            Logger.i(TAG,"release mOffscreenRender:"+mOffscreenRender.hashCode());
            mOffscreenRender.release();
            mOffscreenRender = null;
        }
    }
}
