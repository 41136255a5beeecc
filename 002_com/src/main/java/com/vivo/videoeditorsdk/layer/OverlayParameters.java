/*
 * Exposes a transform's size and position under overlay names and copies it; each getter and
 * setter only forwards to the inherited size and position methods of TransformParameters.
 */
package com.vivo.videoeditorsdk.layer;

/** The placement of an overlay: its transform, with the size and position named as the overlay's. */
public class OverlayParameters extends TransformParameters {

    public OverlayParameters() {
    }

    public float getOverlayWidth() {
        return getWidth();
    }

    public float getOverlayHeight() {
        return getHeight();
    }

    public void setOverlaySize(float width, float height) {
        setSize(width, height);
    }

    public void setOverlayPosition(float x, float y) {
        setPosition(x, y);
    }

    @Override
    public OverlayParameters cloneItem() {
        OverlayParameters copy = new OverlayParameters();
        copy.scaleX = scaleX;
        copy.scaleY = scaleY;
        copy.scaleZ = scaleZ;
        copy.centerX = centerX;
        copy.centerY = centerY;
        copy.centerZ = centerZ;
        copy.rotationX = rotationX;
        copy.rotationY = rotationY;
        copy.rotationZ = rotationZ;
        // Scale, center and rotation are copied on all three axes, while width and height go
        // through the accessors and setSize.
        copy.setSize(getWidth(), getHeight());
        return copy;
    }
}
