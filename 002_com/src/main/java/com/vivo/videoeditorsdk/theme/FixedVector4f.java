/*
 * Stores a constant four-float vector, defaulting to (0, 0, 0, 1), that can also hold an RGB
 * colour.
 */
package com.vivo.videoeditorsdk.theme;

public class FixedVector4f implements Vector4f {
    float[] mValue = new float[]{0.0f, 0.0f, 0.0f, 1.0f};

    public FixedVector4f() {

    }

    public FixedVector4f(FixedVector4f value) {
        // A null source leaves the defaults.
        if (value != null) {
            mValue[0] = value.mValue[0];
            mValue[1] = value.mValue[1];
            mValue[2] = value.mValue[2];
            mValue[3] = value.mValue[3];
        }
    }

    public FixedVector4f(float x) {
        this(x, 0.0f, 0.0f, 1.0f);
    }

    public FixedVector4f(float x, float y) {
        // z and w keep their initializer values 0 and 1.
        mValue[0] = x;
        mValue[1] = y;
    }

    public FixedVector4f(float x, float y, float z) {
        mValue[0] = x;
        mValue[1] = y;
        mValue[2] = z;
        mValue[3] = 1.0f;
    }

    public FixedVector4f(float x, float y, float z, float w) {
        mValue[0] = x;
        mValue[1] = y;
        mValue[2] = z;
        mValue[3] = w;
    }

    @Override
    public float getFloatValue(int i) {
        return mValue[i];
    }

    public void setColorRGB(int color) {
        // Unpacks 0xRRGGBB into components in 0..1, ignoring the top byte and leaving w unchanged;
        // e.g. 0xFF8000 gives (1.0, about 0.502, 0).
        mValue[2] = (color & 0xff) / 255.0f;
        mValue[1] = ((color >> 8) & 0xff) / 255.0f;
        mValue[0] = ((color >> 16) & 0xff) / 255.0f;
    }

    public void setValue(int i, float value) {
        // Indexes of 4 or more are ignored; a negative index still throws.
        if (i >= mValue.length) return;
        mValue[i] = value;
    }

}
