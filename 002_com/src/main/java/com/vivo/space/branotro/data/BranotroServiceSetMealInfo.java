/*
 * Carries a package's id, name, pay info, service item list and extra info between Android
 * components as a Parcelable. writeToParcel flattens the five fields into a Parcel, and CREATOR
 * rebuilds an instance through the Parcel constructor. The two must handle the fields in the same
 * order. extraInfo has no getter and only travels through the Parcel.
 */
package com.vivo.space.branotro.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BranotroServiceSetMealInfo implements Parcelable {
    private String mealId; //套餐id
    private String mealName; //套餐名称
    private BranotroServicePayInfo payInfo; //购买信息
    private ArrayList serviceInfos;//服务项列表
    private String extraInfo; //额外信息

    /**
     * Returns the held list itself, not a copy, so callers see and share the same instance.
     */
    public final List<BranotroServiceInfo> getServiceInfoList() {
        return serviceInfos;
    }

    public final String getMealId() {
        return mealId;
    }

    public final String getMealName() {
        return mealName;
    }

    public final BranotroServicePayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; reordering either side shifts every
     * later read.
     */
    protected BranotroServiceSetMealInfo(Parcel in) {
        mealId = in.readString();
        mealName = in.readString();
        payInfo = in.readParcelable(BranotroServicePayInfo.class.getClassLoader());
        serviceInfos = in.createTypedArrayList(BranotroServiceInfo.CREATOR);
        extraInfo = in.readString();
    }

    /**
     * Always throws NullPointerException, so instances come only from the Parcel constructor.
     */
    public BranotroServiceSetMealInfo() {
        throw null;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mealId);
        dest.writeString(mealName);
        dest.writeParcelable(payInfo, flags);
        dest.writeTypedList(serviceInfos);
        dest.writeString(extraInfo);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<BranotroServiceSetMealInfo> CREATOR = new Creator<BranotroServiceSetMealInfo>() {
        @Override
        public BranotroServiceSetMealInfo createFromParcel(Parcel in) {
            return new BranotroServiceSetMealInfo(in);
        }

        @Override
        public BranotroServiceSetMealInfo[] newArray(int size) {
            return new BranotroServiceSetMealInfo[size];
        }
    };
}
