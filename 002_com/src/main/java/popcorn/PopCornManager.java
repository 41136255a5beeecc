/*
 * Keeps one manager per package name. Each manager reads its package's real app id and proxy state
 * from a PlayerPrefs store named after that package, and caches them lazily. reportSdkInfo sends
 * device and SDK details once per manager on a new thread through
 * PopCornNetwork.SdkInfoUploadTask, and that task's response writes the settings back into the
 * prefs.
 */
package popcorn;

import app.cache.PlayerPrefs;
import app.cache.PlayerPrefsManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.popcorn.BuildInfo;

import java.util.HashMap;

import org.json.JSONObject;

public final class PopCornManager {
    private static final HashMap<String, PopCornManager> instances = new HashMap<>();
    private String appId;
    private String packageName;
    private boolean reported;
    private int proxyState;
    
    /**
     * Null and empty names share the default key. A miss on the unlocked lookup is checked again
     * under the class lock before a new manager is created and stored.
     */
    public static PopCornManager getInstance(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.vivo.popcorn";
        }
        HashMap<String, PopCornManager> hashMap = instances;
        PopCornManager instance = hashMap.get(packageName);
        if (instance == null) {
            synchronized (PopCornManager.class) {
                instance = hashMap.get(packageName);
                if (instance == null) {
                    instance = new PopCornManager();
                    instance.reported = false;
                    instance.appId = null;
                    // -1 marks the proxy state as not yet read from prefs.
                    instance.proxyState = -1;
                    instance.packageName = packageName;
                    hashMap.put(packageName, instance);
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        // Cached only once the prefs value is non-empty; while it is empty, each call reads prefs
        // again.
        if (TextUtils.isEmpty(this.appId)) {
            this.appId = getServerConfig().getRealAppId();
        }
        return this.appId;
    }

    public void reportSdkInfo(String appId) {
        // The flag is set before the body is built, so only the first call per manager sends, even
        // if building or uploading later fails.
        if (this.reported) {
            return;
        }
        this.reported = true;
        JSONObject bodyJson = new JSONObject();
        // If a step throws, such as the package lookup, the fields put before it stay in the body.
        try {
            bodyJson.put("nSdkVersion", BuildInfo.versionCode());
            bodyJson.put("strSdkVersionName", BuildInfo.versionName());
            bodyJson.put("nAndroidSdkInt", Build.VERSION.SDK_INT);
            bodyJson.put("strVivoModel", Build.MODEL);
            Context context = PlayerPrefsManager.getInstance().getContext();
            if (context != null) {
                String appPkgName = context.getPackageName();
                bodyJson.put("strAppPackage", appPkgName);
                PackageInfo pi = context.getPackageManager().getPackageInfo(appPkgName, 0);
                if (pi != null) {
                    int nAppVersion = pi.versionCode;
                    bodyJson.put("nAppVersion", nAppVersion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is a separate try, so the request code and app id are added even when adding the
        // device fields failed.
        try {
            bodyJson.put("code", "BC0003");
            bodyJson.put("sAppId", appId);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        PopCornNetwork.SdkInfoUploadTask task = new PopCornNetwork.SdkInfoUploadTask();
        task.url = "https://kernelapi.example/v1/get.do";
        task.body = bodyJson.toString();
        task.appId = appId;
        new Thread(task).start();
    }

    public boolean isProxyEnabled() {
        // After the first read, the cached value is kept even if prefs change later. Only the
        // value 1 counts as enabled, and a stored -1 is read again on every call.
        if (this.proxyState == -1) {
            this.proxyState = getServerConfig().getProxyState();
        }
        int i = this.proxyState;
        return i == 1;
    }

    PlayerPrefs getServerConfig() {
        return PlayerPrefsManager.getInstance().getPrefs("PopCorn_ServerConfigs_" + this.packageName);
    }
}
