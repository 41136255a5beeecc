/*
 * Callback interface; a caller invokes onDone to signal that an action has finished.
 */
package com.vivo.space.forum.utils;

public interface ActionCallback {
    void onDone();
}
