/*
 * Handles a click on tab 1: marks that tab's text as selected on the owner, then passes 1 to the
 * owner's status listener when one is set.
 */
package web.share;

import android.view.View;

final class NavTab1ClickListener implements View.OnClickListener {
    final NavViewTypeImp owner;

    NavTab1ClickListener(NavViewTypeImp owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.setTabTextSelected(1);
        if (NavViewTypeImp.getStatusListener(owner) != null) {
            NavViewTypeImp.getStatusListener(owner).onStatusChanged(1);
        }
    }
}
