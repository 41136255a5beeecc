package com.vivo.space.shop.widget;

import com.vivo.space.shop.data.GiftExpandEvent;

/**
 * Told when a bill row's gift list opens or closes, before the views switch, so the owner can
 * keep each commodity's state for the next bind.
 */
public interface GiftExpandListener {
    void onGiftExpandChanged(GiftExpandEvent event);
}
