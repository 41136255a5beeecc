/*
 * Holds the image list for a nine-image post block. The constructor replaces the default empty
 * list with the given reference, so passing null makes the getter return null.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子九图片型
 */
public class ForumPostNineImageEntity {

    private List<ForumPostShowImageEntity> mForumPostShowImageEntities = new ArrayList<>();

    public ForumPostNineImageEntity(List<ForumPostShowImageEntity> nineImageEntity) {
        mForumPostShowImageEntities = nineImageEntity;
    }

    public List<ForumPostShowImageEntity> getForumPostShowImageEntities() {
        return mForumPostShowImageEntities;
    }
}
