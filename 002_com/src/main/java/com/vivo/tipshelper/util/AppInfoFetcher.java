/*
 * Builds a JSON string of device and app parameters on whichever thread runs it, then hands the
 * result to a listener. The constructor records whether it was created on the main looper. If it
 * was, the listener is called back through a main-thread Handler; otherwise the callback goes to
 * TaskExecutor. params and appInfo are written only inside run, so getParams and getAppInfo return
 * null until run has finished.
 */
package com.vivo.tipshelper.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.tipshelper.TipsHelperSdk;
import com.vivo.tipshelper.callback.OnResponseListener;
import com.vivo.tipshelper.util.common.ReflectUtil;
import com.vivo.tipshelper.util.common.SLog;

import java.util.HashMap;

import org.json.JSONObject;

public final class AppInfoFetcher implements Runnable {
    private final OnResponseListener listener;
    private Handler handler;
    private String params;
    private String appInfo;

    public AppInfoFetcher(final OnResponseListener listener1) {
      listener = listener1;

      final Looper looper = Looper.myLooper();
      // Handler() binds to the current thread's looper, so one is created only on the main thread.
      // Elsewhere the null handler selects the executor path.
      if (looper != Looper.getMainLooper()) {
        handler = null;
      } else {
        handler = new Handler();
      }
    }

    public final String getParams() {
      return this.params;
    }

    @Override
    public void run() {
      SLog.i("AppInfoFetcher", "AppInfoFetched:" + Thread.currentThread().getName());
      AppInfoUtil.init();
      HashMap<String, String> deviceHashMap = CommonUtils.getDeviceInfo();
      String romVer = ReflectUtil.getSystemProperties("ro.build.version.bbk");
      // sysver takes ro.build.version.bbk and falls back to ro.vivo.product.version when the first
      // value is empty.
      deviceHashMap.put("sysver", TextUtils.isEmpty(romVer) ? ReflectUtil.getSystemProperties("ro.vivo.product.version") : romVer);
      deviceHashMap.put("ucver", CommonUtils.getTipsVersionName(TipsHelperSdk.getInstance().getContext()));
      deviceHashMap.put("appInfo", AppInfoUtil.getAppInfo(TipsHelperSdk.getInstance().getContext()));
      SLog.d("Util", "getParams2StringForApp = " + deviceHashMap.toString());
      final JSONObject json = new JSONObject(deviceHashMap);
      params = json.toString();
      appInfo = AppInfoUtil.getAppInfo(TipsHelperSdk.getInstance().getContext());
      if (listener != null) {
        final Runnable callback = new Runnable() {
          @Override
          public final void run() {
            SLog.i("AppInfoFetcher", "AppInfoFetched callback:" + Thread.currentThread().getName());
            // Reads params and appInfo when the callback runs, after run has already set both.
            listener.onResponse(params, appInfo);
          }
        };
        if (handler == null) {
          TaskExecutor.execute(callback);
        } else {
          handler.post(callback);
        }
      }
    }

    public final String getAppInfo() {
      return appInfo;
    }
  }
