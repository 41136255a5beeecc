/*
 * Click listener whose action is fixed by type at construction. The clicked view is never used.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.live.fragment.ShoppingWebFragment;
import com.vivo.space.service.settings.SettingsActivity;

/**
 * One listener serves unrelated screens. type picks the target: 0 does nothing, 1 is
 * ShoppingWebFragment, anything else is SettingsActivity.
 */
public final class ShareSwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ShareSwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View p1) {
       switch (type){
           case 0:
               break;
           case 1:
               ((ShoppingWebFragment) target).dismiss();
               break;
           default:
               // Reached for every type other than 0 and 1, so target must then be a
               // SettingsActivity, or the cast fails.
               SettingsActivity.onItemClick((SettingsActivity) target);
               break;
       }
    }
}
