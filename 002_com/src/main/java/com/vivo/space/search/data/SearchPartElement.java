package com.vivo.space.search.data;

/**
 * One accessory of the result page's parts row; its id keys the row's id.
 */
public class SearchPartElement {
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String toString() {
        return "SearchPartElement{mId=" + mId + '}';
    }
}
