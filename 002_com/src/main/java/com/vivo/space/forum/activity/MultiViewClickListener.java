package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.entity.ForumMemberInfoServerBean;
import com.vivo.space.live.delegate.LiveMemberBubbleDelegate;

import live.dto.LiveMemberBubble;

/**
 * Kind 0 is a user profile click, 1 does nothing, and others a member bubble click. Host and
 * payload must have the types their kind casts to.
 */
public final class MultiViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final Object payload;

    /**
     * Arguments come as kind, host, payload, unlike MultiClickListener2, which takes payload
     * before host.
     */
    public MultiViewClickListener(int kind, Object host, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object payload = this.payload;
        Object host = this.host;
        switch (kind) {
            case 0:
                PersonalPageWithTabActivity.onUserProfileViewClick((PersonalPageWithTabActivity) host, (ForumMemberInfoServerBean.DataBean.UserProfileBean) payload);
                return;
            case 1:
                return;
            default:
                LiveMemberBubbleDelegate.onBubbleClick((LiveMemberBubbleDelegate) host, (LiveMemberBubble) payload);
                return;
        }
    }
}
