/*
 * Describes the administrator option in the share dialog. The option is always enabled and uses a
 * fixed icon and a localised title. Its content carries only a channel info named "administrator".
 * Each getAction call returns a new AdministratorShareCallback bound to the same dialog, which
 * resets the dialog's listener when executed.
 */
package com.vivo.space.forum.widget;

import app.dimen.ResourceUtils;
import app.share2.ShareContent;
import app.share2.ShareOption;
import app.share2.ShareAction;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

public final class AdministratorShareItem implements ShareOption {
    final ShareNewActionDialog dialog;

    AdministratorShareItem(ShareNewActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getIconRes() {
        return com.vivo.space.forum.R.drawable.space_forum_activity_post_detail_share_administrator;
    }

    @Override
    public final ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        // The content holds nothing but this channel info, so any handler can tell this option
        // only by the "administrator" channel name.
        content.setInfo(new ShareChannelInfo("administrator"));
        return content;
    }

    @Override
    public final ShareAction getAction() {
        return new AdministratorShareCallback(dialog);
    }

    @Override
    public final String getTitle() {
        return ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_share_administrator_review);
    }
}
