/*
 * Picks the list delegate class for a reply entry by the shape of its top reply's first image, for
 * use as a type linker that receives a position and an item. Replies with no images get
 * HiddenItemDelegate. Only image 0 is looked at; any later images never affect the choice.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumCommentImageDto;

import forum.delegate.CommentReplyEntity;
import forum.delegate.LandscapeCoverDelegate;
import forum.delegate.PortraitCoverDelegate;
import forum.delegate.SquareGridDelegate;
import forum.delegate.HiddenItemDelegate;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CommentImageTypeResolver implements Function2 {
    public CommentImageTypeResolver() {
    }

    /**
     * The first argument, the position, is unboxed but unused, so a null position still throws
     * NullPointerException. The value stored as width is really width divided by height: 1080x720
     * gives 1.5 and LandscapeCoverDelegate, 720x1280 gives 0.5625 and PortraitCoverDelegate, and
     * equal sides give 1.0 and SquareGridDelegate. A 0x0 image divides to NaN, which fails both
     * comparisons and also lands on SquareGridDelegate.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        KClass orCreateKotlinClass;
        ((Integer) obj).intValue();
        CommentReplyEntity commentReplyEntity = (CommentReplyEntity) obj2;
        List<ForumCommentImageDto> imageDtos = commentReplyEntity.getTopReplyDtoBean().getImageDtos();
        // The first image's aspect ratio picks the delegate
        if (!(imageDtos == null || imageDtos.isEmpty())) {
            float height = commentReplyEntity.getTopReplyDtoBean().getImageDtos().get(0).getHeight();
            float width = commentReplyEntity.getTopReplyDtoBean().getImageDtos().get(0).getWidth() / height;
            if (width > 1.0f) {
                orCreateKotlinClass = Reflection.getOrCreateKotlinClass(LandscapeCoverDelegate.class);
            } else {
                orCreateKotlinClass = width < 1.0f ? Reflection.getOrCreateKotlinClass(PortraitCoverDelegate.class) : Reflection.getOrCreateKotlinClass(SquareGridDelegate.class);
            }
        } else {
            orCreateKotlinClass = Reflection.getOrCreateKotlinClass(HiddenItemDelegate.class);
        }
        return orCreateKotlinClass;
    }
}
