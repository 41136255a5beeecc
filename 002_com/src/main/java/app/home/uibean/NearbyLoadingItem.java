/*
 * Pairs a type code with a location state and optional nearby experience store and service outlet
 * data, and exposes the type as its ResponseCode code.
 */
package app.home.uibean;

import com.vivo.space.service.widget.LocationState;

import app.service2.NearbyStoreBean;
import app.response.ResponseCode;

public final class NearbyLoadingItem implements ResponseCode {
    private int type;
    private LocationState locationState;
    private NearbyStoreBean.NearbyStoreData.ExperienceStoreDto experienceStore;
    private NearbyStoreBean.NearbyStoreData.ServiceOutletDto serviceOutlet;

    /**
     * The title argument is not stored. Only the type is kept, the state starts as STATE_LOADING,
     * and both store fields stay null until set.
     */
    public NearbyLoadingItem(String title, int type) {
        this.type = type;
        this.locationState = LocationState.STATE_LOADING;
    }

    /**
     * Returns the type given to the constructor, which nothing in this class can change
     * afterwards.
     */
    @Override
    public int getCode() {
        return type;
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

    public void setLocationState(LocationState locationState) {
        this.locationState = locationState;
    }

    public void setServiceOutlet(NearbyStoreBean.NearbyStoreData.ServiceOutletDto serviceOutlet) {
        this.serviceOutlet = serviceOutlet;
    }
}
