/*
 * Wraps an Android MediaCodec encoder as a pipeline element. onSetup builds a MediaFormat from the
 * input port's config and starts the codec in asynchronous mode, with callbacks on the TaskRunner
 * handler. Input reaches the codec by one of three routes: GL frames swapped into an encoder input
 * surface, upstream data written straight into codec buffers lent to the input port, or bytes
 * copied into codec buffers held in a local queue. Encoded buffers leave through a lazily created
 * output port and return to the codec through freeData. Status 6 marks flushing; in that state
 * callbacks and onReadInputData drop their work and freeData releases nothing.
 */
package com.vivo.videoeditorsdk.element;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import androidx.constraintlayout.core.motion.utils.DebugLog;
import androidx.core.graphics.ExceptionLogger;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.utils.CodecUtils;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.videoeditor.VideoEditorConfig;

import java.nio.ByteBuffer;
import java.util.LinkedList;

final public class AndroidEncoder extends AVEncoder implements MediaData.MediaDataProvider {
    private MediaCodec              mEncoder;
    /**
     * Codec callbacks, delivered on the TaskRunner handler passed to setCallback in onSetup.
     */
    final class MediaCodecCallback extends MediaCodec.Callback {
        @Override
        public void onInputBufferAvailable(MediaCodec mediaCodec, int index){
            // While flushing, or once the codec is gone, the index is not used.
            if(mStatus==6 ||mEncoder==null){
                Logger.w(mName, "drop input buffer:" + index);
                return;
            }
            try {
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
                if(inputBuffer!=null) {
                    // Each codec buffer is wrapped in a MediaData whose mId is the codec index,
                    // which queueInputBuffer needs later.
                    MediaData data = mInPort.obtainMediaDataObject();
                    data.mCapacity = inputBuffer.capacity();
                    data.mId = index;
                    data.mBuffer = inputBuffer;
                    data.mSize = 0;
                    data.mInQueue = false;
                    data.mOffset = 0;
                    inputBuffer.position(0);
                    // The local queue exists only in copy mode, set up in onSetup: the buffer is
                    // held here and filled by onReadInputData. Otherwise the codec buffer is lent
                    // to the input port, so upstream writes into it directly and hands it back
                    // with the same mId.
                    if(mAvailableInputBuffer!=null){
                        mAvailableInputBuffer.add(data);
                        if(mLogOn[0])
                            Logger.i(mName, "input buffer:" + index);
                        onReadInputData();
                    }else
                        mInPort.queueBuffer(data);
                }
            }catch (IllegalStateException e){
                // Error 49 is reported when the input format has the flag that the codec onError
                // below reports as audio; otherwise error 46 is reported.
                if(VE.formatContain(mInFormat, 536870912))
                    AndroidEncoder.this.onError(49, "input buffer err:"+e);
                else
                    AndroidEncoder.this.onError(46, "input buffer err:"+e);
            }
        }
        @Override
        public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info){
            if (mStatus==6||mEncoder==null) {
                Logger.w(mName, "drop output buffer:" + index+" time:"+info.presentationTimeUs);
                return;
            }
            ByteBuffer dataBuff = mEncoder.getOutputBuffer(index); // 获取编码完成数据
            if (dataBuff != null) {
                // Output is wrapped without copying. mId keeps the codec index and mProvider
                // points back here, so the buffer stays with the codec until a consumer frees the
                // MediaData and freeData releases it.
                MediaData dataItem = mOutPort.obtainMediaDataObject();
                dataItem.mTimestamp = info.presentationTimeUs;
                dataItem.mOffset = info.offset;
                dataItem.mSize = info.size;
                dataItem.mEos = ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0);
                dataItem.mCount = 1;
                dataItem.mFlags = info.flags;
                dataItem.mId = index;
                dataItem.mProvider = AndroidEncoder.this;
                dataItem.mBuffer = dataBuff;
                mOutPort.writeData(dataItem);
                // Kept as the last output timestamp so that onReleaseResource can stamp its EOS
                // with it.
                mOutputTimeStamp = dataItem.mTimestamp;
            }
        }
        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat){
            Logger.i(mName, "media format changed "+mediaFormat);
            // Set before the format is stored under key 23, so the stored format carries this key.
            mediaFormat.setInteger("param-use-64bit-offset", 1);
            KVSet config;
            // The first format change creates the output port; later changes reuse its config and
            // update it in place.
            if(mOutPort==null)
                config = new KVSet();
            else
                config = mOutPort.config();
            // The output-side settings that the input port carried under paramIo(1, 6) are copied
            // in first, and the codec-reported values are set after them.
            config.setFrom(VE.paramIo(1, 6), mInPort.config());
            config.set(22, mOutFormat);
            config.set(23, mediaFormat);
            // Video stores the encoder's actual width, height and frame rate; audio stores its
            // sample rate and channel count.
            if(mDomain==6){
                config.set(8, mediaFormat.getInteger("width"));
                config.set(9, mediaFormat.getInteger("height"));
                config.set(21, mediaFormat.getInteger("frame-rate"));
            }else if(mDomain==5){
                config.set(19, mediaFormat.getInteger("sample-rate"));
                config.set(20, mediaFormat.getInteger("channel-count"));
            }
            config.setFrom(55, mInPort.config());
            config.setFrom(43, mInPort.config());
            if(mOutPort==null){
                mOutPort = new DataPort(config, mInPort.dataId(1));
                mOutPorts.add(mOutPort);
            }
            // The port time base matches the microsecond presentationTimeUs written into
            // mTimestamp.
            mOutPort.setTimeUnit(0, 1000000L);
            mOutPort.setOwner(AndroidEncoder.this);
            mOutPort.setStatus(4);
            mOutPort.connect(0, AndroidEncoder.this);
            // Observers learn of the new or updated output port through message 4107, and the
            // element then reports status 3.
            mObserverPool.notify(AndroidEncoder.this, 4107, new KVSet().set(5, mOutPort));
            onStatusChanged(3);
        }
        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e){
            if(VE.formatContain(mInFormat, 536870912)){
                AndroidEncoder.this.onError(46, "audio codec error:"+e);
            }else{
                AndroidEncoder.this.onError(150, "video codec error:"+e);
            }
        }
    }
    private Surface mInputSurface;
    private EGLHolder mEGLHolder;

    /**
     * The element name comes from one flag of the format. initEncoder runs before mDomain is set,
     * so it must not depend on the domain.
     */
    public AndroidEncoder(int instanceID, int format){
        super(VE.formatContain(format, 1073741824) ? "venc" : "aenc", instanceID, 2);
        initEncoder();
        mDomain = VE.formatDomain(format);
    }

    /**
     * Turns off both log channels, sets the io flags for key 58 on the input and output sides, and
     * registers this element as the config filter.
     */
    private void initEncoder() {
        enableLog(0, false);
        enableLog(1, false);
        mConfig.set(VE.paramIo(0, 58), VE.flagMake(1)|VE.flagMake(0));
        mConfig.set(VE.paramIo(1, 58), VE.flagMake(0));
        mConfig.setFilter(this);
    }

    /**
     * Codec input buffers waiting for copied data, oldest first. The queue is null when the input
     * port borrows codec buffers instead.
     */
    private LinkedList<MediaData> mAvailableInputBuffer=null;
    /**
     * Bytes per audio frame and the sample rate, both used to advance mInputTimeStamp; onSetup
     * overwrites both for audio.
     */
    private int                   mSampleSize=2;
    private int                   mSampleRate=48000;

    /**
     * Drains the input port into the codec; it runs when a codec input buffer frees up and on
     * message 4115. Data that is only partly copied keeps its moved offset and size, so the next
     * call resumes from it.
     */
    private void onReadInputData() {
        if(mStatus==6 || mEncoder==null)
            return;
        MediaData data;
        // Each pass peeks the head of the input port. The loop ends when the port is empty or a
        // step has to wait for a codec buffer.
        while((data=mInPort.peekData())!=null){
            mInPort.lockAndUseData(data);
            // Empty data without EOS is not sent to the codec and is only released below.
            if(data.mSize>0 || data.mEos) {
                // Surface input: the frame is already drawn into the EGL surface. It is stamped
                // with milliseconds times 1000000, which gives nanoseconds, then swapped into the
                // codec. EOS goes through signalEndOfInputStream because no buffer is queued.
                if (VE.formatContain(mInFormat, 1073741824)) {
                    if (mEGLHolder != null) {
                        mEGLHolder.setPresentationTime(mEGLHolder.getDisplaySurface(), data.mTimestamp*1000000);
                        try {
                            mEGLHolder.swapBuffer(mEGLHolder.getDisplaySurface());
                        } catch (Exception e) {
                            ExceptionLogger.d("swap EGL buffer error! ", mName, e);
                            // A failed swap stops the drain, leaving this data at the head of the
                            // port.
                            break;
                        }
                        if (data.mEos)
                            mEncoder.signalEndOfInputStream();
                    }
                    data.mSize = 0;
                }else if(mAvailableInputBuffer==null) {
                    mEncoder.queueInputBuffer(data.mId, 0, data.mSize,
                            data.mTimestamp*1000, data.mFlags); //pts unit us

                    data.mSize = 0;
                }else {
                    // With no free codec buffer, draining stops until onInputBufferAvailable calls
                    // back into this method.
                    if(mAvailableInputBuffer.size()<=0)
                        break;
                    MediaData targetBuff = mAvailableInputBuffer.getFirst();
                    ByteBuffer targetBuf = (ByteBuffer) targetBuff.mBuffer;
                    boolean needQueue = false, updateTimeStamp = false;
                    int flags = data.mFlags;
                    // Codec config must not share a buffer with earlier samples. The partly filled
                    // buffer is queued on its own with the config flag cleared, and the config
                    // data keeps its size, so it is not released and goes into a later buffer.
                    if(targetBuff.mSize>0 && (flags&MediaCodec.BUFFER_FLAG_CODEC_CONFIG)!=0) {
                        flags = flags & (~MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                        needQueue = true;
                        updateTimeStamp = true;
                    }else if (data.mSize > 0) {
                        // Copies as much as fits. For example, 6000 pending bytes with 4096 bytes
                        // free copies 4096, leaves 1904, and advances mOffset by 4096.
                        int size = Math.min(data.mSize, targetBuf.limit() - targetBuf.position());
                        targetBuf.put(((ByteBuffer) data.mBuffer).array(), data.mOffset, size);
                        data.mOffset += size;
                        data.mSize -= size;
                        // A buffer's pts is the running sample clock at its first byte, not the
                        // source timestamp.
                        if(targetBuff.mSize==0)
                            targetBuff.mTimestamp = mInputTimeStamp;
                        // EOS is held back until the last chunk of the EOS data, so only the final
                        // codec buffer carries it.
                        if(data.mSize!=0 && data.mEos)
                            flags = flags & (~MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        targetBuff.mSize += size;
                        // The buffer is queued when it is full, or when the chunk ends the stream
                        // or is codec config.
                        if (targetBuf.limit() == targetBuf.position() || (flags & (MediaCodec.BUFFER_FLAG_END_OF_STREAM | MediaCodec.BUFFER_FLAG_CODEC_CONFIG)) != 0) {
                            needQueue = true;
                        }
                        // Config bytes are not audio samples, so they do not advance the clock.
                        if ((flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0)
                            updateTimeStamp = true;
                    }else if((flags&MediaCodec.BUFFER_FLAG_END_OF_STREAM)!=0)
                        needQueue = true;
                    if (needQueue) {
                        if(mLogOn[0])Logger.i(mName, "queueInputBuffer:" + targetBuff.mTimestamp +" size:"+targetBuff.mSize+" flags:"+flags);
                        // Rewinds to 0 because the queued range is given from offset 0.
                        targetBuf.position(0);
                        mEncoder.queueInputBuffer(targetBuff.mId, 0, targetBuff.mSize,
                                targetBuff.mTimestamp, flags);
                        if (updateTimeStamp) {
                            // Advances the clock by the samples just queued. At 48000 Hz, 16-bit
                            // stereo (mSampleSize 4), 4096 bytes are 1024 frames and add
                            // 1024*1000000/48000 = 21333 us, with integer division truncating.
                            mInputTimeStamp = mInputTimeStamp + (targetBuff.mSize / mSampleSize) * 1000000L / mSampleRate;
                        }
                        mAvailableInputBuffer.removeFirst();
                        // The wrapper is recycled with mId set to -1 because the index now belongs
                        // to the codec again.
                        targetBuff.mId = -1;
                        mInPort.recyleMediaDataObject(targetBuff);
                    }
                }
            }
            // Data is released only once it is fully consumed; leftover bytes keep it at the head
            // of the port for the next buffer.
            if(data.mSize==0)
                mInPort.unlockAndReleaseData(data);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Logs when the object is collected while the codec was never released.
        if(mEncoder!=null)
            ExceptionLogger.d("mediacodec resource not release", mName, new RuntimeException("mediacodec resource not release"));
    }

    /******** MediaDataProvider methods ********/
    @Override
    public void freeData(DataPort dataPort, MediaData md) {
        // Returns an output buffer only for a real index and only in status 3 or 4, because a
        // MediaCodec flush or release invalidates output indices. The render flag follows one flag
        // of the out format.
        if(mEncoder!=null && md.mId>=0 && (mStatus == 4 || mStatus==3)) {
            mEncoder.releaseOutputBuffer(md.mId, VE.formatContain(mOutFormat, 1073741824));
        }
    }
    @Override
    public void useData(DataPort dataPort, MediaData md) { }

    /**
     * Flushes in place and then returns to the previous status. While the flush runs, status 6
     * makes the callbacks and onReadInputData drop their work.
     */
    int onFlushData() {
        Logger.i(mName, "start flush");
        mPreStatus = mStatus;
        mStatus = 6; // flushing
        // When the port holds lent codec buffers, those are dropped too, because the codec flush
        // invalidates their indices.
        if(mInPort.bufferProvider()== 1) {
            mInPort.flushBuffer();
        }
        if(mEncoder!=null){
            if(mOutPort!=null)
                mOutPort.flush();
            try {
                mEncoder.flush();
            }catch (Exception e){
                onError(101, "flush error:"+e);
            }
        }
        // Held input indices are invalid after the codec flush.
        if(mAvailableInputBuffer!=null)
            mAvailableInputBuffer.clear();
        removeMessage(4115);
        mOutputDataCount = 0;
        mOutputTimeStamp = -1;
        // onTransformStatus accepts a change during status 6 only when key 60 is true. Going back
        // to status 4 restarts the codec, which a flushed asynchronous MediaCodec needs before it
        // calls back again.
        changeStatus(mPreStatus, new KVSet().set(60, true), 1);
        Logger.i(mName, "flush done");
        return 0;
    }

    @Override
    public int onMessageReceived(Message msg) {
        int ret=0;
        int what = msg.what();
        msg.peekContent();
        switch (what){
            case 4110:
                ret = onFlushData();
                break;
            case 4098:
                ret = onChangeStatus(msg);
                break;
            case 4115:
                onReadInputData();
                break;
            case 4125:
                ret = onReleaseResource();
                break;
            default:
                ret = super.onMessageReceived(msg);
                break;
        }
        return ret;
    }

    @Override
    protected int onRelease() {
        Logger.i(mName, "onRelease");
        super.releasePort();
        if(mEncoder!=null){
            try {
                mEncoder.release();
            }catch (Exception e){
                ExceptionLogger.d("release decoder ", mName, e);
            }
            mEncoder = null;
        }
        if(mInputSurface!=null){
            mInputSurface.release();
            mInputSurface = null;
        }
        if(mEGLHolder!=null){
            mEGLHolder.release();
            mEGLHolder = null;
        }
        super.onRelease();
        return 0;
    }

    /**
     * Stops and releases the codec but keeps the element. With mEncoder null, the following
     * onFlushData only clears ports and state. Downstream then gets an EOS stamped with the last
     * output timestamp.
     */
    int onReleaseResource() {
        Logger.i(mName, "release resource start");
        if(mEncoder!=null) {
            try {
                mEncoder.flush();
            }catch (Exception e){
                Logger.e(mName, "release decoder error.");
            }
            try {
                mEncoder.stop();
                mEncoder.release();
            }catch (Exception e){
                Logger.e(mName, "release decoder error");
            }
            mEncoder = null;
        }
        onFlushData();
        if(mOutPort!=null)
            mOutPort.sendEOS(mOutputTimeStamp);
        TaskRunner().removeMessages(4115);
        Logger.i(mName, "release resource done");
        return 0;
    }

    @Override
    protected int onTransformStatus(int status, KVSet param) {
        int ret=0;
        if(status==3){
            ret = onSetup();
        }else if(status==8){
            mInPort =null;
            mOutPort =null;
        }else if(mEncoder!=null && status==2){
            try {
                mEncoder.stop();
            }catch (Exception e){
                ExceptionLogger.d("codec stop exception ", mName, e);
            }
        }else if(mStatus==6){
            // while flushing only a full-flush status change is accepted
            if(param!=null && param.get(60, false)){
                if(status==4 && mEncoder!=null){
                    try {
                        mEncoder.start();
                    }catch (Exception e){
                        ExceptionLogger.d("codec start exception ", mName, e);
                    }
                }
            }else
                ret = -12;
        }
        return ret;
    }

    /**
     * Builds the codec format from the input port config, creates and starts the encoder, and for
     * video input binds an EGL context to the encoder input surface. On failure it reports error
     * 27 and returns -1; on success it returns -10.
     */
    private int onSetup() {
        KVSet config = mInPort.config();
        mInFormat = config.get(22, 0);
        int domain = VE.formatDomain(mInFormat);
        KVSet outConfig = config.get(VE.paramIo(1, 6), null);
        // The output format comes from the output-side config nested under paramIo(1, 6), with the
        // bits from formatDisable of the input format OR-ed in.
        mOutFormat = outConfig.get(22, 0);
        mOutFormat |= VE.formatDisable(mInFormat, 8388608);

        MediaFormat mediaFormat = null;
        String codecType = VE.formatCodec2Mime(domain, VE.formatType(mOutFormat));

        // Audio defaults are the audio/mp4a-latm mime, 48000 Hz, 2 channels and 16-bit samples,
        // giving mSampleSize = (16/8)*2 = 4 bytes per frame for the input clock.
        if(domain==5){
            if(codecType==null) {
                Logger.w(mName, "use default mime audio/mp4a-latm");
                codecType = "audio/mp4a-latm";
            }
            mSampleRate = config.get(19, 48000);
            int channelCount = config.get(20, 2);
            int bitWidth = config.get(29, 16);
            mediaFormat = MediaFormat.createAudioFormat(codecType,
                    mSampleRate, channelCount);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, VideoEditorConfig.getAudioEncodeBitrate());
            mSampleSize = (bitWidth/8)*channelCount;
        }else if(domain==6) {
            //get config from input
            int width = config.get(8, 0);
            int height = config.get(9, 0);
            int fps = config.get(21, 30);
            if(width ==0 || height==0){
                onError(27, "resolution invalid:"+width+"x"+height);
                return -1;
            }
            if (codecType == null) {
                Logger.w(mName, "use default mime video/avc");
                codecType = "video/avc";
            }
            int gop = 1;
            // default bitrate scales 20 Mbps at 3840x2160 by pixel count
            int bitRate = outConfig.get(26, (int) (20L*1024*1024*width*height/(3840*2160)));
            // With the default rule, 1920x1080 gets 20971520*2073600/8294400 = 5242880 bps. The
            // product is computed in long, so it does not overflow int.
            mediaFormat = MediaFormat.createVideoFormat(codecType, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            // surface input
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 2130708361);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, gop); // key frame interval in seconds
            mediaFormat.setInteger("param-use-64bit-offset", 1);
            // Usage flag 6 raises the operating rate to 240.
            if(VE.flagIsOn(mUsage, 6)){
                mediaFormat.setInteger(MediaFormat.KEY_OPERATING_RATE, 240);
            }
            // On one named platform, the color transfer and color standard are pinned to SDR
            // BT.709.
            if("SM8350".equals(VideoEditorConfig.getPlatformName())){
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
            }
            mediaFormat.setInteger("vendor.qti-ext-enc-content-adaptive-mode.value", 0);
        }
        if(mediaFormat==null) {
            onError(27, "codec config format null");
            return -1;
        }
        // Provider 0 creates the copy queue. Any other provider leaves it null, so codec input
        // buffers are lent to the port.
        if(mInPort.bufferProvider()==0){
            mAvailableInputBuffer = new LinkedList<>();
        }
        DebugLog.d("create encoder type:", codecType, mName);
        Logger.i(mName, mediaFormat.toString());
        try {
            mEncoder = MediaCodec.createEncoderByType(codecType);
            Logger.i(mName, "created codec:"+mEncoder.getName());
            mEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.setCallback(new MediaCodecCallback(), (Handler) TaskRunner().Handler());
            mEncoder.start();
        }catch (Exception e){
            ExceptionLogger.d("create encoder error:", mName, e);
            // A partly created codec is released before the error is reported.
            CodecUtils.releaseCodec(mEncoder);
            onError(27, "create codec error:"+e);
            return -1;
        }
        // Video input must be surface-based. Making the EGL context current on the encoder's input
        // surface lets the swaps in onReadInputData feed the codec.
        if(VE.formatIs(mInFormat, 1073741824)){
            if(!VE.formatContain(mInFormat, 1048576)){
                onError(27, "unsupport none surface video input");
                return -1;
            }
            //Surface
            try {
                mInputSurface = mEncoder.createInputSurface();
                if (mInputSurface==null){
                    onError(27, "input surface null");
                    return -1;
                }
                mEGLHolder = EGLHolder.createEGLHolder();
                mEGLHolder.createDisplaySurface(mInputSurface);
                mEGLHolder.makeCurrent(mEGLHolder.getDisplaySurface());
            } catch (Exception e) {
                onError(27, "create surface fail:"+e);
                return -1;
            }
        }
        return -10;
    }
}
