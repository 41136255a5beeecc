/*
 * Two-argument function whose behavior is fixed by id: ids 0 and 1 act as linkers that return the
 * delegate class for an item at a given position, and any other id compares two Float values in
 * reverse order.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.entity.ForumCommentImageDto;
import com.vivo.space.ui.gps.GPSDetectionActivity;

import java.util.Collection;

import forum.delegate.CommentUiDto;
import forum.delegate.HorizontalBannerDelegate;
import forum.delegate.PersonalChoosePicDiyDelegate;
import forum.delegate.PersonalChoosePicItemDelegate;
import forum.delegate.PostDetailPlaceholderDelegate;
import forum.delegate.PostDetailSkeletonDelegate;
import forum.delegate.WideBannerDelegate;
import unnamed.PersonalItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ForumPostTypeResolver implements Function2 {
    public final int id;

    public ForumPostTypeResolver(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KClass orCreateKotlinClass;
        switch (this.id) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                PersonalItem personalItem = (PersonalItem) obj2;
                // Position 0 gets PersonalChoosePicDiyDelegate; every later position gets
                // PersonalChoosePicItemDelegate, whatever the item holds.
                if (intValue == 0) {
                    orCreateKotlinClass = Reflection.getOrCreateKotlinClass(PersonalChoosePicDiyDelegate.class);
                } else {
                    orCreateKotlinClass = Reflection.getOrCreateKotlinClass(PersonalChoosePicItemDelegate.class);
                }
                return orCreateKotlinClass;
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                CommentUiDto commentUiDto = (CommentUiDto) obj2;
                Collection imageDtos = commentUiDto.getCommentDto().getImageDtos();
                // A comment with no images, whether its list is null or empty, falls back to the
                // placeholder delegate before any image is read, so get(0) is never reached on an
                // empty list.
                if (imageDtos == null || imageDtos.isEmpty()) {
                    return Reflection.getOrCreateKotlinClass(PostDetailPlaceholderDelegate.class);
                }
                float height = ((ForumCommentImageDto) commentUiDto.getCommentDto().getImageDtos().get(0)).getHeight();
                float width = ((ForumCommentImageDto) commentUiDto.getCommentDto().getImageDtos().get(0)).getWidth();
                // Only the first image's shape counts. 1200 by 800 gives a ratio of 1.5 and
                // HorizontalBannerDelegate, and 800 by 1200 gives about 0.67 and
                // WideBannerDelegate. An exact square, or a NaN ratio from zero width and height,
                // reaches the skeleton delegate.
                if (width / height > 1.0f) {
                    orCreateKotlinClass = Reflection.getOrCreateKotlinClass(HorizontalBannerDelegate.class);
                } else if (width / height < 1.0f) {
                    orCreateKotlinClass = Reflection.getOrCreateKotlinClass(WideBannerDelegate.class);
                } else {
                    orCreateKotlinClass = Reflection.getOrCreateKotlinClass(PostDetailSkeletonDelegate.class);
                }
                return orCreateKotlinClass;
            default:
                int marker = GPSDetectionActivity.INIT_MARKER;
                // The second argument is compared against the first, so used as a comparator this
                // puts larger floats first; for 2.0 and then 3.0 it returns 1.
                return Integer.valueOf(Float.compare(((Float) obj2).floatValue(), ((Float) obj).floatValue()));
        }
    }
}
