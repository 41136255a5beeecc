/*
 * Routes a click on a store item to ExperienceStoreItemView.openStoreLink with the item view and
 * store info captured at construction; the clicked view is ignored.
 */
package shop.store;

import android.view.View;

import com.vivo.space.shop.experiencestore.ExperienceStoreInfo;
import com.vivo.space.shop.experiencestore.ExperienceStoreItemView;

public final class StoreItemClickListener implements View.OnClickListener {
    public final ExperienceStoreItemView itemView;
    public final ExperienceStoreInfo info;

    public StoreItemClickListener(ExperienceStoreItemView experienceStoreItemView, ExperienceStoreInfo experienceStoreInfo) {
        this.itemView = experienceStoreItemView;
        this.info = experienceStoreInfo;
    }

    @Override
    public final void onClick(View view) {
        ExperienceStoreItemView.openStoreLink(this.itemView, this.info);
    }
}
