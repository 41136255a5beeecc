/*
 * Chooses the image delegate class for a post detail image entry from the image's width and
 * height. Tall or very long images go to LongImageDelegate and the rest go to NormalImageDelegate.
 * An entry without image data also gets LongImageDelegate.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;

import forum.delegate.LongImageDelegate;
import forum.delegate.NormalImageDelegate;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import payment.util.PaymentLog;

public final class PostDetailClassSelector implements Function2 {
    public final Object source;

    public PostDetailClassSelector(ForumPostDetailAdapterBinding source) {
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        ForumPostShowImageEntity imageEntity = (ForumPostShowImageEntity) obj2;
        ForumImagesBean imagesBean = imageEntity.getImages();
        KClass<?> clazz;
        if (imagesBean != null) {
            // Logs the width and height with labels before the size checks.
            PaymentLog.logIndexAndLength(imagesBean.getWidth(), imagesBean.getHeight(), "postDetail Delegate width = ", " height = ", "IPostDetailListPage");
            float imageRatio;
            try {
                // The ratio is height over width as floats. A width of 0 gives Infinity, or NaN
                // when the height is also 0, rather than an exception.
                imageRatio = (float) imageEntity.getImages().getHeight() / (float) imagesBean.getWidth();
            } catch (Exception e) {
                imageRatio = 0.0f;
            }
            // An image is long when it is wider than 550 with a ratio above 3; for example,
            // 600x2400 gives a ratio of 4. It is also long when the ratio is at least 5 and the
            // height at least 4500, as with 500x5000. A 500x2000 image stays normal.
            boolean isLongImageByHeight = imageRatio >= 5.0f && imagesBean.getHeight() >= 4500;
            if (imagesBean.getWidth() > 550 && imageRatio > 3.0f || isLongImageByHeight) {
                clazz = Reflection.getOrCreateKotlinClass(LongImageDelegate.class);
            } else {
                clazz = Reflection.getOrCreateKotlinClass(NormalImageDelegate.class);
            }
        } else {
            clazz = Reflection.getOrCreateKotlinClass(LongImageDelegate.class);
        }
        return clazz;
    }
}
