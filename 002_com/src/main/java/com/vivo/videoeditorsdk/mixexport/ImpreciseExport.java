/*
 * Trims a media file to a time range by copying its compressed samples from a MediaExtractor into
 * an MP4 MediaMuxer on a background thread, with no decoding or re-encoding. The output starts at
 * the sync sample at or before the requested start. ExportThread rebases every timestamp on that
 * first sample, reports rising percentages, and calls onComplete() once all tracks pass the end
 * time or the file runs out.
 */
package com.vivo.videoeditorsdk.mixexport;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.compose.runtime.d;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;
import com.vivo.videoeditorsdk.videoeditor.OnProgressListener;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.vivo.videoeditorsdk.api.ValueLogger;

public class ImpreciseExport{
    final String TAG = "ImpreciseExport";

    public ImpreciseExport(String source, String target) {
        mSourcePath = source;
        mTargetPath = target;
    }

    String mSourcePath;
    String mTargetPath;
    OnProgressListener mProgressListener;

    /**
     * Trim bounds in milliseconds, multiplied by 1000L wherever they are compared with extractor
     * times in microseconds; both must be set before startExport().
     */
    int mStartTime = -1;
    int mEndTime = -1;

    public void setTrimTime(int startTime, int endTime) {
        mStartTime = startTime;
        mEndTime = endTime;

        d.c(new StringBuilder(" mStartTime ").append(mStartTime).append(" mEndTime "), mEndTime, TAG);
    }

    ExportThread mExportThread;
    /**
     * Returns false when the source cannot be opened or the muxer cannot be created; otherwise it
     * returns at once and results arrive through the progress listener, which must be set first
     * because run() calls it directly.
     */
    public boolean startExport() {
        mExportThread = new ExportThread();
        if (!mExportThread.init()) {
            return false;
        }
        mExportThread.start();
        return true;
    }

    public void setPercentChangeListner(OnProgressListener listener) {
        mProgressListener = listener;
    }

    //输出为mp4文件格式
    public class ExportThread extends Thread{
        MediaExtractor   mExtractor;
        static final int PacketLength = 4000000;
        final int AV_MAX_GAP = 100000;

        MediaMuxer  mMuxer;
        MediaFrame  videoPacket;
        MediaFrame  audioPacket;

        boolean bVideoComplete = false;
        boolean bAudioComplete = false;

        /**
         * Both lists are indexed by extractor track index: mTrackMap gives the muxer track for it,
         * and mTrackStatusMap records whether it has yielded a sample past the end time.
         */
        List<Integer> mTrackMap = new ArrayList<>();
        List<Boolean> mTrackStatusMap = new ArrayList<>();
        /**
         * Adds and selects every extractor track, so all of them are copied; on an IOException it
         * frees whatever was opened and returns false.
         */
        boolean init() {
            mExtractor = new MediaExtractor();
            try {
                mExtractor.setDataSource(mSourcePath);
            } catch (IOException e) {
                e.printStackTrace();
                release();
                return false;
            }

            try {
                mMuxer = new MediaMuxer(mTargetPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IOException e) {
                e.printStackTrace();
                release();
                return false;
            }

            for (int i = 0; i < mExtractor.getTrackCount(); i++) {
                MediaFormat format = mExtractor.getTrackFormat(i);
                int nTrackIndex = mMuxer.addTrack(format);

                String mime = format.getString(MediaFormat.KEY_MIME);
                mTrackMap.add(nTrackIndex);
                mTrackStatusMap.add(false);
                mExtractor.selectTrack(i);

                if (mime.startsWith("video")) {
                    if (format.containsKey("rotation-degrees")) {
                        mMuxer.setOrientationHint(format.getInteger("rotation-degrees"));
                    }
                }

                Logger.v(TAG, "add track to muxer mime " + mime + " track index " + nTrackIndex);
            }
            return true;
        }

        void release() {
            if (mExtractor != null) {
                mExtractor.release();
                mExtractor = null;
            }

            if (mMuxer != null) {
                mMuxer.release();
                mMuxer= null;
            }
        }

        @Override
        public void run() {
            Logger.d(TAG, "ExportThread start");
            try {
            //seek to start deocde time
            mExtractor.seekTo(mStartTime * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            ByteBuffer buffer = ByteBuffer.allocate(PacketLength);
            // One sample is read after the seek to learn the time of the sync sample found, and
            // that time becomes output time zero; for example, a start of 5000 ms and a sync
            // sample at 4800000 us give firstFramePts 4800000.
            mExtractor.readSampleData(buffer, 0);
            long firstFramePts = mExtractor.getSampleTime();

            Logger.v(TAG, "first frame pts " + firstFramePts);
            //多seek前置3s，从更早的关键帧开始读取
            mExtractor.seekTo(Math.max(0, mStartTime - 3000) * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            mMuxer.start();
            int lastPercent = 0;
            //trim的时间，基于原始信息第一帧的pts
            long duration = mEndTime * 1000L - firstFramePts;

            while (true) {
                int  size = mExtractor.readSampleData(buffer, 0);
                if (size < 0) {
                    Logger.i(TAG, "file eof");
                    break;
                }

                long presentationTimeUs = mExtractor.getSampleTime();
                int nTrackIndex = mExtractor.getSampleTrackIndex();
                int flags = mExtractor.getSampleFlags();

                // A track counts as finished once it yields a sample past the end.
                if (presentationTimeUs > mEndTime * 1000L) {
                    mTrackStatusMap.set(nTrackIndex, true);
                }

                if (presentationTimeUs >= firstFramePts && presentationTimeUs <= mEndTime * 1000L) {
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    info.flags = flags;
                    info.offset = 0;
                    info.presentationTimeUs = presentationTimeUs - firstFramePts;
                    info.size = size;

                    Logger.v(TAG, "Write sample index " + mTrackMap.get(nTrackIndex) + " size " + size + " pts " + presentationTimeUs);
                    // Percent of the rebased time over the trim length; for example, an end of
                    // 10000 ms and firstFramePts 4800000 give a duration of 5200000 us, so a
                    // sample rebased to 2600000 us reports 50, and only increases are reported.
                    int newPercent = duration > 0 ? (int)(info.presentationTimeUs * 100L / duration) : 0;
                    if (newPercent > lastPercent) {
                        lastPercent = newPercent;
                        ValueLogger.logWithValue(newPercent, "export progress ", TAG);

                        mProgressListener.onPercentChanged(newPercent);
                    }
                    mMuxer.writeSampleData(mTrackMap.get(nTrackIndex), buffer, info);
                }
                mExtractor.advance();

                // The loop also stops at end of file, so a track that never passes the end time
                // keeps reading until then.
                boolean bAllTrackFinished = true;
                for (Boolean finished : mTrackStatusMap) {
                    if (!finished) {
                        bAllTrackFinished = false;
                        break;
                    }
                }

                if (bAllTrackFinished) {
                    Logger.v(TAG, "export finished");
                    break;
                }
            }

            // Stopping the muxer finishes the file before onComplete(), and the finally block
            // frees the extractor and muxer on every exit, including an exception.
            mMuxer.stop();
            mProgressListener.onComplete();
            } finally {
                release();
            }
        }
    }
}
