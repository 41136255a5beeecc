/*
 * Click listener shared by three unrelated components. Type 0 goes to the normal-user group chat
 * activity, type 1 to the live host info dialog, and any other value to the data network view
 * holder, each through a static handler that takes the stored target.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.fenlalin.callcheck.viewholder.DataNetworkViewHolder;
import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;

public final class ForumSwitchClickListener implements View.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final Object target;

    public ForumSwitchClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ForumNormalUserGroupChatActivity.onGroupChatViewClick((ForumNormalUserGroupChatActivity) this.target);
                break;
            case 1:
                LiveHostInfoDialogFragment.onHostInfoViewClick((LiveHostInfoDialogFragment) this.target);
                break;
            // Types other than 0 and 1 all end here, so their target must be a
            // DataNetworkViewHolder.
            default:
                DataNetworkViewHolder.onItemViewClick((DataNetworkViewHolder) this.target);
                break;
        }
    }
}
