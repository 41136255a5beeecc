/*
 * Wraps a named list of show-image entities handed in at construction. getImages returns that same
 * list typed as a List, and toString prints the list but leaves out the name.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.NamedItem;

import java.util.ArrayList;
import java.util.List;

public final class ForumPostTwoImagesEntity implements NamedItem {
    /**
     * The constructor replaces this empty list with its argument straight away, so passing null
     * leaves the field null.
     */
    private ArrayList<ForumPostShowImageEntity> forumPostShowImageEntities = new ArrayList<>();
    private String name;

    public ForumPostTwoImagesEntity(String name2, ArrayList<ForumPostShowImageEntity> list) {
        this.forumPostShowImageEntities = list;
        this.name = name2;
    }

    public final List<ForumPostShowImageEntity> getImages() {
        return this.forumPostShowImageEntities;
    }

    @Override
    @Nullable
    public final String getName() {
        return this.name;
    }

    @Override
    public final String toString() {
        return "ForumPostTwoImagesEntity{forumPostShowImageEntities=" + this.forumPostShowImageEntities + '}';
    }
}
