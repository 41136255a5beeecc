/*
 * Answers the live-photo controller's questions about one cover image in a sub-banner: its
 * address, its mute value, its list position and the auto-play switch. The callback keeps no play
 * state of its own. Auto-play is read from and written to the host layout's context when that
 * context implements the silent-listener interface, so callbacks whose hosts share that context
 * share one switch.
 */
package forum.delegate;

import android.content.Context;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.utils.ForumPostDetailShowLivePhotoController;

public final class ImageCoverCallback implements ForumPostDetailShowLivePhotoController.ILivePhotoListener {
    final ForumImagesBean cover;
    final PostDetailSubBannerDelegate listAdapter;
    final SubBannerImageLayout host;
    final ForumPostShowImageEntity entity;

    ImageCoverCallback(ForumImagesBean cover, PostDetailSubBannerDelegate listAdapter, SubBannerImageLayout host, ForumPostShowImageEntity entity) {
        this.cover = cover;
        this.listAdapter = listAdapter;
        this.host = host;
        this.entity = entity;
    }

    @Override
    public final boolean isAutoPlay() {
        // The context is read again on every call, and a context without the silent-listener
        // interface reports false.
        Context context = host.getContext();
        ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener listener;
        if (context instanceof ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener) {
            listener = (ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener) context;
        } else {
            listener = null;
        }

        return listener != null && listener.isAutoPlay();
    }

    /**
     * The switch belongs to the hosting page; a context without the silent listener keeps none.
     */
    @Override
    public final void setAutoPlay(boolean autoPlay) {
        Context context = host.getContext();
        if (context instanceof ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener) {
            ((ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener) context).setAutoPlay(autoPlay);
        }
    }

    @Override
    public final int getLiveMuteValue() {
        // A missing images bean gives a mute value of 0.
        ForumImagesBean images = this.entity.getImages();
        return images != null ? images.getLiveMute() : 0;
    }

    @Override
    public final String getCoverUrl() {
        // A null or empty webp address falls back to the plain url, so a cover whose webp is ""
        // returns getUrl().
        CharSequence webp = this.cover.getWebp();
        return webp != null && webp.length() != 0 ? this.cover.getWebp() : this.cover.getUrl();
    }

    @Override
    public final int getPosition() {
        // The position is asked of the adapter delegate at call time rather than cached, so it
        // follows the host's current place in the list.
        return PostDetailSubBannerDelegate.getPosition(this.listAdapter, this.host);
    }
}
