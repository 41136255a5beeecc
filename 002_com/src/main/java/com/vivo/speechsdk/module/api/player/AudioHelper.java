/*
 * Keeps one shared, static timeline that maps played buffer positions to text ranges and progress
 * for the current speech. setAudioInfo appends a frame per incoming AudioInfo, each starting where
 * the previous one ended, and getAudioInfo binary-searches that list for a buffer index and stamps
 * a percent on the frame found. clear resets all state and is needed before a new utterance, since
 * frames keep accumulating across calls otherwise.
 */
package com.vivo.speechsdk.module.api.player;

import com.vivo.speechsdk.module.api.tts.AudioInfo;

import java.util.ArrayList;

public class AudioHelper {
    /**
     * Sorted by buffer index, because each new frame starts at the previous frame's end; findFrame
     * relies on this order.
     */
    private static final ArrayList<AudioFrame> frames = new ArrayList<>();
    private static AudioFrame lastFrame;
    private static volatile boolean finished = false;
    private static volatile int totalFrames = 0;
    /**
     * Estimated total buffer length, used for the percent while the real total is still unknown.
     */
    private static volatile int estimatedTotal; // 预估值
    /**
     * Highest percent reported so far, used as a floor so progress never moves backward.
     */
    private static volatile int lastPercent = 0; // 百分比不减小

    /**
     * Binary search for a frame whose [start, end] contains bufferIndex, both ends inclusive.
     * Example with frames [0,100] and [100,200]: index 150 skips frame 0 because 100 < 150, then
     * frame 1 matches; index 100 matches frame 0 first. Returns null when the list is empty or the
     * index lies past the last end.
     */
    private static AudioFrame findFrame(int bufferIndex) {
        int left = 0, right = frames.size() - 1, mid;
        while (left <= right) {
            mid = (left + right) >>> 1;
            AudioFrame af = frames.get(mid);
            if (af.mEndBufferIndex < bufferIndex) {
                left = mid + 1;
                continue;
            }
            if (af.mStartBufferIndex <= bufferIndex) {
                return af;
            }
            right = mid - 1;
        }
        return null;
    }

    /**
     * Resets under the same lock as the readers, so no reader sees a half-cleared state.
     */
    public static void clear() {
        synchronized (frames) {
            frames.clear();
            finished = false;
            totalFrames = 0;
            lastFrame = null;
            estimatedTotal = 0;
            lastPercent = 0;
        }
    }

    /**
     * Returns the shared frame object itself, with its mPercent overwritten, rather than a copy.
     */
    public static AudioFrame getAudioInfo(int bufferIndex) {
        synchronized (frames) {
            AudioFrame af = findFrame(bufferIndex);
            if (af != null) {
                double percent;
                // Once the last chunk has arrived the real total is used; before that the larger
                // of estimate and received length, e.g. index 300 with estimate 1000 and 600
                // received gives 30.
                if (finished) {
                    percent = (bufferIndex * 100.0 / totalFrames);
                } else {
                    percent = bufferIndex * 100.0 / Math.max(estimatedTotal, totalFrames);
                }
                // Clamps to the previous value: if the last percent was 35 and this one computes
                // 30, 35 is reported again.
                af.mPercent = Math.max((int) percent, lastPercent);
                lastPercent = af.mPercent;
                return af;
            }
            return null;
        }
    }

    /**
     * Appends one frame for an incoming AudioInfo and updates the totals and estimate.
     */
    public static void setAudioInfo(AudioInfo audioInfo) {
        // Both STATUS_LAST and STATUS_FINISH mark the stream as finished for the percent
        // calculation.
        finished = audioInfo.mStatus == AudioInfo.STATUS_LAST
                || audioInfo.mStatus == AudioInfo.STATUS_FINISH;
        // A nonzero total length from the source replaces both the running total and the estimate;
        // otherwise frame lengths are summed.
        if (audioInfo.mTotalFrameLength != 0) {
            totalFrames = audioInfo.mTotalFrameLength;
            estimatedTotal = audioInfo.mTotalFrameLength;
        } else {
            totalFrames += audioInfo.mFrameLength;
        }
        synchronized (frames) {
            AudioFrame af = new AudioFrame();
            // The first frame starts at buffer 0 and text 0; later frames continue from
            // lastFrame's ends.
            if (lastFrame == null) {
                af.mStartBufferIndex = 0;
                af.mEndBufferIndex = audioInfo.mFrameLength;
                af.mStartTextIndex = 0;
                af.mEndTextIndex = audioInfo.mEndPos;
                af.mPercent = audioInfo.mProgress;
                af.mStatusCode = audioInfo.mStatusCode;
            } else {
                af.mStartBufferIndex = lastFrame.mEndBufferIndex;
                af.mEndBufferIndex = af.mStartBufferIndex + audioInfo.mFrameLength;
                af.mPercent = audioInfo.mProgress;
                af.mStatusCode = audioInfo.mStatusCode;
                // When the text end position has not moved, the new audio belongs to the same text
                // span, so the previous text range is reused.
                if (lastFrame.mEndTextIndex == audioInfo.mEndPos) {
                    af.mStartTextIndex = lastFrame.mStartTextIndex;
                    af.mEndTextIndex = lastFrame.mEndTextIndex;
                } else {
                    af.mStartTextIndex = lastFrame.mEndTextIndex;
                    af.mEndTextIndex = audioInfo.mEndPos;
                    // Extrapolates the total from text progress: 400 frames received at end
                    // position 20 of 100 characters gives 400 / 0.2 = 2000.
                    if (audioInfo.mTotalFrameLength == 0) { // 根据已有数据，重新估算最终的frame长度
                        estimatedTotal = (int) (totalFrames / (audioInfo.mEndPos * 1d / audioInfo.mTotalTextLength));
                    }
                }
            }
            lastFrame = af;
            frames.add(af);
        }
    }
}
