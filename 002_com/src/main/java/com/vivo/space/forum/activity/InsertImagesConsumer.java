/*
 * Receives a long-text image list and asks the editor web page, through the JS bridge, to insert
 * the images. It then starts an upload for each image using its URL, file id and origin flag.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.utils.PostLongTextEditHelper;

import app.util.function.ValueConsumer;

public final class InsertImagesConsumer implements ValueConsumer {
    public final PostLongTextActivity activity;

    public InsertImagesConsumer(PostLongTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        PostLongTextEditHelper.PostLongTextImageList imgList = (PostLongTextEditHelper.PostLongTextImageList)value;
        int zeroValue = PostLongTextActivity.ZERO_VALUE;
        PostLongTextActivity activity = this.activity;

        activity.getClass();
        // The insertion call goes out before any upload starts and passes no result callback.
        activity.mJsBridge.evaluateJs("insertImages", imgList.getImageJson(), null);
        if (!imgList.getImageList().isEmpty()) {
            for (PostLongTextEditHelper.PostImageItem item : imgList.getImageList()) {
                String picUrl = item.getPicUrl();
                boolean isOrigin = item.isOrigin();
                activity.uploadImages(picUrl, item.getFileId(), isOrigin);
            }
        }
    }
}
