/*
 * Encodes a sequence of raw YUV files, one per GOP, into a single AVC MP4 track, reading the
 * frames of each file from last to first so the output plays in reverse. Callers build the encoder
 * format with configure, set the output path, orientation and listener, then call start. start
 * blocks until a dedicated looper thread has set up the encoder and muxer. GOP files are then
 * handed over with encodeFile, with the final one flagged as last, and stop is called at the end.
 * All encoder work, file reading and muxing is driven by messages on that thread's handler,
 * including the asynchronous MediaCodec callbacks.
 */
package com.vivo.videoeditorsdk.videoreverse;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.constraintlayout.core.state.c_2;
import androidx.constraintlayout.core.state.d_2;
import androidx.constraintlayout.core.state.e_2;
import androidx.constraintlayout.core.state.g_2;
import androidx.core.graphics.a0_2;

import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.ErrorCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Public state is written by the caller's thread before start, and read afterwards on the mux
 * thread; the setters should not be called once encoding has begun.
 */
public class ReverseRecorder {

    /**
     * Callbacks invoked from the mux thread, not from the thread that called start or encodeFile.
     */
    public interface EncodeListener {
        /**
         * Called after every frame of one GOP file has been queued to the encoder and the file has
         * been deleted from disk.
         */
        void onFileReadComplete(String yuvFilePath);

        void onProgressChange(long nPtsUs);

        /**
         * Fired once the encoder has emitted its end-of-stream buffer and the encoder and muxer
         * have been released.
         */
        void onEncodeFinish();

        /**
         * Receives -1 when a frame could not be read or queued, or the file I/O error code when a
         * GOP file could not be opened.
         */
        void onError(int errorCode);
    }

    /**
     * Describes one GOP: a raw file of frames stored back to back, and one source timestamp per
     * frame in file order. The file must hold exactly as many frames as the list has entries.
     */
    static class VideoGOPData {
        String mYUVFilePath;
        MediaFormat mMediaFormat;
        List<Long> mPTSList;

        VideoGOPData(String yuvFilePath, List<Long> ptsList, MediaFormat mediaFormat) {
            this.mYUVFilePath = yuvFilePath;
            mPTSList = ptsList;
            this.mMediaFormat = mediaFormat;
        }
    }

    static String TAG = "ReverseRecorder";

    long nCurrentPTSUs = 0;
    MediaFormat mEncoderConfigureFormat;
    EncodeListener mEncodeListener;
    /**
     * Set on the mux thread when the GOP flagged as last arrives; once the GOP queue drains, this
     * lets EncodeFile queue end of stream instead of waiting for more files.
     */
    boolean bInputStreamEnd = false;
    MuxThread mMuxThread;
    String mVideoOutputPath;
    Handler mEncodeHandler;
    /**
     * Byte size of one YUV 4:2:0 frame, set by configure; used to validate file length and to seek
     * to a frame.
     */
    int nFrameSize;

    int nBitrate = 8 * 1024 * 1024; // 8 Mbps
    int nColorFormat;
    /**
     * Source timestamp of the first frame encoded, which is the last frame of the first GOP. Every
     * output timestamp is measured backwards from it.
     */
    long nStartPts = -1;

    /**
     * Counts frames queued across all GOPs; it is zero only before the first frame, which is when
     * nStartPts is captured.
     */
    int nEncodeCount = 0;

    int nWidth;
    int nHeight;
    int nRotationDegree = 0;
    /**
     * Message codes for the mux thread's handler. Several cases fall through into the next one, so
     * their order in the switch matters.
     */
    final int EncodeFile = 1;
    final int EncodeFrame = 2;
    final int FileReadEnd = 3;
    final int QueueNewFile = 4;
    final int EncodeComplete = 5;
    final int QueueEos = 6;
    final int Release = 7;
    final int InputBufferAvaliable = 8;

