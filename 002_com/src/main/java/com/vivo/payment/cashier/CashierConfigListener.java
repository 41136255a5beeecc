/*
 * Listens for system bar changes and reapplies the activity's current configuration through
 * CashierActivity.applyConfiguration; the reported bar heights are not used.
 */
package com.vivo.payment.cashier;

import com.vivo.space.lib.utils.SystemBarsChangeManager;

final class CashierConfigListener implements SystemBarsChangeManager.SystemBarsChangeListener {
    final CashierActivity activity;

    CashierConfigListener(CashierActivity cashierActivity) {
        activity = cashierActivity;
    }

    @Override
    public final void onSystemBarChanged(int statusBarHeight, int navBarHeight) {
        CashierActivity.applyConfiguration(activity, activity.getResources().getConfiguration());
    }
}
