/*
 * Refresh listener that loads the next page of joined group chats. It increases the fragment's
 * page counter by one, then requests that page with the fragment's current keyword.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.viewmodel.ForumGroupChatViewModel;

import refresh.OnRefreshListener;

public final class PersonalGroupChatRefreshListener implements OnRefreshListener {
    final PersonalJoinGroupChatFragment fragment;

    PersonalGroupChatRefreshListener(PersonalJoinGroupChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ForumGroupChatViewModel viewModel2 = PersonalJoinGroupChatFragment.getViewModel(this.fragment);
        // The counter is increased before the request, so a fragment at page 1 asks for page 2.
        // The shown code does not roll the counter back when a request fails.
        PersonalJoinGroupChatFragment.setPage(this.fragment, PersonalJoinGroupChatFragment.getPage(this.fragment) + 1);
        viewModel2.requestJoinGroupList(PersonalJoinGroupChatFragment.getPage(this.fragment), PersonalJoinGroupChatFragment.getKeyword(this.fragment));
    }
}
