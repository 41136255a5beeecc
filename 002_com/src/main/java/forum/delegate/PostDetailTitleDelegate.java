/*
 * Multitype delegate that shows a post detail title. Each layout it creates fills the parent's
 * width, wraps its height and gets the constructor flag once. Each bind casts the item to a
 * ForumPostSpannableEntity and puts its spannable text in the title view.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.ForumPostDetailTitleItemLayout;
import com.vivo.space.forum.normalentity.ForumPostSpannableEntity;

public final class PostDetailTitleDelegate extends ViewDelegate {
    private final boolean enabled;

    public PostDetailTitleDelegate(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onBindView(View view, Object o) {
        ForumPostDetailTitleItemLayout layout = (ForumPostDetailTitleItemLayout) view;
        // Any other item type fails here with a ClassCastException.
        ForumPostSpannableEntity item = (ForumPostSpannableEntity) o;
        layout.getTitleView().setText(item.getSpannable());
        layout.release();
    }

    @Override
    public final View onCreateView(Context context) {
        ForumPostDetailTitleItemLayout forumPostDetailTitleItemLayout = new ForumPostDetailTitleItemLayout(context, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        forumPostDetailTitleItemLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        forumPostDetailTitleItemLayout.setEnabled2(enabled);
        return forumPostDetailTitleItemLayout;
    }
}
