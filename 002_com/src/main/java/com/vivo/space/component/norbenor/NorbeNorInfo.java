/*
 * Serializable holder for a download URL, its size and a package name, with a getter and setter
 * for each. The fixed serialVersionUID keeps already serialized instances readable while the
 * fields stay compatible; changing it makes them unreadable.
 */
package com.vivo.space.component.norbenor;

import java.io.Serializable;

public class NorbeNorInfo implements Serializable {
    private static final long serialVersionUID = -7257751763187221580L;
    private float mDownloadSize;
    private String mDownloadUrl;
    private String mPackageName;

    public NorbeNorInfo(String downloadUrl, float downloadSize, String packageName) {
        this.mDownloadUrl = downloadUrl;
        this.mDownloadSize = downloadSize;
        this.mPackageName = packageName;
    }

    public float getDownloadSize() {
        return this.mDownloadSize;
    }

    public String getDownloadUrl() {
        return this.mDownloadUrl;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public void setDownloadSize(float downloadSize) {
        this.mDownloadSize = downloadSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.mDownloadUrl = downloadUrl;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
}
