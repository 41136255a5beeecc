/*
 * Wraps every image of a post into one banner item, building a show-image entity per image in list
 * order. A null or empty image list adds nothing; otherwise exactly one BannerDto is appended.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.ArrayList;

import forum.delegate.BannerDto;

public final class ImageWrapperHandler implements PostDetailHandler{
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        if (dataBean.getImages() != null && !dataBean.getImages().isEmpty()) {
            ArrayList showImageEntity = new ArrayList();
            if (dataBean.getImages() != null) {
                int imgIndex = 0;
                for (final Object item : dataBean.getImages()) {
                    final int imgIndex2;
                    imgIndex2 = imgIndex++;
                    // The running index turns negative only after int overflow, and in that case
                    // the Kotlin helper throws.
                    if (imgIndex2 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }
                    ForumImagesBean imagesBean = (ForumImagesBean)item;

                    int default_int = ForumExtend.DEFAULT_INT;
                    // As in the other image handlers, the per-image flag is true only when
                    // mContainAiContent is 0.
                    boolean z = dataBean.mContainAiContent == 0;
                    showImageEntity.add(new ForumPostShowImageEntity("", imagesBean, dataBean.getTid(), z));

                }
            }
            // The banner is always built with false and 0 as its remaining arguments, whatever the
            // post.
            baseDtos.add(new BannerDto(showImageEntity, false, 0));

        }
    }
}
