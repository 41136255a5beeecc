/*
 * Share-menu option whose icon and title switch between a split-screen and a full-screen variant,
 * based on the dialog's post info. It is always enabled, and its content carries a channel info
 * named "delete". Each getAction call returns a new FoldScreenShareAction bound to the same
 * dialog.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import app.dimen.ResourceUtils;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

public final class FoldScreenShareItem implements ShareOption {

    final ShareNewActionDialog dialog;

    FoldScreenShareItem(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareOption
    public final boolean isEnabled() {
        return true;
    }

    @Override // app.share2.ShareOption
    public final int getIconRes() {
        ForumShareActionBean actionBean = ShareNewActionDialog.getPostInfo(this.dialog);
        // A missing post info is treated like isToFull returning false, so the split-screen icon
        // is chosen. For example, null info gives the split icon, and info with isToFull true
        // gives the full icon.
        return (actionBean == null || !actionBean.isToFull()) ? R.drawable.space_forum_activity_post_detail_share_fold_split : R.drawable.space_forum_activity_post_detail_share_fold_full;
    }

    @Override // app.share2.ShareOption
    public final ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        content.setInfo(new ShareChannelInfo("delete"));
        return content;
    }

    @Override // app.share2.ShareOption
    public final ShareAction getAction() {
        return new FoldScreenShareAction(this.dialog);
    }

    @Override // app.share2.ShareOption
    public final String getTitle() {
        ForumShareActionBean actionBean = ShareNewActionDialog.getPostInfo(this.dialog);
        // Uses the same test as getIconRes, so the title always matches the icon shown.
        return ResourceUtils.getString2((actionBean == null || !actionBean.isToFull()) ? R.string.space_forum_detail_fold_split_screen : R.string.space_forum_detail_fold_full_screen);
    }
}
