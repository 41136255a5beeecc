/*
 * Holds the download URL, download size and package name of one app, set by the constructor and
 * replaceable through setters with no checks.
 */
package com.vivo.space.jsonparser.data;

public class AppInfoItem extends Item {
    private String mDownloadUrl;
    private float mDownloadSize;
    private String mPackageName;
    
    /**
     * Values are stored as given, so a null URL or package name stays null.
     */
    public AppInfoItem(String downloadUrl, float downloadSize, String packName){
        mDownloadUrl = downloadUrl;
        mDownloadSize = downloadSize;
        mPackageName = packName;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String mDownloadUrl) {
        this.mDownloadUrl = mDownloadUrl;
    }

    public float getDownloadSize() {
        return mDownloadSize;
    }

    public void setDownloadSize(float mDownloadSize) {
        this.mDownloadSize = mDownloadSize;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

}
