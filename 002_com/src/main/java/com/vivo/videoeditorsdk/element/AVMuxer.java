/*
 * Writes encoded audio and video samples from several input ports into one MPEG-4 file through
 * MediaMuxer. Ports are attached through changeKVSetContent (key 4). Status 3 runs setup, which
 * adds one track per port format, starts the muxer, builds the single output port and announces it
 * with message 4107. Status 4 pre-fills buffers for ports that need them and posts message 4115.
 * Each 4115 message runs onReadData, which interleaves samples by timestamp while status stays 4
 * and reports progress on the output port. Status 2 stops the muxer, and onRelease releases it.
 */
package com.vivo.videoeditorsdk.element;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import androidx.appcompat.widget.p0_2;
import androidx.core.graphics.a0_2;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.utils.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;

/**
 * 混合器类
 * <p>接受多个编码后的音视频数据包，然后混合输出到文件.
 */

public final class AVMuxer extends Element {

    /**
     * Reused for every sample: onReadData overwrites timestamp, offset, size and flags before each
     * writeSampleData, so no value carries over between samples.
     */
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    private DataPort mOutPort;//输出端口
    /**
     * Created in setup, stopped on status 2, and released and nulled in onRelease.
     */
    private MediaMuxer mMuxer;
    /**
     * Timestamp in microseconds of the last sample that counted towards progress; a later sample
     * at or before it that is not end-of-stream skips the progress update.
     */
    private long mOutputTimeStamp = 0;
    /**
     * mStartTime and mEndTime hold the union of all input port ranges (key 43) built in setup;
     * mEndTime left at Long.MAX_VALUE means no range was found and disables progress reporting.
     */
    private long mStartTime = 0;
    private long mEndTime = Long.MAX_VALUE;
    /**
     * Largest allowed gap between the most advanced and least advanced input timestamps, set
     * through key 54; when exceeded, onReadData stops reading for this pass.
     */
    private long mTimeMaxInterval = Long.MAX_VALUE;

    /**
     * 构造函数
     *
     * @param id 实例化索引
     */
    protected AVMuxer(int id) {
        super(VE.GetId(), "muxer", 5, VE.flagMake(2) | id, 1);
        mDomain = 7;
        //设置保持数据端口属性
        mConfig.set(VE.paramIo(0, 58),
                VE.flagMake(0) | VE.flagMake(1));
        mConfig.set(VE.paramIo(1, 58),
                VE.flagMake(0));
        mConfig.setFilter(this);
    }

    @Override
    protected int onRelease() {

        Logger.i(mName, "onRelease");
        super.releasePort();

        // A release failure is only logged, and the field is nulled anyway, so a second onRelease
        // skips the muxer.
        if(mMuxer != null) {
            try {
                mMuxer.release();
            } catch (Exception e) {
                a0_2.d("release muxer ", mName, e);
            }
            mMuxer = null;
        }
        super.onRelease();
        return 0;
    }

    @Override
    protected int onTransformStatus(int status, KVSet param) {

        int ret = 0;
        // Status 3 builds the muxer and output port, status 4 pre-fills buffers and starts
        // reading, and status 2 stops the muxer, which finalizes the MP4 file; any other status
        // returns 0 without work.
        if (3 == status) {
            //初始化资源
            ret = setup();
        } else if (4 == status) {
            ret = onStartPlaying();
        } else if (2 == status) {
            if (mMuxer != null) {
                //结束混合
                try {
                    mMuxer.stop();
                } catch (Exception e) {
                    a0_2.d("stop muxer error:", mName, e);
                    // -5 reports the failed stop, while the muxer object is still left for
                    // onRelease to release.
                    ret = -5;
                }
            }
        }
        return ret;
    }

    @Override
    public int changeKVSetContent(KVSet set, int key, Object value) {
        int ret = 0;
        // Key 4 carries a DataPort to attach; a null or already attached port is ignored, so
        // attaching twice does not add a second track.
        if (key == 4) {
            DataPort inportTmp = (DataPort) value;
            if (inportTmp != null && !mInPorts.contains(inportTmp)) {
                mInFormat |= inportTmp.config().get(22, 0);
                mInPorts.add(inportTmp);
                // Input timestamps use microsecond units, the unit MediaMuxer expects in
                // presentationTimeUs.
                inportTmp.setTimeUnit(1, 1000000L);
                inportTmp.setAutoNotifyReadable(true, true);
                inportTmp.enableLog(1, true);
            }
        } else if (key == 54) {
            // The value must be a Long: another boxed type throws ClassCastException, and null
            // throws NullPointerException on unboxing.
            mTimeMaxInterval = (long) value;
        } else if (key != VE.paramIo(1, 10)
                && key != 53
                && key != VE.paramIo(0, 56)) {
            // All keys except the output file path, key 53 and the expected input count go to the
            // parent handler; those three return 0 here.
            ret = super.changeKVSetContent(set, key, value);
        }
        return ret;
    }

