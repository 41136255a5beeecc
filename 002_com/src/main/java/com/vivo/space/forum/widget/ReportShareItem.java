/*
 * Share-menu option that is always enabled and shows a fixed report icon and title. Its content
 * carries a channel info named "report", and each getAction call returns a new ReportShareAction
 * bound to the same dialog.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import app.dimen.ResourceUtils;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

public final class ReportShareItem implements ShareOption {

    /**
     * The item only passes this dialog on to the action; it reads nothing from it itself.
     */
    final ShareNewActionDialog dialog;

    ReportShareItem(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareOption
    public final boolean isEnabled() {
        return true;
    }

    @Override // app.share2.ShareOption
    public final int getIconRes() {
        return R.drawable.space_forum_activity_post_detail_share_report;
    }

    @Override // app.share2.ShareOption
    public final ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        content.setInfo(new ShareChannelInfo("report"));
        return content;
    }

    @Override // app.share2.ShareOption
    public final ShareAction getAction() {
        return new ReportShareAction(this.dialog);
    }

    @Override // app.share2.ShareOption
    public final String getTitle() {
        return ResourceUtils.getString2(R.string.space_forum_detail_report);
    }
}
