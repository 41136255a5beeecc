/*
 * Share action for the fold-screen option. On execute it calls onShown on the dialog's listener,
 * if one is set. It then reports a click to the dialog with "10" and the channel name taken from
 * the share content's link data.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import share2.ShareChannelInfo;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class FoldScreenShareAction implements ShareAction {

    final ShareNewActionDialog dialog;

    FoldScreenShareAction(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareAction
    public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
        ShareDialogListener listener = ShareNewActionDialog.getCallback(this.dialog);
        if (listener != null) {
            listener.onShown();
        }
        ShareNewActionDialog shareNewActionDialog = this.dialog;
        // The channel name falls back to an empty string when the content, its link data or the
        // name is null, so the report never receives null.
        String channelName = "";
        if (shareContent != null) {
            ShareChannelInfo channelInfo = shareContent.getLinkData();
            if (channelInfo != null) {
                channelName = channelInfo.getChannelName();
            }
            if (channelName == null) {
                channelName = "";
            }
        }
        ShareNewActionDialog.reportClickEvent(shareNewActionDialog, "10", channelName);
    }
}
