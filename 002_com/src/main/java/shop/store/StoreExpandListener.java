/*
 * Forwards a geocode result to ExperienceStoreFragment.onLocationResult together with the fragment
 * and the expanded flag captured when the listener was built.
 */
package shop.store;

import com.vivo.space.shop.experiencestore.ExperienceStoreFragment;

import location.result.GeocodeListener;
import location.result.LocationResult;

public final class StoreExpandListener implements GeocodeListener {
    public final ExperienceStoreFragment fragment;
    public final boolean expanded;

    public StoreExpandListener(ExperienceStoreFragment experienceStoreFragment, boolean expanded) {
        this.fragment = experienceStoreFragment;
        this.expanded = expanded;
    }

    @Override
    public final void onResult(LocationResult locationResult) {
        // The flag is fixed at construction, so the handler receives the value from request time.
        boolean expanded = this.expanded;
        ExperienceStoreFragment.onLocationResult(this.fragment, expanded, locationResult);
    }
}
