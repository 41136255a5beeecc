/*
 * Sets how often a nav icon drawable loaded by Glide plays. NavImageCallback runs it through
 * LibExtendHelper.invokeIfContextAlive once the drawable is ready. Only GifDrawable instances are
 * changed; any other drawable is left as it is.
 */
package forum.delegate;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.viewholder.ForumDoubleNavViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GifLoopAction implements Function0 {

    public final Drawable drawable;
    public final ForumDoubleNavViewHolder holder;
    public final ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigation;

    public GifLoopAction(Drawable drawable, ForumMainPageThreadListServerBean.DataBean.NavigationsBean navigationsBean, ForumDoubleNavViewHolder forumDoubleNavViewHolder) {
        this.drawable = drawable;
        this.navigation = navigationsBean;
        this.holder = forumDoubleNavViewHolder;
    }

    @Override
    public final Object invoke() {
        // Matching links play the GIF once, all others loop forever
        if (this.drawable instanceof GifDrawable) {
            // A null link goes to the looping case, as does any link that lacks the fixed path.
            String str = this.navigation.getLinkDest();
            if (str != null) {
                // Loop count 1 plays the animation once; -1 is GifDrawable's LOOP_FOREVER.
                if (str.contains("TP2hzhbo7hene0/index.html")) {
                    ((GifDrawable) this.drawable).setLoopCount(1);
                } else {
                    ((GifDrawable) this.drawable).setLoopCount(-1);
                }
            } else {
                ((GifDrawable) this.drawable).setLoopCount(-1);
            }
        }
        // Function0 requires a return value; Unit stands for none.
        return Unit.INSTANCE;
    }

}
