package com.vivo.videoeditorsdk.videoeditor;

import android.graphics.Bitmap;
import com.vivo.videoeditorsdk.layer.Clip;
import com.vivo.videoeditorsdk.utils.Logger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoFactory implements VideoRenderView.VideoSurfaceListener, VideoProject.DataChangeListener {
    static String TAG = "VideoFactory";
    VideoRenderThread mRenderThread;
    MediaFileWriter mFileRecorder;
    EventNotify mEventNotify;
    private EventHandler mEventHandler;

    /**
     * Forwards clip decoder events to the render thread and ignores them when no render thread is
     * set.
     */
    class MediaClipOnDecoderStateListener implements Clip.OnDecoderStateListener {
        @Override
        public void onEos(Clip clip, int duration) {
            Logger.i(TAG, "onEos clip " + clip + " duration " + duration);
            // Read the field once so the null check and the call use the same thread, even if the
            // field is cleared meanwhile.
            VideoRenderThread renderThread = mRenderThread;
            if (renderThread != null) {
                renderThread.stopClip(clip, duration);
            }
        }

        @Override
        public void onRelease(Clip clip, int duration) {
            Logger.i(TAG, "onRelease clip " + clip + " duration " + duration);
            VideoRenderThread renderThread = mRenderThread;
            if (renderThread != null) {
                renderThread.renderNextClip(duration);
            }
        }
    }

    /**
     * Merges progress and completion from the video writer and, with separate audio, a second
     * audio writer.
     */
    class MediaFileWriterListener implements MediaFileWriter.OnErrorListener,
            MediaFileWriter.OnCompletionListener, MediaFileWriter.OnExportPercentListener,
            MediaFileWriter.OnEncoderParameterListener {
        int nVideoPercent;
        int nAudioPercent;
        int nVideoPts;
        int nAudioPts;
        boolean bVideoComplete;
        boolean bAudioComplete;
        Lock mFileRecordLock = new ReentrantLock();
        boolean bSeperateAudio;

        MediaFileWriterListener(boolean bSeperateAudio) {
            this.bSeperateAudio = bSeperateAudio;
            nVideoPercent = 0;
            nVideoPts = 0;

            nAudioPercent = 0;
            nAudioPts = 0;

            bVideoComplete = false;
            bAudioComplete = false;
        }

        @Override
        public void onPercentChanged(MediaFileWriter recorder, int percent, int timeMs) {
            int totalPercent = percent;
            int pts          = timeMs;

            // With a single writer, its own percent and time are passed on unchanged and no lock
            // is taken.
            if (bSeperateAudio) {
                mFileRecordLock.lock();
                // A writer is the video one only if it is mFileRecorder; any other writer counts
                // as audio.
                if (recorder == mFileRecorder) {
                    nVideoPercent = percent;
                    nVideoPts = timeMs;
                } else {
                    nAudioPercent = percent;
                    nAudioPts = timeMs;
                }

                // 取小值，不然会出现超过100%的情况
                totalPercent = Math.min(nVideoPercent, nAudioPercent);
                // The slower stream sets progress, e.g. video 80% at 8000 ms and audio 60% at 6000
                // ms report 60% at 6000 ms.
                pts = Math.min(nVideoPts, nAudioPts);
                mFileRecordLock.unlock();
            }

            if (Logger.getIsDebug()) {
                com.vivo.imageprocess.videoprocess.VideoLogBridge.logVerbose(totalPercent, pts, "onPercentChanged ", " pts ", TAG);
            }

            mEventNotify.notifyExportProgress(totalPercent, pts);
        }

        @Override
        public void onError(MediaFileWriter recorder, int error) {
            Logger.e(TAG, "MediaFileWriterListener onError");
            // 20: file writer error event
            mEventHandler.sendMessage(mEventHandler.obtainMessage(20, error, 0));
        }

        @Override
        public void onCompletion(MediaFileWriter recorder) {
            Logger.i(TAG,"Record complete "  + (recorder == mFileRecorder ? "video" : "audio"));
            // The early return still unlocks through finally, and event 7 is sent only after the
            // last writer completes.
            try {
                mFileRecordLock.lock();
                if (recorder == mFileRecorder) {
                    bVideoComplete = true;
                } else {
                    bAudioComplete = true;
                }

                // With separate audio, wait until both writers have finished
                if (bSeperateAudio && (!bVideoComplete || !bAudioComplete)) {
                    return;
                }
            } finally {
                mFileRecordLock.unlock();
            }

            // 7: file writer complete event
            mEventHandler.sendEmptyMessage(7);
        }

        @Override
        public void onEncoderParameter(String encoderType, int gop, int videoBitrate, int videoFrameRate, int audioBitrate) {
            // The audio sample rate comes from VideoEditorConfig, not from the writer callback.
            mEventNotify.notifyEncoderParameter(encoderType, gop, videoBitrate, videoFrameRate, audioBitrate, VideoEditorConfig.getAudioSampleRate());
        }
    };

    public interface OnCaptureListener {
        void onCapture(Bitmap bitmap);
        void onCaptureFail(ErrorCode errorCode);
    }



    public interface OnCompletionListener {
        public void onComplete(int status);
    };
}
