/*
 * A load-more listener that advances the fragment's page index and requests that page of created
 * group chats using the current search keyword.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel;

import refresh.OnRefreshListener;

public final class GroupChatPageLoadListener implements OnRefreshListener {
    final PersonalCreateGroupChatFragment fragment;

    GroupChatPageLoadListener(PersonalCreateGroupChatFragment personalCreateGroupChatFragment) {
        this.fragment = personalCreateGroupChatFragment;
    }

    @Override
    public final void onRefresh() {
        PersonalCreateGroupChatFragment personalCreateGroupChatFragment = this.fragment;
        ForumGroupChatViewModel viewModelOf = PersonalCreateGroupChatFragment.getViewModelOf(personalCreateGroupChatFragment);
        // The index is incremented and stored before the request reads it back, so with index 1
        // the request asks for page 2. Nothing here rolls the index back afterwards.
        PersonalCreateGroupChatFragment.setPageIndex(personalCreateGroupChatFragment, PersonalCreateGroupChatFragment.getPageIndex(personalCreateGroupChatFragment) + 1);
        viewModelOf.requestCreateGroupList(PersonalCreateGroupChatFragment.getPageIndex(personalCreateGroupChatFragment), PersonalCreateGroupChatFragment.getSearchKeyword(personalCreateGroupChatFragment));
    }
}
