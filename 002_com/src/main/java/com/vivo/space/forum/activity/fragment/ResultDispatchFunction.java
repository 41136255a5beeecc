/*
 * Single-argument callback shared by five screens, with kind choosing the static handler. The
 * inputs are group lists, contact search results, share-suggest input text, media type changes and
 * live comment messages. Whatever the handler returns is passed back as the callback's result.
 */
package com.vivo.space.forum.activity.fragment;

import com.vivo.space.forum.contact.SelectContactDialogFragment;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.imagepicker.picker.fragments.MediaListFragment;
import com.vivo.space.imagepicker.picker.repository.MediaType;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ResultDispatchFunction implements Function1 {
    public final Object target;
    public final int kind;

    /**
     * The target comes first and the kind second, and the target's class must match the kind or
     * the cast fails.
     */
    public ResultDispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                return PersonalJoinGroupChatFragment.onGroupsLoaded((PersonalJoinGroupChatFragment) target, (List) o);
            case 1:
                return SelectContactDialogFragment.onSearchResult((SelectContactDialogFragment) target, (List) o);
            case 2:
                return ForumShareSuggestActivity.handleSuggestInput((ForumShareSuggestActivity) target, (String) o);
            case 3:
                {
                    // The media type is only cast, and refreshVisibleItems receives the fragment
                    // alone.
                    MediaType type = (MediaType) o;
                    return MediaListFragment.refreshVisibleItems((MediaListFragment) target);
                }
            default:
                return LivePageCoverageCustomView.onCommentMessage((LivePageCoverageCustomView) target, (String) o);
        }
    }
}
