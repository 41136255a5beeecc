/*
 * Overlays image data on another ShareContent. Most getters read through to the wrapped content,
 * but the thumbnail and source come from the ShareImgInfo. A content type of 2 is reported as 0
 * when the image data holds neither a path nor a bitmap.
 */
package app.share3;

import android.graphics.Bitmap;

import app.share2.ShareContent;
import share2.MiniShareData;
import share2.ShareChannelInfo;
import app.share4.ShareImgInfo;

/**
 * [ImageShareInfo]是一种用于ShareBoard分享的数据结构，主要包含info和imageData两个数据字段。
 */
public final class ImageShareInfo implements ShareContent {
    final ShareContent info;
    final ShareImgInfo imageData;

    ImageShareInfo(ShareContent info, ShareImgInfo imageData) {
        this.info = info;
        this.imageData = imageData;
    }

    @Override
    public final String getDescription() {
        return info.getDescription();
    }

    @Override
    public final int getContentType() {
        // Example: wrapped type 2 with path "" and no bitmap gives 0, while a non-empty path or a
        // bitmap keeps 2. Any other wrapped type passes through unchanged. getImagePath() must not
        // return null here, because its length is read.
        if (info.getContentType() == 2) {
            ShareImgInfo shareImgInfo = imageData;

            String path = shareImgInfo.getImagePath();

            // 类型为2但既没有图片路径也没有位图时返回0
            if (path.length() == 0 && shareImgInfo.getBitmap() == null) {
                return 0;
            }
            return info.getContentType();
        }

        return info.getContentType();
    }

    @Override
    public final ShareChannelInfo getLinkData() {
        return info.getLinkData();
    }

    @Override
    public final int getSourceType() {
        return -1;
    }

    @Override
    public final MiniShareData getMediaData() {
        return info.getMediaData();
    }

    @Override
    public final String getUrl() {
        return info.getUrl();
    }

    @Override
    public final String getLink() {
        return info.getLink();
    }

    @Override
    public final String getUserName() {
        return "";
    }

    @Override
    public final String getImageUrl() {
        return "";
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final boolean isPublic() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return info.getSubtitle();
    }

    @Override
    public final String getFooter() {
        return info.getFooter();
    }

    @Override
    public final boolean hasImage() {
        return info.hasImage();
    }

    @Override
    public final Bitmap getThumbnail() {
        // The thumbnail and the source path both come from imageData, while hasImage() still reads
        // the wrapped content.
        return imageData.getBitmap();
    }

    @Override
    public final String getSource() {
        return imageData.getImagePath();
    }
}
