/*
 * Trims a media file to a time window and re-exports it. The demuxer is opened and seeked to the
 * start time, and each audio or video track it reports gets a ReencodeSource bounded by the trim
 * window. Those sources are attached to a MediaFileWriter, which is started. A background thread
 * then pulls frames from the demuxer into the sources, interleaving the tracks so neither runs far
 * ahead, until both pass the end time or end of stream. Calls go setTrimTime, init, startExport,
 * then stop.
 */
package com.vivo.videoeditorsdk.mixexport;

import android.media.MediaFormat;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.ReturnCode;
import com.vivo.videoeditorsdk.videoeditor.MediaDemuxer;
import com.vivo.videoeditorsdk.videoeditor.MediaFileWriter;
import com.vivo.videoeditorsdk.videoeditor.MediaFrame;

public class MixExport {
    final String TAG = "MixExport";
    MediaFormat audioFormat;
    MediaDemuxer mMediaDemuxer;
    /**
     * Trim bounds are in milliseconds, since frames compare them against presentationTimeUs /
     * 1000; -1 means unset, which init rejects.
     */
    int mStartTime = -1;
    int mEndTime = -1;
    String mPath;

    ReencodeSource mAudioEncoder;
    ReencodeSource mVideoEncoder;
    QueEsToSourceThread queEsThread;
    MediaFileWriter mFileWrite;
    MediaFormat videoFormat;

    public MixExport(String path) {
        mPath = path;
        // The writer exists from construction, so getCurrentPosition and getFileRecoder work
        // before init.
        mFileWrite = new MediaFileWriter();
        Logger.i(TAG, "Constructor done");
    }

    public MixExport(String path, String recordPath) {

        mPath = path;
        mFileWrite = new MediaFileWriter(recordPath);
        Logger.i(TAG, "Constructor done");
    }

    /**
     * Either format may come back null when the file has no such track, and initSource skips that
     * track.
     */
    private void initDemuxer() {
        Logger.i(TAG, "start initDemuxer");
        mMediaDemuxer = MediaDemuxer.createDemuxer(mPath);
        mMediaDemuxer.prepare();
        mMediaDemuxer.start();
        mMediaDemuxer.seekTo(mStartTime);

        videoFormat = mMediaDemuxer.getVideoFormat();
        audioFormat = mMediaDemuxer.getAudioFormat();
    }

    public int getCurrentPosition() {
        if (mFileWrite != null) {
            return mFileWrite.getCurrentPosition();
        }
        // Also reached after stop, which nulls the writer.
        return 0;
    }

    public MediaFileWriter getFileRecoder() {
        return mFileWrite;
    }

    public MediaFormat getVideoFormat() {
        return videoFormat;
    }
    public void init() {
        // A window shorter than 1000 ms is rejected; 5000 to 5800 gives 800, so nothing is
        // created, and a later export thread finds no sources and ends at once.
        if (mStartTime == -1 || mEndTime == -1 || mEndTime - mStartTime < 1000) {
            Logger.e(TAG, "error trim time mStartTime " + mStartTime + " mEndTime " + mEndTime);
            return;
        }
        initDemuxer();
        initSource();
    }

    public void initSource() {
        Logger.i(TAG, "start initSource");

        if(audioFormat!=null){
            mAudioEncoder = new ReencodeSource(audioFormat);
            mAudioEncoder.setTrimTime(mStartTime, mEndTime);
            mFileWrite.addAudioSource(mAudioEncoder);
        }
        if(videoFormat!=null){
            mVideoEncoder = new ReencodeSource(videoFormat);
            mVideoEncoder.setTrimTime(mStartTime, mEndTime);
            mFileWrite.addVideoSource(mVideoEncoder);
        }
        // The source rotation is passed on as an orientation hint so the output keeps its display
        // orientation.
        if (videoFormat != null &&videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            int rotation = videoFormat.getInteger(MediaFormat.KEY_ROTATION);
            mFileWrite.setOrientationHint(rotation);
        }
        // The duration is the window length, so 2000 to 7000 gives 5000.
        mFileWrite.setExportDuration(mEndTime - mStartTime);
        mFileWrite.setOnCompletionListener(new MediaFileWriter.OnCompletionListener() {
            @Override
            public void onCompletion(MediaFileWriter writer) {
                Logger.d(TAG, "Record complete");
            }
        });
        // The writer is started here, before startExport begins feeding frames.
        mFileWrite.start();
    }

    public void setTrimTime(int start,int end){
        mStartTime = start;
        mEndTime = end;
        Logger.i(TAG," mStartTime "+mStartTime+" mEndTime "+mEndTime);
    }

