/*
 * Turns input frames from a connected port into CPU-side Bitmap or IntBuffer frames on this
 * element's own output port. Key 4 attaches the input port. Status 3 creates the output port with
 * two cache slots, and status 4 may pre-queue input buffers. Each 4115 or 4116 message runs
 * onProcessData, which reads one input frame, rebuilds the EGL pbuffer and renderer whenever the
 * frame carries a config, draws the texture and reads the pixels into a pooled buffer. Consumers
 * hand buffers back through freeData, which posts 4137; the buffer rejoins the pool only if its
 * size still matches.
 */
package com.vivo.videoeditorsdk.element;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.vivo.videoeditorsdk.base.DataPort;
import com.vivo.videoeditorsdk.base.Element;
import com.vivo.videoeditorsdk.base.KVSet;
import com.vivo.videoeditorsdk.base.MediaData;
import com.vivo.videoeditorsdk.base.Message;
import com.vivo.videoeditorsdk.base.VE;
import com.vivo.videoeditorsdk.render.EGLHolder;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.render.RenderData;
import com.vivo.videoeditorsdk.render.TextureType;
import com.vivo.videoeditorsdk.utils.Logger;
import com.vivo.videoeditorsdk.utils.MatrixUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.LinkedList;

public class RawFormat extends Element implements MediaData.MediaDataProvider {

    /**
     * Free output buffers, holding Bitmaps for output type 0 and IntBuffers otherwise.
     * onProcessData takes the first one, and message 4137 returns it. While the pool is empty,
     * processing returns -7 and waits.
     */
    private LinkedList<Object> mDataBufferList = new LinkedList<Object>();
    private LayerRender mRender;
    /**
     * Staging buffer for glReadPixels, allocated only when the output type is 0 (Bitmap).
     */
    private IntBuffer mWorkBuffer;
    private RenderData mRenderData;
    /**
     * True when an observer listens for 4115; each successful processing step then re-notifies
     * 4115.
     */
    private boolean mNotifyDataAvailable;
    /**
     * Input frame held across calls. When no output slot or pooled buffer is free, it stays locked
     * and is retried on the next message without being read again.
     */
    private MediaData mInData;
    private DataPort mOutPort;
    private DataPort mInPort;
    private int mOutputCatchCount;
    EGLHolder mEGLHolder;
    private String mOutputUrl;
    /**
     * Config of the latest input frame that carried one. It is attached to the next output frame
     * only, then cleared.
     */
    private KVSet mOutputDataConfig;
    int mWidth;
    int mHeight;

    public RawFormat(int owner) {
        super(VE.GetId(), "raw", 7, owner, 1);

        mDomain =  6;

        mConfig.set(VE.paramIo(0, 58), VE.flagMake(0) | VE.flagMake(1));
        mConfig.setFilter(this);
    }

    private int onFormatChanged(KVSet config) {
        // Runs for each input frame that carries a config; the pool length follows the output
        // port's max catch count, which setup sets to 2. Zero width or height, or a failed EGL
        // creation, returns -1 with mRender already null. onProcessData then skips rendering and
        // releases those frames without output.
        mOutputCatchCount = mOutPort.getMaxCatchCount();

        if (VE.formatContain(mInFormat, 1048576)) {
            if (mRender != null) {
                mRender.release();
                mRender = null;
            }

            // The old size is taken before width and height update. Example: 1920x1080 (2073600)
            // to 1280x720 (921600) reallocates the pool. Sizes with an equal product, such as
            // 1080x1920, reallocate as well when the width differs.
            int bufSize = mWidth * mHeight;
            int oldWidth = mWidth;
            mWidth = config.get(8, mWidth);
            mHeight = config.get(9, mHeight);
            if (mWidth == 0 || mHeight == 0) {
                return -1;
            }

            int bufSizeNew = mWidth * mHeight;
            float[] transform = config.get(62, MatrixUtils.MatrixIdentify);
            int rotation = config.get(30, 0);

            if (bufSizeNew != bufSize || mWidth != oldWidth) {
                mDataBufferList.clear();
                // Buffers still held by consumers are not in the list. When they come back through
                // 4137, the size check in onMessageReceived rejects any that no longer match.
                for (int i = 0; i < mOutputCatchCount; i++) {
                    if (VE.formatType(mOutFormat) == 0) {
                        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                        mDataBufferList.add(bitmap);
                    } else {
                        IntBuffer intBuffer = IntBuffer.allocate(bufSizeNew);
                        mDataBufferList.add(intBuffer);
                    }
                }

                if (VE.formatType(mOutFormat) == 0) {
                    mWorkBuffer = IntBuffer.allocate(bufSizeNew);
                }
            }

            // The EGL holder and its pbuffer are rebuilt at the new size on every config, after
            // the previous holder is released.
            if (mEGLHolder != null) {
                mEGLHolder.release();
                mEGLHolder = null;
            }
            try {
                mEGLHolder = EGLHolder.createEGLHolder();
                mEGLHolder.createPBufferSurface(mWidth, mHeight);
                mEGLHolder.makeCurrent(mEGLHolder.getPBufferSurface());
            } catch (Exception e) {
                Logger.e(mName, "EGL context create failed " + e);
                return -1;
            }

            mRenderData = new RenderData();
            mRenderData.setRectangleTextureArea(0f, 0f, 1f, 1f);
            mRenderData.setTextureTransifoMatrix(transform);
            mRenderData.setSize(mWidth, mHeight, rotation);

            mRender = new LayerRender();
            mRender.setViewPortSize(mWidth, mHeight);
            mRender.startRenderThread();

            //转置一下 方便读取图像
            mRender.getRenderMatrix().scale(1, -1, 1);
        }

        return 0;
    }
    @Override
    public void freeData(DataPort dataPort, MediaData data) {
        Object buffer = null;

        int type = VE.formatType(data.mFormat);
        if (type == 0) {
            buffer = (Bitmap) data.mBuffer;
            if (buffer == null) {
                buffer = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            }
        } else if (type == 1) {
            buffer = (IntBuffer) data.mBuffer;
            if (buffer == null) {
                buffer = IntBuffer.allocate(mWidth * mHeight);
            }
        }

        if (buffer != null) {
            KVSet config = new KVSet().set(76, buffer);
            asyncCommand(4137, config);
        }
    }
    @Override
    public void useData(DataPort dataPort, MediaData data) {

    }

