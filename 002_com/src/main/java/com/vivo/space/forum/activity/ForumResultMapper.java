/*
 * Kotlin Function1 that turns a String into a call on the object it holds, with type fixed at
 * construction choosing the receiver. Type 0 goes to a long-vote post screen, 1 to a group-chat
 * join fragment, 2 to a share-suggest screen, and any other value to a live page view that parses
 * the string as a route. The callee's return value is passed back unchanged.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.PersonalJoinGroupChatFragment;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import kotlin.jvm.functions.Function1;

public final class ForumResultMapper implements Function1 {
    public final int type;
    public final Object target;

    public ForumResultMapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        Object target = this.target;
        switch (type) {
            case 0:
                return ForumPostLongVoteTextActivity.onVoteLoaded((ForumPostLongVoteTextActivity) target, (String) p1);
            case 1:
                return PersonalJoinGroupChatFragment.onKeywordChanged((PersonalJoinGroupChatFragment) target, (String) p1);
            case 2:
                return ForumShareSuggestActivity.onSuggestMessage((ForumShareSuggestActivity)target, (String) p1);
            default:
                return LivePageCoverageCustomView.parseLiveRoute((LivePageCoverageCustomView)target, (String) p1);
        }
    }
}
