/*
 * Reload work that ReloadClickListener posts: it puts the fragment's load view into the loading
 * state, then starts a fresh load of page 1, either through the event bus or through the
 * fragment's own presenter.
 */
package com.vivo.space.shop.fragment;

import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.shop.presenter.ShopListPresenter;

import org.greenrobot.eventbus.EventBus;
import shopevent.TabReloadEvent;

@SuppressWarnings("WeakerAccess")
class ReloadRunnable implements Runnable {
    final ReloadClickListener listener;

    ReloadRunnable(ReloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ReloadClickListener clickListener = this.listener;
        ShopFragment fragment = clickListener.fragment;
        // The tab type comes from the tab item's width value read in onCreateView. Type 1
        // broadcasts a TabReloadEvent with the type and tab id on the default EventBus. Every
        // other type calls loadPage itself with the fragment's current data wrapper.
        if (ShopFragment.getTabType(fragment) == 1) {
            fragment.updateStatusView(LoadState.LOADING);
            EventBus.getDefault().post(new TabReloadEvent(ShopFragment.getTabType(fragment), ShopFragment.getTabId(fragment)));
        } else {
            fragment.updateStatusView(LoadState.LOADING);
            ((ShopListPresenter) fragment.presenter)
                    .loadPage(1, ShopFragment.getTabId(fragment), ShopFragment.getDataWrapper(fragment), ShopFragment.isRecommend(fragment), ShopFragment.getTabName(fragment));
        }
    }
}
