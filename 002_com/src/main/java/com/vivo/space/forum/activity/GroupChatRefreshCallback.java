/*
 * On each refresh event, asks the activity's group chat view model for the next page of public
 * group chats. The request uses the activity's keyword, queried open id and isMe flag.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel;

import refresh.OnRefreshListener;

/**
 * Callback that loads the next page of public group chats.
 * 
 */
public final class GroupChatRefreshCallback implements OnRefreshListener {

    final ForumNormalUserGroupChatActivity activity;

    GroupChatRefreshCallback(ForumNormalUserGroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ForumNormalUserGroupChatActivity activity = this.activity;
        ForumGroupChatViewModel viewModel = ForumNormalUserGroupChatActivity.getActivityViewModel(activity);
        // The page index is incremented and stored on the activity before the request, then read
        // back. For example, from page 1 the request asks for page 2. Nothing here resets it, so
        // repeated refreshes keep advancing.
        int nextPageIndex = ForumNormalUserGroupChatActivity.getPageIndex(activity) + 1;
        ForumNormalUserGroupChatActivity.setPageIndex(activity, nextPageIndex);
        String keyword = ForumNormalUserGroupChatActivity.getKeyword(activity);
        boolean isMe = activity.isMe;
        String openId = activity.queryOpenId;
        
        int pageIndex = ForumNormalUserGroupChatActivity.getPageIndex(activity);
        viewModel.requestPublicGroupList(keyword, openId, pageIndex, isMe);
    }
}
