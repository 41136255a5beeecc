/*
 * Chooses the list delegate class for a comment item from its images: no images gives
 * CompactDelegate, otherwise the first image's width over height picks the wide, rect or square
 * delegate. Only the second argument, the CommentUiDto, affects the result.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumCommentImageDto;

import java.util.Collection;

import forum.delegate.CommentUiDto;
import forum.delegate.CompactDelegate;
import forum.delegate.RectImageDelegate;
import forum.delegate.SquareItemDelegate;
import forum.delegate.WideItemDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class ImageAspectClassResolver implements Function2 {

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        CommentUiDto data = (CommentUiDto) obj2;
        Collection<ForumCommentImageDto> imageDtos = data.getCommentDto().getImageDtos();
        // A null or empty image list returns before any access to index 0.
        if (imageDtos == null || imageDtos.isEmpty()) {
            return Reflection.getOrCreateKotlinClass(CompactDelegate.class);
        }
        // width to height ratio of the first image picks the item layout
        float height = data.getCommentDto().getImageDtos().get(0).getHeight();
        // Example: 1200 by 800 gives 1.5 and WideItemDelegate, 600 by 900 gives about 0.67 and
        // RectImageDelegate, and only exactly 1.0 reaches SquareItemDelegate; a 0/0 image gives
        // NaN, which also lands on square.
        float ratio = data.getCommentDto().getImageDtos().get(0).getWidth() / height;
        return ratio > 1.0f ? Reflection.getOrCreateKotlinClass(WideItemDelegate.class) : ratio < 1.0f ? Reflection.getOrCreateKotlinClass(RectImageDelegate.class) : Reflection.getOrCreateKotlinClass(SquareItemDelegate.class);
    }
}
