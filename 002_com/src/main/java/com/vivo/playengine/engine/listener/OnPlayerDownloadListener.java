package com.vivo.playengine.engine.listener;

/** Told how a media download goes. Nothing in this program calls it yet. */
public interface OnPlayerDownloadListener {
}