    /**
     * Hands off between start and the mux thread. start holds the lock while creating the thread,
     * so the thread's signal cannot arrive before await has released the lock.
     */
    Lock mStartLock = new ReentrantLock();
    Condition mCondition = mStartLock.newCondition();

    /**
     * An encoder input buffer index that the codec reported free but that has not yet been filled.
     * The BufferInfo field is always null here.
     */
    static class CodecBuffer {
        int bufferIndex;
        MediaCodec.BufferInfo bufferInfo;

        CodecBuffer(int index, MediaCodec.BufferInfo info) {
            this.bufferIndex = index;
            this.bufferInfo = info;
        }
    }

    /**
     * Always returns 0. It copies width, height and color format from the given format into a new
     * AVC format at 8 Mbps, 30 fps and a 1 second key frame interval. Example: 1920x1080 gives
     * nFrameSize 1920*1080*3/2 = 3110400 bytes.
     */
    public int configure(MediaFormat outputFormat) {
        nWidth = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        nHeight = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        nColorFormat = outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
        c_2.a(new StringBuilder("configure video size ").append(nWidth).append("x").append(nHeight)
            .append(" degree "), nRotationDegree, TAG);
        MediaFormat finalOutputFormat = MediaFormat
            .createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, nWidth, nHeight);
        finalOutputFormat.setInteger(MediaFormat.KEY_BIT_RATE, nBitrate);
        finalOutputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        finalOutputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, nColorFormat);
        finalOutputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        mEncoderConfigureFormat = finalOutputFormat;
        nFrameSize = (nWidth * nHeight * 3) / 2;

        return 0;
    }

    /**
     * Owns the encoder, the muxer and the open YUV file. Every field below is touched only from
     * this thread's looper, except the GOP and buffer lists, which are Vectors.
     */
    class MuxThread extends Thread {
        String mYUVFilePath;
        RandomAccessFile mYUVFileReader = null;
        MediaCodec mVideoEncoder;
        /**
         * nFrameIndex walks down from nFrameCount-1 to -1 through the current file; a negative
         * value means no frame is left to read.
         */
        int nFrameCount = 0;
        int nFrameIndex = 0;
        List<Long> mPTSList;
        MediaMuxer mMediaMuxer;
        byte[] mTempYUVFrame;
        /**
         * Free input buffer indexes in arrival order; a frame is written into the oldest one
         * first.
         */
        List<CodecBuffer> mCodecBufferList = new Vector<>();
        /**
         * True while a GOP file is open and still being read. It keeps EncodeFile from opening the
         * next queued file too early.
         */
        boolean isEncoding = false;
        List<VideoGOPData> mVideoGOPDataList = new Vector<>();
        /**
         * Set once any sample has been written, so releaseMuxer only calls stop on a muxer that
         * holds data.
         */
        boolean bStartMuxer = false;
        int nTrackIndex = -1;

        /**
         * Checks that the current file exists and that its length is exactly frame count times
         * nFrameSize before opening it for reading. Example: 10 timestamps at 3110400 bytes each
         * need a 31104000 byte file, and any other length is rejected.
         */
        private boolean openYuvFile() {
            File file = new File(mYUVFilePath);
            int ptsCount = mPTSList.size();
            if (!file.exists()) {
                Logger.e(TAG, "file not exist");
                return false;
            }

            long readLength = file.length();
            if (readLength != (long) (ptsCount * nFrameSize)) {
                Logger.e(TAG,
                    "invalid file needed size " + (ptsCount * nFrameSize) + " real length "
                        + readLength);
                return false;
            }

            try {
                mYUVFileReader = new RandomAccessFile(mYUVFilePath, "r");
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "open file failed! " + mYUVFilePath + " " + e);
                return false;
            }

            return true;
        }

        /**
         * Only posts a message; the GOP is queued and started on the mux thread. arg1 carries the
         * last-GOP flag as 1 or 0.
         */
        void encodeFile(VideoGOPData videoGOPData, boolean bLastGOP) {
            mEncodeHandler.sendMessage(mEncodeHandler
                .obtainMessage(QueueNewFile, bLastGOP ? 1 : 0, 0, videoGOPData));
        }

        /**
         * Returns 1 when no input buffer is free yet, so the caller can wait or retry. It returns
         * -1 on a seek, read or codec failure, and 0 once a buffer has been queued.
         */
        int encodeFrame(boolean bEOS, int index, long pts) {
            synchronized (mCodecBufferList) {
                if (mCodecBufferList.size() == 0) {
                    return 1;
                }
                // The buffer is taken off the list before the read, so on a failure that index is
                // not reused.
                CodecBuffer codecBuffer = mCodecBufferList.get(0);
                mCodecBufferList.remove(0);

                // End of stream is queued as an empty buffer with the EOS flag, and no frame is
                // read.
                if (bEOS) {
                    Logger.i(TAG, "encodeFrame queue eos to encoder");
                    try {
                        mVideoEncoder.queueInputBuffer(codecBuffer.bufferIndex, 0, 0, 0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } catch (Exception e) {
                        Logger.e(TAG, "queueInputBuffer exception " + e);
                        return -1;
                    }
                    return 0;
                } else {
                    try {
                        // Frames are fixed size, so frame i starts at byte i*nFrameSize in the
                        // file.
                        mYUVFileReader.seek((long) (index * nFrameSize));
                    } catch (IOException e) {
                        Logger.e(TAG, "seek frame failed " + (index * nFrameSize) + " " + e);
                        return -1;
                    }
                    // One scratch array is reused for every frame, because nFrameSize does not
                    // change after configure.
                    if (mTempYUVFrame == null) {
                        mTempYUVFrame = new byte[nFrameSize];
                    }
                    try {
                        mYUVFileReader.read(mTempYUVFrame);
                    } catch (IOException e) {
                        Logger.e(TAG, "read frame failed! " + e);
                        return -1;
                    }
                    try {
                        ByteBuffer inputBuffer = mVideoEncoder.getInputBuffer(codecBuffer.bufferIndex);
                        inputBuffer.put(mTempYUVFrame);

                        Logger.v(TAG, "encodeFrame " + index + " pts " + pts);
                        // Every queued frame is exactly nFrameSize bytes; pts is the already
                        // reversed timestamp computed by the caller.
                        mVideoEncoder.queueInputBuffer(codecBuffer.bufferIndex, 0, nFrameSize, pts, 0);
                    } catch (Exception e) {
                        Logger.e(TAG, "encodeFrame exception " + e);
                        return -1;
                    }
                    return 0;
                }
            }
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

            if (mVideoEncoder != null) {
                new RuntimeException("mediacodec resource not release");
            }
        }

        /**
         * Only asks the thread to quit its looper. The encoder and muxer are released on the mux
         * thread after Looper.loop returns.
         */
        void release() {
            if (mEncodeHandler != null) {
                mEncodeHandler.sendEmptyMessage(Release);
            }
        }

        /**
         * Nulls the field so a second call, such as the one after Looper.loop, does nothing.
         */
        void releaseEncoder() {
            if (mVideoEncoder != null) {
                try {
                    mVideoEncoder.release();
                } catch (Exception e) {
                    a0_2.d("releaseEncoder exception ", TAG, e);
                }
                mVideoEncoder = null;
            }
        }

        void releaseMuxer() {
            try {
                if (mMediaMuxer != null) {
                    if (bStartMuxer) {
                        mMediaMuxer.stop();
                        bStartMuxer = false;
                    }
                    mMediaMuxer.release();
                    mMediaMuxer = null;
                }
            } catch (Exception e) {
                a0_2.d("releaseMux failed ", TAG, e);
            }
        }

        /**
         * The encoder's asynchronous callback. It runs on the mux thread because setupEncoder
         * registers it with mEncodeHandler.
         */
        class ReverserDecoderCallback extends MediaCodec.Callback {
            int nTotalWriteCount = 0;

            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                // Input buffers are not filled here. The index is posted so that it goes through
                // the same handler path as frame requests.
                mEncodeHandler.sendMessage(mEncodeHandler.obtainMessage(InputBufferAvaliable, index, 0));
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index,
                                                MediaCodec.BufferInfo info) {
                e_2.a(new StringBuilder("onOutputBufferAvailable ").append(info.size).append(" pts ")
                    .append(info.presentationTimeUs).append(" flags "), info.flags, TAG);
                try {
                    // Empty buffers, such as a bare EOS buffer, are released without being written
                    // to the muxer.
                    if (info.size > 0) {
                        ByteBuffer byteBuffer = codec.getOutputBuffer(index);
                        mMediaMuxer.writeSampleData(nTrackIndex, byteBuffer, info);
                        bStartMuxer = true;
                        if (info.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                            nTotalWriteCount++;
                        }
                    }
                    codec.releaseOutputBuffer(index, false);
                    // The EOS flag may come on a buffer that also carries data, so the test runs
                    // after the write.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Logger.i(TAG, "EncoderDone, totalcount " + nTotalWriteCount);
                        mEncodeHandler.sendEmptyMessage(EncodeComplete);
                    }
                } catch (Exception e) {
                    a0_2.d("onOutputBufferAvailable exception ", TAG, e);
                }
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            }

            /**
             * MediaCodec reports the output format before the first output buffer, so the track is
             * added and the muxer started before any writeSampleData call.
             */
            @Override
            public void onOutputFormatChanged(MediaCodec codec,
                                              MediaFormat format) {
                try {
                    nTrackIndex = mMediaMuxer.addTrack(format);
                    mMediaMuxer.start();
                } catch (Exception e) {
                    a0_2.d("onOutputFormatChanged exception ", TAG, e);
                }
            }
        }

        /**
         * Reads mVideoOutputPath, nRotationDegree and mEncoderConfigureFormat, so the setters and
         * configure must run before start. It returns false if either the muxer or the encoder
         * cannot be created.
         */
        public boolean setupEncoder() {
            try {
                mMediaMuxer = new MediaMuxer(mVideoOutputPath,
                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                mMediaMuxer.setOrientationHint(nRotationDegree);
            } catch (Exception e) {
                a0_2.d("setupEncoder exception ", TAG, e);
                return false;
            }

            try {
                mVideoEncoder = MediaCodec
                    .createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                Logger.i(TAG,
                    "encoder format is " + mEncoderConfigureFormat.toString());
                mVideoEncoder.configure(
                    mEncoderConfigureFormat, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);

                ReverserDecoderCallback encoderCallback = new ReverserDecoderCallback();
                // The callback is set before start so that no input or output event is missed;
                // passing the handler puts every event on this thread.
                mVideoEncoder.setCallback(encoderCallback, mEncodeHandler);
                mVideoEncoder.start();
            } catch (Exception e) {
                a0_2.d("setupEncoder failed ", TAG, e);
                CodecUtils.releaseCodec(mVideoEncoder);
                return false;
            }

            return true;
        }

        @Override
        public void run() {
            Looper.prepare();

            mEncodeHandler = new android.os.Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        // Records the free buffer. If no EncodeFrame message is pending, it falls
                        // through and uses the buffer at once.
                        case InputBufferAvaliable: {
                            int bufferIndex = msg.arg1;
                            mCodecBufferList.add(new CodecBuffer(bufferIndex, null));
                            if (hasMessages(EncodeFrame)) {
                                break;
                            }
                            // no encode request pending, encode right away
                        }
                        case EncodeFrame: {
                            removeCallbacksAndMessages(EncodeFrame);
                            if (mCodecBufferList.size() == 0 ||
                                mYUVFileReader == null || nFrameIndex < 0) {
                                break;
                            }
                            // nStartPts is fixed by the very first frame and is not reset per GOP.
                            if (nEncodeCount == 0) {
                                nStartPts = mPTSList.get(nFrameIndex);
                            }
                            // encode from last frame
                            long pts = nStartPts - mPTSList.get(nFrameIndex);
                            // Example: for a first GOP with timestamps 0, 33333 and 66666,
                            // nStartPts is 66666, and the frames get 0, 33333 and 66666 in reverse
                            // order. Later output rises only if each later GOP holds earlier
                            // source timestamps.
                            int encodeResult = encodeFrame(false, nFrameIndex, pts);
                            if (encodeResult == 0) {
                                nEncodeCount++;
                                nFrameIndex--;
                                // The file is exhausted. Closing it and moving to the next GOP is
                                // done by a separate FileReadEnd message.
                                if (nFrameIndex < 0) {
                                    Logger.i(TAG, "FileReadEnd " + mYUVFilePath);
                                    mEncodeHandler.sendEmptyMessage(FileReadEnd); // need wait encoder complete
                                    return;
                                }
                                // Reposts only while buffers remain; otherwise the next
                                // InputBufferAvaliable restarts the loop.
                                if (mCodecBufferList.size() > 0) {
                                    mEncodeHandler.sendEmptyMessage(EncodeFrame);

                                }
                            } else if (encodeResult < 0) {
                                if (mEncodeListener != null) {
                                    mEncodeListener.onError(encodeResult);
                                }
                            }
                            break;
                        }
                        // Closes and deletes the finished GOP file, then posts EncodeFile so the
                        // next queued GOP, or end of stream, is handled.
                        case FileReadEnd: {
                            d_2.a(new StringBuilder("file read end "), mYUVFilePath, TAG);
                            try {
                                if (mYUVFileReader != null) {
                                    mYUVFileReader.close();
                                }
                                mYUVFileReader = null;
                            } catch (IOException e) {
                                g_2.a("FileReadEnd exception ", e, TAG);
                            }
                            // The YUV file is removed from disk after reading, so a GOP file
                            // cannot be encoded twice.
                            File file = new File(mYUVFilePath);
                            file.delete();

                            isEncoding = false;
                            if (mEncodeListener != null) {
                                mEncodeListener.onFileReadComplete(mYUVFilePath);
                            }
                            mYUVFilePath = null;
                            mEncodeHandler.sendEmptyMessage(EncodeFile);
                            break;
                        }
                        // Queues the GOP, notes whether it is the last, then falls through to
                        // EncodeFile to start it if nothing else is being read.
                        case QueueNewFile: {
                            VideoGOPData videoGOPData = (VideoGOPData) msg.obj;
                            c_2.a(new StringBuilder("QueueNewFile ").append(videoGOPData.mYUVFilePath)
                                .append(" is last gop "), msg.arg1, TAG);
                            mVideoGOPDataList.add(videoGOPData);
                            if (msg.arg1 == 1) {
                                Logger.i(TAG, "QueueNewFile last GOP");
                                bInputStreamEnd = true;
                            }
                            // continue with EncodeFile
                        }
                        case EncodeFile: {
                            Logger.v(TAG, "EncodeFile isEncoding " + isEncoding + " gop list size " +
                                mVideoGOPDataList.size() + " is queue end "
                                + bInputStreamEnd + " isEncoding " + isEncoding);
                            // While a file is being read, new GOPs just wait in the list;
                            // FileReadEnd will post EncodeFile again.
                            if (isEncoding) {
                                break;
                            }
                            if (mVideoGOPDataList.size() > 0) {
                                VideoGOPData videoGOPData = mVideoGOPDataList.get(0);
                                mYUVFilePath = videoGOPData.mYUVFilePath;
                                mPTSList = videoGOPData.mPTSList;
                                d_2.a(new StringBuilder("EncodeFile start "), mYUVFilePath, TAG);
                                // On failure the GOP stays at the head of the list and isEncoding
                                // stays false.
                                if (!openYuvFile()) {
                                    if (mEncodeListener != null) {
                                        mEncodeListener
                                            .onError(ErrorCode.FILE_IO_FAILED.getValue());
                                    }
                                } else {
                                    isEncoding = true;
                                    nFrameCount = mPTSList.size();
                                    // Reading starts at the last frame, so each GOP is emitted
                                    // back to front.
                                    nFrameIndex = nFrameCount - 1; // from last one
                                    mVideoGOPDataList.remove(0);

                                    if (!hasMessages(EncodeFrame)) {
                                        mEncodeHandler.sendEmptyMessage(EncodeFrame);
                                    }
                                }
                            } else if (bInputStreamEnd) {
                                // All GOPs have been read and the last one was flagged, so end of
                                // stream can be sent to the encoder.
                                mEncodeHandler.sendEmptyMessage(QueueEos);
                            } // else wait next compressed file
                            break;
                        }
                        // Retries every 10 ms until an input buffer frees up and the EOS buffer is
                        // queued. A -1 result is retried the same way.
                        case QueueEos: {
                            int queueEOSResult = encodeFrame(true, 0, 0);
                            if (queueEOSResult != 0) {
                                // need try again
                                Logger.i(TAG, "QueueEos need retry");
                                mEncodeHandler.sendEmptyMessageDelayed(QueueEos, 10);
                            }
                            Logger.v(TAG, "QueueEos");
                            break;
                        }
                        // Sent by the output callback when the EOS buffer comes out; this
                        // finalizes the MP4 file.
                        case EncodeComplete: {
                            releaseEncoder();
                            releaseMuxer();
                            if (mEncodeListener != null) {
                                mEncodeListener.onEncodeFinish();
                            }
                            break;
                        }
                        // Messages still queued are not handled after the looper quits.
                        case Release: {
                            Looper.myLooper().quit();
                            break;
                        }
                        default:
                            break;
                    }
                }
            };

            // Its result is not checked, and the start signal is sent either way.
            setupEncoder();

            try {
                mStartLock.lock();
                mCondition.signal();
            } finally {
                mStartLock.unlock();
            }

            // Blocks here, handling messages, until Release quits the looper.
            Looper.loop();

            // Cleans up when stop is called before EncodeComplete; after a normal finish both
            // fields are already null.
            releaseEncoder();
            releaseMuxer();
        }
    }

    /**
     * Must be called after start, because mMuxThread and its handler are created there.
     */
    public void encodeFile(VideoGOPData videoGOPData, boolean bLastGOP) {
        Logger.i(TAG, "encodeFile " + videoGOPData.mYUVFilePath + " frame count " +
            videoGOPData.mPTSList.size() + " bLastGOP " + bLastGOP);
        mMuxThread.encodeFile(videoGOPData, bLastGOP);
    }

    public void setEncodeListener(EncodeListener encodeListener) {
        mEncodeListener = encodeListener;
    }

    public void setOrientationHint(int rotationDegree) {
        nRotationDegree = rotationDegree;
    }

    public void setOutputFilePath(String outputFilePath) {
        mVideoOutputPath = outputFilePath;
    }

    /**
     * Blocks the caller until the mux thread signals that the handler exists and encoder setup has
     * been attempted. If interrupted, the method logs and returns anyway.
     */
    public void start() {
        try {
            mStartLock.lock();
            if (mMuxThread == null) {
                mMuxThread = new MuxThread();
                mMuxThread.start();
            }
            // Reached on every call, including when the thread already exists, in which case no
            // signal will follow.
            mCondition.await();
        } catch (InterruptedException e) {
            Logger.e(TAG, "start exception " + e);
        } finally {
            mStartLock.unlock();
        }
    }

    /**
     * Clears mMuxThread right away, but the thread shuts down on its own; a later start creates a
     * new thread.
     */
    public void stop() {
        if (mMuxThread != null) {
            mMuxThread.release();
            mMuxThread = null;
        }
    }
}
