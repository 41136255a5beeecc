/*
 * Callbacks for share UI: per-media-type enable check, start, cancel and progress.
 */
package com.vivo.space.forum.share.activity;

public interface ShareUiCallback {
    boolean isShareEnabled(int mediaType);

    void onShareCancelled();

    void onShareStarted();

    void setShareProgress(int progress);
}
