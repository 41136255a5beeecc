/*
 * Forwards a tapped row of the sort popup to the zone fragment's sort handler, passing the popup
 * and the row position; the view and id are ignored.
 */
package com.vivo.space.forum.zone;

import android.view.View;
import android.widget.AdapterView;

import com.vivo.space.lib.widget.torviria.SpaceVListPopupWindow;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final SpaceVListPopupWindow popup;
    public final NewZoneFragment fragment;

    public PopupItemClickListener(SpaceVListPopupWindow popup, NewZoneFragment fragment) {
        this.popup = popup;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        // Only the position identifies the choice, so the row order in the popup must match what
        // the handler expects.
        NewZoneFragment.onSortItemClick(this.popup, this.fragment, position);
    }
}
