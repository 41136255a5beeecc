/*
 * Extends the board info with a display type, an inner position, a divider flag, a page id, a
 * channel name and two int counts, mThreads and mInteractions. All of them sit behind plain
 * getters and setters.
 */
package com.vivo.space.search.data;

public class SearchBoardItem extends SearchBoardInfoItem {
    private int mType;
    private int mInnerPosition;
    /**
     * Reads true unless setShowDividerLine(false) is called.
     */
    private boolean mShowDividerLine = true;
    /**
     * 板块广场页详情页面ID
     */
    private int mPageId;


    /**
     * 频道名称
     */
    private String mTabName;

    /**
     * 内容池
     */
    private int mThreads;
    /**
     * 互动量
     */
    private int mInteractions;


    /**
     * Both inner-position accessors override inherited ones and use the private field here, so
     * reads and writes through this type stay on mInnerPosition.
     */
    @Override
    public int getInnerPosition() {
        return mInnerPosition;
    }

    public int getInteractions() {
        return mInteractions;
    }

    public int getPageId() {
        return mPageId;
    }

    public String getTabName() {
        return mTabName;
    }

    public int getThreads() {
        return mThreads;
    }

    public int getType() {
        return mType;
    }

    public boolean isShowDividerLine() {
        return mShowDividerLine;
    }

    @Override
    public void setInnerPosition(int innerPosition) {
        this.mInnerPosition = innerPosition;
    }

    public void setInteractions(int interactions) {
        this.mInteractions = interactions;
    }

    public void setPageId(int pageId) {
        this.mPageId = pageId;
    }

    public void setShowDividerLine(boolean showDividerLine) {
        this.mShowDividerLine = showDividerLine;
    }

    public void setTabName(String tabName) {
        this.mTabName = tabName;
    }

    public void setThreads(int threads) {
        this.mThreads = threads;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
