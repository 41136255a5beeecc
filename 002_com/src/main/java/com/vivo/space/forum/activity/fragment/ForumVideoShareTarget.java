/*
 * Image load target that turns a loaded video cover into a share card and passes it to the share
 * SDK. The bitmap is scaled to fit 1080x2160, centre-cropped to the 648:519 aspect and scaled to
 * 648x519. A play icon is then overlaid, and the card is shared with the video's description, URL,
 * footer and mini path. Intermediate bitmaps are recycled once the final copy exists, and
 * exceptions are caught.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.share2.ShareContent;
import com.google.android.exoplayer2.k1_2;
import com.vivo.space.component.share.SdkShareUtils;
import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.ForumExtend;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import share2.MiniShareData;

public final class ForumVideoShareTarget extends CustomTarget {
    final Context context;
    final ShareContent videoInfo;

    ForumVideoShareTarget(Context context, ShareContent shareContent) {
        super();
        this.context = context;
        this.videoInfo = shareContent;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj, Transition imageLoadListener) {
        Bitmap bitmap = (Bitmap) obj;
        ShareContent shareContent = this.videoInfo;
        try {
            Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.space_forum_video_share_play_icon);
            Bitmap bitmapScaleBitmapToFit = ForumExtend.scaleBitmapToFit(bitmap, 1080, 2160);
            float width = bitmapScaleBitmapToFit.getWidth();
            float height = bitmapScaleBitmapToFit.getHeight();
            float f = (float) 648 / 519;
            // Centre-crop to the 648x519 share aspect ratio
            float cropWidth;
            float cropHeight;
            // Example: a 1080x1920 bitmap is narrower than 648:519, so the crop keeps width 1080,
            // takes height 1080/f = 865, and starts (1920-865)/2 = 527 from the top. A 1920x1080
            // bitmap instead keeps its height, takes a width of about 1348, and starts 285 from
            // the left.
            if (width / height > f) {
                cropWidth = bitmapScaleBitmapToFit.getHeight() * f;
                cropHeight = height;
            } else {
                cropHeight = bitmapScaleBitmapToFit.getWidth() / f;
                cropWidth = width;
            }
            int i = (int) ((width - cropWidth) / 2);
            int i5 = (int) ((height - cropHeight) / 2);
            // The offsets are truncated to int, and Math.min keeps x plus width and y plus height
            // within the bitmap, as Bitmap.createBitmap requires.
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapScaleBitmapToFit, i, i5, (int) Math.min(cropWidth, width - i), (int) Math.min(cropHeight, height - i5));
            Bitmap bitmapScaleBitmapToFit2 = ForumExtend.scaleBitmapToFit(bitmapCreateBitmap, 648, 519);
            bitmapCreateBitmap.recycle();
            bitmapScaleBitmapToFit.recycle();
            Bitmap shareBitmap = ForumExtend.overlayBitmaps(bitmapScaleBitmapToFit2, bitmapDecodeResource);
            Context context = this.context;
            String description = shareContent.getDescription();
            String url = shareContent.getUrl();
            String footer = shareContent.getFooter();
            MiniShareData mediaData = shareContent.getMediaData();
            String miniPath;
            // miniPath ends up empty, not null, when there is no media data or its path is empty.
            if (!TextUtils.isEmpty(mediaData != null ? mediaData.getMiniPath() : null)) {
                MiniShareData mediaData2 = shareContent.getMediaData();
                miniPath = mediaData2 != null ? mediaData2.getMiniPath() : null;
            } else {
                miniPath = "";
            }
            SdkShareUtils.shareToWeChat(context, description, url, footer, shareBitmap, 0, false, 0, miniPath, shareBitmap);
        } catch (Exception e) {
            k1_2.c("shareVideoToWeChat onResourceReady error: ", e.getMessage(), "VideoDetailFragment");
        }
    }
}
