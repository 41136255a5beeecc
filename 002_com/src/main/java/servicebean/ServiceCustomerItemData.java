package servicebean;

import model.ServiceItemData;

/** One service centre in the customer-center floor's nearest-centre list: its name, address and target. */
public class ServiceCustomerItemData extends ServiceItemData {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
