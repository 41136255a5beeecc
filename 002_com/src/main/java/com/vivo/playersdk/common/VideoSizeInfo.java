package com.vivo.playersdk.common;

/** The size of the video being played, with the rotation and pixel ratio the view must apply. */
public final class VideoSizeInfo {
    public final int width;
    public final int height;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    public VideoSizeInfo(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    @Override
    public String toString() {
        return width + "x" + height + " rotation " + unappliedRotationDegrees + " ratio " + pixelWidthHeightRatio;
    }
}
