/*
 * A click listener choosing among six actions by type: reloading the follow feed, opening an image
 * picker in a session, pressing a group chat invitation card's action button, toggling zone
 * members, or clicking the live input button. Any other type runs the live-notice action through
 * the login helper. Type and target must match, since target is cast to the class that type
 * expects.
 */
package com.vivo.space.forum.activity.fragment;

import android.view.View;

import com.vivo.space.forum.session.SessionDetailActivity;
import com.vivo.space.forum.widget.ForumGroupChatInvitationCardBottomSheetDialogFragment;
import com.vivo.space.forum.zone.NewZoneDetailActivity;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import com.vivo.space.service.settings.SubscribeNotifyActivity;

import account2.LoginHelper;

public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public NavigationClickListener(Object object, int i) {
        type = i;
        target = object;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (type) {
            case 0:
                FollowFragment.reloadFollowFeeds((FollowFragment) obj);
                return;
            case 1:
                SessionDetailActivity.openImagePicker((SessionDetailActivity) obj);
                return;
            case 2:
                ((ForumGroupChatInvitationCardBottomSheetDialogFragment) obj).onActionButtonClick();
                return;
            case 3:
                NewZoneDetailActivity.onMemberToggleClick((NewZoneDetailActivity) obj);
                return;
            case 4:
                LivePageCoverageCustomView.onInputButtonClick((LivePageCoverageCustomView) obj);
                return;
            default:
                // The activity is passed both as the first argument and as element 0 of the
                // argument array, followed by the string "goToLiveNotice".
                LoginHelper loginHelper = LoginHelper.getInstance();
                Object[] args = new Object[2];
                SubscribeNotifyActivity activity = (SubscribeNotifyActivity) obj;
                args[0] = activity;
                args[1] = "goToLiveNotice";
                loginHelper.runWithoutTag(activity, args);
                return;
        }
    }
}
