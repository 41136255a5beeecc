/*
 * Wraps the AMap location SDK as a location strategy. onInitialize sets privacy flags and the API
 * key, then creates the client and its option from the base strategy's priority and interval.
 * startRealLocation applies the single-fix flag, hands a new LocationCallback to the client and
 * starts it, and the callback turns each SDK result into a LocationResult. stopRealLocation
 * unregisters and stops, while onRelease also destroys the client and clears all three fields.
 * Each client call is guarded by a null check, so a failed client creation makes those steps skip.
 */
package com.vivo.space.component.vlocation.strategy.impl;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.google.android.exoplayer2.j1_2;
import com.vivo.space.component.vlocation.model.VLocation;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import location.result.LocationResult;
import logging.PrefixedLog;
import naming.StrategyNames;
import app.tags.TypeTag;

@TypeTag("AMapLocationStrategy")
public final class AMapLocationStrategy extends VLocationBaseStrategy {

  /**
   * Created in onInitialize and left null if construction throws; every use checks for null.
   */
  private AMapLocationClient locationClient;
  /**
   * Replaced on each startRealLocation call; it is the listener later unregistered.
   */
  private AMapLocationListener locationListener;
  private AMapLocationClientOption clientOption;

  @Override
  public void startRealLocation(final LocationTaskCallback callback) {
    try {
      locationListener = new LocationCallback(callback);
      if (clientOption != null) {
        clientOption.setOnceLocation(isSingleLocation());
      }
      if (locationClient != null) {
        locationClient.setLocationListener(locationListener);
      }
      if (locationClient != null) {
        locationClient.startLocation();
      }
    } catch (Exception ex) {
      String message = "startRealLocation ex: " + ex.getMessage();
      // Logging resolves the strategy name for a prefixed line and falls back to a plain log when
      // the lookup throws; the same pattern recurs below.
      String strategyName = null;
      boolean named;
      try {
        strategyName = StrategyNames.getName(AMapLocationStrategy.class);
        named = true;
      } catch (Throwable e) {
        named = false;
      }
      if (named) {
        PrefixedLog.log("[", strategyName, "] ", message, "VLocationClient");
      } else {
        LogUtils.log("VLocationClient", message);
      }
      callback.invoke(new LocationResult.Failure.BizError("定位失败: " + ex.getMessage()));
    }
  }

  @Override
  public void stopRealLocation() {
    String strategyName = null;
    boolean named;
    try {
      strategyName = StrategyNames.getName(AMapLocationStrategy.class);
      named = true;
    } catch (Throwable e) {
      named = false;
    }
    if (named) {
      j1_2.a("[", strategyName, "] stopRealLocation", "VLocationClient");
    } else {
      LogUtils.log("VLocationClient", "stopRealLocation");
    }
    if (locationListener != null && locationClient != null) {
      locationClient.unRegisterLocationListener(locationListener);
    }
    if (locationClient != null) {
      locationClient.stopLocation();
    }
  }

  @Override
  public VLocation getRealCacheLocation() {
    // Returns null when there is no client or the SDK has no last fix.
    AMapLocation location = locationClient != null ? locationClient.getLastKnownLocation() : null;
    if (location == null) {
      return null;
    }
    // Only latitude, longitude, accuracy and time are carried; the final argument is true here and
    // false for live fixes.
    return new VLocation(
        location.getLatitude(),
        location.getLongitude(),
        location.getAccuracy(),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        location.getTime(),
        true
    );
  }

  /**
   * Converts each SDK callback into one LocationResult for the caller's callback.
   */
  private final class LocationCallback implements AMapLocationListener {

    private final LocationTaskCallback callback;

