/*
 * Click listener that forwards a click to NearbyStoreHolder.handlePrimaryClick with the holder,
 * the store item, the position and the extra store, all fixed at construction; the clicked View is
 * not passed on.
 */
package item.clicks;

import android.view.View;

import app.service2.NearbyStoreBean;

public final class ItemPrimaryClickListener implements View.OnClickListener {
    public final NearbyStoreBean.ExperienceStore2 item;
    public final NearbyStoreHolder owner;
    /**
     * Captured when the listener is built, so a click reports this value even if the item's place
     * changes later.
     */
    public final int position;
    public final NearbyStoreBean.ExperienceStore2 extra;

    public ItemPrimaryClickListener(NearbyStoreHolder owner, NearbyStoreBean.ExperienceStore2 item, int position, NearbyStoreBean.ExperienceStore2 extra) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        NearbyStoreHolder.handlePrimaryClick(this.owner, this.item, this.position, this.extra);
    }
}
