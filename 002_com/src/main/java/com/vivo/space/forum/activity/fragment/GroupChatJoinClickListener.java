/*
 * A click listener for one group chat row that asks the fragment's view model to change the chat's
 * public state, sending 1 or 0 along with the group id.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean;
import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel;

public final class GroupChatJoinClickListener implements View.OnClickListener {
    public final PersonalCreateGroupChatFragment fragment;
    public final ForumPublicGroupChatListDataBean.GroupsBean.ListBean listBean;

    public GroupChatJoinClickListener(PersonalCreateGroupChatFragment personalCreateGroupChatFragment, ForumPublicGroupChatListDataBean.GroupsBean.ListBean listBean) {
        this.fragment = personalCreateGroupChatFragment;
        this.listBean = listBean;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        String groupId;
        ForumGroupChatViewModel viewModelOf = PersonalCreateGroupChatFragment.getViewModelOf(this.fragment);
        ForumPublicGroupChatListDataBean.GroupsBean.ListBean listBean = this.listBean;
        boolean z2 = true;
        // z is true when the row is null or not public, and z2 copies z. For example,
        // isPublicGroup() returning true gives z = false and z2 = false, so 0 is sent; a
        // non-public or null row sends 1.
        if (listBean == null || !listBean.isPublicGroup()) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            z2 = false;
        }
        // A null row or null group id becomes an empty string, so the request is still sent.
        if (listBean == null || (groupId = listBean.getGroupId()) == null) {
            groupId = "";
        }
        viewModelOf.modifyPublicGroupChat(z2 ? 1 : 0, groupId);
    }
}
