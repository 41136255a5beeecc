/*
 * Wraps a list of BaseItem entries with its position as one SortableItem row, plus a flag toggled
 * through setIsFaver.
 */
package com.vivo.space.search.searchresult.forum.data;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

public class BoardItem extends SortableItem {
    private static final long serialVersionUID = 8662283222273573444L;
    public static final int ITEM_NUM = 4;
    /**
     * board list info data
     */
    private ArrayList<BaseItem> mInfoList;
    /**
     * board list pos
     */
    private int mPos;
    /**
     * is faver
     */
    private boolean mIsFaver;

    public BoardItem() {
    }

    /**
     * Position is set only here and has no setter, so an item built with the no-argument
     * constructor keeps position 0 and a null list until setInfoList.
     */
    public BoardItem(ArrayList<BaseItem> infoList, int pos) {
        this.mInfoList = infoList;
        this.mPos = pos;
    }

    public ArrayList<BaseItem> getInfoList() {
        return mInfoList;
    }

    public int getPos() {
        return mPos;
    }

    public boolean isIsFaver() {
        return mIsFaver;
    }

    public void setInfoList(ArrayList<BaseItem> infoList) {
        this.mInfoList = infoList;
    }

    public void setIsFaver(boolean mIsFaver) {
        this.mIsFaver = mIsFaver;
    }

}
