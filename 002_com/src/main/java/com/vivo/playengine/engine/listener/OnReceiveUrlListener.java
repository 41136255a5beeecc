package com.vivo.playengine.engine.listener;

/** Told the address the player actually plays. Nothing in this program calls it yet. */
public interface OnReceiveUrlListener {
}
