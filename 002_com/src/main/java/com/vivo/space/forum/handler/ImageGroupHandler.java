/*
 * Collects all of a post's images into a single two-image group item; a null or empty image list
 * adds nothing.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.ArrayList;

public final class ImageGroupHandler implements PostDetailHandler{
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        if (dataBean.getImages() != null && !dataBean.getImages().isEmpty()) {
            ArrayList showImageEntity = new ArrayList();
            if (dataBean.getImages() != null) {
                for (ForumImagesBean imagesBean : dataBean.getImages()) {
                    int default_int = ForumExtend.DEFAULT_INT;
                    // Every image gets the same flag, true only when the post's mContainAiContent
                    // is 0, plus an empty leading string and the post's tid.
                    boolean z = dataBean.mContainAiContent == 0;
                    showImageEntity.add(new ForumPostShowImageEntity("", imagesBean, dataBean.getTid(), z));
                }
            }
            // Exactly one group entity is added per post, whatever the image count, holding the
            // images in list order.
            baseDtos.add(new ForumPostTwoImagesEntity(dataBean.getTid(), showImageEntity));
        }
    }
}
