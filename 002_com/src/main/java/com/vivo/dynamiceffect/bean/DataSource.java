/*
 * Holds the settings for one dynamic effect: a base directory, a path and scale type for each
 * orientation, a looping flag and a network URL. Callers pass an orientation code where 1 selects
 * the portrait values and any other value selects landscape.
 */
package com.vivo.dynamiceffect.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class DataSource {
    private String dir;
    private String landPath;
    /**
     * -1 means unset and makes isValid fail unless netUrl is set.
     */
    private int landScaleType = -1;
    private boolean isLooping;
    private String netUrl;
    private String portPath;
    private int portScaleType = -1;

    public String getDir() {
        return dir;
    }

    public String getLandPath() {
        return landPath;
    }

    public int getLandScaleType() {
        return landScaleType;
    }

    public String getNetUrl() {
        return netUrl;
    }

    /**
     * Returns an empty string when dir is empty; otherwise it joins dir and the chosen
     * orientation's path with no separator. For example, dir "a/" with portPath "p.mp4" and i=1
     * gives "a/p.mp4".
     */
    public String getPath(int i) {
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(dir);
        sb.append(i == 1 ? portPath : landPath);
        return sb.toString();
    }

    public String getPortPath() {
        return portPath;
    }

    public int getPortScaleType() {
        return portScaleType;
    }

    /**
     * Returns the portrait scale type for 1 and the landscape one for any other code.
     */
    public int getScaleType(int i) {
        if (1 == i) {
            return portScaleType;
        }
        return landScaleType;
    }

    public boolean isLooping() {
        return isLooping;
    }

    /**
     * Valid when both local paths and both scale types are set, or when a network URL is present
     * on its own.
     */
    public boolean isValid() {
        boolean z;
        if (!TextUtils.isEmpty(portPath) && !TextUtils.isEmpty(landPath) && portScaleType != -1 && landScaleType != -1) {
            z = true;
        } else {
            z = false;
        }
        return z || !TextUtils.isEmpty(netUrl);
    }

    public void setDir(String str) {
        dir = str;
    }

    public void setLandPath(String str) {
        landPath = str;
    }

    public void setLandScaleType(int i) {
        landScaleType = i;
    }

    public void setLooping(boolean z) {
        isLooping = z;
    }

    public void setNetUrl(String str) {
        netUrl = str;
    }

    public void setPortPath(String str) {
        portPath = str;
    }

    public void setPortScaleType(int i) {
        portScaleType = i;
    }
}
