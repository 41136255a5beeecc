/*
 * Runs a MediaCodec decoder for one audio or video track of a file on its own looper thread and
 * queues decoded frames for a consumer to pull. run() builds the extractor, picks the track,
 * configures the codec in asynchronous mode and then blocks in Looper.loop(). Codec callbacks feed
 * extractor samples in and append output frames to mCodecFrameList. The consumer reads the head
 * frame with getDecoderData(), which crops video to the track size, and hands each frame back
 * through releaseOutpuBuffer(). stopDecoder() releases everything under mCodecLock and quits the
 * looper.
 */
package com.vivo.videoeditorsdk.superresolution;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Looper;
import android.util.Log;

import com.vivo.videoeditorsdk.layer.MediaCodecFrame;
import com.vivo.videoeditorsdk.layer.MediaInfo;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.YUVUtils;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Decodes one audio or video track of a media file on its own looper thread.
 */
public class MediaDecoder extends Thread {
    private String TAG = "MediaDecoder";
    private String mFilePath;
    private MediaExtractor mExtractor;
    private MediaCodec mDecCodec;
    boolean bIsVideoDecoder;
    /**
     * -1 means no track chosen yet; run() keeps the first matching track and skips later ones
     * because of this check.
     */
    int nTrackIndex = -1;
    /**
     * Format of the chosen track as read from the extractor; its width and height are the crop
     * target in cutRawYUVCodecFrame.
     */
    MediaFormat mFormat;
    /**
     * Set by onOutputFormatChanged; until then cutRawYUVCodecFrame passes frames through
     * unchanged.
     */
    MediaFormat mOutputFormat;
    String mMime;
    /**
     * Stays null until run() starts, which stopDecoder checks before quitting.
     */
    Looper mLooper = null;
    //原始数据
    Vector<MediaCodecFrame> mCodecFrameList;
    /**
     * Shared by the codec callbacks, releaseDecoder and releaseOutpuBuffer, so the extractor,
     * codec and frame list are not released while a callback is using them.
     */
    Lock mCodecLock;

    public MediaDecoder(String filePath, boolean bVideoDecoder){
        mFilePath = filePath;
        bIsVideoDecoder = bVideoDecoder;
        mCodecFrameList = new Vector<MediaCodecFrame>();
        mCodecLock = new ReentrantLock();
    }

