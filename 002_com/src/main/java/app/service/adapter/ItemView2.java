/*
 * Contract for every row view that ItemAdapter builds: the adapter casts each row to this type and
 * calls one of the three bind methods.
 */
package app.service.adapter;

import com.vivo.space.component.jsonparser.BaseItem;

public interface ItemView2 {
    void bind(BaseItem baseItem, int position, boolean enabled);

    void bindWithListener(BaseItem baseItem, int position, boolean enabled, ItemActionListener itemActionListener);

    void bindWithText(BaseItem baseItem, int position, boolean enabled, String text);
}
