package com.vivo.space.widget;

import com.vivo.space.jsonparser.data.Item;

/**
 * The @-friend screen's name for the friend-pick rows' listener: a tapped row reaches
 * onItemSelected.
 */
public interface ItemSelectListener extends ItemClickListener3 {
    boolean onItemSelected(Item item);

    @Override
    default boolean toggleSelection(Item item) {
        return onItemSelected(item);
    }
}
