/*
 * Two type linkers in one class, each mapping a position and an item to the delegate class that
 * renders it. Kind 0 sorts forum comments by the aspect ratio of their first image and sends
 * comments without images to PostDetailPlaceholderDelegate. Any other kind sorts live comments
 * into the official delegate or the normal one. In both branches the position is unboxed and then
 * ignored.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.live.delegate.LiveCommentItemDelegate;
import com.vivo.space.live.delegate.LiveCommentOfficialDelegate;

import forum.delegate.CommentUiDto;
import forum.delegate.HorizontalBannerDelegate;
import forum.delegate.PostDetailPlaceholderDelegate;
import forum.delegate.PostDetailSkeletonDelegate;
import forum.delegate.WideBannerDelegate;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CommentTypeClassResolver implements Function2 {
    /**
     * 0 selects the forum comment branch; every other value selects the live comment branch.
     */
    public final int kind;

    public CommentTypeClassResolver(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KClass orCreateKotlinClass;
        switch (this.kind) {
            case 0:
                ((Integer) obj).intValue();
                CommentUiDto commentUiDto = (CommentUiDto) obj2;
                List<ForumCommentImageDto> imageDtos = commentUiDto.getCommentDto().getImageDtos();
                // The first image's aspect ratio picks the delegate
                if (!(imageDtos == null || imageDtos.isEmpty())) {
                    // The value named width holds width divided by height. For example, 1600x900
                    // gives 1.78 and HorizontalBannerDelegate, 900x1600 gives 0.56 and
                    // WideBannerDelegate, and 500x500 gives 1.0 and PostDetailSkeletonDelegate. A
                    // 0x0 image divides to NaN, fails both tests and also falls to
                    // PostDetailSkeletonDelegate.
                    float height = commentUiDto.getCommentDto().getImageDtos().get(0).getHeight();
                    float width = commentUiDto.getCommentDto().getImageDtos().get(0).getWidth() / height;
                    if (width > 1.0f) {
                        orCreateKotlinClass = Reflection.getOrCreateKotlinClass(HorizontalBannerDelegate.class);
                    } else {
                        orCreateKotlinClass = width < 1.0f ? Reflection.getOrCreateKotlinClass(WideBannerDelegate.class) : Reflection.getOrCreateKotlinClass(PostDetailSkeletonDelegate.class);
                    }
                } else {
                    orCreateKotlinClass = Reflection.getOrCreateKotlinClass(PostDetailPlaceholderDelegate.class);
                }
                return orCreateKotlinClass;
            default:
                ((Integer) obj).intValue();
                // Only the Official comment type maps to LiveCommentOfficialDelegate; every other
                // type, including any added later, renders with LiveCommentItemDelegate.
                return ((LiveCommentItemDelegate.LiveCommentDto) obj2).getLiveCommentType() == LiveCommentItemDelegate.LiveCommentType.Official ? Reflection.getOrCreateKotlinClass(LiveCommentOfficialDelegate.class) : Reflection.getOrCreateKotlinClass(LiveCommentItemDelegate.class);
        }
    }
}
