package com.vivo.videoeditorsdk.videoeditor;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.ReturnCode;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Demuxer over the platform's MediaExtractor: the first video and the first audio track of the
 * file are read, each by its own extractor, as encoded packets (ES frames) with their time and
 * flags. setDataSource already opens the file, so its formats are known before prepare.
 */
public class AndroidDemuxer extends MediaDemuxer {
    private static final String TAG = "AndroidDemuxer";

    private String mPath;
    private MediaExtractor mVideoExtractor;
    private MediaExtractor mAudioExtractor;
    private boolean bVideoEnd = false;
    private boolean bAudioEnd = false;
    private boolean bStopped = false;

    @Override
    public void setDataSource(String path) {
        if (path != null && path.equals(mPath) && (mVideoExtractor != null || mAudioExtractor != null)) {
            return;
        }
        release();
        mPath = path;
        try {
            mVideoExtractor = openTrack(path, "video/");
            mAudioExtractor = openTrack(path, "audio/");
        } catch (IOException e) {
            Logger.e(TAG, "setDataSource failed " + path + " " + e);
        }
        bVideoExist = mVideoExtractor != null;
        bAudioExist = mAudioExtractor != null;
        mVideoFromat = bVideoExist ? mVideoExtractor.getTrackFormat(mVideoExtractor.getSampleTrackIndex()) : null;
        mAudioFromat = bAudioExist ? mAudioExtractor.getTrackFormat(mAudioExtractor.getSampleTrackIndex()) : null;
        Logger.i(TAG, "setDataSource " + path + " video " + bVideoExist + " audio " + bAudioExist);
    }

    /** An extractor with the file's first track of the mime prefix selected, or null without one. */
    private static MediaExtractor openTrack(String path, String mimePrefix) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
        } catch (IOException e) {
            extractor.release();
            throw e;
        }
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return extractor;
            }
        }
        extractor.release();
        return null;
    }

    /** Opens the file given to setDataSource, when that has not happened yet. */
    @Override
    public void prepare() {
        if (mVideoExtractor == null && mAudioExtractor == null && mPath != null) {
            String path = mPath;
            mPath = null;
            setDataSource(path);
        }
    }

    /** Reading goes on where it was stopped. */
    @Override
    public void start() {
        bStopped = false;
    }

    /** Until start, both tracks read as ended. */
    @Override
    public void stop() {
        bStopped = true;
    }

    @Override
    public void release() {
        if (mVideoExtractor != null) {
            mVideoExtractor.release();
            mVideoExtractor = null;
        }
        if (mAudioExtractor != null) {
            mAudioExtractor.release();
            mAudioExtractor = null;
        }
        bVideoEnd = false;
        bAudioEnd = false;
    }

    /** Moves both tracks to the sync frame at or before position (ms). */
    @Override
    public void seekTo(int position) {
        long timeUs = position * 1000L;
        if (mVideoExtractor != null) {
            mVideoExtractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            bVideoEnd = false;
        }
        if (mAudioExtractor != null) {
            mAudioExtractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            bAudioEnd = false;
        }
    }

    /**
     * The next video packet; null with status END_OF_STREAM once the track has ended, or while the
     * track is disabled, missing or stopped. Reading doesn't block, so timeoutMs is not waited.
     */
    @Override
    public MediaFrame getVideoFrame(int timeoutMs, ReturnCode status) {
        if (bStopped || !bEnableVideo || mVideoExtractor == null || bVideoEnd) {
            status.set(ReturnCode.END_OF_STREAM);
            return null;
        }
        MediaFrame frame = readFrame(mVideoExtractor, MediaFrame.FrameType.VideoES, mVideoFromat);
        if (frame == null) {
            bVideoEnd = true;
            status.set(ReturnCode.END_OF_STREAM);
        } else {
            status.set(ReturnCode.OK);
        }
        return frame;
    }

    /** The next audio packet, as getVideoFrame. */
    @Override
    public MediaFrame getAudioFrame(int timeoutMs, ReturnCode status) {
        if (bStopped || !bEnableAudio || mAudioExtractor == null || bAudioEnd) {
            status.set(ReturnCode.END_OF_STREAM);
            return null;
        }
        MediaFrame frame = readFrame(mAudioExtractor, MediaFrame.FrameType.AudioES, mAudioFromat);
        if (frame == null) {
            bAudioEnd = true;
            status.set(ReturnCode.END_OF_STREAM);
        } else {
            status.set(ReturnCode.OK);
        }
        return frame;
    }

    private static MediaFrame readFrame(MediaExtractor extractor, MediaFrame.FrameType type, MediaFormat format) {
        int capacity = 1024 * 1024;
        if (format != null && format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
            capacity = Math.max(capacity, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
        }
        ByteBuffer buffer = ByteBuffer.allocate(capacity);
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            return null;
        }
        buffer.position(0);
        buffer.limit(size);
        MediaFrame frame = new MediaFrame(buffer, type);
        int flags = 0;
        if ((extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
            flags |= MediaFrame.BUFFER_FLAG_KEY_FRAME;
        }
        frame.set(0, size, extractor.getSampleTime(), flags);
        extractor.advance();
        return frame;
    }

    @Override
    public int getWidth() {
        return mVideoFromat != null && mVideoFromat.containsKey(MediaFormat.KEY_WIDTH) ? mVideoFromat.getInteger(MediaFormat.KEY_WIDTH) : 0;
    }

    @Override
    public int getHeight() {
        return mVideoFromat != null && mVideoFromat.containsKey(MediaFormat.KEY_HEIGHT) ? mVideoFromat.getInteger(MediaFormat.KEY_HEIGHT) : 0;
    }

    /** The longer track's duration in ms, 0 when unknown. */
    @Override
    public int getDuration() {
        long durationUs = 0;
        if (mVideoFromat != null && mVideoFromat.containsKey(MediaFormat.KEY_DURATION)) {
            durationUs = mVideoFromat.getLong(MediaFormat.KEY_DURATION);
        }
        if (mAudioFromat != null && mAudioFromat.containsKey(MediaFormat.KEY_DURATION)) {
            durationUs = Math.max(durationUs, mAudioFromat.getLong(MediaFormat.KEY_DURATION));
        }
        return (int) (durationUs / 1000);
    }

    /** With disableAudio the audio track ends at once; the video track is unaffected. */
    @Override
    public void disableTrack(boolean disableAudio) {
        if (disableAudio) {
            bEnableAudio = false;
        }
    }

    @Override
    @Deprecated
    public MediaFrame getVideoFrame() {
        return getVideoFrame(0, new ReturnCode());
    }

    @Override
    @Deprecated
    public MediaFrame getAudioFrame() {
        return getAudioFrame(0, new ReturnCode());
    }
}
