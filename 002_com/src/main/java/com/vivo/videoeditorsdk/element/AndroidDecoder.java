/*
 * Base for decoders built on MediaCodec with a MediaCodec.Callback. Subclasses supply onSetup,
 * onReadInputData, onWriteOutputData and onQueueBuffer, and this class dispatches messages to them
 * and handles flush, status changes, errors and release. onInputBufferAvailable wraps each codec
 * input buffer in a MediaData and queues it on the input port, while onError marks the decoder
 * failed, invalidates the input buffers, sends EOS downstream and maps the error code. mIsError,
 * mDecoder being null and status 6, which lasts for a flush, all stop buffers from being queued.
 */
package com.vivo.videoeditorsdk.element;

import android.media.MediaCodec;

import androidx.core.graphics.a0_2;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.layer.MediaCodecFrame;
import com.vivo.videoeditorsdk.utils.Logger;

import androidx.constraintlayout.core.state.c_2;

import java.nio.Buffer;
import java.util.LinkedList;

/**
 * <ul>
 * <li>安卓音视频解码基类.主要实现解码器的基本框架:</li>
 * </ul>
 */
public abstract class AndroidDecoder extends AVDecoder {

    /**
     * onReleaseResource flushes, stops and releases it, then sets it to null.
     */
    protected MediaCodec mDecoder;

    /**
     * Both lists are emptied on each flush that gets past the status-6 check, so nothing from
     * before the flush is kept.
     */
    protected final LinkedList<MediaCodecFrame> mCachedCodecFrame = new LinkedList();
    protected final LinkedList<AVDecoder.DataSegment> mSegmentList = new LinkedList();
    //错误标志位
    protected boolean mIsError = false;

    /**
     * 构造函数
     *
     * @param name    解码器名称
     * @param element 解码器变体  {@link Element}
     */
    public AndroidDecoder(String name, int element) {
        super(name, element, 2);

        //关闭日志
        enableLog(0, false);
        enableLog(1, false);

        mConfig.set(VE.paramIo(0, 58),
                VE.flagMake(1));
        mConfig.set(VE.paramIo(1, 58),
                VE.flagMake(0));
        mConfig.setFilter(this);
    }

    @Override
    protected void finalize() throws Throwable {
        //检查mediacodec资源是否未释放.
        super.finalize();
        // Only logs when the codec was never released; it does not release it.
        if (mDecoder != null) {
            Logger.e(mName, "mediacodec resource not release: " + new RuntimeException("mediacodec resource not release"));
        }
    }

    /**
     * <p>在解码器出错时调用.</p>
     */
    protected void onCodecError(int state, String msg) {
        // State -2147479547 maps to 33 when mInFormat contains 1073741824, else to 49 when it
        // contains 536870912, else to 93; any other state maps to 93.
        int error = 93;
        if (state == -2147479547) {
            if (VE.formatContain(mInFormat, 1073741824)) {
                error = 33;
            } else if (VE.formatContain(mInFormat, 536870912)) {
                error = 49;
            } else {
                error = 93;
            }
        }
        onError(error, msg);
    }

    /**
     * 释放所有资源.
     *
     * @return 0: 无错误
     */
    protected int onReleaseResource() {
        // This early return makes a second release a no-op, so flush and EOS are not repeated.
        if (mDecoder == null) {
            return 0;
        }
        Logger.i(mName, "release decoder resource start");
        if (mDecoder != null) {
            // Input buffers are invalidated before the codec is torn down. Each of flush, stop and
            // release only logs its own failure, so the next step still runs.
            setBufferInvalid();
            try {
                mDecoder.flush();
            } catch (Exception e) {
                a0_2.d("flush decoder error:", mName, e);
            }
            try {
                mDecoder.stop();
            } catch (Exception e) {
                a0_2.d("stop decoder error:", mName, e);
            }
            try {
                mDecoder.release();
            } catch (Exception e) {
                a0_2.d("release decoder error:", mName, e);
            }
            mDecoder = null;
        }
        // A full flush (flag 1) then clears caches and counters. With mDecoder now null, it
        // restores the previous status directly instead of calling changeStatus.
        onFlushData(0, 1);
        if (mOutPort != null) {
            mOutPort.sendEOS(mLatestTime);
        }
        // Dropping pending 4115 messages stops reads from running after the codec is gone.
        TaskRunner().removeMessages(4115);
        Logger.i(mName, "release resource done");
        return 0;
    }

