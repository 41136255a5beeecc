/*
 * Handles a click with two captured objects whose roles swap by type. For type 0 the target is a
 * FenlaLinItemViewHolder and the data a FenlaLinSubItemBean, whose subtitle is passed to
 * onSubItemClick. For other types the target is a ForumCommentItemBean and the data a
 * ForumCommentItemLayout, which supplies the Context for opening the commenter's personal page.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.utils.ForumRouterHelper;

import app.forum.widget2.ForumCommentItemLayout;

public final class FenlaLinOpenIdClickListener implements View.OnClickListener {
    // Selects which click handler this listener dispatches to
    public final int type;
    public final Object target;
    public final Object data;

    public FenlaLinOpenIdClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.data;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                String subTitle = ((FenlaLinSubItemBean) obj).getSubTitle();
                FenlaLinItemViewHolder.onSubItemClick((FenlaLinItemViewHolder) obj2, subTitle);
                return;
            default:
                String openId = ((ForumCommentItemBean) obj2).getOpenId();
                // A null open id means no page is opened, and the click is dropped without any
                // feedback.
                if (openId != null) {
                    ForumRouterHelper.openPersonalPage(((ForumCommentItemLayout) obj).getContext(), openId);
                    return;
                }
                return;
        }
    }
}
