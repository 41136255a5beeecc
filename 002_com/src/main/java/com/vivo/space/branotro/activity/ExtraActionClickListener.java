/*
 * Handles clicks for four different screens through one listener class. Types 0, 1 and 3 each
 * close the screen or call a static handler on it. Type 2 builds a new vote time picker, fills its
 * arguments from the post-setting activity and shows it.
 */
package com.vivo.space.branotro.activity;

import com.vivo.space.ewarranty.activity.BranotroRenewDetailActivity;

import android.os.Bundle;
import android.view.View;

import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.forum.activity.ForumSendPostSettingActivity;
import com.vivo.space.forum.view.VoteTimePickerDialogFragment;
import com.vivo.space.live.fragment.LiveClaritySettingDialogFragment;

/**
 * Routes a click per type, and target must be the class that type casts to. A type above 3 does
 * nothing.
 */
public final class ExtraActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public ExtraActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((BranotroRenewDetailActivity) this.target).finish();
                return;
            case 1:
                ForumImagePreViewActivity.saveImageFromClick((ForumImagePreViewActivity) this.target);
                return;
            case 2:
                // A fresh fragment and Bundle are made on every click, so arguments from an
                // earlier click never carry over.
                VoteTimePickerDialogFragment fragment = new VoteTimePickerDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_scheduled_release", true);
                ForumSendPostSettingActivity activity = (ForumSendPostSettingActivity) this.target;
                // For example, a stored time of 0 or -1 sends the current clock, while a stored
                // 5000 is passed through unchanged.
                long releaseTime = activity.scheduledReleaseTime;
                // Fall back to the current time when no release time has been chosen yet
                bundle.putLong("time_millis_pra", releaseTime <= 0L ? System.currentTimeMillis() : releaseTime);
                fragment.setArguments(bundle);
                // The activity's support fragment manager hosts the picker, so the dialog's
                // lifetime follows the activity and not this listener.
                fragment.show(activity.getSupportFragmentManager(), "dialog");
                return;
            case 3:
                LiveClaritySettingDialogFragment.handleClick((LiveClaritySettingDialogFragment) this.target);
                return;
            default:
                return;
        }
    }
}
