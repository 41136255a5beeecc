/*
 * A serializable bean for a suggestion section. It ties a check item id and a header status code,
 * given at construction, to a title and a list of suggestion entries that are set later.
 */
package com.vivo.space.fenlalin.result.viewholder.data;

import java.io.Serializable;
import java.util.List;

import resultitem.ResultItemBase;
import app.fenlalin.bean.SuggestionItem;

/**
 * 建议数据层bean类
 */
public class SuggestBean extends ResultItemBase implements Serializable {

    private static final long serialVersionUID = -2919610514938356519L;

    /**
     * 标题。
     */
    private String mTitle;

    /**
     * 建议内容列表。
     */
    private List<SuggestionItem> mSuggestionList;

    /**
     * The id is set by the constructor and can be replaced through its setter. No validation is
     * done.
     */
    private int mCheckItemId;

    /**
     * Like the id, this is supplied up front and is only stored.
     */
    private int mHeaderStatusCode;

    /**
     * Title and list stay null after construction until their setters are called.
     */
    public SuggestBean(int checkItemId, int headerStatusCode) {
        mCheckItemId = checkItemId;
        mHeaderStatusCode = headerStatusCode;
    }

    public int getCheckItemId() {
        return mCheckItemId;
    }

    public int getHeaderStatusCode() {
        return mHeaderStatusCode;
    }

    public List<SuggestionItem> getSuggestionList() {
        return mSuggestionList;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setCheckItemId(int checkItemId) {
        mCheckItemId = checkItemId;
    }

    public void setHeaderStatusCode(int headerStatusCode) {
        mHeaderStatusCode = headerStatusCode;
    }

    /**
     * The list is kept by reference, so later changes by the caller show through the getter.
     */
    public void setSuggestionList(List<SuggestionItem> suggestionList) {
        mSuggestionList = suggestionList;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
