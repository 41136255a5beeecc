/*
 * MediaPipeLine is an Element that builds and drives a chain of sub elements. During setup it
 * creates one source element per configured track, or wraps a track's port config in an input
 * DataPort. As sub elements report new ports (message 4107), each port either gets a further
 * element from ElementManager or becomes one of the pipeline's own output ports with a video or
 * audio read filter. A seek moves the pipeline into status 7, forwards a converted time to sub
 * elements with usage flag 4, and finishes once 4115 has arrived as many times as there are output
 * ports. Status changes, flushes, config changes and messages addressed by receiver id (key 81)
 * are passed down to the sub elements.
 */
package com.vivo.videoeditorsdk.element;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class MediaPipeLine extends Element {
    /**
     * Time of the latest output, in the pipeline's output time unit. Seek requests are compared
     * against it to skip redundant seeks. The video filter raises it to the newest rendered
     * timestamp, the audio filter advances it, and message 4118 resets it to 0.
     */
    private long mOutputTime = 0;
    /**
     * Read in setup from output-side key 63 (default 1000000). Seek times are converted from this
     * unit to 1000000 before being sent to sub elements.
     */
    private long mOutTimeUnit;
    /**
     * Counts 4115 messages since the last seek started; the seek completes once this reaches the
     * number of output ports.
     */
    private int mDataAvailablePort = 0;
    /**
     * Tracks set up successfully, whether as source elements or as input ports. portReady(0)
     * compares mInPorts against it.
     */
    private int mInputTrackCount = 0;
    /**
     * Output ports required before portReady(1) is true. It is 1 when mOutFormat is
     * Integer.MIN_VALUE, otherwise the configured value or the input track count.
     */
    private int mOutputTrackCount = 0;
    /**
     * Message templates registered on every sub element so that their notifications are delivered
     * back to this pipeline.
     */
    private final ArrayList<Message> mSubObservers = new ArrayList<>();
    /**
     * Set when config key 110 changes. It makes the next seek be forwarded even when the time
     * equals mOutputTime, and is cleared once that seek is sent.
     */
    private boolean mNeedSeekForVC;

    public MediaPipeLine(int usage) {
        this(usage, null);
    }

    public MediaPipeLine(int usage, String name) {
        super(VE.GetId(), name == null ? "pipeline" : "pipeline-" + name, 20, usage, 1);
        // Observers attached to every sub element: status, error, data available, port added
        mSubObservers.add(new Message(4109, this));
        mSubObservers.add(new Message(4114, this));
        mSubObservers.add(new Message(4111, this));

        Message dataMsg = new Message(4107, this);
        dataMsg.enableFlag(0);
        mSubObservers.add(dataMsg);

        // 0 means each track's own format decides, as checked in onPortAdded and setupDataTrack;
        // setup later replaces it with the configured output format.
        mOutFormat = 0;
        mConfig.set(VE.paramIo(0, 58), VE.flagMake(0));
        enableLog(1, true);
    }

    /**
     * Handles a port reported by a sub element under content key 5 and returns -1 when the key is
     * absent, otherwise 0. A port whose usage flag 2 is off may be handed to a new element created
     * for it. When no element is created, the port becomes an output port of the pipeline,
     * configured from its track description.
     */
    private int onPortAdded(Element element, KVSet msg) {
        DataPort port = (DataPort) msg.get(5);
        if (port == null) {
            return -1;
        }

        int ret = 0;
        KVSet portDesc = port.config();
        KVSet trackDesc = (KVSet) portDesc.get(VE.paramIo(1, 6));
        Element decoder = null;

        int dataType = portDesc.get(22, Integer.valueOf(0)).intValue();

        // A pipeline-wide output format takes precedence; only when it is 0 does the track's key
        // 22 choose the format.
        int outFormat = mOutFormat;
        if (outFormat == 0) {
            outFormat = trackDesc.get(22, Integer.valueOf(0)).intValue();
        }

        // Output ports get usage flag 2 enabled below, so a port reported again after becoming an
        // output never gets an element created for it.
        if (VE.flagIsOff(port.usage(), 2)) {
            decoder = ElementManager.createElement(this, mUsage, outFormat, portDesc);
        }

        if (decoder != null) {
            Logger.i(mName, "element:" + port.input().name() + "->" + decoder.name());
            // The same element can be returned for several ports. It is registered, given
            // observers and extended with the config only once, but every port is still stored
            // under its key 4.
            if (!mSubElements.contains(decoder)) {
                decoder.setOwner(this);
                mSubElements.add(decoder);
                decoder.addObserver(mSubObservers);

                final Element subElement = decoder;
                // Observers on the pipeline whose content names a receiver id (key 81) equal to
                // this element's target id are copied onto it, so messages meant for that sub
                // element reach it directly.
                mObserverPool.foreach(new VE.ForeachHandle() {
                    @Override
                    public boolean foreach(Object object) {
                        Message msg = (Message) object;
                        KVSet content = msg.peekContent();
                        if (content != null) {
                            int receiverId = content.get(81, Integer.valueOf(-1)).intValue();
                            if (receiverId == VE.targetId(subElement.type(), subElement.domain())) {
                                subElement.addObserver(msg);
                            }
                        }
                        return true;
                    }
                });

                decoder.config().extend(mConfig);
            }
            decoder.config().set(4, port);
            Logger.i(mName, "element:" + decoder.name() + " portReady " + decoder.portReady(0));
            // The element is moved to status 3 only once its input side is ready; until then
            // further ports keep arriving through this path.
            if (decoder.portReady(0)) {
                decoder.changeStatus(3, 1);
            }
        } else {
            // Read filters are installed only with usage flag 18. The first format bit tested
            // selects the video filter and the second the audio filter. The audio defaults of
            // 48000 Hz, 2 channels and 16 bits give 4-byte frames.
            if (VE.flagIsOn(mUsage, 18)) {
                if (VE.formatContain(dataType, 1073741824)) {
                    port.setReadFilter(new VideoFilter());
                } else if (VE.formatContain(dataType, 536870912)) {
                    int sampleRate = portDesc.get(19, Integer.valueOf(48000)).intValue();
                    int channels = portDesc.get(20, Integer.valueOf(2)).intValue();
                    int sampleBits = portDesc.get(29, Integer.valueOf(16)).intValue();
                    port.setReadFilter(new AudioFilter(sampleRate, channels, sampleBits));
                }
            }
            Logger.i(mName, "element sink:" + port.input().name());
            mOutPorts.add(port);
            element.enableUsage(2);
            port.enableUsage(2);
            port.config().setFrom(VE.paramIo(1, 55), trackDesc);
            // The data id is the port's index in mOutPorts, so the first output port gets 0 and
            // the next 1.
            port.setDataId(1, mOutPorts.indexOf(port));
            port.setTimeUnit(1, mConfig.get(VE.paramIo(1, 63), Long.valueOf(1000000L)).longValue());

            // Track flag 68 disables timing adjustment. Otherwise the track offset (key 47) is
            // applied and the track speed (key 25) is inverted into a scale: a track value of 2.0
            // gives a port scale of 0.5.
            if (!trackDesc.get(68, Boolean.FALSE).booleanValue()) {
                port.setTimeOffset(trackDesc.get(47, Long.valueOf(0L)).longValue());
                port.setTimeScale(1f / trackDesc.get(25, Float.valueOf(1.0f)).floatValue());
            }

            // 0 leaves the port's default catch count unchanged.
            int catchCount = trackDesc.get(65, Integer.valueOf(0)).intValue();
            if (catchCount != 0) {
                port.setMaxCatchCount(catchCount);
            }
            port.enableLog(1, true);
            port.enableLog(0, true);
            port.connect(1, this);
            // Ports notify readability on their own only when some observer listens for 4115.
            if (mObserverPool.find(4115) != null) {
                port.setAutoNotifyReadable(true, false);
            }

            mObserverPool.notify(this, 4107, msg);
        }
        return ret;
    }

    /**
     * Returns 0 when the seek is answered at once, -21 when it cannot run now, and -10 when it has
     * started and completes later through the 4115 handler. Observers learn the outcome through
     * 4120: -7 when the seek is dropped and 0 when it completes or is skipped.
     */
    private int onSeekTime(Message unit) {
        int ret = 0;
        KVSet msg = unit.peekContent();
        Long requestTime = msg.get(12, Long.valueOf(Long.MIN_VALUE));
        long timeUs = requestTime;
        Logger.i(mName, "start seek " + mOutputTime + " to " + timeUs);

        // Usage flag 7 is enabled on sub elements and ports while stopping (onStatusChanged,
        // onTransformStatus). With flag 7 or 3 on the pipeline, the seek is not performed; only
        // the requested time is stored under key 33.
        if (VE.flagIsOn(mUsage, 7) || VE.flagIsOn(mUsage, 3)) {
            Logger.i(mName, "drop seek usage:" + Integer.toHexString(mUsage));
            mConfig.set(33, requestTime);
            mObserverPool.notify(this, 4120, -7);
        } else if (mStatus == 7 || mTargetStatus != 0) {
            Logger.i(mName, "pending seek at status:" + mStatus);
            ret = -21;
        } else {
            // When the time is unchanged and each output port has cached data or reached input
            // EOS, the seek is answered without any work. With no output ports, ready stays false
            // and the seek proceeds.
            if (mOutputTime == timeUs && !mNeedSeekForVC) {
                boolean ready = false;
                for (DataPort port : mOutPorts) {
                    ready = port.cachedCount() > 0 || port.isInputEos();
                    if (!ready) {
                        break;
                    }
                }

                if (ready) {
                    Logger.i(mName, "data ready skip seek " + timeUs);

                    mConfig.set(33, requestTime);
                    mObserverPool.notify(this, 4120, 0);
                    return 0;
                }
            }
            // The counter restarts and the current status is saved so that the 4115 handler can
            // restore it when the seek ends.
            mDataAvailablePort = 0;
            mPreStatus = mStatus;
            mStatus = 7;
            // This runs when the processing queue finishes the seek message, so the 0 notification
            // is sent only after all output ports have reported.
            unit.setFinishExecute(new Message.ExecuteUnit() {
                @Override
                public int execute(Message msg) {
                    KVSet content = msg.peekContent();
                    long time = content.get(12, Long.valueOf(Long.MIN_VALUE)).longValue();
                    Logger.i(mName, "seek done notify:" + time);
                    mObserverPool.notify(MediaPipeLine.this, 4120, 0);
                    return 0;
                }
            });

            // When the time is unchanged but data is not ready, no seek is forwarded; the pipeline
            // just waits in status 7 for the ports' 4115 messages.
            if (mOutputTime != timeUs || mNeedSeekForVC) {
                mOutputTime = timeUs;
                // Queued 4115 messages are removed so that only notifications arriving after this
                // point count toward completion.
                removeMessage(4115);

                for (Element element : mSubElements) {
                    if (VE.flagIsOn(element.usage(), 4)) {
                        // Each sub element with usage flag 4 gets its own 4102 carrying the time
                        // converted from mOutTimeUnit to units of 1000000.
                        long time = VE.timeTransform(timeUs, mOutTimeUnit, 1000000L);
                        Message newMsg = new Message(4102, element, msg.set(12, Long.valueOf(time)));
                        newMsg.post();
                    }
                }
                if (mNeedSeekForVC) {
                    mNeedSeekForVC = false;
                }
            }
            ret = -10;
        }
        return ret;
    }

    /**
     * Runs on the transition to status 3. Inputs 0 to 7 are scanned, each from track id 0 up to
     * the first missing id, and every track found goes to setupDataTrack. With no tracks, a single
     * source is built from the parent config (key 39). Returns -1 on failure, otherwise -10.
     */
    private int setup() {
        mConfig.setFilter(this);
        mOutFormat = mConfig.get(VE.paramIo(1, 22), Integer.valueOf(0)).intValue();
        mOutTimeUnit = mConfig.get(VE.paramIo(1, 63), Long.valueOf(1000000L)).longValue();

        KVSet parent = (KVSet) mConfig.get(39);
        int inputId = 0;
        int dataTrackCount = 0;

        // A gap ends an input's track list: with tracks 0, 1 and 3 present, only 0 and 1 are set
        // up.
        while (inputId < 8) {
            int trackId = 0;
            while (true) {
                KVSet track = (KVSet) mConfig.get(VE.paramDomainIoId(inputId, 1, trackId, 6));
                if (track == null) {
                    break;
                }
                // The input-side id (key 55) wins. When it is absent or negative, the output-side
                // id must be present, since the cast value is unboxed.
                int realTrackId = track.get(VE.paramIo(0, 55), Integer.valueOf(-1)).intValue();
                if (realTrackId < 0) {
                    realTrackId = (Integer) track.get(VE.paramIo(1, 55));
                }

                Logger.i(mName, "setup track id:" + Integer.toHexString(realTrackId));
                setupDataTrack(parent, track, realTrackId);
                ++trackId;
                ++dataTrackCount;
            }
            ++inputId;
        }

        // dataTrackCount counts tracks found, including failed ones, while mInputTrackCount counts
        // only successes. Tracks that were found but all failed therefore make setup return -1.
        if (dataTrackCount == 0 && parent != null) {
            Element dataTrack = ElementManager.createElement(this, mUsage, 0, parent);
            if (dataTrack == null) {
                return -1;
            }
            Logger.i(mName, "data track source:" + dataTrack.name());
            dataTrack.setOwner(this);
            dataTrack.setUsage(VE.flagOn(dataTrack.usage(), 1));
            dataTrack.config().extend(parent);
            dataTrack.config().extend(mConfig);
            dataTrack.addObserver(mSubObservers);
            mObserverPool.foreach(new VE.ForeachHandle() {
                @Override
                public boolean foreach(Object object) {
                    Message msg = (Message) object;
                    KVSet content = msg.peekContent();
                    if (content != null) {
                        int receiverId = content.get(81, Integer.valueOf(-1)).intValue();
                        if (receiverId == VE.targetId(dataTrack.type(), dataTrack.domain())) {
                            dataTrack.addObserver(msg);
                        }
                    }
                    return true;
                }
            });
            mSubElements.add(dataTrack);
            dataTrack.changeStatus(3, 1);
        } else if (mInputTrackCount == 0) {
            return -1;
        } else {
            // An output format of Integer.MIN_VALUE forces a single output port regardless of the
            // track count.
            if (mOutFormat == Integer.MIN_VALUE) {
                mOutputTrackCount = 1;
            } else {
                mOutputTrackCount = mConfig.get(VE.paramIo(1, 56), Integer.valueOf(mInputTrackCount)).intValue();
            }

            mConfig.set(VE.paramIo(0, 56), mInputTrackCount);
        }

        if (Logger.getIsDebug()) {
            Logger.d(mName, "mInPorts.size " + mInPorts.size());
        }
        // Each input port is fed back to this pipeline as a 4107 under key 5 so that onPortAdded
        // handles it. One 4116 is posted per catch slot, and the 4116 handler relays each to
        // observers.
        if (mInPorts.size() > 0) {
            for (DataPort p : mInPorts) {
                new Message(4107, this, new KVSet().set(5, p)).post();
                int catchCount = 0;
                while (catchCount < p.getMaxCatchCount()) {
                    new Message(4116, this, p).post();
                    ++catchCount;
                }
            }
        }
        return -10;
    }

    /**
     * Creates a source element from the track's parent config. Without a parent, it wraps the
     * track's input-side port config in a DataPort fed from outside. Returns 0, -1 when element
     * creation fails, or -14 when there is neither a parent nor a port config.
     */
    private int setupDataTrack(KVSet parent, KVSet track, int id) {
        int ret = 0;
        // The track's own parent and speed are kept; the pipeline's parent and mConfig's key 25
        // (default 1.0) only fill missing values.
        track.setIfNull(39, parent);
        track.setFromIfNull(25, mConfig, 1.0f);

        parent = track.get(39, parent);
        if (parent != null) {
            int inFormat = track.get(22, Integer.valueOf(0)).intValue();
            // mInFormat is overwritten for every track, so it ends up holding the format of the
            // last track's parent.
            mInFormat = parent.get(22, Integer.valueOf(0)).intValue();
            int outFormat = mOutFormat != 0 ? mOutFormat : inFormat;
            if (Logger.getIsDebug()) {
                Logger.d(mName, "mInFormat " + mInFormat + " mOutFormat " + mOutFormat + " outFormat " + outFormat + " mUsage " + mUsage);
            }
            Element dataTrack = ElementManager.createElement(this, mUsage, outFormat, parent);

            if (dataTrack != null) {
                Logger.i(mName, "element source:" + dataTrack.name());
                dataTrack.setOwner(this);

                // Usage flag 1 is turned on for source elements, and the track description is
                // attached as the element's output-side track.
                dataTrack.setUsage(VE.flagOn(dataTrack.usage(), 1));
                dataTrack.config().extend(parent);
                dataTrack.config().extend(mConfig);
                dataTrack.config().set(VE.paramIo(1, 6), track);
                dataTrack.addObserver(mSubObservers);
                mObserverPool.foreach(new VE.ForeachHandle() {
                    @Override
                    public boolean foreach(Object object) {
                        Message msg = (Message) object;
                        KVSet content = msg.peekContent();
                        if (content != null) {
                            int receiverId = content.get(81, Integer.valueOf(-1)).intValue();
                            if (receiverId == VE.targetId(dataTrack.type(), dataTrack.domain())) {
                                dataTrack.addObserver(msg);
                            }
                        }
                        return true;
                    }
                });
                mSubElements.add(dataTrack);
                dataTrack.changeStatus(3, 1);
                ++mInputTrackCount;
            } else {
                ret = -1;
            }
        } else {
            KVSet portConfig = (KVSet) track.get(VE.paramIo(0, 6));
            if (portConfig == null) {
                Logger.e(mName, "create data track fail for track id:" + id);
                ret = -14;
            } else {
                DataPort port = new DataPort(portConfig, id);
                port.setTimeUnit(0, portConfig.get(VE.paramIo(0, 63), Long.valueOf(1000000L)).longValue());
                port.config().set(VE.paramIo(1, 6), track);
                int catchCount = 0;
                // When some observer listens for 4116, the port notifies writability on its own
                // and the default catch count becomes 5. Track key 65 overrides the count either
                // way.
                if (mObserverPool.contain(4116)) {
                    port.setAutoNotifyWriteable(true, false);
                    catchCount = 5;
                }
                port.setMaxCatchCount(track.get(65, Integer.valueOf(catchCount)).intValue());
                port.setOwner(this);
                port.setStatus(4);
                port.connect(0, this);

                Logger.i(mName, "input port source:" + id);
                asyncCommand(this, 4107, new KVSet().set(4, port));
                mObserverPool.notify(this, 4107, new KVSet().set(4, port));
                mInPorts.add(port);
                ++mInputTrackCount;
            }
        }
        return ret;
    }

    @Override
    public int changeKVSetContent(KVSet set, int key, Object data) {
        super.changeKVSetContent(set, key, data);

        for (Element e : mSubElements) {
            e.config().set(key, data);
        }
        if (key == 110) {
            mNeedSeekForVC = true;
            Logger.i(mName, "changeKVSetContent need seek for voice change");
        }
        if (key == 47) {
            for (DataPort p : mOutPorts) {
                KVSet track = (KVSet) p.config().get(VE.paramIo(1, 6));
                if (!track.get(68, Boolean.FALSE).booleanValue()) {
                    p.setTimeOffset((Long) data);
                }
            }
        }
        return 0;
    }

    /**
     * Keeps one frame, mCurVideo, locked on the port and returns it for repeated requests until
     * the request time passes its midpoint. After that it moves to a later frame, holding and
     * skipping frames that lie too far behind.
     */
    private final class VideoFilter implements DataPort.ReadFilter {
        /**
         * Combined with the pipeline name without a separator, so "pipeline" becomes
         * "pipelineVPort".
         */
        private String mName = "VPort";
        private MediaData mCurVideo = null;
        /**
         * Request time of the last rendered frame. reset sets it to Long.MIN_VALUE so that no
         * request matches it.
         */
        long mLastTimeStamp = 0;

        public VideoFilter() {
            mName = MediaPipeLine.this.mName + mName;
        }

        @Override
        public boolean dataExpired(MediaData data, long nowPresentationTimeUs) {
            if (data.mValid && data.mTimestamp >= 0 && nowPresentationTimeUs < data.mTimestamp + data.mDuration / 2) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Runs under the port lock. While seeking it returns null, and outside status 4 it returns
         * the held frame. waitBudget is reduced by each positive wait result until it runs out.
         */
        @Override
        public MediaData read(DataPort port, long t, int option, int waitBudget) {
            MediaData ret = null;

            port.lock();
            while (true) {
                boolean needFetchData = false;
                if (mStatus == 7) {
                    Logger.d(mName, "read null while seeking,t=" + t);
                    ret = null;
                    break;
                }
                if (mStatus != 4) {
                    ret = mCurVideo;
                    break;
                }

                ret = mCurVideo;
                if (ret == null) {
                    ret = port.peekData(0);
                    if (ret != null) {
                        Logger.i(mName, "get first frame:" + ret.mId + " time:" + ret.mTimestamp);
                    }
                } else if (mLastTimeStamp == t && ret.mValid) {
                    break;
                } else if (dataExpired(ret, t)) {
                    ret = port.peekData(1);
                } else {
                    ret = mCurVideo;
                    break;
                }

                // With no frame available, the filter asks the port to fetch and waits. A wait
                // result of -6 returns the held frame, a non-negative result retries, and any
                // other result returns null.
                if (ret == null) {
                    if (waitBudget > 0) {
                        port.fetchData(t);
                        int result = port.waitData(waitBudget, 2);
                        if (result == -6) {
                            ret = mCurVideo;
                            break;
                        } else if (result >= 0) {
                            waitBudget -= result;
                            continue;
                        } else {
                            Logger.i(mName, "waitResult " + result + ", t=" + t + ",portSize=" + port.cachedCount() + ",port=" + port.name() + ":" + port.hashCode());
                        }
                    }
                    break;
                }

                // An EOS entry is released and the held frame is returned instead, so the last
                // picture stays on screen.
                if (ret.mEos) {
                    port.unlockAndReleaseData(ret);
                    ret = mCurVideo;
                    Logger.i(mName, "read video eos");
                    break;
                } else {
                    if (ret.mConfig != null) {
                        port.config().extend(ret.mConfig);
                    }
                    if (mCurVideo == null || dataExpired(mCurVideo, t)) {
                        // Frame lies too far behind the request: hold it and fetch the next one
                        if (t >= ret.mTimestamp + ret.mDuration * 2) {
                            if (mCurVideo != null) {
                                port.unlockAndReleaseData(mCurVideo);
                            }
                            Logger.i(mName, "skip frame time:" + ret.mTimestamp + "request:" + t);
                            port.lockAndUseData(ret);
                            mCurVideo = ret;
                            needFetchData = true;
                        }
                    } else {
                        ret = mCurVideo;
                    }
                    if (!needFetchData) {
                        break;
                    }
                    port.fetchData(t);
                }
            }

            // A new frame replaces the held one: the old frame is released, the new one is locked,
            // and mOutputTime only moves forward. Repeated frames are counted as output too.
            if (ret != null) {
                if (ret != mCurVideo) {
                    if (mLogOn[1] || mCurVideo == null || mCurVideo.mTimestamp == -1) {
                        Logger.i(mName, "render frame id:" + ret.mId + " time:" + ret.mTimestamp + " request:" + t);
                    }

                    if (mCurVideo != null) {
                        port.unlockAndReleaseData(mCurVideo);
                    }
                    if (ret.mTimestamp > mOutputTime) {
                        mOutputTime = ret.mTimestamp;
                    }

                    port.lockAndUseData(ret);
                    mCurVideo = ret;
                    mLastTimeStamp = t;
                    ++mOutputDataCount;
                } else {
                    Logger.i(mName, "repeat frame time:" + ret.mTimestamp + "request:" + t);
                    ++mOutputDataCount;
                }
            } else {
                Logger.i(mName, "render null request:" + t);
            }
            port.unlock();

            return ret;
        }

        @Override
        public int reset(DataPort port, boolean hard) {
            if (hard) {
                mCurVideo = null;
            } else if (mCurVideo == null) {
                port.lockFirst();
            }
            mLastTimeStamp = Long.MIN_VALUE;
            return 0;
        }
    }

    /**
     * Builds each returned buffer from option audio frames of mAudioFrameSize bytes, copied from
     * queued port entries. Gaps in the input are filled with silence, and a format change ends the
     * current buffer early.
     */
    private final class AudioFilter implements DataPort.ReadFilter {
        private String mName = "APort";
        private MediaData mCurAudio = null;
        /**
         * Bytes per frame; the default of 4 matches 2 channels at 16 bits.
         */
        private int mAudioFrameSize = 4;

        public AudioFilter() {
            mName = MediaPipeLine.this.mName + ".APort";
        }

        AudioFilter(int sampleRate, int channels, int sampleBits) {
            mName = MediaPipeLine.this.mName + ".APort";
            // Example: 2 channels at 24 bits give 2 * 3 = 6 bytes per frame.
            mAudioFrameSize = channels * (sampleBits / 8);
        }

        @Override
        public MediaData read(DataPort port, long t, int option, int waitBudget) {
            MediaData ret = null;
            ByteBuffer buffer = null;
            byte[] bufferArray = null;
            int bufferSize = 0;
            int bufferWriteOffset = 0;
            int eos = 0;
            port.lock();
            while (true) {
                // Only status 4 reads data; in any other status nothing is collected and null is
                // returned.
                boolean read = mStatus == 4;
                if (!read) {
                    break;
                }

                ret = port.peekData(0);
                if (ret == null) {
                    if (waitBudget > 0) {
                        int result = port.waitData(waitBudget, 1);
                        if (result < 0) {
                            if (result == -6) {
                                eos = 4;
                            }
                            ret = null;
                            break;
                        }

                        waitBudget -= result;
                        continue;

                    }
                    ret = null;
                    break;
                }

                // A config entry updates the frame size before the buffer is sized. If bytes were
                // already collected, the loop stops so that a buffer never mixes two formats.
                KVSet newConfig = ret.mConfig;
                if (newConfig != null) {
                    int channels = newConfig.get(20, Integer.valueOf(2)).intValue();
                    int sampleBits = ret.mConfig.get(29, Integer.valueOf(16)).intValue();
                    mAudioFrameSize = channels * (sampleBits / 8);
                    port.config().extend(ret.mConfig);

                    // Format changed: return what has been collected so far
                    if (bufferWriteOffset != 0) {
                        break;
                    }
                }

                if (ret != mCurAudio) {
                    mCurAudio = ret;
                }

                // An EOS entry with nothing collected is released and null is returned. When data
                // was collected, the EOS entry stays queued for the next read.
                if (ret.mEos) {
                    if (buffer == null) {
                        port.releaseData(ret);
                        ret = null;
                        Logger.i(mName, "read audio eos");
                    }
                    break;
                }

                if (buffer == null) {
                    // Example: option 1024 with 4-byte frames gives a 4096-byte buffer.
                    bufferSize = option * mAudioFrameSize;
                    buffer = ByteBuffer.allocate(bufferSize);
                    bufferArray = buffer.array();
                }

                // Gap before the next sample: output silence instead
                if (!ret.mContinue && ret.mTimestamp - mOutputTime > 50000) {
                    // Return the audio already collected; silence starts with the next read
                    if (bufferWriteOffset != 0) {
                        break;
                    }
                    // Example: option 1024 at 48000 Hz advances mOutputTime by 1000000 * 1024 /
                    // 48000 = 21333. The entry stays queued, so each read returns silence until
                    // the gap is below 50000.
                    int sampleRate = port.config().get(19, Integer.valueOf(48000)).intValue();
                    Arrays.fill(bufferArray, (byte) 0);
                    mOutputTime += 1000000L * option / sampleRate;
                    bufferWriteOffset = bufferSize;
                } else {
                    // An entry can span several reads. Its size and offset shrink by the bytes
                    // taken, and it is released only when empty. mOutputTime takes the entry's
                    // timestamp rather than advancing with each partial read.
                    ByteBuffer data = (ByteBuffer) ret.mBuffer;
                    int needDataSize = bufferSize - bufferWriteOffset;
                    int readSize = Math.min(needDataSize, ret.mSize);
                    data.get(bufferArray, bufferWriteOffset, readSize);
                    bufferWriteOffset += readSize;
                    ret.mSize -= readSize;
                    ret.mOffset += readSize;
                    mOutputTime = ret.mTimestamp;
                    if (ret.mSize == 0) {
                        port.releaseData(ret);
                    }
                }

                if (bufferWriteOffset == bufferSize) {
                    break;
                }
            }
            ret = null;

            // The returned buffer covers only the bytes written, which is fewer than bufferSize
            // when a config change, gap or EOS ended the read early. mFlags is 4 when a wait
            // result of -6 occurred.
            if (buffer != null) {
                ((Buffer) buffer).position(0);
                ((Buffer) buffer).limit(bufferWriteOffset);
                ret = port.obtainMediaDataObject();
                ret.mSize = bufferWriteOffset;
                ret.mBuffer = buffer;
                ret.mFlags = eos;
                ret.mId = -1;
                ++mOutputDataCount;
            }
            port.unlock();

            return ret;
        }

        @Override
        public boolean dataExpired(MediaData data, long nowPresentationTimeUs) {
            return true;
        }

        @Override
        public int reset(DataPort port, boolean isHard) {
            return 0;
        }
    }

    @Override
    public int onMessageReceived(Message msg) {
        int ret = 0;
        KVSet content = msg.peekContent();
        switch (msg.what()) {
            // The request is finished only after every sub element with usage flag 4 completes its
            // 4110, since each flush message notifies this one when done.
            case 4119: {
                Logger.i(mName, "flush start");
                int msgCount = 0;
                for (Element e : mSubElements) {
                    if (VE.flagIsOn(e.usage(), 4)) {
                        ++msgCount;
                    }
                }

                msg.addFinishCount(msgCount);
                msg.enableFlag(5);
                for (Element e : mSubElements) {
                    if (VE.flagIsOn(e.usage(), 4)) {
                        Message flushMsg = new Message(4110, e);
                        flushMsg.addFinishNotify(msg);
                        Logger.i(mName, "flush cmd to " + e.name());
                        flushMsg.post();
                    }
                }
                break;
            }
            // Each sub element gets 4118, after which the pipeline returns to status 1 and clears
            // its output time and input track count.
            case 4118:
                for (Element e : mSubElements) {
                    e.asyncCommand(4118, null);
                }

                onStatusChanged(1);
                mOutputTime = 0;
                mInputTrackCount = 0;
                break;
            case 4148:
                for (Element e : mSubElements) {
                    if (VE.flagIsOn(e.usage(), 8)) {
                        e.asyncCommand(msg);
                    }
                }
                break;
            case 4125:
                for (Element e : mSubElements) {
                    e.asyncCommand(new Message(4125));
                }
                break;
            // When an observer takes the message, this pipeline becomes its sender and -13 is
            // returned.
            case 4130:
                if (mObserverPool.redirect(msg, 4130)) {
                    msg.setSender(this);
                    ret = -13;
                }
                break;
            case 4102:
                // A rejected seek clears pending 4102 messages from the pending queue.
                ret = onSeekTime(msg);
                if (ret == -21) {
                    mPendingQueue.clear(4102);
                }
                break;
            case 4107:
                ret = onPortAdded(msg.sender(), content);
                break;
            // Marks the track with key 59 and looks for a sub element with usage flag 5 whose id
            // list (output-side key 57) contains the track. An element with an empty list gets
            // this track set as its output-side track. If no element takes the track, a new data
            // track is set up for it.
            case 4104: {
                KVSet track = (KVSet) content.get(VE.paramIo(1, 6));
                track.set(59, Boolean.TRUE);
                int receiverId = track.get(VE.paramIo(0, 55), Integer.valueOf(-1)).intValue();
                int realTrackId = track.get(VE.paramIo(1, 55), Integer.valueOf(-1)).intValue();
                if (receiverId < 0) {
                    receiverId = realTrackId;
                }

                Element inputBufferProcess = null;
                for (Element e : mSubElements) {
                    if (VE.flagIsOn(e.usage(), 5)) {
                        ArrayList ids = (ArrayList) e.config().get(VE.paramIo(1, 57));
                        if (ids.size() == 0) {
                            track.setFrom(39, mConfig);
                            e.config().set(VE.paramIo(1, 6), track);
                        }
                        if (ids.contains(track)) {
                            e.asyncCommand(4104, new KVSet().set(VE.paramIo(1, 6), track));
                            inputBufferProcess = e;
                            break;
                        }
                    }
                }
                if (inputBufferProcess == null) {
                    setupDataTrack((KVSet) mConfig.get(39), track, receiverId);
                }
                break;
            }
            // The seek ends when as many 4115 messages have arrived as there are output ports. The
            // saved status is restored, the seek finishes with 0, and the next pending seek is
            // scheduled. Observers receive every 4115 regardless.
            case 4115:
                ++mDataAvailablePort;
                if (mStatus == 7 && mDataAvailablePort >= mOutPorts.size()) {
                    mStatus = mPreStatus;
                    mPreStatus = 7;
                    Logger.i(mName, "finish msg MSG_SEEK_TIME");
                    mProcessingQueue.finish(4102, 0);
                    mPendingQueue.scheduleNext(4102);
                }
                mObserverPool.notify(msg.sender(), 4115);
                break;
            case 4116:
                mObserverPool.notify(msg.sender(), 4116);
                break;
            case 4109:
                int newStatus = content.get(3, Integer.valueOf(0)).intValue();
                ret = onSubStatusChanged(msg.sender(), newStatus, content);
                break;
            // On a sub element error, seek state is left and both queues are flushed, with 4098
            // scheduled in between, before onError runs.
            case 4114:
                if (mStatus == 7) {
                    mStatus = mPreStatus;
                    mPreStatus = 7;
                }
                mProcessingQueue.flush();
                mPendingQueue.scheduleNext(4098);

                mPendingQueue.flush();
                onError(content);
                break;
            // Messages whose content names a receiver id (key 81) go to every sub element with a
            // matching target id; only unmatched messages fall through to the base class.
            default:
                int receiverId = (content != null ? content.get(81, Integer.valueOf(-1)).intValue() : -1);
                boolean assigned = false;
                if (receiverId != -1) {
                    for (Element e : mSubElements) {
                        if (receiverId == VE.targetId(e.type(), e.domain())) {
                            e.asyncCommand(msg);
                            assigned = true;
                        }
                    }
                }
                if (!assigned) {
                    ret = super.onMessageReceived(msg);
                }
                break;
        }
        return ret;
    }

    @Override
    protected int onStatusChanged(int newStatus) {
        if (newStatus == 5 && (mTargetStatus == 8 || mTargetStatus == 2)) {
            for (Element e : mSubElements) {
                e.enableUsage(7);
                for (DataPort dp : e.portList(1)) {
                    dp.enableUsage(7);
                }
            }
            for (Element e : mSubElements) {
                if (VE.flagIsOn(e.usage(), 4)) {
                    e.syncCommand(4110, 2000);
                }
            }
            for (Element e : mSubElements) {
                e.changeStatus(2, 1);
            }
        } else if (newStatus == 2 && mTargetStatus == 8) {
            for (Element element : mSubElements) {
                element.changeStatus(8, 1);
            }
        }
        int ret = super.onStatusChanged(newStatus);
        if (mTargetStatus == 0) {
            mPendingQueue.scheduleNext(4102);
        }
        return ret;
    }

    @Override
    protected int onTransformStatus(int newStatus, KVSet msg) {
        int ret = 0;
        Logger.i(mName, "override transform status from " + VE.STATUS_NAME[mStatus] + " to:" + VE.STATUS_NAME[newStatus] + ",SubElements.size=" + mSubElements.size());
        if (newStatus == 3) {
            ret = setup();
        } else if (newStatus == 4) {
            ret = mStatus == 3 ? -10 : 0;
            for (DataPort dp : mOutPorts) {
                dp.setStatus(4);
            }
        } else if ((mStatus == 4 || mStatus == 7) && newStatus == 5) {
            for (DataPort port : mOutPorts) {
                port.setStatus(5);
            }
            if (mSubElements.size() > 0 && (mTargetStatus == 8 || mTargetStatus == 2)) {
                for (Element element : mSubElements) {
                    element.changeStatus(5, 1);
                }

                if (mStatus == 7) {
                    mProcessingQueue.finish(4102, -7);
                }
                mPendingQueue.finish(4102, -7);
                ret = -10;
            }
        } else if (newStatus == 2) {
            for (Element element : mSubElements) {
                element.enableUsage(7);
            }
            if (mStatus == 7) {
                mProcessingQueue.finish(4102, -7);
            }
            mPendingQueue.finish(4102, -7);
            for (Element e : mSubElements) {
                if (VE.flagIsOn(e.usage(), 4)) {
                    e.syncCommand(4110, 2000);
                }
            }
            ret = super.onTransformStatus(newStatus, msg);
        } else {
            ret = super.onTransformStatus(newStatus, msg);
        }
        return ret;
    }

    @Override
    public boolean portReady(int direction) {
        return direction == 0 ? mInPorts.size() == mInputTrackCount : mOutPorts.size() >= mOutputTrackCount;
    }

    /**
     * The time goes under key 12 with key 61 set to true. The result arrives later through
     * observers as 4120, with 0 when the seek completes or is skipped and -7 when it is dropped.
     */
    public void seekTo(long timeInUs) {
        asyncCommand(4102, new KVSet().set(12, Long.valueOf(timeInUs)).set(61, Boolean.TRUE));
    }
}
