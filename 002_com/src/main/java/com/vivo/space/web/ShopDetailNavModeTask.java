/*
 * Delayed step posted by ShopDetailNavModeCallback: applies the captured mode as the action icon
 * on the fragment's navigation view.
 */
package com.vivo.space.web;

final class ShopDetailNavModeTask implements Runnable {
    final ShopDetailNavModeCallback owner;
    final int mode;

    ShopDetailNavModeTask(ShopDetailNavModeCallback owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        WebFragment.getNavViewOf(this.owner.fragment).setActionIcon(this.mode);
    }
}
