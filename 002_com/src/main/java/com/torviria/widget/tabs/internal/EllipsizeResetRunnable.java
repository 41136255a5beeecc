/*
 * A deferred task that clears the ellipsize mode of a tab's TextView and then has the tab layout
 * apply ellipsizing for that tab again.
 */
package com.torviria.widget.tabs.internal;

import android.widget.TextView;

final class EllipsizeResetRunnable implements Runnable {
    final TextView textView;
    final VTabLayoutInternal.Tab tab;
    final VTabLayoutInternal tabLayout;

    EllipsizeResetRunnable(VTabLayoutInternal tabLayout,
                           TextView textView, VTabLayoutInternal.Tab tab) {
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.tab = tab;
    }

    @Override
    public final void run() {
        TextView textView = this.textView;
        // The mode is cleared first, so the earlier setting does not carry over unless
        // applyTabEllipsize sets it again.
        textView.setEllipsize(null);
        this.tabLayout.applyTabEllipsize(this.tab);
    }
}
