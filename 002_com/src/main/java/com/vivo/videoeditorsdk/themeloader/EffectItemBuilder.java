package com.vivo.videoeditorsdk.themeloader;

import com.vivo.videoeditorsdk.theme.FixedVector4f;
import com.vivo.videoeditorsdk.theme.Vector4f;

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

    /**
     * A location: "@id" names an animated value of the host effect, otherwise space-separated
     * floats fill the components in order, e.g. "0.5 0.25" gives (0.5, 0.25, 0, 1).
     */
    Vector4f getLocationByString(String value) {
        if (value.charAt(0) == '@') {
            return getHostEffect().findAnimatedValueByID(value.substring(1));
        }
        return parseFloats(value);
    }

    /**
     * A colour: "@id" names an animated value, "#RRGGBB" or "#AARRGGBB" a hex colour (alpha 1
     * when not given), otherwise space-separated floats r g b a.
     */
    Vector4f getVectorColorByString(String value) {
        if (value.charAt(0) == '@') {
            return getHostEffect().findAnimatedValueByID(value.substring(1));
        }
        if (value.charAt(0) == '#') {
            long color = Long.parseLong(value.substring(1), 16);
            FixedVector4f vector = new FixedVector4f();
            vector.setColorRGB((int) (color & 0xffffff));
            if (value.length() > 7) {
                vector.setValue(3, ((color >> 24) & 0xff) / 255.0f);
            }
            return vector;
        }
        return parseFloats(value);
    }

    /**
     * A vector value: "@id" names an animated value of the host effect, otherwise space-separated
     * floats, as in "1 0.5".
     */
    Vector4f getVectorValue(String value) {
        return getLocationByString(value);
    }

    /**
     * One number of the description, surrounding blanks ignored: "0.25" gives 0.25.
     */
    float parseFloatString(String value) {
        return Float.parseFloat(value.trim());
    }

    private static FixedVector4f parseFloats(String value) {
        FixedVector4f vector = new FixedVector4f();
        String[] names = value.trim().split(" +");
        for (int i = 0; i < names.length; i++) {
            vector.setValue(i, Float.parseFloat(names[i]));
        }
        return vector;
    }
}
