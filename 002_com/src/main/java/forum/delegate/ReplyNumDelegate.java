/*
 * Binds the reply-count row of a reply list: it creates a ForumReplyListNumView and sets its text
 * to a plural string for the dto's reply count.
 */
package forum.delegate;

import com.vivo.space.forum.R;
import android.content.Context;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.forum.layout.ForumReplyListNumView;

import app.dimen.ResourceUtils;

import kotlin.ranges.RangesKt;

public final class ReplyNumDelegate extends com.drakeet.multitype.ViewDelegate {
    @Override // com.drakeet.multitype.ViewDelegate
    public final View onCreateView(Context context) {
        return new ForumReplyListNumView(context, null);
    }

    @Override // com.drakeet.multitype.ViewDelegate
    public final void onBindView(View view, Object item) {
        ((ForumReplyListNumView)view).getNumText().setText(ResourceUtils.getQuantityString2(R.plurals.space_forum_replies_num, RangesKt.coerceAtLeast(((ReplyNumDto)item).getReplyNum(), 0)));
    }
}
