/*
 * A video placed on the timeline as an overlay, backed by one VideoClip that does the decoding.
 * Timeline times are shifted by nStartTimeMs into clip-local times before frame preparation,
 * rendering and seeking reach the clip. renderFrame takes the clip's RenderData and either passes
 * it to mVideoOverlayEffect or draws it itself, with an optional border rectangle and an optional
 * stencil cut mask. writeAudioFrame mixes clip audio into the timeline buffer with a lazily
 * created AudioMixer. Seek completion arrives through an internal clip listener that forwards it
 * once to the caller's listener.
 */
package com.vivo.videoeditorsdk.layer;

import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;
import com.vivo.videoeditorsdk.media.AudioMixer;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.RenderParam;
import com.vivo.videoeditorsdk.utils.EventTracker;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.GLObject;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class VideoOverlay extends OverlayItem implements TimelineAudio, AsyncSeekItem, GLObject {

    static String TAG = "VideoOverlay";
    String mVideoPath;//用于toString

    VideoClip mVideoClip;
    AudioMixer mAudioMixer;
    int mSampleRate = VideoEditorConfig.getAudioSampleRate();//输出的采样率
    /**
     * Holds one clip audio frame across writeAudioFrame calls. It is cleared by
     * prepareNextAudioFrame, stop and release, so the next write fetches a new frame.
     */
    MediaFrame mCachedAudioFrame;
    /**
     * The caller's listener for the current seek; it is cleared after it fires, so each seek
     * notifies at most once.
     */
    AsyncSeekItem.OnSeekCompleteListener mSeekDoneListener;

//------------------------------vcode埋点：统计创建的视频overlay数量--------------------------
    static int videooverlay_count = 0;
    /**
     * A static map shared by all instances; its video_nums entry is overwritten on each report.
     */
    static HashMap<String,String> videooverlay_counter = new HashMap<>();
    /**
     * Each call increments the static count, so this is a counting step rather than a plain
     * getter. For example, three createOverlay(String) calls with VCode enabled report 1, 2 and 3.
     */
    public static int getVideoOverlay_count() {
        videooverlay_count ++;
        Logger.i(TAG, "videooverlay_count " + videooverlay_count);
        return videooverlay_count;
    }
//------------------------------------------------------------------------------
    private VideoOverlay(String videoPath){
        mVideoPath = videoPath;
        mVideoClip = new VideoClip(videoPath);
        // Overlays start with looping off; setVideoLoop can turn it on.
        mVideoClip.setMediaLoop(false);
    }

    private VideoOverlay(VideoClip clip) {
        mVideoClip = clip;
        mVideoClip.setMediaLoop(false);
    }

    public static VideoOverlay createOverlay(String videoPath) {
        Logger.i(TAG, "createOverlay " + videoPath);
        VideoOverlay overlay = new VideoOverlay(videoPath);
// -----------------------------------VCode埋点，上报视频overlay数量-----------------------------------
        if (VideoEditorConfig.isEnableVCode()) {
            int videooverlay_count = getVideoOverlay_count();
            videooverlay_counter.put("video_nums",String.valueOf(videooverlay_count));
            SingleEvent singleEvent = new EventTracker().createSingleEvent(10024, videooverlay_counter);
            Logger.i(TAG,"video_nums " + videooverlay_count);
            Tracker.onSingleEvent(singleEvent);
        }
//---------------------------------------------------------------------------------------------------
        return overlay;
    }

    /**
     * Returns null for a null clip instead of throwing. mVideoPath stays null here, so toString
     * shows a null path.
     */
    public static VideoOverlay createOverlay(VideoClip clip) {
        if (clip == null) {
            return null;
        }
        return new VideoOverlay(clip);
    }

    @Deprecated
    public VideoClip getVideoClip(){
        return mVideoClip;
    }

    public VideoClip getClip() {
        return mVideoClip;
    }

    @Override
    public VideoOverlay clone() {
        // The path is copied separately because the clip constructor leaves mVideoPath unset.
        VideoOverlay clone = new VideoOverlay((VideoClip) mVideoClip.cloneClip());
        clone.mVideoPath = this.mVideoPath;
        clone.cloneOverlayItemCommonInfo(this);
        return clone;
    }

    @Override
    public void prepareNextAudioFrame() {
        // Dropping the cached frame makes the next writeAudioFrame pull a new one from the clip.
        mCachedAudioFrame = null;
        mVideoClip.startAudio();//打开音频，参与音频prepareNextAudioFrame
    }

    @Override
    public void prepareVideoFrame(int timelineMs, boolean isSeek) {
        int overlyPtsMs = timelineMs;
        // Only a positive start time shifts the time; zero or a negative start passes timelineMs
        // through. For example, 1500 with a start of 1000 gives 500, and 800 gives -200, which is
        // clamped to 0 below.
        if (nStartTimeMs > 0) {

            overlyPtsMs = timelineMs - nStartTimeMs;
        }
        if (Logger.getIsDebug()) {
            Logger.d(TAG, hashCode() + " prepareVideoFrame pts " + timelineMs + " overlyPtsMs " + overlyPtsMs + " nStartTimeMs " + nStartTimeMs);
        }

        if (overlyPtsMs <= 0) {
            overlyPtsMs = 0;
        }
        mVideoClip.prepareVideoFrame(overlyPtsMs);//预计算声音和图像
    }

    @Override
    public void release() {
        // mVideoClip becomes null here, so any later call that uses the clip throws a
        // NullPointerException; release must come last.
        mCachedAudioFrame = null;
        mVideoClip.release();
        mVideoClip = null;
        if (mAudioMixer != null) {
            mAudioMixer.release();
            mAudioMixer = null;
        }
    }

    /**
     * render当前视频帧的drawtexure
     * @param render 渲染器
     * @return
     */
    @Override
    public int renderFrame(LayerRender render, int pts, int totalDuration, int flags) {
        Logger.i(TAG, hashCode() + " renderFrame " + pts + ", timelineDurationMs " + totalDuration + ", mVideoClip.nDuration " + mVideoClip.getDuration());
        // The clip is started on every frame before its render data is fetched.
        mVideoClip.start();

        int overlyPtsMs = pts;
        // Same shift as prepareVideoFrame but without clamping, so a pts before nStartTimeMs
        // reaches the clip as a negative time.
        if (nStartTimeMs > 0 ) {
            overlyPtsMs = pts - nStartTimeMs;
        }
        Logger.i(TAG, hashCode() + " render " + render.toString() + ", overlyPtsMs " + overlyPtsMs);
        RenderData data = mVideoClip.getRenderData(render, overlyPtsMs, flags);
        if(data == null){
            if (Logger.getIsDebug()) {
                Logger.d(TAG, "RenderData data null");
            }
            // -1 means no frame was available and nothing was drawn.
            return  -1;
        }
        // When an effect is set it does all the drawing, so the border and cut mode below are
        // skipped.
        if (mVideoOverlayEffect != null) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "VideoOverlay@" + hashCode() + " " + mVideoOverlayEffect.toString());
            }
            return mVideoOverlayEffect.renderFrame(render, data, pts, totalDuration, flags);
        }
