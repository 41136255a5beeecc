/*
 * Holds the image list for a two-image post block. The constructor replaces the default empty list
 * with the given reference, which the getter returns as is, and toString prints that list inside
 * the class name braces.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子两图片型
 */
public class ForumPostTwoImagesEntity {

    private List<ForumPostShowImageEntity> mForumPostShowImageEntities = new ArrayList<>();

    public ForumPostTwoImagesEntity(List<ForumPostShowImageEntity> twoImageEntity) {
        mForumPostShowImageEntities = twoImageEntity;
    }

    public List<ForumPostShowImageEntity> getForumPostShowImageEntities() {
        return mForumPostShowImageEntities;
    }

    @Override
    public String toString() {
        return "ForumPostTwoImagesEntity{" +
                "forumPostShowImageEntities=" + mForumPostShowImageEntities +
                '}';
    }
}
