/*
 * Fills a caller's request parameter map with device, app, region, locale, network and token
 * fields and returns that same map. Values come from RenreNiaConfig, the package manager, the
 * system configuration and several app.util3 singletons, so RenreNiaConfig must already hold the
 * application. Lookups that can fail fall back to a default, or are logged and skipped, instead of
 * aborting the remaining keys.
 */
package app.network.request;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import app.util3.DeviceInfoManager;
import app.util3.DeviceMemInfoManager;
import app.util3.H5Logger;
import app.util3.NetStatusUtil;
import app.util3.RegionInfo;

import pelvazo.RenreNiaConfig;

public final class CommonParams {

  /**
   * Mutates params in place, so existing entries under the same keys are overwritten.
   */
  public static HashMap<String, String> addCommonParams(HashMap<String, String> params) {
    Application application = RenreNiaConfig.getInstance().getApplication();
    String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
    String channel = RenreNiaConfig.getInstance().getChannel();

    params.put("model", DeviceInfoManager.getInstance().getModel());
    params.put("androidVerion", TextUtils.isEmpty(androidVersion) ? String.valueOf(Build.VERSION.SDK_INT) : androidVersion);
    // appVersion stays 0 when the package lookup throws.
    int num = 0;
    try {
      PackageInfo pi = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
      num = pi.versionCode;
    } catch (Exception e) {
      H5Logger.logExceptionError("AppUtils", e);
    }
    params.put("appVersion", String.valueOf(num));
    // An empty channel falls back to the package name and then to an empty string, so appPkgName
    // is never null.
    if (TextUtils.isEmpty(channel)) {
      channel = application.getPackageName();
      if (channel == null) {
        channel = "";
      }
    }
    params.put("appPkgName", channel);

    params.put("sdkVersion", String.valueOf(202419));
    // Milliseconds since the epoch, taken at the moment of the call.
    params.put("timestamp", String.valueOf(System.currentTimeMillis()));
    params.put("stateCode", RegionInfo.getInstance().getCustProduct());
    params.put("countryCode", RegionInfo.getInstance().getCountryRegion());
    Configuration configuration = Resources.getSystem().getConfiguration();
    // Locale.toString gives forms like en_US; zh_CN is kept when the configuration or its locale
    // is missing.
    String languageCode = "zh_CN";
    if (configuration != null) {
      Locale locale = configuration.locale;
      if (locale != null) {
        languageCode = locale.toString();
      }
    }
    params.put("languageCode", languageCode);
    // A failure here omits cyCode only; the later keys are still added, and the same holds for
    // idfi below.
    try {
      params.put("cyCode", RenreNiaConfig.getInstance().getResourceMarker().getCycode());
    } catch (Throwable e) {
      H5Logger.logExceptionError("CommonParams", e);
    }
    params.put("nt", String.valueOf(NetStatusUtil.getNetworkType(application)));
    params.put("mem", String.valueOf(DeviceMemInfoManager.getInstance().getTotalMemoryGb()));
    try {
      params.put("idfi", RenreNiaConfig.getInstance().getTokenProvider().getToken());
    } catch (Throwable e) {
      H5Logger.logExceptionError("CommonParams", e);
    }
    return params;
  }
}
