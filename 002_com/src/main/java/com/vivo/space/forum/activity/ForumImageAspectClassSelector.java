/*
 * Chooses the list delegate class for a comment reply entry from its first image's shape: no
 * image, wider than tall, taller than wide, or square. It is a two-argument Kotlin function whose
 * Integer position argument is only unboxed and whose second argument is the CommentReplyEntity,
 * and it returns a KClass.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumCommentImageDto;

import java.util.Collection;

import forum.delegate.CommentReplyEntity;
import forum.delegate.HiddenItemDelegate;
import forum.delegate.LandscapeCoverDelegate;
import forum.delegate.PortraitCoverDelegate;
import forum.delegate.SquareGridDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ForumImageAspectClassSelector implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float f;
        KClass orCreateKotlinClass;
        ((Integer) obj).intValue();
        CommentReplyEntity commentReplyEntity = (CommentReplyEntity) obj2;
        Collection imageDtos = commentReplyEntity.getTopReplyDtoBean().getImageDtos();
        // A null or empty image list maps to the hidden delegate, so the entry gets no cover.
        if (imageDtos == null || imageDtos.isEmpty()) {
            orCreateKotlinClass = Reflection.getOrCreateKotlinClass(HiddenItemDelegate.class);
        } else {
            // Pick the delegate from the first image's width-to-height ratio
            f = ((ForumCommentImageDto) commentReplyEntity.getTopReplyDtoBean().getImageDtos().get(0)).getHeight();
            // Width divided by height as a float: 1080 by 720 gives 1.5 (landscape), 720 by 1080
            // gives about 0.67 (portrait), and equal sides give exactly 1.0 (square grid). A zero
            // height gives infinity, which is landscape, or NaN, which fails both comparisons and
            // falls to the square case.
            float g = ((ForumCommentImageDto) commentReplyEntity.getTopReplyDtoBean().getImageDtos().get(0)).getWidth() / f;
            if (g > 1.0f) {
                orCreateKotlinClass = Reflection.getOrCreateKotlinClass(LandscapeCoverDelegate.class);
            } else if (g < 1.0f) {
                orCreateKotlinClass = Reflection.getOrCreateKotlinClass(PortraitCoverDelegate.class);
            } else {
                orCreateKotlinClass = Reflection.getOrCreateKotlinClass(SquareGridDelegate.class);
            }
        }
        return orCreateKotlinClass;
    }
}
