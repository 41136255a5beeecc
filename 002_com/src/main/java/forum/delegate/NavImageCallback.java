/*
 * Receives the drawable from a nav icon's GlideImageListener and hands it, with the holder and the
 * navigation bean, to a new GifLoopAction.
 */
package forum.delegate;

import android.graphics.drawable.Drawable;

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.image3.GlideImageListener;

public final class NavImageCallback implements GlideImageListener.DrawableCallback {

    final ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation;
    final ForumDoubleNavViewHolder holder;

    NavImageCallback(ForumDoubleNavViewHolder holder, ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation) {
        this.holder = holder;
        this.navigation = navigation;
    }

    @Override
    public final void onDrawableReady(Drawable drawable) {
        // The action is not run directly; it is passed to LibExtendHelper.invokeIfContextAlive
        // together with the holder's context.
        LibExtendHelper.invokeIfContextAlive(
                this.holder.getContext(),
                new GifLoopAction(drawable, this.navigation, this.holder));
    }

}
