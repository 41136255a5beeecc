/*
 * Interface with a single callback, onShareFinished, for implementers.
 */
package com.vivo.space.forum.share.activity;

public interface ShareActionListener {
    void onShareFinished();
}
