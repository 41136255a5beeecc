/*
 * Routes a click on a store item to ExperienceStoreItemView.openStoreLinkFromTag with the item
 * view and store info captured at construction; the clicked view itself is ignored.
 */
package shop.store;

import android.view.View;

import com.vivo.space.shop.experiencestore.ExperienceStoreInfo;
import com.vivo.space.shop.experiencestore.ExperienceStoreItemView;

public final class StoreItemAltClickListener implements View.OnClickListener {
    public final ExperienceStoreItemView itemView;
    public final ExperienceStoreInfo info;

    public StoreItemAltClickListener(ExperienceStoreItemView experienceStoreItemView, ExperienceStoreInfo experienceStoreInfo) {
        this.itemView = experienceStoreItemView;
        this.info = experienceStoreInfo;
    }

    @Override
    public final void onClick(View view) {
        ExperienceStoreItemView.openStoreLinkFromTag(this.itemView, this.info);
    }
}
