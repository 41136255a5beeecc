/*
 * Chooses which stagger delegate class renders a recommendation item, acting as a Function2 from
 * position and item to a Kotlin class. At a large font level the default delegate is always
 * chosen. Otherwise the shape of the first image in imagesTwo picks a portrait or a landscape
 * cover delegate.
 */
package com.vivo.space.ui.vpick.rec;

import com.vivo.space.common.bean.ForumImagesBean;

import java.util.Collection;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import app.display.FontSizeUtil;

public final class VPickRecDelegateSelector implements Function2<Integer, VPickRecDto, KClass<? extends VPickStaggerViewBaseDelegate>> {
    public final VPickRecViewHolder holder;

    public VPickRecDelegateSelector(VPickRecViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final KClass<? extends VPickStaggerViewBaseDelegate> invoke(Integer integer, VPickRecDto vpickRecDto) {
        int pos = integer.intValue();
        VPickRecDto item = vpickRecDto;
        // Font size is checked first, so image shape is ignored at a large font level.
        if (FontSizeUtil.isLargeFontLevel(holder.getContext())) {
            return Reflection.getOrCreateKotlinClass(VPickStaggerDefaultDelegate.class);
        }
        Collection<ForumImagesBean> imagesTwo = item.getContent().getImagesTwo();
        if (imagesTwo != null && !imagesTwo.isEmpty()) {
            ForumImagesBean forumImagesBean = item.getContent().getImagesTwo().get(0);
            int height = forumImagesBean.getHeight();
            forumImagesBean = item.getContent().getImagesTwo().get(0);
            // A width not above the height, such as 600x800 or 700x700, picks the 3:4.2 cover. A
            // wider image such as 1000x600, or no image at all, falls through to 4:3.2.
            if (forumImagesBean.getWidth() <= height) {
                return Reflection.getOrCreateKotlinClass(VPickStaggerRatio34Delegate.class);
            }
        }
        return Reflection.getOrCreateKotlinClass(VPickStaggerRatio43Delegate.class);
    }
}
