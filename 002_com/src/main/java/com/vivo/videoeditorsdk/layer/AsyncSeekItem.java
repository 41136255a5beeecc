package com.vivo.videoeditorsdk.layer;

/**
 * An item that seeks in the background and reports when it is there.
 */
public interface AsyncSeekItem {
    interface OnSeekCompleteListener {
        void onSeekComplete(Object seekItem);
    }

    int seekToAsync(int pts, OnSeekCompleteListener listener);

    void updateSeekPosition(int pts);
}
