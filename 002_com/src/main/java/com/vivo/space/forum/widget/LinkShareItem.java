/*
 * Share-menu option that is always enabled and shows a fixed visible-range icon and title. Its
 * content carries a channel info named "link".
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import app.dimen.ResourceUtils;
import share2.ShareChannelInfo;
import share2.ShareEventDataImp;
import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

public final class LinkShareItem implements ShareOption {

    final ShareNewActionDialog dialog;

    LinkShareItem(ShareNewActionDialog shareNewActionDialog) {
        this.dialog = shareNewActionDialog;
    }

    @Override // app.share2.ShareOption
    public final boolean isEnabled() {
        return true;
    }

    @Override // app.share2.ShareOption
    public final int getIconRes() {
        return R.drawable.space_forum_post_visible_range;
    }

    @Override // app.share2.ShareOption
    public final ShareContent getContent() {
        ShareEventDataImp content = new ShareEventDataImp();
        content.setInfo(new ShareChannelInfo("link"));
        return content;
    }

    @Override // app.share2.ShareOption
    public final ShareAction getAction() {
        // Each call builds a fresh LinkShareAction. The action keeps only the dialog reference, so
        // every instance behaves the same.
        return new LinkShareAction(this.dialog);
    }

    @Override // app.share2.ShareOption
    public final String getTitle() {
        return ResourceUtils.getString2(R.string.space_forum_post_visible_range);
    }
}
