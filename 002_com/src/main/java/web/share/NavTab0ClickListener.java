/*
 * Handles a click on tab 0: marks that tab's text as selected on the owner, then passes 0 to the
 * owner's status listener when one is set.
 */
package web.share;

import android.view.View;

final class NavTab0ClickListener implements View.OnClickListener {
    final NavViewTypeImp owner;

    NavTab0ClickListener(NavViewTypeImp owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.setTabTextSelected(0);
        if (NavViewTypeImp.getStatusListener(owner) != null) {
            NavViewTypeImp.getStatusListener(owner).onStatusChanged(0);
        }
    }
}
