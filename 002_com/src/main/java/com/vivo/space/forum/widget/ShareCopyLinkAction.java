/*
 * Supplies the always-enabled copy-link entry of the share dialog: an icon, a localized title,
 * content and an action. The content carries a "link" channel tag and the copy link taken from the
 * dialog's post info. The action copies the content's link to the clipboard and then reports the
 * click through the same dialog, together with the content's channel name. Both content and action
 * go through the dialog captured in the constructor, so the post info must be on the dialog before
 * getContent runs.
 */
package com.vivo.space.forum.widget;

import android.content.Context;

import com.vivo.space.component.share.component.util.ShareUtils;

import app.dimen.ResourceUtils;
import app.share2.ShareAction;
import app.share2.ShareCallbackProxy;
import app.share2.ShareContent;
import app.share2.ShareOption;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

public final class ShareCopyLinkAction implements ShareOption {
    final ShareNewActionDialog dialog;

    ShareCopyLinkAction(ShareNewActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getIconRes() {
        return com.vivo.space.forum.R.drawable.space_forum_activity_post_detail_share_copy;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_share_copy_link);
    }

    @Override
    public ShareContent getContent() {
        ForumShareActionBean postInfo;
        String copyLink;
        String str = "link";
        ShareChannelInfo shareChannelInfo;
        shareChannelInfo = new ShareChannelInfo(str);
        postInfo = ShareNewActionDialog.getPostInfo(dialog);
        // When the dialog has no post info, the copy value is left null rather than throwing.
        copyLink = postInfo != null ? postInfo.getCopyLink() : null;
        ShareEventDataImp shareOptionData = new ShareEventDataImp();
        shareOptionData.setInfo(shareChannelInfo);
        shareOptionData.setCopy(copyLink);
        return shareOptionData;
    }

    @Override
    public ShareAction getAction() {
        return new ShareAction() {
            @Override
            public final void execute(Context context, ShareContent shareContent, ShareCallbackProxy shareCallbackProxy) {
                String string;
                // Default channel name for the report, used when the content, its link data or the
                // name is null.
                String str = "";
                // A null content or null link becomes an empty string, so the clipboard call
                // always gets non-null text.
                String link = shareContent != null ? shareContent.getLink() : null;
                if (link != null) {
                    string = link;
                } else {
                    string = "";
                }
                // The clipboard copy keeps only the link the configured pattern finds in the text.
                ShareUtils.ShareActions.copyLinkToClipboard(context, string);
                if (shareContent != null) {
                    ShareChannelInfo linkData = shareContent.getLinkData();
                    if (linkData != null) {
                        String channelName = linkData.getChannelName();
                        if (channelName != null) {
                            str = channelName;
                        }
                    }
                }
                // The report comes after the copy and uses the fixed code "1" for this option; the
                // delete option uses "5".
                ShareNewActionDialog.reportClickEvent(dialog, "1", str);
            }
        };
    }
}
