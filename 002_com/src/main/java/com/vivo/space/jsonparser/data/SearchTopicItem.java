/*
 * Describes one forum topic in search results: ids, author, avatar, board, subject, message, date
 * line, link and open mode, plus list position, page and type. An item can be filled by the
 * nine-argument constructor, by setters, or by cloneItem. cloneItem copies another item's fields,
 * including several inherited from BaseItem.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.core.jsonparser.data.BaseItem;

public class SearchTopicItem extends BaseItem {

    private String mAuthor;
    private String mAuthorid;
    private String mAvatar;
    private String mBoardName;
    private String mDateline;
    private String mFid;
    /**
     * Position and page are long here and both start at 0 until their setters or cloneItem change
     * them.
     */
    private long mInnerPosition = 0;
    /**
     * Defaults to false, and cloneItem leaves it unchanged.
     */
    private boolean mLastOfList;
    private String mLinkUrl;
    private String mMessage;
    private int mOpenMode;
    private long mPage = 0;
    private String mSearchId;
    private String mSubject;
    private String mTid;
    private int mType;

    public SearchTopicItem() {
        super();
    }

    /**
     * Sets only the nine passed fields, with the datetime argument going into mDateline. Link,
     * avatar, open mode, type, position and page stay 0 or null, and last-of-list stays false,
     * until set separately.
     */
    public SearchTopicItem(String tId, String fId, String authorId, String author,
            String subject, String message, String datetime,
            String searchId, String boardName) {
        super();
        mTid = tId;
        mFid = fId;
        mAuthorid = authorId;
        mAuthor = author;
        mSubject = subject;
        mMessage = message;
        mDateline = datetime;
        mSearchId = searchId;
        mBoardName = boardName;
    }

    /**
     * Copies item's values into this object field by field and does nothing when item is null.
     * Strings and the inherited mRequestUrl, mItemViewType, mId and mCookies are assigned as they
     * are, so any mutable value ends up shared by both items. mLastOfList is not copied and keeps
     * this item's own value. A field added to the class is cloned only if it is also added here.
     */
    public void cloneItem(SearchTopicItem item) {
        if (item != null) {
            this.mTid = item.getTid();
            this.mFid = item.getFid();
            this.mAuthorid = item.getAuthorid();
            this.mAuthor = item.getAuthor();
            this.mSubject = item.getSubject();
            this.mMessage = item.getMessage();
            this.mDateline = item.getDateline();
            this.mSearchId = item.getSearchId();
            this.mBoardName = item.getBoardName();
            this.mRequestUrl = item.getRequestUrl();
            this.mItemViewType = item.getItemViewType();
            this.mId = item.getId();
            this.mCookies = item.getCookies();
            this.mType = item.getType();
            this.mInnerPosition = item.getInnerPosition();
            this.mPage = item.getPage();
            this.mOpenMode = item.getOpenMode();
            this.mLinkUrl = item.getLinkUrl();
            this.mAvatar = item.getAvatar();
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

    public String getDateline() {
        return mDateline;
    }

    public String getFid() {
        return mFid;
    }

    public long getInnerPosition() {
        return mInnerPosition;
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

    public String getSubject() {
        return mSubject;
    }

    public String getTid() {
        return mTid;
    }

    public int getType() {
        return mType;
    }

    public boolean isLastOfList() {
        return mLastOfList;
    }

    public void setAuthor(String author) {
        this.mAuthor = author;
    }

    public void setAuthorid(String authorid) {
        this.mAuthorid = authorid;
    }

    public void setAvatar(String s) {
        this.mAvatar = s;
    }

    public void setBoardName(String boardName) {
        this.mBoardName = boardName;
    }

    public void setDateline(String dateline) {
        this.mDateline = dateline;
    }

    public void setFid(String fid) {
        this.mFid = fid;
    }

    public void setInnerPosition(long innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    public void setLastOfList(boolean isLastOfList) {
        this.mLastOfList = isLastOfList;
    }

    public void setLinkUrl(String linkUrl) {
        this.mLinkUrl = linkUrl;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setOpenMode(int mode) {
        this.mOpenMode = mode;
    }

    public void setPage(long page) {
        this.mPage = page;
    }

    public void setSearchId(String searchId) {
        this.mSearchId = searchId;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public void setTid(String tid) {
        this.mTid = tid;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
