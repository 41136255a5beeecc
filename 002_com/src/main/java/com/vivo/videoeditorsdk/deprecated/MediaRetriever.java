/*
 * Decodes a media file into raw video and audio frames and hands them to a caller-supplied
 * MediaFrameReceiver. setDataSource opens an Android MediaMetadataRetriever for duration and track
 * presence, and prepare builds the demuxer, two frame queues and a VideoMediator. The
 * VideoMediator implements the demuxer packet, codec buffer and output status callbacks: it
 * creates one codec per track format, copies compressed packets into the matching queue and passes
 * decoded buffers to the receiver. start runs one DecodeThread per existing codec to move queued
 * packets into that codec. reset, also triggered by onProcessEnd, stops and drops the demuxer,
 * threads and codecs.
 */
package com.vivo.videoeditorsdk.deprecated;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MediaFrameQueue;
import com.vivo.videoeditorsdk.videoeditor.MediaDemuxer;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

import java.nio.ByteBuffer;

public class MediaRetriever {
    /**
     * Worker that moves frames from one queue into one codec until stopFeed is called, polling
     * again after a 20 ms sleep whenever dequeueFrame yields null.
     */
    class DecodeThread extends Thread {
        AVCodec mAVCodec;
        /**
         * Volatile so that stopFeed, called on another thread, is seen by the loop. The flag is
         * checked only between frames, so a join waits for the current writeBuffer or sleep to
         * return.
         */
        volatile boolean bStart = true;
        MediaFrameQueue mBufferQueue;

        DecodeThread(AVCodec aVCodec, MediaFrameQueue queue) {
            this.setName("DecodeThread");
            this.mAVCodec = aVCodec;
            this.mBufferQueue = queue;
        }

