package com.vivo.space.widget;

import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.widget.itemview.ItemCallback;

/**
 * Listener of the service entry rows (necessary, shop, cross and grid service views): a tapped
 * entry is handed on with its ServiceItem.
 */
public interface ItemClickListener2 extends ItemCallback {
    void onItemClick(ServiceItem item);

    /** The cross banner's name for the same tap. */
    default void onServiceItemClick(ServiceItem item) {
        onItemClick(item);
    }
}
