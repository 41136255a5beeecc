/*
 * Defines the edit entry of a share panel as a ShareOption that is always enabled and shows the
 * edit icon with the localized edit title. Its content carries a channel info named "edit". Its
 * action is a new EditShareActionHandler bound to the same dialog, which reads that name back as
 * the channel when it reports the click.
 */
package com.vivo.space.forum.widget;

import app.dimen.ResourceUtils;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;
import com.vivo.space.forum.R;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

public final class EditShareAction implements ShareOption {
    final ShareNewActionDialog dialog;

    EditShareAction(ShareNewActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.space_forum_activity_post_detail_share_edit;
    }

    @Override
    public final ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        // The handler sends this name as the channel in its click report.
        content.setInfo(new ShareChannelInfo("edit"));
        return content;
    }

    @Override
    public final ShareAction getAction() {
        return new EditShareActionHandler(this.dialog);
    }

    @Override
    public final String getTitle() {
        return ResourceUtils.getString2(R.string.space_forum_detail_edit);
    }
}
