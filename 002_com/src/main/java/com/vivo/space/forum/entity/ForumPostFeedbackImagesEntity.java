/*
 * Wraps the image entities shown for feedback. It keeps the caller's list itself rather than a
 * copy, so later changes to that list show through the getter.
 */
package com.vivo.space.forum.entity;

import java.util.ArrayList;
import java.util.List;

public class ForumPostFeedbackImagesEntity {
    /**
     * The constructor always replaces this empty list with its argument, so passing null leaves
     * the field null.
     */
    private List<ForumPostShowImageEntity> mForumPostShowImageEntities = new ArrayList<>();

    public ForumPostFeedbackImagesEntity(List<ForumPostShowImageEntity> data) {
        mForumPostShowImageEntities = data;
    }

    @Override
    public final String toString() {
        return "ForumPostTwoImagesEntity{" +
                "forumPostShowImageEntities=" + mForumPostShowImageEntities +
                '}';
    }

    public final List<ForumPostShowImageEntity> getForumPostShowImageEntities() {
        return mForumPostShowImageEntities;
    }
}
