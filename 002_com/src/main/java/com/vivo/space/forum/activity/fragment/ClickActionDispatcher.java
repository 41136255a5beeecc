/*
 * A click listener that routes to one of four actions by type: replaying a click on a layout,
 * opening the personal page from a live host dialog, locking an activity to portrait, or enabling
 * push and dismissing a recall dialog. target must be of the class its type expects.
 */
package com.vivo.space.forum.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.live.fragment.LiveHostInfoDialogFragment;

import app.push.PushRecallDialogUtils;

public final class ClickActionDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        switch (this.type) {
            case 0:
                ((SpaceRelativeLayout) this.target).performClick();
                return;
            case 1:
                LiveHostInfoDialogFragment.onPersonalPageClick((LiveHostInfoDialogFragment) this.target);
                return;
            case 2:
                Context context = (Context) this.target;
                // A context that is not an Activity, such as an application context, cannot set
                // orientation, so the click then does nothing.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
                    activity.setRequestedOrientation(1);
                    return;
                }
                return;
            default:
                ((PushRecallDialogUtils) this.target).enablePushAndDismiss();
                return;
        }
    }
}
