/*
 * Routes one click to a static handler chosen by type. The handlers open the image picker on the
 * video list, reload the secondary detail page, go back from the live offline drainage view, start
 * a search in the shopping bag, reload the live notice settings, or run the unregister card
 * action.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.branotro.ui.delegate.home.BranotroHomeUnregisterCardDelegate;
import com.vivo.space.forum.secondary.ForumSecondaryDetailActivity;
import com.vivo.space.live.controller.LiveOfflineDrainageController;
import com.vivo.space.live.fragment.ShoppingBagFragment;
import com.vivo.space.service.settings.SettingLiveNoticeActivity;

/**
 * Click handler that dispatches on type to one target class per type. Type 5 and any unknown type
 * go to BranotroHomeUnregisterCardDelegate, so the target must match.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            // Each case casts target to its own class, so a target paired with the wrong type
            // throws ClassCastException when clicked.
            case 0:
                ForumVideoListActivity.openImagePicker((ForumVideoListActivity) target);
                return;
            case 1:
                ForumSecondaryDetailActivity.reloadPage((ForumSecondaryDetailActivity) target);
                return;
            case 2:
                LiveOfflineDrainageController.onBackClick((LiveOfflineDrainageController) target);
                return;
            case 3:
                ShoppingBagFragment.onSearchClick((ShoppingBagFragment) target);
                return;
            case 4:
                SettingLiveNoticeActivity.reloadData((SettingLiveNoticeActivity) target);
                return;
            default:
                BranotroHomeUnregisterCardDelegate.onUnregisterCardClick((BranotroHomeUnregisterCardDelegate) target);
        }
    }
}
