/*
 * Abstract presenter base that binds address presenters to an AddressListView through Base.
 */
package address;

import base.Base;

public abstract class BaseAddressPresenter extends Base<AddressListView> {
    public BaseAddressPresenter(AddressListView view) {
        super(view);
    }
}
