/*
 * Keeps one shared configuration, loaded from SharedPreferences and refreshed from a remote
 * endpoint, and answers feature switches from its parsed form. fetchConfig first takes the cached
 * JSON text and applies it, so the query methods work before the network answers. It then sends a
 * request through the adapter manager's HTTP adapter. A 200 response is parsed and applied, which
 * replaces the stored text and the parsed VmixConfigInfo and writes the text back to prefs. The
 * callback learns whether that worked. Until some config has been applied, every query returns
 * false or null.
 */
package com.vivo.vmix.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import km.RequestCallback;

import org.apache.weex.common.WXRequest;
import org.apache.weex.common.WXResponse;

import vivo.util.VLog;

/**
 * 管理配置文件
 */
public final class VmixConfig {

    private String configJson;
    private SharedPreferences prefs;
    private VmixConfigInfo configInfo;

    /**
     * Package-private, so code outside the package gets the single instance through getInstance or
     * fetchConfig.
     */
    VmixConfig() {}

    /**
     * The JVM initialises this holder class once, on first access, so INSTANCE is created lazily
     * and only once.
     */
    private static final class Holder {
         private static final VmixConfig INSTANCE = new VmixConfig();
    }

    public static VmixConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * sp获取配置信息，从服务端下载相关配置到sp
     */
    public  static void fetchConfig(@NonNull Context context, final ConfigCallback callback) {
        final VmixConfig instance = Holder.INSTANCE;
        // Prefs are read only while nothing is held in memory, so a later call keeps the in-memory
        // text. With a null context, prefs stays unset and applyConfig will not persist anything.
        if (context != null && TextUtils.isEmpty(instance.configJson)) {
            instance.prefs = context.getSharedPreferences("vmixSp", Context.MODE_PRIVATE);
            instance.configJson = instance.prefs.getString("configJson", "");
        }
        //下载成功会保存配置
        //无论成功，都设置创建配置info bean
        instance.applyConfig(instance.configJson);
        // 远程下载配置
        WXRequest wxRequest = new WXRequest();
        wxRequest.url = "https://config.example/vmix/config/info";
        // Without an HTTP adapter no request is made, and the callback is never invoked.
        if (VmixAdapterManager.Holder.INSTANCE.getHttpAdapter() == null) {
            return;
        }
        VmixAdapterManager.Holder.INSTANCE.getHttpAdapter().sendRequest(wxRequest, new RequestCallback() {
            @Override
            public void onHttpFinish(WXResponse wxResponse) {
                boolean result = false;
                // The status is compared as the string "200". Any other status, a null response or
                // a null body leaves result false.
                if (wxResponse != null && TextUtils.equals("200", wxResponse.statusCode)) {
                    byte[] data = wxResponse.originalData;
                    if (data != null) {
                        // Decodes the bytes with the platform default charset.
                        String responseJson = new String(data);
                        try {
                            VmixConfig.getInstance().applyConfig(responseJson);
                            VLog.d("vmix config", "download " +responseJson);
                            result= true;
                        } catch (RuntimeException e) {
                            VLog.d("vmix config", "parse failed " + e);
                        }
                    }

                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    /**
     * 保存配置到sp
     */
    private void applyConfig(String newConfig) {
        if (TextUtils.isEmpty(newConfig)) {
            return;
        }
        // If the text is not valid JSON, fastjson throws here, before configJson or configInfo
        // changes or anything is saved.
        synchronized (Holder.INSTANCE) {
            // Only the assignment of configInfo happens under the singleton's lock. configJson and
            // the prefs write follow outside it.
            configInfo = JSONObject.parseObject(newConfig, VmixConfigInfo.class);
        }
        configJson = newConfig;
        // prefs is set only by fetchConfig when it is given a context. Without one, the new text
        // lives in memory only.
        if (prefs == null) {
            return;
        }
        androidx.multidex.a_2.c(prefs, "configJson", newConfig);
    }



    /**
     * fastjson fills these fields by matching JSON keys. Missing keys leave booleans false and
     * objects null.
     */
    public  static class VmixConfigInfo {
        public boolean canUseSystem;
        public boolean isCloseEnv;
        public boolean isShulanSupport;
        public List<String> closeApps;
        public List<String> closeModes;
        public boolean isFirstUseNetSo;
        public JSONObject appsMinVersion;
        public JSONObject shulanHostMaps;
        public SoDownloadUrl soDownloadUrl;
    }

    public static class SoDownloadUrl {
        public String soUrl32;
        public String soUrl64;
    }

    public interface ConfigCallback {
        void onResult(boolean isSuccess);
    }



    /**
     * Both URLs must be present. For example, a config with only soUrl64 returns null even on a
     * 64-bit device.
     */
    public final String getSoUrl() {
        String url = null;
        if (configInfo != null && configInfo.soDownloadUrl != null && !TextUtils.isEmpty(configInfo.soDownloadUrl.soUrl32) && !TextUtils.isEmpty(configInfo.soDownloadUrl.soUrl64)) {
            if (om.AbiUtils.is64Bit()) {
                url = configInfo.soDownloadUrl.soUrl64;
            } else {
                url = configInfo.soDownloadUrl.soUrl32;
            }
        }
        return url;
    }

    public final boolean isEnvClosed() {
        boolean result = false;
        if (configInfo != null) {
            result = configInfo.isCloseEnv;
        }
        return result;
    }

    public final boolean isCloseMode(String mode) {
        if (mode != null && configInfo != null && configInfo.closeModes != null) {
            for (String closeMode : configInfo.closeModes) {
                // The match ignores case, so "Debug" matches "debug". A null list entry never
                // matches.
                if (mode.equalsIgnoreCase(closeMode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isCloseApp(String app) {
        if (app != null && configInfo != null && configInfo.closeApps != null) {
            for (String closeApp : configInfo.closeApps) {
                // Same rule as isCloseMode: case-insensitive, and a null app or list gives false.
                if (app.equalsIgnoreCase(closeApp)) {
                    return true;
                }
            }
        }
        return false;
    }



    public final boolean shouldUseNetSoFirst() {
        if (configInfo != null) {
            return configInfo.isFirstUseNetSo;
        }
        return false;
    }


}
