/*
 * Serializable holder for one bottom tab's index, label icon, label name and device type, exposed
 * through plain getters and setters with no checks. Until set, the index is 0, the device type is
 * "phone", and the icon and name are null.
 */
package com.vivo.space.jsonparser.data;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SpaceTabBottomItem implements Serializable {

    /**
     * Fixed so that serialized items stay readable for as long as this value is unchanged.
     */
    private static final long serialVersionUID = 528438613063272310L;
    private int mTabIndex = 0;
    private Drawable mLabelIcon;
    private CharSequence mLabelName;
    private String mDeviceType = "phone";

    public String getDeviceType() {
        return mDeviceType;
    }

    public Drawable getLabelIcon() {
        return mLabelIcon;
    }

    public CharSequence getLabelName() {
        return mLabelName;
    }

    public int getTabIndex() {
        return mTabIndex;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setLabelIcon(Drawable labelIcon) {
        mLabelIcon = labelIcon;
    }

    public void setLabelName(CharSequence labelName) {
        mLabelName = labelName;
    }

    public void setTabIndex(int tabIndex) {
        mTabIndex = tabIndex;
    }

}
