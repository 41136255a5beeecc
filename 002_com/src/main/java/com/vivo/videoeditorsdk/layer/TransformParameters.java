/*
 * Mutable holder for a layer's position, scale, rotation and size on up to three axes, plus flags
 * saying which kinds of transform are enabled. The no-argument constructor gives centre 0, scale
 * 1, rotation 0 and a size of 2.0 on each side. The static helpers compute a default size that
 * keeps a video's aspect ratio, with the longer side at 2.0. cloneItem and equals both cover the
 * geometric fields but not the enable flags.
 */
package com.vivo.videoeditorsdk.layer;

public class TransformParameters {
    public float scaleX, scaleY, scaleZ;
    public float centerX, centerY, centerZ;
    public float rotationX, rotationY, rotationZ;
    /**
     * Defaults to 2.0 on each axis, the same value the default size helpers give the longer side.
     */
    public float nWidth = DEFAULT_VALUE;
    public float nHeight = DEFAULT_VALUE;
    /**
     * Package-private; read through the isEnable getters and set one at a time or all together
     * with setEnableAll.
     */
    boolean isEnableTranslate = true, isEnableScale = true, isEnableRotation = true;
    static final float DEFAULT_VALUE = 2.0f;

    public TransformParameters() {
        this(0f, 0f, 0f);
    }

    TransformParameters(float centerX, float centerY, float centerZ) {
        this(centerX, centerY, centerZ, 1f, 1f, 1f, 0f, 0f, 0f);
    }

    TransformParameters(float centerX, float centerY, float centerZ, float scaleX, float scaleY, float scaleZ, float rotationX, float rotationY, float rotationZ) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.rotationZ = rotationZ;
    }

    public void setEnableAll(boolean b) {
        this.isEnableRotation = b;
        this.isEnableScale = b;
        this.isEnableTranslate = b;
    }

    public void setEnableTranslate(boolean b) {
        this.isEnableTranslate = b;
    }

    public void setEnableScale(boolean b) {
        this.isEnableScale = b;
    }

    public void setEnableRotation(boolean b) {
        this.isEnableRotation = b;
    }

    public boolean isEnableRotation() {
        return isEnableRotation;
    }

    public boolean isEnableScale() {
        return isEnableScale;
    }

    public boolean isEnableTranslate() {
        return isEnableTranslate;
    }

    public void setScale(float sx, float sy, float sz) {
        this.scaleX = sx;
        this.scaleY = sy;
        this.scaleZ = sz;
    }

    public void setPosition(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void setRotation(float rx, float ry, float rz) {
        this.rotationX = rx;
        this.rotationY = ry;
        this.rotationZ = rz;
    }

    public float getPositionX() {
        return centerX;
    }

    public float getPositionY() {
        return centerY;
    }

    public void setSize(float nWidth, float nHeight) {
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }

    public float getWidth() {
        return nWidth;
    }

    public float getHeight() {
        return nHeight;
    }

    /**
     * The copy gets fresh enable flags, all true, whatever this object holds.
     */
    public TransformParameters cloneItem() {
        TransformParameters t = new TransformParameters(centerX, centerY, centerZ, scaleX, scaleY, scaleZ, rotationX, rotationY, rotationZ);
        t.setSize(nWidth, nHeight);
        return t;
    }

    /**
     * Starts with Object's class name and identity hash, so two equal transforms still print
     * differently.
     */
    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(super.toString());

        stringBuilder.append(" size: ").append(nWidth).append("x").append(nHeight);

        stringBuilder.append(" position : ").append(centerX).append(", ").append(centerY).append(", ").append(centerZ);
        stringBuilder.append(" scale : ").append(scaleX).append(", ").append(scaleY).append(", ").append(scaleZ);
        stringBuilder.append(" rotation : ").append(rotationX).append(", ").append(rotationY).append(", ").append(rotationZ);

        return stringBuilder.toString();
    }

    /**
     * For landscape 1920×1080 the width is 2.0 × 1080 / 1920 = 1.125 and the height is 2.0; for
     * portrait the roles swap, and for a square both are 2.0.
     */
    public static float calculateDefaultWidth(float nVideoWidth, float nVideoHeight) {
        if (nVideoWidth > nVideoHeight) {
            return DEFAULT_VALUE * nVideoHeight / nVideoWidth;
        } else {
            return DEFAULT_VALUE;
        }
    }

    public static float calculateDefaultHeight(float nVideoWidth, float nVideoHeight) {
        if (nVideoWidth > nVideoHeight) {
            return DEFAULT_VALUE;
        } else {
            return DEFAULT_VALUE * nVideoWidth / nVideoHeight;
        }
    }

    /**
     * Takes a TransformParameters, so it is an overload of Object.equals rather than an override;
     * it compares the eleven geometric fields with exact float equality.
     */
    public boolean equals(TransformParameters t1) {
        if (t1.centerX == centerX && t1.centerY == centerY && t1.centerZ == centerZ
                && t1.scaleX == scaleX && t1.scaleY == scaleY && t1.scaleZ == scaleZ
                && t1.rotationX == rotationX && t1.rotationY == rotationY && t1.rotationZ == rotationZ
                && t1.nWidth == nWidth && t1.nHeight == nHeight)
            return  true;
        return false;
    }
}
