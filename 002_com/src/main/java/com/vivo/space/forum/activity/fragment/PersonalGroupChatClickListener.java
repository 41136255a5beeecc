/*
 * Shared click listener whose kind chooses one of three actions. Kind 0 shows a group chat
 * invitation card bottom sheet for a PersonalJoinGroupChatFragment. Kind 1 passes a
 * QuestionItemLayout to ForumShareSuggestActivity.onSuggestionClick. Any other kind calls
 * ForumUserFollowAndFansViewHolder.notifyRemoveFans with a bottom sheet dialog and a view holder.
 * Target and payload are untyped, so each kind must be built with matching types, or the casts
 * throw ClassCastException.
 */
package com.vivo.space.forum.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.anim.SpaceBottomSheetDialog;
import app.forum.widget2.QuestionItemLayout;

import com.vivo.space.forum.entity.ForumPublicGroupChatListDataBean;
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity;
import com.vivo.space.forum.widget.ForumGroupChatInvitationCardBottomSheetDialogFragment;
import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

public final class PersonalGroupChatClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PersonalGroupChatClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PersonalJoinGroupChatFragment personalJoinGroupChatFragment = (PersonalJoinGroupChatFragment) this.target;
                ForumPublicGroupChatListDataBean.GroupsBean.ListBean listBean = (ForumPublicGroupChatListDataBean.GroupsBean.ListBean) this.payload;
                // getActivity returns null while the fragment is detached, and then the click is
                // dropped without showing anything.
                FragmentActivity activity = personalJoinGroupChatFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // A null bean and a null group id both become an empty string, so the
                        // bundle always holds a non-null groupId.
                        String groupId = listBean != null ? listBean.getGroupId() : null;
                        if (groupId == null) {
                            groupId = "";
                        }
                        ForumGroupChatInvitationCardBottomSheetDialogFragment forumGroupChatInvitationCardBottomSheetDialogFragment = new ForumGroupChatInvitationCardBottomSheetDialogFragment();
                        // Passing the id in the arguments bundle lets it survive the framework
                        // recreating the dialog fragment through its no-argument constructor.
                        Bundle bundle = new Bundle();
                        bundle.putString("groupId", groupId);
                        forumGroupChatInvitationCardBottomSheetDialogFragment.setArguments(bundle);
                        // The dialog is shown with an empty string as its fragment tag.
                        forumGroupChatInvitationCardBottomSheetDialogFragment.show(supportFragmentManager, "");
                        break;
                    }
                }
                break;
            case 1:
                ForumShareSuggestActivity.onSuggestionClick((ForumShareSuggestActivity) this.target, (QuestionItemLayout) this.payload);
                break;
            default:
                ForumUserFollowAndFansViewHolder.notifyRemoveFans((SpaceBottomSheetDialog) this.target, (ForumUserFollowAndFansViewHolder) this.payload);
                break;
        }
    }
}
