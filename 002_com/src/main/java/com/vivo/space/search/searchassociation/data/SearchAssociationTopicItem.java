/*
 * Holds one topic entry in the association results: title, link, icon and tag image URLs, post and
 * interaction counts, report content and an spu id. The counts are kept as strings exactly as set,
 * so no number parsing happens here.
 */
package com.vivo.space.search.searchassociation.data;

public class SearchAssociationTopicItem extends SearchAssociationItem {
    private String mReportContent;
    private String mTopicIconUrl;
    /**
     * A string, not a number, so callers that compare or add counts must parse it themselves.
     */
    private String mTopicInteractNum;
    /**
     * Separate from the inherited jump URL. This class does not override those accessors, so
     * getJumpUrl returns null unless it is set directly.
     */
    private String mTopicLink;
    private String mTopicPostNum;
    private String mTopicTagImgUrl;
    private String mTopicTitle;
    private String mSpuId;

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
        mReportContent = reportContent;
    }

    public void setSpuId(String spuId) {
        mSpuId = spuId;
    }

    public void setTopicIconUrl(String topicIconUrl) {
        mTopicIconUrl = topicIconUrl;
    }

    public void setTopicInteractNum(String topicInteractNum) {
        mTopicInteractNum = topicInteractNum;
    }

    public void setTopicLink(String topicLink) {
        mTopicLink = topicLink;
    }

    public void setTopicPostNum(String topicPostNum) {
        mTopicPostNum = topicPostNum;
    }

    public void setTopicTagImgUrl(String topicTagImgUrl) {
        mTopicTagImgUrl = topicTagImgUrl;
    }

    public void setTopicTitle(String topicTitle) {
        mTopicTitle = topicTitle;
    }
}
