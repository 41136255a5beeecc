package com.vivo.space.widget.customservice;

import com.vivo.space.jsonparser.customservice.CtsDataItem;

/**
 * Told by a chat row of the customer-service list when one of its actions is tapped: what was
 * tapped (the click type, e.g. 10 an evaluation, 14 a guide entry), its text or key, whether it
 * is to go out at once, and the item of the row.
 */
public interface GetItemClickListener {
    void onItemClick(int clickType, String info, boolean immediately, CtsDataItem item);
}
