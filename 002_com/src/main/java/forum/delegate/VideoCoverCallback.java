/*
 * Answers the live-photo controller's questions about one cover in a sub-banner: its address, its
 * mute value, its list position and the auto-play switch. It also adds setMuted. The callback
 * keeps no play state; auto-play and mute both go to the host layout's context when that context
 * implements the silent-listener interface, and callbacks whose hosts share that context share
 * that state. Without the interface, auto-play reads false and every write is dropped.
 */
package forum.delegate;

import android.content.Context;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.utils.ForumPostDetailShowLivePhotoController;

public final class VideoCoverCallback implements ForumPostDetailShowLivePhotoController.ILivePhotoListener {
    final ForumImagesBean cover;
    final PostDetailSubBannerDelegate listAdapter;
    final SubBannerImageLayout host;
    final ForumPostShowImageEntity entity;

    VideoCoverCallback(ForumImagesBean cover, PostDetailSubBannerDelegate listAdapter, SubBannerImageLayout host, ForumPostShowImageEntity entity) {
        this.cover = cover;
        this.listAdapter = listAdapter;
        this.host = host;
        this.entity = entity;
    }

    @Override
    public final boolean isAutoPlay() {
        // The context is read again on every call rather than stored, so the answer follows the
        // host view's current context.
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

    /**
     * The mute choice is forwarded as the page's live-photo silent flag; when the host context
     * lacks the silent-listener interface, nothing happens.
     */
    public final void setMuted(boolean muted) {
        Context context = host.getContext();
        ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener listener;
        if (context instanceof ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener) {
            listener = (ForumPostDetailShowLivePhotoController.ILivePhotoSilentListener) context;
        } else {
            listener = null;
        }

        if (listener != null) {
            listener.setLivePhotoSilent(muted);
        }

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
