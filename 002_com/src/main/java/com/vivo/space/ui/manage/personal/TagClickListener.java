/*
 * Handles taps on a receiver tag in two steps. The first tap only flags the view under a keyed tag
 * and selects it. A tap on a flagged view removes each selected friend whose uid equals the view's
 * plain tag, drops the view from the group and has the activity redraw the receivers.
 */
package com.vivo.space.ui.manage.personal;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.FriendItem;

/**
 * A receiver tag: the first tap marks it, a tap on the marked tag takes that receiver off the
 * letter.
 */
final class TagClickListener implements View.OnClickListener {
    private final PrivateLetterWriteActivity activity;

    TagClickListener(PrivateLetterWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView tag = (TextView) v;
        if (!Boolean.TRUE.equals(tag.getTag(R.id.friend_tag_selected))) {
            tag.setTag(R.id.friend_tag_selected, Boolean.TRUE);
            tag.setSelected(true);
            return;
        }
        Object uid = tag.getTag();
        // Walks backwards so that removing at i doesn't shift the entries still to be checked.
        for (int i = activity.selectedFriends.size() - 1; i >= 0; i--) {
            if (((FriendItem) activity.selectedFriends.get(i)).getUid().equals(uid)) {
                activity.selectedFriends.remove(i);
            }
        }
        activity.receiverGroup.removeView(tag);
        activity.refreshReceivers();
    }
}
