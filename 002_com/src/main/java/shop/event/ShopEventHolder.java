/*
 * Mutable holder with one public MediaSelection payload field, which is null until assigned.
 */
package shop.event;

import app.model2.MediaSelection;

public final class ShopEventHolder {
    public MediaSelection payload;
}
