/*
 * Dialog button listener that passes the captured string and fragment to
 * ShareTextFragment.onVideoDeleted. It reacts the same way to every button it is attached to,
 * because the index is ignored.
 */
package com.vivo.space.forum.share.fragment;

import android.content.DialogInterface;

public final class ShareTextConfirmListener implements DialogInterface.OnClickListener {
    public final String content;
    public final ShareTextFragment textFragment;

    public ShareTextConfirmListener(ShareTextFragment shareTextFragment, String str) {
        this.textFragment = shareTextFragment;
        this.content = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareTextFragment.onVideoDeleted(this.textFragment, this.content);
    }
}
