/*
 * Mutable settings holder handed to IMManager.init. Of its fields, IMManager reads clientId, appId
 * and logEnabled, IMContext reads deviceType and enableReport, and the whole object is also passed
 * to DownloadCenter.init3. toString prints only a subset of the fields, for logging.
 */
package app.im2;

import android.os.Environment;

public final class IMConfig {
    public int deviceType;
    public boolean autoReconnect;
    public String clientId;
    public int appId;
    public int retryCount;
    public boolean autoLogin;
    public boolean cacheEnabled;
    public boolean logEnabled;
    public boolean enableReport;
    public boolean allowReadWifiInfo;
    public String downloadPath;
    /** Whether the host app is the music player (com.android.bbkmusic). */
    public boolean musicHost;
    public int env;
    public boolean debugMode;
    public int connectMode;
    public boolean testEnv;
    public boolean heartbeatEnabled;

    /**
     * Evaluated once, when the class loads: the device data directory followed by "/IMDownload".
     */
    public static final String DATA_DOWNLOAD_DIR = Environment.getDataDirectory() + "/IMDownload";

    @Override
    public String toString() {
        // Only clientId, appId, downloadPath, autoLogin, deviceType and allowReadWifiInfo are
        // printed, under the labels with the "m" prefix; the other flags do not appear in log
        // output.
        return StringBuilderFactory.create("IMConfig==>").append("mClientId:").
                append(clientId).append(" mAppId:").append(appId).
                append(", mDownloadPath:").
                append(downloadPath).append(", mAutoLogin:").
                append(autoLogin).append(", mDeviceType:").append(deviceType).
                append(", mAllowReadWifiInfo:").append(allowReadWifiInfo).toString();
    }
}
