/*
 * One click listener class is shared by two callers and picked by kind. A kind of 0 calls
 * CommentReplyViewDelegate.onReplyMoreClick; any other value handles a banner item click through
 * LiveGoodsBannerAdapter.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;

import com.vivo.space.adapter.LiveGoodsBannerAdapter;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import live.dto.BannerDto;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    /**
     * owner comes before kind here, unlike the field order. payload and extra are cast according
     * to kind only when clicked, so a mismatch fails then with ClassCastException.
     */
    public SwitchClickListener(Object owner, int kind, Object payload, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CommentReplyViewDelegate.onReplyMoreClick((CommentReplyViewDelegate) owner, (ForumCommentItemBean.TopReplyDtosBean) payload, (CommentReplyEntity) extra);
                return;
            default:
                // The context used is the one captured as extra, not the clicked view's.
                LiveGoodsBannerAdapter.onItemClick((LiveGoodsBannerAdapter) owner, (BannerDto) payload, (Context) extra);
        }
    }
}
