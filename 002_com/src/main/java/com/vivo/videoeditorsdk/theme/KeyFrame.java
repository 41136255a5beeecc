package com.vivo.videoeditorsdk.theme;

/**
 * One key of an animated value: its time as a fraction of the animation (negative until set, when
 * the keys are spread evenly) and up to three values, the fourth being 1.
 */
public class KeyFrame {
    private float time = -1f;
    private final float[] values = {0f, 0f, 0f, 1f};

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setKeyValue(float x, float y, float z) {
        values[0] = x;
        values[1] = y;
        values[2] = z;
    }

    public float getValue(int index) {
        return values[index];
    }
}
