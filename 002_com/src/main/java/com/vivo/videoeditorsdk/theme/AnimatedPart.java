/*
 * Holds a list of keyframes and a normalized progress, and returns per-component values
 * interpolated at that progress. setProgress must run before the getters, which read nProgress,
 * and checkKeyTime can fill in missing times first. Lookup walks adjacent pairs, so keyframes are
 * expected in time order.
 */
package com.vivo.videoeditorsdk.theme;

import androidx.appcompat.graphics.drawable.a_2;

import java.util.Vector;

public class AnimatedPart {
    String TAG = "AnimatedPart";
    String type;
    float nProgress;
    Vector<KeyFrame> mKeyvalueList;
    boolean bUseForAnimatedTexture = false;
    public AnimatedPart() {
        mKeyvalueList = new Vector<>();
    }

    public void addKeyFrame(KeyFrame key) {
        mKeyvalueList.add(key);
    }

    //如果时间不填
    public void checkKeyTime() {
        // Frames with a negative time get evenly spaced times over 0..1, so with 3 frames indexes
        // 0, 1 and 2 get 0, 0.5 and 1. Lists of one frame or none return early, which avoids
        // dividing by size - 1 = 0.
        if (mKeyvalueList.size() <= 1) {
            return;
        }

        for (int i = 0; i < mKeyvalueList.size(); i++) {
            KeyFrame frame = mKeyvalueList.get(i);
            if (frame.getTime()  < 0) {
                frame.setTime(i / ((float)mKeyvalueList.size() - 1));
            }
        }
    }

    public float getFloatValue(int i) {
        int size = mKeyvalueList.size();
        if (size == 0) return 0f;

        KeyFrame startKey = mKeyvalueList.get(0);
        KeyFrame endKey = mKeyvalueList.get(size - 1);
        // Progress before the first key time or after the last one clamps to that key's value.
        if (nProgress <= startKey.getTime()) {
            return startKey.getValue(i);
        }
        if (nProgress >= endKey.getTime()) {
            return endKey.getValue(i);
        }

        for (int index = 0; index < size - 1; index++) {
            KeyFrame curKey = mKeyvalueList.get(index);
            KeyFrame nextKey = mKeyvalueList.get(index + 1);
            if (nProgress >= curKey.getTime() && nProgress < nextKey.getTime()) {
                // Texture mode steps through whole values across the full start-to-end span rather
                // than per segment: start 0 and end 4 over times 0..1 give 5 steps of 0.2, so
                // progress 0.5 yields 0 + 2 = 2.
                if (bUseForAnimatedTexture) {
                    int totalValue = (int)(Math.abs(endKey.getValue(i) - startKey.getValue(i)) + 1);
                    float everyInterval = (endKey.getTime() - startKey.getTime()) / (float)totalValue;
                    int nDiffTime = (int)((nProgress - startKey.getTime()) / everyInterval);
                    if (curKey.getValue(i) < nextKey.getValue(i)) {
                        return startKey.getValue(i) + nDiffTime;
                    } else {
                        return startKey.getValue(i) - nDiffTime;
                    }
                } else {
                    // ratio is 1 at curKey's time and falls toward 0 at nextKey's time.
                    float ratio = (nextKey.getTime() - nProgress) / (nextKey.getTime() - curKey.getTime());
                    return a_2.a(1.0f, ratio, nextKey.getValue(i), curKey.getValue(i) * ratio);
                }

            }

        }

        return 0f;
    }

    /**
     * Blends just the first two keyframes linearly by nProgress, without clamping; it needs at
     * least two keyframes.
     */
    public int getIntegerValue(int i) {
        KeyFrame startKey = mKeyvalueList.get(0);
        KeyFrame endKey = mKeyvalueList.get(1);
        return (int)(startKey.getValue(i) + ((endKey.getValue(i) - startKey.getValue(i)) * nProgress));
    }


    public String getType() {
        return type;
    }

    public void setProgress(int ptsMs, int duration) {
        // Example: 400 ms of 800 gives 0.5.
        nProgress = (float)ptsMs / (float)duration;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseForTexture(boolean b) {
        bUseForAnimatedTexture = b;
    }
}
