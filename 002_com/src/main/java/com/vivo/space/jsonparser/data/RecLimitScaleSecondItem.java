/*
 * Wraps one flash-sale tab in a public field, giving it its own item type.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class RecLimitScaleSecondItem extends BaseItem {

    public RecLimitScaleItem mRecLimitScaleItem;

    public RecLimitScaleSecondItem(RecLimitScaleItem item) {
        this.mRecLimitScaleItem = item;
    }
}
