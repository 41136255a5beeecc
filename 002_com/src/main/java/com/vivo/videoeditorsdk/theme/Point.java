package com.vivo.videoeditorsdk.theme;

/**
 * A vertex of a drawn shape: where it lies, its colour and its texture coordinate. Each may be an
 * animated value, read again at every frame.
 */
public class Point {
    Vector4f mLocation;
    Vector4f mColor;
    Vector4f mTexcoordinate;

    public Vector4f getLocation() {
        return mLocation;
    }

    public void setLocation(Vector4f location) {
        mLocation = location;
    }

    public Vector4f getColor() {
        return mColor;
    }

    public void setColor(Vector4f color) {
        mColor = color;
    }

    public Vector4f getTexcoordinate() {
        return mTexcoordinate;
    }

    public void setTexcoordinate(Vector4f texcoordinate) {
        mTexcoordinate = texcoordinate;
    }
}
