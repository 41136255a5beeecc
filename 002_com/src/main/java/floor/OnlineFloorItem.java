package floor;

import app.home.uibean.BaseUIBean;
import model.ServiceItemData;

/** The online-service floor of the service tab: one entry that opens the online service. */
public class OnlineFloorItem extends BaseUIBean {
    private ServiceItemData serviceItemData;

    public ServiceItemData getServiceItemData() {
        return serviceItemData;
    }

    public void setServiceItemData(ServiceItemData serviceItemData) {
        this.serviceItemData = serviceItemData;
    }
}
