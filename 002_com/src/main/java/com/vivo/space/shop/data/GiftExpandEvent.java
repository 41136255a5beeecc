package com.vivo.space.shop.data;

/**
 * A bill row's gift list was expanded (status 1) or collapsed (status 0); productId names the
 * commodity whose gifts they are.
 */
public final class GiftExpandEvent {
    private final int productId;
    private final int status;

    public GiftExpandEvent(int productId, int status) {
        this.productId = productId;
        this.status = status;
    }

    public int getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }
}
