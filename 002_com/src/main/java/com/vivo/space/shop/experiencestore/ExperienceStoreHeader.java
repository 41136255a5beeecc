/*
 * Header view that shows the user's current city and county, opens an address picker on tap, and
 * replaces its content with a load view for failure or empty states. The constructor inflates the
 * layout, applies day or night colors, and starts a background read of cached address data, which
 * is handed to StoreLocationHelper. The host then calls setListeners, setParentView and
 * setStoreUrl. updateLocation either fills in the address or shows a failure panel, and
 * showNoNearbyStore shows an empty panel. fullAddress and isFirstLoad link updateLocation to
 * getAddressParts, and availHeight, measured once from the parent's layout, sizes the load view.
 */
package com.vivo.space.shop.experiencestore;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.vivo.live.baselibrary.netlibrary.AppContext;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.shop.R;
import com.vivo.tipshelper.util.AddressUtils;

import address2.AddressSelectListener;
import address2.AddressSelector;

import app.pagecache.ReadCacheTask;

import app.device.SystemInfoUtils;

import app.location2.LocationAuthorityHelper;
import app.location2.LocationStatsReporter;

import blur.navigation.BlurEffectUtil;
import blur.navigation.BottomNavigationManager;

import app.obveto.NetConnectUtil;

import payment.util.PaymentLog;

import shop.store.StoreLocationHelper;

import app.threading.AsyncTaskUtil;

/**
 * Vertical LinearLayout that handles its own address-row clicks; the retry button of the load view
 * is wired to a HeaderClickListener built with this header.
 */
public class ExperienceStoreHeader extends LinearLayout implements View.OnClickListener {

    /**
     * Context given at construction; mActivity is set only when that context is an Activity,
     * otherwise it stays null and the picker and permission lookups are skipped.
     */
    private final Context mContext;
    private Activity mActivity;
    private View parentView;

    private View addressLayout;
    private TextView optionText;
    private TextView locationText;
    private SpaceVDivider optionDivider;
    private SmartLoadView mLoadView;

    /**
     * Pixel height applied to the load view; zero until the parent has been measured once, after
     * which it is reused without measuring again.
     */
    private int availHeight;
    /**
     * Built lazily on the first valid click and then reused, so the listener, title and
     * preselected parts passed to its builder are fixed at that first build.
     */
    private AddressSelector optionsPopup = null;
    /**
     * Used as the picker title; while empty, tapping the address row shows a network toast instead
     * of the picker.
     */
    private String storeUrl = "";
    /**
     * Province, city and county joined by single spaces in updateLocation; getAddressParts splits
     * it back for the picker.
     */
    private String fullAddress = "";
    /**
     * Makes the first getAddressParts call return no parts, so the first picker opens without a
     * preselection.
     */
    private boolean isFirstLoad = true;
    private ImageView localIconImg;
    private AddressSelectListener optionDialogListener;
    private ExperienceStoreCallback headerListener;
    private ExperienceStoreNotifyCallback notifyCallback;

    public ExperienceStoreHeader(Context context, @Nullable AttributeSet attrs) {
        // Delegates with -1 as defStyleAttr.
        this(context, attrs, -1);
    }

