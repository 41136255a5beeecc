/*
 * Keeps the AddressListView passed at construction in a protected field that subclasses can read.
 */
package base;

import address.AddressListView;

public class Base<T extends BaseView> {

    protected AddressListView config;
    public Base(AddressListView config) {
        this.config = config;
    }

}
