/*
 * Holds a list of hot topics and a row count for one recommendation entry.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;

import java.util.ArrayList;

public class RecommendHotTopicItem extends RecommendBaseData {

    /**
     * Created empty and never replaced, so callers fill it through the returned reference and it
     * is never null.
     */
    private ArrayList<HotTopicItem> mHotTopicItems=new ArrayList<>();
    private int mRowNum;

    public RecommendHotTopicItem() {
    }

    public ArrayList<HotTopicItem> getHotTopicItems() {
        return mHotTopicItems;
    }

    public int getRowNum() {
        return mRowNum;
    }

    public void setRowNum(int mRowNum) {
        this.mRowNum = mRowNum;
    }
}