    private int onProcessData() {

        if(mInPort == mOutPort) {
            return 0;
        }

        if (mInData == null) {
            mInData = mInPort.readData();
            if (mInData == null) {
                return -7;
            }

            KVSet dataConfig = mInData.mConfig;
            if (dataConfig != null) {
                onFormatChanged(dataConfig);
                mOutputDataConfig = mInData.mConfig;
            }

            mInPort.lockAndUseData(mInData);
        }

        if (mOutPort.writableCount() == 0 || mDataBufferList.size() == 0) {

            return -7;
        }

        // End of stream forwards the input timestamp as an EOS marker, and no pixels are read.
        if (mInData.mEos) {

            mOutPort.sendEOS(mInData.mTimestamp);
        } else {

            if (VE.formatContain(mInFormat, 1048576) && mRender != null) {
                int outputType = VE.formatType(mOutFormat);
                int type = VE.formatType(mInData.mFormat);

                if (type == 0) {
                    mRenderData.eTextureType = TextureType.Color;
                } else if (type == 1) {
                    mRenderData.eTextureType = TextureType.Bitmap;
                } else if (type == 2) {
                    mRenderData.eTextureType = TextureType.ExternalImage;
                }
                mRenderData.nTextureId = mInData.mId;

                MediaData out = mOutPort.obtainMediaDataObject();
                out.mTimestamp = mInData.mTimestamp;
                out.mDuration = mInData.mDuration;
                out.mContinue = mInData.mContinue;
                out.mId = mOutputDataCount++;
                out.mFlags = mInData.mFlags;
                out.mCount = 1;
                // Four bytes per RGBA pixel, so a 1280x720 frame reports 3686400.
                out.mSize = mWidth * mHeight * 4;
                out.mProvider = this;
                out.mConfig = mOutputDataConfig;
                mRender.renderFrameBegain();
                GLES20.glClearColor(0.1F, 0.1F, 0.1F, 1.0F);
                mRender.drawRectangle(mRenderData);
                // Output type 0 reads into mWorkBuffer and then copies into the pooled Bitmap.
                // Otherwise the pixels land directly in the pooled IntBuffer of width*height ints.
                if (outputType == 0) {
                    Bitmap bitmap = (Bitmap) mDataBufferList.getFirst();
                    mWorkBuffer.position(0);
                    GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mWorkBuffer);
                    bitmap.copyPixelsFromBuffer(mWorkBuffer);

                    out.mFormat = VE.formatAddType(1082130432, 0);
                    out.mBuffer = bitmap;
                } else {
                    IntBuffer buffer = (IntBuffer) mDataBufferList.getFirst();
                    buffer.position(0);
                    GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

                    out.mFormat = VE.formatAddType(1082130432, 1);
                    out.mBuffer = buffer;
                }

                // A format config travels only with the first output frame after a change.
                mOutputDataConfig = null;

                // The buffer stays out of the pool until freeData returns it.
                mDataBufferList.removeFirst();
                mRender.renderFrameDone();
                mOutPort.writeData(out);
            } else if (VE.formatContain(mInFormat, 8388608)) {

            }

        }

