/*
 * A deferred task that appends the captured items to the helper's chat list and scrolls, at
 * whatever time its poster runs it.
 */
package com.vivo.space.service.customservice;

import java.util.ArrayList;

final class ListUpdateRunnable implements Runnable {
    final CtsChatViewHelper helper;
    final ArrayList items;

    ListUpdateRunnable(CtsChatViewHelper helper, ArrayList items) {
        this.helper = helper;
        this.items = items;
    }

    @Override
    public final void run() {
        CtsChatViewHelper.addItemsAndScroll(this.helper, this.items);
    }
}