    /**
     * <P>从输入端口读取数据并输入到解码器</p>
     *
     * @param msg 消息
     * @return 0: 无错误
     */
    protected abstract int onReadInputData(KVSet msg);

    /**
     * <P>从解码器获取解码后的数据并输入到输出端口.</p>
     *
     * @param msg 消息
     * @return 0: 无错误
     */
    protected abstract int onWriteOutputData(KVSet msg);

    /**
     * <P>对解码数据进行封装并输入到输出端口</p>
     *
     * @param msg 消息
     * @return 0: 无错误
     */
    protected abstract int onQueueBuffer(KVSet msg);

    @Override
    protected int onTransformStatus(int status, KVSet param) {
        int ret = 0;
        if (3 == status) {
            //初始化资源
            ret = onSetup();
            // A successful onSetup (0) becomes -10, while a failing code passes through unchanged.
            if (ret == 0) {
                ret = -10;
            }
        } else if (8 == status) {
            //清空资源
            setBufferInvalid();
            mInPort = null;
            mOutPort = null;
        } else if ((mDecoder != null) && (2 == status)) {
            //停止解码器
            try {
                setBufferInvalid();
                mDecoder.stop();
            } catch (Exception e) {
                a0_2.d("codec stop exception ", mName, e);
            }
        } else if ((mDecoder != null) && (mStatus == 6)) {

            if (param != null && param.get(60, false)) {
                if (status == 4) {
                    try {
                        if(mDecoder != null) {
                            mDecoder.start();
                            mIsError = false;
                        }
                    } catch (Exception e) {
                        a0_2.d("codec start exception ", mName, e);
                    }
                }
            } else {
                ret = -12;
            }
        }
        return ret;
    }

    //刷新各数据链接
    int onFlushData(int port, int flag) {
        Logger.i(mName, "start flush");
        //已经处于flush状态.
        if (mStatus == 6) {
            return 0;
        }
        // The current status is saved for restoring at the end. While status is 6,
        // onInputBufferAvailable drops the buffers the codec offers.
        mPreStatus = mStatus;
        mStatus = 6;

        if (mInPort != null) {
            mInPort.flushBuffer();
        }

        //flush 解码器
        if (mDecoder != null) {
            // Only a full flush (flag 1) also flushes the output port.
            if (mOutPort != null && flag == 1) {
                mOutPort.flush(port, flag);
            }
            try {
                mDecoder.flush();
            } catch (Exception e) {
                onError(101, "flush error:" + e);
            }

        }

        mCachedCodecFrame.clear();
        mSegmentList.clear();

        mRenderStart = -1L;
        mUpdatedStart = -1L;

        // A full flush also cancels pending 4116 output messages and resets the time and counters;
        // a flag-0 flush keeps them.
        if (flag == 1) {
            removeMessage(4116);
            mLatestTime = -1L;
            mDecOutCount = 0;
            mOutputDataCount = 0;
        }

        //恢复flush前的状态
        if (VE.flagIsOn(mUsage, 7) || mDecoder == null) {
            mStatus = mPreStatus;
            mPreStatus = 6;
        } else {
            changeStatus(mPreStatus, new KVSet().set(60, true), 1);
        }

        Logger.i(mName, "flush done");
        return 0;
    }