        public void run() {
            while (true) {
                if (!this.bStart) {
                    break;
                }
                MediaFrame frame = this.mBufferQueue.dequeueFrame();
                if (frame != null) {
                    byte[] data = null;
                    if (frame.mediaBuffer != null) {
                        // array() needs a heap-backed buffer, which frames built in
                        // onESPakcetFilled have. Zero-length packets carry no buffer and are
                        // written with null data.
                        data = ((ByteBuffer) frame.mediaBuffer).array();
                    }
                    this.mAVCodec.writeBuffer(data, frame.offset, frame.size, frame.presentationTimeUs, frame.flags);
                } else {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Only clears the flag and does not wait; releaseResource joins the thread afterwards.
         */
        public void stopFeed() {
            this.bStart = false;
        }
    }

    /**
     * The format setters run from setCodecFormat before the codec starts. A frame callback returns
     * true to have the codec output buffer released right away; on false the buffer is not
     * released here.
     */
    public interface MediaFrameReceiver {
        boolean onAudioFrameDone(MediaFrame mediaFrame);

        boolean onVideoFrameDone(MediaFrame mediaFrame);

        void setAudioFormat(MediaFormat mediaFormat);

        void setVideoFormat(MediaFormat mediaFormat);
    }

    public enum MediaRetrieverStatus {
        Idle,
        Started,
        Puase
    }

    /**
     * Single hub for both tracks. Track indexes start at -1, so packets that arrive before their
     * track's format has been seen match neither branch and are dropped.
     */
    class VideoMediator implements AVCodec.BufferListener, MediaOutput.MediaStatusObserver, MediaDemuxer.MediaPacketReceiver {
        MediaOutput.MediaBufferUsedNotify videoBufferNotify;
        int nAudioTrackIndex = -1;
        int nVideoTrackIndex = -1;

        VideoMediator() {
        }

        @Override
        public void onESPakcetFilled(int trackIndex, ByteBuffer buffer, int offset, int length, long pts, int flags) {
            Logger.v(
                    MediaRetriever.this.TAG,
                    "onESPakcetFilled index " + trackIndex +
                            " data length " + length + " pts " +
                            pts + " flags " + flags);
            // The packet is copied into a new heap buffer of exactly length bytes, read from
            // buffer's current position, which moves that position forward by length.
            ByteBuffer esESBuffer = null;
            if (length > 0) {
                esESBuffer = ByteBuffer.allocate(length);
                buffer.get(esESBuffer.array());
            }
            // Packets from any track that is neither the recorded video nor the recorded audio
            // track are discarded.
            if (this.nVideoTrackIndex == trackIndex) {
                MediaFrame video = new MediaFrame(esESBuffer, MediaFrame.FrameType.VideoES);
                video.set(offset, length, pts, flags);
                MediaRetriever.this.mVideoBufferQueue.queueFrame(video);
            } else if (this.nAudioTrackIndex == trackIndex) {
                MediaFrame audio = new MediaFrame(esESBuffer, MediaFrame.FrameType.AudioPCM);
                audio.set(offset, length, pts, flags);
                MediaRetriever.this.mAudioBufferQueue.queueFrame(audio);
            }
        }

        @Override
        public void setCodecFormat(MediaFormat mediaFormat, int trackIndex) {
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            Logger.v(MediaRetriever.this.TAG, "createDecoer mime " + mime + " streamIndex " + trackIndex);
            if (mime.startsWith("video/")) {
                MediaRetriever.this.videoWidth = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                MediaRetriever.this.videoHeight = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                MediaRetriever.this.videoCodec = new AVCodec(mediaFormat, mime, false, null);
                MediaRetriever.this.videoCodec.setBufferListener(this);
                MediaRetriever.this.mFrameReceiver.setVideoFormat(mediaFormat);
                MediaRetriever.this.videoCodec.start();
                this.nVideoTrackIndex = trackIndex;
            } else if (mime.startsWith("audio/")) {
                // Sample rate and channel count are kept so that onBufferFilled can stamp them on
                // each decoded audio frame.
                MediaRetriever.this.audioSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                MediaRetriever.this.audioChannelCount = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                MediaRetriever.this.audioCodec = new AVCodec(mediaFormat, mime, false, null);
                MediaRetriever.this.audioCodec.setBufferListener(this);
                MediaRetriever.this.mFrameReceiver.setAudioFormat(mediaFormat);
                MediaRetriever.this.audioCodec.start();
                this.nAudioTrackIndex = trackIndex;
            }
        }

        @Override
        public void onCodecDone(AVCodec aVcodec) {
        }

        @Override
        public void onBufferFilled(AVCodec aVCodec, MediaFrame buffer) {
            MediaFrame frame = buffer;
            ByteBuffer byteBuffer = (ByteBuffer) frame.mediaBuffer;
            if (MediaRetriever.this.videoCodec == aVCodec) {
                frame.bufferType = MediaFrame.FrameType.Yuv420sp;
                if (MediaRetriever.this.mFrameReceiver.onVideoFrameDone(frame)) {
                    MediaRetriever.this.videoCodec.releaseOutputBuffer(byteBuffer, false);
                }
            } else if (MediaRetriever.this.audioCodec == aVCodec) {
                frame.setAudioInfo(MediaRetriever.this.audioSampleRate, MediaRetriever.this.audioChannelCount, -1);
                if (MediaRetriever.this.mFrameReceiver.onAudioFrameDone(frame)) {
                    MediaRetriever.this.audioCodec.releaseOutputBuffer(byteBuffer, false);
                }
            } else {
                Logger.e(MediaRetriever.this.TAG, "Got error frame!");
            }
        }

        @Override
        public void onProcessEnd(MediaOutput output) {
            Logger.i(MediaRetriever.this.TAG, "onProcessEnd");
            MediaRetriever.this.reset();
        }
    }

    String TAG = "MediaRetriever";
    int audioChannelCount = 0;
    DecodeThread mAudioDecodeThread;
    MediaFrameQueue mAudioBufferQueue;
    MediaFrameReceiver mFrameReceiver;
    DecodeThread mVideoDecodeThread;
    MediaFrameQueue mVideoBufferQueue;
    AVCodec audioCodec;
    int audioSampleRate;
    AVCodec videoCodec;
    MediaRetrieverStatus currentStatus;
    MediaDemuxer demuxer;
    String dataSource;
    boolean isEnableAudio;
    boolean isEnableVideo;
    boolean bHaveAudio;
    boolean bHaveVideo;
    boolean bPrepared;
    /**
     * -1 means unknown; filled from metadata in setDataSource or lazily from the demuxer in
     * getDuration.
     */
    int nDurationMs;
    MediaMetadataRetriever mMetadataRetriever;
    int videoHeight;
    int videoWidth;
    VideoMediator videMediaTor;

    /**
     * Starts Idle and unprepared with both tracks enabled, no codecs or threads, and an unknown
     * duration.
     */
    public MediaRetriever() {
        this.isEnableAudio = true;
        int i = 0;
        this.mAudioDecodeThread = null;
        this.mVideoDecodeThread = null;
        this.nDurationMs = -1;
        this.bPrepared = false;
        this.currentStatus = MediaRetrieverStatus.Idle;
        this.videoCodec = null;
        this.audioCodec = null;
        this.bHaveVideo = false;
        this.bHaveAudio = false;
        this.videoWidth = i;
        this.audioSampleRate = this.videoHeight = i;
        this.audioChannelCount = i;
        this.isEnableVideo = true;
    }

    /**
     * The demuxer is stopped first so no further packets are queued. Each feed thread is then
     * stopped and joined so no writeBuffer is in flight, and only then are the codecs stopped.
     * mMetadataRetriever is used without a null check, so setDataSource must have run.
     */
    private void releaseResource() {
        Logger.v(this.TAG, "releaseResource start");
        if (this.demuxer != null) {
            this.demuxer.stop();
            this.demuxer = null;
        }
        Logger.v(this.TAG, "demuxer released");
        if (this.mVideoDecodeThread != null) {
            this.mVideoDecodeThread.stopFeed();
            try {
                this.mVideoDecodeThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.mVideoDecodeThread = null;
        }
        if (this.mAudioDecodeThread != null) {
            this.mAudioDecodeThread.stopFeed();
            try {
                this.mAudioDecodeThread.join();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            this.mAudioDecodeThread = null;
        }
        if (this.videoCodec != null) {
            this.videoCodec.stopCodec();
            this.videoCodec = null;
        }
        Logger.v(this.TAG, "videoCodec stoped");
        if (this.audioCodec != null) {
            this.audioCodec.stopCodec();
            this.audioCodec = null;
        }
        this.videMediaTor = null;
        this.mMetadataRetriever.release();
        Logger.v(this.TAG, "releaseResource end");
    }

    /**
     * A metadata duration from setDataSource is kept; the demuxer is asked only while the value is
     * still -1, which needs prepare to have created it.
     */
    public int getDuration() {
        if (this.nDurationMs == -1) {
            this.nDurationMs = this.demuxer.getDuration();
        }
        String str = this.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("getDuration ");
        sb.append(this.nDurationMs);
        Logger.v(str, sb.toString());
        return this.nDurationMs;
    }

    /**
     * Remains 0 until setCodecFormat sees a video format; the same holds for the width.
     */
    public int getVideoHeight() {
        String str = this.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("getVideoHeight return ");
        sb.append(this.videoHeight);
        Logger.v(str, sb.toString());
        return this.videoHeight;
    }

    public int getVideoWidth() {
        String str = this.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("getVideoWidth return ");
        sb.append(this.videoWidth);
        Logger.v(str, sb.toString());
        return this.videoWidth;
    }

    /**
     * Only the exact value "yes" gives true. A missing or empty value leaves bHaveAudio as it was,
     * initially false.
     */
    public boolean haveAudio() {
        String info = this.mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        if (info != null && info.length() > 0) {
            this.bHaveAudio = info.equals("yes");
        }
        String str = this.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("haveAudio ");
        sb.append(info);
        sb.append(" bHaveAudio ");
        sb.append(this.bHaveAudio);
        Logger.v(str, sb.toString());
        return this.bHaveAudio;
    }

    public boolean haveVideo() {
        String info = this.mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
        if (info != null && info.length() > 0) {
            this.bHaveVideo = info.equals("yes");
        }
        return this.bHaveVideo;
    }

    /**
     * Repeated calls do nothing until reset clears bPrepared. setVideoAudioEnable must come before
     * this, since the flags are passed to the demuxer here.
     */
    public void prepare() {
        if (!this.bPrepared) {
            Logger.v(this.TAG, "prepare");
            this.videMediaTor = new VideoMediator();
            this.mVideoBufferQueue = new MediaFrameQueue();
            this.mAudioBufferQueue = new MediaFrameQueue();
            this.demuxer = MediaDemuxer.createDemuxer(this.dataSource);
            this.demuxer.setVideoAudioEnable(isEnableVideo, isEnableAudio);
            this.demuxer.prepare();
            this.bPrepared = true;
            Logger.v(this.TAG, "prepare done");
        }
    }

    public void reset() {
        Logger.v(this.TAG, "reset");
        releaseResource();
        this.currentStatus = MediaRetrieverStatus.Idle;
        this.bPrepared = false;
        Logger.v(this.TAG, "reset end");
    }

    /**
     * A fresh metadata retriever is created on each call. A duration string such as "90500"
     * becomes 90500 ms. A non-numeric string would make Integer.parseInt throw
     * NumberFormatException.
     */
    public void setDataSource(String uri) {
        String str = this.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("setDataSource uri: ");
        sb.append(uri);
        Logger.v(str, sb.toString());
        this.dataSource = uri;
        this.mMetadataRetriever = new MediaMetadataRetriever();
        this.mMetadataRetriever.setDataSource(this.dataSource);
        String info = this.mMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (info != null && info.length() > 0) {
            this.nDurationMs = Integer.parseInt(info);
        }
    }

    public void setVideoAudioEnable(boolean enable, boolean audioEnable) {
        this.isEnableVideo = enable;
        this.isEnableAudio = audioEnable;
    }

    /**
     * Feed threads exist only for codecs that setCodecFormat has already created. They start
     * before the demuxer so the queues have consumers as soon as packets flow.
     */
    public void start() {
        Logger.v(this.TAG, "start");
        if (this.videoCodec != null) {
            this.mVideoDecodeThread = new DecodeThread(this.videoCodec, this.mVideoBufferQueue);
            this.mVideoDecodeThread.start();
        }
        if (this.audioCodec != null) {
            this.mAudioDecodeThread = new DecodeThread(this.audioCodec, this.mAudioBufferQueue);
            this.mAudioDecodeThread.start();
        }
        this.demuxer.start();
        this.currentStatus = MediaRetrieverStatus.Started;
    }

    public MediaRetrieverStatus getStatus() {
        return this.currentStatus;
    }

    public void pause() {
    }

    /**
     * Passed straight to the demuxer, so prepare must have run.
     */
    public void seekTo(int timeInMs) {
        this.demuxer.seekTo(timeInMs);
    }

    public void setMediaFrameReceiver(MediaFrameReceiver frameReceiver) {
        this.mFrameReceiver = frameReceiver;
    }
}
