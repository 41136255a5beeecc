/*
 * Holds one topic entry for search suggestions, adding to the inherited association item a link, a
 * tag image URL, a title, an icon URL, interaction and post counts, an mSpuId value and report
 * content. Each field is a String that its setter stores as given and its getter returns
 * unchanged, with no checks, so any field stays null until it is set.
 */
package com.vivo.space.search.data;

import com.vivo.space.search.searchassociation.data.SearchAssociationItem;

public class SearchAssociationTopicItem extends SearchAssociationItem {

    private String mTopicLink;
    // 标签图片
    private String mTopicTagImgUrl;
    // 标题
    private String mTopicTitle;
    //icon
    private String mTopicIconUrl;
    //互动量
    private String mTopicInteractNum;
    //发布量
    private String mTopicPostNum;
    private String mSpuId;
    // 上报内容
    private String mReportContent;

    public String getReportContent() {
        return mReportContent;
    }

    public String getSpuId() {
        return mSpuId;
    }

    public String getTopicIconUrl() {
        return mTopicIconUrl;
    }

    public String getTopicInteractNum() {
        return mTopicInteractNum;
    }

    public String getTopicLink() {
        return mTopicLink;
    }

    public String getTopicPostNum() {
        return mTopicPostNum;
    }

    public String getTopicTagImgUrl() {
        return mTopicTagImgUrl;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public void setReportContent(String reportContent) {
        this.mReportContent = reportContent;
    }

    public void setSpuId(String spuId) {
        this.mSpuId = spuId;
    }

    public void setTopicIconUrl(String topicIconUrl) {
        this.mTopicIconUrl = topicIconUrl;
    }

    public void setTopicInteractNum(String topicInteractNum) {
        this.mTopicInteractNum = topicInteractNum;
    }

    public void setTopicLink(String topicLink) {
        this.mTopicLink = topicLink;
    }

    public void setTopicPostNum(String topicPostNum) {
        this.mTopicPostNum = topicPostNum;
    }

    public void setTopicTagImgUrl(String topicTagImgUrl) {
        this.mTopicTagImgUrl = topicTagImgUrl;
    }

    public void setTopicTitle(String topicTitle) {
        this.mTopicTitle = topicTitle;
    }
}