    @Override
    public int onMessageReceived(final Message msg) {
        final int what = msg.what();
        int ret = 0;
        KVSet param = msg.peekContent();
        switch (what) {
            case 4110:
                // A message without parameters does a full flush of port 0.
                int port = 0;
                int flag = 1;
                if (param != null) {
                    port = param.get(11, 0);
                    flag = param.get(88, 1);
                }
                ret = onFlushData(port, flag);
                break;
            case 4116:
                onWriteOutputData(param);
                break;
            case 4115:
                onReadInputData(param);
                break;
            case 4137:
                onQueueBuffer(param);
                break;
            case 4125:
                ret = onReleaseResource();
                break;
            case 4098:
                ret = onChangeStatus(msg);
                break;
            case 4148:
                //更新渲染时间戳.
                if (mUpdatedStart >= -1L) {
                    mUpdatedStart = param.get(12, -1L);
                }
                break;
            default:
                ret = super.onMessageReceived(msg);
                break;
        }
        return ret;
    }

    /**
     * 初始化所有资源
     *
     * @return 0 成功
     */
    protected abstract int onSetup();

    /**
     * 中断InputPort的buffer
     */
    protected void setBufferInvalid() {
        if (mInPort != null) {
            // The port is locked while validity and status 5 change together, and the finally
            // block releases the lock even if a call throws.
            mInPort.lockBuffer();
            try {
                mInPort.setBufferValid(false);
                mInPort.setStatus(5);
            } finally {
                mInPort.unlockBuffer();
            }
        }
    }

    /**
     * mediacodec 异常从内部设置buffer状态无效
     *
     * @param e 异常
     */
    protected void setBufferInvalidWhenException(Exception e) {
        //mediacodec 底层异常，其他卡顿等异常不处理.
        if (e.toString() != null && e.toString().contains("currently at Released state")) {
            // Only an exception text showing a codec in Released state marks the decoder as
            // failed; other exceptions leave mIsError unchanged.
            mIsError = true;
            setBufferInvalid();
            a0_2.d("setBufferInvalidWhenException:", mName, e);
        }
    }

    abstract class MediaCodecCallback extends MediaCodec.Callback {

        @Override
        public void onError(MediaCodec codec, final MediaCodec.CodecException e) {
            // mIsError is set first, so later input callbacks return early, before the buffers are
            // invalidated, EOS is sent and the code is mapped.
            mIsError = true;
            setBufferInvalid();
            final int state = e.getErrorCode();
            Logger.e(mName, "decoder on error " + Integer.toHexString(state) + " " + e);
            if (mOutPort != null) {
                mOutPort.sendEOS(mLatestTime);
            }
            onCodecError(state, e.toString());
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int id) {
            // Buffers offered while failed, released or flushing are not queued; MediaCodec
            // invalidates buffer indices on flush anyway.
            if (mIsError || mDecoder == null || mStatus == 6) {
                Logger.e(mName, "onInputBufferAvailable return :" + mIsError + ",mDecoder=" + mDecoder + ",status=" + mStatus);
                return;
            }
            Buffer inBuffer = null;
            try {
                // In either catch block, inBuffer stays null and nothing is queued; an
                // IllegalStateException may also mark the decoder failed.
                inBuffer = codec.getInputBuffer(id);
            } catch (IllegalStateException e) {
                setBufferInvalidWhenException(e);
                Logger.e(mName, "invalid input buffer id:" + id + ", exp=" + e);
            } catch (Exception ex) {
                Logger.e(mName, "getInputBuffer:" + id + ", exp=" + ex);
            }

            if (inBuffer != null) {
                MediaData mData = mInPort.obtainMediaDataObject();
                mData.mCapacity = inBuffer.capacity();
                // mId holds the codec's buffer index, the value MediaCodec.queueInputBuffer takes.
                mData.mId = id;
                mData.mBuffer = inBuffer;
                mData.mOffset = 0;
                if (mLogOn[0]) {
                    c_2.a(new StringBuilder("queue buffer id:"), mData.mId, mName);
                }
                mInPort.queueBuffer(mData);
            }
        }
    }

}//end of class
