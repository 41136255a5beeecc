package shop.network;

import android.app.Activity;

import com.vivo.space.component.address.history.ReceivingAddressListBean;

import route.RouterHelper;

public final class AddressNavigator {
    /**
     * Request code 3 with addressModelKey 1 opens the create mode. The caller tells results apart
     * by that request code.
     */
    public static void openCreateAddress(
            Activity activity,
            boolean showDefaultIcon,
            String saveButtonText,
            int addressListSize) {
        RouterHelper helper = RouterHelper.getInstance();
        helper.getClass();
        RouterHelper.build("/shop/create_new_address_activity")
                .withInt("addressModelKey", 1)
                .withBoolean("show_default_icon", showDefaultIcon)
                .withString("save_button_text_key", saveButtonText)
                .withInt("addressListSize", addressListSize)
                .navigation(activity, 3);
    }

    /**
     * Request code 4 with addressModelKey 2 opens the edit mode for the given address.
     */
    public static void openEditAddress(
            Activity activity,
            ReceivingAddressListBean.UserAddressBean userAddressBean,
            int addressListSize,
            String saveButtonText) {
        RouterHelper helper = RouterHelper.getInstance();
        helper.getClass();
        RouterHelper.build("/shop/create_new_address_activity")
                .withInt("addressModelKey", 2)
                .withSerializable("editAddressInfoKey", userAddressBean)
                .withString("save_button_text_key", saveButtonText)
                .withInt("addressListSize", addressListSize)
                .navigation(activity, 4);
    }
}
