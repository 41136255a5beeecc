/*
 * Runs when the share panel's edit entry is chosen. It first tells the dialog's share listener to
 * cancel, then reports a click event with code "4" and the channel name taken from the share
 * content.
 */
package com.vivo.space.forum.widget;

import android.content.Context;

import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import share2.ShareChannelInfo;

public final class EditShareActionHandler implements ShareAction {
    EditShareActionHandler(ShareNewActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void execute(Context activity, ShareContent content, ShareCallbackProxy callback) {
        // A null listener is skipped, and the click is still reported.
        ShareDialogListener listener = ShareNewActionDialog.getCallback(this.dialog);
        if (listener != null) {
            listener.onCancel();
        }
        // The channel stays an empty string when the content, its link data or the channel name is
        // null, so reportClickEvent never gets a null channel.
        String channel = "";
        if (content != null) {
            ShareChannelInfo channelInfo = content.getLinkData();
            if (channelInfo != null) {
                String channelName = channelInfo.getChannelName();
                if (channelName != null) {
                    channel = channelName;
                }
            }
        }
        ShareNewActionDialog.reportClickEvent(this.dialog, "4", channel);
    }

    final ShareNewActionDialog dialog;
}
