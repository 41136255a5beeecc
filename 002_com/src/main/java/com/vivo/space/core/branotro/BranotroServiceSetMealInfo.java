/*
 * Bundles a titled package of several service offers with one shared pay option, so the group can
 * be passed between Android components as a Parcelable. The Parcel constructor reads title,
 * subtitle, pay option, service list and stat source in the same order writeToParcel writes them.
 * Changing one side requires the same change on the other.
 */
package com.vivo.space.core.branotro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BranotroServiceSetMealInfo implements Parcelable {
    private String title;
    private String subtitle;
    private List<BranotroServiceInfo> serviceInfos;
    private BranotroServiceInfo.BranotroServicePayInfo payInfo;

    public static final Parcelable.Creator<BranotroServiceSetMealInfo> CREATOR = new Parcelable.Creator<BranotroServiceSetMealInfo>() {
        @Override
        public BranotroServiceSetMealInfo createFromParcel(Parcel in) {
            return new BranotroServiceSetMealInfo(in);
        }

        @Override
        public BranotroServiceSetMealInfo[] newArray(int size) {
            return new BranotroServiceSetMealInfo[size];
        }
    };

    public BranotroServiceSetMealInfo(String title, String subtitle, BranotroServiceInfo.BranotroServicePayInfo payInfo, List<BranotroServiceInfo> serviceInfos) {
        this.title = title;
        this.subtitle = subtitle;
        this.payInfo = payInfo;
        this.serviceInfos = serviceInfos;
    }

    public List<BranotroServiceInfo> getServiceInfos() {
        return serviceInfos;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public BranotroServiceInfo.BranotroServicePayInfo getPayInfo() {
        return payInfo;
    }

    protected BranotroServiceSetMealInfo(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        // writeParcelable stores the concrete class name, so reading needs a class loader that can
        // find the pay-option type; a null pay option comes back as null.
        payInfo = in.readParcelable(BranotroServiceInfo.BranotroServicePayInfo.class.getClassLoader());
        serviceInfos = in.createTypedArrayList(BranotroServiceInfo.CREATOR);
        statSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeParcelable(payInfo, flags);
        dest.writeTypedList(serviceInfos);
        dest.writeString(statSource);
    }

    /**
     * Not set by the constructor; callers assign it through setStatSource, and it is parcelled
     * last.
     */
    private String statSource;

    public String getStatSource() {
        return statSource;
    }

    public void setStatSource(String source) {
        this.statSource = source;
    }
}
