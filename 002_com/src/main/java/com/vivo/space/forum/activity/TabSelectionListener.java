/*
 * Tab listener for the message center that switches the activity to the page matching the selected
 * tab's position. Unselect and reselect events are ignored.
 */
package com.vivo.space.forum.activity;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;

public final class TabSelectionListener implements VTabLayoutInternal.BaseOnTabSelectedListener {
    TabSelectionListener(NewForumMessageCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(VTabLayoutInternal.Tab tab) {

        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        this.activity.switchToPage(tab.getPosition());

    }

    @Override
    public final void onTabUnselected(VTabLayoutInternal.Tab tab) {

    }

    @Override
    public final void onTabReselected(VTabLayoutInternal.Tab tab) {


    }

    final NewForumMessageCenterActivity activity;
}
