/*
 * Defines the common surface for demuxers that pull video and audio frames from a media source.
 * Both factory methods build an AndroidDemuxer, one of them also setting the data source. Frame
 * reading, seeking and lifecycle are left to subclasses. The base class keeps the formats,
 * per-track existence flags and enable flags, and MediaPacketReceiver lets callers receive
 * per-track codec formats and filled packets.
 */
package com.vivo.videoeditorsdk.videoeditor;

import android.media.MediaFormat;

import com.vivo.videoeditorsdk.utils.ReturnCode;

import java.nio.ByteBuffer;

public abstract class MediaDemuxer {
    /**
     * Both existence flags start false here; nothing in this class sets them true.
     */
    protected boolean bVideoExist = false;
    protected boolean bAudioExist = false;
    MediaFormat mVideoFromat;
    MediaFormat mAudioFromat;
    /**
     * Enable flags start true but are recomputed by setVideoAudioEnable.
     */
    boolean bEnableVideo = true;
    boolean bEnableAudio = true;

    public MediaFormat getAudioFormat() {
        return mAudioFromat;
    }

    public MediaFormat getVideoFormat() {
        return mVideoFromat;
    }


    public boolean hasAudio() {
        return bAudioExist;
    }

    public boolean hasVideo() {
        return bVideoExist;
    }

    public void setVideoAudioEnable(boolean videoEnable, boolean audioEnable) {
        // A track can only be enabled if it exists, so calling this before the existence flags are
        // set leaves both disabled.
        bEnableVideo = videoEnable && bVideoExist;
        bEnableAudio = audioEnable && bAudioExist;
    }

    public static MediaDemuxer createDemuxer(String src) {
        AndroidDemuxer demuxer = new AndroidDemuxer();
        demuxer.setDataSource(src);
        return demuxer;
    }

    /**
     * No data source is set here, so callers must call setDataSource themselves.
     */
    public static MediaDemuxer createDemuxer() {
        return new AndroidDemuxer();
    }

    public abstract void prepare();

    public abstract MediaFrame getVideoFrame(int id,ReturnCode status);
    public abstract MediaFrame getAudioFrame(int id, ReturnCode status);

    public abstract void setDataSource(String path);
    public abstract void seekTo(int position);
    public abstract int getWidth();
    public abstract int getHeight();
    public abstract int getDuration();
    public abstract void release();
    public abstract void stop();
    public abstract void start();
    /**
     * Does nothing by default; subclasses may override it.
     */
    public void disableTrack(boolean disableAudio){}

    @Deprecated
    public abstract MediaFrame getVideoFrame();
    @Deprecated
    public abstract  MediaFrame getAudioFrame();


    public interface MediaPacketReceiver {
        void setCodecFormat(MediaFormat format,int trackId);
        void onESPakcetFilled(int trackId, ByteBuffer inputBuffer,
                              int currentOffset, int pos, long timeUs, int flags);
    }


}
