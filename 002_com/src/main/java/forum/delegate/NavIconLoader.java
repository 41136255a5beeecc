/*
 * Deferred Glide load of a double-nav icon. invoke loads the URL with the given options into the
 * image view and attaches a GlideImageListener. That listener's NavImageCallback later runs
 * GifLoopAction on the loaded drawable. The holder's context is used both for Glide and for the
 * listener, and the navigation bean is only carried through to the callback.
 */
package forum.delegate;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder;

import kotlin.jvm.functions.Function0;

import app.image3.GlideImageListener;

public final class NavIconLoader implements Function0 {

    public final AppCompatImageView imageView;
    public final String url;
    public final ForumDoubleNavViewHolder holder;
    public final com.bumptech.glide.request.RequestOptions options;
    public final ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation;

    public NavIconLoader(ForumDoubleNavViewHolder forumDoubleNavViewHolder, String url, com.bumptech.glide.request.RequestOptions options, AppCompatImageView appCompatImageView, ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigationsBean) {
        this.holder = forumDoubleNavViewHolder;
        this.url = url;
        this.options = options;
        this.imageView = appCompatImageView;
        this.navigation = navigationsBean;
    }

    @Override
    public final Object invoke() {
        // Returns Glide's target from into() as the Function0 result. The listener gets the same
        // URL, options and image view as the request, plus the arguments true, true and 0.
        return Glide.with(this.holder.getContext())
                .load(this.url)
                .apply(this.options)
                .addListener(
                        new GlideImageListener<>(
                                this.holder.getContext(),
                                true,
                                true,
                                this.url,
                                this.options,
                                this.imageView,
                                0,
                                new NavImageCallback(this.holder, this.navigation)
                        )
                )
                .into(this.imageView);
    }

}
