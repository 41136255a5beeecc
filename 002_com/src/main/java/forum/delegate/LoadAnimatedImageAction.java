/*
 * A deferred Glide load, wrapped as a Function0, that puts a post image's animated WebP into the
 * layout's image view at the size fixed by the given RequestOptions. NormalImageDelegate passes it
 * to LibExtendHelper.invokeIfContextAlive instead of loading directly.
 */
package forum.delegate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.vivo.space.common.bean.ForumImagesBean;

import app.forum.widget2.PostDetailNormalImageLayout;
import kotlin.jvm.functions.Function0;

public final class LoadAnimatedImageAction implements Function0 {
    public final PostDetailNormalImageLayout view;
    public final ForumImagesBean bean;
    public final RequestOptions requestOptions;

    public LoadAnimatedImageAction(PostDetailNormalImageLayout postDetailNormalImageLayout, ForumImagesBean imageBean, RequestOptions requestOptions) {
        this.view = postDetailNormalImageLayout;
        this.bean = imageBean;
        this.requestOptions = requestOptions;
    }

    @Override
    public final Object invoke() {
        PostDetailNormalImageLayout postDetailNormalImageLayout = this.view;
        // Only the override width and height are read from requestOptions. The Glide target
        // returned by into is the Function0 result.
        return ((RequestBuilder) Glide.with(postDetailNormalImageLayout.getContext()).load(this.bean.getAnimatedWebp()).override(this.requestOptions.getOverrideWidth(), this.requestOptions.getOverrideHeight())).into(postDetailNormalImageLayout.getImage());
    }
}
