/*
 * Callbacks keyed by a BaseItem and its position with a boolean flag; onItemEvent also carries an
 * extra string.
 */
package app.items;

import com.vivo.space.component.jsonparser.BaseItem;

public interface ItemListener {
    void onItemUpdated(BaseItem item, int position, boolean flag);

    void onItemEvent(BaseItem item, int position, boolean flag, String extra);
}
