/*
 * A Gson-mapped model for a product offer with its nested list of service items, made Parcelable
 * so instances can travel in Bundles and Intents. Both classes restore themselves from a Parcel by
 * reading fields in exactly the order writeToParcel wrote them, and the outer class writes its
 * item list through the nested class's CREATOR. statSource is the one field meant to be filled by
 * callers through its setter, and it travels in the parcel with the rest.
 */
package com.vivo.space.branotro.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  对应的VO对象
 */
public class VivoCareDtoBean implements Parcelable {

    @SerializedName("marketPrice")
    private String marketPrice;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("salePrice")
    private String salePrice;
    @SerializedName("skuCode")
    private String skuCode;
    @SerializedName("skuId")
    private int skuId;
    @SerializedName("state")
    private int state;
    @SerializedName("servInsurDtos")
    private List<ServInsurDtosBean> servInsurDtos;

    /**
     * Without a SerializedName annotation, Gson still matches this field by its own name; the
     * setter lets code attach a source value after parsing.
     */
    private String statSource;
    /**
     * Parcel uses CREATOR to rebuild single objects and to size arrays when unparcelling typed
     * arrays.
     */
    public static final Creator<VivoCareDtoBean> CREATOR = new Creator<VivoCareDtoBean>() {
        @Override
        public VivoCareDtoBean createFromParcel(Parcel in) {
            return new VivoCareDtoBean(in);
        }

        @Override
        public VivoCareDtoBean[] newArray(int size) {
            return new VivoCareDtoBean[size];
        }
    };

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public List<ServInsurDtosBean> getServInsurDtos() {
        return servInsurDtos;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public int getState() {
        return state;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getStatSource() {
        return statSource;
    }

    public void setStatSource(String statSource) {
        this.statSource = statSource;
    }

    /**
     * The read order here must mirror writeToParcel line for line; adding, removing or reordering
     * a field in only one of them shifts every later read.
     */
    protected VivoCareDtoBean(Parcel in) {
        marketPrice = in.readString();
        productCode = in.readString();
        salePrice = in.readString();
        skuCode = in.readString();
        skuId = in.readInt();
        state = in.readInt();
        // createTypedArrayList pairs with writeTypedList, so a null list written out comes back as
        // null rather than empty.
        servInsurDtos = in.createTypedArrayList(ServInsurDtosBean.CREATOR);
        statSource = in.readString();
    }

    @Override
    public String toString() {
        // The labels use an m prefix that matches neither the field names nor the JSON keys, which
        // matters when reading logs.
        return "VivoCareDtoBean{" +
                "mMarketPrice='" + marketPrice + '\'' +
                ", mProductCode='" + productCode + '\'' +
                ", mSalePrice='" + salePrice + '\'' +
                ", mSkuCode='" + skuCode + '\'' +
                ", mSkuId=" + skuId +
                ", mState=" + state +
                ", mServInsurDtos=" + servInsurDtos +
                ", mStatSource='" + statSource + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(marketPrice);
        dest.writeString(productCode);
        dest.writeString(salePrice);
        dest.writeString(skuCode);
        dest.writeInt(skuId);
        dest.writeInt(state);
        // Each element is written through its own writeToParcel, so ServInsurDtosBean must keep
        // its order stable as well.
        dest.writeTypedList(servInsurDtos);
        dest.writeString(statSource);
    }


    /**
     * One service item inside servInsurDtos; it keeps its own ten-field parcel layout, independent
     * of the outer object.
     */
    public static class ServInsurDtosBean implements Parcelable {

        @SerializedName("acceptDueTime")
        private String acceptDueTime;
        @SerializedName("acceptPeriod")
        private int acceptPeriod;
        @SerializedName("acceptPeriodUnit")
        private String acceptPeriodUnit;
        @SerializedName("serviceDueTime")
        private String serviceDueTime;
        @SerializedName("servicePeriod")
        private int servicePeriod;
        @SerializedName("servicePeriodName")
        private String servicePeriodName;
        @SerializedName("servicePeriodUnit")
        private String servicePeriodUnit;
        @SerializedName("siCode")
        private int siCode;
        @SerializedName("siName")
        private String siName;
        @SerializedName("state")
        private int state;

        public static final Creator<ServInsurDtosBean> CREATOR = new Creator<ServInsurDtosBean>() {
            @Override
            public ServInsurDtosBean createFromParcel(Parcel in) {
                return new ServInsurDtosBean(in);
            }

            @Override
            public ServInsurDtosBean[] newArray(int size) {
                return new ServInsurDtosBean[size];
            }
        };

        public String getServiceDueTime() {
            return serviceDueTime;
        }

        public int getServicePeriod() {
            return servicePeriod;
        }

        public String getServicePeriodName() {
            return servicePeriodName;
        }

        public int getSiCode() {
            return siCode;
        }

        /**
         * The ten fields are read in the same order that writeToParcel writes them; a mismatch
         * would corrupt every value after the first change.
         */
        protected ServInsurDtosBean(Parcel in) {
            acceptDueTime = in.readString();
            acceptPeriod = in.readInt();
            acceptPeriodUnit = in.readString();
            serviceDueTime = in.readString();
            servicePeriod = in.readInt();
            servicePeriodName = in.readString();
            servicePeriodUnit = in.readString();
            siCode = in.readInt();
            siName = in.readString();
            state = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptDueTime);
            dest.writeInt(acceptPeriod);
            dest.writeString(acceptPeriodUnit);
            dest.writeString(serviceDueTime);
            dest.writeInt(servicePeriod);
            dest.writeString(servicePeriodName);
            dest.writeString(servicePeriodUnit);
            dest.writeInt(siCode);
            dest.writeString(siName);
            dest.writeInt(state);
        }

        @Override
        public String toString() {
            return "ServInsurDtosBean{" +
                    "mAcceptDueTime='" + acceptDueTime + '\'' +
                    ", mAcceptPeriod=" + acceptPeriod +
                    ", mAcceptPeriodUnit='" + acceptPeriodUnit + '\'' +
                    ", mServiceDueTime='" + serviceDueTime + '\'' +
                    ", mServicePeriod=" + servicePeriod +
                    ", mServicePeriodName='" + servicePeriodName + '\'' +
                    ", mServicePeriodUnit='" + servicePeriodUnit + '\'' +
                    ", mSiCode=" + siCode +
                    ", mSiName='" + siName + '\'' +
                    ", mState=" + state +
                    '}';
        }
    }
}
