/*
 * Routes a view click to one of several unrelated screens, picked by an integer code fixed at
 * construction. The constructor stores the target and the code. onClick casts the target to the
 * class that code expects, so a target that doesn't match its code fails with a ClassCastException
 * when clicked, not when the listener is built.
 */
package com.vivo.space.fenlalin.autocheck;

import android.view.View;

import com.torviria.widget.tipscard.TipsCard;
import com.vivo.space.fenlalin.result.viewholder.LagCrashViewHolder;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.share.fragment.ForumSendPostResultDialogFragment;
import com.vivo.space.live.fragment.LiveLandSpaceMoreDialogFragment;

import app.permission.PermissionTipsUtils.UsageTipsAnimatorListener;

import app.stats.VivoDataReportUtils;

import account2.LoginHelper;

public final class AutoCheckClickListener implements View.OnClickListener {
    // selects which target action runs on click
    public final int type;
    /**
     * Receiver of the action; its runtime class must match the class the chosen case casts to.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                AutoCheckListFragment.startCheckAndReport((AutoCheckListFragment) this.target);
                return;
            case 1:
                // Hands the fragment and a method name to the login helper to run, then reports a
                // trace event under a fixed id once that call returns.
                LoginHelper.getInstance().runWithoutTag(((ZoneFragment) this.target).requireContext(), new Object[]{this.target, "goToMineZone"});
                VivoDataReportUtils.reportTraceImmediateEvent(1, "001|027|01|077", null);
                return;
            case 2:
                ForumSendPostResultDialogFragment.onConfirmClick((ForumSendPostResultDialogFragment) this.target);
                return;
            case 3:
                LiveLandSpaceMoreDialogFragment.invokeFourthCoverageAction((LiveLandSpaceMoreDialogFragment) this.target);
                return;
            case 4:
                LagCrashViewHolder.expandAll((LagCrashViewHolder) this.target);
                return;
            default:
                // Codes outside 0 to 4 land here, negative ones included, so the target must then
                // be a TipsCard; the clicked view and a fresh animator listener go to its dismiss
                // animation.
                UsageTipsAnimatorListener listener = new UsageTipsAnimatorListener();
                ((TipsCard) this.target).playDismissAnimation(view, listener);
                return;
        }
    }

    /**
     * Arguments come target first, then code, the reverse of the field order.
     */
    public AutoCheckClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
