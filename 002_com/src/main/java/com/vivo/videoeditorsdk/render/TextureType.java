package com.vivo.videoeditorsdk.render;

/** What a render source's texture holds: a plain 2D image, a solid colour or an external (camera/decoder) image. */
public enum TextureType {
    Bitmap,
    Color,
    ExternalImage
}
