/*
 * Extends the board description with a tab name, thread, interaction and page counters, a type and
 * a divider flag, and keeps its own inner position.
 */
package com.vivo.space.search.searchresult.forum.data;

public class SearchBoardItem extends SearchBoardInfoItem {
    private int mType;

    private String mTabName;

    private int mThreads;

    private int mPageId;

    private int mInteractions;

    private int mInnerPosition;
    /**
     * Defaults to true until setShowDividerLine(false) is called.
     */
    private boolean mShowDividerLine = true;

    /**
     * Overrides the base accessors with this class's own field, so on a SearchBoardItem the
     * inherited mInnerPos stays untouched even when called through a SearchRecommendBaseData
     * reference.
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

    public void setTabName(String title) {
        this.mTabName = title;
    }

    public void setThreads(int threads) {
        this.mThreads = threads;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
