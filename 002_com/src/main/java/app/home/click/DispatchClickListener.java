/*
 * Runs one of two click actions. An integer kind, fixed at construction, picks the action, and the
 * stored target and data are cast to the types that action needs.
 */
package app.home.click;

import android.view.View;

import com.vivo.space.search.searchassociation.data.SearchAssociationItem;
import com.vivo.space.search.searchassociation.viewholder.SearchAssociationItemViewHolder;
import com.vivo.space.shop.experiencestore.ExperienceStoreInfo;
import com.vivo.space.shop.experiencestore.ExperienceStoreItemView;

import java.io.Serializable;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final Serializable data;
    public final int kind;

    public DispatchClickListener(int kind, Serializable data, Object target) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 calls reportAndJump on a search association view holder with two empty strings.
        // Any other kind calls the static callStore. A target or data of the wrong type for the
        // kind throws ClassCastException only when the view is clicked.
        switch (kind) {
            case 0 -> ((SearchAssociationItemViewHolder) target).reportAndJump((SearchAssociationItem) data, "", "");
            default -> ExperienceStoreItemView.callStore((ExperienceStoreItemView) target, (ExperienceStoreInfo) data);
        }
    }
}
