/*
 * Share action for the report option. On execute it asks LoginHelper to run for the given context
 * with the dialog and the tag "forumReport". It then reports a click to the dialog with "3" and
 * the channel name from the share content's link data.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import account2.LoginHelper;
import share2.ShareChannelInfo;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;

public final class ReportShareAction implements ShareAction {

    final ShareNewActionDialog dialog;

    ReportShareAction(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareAction
    public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
        LoginHelper.getInstance().runWithoutTag(context, new Object[]{this.dialog, "forumReport"});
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
        ShareNewActionDialog.reportClickEvent(shareNewActionDialog, "3", channelName);
    }
}
