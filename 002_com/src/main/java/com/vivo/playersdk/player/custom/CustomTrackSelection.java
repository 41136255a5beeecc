/*
 * Adaptive track selection whose choice can be pinned from outside. A SelectModel given to
 * setTrackSelectModel either keeps the parent's adaptation or fixes selection to one target
 * index's bitrate. With no model, the earliest choice can be limited to the group's last format
 * (firstChunkLow), or selection held at initIndex. canSelectFormat applies these rules,
 * evaluateQueueSize trims the queue until a manual target is matched, and updateSelectedTrack
 * applies buffer hysteresis only in automatic mode. selectModel, selected and isFirstChunk are
 * shared by these methods and changed under the object's lock.
 */
package com.vivo.playersdk.player.custom;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.List;

public class CustomTrackSelection extends AdaptiveTrackSelection {
    /**
     * Null means no outside choice, so firstChunkLow and initIndex steer canSelectFormat instead.
     */
    private SelectModel selectModel;
    /**
     * False from the moment a manual model is installed until canSelectFormat first sees the
     * target's bitrate; while false, evaluateQueueSize keeps a single queued chunk.
     */
    private boolean selected = true;
    /**
     * Stays true until canSelectFormat, in firstChunkLow mode, sees the last format's bitrate;
     * setTrackSelectModel(null) sets it back.
     */
    private boolean isFirstChunk = true;
    private final boolean firstChunkLow;
    /**
     * Index whose bitrate alone is accepted when no model is set and the first-chunk rule is not
     * active; out-of-range values fall back to the parent rule.
     */
    private int initIndex;

    protected CustomTrackSelection(TrackGroup group, int[] tracks, int type,
                         BandwidthMeter bandwidthMeter, long minDurationForQualityIncreaseMs,
                         long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs,
                         int maxWidthToDiscard, int maxHeightToDiscard, float bandwidthFraction,
                         float bufferedFractionToLiveEdgeForQualityIncrease,
                         List<AdaptationCheckpoint> adaptationCheckpoints, Clock clock,
                         boolean firstChunkLow, int initIndex) {
        super(group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, maxWidthToDiscard,
                maxHeightToDiscard, bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease,
                adaptationCheckpoints, clock);
        this.firstChunkLow = firstChunkLow;
        this.initIndex = initIndex;
    }

