/*
 * Supplies a Vector4f whose components come from keyframe animation. Keyframes go either into one
 * unnamed part through addKeyFrame, or into parts keyed by type through addPart. setProgress picks
 * the target part, with the unnamed one winning, and sets its progress, optionally looping every
 * nMaxAnimatedTime ms. The getters delegate to that target, so setProgress must be called first.
 */
package com.vivo.videoeditorsdk.theme;

import android.support.v4.media.b_2;

import com.vivo.videoeditorsdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class AnimatedValue implements Vector4f {
     private String TAG = "AnimatedValue";
    String mID;
    AnimatedPart mSinglePart;
    Map<String, AnimatedPart> mPartMap;
    int nInTime;
    int nCycleTime;
    int nOutTime;
    int nMaxAnimatedTime = Integer.MAX_VALUE;
    boolean bRepeat = false;

    AnimatedPart mTargetPart = null;
    String mPart;
    boolean bUseForAnimatedTexture = false;

    public AnimatedValue() {
        nInTime = 800 ;
        nCycleTime = 800 ;
        nOutTime = 800;
    }


    public void addKeyFrame(KeyFrame key) {
        if (mSinglePart == null) {
            mSinglePart = new AnimatedPart();
        }
        mSinglePart.addKeyFrame(key);
    }

    public void addPart(AnimatedPart part) {
        Logger.v(TAG, "addPart " + part.getType());
        if (mPartMap == null) {
            mPartMap = new HashMap<>();
        }
        mPartMap.put(part.getType(), part);
    }


    /**
     * Only the unnamed part gets default key times; parts added through addPart keep theirs.
     */
    public void checkTime() {
        if (mSinglePart != null) {
            mSinglePart.checkKeyTime();
        }
    }

    @Override
    public float getFloatValue(int i) {
        return mTargetPart.getFloatValue(i);
    }

    public int getIntegerValue(int i ) {
        return mTargetPart.getIntegerValue(i);
    }

    public void setCycleTime(int cycleTime) {
        nCycleTime = cycleTime;
    }

    public void setID(String ID) {
        mID = ID;
    }

    public void setInTime(int inTime) {
        nInTime = inTime;
    }

    public void setMaxAnimatedTime(int t) {
        // Zero is refused because setProgress divides ptsMs by this value in repeat mode.
        if (t != 0) {
            nMaxAnimatedTime = t;
        } else {
            throw new RuntimeException(b_2.a(t, "Error time "));
        }
    }


    public void setOutTime(int outTime) {
        nOutTime = outTime;
    }

    public void setPart(String part) {
        mPart = part;
    }

    public void setProgress(int ptsMs, int duration) {
        if (mSinglePart != null) {
            mTargetPart = mSinglePart;
        } else {
            // With no unnamed part this needs addPart to have been called first.
            mTargetPart = mPartMap.get(mPart);
        }

        // An unknown mPart falls back to an empty part, whose getFloatValue reads 0.
        if (mTargetPart == null) {
            mTargetPart = new AnimatedPart();
        }

        mTargetPart.setUseForTexture(bUseForAnimatedTexture);

        if (!bRepeat) {
            mTargetPart.setProgress(ptsMs, duration);
        } else { //如果需要重复进行变换
            if (duration > nMaxAnimatedTime) { //时长大于动画的最大时长则重复
                //单个动画重复时获取重复的时间
                int mulitple = ptsMs / nMaxAnimatedTime;
                // Example: max 1000, duration 2500 and ptsMs 2300 give multiple 2, realTime 300
                // and duration 1000, so progress 0.3.
                int realTime = ptsMs - mulitple * nMaxAnimatedTime;
                duration = Math.min(duration, nMaxAnimatedTime);
                mTargetPart.setProgress(realTime, duration);
            } else { //如果效果结束时间小于最大时间则正常显示
                mTargetPart.setProgress(ptsMs, duration);
            }
        }
    }

    public void setRepeat(boolean repeat) {
        bRepeat = repeat;
    }

    public void setUseForTexture(boolean b) {
        bUseForAnimatedTexture = b;
    }
}
