/*
 * Handles a click on tab 2: marks that tab's text as selected on the owner, then passes 2 to the
 * owner's status listener when one is set.
 */
package web.share;

import android.view.View;

final class NavTab2ClickListener implements View.OnClickListener {
    final NavViewTypeImp owner;

    NavTab2ClickListener(NavViewTypeImp owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.setTabTextSelected(2);
        if (NavViewTypeImp.getStatusListener(owner) != null) {
            NavViewTypeImp.getStatusListener(owner).onStatusChanged(2);
        }
    }
}
