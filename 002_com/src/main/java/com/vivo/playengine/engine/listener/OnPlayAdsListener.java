package com.vivo.playengine.engine.listener;

/** Told about ads played before the content. Nothing in this program calls it yet. */
public interface OnPlayAdsListener {
}
