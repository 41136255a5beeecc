/*
 * Kotlin two-argument callback that picks the delegate class for a comment reply item from the
 * aspect ratio of its first image.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumCommentImageDto;

import java.util.Collection;

import forum.delegate.CommentReplyEntity;
import forum.delegate.ForumEmptyCardDelegate;
import forum.delegate.ForumTallCardDelegate;
import forum.delegate.ForumWideCardDelegate;
import forum.delegate.ForumWideImageDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ImageAspectClassSelector implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object poolIndex, Object data) {
        KClass kClass;
        float width;
        float height;
        CommentReplyEntity commentReplyEntity = (CommentReplyEntity) data;
        Collection imageDtos = commentReplyEntity.getTopReplyDtoBean().getImageDtos();
        if (imageDtos != null && !imageDtos.isEmpty()) {
            width = ((ForumCommentImageDto) commentReplyEntity.getTopReplyDtoBean().getImageDtos().get(0)).getWidth();
            height = ((ForumCommentImageDto) commentReplyEntity.getTopReplyDtoBean().getImageDtos().get(0)).getHeight();
            // 1200x800 gives 1.5 and the wide image delegate; 600x900 gives about 0.67 and the
            // tall card; equal sides give the wide card.
            float ratio = width / height;
            // A zero height with a positive width gives Infinity and picks the wide image
            // delegate. With a zero width too, the ratio is NaN, both comparisons fail, and the
            // wide card is picked.
            kClass = ratio > 1.0f ? Reflection.getOrCreateKotlinClass(ForumWideImageDelegate.class):ratio < 1.0f ? Reflection.getOrCreateKotlinClass(ForumTallCardDelegate.class):Reflection.getOrCreateKotlinClass(ForumWideCardDelegate.class);
        } else {
            // A null or empty image list picks the empty card delegate.
            kClass = Reflection.getOrCreateKotlinClass(ForumEmptyCardDelegate.class);
        }
        return kClass;
    }
}
