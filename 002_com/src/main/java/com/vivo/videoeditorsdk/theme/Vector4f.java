package com.vivo.videoeditorsdk.theme;

/** A value of up to four components (x, y, z, w), read by index 0 to 3. */
public interface Vector4f {
    float getFloatValue(int index);
}