    /**
     * Asset paths are opened through the AssetManager with their prefix stripped and passed as
     * descriptor, offset and length; other paths go straight to setDataSource. An IOException is
     * only logged and the extractor is still returned.
     */
    private MediaExtractor createExtractor(String src) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (FileUtil.isAssetPath(src)) {
                AssetManager assetManager = VideoEditorConfig.getContext().getAssets();
                final String assetPrefix = FileUtil.getAssetPathPrefix(src);
                final String assetsFilPath = src.substring(assetPrefix.length());
                Logger.v(TAG, "assetPrefix " + assetPrefix +
                        "assetsFilPath " + assetsFilPath);
                AssetFileDescriptor assetFileDes = assetManager.openFd(assetsFilPath);
                if (assetFileDes == null || assetFileDes.getFileDescriptor() == null) {
                    Logger.e(TAG, "load media file failed");
                }
                try {
                    extractor.setDataSource(assetFileDes.getFileDescriptor(),
                            assetFileDes.getStartOffset(), assetFileDes.getLength());
                } finally {
                    // Closed once setDataSource returns, whether or not it threw.
                    assetFileDes.close();
                }
            } else {
                extractor.setDataSource(src);
            }
        } catch (IOException ioe) {
            Logger.e(TAG, "createExtractor exception " + ioe);
        }
        return extractor;
    }

    private class CodecCallback extends MediaCodec.Callback {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            try {
                // Checking mExtractor under the lock means a buffer arriving after releaseDecoder
                // returns without touching released objects.
                mCodecLock.lock();
                if (mExtractor == null) {
                    return;
                }
                ByteBuffer byteBuffer = codec.getInputBuffer(index);
                byteBuffer.clear();
                // A non-positive size means no sample is left, so an empty buffer with the
                // end-of-stream flag is queued instead.
                int sampleSize = mExtractor.readSampleData(byteBuffer, 0);
                if (sampleSize > 0) {
                    Log.v(TAG, "onInputBufferAvailable size " + sampleSize +
                            " pts " + mExtractor.getSampleTime() +
                            " flags " + mExtractor.getSampleFlags() +
                            " index " + mExtractor.getSampleTrackIndex());
                    codec.queueInputBuffer(index, 0, sampleSize, mExtractor.getSampleTime(),
                            mExtractor.getSampleFlags());
                } else {
                    codec.queueInputBuffer(index, 0, 0, 0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                // Advances only after queuing, because the pts and flags above are read from the
                // current sample.
                mExtractor.advance();
            } catch (IllegalStateException ex) {
                Logger.e(TAG, "onInputBufferAvailable exception " + ex);
            } finally {
                mCodecLock.unlock();
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {

            try {
                mCodecLock.lock();
                ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                Log.v(TAG, "onOutputBufferAvailable size " + info.size +
                        " pts " + info.presentationTimeUs +
                        " flags " + info.flags);
                // The codec buffer is not released here; it stays with the consumer until
                // releaseOutpuBuffer returns its index to the codec.
                mCodecFrameList.add(new MediaCodecFrame(index, info, outputBuffer));
            } finally {
                mCodecLock.unlock();
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            Logger.e(TAG, "onError " + e.getMessage());
            e.printStackTrace();
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            Log.v(TAG, "onOutputFormatChanged " + format);
            // The decoded width and height can differ from the track's; they become the source
            // size for cropping.
            mOutputFormat = format;
        }
    }

    //根据解码输出format和轨道format对视频数据做切边
    public MediaCodecFrame cutRawYUVCodecFrame(MediaCodecFrame codecFrame) {
        // Audio frames, and video frames before the output format is known, are returned as they
        // are; so are empty frames such as the end-of-stream one.
        if (mFormat == null || mOutputFormat == null || !bIsVideoDecoder) {
            return codecFrame;
        }
        if (codecFrame.bufferInfo.size == 0){
            return codecFrame;
        }

        final ByteBuffer srcBuffer = codecFrame.mByteBuffer;
        // Copies the frame out of the codec buffer; clear() then resets that buffer's position and
        // limit.
        final byte[] srcData = new byte[codecFrame.bufferInfo.size];
        srcBuffer.get(srcData);
        srcBuffer.clear();

        Logger.v(TAG, "mOutputFormat is: " + mOutputFormat.toString());
        Logger.v(TAG, "mFormat is: " + mFormat.toString());

        //解码输出format
        final int srcWid = mOutputFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int srcHei = mOutputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        //编辑中针对该轨道的format
        final int desWid = mFormat.getInteger(MediaFormat.KEY_WIDTH);
        final int desHei = mFormat.getInteger(MediaFormat.KEY_HEIGHT);
        //目标分辨率的y数据长度 + u/v数据长度 (u/v the 1/2 number of y)
        final int yArrLen = desWid * desHei * 3 / 2;
        // Sized for a packed 4:2:0 frame, for example 1920*1080*3/2 = 3,110,400 bytes for a
        // 1920x1080 track.
        final byte[] desData = new byte[yArrLen];
        // If cropping throws, the frame keeps its original buffer and size.
        try {
            YUVUtils.cutRawYUV(srcData, srcWid, srcHei, desData, desWid, desHei);
            ByteBuffer buffer = ByteBuffer.allocate(yArrLen);
            buffer.put(desData);
            buffer.position(0);
            if (yArrLen > 4) {
                Logger.v(TAG, "datas[0-3] " + desData[0] + ", " + desData[1] + ", " + desData[2] + ", " + desData[3]);
            }
            // The frame is changed in place: its buffer now points to a heap copy, while
            // bufferIndex still names the codec buffer to release.
            codecFrame.mByteBuffer = buffer;
            codecFrame.bufferInfo.size = yArrLen;
        } catch (Exception e) {
            Logger.e(TAG, "cutRawYUVCodecFrame exception " + e);
        }

        return codecFrame;
    }

    @Override
    protected void finalize() throws Throwable{
        super.finalize();
        if (mDecCodec != null)
            new RuntimeException("release not called").printStackTrace();
    }

    /**
     * Peeks at the oldest frame without removing it, so it is returned again until
     * releaseOutpuBuffer removes it; returns null when the list is empty.
     */
    public MediaCodecFrame getDecoderData() {
        if (!mCodecFrameList.isEmpty()){
            //原始数据
            MediaCodecFrame codecFrame = mCodecFrameList.get(0);
            //剪切数据
            return cutRawYUVCodecFrame(codecFrame);
        }
        return null;
    }

    /**
     * Each resource is set to null after release, so callbacks and later calls that check for null
     * skip it.
     */
    public void releaseDecoder() {
        try {
            mCodecLock.lock();
            if (mExtractor != null) {
                mExtractor.release();
                mExtractor = null;
            }

            if (mDecCodec != null) {
                mDecCodec.release();
                mDecCodec = null;
            }

            if(mCodecFrameList != null){
                mCodecFrameList = null;
            }
        } finally {
            mCodecLock.unlock();
        }
    }

    /**
     * Gives the buffer index back to the codec without rendering, then removes the frame from the
     * list; each step is skipped once its object has been released.
     */
    public void releaseOutpuBuffer(MediaCodecFrame codecFrame){
        try {
            mCodecLock.lock();
            if (mDecCodec != null) {
                mDecCodec.releaseOutputBuffer(codecFrame.bufferIndex, false);
            }

            if (mCodecFrameList != null &&
                    mCodecFrameList.contains(codecFrame)) {
                mCodecFrameList.remove(codecFrame);
            }
        } catch (IllegalStateException ex) {
            Logger.e(TAG, "releaseOutpuBuffer exception " + ex);
        }finally {
            mCodecLock.unlock();
        }
    }

    @Override
    public void run() {
        // The looper is prepared on this thread before the codec exists, so setCallback with a
        // null handler delivers callbacks on this thread.
        Looper.prepare();
        setName(bIsVideoDecoder ? "VideoDecoderThread" : "AudioDecoderThread");
        mLooper = Looper.myLooper();
        mExtractor = createExtractor(mFilePath);
        for (int i = 0; i < mExtractor.getTrackCount(); i++) {
            //选定音轨 or 视轨
            MediaFormat format = mExtractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Tracks without a positive duration are skipped, as are mime types MediaInfo does not
            // report as supported.
            long duration = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
            if (bIsVideoDecoder && nTrackIndex == -1
                    && mime.startsWith("video/") && duration > 0 && MediaInfo.isVideoSupport(mime)) {
                nTrackIndex = i;
                mFormat = format;
                mMime = mime;
            } else if (!bIsVideoDecoder && nTrackIndex == -1
                    && mime.startsWith("audio/") && duration > 0 && MediaInfo.isAudioSupport(mime)) {
                nTrackIndex = i;
                mFormat = format;
                mMime = mime;
            }
        }

        if (nTrackIndex == -1) {
            Log.e(TAG, "no " + (bIsVideoDecoder ? "video" : "audio") + " track");
            return;
        }
        // Priority 1 requests best-effort rather than realtime handling from the codec.
        mFormat.setInteger(MediaFormat.KEY_PRIORITY, 1);

        // Only the chosen track is selected, so readSampleData returns only its samples.
        mExtractor.selectTrack(nTrackIndex);
        try {
            mDecCodec = MediaCodec.createDecoderByType(mMime);
            mDecCodec.configure(mFormat, null, null, 0);
            mDecCodec.setCallback(new CodecCallback(), null);
            // Once started, the codec asks for input through onInputBufferAvailable on this
            // looper.
            mDecCodec.start();
        } catch (Exception ioe) {
            Logger.e(TAG, "createDecoderByType exception " + ioe);
            CodecUtils.releaseCodec(mDecCodec);
            return;
        }
        // Blocks here dispatching codec callbacks until stopDecoder quits the looper.
        Looper.loop();
        Logger.e(TAG, "DecoderThread loop end " + mMime);
    }

    /**
     * Releases the extractor and codec first, then quits the loop so run() returns.
     */
    public void stopDecoder() {
        Logger.i(TAG, "Decoder stopCodec");
        releaseDecoder();
        // mLooper is only set once run has started, so before that there is no looper to quit.
        if (mLooper != null) {
            mLooper.quit();
        }
    }
}
