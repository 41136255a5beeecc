package com.vivo.upgradelibrary.upmode.appdialog;

import org.json.JSONObject;

/** One answer of the app-update query: stat is the server's state code, size the APK size (0 when no update). */
public class AppUpdateInfo {
    public int stat;
    public long size;
    public int vercode;
    public String vername;
    public String description;
    public String filename;
    public String url;
    public String md5;

    public static AppUpdateInfo fromJson(JSONObject json) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.stat = json.optInt("stat");
        info.size = json.optLong("size");
        info.vercode = json.optInt("vercode");
        info.vername = json.optString("vername");
        info.description = json.optString("description");
        info.filename = json.optString("filename");
        info.url = json.optString("url");
        info.md5 = json.optString("md5");
        return info;
    }
}
