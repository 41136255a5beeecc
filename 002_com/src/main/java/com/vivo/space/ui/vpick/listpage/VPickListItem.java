/*
 * Data holder for one entry of a VPick list, adding article, video and display fields to
 * RecommendBaseData through plain getters and setters. toString also prints inherited fields such
 * as mId, mRequestUrl, mItemViewType and mCookies. The nested VideoDto is filled by Gson from JSON
 * keys that differ from its field names.
 */
package com.vivo.space.ui.vpick.listpage;

import com.google.gson.annotations.SerializedName;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class VPickListItem extends RecommendBaseData {

    private String mSource;
    private int mReadNums;
    private ArrayList<String> mCovers;
    private String mAvatar;
    private String mVideoCoverUrl;

    /**
     * Returns 0 when no counter was set, otherwise the counter's current value.
     */
    public int getTotalNum() {
        if (mTotalNum == null) {
            return 0;
        }
        return mTotalNum.get();
    }

    /**
     * setTotalNum stores the given counter itself, so items sharing one AtomicInteger all read the
     * same total.
     */
    private AtomicInteger mTotalNum;

    public int getListType() {
        return mListType;
    }

    public void setListType(int listType) {
        mListType = listType;
    }

    private int mListType;

    private String mName;
    private String mSummary;
    private String mLink;
    private int mArticleType;
    private int mBackgroundType;
    /**
     * Playback position kept on the item through its getter and setter.
     */
    private long mVideoSeekPositionForActivity;
    private String mProductBackgroundColor;

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    private int mPosition;
    public String getVideoCoverUrl() {
        return mVideoCoverUrl;
    }

    public VideoDto getVideoDto() {
        return mVideoDto;
    }

    private VideoDto mVideoDto;

    private String mTitle;
    private int mArticleId;

    @Override
    public String toString() {
        // Prints only some fields; mArticleId is an int but is wrapped in quotes.
        return "VPickListItem{" +
                "mLink='" + mLink + '\'' +
                ", mArticleType=" + mArticleType +
                ", mArticleId='" + mArticleId + '\'' +
                ", mAvatar='" + mAvatar + '\'' +
                ", mListType=" + mListType +
                ", mName='" + mName + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mCovers=" + mCovers +
                ", mId='" + mId + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mRequestUrl='" + mRequestUrl + '\'' +
                ", mItemViewType=" + mItemViewType +
                ", mCookies=" + mCookies +
                '}';
    }

    public int getArticleId() {
        return mArticleId;
    }

    public String getProductBackgroundColor() {
        return mProductBackgroundColor;
    }

    public int getArticleType() {
        return mArticleType;
    }

    /**
     * Gson maps "id" to videoId, "resourceCate" to resourceCategory and "articleId" to
     * videoArticleId; only resourcePath has a getter.
     */
    public static final class VideoDto {

        @SerializedName("id")
        private long videoId;

        @SerializedName("resourceType")
        private int resourceType;

        @SerializedName("resourceCate")
        private int resourceCategory;

        @SerializedName("resourceName")
        private String resourceName;

        @SerializedName("resourcePath")
        private String resourcePath;

        @SerializedName("articleId")
        private long videoArticleId;

        @SerializedName("createTime")
        private long createTime;

        @SerializedName("updateTime")
        private long updateTime;

        public String getResourcePath() {
            return resourcePath;
        }

    }

    @Override
    public int getBackgroundType() {
        return mBackgroundType;
    }

    public String getSummary() {
        return mSummary;
    }

    public String getLink() {
        return mLink;
    }

    public int getReadNums() {
        return mReadNums;
    }

    public String getName() {
        return mName;
    }

    public String getSource() {
        return mSource;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getAvatar() {
        return mAvatar;
    }

    /**
     * Returns the stored list directly, so changes through it reach this item.
     */
    public ArrayList<String> getCovers() {
        return mCovers;
    }

    public long getVideoSeekPositionForActivity() {
        return mVideoSeekPositionForActivity;
    }

    public void setVideoSeekPositionForActivity(long videoSeekPositionForActivity) {
        this.mVideoSeekPositionForActivity = videoSeekPositionForActivity;
    }

    public void setArticleId(int articleId) {
        this.mArticleId = articleId;
    }

    @Override
    public void setBackgroundType(int backgroundType) {
        mBackgroundType = backgroundType;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public void setReadNums(int readNums) {
        mReadNums = readNums;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSource(String source) {
        mSource = source;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setCovers(ArrayList<String> covers) {
        mCovers = covers;
    }

    public void setArticleType(int articleType) {
        this.mArticleType = articleType;
    }

    public void setVideoCoverUrl(String url) {
        mVideoCoverUrl = url;
    }

    public void setVideoDto(VideoDto videoDto) {
        mVideoDto = videoDto;
    }

    /**
     * Keeps the reference, so later changes to the counter appear in getTotalNum.
     */
    public void setTotalNum(AtomicInteger totalNum) {
        mTotalNum = totalNum;
    }

    public void setProductBackgroundColor(String productBackgroundColor) {
        mProductBackgroundColor = productBackgroundColor;
    }
}
