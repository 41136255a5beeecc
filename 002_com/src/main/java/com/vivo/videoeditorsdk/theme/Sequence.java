/*
 * Decorator that registers itself under mID as a dynamic value on its host ExtensibleEffect while
 * its children render, then removes itself. setHostEffect must be called before renderFrame.
 * calculate() fills a per-axis result from a seeded Random, so the same seed and count always give
 * the same values.
 */
package com.vivo.videoeditorsdk.theme;

import com.google.android.exoplayer2.h3_2;
import com.vivo.videoeditorsdk.render.LayerRender;
import com.vivo.videoeditorsdk.themeloader.ExtensibleEffect;
import com.vivo.videoeditorsdk.utils.Logger;

import java.util.Random;

public class Sequence extends Decorator implements Vector4f {
    String TAG = "Sequence";
    Vector4f mStart;
    Vector4f mEnd;
    String mID;
    ExtensibleEffect mExtensibleEffect;
    String mType;
    FixedVector4f mResultValue = new FixedVector4f();
    long nSeed;
    int nCount = 1;

    public Sequence() {

    }

    public void setStart(Vector4f value) {
        mStart = value;
    }

    public void setEnd(Vector4f value) {
        mEnd = value;
    }

    public void setID(String id) {
        h3_2.a("setID ", id, TAG);
        this.mID = id;
    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public void renderFrame(LayerRender layerRender, int time, int maxTime) {
        // The value is visible to the host only while this subtree renders.
        mExtensibleEffect.addDynamicValue(mID, this);
        renderChildren(layerRender, time, maxTime);
        mExtensibleEffect.removeDynamicValue(mID);
    }

    public void setSeed(long lSeed) {
        Logger.v(TAG, "setSeed " + lSeed);
        this.nSeed = lSeed;
    }

    public void setCount(int iCount) {
        this.nCount = iCount;
    }

    @Override
    public float getFloatValue(int index) {
        return mResultValue.getFloatValue(index);
    }

    public void calculate() {
        Random random = new Random(nSeed);
        // Discards nCount - 1 draws first, so different counts give different but repeatable
        // results for one seed.
        for (int i = 1;i < nCount;i++) {
            random.nextInt();
        }

        for (int index = 0;index < 3;index++) {
            // The range width is truncated to an int, and the result is start plus a draw in [0,
            // width). For example, start 10 and end 15.7 give width 5 and values 10 to 14. A width
            // of 0 logs an error and leaves that axis unchanged.
            int diff = (int)Math.abs(mEnd.getFloatValue(index) - mStart.getFloatValue(index));
            if (diff == 0) {
                Logger.e(TAG, "calculate invalid number start " + mStart.getFloatValue(index) + " end " + mEnd.getFloatValue(index));
            } else {
                int value = random.nextInt(diff);
                mResultValue.setValue(index, mStart.getFloatValue(index) + value);
            }
        }
        Logger.v(TAG, "Random value " + mResultValue.getFloatValue(0) + " " + mResultValue.getFloatValue(1) + " " + mResultValue.getFloatValue(2));
    }

    public void setHostEffect(ExtensibleEffect effect) {
        this.mExtensibleEffect = effect;
    }
}
