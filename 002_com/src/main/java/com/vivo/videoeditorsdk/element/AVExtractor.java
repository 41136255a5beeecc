/*
 * Wraps Android's MediaExtractor as a pipeline element that reads compressed samples from a URL,
 * an asset path or a file descriptor and writes them to one DataPort per enabled track.
 * Configuration arrives through changeKVSetContent. setup opens the source and publishes the
 * supported file tracks when the element transforms to state 3, and onEnableTrack selects each
 * bound track and builds its port. Reading is driven by the self-posted message 4106: onExtract
 * fills free port buffers until a range ends, then rangeDone either writes end-of-stream buffers
 * or calls changeRange to move to the next ExtractPositionList entry. Seeks reset the read state,
 * then either jump inside that position list or seek the extractor directly.
 */
package com.vivo.videoeditorsdk.element;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.FileUtil;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class AVExtractor extends Element {
    /**
     * Stream time in microseconds where extraction starts. It is set from key 33, then overwritten
     * by onSeek and changeRange with the position actually used.
     */
    private long mStartTime = 0;
    private FileDescriptor mDataDescriptor;
    private String mDataUrl;
    /**
     * One extractor serves the element's whole life. It is released on state 8, and also inside
     * setDataSource when opening fails.
     */
    private final MediaExtractor mExtractor;
    private DataPort mOutPort;
    private String mMime;
    /**
     * Set once the current range has no more samples to read. While it is set, messages 4106 and
     * 4116 do not call onExtract.
     */
    private boolean mInputEos = false;
    /**
     * Set when rangeDone found no free buffer on some port for its end buffer. The next 4106 or
     * 4116 message retries rangeDone instead of reading.
     */
    private boolean mWaitSendEos = false;
    /**
     * The content range is kept in stream time and already shifted by mTrackOffset. An end of 0
     * means unset, and setup then fills it from the longest track duration.
     */
    private long mRangeStartTime = 0;
    /**
     * Requested output length from key 32. When nonzero it sets each track's stream end, and
     * buildExtractTimePosition repeats the range to fill it.
     */
    private long mTotalDuration = 0;
    private long mRangeEndTime = 0;
    private long mRangeDuration = 0;
    /**
     * End of the segment being read. It starts at mRangeEndTime, and changeRange sets it to the
     * current position's end.
     */
    private long mSegmentEndTime = 0;
    /**
     * Added to every written sample timestamp. changeRange copies it from the position list's base
     * offset, so repeated loops continue output time instead of restarting it.
     */
    private long mTimestampOffset = 0;
    /**
     * Timeline offset from key 94, folded into each enabled track's key 47.
     */
    private long mTimeLineOffset = 0;
    /**
     * Largest stream end found across tracks in setup. Seeks are clamped to it, and it is the
     * timestamp of the final end-of-stream buffers.
     */
    private long mEosTime;
    private boolean mLiteDVExport = false;
    int mTrackType;
    /**
     * Timestamp of the last sample written, reset to -1 by a seek. A later sample with a smaller
     * timestamp marks the stream as reordered (mBFrameStream).
     */
    private long mExtractTimeStamp = -1;
    /**
     * Highest timestamp written to a port whose format contains 1073741824. In precise mode a
     * range only ends once the next sample lies past it.
     */
    private long mNextValidEndTimeStamp = -1;
    /**
     * Offset from key 95 of an output track. It is added to the content range whichever of the two
     * arrives first.
     */
    private long mTrackOffset = 0;
    private int mLoopCount = 0;
    /**
     * Number of ports added by onEnableTrack. portReady compares the port list size against it.
     */
    private int mEnabledTrack = 0;
    /**
     * True seeks with SEEK_TO_PREVIOUS_SYNC and keeps the requested start. False seeks with
     * SEEK_TO_CLOSEST_SYNC and takes the sync sample's time as the start.
     */
    private boolean mPreciseTime = true;
    /**
     * Inverse of key 74. It chooses between flushing ports per range and carrying range settings
     * in mDataConfig.
     */
    private boolean mFastSeekMode = true;
    private boolean mBFrameStream = false;
    /**
     * Attached to every written sample buffer. changeRange replaces it with a fresh set for each
     * range when fast seek mode is off.
     */
    private KVSet mDataConfig = null;
    /**
     * Built once by buildExtractTimePosition. When null or empty, the range is read straight
     * through and seeks go to the extractor directly.
     */
    private ExtractPositionList mPositionList;
    int mDataCount = 0;
    long mFirstTime = -1;
    /**
     * Samples per segment, written into port key 48 for time-point lists. It becomes 1 when
     * positions are single points and no other count was given.
     */
    private int mSegmentDataCount = Integer.MAX_VALUE;
    /**
     * XOR key from output track key 96. 0 means key frames are passed through unchanged.
     */
    private byte mEncryptKey = 0;

    /**
     * Creates the extractor up front. The empty list under paramIo(1, 57) collects requested
     * output tracks: addOutputTrack appends to it and setup binds its entries to file tracks.
     */
    protected AVExtractor(int usage) {
        super(VE.GetId(), "extractor", 2, VE.flagEnable(usage, VE.flagMake(4) | VE.flagMake(5) | VE.flagMake(1)), 1);
        this.mExtractor = new MediaExtractor();
        this.mDomain = 7;
        this.mInFormat = Integer.MIN_VALUE;
        this.mOutFormat = 4194304;
        this.mConfig.set(VE.paramIo(1, 58), VE.flagMake(1));
        this.mConfig.set(VE.paramIo(1, 57), new ArrayList(2));
        this.mConfig.setFilter(this);
    }

    /**
     * On state 4 reading starts. When the current status is 3, the extractor is first positioned
     * through the position list or by a seek to mStartTime, and both of these post 4106 when they
     * succeed; otherwise 4106 is posted directly. State 3 runs setup and returns its result. State
     * 8 releases the extractor.
     */
    @Override
    protected int onTransformStatus(int state, KVSet data) {
        Logger.i(mName, "extractor onTransformStatus " + state);
        if (state == 4) {
            if (mStatus == 3) {
                // A non-empty list must start at its first entry, so changeRange takes next()
                // rather than reading from the extractor's current place.
                if (this.mPositionList != null && !this.mPositionList.isEmpty()) {
                    changeRange(false, false);
                } else if (this.mRangeStartTime > 0 || this.mStartTime > 0) {
                    // A nonzero range start or start time needs a real seek. From zero, the
                    // freshly opened extractor already sits at the first sample.
                    onSeek(mStartTime, false);
                } else {
                    new Message(4106, this).post();
                }
            } else {
                new Message(4106, this).post();
            }
        } else if (state == 3) {
            return setup();
        } else if (state == 8) {
            mExtractor.release();
        }
        return 0;
    }

    /**
     * Opens the source, giving the URL precedence over the descriptor, and builds one info KVSet
     * per supported file track. It binds each requested track in the paramIo(1, 57) list to its
     * matching file track, then queues one enable command per enabled bound track. Returns 0 on
     * success; -1 when opening, track formats or the range fail, after calling onError; -10 when
     * no enable command was queued.
     */
    private int setup() {
        Logger.i(mName, "url:" + this.mDataUrl + " descriptor:" + this.mDataDescriptor + " startTime:" + this.mStartTime);
        int ret = 0;
        if (this.mDataUrl != null) {
            if (!setDataSource(this, mExtractor, this.mDataUrl)) {
                Logger.e(mName, "set source:" + mDataUrl + "fail");
                ret = -1;
            }
        } else if (this.mDataDescriptor != null) {
            if (!setDataSource(this, mExtractor, this.mDataDescriptor)) {
                Logger.e(mName, "set source:" + mDataDescriptor + "fail");
                ret = -1;
            }
        } else {
            ret = -1;
        }

        if (ret == 0) {
            // The file must expose at least one track. Zero tracks is reported as error 102.
            int count = mExtractor.getTrackCount();
            if (count > 0) {
                ArrayList<KVSet> inTracks = (ArrayList) this.mConfig.get(VE.paramIo(1, 57));
                ArrayList<KVSet> tracks = new ArrayList<>(count);
                int videoCount = 0;
                int audioCount = 0;
                int trackCount = 0;
                long duration = 0;
                KVSet dolbyKVSet = null;
                // Video and depth tracks share one output counter and audio has its own, while
                // input ids use the file index. For example, a file with audio at index 0 and
                // video at index 1 gives both tracks output index 0 in their own domains, with
                // input indexes 0 and 1.
                for (int i = 0; i < count; ++i) {
                    int outTrackId = 0;
                    int inTrackId = 0;
                    int rotation = 0;
                    MediaFormat format;
                    try {
                        format = mExtractor.getTrackFormat(i);
                    } catch (Exception e) {
                        Logger.e(mName, "err:" + e.getMessage());
                        onError(102, "track format error");
                        return -1;
                    }
                    String mime = format.getString("mime");
                    Logger.i(mName, "track[" + i + "]:" + format.toString());
                    // Tracks the decoder check rejects get no info set. They add nothing to the
                    // duration or to mEosTime.
                    if (!AVDecoder.isSupportCodec(format, mLiteDVExport || VE.flagIsOn(mUsage, 22))) {
                        Logger.i(mName, "not support mime:" + mime);
                        continue;
                    }
                    KVSet outTrackInfo = new KVSet();
                    outTrackInfo.set(18, mime);
                    outTrackInfo.set(23, format);
                    if (mime.startsWith("video/")) {
                        outTrackInfo.set(8, format.getInteger(MediaFormat.KEY_WIDTH));
                        outTrackInfo.set(9, format.getInteger(MediaFormat.KEY_HEIGHT));
                        outTrackInfo.set(22, VE.formatAddType(1077936128, VE.formatMime2Codec(mime)));
                        if (format.containsKey("rotation-degrees")) {
                            rotation = format.getInteger("rotation-degrees");
                            outTrackInfo.set(30, rotation);
                        }
                        outTrackId = VE.paramDomainIoId(6, 1, videoCount, 55);
                        inTrackId = VE.paramDomainIoId(6, 0, i, 55);
                        ++videoCount;
                        // Once a Dolby Vision track has been seen, each later video track
                        // overwrites that Dolby entry's key 22 with its own codec format.
                        if (dolbyKVSet != null) {
                            dolbyKVSet.set(22, VE.formatAddType(1077936128, VE.formatMime2Codec(mime)));
                        } else if (mime.equals(MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION)) {
                            dolbyKVSet = outTrackInfo;
                        }
                    } else if (mime.startsWith("audio/")) {
                        outTrackInfo.set(19, format.getInteger("sample-rate"));
                        outTrackInfo.set(20, format.getInteger("channel-count"));
                        outTrackInfo.set(22, VE.formatAddType(541065216, VE.formatMime2Codec(mime)));
                        outTrackId = VE.paramDomainIoId(5, 1, audioCount, 55);
                        inTrackId = VE.paramDomainIoId(5, 0, i, 55);
                        ++audioCount;
                    } else if (mime.startsWith("application/depth")) {
                        // Depth tracks take the video domain and advance the same counter as video
                        // tracks.
                        outTrackInfo.set(22, VE.formatAddType(1082130432, 7));
                        outTrackId = VE.paramDomainIoId(6, 1, videoCount, 55);
                        inTrackId = VE.paramDomainIoId(6, 0, i, 55);
                        ++videoCount;
                    }
                    // A supported track whose mime matches none of the three prefixes keeps output
                    // and input ids of 0.
                    outTrackInfo.set(VE.paramIo(1, 55), outTrackId);
                    if (format.containsKey("durationUs")) {
                        duration = Math.max(format.getLong("durationUs"), duration);
                    }
                    // The stream end is chosen in this order: range start plus the requested total
                    // duration, then an explicit range end, then the track's own duration. For
                    // example, range start 2,000,000 with total 5,000,000 gives 7,000,000 whatever
                    // the file length.
                    long streamEndTime = 0;
                    if (mTotalDuration != 0) {
                        streamEndTime = mRangeStartTime + mTotalDuration;
                    } else if (mRangeEndTime != 0) {
                        streamEndTime = mRangeEndTime;
                    } else if (format.containsKey("durationUs")) {
                        streamEndTime = format.getLong("durationUs");
                    }
                    mEosTime = Math.max(streamEndTime, mEosTime);
                    // The per-track range in key 92 is only written when an end is known.
                    // onEnableTrack falls back to the element range otherwise.
                    if (streamEndTime != 0) {
                        outTrackInfo.set(92, new long[]{mRangeStartTime, streamEndTime});
                    }
                    outTrackInfo.set(55, i);
                    Logger.i(mName, "track[" + i + "] outTrackId:" + Integer.toHexString(outTrackId));
                    tracks.add(outTrackInfo);
                    // A requested track binds to this file track in one of two ways. With an input
                    // id below 0, its output id must equal outTrackId; with a positive input id,
                    // that id must equal inTrackId. An input id of exactly 0 never binds.
                    for (KVSet inTrack : inTracks) {
                        int selectInTrackId = inTrack.get(VE.paramIo(0, 55), -1);
                        String trackName = (String) inTrack.get(1);
                        Logger.i(mName, "mime:" + mime + " i:" + i + " trackName:" + trackName + " videoId:" + videoCount + " inSelectInTrackId:" +
                                selectInTrackId + " inTrackId:" + inTrackId + " outTrackId:" + outTrackId);
                        if (selectInTrackId < 0 || (selectInTrackId > 0 && selectInTrackId == inTrackId)) {
                            if (selectInTrackId < 0) {
                                int selectOutTrackId = inTrack.get(VE.paramIo(1, 55), -1);
                                Logger.i(mName, "selectOutTrackId:" + selectOutTrackId);
                                if (selectOutTrackId != outTrackId) {
                                    continue;
                                }
                            }
                            inTrack.set(VE.paramIo(0, 6), outTrackInfo);
                            // The track's rotation goes into the requested track's key 39 layer as
                            // key 90, only when that layer has no value there yet.
                            if (rotation != 0) {
                                KVSet videoLayer = (KVSet) inTrack.get(39);
                                if (videoLayer != null) {
                                    videoLayer.setIfNull(90, rotation);
                                }
                            }
                        }
                    }
                }
                // Without an explicit end, the range runs for the longest track duration from its
                // start. For example, start 1,000,000 with a 10,000,000 µs file gives end
                // 11,000,000.
                if (mRangeEndTime == 0) {
                    mRangeEndTime = mRangeStartTime + duration;
                }
                // A range of zero or negative length fails setup. Otherwise the segment end starts
                // at the range end.
                if ((mRangeDuration = mRangeEndTime - mRangeStartTime) <= 0) {
                    ret = -1;
                    onError(102, "duration is zero");
                } else {
                    mSegmentEndTime = mRangeEndTime;
                    // Publishes the file's track list under paramIo(0, 57). addOutputTrack
                    // searches it for requests added after setup.
                    mConfig.update(VE.paramIo(0, 57), tracks);
                    int enableCount = 0;
                    // Each bound request counts toward trackCount. Enabled ones (key 59, default
                    // true) get an asynchronous 4104 command, which onEnableTrack handles. Unbound
                    // ones are reported as error 200 without stopping the others.
                    if (inTracks.size() > 0) {
                        for (KVSet inTrack : inTracks) {
                            if (inTrack.contain(VE.paramIo(0, 6))) {
                                boolean enable = inTrack.get(59, true);
                                trackCount++;
                                if (enable) {
                                    enableCount++;
                                    asyncCommand(4104, new KVSet().set(VE.paramIo(1, 6), inTrack));
                                }
                            } else {
                                onError(new KVSet().set(38, 200).set(17, "output track invalid").set(VE.paramIo(1, 6), inTrack));
                            }
                        }
                        if (trackCount == 0) {
                            ret = -1;
                        }
                    }
                    // All listeners receive the full supported-track list, whether or not any
                    // track was bound.
                    Message notifyFormat = (new Message(4144, new KVSet().set(VE.paramIo(0, 57), tracks)));
                    notifyFormat.enableFlag(17);
                    this.broadcast(notifyFormat);
                    // When no enable command was queued, the result becomes -10; this includes the
                    // case where no request bound at all.
                    if (enableCount == 0) {
                        ret = -10;
                        Logger.i(mName, "wait enable media track");
                    }
                }
            } else {
                ret = -1;
                onError(102, "track count is zero");
            }
        } else {
            onError(102, "setDataSource failed");
        }
        return ret;
    }

    /**
     * Dispatches the element's own commands. Any other message goes to Element's handler.
     */
    @Override
    public int onMessageReceived(Message msg) {
        int ret = 0;
        KVSet content = msg.peekContent();
        switch (msg.what()) {
            case 4098:
                ret = this.onChangeStatus(msg);
                break;
            // Seek command. Key 12 is the time, 61 the flush flag, 11 the after-seek option and 88
            // the flush level.
            case 4102:
                long time = content.get(12, 0L);
                boolean fTime = content.get(61, true);
                boolean isRealTime = content.get(89, false);
                int afterOption = content.get(11, 0);
                int maxLevel = content.get(88, 1);
                // With key 89 set, the time is absolute stream time and is made relative to the
                // range start. For example, 5,000,000 with range start 2,000,000 seeks to offset
                // 3,000,000.
                if (isRealTime) {
                    Logger.i(mName, "seek real time:" + time);
                    time -= mRangeStartTime;
                }
                ret = this.onSeek(time, fTime, afterOption, maxLevel);
                break;
            case 4104:
                ret = this.onEnableTrack((KVSet) content.get(VE.paramIo(1, 6)), (DataPort) content.get(5));
                break;
            case 4105:
                ret = this.onDisableTrack(content.get(VE.paramIo(1, 55), Integer.MIN_VALUE));
                break;
            // Extraction tick, acted on only in status 3 or 4. A pending end buffer is retried
            // first; otherwise samples are read unless input has already ended.
            case 4106:
                if (mStatus == 4 || mStatus == 3) {
                    if (mWaitSendEos) {
                        ret = rangeDone();
                    } else if (!mInputEos) {
                        onExtract();
                    }
                }
                break;
            // Clears the end state and flushes every port without moving the extractor, then posts
            // 4106 to resume from the current sample.
            case 4110:
                Logger.i(mName, "flush start");
                mInputEos = false;
                mWaitSendEos = false;
                for (DataPort port : mOutPorts) {
                    port.flush();
                }
                mInputEos = false;
                Logger.i(mName, "flush done");
                new Message(4106, this).post();
                break;
            // Handled exactly like 4106.
            case 4116:
                if (mStatus == 4 || mStatus == 3) {
                    if (mWaitSendEos) {
                        ret = rangeDone();
                    } else if (!mInputEos) {
                        onExtract();
                    }
                }
                break;
            // Queued by rangeDone to advance to the next position entry. Flag 16 is cleared on the
            // message once it is handled.
            case 4147:
                ret = this.changeRange(false, true);
                msg.disableFlag(16);
                break;
            default:
                return super.onMessageReceived(msg);
        }
        return ret;
    }

    /**
     * Copies the keys this element uses into fields. Every handled key returns -7, and only
     * unknown keys reach Element's handler.
     */
    @Override
    public int changeKVSetContent(KVSet set, int id, Object data) {
        switch (id) {
            case 10:
                this.mDataUrl = (String) data;
                break;
            case 45:
                this.mDataDescriptor = (FileDescriptor) data;
                break;
            case 33:
                this.mStartTime = (long) data;
                break;
            case 32:
                this.mTotalDuration = (long) data;
                Logger.i(mName, " total duration:" + mTotalDuration);
                break;
            case 92:
                long[] rangeArray = (long[]) data;
                Logger.i(mName, "content range:" + Arrays.toString(rangeArray) + " mTrackOffset " + mTrackOffset);
                // The range is shifted by any mTrackOffset already known. For example, {1,000,000,
                // 4,000,000} with offset 500,000 gives [1,500,000, 4,500,000] and a duration of
                // 3,000,000.
                if (rangeArray != null) {
                    this.mRangeStartTime = rangeArray[0] + mTrackOffset;
                    this.mRangeDuration = (this.mRangeEndTime = rangeArray[1] + mTrackOffset) - this.mRangeStartTime;
                }
                Logger.i(mName, "final content range:[" + mRangeStartTime + "," + mRangeEndTime + "]");
                break;
            case 73:
                this.mLoopCount = (int) data;
                break;
            case 74:
                // Key 74 is inverted: a true value turns fast seek mode off.
                this.mFastSeekMode = !(boolean) data;
                break;
            case 94:
                this.mTimeLineOffset = (long) data;
                break;
            case 52:
                // Any value for key 52 turns lite export on. setup then passes it to the decoder
                // support check.
                this.mLiteDVExport = true;
                break;
            default:
                // Only a paramIo(1, 6) output track is handled here. A positive key 95 offset
                // becomes mTrackOffset and also shifts a range set earlier, so the range and the
                // offset may arrive in either order.
                if (id != VE.paramIo(1, 6)) {
                    return super.changeKVSetContent(set, id, data);
                }
                KVSet outTrack = (KVSet) data;
                long timeOffset = outTrack.get(95, -1L);
                if (timeOffset > 0) {
                    mTrackOffset = timeOffset;
                    if (mRangeStartTime > 0 || mRangeEndTime > 0) {
                        mRangeStartTime += timeOffset;
                        mRangeEndTime += timeOffset;
                        Logger.i(mName, "convert content range:[" + mRangeStartTime + "," + mRangeEndTime + "]");
                    }
                }
                addOutputTrack(outTrack);
                // A zero key leaves any earlier key in place.
                byte encryptKey = outTrack.get(96, (byte) 0);
                if (encryptKey != 0) {
                    this.mEncryptKey = encryptKey;
                }
                Logger.i(mName, "timeOffset " + timeOffset + " mTrackOffset " + mTrackOffset + " encryptKey:" + encryptKey);
                break;
        }
        return -7;
    }

    /**
     * Appends an output-track request to the paramIo(1, 57) list. Before setup has published file
     * tracks, the request is stored as is. Afterwards it is bound at once: an existing binding is
     * kept only if it points into the published list; otherwise the track is matched by output id.
     */
    private void addOutputTrack(KVSet outTrack) {
        ArrayList<KVSet> tracks = (ArrayList) this.mConfig.get(VE.paramIo(1, 57));
        KVSet inTrack;
        KVSet inConfig = (KVSet) outTrack.get(VE.paramIo(0, 6));
        ArrayList<KVSet> enableTracks = (ArrayList) this.mConfig.get(VE.paramIo(0, 57));
        // A binding not found in the published list is dropped, so the output id decides the
        // match.
        if (inConfig != null && (enableTracks == null || !enableTracks.contains(inConfig))) {
            inConfig = null;
            outTrack.clear(VE.paramIo(0, 6));
        }
        if (enableTracks != null && inConfig == null) {
            // A missing output id defaults to output index 0 in the domain of the track's key 22
            // format.
            int outTrackId = outTrack.get(VE.paramIo(1, 55), -1);
            int domain = VE.formatDomain(outTrack.get(22, 0));
            if (outTrackId == -1) {
                outTrackId = VE.paramDomainIoId(domain, 1, 0, 55);
            }
            for (KVSet track : enableTracks) {
                if (outTrackId != track.get(VE.paramIo(1, 55), -1)) {
                    continue;
                }
                // For video domain 6, the file track's rotation is copied into the request's key
                // 39 layer unless that layer already has key 90.
                if (domain == 6) {
                    int rotation = track.get(30, 0);
                    if (rotation != 0) {
                        KVSet extra = (KVSet) outTrack.get(39);
                        if (extra != null) {
                            extra.setIfNull(90, rotation);
                        }
                    }
                }
                inConfig = track;
                break;
            }
            // A request that matches no published track is logged and not added to the list.
            if (inConfig == null) {
                Logger.w(mName, "invalid output track:" + outTrackId);
                return;
            }
            outTrack.set(VE.paramIo(1, 55), outTrackId);
            outTrack.set(VE.paramIo(0, 6), inConfig);
        }

        tracks.add(outTrack);
    }

    /**
     * Port 0 is always ready. Other ports are ready only when the port list size equals the number
     * of tracks onEnableTrack has counted.
     */
    @Override
    public boolean portReady(int port) {
        return port == 0 || mOutPorts.size() == mEnabledTrack;
    }

    /**
     * Selects the bound file track on the extractor and gives it an output port. An existing port
     * with that track's data id is reused, or replaced by reusePort (freed first if this element
     * owns it); otherwise reusePort or a newly owned port is added. The port's config then gets
     * the track, content range, start time and microsecond time unit, and the port is connected
     * and set to status 4.
     */
    private int onEnableTrack(KVSet track, DataPort reusePort) {
        String trackName = (String) track.get(1);
        int inTrackId = track.get(VE.paramIo(1, 55), -1);
        KVSet outTrack = (KVSet) track.get(VE.paramIo(0, 6));
        if (outTrack == null) {
            Logger.e(mName, "no this track id:" + Integer.toHexString(inTrackId));
            return -1;
        }
        // This index selects the extractor track and is matched against port.dataId(0), which is
        // how onExtract routes samples to the port.
        int outTrackId = outTrack.get(VE.paramIo(0, 55), -1);
        this.mMime = (String) outTrack.get(18);
        String tag = this.mName;
        Logger.i(tag, " enable track name:" + trackName + " mime:" + this.mMime + " id:" + outTrackId + " outTrackId:" + inTrackId);
        mExtractor.selectTrack(outTrackId);
        DataPort outPort = null;
        for (DataPort port : mOutPorts) {
            if (outTrackId == port.dataId(0)) {
                outPort = port;
                break;
            }
        }
        // Only a newly added port raises mEnabledTrack. A replacement keeps the count, so
        // portReady stays consistent.
        if (outPort == null) {
            if (reusePort == null) {
                outPort = new DataPort(outTrack, outTrackId);
                outPort.setOwner(this);
            } else {
                outPort = reusePort;
            }
            ++this.mEnabledTrack;
            this.mOutPorts.add(outPort);
        } else if (reusePort != null) {
            // A replaced port is freed only if this element created it.
            if (outPort.owner() == this) {
                outPort.free();
            }
            mOutPorts.remove(outPort);
            mOutPorts.add(reusePort);
            outPort = reusePort;
        }
        // Only the first enabled track builds the position list. Later calls return at once, so
        // its keys decide the list for all tracks.
        this.buildExtractTimePosition(track);
        // Key 47 gets the timeline offset minus the range start. For example, range start
        // 2,000,000 with timeline offset 0 gives -2,000,000.
        track.set(47, -this.mRangeStartTime + this.mTimeLineOffset);
        outPort.config().set(VE.paramIo(1, 6), track);
        this.mTrackType = track.get(83, -1);
        // The track's own stream range from setup is used when present; otherwise the element
        // range is used.
        long[] contentRange = (long[]) outTrack.get(92);
        if (contentRange == null) {
            contentRange = new long[]{this.mRangeStartTime, this.mRangeEndTime};
        }
        outPort.config().set(43, contentRange);
        outPort.config().set(33, this.mStartTime);
        outPort.setTimeUnit(0, 1000000L);
        outPort.setAutoNotifyWriteable(true, true);
        outPort.connect(0, this);
        outPort.setStatus(4);
        mOutPort = outPort;
        int port0Format = outPort.config().get(22, 0);
        // mOutFormat gathers the main format of every enabled port. onExtract, changeRange and
        // rangeDone test it for 1073741824.
        mOutFormat |= VE.formatMain(port0Format);
        Logger.i(mName, "enable track " + trackName + Integer.toHexString(inTrackId));
        // Observers hear 4107 only for ports this element created, not for one passed in.
        if (reusePort == null) {
            this.mObserverPool.notify(this, 4107, (new KVSet()).set(5, outPort));
        }
        // When the target status is 3, onStatusChanged is called again now that this port exists.
        if (mTargetStatus == 3) {
            this.onStatusChanged(mTargetStatus);
        }
        return 0;
    }

    /**
     * Finds the request by its output id and unselects its bound file track (key 55 of the bound
     * info set). The matching port is set to status 5 but stays in mOutPorts, so portReady still
     * counts it.
     */
    private int onDisableTrack(int inTrackId) {
        if (inTrackId != Integer.MIN_VALUE) {
            ArrayList<KVSet> tracks = (ArrayList) this.mConfig.get(VE.paramIo(1, 57));

            for (KVSet track : tracks) {
                int check = track.get(VE.paramIo(1, 55), -1);
                if (check == inTrackId) {
                    KVSet outTrack = (KVSet) track.get(VE.paramIo(0, 6));
                    // Integer.MIN_VALUE means the bound info has no file index, and nothing is
                    // unselected.
                    int outTrackId = outTrack.get(55, Integer.MIN_VALUE);
                    if (outTrackId != Integer.MIN_VALUE) {
                        this.mExtractor.unselectTrack(outTrackId);
                        Iterator portIterator = this.mOutPorts.iterator();

                        while (portIterator.hasNext()) {
                            DataPort port = (DataPort) portIterator.next();
                            if (outTrackId == port.dataId(0)) {
                                port.setStatus(5);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return 0;
    }

    /**
     * Reads samples while usage flag 3 is off and routes each one to the port whose data id equals
     * the sample's track index. The loop stops when that port has no free buffer, to resume on the
     * next 4106 or 4116, or when the range ends; in that case rangeDone decides what happens next.
     */
    private void onExtract() {
        DataPort selectPort;
        int trackIndex;
        long timeStamp = 0;
        long eosTimeStamp = 0;
        while (VE.flagIsOff(mUsage, 3)) {
            // A negative index means the extractor has no sample left, which ends the range.
            if ((trackIndex = this.mExtractor.getSampleTrackIndex()) < 0) {
                mInputEos = true;
                rangeDone();
                break;
            }
            MediaData buffer = null;
            // With several ports, only a port of the sample's track is tried. A full one leaves
            // selectPort null even if other ports have room.
            if (this.mOutPorts.size() > 1) {
                selectPort = null;
                for (DataPort port : this.mOutPorts) {
                    if (trackIndex == port.dataId(0)) {
                        buffer = port.obtainBuffer();
                        if (buffer != null) {
                            selectPort = port;
                            break;
                        }
                    }
                }
            } else {
                // With one port, every sample goes to mOutPort without checking its track index.
                selectPort = null;
                buffer = this.mOutPort.obtainBuffer();
                if (buffer != null) {
                    selectPort = this.mOutPort;
                }
            }
            // The extractor has not advanced yet, so the waiting sample is read again on the next
            // tick.
            if (selectPort == null) {
                break;
            }
            ByteBuffer innerBuffer = (ByteBuffer) buffer.mBuffer;
            // Capacity is taken from the backing ByteBuffer each time, since ports may hand out
            // buffers of different sizes.
            buffer.mCapacity = innerBuffer.capacity();
            boolean portActive = false;
            try {
                // The read happens under the port lock and the lock is released in finally. A read
                // exception is treated like an empty sample.
                selectPort.lockBuffer();
                // A port that is not in status 4, such as one disabled by onDisableTrack, reads
                // nothing. Its buffer goes back and that ends this pass.
                portActive = selectPort.status() == 4;
                if (portActive) {
                    buffer.mSize = mExtractor.readSampleData(innerBuffer, buffer.mOffset);
                } else {
                    buffer.mSize = 0;
                }
            } catch (Exception e) {
                buffer.mSize = 0;
                Logger.e(mName, "readSampleData error:" + e);
            } finally {
                selectPort.unlockBuffer();
            }
            if (!portActive) {
                selectPort.queueBuffer(buffer);
                break;
            }
            // Time and flags must be read before advance(), which moves the extractor on to the
            // next sample.
            long timestamp = this.mExtractor.getSampleTime();
            buffer.mFlags = this.mExtractor.getSampleFlags();
            if (VE.formatContain(mOutFormat, 1073741824) && "video/hevc".equals(mMime) &&
                    (mTrackType == 1 || mTrackType == 2) && mEncryptKey != 0 && (buffer.mFlags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                // key frames are XOR-encrypted after the first 6 bytes
                int decryptStart = 6;
                // Indexes are absolute. After rewind the position is 0, so remaining() equals the
                // limit and the loop runs from 6 up to the limit.
                int decryptEnd = decryptStart;
                innerBuffer.rewind();
                if (innerBuffer.remaining() > decryptEnd) {
                    for (int i = decryptEnd; i < innerBuffer.remaining(); i++) {
                        innerBuffer.put(i, (byte) (innerBuffer.get(i) ^ mEncryptKey));
                    }
                }

                if (Logger.getIsDebug()) {
                    Logger.d(mName, "decrypt timestamp:" + timestamp + " data.mFlags:" + buffer.mFlags + " mEncryptKey:" + mEncryptKey +
                            " buffer remaining:" + innerBuffer.remaining() + " data.mSize:" + buffer.mSize);
                }
            }
            // advance() returns false after the last sample, so this sample becomes the range's
            // final one.
            this.mInputEos = !this.mExtractor.advance();

            // mDataCount only counts samples for track types 0 and 1.
            if (this.mTrackType == 0) {
                ++mDataCount;
            } else if (this.mTrackType == 1) {
                ++mDataCount;
            }
            // An empty sample is handled in one of two ways. If nothing has been output yet and
            // the range starts past 0, reading retries from stream time 0 with the same range
            // length, e.g. [2,000,000, 7,000,000] becomes [0, 5,000,000]. Otherwise usage flag 3
            // is set, which ends the loop and makes rangeDone send a final end-of-stream.
            if (buffer.mSize == 0) {
                Logger.e(mName, "data error");
                if (mOutputDataCount == 0 && this.mRangeStartTime != 0) {
                    this.mRangeEndTime = this.mRangeEndTime - this.mRangeStartTime;
                    this.mRangeStartTime = 0;
                    Logger.i(mName, "try start time");
                    this.onSeek(this.mRangeStartTime, false);
                    this.mInputEos = false;
                    timestamp = 0;
                } else {
                    mUsage = VE.flagOn(mUsage, 3);
                    this.mInputEos = true;
                }
            }
            // On the final sample, a port whose format contains 1073741824 gets the range end as
            // its timestamp instead of the sample time.
            int outDataFormat = selectPort.config().get(22, 0);
            if (this.mInputEos) {
                timeStamp = VE.formatContain(outDataFormat, 1073741824) ? this.mRangeEndTime : timestamp;
            } else {
                timeStamp = timestamp;
                // After advance, the extractor's time is the next sample's time. The precise
                // range-end test below uses it.
                eosTimeStamp = this.mExtractor.getSampleTime();
            }
            if (buffer.mSize > 0) {
                buffer.mCount = 1;
                // Output time is the position-list base offset plus the stream time. For example,
                // offset 3,000,000 and sample time 500,000 give 3,500,000.
                buffer.mTimestamp = this.mTimestampOffset + timeStamp;
                buffer.mConfig = mDataConfig;
                buffer.mEos = false;
                selectPort.writeData(buffer);
                ++mInputDataCount;
                ++mOutputDataCount;
                // A timestamp earlier than the previous one shows reordered frames. changeRange
                // then skips its forward search.
                if (timeStamp < mExtractTimeStamp) {
                    mBFrameStream = true;
                }
                if (VE.formatContain(outDataFormat, 1073741824)) {
                    mNextValidEndTimeStamp = Math.max(mNextValidEndTimeStamp, timeStamp);
                }

                mExtractTimeStamp = timeStamp;
                if (mFirstTime < 0) {
                    mFirstTime = timeStamp;
                }
            } else {
                selectPort.queueBuffer(buffer);
            }
            // The range ends when input has ended, or when the sample reached the range or segment
            // end and either precise time is off or the next sample lies past the largest written
            // timestamp. For example, with end 50,000 and decode order 0, 66,000, 33,000, the
            // 66,000 sample does not end the range, because 33,000 is not past 66,000.
            if (this.mInputEos || (!this.mPreciseTime || eosTimeStamp > this.mNextValidEndTimeStamp) &&
                    (timeStamp >= this.mRangeEndTime || timeStamp >= this.mSegmentEndTime)) {
                this.rangeDone();
                break;
            }
        }

    }

    /**
     * Shorthand for a seek with after-seek option 0 and flush level 1.
     */
    private int onSeek(long time, boolean flush) {
        return onSeek(time, flush, 0, 1);
    }

    /**
     * Takes a time relative to the range start and resets the end and timestamp tracking. With a
     * position list, it finds the entry holding that time, restarts there through changeRange and
     * drops any queued 4147. Without a list, it seeks the extractor, resets every port and posts
     * 4106. Either way usage flag 3 is cleared so reading can resume.
     */
    private int onSeek(long time, boolean flush, int afterSeek, int maxLevel) {
        mInputEos = false;
        mWaitSendEos = false;
        mExtractTimeStamp = -1;
        mNextValidEndTimeStamp = -1;
        // The requested time is capped at mEosTime before it is used.
        if (time > this.mEosTime) {
            Logger.w(mName, "onSeek seekTo:" + time + " mEosTime:" + mEosTime);
            time = this.mEosTime;
        }
        // The list works in absolute stream time, so the range start is added back before the
        // lookup.
        if (this.mPositionList != null && !this.mPositionList.isEmpty()) {
            if (this.mPositionList.seek(this.mRangeStartTime + time)) {
                this.changeRange(true, flush);
                Logger.i(mName, "seek to:" + time + " stream_time:" + this.mStartTime);
            } else {
                Logger.w(mName, "seek to:" + time + " fail");
            }
            this.removeMessage(4147);
        } else {
            long extractTime = this.mRangeStartTime + time;
            Logger.i(mName, "seek to:" + time + " stream_time:" + extractTime);
            // In precise mode the start stays at the requested time although the extractor sits on
            // the earlier sync sample. Otherwise the start is that sync sample's time.
            mExtractor.seekTo(extractTime, mPreciseTime ? MediaExtractor.SEEK_TO_PREVIOUS_SYNC : MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            if (!mPreciseTime) {
                mStartTime = mExtractor.getSampleTime();
            } else {
                mStartTime = extractTime;
            }
            // Ports are flushed only when asked. Each is marked discontinuous, set to status 4 and
            // given the new start, including the timestamp offset.
            for (DataPort port : mOutPorts) {
                if (flush) {
                    port.flush(afterSeek, maxLevel);
                }
                port.setDataDiscontinue(true);
                port.setStatus(4);
                port.config().set(33, mTimestampOffset + mStartTime);
            }
            new Message(4106, this).post();
        }

        // Clearing flag 3 lets onExtract's loop run again after an earlier data error or final
        // end-of-stream.
        mUsage = VE.flagOff(mUsage, 3);
        Logger.i(mName, "seek done, start time:" + this.mStartTime);
        return 0;
    }

    /**
     * Moves extraction to a position-list entry: the current entry on a seek, otherwise next(),
     * which may return the same entry again for another loop. It takes start, segment end and
     * timestamp offset from the entry, seeks the extractor, updates the port configs, clears the
     * end state and posts 4106. Returns -7 when there is no list, when the list is finished, or
     * when no entry remains.
     */
    private int changeRange(boolean isSeek, boolean bFlush) {
        if (this.mPositionList != null && !this.mPositionList.isEmpty() && !this.mPositionList.isFinish()) {
            ExtractPosition next;
            if (isSeek) {
                next = this.mPositionList.current();
            } else {
                next = mPositionList.next();
            }
            mNextValidEndTimeStamp = -1;
            if (next != null) {
                // The start includes the one-shot offset that seek left for landing inside a
                // range. That offset is cleared so later loops start at the entry's own start.
                this.mStartTime = next.mStart + this.mPositionList.mStartOffset;
                this.mTimestampOffset = this.mPositionList.mBaseOffset;
                this.mSegmentEndTime = next.mEnd;
                this.mPositionList.mStartOffset = 0;
                // The first range starting at 0 skips the seek because nothing has been read yet.
                // When a seek does happen, the flush request is dropped if nothing was written.
                if (mInputDataCount != 0 || this.mStartTime != 0) {
                    mExtractor.seekTo(this.mStartTime, this.mPreciseTime ? MediaExtractor.SEEK_TO_PREVIOUS_SYNC : MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    bFlush = bFlush && mOutputDataCount > 0;
                }
                // This is the sample the extractor will deliver next, after any seek.
                long time = mExtractor.getSampleTime();
                if (mPreciseTime) {
                    boolean findKey = false;
                    // Applies only to non-fast-seek output of format 1073741824 without reordered
                    // frames, when the new start is not behind the last written sample but the
                    // seek landed before it. Samples already delivered are then skipped, and
                    // findKey tells ports through key 75 that this happened.
                    if (VE.formatContain(mOutFormat, 1073741824) &&
                            !mFastSeekMode && this.mStartTime >= mExtractTimeStamp && !mBFrameStream && time < mExtractTimeStamp) {
                        // skip forward to the last extracted sample
                        while (mExtractor.advance()) {
                            if (mExtractor.getSampleTime() == mExtractTimeStamp) {
                                findKey = true;
                                mExtractor.advance();
                                break;
                            }
                        }
                    }

                    for (DataPort port : mOutPorts) {
                        KVSet config = port.config();
                        int outDataFormat = config.get(22, 0);
                        if (VE.formatContain(outDataFormat, 1073741824)) {
                            // In fast seek mode the port itself is flushed (fully on a seek,
                            // flush(3, 0) between ranges) and set back to status 4. Otherwise a
                            // fresh set becomes mDataConfig, so the range settings travel with
                            // each buffer instead of changing the port config.
                            if (mFastSeekMode) {
                                if (bFlush) {
                                    if (isSeek) {
                                        port.flush();
                                    } else {
                                        port.flush(3, 0);
                                    }
                                }
                                port.setStatus(4);
                            } else {
                                config = new KVSet();
                                mDataConfig = config;
                                if (isSeek) {
                                    port.flush();
                                }
                            }
                            config.set(75, findKey);
                            config.set(33, this.mTimestampOffset + this.mStartTime);
                            // Time-point lists send the sample count per segment. Range lists send
                            // the absolute segment end including the offset.
                            if (this.mPositionList.mIsTimePosition) {
                                config.set(48, mSegmentDataCount);
                            } else {
                                config.set(34, this.mTimestampOffset + this.mSegmentEndTime);
                            }
                            config.set(71, this.mPositionList.isFinish());
                            config.set(72, this.mFastSeekMode);
                            port.setDataDiscontinue(true);
                        } else if (isSeek) {
                            // Ports without format 1073741824 are only reset on a seek. Between
                            // ranges their config is left as it was.
                            if (bFlush) {
                                port.flush();
                            }
                            port.setStatus(4);
                            port.setDataDiscontinue(true);
                            config.set(33, this.mTimestampOffset + this.mStartTime);
                        }
                    }
                } else {
                    // Without precise time, the start and the segment end both become the sync
                    // sample's time, so the first sample read ends the segment.
                    this.mSegmentEndTime = this.mStartTime = time;
                }


                // The reordering mark is cleared per range, so each range is judged by its own
                // samples.
                mBFrameStream = false;
                mInputEos = false;
                this.mWaitSendEos = false;

                new Message(4106, this).post();
                return 0;
            }
            Logger.e(mName, "changeRange fail, position is null, onSeek:" + isSeek + " flush:" + bFlush + " position:" + next);
            return -7;
        } else {
            return -7;
        }
    }

    /**
     * Called when a range ends. If list entries remain and usage flag 3 is off, it advances. In
     * precise mode, ports of format 1073741824 either get an end-of-segment buffer (fast seek) or
     * trigger changeRange, and output without that format queues 4147. In imprecise mode it calls
     * changeRange directly. Otherwise it sends the final end-of-stream at mEosTime on every port.
     */
    private int rangeDone() {
        boolean bEos = false;
        long pts;
        // The end-of-segment timestamp is the offset plus the segment end minus the start. For
        // example, offset 0 with segment [1,000,000, 3,000,000] gives 2,000,000.
        if (this.mPositionList != null && !this.mPositionList.isEmpty() && !this.mPositionList.isFinish() && !VE.flagIsOn(this.mUsage, 3)) {
            pts = this.mTimestampOffset + mSegmentEndTime - this.mStartTime;
        } else {
            pts = mEosTime;
            bEos = true;
        }
        // Marking input as ended keeps 4106 from reading, until changeRange or a seek clears the
        // mark.
        this.mInputEos = true;
        this.mWaitSendEos = false;
        // Any port without a free buffer sets mWaitSendEos, so the next tick retries rangeDone.
        // Ports that already hold an end are skipped by sendEos.
        if (bEos) {
            Iterator<DataPort> iter = mOutPorts.iterator();

            while (iter.hasNext()) {
                DataPort port = iter.next();
                if (0 != sendEos(port, pts)) {
                    this.mWaitSendEos = true;
                }
            }
        } else if (mPreciseTime) {
            // Each port of format 1073741824 acts on its own: it either gets an end buffer or
            // calls changeRange once.
            if (VE.formatContain(mOutFormat, 1073741824)) {
                for (DataPort port : mOutPorts) {
                    KVSet config = port.config();
                    int outDataFormat = config.get(22, 0);
                    if (VE.formatContain(outDataFormat, 1073741824)) {
                        if (mFastSeekMode) {
                            if (0 != sendEos(port, pts)) {
                                this.mWaitSendEos = true;
                            }
                        } else {
                            changeRange(false, false);
                        }
                    }
                }
            } else {
                // Without such output, the advance is queued as 4147 instead of running inside
                // this call.
                asyncCommand(this, 4147, null);
            }
        } else {
            // Imprecise mode moves straight on to the next position.
            this.changeRange(false, false);
        }

        return 0;
    }

    /**
     * Writes one empty end-of-stream buffer. Returns 0 when the port already has input EOS or the
     * buffer was written, and -1 when no buffer was free, so the caller retries.
     */
    private int sendEos(DataPort port, long timestamp) {
        if (port.isInputEos()) {
            return 0;
        }
        MediaData outBuffer = port.obtainBuffer();
        if (outBuffer != null) {
            outBuffer.mCapacity = ((ByteBuffer) (outBuffer.mBuffer)).capacity();
            outBuffer.mOffset = 0;
            outBuffer.mSize = 0;
            outBuffer.mEos = true;
            outBuffer.mFlags = VE.flagMake(2);
            outBuffer.mCount = 1;
            // Flag 16 is added while usage flag 3 is on, i.e. after a data error stopped reading.
            if (VE.flagIsOn(this.mUsage, 3)) {
                outBuffer.mFlags = VE.flagOn(outBuffer.mFlags, 16);
            }
            outBuffer.mTimestamp = timestamp;
            port.writeData(outBuffer);
        }
        return outBuffer != null ? 0 : -1;
    }

    /**
     * Builds the position list once, from the first enabled track, using the first of these that
     * is present: time points (key 15), ranges (key 16), a segment interval (66), a single time
     * (12), a fraction (13), a sample count (48), a total duration to fill, a loop count. With no
     * match the list stays null and the range is read straight through.
     */
    private void buildExtractTimePosition(KVSet track) {
        if (this.mPositionList != null) {
            return;
        }
        // Keys 15 and 16 hold absolute stream times and are used without shifting.
        long[] timePositionList = (long[]) track.get(15);
        if (timePositionList != null) {
            this.mPositionList = new ExtractPositionList(true, timePositionList);
        } else {
            long[] timeRangeList = (long[]) track.get(16);
            if (timeRangeList != null) {
                this.mPositionList = new ExtractPositionList(false, timeRangeList);
            }
        }
        // Precise time comes from key 70, default true. Range lists force it back on below.
        this.mPreciseTime = track.get(70, true);
        // Key 48 is kept even when key 15 or 16 built the list, because it decides
        // mSegmentDataCount at the end.
        int i = track.get(48, Integer.MAX_VALUE);
        if (this.mPositionList == null) {
            long segment = track.get(66, 0L);
            long singleTime = track.get(12, -1L);
            float percentageTime = track.get(13, -1.0F);
            // Splits the range into segments of this length. For example, [0, 10,000,000] with
            // segment 3,000,000 gives size 3 and starts 0, 3,000,000 and 6,000,000; a display
            // duration of 1,000,000 turns them into 1,000,000-long ranges, otherwise they stay
            // single points.
            if (segment != 0) {
                long displayDuration = track.get(67, 0L);
                int size = (int) ((mRangeEndTime - mRangeStartTime) / segment);
                if (size == 0) {
                    size = 1;
                }
                this.mPositionList = new ExtractPositionList(displayDuration == 0, size);
                for (int j = 0; j < size; ++j) {
                    if (this.mPositionList.mIsTimePosition) {
                        this.mPositionList.add(j * segment + mRangeStartTime);
                    } else {
                        long startTime = j * segment + mRangeStartTime;
                        this.mPositionList.add(startTime, Math.min(startTime + displayDuration, mRangeEndTime), 1);
                    }
                }
            } else if (singleTime >= 0) {
                // A single relative time, capped at the range end.
                this.mPositionList = new ExtractPositionList(true, 1);
                this.mPositionList.add(Math.min(mRangeStartTime + singleTime, mRangeEndTime));
            } else if (percentageTime >= 0) {
                // A fraction of the range. For example, 0.25 of [0, 8,000,000] gives 2,000,000.
                long timePos = mRangeStartTime + (long) ((mRangeEndTime - mRangeStartTime) * percentageTime);
                this.mPositionList = new ExtractPositionList(true, 1);
                this.mPositionList.add(Math.min(timePos, mRangeEndTime));
            } else if (i != Integer.MAX_VALUE && i > 1) {
                // n points spread evenly, including both ends. For example, n = 5 over [0,
                // 8,000,000] gives a step of 2,000,000 and points 0, 2,000,000, 4,000,000,
                // 6,000,000 and 8,000,000.
                long dur = (mRangeEndTime - mRangeStartTime) / (i - 1);
                this.mPositionList = new ExtractPositionList(true, i);
                for (int j = 0; j < i; ++j) {
                    this.mPositionList.add(j * dur + mRangeStartTime);
                }
                this.mSegmentDataCount = 1;
            } else if (i == 1) {
                // One point at the middle of the range.
                this.mPositionList = new ExtractPositionList(true, 1);
                this.mPositionList.add(mRangeStartTime + (mRangeEndTime - mRangeStartTime) / 2);
                this.mSegmentDataCount = 1;
            } else if (this.mTotalDuration != 0) {
                // Repeats the range to fill the total duration. For example, a range of 3,000,000
                // with total 7,000,000 gives count 2 and remainder 1,000,000: the full range
                // twice, then its first 1,000,000. Each entry's base addition is its own length.
                int count = (int) (this.mTotalDuration / mRangeDuration);
                long remainValue = this.mTotalDuration - count * mRangeDuration;
                if (count > 0 && remainValue != 0) {
                    this.mPositionList = new ExtractPositionList(false, 2);
                    this.mPositionList.add(mRangeStartTime, mRangeEndTime, mRangeDuration, count);
                    this.mPositionList.add(mRangeStartTime, mRangeStartTime + remainValue, remainValue, 1);
                } else {
                    this.mPositionList = new ExtractPositionList(false, 1);
                    if (count > 0) {
                        this.mPositionList.add(mRangeStartTime, mRangeEndTime, mRangeDuration, count);
                    } else {
                        this.mPositionList.add(mRangeStartTime, mRangeStartTime + remainValue, remainValue, 1);
                    }
                }
            } else if (this.mLoopCount != 0) {
                // Plain looping adds no base offset, so every loop repeats the same output
                // timestamps.
                this.mPositionList = new ExtractPositionList(false, 1);
                this.mPositionList.add(mRangeStartTime, mRangeEndTime, this.mLoopCount);
            }
        }

        // Range lists always use precise time. Time-point lists without a key 48 count write one
        // sample per point.
        if (this.mPositionList != null) {
            if (!this.mPositionList.mIsTimePosition) {
                this.mPreciseTime = true;
            } else if (i == Integer.MAX_VALUE) {
                this.mSegmentDataCount = 1;
            }
        }
        Logger.i(mName, "buildExtractTimePosition mFastSeekMode:" + this.mFastSeekMode + " mPreciseTime:" + this.mPreciseTime + " mPositionList:" + this.mPositionList);
    }

    /**
     * An asset path is opened through the app's AssetManager with the prefix stripped, and passed
     * on as an offset and length inside the package. Any other string goes straight to
     * MediaExtractor. On IOException the extractor is released and false is returned.
     */
    private static boolean setDataSource(AVExtractor v, MediaExtractor mediaExtractor, String url) {
        try {
            if (FileUtil.isAssetPath(url)) {
                AssetManager am = VideoEditorConfig.getContext().getAssets();
                String assetsFilPath = url.substring(FileUtil.getAssetPathPrefix(url).length());
                Logger.v(v.mName, "assetsFilPath " + assetsFilPath);
                AssetFileDescriptor afd = am.openFd(assetsFilPath);
                try {
                    if (afd == null || afd.getFileDescriptor() == null) {
                        Logger.e(v.mName, "load media file failed");
                    }
                    // The asset descriptor is closed in finally, as soon as the extractor has
                    // taken its source.
                    mediaExtractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                } finally {
                    if (afd != null) {
                        afd.close();
                    }
                }
            } else {
                mediaExtractor.setDataSource(url);
            }
        } catch (IOException e) {
            Logger.e(v.mName, "createExtractor exception " + e);
            mediaExtractor.release();
            return false;
        }
        return true;
    }

    /**
     * Same failure handling as the URL variant: an IOException releases the extractor and returns
     * false.
     */
    private static boolean setDataSource(AVExtractor v, MediaExtractor mediaExtractor, FileDescriptor fd) {
        try {
            mediaExtractor.setDataSource(fd);
        } catch (IOException e) {
            Logger.e(v.mName, "createExtractor exception " + e);
            mediaExtractor.release();
            return false;
        }
        return true;
    }

    /**
     * Ordered positions with a cursor. mExtractIndex is the entry in use, mBaseOffset the
     * output-time offset built up by finished loops, and mStartOffset a one-shot start adjustment
     * that seek leaves when it lands inside a range.
     */
    private class ExtractPositionList {
        ArrayList<ExtractPosition> mList;
        boolean mIsTimePosition;
        int mExtractIndex;
        long mBaseOffset;
        long mStartOffset;

        ExtractPositionList(boolean isTimePosition, int size) {
            this.mIsTimePosition = true;
            mExtractIndex = 0;
            mBaseOffset = 0;
            mStartOffset = 0;
            this.mList = new ArrayList<>(size);
            this.mIsTimePosition = isTimePosition;
        }

        /**
         * In range mode the array is read in groups of three, and only the first two values of
         * each group are used, as start and end with one loop. For example, six values give two
         * ranges.
         */
        ExtractPositionList(boolean isTimePosition, long[] list) {
            mExtractIndex = 0;
            mBaseOffset = 0;
            mStartOffset = 0;
            this.mIsTimePosition = isTimePosition;
            int index;
            if (isTimePosition) {
                this.mList = new ArrayList<>(list.length);

                for (index = 0; index < list.length; ++index) {
                    this.mList.add(new ExtractPosition(list[index]));
                }
            } else {
                this.mList = new ArrayList<>(list.length / 2);

                for (index = 0; index < list.length; index += 3) {
                    this.mList.add(new ExtractPosition(list[index], list[index + 1], 1));
                }
            }

        }

        void add(long start, long end, long loop) {
            this.mList.add(new ExtractPosition(start, end, loop));
        }

        void add(long time) {
            this.mList.add(new ExtractPosition(time));
        }

        void add(long start, long end, long base, long loop) {
            this.mList.add(new ExtractPosition(start, end, base, loop));
        }

        ExtractPosition current() {
            return this.mList.get(this.mExtractIndex);
        }

        boolean isEmpty() {
            return this.mList.isEmpty();
        }

        /**
         * True once the cursor is on the last entry and all of its loops have been used.
         */
        boolean isFinish() {
            return this.mExtractIndex == this.mList.size() - 1 && this.mList.get(this.mExtractIndex).mLoopCount == this.mList.get(this.mExtractIndex).mLoopedCount;
        }

        /**
         * Returns the current entry again while loops remain and counts one more use. In range
         * mode the entry's base addition is added before each repeat after the first, and once
         * more when leaving the entry. For example, entries [0, 3,000,000] looped twice and a
         * 1,000,000 remainder, each with its own length as base addition, start at bases 0,
         * 3,000,000 and 6,000,000. Returns null past the last entry.
         */
        ExtractPosition next() {
            if (this.mList.isEmpty()) {
                return null;
            } else {
                ExtractPosition pos = this.mList.get(this.mExtractIndex);
                if (pos.mLoopedCount < pos.mLoopCount) {
                    if (!this.mIsTimePosition && pos.mLoopedCount > 0) {
                        this.mBaseOffset += pos.mBaseAddition;
                    }
                    ++pos.mLoopedCount;
                    return pos;
                } else {
                    this.mBaseOffset += pos.mBaseAddition;
                    ++this.mExtractIndex;
                    if (this.mExtractIndex == this.mList.size()) {
                        return null;
                    } else {
                        return this.next();
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "ExtractPositionList{mList=" + this.mList + ", mIsTimePosition=" + this.mIsTimePosition + ", mExtractIndex=" + this.mExtractIndex + ", mBaseOffset=" + this.mBaseOffset + ", mStartOffset=" + this.mStartOffset + '}';
        }

        /**
         * Walks every loop of every entry, adding base additions until it reaches the loop whose
         * shifted end lies past the time. That entry becomes current with the loop counted as
         * used; earlier entries are marked fully used and later ones are reset. For example, with
         * the entries above and time 4,000,000, the second loop matches with base 3,000,000 and
         * start offset 1,000,000.
         */
        boolean seek(long time) {
            this.mBaseOffset = 0;
            this.mStartOffset = 0;
            boolean find = false;

            for (int i = 0; i < this.mList.size(); ++i) {
                ExtractPosition pos = this.mList.get(i);
                if (!find) {
                    // A loop whose shifted end is at or before the time is passed over, so a time
                    // exactly at a point's time moves on to the next entry.
                    for (int j = 0; j < pos.mLoopCount; ++j) {
                        if (this.mBaseOffset + pos.mEnd <= time) {
                            this.mBaseOffset += pos.mBaseAddition;
                        } else {
                            find = true;
                            pos.mLoopedCount = j + 1;
                            if (!this.mIsTimePosition) {
                                this.mStartOffset = time - this.mBaseOffset - pos.mStart;
                            }
                            break;
                        }
                    }

                    if (find) {
                        this.mExtractIndex = i;
                    } else {
                        pos.mLoopedCount = pos.mLoopCount;
                    }
                } else {
                    pos.mLoopedCount = 0;
                }
            }

            return find;
        }

        int size() {
            return this.mList.size();
        }
    }

    /**
     * One entry: a time point (start equals end, one loop) or a range played mLoopCount times.
     * mLoopedCount counts uses, and mBaseAddition is added to the list's output offset per loop.
     */
    private class ExtractPosition {
        long mEnd;
        long mBaseAddition;
        long mLoopCount;
        long mLoopedCount;
        long mStart;

        ExtractPosition(long start, long end, long loop) {
            this.mLoopedCount = 0;
            this.mBaseAddition = 0;
            this.mStart = start;
            this.mEnd = end;
            this.mLoopCount = loop;
        }

        ExtractPosition(long start) {
            this.mLoopedCount = 0;
            this.mBaseAddition = 0;
            this.mStart = start;
            this.mEnd = start;
            this.mLoopCount = 1;
        }

        /**
         * Only this constructor sets a nonzero base addition. The total-duration entries in
         * buildExtractTimePosition use it.
         */
        ExtractPosition(long start, long end, long base, long loop) {
            this.mLoopedCount = 0;
            this.mBaseAddition = 0;
            this.mStart = start;
            this.mEnd = end;
            this.mLoopCount = loop;
            this.mBaseAddition = base;
        }

        @Override
        public String toString() {
            return "ExtractPosition{mStart=" + this.mStart + ", mEnd=" + this.mEnd + ", mLoopCount=" + this.mLoopCount + ", mLoopedCount=" + this.mLoopedCount + ", mBaseAddition=" + this.mBaseAddition + '}';
        }
    }
}
