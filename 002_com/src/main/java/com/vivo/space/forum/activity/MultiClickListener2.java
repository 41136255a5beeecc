/*
 * Click listener that forwards to one of three handlers by kind, each receiving the host and a
 * Serializable payload cast to the type it expects. Kind 0 passes a user profile bean to the
 * personal page, 1 passes a BaseItem to the new-product live layout, and any other kind passes an
 * operation item bean to the post operation list delegate.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.forum.viewholder.PostOperationListItemViewDelegate;
import com.vivo.space.widget.newproduct.immersive.BaseTopNewProductOnLiveLayout;

import java.io.Serializable;

public final class MultiClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Serializable payload;

    /**
     * Takes kind, payload and host in that order; a payload that does not match its kind makes
     * onClick throw ClassCastException.
     */
    public MultiClickListener2(int kind, Serializable payload, Object host) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Serializable payload = this.payload;
        Object host = this.host;
        switch (kind) {
            case 0:
                PersonalPageWithTabActivity.onUserProfileClick((PersonalPageWithTabActivity) host, (ForumMemberInfoServerBean.DataBean.UserProfileBean) payload);
                return;
            case 1:
                BaseTopNewProductOnLiveLayout.onLiveItemClick((BaseTopNewProductOnLiveLayout) host, (BaseItem) payload);
                return;
            default:
                PostOperationListItemViewDelegate.onOperationItemClick((PostOperationListItemViewDelegate) host, (PostOperationListItemViewDelegate.OperationItemDataBean) payload);
                return;
        }
    }
}
