/*
 * Describes one forum post hit in search results: thread, board and author ids and names, subject,
 * message and date, counts for comments, likes, views and images, designation and signature data,
 * and an open mode with a link URL. Items are built either with the nine-argument constructor or
 * field by field through setters. cloneItem overwrites one instance with a subset of another
 * instance's values, including fields inherited from the superclass.
 */
package com.vivo.space.search.data;

import com.vivo.space.component.jsonparser.SortableItem;

public class SearchTopicItem extends SortableItem {

    /**
     * Values for mOpenMode; OPEN_MODE_NATIVE is the declared default, so getOpenMode returns it
     * unless setOpenMode stores another value such as OPEN_MODE_H5.
     */
    public static final int OPEN_MODE_NATIVE = 1;
    public static final int OPEN_MODE_H5 = 2;

    private String mTid;
    private String mFid;
    private String mAuthorid;
    private String mAuthor;
    private String mSubject;
    private String mMessage;
    /**
     * Kept as a String; this class neither parses nor formats the date.
     */
    private String mDateline;
    private String mSearchId;
    private String mBoardName;
    private String mAvatar;
    private String mTabName;
    /**
     * A plain int with no constants defined for it here; cloneItem copies it along with the
     * identity fields.
     */
    private int mType;
    /**
     * Inner position and page are long here, while SearchUserItem keeps its inner position as an
     * int; both start at 0.
     */
    private long mInnerPosition = 0;
    private long mPage = 0;
    private int mOpenMode = OPEN_MODE_NATIVE;
    private String mLinkUrl;
    private int mDividerToast;

    private String mSource;
    private int mComments;
    private String mVideoId;


    private String mDesignationName;
    private String mDesignationTypeIcon;
    //个签
    private String mSignature;
    private int mLikes;
    //是否最后一条
    private boolean mLastOfList;
    //帖子类型
    private int mThreadType;
    //浏览量
    private int mBrowser;
    private String mImageUrl;
    //图片数量
    private int mImageCount;

    private String mFeedBackMark;

    private boolean mShowDividerLine = true;

    /**
     * Leaves every field at its declared default, ready for the setters to fill.
     */
    public SearchTopicItem() {
    }

    /**
     * Overwrites this item's fields with those of item by copying references, which for the String
     * fields acts as a value copy because strings are immutable. A null argument leaves this item
     * unchanged. Only the fields assigned below are copied; counts, image data, signature,
     * designation, source, video id, tab name, feedback mark, divider toast, thread type and the
     * divider and last-of-list flags keep this item's own values, so set those separately when
     * they must match.
     */
    public void cloneItem(SearchTopicItem item) {
        if (item != null) {
            mTid = item.getTid();
            mFid = item.getFid();
            mAuthorid = item.getAuthorid();
            mAuthor = item.getAuthor();
            mSubject = item.getSubject();
            mMessage = item.getMessage();
            mDateline = item.getDateline();
            mSearchId = item.getSearchId();
            mBoardName = item.getBoardName();

            // These four fields are not declared in this class, so they come from the superclass;
            // copying them keeps request URL, view type, id and cookies in step with the source
            // item.
            mRequestUrl = item.getRequestUrl();
            mItemViewType = item.getItemViewType();
            mId = item.getId();
            mCookies = item.getCookies();

            // Type, inner position and page come next, then open mode, link and avatar, so the
            // copy carries the same open mode and link as the source.
            mType = item.getType();
            mInnerPosition = item.getInnerPosition();
            mPage = item.getPage();

            mOpenMode = item.getOpenMode();
            mLinkUrl = item.getLinkUrl();
            mAvatar = item.getAvatar();
        }
    }

    public String getAuthor() {
        return mAuthor;
    }

    public String getAuthorid() {
        return mAuthorid;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getBoardName() {
        return mBoardName;
    }

    public int getBrowser() {
        return mBrowser;
    }

    public int getComments() {
        return mComments;
    }

    public String getDateline() {
        return mDateline;
    }

    public String getDesignationName() {
        return mDesignationName;
    }

    public String getDesignationTypeIcon() {
        return mDesignationTypeIcon;
    }

    public int getDividerToast() {
        return mDividerToast;
    }

    public String getFeedBackMark() {
        return mFeedBackMark;
    }

    public String getFid() {
        return mFid;
    }

    public int getImageCount() {
        return mImageCount;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public long getInnerPosition() {
        return mInnerPosition;
    }

    public int getLikes() {
        return mLikes;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getOpenMode() {
        return mOpenMode;
    }

    public long getPage() {
        return mPage;
    }

    public String getSearchId() {
        return mSearchId;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getSource() {
        return mSource;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getTabName() {
        return mTabName;
    }

    public int getThreadType() {
        return mThreadType;
    }

    public String getTid() {
        return mTid;
    }

    public int getType() {
        return mType;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public boolean isLastOfList() {
        return mLastOfList;
    }

    public boolean isShowDividerLine() {
        return mShowDividerLine;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setAuthorid(String authorid) {
        mAuthorid = authorid;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setBoardName(String boardName) {
        mBoardName = boardName;
    }

    public void setBrowser(int browser) {
        this.mBrowser = browser;
    }

    public void setComments(int comments) {
        this.mComments = comments;
    }

    public void setDateline(String dateline) {
        mDateline = dateline;
    }

    public void setDesignationName(String designationName) {
        this.mDesignationName = designationName;
    }

    public void setDesignationTypeIcon(String designationTypeIcon) {
        this.mDesignationTypeIcon = designationTypeIcon;
    }

    public void setDividerToast(int dividerToast) {
        this.mDividerToast = dividerToast;
    }

    public void setFeedBackMark(String v) {
        this.mFeedBackMark = v;
    }

    public void setFid(String fid) {
        mFid = fid;
    }

    public void setImageCount(int imageCount) {
        this.mImageCount = imageCount;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setInnerPosition(long innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    public void setLastOfList(boolean lastOfList) {
        this.mLastOfList = lastOfList;
    }

    public void setLikes(int likes) {
        this.mLikes = likes;
    }

    public void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setOpenMode(int openMode) {
        this.mOpenMode = openMode;
    }

    public void setPage(long page) {
        this.mPage = page;
    }

    public void setSearchId(String searchId) {
        mSearchId = searchId;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.mShowDividerLine = showDividerLine;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    public void setSubject(String subject) {
        mSubject = subject;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public void setThreadType(int threadType) {
        this.mThreadType = threadType;
    }

    public void setTid(String tid) {
        mTid = tid;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setVideoId(String videoId) {
        this.mVideoId = videoId;
    }

    /**
     * Sets the nine identity and text fields; every other field keeps its declared default, for
     * example mOpenMode is OPEN_MODE_NATIVE, mShowDividerLine is true, and mInnerPosition and
     * mPage are 0.
     */
    public SearchTopicItem(String tid, String fid, String authorid, String author, String subject, String message, String dateline, String searchId, String boardName) {
        mTid = tid;
        mFid = fid;
        mAuthorid = authorid;
        mAuthor = author;
        mSubject = subject;
        mMessage = message;
        mDateline = dateline;
        mSearchId = searchId;
        mBoardName = boardName;
    }
}
