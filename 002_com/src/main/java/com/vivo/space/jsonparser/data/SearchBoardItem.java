/*
 * Adds one int type field to BoardInfoItem, which stays 0 until setType is called.
 */
package com.vivo.space.jsonparser.data;

import com.vivo.space.forum.playskill.data.BoardInfoItem;

public class SearchBoardItem extends BoardInfoItem {

    private int mType;

    public SearchBoardItem() {
    }

    public int getType() {
        return this.mType;
    }

    public void setType(int t) {
        this.mType = t;
    }
}
