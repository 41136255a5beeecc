/*
 * Carries one video entry: title, play and share addresses, cover image, ad settings, duration,
 * size, id, a banner auto-play flag and a VideoConfigData with guide buttons. It extends BaseItem,
 * so it can sit in lists typed by that base. Values come in through the long constructor or the
 * setters and are handed back unchanged by the getters.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.component.jsonparser.BaseItem;

public class VideoData extends BaseItem {

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 视频地址(接口拼接)
     */
    private String mUrl;

    /**
     * 视频分享跳转地址(接口拼接)
     */
    private String mShareUrl;

    /**
     * 视频封面图片地址
     */
    private String mVideoBg;

    /**
     * 是否开启广告
     */
    private boolean mAdvAllow = false;

    /**
     * 广告标题
     */
    private String mAdvTitle;

    /**
     * 广告按钮文案
     */
    private String mAdvButton;

    /**
     * 广告跳转链接
     */
    private String mAdvLink;

    /**
     * 视频时长(单位为秒)
     */
    private String mVideoTime;

    /**
     * 视频大小(bytes为单位)
     */
    private String mVideoSize;

    /**
     * 游戏攻略对象
     */
    private VideoConfigData mVideoConfig;

    /**
     * 视频id
     */
    private int mVid;

    /**
     * Starts true, so a VideoData built by either constructor auto-plays in a banner until
     * setBannerPlay(false) is called.
     */
    private boolean mBannerPlay = true;//banner是否自动轮播

    /**
     * Leaves every field at its default (null strings, mVid 0, mAdvAllow false, mBannerPlay true),
     * so the fields must be filled through the setters.
     */
    public VideoData() {
    }

    /**
     * Sets nine fields at once. mVideoTime, mVideoSize, mVid and mBannerPlay are not among them
     * and keep their defaults, so set those afterwards through their setters.
     */
    public VideoData(String aTitle, String aUrl, String aShareUrl, String aVideoBg, boolean aAdvAllow, String aAdvTile, String aAdvButton, String aAdvLink, VideoConfigData aVideoConfig) {
        mTitle = aTitle;
        mUrl = aUrl;
        mShareUrl = aShareUrl;
        mVideoBg = aVideoBg;
        mAdvAllow = aAdvAllow;
        mAdvTitle = aAdvTile;
        mAdvButton = aAdvButton;
        mAdvLink = aAdvLink;
        mVideoConfig = aVideoConfig;
    }

    public String getAdvButton() {
        return mAdvButton;
    }

    public String getAdvLink() {
        return mAdvLink;
    }

    public String getAdvTitle() {
        return mAdvTitle;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getVid() {
        return mVid;
    }


    public String getVideoBg() {
        return mVideoBg;
    }

    public VideoConfigData getVideoConfig() {
        return mVideoConfig;
    }

    /**
     * Size and duration are kept as the strings received, so callers must parse them before doing
     * any arithmetic or comparison.
     */
    public String getVideoSize() {
        return mVideoSize;
    }

    public String getVideoTime() {
        return mVideoTime;
    }

    /**
     * False unless set, so the ad title, button and link are stored but not flagged for display by
     * default.
     */
    public boolean isAdvAllow() {
        return mAdvAllow;
    }

    public boolean isBannerPlay() {
        return mBannerPlay;
    }

    public void setAdvAllow(boolean aAdvAllow) {
        mAdvAllow = aAdvAllow;
    }

    public void setAdvButton(String aAdvButton) {
        mAdvButton = aAdvButton;
    }

    public void setAdvLink(String aAdvLink) {
        mAdvLink = aAdvLink;
    }

    public void setAdvTitle(String aAdvTitle) {
        mAdvTitle = aAdvTitle;
    }

    public void setBannerPlay(boolean aBannerPlay) {
        this.mBannerPlay = aBannerPlay;
    }


    public void setShareUrl(String aShareUrl) {
        mShareUrl = aShareUrl;
    }

    public void setTitle(String aTitle) {
        mTitle = aTitle;
    }

    public void setUrl(String aUrl) {
        mUrl = aUrl;
    }

    public void setVid(int aVid) {
        mVid = aVid;
    }

    public void setVideoBg(String aVideoBg) {
        mVideoBg = aVideoBg;
    }

    public void setVideoConfig(VideoConfigData aVideoConfig) {
        this.mVideoConfig = aVideoConfig;
    }

    public void setVideoSize(String aVideoSize) {
        mVideoSize = aVideoSize;
    }

    public void setVideoTime(String aVideoTime) {
        mVideoTime = aVideoTime;
    }
}
