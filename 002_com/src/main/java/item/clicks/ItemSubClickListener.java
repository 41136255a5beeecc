/*
 * Click listener for one staff entry of a store. It forwards the store, the EmployeeInfo2 entry,
 * the holder and the position, all fixed at construction, to NearbyStoreHolder.handleStaffClick;
 * the clicked View is ignored.
 */
package item.clicks;

import android.view.View;

import app.service2.NearbyStoreBean;

public final class ItemSubClickListener implements View.OnClickListener {
    public final NearbyStoreBean.ExperienceStore2 item;
    public final NearbyStoreBean.ExperienceStore2.EmployeeInfo2 subItem;
    public final NearbyStoreHolder owner;
    /**
     * Captured when the listener is built, so a click reports this value even if the item's place
     * changes later.
     */
    public final int position;

    public ItemSubClickListener(NearbyStoreBean.ExperienceStore2 item, NearbyStoreBean.ExperienceStore2
            .EmployeeInfo2 subItem, NearbyStoreHolder owner, int position) {
        this.item = item;
        this.subItem = subItem;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        NearbyStoreHolder.handleStaffClick(this.item, this.subItem, this.owner, this.position);
    }
}
