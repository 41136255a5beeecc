/*
 * One View click listener shared by several screens. The int passed at construction picks which
 * screen's static handler a click reaches, and the Object target is cast to that screen's type at
 * click time. The clicked view itself is never read.
 */
package com.vivo.space.forum.activity;

import android.view.View;

import com.vivo.space.forum.campaign.CampaignListActivity;
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity;
import com.vivo.space.live.fragment.LiveLandSpaceShoppingBagDialogFragment;
import com.vivo.space.service.widget.OrderTabFragmnet;

public final class ForumMultiActionClickListener implements View.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final Object target;

    public ForumMultiActionClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Type and target must match: for example type 2 needs a ForumPostPreviewActivity target.
        // A mismatch is only found at click time, as a ClassCastException, not at construction.
        switch (this.type) {
            case 0:
                ForumPersonPostSearchActivity.onSearchViewClick((ForumPersonPostSearchActivity) this.target);
                break;
            case 1:
                int i = CampaignListActivity.DEFAULT_VALUE;
                ((CampaignListActivity) this.target).setTiTleBackToHome();
                break;
            case 2:
                ForumPostPreviewActivity.onPreviewViewClick((ForumPostPreviewActivity) this.target);
                break;
            case 3:
                LiveLandSpaceShoppingBagDialogFragment.onShoppingBagViewClick((LiveLandSpaceShoppingBagDialogFragment) this.target);
                break;
            // Type 4 does nothing on click.
            case 4:
                break;
            // Every type above 4, and any negative type, falls through to the order tab handler,
            // so the target must be an OrderTabFragmnet.
            default:
                OrderTabFragmnet.onOrderTabViewClick((OrderTabFragmnet) this.target);
                break;
        }
    }
}
