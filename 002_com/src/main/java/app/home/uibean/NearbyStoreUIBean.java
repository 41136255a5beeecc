/*
 * Carries the nearby-store section's location state plus experience store and service outlet data.
 * An instance starts in STATE_LOADING with both stores null.
 */
package app.home.uibean;

import com.vivo.space.service.widget.LocationState;

import app.service2.NearbyStoreBean;

public final class NearbyStoreUIBean extends BaseUIBean {
    private LocationState locationState;
    private NearbyStoreBean.NearbyStoreData.ExperienceStoreDto experienceStore;
    private NearbyStoreBean.NearbyStoreData.ServiceOutletDto serviceOutlet;

    public NearbyStoreUIBean() {
        // Replaces the empty dataKey from BaseUIBean with a fixed key, so every instance reports
        // the same getDataKey value.
        dataKey = "nearbyStoreDto";
        locationState = LocationState.STATE_LOADING;
    }

    public NearbyStoreBean.NearbyStoreData.ExperienceStoreDto getExperienceStore() {
        return experienceStore;
    }

    public LocationState getLocationState() {
        return locationState;
    }

    public NearbyStoreBean.NearbyStoreData.ServiceOutletDto getServiceOutlet() {
        return serviceOutlet;
    }

    public void setExperienceStore(NearbyStoreBean.NearbyStoreData.ExperienceStoreDto experienceStore) {
        this.experienceStore = experienceStore;
    }

    /**
     * Prints only these three fields, labeled with m-prefixed names that differ from the field
     * names; inherited fields such as title are not included.
     */
    @Override
    public String toString() {
        return "NearbyStoreUIBean{" +
                "mLocationState=" + locationState +
                ", mExperienceStoreDto=" + experienceStore +
                ", mServiceOutletDto=" + serviceOutlet +
                '}';
    }

    public void setLocationState(LocationState locationState) {
        this.locationState = locationState;
    }

    public void setServiceOutlet(NearbyStoreBean.NearbyStoreData.ServiceOutletDto serviceOutlet) {
        this.serviceOutlet = serviceOutlet;
    }
}
