/*
 * Adds the post's head image, or a zero-size spacer when there is none. Only the first entry of
 * the head-image list is used; it is wrapped together with the post's tid, and any later entries
 * are ignored.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.ArrayList;

import forum.delegate.ForumDimenHolder;
import forum.delegate.HeadImageItem;

public final class HeadImageHandler implements PostDetailHandler {

    /**
     * Set once by the constructor. When true, posts with no head image add nothing instead of the
     * spacer.
     */
    private boolean hideEmptyPlaceholder;

    public HeadImageHandler(boolean hideEmptyPlaceholder) {
        this.hideEmptyPlaceholder = hideEmptyPlaceholder;
    }

    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        if (dataBean.getHeadImageDto() != null && !dataBean.getHeadImageDto().isEmpty()) {
            ForumImagesBean default_string = dataBean.getHeadImageDto().get(0);
            int default_int = ForumExtend.DEFAULT_INT;
            // The flag handed to the image entity is true only when mContainAiContent equals 0.
            boolean z = dataBean.mContainAiContent == 0;

            ForumPostShowImageEntity forumPostShowImageEntity = new ForumPostShowImageEntity(default_string, z);
            baseDtos.add(new HeadImageItem(forumPostShowImageEntity, dataBean.getTid()));
        } else if (!hideEmptyPlaceholder) {
            baseDtos.add(new ForumDimenHolder(0));
        }

    }
}