    public ExperienceStoreHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }
        inflate(getContext(), R.layout.vivoshop_classify_store_header, this);
        setOrientation(LinearLayout.VERTICAL);

        // The top blank view's height is forced to the dp7 dimension, but only when it already has
        // layout params.
        View topSpaceView = findViewById(R.id.store_header_blank);
        int space = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp7);
        if (topSpaceView.getLayoutParams() != null) {
            topSpaceView.getLayoutParams().height = space;
        }
        addressLayout = findViewById(R.id.store_header_chose_address_layout);
        addressLayout.setOnClickListener(this);
        locationText = findViewById(R.id.store_header_address);
        optionText = findViewById(R.id.store_header_chose_address);
        optionDivider = findViewById(R.id.line);
        // A device-model check picks the accent color; the same choice is repeated in onClick for
        // the picker theme.
        if (SystemInfoUtils.isIqooDeviceByModelName()) {
            optionText.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419));
        } else {
            optionText.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
        }

        mLoadView = findViewById(R.id.header_load_view);
        mLoadView.setRetryListener(new HeaderClickListener(this));
        localIconImg = findViewById(R.id.local_icon_img);
        applyTheme();
        // Load the cached address data for the store address selector in the background
        StoreLocationHelper storeLocationHelper = new StoreLocationHelper();
        // Reads the cache file "address_selector_store_location" off the main thread; the callback
        // passes the cached data, the file name and this header to
        // StoreLocationHelper.requestLocations.
        AsyncTaskUtil.execute(new ReadCacheTask(AppContext.getApplication(), "address_selector_store_location",
                (cacheData, fileName) -> StoreLocationHelper.requestLocations(storeLocationHelper, this,
                        cacheData, fileName)));
    }

    /**
     * Reports a state event only while the load view is FAILED; the second value is "2" when the
     * activity holds location permission and "1" when it does not.
     */
    static void reportRetryClick(ExperienceStoreHeader header) {
        SmartLoadView loadView = header.mLoadView;
        if (loadView != null && loadView.getLoadState() == LoadState.FAILED) {
            LocationStatsReporter.reportState("1",
                    LocationAuthorityHelper.getInstance().hasLocationPermission(header.mActivity) ? "2" : "1");
        }
    }

    /**
     * Returns early when the context, icon or address row is missing. Night mode selects dark
     * icon, background and divider colors. The load view color is set after a separate null check,
     * so the other views still get their theme without it. Also runs from onConfigurationChanged,
     * so the header follows day/night switches.
     */
    private void applyTheme() {
        if (mContext == null || localIconImg == null || addressLayout == null) {
            return;
        }
        if (LibExtendHelper.isContextNightMode(mContext)) {
            localIconImg.setImageResource(R.drawable.vivoshop_classify_store_header_pos_ic_dark);
            addressLayout.setBackgroundResource(R.drawable.vivoshop_store_header_background_dark);
            optionDivider.setDividerColor(com.vivo.space.lib.R.color.color_3b3b3b);
        } else {
            localIconImg.setImageResource(R.drawable.vivoshop_classify_store_header_pos_ic);
            addressLayout.setBackgroundResource(R.drawable.vivoshop_store_header_background);
            optionDivider.setDividerColor(com.vivo.space.lib.R.color.color_f2f2f2);
        }
        if (mLoadView == null) {
            return;
        }
        if (LibExtendHelper.isContextNightMode(mContext)) {
            mLoadView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.color_282828);
        } else {
            mLoadView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.color_ffffff);
        }
    }

    /**
     * Call this before the first address tap, because the dialog listener is read only when the
     * picker is first built.
     */
    public final void setListeners(AddressSelectListener dialogListener,
            ExperienceStoreCallback headerListener, ExperienceStoreNotifyCallback notifyCallback) {
        this.optionDialogListener = dialogListener;
        this.headerListener = headerListener;
        this.notifyCallback = notifyCallback;
    }

    /**
     * Static accessor for the header callback.
     */
    static ExperienceStoreCallback getListener(ExperienceStoreHeader header) {
        return header.headerListener;
    }

    /**
     * Needed by updateExceptionHeight; while availHeight is zero and no parent is set, the load
     * view height is left unchanged.
     */
    public final void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public final void setStoreUrl(String url) {
        storeUrl = url;
    }

    @Override
    public final void onClick(View v) {
        if (v == addressLayout) {
            // A non-empty store URL stands for loaded data; otherwise the user gets a connection
            // toast.
            if (!TextUtils.isEmpty(storeUrl)) {
                String optionsTitle = storeUrl;
                if (mActivity != null) {
                    if (optionsPopup == null) {
                        int color = mActivity.getResources().getColor(com.vivo.space.lib.R.color.color_415fff);
                        if (SystemInfoUtils.isIqooDeviceByModelName()) {
                            color = mActivity.getResources().getColor(com.vivo.space.lib.R.color.color_F0B419);
                        }
                        AddressSelector.Builder builder = new AddressSelector.Builder(mActivity);
                        builder.setListener(optionDialogListener);
                        builder.themeColor = color;
                        // No default address; the preselection comes from getAddressParts, which
                        // is empty on the first build.
                        builder.setDefaultAddress(new String[0]);
                        builder.setSelectedAddress(getAddressParts());
                        builder.setTitle(optionsTitle);
                        optionsPopup = builder.build();
                    }
                    optionsPopup.showAddressSelector();
                }
            } else {
                // Starts with the generic connection-error text and switches to the not-connected
                // text when no network is present.
                String netExceptionText = BaseApplication.getInstance().getResources()
                        .getString(com.vivo.space.lib.R.string.space_lib_net_connect_exception);
                if (NetConnectUtil.isNoNetwork(getContext())) {
                    netExceptionText = BaseApplication.getInstance().getResources()
                            .getString(com.vivo.space.lib.R.string.space_lib_net_un_connect);
                }
                Toast.makeText(BaseApplication.getInstance(), netExceptionText, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Returns no parts on the first call, or when fullAddress is empty or the locale is English;
     * each of these paths clears isFirstLoad. Otherwise the joined address is split with
     * AddressUtils.splitAddress, e.g. "P C K" set by an earlier updateLocation.
     */
    public final String[] getAddressParts() {
        if (isFirstLoad || TextUtils.isEmpty(fullAddress) || SystemInfoUtils.isEnglishLocale(
                mContext)) {
            isFirstLoad = false;
            return new String[0];
        }
        String[] locationArray = AddressUtils.splitAddress(fullAddress);
        return locationArray;
    }

    /**
     * A null location is treated as a failed fix and shows the failure panel; a non-null one hides
     * the panel and shows the address.
     */
    public final void updateLocation(VLocation location) {
        if (location == null) {
            updateExceptionHeight();
            boolean permitLocation = LocationAuthorityHelper.isLocationServiceEnabled(getContext());
            boolean hasLocationPermission = false;
            if (mActivity != null) {
                hasLocationPermission = LocationAuthorityHelper.getInstance()
                        .hasLocationPermission(mActivity);
            }
            // Message choice: by default the open-location text with a reload button. Without
            // permission, the permission text with a request-permission button. With both the
            // location service and permission, the get-location-failed text with reload. So
            // service off but permission granted keeps the open-location text.
            int buttonTextId = R.string.vivoshop_classify_store_header_reload;
            String des = getResources().getString(
                    R.string.vivoshop_classify_store_header_location_open);
            if (!permitLocation) {
                des = getResources().getString(
                        R.string.vivoshop_classify_store_header_location_open);
            }
            if (!hasLocationPermission) {
                des = getResources().getString(
                        R.string.vivoshop_classify_store_header_no_location_permission);
                buttonTextId = R.string.vivoshop_classify_store_header_request_location_permission;
            }
            if (hasLocationPermission && permitLocation) {
                des = getResources().getString(
                        R.string.vivoshop_classify_store_header_get_location_fail);
                buttonTextId = R.string.vivoshop_classify_store_header_reload;
            }
            // The address line shows the "no location" text inside the location template, and the
            // action text offers a manual switch.
            locationText.setText(mContext.getString(
                    R.string.vivoshop_classify_store_header_location, getResources().getString(
                            R.string.vivoshop_classify_store_header_location_no)));
            optionText.setText(
                    getResources().getString(R.string.vivoshop_classify_store_header_location_switch));
            // Shows the error content first, then sets the FAILED state; reportRetryClick checks
            // for that state.
            mLoadView.showServerError(buttonTextId, des);
            LoadState loadState = LoadState.FAILED;
            if (loadState != null) {
                if (mLoadView == null) {
                    return;
                }
                mLoadView.setLoadState(loadState);
            }
        } else {
            // A successful fix hides the load view so the address row is visible.
            LoadState loadState = LoadState.HIDE;
            if (loadState != null) {
                if (mLoadView != null) {
                    mLoadView.setLoadState(loadState);
                }
            }
            String province = location.getProvince();
            String city = location.getCity();
            String country = location.getCounty();
            // For example, province "P", city "C" and county "K" give "P C K".
            fullAddress = province + " " + city + " " + country;
            String addressName;
            // Shows "city county", or only the city when the county is empty; an empty city shows
            // the "no location" text, even if a province is known.
            if (!TextUtils.isEmpty(city)) {
                if (!TextUtils.isEmpty(country)) {
                    city = city + " " + country;
                }
                addressName = city;
            } else {
                addressName = getContext().getResources().getString(
                        R.string.vivoshop_classify_store_header_location_no);
            }
            locationText.setText(addressName);
            optionText.setText(getResources().getString(R.string.vivoshop_classify_location_change));
        }
    }

    /**
     * Acts only when the load view is already EMPTY, in which case EMPTY is set on it again; any
     * other state is left unchanged.
     */
    public final void resetLoadState() {
        if (mLoadView == null) {
            return;
        }
        LoadState loadState = LoadState.EMPTY;
        LoadState headerLoadState = mLoadView.getLoadState();
        if (headerLoadState != loadState) {
            return;
        }
        if (loadState != null) {
            if (mLoadView == null) {
                return;
            }
            mLoadView.setLoadState(loadState);
        }
    }

    /**
     * Sizes the load view to the available height, then shows the no-nearby-store message in the
     * EMPTY state.
     */
    public final void showNoNearbyStore() {
        if (mLoadView == null) {
            return;
        }
        updateExceptionHeight();
        mLoadView.showEmpty(
                getResources().getString(R.string.vivoshop_classify_store_header_near_no_store));
        LoadState loadState = LoadState.EMPTY;
        if (loadState != null) {
            if (mLoadView == null) {
                return;
            }
            mLoadView.setLoadState(loadState);
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (optionsPopup != null) {
            optionsPopup.onConfigurationChanged(newConfig);
        }
        updateExceptionHeight();
        applyTheme();
    }

    /**
     * Uses the cached availHeight when positive. Otherwise it registers a global layout listener
     * on parentView that computes the height after layout. With neither available it does nothing.
     */
    private void updateExceptionHeight() {
        if (mLoadView == null) {
            LogUtils.debug("ExperienceStoreHeader", "setExceptionHeight: mLoadView is null");
            return;
        }
        if (availHeight > 0) {
            LogUtils.debug("ExperienceStoreHeader", "setExceptionHeight: availHeight = " + availHeight);
            ViewGroup.LayoutParams lp = mLoadView.getLayoutParams();
            lp.height = availHeight;
            mLoadView.setLayoutParams(lp);
        } else if (parentView == null) {
        } else {
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            LogUtils.debug("ExperienceStoreHeader",
                                    "setExceptionHeight: onGlobalLayout");
                            int realScreenHeight = parentView.getHeight();
                            // The parent is not laid out yet; the listener stays registered and
                            // tries again on the next layout pass.
                            if (realScreenHeight <= 0) {
                                return;
                            }
                            LogUtils.debug("ExperienceStoreHeader",
                                    "setExceptionHeight: realScreenHeight = " + realScreenHeight);
                            // Removed once a real height is known, so each registration computes
                            // the height a single time.
                            parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Prefers the measured height of the live navigation view; without
                            // one, it adds the computed bottom navigation height and the blur
                            // bottom padding.
                            int navigationHeight = 0;
                            if (BottomNavigationManager.getInstance().getNavigationView()
                                    != null) {
                                navigationHeight = BottomNavigationManager.getInstance()
                                        .getNavigationView().getMeasuredHeight();
                            } else {
                                BottomNavigationManager.getInstance();
                                navigationHeight = BottomNavigationManager.getBottomNavHeight(mActivity)
                                        + BlurEffectUtil.getPaddingBottom(BaseApplication.getInstance());
                            }
                            int heightTop = mContext.getResources()
                                    .getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
                            int heightHeader =
                                    mContext.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp52);
                            // At density 3, a 2000px parent with dp10=30, dp52=156 and a 200px
                            // navigation bar gives fixHeight 386 and availHeight 1614.
                            int fixHeight = heightTop + heightHeader + navigationHeight;
                            availHeight = realScreenHeight - fixHeight;
                            PaymentLog.logIndexAndLength(realScreenHeight, fixHeight,
                                    "trace setExceptionHeight: realScreenHeight = ", " fixHeight = ",
                                    "ExperienceStoreHeader");

                            // The load view may be gone by the time layout completes, so it is
                            // checked again before resizing.
                            if (mLoadView != null) {
                                ViewGroup.LayoutParams lp = mLoadView.getLayoutParams();
                                lp.height = availHeight;
                                mLoadView.setLayoutParams(lp);
                            }
                        }
                    });
        }
    }

    /**
     * Declares no members.
     */
    public interface ExperienceHeaderHost {
    }
}
