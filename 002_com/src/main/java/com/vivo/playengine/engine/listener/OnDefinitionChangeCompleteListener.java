package com.vivo.playengine.engine.listener;

/** Told when a switch to another definition (quality) has finished. */
public interface OnDefinitionChangeCompleteListener {
    /** Whether the player is to switch to the new definition now. */
    boolean onChangeCompleted();
}
