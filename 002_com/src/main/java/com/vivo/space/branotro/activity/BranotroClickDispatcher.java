/*
 * Sends a click to one of four static handlers chosen by kind. The stored target is cast to the
 * type of the class that owns the handler: the home activity, the forum secondary fragment, the
 * check-result chat delegate or the register card delegate.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHonorHomeRegisterCardDelegate;
import com.vivo.space.fenlalin.viewholder.CheckResultChatDelegate;
import com.vivo.space.forum.secondary.ForumSecondaryFragment;

public final class BranotroClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object clickTarget;

    public BranotroClickDispatcher(Object clickTarget, int kind) {
        this.kind = kind;
        this.clickTarget = clickTarget;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0, 1 and 2 each pick their own handler, and any other value falls to the register
        // card handler, so kind 3 and kind 7 both reach it. The target must match the chosen type
        // or the cast throws.
        switch (kind) {
            case 0:
                BranotroHomeActivity.reloadHomeData((BranotroHomeActivity) clickTarget);
                return;
            case 1:
                // The tab handler is the only one that also receives the clicked view.
                ForumSecondaryFragment.onTabClicked((ForumSecondaryFragment) clickTarget, view);
                return;
            case 2:
                CheckResultChatDelegate.retryOverheatDialog((CheckResultChatDelegate) clickTarget);
                return;
            default:
                BranotroHonorHomeRegisterCardDelegate.onCardCallbackClick((BranotroHonorHomeRegisterCardDelegate) clickTarget);
                return;
        }
    }
}
