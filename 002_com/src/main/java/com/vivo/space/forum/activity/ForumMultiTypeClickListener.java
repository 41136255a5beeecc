/*
 * Dispatches a View click to one of five handlers by the type fixed at construction, casting the
 * stored target to the matching class. Types 0 to 3 each name one screen, and every other value
 * goes to the live photo cover's auto-play handler.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.share.fragment.ShareVideoFragment;
import com.vivo.space.forum.utils.LivePhotoCoverView;
import app.dimen.ForumLinkUtils;

public final class ForumMultiTypeClickListener implements View.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final Object target;

    public ForumMultiTypeClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 passes the activity to ForumLinkUtils.openGroupChatCreate, not to a
                // method of the activity itself.
                ForumLinkUtils.openGroupChatCreate((ForumAdministratorGroupChatActivity) this.target);
                break;
            case 1:
                ForumVideoListActivity.onToolbarViewClick((ForumVideoListActivity) this.target);
                break;
            case 2:
                // The input bar's image button opens the image picker.
                PostLongTextActivity.openImagePicker((PostLongTextActivity) this.target);
                break;
            case 3:
                ShareVideoFragment.onVideoViewClick((ShareVideoFragment) this.target);
                break;
            // Any type outside 0 to 3 reaches here, so the target must be a LivePhotoCoverView.
            default:
                LivePhotoCoverView.onAutoPlayClick((LivePhotoCoverView) this.target);
                break;
        }
    }
}
