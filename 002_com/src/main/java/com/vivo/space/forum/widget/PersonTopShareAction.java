/*
 * Share action for the homepage-top option. On execute it calls onRefreshed on the dialog's
 * listener, if one is set. It then reports a click to the dialog with "9" and the channel name
 * from the share content's link data.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import share2.ShareChannelInfo;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class PersonTopShareAction implements ShareAction {

    final ShareNewActionDialog dialog;

    PersonTopShareAction(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareAction
    public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
        ShareDialogListener listener = ShareNewActionDialog.getCallback(this.dialog);
        if (listener != null) {
            listener.onRefreshed();
        }
        ShareNewActionDialog shareNewActionDialog = this.dialog;
        // Falls back to an empty string when the content, its link data or the name is null, so
        // the report never receives null.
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
        ShareNewActionDialog.reportClickEvent(shareNewActionDialog, "9", channelName);
    }
}
