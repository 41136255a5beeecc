/*
 * One click listener for three cases, picked by a type code, with two owner objects whose classes
 * depend on that code. Type 0 opens a coverage view's lottery dialog for a lottery. Type 1 passes
 * app item data to an app item view's click handler. Any other type opens the personal page of a
 * comment reply's author.
 */
package com.vivo.space.live.view;

import android.view.View;

import com.vivo.space.fenlalin.view.resizebleBarChart.AppItemView;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.live.entity.Lottery;

import app.fenlalin.AppItemData;
import app.forum.widget2.CommentItemView;

public final class LiveClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object owner2;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LivePageCoverageCustomView.showLotteryDialog((LivePageCoverageCustomView) this.owner,
                        (Lottery) this.owner2);
                break;
            case 1:
                AppItemView.handleClick((AppItemView) this.owner,
                        (AppItemData) this.owner2);
                break;
            default:
                ForumCommentItemBean.TopReplyDtosBean replyDtosBean =
                        (ForumCommentItemBean.TopReplyDtosBean) this.owner;
                String openId = replyDtosBean.getOpenId();
                // A reply without an open id does nothing. Otherwise the page is opened with the
                // comment item view's context.
                if (openId != null) {
                    ForumRouterHelper.openPersonalPage(((CommentItemView) this.owner2).getContext(), openId);
                    break;
                }
                break;
        }

    }

    public LiveClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.owner = obj;
        this.owner2 = obj2;
    }
}
