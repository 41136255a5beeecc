/*
 * Routes a list item's click to one of two item delegates, selected by an integer mode fixed at
 * construction. The payload and extra fields are untyped, and what they must hold depends on the
 * mode. The creator has to pair each mode with matching objects, or the casts in onClick fail at
 * click time.
 */
package com.vivo.space.forum.contact;

import android.content.Context;
import android.view.View;

import app.response.RepairCallback;

import com.drakeet.multitype.ItemViewDelegate;
import com.vivo.space.service.centerpage.delegate.ServiceCenterRepairDelegate;

/** Click listener shared by several item delegates; {@code mode} picks the target. */
public final class DelegateClickListener implements View.OnClickListener {
    public final int mode;
    public final ItemViewDelegate owner;
    /**
     * In mode 0 this holds the clicked contact bean; in every other mode it holds a Context.
     */
    public final Object payload;
    /**
     * In mode 0 this holds the contact row's ViewHolder; in every other mode it holds a
     * RepairCallback.
     */
    public final Object extra;

    public DelegateClickListener(int mode, ItemViewDelegate owner, Object payload, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the contact handler; any other value, negative ones included, goes to the
        // service-center repair handler.
        switch (mode) {
            case 0:
                ContactItemViewDelegate.ViewHolder viewHolder = (ContactItemViewDelegate.ViewHolder) extra;
                ContactItemViewDelegate.handleItemClick((ContactItemViewDelegate) owner, (SelContactBean) this.payload, viewHolder);
                return;
            default:
                Context context = (Context) payload;
                RepairCallback repairCallback = (RepairCallback) extra;
                ServiceCenterRepairDelegate.onItemDataClick((ServiceCenterRepairDelegate) owner, context, repairCallback);
                return;
        }
    }
}