    public void startExport() {
        Logger.i(TAG, "startExport");
        queEsThread = new QueEsToSourceThread();
        queEsThread.start();
    }

    /**
     * Setting the flag and then joining lets the feeding thread finish before the demuxer is
     * released; an interrupt during the wait is re-asserted on this thread.
     */
    public void stop() {
        if (queEsThread != null) {
            queEsThread.mStopRequested = true;
            try {
                queEsThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            queEsThread = null;
        }
        mAudioEncoder = null;
        mVideoEncoder = null;
        if (mMediaDemuxer != null) {
            mMediaDemuxer.release();
            mMediaDemuxer = null;
        }
        mFileWrite = null;
    }

    /**
     * Feeds demuxed frames into the re-encode sources on its own thread, alternating between
     * tracks.
     */
    public class QueEsToSourceThread extends Thread {

        /**
         * Microseconds, as it is compared with presentationTimeUs.
         */
        final int AV_MAX_GAP = 100000; // 100ms
        /**
         * Volatile so the flag written by stop on another thread is seen by the run loop.
         */
        volatile boolean mStopRequested = false;
        MediaFrame videoPacket;
        MediaFrame audioPacket;
        boolean bVideoEos = false;
        boolean bAudioEos = false;
        long queAudioPts = 0;
        long queVideoPts = 0;

        /**
         * Keeps reading audio while it trails video by more than AV_MAX_GAP or video has ended;
         * with video at 500000 and audio at 350000 it reads on, stopping once audio reaches
         * 400000. A null frame without end code ends this pass only.
         */
        void queAudioEsToSource() {

            ReturnCode rc = new ReturnCode();

            do {
                audioPacket = mMediaDemuxer.getAudioFrame(20, rc);
                if (audioPacket != null) {
                    // A frame exactly at mEndTime is kept; the first later one marks the track
                    // ended without being written.
                    if (audioPacket.presentationTimeUs / 1000 <= mEndTime) {
                        Logger.d(TAG, "QueEsToSource audioPacket.flags " + audioPacket.flags + " pts " + audioPacket.presentationTimeUs);
                        mAudioEncoder.writeFrame(audioPacket);
                        queAudioPts = audioPacket.presentationTimeUs;
                    } else {
                        bAudioEos = true;
                    }
                } else {
                    // return code 1 marks the end of the stream
                    if (rc.get() == 1) {
                        bAudioEos = true;
                    }
                }
            } while (audioPacket != null && !bAudioEos && (queVideoPts > queAudioPts + AV_MAX_GAP || bVideoEos));
        }

        /**
         * Mirrors the audio pass, reading video while it trails audio by more than AV_MAX_GAP or
         * audio has ended.
         */
        void queVideoEsToSource() {

            ReturnCode rc = new ReturnCode();

            do {
                videoPacket = mMediaDemuxer.getVideoFrame(20, rc);
                if (videoPacket != null) {
                    if (videoPacket.presentationTimeUs / 1000 <= mEndTime) {
                        Logger.d(TAG, "QueEsToSource videoPacket.flags " + videoPacket.flags + " pts " + videoPacket.presentationTimeUs);
                        mVideoEncoder.writeFrame(videoPacket);
                        queVideoPts = videoPacket.presentationTimeUs;
                    } else {
                        bVideoEos = true;
                    }
                } else {
                    // return code 1 marks the end of the stream
                    if (rc.get() == 1) {
                        bVideoEos = true;
                    }
                }
            } while (videoPacket != null && !bVideoEos && (queAudioPts > queVideoPts + AV_MAX_GAP || bAudioEos));
        }

        @Override
        public void run() {
            Logger.d(TAG, "QueEsToSourceThread start");

            // Tracks without a source count as ended, so the loop waits only on present tracks.
            bVideoEos = mVideoEncoder == null ? true : false;
            bAudioEos = mAudioEncoder == null ? true : false;

            // Each pass gives video, then audio, one catch-up turn; a stop request ends the loop
            // even mid-stream.
            while ((!bVideoEos || !bAudioEos) && !mStopRequested) {
                if (!bVideoEos)
                    queVideoEsToSource();
                if (!bAudioEos)
                    queAudioEsToSource();
            }
            // End of stream is signalled even after a stop request.
            if (mVideoEncoder != null) {
                mVideoEncoder.signalEOS();
            }
            if (mAudioEncoder != null) {
                mAudioEncoder.signalEOS();
            }
            // The demuxer is only stopped here; releasing it is left to stop().
            if (mMediaDemuxer != null) {
                mMediaDemuxer.stop();
            }
            Logger.d(TAG, "QueEsToSourceThread end");
        }
    }
}
