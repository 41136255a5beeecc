/*
 * Models the contact search reply that Gson parses. The code, msg and toast fields wrap a DataBean
 * with a total count, a hasNext flag and a list of ListBean users. The outer class has no getters,
 * and DataBean has only getList. Each ListBean holds one user's profile, but only avatar, bbsName,
 * designationName, designationTypeIcon, openId, userType and vivoNumber can be read through it.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumContactSearchServerBean {

    // code     接口状态
    @SerializedName("code")
    private int mCode;

    // msg  提示
    @SerializedName("msg")
    private String mMsg;

    // data 数据体
    @SerializedName("data")
    private DataBean mData;

    // toast    提示信息
    @SerializedName("toast")
    private String mToast;


    /**
     * One page of search results. total and hasNext are filled from the JSON, but only the list
     * has a getter.
     */
    public static class DataBean {
        // total    搜索结果总数
        @SerializedName("total")
        private int mTotal;

        // list     联系人（用户列表）
        @SerializedName("list")
        private List<ListBean> mList;

        // hasNext  是否有下一页，true、有
        @SerializedName("hasNext")
        private boolean mHasNext;

        /**
         * 联系人（用户列表）
         * @return
         */
        public final List<ListBean> getList() {
            // Null when the list key is absent, while an empty JSON array gives an empty list;
            // handle both.
            return mList;
        }

        /**
         * One matched user. regDate and authDate are ints, so a JSON value beyond int range makes
         * Gson parsing fail rather than truncate.
         */
        public static class ListBean {

            // open id  标识
            @SerializedName("openId")
            private String mOpenId;

            // uid  用户标识
            @SerializedName("uid")
            private int mUid;

            /**
             * Raw value of the key named unknown; 0 when absent.
             */
            @SerializedName("unknown")
            private int mUnknown;

            // bbsName  BBS昵称
            @SerializedName("bbsName")
            private String mBbsName;

            // vivoNumber   vivoID
            @SerializedName("vivoNumber")
            private String mVivoNumber;

            // avatar   头像地址
            @SerializedName("avatar")
            private String mAvatar;

            // sex  性别
            @SerializedName("sex")
            private int mSex;

            // age  年龄
            @SerializedName("age")
            private int mAge;

            // birthday 出生日期
            @SerializedName("birthday")
            private String mBirthday;

            // signature    签名
            @SerializedName("signature")
            private String mSignature;

            // location 所在地
            @SerializedName("location")
            private String mLocation;

            // constellation    星座
            @SerializedName("constellation")
            private String mConstellation;

            // userType 用户类型
            @SerializedName("userType")
            private int mUserType;

            // regDate  注册日期
            @SerializedName("regDate")
            private int mRegDate;

            // regIp    注册IP
            @SerializedName("regIp")
            private String mRegIp;

            // authDate 最近认证日期
            @SerializedName("authDate")
            private int mAuthDate;

            // authIp   最近认证IP
            @SerializedName("authIp")
            private String mAuthIp;

            // officialSign 官方认证签名
            @SerializedName("officialSign")
            private String mOfficialSign;

            // designationName  官方认证
            @SerializedName("designationName")
            private String mDesignationName;

            /**
             * A boxed Integer, so it is null when designationTypeIcon is missing, unlike the int
             * fields, which fall back to 0.
             */
            @SerializedName("designationTypeIcon")
            private Integer mDesignationTypeIcon;

            /**
             * 头像地址
             * @return
             */
            public final String getAvatar() {
                return mAvatar;
            }

            /**
             * BBS昵称
             * @return
             */
            public final String getBbsName() {
                return mBbsName;
            }

            /**
             * 官方认证
             * @return
             */
            public final String getDesignationName() {
                // Null when designationName is absent.
                return mDesignationName;
            }

            public final Integer getDesignationTypeIcon() {
                // Check for null before unboxing.
                return mDesignationTypeIcon;
            }

            /**
             * open id  标识
             * @return
             */
            public final String getOpenId() {
                return mOpenId;
            }

            /**
             * 用户类型
             * @return
             */
            public final int getUserType() {
                // Returns 0 both when userType is absent and when it is sent as 0.
                return mUserType;
            }

            /**
             * vivoID
             * @return
             */
            public final String getVivoNumber() {
                // vivoNumber is a String, kept exactly as sent, so leading zeros or letters
                // survive.
                return mVivoNumber;
            }

        }
    }
}
