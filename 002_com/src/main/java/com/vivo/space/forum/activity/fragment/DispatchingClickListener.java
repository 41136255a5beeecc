/*
 * Shared click listener whose kind chooses the action. Kind 0 opens a group chat's detail from a
 * PersonalJoinGroupChatFragment. Any other kind passes target and payload to
 * ServiceFaqClauseDelegate.trackItemClick. Target and payload are untyped, so each kind must be
 * built with matching types, or the casts throw ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.view.View;

import app.dimen.ForumLinkUtils;
import app.forum.key.ServiceFaqClauseData;

import com.vivo.space.branotro.ui.delegate.ServiceFaqClauseDelegate;
import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PersonalJoinGroupChatFragment fragment = (PersonalJoinGroupChatFragment) target;
                ForumPublicGroupChatListDataBean.GroupsBean.ListBean bean = (ForumPublicGroupChatListDataBean.GroupsBean.ListBean) payload;
                Context context = fragment.getContext();
                // getContext returns null while the fragment is detached, and in that case the
                // click is dropped.
                if (context != null) {
                    // With a null bean, the id, icon and name become null. The member count
                    // becomes String.valueOf((Integer) null), which is the four-letter text "null"
                    // rather than null.
                    ForumLinkUtils.openGroupChatDetail(context, bean != null ? bean.getGroupId() : null, bean != null ? bean.getIcon() : null, bean != null ? bean.getName() : null, String.valueOf(bean != null ? Integer.valueOf(bean.getMemberNum()) : null));
                    return;
                }
                return;
            default:
                ServiceFaqClauseDelegate.trackItemClick((ServiceFaqClauseData) target, (ServiceFaqClauseDelegate) payload);
                return;
        }
    }
}