    /**
     * Returning 1 keeps only the first queued chunk, dropping chunks loaded at the old quality
     * while a manual target is pending; otherwise the parent's retention rule applies.
     */
    @Override
    public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        synchronized (this) {
            if (selectModel != null && !selectModel.autoMode() && !selected) {
                return 1;
            }
        }
        return super.evaluateQueueSize(playbackPositionUs, queue);
    }

    /**
     * The first call, with the reason still unknown, just takes the ideal index and marks it
     * initial. Later calls treat the last queued chunk's format as current and compute the ideal
     * index again. In automatic mode with a non-blacklisted current track, moves the buffer does
     * not justify are refused. In manual mode the ideal index, narrowed by canSelectFormat to the
     * target bitrate, is taken at once.
     */
    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
                                    long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        long nowMs = clock.elapsedRealtime();
        long chunkDurationUs = getNextChunkDurationUs(mediaChunkIterators, queue);
        int previousReason = reason;
        if (previousReason == C.SELECTION_REASON_UNKNOWN) {
            reason = C.SELECTION_REASON_INITIAL;
            selectedIndex = determineIdealSelectedIndex(nowMs, chunkDurationUs);
            return;
        }
        int currentSelectedIndex = selectedIndex;
        // INDEX_UNSET when the queue is empty or the last chunk's format is not in this selection;
        // the stored selectedIndex and reason are then kept as the baseline.
        int currentFormatIndex =
                queue.isEmpty() ? C.INDEX_UNSET : indexOf(Iterables.getLast(queue).trackFormat);
        if (currentFormatIndex != C.INDEX_UNSET) {
            previousReason = Iterables.getLast(queue).trackSelectionReason;
            currentSelectedIndex = currentFormatIndex;
        }
        int newSelectedIndex = determineIdealSelectedIndex(nowMs, chunkDurationUs);
        SelectModel model = selectModel;
        // Quality only adapts by itself while no manual track is chosen
        boolean canSwitchFormat = model == null || model.autoMode();
        if (canSwitchFormat && !isBlacklisted(currentSelectedIndex, nowMs)) {
            Format currentFormat = getFormat(currentSelectedIndex);
            Format selectedFormat = getFormat(newSelectedIndex);
            long minDurationForIncreaseUs = minDurationForQualityIncreaseUs(availableDurationUs, chunkDurationUs);
            // Example: current 1,000 kbps, ideal 2,000 kbps, 5 s buffered and a computed minimum
            // of 10 s means the upgrade is held back and the current index stays. A drop is
            // likewise held back while at least maxDurationForQualityDecreaseUs is buffered.
            boolean isUpgradeQuality = (selectedFormat.bitrate) > (currentFormat.bitrate)
                    && (bufferedDurationUs < minDurationForIncreaseUs);
            boolean isDegradeQuality = (selectedFormat.bitrate) < (currentFormat.bitrate)
                    && bufferedDurationUs >= maxDurationForQualityDecreaseUs;
            if (isUpgradeQuality || isDegradeQuality) {
                newSelectedIndex = currentSelectedIndex;
            }
        }
        // The reason becomes adaptive only on an actual change; otherwise it keeps the last queued
        // chunk's reason, or the stored one when the queue is empty.
        reason = newSelectedIndex != currentSelectedIndex ? C.SELECTION_REASON_ADAPTIVE : previousReason;
        selectedIndex = newSelectedIndex;
    }

    public void setInitIndex(int index) {
        initIndex = index;
    }

    /**
     * Formats are compared by bitrate only, so any format sharing the target's bitrate also
     * passes. A null format or an out-of-range index falls through to the parent rule.
     */
    @Override
    protected boolean canSelectFormat(Format format, int trackBitrate, long playbackPositionUs) {
        synchronized (this) {
            if (selectModel == null) {
                // The base selection orders formats by decreasing bitrate, so length - 1 is the
                // lowest. Example with 3000, 1500 and 800 kbps: only 800 passes, and isFirstChunk
                // turns false on that match, after which the initIndex branch applies.
                if (firstChunkLow && isFirstChunk) {
                    Format selectFormat = getFormat(length - 1);
                    if (selectFormat != null) {
                        int targetBitrate = selectFormat.bitrate;
                        isFirstChunk = targetBitrate != trackBitrate;
                        return targetBitrate == trackBitrate;
                    }
                } else if (initIndex >= 0 && initIndex < length) {
                    Format selectFormat = getFormat(initIndex);
                    if (selectFormat != null) {
                        return selectFormat.bitrate == trackBitrate;
                    }
                }
            } else if (!selectModel.autoMode() && selectModel.targetIndex() >= 0
                    && selectModel.targetIndex() < length) {
                Format selectFormat = getFormat(selectModel.targetIndex());
                if (selectFormat != null) {
                    // The first match ends the single-chunk cap in evaluateQueueSize.
                    if (!selected) {
                        selected = selectFormat.bitrate == trackBitrate;
                    }
                    return selectFormat.bitrate == trackBitrate;
                }
            }
            return super.canSelectFormat(format, trackBitrate, playbackPositionUs);
        }
    }

    /**
     * A manual model clears selected so the queue is trimmed until the target is matched. An
     * automatic model leaves both flags unchanged. Null restores both flags, so the first-chunk
     * rule applies again.
     */
    public void setTrackSelectModel(SelectModel selectModel) {
        synchronized (this) {
            this.selectModel = selectModel;
            if (selectModel != null) {
                if (!selectModel.autoMode()) {
                    selected = false;
                }
            } else {
                selected = true;
                isFirstChunk = true;
            }
        }
    }

    /**
     * Keeps the most recently created selection for getTrackSelection; it is null before the first
     * creation and is replaced on each call.
     */
    public static class CustomFactory extends AdaptiveTrackSelection.Factory {

        int minDurationForQualityIncreaseMs;
        boolean firstChunkLow;
        int initIndex;
        CustomTrackSelection trackSelection;

        public CustomFactory(boolean firstChunkLow, int initIndex, int minDurationForQualityIncreaseMs) {
            super();
            this.firstChunkLow = firstChunkLow;
            this.initIndex = initIndex;
            this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
        }

        @Override
        protected AdaptiveTrackSelection createAdaptiveTrackSelection(
                TrackGroup group,
                int[] tracks,
                int type,
                BandwidthMeter bandwidthMeter,
                ImmutableList<AdaptationCheckpoint> adaptationCheckpoints) {
            // 25000 ms goes in as the minimum duration to retain after a discard, and 1279 by 719
            // as the maximum width and height to discard; library defaults and the system clock
            // fill the rest.
            this.trackSelection = new CustomTrackSelection(
                    group,
                    tracks,
                    type,
                    bandwidthMeter,
                    minDurationForQualityIncreaseMs,
                    AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS,
                    25000L,
                    1279,
                    719,
                    AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION,
                    AdaptiveTrackSelection.DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE,
                    adaptationCheckpoints,
                    Clock.DEFAULT,
                    firstChunkLow,
                    initIndex);
            return trackSelection;
        }

        public final CustomTrackSelection getTrackSelection() {
            return trackSelection;
        }
    }

    /**
     * When autoMode is false, a targetIndex in [0, length) limits selection to that format's
     * bitrate. An out-of-range target leaves canSelectFormat on the parent rule, while
     * updateSelectedTrack still skips hysteresis.
     */
    public interface SelectModel {
        boolean autoMode();

        int targetIndex();
    }

}