//-------------------------------- border -------------------------------
        if (this.mBorderSizeX != 0 || this.mBorderSizeY != 0) {
            float width = mOverlayParameters.getOverlayWidth() / 2;
            float widthrat = render.getSurfaceRatio() * width;
            widthrat *= mOverlayParameters.scaleX;
            float borderWidth = this.mBorderSizeX * render.getSurfaceRatio();
            widthrat += borderWidth;
            float height = mOverlayParameters.getOverlayHeight() / 2;
            height *= mOverlayParameters.scaleY;
            height += this.mBorderSizeY;
            RenderParam param = new RenderParam();
            param.setFullScreenRectangleVertex(widthrat, height);
            render.getRenderMatrix().pushMatrix();
            render.getRenderMatrix().applyTransform(this.mOverlayParameters, true, false, true);
            RenderData color = new RenderData();
            color.setColor(mBorderColor);
            render.drawColor(param, color);
            render.getRenderMatrix().popMatrix();
        }
//-------------Cut模式

        if (isCutMode) {
            RenderParam param2 = new RenderParam();
            float widthCut = mCutParameters.getOverlayWidth();
            float widthrat = widthCut * render.getSurfaceRatio();
            widthrat /= 2;
            float height = mCutParameters.getOverlayHeight();
            height /= 2;
            param2.setFullScreenRectangleVertex(widthrat, height);
            render.getRenderMatrix().pushMatrix();
            render.getRenderMatrix().applyTransform(mCutParameters, true, true, true);
            render.drawStencilStart();

            RenderData color = new RenderData();
            color.setColor(0x00FFFFFF);

            render.drawColor(param2, color);
            render.drawStencilEnd();
            render.getRenderMatrix().popMatrix();
            render.useStencil();
        }
