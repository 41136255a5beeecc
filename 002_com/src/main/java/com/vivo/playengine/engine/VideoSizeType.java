package com.vivo.playengine.engine;

/** How a video is scaled into its view; no player picks one yet (IRealPlayer.setAspectRatio ignores it). */
public enum VideoSizeType {
}
