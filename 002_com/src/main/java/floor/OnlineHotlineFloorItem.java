package floor;

import app.home.uibean.BaseUIBean;
import model.ServiceItemData;

/**
 * The online-service and hotline floor: the online entry's item data, and the hotline number
 * shown as the floor's subtitle and dialled on a tap.
 */
public class OnlineHotlineFloorItem extends BaseUIBean {
    private ServiceItemData serviceItemData;

    public ServiceItemData getServiceItemData() {
        return serviceItemData;
    }

    public void setServiceItemData(ServiceItemData serviceItemData) {
        this.serviceItemData = serviceItemData;
    }

    public String getSubTitle() {
        return getSubtitle();
    }
}
