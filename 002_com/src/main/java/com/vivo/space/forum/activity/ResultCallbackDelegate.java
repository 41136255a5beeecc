/*
 * One delegate serves two callbacks by casting its single target. A system bar change calls
 * onBottomChange on the live host info dialog, ignoring both reported values, and an activity
 * result goes to the personal page's background-chosen handler.
 */
package com.vivo.space.forum.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;
import com.vivo.space.lib.utils.SystemBarsChangeManager;

public final class ResultCallbackDelegate implements ActivityResultCallback, SystemBarsChangeManager.SystemBarsChangeListener {
    public final Object target;

    public ResultCallbackDelegate(Object target) {
        this.target = target;
    }

    @Override
    public void onSystemBarChanged(int i, int i2) {
        LiveHostInfoDialogFragment.onBottomChange((LiveHostInfoDialogFragment) target);
    }

    @Override
    public void onActivityResult(Object o) {
        PersonalPageWithTabActivity.onBgChosenResult((PersonalPageWithTabActivity) target, (ActivityResult) o);
    }
}
