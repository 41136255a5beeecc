/*
 * Share-menu option that is always enabled and uses a fixed icon. Its content carries a channel
 * info named "personTop", and each getAction call returns a new PersonTopShareAction bound to the
 * same dialog. Its title switches between setting and cancelling the homepage-top state, based on
 * the dialog's post info.
 */
package com.vivo.space.forum.widget;

import app.dimen.ResourceUtils;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

public final class PersonTopShareItem implements ShareOption {

    final ShareNewActionDialog dialog;

    PersonTopShareItem(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareOption
    public final boolean isEnabled() {
        return true;
    }

    @Override // app.share2.ShareOption
    public final int getIconRes() {
        return com.vivo.space.forum.R.drawable.space_forum_activity_post_detail_share_person_top;
    }

    @Override // app.share2.ShareOption
    public final ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        content.setInfo(new ShareChannelInfo("personTop"));
        return content;
    }

    @Override // app.share2.ShareOption
    public final ShareAction getAction() {
        return new PersonTopShareAction(this.dialog);
    }

    @Override // app.share2.ShareOption
    public final String getTitle() {
        ForumShareActionBean actionBean = ShareNewActionDialog.getPostInfo(this.dialog);
        // With no post info, or when isPersonPostTop is false, the set-top title is shown. Only a
        // post that is already on top gets the cancel title.
        return ResourceUtils.getString2((actionBean == null || !actionBean.isPersonPostTop()) ? com.vivo.space.component.R.string.space_component_share_homepage_top : com.vivo.space.component.R.string.space_component_share_cancel_homepage_top);
    }
}
