package com.vivo.space.shop.experiencestore;

/**
 * The outcome of the location permission prompt, handed to the store fragment: locate again, or
 * go on without a location.
 */
public interface ExperienceStoreNotifyCallback {
    void resetLocationData();

    void denyLocationDialog();
}
