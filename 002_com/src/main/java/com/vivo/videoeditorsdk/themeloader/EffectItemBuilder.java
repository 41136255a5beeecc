package com.vivo.videoeditorsdk.themeloader;

/**
 * One element of an effect package's description while it is read: it takes the element's
 * attributes, collects its children, and when the element ends hands its result to its parent.
 * The host effect keeps what elements share by id.
 */
public abstract class EffectItemBuilder {
    EffectItemBuilder mParent;
    private ExtensibleEffect mHostEffect;

    public EffectItemBuilder getParent() {
        return mParent;
    }

    /** Set by the reader when the element opens inside another one. */
    public void setParent(EffectItemBuilder parent) {
        mParent = parent;
    }

    /** The effect being read, where named textures and animated values are kept. */
    public ExtensibleEffect getHostEffect() {
        return mHostEffect;
    }

    public void setHostEffect(ExtensibleEffect hostEffect) {
        mHostEffect = hostEffect;
    }

    /** Applies every attribute in order; keys and values pair by index. */
    public void setAttributes(String[] keys, String[] values) {
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            setAttribute(keys[i], values[i]);
        }
    }

    abstract void setAttribute(String key, String value);

    /** What the element built (a point, a keyframe, a texture ...). */
    abstract Object getResult();

    /** Called when the element ends. */
    abstract void buildFinish();

    protected abstract void addChild(EffectItemBuilder child);
}
