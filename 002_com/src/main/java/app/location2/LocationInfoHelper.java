/*
 * Fetches one device location for a screen and hands the resulting VLocation, or null, to a
 * LocationListener. It asks for location permission through PermissionManager and watches the
 * system location setting. Permission callbacks and setting changes all lead to one delayed
 * refreshRunnable on a main-thread Handler, which calls requestLocation. The GeocodeListener
 * stores the coordinates and a timestamp in CachePreferences before passing the result on.
 * requestLocationWithDialog shows a warning dialog whose buttons call onStateChanged, which starts
 * the permission request; release unregisters the observer and drops the activity and callback
 * references.
 */
package app.location2;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.component.R;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.component.vlocation.model.VLocationType;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.sp.LibPreferences;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;
import com.vivo.space.ui.gps.GPSDetectionActivity;

import org.greenrobot.eventbus.EventBus;
import net.welrolor.FlagHolder;
import location3.LocationUtils;
import location.LocationClient;
import location2.LocationOption;
import permission3.PermissionManager;
import permission3.PermissionRequester;
import location.result.GeocodeListener;
import location.result.LocationResult;

import java.util.ArrayList;

public final class LocationInfoHelper implements PermissionManager.PermissionResultListener,
        PermissionManager.PermissionRequestMarker, ChangeListener {

    public interface LocationListener {
        void onLocationResult(VLocation location);
    }

    private Handler handler;
    private ContentResolver contentResolver;
    /**
     * The warning dialog, built on the first call to requestLocationWithDialog and reused
     * afterwards; release dismisses it and clears the field.
     */
    private u_2 locationDialog;

    private PermissionManager permissionManager;
    /**
     * Read only when the LocationClient is first created, to decide whether its option asks for an
     * address. Setting it later does not change an existing client.
     */
    private boolean permissionRequested;
    private LocationClient locationClient;
    private FragmentActivity activity;
    private LocationListener callback;
    /**
     * Set only by the second constructor. When present, scheduleRefresh hands control to it
     * instead of requesting a location itself.
     */
    private GPSDetectionActivity gpsActivity;

    /**
     * Receives the single-fix result. Any prompt from LocationAuthorityHelper is closed first,
     * even when no callback is registered. Failures other than GeocodeError produce null. A
     * GeocodeError still carries a location, which is cached and passed on just like a Success.
     */
    private GeocodeListener locationCallback = new GeocodeListener() {
        @Override
        public void onResult(@NonNull LocationResult result) {
            LogUtils.debug("LocationInfoHelper", "location result =  " + result);
            if (LocationAuthorityHelper.getInstance().isDialogShowing()) {
                LocationAuthorityHelper.getInstance().dismissDialog();
            }
            // The GPS constructor never sets callback, and release clears it, so in those cases
            // the result is dropped here.
            if (callback == null) {
                return;
            }
            VLocation location = null;
            if ((result instanceof LocationResult.Failure) && !(result instanceof LocationResult.Failure.GeocodeError)) {
                callback.onLocationResult(null);
                return;
            }
            if (result instanceof LocationResult.Failure.GeocodeError) {
                location = ((LocationResult.Failure.GeocodeError) result).getLocation();
            }
            if (result instanceof LocationResult.Success) {
                location = ((LocationResult.Success) result).getLocation();
            }
            if (location == null) {
                callback.onLocationResult(null);
                return;
            }
            // Latitude and longitude are stored as strings, and the current epoch milliseconds are
            // stored under the expiry key, all before the callback runs.
            CachePreferences.getInstance().putString("com.vivo.space.spkey.USER_CURRENT_LATITUDE", String.valueOf(location.getLatitude()));
            CachePreferences.getInstance().putString("com.vivo.space.spkey.USER_CURRENT_LONGITUDE", String.valueOf(location.getLongitude()));
            CachePreferences.getInstance().putLong("com.vivo.space.spkey.USER_EXPIRED_TIME", System.currentTimeMillis());
            callback.onLocationResult(location);
        }
    };

    /**
     * The observer gets no Handler, so it does not choose which thread onChange runs on. It copies
     * activity and handler into locals, so a release() after the null check cannot leave them null
     * partway through. It schedules a refresh only when both permission and the switch are on. The
     * pending refresh is removed before a new one is posted, so a burst of changes within 500 ms
     * gives one request.
     */
    private final ContentObserver locationObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            FragmentActivity currentActivity = activity;
            Handler currentHandler = handler;
            if (currentActivity == null || currentHandler == null) {
                return;
            }
            if (LocationAuthorityHelper.getInstance().isLocationOpen2(currentActivity)) {
                LogUtils.debug("LocationInfoHelper", "mLocationMonitor onChange");
                currentHandler.removeCallbacks(refreshRunnable);
                currentHandler.postDelayed(refreshRunnable, 500L);
            }
        }
    };


    /**
     * Registers the setting observer and creates the PermissionManager straight away, so release()
     * must be called to undo the registration.
     */
    public LocationInfoHelper(LocationListener callback, FragmentActivity fragmentActivity) {
        this.handler = new Handler(Looper.getMainLooper());
        this.permissionRequested = false;
        LogUtils.debug("LocationInfoHelper", "callBack activity=" + fragmentActivity);
        this.callback = callback;
        this.activity = fragmentActivity;
        this.registerLocationObserver();
    }

    /**
     * The same GPSDetectionActivity is both the host activity and the delegate. callback stays
     * null, so location results from this helper reach no listener.
     */
    public LocationInfoHelper(GPSDetectionActivity activity, GPSDetectionActivity gpsActivity) {
        this.handler = new Handler(Looper.getMainLooper());
        this.permissionRequested = false;
        LogUtils.debug("LocationInfoHelper", "OnlyCallBack activity=" + activity);
        this.activity = activity;
        this.gpsActivity = gpsActivity;
        this.registerLocationObserver();
    }

    /**
     * Leaves permissionManager, activity and the observer unset, so onStateChanged(true) never
     * starts a permission request and release has nothing to unregister.
     */
    public LocationInfoHelper() {
        this.handler = new Handler(Looper.getMainLooper());
        this.permissionRequested = false;
    }


    /**
     * Every delayed refresh posts this one instance, so removeCallbacks can cancel a pending one
     * before a new one is posted.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            requestLocation();
        }
    };

    private void requestLocation() {
        LogUtils.debug("LocationInfoHelper", "requestLocationUpdates");
        // When browse style is enabled, no request is made and the callback is never called.
        if (LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
            return;
        }
        // The system type is the default. The other type is chosen only when there is no network
        // provider and the device is not a brand phone. For example, a non-brand device without a
        // network provider gets TYPE_AMAP.
        VLocationType type = VLocationType.TYPE_SYSTEM;
        if (!LocationUtils.hasNetworkProvider(BaseApplication.getInstance()) && !AppInfoUtils.isBrandPhone()) {
            type = VLocationType.TYPE_AMAP;
        }
        LogUtils.debug("LocationInfoHelper", "requestLocationUpdates type = " + type);
        // The client is created once, and its type and option are fixed at that moment; later
        // calls reuse it even if provider availability or permissionRequested has changed.
        if (this.locationClient == null) {
            LocationOption option = new LocationOption();
            option.setNeedAddress(permissionRequested);
            locationClient = LocationClient.create(BaseApplication.getInstance(), type, option);
        }
        this.locationClient.setGeocodeListener(locationCallback);
        LogUtils.debug("LocationInfoHelper", "requestSingleLocation 2");
        this.locationClient.requestSingleLocation();
    }

    /**
     * Builds a temporary system client and reads its cached location. When that location lacks
     * address info, reverseGeocode returns its result directly, so this method waits for the
     * lookup on the calling thread. If the lookup neither succeeds nor returns a GeocodeError, the
     * cached location is returned without an address.
     */
    public static VLocation getGpsAddress() {
        LocationClient client = LocationClient.create(BaseApplication.getInstance(), VLocationType.TYPE_SYSTEM, new LocationOption());
        VLocation cacheLocation = client.getLocation();
        LogUtils.debug("VLocationClient", "getGpsAddress cache location: " + cacheLocation);
        if (cacheLocation == null) {
            return cacheLocation;
        }
        boolean existsAddressInfo = cacheLocation.existsAddressInfo();
        if (!existsAddressInfo) {
            LocationResult result = client.reverseGeocode(cacheLocation.getLatitude(), cacheLocation.getLongitude());
            if (result instanceof LocationResult.Success) {
                cacheLocation = ((LocationResult.Success) result).getLocation();
            } else if (result instanceof LocationResult.Failure.GeocodeError) {
                cacheLocation = ((LocationResult.Failure.GeocodeError) result).getLocation();
            }
        }
        client.destroy();
        return cacheLocation;
    }

    private void registerLocationObserver() {
        // The PermissionManager is created even for a null activity, but the observer is only
        // registered when an activity exists. The last argument, true, also watches URIs below the
        // provider setting.
        this.permissionManager = new PermissionManager(this.activity);
        this.permissionManager.setListener(this);
        this.permissionManager.setDialogCallback(this);
        LogUtils.debug("LocationInfoHelper", "activity=" + this.activity);
        if (this.activity != null) {
            this.contentResolver = this.activity.getContentResolver();
            this.contentResolver.registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), true, this.locationObserver);
        }
    }

    /**
     * Checks run in this order: a GPS delegate takes over first. Next, with an activity whose
     * location is not open, null is reported at once. Otherwise, including when there is no
     * activity, a request is posted after 300 ms.
     */
    private void scheduleRefresh() {
        if (gpsActivity != null) {
            gpsActivity.checkLocationAndStart();
            return;
        }
        if (activity != null && !LocationAuthorityHelper.getInstance().isLocationOpen2(activity)) {
            if (callback != null) {
                callback.onLocationResult(null);
                return;
            }
            return;
        }
        this.handler.removeCallbacks(this.refreshRunnable);
        this.handler.postDelayed(this.refreshRunnable, 300L);
    }

    @Override
    public final void onRequestHandled(int requestCode) {
        if (permissionManager != null) {
            permissionManager.dismissSettingDialog();
        }
        scheduleRefresh();
    }

    @Override
    public final void onPermissionsDenied(ArrayList<String> deniedPermissions, int requestCode) {
        if (permissionManager != null) {
            ArrayList<String> permissions = permissionManager.getNotGrantedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            if (this.permissionManager.isSettingsDialogAllowed()) {
                EventBus.getDefault().post(new FlagHolder(false));
            }
            permissionManager.showSettingDialogMiddle(permissions, requestCode, false);
        }
        scheduleRefresh();
    }

    @Override
    public final void onAllPermissionsGranted(int requestCode) {
        scheduleRefresh();
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        scheduleRefresh();
    }

    /**
     * Undoes everything that holds the activity: the observer, the permission settings dialog, the
     * authority prompt, the warning dialog, pending refreshes and the location client. Then it
     * drops the references. locationCallback is cleared only if a client was created.
     */
    public final void release() {
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(locationObserver);
            contentResolver = null;
        }
        stopPermissionRequest();
        LocationAuthorityHelper.getInstance().dismissDialog();
        if (locationDialog != null) {
            if (locationDialog.isShowing()) {
                locationDialog.dismiss();
            }
            locationDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
        if (locationClient != null) {
            locationClient.destroy();
            locationCallback = null;
        }
        permissionManager = null;
        activity = null;
        callback = null;
        gpsActivity = null;
    }

    public final void stopPermissionRequest() {
        if (permissionManager != null) {
            permissionManager.dismissSettingDialog();
        }
    }

    public final void onLocationMonitorChange() {
        // Uses the same 500 ms debounce as locationObserver: a pending refresh is replaced, so
        // repeated calls within the window produce one request.
        if (LocationAuthorityHelper.getInstance().isLocationOpen2(this.activity)) {
            LogUtils.debug("LocationInfoHelper", "locationMonitorChange");
            this.handler.removeCallbacks(this.refreshRunnable);
            this.handler.postDelayed(this.refreshRunnable, 500L);
        }
    }

    /**
     * Takes effect only if it is called before the first requestLocation, because the client
     * option reads the flag only when the client is created.
     */
    public final void markPermissionRequested() {
        this.permissionRequested = true;
    }

    /**
     * Passes the Activity's permission result to the manager. If every requested permission is now
     * granted, the settings dialog is closed and grantResults[0] is overwritten with 0
     * (PERMISSION_GRANTED) in the caller's array. For example, [FINE] with [-1] but now granted is
     * passed on as granted. The manager receives the not-granted list rather than the original
     * names. An empty permissions array only closes the settings dialog.
     */
    public final void onRequestPermissionsResult2(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.debug("LocationInfoHelper", "onRequestPermissionsResult");
        if (LibPreferences.getInstance().isBrowseStyleEnabledForVendor()) {
            return;
        }
        if (this.permissionManager == null) {
            LogUtils.debug("LocationInfoHelper", "onRequestPermissionsResult() mPermissionManager == null");
            return;
        }
        if (permissions != null && permissions.length > 0) {
            ArrayList<String> notGrantedPermissions = this.permissionManager.getNotGrantedPermissions(permissions);
            if (notGrantedPermissions.isEmpty()) {
                this.permissionManager.dismissSettingDialog();
            }
            if (grantResults.length > 0 && notGrantedPermissions.isEmpty()) {
                grantResults[0] = 0;
            }
            this.permissionManager.onRequestPermissionsResult(requestCode, notGrantedPermissions, grantResults);
            return;
        }
        this.permissionManager.dismissSettingDialog();
    }

    public final void attachPermissionRequest(PermissionRequester permissionRequester) {
        if (permissionManager != null) {
            permissionManager.setRequester(permissionRequester);
        }
    }

    /**
     * Returns silently for a finishing or destroyed activity. On API 29 and above, a fine or
     * coarse grant already present reports true without any dialog; below 29 this check is
     * skipped. The dialog is shown only while the preference is true, which it is by default.
     * Agreeing sets it to false, after which the listener gets true directly.
     */
    public final void requestLocationWithDialog(Context context, ChangeListener listener) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if (context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                if (listener != null) {
                    listener.onStateChanged(true);
                    return;
                }
                return;
            }
        }
        boolean canShowLocationWarnDialog = CachePreferences.getInstance().getBoolean("com.vivo.space.spkey.CAN_SHOW_LOCATION_WARN_DIALOG", true);
        if (canShowLocationWarnDialog) {
            // The dialog and its button listeners are created on the first call with that call's
            // context and listener, and are reused on later calls.
            if (locationDialog == null) {
                SpaceVDialogBuilder builder = new SpaceVDialogBuilder(context, -2);
                builder.W(R.string.space_component_location_warm_title);
                builder.K(R.string.space_component_location_warm);
                builder.S(R.string.space_component_location_warm_position, new LocationWarnAgreeListener(listener));
                builder.M(R.string.space_component_location_warm_nevigation, new LocationWarnCancelListener(listener));
                builder.H(false);
                locationDialog = builder.G_2();
                // A tap outside the dialog does not close it, so the user has to choose one of the
                // buttons.
                locationDialog.setCanceledOnTouchOutside(false);
            }
            if (!locationDialog.isShowing()) {
                locationDialog.show();
                return;
            }
            return;
        }
        if (listener != null) {
            listener.onStateChanged(true);
        }
    }

    @Override
    public final void onStateChanged(boolean z) {
        if (z) {
            if (permissionManager != null && activity != null && LocationAuthorityHelper.isLocationServiceEnabled(this.activity)) {
                permissionManager.requestSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, 5, null);
                return;
            }
            return;
        }
        if (callback != null) {
            callback.onLocationResult(null);
        }
    }
}
