/*
 * Holds the second-level check entries of one result item, together with display flags. The flags
 * set a smaller top margin, whether all entries are expanded and whether a background is applied.
 * Values are only stored and returned here; no logic acts on them.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;

import java.io.Serializable;
import java.util.List;

import resultitem.ResultItemBase;

/**
 * 结果页item层数据实体
 */
public class ResultItemDetailBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = -1408472894824565508L;

    /**
     * This defaults to false, meaning the normal top margin is used.
     */
    private boolean mSmallTopMargin;

    private List<SecondCheckItem> mItemDataList;

    /**
     * This starts false, so entries begin collapsed.
     */
    private boolean mIsOpenAll = false;

    /**
     * This defaults to false, so no background is set unless the setter is called.
     */
    private boolean mSetBackground;

    public List<SecondCheckItem> getItemDataList() {
        return mItemDataList;
    }

    public boolean isOpenAll() {
        return mIsOpenAll;
    }

    public boolean isSetBackground() {
        return mSetBackground;
    }

    public boolean isSmallTopMargin() {
        return mSmallTopMargin;
    }

    public void setItemDataList(List<SecondCheckItem> itemDataList) {
        this.mItemDataList = itemDataList;
    }

    public void setOpenAll(boolean openAll) {
        mIsOpenAll = openAll;
    }

    public void setSetBackground(boolean setBackground) {
        mSetBackground = setBackground;
    }

    public void setSmallTopMargin(boolean smallTopMargin) {
        mSmallTopMargin = smallTopMargin;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ResultItemDetailBean{");
        sb.append("mItemDataList=").append(mItemDataList);
        sb.append("isSetBackground=").append(mSetBackground);
        sb.append('}');
        return sb.toString();
    }
}
