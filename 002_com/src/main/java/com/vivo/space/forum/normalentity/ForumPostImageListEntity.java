/*
 * Collects styled-text entities in the order addImage is called, under an optional title that also
 * serves as the name. getImages returns the live raw list, so callers can change it.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.NamedItem;

import java.util.ArrayList;

public final class ForumPostImageListEntity implements NamedItem {
    private ArrayList images = new ArrayList();
    private String title;

    public final void addImage(ForumPostStyledTextEntity entity) {
        images.add(entity);
    }

    @Override
    @Nullable
    public final String getName() {
        return title;
    }

    public final ArrayList getImages() {
        return images;
    }

    public final void setTitle(String title2) {
        this.title = title2;
    }
}
