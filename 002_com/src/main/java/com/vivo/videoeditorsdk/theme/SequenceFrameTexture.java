/*
 * Image texture that picks one image from an ordered list of frame names by timestamp. Playback
 * either loops or holds the last frame. setTimeBase and setFrameCount must be set before
 * getRenderData.
 */
package com.vivo.videoeditorsdk.theme;

import com.google.android.exoplayer2.h3_2;
import com.vivo.imageprocess.videoprocess.VideoLogBridge;
import com.vivo.videoeditorsdk.api.ValueLogger;
import com.vivo.videoeditorsdk.render.RenderData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class SequenceFrameTexture extends ImageTexture {
    String TAG = "SequenceFrameTexture";

    List<String> mImageNameList = new Vector<String>();
    Map<String, Integer> mSequenceFrame = new HashMap<String, Integer>();
    int nTimeBaseMs;
    int nTimeBaseCount;
    int nFrameCount = 1;
    int[] mTextures;
    boolean mIsRepeat = true;

    public void addFrameImage(String fileName) {
        h3_2.a("addFrameImage ", fileName, TAG);
        mImageNameList.add(fileName);
    }

    public RenderData getRenderData(int timeStamp) {
        int count = mImageNameList.size() * nTimeBaseCount / nTimeBaseMs;
        // The nested integer divisions reduce to timeStamp / nTimeBaseCount. For example,
        // timeStamp 250 and count 100 give index 2. Both time-base values must be nonzero.
        int index = timeStamp * nTimeBaseMs / nTimeBaseCount / nTimeBaseMs;
        if (!mIsRepeat) {
            // Without repeat, the index is clamped to the last frame. With repeat it wraps: 4
            // frames and index 6 give 2. nFrameCount must not exceed the number of added images.
            if (index >= nFrameCount) {
                index = nFrameCount - 1;
            }
        } else if (mIsRepeat) {
            index = index % nFrameCount;
        }
        VideoLogBridge.logVerbose(timeStamp, index, "getRenderData ", " index ", TAG);
        String name = mImageNameList.get(index);
        RenderData renderData = new RenderData();
        // The texture is looked up by name through the inherited loader on each call, and each
        // call returns a new RenderData.
        renderData.nTextureId = mTextureLoader.getTextureByName(name);
        return renderData;
    }

    public void setTimeBase(int timeBase, int count) {
        this.nTimeBaseMs = timeBase;
        this.nTimeBaseCount = count;
    }
    public void setFrameCount(int count) {
        ValueLogger.logWithValue(count, "setFrameCount ", TAG);
        nFrameCount = count;
        mTextures = new int[nFrameCount];
        for (int i = 0; i < nFrameCount; i++) {
            mTextures[i] = -1;
        }
    }

    public void setRepeatMode(boolean isRepeat) {
        this.mIsRepeat = isRepeat;
    }
}
