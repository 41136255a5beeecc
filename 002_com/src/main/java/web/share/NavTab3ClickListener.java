/*
 * Handles a click on tab 3: marks that tab's text as selected on the owner, then passes 3 to the
 * owner's status listener when one is set.
 */
package web.share;

import android.view.View;

final class NavTab3ClickListener implements View.OnClickListener {
    final NavViewTypeImp owner;

    NavTab3ClickListener(NavViewTypeImp owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.setTabTextSelected(3);
        if (NavViewTypeImp.getStatusListener(owner) != null) {
            NavViewTypeImp.getStatusListener(owner).onStatusChanged(3);
        }
    }
}
