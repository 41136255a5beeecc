/*
 * Builds a Sequence from start, end, count, id, seed and type attributes and collects the
 * Renderable results of its child builders. When finished, it attaches the host effect, calls
 * calculate and passes itself to its parent.
 */
package com.vivo.videoeditorsdk.themeloader;

import com.google.android.exoplayer2.h3_2;
import com.vivo.videoeditorsdk.theme.Renderable;
import com.vivo.videoeditorsdk.theme.Sequence;

public class SequenceBuilder extends EffectItemBuilder {

    Sequence mSequence;
    String TAG = "SequenceBuilder";

    public SequenceBuilder(){
        mSequence = new Sequence();
    }

    @Override
    void setAttribute(String key, String value) {
        switch (key){
            case "start":
                mSequence.setStart(getVectorValue(value));
                break;
            case "count":
                // Integer.parseInt throws NumberFormatException on a count or seed that is not an
                // integer.
                mSequence.setCount(Integer.parseInt(value));
                break;
            case "end":
                mSequence.setEnd(getVectorValue(value));
                break;
            case "id":
                h3_2.a("setAttribute id ", value, TAG);
                mSequence.setID(value);
                break;
            case "seed":
                mSequence.setSeed(Integer.parseInt(value));
                break;
            case "type":
                mSequence.setType(value);
                break;
        }
    }

    @Override
    Object getResult() {
        return mSequence;
    }

    @Override
    void buildFinish() {
        // The host effect is attached before calculate is called, and the parent receives this
        // builder only after that.
        mSequence.setHostEffect(getHostEffect());
        mSequence.calculate();

        EffectItemBuilder parent = getParent();
        parent.addChild(this);
    }

    @Override
    protected void addChild(EffectItemBuilder child) {
        // Each child's result is cast to Renderable. A result of another type throws
        // ClassCastException, and a null result is passed on as it is.
        mSequence.addChild((Renderable) child.getResult());
    }

}
