/*
 * Recycler item for one hardware check, holding its type, texts, detection state and flags, and
 * ordering itself so that items with a higher state come first. A static list fixed at class load
 * gives the check types for the current device, with one set for foldables and another for other
 * devices, trimmed further below API level 29. clone gives a separate item with the same fields
 * and view type, and compareTo lets a list of items be sorted by state, then by type.
 */
package com.vivo.space.alsavex.data;

import android.os.Build;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.SuperRecyclerItem;

import java.util.ArrayList;

import app.device.SystemInfoUtils;

public class DetectItemBean extends SuperRecyclerItem implements Comparable<DetectItemBean> {

    /**
     * The foldable codes reuse the numbers 0 to 5 of the non-foldable codes, so a type value only
     * has meaning together with whether the device is foldable; for example 2 is GPS on a foldable
     * but Bluetooth elsewhere.
     */
    public static final int DETECT_TYPE_DEFAULT_FOLD = -1;
    public static final int DETECT_TYPE_MOBILE_FOLD = 0;
    public static final int DETECT_TYPE_WLAN_FOLD = 1;
    public static final int DETECT_TYPE_GPS_FOLD = 2;
    public static final int DETECT_TYPE_DIS_SENSOR_FOLD = 3;
    public static final int DETECT_TYPE_LIGHT_SENSOR_FOLD = 4;
    public static final int DETECT_TYPE_COMPASS_FOLD = 5;
    public static final int DETECT_TYPE_DEFAULT = -1;
    public static final int DETECT_TYPE_MOBILE = 0;
    public static final int DETECT_TYPE_WLAN = 1;
    public static final int DETECT_TYPE_BLUETOOTH = 2;
    public static final int DETECT_TYPE_GPS = 3;
    public static final int DETECT_TYPE_BATTERY = 4;
    public static final int DETECT_TYPE_G_SENSOR = 5;
    public static final int DETECT_TYPE_DIS_SENSOR = 6;
    public static final int DETECT_TYPE_LIGHT_SENSOR = 7;
    public static final int DETECT_TYPE_COMPASS = 8;
    /**
     * Detection states rise from not started through running and normal to error, and compareTo
     * relies on this numeric order.
     */
    public static final int DETECT_STATE_DEFAULT = 0;
    public static final int DETECT_STATE_ING = 1;
    public static final int DETECT_STATE_NORMAL = 2;
    public static final int DETECT_STATE_ERROR = 3;
    private static final long serialVersionUID = -2183809698804897079L;
    /**
     * Filled once by the static block below and public, so every caller shares the same list
     * instance.
     */
    public static final ArrayList<Integer> DETECT_TYPE_LIST = new ArrayList<>();

    static {
        // On a foldable device the list gets the six foldable codes 0 to 5 in order.
        if (SystemInfoUtils.isFoldableDevice()) {
            DETECT_TYPE_LIST.add(DETECT_TYPE_MOBILE_FOLD);
            DETECT_TYPE_LIST.add(DETECT_TYPE_WLAN_FOLD);
            DETECT_TYPE_LIST.add(DETECT_TYPE_GPS_FOLD);
            DETECT_TYPE_LIST.add(DETECT_TYPE_DIS_SENSOR_FOLD);
            DETECT_TYPE_LIST.add(DETECT_TYPE_LIGHT_SENSOR_FOLD);
            DETECT_TYPE_LIST.add(DETECT_TYPE_COMPASS_FOLD);
        } else {
            DETECT_TYPE_LIST.add(DETECT_TYPE_MOBILE);
            DETECT_TYPE_LIST.add(DETECT_TYPE_WLAN);
            // Bluetooth and battery are left out from API level 29 on, giving seven types instead
            // of nine.
            if (Build.VERSION.SDK_INT < 29) {
                DETECT_TYPE_LIST.add(DETECT_TYPE_BLUETOOTH);
            }
            DETECT_TYPE_LIST.add(DETECT_TYPE_GPS);
            if (Build.VERSION.SDK_INT < 29) {
                DETECT_TYPE_LIST.add(DETECT_TYPE_BATTERY);
            }
            DETECT_TYPE_LIST.add(DETECT_TYPE_G_SENSOR);
            DETECT_TYPE_LIST.add(DETECT_TYPE_DIS_SENSOR);
            DETECT_TYPE_LIST.add(DETECT_TYPE_LIGHT_SENSOR);
            DETECT_TYPE_LIST.add(DETECT_TYPE_COMPASS);
        }
    }

    private int mType = DETECT_TYPE_DEFAULT;
    private String mName;
    private String mDescription;
    private String mAbnormalEffects;
    private String mSuggest;
    /**
     * Holds one of the DETECT_STATE values; it starts at the default of 0.
     */
    private int mDetectState = DETECT_STATE_DEFAULT;
    private boolean mTitleNormal = false;
    private boolean mDetectFinish = false;
    private String mServiceKey;

    public String getAbnormalEffects() {
        return mAbnormalEffects;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getDetectState() {
        return mDetectState;
    }

    public String getName() {
        return mName;
    }

    public String getServiceKey() {
        return mServiceKey;
    }

    public String getSuggest() {
        return mSuggest;
    }

    public int getType() {
        return mType;
    }

    public boolean isDetectFinish() {
        return mDetectFinish;
    }

    public boolean isTitleNormal() {
        return mTitleNormal;
    }

    public void setAbnormalEffects(String abnormalEffects) {
        mAbnormalEffects = abnormalEffects;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDetectFinish(boolean detectFinish) {
        this.mDetectFinish = detectFinish;
    }

    public void setDetectState(int detectState) {
        mDetectState = detectState;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setServiceKey(String serviceKey) {
        mServiceKey = serviceKey;
    }

    public void setSuggest(String suggest) {
        mSuggest = suggest;
    }

    public void setTitleNormal(boolean titleNormal) {
        this.mTitleNormal = titleNormal;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public DetectItemBean clone() {
        // Copies the ten fields, including the view type inherited from the recycler item, into a
        // new instance; other fields of the parent item are not copied.
        DetectItemBean bean = new DetectItemBean();
        bean.setType(mType);
        bean.setName(mName);
        bean.setDescription(mDescription);
        bean.setAbnormalEffects(mAbnormalEffects);
        bean.setSuggest(mSuggest);
        bean.setDetectState(mDetectState);
        bean.setTitleNormal(mTitleNormal);
        bean.setItemViewType(mItemViewType);
        bean.setDetectFinish(mDetectFinish);
        bean.setServiceKey(mServiceKey);
        return bean;
    }

    @Override
    public int compareTo(@NonNull DetectItemBean o) {
        // A null argument compares as equal, so it never throws here.
        if (o == null) {
            return 0;
        }
        // Sorts by state in descending order: if this item is normal (2) and the other is in error
        // (3), the result is 3 - 2 = 1, so the error item comes first.
        if (o.getDetectState() != mDetectState) {
            return o.getDetectState() - mDetectState;
        }
        // With equal states it sorts by type in ascending order: this type 1 against other type 4
        // gives -(4 - 1) = -3, so this item comes first.
        if (o.getType() != mType) {
            return -(o.getType() - mType);
        }

        return 0;
    }
}
