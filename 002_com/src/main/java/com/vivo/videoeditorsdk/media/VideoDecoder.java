/*
 * Base for video decoders that keeps per-clip video settings and gives subclasses two helpers.
 * isKeepFrame thins decoded frames against the render rate, and setupVideoFormat adds
 * super-resolution, frame-rate and operating-rate hints per hardware. setupVideoFormat reads the
 * SR flag and nWidth/nHeight, and it records the source frame rate that isKeepFrame then uses.
 */
package com.vivo.videoeditorsdk.media;

import android.media.MediaFormat;
import android.os.Build;

import com.vivo.videoeditorsdk.beauty.BeautyParameters;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

public abstract class VideoDecoder extends MediaClipDecoder {
    String TAG = "VideoDecoder";
    // 是否开启超分
    boolean bIsSROpen = false;
    // 视频转码角度
    int nVideoRotation = 0;
    // 视频原始帧率
    int nOriginalFrameRate = -1;
    // 编辑导出帧率
    int nRenderFrameRate = 30;
    // 上次保留帧的时间戳
    long nLastKeepFrame = -1;
    // 是否开启美颜
    boolean isEnableBeauty = false;

    // 用于拿取渲染相关的数据，例如美颜相关的数据
    RenderData mRenderData;
    BeautyParameters mBeautyParameters;

    /**
     * Thinning applies when speed exceeds 1 or the source rate is at least 10 fps above the render
     * rate. In that case a frame is dropped if it comes less than 0.7 of a render interval after
     * the last kept one. At 30 fps the gap is 1000000/30 = 33333, times 0.7 = 23333, so a 60 fps
     * stream at 0, 16667, 33333, 50000 keeps 0 and 33333.
     */
    protected boolean isKeepFrame(long currPts) {
        // 加速或原始帧率明显高于渲染帧率时，与上次保留帧间隔小于渲染帧间隔0.7倍的帧丢弃
        if ((nSpeed > 1.0f) || (nOriginalFrameRate - nRenderFrameRate) >= 10) {
            if (nLastKeepFrame == -1) {
                nLastKeepFrame = currPts;
                return true;
            }
            if ((currPts - nLastKeepFrame) < (long) (1000000 / nRenderFrameRate * 0.7)) {
                return false;
            }
        }
        nLastKeepFrame = currPts;
        return true;
    }

    protected void resetPtsChecker() {
        // With -1, the next thinned frame is kept unconditionally and becomes the new baseline.
        nLastKeepFrame = -1;
    }

    public void setBeautyParams(BeautyParameters beautyParameter) {
        mBeautyParameters = beautyParameter;
    }

    public void setEnableBeauty(boolean is) {
        Logger.i(TAG, "setEnableBeauty " + is);
        isEnableBeauty = is;
    }

    public abstract void prepareVideoFrame(int index);

    public abstract RenderData getRenderData(int nWidth, int nHeight, boolean isEnableBeauty);

    public void releaseFrameBufferObject(){

    }
    public void setIsOpenSR(boolean is) {
        bIsSROpen = is;
    }

    public void setRenderFrameRate(int nFrameRate) {
        nRenderFrameRate = nFrameRate;
    }

    public void setVideoRotation(int nDegree) {
        nVideoRotation = nDegree;
    }

    /**
     * Stay -1 until set; -1 × -1 = 1 fails every area check in setupVideoFormat.
     */
    protected int nWidth = -1;
    protected int nHeight = -1;

    protected void setupVideoFormat(MediaFormat format) {
        if (bIsSROpen) {
            format.setString("is-super-resolution-open", "yes");
        } else {
            format.setString("is-super-resolution-open", "no");
        }
        if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            nOriginalFrameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
        }
        String platformName = VideoEditorConfig.getPlatformName();
        Logger.i(TAG, "platformName " + platformName + " hardware " + Build.HARDWARE );
        if (Build.HARDWARE.equalsIgnoreCase("qcom")) {

            // The halved operating and frame rate applies to exports above 1920x1088, to any size
            // above 3840x2160 (4K itself does not qualify), and to SM4 platforms, which also get
            // priority 1. A 60 fps 4K export therefore gets 30. Nothing is set when the source
            // rate is unknown.
            boolean isUseOperatingRate = false;
            if (nWidth * nHeight > 1920 * 1088 && isExportMode) {
                isUseOperatingRate = true;
            }
            if(nWidth*nHeight > 3840*2160){ // 大于3840*2160分辨率就使用降帧解码，适配8K视频
                isUseOperatingRate = true;
            }
            if (platformName.startsWith("SM4")) {
                format.setInteger(MediaFormat.KEY_PRIORITY, 1);
                isUseOperatingRate = true;
            }
            if (isUseOperatingRate && nOriginalFrameRate > 0) {
                Logger.i(TAG, "set operating-rate to " + (nOriginalFrameRate / 2));
                format.setInteger(MediaFormat.KEY_OPERATING_RATE, nOriginalFrameRate / 2);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, nOriginalFrameRate / 2);
            }
        } else if(Build.HARDWARE.equalsIgnoreCase("s5e9815")){
            if(nSpeed >= 2 && !isExportMode){
                // set 倍速帧率：realFrameRate * nSpeed。
                // 最低不能低于30,最高不能超过240，120fps视频加快2倍按240fps编
                int setFrameRate = (int) (nOriginalFrameRate * nSpeed);
                if(setFrameRate < 30){
                    setFrameRate = 30;
                }else if(setFrameRate > 240){
                    setFrameRate = 240;
                }
                Logger.i(TAG, "VideoDecoderThread set operating-rate to " + setFrameRate + " hardware " + Build.HARDWARE + " speed: " + nSpeed);
                format.setInteger(MediaFormat.KEY_OPERATING_RATE, setFrameRate);
            }
        }
    }

}