    @Override
    public boolean portReady(int io) {
        boolean ready = false;
        // The output side is always ready, and the input side is ready only when the attached port
        // count equals the count under paramIo(0, 56); for example, a count of 2 with only one
        // port attached gives false.
        if (io == 1) {
            ready = true;
        } else {
            int count = mConfig.get(VE.paramIo(0, 56), 0);
            ready = (mInPorts.size() == count);
        }
        return ready;
    }

    @Override
    public int onMessageReceived(Message msg) {
        int ret = 0;
        final int what = msg.what();
        switch (what) {
            case 4115:
                onReadData();
                break;
            default:
                ret = super.onMessageReceived(msg);
                break;
        }
        return ret;
    }

    //创建混合器并设置资源.
    private int setup() {
        int ret = 0;

        // A null path makes the MediaMuxer constructor throw, which ends in onError 15 and -1.
        String outputFile = mConfig.get(VE.paramIo(1, 10), null);

        //创建混合器
        try {
            mMuxer = new MediaMuxer(outputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Ports without a MediaFormat under key 23 get no track and are not connected, so
            // onReadData never writes their data to the file.
            Iterator<DataPort> iter = mInPorts.iterator();
            while (iter.hasNext()) {
                DataPort port = (DataPort) iter.next();
                MediaFormat fmt = (MediaFormat) port.config().get(23);
                if (fmt != null) {
                    if (fmt.containsKey("v-is-vivo") && fmt.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                        p0_2.c(fmt);
                    }
                    //添加音视频轨道
                    int idx = mMuxer.addTrack(fmt);
                    port.setDataId(1, idx);
                    port.connect(1, this);
                }
            }

            //设置位置标记
            float[] location = (float[]) mConfig.get(53);
            // MediaMuxer accepts setLocation only before start; the array holds latitude then
            // longitude.
            if (location != null) {
                mMuxer.setLocation(location[0], location[1]);
            }

            //开启混合
            mMuxer.start();
        } catch (Exception e) {
            // Any failure in this block is reported as error 15 and returns -1, so no output port
            // is created.
            onError(15, "setup muxer error:" + e);
            ret = -1;
        }

        //创建输出端口
        if (0 == ret) {
            KVSet kvSet = new KVSet();
            KVSet config = null;
            kvSet.set(22, Integer.MIN_VALUE);
            kvSet.set(VE.paramIo(1, 10), outputFile);
            Iterator<DataPort> iter = mInPorts.iterator();
            while (iter.hasNext()) {
                final DataPort port = (DataPort) iter.next();
                config = port.config();
                int f = config.get(22, 0);
                int id = config.get(55, 0);
                // Each input port's config is stored in the output port settings under a key built
                // from its format domain and id (key 55), so the output port describes every
                // source stream.
                kvSet.set(VE.paramDomainIoId(VE.formatDomain(f), 1, id, 6),
                        config);
                long[] rng = (long[]) config.get(43);
                // Range union example: video [0, 5000000] sets start 0 and end 5000000, then audio
                // [100000, 5200000] gives min 0 and max 5200000.
                if (rng != null) {
                    if (mEndTime == Long.MAX_VALUE) {
                        mStartTime = rng[0];
                        mEndTime = rng[1];
                    } else {
                        mStartTime = Math.min(mStartTime, rng[0]);
                        mEndTime = Math.max(mEndTime, rng[1]);
                    }
                }
            }
            config = new KVSet();
            config.set(22, Integer.MIN_VALUE);
            config.set(VE.paramIo(1, 55), 0);
            kvSet.set(VE.paramIo(1, 6), config);

            mOutPort = new DataPort(kvSet, 0);
            int usage = mOutPort.usage();
            mOutPort.setUsage(VE.flagOn(usage, 2));
            // The output time unit is also microseconds, and the final duration is converted from
            // microseconds into getTimeUnit(1) of this port.
            mOutPort.setTimeUnit(0, 1000000L);
            mOutPort.setStatus(4);
            mOutPort.enableLog(1, true);
            mOutPort.setOwner(this);
            mOutPorts.add(mOutPort);
            mOutPort.connect(0, this);
            //通知元素该端口准备完成
            mObserverPool.notify(this, 4107,
                    new KVSet().set(5, mOutPort));
        }
        return ret;
    }

    private int onStartPlaying() {
        Iterator<DataPort> iter = mInPorts.iterator();
        while (iter.hasNext()) {
            DataPort port = iter.next();
            // Ports with bufferProvider 1 expect memory from this element: ten heap buffers are
            // queued per port, 32 KiB each, or 2 MiB when the format domain is 6.
            if (port.bufferProvider() == 1) {
                int size = 32768;
                int format = port.config().get(22, 0);
                if (VE.formatDomain(format) == 6) {
                    size = 2097152;
                }
                MediaData pd = null;
                for (int i = 0; i < 10; i++) {
                    ByteBuffer buf = ByteBuffer.allocate(size);
                    pd = port.obtainMediaDataObject();
                    buf.order(ByteOrder.nativeOrder());
                    pd.mId = i;
                    pd.mBuffer = buf;
                    pd.mCapacity = size;
                    // A freshly allocated heap ByteBuffer has arrayOffset 0, so data starts at the
                    // array's beginning.
                    pd.mOffset = buf.arrayOffset();
                    port.queueBuffer(pd);
                }
            }
        }
        // Reading starts from a posted message instead of inside the status change.
        new Message(4115, this).post();
        return 0;
    }

    private void onReadData() {
        ByteBuffer buffer;
        long opts;

        // Each pass writes one sample. The loop returns when the chosen port has no data and
        // breaks when the ports drift too far apart; the next 4115 message resumes it.
        while (4 == mStatus) {
            long ptsMin;
            long ptsMax = Long.MIN_VALUE;
            DataPort inPort;
            // With several ports, the port whose next sample has the smallest timestamp is picked,
            // so the tracks are interleaved in time order; for example, audio at 23000 beats video
            // at 40000. Ties go to the later port because of >=.
            if (mInPorts.size() > 1) {
                inPort = null;
                ptsMin = Long.MAX_VALUE;
                long ptsSelected = Long.MAX_VALUE;
                //根据条件选择待读取数据端口.
                Iterator<DataPort> iter = mInPorts.iterator();
                while (iter.hasNext()) {
                    DataPort dp = (DataPort) iter.next();

                    //peek数据
                    MediaData md = dp.peekData();
                    if (md != null) {
                        opts = md.mTimestamp;
                        if (ptsSelected >= opts) {
                            ptsSelected = opts;
                            inPort = dp;
                        }
                    } else {
                        // An empty port counts with its last output timestamp in the gap check,
                        // but it can't be picked.
                        opts = dp.outputTimeStamp();
                    }

                    if (ptsMin >= opts) {
                        ptsMin = opts;
                    }

                    if (ptsMax <= opts) {
                        ptsMax = opts;
                    }
                }
            } else {
                inPort = mInPorts.get(0);
                ptsMin = Long.MAX_VALUE;
            }

            // Example: with a limit of 500000, video peeked at 2000000 and an empty audio port
            // last at 1400000 give a gap of 600000, so reading pauses. A null inPort means no port
            // had data.
            if (ptsMax - ptsMin > mTimeMaxInterval || inPort == null) {
                break;
            }

            MediaData md = inPort.peekData();
            if (md == null) {
                return;
            }

            // The sample stays locked while the muxer copies from its buffer.
            inPort.lockAndUseData(md);
            buffer = (ByteBuffer) md.mBuffer;
            mBufferInfo.presentationTimeUs = md.mTimestamp;
            mBufferInfo.offset = md.mOffset;
            mBufferInfo.size = md.mSize;
            mBufferInfo.flags = md.mFlags;
            int trackIndex = inPort.dataId(1);
            //写入编码数据.
            try {
                // On a write error, this pass ends and 4115 is posted again with argument 15.
                mMuxer.writeSampleData(trackIndex, buffer, mBufferInfo);
            } catch (Exception e) {
                Logger.w(mName, "writeSampleData write error:" + e);
                new Message(4115, this).post(15);
                return;
            }

            // clear resets position and limit so the buffer can be filled again.
            buffer.clear();
            inPort.unlockAndReleaseData(md, inPort.bufferProvider() == 1);

            if (mBufferInfo.presentationTimeUs <= mOutputTimeStamp && md.mEos == false) {
                continue;
            }

            //更新当前进度，准备就绪后在更新写入状态.
            if (mEndTime != Long.MAX_VALUE) {
                int percent = 0;
                // At end of stream, 100 is reported only after every input port reports output
                // EOS; until then this EOS sample reports 0. The final duration is stored under
                // key 32.
                if (md.mEos) {
                    //检查各端口是否结束
                    int count = 0;
                    Iterator<DataPort> iterPort = mInPorts.iterator();
                    while (iterPort.hasNext()) {
                        DataPort port = (DataPort) iterPort.next();
                        if (port.isOutputEos()) {
                            count++;
                        }
                    }

                    // An empty EOS marker does not move the output timestamp.
                    if (md.mSize > 0) {
                        mOutputTimeStamp = md.mTimestamp;
                    }

                    if (count == mInPorts.size()) {
                        percent = 100;
                        opts = VE.timeTransform(mOutputTimeStamp - mStartTime, 1000000L, mOutPort.getTimeUnit(1));
                        mConfig.update(32, opts);
                    }
                } else {
                    long timeOpts = mBufferInfo.presentationTimeUs - mStartTime;
                    // Example: start 0, end 10000000 and a sample at 2500000 give 25; results of
                    // 100 or more are capped at 99, which leaves 100 for the point when every port
                    // has ended.
                    percent = (int) ((timeOpts * 100) / (mEndTime - mStartTime));
                    if (percent >= 100) {
                        percent = 99;
                    }
                    mOutputTimeStamp = md.mTimestamp;
                }

                mOutPort.updateProgress(percent);
            }
        }
    }
}
