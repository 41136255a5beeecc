/*
 * Blocks publishing when a preview image that has no server image id has no local file at its URL,
 * and shows a toast saying the image does not exist.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.R;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.forum.utils.ForumExtend;

import app.dimen.ResourceUtils;

public final class ImageListValidator implements ShareValidator2 {
    @Override
    public boolean validate(AbsShareActivity.ShareUIBean bean) {
        for (ImageModel image : bean.getImages()) {
            String imageId = image.getImageId();
            // Only items with no id and of PREVIEW type are checked. Images with an id, and other
            // media types, pass without a file check.
            if ((imageId == null || imageId.length() == 0) &&
                    (image.getType() == MediaType.PREVIEW.getTypeValue())) {
                String url = image.getImageUrl();
                if (url != null && ForumExtend.isFileExists(url)) continue;

                ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_image_not_exist_hint));
                // The loop stops at the first missing file, so one check shows at most one toast.
                return false;
            }
        }
        return true;
    }
}
