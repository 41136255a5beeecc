package com.vivo.playengine.engine.listener;

/** Told when a switch to another definition (quality) has finished. */
public interface OnDefinitionChangeCompleteListener {
    void onChangeCompleted();
}
