/*
 * Handles a click by passing the held item and two empty strings to the held view holder's
 * reportAndJump, the same call DispatchClickListener makes for kind 0; both references are fixed
 * at construction.
 */
package app.home.click;

import android.view.View;

import com.vivo.space.search.searchassociation.data.SearchAssociationItem;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;

public final class SearchAssociationClickListener implements View.OnClickListener {
    public final SearchAssociationItemViewHolder holder;
    public final SearchAssociationItem item;

    public SearchAssociationClickListener(SearchAssociationItemViewHolder holder, SearchAssociationItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.reportAndJump(item, "", "");
    }
}
