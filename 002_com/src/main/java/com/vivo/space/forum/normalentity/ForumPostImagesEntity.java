/*
 * Gathers styled-text entities into a raw list in call order, and the title, null until setTitle
 * runs, doubles as the name. getImages hands out the live list itself.
 */
package com.vivo.space.forum.normalentity;

import androidx.annotation.Nullable;

import com.vivo.space.forum.utils.NamedItem;

import java.util.ArrayList;

public final class ForumPostImagesEntity implements NamedItem {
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
