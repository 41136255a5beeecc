/*
 * Holds the service-center module's data: the current location state and the list of nearby
 * stores. Both are set from outside and read back through getters.
 */
package app.fenlalin.bean;

import com.vivo.space.fenlalin.result.viewholder.data.LocationState;

import java.util.List;

/**
 * 服务中心模块Bean
 */
public final class ServiceCenterBean extends BaseBean {
    // 定位状态
    private LocationState mLocationState = LocationState.STATE_LOADING;
    /**
     * Exposed as the store list and null until setStoreList runs, whereas the location state
     * already starts as STATE_LOADING.
     */
    private List<ServiceCenterStore> mStoreData;

    public final LocationState getLocationState() {
        return mLocationState;
    }

    public final List<ServiceCenterStore> getStoreList() {
        return mStoreData;
    }

    public final void setLocationState(LocationState locationState) {
        this.mLocationState = locationState;
    }

    public final void setStoreList(List<ServiceCenterStore> storeList) {
        this.mStoreData = storeList;
    }

    @Override
    public final String toString() {
        return "ServiceCenterBean{" + "mLocationState=" + mLocationState + ", mStoreData=" + mStoreData + '}';
    }
}
