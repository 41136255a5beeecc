/*
 * Share option that saves the share thumbnail to the album. It reports itself disabled when only
 * the poster may be shared and tags its share data with the "xiazai" channel. Its action is a
 * SaveImageAction that points back to this item. SaveImageCallback later reads the owner, the
 * onlyPoster flag, the share URL and the description to offer sharing of the saved image.
 */
package web.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.R;

import app.share2.ShareAction;
import app.share2.ShareContent;
import app.share2.ShareOption;

import share2.ShareChannelInfo;
import share2.ShareEventDataImp;

final class DownloadShareItem implements ShareOption {
    final NavViewBehavior owner;
    final boolean onlyPoster;
    final String shareUrl;
    final String shareDesc;

    DownloadShareItem(NavViewBehavior owner, boolean onlyPoster, String shareUrl, String shareDesc) {
        this.owner = owner;
        this.onlyPoster = onlyPoster;
        this.shareUrl = shareUrl;
        this.shareDesc = shareDesc;
    }

    @Override
    public final boolean isEnabled() {
        return !this.onlyPoster;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.space_web_share_item_download;
    }

    @Override
    @Nullable
    public final ShareContent getContent() {
        ShareEventDataImp mSelectShareData = new ShareEventDataImp();
        ShareChannelInfo content = new ShareChannelInfo("xiazai");
        mSelectShareData.setInfo(content);
        return mSelectShareData;
    }

    @Override
    @NonNull
    public final ShareAction getAction() {
        return new SaveImageAction(this);
    }

    @Override
    @NonNull
    public final String getTitle() {
        // The title string is resolved through the owner's context each time it is requested.
        return NavViewBehavior.getContext(owner).getResources().getString(R.string.space_web_share_to_download);
    }
}
