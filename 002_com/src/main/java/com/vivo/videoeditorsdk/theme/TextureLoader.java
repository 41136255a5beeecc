package com.vivo.videoeditorsdk.theme;

/** Gives the GL texture id of a named image of an effect package. */
public interface TextureLoader {
    int getTextureByName(String textureName);
}
