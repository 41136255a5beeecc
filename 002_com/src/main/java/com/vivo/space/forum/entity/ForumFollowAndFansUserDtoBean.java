/*
 * Describes one user in a follow or fan list. Gson fills the profile, follower and following
 * counts and a relate block from the user, followingsCount, fansCount and relate keys.
 * RelateDtoBean carries three follow flags and can move between Android components as a Parcelable
 * or through Java serialization. The setters let callers replace the user or relate object after
 * parsing. The class constants name the 1 and 0 values the flags take.
 */
package com.vivo.space.forum.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForumFollowAndFansUserDtoBean {

    // relateDto关联信息
    // user用户详情信息
    @SerializedName("user")
    private UserBean mUser;

    // followingsCount      关注数量
    @SerializedName("followingsCount")
    private int mFollowingsCount;

    // fansCount    粉丝数量
    @SerializedName("fansCount")
    private int mFansCount;

    // relateDto    关注他人的信息
    @SerializedName("relate")
    private RelateDtoBean mRelateDto;

    public final int getFansCount() {
        // Both counts are ints and read 0 when their key is absent.
        return mFansCount;
    }

    public final int getFollowingsCount() {
        return mFollowingsCount;
    }

    public final RelateDtoBean getRelateDto() {
        // Null when the reply has no relate object.
        return mRelateDto;
    }

    public final UserBean getUser() {
        return mUser;
    }

    /**
     * Stores the given reference itself, so later changes to that RelateDtoBean show through
     * getRelateDto; passing null clears it.
     */
    public final void setRelateDto(RelateDtoBean bean) {
        mRelateDto = bean;
    }

    /**
     * Stores the reference as given; null is accepted and later shows up as null in toString.
     */
    public final void setUser(UserBean bean) {
        mUser = bean;
    }

    /**
     * Embeds the toString of user and relateDto, printing null for either when absent.
     */
    @Override
    public final String toString() {
        return "ForumFollowAndFansUserDtoBean{" +
                "user=" + mUser +
                ", followingsCount=" + mFollowingsCount +
                ", fansCount=" + mFansCount +
                ", relateDto=" + mRelateDto +
                '}';
    }

    /**
     * Profile of the user. age and sex are parsed but have no getters. toString leaves out
     * hideUserCenter, designationName, vivoNumber and designationTypeIcon.
     */
    public static class UserBean {
        // openId   用户openId
        @SerializedName("openId")
        private String mOpenId;

        // bbsName  论坛昵称
        @SerializedName("bbsName")
        private String mBbsName;

        // uid  uid
        @SerializedName("uid")
        private int mUid;

        // avatar   头像
        @SerializedName("avatar")
        private String mAvatar;

        // age  年龄
        @SerializedName("age")
        private int mAge;

        // sex  性别
        @SerializedName("sex")
        private int mSex;

        // signature    签名
        @SerializedName("signature")
        private String mSignature;

        // hideUserCenter  我的页面是否显示关注
        @SerializedName("hideUserCenter")
        private Integer mHideUserCenter;

        // designationName  官方认证描述
        @SerializedName("designationName")
        private String mDesignationName;

        // userType 用户类型
        @SerializedName("userType")
        private int mUserType;

        // vivo号   vivo号
        @SerializedName("vivoNumber")
        private String mVivoNum;

        /**
         * Null when designationTypeIcon is absent.
         */
        @SerializedName("designationTypeIcon")
        private Integer mDesignationTypeIcon;

        public final String getAvatar() {
            return mAvatar;
        }

        public final String getBbsName() {
            return mBbsName;
        }

        public final String getDesignationName() {
            return mDesignationName;
        }

        public final Integer getDesignationTypeIcon() {
            return mDesignationTypeIcon;
        }

        /**
         * A missing hideUserCenter gives null, not 0, so it can be told apart from an explicit 0.
         */
        public @Nullable final Integer getHideUserCenter() {
            return mHideUserCenter;
        }

        public final String getOpenId() {
            return mOpenId;
        }

        public final String getSignature() {
            return mSignature;
        }

        public final int getUid() {
            // uid is an int; 0 when absent.
            return mUid;
        }

        public final int getUserType() {
            return mUserType;
        }

        public final String getVivoNum() {
            return mVivoNum;
        }

        @Override
        public final String toString() {
            return "UserBean{" +
                    "openId='" + mOpenId + '\'' +
                    ", bbsName='" + mBbsName + '\'' +
                    ", uid=" + mUid +
                    ", avatar='" + mAvatar + '\'' +
                    ", sex=" + mSex +
                    ", age=" + mAge +
                    ", signature='" + mSignature + '\'' +
                    ", userType=" + mUserType +
                    '}';
        }
    }

    /**
     * Holds the related, interRelated and beRelated flags, each 1 or 0 according to the field
     * notes. It implements Parcelable for Bundle or Intent transport, and Serializable as well.
     */
    public static class RelateDtoBean implements Parcelable, Serializable{

        // related  是否关注（1：关注；0：未关注）
        @SerializedName("related")
        private int mRelated;

        // interRelated 是否为互相关注（1：互相关注；0：未互相关注）
        @SerializedName("interRelated")
        private int mInterRelated;

        // beRelated    是否被关注（1：关注；0：未关注）
        @SerializedName("beRelated")
        private int mBeRelated;

        /**
         * Reads the three ints in the order writeToParcel writes them: related, interRelated,
         * beRelated. Changing one order without the other would mix up the flags.
         */
        protected RelateDtoBean(Parcel in) {
            mRelated = in.readInt();
            mInterRelated = in.readInt();
            mBeRelated = in.readInt();
        }

        /**
         * No-arg constructor for creating an instance by hand; Gson also builds instances through
         * it.
         */
        public RelateDtoBean() {
        }

        /**
         * The Creator that Parcelable requires, used to rebuild instances from a Parcel and to
         * make typed arrays.
         */
        public static final Creator<RelateDtoBean> CREATOR = new Creator<RelateDtoBean>() {
            @Override
            public RelateDtoBean createFromParcel(Parcel in) {
                return new RelateDtoBean(in);
            }

            @Override
            public RelateDtoBean[] newArray(int size) {
                return new RelateDtoBean[size];
            }
        };

        public int getBeRelated() {
            return mBeRelated;
        }

        public int getInterRelated() {
            return mInterRelated;
        }

        public int getRelated() {
            return mRelated;
        }

        public void setBeRelated(int beRelated) {
            this.mBeRelated = beRelated;
        }

        public void setInterRelated(int interRelated) {
            this.mInterRelated = interRelated;
        }

        /**
         * Sets only related; interRelated and beRelated keep their values and must be updated
         * separately.
         */
        public void setRelated(int related) {
            this.mRelated = related;
        }

        @Override
        public String toString() {
            // Prints related and interRelated only; beRelated is left out.
            return "RelateDtoBean{" +
                    "related=" + mRelated +
                    ", interRelated=" + mInterRelated +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0 because the parcel holds only ints and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes in the order that the Parcel constructor reads.
            parcel.writeInt(mRelated);
            parcel.writeInt(mInterRelated);
            parcel.writeInt(mBeRelated);
        }
    }

    // 是否为互相关注（1：互相关注；0：未互相关注）
    public static final int MUTUAL_FOLLOW = 1;
    /**
     * The 0 value of interRelated, the pair of MUTUAL_FOLLOW.
     */
    public static final int NO_MUTUAL_FOLLOW = 0;

    // 是否被关注（1：关注；0：未关注）
    public static final int BE_ALREADY_FOLLOW = 1;

    // 是否关注（1：关注；0：未关注）
    public static final int ALREADY_FOLLOW = 1;
    /**
     * The 0 value of related. MUTUAL_FOLLOW, BE_ALREADY_FOLLOW and ALREADY_FOLLOW all equal 1, so
     * they differ only in which flag they are compared with.
     */
    public static final int NO_FOLLOW = 0;
}
