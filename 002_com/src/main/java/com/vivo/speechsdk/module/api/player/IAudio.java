package com.vivo.speechsdk.module.api.player;

/**
 * What the player reports about the audio it plays, such as an AudioFrame (a span of audio mapped
 * to a span of text).
 */
public interface IAudio {
}
