/*
 * Runs a three-second countdown on the post detail's empty view. Each tick rewrites the action
 * button label with the seconds left. On finish it opens the other user's personal page and closes
 * the post detail, but only if the activity holds an abnormal event with a non-empty open id and
 * the user center is not hidden.
 */
package com.vivo.space.forum.activity;

import android.os.CountDownTimer;

import com.torviria.widget.button.VButton;

import app.dimen.ResourceUtils;

import java.util.Arrays;

public final class ForumPostDetailCountdownTimer extends CountDownTimer {
    final ForumPostDetailListActivity activity;

    ForumPostDetailCountdownTimer(ForumPostDetailListActivity forumPostDetailListActivity) {
        // Sets 3000 ms in total with a tick every 1000 ms, so the label counts down from about 3
        // to 1.
        super(3000L, 1000L);
        this.activity = forumPostDetailListActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        if (ForumPostDetailListActivity.getAbnormalEvent(forumPostDetailListActivity) != null && ForumPostDetailListActivity.getAbnormalEvent(forumPostDetailListActivity).getOpenId().length() > 0) {
            Integer hideUserCenter = ForumPostDetailListActivity.getAbnormalEvent(forumPostDetailListActivity).getHideUserCenter();
            // A hide flag of exactly 1 blocks navigation and leaves the activity open; null or any
            // other value lets it proceed.
            if (hideUserCenter == null || hideUserCenter.intValue() != 1) {
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", ForumPostDetailListActivity.getAbnormalEvent(forumPostDetailListActivity).getOpenId()).navigation(forumPostDetailListActivity);
                // Stops the timer the activity holds, if there is one, before the activity
                // finishes.
                CountDownTimer contentModel = ForumPostDetailListActivity.getContentModel(forumPostDetailListActivity);
                if (contentModel != null) {
                    contentModel.cancel();
                }
                forumPostDetailListActivity.finish();
            }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        VButton m = forumPostDetailListActivity.getBinding().emptyView.getActionButton();
        if (m != null) {
            m.setMinimumWidth(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp177, forumPostDetailListActivity));
            int i = com.vivo.space.forum.R.string.space_forum_thread_detail_content_empty_btn;
            // Converts the remaining milliseconds to seconds and adds one, because integer
            // division truncates: 2500 ms gives 2 + 1 = 3, and 400 ms gives 0 + 1 = 1, so a tick
            // never shows 0.
            m.N(String.format(ResourceUtils.getString2(i), Arrays.copyOf(new Object[]{Integer.valueOf(((int) (j / 1000)) + 1)}, 1)));
        }
    }
}
