/*
 * A deferred Glide load for a staggered post's image, wrapped as a Kotlin Function0. invoke loads
 * the image's animated WebP URL into the holder's postImage, sized to the override width and
 * height from the given RequestOptions, and returns null.
 */
package com.vivo.space.forum.widget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.forum.normalentity.ForumPostListImageBean;

import kotlin.jvm.functions.Function0;

public final class StaggerImageLoadAction implements Function0 {
    public StaggerImageLoadAction(ForumStaggerPostListBaseViewHolder viewHolder, ForumPostListImageBean image, RequestOptions option) {
        this.holder = viewHolder;
        this.image = image;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        int w = ForumStaggerPostListBaseViewHolder.DEFAULT_FLAG;
        // Only the override size is read from option, and the rest of that RequestOptions is not
        // applied to this request.
        Glide.with(holder.getContext()).load(image.getAnimatedWebpUrl()).override(option.getOverrideWidth(), option.getOverrideHeight()).into(holder
                .postImage);
        return null;
    }

    public final ForumStaggerPostListBaseViewHolder holder;
    public final ForumPostListImageBean image;
    public final RequestOptions option;
}