//--------------------------------------------------------------
        RenderParam param3 = new RenderParam();
        // Half-extents of the video quad: the width is multiplied by the surface ratio and the
        // height is not, the same as for the border and cut rectangles.
        float width = mOverlayParameters.getOverlayWidth();
        float widthrat2 = render.getSurfaceRatio() * width;
        widthrat2 /= 2;
        float height2 = mOverlayParameters.getOverlayHeight();
        height2 /= 2;
        param3.setFullScreenRectangleVertex(widthrat2, height2);

        render.getRenderMatrix().pushMatrix();
        render.getRenderMatrix().applyTransform(this.mOverlayParameters, true, true, true);
        render.drawTexture(param3, data);

        if (isCutMode) {
            render.stencilEnd();
        }
        // The matrix pop comes after stencilEnd, which keeps push and pop balanced on every path
        // that reaches this point.
        render.getRenderMatrix().popMatrix();

        return 0;
    }

    @Override
    public int seekToAsync(int pts, OnSeekCompleteListener listener) {
        // The listener is stored before seekTo, so completion can be forwarded even if the clip
        // reports it during the call.
        mSeekDoneListener = listener;
        int seekTimeMs = pts;
        // Here -1 marks "no offset", while renderFrame shifts only for positive starts. A negative
        // start other than -1 therefore shifts here but not when rendering.
        if (nStartTimeMs != -1) {
            seekTimeMs = pts - nStartTimeMs;
        }
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "seek start! And ptsMs " + pts + " seekTimeMs " + seekTimeMs);
        }
        // Always returns 0; completion is reported through mClipSeekCompletelistener.
        mVideoClip.seekTo(seekTimeMs, mClipSeekCompletelistener);
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "clip seek done!");
        }
        return 0;
    }

    /**
     * The rate is stored for a mixer created later; an existing mAudioMixer keeps the rate it was
     * built with.
     */
    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
        if (mVideoClip != null) {
            mVideoClip.setSampleRate(sampleRate);
        }
    }

    @Override
    public void setSharedEGLHolder(EGLHolder eglHolder) {
        super.setSharedEGLHolder(eglHolder);
        mVideoClip.setSharedEGLHolder(eglHolder);
    }

    /**
     * 设置循环播放
     * @param isLooping
     */
    public void setVideoLoop(boolean isLooping) {
        if (Logger.getIsDebug()) {
            Logger.d(TAG, "set the video looping " + isLooping);
        }
        mVideoClip.setMediaLoop(isLooping);
    }

    @Override
    public void stop() {
        // Releasing the mixer makes the next writeAudioFrame create one at the current
        // mSampleRate.
        mCachedAudioFrame = null;

        if (mAudioMixer != null) {
            mAudioMixer.release();
            mAudioMixer = null;
        }
        mVideoClip.stop();
    }

    @Override
    public void stopAudio() {
        mVideoClip.stopAudio();
    }

    @Override
    public void stopVideo() {
        mVideoClip.stopVideo();
    }

    @Override
    public String toString() {
        String toString = "VideoOverlay " + super.toString() + "\n";
        toString += " filepath: " + mVideoPath;
        toString += " OverlayClipInfo:" + mVideoClip.toString();
        return toString;
    }

    @Override
    public void updateSeekPosition(int pts) {
        int seekTimeMs = pts;
        // Same -1 no-offset rule as seekToAsync.
        if (nStartTimeMs != -1) {
            seekTimeMs = pts - nStartTimeMs;
        }
        mVideoClip.updateSeekPosition(seekTimeMs);
    }

    @Override
    public int writeAudioFrame(int pts, MediaFrame destFrame) {
        // With no audio or a volume of 0 this returns 0 and leaves destFrame untouched.
        if (!mVideoClip.hasAudio() || mVideoClip.getVolume() == 0) {
            return 0;
        }
        if (mCachedAudioFrame == null) {
            // Asks for as many samples as destFrame holds; a null result gives -1.
            MediaFrame clipFrame = mVideoClip.getAudioFrame(destFrame.sampleCount, 20);
            if (clipFrame == null) {
                return -1;
            }
            if ((clipFrame.flags & 4) != 0) {
                Logger.i(TAG, "writeAudioFrame EOF");
                return 1;// OverlayItem中的音频视频流已经结束了
            }
            mCachedAudioFrame = clipFrame;
        }
        // Both frames must wrap array-backed ByteBuffers; otherwise the cast or array() throws.
        byte[] originBuffer = ((ByteBuffer) destFrame.mediaBuffer).array();
        byte[] srcBuffer = ((ByteBuffer) mCachedAudioFrame.mediaBuffer).array();

        // Mixes in place into originBuffer: the destination at gain 1 and the clip at its volume,
        // over half the shorter buffer length. For example, 4096 and 3840 bytes give 1920.
        if (mAudioMixer == null) {
            mAudioMixer = new AudioMixer(mSampleRate);
        }
        /*mix两个音频帧*/
        mAudioMixer.doMixer(originBuffer, 1,
                srcBuffer, mVideoClip.getVolume(),
                originBuffer, Math.min(originBuffer.length, srcBuffer.length) / 2
        );

        // The cached frame is not cleared here, so every write until prepareNextAudioFrame mixes
        // that same frame.
        return 0;
    }

    /**
     * Anonymous listener bound to this overlay. It passes this overlay to the caller's listener
     * once, then clears it.
     */
    Clip.OnSeekCompletelistener mClipSeekCompletelistener = new Clip.OnSeekCompletelistener() {
        @Override
        public void onSeekComplete(Clip clip) {
            if (Logger.getIsDebug()) {
                Logger.v(TAG, "onSeekComplete");
            }
            // videoClip seek is finish.
            if (mSeekDoneListener != null) {
                mSeekDoneListener.onSeekComplete(VideoOverlay.this);
                mSeekDoneListener = null;
            }
        }
    };
}
