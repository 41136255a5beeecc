/*
 * Runs a capture job by wrapping one MediaPipeLine sub-element. Entering status 3 calls setup,
 * which builds the pipeline's config from this element's config, registers this element and
 * selected observers on the pipeline, and then moves the pipeline to status 4. After that, the
 * pipeline reports back through onMessageReceived. Announced ports are collected into mInPorts and
 * mOutPorts, data read from pipeline ports is tagged with a track id and relayed to observers, and
 * buffers are written or released on the port whose track id matches. Messages the base Element
 * returns -7 for are passed to the pipeline asynchronously.
 */
package com.vivo.videoeditorsdk.videoeditor;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.element.MediaPipeLine;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Iterator;

public class MediaCapture extends Element {
    private MediaPipeLine mPipeLine;

    public MediaCapture(int usage) {
        super(VE.GetId(), "capture", 25, usage, 0);
    }

    private int setup() {
        // A fresh pipeline is built on each call; it is owned by this element and added to
        // mSubElements further down.
        mPipeLine = new MediaPipeLine(0);

        String inFilePath = (String)mConfig.get(VE.paramIo(0, 10));
        if (null != inFilePath) {
            Logger.i(mName, "Input:" + inFilePath);
        }
        String outFilePath = (String)mConfig.get(VE.paramIo(1, 10));
        if (null != outFilePath) {
            Logger.i(mName, "Output:" + outFilePath);
        }
        mConfig.setIfNull(74, true);

        KVSet pipeConfig = mPipeLine.config();
        // Only outputs ending in ".mp4" or ".m4a" get paramIo(1, 22) preset to Integer.MIN_VALUE
        // on the pipeline config.
        if (null != outFilePath && (outFilePath.endsWith(".mp4") || outFilePath.endsWith(".m4a"))) {
            pipeConfig.setIfNull(VE.paramIo(1, 22), Integer.MIN_VALUE);
        }

        // Filter track related configs
        KVSet trackConfig = (KVSet) mConfig.get(39);
        // A track config is created only when an input path exists; with neither key 39 nor an
        // input path, the whole track block is skipped.
        if (trackConfig == null && null != inFilePath) {
            trackConfig = new KVSet();
            mConfig.set(39, trackConfig);
        }
        if (trackConfig != null) {
            trackConfig.setIfNull(22, Integer.MIN_VALUE);
            trackConfig.setIfNull(10, inFilePath);
            // Keys 92, 32 and 73 are moved from the element config into the track config, unless
            // the track config already holds them.
            trackConfig.moveFromIfNull(92,mConfig);
            trackConfig.moveFromIfNull(32,mConfig);
            trackConfig.moveFromIfNull(73,mConfig);
        }

        // reset time base
        long outTimebase = mConfig.get(VE.paramIo(1, 63), Long.valueOf(1000000L)).longValue();
        // Conversion runs only when the output time base differs from 1000000. The key 92 array is
        // changed in place at both ends, and key 32 only when it is positive.
        if (outTimebase != 1000000L && trackConfig != null) {
            long[] range = (long[]) trackConfig.get(92);
            if (range != null) {
                range[0] = VE.timeTransform(range[0], outTimebase, 1000000L);
                range[1] = VE.timeTransform(range[1], outTimebase, 1000000L);
            }
            long _st = trackConfig.get(32, Long.valueOf(0L)).longValue();
            if (_st > 0) {
                trackConfig.set(32, VE.timeTransform(_st, outTimebase, 1000000L));
            }
        }

        // This runs after the track settings above are adjusted, so the pipeline is built from the
        // adjusted values; the defaults that follow only fill keys still absent.
        pipeConfig.extend(mConfig);
        pipeConfig.setIfNull(33, 0L);
        pipeConfig.setIfNull(25, 1.0f);
        pipeConfig.setIfNull(VE.paramIo(1, 63), 1000000L);

        // Keys 24 and 30 get defaults only when paramDomainIo(6, 1, 6) is present in the pipeline
        // config.
        if (pipeConfig.contain(VE.paramDomainIo(6, 1, 6))) {
            pipeConfig.setIfNull(24, 30);
            pipeConfig.setIfNull(30, 0);
        }

        // Flags 0, 26 and 15 are added on top of whatever usage the pipeline already has.
        int usage = VE.flagOn(VE.flagOn(VE.flagOn(mPipeLine.usage(),0),26),15);
        // The pipeline reports to this element under 4115 or 4116 only when some observer here
        // watches 4117 or 4133, the ids those cases re-notify with.
        if (mObserverPool.contain(4117)) {
            mPipeLine.addObserver(new Message(4115, this));
        }
        if (mObserverPool.contain(4133)) {
            mPipeLine.addObserver(new Message(4116, this));
        }

        Message msg = mObserverPool.find(4130);
        if (msg != null) {
            mPipeLine.addObserver(msg);
        }

        msg = mObserverPool.find(4144);
        if (msg != null) {
            mPipeLine.addObserver(msg);
        }

        // These two are registered unconditionally because error handling (4114) and port
        // collection (4107) are needed in every setup.
        mPipeLine.addObserver(new Message(4114, this));
        mPipeLine.addObserver(new Message(4107, this));
        mPipeLine.setUsage(usage);
        mPipeLine.setOwner(this);
        mSubElements.add(mPipeLine);
        mConfig.setFilter(this);

        // The pipeline's status-change result becomes the return value of onTransformStatus for
        // status 3.
        return mPipeLine.changeStatus(4, 0);
    }

