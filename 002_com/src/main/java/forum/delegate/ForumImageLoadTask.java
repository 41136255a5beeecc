/*
 * Deferred Glide load of a cover image. Invoking it loads the URL into the owner's cover image
 * view, with request options built from the image bean's width and height. An ImageLoadListener
 * for the owner is attached, and the value returned is the target from Glide's into().
 */
package forum.delegate;

import com.bumptech.glide.Glide;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.forum.utils.ForumScreenHelper;

import kotlin.jvm.functions.Function0;

/* 加载封面图片的任务 */
public final class ForumImageLoadTask implements Function0 {
    public final SubBannerImageLayout owner;
    public final String url;
    public final ForumImagesBean image;

    public ForumImageLoadTask(SubBannerImageLayout owner, String url, ForumImagesBean image) {
        this.owner = owner;
        this.url = url;
        this.image = image;
    }

    @Override
    public final Object invoke() {
        return Glide.with(owner.getContext()).load(url)
                .apply(ForumScreenHelper.getImageRequestOptions(
                        image.getWidth(), image.getHeight(), false, false))
                .listener(new ImageLoadListener(owner))
                .into(owner.getCoverImage());
    }
}
