/*
 * Routes one kind of click to different targets, chosen by the integer dispatchId fixed at
 * construction. Ids 0 to 3 restart an earphone check, refresh a forum list, handle a share-view
 * click, or reload a personal recommend list. Any other id treats the target as a
 * ServiceInputBarView. The target must be the type its id expects, or the cast fails on the click
 * rather than at construction.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.view.View;

import app.ui.FastClickUtils;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.activity.fragment.PersonalRecommendFragment;
import com.vivo.space.forum.secondary.ForumSecondaryFragment;
import com.vivo.space.forum.share.fragment.ShareVideoFragment;
import com.vivo.space.forum.widget.ForumChangeAuthorViewHolder;
import com.vivo.space.service.widget.customservice.ServiceInputBarView;

import java.util.ArrayList;
import java.util.Iterator;

public final class DispatchClickListener implements View.OnClickListener {
    public final int dispatchId;
    public final Object target;

    public DispatchClickListener(Object target, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.dispatchId) {
            case 0:
                ((EarPhoneCheckFragment) obj).restartCheck();
                return;
            case 1:
                ForumSecondaryFragment.refreshList((ForumSecondaryFragment) obj);
                return;
            case 2:
                ShareVideoFragment.onShareViewClick((ShareVideoFragment) obj);
                return;
            case 3:
                int i = ForumChangeAuthorViewHolder.DEFAULT_TYPE;
                // A click within 600 ms of the one before is dropped, so quick repeated taps
                // trigger only one reload.
                if (FastClickUtils.isFastClickWithin(600L)) {
                    return;
                }
                // Here the target is a list of ItemListeners, and the first OnReloadListener in it
                // is reloaded.
                Iterator it = ((ArrayList) obj).iterator();
                SmartRecyclerViewBaseAdapter.ItemListener refreshItem = null;
                // The loop stops at the first OnReloadListener, so any later ones in the list are
                // not reloaded.
                while (it.hasNext()) {
                    SmartRecyclerViewBaseAdapter.ItemListener refreshItem2 = (SmartRecyclerViewBaseAdapter.ItemListener) it.next();
                    if (refreshItem2 instanceof PersonalRecommendFragment.OnReloadListener) {
                        refreshItem = refreshItem2;
                        break;
                    }
                }
                ((PersonalRecommendFragment.OnReloadListener) refreshItem).onReload();
                return;
            default:
                ServiceInputBarView.onInputBarClick((ServiceInputBarView) obj);
                return;
        }
    }
}
