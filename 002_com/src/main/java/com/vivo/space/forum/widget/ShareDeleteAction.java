/*
 * Supplies the always-enabled delete entry of the share dialog. Its content holds only a "delete"
 * channel tag and no link. When run, the action calls onRefresh on the dialog's listener if one is
 * set, and then reports click code "5" with the content's channel name through the same dialog.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.content.Context;


import app.dimen.ResourceUtils;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import app.share2.ShareOption;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

public final class ShareDeleteAction implements ShareOption {
    final ShareNewActionDialog dialog;

    ShareDeleteAction(ShareNewActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getIconRes() {
        return R.drawable.space_forum_activity_post_detail_share_delete;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString2(R.string.space_forum_detail_delete);
    }

    @Override
    public ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        content.setInfo(new ShareChannelInfo("delete"));
        return content;
    }

    @Override
    public ShareAction getAction() {
        return new ShareAction() {
            @Override
            public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
                ShareNewActionDialog shareNewActionDialog = dialog;
                ShareDialogListener callback = ShareNewActionDialog.getCallback(shareNewActionDialog);
                // A missing listener only skips the refresh; the click report still runs.
                if (callback != null) {
                    callback.onRefresh();
                }
                ShareChannelInfo linkData;
                String channelName;
                // The assignments inside the condition walk from content to link data to channel
                // name, and a null at any step gives an empty channel name.
                if (shareContent == null || (linkData = shareContent.getLinkData()) == null
                        || (channelName = linkData.getChannelName()) == null) {
                    channelName = "";
                }
                ShareNewActionDialog.reportClickEvent(shareNewActionDialog, "5", channelName);
            }
        };
    }
}
