package servicefloor;

import com.vivo.space.service.widget.LocationState;

import java.util.List;

import app.home.uibean.BaseUIBean;
import model.ServiceItemData;
import servicebean.ServiceCustomerItemData;

/**
 * The customer-center floor of the service tab: the two service images (left and right items),
 * the "more" link, and the nearest service centres with the location state shown while there are
 * none. The floor title is BaseUIBean's title.
 */
public class ServiceCustomerCenterData extends BaseUIBean {
    private ServiceItemData leftItem;
    private ServiceItemData rightItem;
    private ServiceItemData moreItem;
    private String moreText;
    private LocationState locationState = LocationState.STATE_LOADING;
    private List<ServiceCustomerItemData> centerList;

    public ServiceItemData getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(ServiceItemData leftItem) {
        this.leftItem = leftItem;
    }

    public ServiceItemData getRightItem() {
        return rightItem;
    }

    public void setRightItem(ServiceItemData rightItem) {
        this.rightItem = rightItem;
    }

    public ServiceItemData getMoreItem() {
        return moreItem;
    }

    public void setMoreItem(ServiceItemData moreItem) {
        this.moreItem = moreItem;
    }

    public String getMoreText() {
        return moreText;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public LocationState getLocationState() {
        return locationState;
    }

    public void setLocationState(LocationState locationState) {
        this.locationState = locationState;
    }

    public List<ServiceCustomerItemData> getCenterList() {
        return centerList;
    }

    public void setCenterList(List<ServiceCustomerItemData> centerList) {
        this.centerList = centerList;
    }
}
