/*
 * Dialog button handler that forwards a delete confirmation to the video detail fragment.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

public final class VideoDetailDialogClickListener implements DialogInterface.OnClickListener {
    private final VideoDetailFragment fragment;

    public VideoDetailDialogClickListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoDetailFragment.onDeleteConfirmed(fragment, dialogInterface);
    }
}
