/*
 * Weex module that hands app and system facts back to script: app version name and code, package
 * name, Android release and SDK level, device brand, device and model, and two device identifiers.
 * The five version and package strings are static caches shared by every instance of the module.
 * Each of their getters fills its field on the first call that finds it empty and reuses it
 * afterwards. Results go out through the JSCallback, except the two identifier getters, which
 * return their value to script directly.
 */
package com.vivo.space.weex.extend.module;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.lib.utils.AppInfoUtils;

import deviceid.DeviceIdentifiers;

import java.util.HashMap;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

import unnamed.LogUtil;

import appcontext.AppContextHolder;

public class AppInfoModule extends WXModule {
    private static final String TAG = "AppInfoModule";
    /**
     * An empty string means not yet read, and a null PackageInfo leaves the field empty so the
     * next call tries again. These fields are touched only by uiThread methods, so all reads and
     * writes happen on the main thread.
     */
    private static String mAppVerName = "";
    private static String mAppVerCode = "";
    private static String mArdVerName = "";
    private static String mArdVerCode = "";
    private static String mPkgName = "";

    @JSMethod(uiThread = true)
    public void getAppVerName(JSCallback callback) {
        if (TextUtils.isEmpty(mAppVerName)) {
            AppContextHolder.getInstance();
            PackageInfo info = AppInfoUtils.getPackageInfo2();
            if (info != null) {
                mAppVerName = info.versionName;
            }
        }
        callback.invoke(mAppVerName);
        LogUtil.appendAndLog(new StringBuilder("getAppVerName()="), mAppVerName, TAG);
    }

    @JSMethod(uiThread = true)
    public void getAppVerCode(JSCallback callback) {
        if (TextUtils.isEmpty(mAppVerCode)) {
            AppContextHolder.getInstance();
            PackageInfo info = AppInfoUtils.getPackageInfo2();
            if (info != null) {
                // versionCode is an int, so it is turned into a string to match the other cached
                // values; for example, code 1200 becomes "1200".
                mAppVerCode = String.valueOf(info.versionCode);
            }
        }
        callback.invoke(mAppVerCode);
        LogUtil.appendAndLog(new StringBuilder("getAppVerCode()="), mAppVerCode, TAG);
    }

    @JSMethod(uiThread = true)
    public void getArdVerName(JSCallback callback) {
        if (TextUtils.isEmpty(mArdVerName)) {
            // RELEASE is already a String, but String.valueOf turns a null into the text "null"
            // instead of passing null on.
            mArdVerName = String.valueOf(Build.VERSION.RELEASE);
        }
        callback.invoke(mArdVerName);
    }

    @JSMethod(uiThread = true)
    public void getArdVerCode(JSCallback callback) {
        if (TextUtils.isEmpty(mArdVerCode)) {
            // SDK_INT is an int, so for example level 30 is cached as "30".
            mArdVerCode = String.valueOf(Build.VERSION.SDK_INT);
        }
        callback.invoke(mArdVerCode);
    }

    @JSMethod(uiThread = true)
    public void getPackageName(JSCallback callback) {
        if (TextUtils.isEmpty(mPkgName)) {
            AppContextHolder.getInstance();
            PackageInfo info = AppInfoUtils.getPackageInfo2();
            if (info != null) {
                mPkgName = info.packageName;
            }
        }
        callback.invoke(mPkgName);
    }

    @JSMethod(uiThread = false)
    public void callOnJs() {

    }


    @JSMethod(uiThread = true)
    public void toastTest(String content) {
        Toast.makeText(mWXSDKInstance.getContext(), content, Toast.LENGTH_LONG).show();
    }

    /**
     * This runs off the UI thread and is not cached: the map of three Build fields reaches script
     * as an object keyed brand, device and model.
     */
    @JSMethod(uiThread = false)
    public void getPhoneInfo(JSCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        String brand = Build.BRAND;
        map.put("brand", brand);
        String device = Build.DEVICE;
        map.put("device", device);
        String model = Build.MODEL;
        map.put("model", model);
        callback.invoke(map);
    }

    @JSMethod(uiThread = false)
    public String getOaid() {
        return DeviceIdentifiers.getOaid();
    }

    @JSMethod(uiThread = false)
    public String getVaid() {
        return DeviceIdentifiers.getVaid();
    }
}
