/*
 * Callback with two events: an int progress update and completion.
 */
package com.vivo.space.forum.utils;

public interface LivePhotoListener {
    void onProgressChanged(int totalPlayTimeMs);

    void onFinished();
}