        // Frames that take neither render branch are still unlocked and released here, so they are
        // dropped without output.
        mInPort.unlockAndReleaseData(mInData);
        mInData = null;
        return 0;
    }

    /**
     * Only a buffer provider of 1 makes this element supply the input buffers. It queues ten
     * native-order ByteBuffers with mId 0 to 9. Each holds 2 MiB when the port format's domain is
     * 6, and 32 KiB otherwise.
     */
    private int onStart() {

        //提前分配Buffer
        int bufferSize;

        if (mInPort.bufferProvider() == 1) {
            KVSet cfg = mInPort.config();

            int domain = VE.formatDomain(cfg.get(22, 0));
            if (domain == 6) {
                bufferSize = 2 * 1024 * 1024;
            } else {
                bufferSize = 32 * 1024;
            }

            for (int i = 0; i < 10; i++) {

                final ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaData data = mInPort.obtainMediaDataObject();
                buffer.order(ByteOrder.nativeOrder());
                data.mId = i;
                data.mBuffer = buffer;
                data.mCapacity = bufferSize;
                data.mOffset = buffer.arrayOffset();
                mInPort.queueBuffer(data);
            }
        }
        return 0;
    }

    /**
     * Needs an input port already attached through key 4, because it reads mInPort.config(). The
     * output port copies the input's paramIo(1,6) value, uses time unit 1000000 and caches two
     * frames. Message 4107 announces it to observers.
     */
    private int setup() {
        int iRet = 0;
        mOutputCatchCount = 2;

        mNotifyDataAvailable = mObserverPool.contain(4115);
        KVSet cfg = mInPort.config();
        KVSet outPortConfig = new KVSet();
        outPortConfig.setFrom(VE.paramIo(1, 6), cfg);
        mOutPort = new DataPort(outPortConfig, 0);
        mOutPort.setTimeUnit(0, 1000000L);
        mOutPort.setOwner(this);
        mOutPort.setMaxCatchCount(mOutputCatchCount);
        mOutPort.setAutoNotifyWriteable(true, false);
        mOutPorts.add(mOutPort);
        mOutPort.setStatus(4);
        mOutPort.enableLog(1, true);
        mOutPort.connect(0, this);

        if(mNotifyDataAvailable || mOutPort != mInPort) {

            mOutPort.setAutoNotifyReadable(true, false);
        }

        mObserverPool.notify(this, 4107, new KVSet().set(5, mOutPort));

        return iRet;
    }


    @Override
    protected int onTransformStatus(int newStatus, KVSet reserved) {
        int iRet = 0;

        if (newStatus == 3) {
            iRet = setup();
        } else if (newStatus == 4) {

            iRet = onStart();
        } else if (newStatus == 2) {
            iRet = onRelease();
        }

        return iRet;
    }

    @Override
    protected int onRelease() {
        Logger.i(mName, "onRelease");

        // release all port
        super.releasePort();

        for (Object bitmap : mDataBufferList) {
            if(bitmap instanceof Bitmap) {

                ((Bitmap) bitmap).recycle();
            }
        }
        if (mDataBufferList != null) {
            mDataBufferList.clear();
        }

        if (mRender != null) {
            mRender.release();
        }

        if (mEGLHolder != null) {
            mEGLHolder.release();
            mEGLHolder = null;
        }

        super.onRelease();
        return 0;
    }

    @Override
    public int changeKVSetContent(KVSet set, int key, Object value) {
        int iRet = 0;

        if (key == 4) {
            DataPort port = (DataPort) value;
            if (port != null && !mInPorts.contains(port)) {
                mInFormat |= port.config().get(22, 0);
                mInPorts.add(port);
                port.setTimeUnit(1, 1000000L);
                port.setAutoNotifyReadable(true, false);
                port.enableLog(1, true);
                port.connect(1, this);
                mInPort = port;
            }
        } else if (key == VE.paramIo(1, 10)) {
            mOutputUrl = (String) value;

        } else {
            iRet = super.changeKVSetContent(set, key, value);
        }

        return iRet;
    }

    @Override
    public int onMessageReceived(Message message) {
        int iRet = 0;
        int msgId = message.what();
        switch (msgId) {

            case 4137: {
                KVSet kvSet = message.peekContent();
                Object obj = kvSet.get(76);
                // A Bitmap must match both the width and the height. Any other object is treated
                // as an IntBuffer and must hold width*height ints, for example 921600 at 1280x720.
                if (obj != null && (obj instanceof Bitmap
                        ? ((Bitmap) obj).getWidth() == mWidth && ((Bitmap) obj).getHeight() == mHeight
                        : ((IntBuffer) obj).capacity() == mWidth * mHeight)) {
                    mDataBufferList.add(obj);
                }
            }
            break;
            case 4115:
            case 4116: {
                iRet = onProcessData();
                // Observers get 4115 only after a frame was processed. On -7 the element waits for
                // the next message.
                if (iRet == 0 && mNotifyDataAvailable) {

                    mObserverPool.notify(this, 4115);
                }
            }
            break;
            case 4110: {
                // Message 4110 releases the held input frame and flushes the output, so processing
                // resumes from a fresh read.
                if (mInData != null) {

                    mInPort.unlockAndReleaseData(mInData);
                    mInData = null;
                }

                if (mOutPort != null) {

                    mOutPort.flush();
                }
            }
            break;
            default:
                iRet = super.onMessageReceived(message);
                break;
        }

        return iRet;
    }
}