    public LocationCallback(LocationTaskCallback callback) {
      this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
      // Logs before the null check, so a null location is logged as null.
      String message = "location result : " + location;
      String strategyName = null;
      boolean named;
      try {
        strategyName = StrategyNames.getName(AMapLocationStrategy.class);
        named = true;
      } catch (Throwable e) {
        named = false;
      }
      if (named) {
        PrefixedLog.log("[", strategyName, "] ", message, "VLocationClient");
      } else {
        LogUtils.log("VLocationClient", message);
      }
      if (location != null) {
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
          callback.invoke(new LocationResult.Success(
              new VLocation(
                  location.getLatitude(),
                  location.getLongitude(),
                  location.getAccuracy(),
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  location.getTime(),
                  false
              )));
        } else {
          // Codes 12 and 13 map to the PermissionDenied and LocationDisable singletons; any other
          // code becomes a BizError carrying the code and error info.
          switch (location.getErrorCode()) {
            case 12:
              callback.invoke(LocationResult.Failure.PermissionDenied.INSTANCE);
              break;
            case 13:
              callback.invoke(LocationResult.Failure.LocationDisable.INSTANCE);
              break;
            default:
              callback.invoke(
                  new LocationResult.Failure.BizError(
                      "定位失败 code=" + location.getErrorCode()
                          + " message = " + location.getErrorInfo()
                  )
              );
          }
        }
      } else {
        // A null location still reports a failure, so the caller always gets an answer.
        callback.invoke(new LocationResult.Failure.BizError("定位失败"));
      }
    }
  }

  @Override
  public void onInitialize() {
    ServiceSettings.updatePrivacyShow(getAppContext(), true, true);
    ServiceSettings.updatePrivacyAgree(getAppContext(), true);
    // One of two key strings is chosen by AppInfoUtils.isNewKeyStore and given alike to the maps,
    // services and location SDK entry points.
    String apiKey = AppInfoUtils.isNewKeyStore() ? "YOUR_AMAP_API_KEY_NEW" : "YOUR_AMAP_API_KEY";
    MapsInitializer.setApiKey(apiKey);
    ServiceSettings.getInstance().setApiKey(apiKey);
    AMapLocationClient.setApiKey(apiKey);
    try {
      locationClient = new AMapLocationClient(getAppContext());
    } catch (Exception e) {
      // The SDK refuses to create a client until the privacy flags above are set.
      LogUtils.log("VLocationClient", "create AMapLocationClient failed: " + e);
    }
    clientOption = new AMapLocationClientOption();
    // Example: priority 0 or 4 falls to the default branch and, like 3, selects Hight_Accuracy.
    switch (getPriority()) {
      case 1:
        //Battery_Saving 网络(wifi、基站定位)
        if (clientOption != null) {
          clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }
        break;
      case 2:
        //Device_Sensors 仅设备（Gps）
        if (clientOption != null) {
          clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }
        break;
      case 3:
        //Hight_Accuracy 高精度
        if (clientOption != null) {
          clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
        break;
      default:
        //Hight_Accuracy 高精度
        if (clientOption != null) {
          clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }
    }
    if (clientOption != null) {
      // The single-fix flag is set later, at each startRealLocation, from isSingleLocation.
      clientOption.setInterval(getIntervalMillis());
    }
    if (clientOption != null) {
      // Address lookup is off; results keep only coordinates, accuracy and time.
      clientOption.setNeedAddress(false);
    }
    if (locationClient != null) {
      locationClient.setLocationOption(clientOption);
    }
  }

  @Override
  public void onRelease() {
    String strategyName = null;
    boolean named;
    try {
      strategyName = StrategyNames.getName(AMapLocationStrategy.class);
      named = true;
    } catch (Throwable e) {
      named = false;
    }
    if (named) {
      j1_2.a("[", strategyName, "] releaseResources", "VLocationClient");
    } else {
      LogUtils.log("VLocationClient", "releaseResources");
    }
    if (locationListener != null && locationClient != null) {
      locationClient.unRegisterLocationListener(locationListener);
    }
    if (locationClient != null) {
      locationClient.stopLocation();
    }
    if (locationClient != null) {
      locationClient.onDestroy();
    }
    locationClient = null;
    locationListener = null;
    clientOption = null;
  }
}
