/*
 * Gson target for a user-info lookup response. It holds a code, message and toast, and a DataBean
 * with ListBean rows. Each row carries a user type, forum name, open id, designation name,
 * designation icon and avatar. Setters on the rows let callers patch the avatar, name, open id and
 * type after parsing.
 */
package com.vivo.space.forum.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumQueryUserInfoServerBean {

    @SerializedName("code")
    private int mCode;
    @SerializedName("msg")
    private String mMsg;
    @SerializedName("data")
    private DataBean mData;
    @SerializedName("toast")
    private String mToast;

    public int getCode() {
        return mCode;
    }

    public DataBean getData() {
        return mData;
    }

    /**
     * Only the list is exposed, and it is null if "list" is missing.
     */
    public static class DataBean {

        @SerializedName("list")
        private List<ListBean> mList;

        public List<ListBean> getList() {
            return mList;
        }

        /**
         * One user entry. The open id is the value that matches the ids sent in ForumQueryIds.
         */
        public static class ListBean {

            @SerializedName("userType")
            private int mUserType;
            @SerializedName("bbsName")
            private String mBbsName;
            @SerializedName("openId")
            private String mOpenId;
            @SerializedName("designationName")
            private String mDesignationName;
            /**
             * Boxed Integer rather than int, so a missing or null icon stays null instead of
             * becoming 0.
             */
            @SerializedName("designationTypeIcon")
            private Integer mDesignationTypeIcon;
            @SerializedName("avatar")
            private String mAvatar;

            public String getAvatar() {
                return mAvatar;
            }

            public String getBbsName() {
                return mBbsName;
            }

            public String getDesignationName() {
                return mDesignationName;
            }

            /**
             * Returns the boxed value. Unboxing it into an int when it is null throws
             * NullPointerException, so check for null first.
             */
            public Integer getDesignationTypeIcon() {
                return mDesignationTypeIcon;
            }

            public String getOpenId() {
                return mOpenId;
            }

            /**
             * A primitive int, so it reads 0 when "userType" is absent.
             */
            public int getUserType() {
                return mUserType;
            }

            public void setAvatar(String avatar) {
                mAvatar = avatar;
            }

            public void setBbsName(String bbsName) {
                mBbsName = bbsName;
            }

            public void setOpenId(String openId) {
                mOpenId = openId;
            }

            public void setUserType(int userType) {
                mUserType = userType;
            }
        }
    }
}
