/*
 * Builds and shows a dialog-style address picker backed by VAddressManager. The Builder collects
 * the title, default and selected addresses, listener and theme color. The constructor fills a
 * missing default list and title from GeoAddressManager's cached hot-area list and geoInfo, so
 * what appears depends on whether those loads have finished. showAddressSelector builds the
 * manager once and pushes data on every call. The configuration methods and a system-bar listener
 * re-apply layout and edge-to-edge flags to the existing dialog.
 */
package address2;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.torviria.widget.address.VAddressManager;
import com.vivo.space.ewarranty.utils.ShareActivityCallback;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.SystemBarsChangeManager;

import app.device.NavigationUtils;

public final class AddressSelector {
    private String[] defaultAddress;
    private VAddressManager.AddressType addressType;
    private String title;
    private final AddressSelectListener listener;
    private final Activity activity;
    private String[] selectedAddress;
    private VAddressManager addressManager;
    /**
     * Passed to the picker only when it is first built, so changing this field after the first
     * showAddressSelector call does not affect the existing manager.
     */
    public int themeColor;

    public static final class Builder {
        private String[] defaultAddress;
        private AddressSelectListener listener;
        private final Activity activity;
        private String[] selectedAddress;
        private String title;
        /**
         * Starts as one color resource and is swapped for another in the constructor when the
         * application is in night mode.
         */
        public int themeColor = BaseApplication.getInstance().getResources().getColor(R.color.color_f10313);

        public Builder(Activity activity) {
            this.activity = activity;
            if (LibExtendHelper.isContextNightMode(BaseApplication.getInstance())) {
                this.themeColor = BaseApplication.getInstance().getResources().getColor(R.color.color_ff4a4a);
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDefaultAddress(String[] defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public void setListener(AddressSelectListener listener) {
            this.listener = listener;
        }

        public void setSelectedAddress(String[] selectedAddress) {
            this.selectedAddress = selectedAddress;
        }

        public AddressSelector build() {
            return new AddressSelector(this);
        }
    }

    AddressSelector(Builder builder) {
        this.defaultAddress = builder.defaultAddress;
        this.title = builder.title;
        this.selectedAddress = builder.selectedAddress;
        Activity activity = builder.activity;
        this.activity = activity;
        this.addressType = null;
        this.listener = builder.listener;
        this.addressType = VAddressManager.AddressType.DIALOG;
        this.themeColor = builder.themeColor;
        // Only a null default list is filled; an empty array from the caller is kept. If the
        // hot-area request has not stored data yet, defaultAddress stays null; a stored list of
        // three names becomes a length-3 array.
        if (this.defaultAddress == null) {
            AddressListResponse response = GeoAddressManager.getInstance().getAddressData();
            if (response != null && response.getAreas() != null) {
                this.defaultAddress = (String[]) response.getAreas().toArray(new String[0]);
            }
        }
        // Both null and empty titles fall back to the geoInfo string, which is whatever the asset
        // or address-info request last stored, possibly empty.
        if (TextUtils.isEmpty(this.title)) {
            this.title = GeoAddressManager.getInstance().getGeoInfo();
        }
        // On API level 35 and above, each system bar change re-applies the activity's current
        // configuration. With a null activity, no listener is registered.
        if (activity != null && Build.VERSION.SDK_INT >= 35) {
            View rootView = activity.findViewById(android.R.id.content);
            new SystemBarsChangeManager().registerSystemBarChangeListener(rootView,
                    new SystemBarsChangeManager.SystemBarsChangeListener() {
                        @Override
                        public void onSystemBarChanged(int type, int height) {
                            AddressSelector addressSelector = AddressSelector.this;
                            Configuration configuration = addressSelector.activity.getResources().getConfiguration();
                            addressSelector.applyConfiguration(configuration);
                        }
                    });
        }
    }

    /**
     * Does nothing until showAddressSelector has built the manager and it exposes a dialog.
     * Dragging is turned off under gesture navigation, so gesture navigation gives
     * setDraggable(false).
     */
    private void updateAddressData() {
        if (this.addressManager != null && this.addressManager.getAddressDialog() != null) {
            this.addressManager.getAddressDialog().setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
            this.addressManager.getAddressDialog().getBehavior().setEdgeToEdge(NavigationUtils.isImmersiveV2Supported());
            boolean useImmersiveBottom = NavigationUtils.isGestureNavigation(this.activity);
            this.addressManager.getAddressDialog().getBehavior().setDraggable(!useImmersiveBottom);
        }
    }

    /**
     * With no listener, an error is logged and the region values are dropped.
     */
    public static void dispatchAddressSelected(AddressSelector selector, String[] regionIdValues) {
        if (selector.listener == null) {
            LogUtils.error("AddressSelector", "showAddressSelector listener is null");
        } else {
            selector.listener.onAddressSelected(regionIdValues);
        }
    }

    /**
     * Refreshes the flags first, then forwards the configuration and requests a new layout of the
     * sheet. Before the manager exists, only the flag refresh runs, and it does nothing.
     */
    public void applyConfiguration(Configuration configuration) {
        LogUtils.debug("AddressSelector", "notifyCreditCardDialog");
        updateAddressData();
        if (this.addressManager != null) {
            this.addressManager.onConfigurationChanged(configuration);
            if (this.addressManager.getAddressDialog() != null && this.addressManager.getAddressDialog().getSheetLayout() != null) {
                this.addressManager.getAddressDialog().getSheetLayout().requestLayout();
            }
        }
    }

    /**
     * Unlike applyConfiguration, this forwards the configuration before refreshing the flags and
     * requests no layout pass.
     */
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (this.addressManager != null) {
            this.addressManager.onConfigurationChanged(newConfig);
        }
        updateAddressData();
    }

    public void showAddressSelector() {
        if (this.addressManager == null) {
            VAddressManager.Builder builder = new VAddressManager.Builder(this.activity, this.addressType, new ShareActivityCallback(this));
            builder.setContentDescription(this.activity.getString(R.string.space_lib_close));
            builder.setThemeColor(this.themeColor);
            builder.disableFollowSystemColor();
            // When the AppInfoUtils device check fails, the theme color is reset to the default
            // resource, and fixed black, white and gray resources are set for the text, toolbar,
            // background and selection.
            if (!AppInfoUtils.isVivoPhone()) {
                builder.setThemeColor(this.activity.getResources().getColor(R.color.color_f10313));
                builder.setToolbarColor(R.color.black);
                builder.setTabTextColor(R.color.black);
                builder.setTitleTextColor(R.color.gray);
                builder.setNormalTextColor(R.color.black);
                builder.setBackgroundColor(R.color.white);
                builder.setSelectedColor(R.color.gray);
            }
            this.addressManager = builder.build();
            updateAddressData();
        }
        // The listener's selection replaces the stored one on every show, so the Builder's
        // selectedAddress applies only when there is no listener.
        if (this.listener != null) {
            this.selectedAddress = this.listener.getSelectedAddress();
        }
        String[] strArr = this.selectedAddress;
        // An empty selection is passed as null; a listener returning new String[0] yields
        // setData(title, defaultAddress, null).
        if (strArr != null && strArr.length == 0) {
            this.selectedAddress = null;
        }
        this.addressManager.setData(this.title, this.defaultAddress, this.selectedAddress);
    }
}
