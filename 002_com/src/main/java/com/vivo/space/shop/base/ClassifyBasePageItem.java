/*
 * Paging fields for list items start at -1, 0 and false, and copyPageNumInfo overwrites all three
 * from another item.
 */
package com.vivo.space.shop.base;

import com.vivo.space.component.jsonparser.BaseItem;

public class ClassifyBasePageItem extends BaseItem {

    private static final long serialVersionUID = 6712793487091535898L;
    public int mPageNum = -1;
    public int mPageSize = 0;
    public boolean mHasNext = false;

    /**
     * 复制带page信息的item数据
     */
    public void copyPageNumInfo(ClassifyBasePageItem info){
        mPageNum = info.mPageNum;
        mPageSize = info.mPageSize;
        mHasNext = info.mHasNext;
    }

}
