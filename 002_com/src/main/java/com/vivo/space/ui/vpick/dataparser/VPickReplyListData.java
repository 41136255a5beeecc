/*
 * Holds one page of reply items and whether another page follows; mHasNext starts false and
 * getReplyList returns null until setReplyList is called.
 */
package com.vivo.space.ui.vpick.dataparser;

import com.vivo.space.core.jsonparser.data.BaseItem;

import java.util.ArrayList;

public class VPickReplyListData {
    private boolean mHasNext = false;
    private VPickDetailCommentsData mCommentsData;
    private int mPageNum;
    private ArrayList<BaseItem> mReplyList;

    public final ArrayList<BaseItem> getReplyList() {
        return this.mReplyList;
    }

    public final boolean hasNext() {
        return this.mHasNext;
    }

    public final void setHasNext(boolean z) {
        this.mHasNext = z;
    }

    /**
     * The page number is stored here but never read back.
     */
    public final void setPageNum(int i) {
        this.mPageNum = i;
    }

    public final void setReplyList(ArrayList<BaseItem> arrayList) {
        this.mReplyList = arrayList;
    }
}
