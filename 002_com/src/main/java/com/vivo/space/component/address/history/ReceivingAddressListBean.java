/*
 * Response bean for the receiving-address list. Gson fills the server fields through
 * @SerializedName, and the list sits under "data". Each UserAddressBean holds the server fields
 * plus two local flags. The history dialog's listeners set those flags and the adapter reads them
 * to draw the gray overlay and the check mark. The default flag arrives as a string and is turned
 * into a boolean by isDefault.
 */
package com.vivo.space.component.address.history;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ReceivingAddressListBean extends BaseServerBean {

    /**
     * Null when the response has no "data" field, and getData returns it unchanged.
     */
    @SerializedName("data")
    private List<UserAddressBean> mData;

    public final List<UserAddressBean> getData() {
        return mData;
    }

    @Override
    public final String toString() {
        return "ReceivingAddressListBean{" +
                "mData=" + mData +
                '}';
    }


    /**
     * Serializable, so an entry can be written with Java serialization; the edit action passes one
     * entry on to openEditAddress.
     */
    public static class UserAddressBean implements Serializable {
        @SerializedName("id")
        private long mId;
        @SerializedName("receiverName")
        private String mReceiverName;//收件人
        @SerializedName("mobilePhone")
        private String mMobilePhone;//手机号码
        @SerializedName("province")
        private String mProvince;//省
        @SerializedName("city")
        private String mCity;//市
        @SerializedName("area")
        private String mArea;//区
        @SerializedName("detailAddress")
        private String mDetailAddress;//详细地址
        /**
         * Kept as the raw string; isDefault interprets it.
         */
        @SerializedName("hasDefault")
        private String mIsDefault;//是否默认
        @SerializedName("tip")
        private String mTips;//收货须知
        private boolean mShowGrayLayout;//是否展示编辑、删除、设置默认
        private boolean mIsConfirm;//是否为confirm地址

        public String getArea() {
            return mArea;
        }

        public String getCity() {
            return mCity;
        }

        public String getDetailAddress() {
            return mDetailAddress;
        }

        /**
         * The delete listener passes this id to the host activity.
         */
        public long getId() {
            return mId;
        }

        public String getIsDefault() {
            return mIsDefault;
        }

        public String getMobilePhone() {
            return mMobilePhone;
        }

        public String getProvince() {
            return mProvince;
        }

        public String getReceiverName() {
            return mReceiverName;
        }

        public String getTips() {
            return mTips;
        }

        /**
         * Only the exact string "true" counts. "TRUE", "1" or null give false.
         */
        public boolean isDefault() {
            return "true".equals(mIsDefault);
        }

        public boolean isIsConfirm() {
            return mIsConfirm;
        }

        public boolean isShowGrayLayout() {
            return mShowGrayLayout;
        }

        public void setArea(String area) {
            mArea = area;
        }

        public void setCity(String city) {
            mCity = city;
        }

        public void setDetailAddress(String detailAddress) {
            mDetailAddress = detailAddress;
        }

        public void setId(long id) {
            mId = id;
        }

        public void setIsConfirm(boolean isConfirm) {
            mIsConfirm = isConfirm;
        }

        public void setIsDefault(String isDefault) {
            mIsDefault = isDefault;
        }

        public void setMobilePhone(String mobilePhone) {
            mMobilePhone = mobilePhone;
        }

        public void setProvince(String province) {
            mProvince = province;
        }

        public void setReceiverName(String receiverName) {
            mReceiverName = receiverName;
        }

        public void setShowGrayLayout(boolean showGrayLayout) {
            mShowGrayLayout = showGrayLayout;
        }

        public void setTips(String tips) {
            mTips = tips;
        }

        /**
         * Lists all eleven fields in declaration order.
         */
        @Override
        public String toString() {
            return "UserAddressBean{" +
                    "mId=" + mId +
                    ", mReceiverName='" + mReceiverName + '\'' +
                    ", mMobilePhone='" + mMobilePhone + '\'' +
                    ", mProvince='" + mProvince + '\'' +
                    ", mCity='" + mCity + '\'' +
                    ", mArea='" + mArea + '\'' +
                    ", mDetailAddress='" + mDetailAddress + '\'' +
                    ", mIsDefault='" + mIsDefault + '\'' +
                    ", mTips='" + mTips + '\'' +
                    ", mShowGrayLayout=" + mShowGrayLayout +
                    ", mIsConfirm=" + mIsConfirm +
                    '}';
        }
    }
}
