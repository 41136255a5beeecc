/*
 * Maps a post's image list to the delegate class that renders it, as a two-argument Kotlin
 * function taking a position and an entity. The position is unboxed but otherwise unused; only the
 * image count decides the result.
 */
package com.vivo.space.forum.activity;

import java.util.ArrayList;

import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;
import com.vivo.space.forum.viewholder.PostDetailNineImageDelegate;
import forum.delegate.ForumImageListDelegate;
import forum.delegate.ImageCardDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

/**
 * Function determining the item class from a post image entity list size.
 *
 */
public final class ForumItemClassFunction implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p1).intValue();
        ForumPostTwoImagesEntity images = (ForumPostTwoImagesEntity) p2;
        Class clazz;
        // One image gives ImageCardDelegate and two give ForumImageListDelegate. Any other count,
        // such as 0 or 3 and more, falls to PostDetailNineImageDelegate. getImages must return an
        // ArrayList for this cast.
        switch (((ArrayList) images.getImages()).size()) {
            case 1:
                clazz = ImageCardDelegate.class;
                break;
            case 2:
                clazz = ForumImageListDelegate.class;
                break;
            default:
                clazz = PostDetailNineImageDelegate.class;
                break;
        }
        return Reflection.getOrCreateKotlinClass(clazz);
    }
}
