/*
 * Builds one KeyFrame from its time and value attributes and, when finished, passes itself to its
 * parent builder's addChild so the parent can pick up the frame.
 */
package com.vivo.videoeditorsdk.themeloader;

import com.vivo.videoeditorsdk.theme.KeyFrame;

public class KeyframeBuilder extends EffectItemBuilder{
    KeyFrame mKeyFrame;
    static final String timeTAG = "time";
    static final String valueTAG = "value";

    KeyframeBuilder(){
        mKeyFrame = new KeyFrame();
    }

    @Override
    void buildFinish() {
        mParent.addChild(this);
    }

    @Override
    Object getResult() {
        return mKeyFrame;
    }

    @Override
    protected void addChild(EffectItemBuilder child) {

    }

    @Override
    public void setAttribute(String key, String value) {

        switch (key){
            case timeTAG:{
                float time = parseFloatString(value);
                mKeyFrame.setTime(time);
                break;
            }
            case valueTAG:{
                // Up to three space-separated floats are read; missing ones stay 0 and extra ones
                // are dropped, so "1 0.5" gives (1, 0.5, 0).
                String[] names = value.split(" ");
                float[] values = new float[3];
                for (int i=0; i<names.length && i<3; i++) {
                    values[i] = parseFloatString(names[i]);
                }
                mKeyFrame.setKeyValue(values[0], values[1], values[2]);
                break;
            }
        }

    }
}