    @Override
    protected int onTransformStatus(int status,KVSet config) {
        int res = 0;
        switch (status) {
            case 3:
                res = setup();
                break;
            case 2:
            case 8:
                // Before setup has run there is no pipeline, and statuses 2 and 8 do nothing.
                if (mPipeLine != null) {
                    if (mPipeLine.status() != 8) {
                        res = mPipeLine.changeStatus(8, 0);
                    }
                }
                break;
            case 5:
                for (DataPort p : mOutPorts) {
                    p.setStatus(5);
                }
                break;
        }
        return res;
    }

    @Override
    public int onMessageReceived(Message msg) {
        int res = 0;
        KVSet c = msg.peekContent();
        switch (msg.what()) {
            case 4114:
                onError(c);
                break;
            case 4115:
                DataPort port = (DataPort) msg.sender();
                MediaData data = port.readData();
                Logger.i(mName, "received data from:" + port.name() + "time:" + data.mTimestamp);
                data.mTrackId = (Integer) port.config().get(VE.paramIo(1, 55));
                // An end-of-stream buffer is released at once. Other buffers go to observers under
                // key 64 and are not released here; case 4134 is where such data is released on an
                // output port.
                if (data.mEos) {
                    mObserverPool.notify(this, 4113, new KVSet().set(55, data.mTrackId));
                    port.releaseData(data);
                } else {
                    mObserverPool.notify(this, 4117, new KVSet().set(64, data));
                }
                break;
            case 4116:
                port = (DataPort) msg.sender();
                int trackId = (Integer) port.config().get(55);
                mObserverPool.notify(this, 4133, new KVSet().set(55, trackId));
                break;
            case 4117:
                // Data goes only to the first input port whose paramIo(0, 55) equals its track id;
                // with no match it is dropped. Each input port must carry that key, or the
                // unboxing fails.
                MediaData d = (MediaData) c.get(64);
                Iterator it = mInPorts.iterator();
                DataPort port1;
                while (it.hasNext()) {
                    port1 = (DataPort) it.next();
                    int track = ((Integer) port1.config().get(VE.paramIo(0, 55))).intValue();
                    if (track == d.mTrackId) {
                        port1.writeData(d);
                        break;
                    }
                }
                break;
            case 4134:
                d = (MediaData) c.get(64);
                // With a single output port, the buffer is released there without comparing track
                // ids.
                if (mOutPorts.size() == 1) {
                    mOutPorts.get(0).releaseData(d);
                } else {
                    it = mOutPorts.iterator();
                    while (it.hasNext()) {
                        port1 = (DataPort) it.next();
                        int track = ((Integer) port1.config().get(VE.paramIo(1, 55))).intValue();
                        if (track == d.mTrackId) {
                            port1.releaseData(d);
                            break;
                        }
                    }
                }
                break;
            case 4107:
                // Key 5 carries an output port and key 4 an input port; a message with neither
                // adds nothing.
                port = (DataPort) c.get(5);
                if (port != null) {
                    mOutPorts.add(port);
                } else {
                    port = (DataPort) c.get(4);
                    if (port != null) {
                        mInPorts.add(port);
                    }
                }
                break;
            case 4144:
                // The content is relayed to this element's observers, and flag 16 is then cleared
                // on the incoming message.
                mObserverPool.notify(this, 4144, c);
                msg.disableFlag(16);
                break;
            case 4135:
                mObserverPool.notify(this, 4135, c);
                msg.disableFlag(16);
                break;
            default:
                res = super.onMessageReceived(msg);
                if (res == -7 && mPipeLine != null) {
                    mPipeLine.asyncCommand(msg);
                }
        }
        return res;
    }
}
