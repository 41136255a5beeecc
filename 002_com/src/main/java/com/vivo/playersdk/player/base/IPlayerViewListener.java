package com.vivo.playersdk.player.base;

/**
 * A player listener that is also told the video's size as the kernel gives it (with rotation and
 * pixel ratio), for the view that draws it.
 */
public interface IPlayerViewListener extends IPlayerListener, BasePlayerImpl.PlayerViewListener {
}
