/*
 * Holds one service offer (activity data, service identity and state, accept and service periods,
 * prices and a list of pay options) and passes it between Android components as a Parcelable. The
 * nested pay-option type is parcelled inside the outer one through writeTypedList and
 * createTypedArrayList, so each class's write and read methods must keep the same field order. The
 * constructors fill different subsets of fields and leave the rest at Java defaults. Static
 * helpers at the end test raw integer codes against fixed value sets.
 */
package com.vivo.space.core.branotro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BranotroServiceInfo implements Parcelable {

    private int mActivityId;
    private String mName;
    private String mLabel;
    private long mActivityEndTime;
    private String mChannel;
    private int mDonateNode;

    private int mServiceId;
    private String mServiceName;
    private int mServiceState;
    private int mAcceptPeriod;
    private String mAcceptPeriodUnit;
    private long mAcceptDueTime;

    private String mPurchaseDesc;
    private String mProductIntro;
    private String mProductDetail;
    private int mServicePeriod;
    private long mServiceDueTime;
    private String mSalePrice;
    private String mMarketPrice;
    private List<BranotroServicePayInfo> mPayInfoList;
    private boolean mIsDiscount = false;

    /**
     * Set to true by the full constructor when it receives more than one pay option, or read back
     * from a parcel; there is no setter, so otherwise it stays false.
     */
    private boolean mIsHaveMultipleService = false;

    /**
     * Set by the (int, boolean) constructor or read back from a parcel; every other constructor
     * leaves it false.
     */
    private boolean mIsServiceFree = false;

    public static class BranotroServicePayInfo implements Parcelable {
        private int mType;
        private String mName;
        private String mDesc;
        private String mPrice;
        private String mUnit;
        private int mCount;

        /**
         * Leaves the count at 0; only the six-argument constructor below sets it.
         */
        public BranotroServicePayInfo(int type, String name, String desc, String price,
                String unit) {
            this.mType = type;
            this.mName = name;
            this.mDesc = desc;
            this.mPrice = price;
            this.mUnit = unit;
        }

        public BranotroServicePayInfo(int type, String name, String desc, String price,
                String unit, int count) {
            this.mType = type;
            this.mName = name;
            this.mDesc = desc;
            this.mPrice = price;
            this.mUnit = unit;
            this.mCount = count;
        }

        /**
         * Reads type, name, desc, price, unit and count in exactly the order writeToParcel writes
         * them; reordering one side shifts every later value.
         */
        protected BranotroServicePayInfo(Parcel in) {
            mType = in.readInt();
            mName = in.readString();
            mDesc = in.readString();
            mPrice = in.readString();
            mUnit = in.readString();
            mCount = in.readInt();
        }

        public static final Parcelable.Creator<BranotroServicePayInfo> CREATOR = new Parcelable.Creator<BranotroServicePayInfo>() {
            @Override
            public BranotroServicePayInfo createFromParcel(Parcel in) {
                return new BranotroServicePayInfo(in);
            }

            @Override
            public BranotroServicePayInfo[] newArray(int size) {
                return new BranotroServicePayInfo[size];
            }
        };

        public String getUnit() {
            return mUnit;
        }

        public String getPrice() {
            return mPrice;
        }

        public int getCount() {
            return mCount;
        }

        public String getDesc() {
            return mDesc;
        }

        public String getName() {
            return mName;
        }

        public int getType() {
            return mType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // This order is the wire format read by the Parcel constructor above, so the two must
            // change together.
            parcel.writeInt(mType);
            parcel.writeString(mName);
            parcel.writeString(mDesc);
            parcel.writeString(mPrice);
            parcel.writeString(mUnit);
            parcel.writeInt(mCount);
        }
    }

    /**
     * The short constructors set the service id plus one or two attributes; the pay list stays
     * null, which writeTypedList writes as an absent list and createTypedArrayList reads back as
     * null.
     */
    public BranotroServiceInfo(int sId, String sName, int period) {
        this.mServiceId = sId;
        this.mServiceName = sName;
        this.mServicePeriod = period;
    }

    public BranotroServiceInfo(int sId, boolean free) {
        this.mServiceId = sId;
        this.mIsServiceFree = free;
    }

    public BranotroServiceInfo(int sId, int sState) {
        this.mServiceId = sId;
        this.mServiceState = sState;
    }

    public BranotroServiceInfo(int aId, String name, String label, long aEndTime, int sId,
            String sName, int sState, int period, long sDueTime, int acceptPeriod,
            String acceptPeriodUnit, long acceptDueTime, String purchaseDesc,
            String productIntro, String productDetail, String channel, int donateNode,
            String sPrice, String mPrice, boolean isDiscount,
            List<BranotroServicePayInfo> list) {
        // mIsServiceFree and mStatSource are not parameters here and stay false and null until
        // setStatSource is called or a parcel supplies them.
        this.mActivityId = aId;
        this.mName = name;
        this.mLabel = label;
        this.mActivityEndTime = aEndTime;
        this.mServiceId = sId;
        this.mServiceName = sName;
        this.mServiceState = sState;
        this.mServicePeriod = period;
        this.mServiceDueTime = sDueTime;
        this.mAcceptPeriod = acceptPeriod;
        this.mAcceptPeriodUnit = acceptPeriodUnit;
        this.mAcceptDueTime = acceptDueTime;
        this.mPurchaseDesc = purchaseDesc;
        this.mProductIntro = productIntro;
        this.mProductDetail = productDetail;
        this.mChannel = channel;
        this.mDonateNode = donateNode;
        this.mSalePrice = sPrice;
        this.mMarketPrice = mPrice;
        this.mPayInfoList = list;
        this.mIsDiscount = isDiscount;
        // The list must not be null because size() is called on it; for example, two pay options
        // give true, while one or none give false.
        this.mIsHaveMultipleService = list.size() > 1;
    }

    /**
     * Reads every field in the same sequence writeToParcel writes it, ending with the three flags
     * and the stat source; any change to one method needs the same change in the other.
     */
    protected BranotroServiceInfo(Parcel parcel) {
        mActivityId = parcel.readInt();
        mName = parcel.readString();
        mLabel = parcel.readString();
        mActivityEndTime = parcel.readLong();
        mChannel = parcel.readString();
        mDonateNode = parcel.readInt();
        mServiceId = parcel.readInt();
        mServiceName = parcel.readString();
        mServiceState = parcel.readInt();
        mAcceptPeriod = parcel.readInt();
        mAcceptPeriodUnit = parcel.readString();
        mAcceptDueTime = parcel.readLong();
        mPurchaseDesc = parcel.readString();
        mProductIntro = parcel.readString();
        mProductDetail = parcel.readString();
        mServicePeriod = parcel.readInt();
        mServiceDueTime = parcel.readLong();
        mSalePrice = parcel.readString();
        mMarketPrice = parcel.readString();
        // Each element is rebuilt through the nested type's CREATOR, so the pay-option read and
        // write order matters here as well.
        mPayInfoList = parcel.createTypedArrayList(BranotroServicePayInfo.CREATOR);
        // Flags travel as single bytes, 1 for true and 0 for false; any non-zero byte reads as
        // true.
        mIsDiscount = parcel.readByte() != 0;
        mIsHaveMultipleService = parcel.readByte() != 0;
        mIsServiceFree = parcel.readByte() != 0;
        mStatSource = parcel.readString();
    }

    public static final Creator<BranotroServiceInfo> CREATOR = new Creator<BranotroServiceInfo>() {
        @Override
        public BranotroServiceInfo createFromParcel(Parcel in) {
            return new BranotroServiceInfo(in);
        }

        @Override
        public BranotroServiceInfo[] newArray(int size) {
            return new BranotroServiceInfo[size];
        }
    };

    public long getAcceptDueTime() {
        return mAcceptDueTime;
    }

    public int getAcceptPeriod() {
        return mAcceptPeriod;
    }

    public String getAcceptPeriodUnit() {
        return mAcceptPeriodUnit;
    }

    public long getActivityEndTime() {
        return mActivityEndTime;
    }

    public int getActivityId() {
        return mActivityId;
    }

    public int getDonateNode() {
        return this.mDonateNode;
    }

    public String getLabel() {
        return this.mLabel;
    }

    public List<BranotroServicePayInfo> getPayInfoList() {
        return this.mPayInfoList;
    }

    public String getProductIntro() {
        return this.mProductIntro;
    }

    public String getSalePrice() {
        return this.mSalePrice;
    }

    public long getServiceDueTime() {
        return this.mServiceDueTime;
    }

    public int getServiceId() {
        return this.mServiceId;
    }

    public String getServiceName() {
        return this.mServiceName;
    }

    public int getServicePeriod() {
        return this.mServicePeriod;
    }

    public boolean isDiscount() {
        return this.mIsDiscount;
    }

    public boolean isHaveMultipleService() {
        return this.mIsHaveMultipleService;
    }

    public int getServiceState() {
        return this.mServiceState;
    }

    public boolean isServiceFree() {
        return this.mIsServiceFree;
    }

    /**
     * Not part of any constructor; callers set it afterwards through setStatSource, and it is
     * parcelled as the last value.
     */
    private String mStatSource;

    public String getStatSource() {
        return mStatSource;
    }

    public void setStatSource(String source) {
        this.mStatSource = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order here is the wire format; it must match the Parcel constructor exactly,
        // including the three flag bytes and the trailing stat source.
        parcel.writeInt(mActivityId);
        parcel.writeString(mName);
        parcel.writeString(mLabel);
        parcel.writeLong(mActivityEndTime);
        parcel.writeString(mChannel);
        parcel.writeInt(mDonateNode);
        parcel.writeInt(mServiceId);
        parcel.writeString(mServiceName);
        parcel.writeInt(mServiceState);
        parcel.writeInt(mAcceptPeriod);
        parcel.writeString(mAcceptPeriodUnit);
        parcel.writeLong(mAcceptDueTime);
        parcel.writeString(mPurchaseDesc);
        parcel.writeString(mProductIntro);
        parcel.writeString(mProductDetail);
        parcel.writeInt(mServicePeriod);
        parcel.writeLong(mServiceDueTime);
        parcel.writeString(mSalePrice);
        parcel.writeString(mMarketPrice);
        parcel.writeTypedList(mPayInfoList);
        parcel.writeByte((byte) (mIsDiscount ? 1 : 0));
        parcel.writeByte((byte) (mIsHaveMultipleService ? 1 : 0));
        parcel.writeByte((byte) (mIsServiceFree ? 1 : 0));
        parcel.writeString(mStatSource);
    }

    @Override
    public String toString() {
        // Prints every parcelled field; the pay list is rendered by List.toString over its
        // elements.
        return "BranotroServiceInfo{" +
                "mActivityId=" + mActivityId +
                ", mName='" + mName + '\'' +
                ", mLabel='" + mLabel + '\'' +
                ", mActivityEndTime=" + mActivityEndTime +
                ", mChannel='" + mChannel + '\'' +
                ", mDonateNode=" + mDonateNode +
                ", mServiceId=" + mServiceId +
                ", mServiceName='" + mServiceName + '\'' +
                ", mServiceState=" + mServiceState +
                ", mAcceptPeriod=" + mAcceptPeriod +
                ", mAcceptPeriodUnit='" + mAcceptPeriodUnit + '\'' +
                ", mAcceptDueTime=" + mAcceptDueTime +
                ", mPurchaseDesc='" + mPurchaseDesc + '\'' +
                ", mProductIntro='" + mProductIntro + '\'' +
                ", mProductDetail='" + mProductDetail + '\'' +
                ", mServicePeriod=" + mServicePeriod +
                ", mServiceDueTime=" + mServiceDueTime +
                ", mSalePrice='" + mSalePrice + '\'' +
                ", mMarketPrice='" + mMarketPrice + '\'' +
                ", mPayInfoList=" + mPayInfoList +
                ", mIsDiscount=" + mIsDiscount +
                ", mIsHaveMultipleService=" + mIsHaveMultipleService +
                ", mIsServiceFree=" + mIsServiceFree +
                ", mStatSource='" + mStatSource + '\'' +
                '}';
    }

    // error codes 10001, 10002, 10003 and 20001 get special handling
    public static boolean isSpecialErrorCode(int errorCode) {
        return 10001 == errorCode || 10002 == errorCode || 10003 == errorCode
                || 20001 == errorCode;
    }

    public static boolean isPaidServiceState(int state) {
        // Returns true for exactly 1, 2, 7 and 10. Every other value is false, including the
        // default 0 left by constructors that do not set a state.
        return state == 1 || state == 2 || state == 7 || state == 10;
    }

    public static boolean isValidServiceType(int i) {
        // Inclusive range check: 1 and 11 pass, while 0 and 12 fail.
        return i >= 1 && i <= 11;
    }
}
