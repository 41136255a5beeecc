package com.vivo.space.shop.experiencestore;

/**
 * What the store header asks of its fragment when the failed header is tapped: locate again.
 */
public interface ExperienceStoreCallback {
    void onAddressSelectorRequest();
}
