/*
 * Models the zone list response. It holds a list of categories (DataBean), each with its forums as
 * ZoneListDto entries, plus a list of recommendation entries (ForumRecommendDataBean). Gson fills
 * everything from the @SerializedName keys, and most members are getters. The exceptions are that
 * the category list can be replaced, and that each category carries a screen selection style from
 * ZoneFragment.ZoneClassStyle. That style is not read from the server; it starts as UNSELECTED and
 * changes through setStatusStyle.
 */
package com.vivo.space.forum.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vivo.space.common.bean.LinkTypeDto;
import com.vivo.space.forum.activity.fragment.ZoneFragment;
import com.vivo.space.forum.db.ZoneListDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：专区列表数据
 *
 */

public class ForumZoneListBean {

    /**
     * Bound to the JSON key "categoryForumVoList". It stays null when the key is missing, so
     * getZoneData can return null.
     */
    @SerializedName("categoryForumVoList")
    private List<DataBean> mZoneData;

    @SerializedName("forumRecommendVoList")
    private List<ForumRecommendDataBean> mForumRecommendVoList;

    public final List<ForumRecommendDataBean> getForumRecommendVoList() {
        return mForumRecommendVoList;
    }

    public final List<DataBean> getZoneData() {
        return mZoneData;
    }

    /**
     * Stores the given ArrayList itself, not a copy, so later changes to that list show through
     * getZoneData.
     */
    public final void setZoneData(ArrayList<DataBean> zoneData) {
        this.mZoneData = zoneData;
    }

    /**
     * One recommended item in the zone list. type and topicThreadType are kept as raw ints, and
     * this class gives them no meaning.
     */
    public static class ForumRecommendDataBean {
        @SerializedName("id")
        private String mId;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("type")
        private int mType;

        @SerializedName("position")
        private String mPosition;

        @SerializedName("linkTypeDto")
        private LinkTypeDto mLinkTypeDto;

        @SerializedName("contentId")
        private String mContentId;

        /**
         * The nested forum record for this recommendation, read from "nativeForumBaseVo" into the
         * same ZoneListDto type used in category forum lists.
         */
        @SerializedName("nativeForumBaseVo")
        private ZoneListDto mNativeForumBaseVo;

        /**
         * Parsed from a JSON number into an int, and 0 when the key is missing.
         */
        @SerializedName("backgroundColor")
        private int mBackgroundColor;

        @SerializedName("recommendImage")
        private String mRecommendImage;
        @SerializedName("circleTitle")
        private String mCircleTitle;
        @SerializedName("topicThreadType")
        private int mTopicThreadType;
        @SerializedName("virtualAvatarList")
        private List<String> mVirtualAvatarList;

        public final int getTopicThreadType() {
            return mTopicThreadType;
        }

        public final List<String> getVirtualAvatarList() {
            return mVirtualAvatarList;
        }

        public final String getTitle() {
            return mTitle;
        }

        public final int getType() {
            return mType;
        }

        public final LinkTypeDto getLinkTypeDto() {
            return mLinkTypeDto;
        }

        @Nullable
        public final String getContentId() {
            return mContentId;
        }

        public final ZoneListDto getNativeForumBaseVo() {
            return mNativeForumBaseVo;
        }

        public final int getBackgroundColor() {
            return mBackgroundColor;
        }

        public final String getRecommendImage() {
            return mRecommendImage;
        }

        public final String getCircleTitle() {
            return mCircleTitle;
        }

    }

    public static class DataBean {

        @SerializedName("id")
        private String mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("order")
        private String mOrder;
        @SerializedName("forums")
        private List<ZoneListDto> mForums;
        @SerializedName("description")
        private String mDescription;
        @Expose(deserialize = false, serialize = false)
        private ZoneFragment.ZoneClassStyle mStatusStyle = ZoneFragment.ZoneClassStyle.UNSELECTED;

        public final List<ZoneListDto> getForums() {
            return mForums;
        }

        public final String getId() {
            return mId;
        }

        public final String getName() {
            return mName;
        }

        public final ZoneFragment.ZoneClassStyle getStatusStyle() {
            return mStatusStyle;
        }

        public final void setStatusStyle(ZoneFragment.ZoneClassStyle statusStyle) {
            this.mStatusStyle = statusStyle;
        }
    }
}
