/*
 * Abstract frame extractor with static factories. Every factory builds a FastVideoFramePicker,
 * opens the source by path or by file descriptor, and returns the picker only when setDataSource
 * returns 0; otherwise it returns null. A successful open also applies fixed HDR10+ to SDR values
 * through static HDR2SDRParameter setters. Callers request frames by time, or by a list of times,
 * with a CountDownLatch. They read results from getOutputBitmap or getOutputBitmapList, or through
 * the OnFrameCallback stored by setCallback.
 */
package com.vivo.videoeditorsdk.layer;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.vivo.videoeditorsdk.media.HDR2SDRParameter;
import com.vivo.videoeditorsdk.utils.Logger;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 *@apiNote 抽帧SDK
 */
public abstract class VideoFramePicker {

    private static final String TAG = "VideoFramePicker";

    /**
     * 创建VideoFramePicker解码器
     * @param path
     * @return
     */
    public static VideoFramePicker createFramePicker(String path) {
        // Defaults: hardware decoding on, HDR-to-SDR conversion off.
        return createFramePicker(path, true, false);
    }

    /**
     * HDR10Plus2SDR参数设置
     */
    public static void setHDR10Plus2SDRParams() {
        Logger.i(TAG, "setHDR10Plus2SDRParams");
        // These fixed values go unchanged to static setters, and every successful factory call
        // applies the same values again.
        float[] hdr10plus2sdr_CCM = new float[]{1.198f, -0.0855f, 0.0055f, -0.158f, 1.1855f, -0.025f, -0.04f, -0.1f, 1.0195f};
        HDR2SDRParameter.setHDR10Plus2SDR_CCM(hdr10plus2sdr_CCM);
        HDR2SDRParameter.setHDR10Plus2SDR_Saturation(0.72f);
        HDR2SDRParameter.setHDR10Plus2SDR_Min(0.6f);
        HDR2SDRParameter.setHDR10Plus2SDR_Max(1.8f);
        HDR2SDRParameter.setHDR10Plus2SDR_MinK(1.388f);
        HDR2SDRParameter.setHDR10Plus2SDR_MaxK(1.622f);
        HDR2SDRParameter.setHDR10Plus2SDR_SpecialK(1.35f);
    }

    /**
     * 创建VideoFramePickerSDK,并指定是否使用硬解
     * @param path
     * @param isHardWare    是否使用硬件解码
     * @param Need2SDR      硬件解码HDR视频时，是否将HDR视频转码为SDR视频
     */
    public static VideoFramePicker createFramePicker(String path, boolean isHardWare, boolean Need2SDR) {
        VideoFramePicker framePicker = new FastVideoFramePicker(isHardWare, Need2SDR);
        int ret = framePicker.setDataSource(path);
        // Only a return of 0 counts as success, and the tone values are applied only after the
        // source opens.
        if (ret == 0) {
            setHDR10Plus2SDRParams();
            return framePicker;
        }
        return null;
    }

    /**
     * 创建VideoFramePicker解码器
     * @param fd
     * @return
     */
    public static VideoFramePicker createFramePicker(FileDescriptor fd) {
        // Same defaults as the path overload: hardware decoding on, no SDR conversion.
        return createFramePicker(fd, true, false);
    }

    /**
     * 创建VideoFramePickerSDK,并指定是否使用硬解
     * @param fd
     * @param isHardWare
     * @param Need2SDR
     * @return
     */
    public static VideoFramePicker createFramePicker(FileDescriptor fd, boolean isHardWare, boolean Need2SDR) {
        VideoFramePicker framePicker = new FastVideoFramePicker(isHardWare, Need2SDR);
        int ret = framePicker.setDataSource(fd);
        if (ret == 0) {
            setHDR10Plus2SDRParams();
            return framePicker;
        }
        return null;
    }

    protected abstract int setDataSource(String path);

    protected abstract int setDataSource(FileDescriptor fd);

    /**
     * 获取输出的Bitmap
     * @return  Bitmap对象
     */
    public abstract Bitmap getOutputBitmap();

    /**
     * 获取批量输出帧结果
     * @return  结果List
     */
    public abstract SparseArray<TrackFrameBean> getOutputBitmapList();

    /**
     * Does nothing unless a subclass overrides it, so preferType has no effect in this class.
     */
    public void setOutputImageSize(int width, int height, int preferType) {
    }

    public abstract void setOutputImageSize(int width, int height);

    /**
     * 获取视频时长
     * @return
     */
    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    /**
     * 获取某一帧（时间由参数指定）
     * @param timeUs 抽帧时间
     * @param latch 同步计数器
     */
    public abstract void getFrame(long timeUs, CountDownLatch latch);

    /**
     *  批量获取 Bitmap
     * @param timeList  批量抽帧的时间list
     * @param latch    同步计数器
     */
    public abstract void getFrame(ArrayList<Long> timeList, CountDownLatch latch);

    /**
     * 取消所有抽帧任务
     */
    public abstract void cancelDecode();


    /**
     * 释放抽帧器资源
     */
    public abstract void release();

    /**
     * Package-visible so code in this package can report through it; null until setCallback is
     * called.
     */
    OnFrameCallback mOnFrameCallback;

    /**
     * 设置帧回调
     * @param onFrameCallback
     */
    public void setCallback(OnFrameCallback onFrameCallback) {
        this.mOnFrameCallback = onFrameCallback;
    }

    /**
     * Implemented by the caller; this class only stores it, and subclasses decide when each method
     * runs.
     */
    public interface OnFrameCallback {
        void onError(int errorCode);

        void onFinish();

        void onFrameDone(Bitmap bitmap, long timeUs);

        void onVideoTrackFramesUpdated(SparseArray<TrackFrameBean> frames);
    }

}
