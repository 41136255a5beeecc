/*
 * Image-load callback for a topic image row's cover. A loaded bitmap is shown center-cropped. On
 * failure, the bean's first image is loaded again with the same options. Start and clear events do
 * nothing.
 */
package com.vivo.space.search.searchresult.forum.viewholder;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import app.image.LoadCallback;
import app.image3.DownloadOption;
import app.image3.NetImageLoader;
import com.vivo.space.search.searchresult.data.SearchTopicImageBean;

final class TopicImageLoadCallback implements LoadCallback {
    final SearchForumTopicImgHolder holder;
    final SearchTopicImageBean bean;
    /**
     * Options reused unchanged for the reload in onLoadFailed.
     */
    final DownloadOption options;

    TopicImageLoadCallback(SearchForumTopicImgHolder holder, SearchTopicImageBean bean, DownloadOption options) {
        this.holder = holder;
        this.bean = bean;
        this.options = options;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap resource) {
        Log.e("xxxxx", "onResourceFinish");
        // Skips the update when the holder has no cover image or the bitmap is null.
        if (null != SearchForumTopicImgHolder.getCoverImage(holder) && null != resource) {
            SearchForumTopicImgHolder.getCoverImage(holder).setScaleType(ImageView.ScaleType.CENTER_CROP);
            SearchForumTopicImgHolder.getCoverImage(holder).setImageBitmap(resource);
        }
    }

    @Override
    public final void onLoadFailed() {
        // There is no reload when the bean has no image list or an empty one.
        if (bean.getImages() != null && !bean.getImages().isEmpty()) {
            String coverUrl = bean.getImages().get(0).getUrl();
            NetImageLoader.displayWithCallback(holder.getContext(), coverUrl, SearchForumTopicImgHolder.getCoverImage(holder), options);
        }
    }
}
